/*
 * Wraps a list of HoroscopModel and hands back the held list unchanged.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListHoroscopsResult {
    private ArrayList<HoroscopModel> data;

    public ArrayList<HoroscopModel> getData() {
        return data;
    }
}
