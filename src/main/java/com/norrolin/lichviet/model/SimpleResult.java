/*
 * A bare reply with only a status string and a list of error messages, and no data.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class SimpleResult {
    private ArrayList<String> error;
    private String status;

    public ArrayList<String> getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }
}
