/*
 * Callback reporting new and old scroll positions from a ScrollViewExt.
 */
package com.norrolin.lichviet.horoscope.interfaces;

import com.norrolin.lichviet.horoscope.view.ScrollViewExt;

public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
