/*
 * Builds a tabbed pager over LHDG entries: a "Tất cả" tab holding every entry loaded from the
 * local database, followed by twelve month tabs, each holding the entries whose month field lists
 * that month. Once the view exists, it selects the tab for the current lunar month, keeps the
 * activity header in step with the selected page, and opens a detail dialog when the launch
 * arguments name an item. A background task then compares the stored last-sync time with the
 * clock; when none is stored or more than a day has passed, it asks the server for changes since
 * the newest local modify time. The Retrofit callback upserts the results in a second task and
 * records the sync time.
 */
package com.norrolin.lichviet.vanhoaviet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.catviet.lichviet.core.LVNCore;
import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.VHVSearchDialog;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.GetListArticleResult;
import com.norrolin.lichviet.model.LHDGModel;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.activity.VHVActivity;
import com.norrolin.lichviet.vanhoaviet.dialog.VHVDetailDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismisVHVSearchDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.minotro.lichvietnam.R;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VHVLeHoiFragment extends BaseFragment implements Callback<GetListArticleResult> {
    TabLayout tabLayout;
    ViewPager viewPager;
    Activity mActivity;
    /**
     * Index 0 holds the full list and indexes 1 to 12 hold the month lists; it is filled in
     * initData and handed by reference to the page fragments, the detail dialog and the search
     * dialog.
     */
    ArrayList<ArrayList<LHDGModel>> arrayLHDG = new ArrayList<>();
    private IDismisVHVSearchDialog iDismisVHVSearchDialog;

    private IDismissVHVDetailDialog iDismissVHVDetailDialog;
    /**
     * Page fragments cached by position; getItem creates any missing ones in order, so index i
     * always wraps arrayLHDG at index i.
     */
    ArrayList<VHVListViewLHFragment> listFragments = new ArrayList<>();
    /**
     * Copied into each page fragment whenever the pager requests it, so a change reaches a page
     * only on its next request.
     */
    private int heightBanner;
    private boolean isShowBanner = false;
    /**
     * Packs the item id, category id and tab index into arguments; initData opens a detail dialog
     * only when neither the item id nor the tab index is -1.
     */
    public static VHVLeHoiFragment newInstance(int id, int cateId, int itype) {
        VHVLeHoiFragment vhvLeHoiFragment = new VHVLeHoiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("van_hoa_viet_item_id", id);
        bundle.putInt("van_hoa_viet_cate_id", cateId);
        bundle.putInt("tab_index", itype);
        vhvLeHoiFragment.setArguments(bundle);
        return vhvLeHoiFragment;
    }

    public void setDelegate(IDismissVHVDetailDialog iDismissVHVDetailDialog, IDismisVHVSearchDialog iDismisVHVSearchDialog) {
        this.iDismissVHVDetailDialog = iDismissVHVDetailDialog;
        this.iDismisVHVSearchDialog = iDismisVHVSearchDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity serves database access, dialogs and header updates; initData casts it
        // to VHVActivity, so the fragment must be hosted by one.
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_vhv_ptlh, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData needs the tab layout and pager that initUI found in onCreateView.
        initData();
    }

    private void initUI(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
    }

    private void initData() {
        ArrayList<LHDGModel> listLHDG = DatabaseOpenHelper.getListLHDG(mActivity);
        arrayLHDG.add(listLHDG);
        // The month buckets are added after the full list, so month m lands at index m.
        for (int i = 0; i < 12; i++) {
            ArrayList<LHDGModel> lhdgModelArrayList = new ArrayList<>();
            arrayLHDG.add(lhdgModelArrayList);
        }
        // An entry listed under several months goes into each bucket; for example, a month field
        // "1|3" adds it to indexes 1 and 3.
        for (LHDGModel lhdgModel : listLHDG) {
            int[] months = getMonth(lhdgModel.getMonthLHDG());
            for (int month : months) {
                arrayLHDG.get(month).add(lhdgModel);
            }
        }
        FragmentStatePagerAdapter statePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fills the cache up to the requested position, so a first request for page 5 also
                // creates pages 0 to 4, and each new fragment's category id equals its position.
                while (listFragments.size() <= position) {
                    VHVListViewLHFragment listViewFragment = new VHVListViewLHFragment();
                    listViewFragment.setListLHDG(arrayLHDG.get(listFragments.size()));
                    listViewFragment.setCategoryId(listFragments.size());
                    listViewFragment.setDelegate(iDismissVHVDetailDialog);
                    listFragments.add(listViewFragment);
                }
                // Pushes the current banner values every time the pager asks for a page, including
                // cached ones.
                listFragments.get(position).updateParameter(heightBanner, isShowBanner);
                return listFragments.get(position);

            }

            @Override
            public int getCount() {
                // Thirteen pages: the full list plus the twelve months.
                return arrayLHDG.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Tất cả" : "Tháng " + position;
            }
        };
        viewPager.setAdapter(statePagerAdapter);

        // Resets the core calendar to today before reading the lunar date; element 1 of the
        // returned array serves both as the tab index and as the month number in the header.
        LVNCore.setCurrentDateSolar();
        viewPager.setCurrentItem(LVNCore.getCurrentLunarDate()[1]);

        ((VHVActivity) mActivity).setTvHeader("Tháng " + LVNCore.getCurrentLunarDate()[1] + " Âm lịch");
        tabLayout.setupWithViewPager(viewPager);
        // The first header is set explicitly above, while this listener handles later page
        // changes: page 0 shows "LỄ HỘI" and the others show their month.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ((VHVActivity) mActivity).setTvHeader("LỄ HỘI");
                } else {
                    ((VHVActivity) mActivity).setTvHeader("Tháng " + position + " Âm lịch");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            int maLHDG = bundle.getInt("van_hoa_viet_item_id");
            int cateId = bundle.getInt("van_hoa_viet_cate_id");
            int tabIndex = bundle.getInt("tab_index");
            // For a named item, the pager moves to cateId and the dialog gets the list at
            // tabIndex. Writing -1 back into the same arguments Bundle keeps the dialog from
            // reopening when initData runs again.
            if (maLHDG != -1 && tabIndex != -1) {
                viewPager.setCurrentItem(cateId);
                VHVDetailDialog vhvDetailDialog = new VHVDetailDialog();
                vhvDetailDialog.setData(arrayLHDG.get(tabIndex), maLHDG, iDismissVHVDetailDialog, heightBanner);
                vhvDetailDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                vhvDetailDialog.show(getChildFragmentManager(), "VHVDetailDialog");
                bundle.putInt("van_hoa_viet_item_id", -1);
            }
        }
        // The sync check starts only after the pager and any detail dialog are set up.
        new FestivalAsyncTask().execute();
    }

    /**
     * Stores the values for pages fetched later and pads the pager bottom by the banner height;
     * before onCreateView the pager is null, so only the values are kept.
     */
    public void addViewToShowBannerAds(int heightBanner, boolean isShowBanner) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
        if (viewPager != null)
            viewPager.setPadding(0, 0, 0, heightBanner);
    }

    /**
     * Builds a Branch object whose metadata marks the screen as "kham_pha:le_hoi" and requests a
     * short link; the resulting URL is only logged.
     */
    private void shareDeepLinkLeHoi(String imgUrl) {
        String title = "Lễ hội";
        String contentDes = "Khám phá lễ hội";

        HashMap<String, String> map = new HashMap<>();
        map.put("screen", "kham_pha:le_hoi");

        BranchUniversalObject buo = Utils.createBranchUniversalObject(mActivity, title, contentDes, imgUrl, map);

        buo.generateShortUrl(mActivity, Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(TAG, "===========> url : " + url);
            }
        });
    }

    /**
     * Search runs over the full list at index 0, so initData must have filled arrayLHDG first.
     */
    public void searchLeHoi() {
        VHVSearchDialog dialogSearchParam = new VHVSearchDialog(mActivity);
        dialogSearchParam.setDelegate(iDismisVHVSearchDialog);
        dialogSearchParam.setData(arrayLHDG.get(0));
        dialogSearchParam.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialogSearchParam.show();
    }

    /**
     * Splits a pipe-separated month field into ints; for example, "2|10" gives {2, 10}. A
     * non-numeric part throws NumberFormatException out of initData.
     */
    private int[] getMonth(String monthLHDG) {
        String[] months = monthLHDG.split("\\|");
        int[] result = new int[months.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.parseInt(months[i]);
        }
        return result;
    }

    /**
     * Reads the newest local modify time off the main thread, then decides on the main thread
     * whether to sync.
     */
    class FestivalAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String updateTime = "";
            // A detached fragment yields an empty string, which is then sent to the server as the
            // update time.
            if (getActivity() != null) {
                updateTime = DatabaseOpenHelper.getMaxModifyTime(getActivity(), 5);
            }
            return updateTime;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Calendar nowCal = Calendar.getInstance();
            // Preferences are read through MainActivity's static instance; when it is absent or
            // finishing, no sync happens.
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                SharedPreferences sharedPreferences = Utils.getSharedPreferences(MainActivity.getInstance());
                String updateTime = sharedPreferences.getString("LHDG_MODIFY_TIME", "");
                if (!TextUtils.isEmpty(updateTime)) {
                    // Example: a stored time 25 hours old gives about 90,000,000 ms, which exceeds
                    // the limit and triggers a sync; an empty stored value always syncs.
                    Calendar updateCal = TimeUtils.convertString2Calendar(updateTime, "yyyy-MM-dd HH:mm:ss");
                    long betweenTime = nowCal.getTimeInMillis() - updateCal.getTimeInMillis();
                    // refresh from the server at most once a day
                    if (betweenTime > 86400000L) {
                        updateDatabaseFromServer(s);
                    }
                } else {
                    updateDatabaseFromServer(s);
                }
            }
        }
    }

    /**
     * Passes the local modify time and the same 5 used for the local lookup to ArticlesController;
     * this fragment receives the result through onResponse and onFailure.
     */
    private void updateDatabaseFromServer(String updateTime) {
        ArticlesController.getListArticle(this, 0, 0, "id", "", updateTime, "5");
    }

    @Override
    public void onResponse(@NonNull Call<GetListArticleResult> call, @NonNull Response<GetListArticleResult> response) {
        // Data is written only for a non-null body with non-null data while the activity is alive;
        // every other case is dropped.
        if (response != null) {
            GetListArticleResult getListArticleResult = response.body();
            if (getListArticleResult != null) {
                ArrayList<ArticleModel> data = getListArticleResult.getData();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (data != null) {
                        new UpdateDatabaseAsyncTask().execute(data);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<GetListArticleResult> call, @NonNull Throwable t) {

    }

    /**
     * Upserts each received article: converts it to LHDG form, then updates the existing row with
     * that id or inserts a new one.
     */
    class UpdateDatabaseAsyncTask extends AsyncTask<ArrayList<ArticleModel>, Void, Void> {

        @Override
        protected Void doInBackground(ArrayList<ArticleModel>... arrayLists) {
            // If the fragment is detached when the task runs, context stays null, nothing is
            // written and the sync time is not saved.
            Context context = getActivity();
            if (context != null) {
                context = context.getApplicationContext();
            }
            ArrayList<ArticleModel> data = arrayLists[0];
            if (data != null && data.size() > 0) {
                for (ArticleModel articleModel : data) {
                    if (context != null) {
                        if (DatabaseOpenHelper.isFestivalExist(context, articleModel.getId())) { //exist => update
                            DatabaseOpenHelper.updateFestival(context, Utils.convertArticleToLHDG(articleModel));
                        } else {
                            DatabaseOpenHelper.createFestival(context, Utils.convertArticleToLHDG(articleModel));
                        }
                    } else {
                        break;
                    }
                }
            }
            if (context != null) {
                SharedPreferences.Editor editor = Utils.getSharedPreferences(context).edit();
                // Records now as the last sync even when the list was empty, which pushes the next
                // server check a day out; commit writes synchronously on this worker thread.
                editor.putString("LHDG_MODIFY_TIME", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
            }
            return null;
        }
    }
}
