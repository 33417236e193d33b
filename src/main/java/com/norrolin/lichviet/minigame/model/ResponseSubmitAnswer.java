package com.norrolin.lichviet.minigame.model;

import java.util.ArrayList;

/**
 * Holds the response to an answer submission: a boolean data flag, a list of error strings and an
 * int status.
 */
public class ResponseSubmitAnswer {
    private ArrayList<String> error;
    private boolean data;
    private int status;

    public ArrayList<String> getError() {
        return error;
    }

    /**
     * Boolean getter with the is prefix; it returns false when the field was never set.
     */
    public boolean isData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
