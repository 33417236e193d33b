/*
 * Shows a full-screen pager of "today in history" events that arrive as a JSON list, opened at a
 * given page and tied to a given date. While the screen is visible, a timer counts the seconds
 * spent on it. When the user leaves with the close button or back, checkShowInterstitialAds weighs
 * that count and the user's premium status to decide whether to show an interstitial or a
 * full-screen native ad before finishing. onDismissFullscreenNativeAds ends the screen after a
 * native ad and records an ad-free period, and onDestroy stops the timer.
 */
package com.norrolin.lichviet.todayinhistory.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.todayinhistory.adapter.DetailTodayInHistoryAdapter;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.MyViewPager;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class TodayInHistoryActivity extends BaseActivity implements View.OnClickListener, IDismissFullscreenNativeAds {
    private ImageView imgClose;
    private UnderlinePageIndicator indicator;
    private MyViewPager mViewPager;
    /**
     * Deserialised from the events_todayinhistory extra in onCreate; it must be set before initUI
     * builds the adapter from it.
     */
    private ArrayList<EventModel> eventModelArrayList;


    /**
     * Ensures the swipe analytics event is logged only once per activity instance.
     */
    private boolean isLogSwipe = false;
    private Timer timer = new Timer();
    /**
     * Created during construction on the main thread, so runnables posted to it run there and
     * secondInView is changed only on that thread.
     */
    private Handler handler = new Handler();
    private int secondInView = 0;
    /**
     * Set on the first close request, so repeated taps or back presses start the ad-or-finish flow
     * only once.
     */
    private boolean isExists = false;
    private int mPreviousState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Pager index to open; read from the extras and shifted by one in onCreate.
     */
    private int currentPosition = 0;

    private TimerTask timerTask;

    /**
     * Year, month from 1 to 12, and day of the requested date; every slot stays -1 when there is
     * no current_date extra.
     */
    private int[] currentDate = {-1, -1, -1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout extends under a transparent status bar; initUI later adjusts the status_bar
        // view for it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        String eventMapString = getIntent().getStringExtra("events_todayinhistory");
        Type eventMapType = new TypeToken<ArrayList<EventModel>>() {
        }.getType();

        String positionString = getIntent().getStringExtra("position_events_todayinhistory");
        if (!TextUtils.isEmpty(positionString)) {
            // parseInt throws on a non-numeric string; an absent or empty extra leaves the
            // position at 0.
            currentPosition = Integer.parseInt(positionString);
        }
        // The pager index is one more than the received position: a position string of "0" opens
        // page 1, and page 1 also opens when there is no position string.
        currentPosition++;

        eventModelArrayList = new Gson().fromJson(eventMapString, eventMapType);

        String current_date = getIntent().getStringExtra("current_date");
        if (!TextUtils.isEmpty(current_date)) {
            Calendar calendar = TimeUtils.convertString2Calendar(current_date, "yyyy-MM-dd");
            currentDate[0] = calendar.get(Calendar.YEAR);
            currentDate[1] = calendar.get(Calendar.MONTH) + 1;
            // Calendar.MONTH is zero-based, so 1 is added to store January as 1 and December as
            // 12.
            currentDate[2] = calendar.get(Calendar.DATE);
        }

        setContentView(R.layout.dialog_detail_todayinhistory);

        // Must follow setContentView, because initUI looks up its views in that layout.
        initUI();

        // Counts seconds spent on this screen; stops once the ad-free threshold is reached
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && timer != null) {
                            timer.cancel();
                        }
                    }
                });
            }
        };

        // The first tick runs after 1 s, so secondInView reaches 1 one second in. It then grows
        // once a second until the threshold.
        timer.schedule(timerTask, 1000, 1000);

        Utils.trackFirebaseScreen(this, "NgayNayNamXua");
        QuaTangUtils.showToastNoti(this, QuaTangUtils.getToolTipWithId(20));
        QuaTangUtils.addMission(this, 25, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int idMission) {
                GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(idMission);
                if (phanThuongModel != null) {
                    Toast.makeText(TodayInHistoryActivity.this,
                            String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddMissionError(int code) {

            }
        });
    }

    private void initUI() {
        imgClose = findViewById(R.id.id_img_close);
        imgClose.setOnClickListener(this);

        indicator = findViewById(R.id.indicator);

        mViewPager = findViewById(R.id.id_viewpager_detail_todayinhistory);
        DetailTodayInHistoryAdapter adapter = new DetailTodayInHistoryAdapter(getSupportFragmentManager(), this, eventModelArrayList, imgClose, indicator, mViewPager, currentDate);
        mViewPager.setAdapter(adapter);
        mViewPager.setPageMargin(Utils.convertDpToPixel(3.0F, this));
        mViewPager.setPageMarginDrawable(android.R.color.black);

        // Accepted indexes run from 0 to the list size plus one; with 5 events, indexes 0 to 6 are
        // applied, and any other index leaves the pager on its default page.
        if (currentPosition >= 0 && currentPosition < eventModelArrayList.size() + 2) {
            mViewPager.setCurrentItem(currentPosition);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // ViewPager calls onPageScrolled many times during each swipe, so the flag keeps
                // the event to the first call.
                if (!isLogSwipe) {
                    isLogSwipe = true;
                    Utils.logEvent(TodayInHistoryActivity.this, "Swiped", "NgayNayNamXua", "Next/back event");
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mPreviousState = i;
            }
        });

        // The indicator is attached after the adapter is set so that it can read the pages from
        // the pager.
        indicator.setViewPager(mViewPager);
        indicator.setFades(false);

        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_img_close) {
            checkShowInterstitialAds();

        }

    }

    @Override
    public void onBackPressed() {
        checkShowInterstitialAds();
    }

    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            // Ads are considered only after the user has stayed at least the server's minimum time
            // and is not a premium user, with missing user info counting as non-premium; otherwise
            // the screen just finishes. An ad type of 0 selects the interstitial, and any other
            // value selects the native ad.
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
                if (Utils.getTypeFulLScreen() == 0) {
                    // The screen finishes whether the interstitial is closed or not shown; only
                    // when no ad is available does it fall back to the native ad.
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


                } else {
                    showFullNative();
                }
            } else {
                finish();
            }
        }
    }

    private void showFullNative() {
        // Type 1 shows a native ad in mode 0 with no notification, and type 2 shows the
        // framework's own native notification when one exists. Every other outcome finishes the
        // screen at once.
        int typeFullscreen = Utils.showNativeAdFullScreen();
        if (typeFullscreen == 1) {
            Utils.displayNativeFullscreen(getSupportFragmentManager(), 0, null, TodayInHistoryActivity.this);
        } else if (typeFullscreen == 2) {
            if (NotificationsHelper.getInstance() != null) {
                com.norrolin.vdframework_android.notification.Notification fullscreenNative = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (fullscreenNative != null) {
                    Utils.displayNativeFullscreen(getSupportFragmentManager(), 1, fullscreenNative, TodayInHistoryActivity.this);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        finish();
        Utils.dismissDialogNativeFulLScreen();
        // The interval from ServerConfig is multiplied by 1000, so a value of 60 passes 60000 to
        // saveInterstitialAdFreeExpiredDate.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // Delegating keeps both dismissal paths identical: the screen finishes and the same
        // ad-free period is recorded.
        onDismissFullscreenNativeAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both are cancelled and set to null. A tick that was already posted can still run after
        // destruction, and the null check in that runnable then skips the cancel.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
