/*
 * Builds one ViewPager page per entry of listCHDObj. Each page is an ItemHoroscopFragment view
 * filled with that entry and with the reading in data whose id matches it. Pages are built when
 * the pager asks for them and dropped when it destroys them. mViewCache mirrors the live pages by
 * position, so callers can reach a page already on show.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.norrolin.lichviet.fragment.ItemHoroscopFragment;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.HoroscopModel;

import java.util.ArrayList;

/**
 * One page per zodiac sign, titled with the sign's name, showing the day's reading of the sign
 * with the same id from data. Built pages are kept by position.
 */
public class AdapterCungHoangDao extends PagerAdapter {

    private final Context context;
    private final ArrayList<CHDObject> listCHDObj;
    private final GetListHoroscopsResult data;
    /**
     * Holds only the pages now in the container: added in instantiateItem, removed in destroyItem.
     */
    private final SparseArray<View> mViewCache = new SparseArray<>();

    public AdapterCungHoangDao(Context context, ArrayList<CHDObject> listCHDObj, GetListHoroscopsResult data) {
        this.context = context;
        this.listCHDObj = listCHDObj;
        this.data = data;
    }

    /**
     * Returns the cache itself rather than a copy, so callers see later adds and removes.
     */
    public SparseArray<View> getmViewCache() {
        return mViewCache;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CHDObject chdObject = listCHDObj.get(position);
        // Stays null when data or its list is null or no reading has the entry's id, and null is
        // then what the page receives.
        HoroscopModel reading = null;
        if (data != null && data.getData() != null) {
            // A linear search where the first match wins. With readings for ids 1 to 12 and a sign
            // whose id is 5, the loop stops at the reading with id 5.
            for (HoroscopModel model : data.getData()) {
                if (model.getId() == chdObject.getId()) {
                    reading = model;
                    break;
                }
            }
        }
        // The page is a view built with a context and added straight to the container, not through
        // a fragment manager.
        ItemHoroscopFragment page = new ItemHoroscopFragment(context);
        page.setData(reading, chdObject);
        page.init();
        container.addView(page);
        mViewCache.put(position, page);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViewCache.remove(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a crash.
        return listCHDObj != null ? listCHDObj.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listCHDObj.get(position).getTitle();
    }
}
