/*
 * Holds a can and chi pair and an icon resource id, fixed at construction, plus one public mutable
 * String field.
 */
package com.norrolin.lichviet.model;

public class TuoiXung {
    private String can;
    private String chi;
    private int iconConGiap;
    /**
     * This field is public and not set by the constructor, so it stays null until code assigns it
     * directly.
     */
    public String DictionaryDataXongDat;

    public TuoiXung(String can, String chi, int iconConGiap) {
        this.can = can;
        this.chi = chi;
        this.iconConGiap = iconConGiap;
    }

    public String getCan() {
        return can;
    }

    public String getChi() {
        return chi;
    }

    public int getIconConGiap() {
        return iconConGiap;
    }
}
