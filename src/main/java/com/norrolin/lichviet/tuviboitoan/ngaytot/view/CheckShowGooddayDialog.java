/*
 * Shows a full-screen translucent prompt whose title, content, icon, action text and close button
 * come from a ModelUpgrade, and passes taps to an IActionCheckShowGoodday delegate. The
 * constructor sets the layout, binds views with ButterKnife and then runs initUI, an order each
 * step relies on. The isClickOnClose flag links onClick with the dismiss listener: upgrade and ads
 * taps clear it before dismissing, so only other dismissals report onCLickClose.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.minotro.lichvietnam.R;

public class CheckShowGooddayDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.view_close) View viewClose;
    @BindView(R.id.layout_content) View layoutContent;
    @BindView(R.id.id_upgrade_pro) TextView upgradePro;
    @BindView(R.id.id_title) TextView title;
    @BindView(R.id.id_content) TextView content;
    @BindView(R.id.id_click_show_ads) TextView showAds;
    @BindView(R.id.id_title_show_ads) TextView titleShowAds;
    @BindView(R.id.id_img_close) ImageView imgClose;
    @BindView(R.id.id_icon) ImageView icon;

    private IActionCheckShowGoodday delegate;
    /**
     * Starts true and is set back to true only by the close views; the dismiss listener reports a
     * close only while it holds.
     */
    boolean isClickOnClose = true;
    private ModelUpgrade modelUpgrade;

    public CheckShowGooddayDialog(Context context, IActionCheckShowGoodday delegate, ModelUpgrade modelUpgrade) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.delegate = delegate;
        this.modelUpgrade = modelUpgrade;

        // The layout must exist before binding and the bound fields before initUI, or the view
        // lookups and field reads fail.
        setContentView(R.layout.popup_check_show_goodday);
        ButterKnife.bind(this);
        initUI();

    }

    void initUI() {
        // modelUpgrade must be non-null here. Without a close button the image is hidden and
        // neither close view gets a listener, so taps on them do nothing.
        if (!modelUpgrade.isShowButtonClose()) {
            imgClose.setVisibility(View.GONE);
        }else {
            viewClose.setOnClickListener(this);
            imgClose.setOnClickListener(this);
        }
        if (upgradePro != null)
            upgradePro.setOnClickListener(this);


        showAds.setOnClickListener(this);

        // Runs on every dismissal, including the one from onClick, and reports a close only if the
        // last tap was not upgrade or ads.
        setOnDismissListener(dialogInterface -> {
                if (isClickOnClose && delegate != null)
                    delegate.onCLickClose();
        });

        if (Global.tfHeader != null) {
            if (title != null)
                title.setTypeface(Global.tfHeader);
            if (upgradePro != null)
                upgradePro.setTypeface(Global.tfHeader);
        }

        layoutContent.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        // Each text replaces the layout's default only when non-empty, while the icon is always
        // set from the model's resource id.
        if (modelUpgrade != null){
            if (title != null && !TextUtils.isEmpty(modelUpgrade.getTitle()))
                title.setText(modelUpgrade.getTitle());
            if (content != null && !TextUtils.isEmpty(modelUpgrade.getContent()))
                content.setText(modelUpgrade.getContent());
            if (icon != null){
                icon.setImageResource(modelUpgrade.getIcon());
            }
            if (upgradePro != null && !TextUtils.isEmpty(modelUpgrade.getTextAction()))
                upgradePro.setText(modelUpgrade.getTextAction());
        }
    }

    @Override
    public void onClick(View v) {
        // Close views only mark the dismissal as a close; upgrade and ads clear the flag before
        // calling the delegate so the dismiss listener stays silent.
        switch (v.getId()) {
            case R.id.view_close:
                isClickOnClose = true;
                break;

            case R.id.id_img_close:
                isClickOnClose = true;
                break;

            case R.id.id_upgrade_pro:
                isClickOnClose = false;
                if (delegate != null)
                    delegate.onClickUpgrade();
                break;
            case R.id.id_click_show_ads:
                isClickOnClose = false;
                if (delegate != null)
                    delegate.onClickShowAds();
                break;
        }
        // Dismisses only when the model shows a close button; otherwise the dialog stays open
        // after an upgrade or ads tap, with the flag left false.
        if (modelUpgrade.isShowButtonClose())
            dismiss();
    }
}
