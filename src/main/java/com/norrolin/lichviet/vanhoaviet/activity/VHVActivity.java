/*
 * Hosts one section of Vietnamese-culture content, chosen by the integer "type" extra, and
 * surrounds it with banner, interstitial and full-screen native ads. onCreate builds the layout,
 * places the fragment that matches the type, may attach a banner, starts a one-second timer, and
 * may start a category refresh. The refresh checks a stored modify time, reads the newest modify
 * time from the local database on a background thread, asks the server for articles, and writes
 * the results back on another background thread. Leaving the screen goes through
 * checkShowInterstitialAds, which may show an ad before finish(). The timer's counter decides
 * whether that ad can be shown.
 */
package com.norrolin.lichviet.vanhoaviet.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.model.ArticleModel;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.GetListArticleResult;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.fragment.VHVLeHoiFragment;
import com.norrolin.lichviet.vanhoaviet.fragment.VHVListViewFragment;
import com.norrolin.lichviet.vanhoaviet.fragment.VHVPhongTucFragment;
import com.norrolin.lichviet.vanhoaviet.fragment.VHVStickyListViewFragment;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismisVHVSearchDialog;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VHVActivity extends BaseActivity implements View.OnClickListener,Callback<GetListArticleResult>,
        IDismissFullscreenNativeAds,IDismissVHVDetailDialog,IDismisVHVSearchDialog{

    /**
     * Set as the support action bar in initUI, with its own title cleared; the visible title goes
     * in tvHeader.
     */
    Toolbar mToolbar;
    TextView tvHeader;

    /**
     * Item id from the intent, or -1 if absent; it is passed to the fragment and, with tabIndex,
     * decides whether a banner is added at start.
     */
    int itemId;

    /**
     * Held as Object and cast per type in updateBottomView and onClick; it stays null for types
     * that have no case in initData, such as 5 or 7.
     */
    Object currentFragment;

    RelativeLayout layoutBannerView;

    /**
     * Besides 0 and 1, initData handles 2, 3 and 6 (sticky list) and 4 (plain list), and type 7
     * hides the search button.
     */
    int type;// 0 - phong tuc, 1 - le hoi
    RelativeLayout bgrBanner;
    View lineTopBanner;
    /**
     * Starts as the intent's category id or -1; initData overrides it for types 2, 3, 4 and 6, and
     * UpdateDatabaseAsyncTask can fill it in when it is still -1.
     */
    int categoryId;

    int tabIndex;

    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Seconds spent on the screen; only changed on the main thread through handler and compared
     * with the server's ad-free time before an interstitial is allowed.
     */
    private int secondInView = 0;

    /**
     * Set on the first exit attempt so repeated back presses do not start a second ad or finish()
     * call.
     */
    private boolean isExists = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.FullScreenDialog);
        // These window settings let the layout draw under a transparent status bar; initUI later
        // pads the status_bar view to make room for it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.transparent));

        // Every extra defaults to 0 or -1 when missing, and -1 means "not given" in the checks
        // below.
        type = getIntent().getIntExtra("type", 0);
        itemId = getIntent().getIntExtra("van_hoa_viet_item_id", -1);
        categoryId = getIntent().getIntExtra("van_hoa_viet_cate_id", -1);
        tabIndex = getIntent().getIntExtra("tab_index", -1);

        // initUI must run before initData, because initData writes into tvHeader and places the
        // fragment into the container that setContentView creates.
        initUI();
        initData();

        // A banner is only attached here when the screen opens without a specific item or tab; the
        // dialog-dismiss callbacks below attach it later in every case.
        if (itemId == -1 && tabIndex == -1) {
            addBannerAds();
        }

        // add timer
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the increment is posted to handler,
                // which was created on the main thread, keeping secondInView single-threaded.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;

                        // Once the threshold is reached the timer is cancelled and secondInView
                        // stays at that value, which is all checkShowInterstitialAds needs.
                        if(secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()){
                            if(timer != null){
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };

        // A 1000 ms delay puts the first tick at 1 s, so a threshold of N is reached about N
        // seconds after opening.
        timer.schedule(timerTask,1000,1000);

        // log
        Utils.trackFirebaseScreen(getApplicationContext(), "view_VanHoaViet");

        // add mission nhiem vu, mission_id = 29
        QuaTangUtils.addMission(this, 29, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int missionId) {
                // On a completed mission the reward entry is looked up by the returned id and
                // shown as a toast; if no entry matches, nothing is shown, and errors are ignored.
                GetListPhanThuongResult.PhanThuongModel model = QuaTangUtils.getPhanThuongWithId(missionId);

                if (model != null) {
                    String textShow = String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s",model.getReward(),model.getTitle());
                    Toast.makeText(VHVActivity.this, textShow, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddMissionError(int missionId) {

            }
        });
    }

    /**
     * Clears the banner host, then registers a load listener and also calls updateBanner at once,
     * so a banner that has already loaded shows without waiting for a new load event.
     */
    private void addBannerAds(){
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();

            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });

                updateBanner();
            }
        }
    }

    /**
     * The mediation helper hands out one ad view shared across screens, and a View can have only
     * one parent, so it is detached from its old parent first. Adding a view that still has a
     * parent throws IllegalStateException. Note that removeAllViews clears every child of that old
     * parent.
     */
    private void addBanner() {
        final View currentView = MediationAdHelper.getInstance().getAdView();

        if (currentView != null) {
            ViewParent oldParent = currentView.getParent();
            if (oldParent instanceof ViewGroup) {
                ViewGroup oldParentGroup = (ViewGroup) oldParent;
                oldParentGroup.removeAllViews();
            }

            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                layoutBannerView.addView(currentView, params);
            }

            // update line top banner
            if (bgrBanner != null) {
                bgrBanner.setVisibility(View.VISIBLE);

                // The ad's width is only known after layout, so the listener waits for the first
                // layout pass, removes itself to run once, and then sizes the separator line to
                // the ad's width.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int adWidth = currentView.getWidth();
                        if (adWidth > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            layoutParams.width = adWidth;
                            lineTopBanner.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes the banner height to the current fragment so it can leave room at the bottom. The
     * casts rely on the type-to-fragment mapping in initData: 0 is VHVPhongTucFragment, 1 is
     * VHVLeHoiFragment, 2, 3 and 6 are VHVStickyListViewFragment, and 4 is VHVListViewFragment.
     */
    private void updateBottomView(int heightBanner, boolean hasShowBanner) {
        if(currentFragment != null){
            if(type != 0){
                switch (type){
                    // Types with no case here, for example 5, leave the fragment untouched.
                    case 1:
                        ((VHVLeHoiFragment)currentFragment).addViewToShowBannerAds(heightBanner,hasShowBanner);
                        break;

                    case 2:
                    case 3:
                    case 6:
                        ((VHVStickyListViewFragment)currentFragment).updateParameter(heightBanner,hasShowBanner,type);
                        break;

                    case 4:
                        ((VHVListViewFragment)currentFragment).updateParameter(heightBanner,hasShowBanner,type);
                        break;
                }
            }else{
                ((VHVPhongTucFragment)currentFragment).addViewToShowBannerAds(heightBanner,hasShowBanner);
            }
        }
    }

    /**
     * Banner state is read from MainActivity's instance, so nothing happens when that activity is
     * gone.
     */
    private void updateBanner(){
        if (MainActivity.getInstance() == null) {
            return;
        }

        if (MainActivity.getInstance().isBannerLoaded()) {
            addBanner();

            // The height is read right after addBanner. Example: a 150 px banner with 6 dp
            // converting to 18 px at density 3 puts the search button's bottom margin at 168 px.
            int heightBanner = MediationAdHelper.getInstance().getAdView().getHeight();

            // update to fragment
            updateBottomView(heightBanner,true);

            // update search
            ImageView btnSearch = (ImageView)findViewById(R.id.btn_search);
            if(btnSearch != null){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnSearch.getLayoutParams();
                layoutParams.bottomMargin = heightBanner + Utils.convertDpToPixel(6,getApplicationContext());
                btnSearch.setLayoutParams(layoutParams);
            }
        } else {
            // update to fragment
            updateBottomView(0,false);

            // update search
            ImageView btnSearch = (ImageView)findViewById(R.id.btn_search);
            if(btnSearch != null){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnSearch.getLayoutParams();
                layoutParams.bottomMargin = Utils.convertDpToPixel(6,getApplicationContext());
                btnSearch.setLayoutParams(layoutParams);
            }

            if(bgrBanner != null){
                bgrBanner.setVisibility(View.GONE);
            }
        }
    }

    private void initUI(){
        setContentView(R.layout.activity_vhv);

        mToolbar = (Toolbar)findViewById(R.id.tool_bar);
        tvHeader = (TextView)findViewById(R.id.tv_header);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        layoutBannerView = (RelativeLayout)findViewById(R.id.id_layout_banner_vhv);

        // add object for banner
        bgrBanner = (RelativeLayout)findViewById(R.id.id_bgr_banner_vhv);
        lineTopBanner = findViewById(R.id.id_line_top_banner);

        // Type 7 shows no search and a white toolbar; every other type wires the search button to
        // onClick.
        if (type != 7) {
            findViewById(R.id.btn_search).setOnClickListener(this);
        } else {
            findViewById(R.id.btn_search).setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.WHITE);
        }

        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up finishes directly, skipping the ad check that the back button goes through.
        if(item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each case creates the fragment from the intent's item and category ids, registers this
     * activity as its detail and search dismiss delegate, and replaces the container. It sets the
     * header from a category row in the local database. The header title is capitalised by its
     * first character, so "lễ hội" becomes "Lễ hội"; an empty title would make substring(0,1)
     * throw.
     */
    private void initData(){
        String modified_time = "";

        switch (type){
            case 0:
                VHVPhongTucFragment vhvPhongTucFragment = VHVPhongTucFragment.newInstance(itemId,categoryId);
                currentFragment = vhvPhongTucFragment;
                vhvPhongTucFragment.setDelegate(this,this);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,vhvPhongTucFragment).commit();
                // Types 0 and 1 keep modified_time empty and the intent's categoryId, so
                // updateDatabase below always refreshes when a category id was passed in.
                CategoryModel categoryModel = DatabaseOpenHelper.getCategoryByID(this,2);
                if(categoryModel != null){
                    String title = categoryModel.getTitle();
                    tvHeader.setText(title.substring(0,1).toUpperCase() + title.substring(1));
                }
                break;

            case 1:
                VHVLeHoiFragment vhvLeHoiFragment = VHVLeHoiFragment.newInstance(itemId,categoryId,tabIndex);
                currentFragment = vhvLeHoiFragment;
                vhvLeHoiFragment.setDelegate(this,this);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,vhvLeHoiFragment).commit();
                CategoryModel leHoiModel= DatabaseOpenHelper.getCategoryByID(this,5);
                if(leHoiModel!= null){
                    String title = leHoiModel.getTitle();
                    tvHeader.setText(title.substring(0,1).toUpperCase() + title.substring(1));
                }
                break;

            case 2:
                VHVStickyListViewFragment vhvDongDao = VHVStickyListViewFragment.newInstance(itemId,categoryId);
                currentFragment = vhvDongDao;
                vhvDongDao.setDelegate(this,this);
                // For list types the fragment's category is fixed after newInstance, and the
                // stored modify time for that list is read so updateDatabase can skip a refresh
                // made in the last day.
                vhvDongDao.setCategoryId(4);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,vhvDongDao).commit();
                CategoryModel dongDaoModel = DatabaseOpenHelper.getCategoryByID(this,4);
                modified_time = Utils.getSharedPreferences(this).getString("VHV_DONG_DAO_MODIFY_TIME","");
                categoryId = 4;
                if(dongDaoModel != null){
                    String title = dongDaoModel.getTitle();
                    tvHeader.setText(title.substring(0,1).toUpperCase() + title.substring(1));
                }
                break;

            case 3:
                VHVStickyListViewFragment vhvTinhNguyen = VHVStickyListViewFragment.newInstance(itemId,categoryId);
                currentFragment = vhvTinhNguyen;
                vhvTinhNguyen.setDelegate(this,this);
                vhvTinhNguyen.setCategoryId(3);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,vhvTinhNguyen).commit();
                CategoryModel tinhNguyenModel = DatabaseOpenHelper.getCategoryByID(this,3);
                modified_time = Utils.getSharedPreferences(this).getString("VHV_HAT_RU_MODIFY_TIME","");
                categoryId = 3;
                if(tinhNguyenModel != null){
                    String title = tinhNguyenModel.getTitle();
                    tvHeader.setText(title.substring(0,1).toUpperCase() + title.substring(1));
                }
                break;

            case 4:
                VHVListViewFragment vhvTroChoi = VHVListViewFragment.newInstance(itemId,categoryId);
                currentFragment = vhvTroChoi;
                vhvTroChoi.setDelegate(this,this);
                vhvTroChoi.setCategoryId(6);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,vhvTroChoi).commit();
                modified_time = Utils.getSharedPreferences(this).getString("VHV_TRO_CHOI_MODIFY_TIME","");
                categoryId = 6;

                CategoryModel trochoiModel = DatabaseOpenHelper.getCategoryByID(this,6);
                if(trochoiModel != null){
                    String title = trochoiModel.getTitle();
                    tvHeader.setText(title.substring(0,1).toUpperCase() + title.substring(1));
                }

                break;

            case 6:
                VHVStickyListViewFragment vhvTruyeCuoi = VHVStickyListViewFragment.newInstance(itemId,categoryId);
                currentFragment = vhvTruyeCuoi;
                vhvTruyeCuoi.setDelegate(this,this);
                vhvTruyeCuoi.setCategoryId(7);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,vhvTruyeCuoi).commit();
                CategoryModel truyencuoiModel = DatabaseOpenHelper.getCategoryByID(this,7);
                if(truyencuoiModel != null){
                    String title = truyencuoiModel.getTitle();
                    tvHeader.setText(title.substring(0,1).toUpperCase() + title.substring(1));
                }

                modified_time = Utils.getSharedPreferences(this).getString("VHV_TRUYEN_CUOI_MODIFY_TIME","");
                categoryId = 7;

                break;
        }

        // No refresh happens when categoryId is still -1, which for types 0 and 1 means the intent
        // carried no category.
        if (categoryId != -1) {
            updateDatabase(modified_time, categoryId);
        }
    }

    /**
     * Lets fragments replace the header text set in initData.
     */
    public void setTvHeader(String headerText){
        tvHeader.setText(headerText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                checkShowInterstitialAds();
                break;

            // Search is delegated to whichever fragment type is current; if currentFragment is
            // null, nothing happens.
            case R.id.btn_search:
                if(currentFragment instanceof VHVPhongTucFragment){
                    ((VHVPhongTucFragment)currentFragment).searchVHV();
                }else if(currentFragment instanceof VHVLeHoiFragment){
                    ((VHVLeHoiFragment)currentFragment).searchLeHoi();
                }else if(currentFragment instanceof  VHVListViewFragment){
                    ((VHVListViewFragment)currentFragment).searchVHV();
                }else if(currentFragment instanceof VHVStickyListViewFragment){
                    ((VHVStickyListViewFragment)currentFragment).searchVHV();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        checkShowInterstitialAds();
    }

    /**
     * Exit path: an ad is only attempted when the stay reached the server's minimum and the user
     * is not premium (a null userInfo counts as non-premium); otherwise the screen finishes at
     * once.
     */
    private void checkShowInterstitialAds() {
        if (isExists) {
            return ;
        }

        isExists = true;

        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()
                && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
            // Every callback path ends in finish() or in showFullNative, so the screen always has
            // a way to close after the ad step.
            if (Utils.getTypeFulLScreen() == 0) {   // show quảng cáo của mediation
                MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                    @Override
                    public void onCloseInterstitialAd() {
                        finish();
                    }

                    @Override
                    public void onNotShowInterstitialAd() {
                        finish();
                    }

                    @Override
                    public void onNoAdsToShowInterstitialAd() {
                        showFullNative();
                    }
                });

            } else { // show full native ads
                showFullNative();
            }
        } else {
            finish();
        }
    }

    /**
     * The local type shadows the field and holds the native-ad mode: 1 shows a mediation native
     * dialog, 2 shows the app's own native ad if one is available, and anything else finishes. The
     * activity is passed to the dialog as the listener, and onDismissFullscreenNativeAds below
     * finishes it.
     */
    private void showFullNative() {
        int type = Utils.showNativeAdFullScreen();

        if (type == 1) {   // Hiển thị quảng cáo theo mediation
            Utils.displayNativeFullscreen(getSupportFragmentManager(), 0, null, this);
        }
        else if (type == 2) {   // Hiển thị quảng cáo native riêng
            if (NotificationsHelper.getInstance() != null) {
                Notification model = NotificationsHelper.getInstance().getNORROLINNativeAd();

                if (model != null) {
                    // hiển thị dialog quảng cáo
                    Utils.displayNativeFullscreen(getSupportFragmentManager(), 1, model, this);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        else {    // Không hiển thị quảng cáo
            finish();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        finish();

        // dismiss dialog
        Utils.dismissDialogNativeFulLScreen();
        // The server interval is scaled by 1000 before it is stored, so a value of 60 is saved as
        // 60000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // Dismissal reported through MainActivity takes the same path as a local dismissal.
        onDismissFullscreenNativeAds();
    }

    /**
     * Refreshes when no stored modify time exists or when it is more than 24 hours old (86,400,000
     * ms). Example: stored 10:00 yesterday and now 11:00 today gives 25 hours, so a refresh runs;
     * stored 20:00 yesterday gives 15 hours, so it is skipped.
     */
    private void updateDatabase(String modified_time, int cateID) {
        boolean update = false;
        if (!TextUtils.isEmpty(modified_time)) {
            Calendar now = Calendar.getInstance();
            Calendar modifyTime = TimeUtils.convertString2Calendar(modified_time, "yyyy-MM-dd HH:mm:ss");

            // Check sự khác biệt giữa current time và modified_time là bao nhiêu, > 1 ngày thì update
            long timeDifference = now.getTimeInMillis() - modifyTime.getTimeInMillis();
            long updateTimeDifference = 1000 * 60 * 60 * 24;

            if (timeDifference > updateTimeDifference) {
                update = true;
            }
        } else {
            update = true;
        }

        if (update) {
            VietCultureAsyncTask task = new VietCultureAsyncTask();
            // The time and the category id travel as a two-string array, which
            // VietCultureAsyncTask parses back.
            task.execute(new String[][]{{modified_time, cateID + ""}});
        }
    }

    /**
     * The activity implements Callback<GetListArticleResult>, and onResponse below handles the
     * returned list.
     */
    private void getDataFromServer(String modified_time, int cateId) {
        ArticlesController.getListArticle(this, 1, 0, "id", "", modified_time, cateId + "");
    }

    @Override
    public void onResponse(Call<GetListArticleResult> call, Response<GetListArticleResult> response) {
        // Nothing is written if the body is missing, the screen is finishing, or the list is
        // empty.
        if (response != null && response.body() != null) {
            ArrayList<ArticleModel> articleList = response.body().getData();

            if (!isFinishing() && getApplicationContext() != null) {
                if (articleList != null && articleList.size() > 0) {
                    UpdateDatabaseAsyncTask task = new UpdateDatabaseAsyncTask();
                    task.execute(new ArrayList[]{articleList});
                }
            }
        }

    }

    /**
     * Failures are ignored, so the category is only tried again the next time the screen opens.
     */
    @Override
    public void onFailure(Call<GetListArticleResult> call, Throwable t) {

    }


    /**
     * Reads the newest modify time stored for the category off the main thread, then sends the
     * request from onPostExecute on the main thread. The request uses that database value, not the
     * preference time that triggered the refresh.
     */
    class VietCultureAsyncTask extends AsyncTask<String[], Void, String[]> {

        @Override
        protected String[] doInBackground(String[]... strings) {
            String[] data = strings[0];
            // A missing or unparsable category id yields null, and onPostExecute then sends
            // nothing.
            if (data != null && data.length == 2) {
                int cateID = -1;
                try {
                    cateID = Integer.parseInt(data[1]);
                } catch (Exception e) {
                }

                if (cateID != -1) {
                    String maxModifyTime = DatabaseOpenHelper.getMaxModifyTime(VHVActivity.this, cateID);

                    return new String[]{maxModifyTime, cateID + ""};
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String[] strings) {
            super.onPostExecute(strings);

            if (strings != null && strings.length == 2) {
                int cateID = -1;
                try {
                    cateID = Integer.parseInt(strings[1]);
                } catch (Exception e) {
                }

                if (cateID != -1) {
                    getDataFromServer(strings[0], cateID);
                }
            }

        }
    }


    /**
     * Upserts each article by id: if a row exists it is updated, otherwise it is created. A
     * duplicate id later in the same list updates the row just inserted.
     */
    class UpdateDatabaseAsyncTask extends AsyncTask<ArrayList<ArticleModel>, Void, Void> {

        @Override
        protected Void doInBackground(ArrayList<ArticleModel>... arrayLists) {
            ArrayList<ArticleModel> articleList = arrayLists[0];
            Context mContext = getApplicationContext();

            for (ArticleModel article : articleList) {
                boolean isExist = DatabaseOpenHelper.isArticleExist(mContext, article.getId());

                if (isExist) {
                    DatabaseOpenHelper.updateArticle(mContext, article);
                } else {
                    DatabaseOpenHelper.createArticle(mContext, article);
                }

                // Only the first article can fill categoryId, because after that it is no longer
                // -1.
                if (categoryId == -1) {
                    categoryId = article.getCategory_id();
                }
            }

            return null;
        }
    }

    /**
     * After a detail dialog closes, the banner is attached again 300 ms later, which also
     * reapplies the fragment padding and the search-button margin.
     */
    @Override
    public void onDismissVHVDetailDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        },300);
    }

    /**
     * Same delayed banner re-attach as for the detail dialog, here for the search dialog.
     */
    @Override
    public void onDismissVHVSearcvhDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        },300);
    }

    /**
     * Cancelling the task and the timer stops ticks from posting to the handler after the activity
     * is gone, and the shared banner view is released through Utils.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }

        Utils.removeBannerView();
    }
}
