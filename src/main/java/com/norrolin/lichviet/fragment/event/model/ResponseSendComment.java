/*
 * Parsed server reply to sending a comment: the CommentModel and an integer status.
 */
package com.norrolin.lichviet.fragment.event.model;

public class ResponseSendComment {
    private CommentModel data;
    private int status;

    public CommentModel getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
