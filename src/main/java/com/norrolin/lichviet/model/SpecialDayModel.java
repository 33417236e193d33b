package com.norrolin.lichviet.model;

/** A special day's downloaded daily-calendar background: its type (see Utils.getCategorySpecialDay) and file. */
public class SpecialDayModel {
    private int type;
    private String fileName;

    public int getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }
}
