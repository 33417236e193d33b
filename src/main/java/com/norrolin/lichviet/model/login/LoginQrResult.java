/*
 * Reply holder with a list of error strings and a data flag, both read through getters only. The
 * flag is false when never set.
 */
package com.norrolin.lichviet.model.login;

import java.util.ArrayList;

public class LoginQrResult {
    private ArrayList<String> error;
    private boolean data;

    public ArrayList<String> getError() {
        return error;
    }

    public boolean isData() {
        return data;
    }
}
