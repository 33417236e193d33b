/*
 * Holds a list of per-city weather models in the field data, which is read and replaced through
 * its getter and setter.
 */
package com.norrolin.lichviet.weather.model;

import java.util.ArrayList;

public class GetListDataWeatherResult {
    ArrayList<GetDataWeatherResult.WeatherDataModel> data;

    public ArrayList<GetDataWeatherResult.WeatherDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<GetDataWeatherResult.WeatherDataModel> data) {
        this.data = data;
    }
}
