/*
 * Holds one format of a film's showings: a name plus string lists of ids, start times, end times,
 * booking links and theater ids. Only id, name and startTime have getters; bookingLink, endTime
 * and idTheater can be set but not read through this class. Lists are stored and returned as
 * given, not copied.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class FilmFormat {
    /**
     * Each list is an independent field; this class does not keep their lengths equal.
     */
    private ArrayList<String> id;
    private String name;
    private ArrayList<String> startTime;
    private ArrayList<String> bookingLink;
    private ArrayList<String> endTime;
    private ArrayList<String> idTheater;

    public ArrayList<String> getId() {
        return id;
    }

    public void setId(ArrayList<String> id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getStartTime() {
        return startTime;
    }

    public void setStartTime(ArrayList<String> startTime) {
        this.startTime = startTime;
    }

    public void setBookingLink(ArrayList<String> bookingLink) {
        this.bookingLink = bookingLink;
    }

    public void setEndTime(ArrayList<String> endTime) {
        this.endTime = endTime;
    }

    public void setIdTheater(ArrayList<String> idTheater) {
        this.idTheater = idTheater;
    }
}
