/*
 * Shows the ruler introduction layout in a themed dialog and closes it when btn_close is tapped.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.minotro.lichvietnam.R;

/**
 * Explains the three Lỗ Ban rulers and how to read them.
 */
public class RulerIntroductionDialog extends Dialog {

    public RulerIntroductionDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout must be set before findViewById, because btn_close exists only once the
        // layout is inflated into the dialog.
        setContentView(R.layout.dialog_ruler_introduction);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
