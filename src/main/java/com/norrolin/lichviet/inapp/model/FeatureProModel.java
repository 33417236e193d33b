package com.norrolin.lichviet.inapp.model;

/** One thing PRO gives, as the upgrade page lists it: icon, title and a line of description. */
public class FeatureProModel {
    private final int resource;
    private final String title;
    private final String description;

    public FeatureProModel(int resource, String title, String description) {
        this.resource = resource;
        this.title = title;
        this.description = description;
    }

    public int getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
