package com.norrolin.lichviet.minigame.model;

import java.util.ArrayList;

/**
 * Wraps a DataRequestGetTurn (turn counts and questions) with error strings and an int status;
 * getData returns null when no payload was set.
 */
public class ResponseRequestGetTurn {
    private DataRequestGetTurn data;
    private ArrayList<String> error;
    private int status;

    public DataRequestGetTurn getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
