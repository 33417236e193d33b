package com.norrolin.lichviet.model;

public class GetEventFacebookCoverResult {
    private String cover;

    public String getCover() {
        return cover;
    }
}
