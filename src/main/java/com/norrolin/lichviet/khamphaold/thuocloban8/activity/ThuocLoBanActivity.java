package com.norrolin.lichviet.khamphaold.thuocloban8.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.khamphaold.thuocloban8.fragment.Thuoc38Fragment;
import com.norrolin.lichviet.khamphaold.thuocloban8.fragment.Thuoc42Fragment;
import com.norrolin.lichviet.khamphaold.thuocloban8.fragment.Thuoc52Fragment;
import com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils;
import com.minotro.lichvietnam.R;

/**
 * The Lỗ Ban ruler ("Thước Lỗ Ban"): one tab per ruler (52.2, 42.9 and 38.8 cm). Switching tabs
 * raises onPageSelected, which the ruler views clear after moving back to their start.
 */
public class ThuocLoBanActivity extends BaseActivity {

    /** Set when the user switches rulers; the ruler being measured resets its position and clears it. */
    public static boolean onPageSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ruler views read these sizes when they are built.
        Utils.getScreenDisplayInfo(this);
        setContentView(R.layout.activity_thuoc_lo_ban);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String[] titles = getResources().getStringArray(R.array.thuoc_lo_ban_titles);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Thuoc52Fragment();
                    case 1:
                        return new Thuoc42Fragment();
                    default:
                        return new Thuoc38Fragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ThuocLoBanActivity.onPageSelected = true;
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
