/*
 * Groups the detailed showings of a film with one city and that city's cinema list. Only the
 * detail list can be read back; city and cinemas can only be set.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class FilmShowing {
    private ArrayList<DetailFilmShowing> arrayList;
    private ArrayList<String> cinemas;
    private String city;

    public ArrayList<DetailFilmShowing> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<DetailFilmShowing> arrayList) {
        this.arrayList = arrayList;
    }

    public void setCinemas(ArrayList<String> cinemas) {
        this.cinemas = cinemas;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
