/*
 * Builds the chart tab as a swipeable pager with one BioRhythmItemFragment per stored person, each
 * titled by name in a tab strip. The person list is a local copy loaded from User.getListUser when
 * the view is created, and update appends only to that copy. While the list is empty, an
 * empty-state label replaces the pager. Tapping that label asks the parent activity to open the
 * add-person dialog, which does nothing unless setActivityParent was called first.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * Chart tab: one page per person followed (a tab with their name), each a BioRhythmItemFragment
 * on today's date.
 */
public class BioRhythmFragment extends Fragment {

    private BioRhythmActivity activityParent;
    private final ArrayList<User> users = new ArrayList<>();
    private ViewPager viewPager;
    private View tvEmpty;
    private View rootView;

    public void setActivityParent(BioRhythmActivity activityParent) {
        this.activityParent = activityParent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_biorhythm, container, false);
        viewPager = rootView.findViewById(R.id.view_pager);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityParent != null) {
                    activityParent.showDialogAddUser();
                }
            }
        });
        // onCreateView can run again when the fragment's view is rebuilt, so clearing first keeps
        // people from being listed twice.
        users.clear();
        users.addAll(User.getListUser());
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                BioRhythmItemFragment fragment = new BioRhythmItemFragment();
                fragment.setDataUser(users.get(position));
                return fragment;
            }

            @Override
            public int getCount() {
                return users.size();
            }

            // Answering POSITION_NONE for every page makes the pager drop and rebuild all pages on
            // notifyDataSetChanged, so each page stays matched to its position in users after
            // update.
            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return users.get(position).getName();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // a page come to rest draws its chart once laid out, as the index dialog's pages do
                if (positionOffset == 0) {
                    // instantiateItem returns the fragment the adapter already holds for that
                    // position, so the graph drawn is the one on screen, not a fresh copy.
                    final BioRhythmItemFragment page = (BioRhythmItemFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
                    // onPageScrolled reports a zero offset each time the pager settles, so
                    // initGraph can run more than once for the same page.
                    viewPager.postDelayed(page::initGraph, 150);
                }
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        updateEmpty();
        return rootView;
    }

    /** Adds a page for user and shows it. */
    public void update(User user) {
        users.add(user);
        viewPager.getAdapter().notifyDataSetChanged();
        // The new person is last, at index size - 1. With two people, adding a third selects page
        // 2.
        viewPager.setCurrentItem(users.size() - 1);
        updateEmpty();
    }

    public BioRhythmItemFragment getCurrentItemFragment() {
        // Like the scroll listener, this reuses the fragment already attached at the current
        // position.
        return (BioRhythmItemFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    /** A picture of the chart tab as shown. */
    public Bitmap createBitmap() {
        // The picture is taken from rootView, so it includes the tab strip as well as the chart
        // page.
        return CommonUtils.createBitmap(rootView);
    }

    private void updateEmpty() {
        tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
