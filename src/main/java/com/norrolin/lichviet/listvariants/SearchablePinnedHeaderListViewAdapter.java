package com.norrolin.lichviet.listvariants;

import java.util.ArrayList;

/**
 * A pinned-header adapter whose rows come from one list that a text constraint can filter.
 */
public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BasePinnedHeaderListViewAdapter {

    /** The unfiltered rows. */
    public abstract ArrayList<T> getOriginalList();

    /** True when item matches constraint. */
    public abstract boolean doFilter(T item, CharSequence constraint);
}
