/*
 * Reply holder with a list of error strings and a status string, read through getters. Both stay
 * null when never set.
 */
package com.norrolin.lichviet.model.qua_tang;

import java.util.ArrayList;

public class RedreemResult {
    private ArrayList<String> error;
    private String status;

    public ArrayList<String> getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }
}
