package com.norrolin.lichviet.model;

import java.util.ArrayList;

/**
 * Groups FacebookCalendarModel entries under an id and an access token, all set once by the
 * constructor. The list is stored and returned as the same object, so a caller that changes it
 * changes this model's list too.
 */
public class FacebookCalendarListModel {
    private String id;
    private ArrayList<FacebookCalendarModel> listCalendar;
    private String accessToken;

    public FacebookCalendarListModel(String id, String accessToken, ArrayList<FacebookCalendarModel> listCalendar) {
        this.id = id;
        this.accessToken = accessToken;
        this.listCalendar = listCalendar;
    }

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public ArrayList<FacebookCalendarModel> getListCalendar() {
        return listCalendar;
    }
}
