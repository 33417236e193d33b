package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.minotro.lichvietnam.databinding.DialogGuideCompassBinding;

/**
 * How to use the compass: hold the phone flat, away from metal, and read the heading.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        DialogGuideCompassBinding binding = DialogGuideCompassBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.imgBackHD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
