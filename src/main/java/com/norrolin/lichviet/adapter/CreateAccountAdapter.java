package com.norrolin.lichviet.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The steps of the e-mail sign-up, one page each, kept alive while the user goes on. */
public class CreateAccountAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> listFragment;

    public CreateAccountAdapter(FragmentManager fm, ArrayList<Fragment> listFragment) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }
}
