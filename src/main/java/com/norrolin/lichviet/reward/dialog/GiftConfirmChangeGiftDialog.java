/*
 * Shows a two-button confirmation for exchanging coins for a gift, in one of two modes chosen by
 * the caller. The constructor stores the gift, callback, mode and coin count before inflating the
 * layout and binding views, because initUI reads those fields and runs last. Mode 0 shows the
 * gift's weight and name with an exchange button that calls onAcceptChangeGift. Any other mode
 * shows how many more coins are needed and hides the OK button and its divider line. Cancel and OK
 * both dismiss the dialog.
 */
package com.norrolin.lichviet.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.reward.qua_tang.OnAcceptChangeGift;
import com.minotro.lichvietnam.R;

public class GiftConfirmChangeGiftDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.line)
    View line;

    GetListQuaTangResult.GiftIdModel giftModel;
    OnAcceptChangeGift delegate;
    /**
     * 0 selects the exchange confirmation and any other value the not-enough-coins message;
     * onClick only calls back for 0 or 1.
     */
    private int modeDialog;
    /**
     * Coins still missing; shown only when modeDialog is not 0.
     */
    private int coin;

    public GiftConfirmChangeGiftDialog(Context context, GetListQuaTangResult.GiftIdModel giftModel, OnAcceptChangeGift delegate, int modeDialog, int coin) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar_MinWidth);
        this.delegate = delegate;
        this.giftModel = giftModel;
        this.modeDialog = modeDialog;
        this.coin = coin;

        setContentView(R.layout.dialog_confirm_change_gift);
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        if (modeDialog == 0) {
            tvDescription.setText("Đổi " + giftModel.getWeight() + " xu lấy " + giftModel.getName());
            tvOk.setText("Đổi quà");
        } else {
            tvDescription.setText("Bạn cần thêm " + coin + " xu nữa để có thể đổi gói quà này.");
            tvOk.setText("Kiếm xu");
            tvOk.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            // The delegate is optional: with a null delegate, or a mode other than 0 or 1, OK only
            // dismisses.
            case R.id.tv_ok:
                if (delegate != null) {
                    if (modeDialog == 0) {
                        delegate.onAcceptChangeGift();
                    } else if (modeDialog == 1) {
                        delegate.onClickEarnCoin();
                    }
                }
                this.dismiss();
                break;
        }
    }
}
