/*
 * Scroll callbacks: the vertical offset with first-scroll and dragging flags, touch down, and
 * touch up or cancel with a scroll state.
 */
package com.norrolin.lichviet.interfaces;

import com.norrolin.lichviet.constant.ScrollState;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
