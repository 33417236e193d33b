/*
 * Extends the platform horizontal scroll view with a listener that hears every scroll offset
 * change plus one end-of-scroll event per gesture. End detection starts when the finger lifts or
 * the gesture is cancelled. A check then runs after END_SCROLL_CHECK_MS, and any scroll change
 * while waiting pushes it back. onEndScroll therefore fires once scrollX has stayed the same
 * across a check. With touch switched off the view neither intercepts nor scrolls, but its
 * onTouchEvent still returns true, so those touches go no further up.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports every scroll step and the moment scrolling comes to rest after
 * the finger lifts (fling included). Touch can be switched off while the owner scrolls it itself.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);

        void onEndScroll(ObservableHorizontalScrollView scrollView);
    }

    private static final int END_SCROLL_CHECK_MS = 100;

    private OnScrollListener onScrollListener;
    private boolean isTouchable = true;
    private boolean isTouching = false;
    private boolean waitingForEnd = false;
    private int lastScrollX;

    private final Runnable checkEndScroll = new Runnable() {
        @Override
        public void run() {
            // A new touch began before the check ran. Nothing is rescheduled, and the next lift
            // posts a fresh check.
            if (isTouching) {
                return;
            }
            // Say the finger lifts at scrollX 300 and a fling reaches 420 by the check. The check
            // stores 420 and runs again, and fires the end event once it finds 420 unchanged.
            if (getScrollX() == lastScrollX) {
                waitingForEnd = false;
                if (onScrollListener != null) {
                    onScrollListener.onEndScroll(ObservableHorizontalScrollView.this);
                }
            } else {
                lastScrollX = getScrollX();
                postDelayed(this, END_SCROLL_CHECK_MS);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setIsTouchable(boolean isTouchable) {
        this.isTouchable = isTouchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While touch is off, the view never takes the gesture from its children.
        return isTouchable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isTouchable) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                waitingForEnd = true;
                lastScrollX = getScrollX();
                // Removing any pending check first leaves at most one check queued.
                removeCallbacks(checkEndScroll);
                postDelayed(checkEndScroll, END_SCROLL_CHECK_MS);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // The check is pushed back only after a lift, so scrolls made in code without a preceding
        // gesture never raise onEndScroll.
        if (waitingForEnd) {
            removeCallbacks(checkEndScroll);
            postDelayed(checkEndScroll, END_SCROLL_CHECK_MS);
        }
    }
}
