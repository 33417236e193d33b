package com.norrolin.lichviet.model;

/**
 * Holds a weekday option with a display name, an int code and a check flag. name and code are
 * fixed by the constructor, while check can be toggled afterward.
 */
public class DayOfWeek {
    private int code;
    private boolean check;
    private String name;

    public DayOfWeek(String name, int code, boolean check) {
        this.name = name;
        this.code = code;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
