package com.norrolin.lichviet.model;

/**
 * Wraps a LocationCinemaModel with a check flag and a string id, all settable. id has a setter but
 * no getter, so it cannot be read back through this class.
 */
public class CinemaModel {
    private LocationCinemaModel locationCinemaModel;
    private boolean check;
    private String id;

    public LocationCinemaModel getLocationCinemaModel() {
        return locationCinemaModel;
    }

    public void setLocationCinemaModel(LocationCinemaModel locationCinemaModel) {
        this.locationCinemaModel = locationCinemaModel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(String id) {
        this.id = id;
    }
}
