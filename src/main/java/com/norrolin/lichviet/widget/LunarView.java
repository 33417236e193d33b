/*
 * Builds a month calendar on ViewPager, one MonthItemView page per month from MonthPagerAdapter,
 * and opens it on today's month. The pages call back into selectDate, showPrevMonth and
 * showNextMonth and read the display and click flags held here, while selectDate(int[]) and the
 * page-change listener push day selections down through adapter.setSelectedDay. Changing a display
 * flag redraws the pages already built, and refreshData followed by refreshView rebuilds them from
 * new data.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.model.ItemDayModel;

import java.util.Calendar;

/**
 * The month calendar of the day detail and the events tab: a pager of MonthItemView pages. A
 * chosen day is reported with the code 222 (the caller then moves its week strip). With
 * auto-select on, turning to another month selects its today or 1st and reports it.
 */
public class LunarView extends ViewPager {
    private MonthPagerAdapter adapter;
    private OnDateSelectedListener onDateSelectedListener;
    private MonthItemView.OnLineCountChangeListener onLineCountChangeListener;
    private MonthItemView.OnLineChooseListener onLineChooseListener;
    private MonthItemView.OnChangeOrientationListener onChangeOrientationListener;
    private boolean isDisplayHoangdao = true;
    private boolean isShowFullMoon = true;
    private boolean isShowSpecialEvents = true;
    /**
     * This one flag decides both whether a page change selects a day and whether the pages report
     * that selection through getShouldPickOnMonthChange.
     */
    private boolean isAutoSelect = true;
    /**
     * MonthItemView reads this on touch up, so false turns off day taps but not swipes.
     */
    private boolean isAbleClick = true;
    private int parent;

    public LunarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new MonthPagerAdapter(context, this);
        setAdapter(adapter);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and the adapter counts from 1: March 2024 gives MONTH 2, so
        // month 3 and index (2024 - 1900) * 12 + 2 = 1490.
        setCurrentItem(adapter.getIndexOfMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            // This is read when the listener is created, after setCurrentItem, so the first swipe
            // is compared with the opening page.
            private int lastPosition = getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                if (onChangeOrientationListener != null) {
                    // A higher index means the next month, which sends 0; a lower index sends 1.
                    onChangeOrientationListener.onChangeOrientation(position > lastPosition ? 0 : 1);
                }
                lastPosition = position;
                if (isAutoSelect) {
                    // Day 0 asks for today or the 1st, and if the page is not built yet the
                    // adapter keeps the request until it is.
                    adapter.setSelectedDay(position, 0);
                }
            }
        });
    }

    /** Six rows of width / 7 from the first layout pass on, as its hosts size it (and read it). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: a width of 700 gives an exact height of 600, which
        // is six rows of 100.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 6 / 7, MeasureSpec.EXACTLY));
    }

    @Override
    public MonthPagerAdapter getAdapter() {
        return adapter;
    }

    /** Shows the month of a {year, month, day} date and selects the day. */
    public void selectDate(int[] date) {
        int position = adapter.getIndexOfMonth(date[0], date[1]);
        // Only switches the page when the date lies in another month, and it jumps there without
        // animation.
        if (position != getCurrentItem()) {
            setCurrentItem(position, false);
        }
        // Runs even when the page has not changed, so the day is selected on the page already
        // shown too.
        adapter.setSelectedDay(position, date[2]);
    }

    /** A day chosen on a page. */
    public void selectDate(ItemDayModel model) {
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(222, model.getSolarYear(), model.getSolarMonth(), model.getSolarDate());
        }
    }

    public void showPrevMonth(int day) {
        setCurrentItem(getCurrentItem() - 1, true);
        adapter.setSelectedDay(getCurrentItem(), day);
    }

    public void showNextMonth(int day) {
        setCurrentItem(getCurrentItem() + 1, true);
        adapter.setSelectedDay(getCurrentItem(), day);
    }

    public void refreshData() {
        // Only replaces the adapter's caches; the pages on screen are rebuilt when refreshView
        // calls notifyDataSetChanged, so the two calls go in that order.
        adapter.refreshData();
    }

    public void refreshView() {
        // The adapter's getItemPosition returns POSITION_NONE, so this call destroys and rebuilds
        // every page.
        adapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public MonthItemView.OnLineCountChangeListener getOnLineCountChangeListener() {
        return onLineCountChangeListener;
    }

    public void setOnLineCountChangeListener(MonthItemView.OnLineCountChangeListener listener) {
        onLineCountChangeListener = listener;
    }

    public MonthItemView.OnLineChooseListener getOnLineChooseListener() {
        return onLineChooseListener;
    }

    public void setOnLineChooseListener(MonthItemView.OnLineChooseListener listener) {
        onLineChooseListener = listener;
    }

    public void setonChangeOrientationListener(MonthItemView.OnChangeOrientationListener listener) {
        onChangeOrientationListener = listener;
    }

    public boolean getShouldPickOnMonthChange() {
        return isAutoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        isAutoSelect = autoSelect;
    }

    public boolean isAbleClick() {
        return isAbleClick;
    }

    public void setAbleClick(boolean ableClick) {
        isAbleClick = ableClick;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public boolean isDisplayHoangdao() {
        return isDisplayHoangdao;
    }

    public void setDisplayHoangdao(boolean displayHoangdao) {
        isDisplayHoangdao = displayHoangdao;
        // Redraws at once the pages that are built, since each page reads the flag while drawing.
        invalidateMonths();
    }

    public boolean isShowFullMoon() {
        return isShowFullMoon;
    }

    public void setShowFullMoon(boolean showFullMoon) {
        isShowFullMoon = showFullMoon;
        invalidateMonths();
    }

    public boolean isShowSpecialEvents() {
        return isShowSpecialEvents;
    }

    public void setShowSpecialEvents(boolean showSpecialEvents) {
        isShowSpecialEvents = showSpecialEvents;
        invalidateMonths();
    }

    private void invalidateMonths() {
        // Only pages held in the view cache are reached; pages built later read the new flag when
        // they first draw.
        for (MonthItemView view : adapter.getViewCache().values()) {
            view.invalidate();
        }
    }
}
