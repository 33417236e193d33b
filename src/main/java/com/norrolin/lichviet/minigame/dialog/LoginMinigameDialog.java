/*
 * Shows a full-screen, translucent minigame login prompt. The constructor makes the window draw
 * behind a transparent status bar, inflates the layout, binds the views with ButterKnife, wires
 * the buttons, sizes the image and pads the status-bar view. Back and login clicks each report to
 * the optional callback and then close the dialog. The system back key also closes it and reports
 * a dismissal.
 */
package com.norrolin.lichviet.minigame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class LoginMinigameDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.status_bar)
    View statusBar;

    private Context context;

    /**
     * Set by the caller and may be null; every use checks for null before calling it.
     */
    private ILoginMinigameDialog iLoginMinigameDialog;

    public LoginMinigameDialog(Activity context, ILoginMinigameDialog iLoginMinigameDialog) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.iLoginMinigameDialog = iLoginMinigameDialog;

        // From API 23 the light-status-bar flag switches the status bar icons to dark. Older
        // versions get a stable layout flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The translucent flag must be cleared and the draws-system-bar-backgrounds flag added, or
        // setStatusBarColor has no visible effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));

        // Setting the content first is needed because ButterKnife.bind looks the views up in the
        // window, and initUI then reads the bound image.
        setContentView(R.layout.dialog_login_minigame);
        ButterKnife.bind(this);
        initUI();
        Utils.setPaddingStatusBarRel(statusBar, context);

    }

    private void initUI() {
        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }

        if (btnLogin != null) {
            btnLogin.setOnClickListener(this);
        }

        // Keep the image's 1002x996 aspect ratio
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) image.getLayoutParams();
        // Width is the screen width less 20dp. Multiplying before dividing keeps integer
        // precision, so a width of 1000 px gives 996000 / 1002 = 994 px.
        layoutParams.width = Global.screenWidth - Utils.convertDpToPixel(20.0F, getContext());
        layoutParams.height = layoutParams.width * 996 / 1002;
        image.setLayoutParams(layoutParams);

    }


    @Override
    public void onClick(View v) {
        // Clicks with any other id skip both cases, but the dialog is still dismissed below, after
        // the callback has run.
        switch (v.getId()) {
            case R.id.btn_back:
                if (iLoginMinigameDialog != null) {
                    iLoginMinigameDialog.onDismissLoginMinigameDialog();
                }
                break;
            case R.id.btn_login:
                if (iLoginMinigameDialog != null) {
                    iLoginMinigameDialog.onCLickLogin();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The base call cancels the dialog. The dismissal callback then runs either way.
        super.onBackPressed();
        if (iLoginMinigameDialog != null) {
            iLoginMinigameDialog.onDismissLoginMinigameDialog();
        }
    }

    public interface ILoginMinigameDialog {
        void onDismissLoginMinigameDialog();

        void onCLickLogin();
    }
}
