/*
 * Lets callers switch scrolling on and off for a linear RecyclerView layout. setScrollEnabled sets
 * one flag, and both scroll-direction checks consult it before giving the usual
 * LinearLayoutManager answer.
 */
package com.norrolin.lichviet.horoscope.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off while the list is busy.
 */
public class CustomLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the layout scrolls normally until a caller disables it.
     */
    private boolean isScrollEnabled = true;

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The flag can only veto scrolling; it never enables the axis that the orientation already
        // rules out.
        return isScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
