/*
 * Carries one SignalModel as data plus a list of error strings. data is null when it was never
 * assigned.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetSignalResult {
    private GetSignalListResult.SignalModel data;
    private ArrayList<String> error;

    public GetSignalListResult.SignalModel getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }
}
