/*
 * Shows a small dialog that offers a week or month calendar view and reports the pick through the
 * OnChooseTypeCalendar callback. The constructor sets the layout, binds the views and then
 * attaches the click listener, in that order, because binding needs the inflated views and initUI
 * needs the bound fields.
 */
package com.norrolin.lichviet.dialog.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minotro.lichvietnam.R;

public class ChooseTypeCalendarDialog extends Dialog implements View.OnClickListener{

    @BindView(R.id.tv_tuan)
    TextView tvTuan;

    @BindView(R.id.tv_thang)
    TextView tvThang;

    @BindView(R.id.tv_close)
    TextView tvClose;

    public ChooseTypeCalendarDialog(Context context, OnChooseTypeCalendar delegate) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar_MinWidth);
        setContentView(R.layout.dialog_choose_type_calendar_home);
        this.delegate = delegate;
        ButterKnife.bind(this);
        initUI();
    }

    void initUI(){
        tvTuan.setOnClickListener(this);
        tvThang.setOnClickListener(this);
        tvClose.setOnClickListener(this);
    }

    /**
     * Set in the constructor and called in onClick without a null check, so callers must pass a
     * non-null delegate.
     */
    OnChooseTypeCalendar delegate;

    @Override
    public void onClick(View view) {
        // Every click dismisses first. tv_tuan then maps to onChooseTuan and tv_thang to
        // onChooseThang, while tv_close matches no case and only closes.
        dismiss();
        switch (view.getId()){
            case R.id.tv_tuan:{
                delegate.onChooseTuan();
            }
            break;
            case R.id.tv_thang:{
                delegate.onChooseThang();
            }
            break;
        }
    }

    public interface OnChooseTypeCalendar{
        void onChooseTuan();
        void onChooseThang();
    }
}
