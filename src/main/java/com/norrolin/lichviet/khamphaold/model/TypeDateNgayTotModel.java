package com.norrolin.lichviet.khamphaold.model;

/**
 * A time range the good-day search can cover: its id (0 to 5, which the search switches on) and
 * its label.
 */
public class TypeDateNgayTotModel {
    private final int id;
    private final String label;

    public TypeDateNgayTotModel(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
