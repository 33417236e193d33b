/*
 * Mutable holder for one event row: its title, its date as seconds since the epoch (kept as the
 * double read from the occurs table), and an integer type id.
 */
package com.norrolin.lichviet.widget;

public class EventWidgetModel {
    private String title;
    /**
     * Seconds, not milliseconds; EventDatabaseHelper multiplies by 1000 before building date keys.
     */
    private double date;
    private int typeId;

    public double getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public EventWidgetModel(String title, double date, int typeId) {
        this.title = title;
        this.date = date;
        this.typeId = typeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "EventWidgetModel{" +
                "title='" + title + '\'' +
                ", date=" + date +
                ", typeId=" + typeId +
                '}';
    }
}
