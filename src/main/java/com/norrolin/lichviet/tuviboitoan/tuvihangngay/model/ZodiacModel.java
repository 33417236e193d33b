package com.norrolin.lichviet.tuviboitoan.tuvihangngay.model;

/**
 * One of the twelve zodiac animals of the daily horoscope: its index (0 Tí … 11 Hợi), picture and
 * name.
 */
public class ZodiacModel {
    private final int id;
    private final int ressourceId;
    private final String title;

    public ZodiacModel(int id, int ressourceId, String title) {
        this.id = id;
        this.ressourceId = ressourceId;
        this.title = title;
    }

    public int getRessourceId() {
        return ressourceId;
    }

    public String getTitle() {
        return title;
    }
}
