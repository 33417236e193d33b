/*
 * Login response mapped from JSON, carrying a status string, a signup flag, error messages, a
 * secret key, the user record and a device-limit flag. Fields bind by name, except max_devices.
 * Getters and setters expose each field directly without checks.
 */
package com.norrolin.lichviet.login.viewmodel;

import com.google.gson.annotations.SerializedName;
import com.norrolin.lichviet.model.UserArray;

import java.util.ArrayList;

public class ResponseLoginByPassword {
    String status;
    /**
     * Starts false for an instance whose field is never assigned.
     */
    boolean signup = false;
    /**
     * Starts as an empty list rather than null for an instance whose field is never assigned.
     */
    ArrayList<String> error = new ArrayList<>();
    String secretKey;
    UserArray.UserModel data;
    /**
     * Maps the snake_case JSON key max_devices onto maxDevices.
     */
    @SerializedName("max_devices")
    boolean maxDevices;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSignup() {
        return signup;
    }

    public void setSignup(boolean signup) {
        this.signup = signup;
    }

    public ArrayList<String> getError() {
        return error;
    }

    public void setError(ArrayList<String> error) {
        this.error = error;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public UserArray.UserModel getData() {
        return data;
    }

    public void setData(UserArray.UserModel data) {
        this.data = data;
    }

    public boolean isMaxDevices() {
        return maxDevices;
    }

    public void setMaxDevices(boolean maxDevices) {
        this.maxDevices = maxDevices;
    }
}
