/*
 * Click callbacks: one to turn on GPS, one to choose a city.
 */
package com.norrolin.lichviet.homeview.interfaces;

public interface IChooseTurnUnWeather {
    void onClickTurnOnGps();
    void onClickChooseCity();
}
