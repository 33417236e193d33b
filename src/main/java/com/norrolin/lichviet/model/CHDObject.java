/*
 * Holds an immutable record: the constructor sets an id, a title, start and end date strings and
 * two int ids named for an icon and a symbol, and only getters follow. The dates stay strings, so
 * any parsing or ordering is left to callers.
 */
package com.norrolin.lichviet.model;

public class CHDObject {
    private String endDate;
    private int iconId;
    private int id;
    private String startDate;
    private int symbolId;
    private String title;

    public CHDObject(int id, String title, String startDate, String endDate, int iconId, int symbolId) {
        this.id = id;
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.iconId = iconId;
        this.symbolId = symbolId;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getIconId() {
        return iconId;
    }

    public int getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getSymbolId() {
        return symbolId;
    }

    public String getTitle() {
        return title;
    }
}
