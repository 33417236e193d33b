/*
 * Shows a full-screen translucent dialog for picking a solar or lunar date on a
 * CharacterPickerView, with picker state kept in OptionsWindowHelper's static members and the
 * app's active date in LVNCore. The constructor records the starting date, leap-month flag and
 * calendar type, then initUI animates the panel in, fills the picker and wires the close, select
 * and today buttons. Picker changes either switch calendar type or refill the day data. On dismiss
 * the date in OptionsWindowHelper.oldCurrentDay is written back unless a date was selected, and
 * the helper's option lists are cleared and nulled.
 */
package com.norrolin.lichviet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.SolarDate;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerViewDialog extends Dialog implements DialogInterface.OnDismissListener {
    public static final String TAG = "DatePickerViewDialog";
    /**
     * Null until set; the constructor sets it only for type 0 (SOLAR) or 1 (LUNAR).
     */
    public GROUP_DATE_TYPE date_type;
    ArrayList items = new ArrayList();
    Context context;
    private ISelectDayPopup delegate;
    private CharacterPickerView pickerDateType;
    private TextView tv_chonngay;
    private TextView tv_today;
    private View btn_close;
    private int[] currentDate = new int[3];
    private boolean isMonthLeap = false;
    /**
     * Set only by the select button; onDismiss reads it to decide whether to restore the saved
     * date.
     */
    private boolean select = false;

    public DatePickerViewDialog(Context context, ISelectDayPopup delegate,
                                int[] currentDay, int type, int intLeap) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        setOnDismissListener(this);
        setContentView(R.layout.datepicker_view);
        this.delegate = delegate;
        this.currentDate = currentDay;
        // Any non-zero intLeap marks the month as leap; the flag goes into every picker refill
        // except the today button's, which passes false.
        if (intLeap != 0) {
            isMonthLeap = true;
        }

        // Any other type leaves date_type null, which initUI then passes to
        // OptionsWindowHelper.setGroupDateType.
        if (type == 0) {
            setDateType(GROUP_DATE_TYPE.SOLAR);
        } else if (type == 1) {
            setDateType(GROUP_DATE_TYPE.LUNAR);
        }

        initUI();
    }

    private void changeDateType(int y, int m, int d,
                                CharacterPickerView pickerView, int optionType) {
        // optionType here is options[0] from the picker: 1 means solar, anything else lunar.
        // Nothing happens when the type already matches, so day data is rebuilt only on an actual
        // switch, always with option type 1.
        if (optionType == 1) {
            if (getDateType() != GROUP_DATE_TYPE.SOLAR) {
                setDateType(GROUP_DATE_TYPE.SOLAR);
                OptionsWindowHelper.setGroupDateType(GROUP_DATE_TYPE.SOLAR);
                setDayData(y, m, d, pickerView, 1, isMonthLeap);
            }
        } else {
            if (getDateType() != GROUP_DATE_TYPE.LUNAR) {
                setDateType(GROUP_DATE_TYPE.LUNAR);
                OptionsWindowHelper.setGroupDateType(GROUP_DATE_TYPE.LUNAR);
                setDayData(y, m, d, pickerView, 1, isMonthLeap);
            }
        }
    }

    private void initUI() {
        View mainView = findViewById(R.id.id_mainview);
        mainView.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.push_up_in));

        btn_close = findViewById(R.id.btn_close);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) {
                    delegate.onCloseDialog();
                }
                DatePickerViewDialog.this.dismiss();

                // Writes the date in OptionsWindowHelper.oldCurrentDay back to LVNCore with zero
                // time; onDismiss does the same, since select stays false on this path.
                int[] currentDate = OptionsWindowHelper.oldCurrentDay;
                LVNCore.setSolarDate(currentDate[0], currentDate[1],
                        currentDate[2], 0, 0, 0);
            }
        });
        // Publishes the dialog's calendar type to the shared helper, then fills the picker from
        // currentDate and the leap flag.
        OptionsWindowHelper.setGroupDateType(date_type);
        pickerDateType = (CharacterPickerView) findViewById(R.id.id_pickertypedate);
        OptionsWindowHelper.setPickerData(pickerDateType, currentDate,
                isMonthLeap);

        pickerDateType
                .setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
                    @Override
                    public void onOptionChanged(CharacterPickerView view,
                                                int[] options, int optionType) {
                        // Option type 1 is a calendar-type change, with options[0] carrying the
                        // chosen type and options[1] to options[3] the date; any other option type
                        // refills the day data for that type with the current leap flag.
                        if (optionType == 1) {
                            changeDateType(options[1], options[2], options[3],
                                    view, options[0]);
                        } else {
                            setCurrentDate(options[1], options[2], options[3],
                                    view, optionType);
                        }
                    }

                    @Override
                    public void onOptionClick(CharacterPickerView view, int time) {
                    }
                });

        tv_chonngay = (TextView) mainView.findViewById(R.id.txt_chonngay);
        tv_chonngay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so onDismiss keeps the chosen date instead of restoring the
                // old one.
                select = true;
                // The helper's current solar date is used whichever calendar type is shown; when
                // it is null LVNCore is left unchanged.
                if (OptionsWindowHelper.getCurrentSolarDate() != null) {
                    SolarDate sd = OptionsWindowHelper.getCurrentSolarDate();
                    LVNCore.setSolarDate(sd.getYear(), sd.getMonth(),
                            sd.getDay(), 0, 0, 0);
                }
                if (delegate != null) {
                    delegate.onClickSelectDay();
                }
                DatePickerViewDialog.this.dismiss();
            }
        });

        tv_today = (TextView) mainView.findViewById(R.id.txt_today);
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing if the helper already reports today. Otherwise it stops picker
                // timer 4, resets LVNCore to the current date and refills the picker from
                // LVNCore's current solar or lunar date, chosen by the helper's group type.
                if (!OptionsWindowHelper.isToday()) {
                    OptionsWindowHelper.setFinishChange(false);
                    pickerDateType.cancelTimer(4);
                    LVNCore.setCurrentDateSolar();
                    if (OptionsWindowHelper.getGroupDateType() == GROUP_DATE_TYPE.SOLAR) {
                        int[] today = LVNCore.getCurrentDate();
                        // The today array is passed in reverse index order, index 2 into y and
                        // index 0 into d, with option type -1 and no leap month.
                        setDayData(today[2], today[1], today[0], pickerDateType, -1, false);
                    } else {
                        int[] today = LVNCore.getCurrentLunarDate();
                        setDayData(today[2], today[1], today[0], pickerDateType, -1, false);
                    }

                    OptionsWindowHelper.setIsToday(true);
                }
            }
        });
    }

    private void setCurrentDate(int y, int m, int d,
                                CharacterPickerView pickerView, int optionType) {
        setDayData(y, m, d, pickerView, optionType, isMonthLeap);
    }

    private void setDatePicker(Calendar cal) {
    }

    private void setDayData(int y, int m, int d, CharacterPickerView pickerView,
                            int optionType, boolean isMonthLeap) {
        OptionsWindowHelper
                .setDayData(y, m, d, pickerView, optionType, isMonthLeap);
    }

    public GROUP_DATE_TYPE getDateType() {
        return date_type;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without a selection, the date saved in OptionsWindowHelper.oldCurrentDay is written back
        // to LVNCore with zero time.
        if (!select) {
            int[] currentDate = OptionsWindowHelper.oldCurrentDay;
            LVNCore.setSolarDate(currentDate[0], currentDate[1],
                    currentDate[2], 0, 0, 0);
        }
        pickerDateType.cancelTimer(4);
        // The four option lists live in the shared helper, so each is cleared and set to null
        // here; each has its own null check because any may already be null.
        if (null != OptionsWindowHelper.getOptionsTypeItems()) {
            OptionsWindowHelper.getOptionsTypeItems().clear();
            OptionsWindowHelper.setOptionsTypeItems(null);
        }

        if (null != OptionsWindowHelper.getOptionsDayItems()) {
            OptionsWindowHelper.getOptionsDayItems().clear();
            OptionsWindowHelper.setOptionsDayItems(null);
        }

        if (null != OptionsWindowHelper.getOptionsMonthItems()) {
            OptionsWindowHelper.getOptionsMonthItems().clear();
            OptionsWindowHelper.setOptionsMonthItems(null);
        }

        if (null != OptionsWindowHelper.getOptionsYearItems()) {
            OptionsWindowHelper.getOptionsYearItems().clear();
            OptionsWindowHelper.setOptionsYearItems(null);
        }

        if (null != pickerDateType) {
            pickerDateType.removeAllViews();
        }
        if (null != items) {
            items.clear();
            items = null;
        }
    }

    public void setDateType(GROUP_DATE_TYPE type_date) {
        date_type = type_date;
    }

    public interface ISelectDayPopup {
        void onClickSelectDay();

        void onCloseDialog();
    }

    public enum GROUP_DATE_TYPE {
        SOLAR, LUNAR
    }

}
