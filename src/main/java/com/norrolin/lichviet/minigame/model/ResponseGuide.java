package com.norrolin.lichviet.minigame.model;

import java.util.ArrayList;

/**
 * Wraps a GuideData payload and a list of error strings; unlike the other responses here, it has
 * no status field.
 */
public class ResponseGuide {
    private GuideData data;
    private ArrayList<String> error;

    public GuideData getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }
}
