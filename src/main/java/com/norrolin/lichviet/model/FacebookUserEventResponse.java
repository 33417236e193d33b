package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class FacebookUserEventResponse {
    public ArrayList<EventFacebookModel> data;
    public Paging paging;

    public static class Paging {
        public String nextUrl;
    }
}
