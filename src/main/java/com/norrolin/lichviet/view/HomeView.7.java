package com.norrolin.lichviet.view;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.AdapterHomeFilm;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetListFilmResult;
import com.norrolin.lichviet.model.GetLocationListCinemaResult;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.widget.LunarView;
import com.minotro.lichvietnam.R;

import it.sephiroth.android.library.xtooltip.Tooltip;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen layout with the week and month calendars and optional sections (events, day info,
 * zodiac, biorhythm, day counters, feature videos, film schedule), each shown according to
 * settingHomeModel.
 */
public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {
    private static final String TAG;

    public boolean isShowScrollDownToolTip;

    View viewHomeInfoDay;
    LunarView viewPagerMonth;
    WeekView viewPagerWeek;

    Typeface typefaceMedium;

    LinearLayout layoutNativeAds;
    private static int[] currentSelectedDay;
    private boolean isClickSelectDay = false;

    ArrayList<DemNgayData> listCountUpCountDown;

    View viewHomeCountUpDown;

    //bio rhythm
    View layoutBioRhythm;

    //cung hoang dao
    View layoutCHD;

    SettingHomeModel settingHomeModel;
    TextView tvTitleEvent;

    //film
    private View bgrLCP;
    ArrayList<FilmModel> listRecentFilm = new ArrayList<FilmModel>();
    AdapterHomeFilm adapterHomeFilm;
    RecyclerView recyclerViewFilm;
    TextView tvTitleFilmSchedule;

    //feature video
    private View bgrFeatureVideo;
    ArrayList<FeatureVideoModel> listFeatureVideoModel = new ArrayList<FeatureVideoModel>();

    Activity mActivity;
    TextView tvTitleFeatureVideo;

    RecyclerView recyclerViewFeatureVideo;

    //Tooltip
    private Tooltip tooltipView = null;

    public void showScrollDownToolTip()
    {
        // Dismiss any tooltip still on screen first so a second call never stacks two tooltips
        // over the week view.
        if(tooltipView != null && tooltipView.isShowing())
        {
            tooltipView.dismiss();
        }

        // The tooltip is offered only while this preference flag is false; nothing in this method
        // sets it.
        boolean isShowed = Utils.getSharedPreferences(mActivity).getBoolean("IS_SCROLL_DOWN_MONTH_CALENDAR", false);

        if (!isShowed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs 2 seconds later, when the activity may already be finishing, so it
                    // is checked again here.
                    if(MainActivity.getInstance() == null || MainActivity.getInstance().isFinishing())
                    {
                        return;
                    }

                    if(mActivity != null && !mActivity.isFinishing())
                    {
                        ((MainActivity)mActivity).hideHomeTooltipScrollDown();
                    }

                    // Position 0 is the only tab where the tooltip is built; on other tabs the
                    // delayed call does nothing.
                    if (MainActivity.getInstance().getCurrentPosition() == 0) {
                        tooltipView = new Tooltip.Builder(MainActivity.getInstance())
                                .anchor(viewPagerWeek, 0, 0, true)
                                .text("Vuốt xuống để xem lịch tháng")
                                .overlay(false)
                                .arrow(false)
                                .activateDelay(2000)
                                .maxWidth(Constant.screenWidth / 2)
                                .styleId(R.style.ToolTipLayoutCustomStyle)

                                .create();
                        tooltipView.show(viewPagerWeek, Tooltip.Gravity.BOTTOM, true, 0);
                    }
                }
            }, 2000L);
        }
    }

    /**
     * Returns false when no tooltip has been created or it has been dismissed.
     */
    public boolean isShowScrollDownToolTip() {
        if(tooltipView != null && tooltipView.isShowing())
        {
            return tooltipView.isShowing();
        }
        return false;
    }

    private void initViewLichChieuPhim() {
        recyclerViewFilm = (RecyclerView) findViewById(R.id.id_recycle_recentfilm);
        if(mActivity != null && !mActivity.isFinishing() && recyclerViewFilm != null) {
            recyclerViewFilm.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private void initViewFeatureVideo() {
        recyclerViewFeatureVideo = (RecyclerView) findViewById(R.id.id_recycle_feature_video);
        if(mActivity != null && !mActivity.isFinishing() && recyclerViewFeatureVideo != null) {
            recyclerViewFeatureVideo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public void setupDataFilm() {
        // Works on the HomeView held by MainActivity, which need not be this instance.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
            final HomeView homeView = MainActivity.getInstance().getHomeView();
            // Loading starts only when both the recent and coming-soon lists are empty, so a
            // repeat call after data arrives is a no-op.
            if (homeView.getListRecentFilm().size() == 0 && homeView.getListComingSoonFilm().size() == 0) {

                String newFolderPath = MainActivity.getInstance().getFilesDir().getAbsolutePath() + File.separator + "film";

                File fileListFilm = new File(newFolderPath, "film_list.txt");

                if (fileListFilm.exists()) {
                    Date lastModifiedDate = new Date(fileListFilm.lastModified());
                    long differenceBetweenTwoDates = Calendar.getInstance().getTimeInMillis() - lastModifiedDate.getTime();

                    // cached film list is refreshed after one hour
                    if (differenceBetweenTwoDates >= 3600000L) {
                        getListFilmFromServer();
                    } else {
                        new ReadFileListFilmAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileListFilm);
                    }
                } else {
                    getListFilmFromServer();
                }
            }
        }
    }

    public void updateHomeViewContent() {
        // A section becomes visible only when its setting is on and its data is present; with the
        // setting on but no data, its visibility is left as it was, not hidden.
        if (settingHomeModel.isShowImportantEvent()) {
            findViewById(R.id.layout_event_home).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_event_home).setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowInfoDay()) {
            if (viewHomeInfoDay != null)
                viewHomeInfoDay.setVisibility(View.VISIBLE);
        } else {
            if (viewHomeInfoDay != null)
                viewHomeInfoDay.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowCungHoangDao()) {
            if (MainActivity.getInstance().horoscopsResult != null) {
                if (layoutCHD != null)
                    layoutCHD.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutCHD != null)
                layoutCHD.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowNhipSinhHoc()) {
            if (User.getListBioRhythmData() != null && User.getListBioRhythmData().size() > 0) {
                if (layoutBioRhythm != null)
                    layoutBioRhythm.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutBioRhythm != null)
                layoutBioRhythm.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowDemXN()) {
            if (listCountUpCountDown != null && listCountUpCountDown.size() > 0) {
                if (viewHomeCountUpDown != null)
                    viewHomeCountUpDown.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewHomeCountUpDown != null)
                viewHomeCountUpDown.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowVideo()) {
            if (listFeatureVideoModel != null && listFeatureVideoModel.size() > 0) {
                if (bgrFeatureVideo != null)
                    bgrFeatureVideo.setVisibility(View.VISIBLE);
            }
        } else {
            if (bgrFeatureVideo != null) {
                bgrFeatureVideo.setVisibility(View.GONE);
            }
        }
        if (settingHomeModel.isShowFilm()) {
            if (listRecentFilm != null && listRecentFilm.size() > 0) {
                if (bgrLCP != null)
                    bgrLCP.setVisibility(View.VISIBLE);
            }
        } else {
            if (bgrLCP != null)
                bgrLCP.setVisibility(View.GONE);
        }
    }

    ObservableNestedScrollView mScrollLayout;
    View layoutRootWeather;

    public void scrollDownTooltip() {
        if (layoutNativeAds != null && layoutNativeAds.getChildCount() > 0 && layoutNativeAds.getVisibility() == View.VISIBLE) {
            // The target is the section top plus five sixths of the month view height, e.g. top
            // 1200 and month height 600 give 1200 + 500 = 1700, plus half the first ad's height.
            int y = layoutNativeAds.getTop() + viewPagerMonth.getHeight() * 5 / 6;
            int height = layoutNativeAds.getChildAt(0).getHeight();
            if (mScrollLayout != null)
                mScrollLayout.smoothScrollTo(0, y + height / 2);
        } else {
            if (mScrollLayout == null || tvTitleEvent == null)
                return;
            View view = findViewById(R.id.layout_event_home);
            // A hidden event section has no position worth scrolling to, so nothing happens.
            if(view.getVisibility() == GONE)
            {
                return;
            }
            int y = view.getTop() + viewPagerMonth.getHeight() * 5 / 6;
            mScrollLayout.smoothScrollTo(0, y);
        }
    }

    public void scrollDownWeather() {
        if (layoutRootWeather == null || viewPagerMonth == null || mScrollLayout == null)
            return;
        int y = layoutRootWeather.getTop() + viewPagerMonth.getHeight() * 5 / 6;
        mScrollLayout.smoothScrollTo(0, y);
    }


    @Override
    public void onChooseSetting(int id, int location) {
        if (location == 0) {
            MainActivity.userConfig.setCityModel(null);
        }
        else {
            // Index 0 of the choice means no city, so choices are shifted by one into the city
            // list, e.g. location 3 selects list index 2.
            MainActivity.userConfig.setCityModel((CityModel) Global.getListCityModel().get(location-1));
        }

        if(MainActivity.getInstance() != null)
        {
            MainActivity.getInstance().loadDataWeather(false);
        }
    }

    @Override
    public void onClickSelectDay() {
        Log.i(TAG, "onClickSelectDay");
        isClickSelectDay = true;
        final int[] temp = LVNCore.getCurrentDate();
        // Already on today: nothing to move or redraw.
        if (TimeUtils.isSameDay(currentSelectedDay, temp))
            return;
        // Captured before currentSelectedDay is overwritten, because updateView needs whether the
        // previous day was today.
        final boolean isTodayPrevious = TimeUtils.isToDay(currentSelectedDay);
        currentSelectedDay = temp;

        if(MainActivity.getInstance() != null)
        {

            // Away from today, the bottom bar's home item gets a tooltip; back on today that
            // tooltip is removed.
            if (!TimeUtils.isToDay(currentSelectedDay))
            {
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) MainActivity.getInstance().getBottomBar().getChildAt(0);
                ViewGroup cardHomeItem = (ViewGroup) menuView.getChildAt(0);
                QuaTangUtils.showHomeToolTip(mActivity, cardHomeItem.getChildAt(0), QuaTangUtils.getToolTipWithId(1), Tooltip.Gravity.TOP);
                MainActivity.getInstance().hideHomeTooltipScrollDown();
            }
            else
            {
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(1));
            }
        }

        // The redraw is delayed 300 ms and skipped if another day was selected meanwhile, so a
        // stale selection never repaints the view.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isSameDay(currentSelectedDay, temp)) {
                    Log.i(TAG, "updateView2");
                    updateView(isTodayPrevious);
                }
            }
        }, 300);
        viewPagerMonth.selectDate(HomeView.currentSelectedDay);
        // The week view takes the date parts in reverse order of the array returned by
        // LVNCore.getCurrentDate.
        viewPagerWeek.setItemDayModel(temp[2], temp[1], temp[0]);
        // isClickSelectDay stays true for 3 seconds after a jump to today.
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickSelectDay = false;
            }
        }, 3000);

    }

    private void getListFilmFromServer() {
        UserController.getListFilm(new Callback<GetListFilmResult>() {
            @Override
            public void onResponse(Call<GetListFilmResult> call, Response<GetListFilmResult> response) {
                GetListFilmResult result = response.body();
                // Only a status of "1" with a non-empty list is used; any other response leaves
                // the lists untouched.
                if (result != null && "1".equals(result.getStatus())) {
                    ArrayList<FilmModel> listFilm = result.getData();
                    if (listFilm != null && listFilm.size() > 0) {
                        (new FilterFilmTypeAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (ArrayList<FilmModel>)listFilm.clone());
                        (new CacheFileListFilmAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (ArrayList<FilmModel>)listFilm.clone());
                    }

                }

                // Followed films and cinema locations are loaded after both success and failure,
                // so a failed film request does not block them.
                if (MainActivity.userInfo != null) {
                    HomeView.this.getFilmFollow(null, null, 0, "", false);
                }

                HomeView.this.getLocationCinemas();
            }

            @Override
            public void onFailure(Call<GetListFilmResult> call, Throwable t) {
                Log.e(TAG, "=======> error while getting film list: " + t.getMessage());
                if (MainActivity.userInfo != null) {
                    HomeView.this.getFilmFollow(null, null, 0, "", false);
                }

                HomeView.this.getLocationCinemas();
            }
        }, "YOUR_FILM_APP_ID");
    }

    private void getLocationCinemas() {
        // Each cache file is checked on its own, so a stale or missing file triggers its own
        // server request and both checks can send one each.
        String newFolderPath = mActivity.getFilesDir().getAbsolutePath() + File.separator + "film";
        File fileCacheLocation = new File(newFolderPath, "locationcinemas.txt");
        File fileCinemaChains = new File(newFolderPath, "cinema_chains.txt");

        // cached cinema data is refreshed after one day
        if (fileCacheLocation.exists()) {
            Date lastModifiedDate = new Date(fileCacheLocation.lastModified());
            long differenceBetweenTwoDates = Calendar.getInstance().getTimeInMillis() - lastModifiedDate.getTime();

            if (differenceBetweenTwoDates >= 86400000L) {
                getLocationCinemasFromServer();
            } else {
                (new ReadFileCacheLocationCinemaAsyn()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileCacheLocation);
            }
        } else {
            getLocationCinemasFromServer();
        }

        if (fileCinemaChains.exists()) {
            Date lastModifiedDate = new Date(fileCinemaChains.lastModified());
            long differenceBetweenTwoDates = Calendar.getInstance().getTimeInMillis() - lastModifiedDate.getTime();

            if (differenceBetweenTwoDates >= 86400000L) {
                getLocationCinemasFromServer();
            } else {
                (new ReadCinemaChainsAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileCinemaChains);
            }
        } else {
            getLocationCinemasFromServer();
        }
    }

    private void getLocationCinemasFromServer() {
        // The request is sent only when the app id string is non-empty.
        if (!TextUtils.isEmpty("YOUR_FILM_APP_ID")) {
            Log.e(TAG, "getLocationCinemasFromServer");
            UserController.getLocationList(new Callback<GetLocationListCinemaResult>() {
                @Override
                public void onResponse(Call<GetLocationListCinemaResult> call, Response<GetLocationListCinemaResult> response) {
                    GetLocationListCinemaResult result = response.body();
                    // Results are stored on MainActivity only on status "1" and while the activity
                    // instance exists.
                    if (result != null && "1".equals(result.getStatus()) && MainActivity.getInstance() != null) {
                        MainActivity.getInstance().locationListCinemas = result.getData();
                        MainActivity.getInstance().listCinemaChains = result.getCinemaChains();

                        // Cached to file from a copy of the map so the background write does not
                        // iterate the map MainActivity keeps using.
                        if (MainActivity.getInstance().locationListCinemas != null) {
                            (new CacheLocationCinemaToFileAsyn()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (HashMap)MainActivity.getInstance().locationListCinemas.clone());
                        }

                        if (MainActivity.getInstance().listCinemaChains != null) {
                            (new WriteCinemaChainsAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (HashMap)MainActivity.getInstance().listCinemaChains.clone());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLocationListCinemaResult> call, Throwable t) {
                    Log.e(TAG, "========> fail to get location list: " + t.getMessage());
                }
            }, "YOUR_FILM_APP_ID");
        }
    }

    public void showLichChieuPhim() {
        // bgrLCP is a ViewStub until first shown; making it visible inflates its layout, so the
        // title and recycler below are only found when the film setting is on, otherwise they stay
        // null and the guards skip them.
        if (bgrLCP == null) {
            bgrLCP = (ViewStub) findViewById(R.id.view_home_film);
            if(settingHomeModel.isShowFilm())
                bgrLCP.setVisibility(View.VISIBLE);
            tvTitleFilmSchedule = findViewById(R.id.tv_title_film_schedule);

            if(typefaceMedium != null && tvTitleFilmSchedule != null) {
                tvTitleFilmSchedule.setTypeface(typefaceMedium);
            }

            initViewLichChieuPhim();

        }
        if (bgrLCP != null) {
            // With no recent films the section is hidden even when the film setting is on.
            if (listRecentFilm != null && listRecentFilm.size() > 0) {
                if(settingHomeModel.isShowFilm())
                    bgrLCP.setVisibility(View.VISIBLE);
            } else {
                bgrLCP.setVisibility(View.GONE);
            }
        }
        // The adapter is created once and then only notified of data changes.
        if (adapterHomeFilm == null) {
            setPagerAdapterFilm();
        }
        if (adapterHomeFilm != null) {
            adapterHomeFilm.notifyDataSetChanged();
        }
    }

    /**
     * ****************************************** IHomeFeatureVideo ******************************************
     */
    @Override
    public void showFeatureVideo(ArrayList<FeatureVideoModel> listVideo) {
        if (bgrFeatureVideo == null) {
            // Same stub handling as the film section: the title and recycler exist only after the
            // stub has been made visible.
            bgrFeatureVideo = (ViewStub) findViewById(R.id.view_home_feature_video);
            if(settingHomeModel.isShowVideo())
                this.bgrFeatureVideo.setVisibility(View.VISIBLE);
            tvTitleFeatureVideo = findViewById(R.id.tv_title_feature_video);

            if(typefaceMedium != null && tvTitleFeatureVideo != null) {
                tvTitleFeatureVideo.setTypeface(typefaceMedium);
            }

            initViewFeatureVideo();

        }

        // The list is cleared and refilled rather than replaced, so every holder of this list
        // object sees the new videos; listVideo must not be null.
        if (bgrFeatureVideo != null && listFeatureVideoModel != null) {
            listFeatureVideoModel.clear();
            listFeatureVideoModel.addAll(listVideo);
            if (listFeatureVideoModel.size() > 0) {
                // Only the first video is marked as first.
                if (listFeatureVideoModel.get(0) != null)
                    listFeatureVideoModel.get(0).setFirst(true);
                showFeatureVideoView();
            } else {
                // An empty video list hides the section regardless of the setting.
                bgrFeatureVideo.setVisibility(View.GONE);
            }
        }
    }

}
