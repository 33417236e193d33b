/*
 * Reply to a phone login. It carries a list of UserArray.UserModel records in data, error strings,
 * a secretKey, a status string, and the maxDevices and signup flags, all read through getters.
 */
package com.norrolin.lichviet.model.tooltip;

import com.google.gson.annotations.SerializedName;
import com.norrolin.lichviet.model.UserArray;
import java.util.ArrayList;
import java.util.List;

public class LoginByPhoneResult {
    private List<UserArray.UserModel> data;
    private ArrayList<String> error;
    private String secretKey;
    private String status;
    /**
     * Gson reads this flag from the max_devices key. Being primitive, it is false when the key is
     * absent.
     */
    @SerializedName("max_devices")
    private boolean maxDevices;
    private boolean signup;

    public List<UserArray.UserModel> getData() {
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
