package com.norrolin.lichviet.tuvi.model;

/** One of the twelve two-hour periods (giờ Tí … giờ Hợi): its name, middle hour and hour range. */
public class ZodiacModel {
    private String name;
    private int hour;
    private String rangeHours;
    private boolean focus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getRangeHours() {
        return rangeHours;
    }

    public void setRangeHours(String rangeHours) {
        this.rangeHours = rangeHours;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
