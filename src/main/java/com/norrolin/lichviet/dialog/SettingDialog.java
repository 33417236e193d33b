/*
 * Inflates the settings layout, wires every row to one click handler, and fills the birthday and
 * gender labels from MainActivity's static userConfig and userInfo. A birthday is chosen with the
 * platform DatePickerDialog. The result is written to userConfig, saved with
 * Utils.updateUserConfig, followed by a horoscope reload in MainActivity, and shown in the label.
 * The update methods are public and return early until the views exist.
 */
package com.norrolin.lichviet.dialog;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.activity.GuideActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Settings of the Discover tab: the user's birthday (kept in MainActivity.userConfig as d/M/yyyy)
 * and gender, feedback, the user guide and the app information. newInstance(true) opens the
 * birthday picker at once.
 */
public class SettingDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvBirthday;
    private TextView tvGender;
    /**
     * Banner container, hidden only for premium users.
     */
    private View layoutBanner;

    public static SettingDialog newInstance(boolean isEditBirthday) {
        SettingDialog dialog = new SettingDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit_birthday", isEditBirthday);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting, container, false);
        tvBirthday = view.findViewById(R.id.tv_birthday);
        tvGender = view.findViewById(R.id.tv_gender);
        layoutBanner = view.findViewById(R.id.layout_banner);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.layout_birthday).setOnClickListener(this);
        view.findViewById(R.id.layout_feedback).setOnClickListener(this);
        view.findViewById(R.id.layout_guide).setOnClickListener(this);
        view.findViewById(R.id.layout_info_app).setOnClickListener(this);
        updateBirthday();
        updateGender();
        // Only a premium user loses the banner; others keep the layout's default visibility.
        if (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) {
            hideAdvertisment();
        }
        // Runs after the labels are filled, so the picker opens over an up-to-date dialog as soon
        // as its view is created.
        if (getArguments() != null && getArguments().getBoolean("edit_birthday", false)) {
            showChooseBirthday();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.layout_birthday:
                showChooseBirthday();
                break;
            case R.id.layout_feedback:
                new SendFeedbackDialog(getActivity()).show();
                break;
            case R.id.layout_guide:
                startActivity(new Intent(getActivity(), GuideActivity.class));
                break;
            case R.id.layout_info_app:
                new InfoAppDialog(getActivity()).show();
                break;
        }
    }

    private void showChooseBirthday() {
        // The picker needs an Activity context, so nothing opens once the fragment is detached.
        if (getActivity() == null) return;
        Calendar calendar = Calendar.getInstance();
        String birthday = MainActivity.userConfig != null ? MainActivity.userConfig.getBirthDay() : null;
        if (!TextUtils.isEmpty(birthday)) {
            // Reads day/month/year; for example, "5/9/1992" sets 5 September 1992, since Calendar
            // months are 0-based. A string that does not split into three parts leaves today's
            // date.
            String[] parts = birthday.split(Pattern.quote("/"));
            if (parts.length == 3) {
                calendar.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
            }
        } else {
            // With no saved birthday the picker opens on 1 January 1990.
            calendar.set(1990, 0, 1);
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Without a config there is nowhere to store the date, so the choice is dropped.
                if (MainActivity.userConfig == null) return;
                // Stored as d/M/yyyy without zero padding; year 1992, month 8 and day 5 give
                // "5/9/1992", the format the split above reads back.
                MainActivity.userConfig.setBirthDay(dayOfMonth + "/" + (month + 1) + "/" + year);
                Utils.updateUserConfig(getActivity(), MainActivity.userConfig);
                // The horoscope reloads only after userConfig already holds the new date and has
                // been saved.
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().loadDataHoroscope();
                }
                updateBirthday();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void updateBirthday() {
        // Null before onCreateView, so a call from outside before then does nothing.
        if (tvBirthday == null) return;
        String birthday = MainActivity.userConfig != null ? MainActivity.userConfig.getBirthDay() : null;
        tvBirthday.setText(TextUtils.isEmpty(birthday) ? getString(R.string.setting_not_set) : birthday);
    }

    public void updateGender() {
        if (tvGender == null) return;
        String gender = MainActivity.userInfo != null ? MainActivity.userInfo.getGender() : null;
        // A missing user or empty gender shows the "not set" text, as the birthday label does.
        tvGender.setText(TextUtils.isEmpty(gender) ? getString(R.string.setting_not_set) : gender);
    }

    public void hideAdvertisment() {
        if (layoutBanner != null) {
            layoutBanner.setVisibility(View.GONE);
        }
    }
}
