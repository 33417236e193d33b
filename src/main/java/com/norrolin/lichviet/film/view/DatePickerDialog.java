/*
 * Shows a picker of fourteen consecutive days starting today and reports the chosen day to an
 * ISelectDayPopup callback. The constructor loads the layout and wires it in initUI, which fills
 * two index-aligned lists, one of Calendar values and one of display labels, and preselects the
 * row matching the date passed in. Scrolling the picker updates currentDate through
 * changedPickerView. The select text hands currentDate to the callback and closes the dialog,
 * while the close button only dismisses it.
 */
package com.norrolin.lichviet.film.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerDialog extends Dialog implements DialogInterface.OnDismissListener {
    private CharacterPickerView characterPickerView;
    ArrayList<String> g_arrayThu;
    private ArrayList<String> listDate = new ArrayList<>();
    private ArrayList<Calendar> listCalendar = new ArrayList<>();
    private int currentIndex = 0;
    private boolean select = false;
    private ISelectDayPopup delegate;
    private Calendar currentDate;
    private View btn_close;
    private TextView tv_chonngay, tv_today;
    Context context;

    public DatePickerDialog(Context context, ISelectDayPopup delegate, Calendar currentDate) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        setOnDismissListener(this);
        // setContentView must run before initUI, since every findViewById there searches this
        // layout.
        setContentView(R.layout.datepicker_view);
        this.delegate = delegate;
        // currentDate must be non-null, because initUI reads its day, month and year to choose the
        // starting row.
        this.currentDate = currentDate;
        initUI();
    }

    private void initUI() {
        View v = findViewById(R.id.id_mainview);
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
        btn_close = (View) findViewById(R.id.btn_close);
        tv_chonngay = (TextView)v.findViewById(R.id.txt_chonngay);
        tv_today = (TextView)v.findViewById(R.id.txt_today);
        tv_chonngay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select = true;
                // currentDate holds the last row the picker reported, or the constructor's date if
                // the user never scrolled, so that is the value the callback receives.
                if (delegate != null && currentDate != null) {
                    delegate.onClickSelectDay(currentDate);
                }
                dismiss();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar date = Calendar.getInstance();
                // Compares only day, month and year, ignoring time of day. If today is not among
                // the listed days, currentIndex and currentDate keep their old values and the
                // picker is just set back to the current index.
                for (int i = 0 ; i < listCalendar.size(); i ++) {
                    if (date.get(Calendar.DATE) == listCalendar.get(i).get(Calendar.DATE)
                            && date.get(Calendar.MONTH) == listCalendar.get(i).get(Calendar.MONTH)
                            && date.get(Calendar.YEAR) == listCalendar.get(i).get(Calendar.YEAR)) {
                        currentIndex = i;
                        currentDate = date;
                        break;
                    }
                }
                characterPickerView.setCurrentItems(currentIndex);
            }
        });
        // Build the list of the next 14 days starting from today
        Calendar date = Calendar.getInstance();
        for (int i = 0; i < 14; i++) {
            listCalendar.add((Calendar) date.clone());
            // If currentDate falls outside these fourteen days, no row matches and currentIndex
            // stays 0, so the picker opens on today.
            if (date.get(Calendar.DATE) == currentDate.get(Calendar.DATE)
                    && date.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)
                    && date.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
                currentIndex = i;
            }
            String weekday = TimeUtils.getWeekdayStandFor(date.get(Calendar.DAY_OF_WEEK));

            // Calendar.MONTH is zero-based, hence the +1: a MONTH value of 0 produces "tháng 1" in
            // the label.
            String dayMonthYear =  date.get(Calendar.DAY_OF_MONTH) + " tháng " + (date.get(Calendar.MONTH) + 1) + " "  + date.get(Calendar.YEAR);

            String next = weekday + ", " + dayMonthYear;
            // next always contains ", ", so this check never skips a day. Every day therefore goes
            // into both lists, which keeps listDate and listCalendar index-aligned for
            // changedPickerView.
            if (!TextUtils.isEmpty(next)) {
                listDate.add(next);
            }
            // The entry added above is a clone, so advancing date here leaves the stored entries
            // unchanged.
            date.add(Calendar.DAY_OF_MONTH, 1);
        }

        characterPickerView = (CharacterPickerView) v.findViewById(R.id.id_pickertypedate);
        characterPickerView.setPicker(listDate, 0, new String[]{"....    ...T.Năm, 29 tháng 12 2017...   ..."});
        final RelativeLayout j_layout1 = (RelativeLayout) v.findViewById(R.id.j_layout1);
        LinearLayout.LayoutParams myparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        j_layout1.setLayoutParams(myparams);

        characterPickerView.setCurrentItems(currentIndex);

        characterPickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView oPickerView, int[] indexItems, int index) {
                changedPickerView(indexItems);
            }

            @Override
            public void onOptionClick(CharacterPickerView pickerView, int index) {
            }
        });
    }


    private void changedPickerView(int[] indexItems) {
        // Only the first picker column is used. An index past the list is ignored, which leaves
        // currentDate unchanged.
        int index = indexItems[0];
        if(index < listCalendar.size()){
            currentDate = listCalendar.get(index);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }


    public interface ISelectDayPopup {
        void onClickSelectDay(Calendar date);
    }

}
