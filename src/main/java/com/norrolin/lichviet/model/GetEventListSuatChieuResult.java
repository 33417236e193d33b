/*
 * Carries a status string and a map keyed twice by string with untyped values, the same shape
 * FilmModel takes in setSuatchieuArrayList.
 */
package com.norrolin.lichviet.model;

import java.util.HashMap;

public class GetEventListSuatChieuResult {
    private HashMap<String, HashMap<String, Object>> data;
    private String status;

    public HashMap<String, HashMap<String, Object>> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
