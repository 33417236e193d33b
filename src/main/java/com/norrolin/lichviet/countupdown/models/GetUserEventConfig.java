/*
 * Holds a user's event configuration as returned by the server: a list of strings and a status
 * string.
 */
package com.norrolin.lichviet.countupdown.models;

import java.util.ArrayList;

public class GetUserEventConfig {
    private ArrayList<String> data;
    private String status;

    public ArrayList<String> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
