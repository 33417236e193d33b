package com.norrolin.lichviet.listvariants;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Adapter of a PinnedHeaderListView: rows are grouped in sections (ids from getIdForPosition);
 * the first row of a section shows its header, and the header of the top row stays pinned while
 * the list scrolls. As the list's scroll listener it moves the pinned header, then tells delegate.
 */
public abstract class BasePinnedHeaderListViewAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /** The scroll events of the list, passed on after the pinned header is updated. */
    public interface OnSrcollVaraintList {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    protected OnSrcollVaraintList delegate;

    /** Fills a row's own header view for position. */
    public abstract void setupHeaderView(View view, int position);

    /** The section of position. */
    public abstract int getIdForPosition(int position);

    /** The first position of the section headerId. */
    public abstract int getPositionForId(int headerId);

    /** Fills the pinned header for position; alpha is 0..255. */
    public abstract void configurePinnedHeader(View view, int position, int alpha);

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Shows headerView (filled by setupHeaderView) only on the first row of a section. */
    protected void bindSectionHeader(View headerView, View dividerView, int position) {
        int sectionId = getIdForPosition(position);
        boolean first = sectionId >= 0 && getPositionForId(sectionId) == position;
        if (first) {
            headerView.setVisibility(View.VISIBLE);
            setupHeaderView(headerView, position);
        } else {
            headerView.setVisibility(View.INVISIBLE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(first ? View.GONE : View.VISIBLE);
        }
    }

    /** True when the row after position starts a new section, so the pinned header gets pushed up. */
    boolean isLastOfSection(int position) {
        return position + 1 < getCount() && getIdForPosition(position + 1) != getIdForPosition(position);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }
}
