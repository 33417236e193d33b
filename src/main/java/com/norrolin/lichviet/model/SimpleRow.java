package com.norrolin.lichviet.model;

/**
 * One row of the event type menu: icon, title, shown or not, and the event type id.
 */
public class SimpleRow {
    private int iconResource;
    private String title;
    private boolean checked;
    private int id;

    public SimpleRow(int iconResource, String title, boolean checked, int id) {
        this.iconResource = iconResource;
        this.title = title;
        this.checked = checked;
        this.id = id;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
