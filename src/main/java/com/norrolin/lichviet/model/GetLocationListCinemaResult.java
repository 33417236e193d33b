package com.norrolin.lichviet.model;

import java.util.ArrayList;
import java.util.HashMap;

public class GetLocationListCinemaResult {
    private ArrayList<CinemaChainsModel> cinemaChains;
    private HashMap<String, LocationCinemaModel> data;
    private String status;

    public ArrayList<CinemaChainsModel> getCinemaChains() {
        return cinemaChains;
    }

    public HashMap<String, LocationCinemaModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
