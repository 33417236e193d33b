/*
 * Carries a list of FilmModel and a status string; getData returns the list itself.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListFilmResult {
    private ArrayList<FilmModel> data;
    private String status;

    public ArrayList<FilmModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
