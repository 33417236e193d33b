package com.norrolin.lichviet.model;

/**
 * The cover picture of a Facebook event, as the Graph API gives it.
 */
public class GetEventFacebookCoverResult {
    private Cover cover;

    public Cover getCover() {
        return cover;
    }

    public static class Cover {
        public String source;
    }
}
