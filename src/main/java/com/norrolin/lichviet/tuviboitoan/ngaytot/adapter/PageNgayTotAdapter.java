/*
 * Gives a ViewPager one DetailNgayTotFragment per ItemNgayDepModel, each receiving its own item
 * plus the indexCurrentLoaiNgayDep value shared by all pages. getItem builds a fresh fragment each
 * time the pager asks for a page, so a page only sees data set before it was created.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayDepModel;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.DetailNgayTotFragment;

import java.util.ArrayList;

public class PageNgayTotAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private Context mContext;
    /**
     * Starts empty so getCount is zero before setData.
     */
    private ArrayList<ItemNgayDepModel> itemNgayDepObjects = new ArrayList<>();

    private int indexCurrentLoaiNgayDep;

    /**
     * Leaves fragmentManager and mContext null.
     */
    public PageNgayTotAdapter(FragmentManager fm) {
        super(fm);

    }

    public PageNgayTotAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragmentManager = fm;
        mContext = context;
    }


    /**
     * Replaces the list by reference; the pager only picks up the change after
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<ItemNgayDepModel> itemNgayDepObjects, int indexCurrentLoaiNgayDep) {
        this.itemNgayDepObjects = itemNgayDepObjects;
        this.indexCurrentLoaiNgayDep = indexCurrentLoaiNgayDep;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment detailNgayDepFragment = new DetailNgayTotFragment();

        detailNgayDepFragment = DetailNgayTotFragment.newInstance();
        ((DetailNgayTotFragment) detailNgayDepFragment).setData(itemNgayDepObjects.get(position), indexCurrentLoaiNgayDep);
        return detailNgayDepFragment;
    }

    @Override
    public int getCount() {
        return itemNgayDepObjects.size();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }

}
