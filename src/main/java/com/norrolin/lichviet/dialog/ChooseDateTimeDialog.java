/*
 * Lets the user pick a start and an end date-time: a month pager marks a day, a three-column
 * picker sets the hour, a five-minute step and morning or afternoon, and the two date labels
 * switch which side is being edited. setData must be called before the dialog is shown; it clones
 * the caller's calendars into working copies (calStart/calEnd) and origin copies
 * (originStart/originEnd). Day taps arrive through onDateSelected and picker changes through the
 * option listener; both rewrite the working calendars and redraw the labels with getStringFrom,
 * and moving the start drags the end along. Confirm refuses an end before the start, otherwise
 * hands a start/end pair to the delegate, picking working or origin copies by which side was
 * edited.
 */
package com.norrolin.lichviet.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.norrolin.lichviet.adapter.MonthChooserFragmentAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.fragment.MonthCalendarItemFragment;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.view.CustomLayoutDate;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ChooseDateTimeDialog extends DialogFragment implements View.OnClickListener,
        DialogInterface.OnDismissListener, OnDateSelectedListener {

    private Button btnClose;
    private Button btnConfirm;
    private TextView tvDateStart;
    private TextView tvDateEnd;

    /**
     * Which side the pager and the time picker edit; initView, the picker listener,
     * onDateSelected, resetData and the label clicks all branch on it.
     */
    private int dateChoosing = 1;
    private CustomLayoutDate layoutDate;
    private CharacterPickerView pickerTime;

    Calendar calStart;
    Calendar calEnd;

    /**
     * Copies of each side taken in setData and refreshed as the side is edited; confirm falls back
     * to them for an unedited side, and onDateSelected measures the old start-to-end gap from
     * originStart.
     */
    Calendar originStart;
    Calendar originEnd;

    private boolean isSelected = false;
    int allDay;
    int dateType;

    /**
     * Record whether the user has edited each side; they decide whether moving the start keeps the
     * current gap or resets the end to one hour later, and which calendars confirm reports.
     */
    private boolean isChangeStart = false;
    private boolean isChangeEnd = false;

    /**
     * Selected day as {year, month 1-12, day}, passed to the month fragments through resetLayout.
     * Being static it is shared by every instance of the dialog, so setData and onDismiss reset it
     * to null.
     */
    public static int[] selectedDay;
    OnDateSet delegate;
    Fragment currentFragment;

    MonthChooserFragmentAdapter adapterMonthFragment;
    ViewPager viewPager;

    private boolean isHideChooseDate = false; // Ẩn lịch

    /**
     * Clones every argument, so edits made in the dialog never touch the caller's calendars. A
     * null argument leaves the matching fields unchanged, and a null start makes onCreateView
     * dismiss the dialog at once.
     */
    public void setData(Calendar calStart, Calendar calEnd, int allDay, int dateType) {
        if (calStart != null) {
            this.calStart = (Calendar) calStart.clone();
        }
        if (calEnd != null) {
            this.calEnd = (Calendar) calEnd.clone();

        }
        this.allDay = allDay;
        this.dateType = dateType;

        if (calStart != null) {
            this.originStart = (Calendar) calStart.clone();
        }
        if (calEnd != null) {
            this.originEnd = (Calendar) calEnd.clone();
        }

        selectedDay = null;
    }

    public void setDelegate(OnDateSet delegate) {
        this.delegate = delegate;
    }

    public void setHideChooseDate(boolean hideChooseDate) {
        isHideChooseDate = hideChooseDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog recreated by the framework has no calendars or delegate, because setData was
        // not called again.
        if (calStart == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_choose_date_time, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Chọn date
     *
     * @param dateChoosing xác định ngày nào đang được chọn <br>
     *                     1: ngày bắt đầu, 2: ngày kết thúc
     */
    public void setDateChoosing(int dateChoosing) {
        this.dateChoosing = dateChoosing;
    }

    private void initView(View view) {
        tvDateStart = view.findViewById(R.id.tv_date_start);
        tvDateEnd = view.findViewById(R.id.tv_date_end);
        btnClose = view.findViewById(R.id.btn_close);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        layoutDate = view.findViewById(R.id.custom_layout_date);
        if (isHideChooseDate){
            view.findViewById(R.id.bgr_choose_date).setVisibility(View.GONE);
        }

        if (dateChoosing == 1) {
            tvDateStart.setSelected(true);
            tvDateStart.setTextColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
            tvDateEnd.setSelected(false);

            // Month is stored 1-based from Calendar's 0-based MONTH, so March (2) becomes 3; with
            // a null calendar the array stays all zeros.
            selectedDay = new int[3];
            if (calStart != null) {
                selectedDay[0] = calStart.get(Calendar.YEAR);
                selectedDay[1] = calStart.get(Calendar.MONTH) + 1;
                selectedDay[2] = calStart.get(Calendar.DATE);
            }
        } else {
            tvDateStart.setSelected(false);
            tvDateEnd.setSelected(true);
            tvDateEnd.setTextColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
            selectedDay = new int[3];

            if (calEnd != null) {
                selectedDay[0] = calEnd.get(Calendar.YEAR);
                selectedDay[1] = calEnd.get(Calendar.MONTH) + 1;
                selectedDay[2] = calEnd.get(Calendar.DATE);
            }
        }
        // With the calendar hidden, the pager, the adapter and the label and today/choose
        // listeners are never set up, so only close, confirm and the time picker respond.
        if (!isHideChooseDate){
            layoutDate.setSelectedPart(dateChoosing);
            tvDateStart.setText(getStringFrom(calStart, allDay, dateType));
            tvDateEnd.setText(getStringFrom(calEnd, allDay, dateType));
            viewPager = view.findViewById(R.id.view_pager);
            // Page 500 stands for the current month: the initial page and the today button are
            // both measured from it.
            adapterMonthFragment = new MonthChooserFragmentAdapter(getChildFragmentManager(), 666);
            adapterMonthFragment.setOnDateSelectedListener(this);
            viewPager.setAdapter(adapterMonthFragment);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    int number = i - 500;
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, number);
                    // Finds the page's fragment by its "android:switcher:<pager id>:<position>"
                    // tag; when found it is kept for resetData and redrawn to mark the current
                    // selected day.
                    Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
                    if (fragment != null) {
                        currentFragment = fragment;
                        ((MonthCalendarItemFragment) fragment).resetLayout(selectedDay);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Month distance between the edited side and the current month, added to 500 so the
            // pager opens on the month that holds the edited date.
            int month;
            if (dateChoosing == 1) {
                month = TimeUtils.getMonthDistanceBetweenTwoDate(calStart.get(Calendar.MONTH),
                        calStart.get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.YEAR));
            } else {
                month = TimeUtils.getMonthDistanceBetweenTwoDate(calEnd.get(Calendar.MONTH),
                        calEnd.get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.YEAR));
            }
            viewPager.setCurrentItem(500 + month);
            view.findViewById(R.id.btn_today).setOnClickListener(this);
            view.findViewById(R.id.btn_choose).setOnClickListener(this);
            tvDateStart.setOnClickListener(this);
            tvDateEnd.setOnClickListener(this);
        }
        btnClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        pickerTime = view.findViewById(R.id.picker_time);
        // All-day events have no time to edit, so the picker is hidden and the calendars' times
        // are left as they are.
        if (allDay == 1) {
            pickerTime.setVisibility(View.GONE);
        } else {
            ArrayList<String> options1Items = new ArrayList<>();
            options1Items.add("SÁNG");
            options1Items.add("CHIỀU");

            ArrayList<String> options2Items = TimeUtils.getArrayListHour();
            ArrayList<String> options3Items = TimeUtils.getArrayListFiveMinute();
            // Columns are hours, five-minute steps and SÁNG/CHIỀU (morning/afternoon).
            pickerTime.setPicker(options2Items, options3Items, options1Items, 0, 0, 0, new String[]{"12", "60", options1Items.get(1)}, false);

            int startTime[] = new int[3];
            if (dateChoosing == 1) {
                // Calendar.HOUR runs 0-11 with 0 meaning 12, while the hour column lists 1-12, so
                // 12 goes to index 11 and 1 to index 0; for 3 PM HOUR is 3, giving index 2 with
                // AM_PM index 1.
                int hour = (calStart.get(Calendar.HOUR) == 0) ? 12 : calStart.get(Calendar.HOUR);
                startTime[0] = hour - 1;
                startTime[1] = calStart.get(Calendar.MINUTE);
                startTime[2] = calStart.get(Calendar.AM_PM) == 0 ? 0 : 1;
            } else {
                int hour = (calEnd.get(Calendar.HOUR) == 0) ? 12 : calEnd.get(Calendar.HOUR);
                startTime[0] = hour - 1;
                startTime[1] = calEnd.get(Calendar.MINUTE);
                startTime[2] = calEnd.get(Calendar.AM_PM) == 0 ? 0 : 1;
            }

            // Minutes are floored to their five-minute step, so 37 minutes selects index 7, which
            // shows 35.
            pickerTime.setCurrentItems(startTime[0], startTime[1] / 5, startTime[2]);

            pickerTime.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
                @Override
                public void onOptionChanged(CharacterPickerView pickerView, int[] options, int tag) {
                    pickerTime.setCurrentItems(options[0], options[1], options[2]);

                    if (dateChoosing == 1) {
                        isChangeStart = true;
                        // Snapshot taken before the start moves, so the old start-to-end gap can
                        // be carried over to the new start.
                        Calendar beforeChangeTime = (Calendar) calStart.clone();

                        // Inverse of the index mapping: index 11 sets HOUR 0, which with AM_PM 1
                        // means noon and with 0 means midnight; other indexes set index + 1. The
                        // minute index is multiplied by 5.
                        calStart.set(Calendar.HOUR, options[0] == 11 ? 0 : options[0] + 1);
                        calStart.set(Calendar.MINUTE, options[1] * 5);
                        calStart.set(Calendar.AM_PM, options[2] == 0 ? 0 : 1);
                        // Keeps originStart in step so a later day tap measures the gap from this
                        // new start.
                        originStart = (Calendar) calStart.clone();
                        tvDateStart.setText(getStringFrom(calStart, allDay, dateType));

                        // An end the user has not touched follows the start by one hour; an edited
                        // end keeps its old distance, e.g. start 9:00 and end 11:00 with the start
                        // moved to 10:00 gives an end of 12:00.
                        if (!isChangeEnd) {
                            calEnd = (Calendar) calStart.clone();
                            calEnd.add(Calendar.HOUR_OF_DAY, 1);
                            tvDateEnd.setText(getStringFrom(calEnd, allDay, dateType));

                        } else {
                            long time = calEnd.getTimeInMillis() - beforeChangeTime.getTimeInMillis();

                            calEnd = (Calendar) calStart.clone();
                            // Cloning the start first gives the new end the start's calendar
                            // settings before its instant is set.
                            calEnd.setTimeInMillis(calStart.getTimeInMillis() + time);
                            tvDateEnd.setText(getStringFrom(calEnd, allDay, dateType));
                        }
                    } else {
                        isChangeEnd = true;
                        calEnd.set(Calendar.HOUR, options[0] == 11 ? 0 : options[0] + 1);
                        calEnd.set(Calendar.MINUTE, options[1] * 5);
                        calEnd.set(Calendar.AM_PM, options[2] == 0 ? 0 : 1);
                        tvDateEnd.setText(getStringFrom(calEnd, allDay, dateType));
                    }
                }

                @Override
                public void onOptionClick(CharacterPickerView pickerView, int value) {

                }

            });
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                isSelected = false;
                dismiss();
                break;

            case R.id.btn_confirm:
                // An end before the start only shows a toast and leaves the dialog open for
                // correction.
                if (calEnd.before(calStart)) {
                    Toast.makeText(getContext(), getActivity().getString(R.string.msg_time_end_must_after_start), Toast.LENGTH_SHORT).show();
                } else {
                    if (delegate != null) {
                        // If only the start was edited, the original end is reported unless the
                        // new start lies after it, in which case the shifted working end is used;
                        // editing only the end mirrors this with the original start.
                        if (isChangeStart && isChangeEnd) {
                            delegate.onDateSet(calStart, calEnd);
                        } else if (isChangeStart) {
                            if (calStart.after(originEnd)) {
                                delegate.onDateSet(calStart, calEnd);
                            } else {
                                delegate.onDateSet(calStart, originEnd);
                            }

                        } else if (isChangeEnd) {
                            if (calEnd.before(originStart)) {
                                delegate.onDateSet(calStart, calEnd);
                            } else {
                                delegate.onDateSet(originStart, calEnd);
                            }
                        } else {
                            delegate.onDateSet(calStart, calEnd);
                        }
                    }
                    dismiss();
                }
                break;

            // Closes without calling the delegate, like the close button, but sets isSelected to
            // true.
            case R.id.btn_choose:
                isSelected = true;
                dismiss();
                break;
            case R.id.btn_today:
                // Scrolls back, with animation, to the current month's page.
                viewPager.setCurrentItem(500, true);
                break;
            // Acts only when the start label is not already selected: it greys the end label and
            // resetData moves the marked day and picker onto the start.
            case R.id.tv_date_start:
                if (!tvDateStart.isSelected()) {
                    dateChoosing = 1;
                    layoutDate.setSelectedPart(1);
                    tvDateStart.setSelected(true);
                    tvDateStart.setTextColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
                    tvDateEnd.setSelected(false);
                    tvDateEnd.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_1));
                    resetData();
                }

                break;
            case R.id.tv_date_end:
                if (!tvDateEnd.isSelected()) {
                    dateChoosing = 2;
                    layoutDate.setSelectedPart(2);
                    tvDateStart.setSelected(false);
                    tvDateStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_1));
                    tvDateEnd.setSelected(true);
                    tvDateEnd.setTextColor(ContextCompat.getColor(getActivity(), androidx.media2.widget.R.color.white));
                    resetData();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Reached only from the label clicks, which are wired only when the calendar is shown, so
     * adapterMonthFragment is set here. Falls back to the adapter's current fragment when no page
     * change has been reported yet.
     */
    private void resetData() {
        if (currentFragment == null) {
            currentFragment = adapterMonthFragment.getCurrentFragment();
        }

        if (currentFragment != null && selectedDay != null) {

            if (dateChoosing == 1) {
                selectedDay[0] = calStart.get(Calendar.YEAR);
                selectedDay[1] = calStart.get(Calendar.MONTH) + 1;
                selectedDay[2] = calStart.get(Calendar.DATE);
            } else if (dateChoosing == 2) {
                selectedDay[0] = calEnd.get(Calendar.YEAR);
                selectedDay[1] = calEnd.get(Calendar.MONTH) + 1;
                selectedDay[2] = calEnd.get(Calendar.DATE);
            }

            ((MonthCalendarItemFragment) currentFragment).resetLayout(selectedDay);
        }


        // Same hour-to-index mapping as in initView, e.g. HOUR 0 gives index 11.
        int startTime[] = new int[3];
        if (this.dateChoosing == 1) {
            int hour = calStart.get(Calendar.HOUR);
            startTime[0] = (hour == 0 ? 12 : hour) - 1;
            startTime[1] = calStart.get(Calendar.MINUTE);
            startTime[2] = calStart.get(Calendar.AM_PM) == 0 ? 0 : 1;
        } else {
            int hour = calEnd.get(Calendar.HOUR);
            startTime[0] = (hour == 0 ? 12 : hour) - 1;
            startTime[1] = calEnd.get(Calendar.MINUTE);
            startTime[2] = calEnd.get(Calendar.AM_PM) == 0 ? 0 : 1;
        }
        // The minute column lists five-minute steps
        pickerTime.setCurrentItems(startTime[0], startTime[1] / 5, startTime[2]);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared static day so the next dialog does not open on a stale selection.
        selectedDay = null;
    }

    /**
     * The month arrives 1-based, as the later subtraction of 1 when writing Calendar.MONTH shows.
     */
    @Override
    public void onDateSelected(int view, int year, int month, int day) {
        int[] date = new int[]{year, month, day};
        if (!TimeUtils.isSameDay(date, selectedDay)) {
            selectedDay = date;
        }

        if (dateChoosing == 1) {
            isChangeStart = true;
            // For all-day events the time is zeroed before the new date is written, so the start
            // lands on midnight.
            if (allDay == 1) {
                calStart.set(Calendar.HOUR_OF_DAY, 0);
                calStart.set(Calendar.MINUTE, 0);
                calStart.set(Calendar.SECOND, 0);
            }

            calStart.set(Calendar.YEAR, selectedDay[0]);
            calStart.set(Calendar.MONTH, selectedDay[1] - 1);
            calStart.set(Calendar.DAY_OF_MONTH, selectedDay[2]);

            tvDateStart.setText(getStringFrom(calStart, allDay, dateType));

            // On the first start pick with an untouched end, the end becomes start plus one hour
            // and counts as edited, so later start moves keep that gap.
            if (!isChangeEnd) {
                isChangeEnd = true;
                calEnd = (Calendar) calStart.clone();
                calEnd.add(Calendar.HOUR_OF_DAY, 1);
                tvDateEnd.setText(getStringFrom(calEnd, allDay, dateType));

            } else {
                // calStart has already moved, so the gap is measured from originStart, the start
                // before this pick.
                long time = calEnd.getTimeInMillis() - originStart.getTimeInMillis();

                calEnd = (Calendar) calStart.clone();
                calEnd.setTimeInMillis(calStart.getTimeInMillis() + time);
                tvDateEnd.setText(getStringFrom(calEnd, allDay, dateType));


            }

            // Refreshed so the next pick measures its gap from this start.
            originStart = (Calendar) calStart.clone();


        } else {
            isChangeEnd = true;
            if (allDay == 1) {
                calEnd.set(Calendar.HOUR_OF_DAY, 0);
                calEnd.set(Calendar.MINUTE, 0);
                calEnd.set(Calendar.SECOND, 0);
            }
            calEnd.set(Calendar.YEAR, selectedDay[0]);
            calEnd.set(Calendar.MONTH, selectedDay[1] - 1);
            calEnd.set(Calendar.DAY_OF_MONTH, selectedDay[2]);
            tvDateEnd.setText(getStringFrom(calEnd, allDay, dateType));
            // Refreshed so confirm can report this end when only the end was edited.
            originEnd = (Calendar) calEnd.clone();
        }
    }

    /**
     * Receives the chosen range; the calendars passed are the dialog's own instances.
     */
    public interface OnDateSet {

        void onDateSet(Calendar start, Calendar end);
    }

    /**
     * For dateType 0 gives weekday plus dd/MM/yyyy; otherwise converts with
     * DateConvert.solar2lunar and prints elements 2 and 1 (the second zero-padded) followed by
     * LunarConvertString.getAmLich of element 0.
     */
    public static String getStringFrom(Calendar calendar, int allDay, int dateType) {
        String startTime = "";
        if (dateType == 0) {
            startTime += EventUtil.getDayOfWeek(calendar);
            startTime += ", " + TimeUtils.convertDateToString(calendar.getTime(), "dd/MM/yyyy");
        } else {
            int[] date = DateConvert.solar2lunar(calendar);
            startTime += EventUtil.getDayOfWeekCompact(calendar);
            startTime += ", " + String.format("%d/%02d", date[2], date[1]);
            startTime += " " + LunarConvertString.getAmLich(date[0]);
        }
        // Only for allDay 0 a 12-hour time is added on a new line; minute / 10 and minute % 10 pad
        // to two digits, so 14:05 becomes "2:05 CH" and 9:30 AM "9:30 SA".
        if (allDay == 0) {
            int hour = (calendar.get(Calendar.HOUR) == 0) ? 12 : calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            startTime += "\n" + hour + ":" + minute / 10 + minute % 10 + (calendar.get(Calendar.AM_PM) == 0 ? " SA" : " CH");
        }

        return startTime;
    }
}
