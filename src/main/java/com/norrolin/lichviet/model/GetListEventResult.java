/*
 * Carries a list of EventModel with the serverTime and status strings that came with it. Here
 * status is a string, unlike the integer in GetListEventSystemResult.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListEventResult {
    private ArrayList<EventModel> data;
    private String serverTime;
    private String status;

    public ArrayList<EventModel> getData() {
        return data;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getStatus() {
        return status;
    }
}
