/*
 * Holds a chi label with its begin and finish hours, all set once in the constructor. The hours
 * are kept as given, with no check on their order or range.
 */
package com.norrolin.lichviet.model;

public class HoangDaoHour {
    private int beginHours;
    private String chi;
    private int finishHours;

    public HoangDaoHour(String chi, int beginHours, int finishHours) {
        this.chi = chi;
        this.beginHours = beginHours;
        this.finishHours = finishHours;
    }

    public int getBeginHours() {
        return beginHours;
    }

    public String getChi() {
        return chi;
    }

    public int getFinishHours() {
        return finishHours;
    }
}
