/*
 * Supplies the fragments for a pager that shows a first page, one detail page per event, then an
 * end page. Positions map as follows: 0 is the first page, which gets currentDate; 1 through the
 * event count are detail pages; and the position after the last event is the end page. The first
 * and end fragments are created once and reused, while detail fragments are built anew on each
 * getItem call.
 */
package com.norrolin.lichviet.todayinhistory.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.countupdown.slidinguppanel.SlidingUpPanelLayout;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.todayinhistory.fragment.DetailEventTodayInHistory;
import com.norrolin.lichviet.todayinhistory.fragment.EndPageTodayInHistory;
import com.norrolin.lichviet.todayinhistory.fragment.FirstPageTodayInHistory;
import com.norrolin.lichviet.view.MyViewPager;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;

public class DetailTodayInHistoryAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private Context mContext;

    private ArrayList<EventModel> eventModels;

    private ImageView imgClose;
    private UnderlinePageIndicator indicator;
    private MyViewPager myViewPager;
    private SlidingUpPanelLayout slidingUpPanelLayout;

    private int[] currentDate;

    public DetailTodayInHistoryAdapter(FragmentManager fm) {
        super(fm);
    }

    public DetailTodayInHistoryAdapter(FragmentManager fm, Context context, ArrayList<EventModel> eventModels, ImageView imgClose, UnderlinePageIndicator indicator, MyViewPager myViewPager, int[] currentDate) {
        super(fm);
        this.fragmentManager = fm;
        this.mContext = context;
        this.eventModels = eventModels;
        this.imgClose = imgClose;
        this.indicator = indicator;
        this.myViewPager = myViewPager;
        this.currentDate = currentDate;
    }

    /**
     * Lazily filled by getItem, so repeated requests for position 0 or the last position return
     * the same fragment instance.
     */
    private FirstPageTodayInHistory firstPageTodayInHistory;
    private EndPageTodayInHistory endPageTodayInHistory;

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {

            if (firstPageTodayInHistory == null) {
                firstPageTodayInHistory = new FirstPageTodayInHistory().newInstance();
                firstPageTodayInHistory.setDelegate(currentDate);
            }
            return firstPageTodayInHistory;

        } else if (position <= eventModels.size()) {

            // Positions are offset by one because page 0 is the first page; with 3 events,
            // positions 1, 2 and 3 read eventModels indices 0, 1 and 2.
            DetailEventTodayInHistory fragment = new DetailEventTodayInHistory().newInstance();
            fragment.setDelegate(indicator, myViewPager, slidingUpPanelLayout);
            fragment.setData(eventModels.get(position - 1), imgClose);
            return fragment;

        } else if (position == eventModels.size() + 1) {

            if (endPageTodayInHistory == null){
                endPageTodayInHistory = new EndPageTodayInHistory().newInstance();
            }
            return endPageTodayInHistory;

        } else return null;

    }

    @Override
    public int getCount() {
        // The two extra pages bracket the events; for example, 3 events give 5 pages, with
        // position 4 being the end page.
        return eventModels.size() + 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports an empty title.
        return "";
    }
}
