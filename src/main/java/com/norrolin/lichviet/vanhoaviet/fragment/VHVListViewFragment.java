/*
 * Shows the articles of one category in a RecyclerView and opens a detail dialog for a tapped
 * article, or for the one named in the arguments. newInstance stores the item and category ids.
 * onCreateView sets up the list. onViewCreated initializes the image loader, loads the articles
 * through initData, then passes the banner values to the adapter. setDelegate and updateParameter
 * must run before the view is created for their values to reach the automatically opened dialog.
 * Each opened article is logged under an event name chosen by type.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.VHVSearchDialog;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.adapter.AdapterListViewPhongTuc;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismisVHVSearchDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IOnItemClickPhongTuc;
import com.norrolin.lichviet.view.WrapContentLinearLayoutManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class VHVListViewFragment extends BaseFragment implements IOnItemClickPhongTuc{
	RecyclerView recyclerView;
	AdapterListViewPhongTuc adapter;
	ArrayList<ArticleModel>listArticle;
	Activity mActivity;
	/**
	 * itemId -1 means no article is opened automatically. categoryId stays 0 until the arguments
	 * or setCategoryId set it.
	 */
	int categoryId, itemId=-1;
	private IDismissVHVDetailDialog iDismissVHVDetailDialog;
	private IDismisVHVSearchDialog iDismisVHVSearchDialog;
	/**
	 * type picks the analytics event: 0 logs view_PhongTuc, 4 logs view_TroChoi, and any other
	 * value logs nothing.
	 */
	private int heightBanner, type;
	private View bottomBanner;
	private boolean isShowBanner=false;

	/**
	 * Pass itemId -1 to show only the list. Any other value makes initData open that article's
	 * detail dialog once the view exists.
	 */
	public static VHVListViewFragment newInstance(int itemId,int cateId) {
		VHVListViewFragment fragment = new VHVListViewFragment();
		Bundle args = new Bundle();
		args.putInt("van_hoa_viet_cate_id", cateId);
		args.putInt("van_hoa_viet_item_id", itemId);
		fragment.setArguments(args);
		return fragment;
	}

	public void setDelegate(IDismissVHVDetailDialog iDismissVHVDetailDialog, IDismisVHVSearchDialog iDismisVHVSearchDialog){
		this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
		this.iDismisVHVSearchDialog = iDismisVHVSearchDialog;
	}


	/**
	 * Before the view exists, recyclerView is null, so addBannerView does nothing and only the
	 * fields are kept. onViewCreated applies them later.
	 */
	public void updateParameter(int heightBanner, boolean isShowBanner, int type){
		this.heightBanner = heightBanner;
		this.isShowBanner = isShowBanner;
		this.type = type;
		addBannerView();
	}


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mActivity = getActivity();
		View view = inflater.inflate(R.layout.fragment_listview, container, false);
		initUI(view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Only the first fragment to get here initializes the shared ImageLoader, and only while
		// its activity is alive.
		if (!imageLoader.isInited() && getActivity() != null && !getActivity().isFinishing()) {
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext());
			imageLoader.init(configuration);
		}
		initData();
		addBannerView();
	}

	/**
	 * Passes the banner height and flag to the adapter and redraws only the last row. Any
	 * exception from that refresh is printed and ignored.
	 */
	private void addBannerView(){
		if(recyclerView != null && mActivity!=null && !mActivity.isFinishing()) {
			if(adapter != null){
				adapter.updateParameter(heightBanner, isShowBanner);
				try {
					adapter.notifyItemChanged(adapter.getItemCount() - 1);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	private void initUI(View view){
		recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
		recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
	}

	private void initData() {
		Bundle mData = getArguments();
		if (mData != null) {
			// Bundle.getInt returns 0 for a missing key.
			itemId = mData.getInt("van_hoa_viet_item_id");
			categoryId = mData.getInt("van_hoa_viet_cate_id");
		}
		// The database is queried only when no articles are held yet, so a re-created view reuses
		// the list it already has.
		if (listArticle == null || listArticle.size() == 0) {
			listArticle = DatabaseOpenHelper.getListArticleByCateId(mActivity, categoryId);
		}
		adapter = new AdapterListViewPhongTuc();
		adapter.setData(listArticle, getActivity());
		adapter.setDelegate(this, categoryId);
		recyclerView.setAdapter(adapter);
		// itemId goes into the same setData slot that onItemClickPhongTuc fills with a list
		// position. It is only reached when the arguments exist, because otherwise itemId stays
		// -1.
		if(itemId != -1 && categoryId != -1){
			VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
			vhvDetailDialog.setData(listArticle,categoryId,itemId, iDismissVHVDetailDialog, heightBanner);
			vhvDetailDialog.setStyle(DialogFragment.STYLE_NO_FRAME,
					android.R.style.Theme_Holo_Light_NoActionBar);
			vhvDetailDialog.show(getChildFragmentManager(), "VHVDetailDialog");
			// Resetting the argument to -1 stops a later re-created view from opening the same
			// article again.
			mData.putInt("van_hoa_viet_item_id", -1);

			if (getActivity() != null && !getActivity().isFinishing()){
				Bundle bundle = new Bundle();
				// This logs itemId itself, whereas the click and page paths log the article's
				// getId().
				bundle.putInt("post_id", itemId);
				switch (type){
					case 0:
						Utils.logEvent_v2(getActivity(), "view_PhongTuc", bundle);
						break;
					case 4:
						Utils.logEvent_v2(getActivity(), "view_TroChoi", bundle);
						break;
				}
			}
		}
	}

	@Override
	public void onItemClickPhongTuc(int position) {
		Utils.removeBannerView();
		VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
		vhvDetailDialog.setData(listArticle,categoryId,position, iDismissVHVDetailDialog, heightBanner);
		vhvDetailDialog.setStyle(DialogFragment.STYLE_NO_FRAME,
				android.R.style.Theme_Holo_Light_NoActionBar);
		vhvDetailDialog.show(getChildFragmentManager(), "VHVDetailDialog");
		//track log
		if (getActivity() != null && !getActivity().isFinishing()){
			if (listArticle.isEmpty()) {
				return;
			}
			if (listArticle.size() <= position) {
				return;
			}
			if (listArticle.get(position) == null) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("post_id", listArticle.get(position).getId());
			switch (type){
				case 0:
					Utils.logEvent_v2(getActivity(), "view_PhongTuc", bundle);
					break;
				case 4:
					Utils.logEvent_v2(getActivity(), "view_TroChoi", bundle);
					break;
			}
		}
	}

	/**
	 * The parent pager calls this with the selected tab index, and that index is used as an
	 * article index into this tab's list. Out-of-range and null entries are skipped without
	 * logging.
	 */
	public void onPageChange(int position){
		//track log
		if (getActivity() != null && !getActivity().isFinishing()){
			if (listArticle.isEmpty()) {
				return;
			}
			if (listArticle.size() <= position) {
				return;
			}
			if (listArticle.get(position) == null) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("post_id", listArticle.get(position).getId());
			switch (type){
				case 0:
					Utils.logEvent_v2(getActivity(), "view_PhongTuc", bundle);
					break;
				case 4:
					Utils.logEvent_v2(getActivity(), "view_TroChoi", bundle);
					break;
			}
		}
	}
	
	/**
	 * Relies on mActivity, so the view must already have been created.
	 */
	public void searchVHV(){
		VHVSearchDialog mSearchDialog = new VHVSearchDialog(mActivity);
		mSearchDialog.setDelegate(iDismisVHVSearchDialog);
		mSearchDialog.setData(listArticle, categoryId);
		mSearchDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
		mSearchDialog.show();
	}
	
	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	int parentId;
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
}
