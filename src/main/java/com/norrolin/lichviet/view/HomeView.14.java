package com.norrolin.lichviet.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.HomeEventAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.countupdown.adapter.ListCCAdapter;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.youtube.FunnyVideosActivity;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {

    public boolean enableOnClickItemKhamPhaHome = true;
    View viewHomeCountUpDown;
    TextView tvTitleCountUpDown;
    RecyclerView recyclerViewCountUpDown;
    ArrayList<DemNgayData> listCountUpCountDown;
    private boolean isOpenLiXi = false;


    private void login() {
        // The login prompt only appears while the activity is still running.
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("Lì xì năm mới")
                    .setMessage("Hãy đăng nhập Lịch Việt ngay để mở lì xì may mắn đầu xuân nhé!")
                    .setPositiveButton("Đăng nhập", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.dismiss();

                            // Any current Facebook token is cleared first, so the login runs as a
                            // new sign-in.
                            if (AccessToken.getCurrentAccessToken() != null) {
                                AccessToken.setCurrentAccessToken(null);
                            }

                            LoginManager.getInstance().logInWithReadPermissions(mActivity,
                                    Arrays.asList(Constant.FACEBOOK_PERMISSIONS));
                        }
                    }).setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Cancelling resets the lucky-money state so the next attempt starts
                            // over.
                            isOpenLiXi = false;
                        }
                    });
                    builder.show();
        }
    }

    ArrayList<FeatureVideoModel> listFeatureVideoModel = new ArrayList<>();

    @Override
    public void onClickVideo(final int position) {
        if (mActivity != null) {
            if (NetworkController.isNetworkConnected(mActivity)) {
                // The upper bound is checked so a stale index from the adapter can't open the
                // player on an item that is no longer in the list.
                if (listFeatureVideoModel != null && position < listFeatureVideoModel.size()) {
                    Intent cc = new Intent(mActivity, FunnyVideosActivity.class);
                    Bundle data = new Bundle();
                    // The list is passed as JSON with a generic TypeToken so the element type of
                    // the list is kept when it is serialized.
                    Type listType = new TypeToken<ArrayList<FeatureVideoModel>>() {}.getType();
                    data.putString("feature_videos_data", new Gson().toJson(listFeatureVideoModel, listType));

                    // When there is no logged-in user, positions 2 and up are sent one higher
                    // (position 2 is sent as 3), while positions 0 and 1 pass through unchanged.
                    // With a user, or with no MainActivity instance, the position is sent as is.
                    if (MainActivity.getInstance() != null && MainActivity.userInfo == null) {
                        if (position >= 2) {
                            data.putInt("clicked_video_position", position + 1);
                        } else {
                            data.putInt("clicked_video_position", position);
                        }
                    } else {
                        data.putInt("clicked_video_position", position);
                    }

                    cc.putExtras(data);
                    mActivity.startActivity(cc);
                }
            } else {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    HomeEventAdapter adapterEvent;

    public HomeEventAdapter getAdapterEvent() {
        return adapterEvent;
    }

    @Override
    public void onCLickShowDetail() {
        if (enableOnClickItemKhamPhaHome) {
            // The flag is cleared before the list check. A tap while the list is empty also blocks
            // later taps until the flag is set true again.
            enableOnClickItemKhamPhaHome = false;
            if (MainActivity.getInstance() != null && MainActivity.getInstance().eventModelsTodayInHistory != null && MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                Intent todayInHistory = new Intent(mActivity, TodayInHistoryActivity.class);
                Bundle data = new Bundle();
                Type listType = new TypeToken<ArrayList<EventModel>>() {}.getType();
                data.putString("events_todayinhistory", new Gson().toJson(MainActivity.getInstance().eventModelsTodayInHistory, listType));
                todayInHistory.putExtras(data);
                mActivity.startActivityForResult(todayInHistory, 18);
                Utils.logEvent(mActivity, "Tapped", "Home", "NgayNayNamXua - Top banner");
            }
        }
    }

    Activity mActivity;

    public void setupAdxcorpNativeAds() {
    }

    SettingHomeModel settingHomeModel;

    /**
     * This must be set each time img_share is made visible, because the same button and click
     * listener serve all three prompts.
     */
    private int modeFloatingShareButton = 0;//0: show float login if not logged in, 1:turn on noti, 2: float share
    private boolean isShowAgainFloatLogin = false;

    public void showFloatingShareButton() {
        // Nothing floats during the first run, without a MainActivity, or before the home button
        // has been used.
        if(GlobalData.isFirstTime) return;
        if (MainActivity.getInstance() == null) return;

        if(!MainActivity.getInstance().isClickHomeButton()) return;

        boolean hasLogin = Utils.getSharedPreferences(mActivity).getBoolean("LAST_SHOW_FLOATING_LOGIN_TO_RECEIVE_GIFT", false);

        // The prompts are checked in priority order: login, then notifications, then share. Each
        // branch that shows the button returns, so only one prompt is active at a time.
        if (MainActivity.userInfo == null && !hasLogin && !isShowAgainFloatLogin) {

            // Shown when there is no user info, the gift login was never started, and it was not
            // dismissed in this view's lifetime.
            ImageView imgShare = (ImageView) findViewById(R.id.img_share);
            imgShare.setVisibility(View.VISIBLE);
            imgShare.setOnClickListener(this);

            modeFloatingShareButton = 0;
            return;
        } else {
            ImageView imgShare = (ImageView) findViewById(R.id.img_share);
            imgShare.setVisibility(View.GONE);
        }

        Calendar now = Calendar.getInstance();
        // between 6-20 h
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Both ends are inclusive, so the window covers 6:00 through 20:59.
        if (hour >= 6 && hour <= 20) {
            // The notification prompt is offered only if notifications are off for this app.
            // Otherwise the button is hidden and the share check runs.
            boolean isAllow = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
            if (!isAllow) {
                ImageView imgShare = (ImageView) findViewById(R.id.img_share);
                imgShare.setVisibility(View.VISIBLE);
                imgShare.setOnClickListener(this);

                modeFloatingShareButton = 1;
                return;
            } else {
                ImageView imgShare = (ImageView) findViewById(R.id.img_share);
                imgShare.setVisibility(View.GONE);
            }
        }

        int[] lunarToday = DateConvert.solar2lunar(now);
        if (lunarToday != null) {
            // lunarToday[2] is compared against 1 and 15. The share prompt is only considered on
            // those two lunar days.
            if (lunarToday[2] == 1 || lunarToday[2] == 15) { // ngay mung 1, 15
                String lastTime = Utils.getSharedPreferences(mActivity).getString("LAST_SHOW_FLOATING_SHARE", "");
                boolean isAllow = true;
                if (!TextUtils.isEmpty(lastTime)) {
                    Calendar lastDate = TimeUtils.convertString2Calendar(lastTime, "yyyy-MM-dd HH:mm:ss");
                    if (lastDate != null) {

                        int[] lunarLastDate = DateConvert.solar2lunar(lastDate);
                        LunarDate lu = DateConvert.solar2lunar(new SolarDate(lastDate));

                        // The length is taken from the lunar month that held the last showing, not
                        // the current one. The leap flag comes from the LunarDate form of the same
                        // date.
                        int numDayInLunarLastDate = DateConvert.getNumDayLunarMonth(lunarLastDate[0], lunarLastDate[1], lu.getLeap());
                        int distance = TimeUtils.getDateDifferenceBetweenTwoDate(lastDate, now);
                        // This suppresses the share prompt until roughly one lunar month after the
                        // last answer. For a 30-day lunar month, a distance of 28 days still hides
                        // it and 29 allows it. An empty or unparseable stored time always allows
                        // it.
                        if (distance < numDayInLunarLastDate - 1) {// show again only about one lunar month later
                            isAllow = false;
                        }
                    }
                }
                if (isAllow) {
                    modeFloatingShareButton = 2;// active float share

                    ImageView imgShare = (ImageView) findViewById(R.id.img_share);
                    imgShare.setVisibility(View.VISIBLE);
                    imgShare.setOnClickListener(this);

                }
                // On lunar days 1 and 15 the method stops here whether or not the share button was
                // shown.
                return;
            }
        }
    }

    private void showAlertShare() {
        // A dialog needs a live activity, so the method returns without showing anything once the
        // activity is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("Bạn thấy Lịch Việt hữu ích và thú vị?")
                .setMessage("Hãy chia sẻ cho bạn bè và người thân của mình ngay hôm nay nhé!\nLịch Việt xin chân thành cảm ơn!")
                .setPositiveButton("Chia sẻ ngay", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // The time pattern must match the one used to parse
                        // LAST_SHOW_FLOATING_SHARE in showFloatingShareButton, or the stored time
                        // will not be understood.
                        String nowString = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        if (mActivity != null && !mActivity.isFinishing()) {
                            Utils.getSharedPreferences(mActivity).edit().putString("LAST_SHOW_FLOATING_SHARE", nowString).apply();
                            View imgShare = HomeView.this.findViewById(R.id.img_share);
                            if (imgShare != null) {
                                imgShare.setVisibility(GONE);
                            }
                        }

                        // With a Facebook session the app invite is used. Without one, a
                        // plain-text share chooser opens.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            showAppInvite();
                        } else {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.calendar-app.example");
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                            }

                        }
                    }
                }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();

                // Dismissing also stores the time, so either answer starts the one-month quiet
                // period.
                String nowString = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.getSharedPreferences(mActivity).edit().putString("LAST_SHOW_FLOATING_SHARE", nowString).apply();
                    View imgShare = HomeView.this.findViewById(R.id.img_share);
                    if (imgShare != null) {
                        imgShare.setVisibility(GONE);
                    }
                }
            }
        });
        builder.show();
    }

    private void showAlertTurnOnNotification() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("Thông báo")
                .setMessage("Thông báo Lịch Việt giúp bạn không bỏ lỡ những dịp quan trọng hay các thông tin hữu ích. Hãy bật thông báo để Lịch Việt có thể đồng hành cùng bạn mỗi khi bạn cần!")
                .setPositiveButton("Bật thông báo", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();

                        final Intent settingsIntent = new Intent();
                        settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        // The app_package and app_uid extras tell the notification settings screen
                        // which app to show.
                        settingsIntent.putExtra("app_package", mActivity.getPackageName());
                        settingsIntent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
                        mActivity.startActivity(settingsIntent);
                    }
                }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showAlertLoginToReceiveGift() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("Quà cảm ơn")
                .setMessage("Xin chân thành cảm ơn bạn đã chọn Lịch Việt. Đăng nhập ngay để có cơ hội nhận quà từ Lịch Việt nhé!")
                .setPositiveButton("Đăng nhập ngay", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // The button is hidden as soon as the user chooses to log in, even if the
                        // network check fails after that.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            View imgShare = HomeView.this.findViewById(R.id.img_share);
                            if (imgShare != null) {
                                imgShare.setVisibility(GONE);
                            }
                        }

                        if (NetworkController.isNetworkConnected(mActivity)) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                AccessToken.setCurrentAccessToken(null);
                            }

                            LoginManager.getInstance().logInWithReadPermissions(mActivity,
                                    Arrays.asList(Constant.FACEBOOK_PERMISSIONS));

                            // The preference is stored only when login actually starts with a
                            // network connection. Once set, the login prompt is never offered
                            // again.
                            Utils.getSharedPreferences(mActivity).edit().putBoolean("LAST_SHOW_FLOATING_LOGIN_TO_RECEIVE_GIFT", true).apply();
                        } else {
                            Toast.makeText(mActivity, mActivity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // This only lasts for this view instance. A new HomeView starts with false, so it
                // asks again.
                isShowAgainFloatLogin = true;
                dialog.dismiss();

                if (mActivity != null && !mActivity.isFinishing()) {
                    View imgShare = HomeView.this.findViewById(R.id.img_share);
                    if (imgShare != null) {
                        imgShare.setVisibility(GONE);
                    }
                }
            }
        });
        builder.show();
    }

    public ArrayList<FeatureVideoModel> getListFeatureVideoModel() {
        return listFeatureVideoModel;
    }

    public static float convertPixelsToDp(float px, Context context) {
        // Pixels are divided by the density scale densityDpi / 160. For example, at 480 dpi 300 px
        // gives 100 dp.
        float dp = px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }
    @Override
    public void onCloseDialog() {
    }

    Typeface typefaceMedium;

    /**
     * Loads the count-up/count-down list off the main thread, then fills the home section with at
     * most three entries.
     */
    class LoadListCCAsyncTask extends AsyncTask<Void, Void, Void> {

        ArrayList<DemNgayData> tempList;

        @Override
        protected Void doInBackground(Void... voids) {
            tempList = EventUtil.getAllDemNgay();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Results are dropped if the activity is gone or has no home view. The cast assumes
            // mActivity is a MainActivity.
            if (mActivity == null || mActivity.isFinishing() || ((MainActivity) mActivity).getHomeView() == null) {
                return;
            }
            ListCCAdapter adapter = null;

            if (tempList != null && tempList.size() > 0) {

                listCountUpCountDown = tempList;

                // The section's views are looked up and wired only on the first non-empty load.
                // Later loads only re-show the section.
                if (viewHomeCountUpDown == null) {
                    viewHomeCountUpDown = findViewById(R.id.view_home_count_up_down);
                    // The section is only ever made visible here, when the home settings allow it.
                    // settingHomeModel must already be set before this task finishes.
                    if (settingHomeModel.isShowDemXN()) {
                        viewHomeCountUpDown.setVisibility(View.VISIBLE);
                    }

                    tvTitleCountUpDown = findViewById(R.id.tv_title_count_up_down);
                    if (typefaceMedium != null && tvTitleCountUpDown != null) {
                        tvTitleCountUpDown.setTypeface(typefaceMedium);
                    }

                    recyclerViewCountUpDown = findViewById(R.id.lv_home_count_up_down);
                    if (mActivity != null && !mActivity.isFinishing() && recyclerViewCountUpDown != null) {
                        recyclerViewCountUpDown.setLayoutManager(new LinearLayoutManager(mActivity));
                    }

                    if (findViewById(R.id.layout_more_count_up_down) != null) {
                        findViewById(R.id.layout_more_count_up_down).setOnClickListener(HomeView.this);
                    }
                } else {
                    if (settingHomeModel.isShowDemXN()) {
                        viewHomeCountUpDown.setVisibility(View.VISIBLE);
                    }
                }

                if (tempList.size() <= 3) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        adapter = new ListCCAdapter(mActivity, tempList);
                    }
                } else {
                    ArrayList<DemNgayData> list = new ArrayList<>();
                    // The first three items are copied into a new list, so the adapter does not
                    // hold a view into tempList.
                    list.addAll(tempList.subList(0, 3));
                    if (mActivity != null && !mActivity.isFinishing()) {
                        adapter = new ListCCAdapter(mActivity, list);
                    }
                }
                if (adapter != null) {
                    // The click handler reads from the adapter's own list, so positions match what
                    // is displayed, not the full tempList.
                    final ArrayList list = adapter.getListData();
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            DemNgayData demNgayData = (DemNgayData) list.get(position);
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            Intent intent = new Intent(mActivity, CCActivity.class);
                            intent.putExtra("SELECTED_CC_ID", demNgayData.getID());
                            mActivity.startActivityForResult(intent, 1003);
                            Utils.logEvent(mActivity, "Tapped", "Home", "AnEvent");
                        }
                    });
                    if (recyclerViewCountUpDown != null && adapter != null) {
                        recyclerViewCountUpDown.setAdapter(adapter);
                    }
                }

            } else {
                // An empty or null result hides the section if it was built before.
                if (viewHomeCountUpDown != null) {
                    viewHomeCountUpDown.setVisibility(View.GONE);
                }
            }
        }
    }
}
