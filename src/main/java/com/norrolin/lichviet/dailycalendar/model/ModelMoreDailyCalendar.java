package com.norrolin.lichviet.dailycalendar.model;

/**
 * One entry of the daily calendar's "more" menu: its action id, icon and title.
 */
public class ModelMoreDailyCalendar {
    private int id;
    private int idIcon;
    private String title;

    public ModelMoreDailyCalendar(int id, int idIcon, String title) {
        this.id = id;
        this.idIcon = idIcon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIdIcon() {
        return idIcon;
    }

    public String getTitle() {
        return title;
    }
}
