/*
 * Pairs an item id and an optional title with a choosed flag that can be flipped through
 * setChoosed. The id and title are fixed once the object is built.
 */
package com.norrolin.lichviet.model;

public class ItemChooseEventModel {
    private String idItem;
    private String title;
    private boolean choosed;

    public ItemChooseEventModel(String idItem, boolean choosed) {
        this.idItem = idItem;
        this.choosed = choosed;
    }

    /**
     * Takes the title first, before idItem. The two-argument form leaves title null.
     */
    public ItemChooseEventModel(String title, String idItem, boolean choosed) {
        this(idItem, choosed);
        this.title = title;
    }

    public String getIdItem() {
        return idItem;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
