/*
 * Callback that asks the receiver to refresh its list of weather data.
 */
package com.norrolin.lichviet.weather.delegate;

public interface IUpdateListWeather {
    void updateListWeather();
}
