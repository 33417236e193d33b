/*
 * Hosts one VHVListViewFragment tab per category whose parent id is 2, and keeps the local article
 * table in step with the server. initData builds the tabs, can jump to a tab and open an article
 * named in the arguments, then starts TraditionAsyncTask. That task asks the server for changed
 * articles when no sync time is stored or the stored one is over a day old. onResponse passes
 * non-empty results to UpdateDatabaseAsyncTask, which inserts or updates each row and then records
 * the sync time. Banner values reach every tab through addViewToShowBannerAds.
 */
package com.norrolin.lichviet.vanhoaviet.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.GetListArticleResult;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismisVHVSearchDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VHVPhongTucFragment extends BaseFragment implements Callback<GetListArticleResult>{
	private Activity mActivity;
	public TabLayout tabLayout;
	public ViewPager viewPager;
	private IDismissVHVDetailDialog iDismissVHVDetailDialog;
	private IDismisVHVSearchDialog iDismisVHVSearchDialog;
	private ArrayList<CategoryModel>listCategory;
	/**
	 * Holds the tab fragments in category order, so index i here matches listCategory index i in
	 * the pager adapter.
	 */
	ArrayList<VHVListViewFragment>listFragment = new ArrayList<VHVListViewFragment>();
	private int heightBanner;

	private boolean isShowBanner=false;

	public static VHVPhongTucFragment newInstance(int itemId,int cateId) {
		VHVPhongTucFragment fragment = new VHVPhongTucFragment();
		Bundle args = new Bundle();
		args.putInt("van_hoa_viet_item_id", itemId);
		args.putInt("van_hoa_viet_cate_id", cateId);
		fragment.setArguments(args);
		return fragment;
	}

	public void setDelegate(IDismissVHVDetailDialog iDismissVHVDetailDialog, IDismisVHVSearchDialog iDismisVHVSearchDialog){
		this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
		this.iDismisVHVSearchDialog = iDismisVHVSearchDialog;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mActivity = getActivity();
		View view = inflater.inflate(R.layout.fragment_vhv_ptlh, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	public void initView(View view){
		tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
	}
	
	public void initData(){
		listCategory = DatabaseOpenHelper.getListCateByParentId(mActivity, 2);
		for(int i = 0 ; i < listCategory.size(); i++){
			VHVListViewFragment listViewFragment = VHVListViewFragment.newInstance(-1, listCategory.get(i).getId());
			listViewFragment.setDelegate(iDismissVHVDetailDialog, iDismisVHVSearchDialog);
			// Type 0 makes every tab log its articles as view_PhongTuc.
			listViewFragment.updateParameter(heightBanner, isShowBanner, 0);
			listFragment.add(listViewFragment);
		}

		FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getChildFragmentManager()){

			@Override
			public Fragment getItem(int position) {
				return listFragment.get(position);
			}

			@Override
			public int getCount() {
				return listCategory.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return listCategory.get(position).getTitle();
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}
		};


		viewPager.setAdapter(adapter);
		// Log the viewed article when the selected tab changes
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				// The tab index is passed on as an article index within that tab.
				if(listFragment !=null && listFragment.size() > position)
				listFragment.get(position).onPageChange(position);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		tabLayout.setupWithViewPager(viewPager);
		Bundle mData = getArguments();
		if(mData != null){
			int itemId = mData.getInt("van_hoa_viet_item_id");
			int cateId = mData.getInt("van_hoa_viet_cate_id");
			// newInstance always sets both keys. A missing key would read as 0 and pass this test.
			if(itemId != -1 && cateId != -1){
				int numberTab = listCategory.size();
				for (int i = 0; i < numberTab; i++) {
					if (listCategory.get(i).getId() == cateId) {
						// The loop does not stop at a match, so the last matching category wins.
						// With no match, the pager stays on the first tab.
						viewPager.setCurrentItem(i);
					}
				}

				VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
				// The dialog gets a list freshly queried for cateId, not the list held by the tab
				// fragment.
				vhvDetailDialog.setData(DatabaseOpenHelper.getListArticleByCateId(mActivity, cateId),
						cateId,itemId, iDismissVHVDetailDialog, heightBanner);
				vhvDetailDialog.setStyle(DialogFragment.STYLE_NO_FRAME,
						android.R.style.Theme_Holo_Light_NoActionBar);
				vhvDetailDialog.show(getChildFragmentManager(), "VHVDetailDialog");

				if (getActivity() != null && !getActivity().isFinishing()){
					try {
						Bundle bundle = new Bundle();
						// itemId is used as an index into a second query of the same category. An
						// out-of-range index throws, and the catch skips only the event.
						bundle.putInt("post_id", DatabaseOpenHelper.getListArticleByCateId(mActivity, cateId).get(itemId).getId());
						Utils.logEvent_v2(getActivity(), "view_PhongTuc", bundle);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}
		TraditionAsyncTask task = new TraditionAsyncTask();
		task.execute();
	}

	/**
	 * Stores the values so that tabs built later get them, then forwards them to every existing
	 * tab with type 0.
	 */
	public void addViewToShowBannerAds(int heightBanner, boolean isShowBanner){
		this.heightBanner = heightBanner;
		this.isShowBanner = isShowBanner;
		if(listFragment != null){
			for (VHVListViewFragment vhvListViewFragment : listFragment) {
				if(vhvListViewFragment != null){
					vhvListViewFragment.updateParameter(heightBanner, isShowBanner, 0);
				}
			}
		}
	}

	/**
	 * The application context is captured on the main thread in onPreExecute. If the activity is
	 * already gone, context stays null and is passed to the database call as is.
	 */
	class TraditionAsyncTask extends AsyncTask<Void, Void, String> {
		Context context=null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (getActivity() != null && !getActivity().isFinishing()) {
				context = getActivity().getApplicationContext();
			}
		}

		@Override
		protected String doInBackground(Void... voids) {
			return DatabaseOpenHelper.getTraditionMaxModifyTime(context);
		}

		@Override
		protected void onPostExecute(String modify_time) {
			super.onPostExecute(modify_time);
			Calendar calendar = Calendar.getInstance();
			if (MainActivity.getInstance() == null || MainActivity.getInstance().isFinishing()) {
				return;
			}
			// Preferences are read through the MainActivity singleton, and the check is abandoned
			// when that activity is missing or finishing.
			String timeUpdatePhongtucFromServer = Utils.getSharedPreferences(MainActivity.getInstance()).getString("VHV_PHONG_TUC_MODIFY_TIME", "");
			// chưa có data lưu trong cache, bắt đầu tiến hành call api
			if (TextUtils.isEmpty(timeUpdatePhongtucFromServer)) {
				updateDatabaseFromServer(modify_time);
				return;
			}
			// The pattern must match the one UpdateDatabaseAsyncTask uses when it writes this
			// preference.
			Calendar mCalendar = TimeUtils.convertString2Calendar(timeUpdatePhongtucFromServer, "yyyy-MM-dd HH:mm:ss");
			// For example, a value stored at 10:00 yesterday read at 10:01 today gives 86,460,000
			// ms, which exceeds 86,400,000 (24 × 60 × 60 × 1000), so a sync starts.
			long duration = calendar.getTimeInMillis() - mCalendar.getTimeInMillis();
			// đã quá 1 ngày so với lần update gần nhất, tiến hành call api
			if (duration > 86400000L) {
				updateDatabaseFromServer(modify_time);
			}
		}
	}

	private void updateDatabaseFromServer(String modifyTime) {
		// The newest local modify time is forwarded unchanged, and the other request arguments are
		// fixed. The response comes back to this fragment's onResponse or onFailure.
		ArticlesController.getListArticle(this, 1, 0, "id", "", modifyTime, "");
	}

	/**
	 * Builds a short link whose params point at the kham_pha:phong_tuc screen. The resulting URL
	 * is only written to the log.
	 */
	private void shareDeepLinkPhongtuc(){
		String desc= "Khám phá phong tục";
		HashMap<String, String> params= new HashMap<>();
		params.put("screen", "kham_pha:phong_tuc");
		BranchUniversalObject object = Utils.createBranchUniversalObject(mActivity, "Phong tục", desc, "", params);
		LinkProperties properties = Utils.createLinkProperties();
		object.generateShortUrl(mActivity, properties, new Branch.BranchLinkCreateListener() {
			@Override
			public void onLinkCreate(String url, BranchError error) {
				Log.e(TAG,"===========> url : "+url);
			}
		});
	}

	public void searchVHV(){
		// Search runs on the currently selected tab, using that tab's articles and category.
		listFragment.get(viewPager.getCurrentItem()).searchVHV();
	}

	// update phong tuc từ server, update database, lưu thời gian cập nhật
	@Override
	public void onResponse(Call<GetListArticleResult> call, Response<GetListArticleResult> response) {
		// Missing or empty bodies are dropped, and the stored sync time stays unchanged. The next
		// initData therefore passes the age check again and retries.
		if (response != null && response.body() != null) {
			GetListArticleResult getListArticleResult = response.body();
			ArrayList<ArticleModel> listArticle = getListArticleResult.getData();
			if (listArticle != null && listArticle.size() > 0) {
				updateDataLocal(listArticle);
			}
		}
	}

	private void updateDataLocal(ArrayList<ArticleModel> listArticle) {
		if (listArticle ==  null) {
			return;
		}
		// The background write starts only while the host activity is alive.
		if (getActivity() != null && !getActivity().isFinishing() && listArticle != null  ) {
			UpdateDatabaseAsyncTask task = new UpdateDatabaseAsyncTask();
			task.execute(listArticle);
		}
	}

	/**
	 * Failures are ignored. With no sync time written, the request is retried the next time
	 * initData runs.
	 */
	@Override
	public void onFailure(Call<GetListArticleResult> call, Throwable t) {

	}

	/**
	 * Inserts each article whose id is not yet stored and updates the rest. It then records the
	 * current time as the last sync, so the one-day check in TraditionAsyncTask counts from here.
	 */
	class UpdateDatabaseAsyncTask extends AsyncTask<ArrayList<ArticleModel>, Void, Void> {

		@Override
		protected Void doInBackground(ArrayList<ArticleModel>... arrayLists) {
			ArrayList<ArticleModel> listArticle = arrayLists[0];
			Context context = null;
			if (getActivity() != null ) {
				context = getActivity().getApplicationContext();
				for (ArticleModel articleModel : listArticle) {
					if (context == null) {
						return null;
					}
					if (DatabaseOpenHelper.isArticleExist(context, articleModel.getId())) {
						DatabaseOpenHelper.updateArticle(context, articleModel);
					} else {
						DatabaseOpenHelper.createArticle(context, articleModel);
					}
				}
				if (context != null ) {
					// The sync time is written only after every article has been stored. commit
					// runs synchronously on this background thread.
					Utils.getSharedPreferences(context).edit().putString("VHV_PHONG_TUC_MODIFY_TIME", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
				}
			}
			return null;
		}
	}
}
