/*
 * A mutable title and description pair. The no-argument constructor leaves both fields null until
 * they are set. The two-argument constructor takes the title first.
 */
package com.norrolin.lichviet.model;

public class SimpleModel {
    private String description;
    private String title;

    public SimpleModel() {
    }

    public SimpleModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
