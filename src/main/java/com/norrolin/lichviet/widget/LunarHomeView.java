/*
 * Builds the home screen's month calendar on ViewPager, with one page per month supplied by
 * MonthPagerHomeViewAdapter and the pager opened on the adapter's current-month index. The pages
 * call back into selectDate and showPrevMonth/showNextMonth, and each page change asks the adapter
 * to reset that page's selected day.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.model.ItemDayModel;

/**
 * The home's month calendar: a pager of MonthItemHomeView pages opening on this month. A chosen
 * day is reported with the code 222; turning to another month selects its today or 1st.
 */
public class LunarHomeView extends ViewPager {
    private final MonthPagerHomeViewAdapter adapter;
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * No code in this class assigns these two listeners, so their getters return null.
     */
    private MonthItemHomeView.OnLineChooseListener onLineChooseListener;
    private MonthItemHomeView.OnLineCountChangeListener onLineCountChangeListener;
    /**
     * No setter exists, so isDisplayHoangdao always returns true here.
     */
    private boolean isDisplayHoangdao = true;

    public LunarHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new MonthPagerHomeViewAdapter(context, this, attrs);
        setAdapter(adapter);
        // false jumps straight to this month without a scroll animation.
        setCurrentItem(adapter.getIndexOfCurrentMonth(), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, including the swipes made by showPrevMonth and
                // showNextMonth.
                adapter.resetSelectedDay(position);
            }
        });
    }

    public void selectDate(ItemDayModel model) {
        if (onDateSelectedListener != null) {
            // With no listener set, the chosen day is dropped without being reported.
            onDateSelectedListener.onDateSelected(222, model.getSolarYear(), model.getSolarMonth(), model.getSolarDate());
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void showPrevMonth(int day) {
        // ViewPager updates the current item before the smooth scroll ends, and it clamps the
        // index to the page range, so getCurrentItem on the next line is already the target page.
        setCurrentItem(getCurrentItem() - 1, true);
        adapter.setSelectedDay(getCurrentItem(), day);
    }

    public void showNextMonth(int day) {
        setCurrentItem(getCurrentItem() + 1, true);
        adapter.setSelectedDay(getCurrentItem(), day);
    }

    public MonthItemHomeView.OnLineChooseListener getOnLineChooseListener() {
        return onLineChooseListener;
    }

    public MonthItemHomeView.OnLineCountChangeListener getOnLineCountChangeListener() {
        return onLineCountChangeListener;
    }

    public boolean getShouldPickOnMonthChange() {
        // Always true, so every month change selects a day on the new page.
        return true;
    }

    public boolean isDisplayHoangdao() {
        return isDisplayHoangdao;
    }
}
