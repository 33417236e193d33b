package com.norrolin.lichviet.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.fragment.CompassFragment;

/**
 * The five compass faces. Each CompassFragment registers itself by position once its view exists,
 * so the compass screen can turn the face on show.
 */
public class CompassFragmentAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"Cơ bản", "24 sơn", "60 mạch", "72 long", "Thiên địa nhân"};

    public static SparseArray<CompassFragment> registeredFragments = new SparseArray<>();

    public CompassFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return CompassFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public CompassFragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
