package com.norrolin.lichviet.todayinhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.minotro.lichvietnam.R;

/**
 * Last page of "today in history": the events of the day have all been shown.
 */
public class EndPageTodayInHistory extends Fragment {

    public static EndPageTodayInHistory newInstance() {
        return new EndPageTodayInHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_end_page_today_in_history, container, false);
    }
}
