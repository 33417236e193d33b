/*
 * Shows a dialog for entering a person's name and birthday, with wheels for day, month and year.
 * Given an existing User, it starts from that name and birthday; otherwise it starts from 1
 * January 1990. Changing the month or year resets the day wheel's maximum. Add checks the name,
 * formats the wheels as dd/MM/yyyy, closes the dialog and hands a new User to the listener. Close
 * simply dismisses.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.DialogAddUserBioBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Name and birthday (day / month / year wheels) of a person whose biorhythm is followed; given a
 * person, it edits them. The listener gets the person with the birthday as dd/MM/yyyy.
 */
public class AddUserBioDialog extends Dialog {

    public interface OnPickedListener {
        void onPicked(User user);
    }

    private final DialogAddUserBioBinding binding;

    public AddUserBioDialog(Activity activity, OnPickedListener listener) {
        this(activity, null, listener);
    }

    public AddUserBioDialog(Activity activity, User user, final OnPickedListener listener) {
        super(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        binding = DialogAddUserBioBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // Calendar months start at 0, so (1990, 0, 1) is 1 January 1990. This is the start when no
        // user is given or the birthday cannot be parsed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1990, 0, 1);
        if (user != null) {
            binding.edtName.setText(user.getName());
            // Parsing expects the same dd/MM/yyyy text that Add produces, so an edited person
            // round-trips; a null result keeps the default date.
            Date birthday = CommonUtils.getDateFromString(user.getBirthDay(), "dd/MM/yyyy");
            if (birthday != null) {
                calendar.setTime(birthday);
            }
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        binding.numberPickerYear.setMinValue(1900);
        // Years run from 1900 to the current year, so future birthdays cannot be picked.
        binding.numberPickerYear.setMaxValue(thisYear);
        binding.numberPickerYear.setValue(calendar.get(Calendar.YEAR));
        binding.numberPickerMonth.setMinValue(1);
        binding.numberPickerMonth.setMaxValue(12);
        // Calendar months are 0-based while the wheel is 1-based, hence the +1.
        binding.numberPickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        binding.numberPickerDate.setMinValue(1);
        // The day maximum is set before the day value, so a stored 31 is allowed when the month
        // has 31 days.
        updateMaxDay();
        binding.numberPickerDate.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onMonthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMaxDay();
            }
        };
        binding.numberPickerMonth.setOnValueChangedListener(onMonthChanged);
        // The year wheel also recomputes the maximum, because February's length depends on the
        // year.
        binding.numberPickerYear.setOnValueChangedListener(onMonthChanged);

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.edtName.getText().toString().trim();
                // A blank or all-space name shows a message and leaves the dialog open.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), getContext().getString(R.string.biorhythm_enter_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Zero-padded output, e.g. day 5, month 3, year 1990 gives "05/03/1990".
                String birthday = String.format("%02d/%02d/%04d", binding.numberPickerDate.getValue(),
                        binding.numberPickerMonth.getValue(), binding.numberPickerYear.getValue());
                dismiss();
                if (listener != null) {
                    // The listener always gets a new User built from name and birthday, even when
                    // editing; matching it to the old entry is left to the caller.
                    listener.onPicked(new User(name, birthday));
                }
            }
        });
    }

    private void updateMaxDay() {
        // Bounds the day wheel by what CommonUtils.getNumberDaysInMonth returns for the chosen
        // month and year.
        binding.numberPickerDate.setMaxValue(CommonUtils.getNumberDaysInMonth(binding.numberPickerMonth.getValue(), binding.numberPickerYear.getValue()));
    }
}
