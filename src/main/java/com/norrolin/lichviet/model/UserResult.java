/*
 * A reply holding one UserModel in data, a status, error messages and a secretKey string. All four
 * are read-only.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class UserResult {
    private UserArray.UserModel data;
    private ArrayList<String> error;
    private String secretKey;
    private String status;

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
}
