package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.Calendar;

public class InfoAppDialog extends Dialog {

    public InfoAppDialog(Activity activity) {
        super(activity, android.R.style.Theme_Holo_Light_NoActionBar);
        getWindow().setWindowAnimations(R.style.DialogAnimation);

        // The light status-bar flag exists only from API 23 (M); older versions get a stable
        // full-screen layout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));

        setContentView(R.layout.dialog_info_app);
        Utils.setPaddingStatusBarLin(findViewById(R.id.status_bar), activity);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String html = null;
        {
            html = "<b>Version 6.8.2 (527)</b><br>";
            html = html + "Copyright " + '©' +" 2009 -"+ Calendar.getInstance().get(Calendar.YEAR)  +" by Example Studio<br>";
            html = html + "Website: www.studio.example<br>";
            html = html + "Email:support@studio.example";
        }


        ((TextView)findViewById(R.id.tv_info)).setText(Html.fromHtml(html));
    }
}
