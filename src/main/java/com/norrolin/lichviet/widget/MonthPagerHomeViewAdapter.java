/*
 * Backs a month-by-month pager for the home calendar, with one page per month from January 1900 to
 * December 2100. Positions map to months arithmetically, and the months built so far are kept in a
 * cache. Pages are built on demand, and the live ones are remembered by position. A day selection
 * requested for a page that is not on screen yet is kept and applied when that page is built. A
 * selection on a live page is applied after a short delay, and only if the pager is still showing
 * that page.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.Month;

import java.util.Calendar;
import java.util.HashMap;

public class MonthPagerHomeViewAdapter extends PagerAdapter {

    private static final String TAG = MonthPagerAdapter.class.getSimpleName();

    private int minYear, maxYear, minMonth, maxMonth;
    private int mTotalCount;

    /**
     * Pending day selections keyed by pager position, each consumed once by the page's
     * construction.
     */
    private SparseIntArray mSelectedDayCache;
    /**
     * Month objects keyed by position; `getItem` fills it lazily.
     */
    private SparseArrayCompat<Month> mMonthCache;
    /**
     * Only pages currently attached to the container; `setSelectedDay` uses it to tell a live page
     * from one that must be deferred.
     */
    private HashMap<Integer, MonthItemHomeView> mViewCache;

    private Context mContext;
    private LunarHomeView mLunarView;
    private AttributeSet attributeSet;

    /**
     * Read only in `instantiateItem`, so changing it affects pages built afterwards and not pages
     * already attached.
     */
    private boolean isDisableViewSelected = false;

    protected MonthPagerHomeViewAdapter(Context context, LunarHomeView lunarView, AttributeSet attributeSet) {
        this.mSelectedDayCache = new SparseIntArray();
        this.mMonthCache = new SparseArrayCompat<>();
        this.mViewCache = new HashMap<>();
        this.mContext = context;
        this.mLunarView = lunarView;
        this.attributeSet = attributeSet;
        this.minMonth = 1;
        this.minYear = 1900;
        this.maxMonth = 12;
        this.maxYear = 2100;
        calculateRange();
    }

    public void setDisableViewSelected(boolean disableViewSelected) {
        isDisableViewSelected = disableViewSelected;
    }

    @Override
    public int getCount() {
        return mTotalCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthItemHomeView monthView = new MonthItemHomeView(mContext, getItem(position), mLunarView, attributeSet);
        // Check display hoang dao
        monthView.setDisplayHoangdao(mLunarView.isDisplayHoangdao());
        monthView.setDisableViewSelected(isDisableViewSelected);
        // -1 is the "nothing pending" sentinel, so a stored selection of -1 is treated as absent.
        // The entry is removed after use so that a page rebuilt later does not reselect the day.
        int scrollToday = mSelectedDayCache.get(position, -1);
        if (scrollToday != -1) {
            monthView.setSelectedDay(scrollToday);
            mSelectedDayCache.removeAt(mSelectedDayCache.indexOfKey(position));
        }
        container.addView(monthView);
        mViewCache.put(position, monthView);
        return monthView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((MonthItemHomeView) object);
        // Once a page is dropped here, later `setSelectedDay` calls for its position go to the
        // pending cache instead.
        mViewCache.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning `POSITION_NONE` makes `notifyDataSetChanged` destroy and rebuild every
        // attached page rather than reuse it.
        return POSITION_NONE;
    }

    private Month getItem(int position) {
        Month month = mMonthCache.get(position);
        if (month != null) {
            return month;
        }
        // With `minMonth` at 1, position 1505 gives yearOffset 125 and monthOffset 5, so year 2025
        // and month 6, which is June.
        int yearOffset = position / 12;
        int monthOffset = position % 12;
        int year = this.minYear + yearOffset;
        int monthParse = this.minMonth + monthOffset;
        if (monthParse > 12) {
            year++;
            monthParse -= 12;
        }
        month = new Month(year, monthParse, 1);
        mMonthCache.put(position, month);
        return month;
    }

    private void calculateRange() {
        int totalYears = this.maxYear - this.minYear;
        // With the fixed bounds this is 200 × 12 + 12 − 1 + 1 = 2412 pages.
        int monthCount = totalYears * 12 + maxMonth - minMonth + 1;
        this.mTotalCount = monthCount;
    }

    protected int getIndexOfCurrentMonth() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        return getIndexOfMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
    }

    protected int getIndexOfMonth(int year, int month) {
        // The month is zero-based, as `Calendar.MONTH` supplies it, which lines up with `getItem`
        // adding 1. For June 2025, `Calendar.MONTH` is 5, giving 125 × 12 + 5 = 1505, which
        // `getItem` maps back to June.
        return (year - minYear) * 12 + month;
    }

    protected void setSelectedDay(final int pagerPosition, final int selectedDay) {
        final MonthItemHomeView monthView = mViewCache.get(pagerPosition);

        if (monthView == null) {
            mSelectedDayCache.put(pagerPosition, selectedDay);
            return;
        }

        // The 300 ms single-shot delay applies the selection later. The page check in `onFinish`
        // drops it if the user has swiped to another page in the meantime.
        CountDownTimer countDownTimer = new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Check correct position
                if (mLunarView.getCurrentItem() == pagerPosition) {
                    monthView.setSelectedDay(selectedDay);
                }
            }
        };
        countDownTimer.start();

        // This is reported right away with the page's current line count, before the delayed
        // selection has run.
        int lineCount = monthView.getLineCount();
        if (mLunarView.getOnLineCountChangeListener() != null)
            mLunarView.getOnLineCountChangeListener().onLineCountChange(lineCount);

    }

    protected void resetSelectedDay(final int pagerPosition) {
        if (MainActivity.getInstance() == null || MainActivity.getInstance().getBottomBar() == null)
            return;
        // Clears the selection by passing day 0. Tab positions 0 and 1 always do this, while
        // position 2 does it only while its scroll layout is in the MONTH state.
        if (MainActivity.getInstance().getCurrentPosition() == 2) {
            if (MainActivity.getInstance().getEventFragment() == null || MainActivity.getInstance().getEventFragment().getScrollLayout() == null)
                return;
            if (MainActivity.getInstance().getEventFragment().getScrollLayout().getCurrentState() == Constant.State.MONTH) {
                setSelectedDay(pagerPosition, 0);
            }
        } else if (MainActivity.getInstance().getCurrentPosition() == 0) {
            setSelectedDay(pagerPosition, 0);
        } else if (MainActivity.getInstance().getCurrentPosition() == 1) {
            setSelectedDay(pagerPosition, 0);
        }
    }


    /**
     * Attached pages stay on screen but leave the view cache, so selections for them are deferred
     * until they are rebuilt. Pending selections are kept.
     */
    public void refreshData() {
        mMonthCache.clear();
        mMonthCache = new SparseArrayCompat<>();
        mViewCache.clear();
        mViewCache = new HashMap<>();
    }

    /**
     * Returns the live cache, not a copy, so changes made by callers affect `getItem`.
     */
    public SparseArrayCompat<Month> getMonthCache() {
        return mMonthCache;
    }

    public void setMonthCache(SparseArrayCompat<Month> mMonthCache) {
        this.mMonthCache = mMonthCache;
    }

    public HashMap<Integer, MonthItemHomeView> getViewCache() {
        return mViewCache;
    }
}
