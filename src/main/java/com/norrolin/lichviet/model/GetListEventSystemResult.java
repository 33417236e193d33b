/*
 * Carries a list of EventModel and an integer status, which reads 0 when it was never assigned.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListEventSystemResult {
    private ArrayList<EventModel> data;
    private int status;

    public ArrayList<EventModel> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
