package com.norrolin.lichviet.todayinhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.minotro.lichvietnam.R;

import java.util.Calendar;

/**
 * Cover page of "today in history": the day and month the events happened on, and a hint to
 * swipe on.
 */
public class FirstPageTodayInHistory extends Fragment {

    /** {year, month, day} of the day shown; {-1, -1, -1} when the caller passed none. */
    private int[] currentDate;

    public static FirstPageTodayInHistory newInstance() {
        return new FirstPageTodayInHistory();
    }

    public void setDelegate(int[] currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_page_today_in_history, container, false);
        TextView tvDate = view.findViewById(R.id.tv_date);
        if (currentDate != null && currentDate.length >= 3) {
            // no date passed ({-1, -1, -1}): the events shown are today's
            if (currentDate[0] < 0) {
                Calendar today = Calendar.getInstance();
                currentDate = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE)};
            }
            tvDate.setText(getString(R.string.today_in_history_date, currentDate[2], currentDate[1]));
        }
        return view;
    }
}
