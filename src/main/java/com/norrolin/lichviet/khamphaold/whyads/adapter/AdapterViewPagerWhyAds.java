/*
 * Supplies the why-ads pager with one FragmentWhyAds per page, telling each fragment its index so
 * that it can pick its own content.
 */
package com.norrolin.lichviet.khamphaold.whyads.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrolin.lichviet.khamphaold.whyads.fragment.FragmentWhyAds;

public class AdapterViewPagerWhyAds extends FragmentPagerAdapter {
    /**
     * Fixed page count of 4, which matches the content cases 0 to 3 in FragmentWhyAds.
     */
    private int NUMB_PAGE = 4;

    public AdapterViewPagerWhyAds(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each requested position, and its index is handed over
        // through the setter before the fragment is created.
        FragmentWhyAds fragmentWhyAds = new FragmentWhyAds();
        fragmentWhyAds.setPosition(position);
        return fragmentWhyAds;
    }

    @Override
    public int getCount() {
        return NUMB_PAGE;
    }
}
