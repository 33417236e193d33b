/*
 * A read-only entry of a name, a time string, a description and an image resource id. All four
 * values are set by the constructor and have no setters.
 */
package com.norrolin.lichviet.model;

public class TietKhiObject {
    private String description;
    private int imgResource;
    private String name;
    private String time;

    /**
     * Arguments come as name, time, description, imgResource, which differs from the field order.
     */
    public TietKhiObject(String name, String time, String description, int imgResource) {
        this.name = name;
        this.time = time;
        this.description = description;
        this.imgResource = imgResource;
    }

    public String getDescription() {
        return description;
    }

    public int getImgResource() {
        return imgResource;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
