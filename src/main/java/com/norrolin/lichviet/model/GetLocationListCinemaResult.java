package com.norrolin.lichviet.model;

import java.util.HashMap;

/** The cinemas by city (city -> cinema id -> cinema) and the cinema chains by owner id. */
public class GetLocationListCinemaResult {
    private HashMap<String, CinemaChainsModel> cinemaChains;
    private HashMap<String, HashMap<String, LocationCinemaModel>> data;
    private String status;

    public HashMap<String, CinemaChainsModel> getCinemaChains() {
        return cinemaChains;
    }

    public HashMap<String, HashMap<String, LocationCinemaModel>> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
