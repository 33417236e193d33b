/*
 * Carries a list of EventModel with a modifyTime string and an integer status. It has the shape of
 * GetListEventSystemResult plus that time.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListAlertEventSystemResult {
    private ArrayList<EventModel> data;
    private String modifyTime;
    private int status;

    public ArrayList<EventModel> getData() {
        return data;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getStatus() {
        return status;
    }
}
