/*
 * Lets the user pick a custom reminder offset as a number plus a unit (minutes, hours, days or
 * weeks) and, for all-day events, a time of day. The constructor inflates the layout and wires the
 * views. Radio changes and text edits both go through checkValue, which clamps the number to a
 * maximum for the current unit. The done button hands the value, unit code, hours and minutes to
 * the IDismissCustomNotifyDialog callback. The time row opens ChooseDateTimeDialog, whose
 * onDateSet writes back the shared hours and minutes fields.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.minotro.lichvietnam.R;

import java.util.Calendar;

public class CustomNotifyDialog extends Dialog implements View.OnClickListener, ChooseDateTimeDialog.OnDateSet {

    private IDismissCustomNotifyDialog iDismissCustomNotifyDialog;
    int value;
    /**
     * Unit code read by checkValue and returned on done: 1 minutes, 2 hours, 3 days, 4 weeks,
     * matching the radio listener below. It starts at minutes.
     */
    int type = 1;
    private EditText editText;
    private RadioButton rbMinute, rbHours, rbDate, rbWeek;
    private boolean isAllDay = false;
    private RelativeLayout bgrDetailHours;
    private TextView tvDetailHours;
    /**
     * Time of day returned with the result; it stays 6:30 unless onDateSet replaces it. eventType
     * is only compared against 17 in checkValue.
     */
    private int hours = 6, minutes = 30, eventType = 0;
    private FragmentManager fragmentManager;
    private int themeId;

    private void setData() {
        if (value == 0) {
            value = 10;
        }
        editText.setText("" + value);
        switch (type) {
            case 1:
                rbMinute.setChecked(true);
                break;
            case 2:
                rbHours.setChecked(true);
                break;
            case 3:
                rbDate.setChecked(true);
                break;
            case 4:
                rbWeek.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every view and attaches the listeners. It needs setContentView to have run and
     * isAllDay to be set already, as the constructor arranges.
     */
    private void setListener() {
        findViewById(R.id.tv_done).setOnClickListener(this);
        editText = findViewById(R.id.edt_content);
        rbMinute = findViewById(R.id.radio_minute);
        rbHours = findViewById(R.id.radio_hours);
        rbDate = findViewById(R.id.radio_date);
        rbWeek = findViewById(R.id.radio_week);
        bgrDetailHours = findViewById(R.id.bgr_detail_hours);
        tvDetailHours = findViewById(R.id.tv_detail_hours);
        tvDetailHours.setOnClickListener(this);

        // All-day events offer only the day or week units plus the time row. Checking rbDate here
        // happens before the RadioGroup listener exists, so type is set to 3 by hand. Likewise,
        // setText("1") runs before the TextWatcher is added and is never clamped.
        if (isAllDay) {
            editText.setText("1");
            rbMinute.setVisibility(View.GONE);
            rbHours.setVisibility(View.GONE);
            rbDate.setText("Ngày trước");
            rbDate.setChecked(true);
            rbMinute.setChecked(false);
            type = 3;
            bgrDetailHours.setVisibility(View.VISIBLE);
        }

        RadioGroup rgGroup = findViewById(R.id.rg);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to the unit code, then re-clamps the current text for
                // the new unit. For example, 45 typed under minutes becomes 24 after switching to
                // hours.
                switch (i) {
                    case R.id.radio_date:
                        type = 3;
                        break;
                    case R.id.radio_hours:
                        type = 2;
                        break;
                    case R.id.radio_minute:
                        type = 1;
                        break;
                    case R.id.radio_week:
                        type = 4;
                        break;
                    default:
                        break;
                }
                checkValue(editText.getText().toString());
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside checkValue fires this again. The second pass sees the capped
                // value, which is not above the cap, so the loop stops.
                checkValue(s.toString());
            }
        });

    }

    /**
     * Clamps the text to the unit's maximum: 60 minutes, 24 hours, 28 days, 4 weeks. Empty text is
     * left alone so the user can clear it and retype. Non-empty text goes through Integer.valueOf,
     * which throws NumberFormatException for anything that is not an int.
     */
    private void checkValue(String s) {
        if (!TextUtils.isEmpty(s)) {
            switch (type) {
                case 1:
                    if (Integer.valueOf(s) > 60) {
                        editText.setText("60");
                    }
                    break;
                case 2:
                    if (Integer.valueOf(s) > 24) {
                        editText.setText("24");
                    }
                    break;
                case 3:
                    int date = Integer.valueOf(s);
                    if (date > 28) {
                        editText.setText("28");
                    } else if (eventType == 17 && date == 0) {
                        // event type 17 needs a reminder at least 1 day ahead
                        editText.setText("1");
                    }
                    break;
                case 4:
                    // As with days, zero weeks is raised to 1 for event type 17.
                    int week = Integer.valueOf(s);
                    if (week > 4) {
                        editText.setText("4");
                    } else if (eventType == 17 && week == 0) {
                        editText.setText("1");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                // Empty input shows a toast and keeps the dialog open. Otherwise the dialog
                // dismisses whether or not a callback was given.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(getContext(), "Bạn vui lòng nhập đủ thông tin", Toast.LENGTH_SHORT).show();
                } else {
                    if (iDismissCustomNotifyDialog != null) {
                        // hours and minutes are sent for every unit. They only change through the
                        // time row, which is shown only for all-day events.
                        iDismissCustomNotifyDialog.onDismissCustomNotifyDialog(
                                Integer.valueOf(editText.getText().toString()), type,
                                hours, minutes);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_detail_hours:
                // Nothing happens without a FragmentManager.
                if (fragmentManager != null) {
                    ChooseDateTimeDialog chooseDateTimeDialog = new ChooseDateTimeDialog();
                    // Seeds the picker with today at the current hours and minutes. The same
                    // Calendar is passed as both start and end, and the date part is hidden so
                    // that only the time is chosen.
                    Calendar calTimeStart = Calendar.getInstance();
                    calTimeStart.set(Calendar.HOUR_OF_DAY, hours);
                    calTimeStart.set(Calendar.MINUTE, minutes);
                    chooseDateTimeDialog.setData(calTimeStart, calTimeStart, 0, 0);
                    chooseDateTimeDialog.setDateChoosing(1);
                    chooseDateTimeDialog.setDelegate(this);
                    chooseDateTimeDialog.setHideChooseDate(true);
                    // Uses the Material dialog theme on Lollipop and later, and Holo before it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        chooseDateTimeDialog.setStyle(
                                DialogFragment.STYLE_NO_FRAME,
                                android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                    } else {
                        chooseDateTimeDialog.setStyle(
                                DialogFragment.STYLE_NO_FRAME,
                                android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    }
                    chooseDateTimeDialog.show(fragmentManager, "PersonalCalendarDialog");
                }
        }
    }

    @Override
    public void onDateSet(Calendar calendarStart, Calendar calendarEnd) {
        // Only the start calendar is read. Minutes get a leading zero but hours do not, so 7 and 5
        // display as 7:05.
        hours = calendarStart.get(Calendar.HOUR_OF_DAY);
        minutes = calendarStart.get(Calendar.MINUTE);
        tvDetailHours.setText("Lúc " + hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes));
    }

    public interface IDismissCustomNotifyDialog {
        void onDismissCustomNotifyDialog(int value, int type, int hours, int minutes);
    }

    public CustomNotifyDialog(Context context, int themeResId,
                              IDismissCustomNotifyDialog iDismissCustomNotifyDialog,
                              boolean isAllDay, int eventTypeId, FragmentManager fragmentManager) {
        // The layout must be set before setListener's findViewById calls. isAllDay and eventType
        // must also be assigned before setListener reads them.
        super(context, themeResId);
        setContentView(R.layout.dialog_custom_notify);
        themeId = themeResId;
        this.iDismissCustomNotifyDialog = iDismissCustomNotifyDialog;
        this.isAllDay = isAllDay;
        this.eventType = eventTypeId;
        this.fragmentManager = fragmentManager;
        setListener();
    }
}
