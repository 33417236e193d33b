/*
 * Feeds a pager one TimeFrament per DemNgayData entry. Each fragment is created lazily on first
 * request and kept in listFrament, so later requests for the same position return the same
 * instance.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Fragment.TimeFrament;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;

import java.util.ArrayList;

public class TimePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<DemNgayData> list;
    public TimeFrament[] listFrament;

    public TimePagerAdapter(FragmentManager fm, Context context, ArrayList<DemNgayData> list) {
        super(fm);
        this.context = context;
        this.list = list;

        // The cache array's length is fixed at the list size when the adapter is built, and
        // getItem indexes it directly by position.
        listFrament = new TimeFrament[list.size()];
        for (int i = 0; i < list.size(); i++)
            listFrament[i] = null;
    }

    @Override
    public Fragment getItem(int i) {
        // newInstance runs at most once per position while this adapter lives; after that the
        // cached fragment is returned.
        if (listFrament[i] == null)
            listFrament[i] = TimeFrament.newInstance(context, list.get(i));
        return listFrament[i];
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
