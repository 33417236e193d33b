/*
 * Lists festival entries that the caller supplies through setListLHDG; nothing is loaded here.
 * Tapping a row opens the detail dialog at that position and logs view_LeHoi with the entry's id.
 * setListLHDG and setDelegate must run before onViewCreated, because initData hands the list to
 * the adapter at that point. updateParameter may be called at any time: before the adapter exists
 * it only stores the values, which initData then applies.
 */
package com.norrolin.lichviet.vanhoaviet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.adapter.AdapterListViewLeHoi;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IOnItemClickLHDG;
import com.norrolin.lichviet.view.WrapContentLinearLayoutManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class VHVListViewLHFragment extends BaseFragment implements IOnItemClickLHDG {
	RecyclerView recyclerView;
	AdapterListViewLeHoi adapter;
	ArrayList<LHDGModel> listLHDG;
	Activity mActivity;
	int categoryId;

	private IDismissVHVDetailDialog iDismissVHVDetailDialog;
	private int heightBanner;
	private View bottomBanner;
	private boolean isShowBanner=false;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mActivity = getActivity();
		View view = inflater.inflate(R.layout.fragment_listview, null);
		initUI(view);
		// The adapter is still null at this point, so this only keeps the fields. initData
		// passes them to the adapter it creates.
		updateParameter(heightBanner, isShowBanner);

		return view;
	}

	public void setDelegate(IDismissVHVDetailDialog iDismissVHVDetailDialog){
		this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	private void initUI(View view){
		recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
		recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
	}

	/**
	 * Once the adapter exists, this pushes the new values and redraws only the last row. A failing
	 * refresh is printed and ignored.
	 */
	public void updateParameter(int heightBanner, boolean isShowBanner){
		this.heightBanner = heightBanner;
		this.isShowBanner = isShowBanner;
		if(adapter != null){
			adapter.updateParameter(heightBanner, isShowBanner);
			try {
				adapter.notifyItemChanged(adapter.getItemCount() - 1);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Banner values are set before the data, so the first bind already uses them. listLHDG is
	 * passed as it stands, even when setListLHDG was never called.
	 */
	private void initData() {
		adapter = new AdapterListViewLeHoi();
		adapter.updateParameter(heightBanner, isShowBanner);
		adapter.setData(listLHDG, getActivity());
		adapter.setDelegate(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onItemClickLHDG(int position) {
		VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
		vhvDetailDialog.setData(listLHDG,position, iDismissVHVDetailDialog, heightBanner);
		vhvDetailDialog.setStyle(DialogFragment.STYLE_NO_FRAME,
				android.R.style.Theme_Holo_Light_NoActionBar);
		// Uses the parent fragment manager instead of this fragment's child manager, so the dialog
		// is attached to the host.
		vhvDetailDialog.show(getFragmentManager(), "VHVDetailDialog");
		// The dialog is already shown at this point. These checks only skip the analytics event
		// when position does not fit the list.
		if (getActivity() != null && !getActivity().isFinishing()){
			if (listLHDG.isEmpty()) {
				return;
			}
			if (listLHDG.size() <= position) {
				return;
			}
			if (listLHDG.get(position) == null) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("post_id", listLHDG.get(position).getIdLHDG());
			Utils.logEvent_v2(getActivity(), "view_LeHoi", bundle);
		}
	}

	/**
	 * Keeps the caller's list reference. Later changes to that list reach the adapter and the
	 * dialog.
	 */
	public void setListLHDG(ArrayList<LHDGModel>listLHDG) {
		this.listLHDG = listLHDG;
	}


	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
}
