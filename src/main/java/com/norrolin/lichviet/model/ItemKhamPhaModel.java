/*
 * Holds an integer item id, an integer image id, a title and a click count. Only numberClick can
 * change after construction, and setNumberClick replaces the value rather than adding to it, so a
 * caller counting clicks must pass the old value plus one.
 */
package com.norrolin.lichviet.model;

public class ItemKhamPhaModel {
    private int idImage;
    private int idItem;
    private int numberClick;
    private String title;

    public ItemKhamPhaModel(int idItem, int idImage, String title, int numberClick) {
        this.idItem = idItem;
        this.idImage = idImage;
        this.title = title;
        this.numberClick = numberClick;
    }

    public int getIdImage() {
        return idImage;
    }

    public int getIdItem() {
        return idItem;
    }

    public int getNumberClick() {
        return numberClick;
    }

    public void setNumberClick(int numberClick) {
        this.numberClick = numberClick;
    }

    public String getTitle() {
        return title;
    }
}
