/*
 * Shows a translucent dialog listing seven ways to create a day count, each an ItemCreate with a
 * title, description, type constant and icon. Tapping a row opens a DemXuoiDemNguocEditView for
 * that item, linked back through oldCreateView and given the same IDemXuoiDemNguocResetView
 * delegate. The constructor builds the views and the list, the dialog itself exists only after
 * show(), and dismissing the dialog empties and drops the list.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter.CreateListViewAdapter;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.ItemCreate;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class DemXuoiDemNguocCreateView implements View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {

    private Context context;
    private View mainView;
    private TextView tvTitle;
    private View btnBack;
    private ListView listView;
    public Dialog dialog;

    private ArrayList<ItemCreate> listItemCreate = new ArrayList<>();
    /**
     * Received in the constructor and only forwarded to each edit view; this class never calls it.
     */
    private IDemXuoiDemNguocResetView delegate;

    public DemXuoiDemNguocCreateView(Context context, IDemXuoiDemNguocResetView delegate) {
        this.context = context;
        this.delegate = delegate;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because it later becomes the whole content of the dialog built
        // in show().
        mainView = inflater.inflate(R.layout.demxuoi_demnguoc_create_layout, null);
        tvTitle = mainView.findViewById(R.id.demxuoi_demnguoc_create_title);
        tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets() , "fonts/roboto_medium.ttf"));

        btnBack = mainView.findViewById(R.id.demxuoi_demnguoc_create_btnback);
        btnBack.setOnClickListener(this);

        listView = mainView.findViewById(R.id.demxuoi_demnguoc_created_listview);
        // The list order is the on-screen order, and onItemClick reads the tapped item by its
        // position in this list.
        listItemCreate.add(new ItemCreate("Sự kiện đã tạo", "Tự động tạo đếm xuôi - đếm ngược từ sự kiện đã thêm vào lịch", DemNgayData.TYPE_SUKIEN, R.drawable.icon_demngay_sukiendatao));
        listItemCreate.add(new ItemCreate("Sinh nhật", "Đếm ngược đến ngày sinh nhật", DemNgayData.TYPE_SINHNHAT, R.drawable.icon_demngay_sinhnhat));
        listItemCreate.add(new ItemCreate("Cuộc đời", "Biết được bạn hay người thân đã sống được bao nhiêu giờ kể từ khi sinh ra", DemNgayData.TYPE_CUOCDOI, R.drawable.icon_demngay_cuocdoi));
        listItemCreate.add(new ItemCreate("Kỷ niệm", "Đếm ngược đến ngày kỷ niệm: Tốt nghiệp, ngày cưới...", DemNgayData.TYPE_KYNIEM, R.drawable.icon_demngay_kyniem));
        listItemCreate.add(new ItemCreate("Ký ức", "Biết được bao lâu kể từ khi sự kiện trong quá khứ xảy ra", DemNgayData.TYPE_KYUC, R.drawable.icon_demngay_kyuc));
        listItemCreate.add(new ItemCreate("Ngày lễ", "Đếm ngược đến ngày lễ trong năm", DemNgayData.TYPE_NGAYLE, R.drawable.icon_demngay_ngayle));
        listItemCreate.add(new ItemCreate("Tùy chỉnh", "Tự tạo đếm ngày theo ý thích (nâng cao)", DemNgayData.TYPE_TUYCHINH, R.drawable.icon_demngay_tuychinh));

        CreateListViewAdapter adapter = new CreateListViewAdapter(listItemCreate , R.layout.demxuoi_demnguoc_item_listcreate);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Records a screen view under the name view_TaoDemXuoiNguoc each time this object is
        // constructed, not each time it is shown.
        Utils.trackFirebaseScreen(context.getApplicationContext(),"view_TaoDemXuoiNguoc");
    }

    @Override
    public void onClick(View v) {
        if(v == btnBack) {
            // dialog is only set in show(), which is also what puts this button on screen.
            dialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored for one second: the listener is removed here and put back after 1000
        // ms, so a fast double tap opens only one edit view.
        listView.setOnItemClickListener(null);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setOnItemClickListener(DemXuoiDemNguocCreateView.this);
            }
        },1000);
        // Every branch builds the edit view from the tapped ItemCreate, links it back and passes
        // on the delegate; the event and holiday types have branches of their own but take the
        // same steps.
        if(listItemCreate.get(position).getTypeItem() == DemNgayData.TYPE_SUKIEN) {
            DemXuoiDemNguocEditView demXuoiDemNguocEditView = new DemXuoiDemNguocEditView(context , listItemCreate.get(position));
            demXuoiDemNguocEditView.setDelegate(delegate);
            demXuoiDemNguocEditView.oldCreateView = this;
            demXuoiDemNguocEditView.show();
        } else  if(listItemCreate.get(position).getTypeItem() == DemNgayData.TYPE_NGAYLE) {
            DemXuoiDemNguocEditView demXuoiDemNguocEditView = new DemXuoiDemNguocEditView(context , listItemCreate.get(position));
            demXuoiDemNguocEditView.setDelegate(delegate);
            demXuoiDemNguocEditView.oldCreateView = this;
            demXuoiDemNguocEditView.show();
        }
        else {
            DemXuoiDemNguocEditView demXuoiDemNguocEditView = new DemXuoiDemNguocEditView(context , listItemCreate.get(position));
            demXuoiDemNguocEditView.show();
            demXuoiDemNguocEditView.oldCreateView = this;
            demXuoiDemNguocEditView.setDelegate(delegate);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After dismissal listItemCreate is null, so onItemClick can no longer look up items, and
        // a fresh instance is needed to show the menu again.
        listItemCreate.clear();
        listItemCreate = null;

    }

    public void show() {
        // The dialog is built once and reused by later calls, with a transparent window
        // background, this object as its dismiss listener and the DialogAnimation window style; a
        // call while it is already showing does nothing.
        if(dialog == null) {
            dialog = new Dialog(context , android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(mainView);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setOnDismissListener(this);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }

        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
