/*
 * Runs the main day-counter screen: a list of saved counters, with the first counter drawn live in
 * a time view at the top, plus buttons that open the create view and the detail view. The
 * constructor loads the data, starts a one-second timer that counts time spent on screen, and
 * opens the detail view at once when an event is passed in. The back button goes through the ad
 * flow. A user who stayed at least the server's minimum time and is not premium sees an
 * interstitial or a full-screen native ad before the dialog closes; otherwise the dialog closes at
 * once. Child views call resetStartView through the delegate to rebuild the screen, and dismissing
 * the dialog stops the time view and the timer.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Adapter.ListDemNgayAdapter;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DemXuoiDemNguocStartView implements View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener,IDemXuoiDemNguocResetView,IDismissFullscreenNativeAds{
	
	private Context context;
	private RelativeLayout mainView;
	private View btnBack;
	private ImageView btnAdd;
	private RelativeLayout layoutDetail;
	private RelativeLayout layoutDetail1;
	private RelativeLayout layoutEmty;
	private ArrayList<DemNgayData> list;
	private TextView btnTaoMoi;
	private TextView tvTitle;
	private DemXuoiDemNguocTimeView timeView;
	private ListView listView;
	private FragmentManager fragmentManager;
	private Dialog dialog;
	
	private boolean cancel = false;
	
	/**
	 * Runs every second starting one second in, counting seconds on screen through the handler.
	 * The timer stops when the count reaches the server's ad-free minimum, so the count stays
	 * there. For example, with a minimum of 30, secondInView freezes at 30 after 30 ticks.
	 */
	private Timer timer = new Timer();
    private Handler handler = new Handler();
    private TimerTask timerTask;
    private int secondInView = 0;
    /**
     * Set on the first back press, so later presses return without starting the ad flow or
     * dismissing again.
     */
    private boolean isExists = false;
    
	public DemXuoiDemNguocStartView(Context context,FragmentManager fragmentManager, EventModel mEvent)
	{
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mainView = (RelativeLayout) inflater.inflate(R.layout.demxuoi_demnguoc_start_layout, null);
		tvTitle = (TextView) mainView.findViewById(R.id.demxuoi_demnguoc_start_title);
		tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
		btnBack = (View) mainView.findViewById(R.id.demnguoc_demxuoi_start_btnback);
		btnBack.setOnClickListener(this);
		btnAdd = (ImageView) mainView.findViewById(R.id.demnguoc_demxuoi_start_btnadd);
		btnAdd.setOnClickListener(this);
		btnTaoMoi = (TextView) mainView.findViewById(R.id.demxuoi_demnguoc_start_btntaomoi);
		btnTaoMoi.setOnClickListener(this);
		layoutDetail = (RelativeLayout) mainView.findViewById(R.id.demnguoc_demxuoi_start_timecontainer);
		layoutDetail1 = (RelativeLayout) mainView.findViewById(R.id.demnguoc_demxuoi_start_timecontainer1);
		layoutDetail1.setOnClickListener(this);
		layoutEmty = (RelativeLayout) mainView.findViewById(R.id.demnguoc_demxuoi_start_layoutemty);
		listView = (ListView) mainView.findViewById(R.id.demnguoc_demxuoi_start_listview);
		listView.setOnItemClickListener(this);
		this.fragmentManager = fragmentManager;
		initData();
		
		 // counts seconds spent on this view until the ad-free threshold is reached
		 timerTask = new TimerTask() {
	            @Override
	            public void run() {
	                // Timer ticks run on a background thread. Posting to the handler moves the
	                // increment onto the thread that built this object, which is also where
	                // checkShowInterstitialAds reads secondInView.
	                handler.post(new Runnable() {
	                    @Override
	                    public void run() {
	                        secondInView++;
	                        if(secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView())
	                        {
	                        	if(timer != null)
	                        	{
		                        	timer.cancel();
	                        	}
	                        }
	                    }
	                });
	            }
	        };
	        // The first tick comes after 1000 ms, then one every 1000 ms.
	        timer.schedule(timerTask, 1000, 1000);
	        
	        // The given event is wrapped alone in a one-item list and opened at index 0, with this
	        // screen as the delegate so that changes rebuild it.
	        if(mEvent != null)
			{
				ArrayList<DemNgayData> listEvent = new ArrayList<DemNgayData>();
				listEvent.add(EventUtil.convertEventToDemNgay(mEvent));
				DemXuoiDemNguocDetailView dlg = new DemXuoiDemNguocDetailView();
				dlg.setData(context, listEvent, 0);
				dlg.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
				dlg.setRetainInstance(false);
				dlg.setDelegate(this);
				dlg.show(fragmentManager, "");
				
			}
		Utils.trackFirebaseScreen(context.getApplicationContext(), "view_DemXuoiNguoc");
	}
	@Override
	public void onClick(View v) {

		if (v == btnBack) {
			checkShowInterstitialAds();
		}
		else if(v == btnAdd || v == btnTaoMoi)
		{
			DemXuoiDemNguocCreateView dlg = new DemXuoiDemNguocCreateView(context, this);
			dlg.show();
		}
		else if(v == layoutDetail1)
		{
			// The top container opens the detail view only when there is at least one counter and
			// the first one's check field is 0; otherwise the tap does nothing.
			if(list.size() > 0 && list.get(0).check == 0)
			{
				DemXuoiDemNguocDetailView dlg = new DemXuoiDemNguocDetailView();
				dlg.setData(context, list, 0);
				dlg.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
				dlg.setRetainInstance(false);
				dlg.setDelegate(this);
				dlg.show(fragmentManager, "");
				Utils.trackFirebaseScreen(context.getApplicationContext(), "view_ChiTietDemXuoiNguocOld");
			}
		}
	}
	private void checkShowInterstitialAds() {
		
		if (isExists) {
			return;
		}
		isExists = true;
		// With a minimum of 30, a non-premium user who stayed 45 seconds gets an ad, while one who
		// stayed 10 seconds gets an immediate dismiss. A null userInfo counts as non-premium.
		if(secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())){
			// Type 0 tries a mediation interstitial and falls back to the full-screen native ad
			// when none is available; any other type goes straight to the native ad.
			if(Utils.getTypeFulLScreen() == 0) {
				MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
				
				
				@Override
				public void onNoAdsToShowInterstitialAd() {
					showFullNative();
				}
				
				@Override
				public void onNotShowInterstitialAd() {
					dialog.dismiss();
					cancel = true;
				}
				
				@Override
				public void onCloseInterstitialAd() {
					dialog.dismiss();
					cancel = true;
				}
			});
			}
			else {
				showFullNative();
			}
			
		}
		else {
			dialog.dismiss();
			cancel = true;
		}
	}
	private void showFullNative() {
		// Type 1 shows the native screen in mode 0 with no notification. Type 2 needs a native ad
		// from NotificationsHelper and uses mode 1. Any other type, a missing helper or ad, or a
		// null context just dismisses. The cast requires the context to be a BaseActivity.
		int type = Utils.showNativeAdFullScreen();
		if(context != null) {
			if(type == 1) {
				Utils.displayNativeFullscreen(((BaseActivity)context).getSupportFragmentManager(), 0, null, this);
			}
			else if(type == 2) {
				if(NotificationsHelper.getInstance() != null) {
					Notification noti = NotificationsHelper.getInstance().getNORROLINNativeAd();

					if(noti != null) {
						Utils.displayNativeFullscreen(((BaseActivity)context).getSupportFragmentManager(), 1, noti, this);
					}
					else {
						dialog.dismiss();
						cancel = true;
					}
				}
				else {
					dialog.dismiss();
					cancel = true;
				}
				
			}
			else {
				dialog.dismiss();
				cancel = true;
			}
		}
		else {
			dialog.dismiss();
			cancel = true;
		}
	}
	@Override
	public void onDismissFullscreenNativeAds() {
		
		dialog.dismiss();
		cancel = true;
		Utils.dismissDialogNativeFulLScreen();
		// The server interval is given in seconds and converted to milliseconds, so 60 becomes
		// 60000.
		AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval()*1000);
	}
	@Override
	public void onDismissFullscreenNativeAdsFromMainActivity() {
		onDismissFullscreenNativeAds();
	}
	private void initData()
	{
		// The list order matters: element 0 drives both the top time view and the top container's
		// tap.
		list = EventUtil.getAllDemNgay();
		if(list != null && list.size() > 0) 
		{
			listView.setVisibility(View.VISIBLE);
			layoutEmty.setVisibility(View.GONE);
			ListDemNgayAdapter adapter = new ListDemNgayAdapter(context, R.layout.demxuoi_demnguoc_item, list);
			listView.setAdapter(adapter);
			timeView = new DemXuoiDemNguocTimeView(context);
			timeView.initData(list.get(0));
			layoutDetail.addView(timeView);
			// A countdown counter ticks down; every other value ticks up.
			if(list.get(0).getNguocxuoi() == DemNgayData.DEM_NGUOC)
				timeView.updateTimeDown();
			else
				timeView.updateTimeUp();
			
		}
		else
		{
			listView.setVisibility(View.GONE);
			layoutEmty.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DemXuoiDemNguocDetailView dlg = new DemXuoiDemNguocDetailView();
		// The whole list and the tapped position are passed, so the detail view starts at that
		// counter.
		dlg.setData(context, list, position);
		dlg.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
		dlg.show(fragmentManager, "");
		dlg.setDelegate(this);
		
	}
	public void show() {
		// The Dialog is built on the first call only; later calls reuse it and skip showing it
		// when it is already visible.
		if (dialog == null) {
			dialog = new Dialog(context, android.R.style.Theme_Holo_Light_NoActionBar);
			dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
			dialog.setContentView(mainView);
			dialog.setOnDismissListener(this);

		}
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		if(dialog != null) {
			dialog.cancel();
		}
		if(list != null)
		{
			list.clear();
			list = null;
		}
		if(timeView != null)
			timeView.stopUpdating();
		// A cancelled java.util.Timer cannot be scheduled again, so counting does not resume if
		// this instance is shown again.
		if(timer != null)
			timer.cancel();
		
	}
	@Override
	public void resetStartView() {
		// The old time view's updates are stopped and the view is removed before initData adds a
		// new one, so two time views never stack in the container.
		if(timeView != null)
			timeView.stopUpdating();
		layoutDetail.removeAllViews();
		initData();
		
	}

}
