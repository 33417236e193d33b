package com.norrolin.lichviet.khamphaold.tinhngay.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrolin.lichviet.khamphaold.tinhngay.layout.FragmentDemNgay;
import com.norrolin.lichviet.khamphaold.tinhngay.layout.FragmentDoiNgay;
import com.norrolin.lichviet.khamphaold.tinhngay.layout.FragmentTimNgay;
import com.minotro.lichvietnam.R;

/**
 * Three fixed tabs. getItem, getPageTitle and getCount must agree on the order DoiNgay, DemNgay,
 * TimNgay.
 */
public class AdapterViewpagerTinhNgay extends FragmentPagerAdapter {
    /**
     * Per instance: titles use the context given to this adapter.
     */
    private final Context mContext;
    private final int NUMB_PAGE = 3;

    public AdapterViewpagerTinhNgay(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position The position of the requested page
     */
    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions fall back to FragmentDoiNgay instead of null.
        Fragment fragment = new FragmentDoiNgay();
        switch (position) {
            case 0:
                fragment = new FragmentDoiNgay();
                break;
            case 1:
                fragment = new FragmentDemNgay();
                break;
            case 2:
                fragment = new FragmentTimNgay();
                break;
            default:
        }

        return fragment;
    }

    /**
     * This method may be called by the ViewPager to obtain a title string
     * to describe the specified page. Unknown positions get an empty title.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = mContext.getResources().getString(R.string.tinhngay_doingay);
                break;
            case 1:
                title = mContext.getResources().getString(R.string.tinhngay_demngay);
                break;
            case 2:
                title = mContext.getResources().getString(R.string.tinhngay_timngay);
                break;
            default:
        }

        return title;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // This must equal the number of positions handled in getItem and getPageTitle.
        return NUMB_PAGE;
    }

}
