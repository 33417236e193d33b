package com.norrolin.lichviet.vankhan.data;

/**
 * A prayer category (child of category 9): id, title and the path of its picture.
 */
public class VanKhanType {
    private int id;
    private String title;
    private String image;

    public VanKhanType(int id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
