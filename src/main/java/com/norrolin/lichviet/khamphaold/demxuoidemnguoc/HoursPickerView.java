/*
 * Shows a popup dialog where the user picks a 12-hour time (HOURS), a day in a solar or lunar
 * calendar (DAY), or one of five radio options (LAP), and passes the chosen indexes to
 * ISelectHoursPopup. The constructor builds the column lists for the mode, then initUI inflates
 * the layout and wires the listeners. show() wraps that view in a Dialog. In DAY mode, setDayData
 * rebuilds the day column through LVNCore's static date state and leaves that state at the chosen
 * date. onDismiss restores the date captured at construction and releases the lists.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.catviet.lichviet.core.LVNCore;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * Implements OnDismissListener so that show() can register this object and run the cleanup
 * whenever the dialog closes, including after the confirm button dismisses it.
 */
public class HoursPickerView implements DialogInterface.OnDismissListener {

    /**
     * One picker serves both HOURS and DAY; LAP hides it and uses radioGroupLap instead.
     */
    private CharacterPickerView pickerHoursType;
    private RadioGroup radioGroupLap;
    private Dialog dialog;
    private ISelectHoursPopup delegate;
    private View mainview;
    private Context context;
    private int width;
    private int height;
    private TextView tv_chon;
    private TextView tv_hientai;
    private TextView tv_title;
    /**
     * Fixed at construction; decides which lists are built, which widgets are visible and what the
     * confirm button sends.
     */
    private pikerType type;

    /**
     * Column lists for the picker, in column order; listOption4 is built only in DAY mode. All of
     * them become null after onDismiss, so later readers must check for null.
     */
    public ArrayList<String> listOption1;
    public ArrayList<String> listOption2;
    public ArrayList<String> listOption3;
    public ArrayList<String> listOption4;
    /**
     * Tracks which calendar the day column currently reflects. Only DAY mode uses it, and it
     * decides whether setDayData reads the solar or the lunar month.
     */
    private DatePickerView.GROUP_DATE_TYPE date_type;
    /**
     * Today's solar date as year, month, day, captured in DAY mode and written back to LVNCore on
     * dismiss.
     */
    private int[] oldDay;
    //<editor-fold desc="Interface">

    public enum pikerType {HOURS, DAY, LAP}

    public interface ISelectHoursPopup {
        /**
         * items holds one selected index per column (3 for HOURS, 4 for DAY) or a single mapped
         * value for LAP.
         */
        void onClickSelectHours(int[] items, pikerType type);
    }
    //</editor-fold>

    public HoursPickerView(Context context, int width, int height, ISelectHoursPopup delegate, pikerType type) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.delegate = delegate;
        this.type = type;

        if (type == pikerType.HOURS) {
            this.listOption1 = new ArrayList<>();
            for (int i = 1; i < 13; i++) {
                // Two-digit zero padding, e.g. 5 gives "0" + "5" = "05" and 12 gives "12"; item
                // index k therefore stands for hour k+1.
                this.listOption1.add(i / 10 + "" + i % 10);
            }

            this.listOption2 = new ArrayList<>();
            for (int i = 0; i < 60; i++) {
                this.listOption2.add(i / 10 + "" + i % 10);
            }

            this.listOption3 = new ArrayList<>();
            this.listOption3.add("S\u00c1NG");
            this.listOption3.add("CHI\u1ec0U");
        } else if (type == pikerType.DAY) {
            // Starts as solar, which matches the initial selection index 1 that initUI gives the
            // calendar column.
            this.date_type = DatePickerView.GROUP_DATE_TYPE.SOLAR;

            this.listOption1 = new ArrayList<>();
            this.listOption1.add("\u00c2m");
            this.listOption1.add("D\u01b0\u01a1ng");
            this.listOption3 = new ArrayList<>();
            for (int i = 1; i < 13; i++) {
                this.listOption3.add("Th\u00e1ng " + i);

            }
            this.listOption4 = new ArrayList<>();
            // 201 years, so a year's item index is year - 1900, e.g. 2024 is index 124.
            for (int i = 1900; i < 2101; i++) {
                this.listOption4.add(i + "");
            }

            this.listOption2 = new ArrayList<>();
            this.oldDay = LVNCore.getCurrentDate();
            // The picker does not exist yet, so passing null only fills listOption2 and sets
            // LVNCore's date; nothing is drawn.
            this.setDayData(oldDay[0], oldDay[1], oldDay[2], null, 0);
        }
        // Must run after the lists are built, because setPicker reads them.
        this.initUI();
    }

    //<editor-fold desc="Override Method">
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Undoes the date changes that setDayData made to LVNCore's shared state while the user
        // browsed.
        if (this.type == pikerType.DAY) {
            LVNCore.setSolarDate(oldDay[0], oldDay[1], oldDay[2], 0, 0, 0);
        }
        if (listOption1 != null) {
            listOption1.clear();
            listOption1 = null;
        }
        if (listOption2 != null) {
            listOption2.clear();
            listOption2 = null;
        }
        if (listOption3 != null) {
            listOption3.clear();
            listOption3 = null;
        }
        if (listOption4 != null) {
            listOption4.clear();
            listOption4 = null;
        }
        // Clearing the reference makes the next show() build a new Dialog around the same
        // mainview.
        this.dialog = null;
    }
    //</editor-fold>

    //<editor-fold desc="Make UI">
    private void initUI() {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.mainview = ((Activity) this.context).getLayoutInflater().inflate(R.layout.hours_picker_view, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.mainview.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.push_up_in));

        this.pickerHoursType = (CharacterPickerView) this.mainview.findViewById(R.id.hours_picker_view_picker);
        this.radioGroupLap = (RadioGroup) this.mainview.findViewById(R.id.hours_picker_view_radiogroup);

        if (this.type == pikerType.HOURS) {
            this.radioGroupLap.setVisibility(View.GONE);
            String[] units = new String[]{"000", "000", "CHI\u1ec0UA"};
            // Initial selection is item 0 in every column, i.e. "01", "00" and the first
            // listOption3 entry.
            this.pickerHoursType.setPicker(listOption1, listOption2, listOption3, 0, 0, 0, units, false);
        } else if (this.type == pikerType.DAY) {
            this.radioGroupLap.setVisibility(View.GONE);
            String[] units = new String[]{"D\u01b0\u01a1ng", "T.N\u0103m, 288", "Th\u00e1ng 12A", "3333"};
            int[] results = LVNCore.getCurrentDate();
            // Example: today 2024-03-15 gives calendar index 1, day index 14, month index 2 and
            // year index 124.
            this.pickerHoursType.setPicker(listOption1, listOption2, listOption3, listOption4, 1, results[2] - 1, results[1] - 1, results[0] - 1900, units, false);
        } else if (this.type == pikerType.LAP) {
            this.pickerHoursType.setVisibility(View.GONE);
        }
        this.pickerHoursType.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView characterPickerView, int[] calendars, int column) {
                // Only DAY mode reacts to wheel changes; HOURS values are read only when the
                // confirm button is pressed.
                if (type == pikerType.DAY) {
                    if (column == 1) {
                        // Index 0 of the calendar column is treated as lunar. Switching calendar
                        // jumps to today's date in that calendar rather than converting the
                        // current selection.
                        if (calendars[0] == 0) {
                            date_type = DatePickerView.GROUP_DATE_TYPE.LUNAR;
                            int[] result = LVNCore.getCurrentLunarDate();
                            setDayData(result[0], result[1], result[2], characterPickerView, column);
                        } else {
                            date_type = DatePickerView.GROUP_DATE_TYPE.SOLAR;
                            int[] result = LVNCore.getCurrentDate();
                            setDayData(result[0], result[1], result[2], characterPickerView, column);
                        }
                    } else {
                        // Rebuilds the day list for the selected month. Example: calendars {1, 30,
                        // 1, 124} gives year 2024, month 2, day 31, which setDayData clamps if the
                        // month is shorter.
                        setDayData(calendars[3] + 1900, calendars[2] + 1, calendars[1] + 1, characterPickerView, column);
                    }
                }
            }

            @Override
            public void onOptionClick(CharacterPickerView characterPickerView, int loopFirstView) {

            }
        });

        this.tv_chon = (TextView) this.mainview.findViewById(R.id.hours_picker_view_chon);
        this.tv_chon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == pikerType.HOURS) {
                    // The argument is the column count, the same number passed to getCurrentItems
                    // for this mode.
                    pickerHoursType.cancelTimer(3);
                    int[] result = pickerHoursType.getCurrentItems(3);
                    delegate.onClickSelectHours(result, type);
                } else if (type == pikerType.DAY) {
                    pickerHoursType.cancelTimer(4);
                    int[] result = pickerHoursType.getCurrentItems(4);
                    delegate.onClickSelectHours(result, type);
                } else if (type == pikerType.LAP) {
                    // Radio buttons map to values in reverse order (radio1 gives 4 … radio4 gives
                    // 1), the inverse of setRadioGroupCheck. With no button checked, the value
                    // stays 0.
                    int result = 0;
                    switch (radioGroupLap.getCheckedRadioButtonId()) {
                        case R.id.hours_picker_view_radio0:
                            result = 0;
                            break;
                        case R.id.hours_picker_view_radio1:
                            result = 4;
                            break;
                        case R.id.hours_picker_view_radio2:
                            result = 3;
                            break;
                        case R.id.hours_picker_view_radio3:
                            result = 2;
                            break;
                        case R.id.hours_picker_view_radio4:
                            result = 1;
                            break;
                    }
                    int[] resultArr = new int[]{result};
                    delegate.onClickSelectHours(resultArr, type);
                }
                // Dismissing triggers onDismiss, which clears the lists and, in DAY mode, restores
                // LVNCore's date.
                dialog.dismiss();
            }
        });

        this.tv_hientai = (TextView) this.mainview.findViewById(R.id.hours_picker_view_hientai);
        if (this.type == pikerType.DAY) {
            this.tv_hientai.setText("H\u00f4m nay");
        } else if (this.type == pikerType.LAP) {
            this.tv_hientai.setVisibility(View.GONE);
        }
        this.tv_hientai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == pikerType.HOURS) {
                    pickerHoursType.cancelTimer(3);
                    // The current time is refreshed in LVNCore before it is read.
                    LVNCore.setCurrentHourDate();
                    int[] result = LVNCore.getCurrentTimeHour();
                    // Converts the 24-hour clock to the picker columns. Example: 15 gives period
                    // index 1 and hour 3, so the items are (2, minute, 1). For 0, the period is 0
                    // and the hour becomes 12, so the hour index is 11.
                    result[2] = result[0] / 12;
                    result[0] = result[0] % 12;
                    if (result[0] == 0)
                        result[0] = 12;
                    pickerHoursType.setCurrentItems(result[0] - 1, result[1], result[2]);
                } else if (type == pikerType.DAY) {
                    pickerHoursType.cancelTimer(4);
                    int[] result;
                    // LVNCore is reset to today first, so the lunar branch reads today's lunar
                    // date rather than a browsed one.
                    LVNCore.setCurrentDateSolar();
                    if (date_type == DatePickerView.GROUP_DATE_TYPE.LUNAR) {
                        result = LVNCore.getCurrentLunarDate();
                    } else {
                        result = LVNCore.getCurrentDate();
                    }
                    setDayData(result[0], result[1], result[2], pickerHoursType, 0);
                }
            }
        });

        this.tv_title = (TextView) this.mainview.findViewById(R.id.hours_picker_view_title);
        if (this.type == pikerType.DAY) {
            this.tv_title.setText("CH\u1eccN NG\u00c0Y");
        } else if (this.type == pikerType.LAP) {
            this.tv_title.setText("L\u1eb6P L\u1ea0I");
        }
    }
    //</editor-fold>

    //<editor-fold desc="Public Method">
    public void show() {
        if (this.dialog == null) {
            // Built lazily on the first show, or again after onDismiss has cleared it.
            this.dialog = new Dialog(this.context, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.dialog.getWindow().setDimAmount(0.8f);

            this.dialog.setContentView(this.mainview);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setOnDismissListener(this);

            this.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            this.dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        }

        // Prevents a second show() call on a dialog that is already visible.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * The arguments are item indexes for the three HOURS columns, not clock values; e.g. hour
     * index 0 selects "01".
     */
    public void setHourData(int hour, int minute, int type) {
        this.pickerHoursType.setCurrentItems(hour, minute, type);
    }

    /**
     * Rebuilds listOption2 as weekday-and-number labels for the given month in the current
     * date_type, redraws characterPickerView when it is non-null, and finally sets LVNCore to the
     * chosen day.
     */
    public void setDayData(int year, int month, int day, CharacterPickerView characterPickerView, int loopFirstView) {
        int numDayMonth = 0;
        int currentDate = 0;
        int index = 0;
        int oldSize = 0;
        ArrayList<String> daysString;
        // Reuses the existing list object in place, so the reference already handed to the picker
        // stays valid.
        if (this.listOption2 != null) {
            oldSize = this.listOption2.size();
            daysString = this.listOption2;
        } else {
            daysString = new ArrayList<>();
            this.listOption2 = daysString;
        }

        // Index order matches LVNCore.getDayInWeek() - 1, so a returned value of 1 maps to index 0
        // and 7 maps to the last entry.
        final ArrayList<String> weekString = new ArrayList<>();
        weekString.add("T.Hai");
        weekString.add("T.Ba");
        weekString.add("T.T\u01b0");
        weekString.add("T.N\u0103m");
        weekString.add("T.S\u00e1u");
        weekString.add("T.B\u1ea3y");
        weekString.add("CN");

        if (date_type == DatePickerView.GROUP_DATE_TYPE.SOLAR) {
            // Sets LVNCore to day 1 of the month, so the day count and getDayInWeek below both
            // describe that month; index is the item the calendar column should show.
            LVNCore.setSolarDate(year, month, 1, 0, 0, 0);
            numDayMonth = LVNCore.getNumDayMonthSolar();
            index = 1;
        } else if (date_type == DatePickerView.GROUP_DATE_TYPE.LUNAR) {
            LVNCore.setLunarDate(year, month, 1);
            numDayMonth = LVNCore.getNumDayMonthLunar();
            index = 0;
        }
        int currentDayWeek = LVNCore.getDayInWeek();
        String week = weekString.get(currentDayWeek - 1);
        // Each label is the weekday name plus the day number. After day i, the next name is
        // weekString[(currentDayWeek + i - 1) % 7]; e.g. with currentDayWeek 7, day 1 uses index 6
        // and day 2 wraps to index 0.
        for (int i = 1; i <= numDayMonth; i++) {
            try {
                int exactIndex = i - 1;
                // Existing slots are overwritten and new ones appended; e.g. oldSize 28 with a
                // 31-day month sets indexes 0–27 and adds 28–30.
                if (exactIndex < oldSize && oldSize != 0) {
                    daysString.set(exactIndex, week + ", " + i);
                } else {
                    daysString.add(exactIndex, week + ", " + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            week = weekString.get((currentDayWeek + i - 1) % 7);
        }
        // Trims leftover days from a longer month, removing from the end so indexes stay valid;
        // e.g. oldSize 31 with 30 days removes index 30.
        if (oldSize > numDayMonth) {
            for (int i = oldSize - 1; i >= numDayMonth; i--) {
                daysString.remove(i);
            }
        }

        if (this.listOption2 != null) {
            currentDate = this.listOption2.size();
            // Clamps the day to the month length, e.g. day 31 in a 30-day month becomes 30.
            if (day <= currentDate) {
                currentDate = day;
            }
            if (characterPickerView != null) {
                characterPickerView.getLoopView2().setArrayList(this.listOption2, "T.Nam, 333");
                // Month and year are converted to item indexes (month - 1, year - 1900).
                characterPickerView.setCurrentItems(index, currentDate - 1, month - 1, year - 1900);
            }
        } else {
            currentDate = day;
        }

        // Leaves LVNCore at the clamped chosen date; onDismiss later overwrites it with oldDay.
        if (date_type == DatePickerView.GROUP_DATE_TYPE.SOLAR) {
            LVNCore.setSolarDate(year, month, currentDate, 0, 0, 0);
        } else if (date_type == DatePickerView.GROUP_DATE_TYPE.LUNAR) {
            LVNCore.setLunarDate(year, month, currentDate);
        }
    }

    /**
     * Same rebuild as the other overload, but the calendar comes from index (1 solar, 0 lunar),
     * which also updates date_type, and the field picker is redrawn.
     */
    public void setDayData(int year, int month, int day, int index) {
        int numDayMonth = 0;
        int currentDate = 0;
        int oldSize = 0;
        ArrayList<String> daysString;
        if (this.listOption2 != null) {
            oldSize = this.listOption2.size();
            daysString = this.listOption2;
        } else {
            daysString = new ArrayList<>();
            this.listOption2 = daysString;
        }

        final ArrayList<String> weekString = new ArrayList<>();
        weekString.add("T.Hai");
        weekString.add("T.Ba");
        weekString.add("T.T\u01b0");
        weekString.add("T.N\u0103m");
        weekString.add("T.S\u00e1u");
        weekString.add("T.B\u1ea3y");
        weekString.add("CN");

        if (index == 1) {
            LVNCore.setSolarDate(year, month, 1, 0, 0, 0);
            numDayMonth = LVNCore.getNumDayMonthSolar();
            date_type = DatePickerView.GROUP_DATE_TYPE.SOLAR;
            index = 1;
        } else if (index == 0) {
            LVNCore.setLunarDate(year, month, 1);
            numDayMonth = LVNCore.getNumDayMonthLunar();
            date_type = DatePickerView.GROUP_DATE_TYPE.LUNAR;
            index = 0;
        } else {
            index = 0;
        }
        int currentDayWeek = LVNCore.getDayInWeek();
        String week = weekString.get(currentDayWeek - 1);
        for (int i = 1; i <= numDayMonth; i++) {
            try {
                int exactIndex = i - 1;
                if (exactIndex < oldSize && oldSize != 0) {
                    daysString.set(exactIndex, week + ", " + i);
                } else {
                    daysString.add(exactIndex, week + ", " + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            week = weekString.get((currentDayWeek + i - 1) % 7);
        }
        if (oldSize > numDayMonth) {
            for (int i = oldSize - 1; i >= numDayMonth; i--) {
                daysString.remove(i);
            }
        }

        if (this.listOption2 != null) {
            currentDate = this.listOption2.size();
            if (day <= currentDate) {
                currentDate = day;
            }
            // The picker is null only while the constructor is still running, before initUI.
            if (this.pickerHoursType != null) {
                this.pickerHoursType.getLoopView2().setArrayList(this.listOption2, "T.Nam, 333");
                this.pickerHoursType.setCurrentItems(index, currentDate - 1, month - 1, year - 1900);
            }
        } else {
            currentDate = day;
        }

        if (date_type == DatePickerView.GROUP_DATE_TYPE.SOLAR) {
            LVNCore.setSolarDate(year, month, currentDate, 0, 0, 0);
        } else if (date_type == DatePickerView.GROUP_DATE_TYPE.LUNAR) {
            LVNCore.setLunarDate(year, month, currentDate);
        }
    }

    /**
     * Inverse of the LAP mapping in the confirm handler; any pos outside 0–4 leaves the current
     * check unchanged.
     */
    public void setRadioGroupCheck(int pos) {
        switch (pos) {
            case 4:
                this.radioGroupLap.check(R.id.hours_picker_view_radio1);
                break;
            case 3:
                this.radioGroupLap.check(R.id.hours_picker_view_radio2);
                break;
            case 2:
                this.radioGroupLap.check(R.id.hours_picker_view_radio3);
                break;
            case 1:
                this.radioGroupLap.check(R.id.hours_picker_view_radio4);
                break;
            case 0:
                this.radioGroupLap.check(R.id.hours_picker_view_radio0);
                break;
        }
    }
    //</editor-fold>
}
