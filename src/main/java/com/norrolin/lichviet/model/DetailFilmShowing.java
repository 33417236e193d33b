/*
 * Groups a cinema location, a distance string, a cinema name and a list of FilmFormat entries, all
 * settable. cinemaName has no getter.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class DetailFilmShowing implements Cloneable {
    private LocationCinemaModel cinemaModel;
    private String distance;
    private ArrayList<FilmFormat> time;
    private String cinemaName;

    public LocationCinemaModel getCinemaModel() {
        return cinemaModel;
    }

    public void setCinemaModel(LocationCinemaModel cinemaModel) {
        this.cinemaModel = cinemaModel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ArrayList<FilmFormat> getTime() {
        return time;
    }

    public void setTime(ArrayList<FilmFormat> time) {
        this.time = time;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    /**
     * Copies shallowly through super.clone: the copy shares the same time list and cinemaModel
     * object, so changing that list or its FilmFormat entries through one instance shows in the
     * other. Passing a new list to setTime on the copy separates them.
     */
    @Override
    public DetailFilmShowing clone() {
        try {
            return (DetailFilmShowing) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable, so it is rethrown unchecked and
            // clone need not declare it.
            throw new AssertionError(e);
        }
    }
}
