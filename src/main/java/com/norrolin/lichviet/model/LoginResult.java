package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class LoginResult {
    private UserArray.UserModel data;
    private ArrayList<String> error;
    private String secretKey;
    private String status;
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
