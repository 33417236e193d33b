package com.norrolin.lichviet.model;

import java.util.ArrayList;

/**
 * Answer of /signal/check: data.status is 1 when the login is free and 2 when another account
 * already has it.
 */
public class CheckSignalResult {
    private String status;
    private ArrayList<String> error;
    private CheckSignalData data;

    public String getStatus() {
        return status;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public CheckSignalData getData() {
        return data;
    }

    public static class CheckSignalData {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
