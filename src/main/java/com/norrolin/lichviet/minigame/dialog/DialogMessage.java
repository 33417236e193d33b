/*
 * Shows a full-screen translucent minigame message dialog with an optional title, content, action
 * button and expiry line, and reports the user's choice through IDismissDialogMessage. The
 * constructor stores its arguments, inflates the layout, binds the views and fills them in initUI,
 * so every text must be known at construction; only isRequestExtraTurn can be changed afterwards.
 * A click on the close icon or the action button first notifies the listener and then dismisses
 * the dialog. The back key lets the base class handle it first and notifies afterwards.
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
import com.minotro.lichvietnam.R;

public class DialogMessage extends Dialog implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.action)
    TextView tvAction;
    @BindView(R.id.id_img_close)
    ImageView imgClose;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.view_close)
    View viewClose;
    @BindView(R.id.bgr_main)
    RelativeLayout bgrMain;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    private Context context;
    private IDismissDialogMessage iDismissDialogMessage;
    private String title, content, action;
    /**
     * These three flags choose which listener method the action button calls, checked in order:
     * isHasQuestion, then isExtraTurn, then isRequestExtraTurn. With none set, the button acts
     * like the close icon.
     */
    private boolean isHasQuestion = false;
    private boolean isExtraTurn = false;
    private boolean isRequestExtraTurn = false;
    /**
     * Passed unchanged to onDismissDialogmessage on close, on the fallback action and on back.
     */
    private boolean isFinishGame;
    private String exp;

    /**
     * The flag is read only at click time, so it may be set after construction. It has no effect
     * while isHasQuestion or isExtraTurn is true.
     */
    public void setRequestExtraTurn(boolean isRequestExtraTurn) {
        this.isRequestExtraTurn = isRequestExtraTurn;
    }

    public DialogMessage(Context context, String title, String content, String action,
                         IDismissDialogMessage iDismissDialogMessage,
                         boolean isHasQuestion, boolean isExtraTurn, String exp, boolean isFinishGame) {
        // Theme_Translucent_NoTitleBar gives a dialog that fills the window, with a see-through
        // background and no title bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.iDismissDialogMessage = iDismissDialogMessage;
        this.title = title;
        this.content = content;
        this.action = action;
        this.isHasQuestion = isHasQuestion;
        this.isExtraTurn = isExtraTurn;
        this.exp = exp;
        this.isFinishGame = isFinishGame;

        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window's decor view. initUI in turn needs the bound fields.
        setContentView(R.layout.dialog_message_minigame);
        ButterKnife.bind(this);
        initUI();

    }


    private void initUI() {
        if (imgClose != null) {
            imgClose.setOnClickListener(this);
        }
        if (tvAction != null) {
            tvAction.setOnClickListener(this);
        }

        // An empty title or content uses INVISIBLE, which keeps its space so the other views do
        // not shift. An empty action uses GONE and gives its space up.
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.INVISIBLE);
            }
        }

        if (tvContent != null) {
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
            } else {
                tvContent.setVisibility(View.INVISIBLE);
            }
        }

        if (tvAction != null) {
            if (!TextUtils.isEmpty(action)) {
                tvAction.setText(action);
            } else {
                tvAction.setVisibility(View.GONE);
            }
        }
        // For a null or empty exp, the expiry line keeps the visibility the layout gives it.
        // Otherwise the value follows a fixed label and is shown.
        if (!TextUtils.isEmpty(exp)) {
            tvExp.setText("Hạn sử dụng: " + exp);
            tvExp.setVisibility(View.VISIBLE);
        }

        // The background is the screen width minus 20dp wide, and its height is 1920/1242 of that
        // width using integer division. For example, a 1080 px screen at 480 dpi gives 1080 - 60 =
        // 1020 px wide and 1020 * 1920 / 1242 = 1576 px high.
        android.widget.RelativeLayout.LayoutParams paramsRow = (RelativeLayout.LayoutParams) bgrMain.getLayoutParams();
        paramsRow.width = Global.screenWidth - (convertDpToPixel(20, getContext()));
        paramsRow.height = (paramsRow.width * 1920) / 1242;
        bgrMain.setLayoutParams(paramsRow);

    }

    /**
     * Scales dp by densityDpi / 160 and truncates toward zero; a null context returns dp
     * unchanged. For example, 20 dp at 480 dpi is 20 * 3 = 60 px, and 2.5 dp at 240 dpi is 3.75,
     * cut to 3.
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
        // Every click on a view this dialog listens to reaches dismiss() after the switch, so the
        // listener is always told before the dialog closes.
        switch (view.getId()) {

            case R.id.id_img_close: {
                if (iDismissDialogMessage != null)
                    iDismissDialogMessage.onDismissDialogmessage(isFinishGame);
            }
            break;
            case R.id.action: {
                if (isHasQuestion) {
                    if (iDismissDialogMessage != null)
                        iDismissDialogMessage.onClickAction();

                } else if (isExtraTurn) {
                    if (iDismissDialogMessage != null)
                        iDismissDialogMessage.onClickExtraTurn();
                } else if (isRequestExtraTurn) {
                    if (iDismissDialogMessage != null)
                        iDismissDialogMessage.onClickRequestExtraTurn();
                } else {
                    if (iDismissDialogMessage != null)
                        iDismissDialogMessage.onDismissDialogmessage(isFinishGame);
                }
            }
            break;
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The base class handles the key first, cancelling the dialog when it is cancelable. The
        // listener is then told in every case.
        super.onBackPressed();
        if (iDismissDialogMessage != null)
            iDismissDialogMessage.onDismissDialogmessage(isFinishGame);
    }

    /**
     * onDismissDialogmessage receives the isFinishGame flag given at construction. The other three
     * methods match the action button flags.
     */
    public interface IDismissDialogMessage {
        void onDismissDialogmessage(boolean finish);

        void onClickAction();

        void onClickExtraTurn();

        void onClickRequestExtraTurn();
    }
}
