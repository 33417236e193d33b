/*
 * Lets the user pick a start date and an end date from a vertically paged month calendar.
 * `initView` seeds the shared `selectedDay` with today, shows it in both date fields and opens the
 * pager on page 500. The two date fields act as a toggle that decides which field `onDateSelected`
 * writes into. When a date is tapped in a month page, the adapter calls `onDateSelected`, which
 * updates `selectedDay` and rewrites the active field. On page changes, the newly shown page is
 * reset with `selectedDay`. Dismissing the dialog clears the static selection.
 */
package com.norrolin.lichviet.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.adapter.MonthChooserFragmentAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.fragment.MonthCalendarItemFragment;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.view.VerticalViewPager;
import com.minotro.lichvietnam.R;

import java.util.Calendar;

public class ChooseDateDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnDismissListener, OnDateSelectedListener {

    /**
     * Static, so it is shared by every instance and readable from outside the dialog. It holds
     * year, 1-based month and day in that order. It is null after a dismiss, until `initView` runs
     * again.
     */
    public static int[] selectedDay;

    MonthChooserFragmentAdapter adapterMonthFragment;
    VerticalViewPager viewPager;

    private TextView tvDateStart, tvDateEnd;
    /**
     * 1 means the start field is active and 2 means the end field is active. `onDateSelected`
     * writes to the end field for any value other than 1.
     */
    private int dateChoosing = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_date, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        Calendar calendar = Calendar.getInstance();
        selectedDay = new int[3];
        selectedDay[0] = calendar.get(Calendar.YEAR);
        // `Calendar.MONTH` is 0-based, so one is added to store the month the way it is shown;
        // `onDateSelected` subtracts it back.
        selectedDay[1] = calendar.get(Calendar.MONTH) + 1;
        selectedDay[2] = calendar.get(Calendar.DAY_OF_MONTH);

        tvDateStart = view.findViewById(R.id.tv_date_start);
        tvDateEnd = view.findViewById(R.id.tv_date_end);

        dateChoosing = 1;

        tvDateStart.setSelected(true);
        tvDateStart.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
        tvDateStart.setTextColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
        tvDateEnd.setSelected(false);
        tvDateEnd.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        tvDateEnd.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        // Day and month are zero-padded to two digits and the year is right-aligned in four
        // characters. For example, day 5 and month 3 give "05/03/" followed by the year.
        String date = TimeUtils.getWeekdayCompact(calendar.get(Calendar.DAY_OF_WEEK)) + ", " + String.format("%02d/%02d/%4d", selectedDay[2], selectedDay[1], selectedDay[0]);
        tvDateStart.setText(date);
        tvDateEnd.setText(date);

        viewPager = view.findViewById(R.id.view_pager);
        adapterMonthFragment = new MonthChooserFragmentAdapter(getChildFragmentManager(), 777);
        adapterMonthFragment.setOnDateSelectedListener(this);
        viewPager.setAdapter(adapterMonthFragment);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Calendar currentCal = Calendar.getInstance();
                currentCal.add(Calendar.MONTH, (position - 500));
                // Tag the pager adapter gives the page fragment at this position
                Fragment currentFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);

                // The page fragment may not be attached yet, and then it is not reset. The cast
                // assumes every page is a MonthCalendarItemFragment.
                if (currentFragment != null) {
                    ((MonthCalendarItemFragment) currentFragment).resetLayout(selectedDay);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 500 is the page that `onPageSelected` treats as zero months away from today, and
        // `btn_today` jumps back to it.
        viewPager.setCurrentItem(500);

        view.findViewById(R.id.btn_today).setOnClickListener(this);
        view.findViewById(R.id.btn_choose).setOnClickListener(this);
        tvDateStart.setOnClickListener(this);
        tvDateEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_start:
                // Skips restyling when the field is already active. Switching fields does not
                // change `selectedDay`; it only decides where the next picked date is written.
                if (!tvDateStart.isSelected()) {
                    dateChoosing = 1;

                    tvDateStart.setSelected(true);
                    tvDateStart.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                    tvDateStart.setTextColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
                    tvDateEnd.setSelected(false);
                    tvDateEnd.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    tvDateEnd.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                }
                break;
            case R.id.tv_date_end:
                if (!tvDateEnd.isSelected()) {
                    dateChoosing = 2;

                    tvDateStart.setSelected(false);
                    tvDateStart.setBackgroundColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
                    tvDateStart.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    tvDateEnd.setSelected(true);
                    tvDateEnd.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                    tvDateEnd.setTextColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
                }
                break;
            case R.id.btn_today:
                // Only moves the pager back to page 500. The selected date and both text fields
                // stay as they are.
                viewPager.setCurrentItem(500);
                break;
            case R.id.btn_choose:
                // Closes the dialog with no result callback. After `onDismiss`, `selectedDay` is
                // null.
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the static selection so a later reader cannot see a date left over from this
        // dialog.
        selectedDay = null;
    }

    @Override
    public void onDateSelected(int type, int year, int month, int dayofMonth) {
        int[] currentDay = new int[]{year, month, dayofMonth};
        // A new array is stored only when the date differs. For an equal date the old array, which
        // page fragments may have received through `resetLayout`, is kept.
        if (!TimeUtils.isSameDay(currentDay, selectedDay)) {
            selectedDay = currentDay;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedDay[0]);
        // Turns the stored 1-based month back into `Calendar`'s 0-based month before the weekday
        // is read. For example, stored month 3 becomes 2.
        calendar.set(Calendar.MONTH, selectedDay[1] - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay[2]);

        String date = TimeUtils.getWeekdayCompact(calendar.get(Calendar.DAY_OF_WEEK)) + ", " + String.format("%02d/%02d/%4d", selectedDay[2], selectedDay[1], selectedDay[0]);

        // The same `selectedDay` backs both fields, so picking an end date also replaces the value
        // that a later start pick is compared against.
        if (dateChoosing == 1) {
            tvDateStart.setText(date);
        } else {
            tvDateEnd.setText(date);
        }
    }
}
