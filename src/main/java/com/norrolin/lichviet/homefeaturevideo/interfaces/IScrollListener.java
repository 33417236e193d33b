/*
 * Forwards a RecyclerView and its scroll offsets dx and dy.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface IScrollListener {
    public void onScrolled(RecyclerView recyclerView, int dx, int dy);

}
