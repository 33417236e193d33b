/*
 * Shows a full-screen translucent dialog with one text over a sized background and picture. The
 * close icon and the back key both notify IDismissDistichDialog. The constructor inflates the
 * layout, binds the views and fills and sizes them in initUI, so the text must be given at
 * construction.
 */
package com.norrolin.lichviet.minigame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class DistichDialog extends Dialog implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.id_img_close)
    ImageView imgClose;

    @BindView(R.id.bgr_main)
    RelativeLayout bgrMain;

    private Context context;
    private IDismissDistichDialog iDismissDistichDialog;
    private String content;
    @BindView(R.id.img_dao)
    ImageView imgDao;

    public DistichDialog(Context context,  String content, IDismissDistichDialog iDismissDistichDialog) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.iDismissDistichDialog = iDismissDistichDialog;
        this.content = content;
        setContentView(R.layout.dialog_distich);
        ButterKnife.bind(this);
        initUI();
    }


    private void initUI() {
        if (imgClose != null) {
            imgClose.setOnClickListener(this);
        }


        if (tvContent != null) {
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            } else {
                // A null or empty content hides the text with INVISIBLE, so its space in the
                // layout stays.
                tvContent.setVisibility(View.INVISIBLE);
            }
        }

        // The background is the screen width minus 30dp wide, converted by the app's Utils helper
        // rather than this class's own method. Its height is 1920/1242 of that width, using
        // integer division.
        android.widget.RelativeLayout.LayoutParams paramsRow = (RelativeLayout.LayoutParams) bgrMain.getLayoutParams();
        paramsRow.width = Global.screenWidth - (com.norrolin.lichviet.util.Utils.convertDpToPixel(30, getContext()));
        paramsRow.height = (paramsRow.width * 1920) / 1242;
        bgrMain.setLayoutParams(paramsRow);


        // The picture is two fifths of the screen width, e.g. 1080 * 2 / 5 = 432 px. Its height is
        // 390/557 of the background width set just above; with a 990 px background that is 990 *
        // 390 / 557 = 693 px.
        android.widget.RelativeLayout.LayoutParams paramsDao = (RelativeLayout.LayoutParams) imgDao.getLayoutParams();
        paramsDao.width = (Global.screenWidth * 2) / 5;
        paramsDao.height = (paramsRow.width * 390) / 557;
        imgDao.setLayoutParams(paramsDao);

    }

    /**
     * Same conversion as in DialogMessage: dp times densityDpi / 160, truncated, or dp unchanged
     * for a null context.
     */
    public static int convertDpToPixel(float dp, Context context) {
        float px;
        if (null == context) {
            px = dp;
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            px = dp * (metrics.densityDpi / 160f);
        }
        return (int) px;
    }

    @Override
    public void onClick(View view) {
        // Only the close icon notifies the listener, but any click on a listened view dismisses
        // the dialog.
        switch (view.getId()) {
            case R.id.id_img_close: {
                if (iDismissDistichDialog != null)
                    iDismissDistichDialog.onDismissDistichDialog();
            }
            break;
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The base class handles the key first, and the listener is then told in every case.
        super.onBackPressed();
        if (iDismissDistichDialog != null)
            iDismissDistichDialog.onDismissDistichDialog();
    }

    public interface IDismissDistichDialog {
        void onDismissDistichDialog();

    }
}
