/*
 * Holds one gift's id, name, coins as text, content, type, image URL and video URL, exposed only
 * through getters. The class never assigns them, so an unfilled instance returns null strings and
 * zero ints.
 */
package com.norrolin.lichviet.lixi.model;

public class GiftModel {
    private String coins;
    private String content;
    private int id;
    private String imageUrl;
    private String name;
    private int type;
    private String videoUrl;

    public String getCoins() {
        return coins;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
