/*
 * Carries a list of comments in its data field; nothing in this class sets it, so getData returns
 * null until something outside fills it.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import java.util.List;

public class ResponseListComment {
    private List<CommentModel> data;

    public List<CommentModel> getData() {
        return data;
    }
}
