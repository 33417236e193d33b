/*
 * Holds one device's id, description, OS text and last active time as read-only strings.
 * lastActiveTime is not parsed here, so its format is whatever the source supplied.
 */
package com.norrolin.lichviet.model;

public class LoginDeviceInfo {
    private String deviceId;
    private String deviceInfo;
    private String osInfo;
    private String lastActiveTime;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }
}
