/*
 * Builds each guide page on demand from one position index into three parallel sources: the IMAGES
 * drawables and the guide_titles and guide_descriptions string arrays. Each page fragment gets its
 * three values before the pager shows it.
 */
package com.norrolin.lichviet.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.fragment.FirstUsingPagerFragment;
import com.minotro.lichvietnam.R;

/**
 * The user guide: one page per part of the app (picture, title, explanation), swiped through
 * and closed with the close button.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Its length sets the page count, so guide_titles and guide_descriptions need at least as many
     * entries, or getItem fails with an index out of range.
     */
    private static final int[] IMAGES = {R.drawable.guide_home, R.drawable.guide_daily,
            R.drawable.guide_event, R.drawable.guide_discover};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        final String[] titles = getResources().getStringArray(R.array.guide_titles);
        final String[] descriptions = getResources().getStringArray(R.array.guide_descriptions);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // A fresh page for each call, filled from the same position. For example, position
                // 2 gets guide_event with the third title and the third description.
                FirstUsingPagerFragment page = new FirstUsingPagerFragment();
                page.initData(IMAGES[position], titles[position], descriptions[position]);
                return page;
            }

            @Override
            public int getCount() {
                return IMAGES.length;
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
