/*
 * Opens a full-screen help dialog from the dialog_help_biorhmthy layout. The status bar is
 * transparent, and the status_bar view is padded to its height; a back button dismisses the
 * dialog.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class BioRhmthyMeaningDialog extends Dialog {
    RelativeLayout layoutBanner;
    RelativeLayout bgrBanner;
    View lineTopBanner;
    LinearLayout contentMeaning;

    private View btnBack;

    public BioRhmthyMeaningDialog(Context context) {
        // The constructor does all the setup, so the dialog is ready to show as soon as it is
        // built.
        super(context, R.style.dialog_calendar);
        setContentView(R.layout.dialog_help_biorhmthy);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
        // Casts the context to BaseActivity, so callers must pass that activity rather than an
        // application context.
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), (BaseActivity) context);
        findView();
        setListen();
    }

    private void findView() {
        btnBack = findViewById(R.id.imgBack);
        layoutBanner = findViewById(R.id.id_layout_banner_meaning);
        bgrBanner = findViewById(R.id.id_bgr_banner_meaning);
        lineTopBanner = findViewById(R.id.id_line_top_banner);
        contentMeaning = findViewById(R.id.id_content_meaning);
    }

    private void setListen() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names the outer instance because a bare dismiss() here would look up a method on
                // the anonymous listener first.
                BioRhmthyMeaningDialog.this.dismiss();
            }
        });

    }
}
