package com.norrolin.lichviet.model;

/**
 * Holds a read-only pair of an image string and a title, with getters and no setters.
 */
public class CinemaChainsModel {
    private String image;
    private String title;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
