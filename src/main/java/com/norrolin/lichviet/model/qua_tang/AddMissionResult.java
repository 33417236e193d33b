/*
 * Reply holder with a status string and a list of error strings, both read through getters. Either
 * stays null when never set.
 */
package com.norrolin.lichviet.model.qua_tang;

import java.util.ArrayList;

public class AddMissionResult {
    private String status;
    private ArrayList<String> error;

    public String getStatus() {
        return status;
    }

    public ArrayList<String> getError() {
        return error;
    }
}
