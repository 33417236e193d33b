/*
 * Supplies a view pager with 1000 month pages: the middle page, 500, is the current month, and
 * each step away moves one month back or forward. getItem builds a MonthCalendarItemFragment for
 * the shifted month and gives it the stored date listener and parent value. setPrimaryItem records
 * which fragment is on screen, and callers read it through getCurrentFragment.
 */
package com.norrolin.lichviet.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.fragment.MonthCalendarItemFragment;

import java.util.Calendar;

/**
 *
 * Pager adapter with one {@link MonthCalendarItemFragment} per month, centered on the current month.
 *
 */
public class MonthChooserFragmentAdapter extends FragmentPagerAdapter {

    private static final String TAG = MonthChooserFragmentAdapter.class.getSimpleName();

    /**
     * Position FRAGMENT_COUNT / 2 maps to the current month, which leaves 500 pages before it and
     * 499 after.
     */
    public static final int FRAGMENT_COUNT = 1000;

    private OnDateSelectedListener onDateSelectedListener;
    private Fragment currentFragment;
    private int parent;

    public MonthChooserFragmentAdapter(FragmentManager fm, int parent) {
        super(fm);
        onDateSelectedListener = null;
        this.parent = parent;
    }

    /**
     * getItem copies this value into each fragment it creates, so the listener must be set before
     * pages are built if they are to receive it.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // The offset is position minus 500 months from now, and Calendar rolls the year. For
        // example, from a month-1 current month, position 499 gives month 12 of the previous year.
        // Calendar.MONTH is zero-based, hence the + 1.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MONTH, position - (FRAGMENT_COUNT / 2));
        MonthCalendarItemFragment monthCalendarFragment =
                MonthCalendarItemFragment.newInstance(today.get(Calendar.MONTH) + 1,
                        today.get(Calendar.YEAR), parent);
        monthCalendarFragment.setSelectedListener(onDateSelectedListener);
        // Keeps the first fragment this adapter builds until the pager reports its primary page.
        if (currentFragment == null) {
            currentFragment = monthCalendarFragment;
        }

        return monthCalendarFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The first-built fragment is replaced by the page the pager reports as primary.
        currentFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }
}
