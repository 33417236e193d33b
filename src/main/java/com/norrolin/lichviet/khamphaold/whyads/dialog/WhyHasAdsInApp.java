package com.norrolin.lichviet.khamphaold.whyads.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.whyads.adapter.AdapterViewPagerWhyAds;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

/**
 * "Why are there ads?": four pages explaining the ads, the last with an "I agree" button. Opening
 * it marks the explanation as seen, so the Discover top card for it goes away.
 */
public class WhyHasAdsInApp extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_why_ads, container, false);
        ViewPager viewPager = view.findViewById(R.id.view_pager_why_ads);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setAdapter(new AdapterViewPagerWhyAds(getChildFragmentManager()));
        Global.isOpenWhyAds = true;
        if (getActivity() != null) {
            Utils.getSharedPreferences(getActivity()).edit().putBoolean("IS_OPEN_WHY_ADS", true).apply();
        }
        return view;
    }
}
