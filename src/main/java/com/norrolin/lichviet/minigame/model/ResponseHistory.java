/*
 * Holds a response with a list of History entries, error strings and an int status. Each History
 * pairs a name with an action_time string.
 */
package com.norrolin.lichviet.minigame.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseHistory {
    private List<History> data;
    private ArrayList<String> error;
    private int status;

    public List<History> getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public static class History {
        private String name;
        /**
         * Kept as a raw string; nothing here parses or checks its format.
         */
        private String action_time;

        public String getName() {
            return name;
        }

        public String getAction_time() {
            return action_time;
        }
    }
}
