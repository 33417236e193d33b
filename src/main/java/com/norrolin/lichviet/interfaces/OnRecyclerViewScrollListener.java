/*
 * Mirrors RecyclerView scrolling: state changes with the new state, and scroll deltas dx and dy.
 */
package com.norrolin.lichviet.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerViewScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScroll(RecyclerView recyclerView, int dx, int dy);
}
