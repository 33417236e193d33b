/*
 * Email and picture strings of a Google account. Both are only read, and nothing in this class
 * sets them.
 */
package com.norrolin.lichviet.model;

public class UserInfoGoogle {
    private String email;
    private String picture;

    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }
}
