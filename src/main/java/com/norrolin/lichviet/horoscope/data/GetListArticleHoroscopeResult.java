/*
 * Wraps a list of article models; nothing here assigns data, so getData returns null until it is
 * filled.
 */
package com.norrolin.lichviet.horoscope.data;

import java.util.ArrayList;

public class GetListArticleHoroscopeResult {
    private ArrayList<HoroscopeArticleModel> data;

    public ArrayList<HoroscopeArticleModel> getData() {
        return data;
    }
}
