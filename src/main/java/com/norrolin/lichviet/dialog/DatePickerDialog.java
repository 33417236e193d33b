package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * The system date picker as a dialog fragment: it opens on the given calendar's day, allows no
 * day before minDate, and reports the chosen day (month 0-based) to the listener.
 */
public class DatePickerDialog extends DialogFragment {
    private Calendar calendar = Calendar.getInstance();
    private long minDate = -1;
    private android.app.DatePickerDialog.OnDateSetListener dateSetListener;

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setDateSetListener(android.app.DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(), dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate >= 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        return dialog;
    }
}
