/*
 * Shows a grid of event-kind options and reports the picked one to the caller as an integer code,
 * then closes. Each option view maps to a fixed code in onClick; a tap on the root view, or any
 * click, dismisses the dialog after the switch.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norrolin.lichviet.activity.CreateEventActivity;
import com.minotro.lichvietnam.R;

public class ChooseEventTypeDialog extends Dialog implements View.OnClickListener {

    OnChooseEventType delegate;
    Context mContext;

    /**
     * The animation is set on the window before the content view, and the listeners are attached
     * only after setContentView so findViewById can find the option views.
     */
    public ChooseEventTypeDialog(Context context, int themeResId, OnChooseEventType delegate) {
        super(context, themeResId);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        this.mContext = context;
        this.delegate = delegate;
        setContentView(R.layout.dialog_event_type);
        setListener();
    }

    private void setListener() {
        findViewById(R.id.layout_viec_hy).setOnClickListener(this);
        findViewById(R.id.layout_ngay_gio).setOnClickListener(this);
        findViewById(R.id.layout_ca_nhan).setOnClickListener(this);
        findViewById(R.id.layout_gia_dinh).setOnClickListener(this);
        findViewById(R.id.layout_cong_viec).setOnClickListener(this);
        findViewById(R.id.layout_sinh_nhat).setOnClickListener(this);
        findViewById(R.id.layout_khac).setOnClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Codes run 0 to 5 and then 7; no view here sends 6. The root view has no case, so tapping
        // outside the options only dismisses without a callback.
        switch (v.getId()) {
            case R.id.layout_viec_hy:
                delegate.onChooseEventType(0);
                break;
            case R.id.layout_ngay_gio:
                delegate.onChooseEventType(1);
                break;
            case R.id.layout_ca_nhan:
                delegate.onChooseEventType(2);
                break;
            case R.id.layout_gia_dinh:
                delegate.onChooseEventType(3);
                break;
            case R.id.layout_cong_viec:
                delegate.onChooseEventType(4);
                break;
            case R.id.layout_sinh_nhat:
                delegate.onChooseEventType(5);
                break;
            case R.id.layout_khac:
                delegate.onChooseEventType(7);
                break;

        }
        dismiss();
    }

    /**
     * Starts CreateEventActivity from the stored context, passing the code under the "eventType"
     * extra.
     */
    private void gotoCreateEvent(int eventType) {
        Intent intent = new Intent(mContext, CreateEventActivity.class);
        intent.putExtra("eventType", eventType);
        mContext.startActivity(intent);
    }

    /**
     * Only onChooseEventType is called from this class; onClickLogin and onDismissDialog are left
     * to the implementer's other callers.
     */
    public interface OnChooseEventType {
        public void onChooseEventType(int eventType);

        public void onClickLogin();

        public void onDismissDialog();
    }


}
