/*
 * A NestedScrollView that reports a ViewPager-style scroll state (idle, dragging, settling) to one
 * listener and leaves mostly horizontal drags to its children. It also tells a second listener
 * when an upward scroll lands at the top. Nested scroll start and stop drive dragging and idle,
 * and scroll changes outside a drag mark settling. dispatchScrollState is the only place the state
 * changes, and it does so only while a state listener is set.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

public class ObservableNestedScrollView extends NestedScrollView {
    private static final String TAG = "ObservableNestedScrollView";
    /**
     * Starts idle; since it is only updated while a listener is set, it stays idle until one is
     * attached.
     */
    private int mState = ViewPager.SCROLL_STATE_IDLE;
    private NestedScrollViewScrollStateListener mScrollListener;
    private int mTouchSlop;
    private float xDistance, yDistance, lastX, lastY;
    boolean atTop = true;

    public interface NestedScrollViewScrollStateListener {
        void onNestedScrollViewStateChanged(int newState);
    }

    public interface OnReachTopListener {
        void onReachTop();
    }

    OnReachTopListener onReachTopListener;

    boolean scrollActive = true;

    public ObservableNestedScrollView(Context context) {
        super(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Fires only on a real change, storing the new state after the callback; with no listener
     * neither happens.
     */
    private void dispatchScrollState(int state) {
        if (mScrollListener != null && mState != state) {
            mScrollListener.onNestedScrollViewStateChanged(state);
            mState = state;
        }
    }

    public int getScrollState() {
        return mState;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Reports dragging before the superclass decides whether to accept the nested scroll.
        dispatchScrollState(ViewPager.SCROLL_STATE_DRAGGING);
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        boolean flag = super.startNestedScroll(axes);
        // Dragging is reported whatever the superclass returned.
        dispatchScrollState(ViewPager.SCROLL_STATE_DRAGGING);
        return flag;
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        float curX = event.getX();
        float curY = event.getY();

        // Absolute movement on each axis accumulates from the down event. Example: moves of (5,2)
        // then (3,4) give x 8 and y 6, so interception is refused.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDistance = xDistance = 0;
                lastX = event.getX();
                lastY = event.getY();
                computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:


                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;

                // mostly horizontal drags are left to the children
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    public void setScrollListener(NestedScrollViewScrollStateListener listener) {
        mScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Always claims the event, whatever the superclass returned.
        super.onTouchEvent(ev);
        return true;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll change while not dragging, such as a fling after stopNestedScroll, is
        // reported as settling.
        if (mState != ViewPager.SCROLL_STATE_DRAGGING) dispatchScrollState(ViewPager.SCROLL_STATE_SETTLING);
        // atTop is true when the scroll offset is 0, that is, scrolled to the start.
        if (t == 0) {

            atTop = true;

            // Fires only if the last step to 0 was upward and at least half the slop (integer
            // division). With slop 16, oldt 10 fires and oldt 5 does not.
            if (Math.abs(t - oldt) >= mTouchSlop / 2 && t - oldt < 0)

                if (onReachTopListener != null) {
                    onReachTopListener.onReachTop();
                }
        } else {
            atTop = false;
        }
    }

    public void setOnReachTopListener(OnReachTopListener onReachTopListener) {
        this.onReachTopListener = onReachTopListener;
    }
}
