package com.norrolin.lichviet.khamphaold.tinhngay.entity;

/**
 * One row of the forward/back wheel: its icon and its label ("Tiến", "Lùi").
 */
public class TangGiamObj {
    private int resources;
    private String type;

    public TangGiamObj(int resources, String type) {
        this.resources = resources;
        this.type = type;
    }

    public int getResources() {
        return resources;
    }

    public String getType() {
        return type;
    }
}
