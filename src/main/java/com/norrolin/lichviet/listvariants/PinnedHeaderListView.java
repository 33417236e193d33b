/*
 * Draws one extra view, the pinned header, over the list's rows. The adapter's scroll callback and
 * onLayout call configureHeaderView with the top position. That method asks the adapter for the
 * header's content and alpha, measures the header, and lays it out at an offset; dispatchDraw then
 * paints it after the rows. headerWidth and headerHeight carry the measured size between these
 * methods.
 */
package com.norrolin.lichviet.listvariants;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws the header of the section at its top over the rows; when the next
 * section reaches the top, the pinned header is pushed up (and faded when transparency changes
 * are enabled).
 */
public class PinnedHeaderListView extends ListView {
    private View headerView;
    /**
     * Set by configureHeaderView. It is false when the top row is one of the list's own header
     * views or lies outside the adapter's rows, and then nothing is pinned.
     */
    private boolean headerVisible;
    private boolean enableHeaderTransparencyChanges = true;
    private int headerWidth, headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public void setEnableHeaderTransparencyChanges(boolean enable) {
        enableHeaderTransparencyChanges = enable;
    }

    private BasePinnedHeaderListViewAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // Unwraps the wrapper that ListView puts around the adapter when header or footer views
        // are added, so the pinned adapter is still found.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof BasePinnedHeaderListViewAdapter ? (BasePinnedHeaderListViewAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** Places and fills the pinned header for the row at the top (a position of the list). */
    void configureHeaderView(int position) {
        BasePinnedHeaderListViewAdapter adapter = pinnedAdapter();
        // Turns a list position into an adapter position by skipping the list's own header views:
        // with 1 header view, list position 3 is adapter row 2.
        position -= getHeaderViewsCount();
        if (headerView == null || adapter == null || position < 0 || position >= adapter.getCount()) {
            headerVisible = false;
            return;
        }
        int top = 0;
        int alpha = 255;
        View first = getChildAt(0);
        // The header moves only when the top row ends its section and that row's bottom is above
        // the header's bottom. A first.getBottom() of 30 with headerHeight 50 gives a top of -20,
        // so the header shifts up 20 px.
        if (adapter.isLastOfSection(position) && first != null && first.getBottom() < headerHeight) {
            top = first.getBottom() - headerHeight;
            if (enableHeaderTransparencyChanges) {
                // Alpha follows the part of the header still showing: 255 * (50 - 20) / 50 = 153.
                // The multiplication comes before the integer division, so the result does not
                // collapse to 0.
                alpha = 255 * (headerHeight + top) / headerHeight;
            }
        }
        adapter.configurePinnedHeader(headerView, position, alpha);
        // the new text needs the header measured again, at the list's width
        measureChild(headerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
        headerView.layout(0, top, headerWidth, headerHeight + top);
        headerVisible = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null && headerView.getVisibility() == View.VISIBLE) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
