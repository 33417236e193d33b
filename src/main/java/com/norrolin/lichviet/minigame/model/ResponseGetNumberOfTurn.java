/*
 * Holds a response made of an int data value, a list of error strings and an int status, each read
 * through a getter.
 */
package com.norrolin.lichviet.minigame.model;

import java.util.ArrayList;

public class ResponseGetNumberOfTurn {
    private int data;
    private ArrayList<String> error;
    private int status;

    public int getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }
}
