/*
 * Pages quote categories, with one DanhNgonFragment per category, and supplies the tab titles and
 * custom tab views. getItem creates fragments on demand and caches them by position, and each call
 * passes the latest banner height and visibility into the returned fragment. updateBannerView
 * stores new banner settings and pushes them at once only to the fragment at position 0. Other
 * fragments pick up the settings the next time getItem returns them.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.fragment.DanhNgonFragment;
import com.norrolin.lichviet.model.CategoryModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class DanhNgonCategoryAdapter extends FragmentStatePagerAdapter {

    private ArrayList<CategoryModel> listCategory;
    private boolean isShowBanner;
    private int heightBanner;

    /**
     * Maps page position to fragment. destroyItem leaves entries in place, so a page that is
     * created again gets the same fragment instance.
     */
    SparseArrayCompat<Fragment> listFragment = new SparseArrayCompat<Fragment>();

    private Context context;

    public DanhNgonCategoryAdapter(FragmentManager fm,Context mcontext,
                              ArrayList<CategoryModel> mListCategory) {
        super(fm);
        isShowBanner = false;
        listCategory = mListCategory;
        context = mcontext;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listCategory.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int i) {
        if (listFragment == null) {
            listFragment = new SparseArrayCompat<Fragment>();
        }
        // A fragment is built only on the first request for a position. The banner settings are
        // then applied to new and cached fragments alike, so a reused page never keeps old ones.
        if (listFragment.get(i) == null) {
            DanhNgonFragment danhNgonFragment = new DanhNgonFragment();
            danhNgonFragment.setCategoryModel(listCategory.get(i));
            listFragment.put(i, danhNgonFragment);
        }

        ((DanhNgonFragment)listFragment.get(i)).setupBannerView(heightBanner,isShowBanner);
        return listFragment.get(i);
    }

    @Override
    public int getCount() {
        // A null category list yields no pages instead of failing.
        if (listCategory == null)
            return 0;
        return listCategory.size();
    }

    public void updateBannerView(int height, boolean showBanner) {

        heightBanner = height;
        isShowBanner = showBanner;

        if (listFragment != null && listFragment.size() > 0 && listFragment.get(0) instanceof DanhNgonFragment) {
            ((DanhNgonFragment)listFragment.get(0)).setupBannerView(heightBanner,isShowBanner);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the layout params of the layout's root are not applied;
        // the caller attaches the view as a tab.
        View v = LayoutInflater.from(context).inflate(R.layout.item_topbar_danhngon, null);
        TextView tvTytle = (TextView) v.findViewById(R.id.tvTitle);
        tvTytle.setText(listCategory.get(position).getTitle());
        return v;
    }

}
