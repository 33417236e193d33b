/*
 * A reply to a session update, holding a status string and a list of error messages. Both are
 * read-only.
 */
package com.norrolin.lichviet.model.home;

import java.util.ArrayList;

public class GameUpdateSessionResult {
    private String status;
    private ArrayList<String> error;

    public String getStatus() {
        return status;
    }

    public ArrayList<String> getError() {
        return error;
    }
}
