package com.norrolin.lichviet.model;

public class SuatChieuModel {
    private String bookingLink;
    private String endTime;
    private String film_id;
    private int id;
    private String startTime;
    private String theaterId;
    private String type;

    public String getBookingLink() {
        return bookingLink;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFilm_id() {
        return film_id;
    }

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTheaterId() {
        return theaterId;
    }

    public String getType() {
        return type;
    }
}
