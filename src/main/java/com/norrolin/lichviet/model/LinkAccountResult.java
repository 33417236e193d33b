/*
 * Carries a SignalModel as data together with status and error strings, the same payload as
 * GetSignalResult with a status added.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class LinkAccountResult {
    private ArrayList<String> error;
    private String status;
    private GetSignalListResult.SignalModel data;

    public ArrayList<String> getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public GetSignalListResult.SignalModel getData() {
        return data;
    }
}
