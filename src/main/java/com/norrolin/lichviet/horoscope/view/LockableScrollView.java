/*
 * Gates user touch scrolling behind one flag and forwards every scroll change to an optional
 * listener. Only touch input is gated: scroll calls made from code are not overridden here, so
 * they still move the view and still reach the listener.
 */
package com.norrolin.lichviet.horoscope.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.norrolin.lichviet.horoscope.interfaces.ScrollViewListenerLockable;

/**
 * ScrollView whose user scrolling can be switched off, and which reports its scroll changes.
 */
public class LockableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;
    private ScrollViewListenerLockable scrollViewListener;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    public void setScrollViewListener(ScrollViewListenerLockable scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also stops the view from taking touches away from its children
        // while it is locked.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, returning false leaves the event unconsumed, so no drag or fling starts.
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so ScrollView's own state is updated before the listener sees the new
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are simply not reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
