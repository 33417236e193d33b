/*
 * Click callback carrying four indices: cinema, location, format and positionSuatChieu.
 */
package com.norrolin.lichviet.interfaces;

public interface IFilmCalendar {
    void onClickItemSuatChieu(int positionCinema, int positionLocationCinema, int positionFormat, int positionSuatChieu);
}
