/*
 * Holds one cinema's id, title, address, owner id and coordinates, all as strings. Latitude and
 * longitude must be parsed before any arithmetic, and an empty or non-numeric value makes that
 * parse fail.
 */
package com.norrolin.lichviet.model;

public class LocationCinemaModel {
    private String address;
    private String id;
    private String locationLatitude;
    private String locationLongitude;
    private String ownerId;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getLocationLatitude() {
        return locationLatitude;
    }

    public String getLocationLongitude() {
        return locationLongitude;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTitle() {
        return title;
    }
}
