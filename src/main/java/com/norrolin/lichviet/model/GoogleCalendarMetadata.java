/*
 * Pairs a Creator with a list of EventReminder, both set only in the constructor. getListReminder
 * returns the same list object it was given, so the reminders can still be changed through that
 * list.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

/**
 * The Google Calendar part of an event (creator and reminders), kept as JSON in EventModel.metadata.
 */
public class GoogleCalendarMetadata {
    private Creator creator;
    private ArrayList<EventReminder> listReminder;

    public GoogleCalendarMetadata(Creator creator, ArrayList<EventReminder> listReminder) {
        this.creator = creator;
        this.listReminder = listReminder;
    }

    public Creator getCreator() {
        return creator;
    }

    public ArrayList<EventReminder> getListReminder() {
        return listReminder;
    }

    public static class Creator {
        private String email;
        private String id;
        private String displayName;

        /**
         * The parameter order is id, displayName, email, unlike the field order, and only email
         * can be read back.
         */
        public Creator(String id, String displayName, String email) {
            this.id = id;
            this.displayName = displayName;
            this.email = email;
        }

        public String getEmail() {
            return email;
        }
    }

    public static class EventReminder {
        private String method;
        private int minutes;

        /**
         * Leaves method null and minutes at 0, so both are meant to be filled through the setters
         * afterwards.
         */
        public EventReminder() {
        }

        /**
         * minutes is stored as given with no range check, and method can be any string.
         */
        public EventReminder(String method, int minutes) {
            this.method = method;
            this.minutes = minutes;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }
}
