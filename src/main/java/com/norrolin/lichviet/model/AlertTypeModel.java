package com.norrolin.lichviet.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One alert offset in the ISO-8601 duration form kept in EventModel.alertType, e.g. "PT5M0S" (5
 * minutes), "PT1H0S" (1 hour), "P1DT0S" (1 day) or "P1WT0S" (1 week, counted as 7 days).
 */
public class AlertTypeModel {
    private int days;
    private int hours;
    private int minutes;
    private int totalMinute;

    public AlertTypeModel(String code) {
        Matcher m = Pattern.compile("P(?:(\\d+)W)?(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?").matcher(code == null ? "" : code);
        if (m.lookingAt()) {
            days = toInt(m.group(1)) * 7 + toInt(m.group(2));
            hours = toInt(m.group(3));
            minutes = toInt(m.group(4));
        }
        totalMinute = minutes + hours * 60 + days * 24 * 60;
    }

    private static int toInt(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getTotalMinute() {
        return totalMinute;
    }
}
