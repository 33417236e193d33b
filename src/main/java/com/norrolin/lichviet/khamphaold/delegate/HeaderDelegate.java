package com.norrolin.lichviet.khamphaold.delegate;

import com.norrolin.lichviet.core.SolarDate;

/**
 * Toolbar actions of the date-calculator screens: open a day's detail, open the star/hạn
 * reading, create an event on a day.
 */
public interface HeaderDelegate {
    void onclickChitiet(String fromDialog, SolarDate solarDate);

    void onclickSaovaHan();

    void onClickCreateEvent(SolarDate solarDate);
}
