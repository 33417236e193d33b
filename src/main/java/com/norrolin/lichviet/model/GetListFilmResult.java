package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListFilmResult {
    private ArrayList<FilmModel> data;
    private String status;
    private ArrayList<CinemaChainsModel> cinemaChains;

    public ArrayList<FilmModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<CinemaChainsModel> getCinemaChains() {
        return cinemaChains;
    }
}
