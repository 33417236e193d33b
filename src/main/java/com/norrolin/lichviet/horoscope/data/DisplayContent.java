/*
 * Pairs a title with its description text; both are set only in the constructor and read back
 * through getters.
 */
package com.norrolin.lichviet.horoscope.data;

/**
 * One titled section of a sign's lifetime reading.
 */
public class DisplayContent {
    private String title;
    private String description;

    public DisplayContent(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
