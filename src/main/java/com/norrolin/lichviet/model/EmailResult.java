/*
 * Holds a result of an int status and a list of error strings, each exposed only by a getter.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class EmailResult {
    private ArrayList<String> error;
    private int status;

    public ArrayList<String> getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
