package com.norrolin.lichviet.fragment.event.viewmodel;

import com.norrolin.lichviet.fragment.event.model.CommentModel;

import java.util.List;

/** The server's answer with the replies to a comment. */
public class ResponseReplyDetail {
    private List<CommentModel> data;

    public List<CommentModel> getData() {
        return data;
    }
}
