/*
 * Shows a full-screen translucent popup of contact choices and forwards the chosen one to an
 * OnContactOption delegate. The constructor sets the layout and binds the annotated views through
 * ButterKnife. initUI then makes this dialog the click listener and slides the content panel in.
 * Any click closes the dialog, and the delegate is called only for the four channel rows.
 */
package com.norrolin.lichviet.inapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minotro.lichvietnam.R;

public class ContactDialog extends Dialog implements View.OnClickListener {

    OnContactOption delegate;

    @BindView(R.id.view_close)
    View viewClose;

    @BindView(R.id.layout_content)
    View layoutContent;

    @BindView(R.id.id_facebook)
    LinearLayout layoutFacebook;

    @BindView(R.id.id_zalo)
    LinearLayout layoutZalo;

    @BindView(R.id.id_viber)
    LinearLayout layoutVider;

    @BindView(R.id.id_contact)
    LinearLayout layoutContact;

    public ContactDialog(Context context, OnContactOption delegate) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.delegate = delegate;
        setContentView(R.layout.popup_contact);
        // Binding must come after setContentView, since the views are looked up in the dialog's
        // window, and initUI relies on the bound fields.
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        if (viewClose != null)
            viewClose.setOnClickListener(this);

        if (layoutFacebook != null)
            layoutFacebook.setOnClickListener(this);

        if (layoutZalo != null)
            layoutZalo.setOnClickListener(this);

        if (layoutVider != null)
            layoutVider.setOnClickListener(this);

        if (layoutContact != null)
            layoutContact.setOnClickListener(this);

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
        layoutContent.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {

        // The close view and any unmatched id fall through the switch, so they only dismiss the
        // dialog; a null delegate also just dismisses it.
        if (delegate != null) {
            switch (v.getId()) {
                case R.id.id_facebook:
                    delegate.facebook();
                    break;
                case R.id.id_zalo:
                    delegate.zalo();
                    break;
                case R.id.id_viber:
                    delegate.viber();
                    break;
                case R.id.id_contact:
                    delegate.contact();
                    break;
            }
        }

        dismiss();
    }

    /**
     * Callbacks the dialog makes when a contact row is tapped, just before it dismisses itself.
     */
    public interface OnContactOption {
        void facebook();

        void zalo();

        void viber();

        void contact();

        void hotline();
    }
}
