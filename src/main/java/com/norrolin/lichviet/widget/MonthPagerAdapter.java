/*
 * Supplies LunarView's pages and keeps three caches. Month data is built on first use and kept
 * after its page goes; built views are held until destroyItem; and a selection aimed at a page
 * that is not built waits in mSelectedDayCache until instantiateItem applies it. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages from the
 * caches.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.norrolin.lichviet.model.Month;

import java.util.HashMap;

/**
 * The months of LunarView, one page each from January 1900 to December 2100; page index =
 * (year - 1900) * 12 + month - 1.
 */
public class MonthPagerAdapter extends PagerAdapter {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Context mContext;
    private final LunarView mLunarView;
    private SparseArrayCompat<Month> mMonthCache = new SparseArrayCompat<>();
    private HashMap<Integer, MonthItemView> mViewCache = new HashMap<>();
    /** Days to select on pages not built yet. */
    private final SparseIntArray mSelectedDayCache = new SparseIntArray();

    public MonthPagerAdapter(Context context, LunarView lunarView) {
        mContext = context;
        mLunarView = lunarView;
    }

    @Override
    public int getCount() {
        // 201 years of 12 months give 2412 pages, indexes 0 to 2411.
        return (MAX_YEAR - MIN_YEAR + 1) * 12;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthItemView monthView = new MonthItemView(mContext, getItem(position), mLunarView);
        container.addView(monthView);
        mViewCache.put(position, monthView);
        // -1 marks no pending request, because 0 is a real one (today or the 1st).
        int day = mSelectedDayCache.get(position, -1);
        if (day != -1) {
            // The request is removed before it is applied, so it runs once even if the page is
            // rebuilt.
            mSelectedDayCache.delete(position);
            monthView.setSelectedDay(day);
        }
        return monthView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((MonthItemView) object);
        // Destroyed pages leave the view cache, so setSelectedDay queues for them again.
        mViewCache.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private Month getItem(int position) {
        Month month = mMonthCache.get(position);
        if (month == null) {
            // Page 1490 gives year 1900 + 124 = 2024 and month 1490 % 12 + 1 = 3.
            month = new Month(MIN_YEAR + position / 12, position % 12 + 1, 1);
            mMonthCache.put(position, month);
        }
        return month;
    }

    /** month is 1-based. */
    public int getIndexOfMonth(int year, int month) {
        // The inverse of getItem: 2024 and month 3 give (124 * 12) + 2 = 1490.
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    /**
     * Selects a day (0: today or the 1st) on a page, now if the page is built, else when it is;
     * reports the page's row count.
     */
    public void setSelectedDay(int position, int day) {
        MonthItemView monthView = mViewCache.get(position);
        if (monthView == null) {
            // A queued request reports no row count, and a later call for the same page overwrites
            // it.
            mSelectedDayCache.put(position, day);
            return;
        }
        monthView.setSelectedDay(day);
        // The row count is reported for every call on a built page, whether or not the day
        // changed.
        if (mLunarView.getOnLineCountChangeListener() != null) {
            mLunarView.getOnLineCountChangeListener().onLineCountChange(monthView.getLineCount());
        }
    }

    public void refreshData() {
        // Fresh maps are made rather than cleared, and pages still on screen keep their old Month
        // until notifyDataSetChanged rebuilds them. Pending day requests in mSelectedDayCache are
        // kept.
        mMonthCache = new SparseArrayCompat<>();
        mViewCache = new HashMap<>();
    }

    public HashMap<Integer, MonthItemView> getViewCache() {
        return mViewCache;
    }
}
