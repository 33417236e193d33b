package com.norrolin.lichviet.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a Facebook user's events from the Graph API.
 */
public class FacebookUserEventResponse {
    public ArrayList<EventFacebookModel> data;
    public Paging paging;

    public static class Paging {
        @SerializedName("next")
        public String nextUrl;
    }
}
