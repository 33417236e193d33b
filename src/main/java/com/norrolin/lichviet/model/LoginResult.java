/*
 * Carries a login reply: the user as a UserArray.UserModel, a secretKey, a status, error strings
 * and two flags. Only maxDevices is renamed for Gson, from the JSON key max_devices, so every
 * other field must match its key exactly. Both booleans read false when their keys are absent.
 */
package com.norrolin.lichviet.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class LoginResult {
    private UserArray.UserModel data;
    private ArrayList<String> error;
    private String secretKey;
    private String status;
    @SerializedName("max_devices")
    private boolean maxDevices;
    private boolean signup;

    public UserArray.UserModel getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getStatus() {
        return status;
    }

    public boolean isMaxDevices() {
        return maxDevices;
    }

    public boolean isSignup() {
        return signup;
    }
}
