/*
 * Gson's SerializedName maps the snake_case keys end_time, rsvp_status and start_time onto
 * camelCase fields, and the other fields match by name. A Place nests a Location whose coordinates
 * are strings. All fields are read through getters only, except Location's public fields.
 */
package com.norrolin.lichviet.model;

import com.google.gson.annotations.SerializedName;

/**
 * One event of the Facebook Graph API "events" list.
 */
public class EventFacebookModel {
    private String description;
    /**
     * Times are kept as raw strings beside a separate timezone string; no parsing happens here.
     */
    @SerializedName("end_time")
    private String endTime;
    private String id;
    private String name;
    private Place place;
    /**
     * Raw RSVP text as received, not mapped to fixed values.
     */
    @SerializedName("rsvp_status")
    private String rsvpStatus;
    @SerializedName("start_time")
    private String startTime;
    private String timezone;

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Place getPlace() {
        return place;
    }

    public String getRsvpStatus() {
        return rsvpStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * When the event has no place, getPlace returns null, so callers must check it before reading
     * the location.
     */
    public static class Place {
        private String id;
        private String name;
        private Location location;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Location getLocation() {
            return location;
        }

        /**
         * Public fields with no accessors; coordinates are strings, so callers must parse them
         * before any numeric use.
         */
        public static class Location {
            public String latitude;
            public String longitude;
            public String street;
        }
    }
}
