/*
 * Parsed server reply to an event share request: a boolean result, a list of error texts and an
 * integer status.
 */
package com.norrolin.lichviet.fragment.event.model;

import java.util.ArrayList;

public class ResponseEventShareModel {
    private boolean data;
    private ArrayList<String> error;
    private int status;

    public boolean getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
