/*
 * Full-screen translucent dialog that slides a list of six actions into view and passes each tap
 * to an OnDailyCalendarMore delegate. The constructor sets the layout, binds the views, then
 * builds the list. The adapter calls the chosen delegate method and then this dialog's
 * onDismissDailyCalendarDialog, which closes it. The view_close area also closes the dialog.
 */
package com.norrolin.lichviet.dailycalendar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.dailycalendar.adapter.AdapterMoreDailyCalendar;
import com.norrolin.lichviet.dailycalendar.delegate.IDismissDialogMore;
import com.norrolin.lichviet.dailycalendar.model.ModelMoreDailyCalendar;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class DailyCalendarMoreDialog extends Dialog implements View.OnClickListener, IDismissDialogMore {


    /**
     * Entry ids that the adapter's switch matches to delegate methods. An entry whose id has no
     * case here runs no action.
     */
    public static final int ID_ADD_EVENT = 1;
    public static final int ID_SHARE = 2;
    public static final int ID_DETAILDAY = 3;
    public static final int ID_SHOW_GOOGDDAY = 4;
    public static final int ID_CHANGE_DAY = 5;
    public static final int ID_TODAYINHISTORY = 6;

    @BindView(R.id.view_close)
    View viewClose;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.id_recyclerview_more)
    RecyclerView recyclerView;
    /**
     * When this is null, the adapter ignores taps, so the dialog stays open until view_close is
     * tapped.
     */
    OnDailyCalendarMore delegate;

    public DailyCalendarMoreDialog(Context context, OnDailyCalendarMore delegate) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.delegate = delegate;

        // The layout must be set before ButterKnife.bind, which looks up the fields in the
        // window's views, and initUI uses those bound fields.
        setContentView(R.layout.popup_lichngay_more);

        ButterKnife.bind(this);

        initUI();
    }

    void initUI() {
        viewClose.setOnClickListener(this);
        // The slide-in animation starts at construction, so it begins before the dialog is shown.
        layoutContent.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));

        ArrayList<ModelMoreDailyCalendar> moreDailyCalendars = new ArrayList<>();
        // Each entry pairs an id with an icon and a title. The order in which they are added to
        // the list is the order of the rows, top to bottom.
        ModelMoreDailyCalendar moreDailyCalendar1 = new ModelMoreDailyCalendar(ID_ADD_EVENT, R.drawable.btn_taosk_lichngay, "Tạo sự kiện");
        ModelMoreDailyCalendar moreDailyCalendar2 = new ModelMoreDailyCalendar(ID_SHARE, R.drawable.btn_chiase_lichngay, "Chia sẻ");
        ModelMoreDailyCalendar moreDailyCalendar3 = new ModelMoreDailyCalendar(ID_DETAILDAY, R.drawable.btn_chitietngay_lichngay, "Chi tiết ngày");
        ModelMoreDailyCalendar moreDailyCalendar4 = new ModelMoreDailyCalendar(ID_SHOW_GOOGDDAY, R.drawable.btn_chonngaytot_lichngay, "Chọn ngày tốt");
        ModelMoreDailyCalendar moreDailyCalendar5 = new ModelMoreDailyCalendar(ID_CHANGE_DAY, R.drawable.btn_doingay_lichngay, "Đổi ngày");
        ModelMoreDailyCalendar moreDailyCalendar6 = new ModelMoreDailyCalendar(ID_TODAYINHISTORY, R.drawable.i_nnnx, "Ngày này năm xưa");
        moreDailyCalendars.add(moreDailyCalendar1);
        moreDailyCalendars.add(moreDailyCalendar2);
        moreDailyCalendars.add(moreDailyCalendar3);
        moreDailyCalendars.add(moreDailyCalendar4);
        moreDailyCalendars.add(moreDailyCalendar5);
        moreDailyCalendars.add(moreDailyCalendar6);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        AdapterMoreDailyCalendar adapterMoreDailyCalendar = new AdapterMoreDailyCalendar();
        // Data is set before setAdapter because setData sends no change notification. This dialog
        // is passed in as the dismiss listener.
        adapterMoreDailyCalendar.setData(moreDailyCalendars, delegate, this);
        recyclerView.setAdapter(adapterMoreDailyCalendar);
    }

    @Override
    public void onDismissDailyCalendarDialog() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // view_close is the only view registered with this listener, so it is the only case
        // handled.
        switch (view.getId()) {
            case R.id.view_close:
                dismiss();
                break;
        }
    }

    /**
     * One method for each entry id. The adapter calls exactly one of them per tap.
     */
    public interface OnDailyCalendarMore {
        void addEvent();
        void detail();
        void share();
        void showGoodday ();
        void changeday();
        void showTodayInHistory();

    }
}
