/*
 * Parsed server reply listing friends: FriendModel entries plus a status text;
 * InviteFriendsViewModel reads the list.
 */
package com.norrolin.lichviet.fragment.event.model;

import java.util.ArrayList;

public class ResponseGetFriendList {
    private ArrayList<FriendModel> data;
    private String status;

    public ArrayList<FriendModel> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
