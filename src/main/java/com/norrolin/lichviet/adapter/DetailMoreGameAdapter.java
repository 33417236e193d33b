/*
 * Pages through a list of Notification entries, building a fresh DetailMoreGameFragment for each
 * page and handing it that entry. setData swaps the list and tells the pager to refresh.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.fragment.DetailMoreGameFragment;
import com.norrolin.vdframework_android.notification.Notification;

import java.util.ArrayList;

/** One page per promoted app of the publisher (DetailMoreGameFragment). */
public class DetailMoreGameAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so the pager shows no pages before setData.
     */
    private ArrayList<Notification> listNotification = new ArrayList<>();

    public DetailMoreGameAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(ArrayList<Notification> listNotification) {
        this.listNotification = listNotification;
        // Makes the pager reread getCount and rebuild its pages for the new list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        DetailMoreGameFragment fragment = DetailMoreGameFragment.newInstance();
        fragment.setData(listNotification.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list from setData counts as no pages.
        return listNotification == null ? 0 : listNotification.size();
    }
}
