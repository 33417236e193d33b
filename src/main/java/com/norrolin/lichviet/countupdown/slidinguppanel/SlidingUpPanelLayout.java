/*
 * Lays the children out as a FrameLayout, then moves the last child down so that only panelHeight
 * pixels of it show, and lets a ViewDragHelper drag it between that collapsed top and zero.
 * Touches reach the helper through onInterceptTouchEvent and onTouchEvent. The helper's callback
 * clamps each position, records panelTop and reports progress. After the panel is released,
 * computeScroll drives the settle animation. panelTop is the state that the callback and onLayout
 * share, so a relayout keeps the panel where the user left it.
 */
package com.norrolin.lichviet.countupdown.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.norrolin.lichviet.countupdown.interfaces.OnPanelDragListener;

/**
 * Holds the main content (first child) and a panel (last child) that shows its top panelHeight
 * pixels at the bottom and is dragged up over the content, up to the top of this layout.
 */
public class SlidingUpPanelLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private OnPanelDragListener onPanelDragListener;
    private int panelHeight;
    private boolean touchEnabled = true;
    /**
     * -1 means no position yet, so the next onLayout places the panel collapsed.
     */
    private int panelTop = -1;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sensitivity 1f is the helper's default touch-slop scaling.
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the panel can be dragged, and only while touch is enabled; the content
                // child never moves.
                return touchEnabled && child == getPanel();
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Keeps the panel between the top of the layout (0) and the collapsed position;
                // for example, height 1000 and panelHeight 200 allow tops 0 to 800.
                return Math.max(0, Math.min(top, collapsedTop()));
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                // A non-zero range lets the helper start a vertical drag even when the panel's
                // children would take the touch.
                return collapsedTop();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                panelTop = top;
                if (onPanelDragListener != null && collapsedTop() > 0) {
                    // Progress is 1 - top/collapsedTop: top 800 of 800 gives 0, top 200 gives
                    // 0.75, top 0 gives 1. The collapsedTop() > 0 check avoids dividing by zero
                    // when the panel fills the layout.
                    onPanelDragListener.onDrag(1f - (float) top / collapsedTop());
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // An upward fling expands and a downward one collapses. With no velocity the panel
                // goes to the nearer end; for example, top 350 with collapsedTop 800 expands
                // because 350 < 400.
                boolean expand = yvel < 0 || (yvel == 0 && releasedChild.getTop() < collapsedTop() / 2);
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), expand ? 0 : collapsedTop());
                // Invalidating starts the computeScroll loop that animates the settle.
                invalidate();
            }
        });
    }

    private View getPanel() {
        // Null when there are no children; onLayout also requires a second child, so a lone child
        // is never moved.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int collapsedTop() {
        // Clamped at 0, so a panelHeight taller than the layout still gives a valid range.
        return Math.max(0, getHeight() - panelHeight);
    }

    public void setOnPanelDragListener(OnPanelDragListener onPanelDragListener) {
        this.onPanelDragListener = onPanelDragListener;
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        // Forgets the dragged position, so the next layout re-collapses the panel at the new
        // height.
        panelTop = -1;
        requestLayout();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel != null && getChildCount() > 1) {
            // Reset to collapsed when unset, or when a smaller layout height puts the old top out
            // of range.
            if (panelTop < 0 || panelTop > collapsedTop()) {
                panelTop = collapsedTop();
            }
            // super.onLayout puts the panel at its FrameLayout position; offsetting by the
            // difference moves it to panelTop.
            panel.offsetTopAndBottom(panelTop - panel.getTop());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Every event is consumed while touch is enabled, so the helper sees the whole gesture
        // after ACTION_DOWN.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each continueSettling(true) call moves the panel one step; re-posting every frame until
        // it returns false finishes the animation.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
