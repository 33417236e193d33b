/*
 * Shows a dialog with a swipeable pager of ItemNgayDepModel entries that opens at a chosen page
 * and has buttons to close, to create an event on the shown day, and to share it. setData must be
 * called before the view is created, because onCreateView builds the pager adapter from the list,
 * category index and start page stored there. The page on screen decides which item the add-event
 * and share actions use, and each swipe or tap is reported through the app's logEvent.
 */
package com.norrolin.lichviet.khamphaold.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayDepModel;
import com.norrolin.lichviet.tuviboitoan.ngaytot.adapter.PageNgayTotAdapter;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.vdframework_android.utils.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class DialogDetailNgayTot extends DialogFragment implements
		View.OnClickListener {

	private ViewGroup mViewGroup;
	/**
	 * Starts as an empty list, so the adapter and the bounds checks in onClick still work if
	 * setData was never called.
	 */
	private ArrayList<ItemNgayDepModel> itemNgayDepObjects = new ArrayList<>();
	private ViewPager viewPager;
	private ImageView btnClose;
	private FragmentManager fragmentManager;
	private RelativeLayout layoutShare,layoutAddEvent;
	private int indexCurrentLoaiNgayDep;
	private int position;

	public static DialogDetailNgayTot newInstance() {
		return new DialogDetailNgayTot();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
		// The inflated view is kept and returned again if the view is recreated; bindView and
		// setListen still run each time and build a new adapter.
		if (mViewGroup == null) {
			mViewGroup = (ViewGroup) inflater.inflate(R.layout.dialog_detail_ngay_tot,
					container, false);
		}
		if (mViewGroup != null) {
			bindView(mViewGroup);
			setListen();
		}
		return mViewGroup;
	}

	/**
	 * set data
	 *
	 * @param fragmentManager
	 * @param itemNgayDepObjects
	 * @param indexCurrentLoaiNgayDep
	 *            loại ngày đẹp
	 * @param position
	 *            trang hiển thị đầu tiên
	 */

	public void setData(FragmentManager fragmentManager,
			ArrayList<ItemNgayDepModel> itemNgayDepObjects,
			int indexCurrentLoaiNgayDep, int position) {
		this.fragmentManager = fragmentManager;
		this.itemNgayDepObjects = itemNgayDepObjects;
		this.indexCurrentLoaiNgayDep = indexCurrentLoaiNgayDep;
		this.position = position;
	}

	private void bindView(ViewGroup mViewGroup) {

		btnClose = (ImageView) mViewGroup.findViewById(R.id.id_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogDetailNgayTot.this.dismiss();
			}
		});
		viewPager = (ViewPager) mViewGroup.findViewById(R.id.viewpager_ngaytot);

		// Adds 10 dp between pages, converted to pixels for the current screen. With clipToPadding
		// off, neighbouring pages can show inside any padding the pager has.
		viewPager.setPageMargin(Utils.convertDpToPixel(10,getContext()));
		viewPager.setClipToPadding(false);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (getActivity() != null && !getActivity().isFinishing()){
					com.norrolin.lichviet.util.Utils.logEvent(getActivity(),"Swiped","Ngày tốt","Chi tiết ngày");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		layoutAddEvent = (RelativeLayout)mViewGroup.findViewById(R.id.id_layout_addevent);
		if(layoutAddEvent!=null){
			layoutAddEvent.setOnClickListener(this);
		}

		layoutShare = (RelativeLayout) mViewGroup.findViewById(R.id.id_layout_share);

		if (layoutShare != null) {
			layoutShare.setOnClickListener(this);
		}
	}

	private void setListen() {
		// Without a live activity the adapter is never set, so the pager stays empty.
		if (getActivity()==null || getActivity().isFinishing()){
			return;
		}
		PageNgayTotAdapter adapter = new PageNgayTotAdapter(getChildFragmentManager(), getActivity());
		adapter.setData(itemNgayDepObjects, indexCurrentLoaiNgayDep);
		if (viewPager != null) {
			viewPager.setAdapter(adapter);
		}
		if (viewPager != null) {
			// This runs after setAdapter, since the pager can only move to a page once it has
			// pages.
			viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.id_layout_addevent) {
			if (getActivity() != null && !getActivity().isFinishing()){
				Intent intent = new Intent(getActivity(), CreateEventActivity.class);
				// eventType comes from getTypeEvent; for example, category index 6 gives 0 and
				// index 2 gives 7.
				intent.putExtra("eventType", getTypeEvent(indexCurrentLoaiNgayDep));
				int currentItem = viewPager.getCurrentItem();
				// No activity starts when the current page lies past the end of the list, but the
				// tap is still logged below.
				if(currentItem < itemNgayDepObjects.size()){
					intent.putExtra("dateCreateEvent",TimeUtils.convertDateToString(itemNgayDepObjects.get(currentItem).getSolarDate()));
					// Started from the activity rather than this fragment, so the result for
					// request code 3 is delivered to the activity's onActivityResult.
					getActivity().startActivityForResult(intent, 3);
				}
			}
			if (getActivity() != null && !getActivity().isFinishing()){
				com.norrolin.lichviet.util.Utils.logEvent(getActivity(),"Tapped","Ngày tốt","Tạo sự kiện");
			}
		} else if (id == R.id.id_layout_share) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				int currentItem = viewPager.getCurrentItem();
				if(currentItem < itemNgayDepObjects.size()){
					// Shares the item on the current page along with the category index.
					new DialogShareNgayTot(getActivity(),
							itemNgayDepObjects.get(currentItem),
							indexCurrentLoaiNgayDep).show();
				}
			}
			if (getActivity() != null && !getActivity().isFinishing()){
				com.norrolin.lichviet.util.Utils.logEvent(getActivity(),"Tapped","Ngày tốt","Chia sẻ");
			}
		}

	}

	/**
	 * Category index 6 maps to event type 0; every other index maps to 7.
	 */
	private int getTypeEvent(int indexCurrentLoaiNgayDep){
		switch (indexCurrentLoaiNgayDep){
			case 6:
				return 0;
			default:
				return 7;
		}
	}
}
