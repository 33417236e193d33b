/*
 * Shows a full-screen dialog that lists either the user's own active events or the system
 * holidays, chosen by the type of the ItemCreate passed in, and opens an edit dialog for the
 * tapped row. The constructor inflates the layout and fills the list. show() builds the Dialog
 * only on its first call, so the dialog field stays null until then. The delegate and
 * oldCreateView are handed unchanged to each edit dialog. Dismissing the dialog empties and drops
 * the event list.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter.ListEventAdapter;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.ItemCreate;
import com.norrolin.lichviet.model.EventModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DemXuoiDemNguocListEvent implements View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
	
	private Context context;
	private View mainView;
	private ListView listView;
	private ImageView btnBack;
	/**
	 * Null until show() runs, so the back button's dismiss needs show() to have been called first.
	 */
	public Dialog dialog;
	private ItemCreate itemCreate;
	private ArrayList<EventModel> listEvent;
	private IDemXuoiDemNguocResetView delegate;
	/**
	 * The caller sets this after construction; it is copied into every edit dialog opened from a
	 * row.
	 */
	public DemXuoiDemNguocCreateView oldCreateView = null;
	public DemXuoiDemNguocListEvent(Context context, ItemCreate itemCreate,
			IDemXuoiDemNguocResetView delegate) {
		this.context = context;
		this.itemCreate = itemCreate;
		this.delegate = delegate;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// The create layout is reused here, which is why the back button and title are looked up
		// by create-layout ids.
		mainView = inflater.inflate(R.layout.demxuoi_demnguoc_create_layout, null);
		

		btnBack = (ImageView) mainView.findViewById(R.id.demxuoi_demnguoc_create_btnback);
		btnBack.setOnClickListener(this);
		listView = (ListView) mainView.findViewById(R.id.demxuoi_demnguoc_created_listview);
		
		TextView title = (TextView) mainView.findViewById(R.id.demxuoi_demnguoc_create_title);
		ListEventAdapter adapter = null;
		// type 12: events created by the user, otherwise system holidays
		if(itemCreate.getTypeItem() == DemNgayData.TYPE_SUKIEN)
		{
			title.setText("Sự kiện đã tạo");
			listEvent = DatabaseEventHelper.getAllEventActiveUser();
			adapter = new ListEventAdapter(context, R.layout.demxuoi_demnguoc_item_event, listEvent, R.drawable.icon_demngay_sukiendatao);;
		}
		else
		{
			title.setText("Ngày lễ");
			listEvent = DatabaseEventHelper.getEventSystem();
			adapter = new ListEventAdapter(context, R.layout.demxuoi_demnguoc_item_event, listEvent, R.drawable.icon_demngay_ngayle);;
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		
		// A null result or an empty result both show the empty-state view; the adapter is still
		// attached in either case.
		if(listEvent == null || listEvent.size() == 0)
		{
			mainView.findViewById(R.id.demnguoc_demxuoi_create_emty).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		if (v == btnBack) {
			dialog.dismiss();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// block repeated clicks for a second
		listView.setOnItemClickListener(null);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				listView.setOnItemClickListener(DemXuoiDemNguocListEvent.this);
			}
		}, 1000);
		DemXuoiDemNguocEditView dlg = new DemXuoiDemNguocEditView(this.context, this.itemCreate);
		EventModel item = this.listEvent.get(position);
		// An event with no next occurrence gets a clone of its start Calendar, so later changes to
		// the next time leave calStart untouched.
		if(item.getCalNextTime() == null)
		{
			item.setCalNextTime((Calendar)item.getCalStart().clone());
		}
		dlg.setEvent(item);
		dlg.setDelegate(this.delegate);
		dlg.oldCreateView = this.oldCreateView;
		dlg.show();
	}
	
	public void show()
    {
        
        // The Dialog is created once per instance and reused on later calls; the isShowing check
        // keeps an already visible dialog from being shown again.
        if (dialog == null)
        {
            dialog = new Dialog(context,android.R.style.Theme_Holo_Light_NoActionBar);
            dialog.setContentView(mainView);
			dialog.setOnDismissListener(this);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        if (dialog != null && !dialog.isShowing())
        {
            dialog.show();
        }
    }
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The rows are released when the dialog closes; show() does not reload them.
		if (listEvent != null) {
			listEvent.clear();
		}
		listEvent = null;
		
	}
	
}
