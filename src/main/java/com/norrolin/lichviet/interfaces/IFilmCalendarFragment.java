/*
 * Callback receiving a chosen city, a list of cinemas and a format.
 */
package com.norrolin.lichviet.interfaces;

import java.util.ArrayList;

public interface IFilmCalendarFragment {
    void finishSetting(String city, ArrayList<String> cinemas, String format);
}
