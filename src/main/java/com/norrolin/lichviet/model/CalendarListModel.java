/*
 * Groups an account's calendars under an email address together with a sync token. The list and
 * the token can be replaced, while email is fixed at construction. clone builds a new list and
 * clones each CalendarModel into it, so changing selected or deleted on the copy leaves the
 * original's entries alone. Each CalendarModel holds an id, name, color and access role set once,
 * plus a settable sync token, deleted and selected flags and a photo URI.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class CalendarListModel {
    private String email;
    /**
     * Stored as given, not copied; getListCalendar returns this same list object.
     */
    private ArrayList<CalendarModel> listCalendar;
    private String syncToken;

    public CalendarListModel(String email, ArrayList<CalendarModel> listCalendar, String syncToken) {
        this.email = email;
        this.listCalendar = listCalendar;
        this.syncToken = syncToken;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<CalendarModel> getListCalendar() {
        return listCalendar;
    }

    public void setListCalendar(ArrayList<CalendarModel> listCalendar) {
        this.listCalendar = listCalendar;
    }

    public String getSyncToken() {
        return syncToken;
    }

    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }

    /**
     * Builds the copy through the constructor instead of super.clone, so the outer class needs no
     * Cloneable.
     */
    @Override
    public CalendarListModel clone() {
        ArrayList<CalendarModel> list = new ArrayList<>();
        // Needs a non-null list; a null list, for example after setListCalendar(null), makes this
        // loop throw NullPointerException.
        for (CalendarModel model : listCalendar) {
            // Each entry is copied, so the two lists share no entries: setSelected(true) on a
            // copied entry leaves the original entry false.
            list.add(model.clone());
        }
        return new CalendarListModel(email, list, syncToken);
    }

    /**
     * Implementing Cloneable is what lets super.clone in clone succeed; without it super.clone
     * would throw CloneNotSupportedException.
     */
    public static class CalendarModel implements Cloneable {
        private String accessRole;
        private int color;
        private String id;
        private String name;
        private String nextSyncToken;
        private boolean deleted;
        private boolean selected;
        /**
         * Has a setter but no getter in this class.
         */
        private String photoUri;

        public CalendarModel(String id, String name, int color, String accessRole) {
            this.id = id;
            this.name = name;
            this.color = color;
            this.accessRole = accessRole;
        }

        public String getAccessRole() {
            return accessRole;
        }

        public int getColor() {
            return color;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNextSyncToken() {
            return nextSyncToken;
        }

        public void setNextSyncToken(String nextSyncToken) {
            this.nextSyncToken = nextSyncToken;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setPhotoUri(String photoUri) {
            this.photoUri = photoUri;
        }

        /**
         * A field-by-field copy: primitives are duplicated and String fields are shared, which is
         * enough because Strings are immutable.
         */
        @Override
        public CalendarModel clone() {
            try {
                return (CalendarModel) super.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot occur while the class implements Cloneable, so it is rethrown unchecked
                // and clone need not declare it.
                throw new AssertionError(e);
            }
        }
    }
}
