/*
 * Builds a settings dialog whose switch writes IS_SHOW_DIRECTION_BAR to shared preferences on
 * every toggle. Its other row opens a second dialog of four radio buttons that writes
 * CHANGE_NUMBER_KEY. Both values are saved with apply as soon as they change, so closing either
 * dialog needs no save step.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.DialogCompassChangeBinding;
import com.minotro.lichvietnam.databinding.DialogCompassSettingBinding;

/**
 * Compass settings: show or hide the tilt marker (IS_SHOW_DIRECTION_BAR) and the heading offset
 * in degrees (CHANGE_NUMBER_KEY: 0, 90, 180 or 270), both read again by the compass on dismiss.
 */
public class CompassSettingDialog extends Dialog {

    public CompassSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        final DialogCompassSettingBinding binding = DialogCompassSettingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Defaults to true, so the switch starts on until the user turns it off.
        binding.switchDieuHuong.setChecked(Utils.getSharedPreferences(context).getBoolean("IS_SHOW_DIRECTION_BAR", true));
        binding.switchDieuHuong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getContext() is the dialog's context, the same one whose preferences were read
                // above.
                Utils.getSharedPreferences(getContext()).edit().putBoolean("IS_SHOW_DIRECTION_BAR", isChecked).apply();
            }
        });
        binding.tvHieuChinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeDialog();
            }
        });
        binding.backCauHinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showChangeDialog() {
        // A new Dialog is built on every tap and is not kept in a field; its back button is the
        // only code here that closes it.
        final Dialog dialog = new Dialog(getContext(), R.style.AppTheme_NoActionBar);
        final DialogCompassChangeBinding binding = DialogCompassChangeBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        // Any stored value other than 90, 180 or 270, including the default 0, checks radioK.
        switch (Utils.getSharedPreferences(getContext()).getInt("CHANGE_NUMBER_KEY", 0)) {
            case 90:
                binding.radio90.setChecked(true);
                break;
            case 180:
                binding.radio180.setChecked(true);
                break;
            case 270:
                binding.radio270.setChecked(true);
                break;
            default:
                binding.radioK.setChecked(true);
        }
        // The initial radio button is checked before this listener is attached, so opening the
        // dialog writes nothing.
        binding.groundHieuchinh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Starts at 0, so radioK, or any id other than the three tested, stores 0;
                // checking radio180, for example, stores 180.
                int change = 0;
                if (checkedId == R.id.radio90) {
                    change = 90;
                } else if (checkedId == R.id.radio180) {
                    change = 180;
                } else if (checkedId == R.id.radio270) {
                    change = 270;
                }
                Utils.getSharedPreferences(getContext()).edit().putInt("CHANGE_NUMBER_KEY", change).apply();
            }
        });
        binding.backHieuChinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
