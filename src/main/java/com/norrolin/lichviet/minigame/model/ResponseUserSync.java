package com.norrolin.lichviet.minigame.model;

/**
 * Holds a boolean data flag and an int totalTurn; unlike the other responses, it has no error list
 * or status.
 */
public class ResponseUserSync {
    private int totalTurn;
    private boolean data;

    public int getTotalTurn() {
        return totalTurn;
    }

    public boolean isData() {
        return data;
    }
}
