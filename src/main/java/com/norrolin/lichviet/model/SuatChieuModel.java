/*
 * A read-only record of ids, times kept as Strings, a booking link and a type, plus a clone
 * method.
 */
package com.norrolin.lichviet.model;

/**
 * One show time of a film in a cinema.
 */
public class SuatChieuModel implements Cloneable {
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

    /**
     * super.clone() copies each field. All fields are Strings or an int, and no setters exist, so
     * a copy and its source can't drift apart through this class.
     */
    @Override
    public SuatChieuModel clone() {
        try {
            return (SuatChieuModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable while the class implements Cloneable. Wrapping the exception in
            // AssertionError lets clone() declare no checked exception.
            throw new AssertionError(e);
        }
    }
}
