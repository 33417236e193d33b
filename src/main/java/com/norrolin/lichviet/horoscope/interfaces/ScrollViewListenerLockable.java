/*
 * Callback reporting new and old scroll positions from a LockableScrollView.
 */
package com.norrolin.lichviet.horoscope.interfaces;

import com.norrolin.lichviet.horoscope.view.LockableScrollView;

public interface ScrollViewListenerLockable {
    void onScrollChanged(LockableScrollView scrollView, int x, int y, int oldx, int oldy);
}
