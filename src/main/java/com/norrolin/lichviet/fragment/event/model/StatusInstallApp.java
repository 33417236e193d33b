/*
 * One entry of a GetListCheckUserInstalledApp reply: a contact's avatar, name and phone with an
 * integer status, read through getters.
 */
package com.norrolin.lichviet.fragment.event.model;

public class StatusInstallApp {
    private String avatar;
    private String name;
    private String phone;
    private int status;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }
}
