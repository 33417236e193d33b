/*
 * Inflates the home card layout and has ButterKnife fill the three view fields from it.
 */
package com.norrolin.lichviet.todayinhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.view.HomeQuotationLayout;
import com.minotro.lichvietnam.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Home card of "today in history" (picture and text), bound by its ButterKnife binding.
 */
public class HomeTodayInHistoryFragment extends Fragment {

    /**
     * Typed as HomeQuotationLayout, so the view with id_mainview in the layout must be of that
     * class.
     */
    @BindView(R.id.id_mainview)
    HomeQuotationLayout mainView;
    @BindView(R.id.img_background)
    ImageView imageView;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_today_in_history, container, false);
        // This must come after inflate, because the ids are looked up inside view; a missing id
        // makes bind throw.
        ButterKnife.bind(this, view);
        return view;
    }
}
