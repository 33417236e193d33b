package com.norrolin.lichviet.model;

/**
 * Holds a city entry fixed at construction with an int id, a name and a separate cityName. Only
 * the check flag stays settable, and it starts false because no constructor argument sets it.
 */
public class CityModel {
    private String cityName;
    private int id;
    private String name;
    private boolean check;

    public CityModel(int id, String name, String cityName) {
        this.id = id;
        this.name = name;
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
