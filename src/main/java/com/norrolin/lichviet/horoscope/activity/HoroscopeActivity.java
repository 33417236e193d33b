/*
 * Runs a horoscope screen with three tabs, daily, love and lifetime, that the bottom bar switches
 * between. Each tab is a fragment that is added once and then shown or hidden. On start the screen
 * scatters animated stars, counts the seconds spent on the screen, records a reward mission and
 * places a shared banner whose height is passed to each fragment. It syncs love articles and then
 * lifetime articles in a chain: saved sync time, stored max modify time, the server request,
 * onResponse, the database write, and then typeDatabase moves from 1 to 2. Leaving goes through
 * checkInterstitialAds, which may show a full-screen ad before finish().
 */
package com.norrolin.lichviet.horoscope.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.dialog.DialogNativeDailyFragment;
import com.norrolin.lichviet.horoscope.data.GetListArticleHoroscopeResult;
import com.norrolin.lichviet.horoscope.data.HoroscopeArticleModel;
import com.norrolin.lichviet.horoscope.data.HoroscopeDatabaseHelper;
import com.norrolin.lichviet.horoscope.data.LifeTimeModel;
import com.norrolin.lichviet.horoscope.data.LovelyDivineData;
import com.norrolin.lichviet.horoscope.fragment.DailyFragment;
import com.norrolin.lichviet.horoscope.fragment.LifeTimeFragment;
import com.norrolin.lichviet.horoscope.fragment.LovelyFragment;
import com.norrolin.lichviet.horoscope.interfaces.IFinishActivity;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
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
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the screen, this activity is the Retrofit callback for the article request and the
 * listener for full-screen native ad dismissal. It also serves as the IFinishActivity that
 * fragments use to leave.
 */
public class HoroscopeActivity extends BaseActivity implements View.OnClickListener, IFinishActivity, Callback<GetListArticleHoroscopeResult>, IDismissFullscreenNativeAds {
    public static final String TAG = "HoroscopeActivity";
    /**
     * Static, so the count is shared by every instance and kept for the process's life. In the
     * shown code it is only ever incremented, so seconds from earlier visits count toward the ad
     * threshold.
     */
    private static int secondInView = 0;
    @BindView(R.id.id_bgr_banner_horoscope)
    RelativeLayout bgrBanner;
    @BindView(R.id.id_bgr_daily)
    LinearLayout bgrDaily;
    @BindView(R.id.id_bgr_lifetime)
    LinearLayout bgrLifeTime;
    @BindView(R.id.id_bgr_love)
    LinearLayout bgrLovely;
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;
    /**
     * Drives the periodic star animation and is cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Each fragment reference is null until its tab is first opened. onCreate creates only the
     * daily fragment.
     */
    DailyFragment dailyFragment;
    HoroscopeDatabaseHelper databaseHelper;
    private DialogNativeDailyFragment dialogNativeDailyFragment;
    FragmentManager fragmentManager;
    @BindView(R.id.id_btn_daily)
    ImageView imgDaily;
    @BindView(R.id.id_btn_lifetime)
    ImageView imgLifeTime;
    @BindView(R.id.id_btn_love)
    ImageView imgLove;
    @BindView(R.id.id_layout_banner_horoscope)
    RelativeLayout layoutBannerView;
    LifeTimeFragment lifeTimeFragment;
    LovelyFragment lovelyFragment;
    @BindView(R.id.id_mainview)
    RelativeLayout mainView;
    private Timer timer;
    private TimerTask timerTask;
    @BindView(R.id.id_txt_daily)
    TextView txtDaily;
    @BindView(R.id.id_txt_lifetime)
    TextView txtLifeTime;
    @BindView(R.id.id_txt_love)
    TextView txtLove;
    /**
     * heightBanner and isShowBanner are set by updateBanner. The init*Fragment methods read them
     * so that a fragment created after the banner loaded still gets its bottom banner space.
     */
    private int heightBanner = 0;
    /**
     * 0 = daily, 1 = love, 2 = lifetime. onClick ignores taps on the tab already shown.
     */
    int currentPosition = 0;
    /**
     * Set on the first exit attempt and never cleared, so later back presses or finishActivity
     * calls do nothing while an ad is on screen.
     */
    private boolean isExiting = false;
    private boolean isShowBanner = false;
    /**
     * Which article set is being synced: 1 for love, then 2 for lifetime. It moves from 1 to 2
     * when the love step ends, with or without new articles.
     */
    int typeDatabase = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content is laid out behind the status bar. The translucent flag is cleared and
        // system bar backgrounds are enabled, which the platform needs before setStatusBarColor
        // makes the bar transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        setContentView(R.layout.layout_horoscope_activity);
        // Must run before initUI and onClickBottomBar, which use the bound views.
        ButterKnife.bind(this);
        // Must be set before initDataDailyFragment, which runs transactions on it.
        this.fragmentManager = getSupportFragmentManager();
        initUI();
        initDataDailyFragment();
        onClickBottomBar(this.currentPosition);
        // The love and lifetime fragments receive this helper when they are first created. That
        // happens on a later tab tap, after this line.
        this.databaseHelper = new HoroscopeDatabaseHelper(this, 1);
        // Starts the sync chain with the love articles. The lifetime sync starts once the love
        // step has written its batch or has nothing new to write.
        updateDataFromServer(this.typeDatabase);
        // The Handler is created on the main thread. The Timer thread posts each increment here,
        // so secondInView is changed only on the main thread.
        final Handler handler = new Handler();
        // Counts the seconds spent on this screen until the ad-free threshold is reached
        this.timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HoroscopeActivity.secondInView++;
                        // If the config threshold is 30, the 30th tick brings the count to 30 and
                        // cancels the timer. The count then stays at 30 for checkInterstitialAds.
                        if (HoroscopeActivity.secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && HoroscopeActivity.this.timer != null) {
                            HoroscopeActivity.this.timer.cancel();
                        }
                    }
                });
            }
        };
        if (this.timer == null) {
            this.timer = new Timer();
        }
        // There is no initial delay, so the first increment runs at once, followed by one every
        // 1000 ms.
        this.timer.schedule(this.timerTask, 0L, 1000L);
        Utils.trackFirebaseScreen(this, "CungHoangDao_New");
        // Mission id 19 is recorded. On success the reward entry for the returned id is looked up
        // and a toast shows its reward and title. Errors are ignored.
        QuaTangUtils.addMission(this, 19, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int missionId) {
                GetListPhanThuongResult.PhanThuongModel phanThuongWithId = QuaTangUtils.getPhanThuongWithId(missionId);
                if (phanThuongWithId != null) {
                    Toast.makeText(HoroscopeActivity.this, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongWithId.getReward(), phanThuongWithId.getTitle()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddMissionError(int missionId) {
            }
        });
        addBannerAds();
    }

    /**
     * Clears the container, then registers a listener that places the banner when it loads. If the
     * banner was already loaded earlier, the direct updateBanner call places it at once. Nothing
     * happens when the container or the helper is missing.
     */
    private void addBannerAds() {
        RelativeLayout relativeLayout = this.layoutBannerView;
        if (relativeLayout != null) {
            relativeLayout.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdFailedToLoad() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLoaded() {
                        HoroscopeActivity.this.updateBanner();
                    }
                });
                updateBanner();
            }
        }
    }

    /**
     * The ad view is one shared instance that may still sit in another screen's layout. Since a
     * view can have only one parent, its current parent is emptied before the view is added here.
     */
    private void addBanner() {
        View adView = MediationAdHelper.getInstance().getAdView();
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                // This removes every child of that parent, not just the ad view.
                parent.removeAllViews();
            }
            if (this.layoutBannerView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                this.layoutBannerView.addView(adView, layoutParams);
                RelativeLayout relativeLayout2 = this.bgrBanner;
                if (relativeLayout2 != null) {
                    // The banner background is shown only after the ad view has actually been
                    // added.
                    relativeLayout2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Does nothing until MainActivity exists and reports a loaded banner. Otherwise it places the
     * view, records its height, and gives that height to each fragment that already exists.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() == null || !MainActivity.getInstance().isBannerLoaded()) {
            return;
        }
        addBanner();
        int height = MediationAdHelper.getInstance().getAdView().getHeight();
        // The stored value is reused by init*Fragment for fragments created after this point.
        this.heightBanner = height;
        this.isShowBanner = true;
        DailyFragment dailyFragment = this.dailyFragment;
        if (dailyFragment != null) {
            dailyFragment.addBottomBannerView(height);
        }
        LovelyFragment lovelyFragment = this.lovelyFragment;
        if (lovelyFragment != null) {
            lovelyFragment.addBottomBannerView(this.heightBanner);
        }
        LifeTimeFragment lifeTimeFragment = this.lifeTimeFragment;
        if (lifeTimeFragment != null) {
            lifeTimeFragment.addBottomBannerView(this.heightBanner);
        }
    }

    private void initUI() {
        setBackground();
        this.bgrDaily.setOnClickListener(this);
        this.bgrLovely.setOnClickListener(this);
        this.bgrLifeTime.setOnClickListener(this);
    }

    /**
     * The screen is treated as a grid of 15×20 px cells. Each star picks a random cell and a
     * random pixel inside it. For example, with screenWidth 1080 there are 72 columns, and column
     * 10 gives an x between 150 and 164.
     */
    private void setBackground() {
        Random random = new Random();
        int i = 0;
        // Scatters 60 randomly placed star images over the background
        while (i < 60) {
            // If Global.screenWidth is under 15 or screenHeight is under 20, nextInt gets a zero
            // bound and throws. The catch then stops the loop, and the stars added so far remain.
            try {
                float column = random.nextInt(Global.screenWidth / 15);
                float row = random.nextInt(Global.screenHeight / 20);
                int sizeStep = random.nextInt(6);
                int starColor = random.nextInt(2);
                int alphaStep = random.nextInt(11);
                ImageView imageView = new ImageView(this);
                int starNumber = i + 1;
                i = starNumber;
                // The ids are looked up under the names img_1 to img_60, the same names
                // startAnimation builds, so stars can be found again by id.
                imageView.setId(getResources().getIdentifier("img_" + starNumber, "id", getPackageName()));
                // alphaStep 0 to 10 gives an alpha from 0.70 to 1.00 in steps of 0.03.
                imageView.setAlpha((alphaStep * 0.03f) + 0.7f);
                imageView.setImageResource(starColor == 0 ? R.drawable.img_star_green : R.drawable.img_star_white);
                // sizeStep 0 to 5 gives a size from 6.0 to 7.0 dp in steps of 0.2, for example
                // step 3 gives 6.6 dp.
                float sizeDp = (sizeStep * 0.2f) + 6.0f;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(Utils.convertDpToPixel(sizeDp, this), Utils.convertDpToPixel(sizeDp, this)));
                imageView.setX((15 * column) + random.nextInt(15));
                imageView.setY((20 * row) + random.nextInt(20));
                this.mainView.addView(imageView);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // Runs for 600,000 ms (10 minutes) with a tick every 5000 ms, so about 120 ticks each
        // animate up to two stars. After that onFinish does nothing and the stars stay still.
        CountDownTimer countDownTimer = new CountDownTimer(600000L, 5000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                HoroscopeActivity.this.startAnimation();
            }

            @Override
            public void onFinish() {
            }
        };
        this.countDownTimer = countDownTimer;
        countDownTimer.start();
    }

    /**
     * Picks two indexes from 0 to 59 and maps them to img_1 to img_60. Both can land on the same
     * star, which then gets two overlapping animations. A star whose id lookup finds no view is
     * skipped.
     */
    private void startAnimation() {
        Random random = new Random();
        int first = random.nextInt(60);
        int second = random.nextInt(60);
        int firstId = getResources().getIdentifier("img_" + (first + 1), "id", getPackageName());
        int secondId = getResources().getIdentifier("img_" + (second + 1), "id", getPackageName());
        final ImageView firstStar = (ImageView) findViewById(firstId);
        final ImageView secondStar = (ImageView) findViewById(secondId);
        if (firstStar != null) {
            animationStarForView(firstStar);
        }
        if (secondStar != null) {
            animationStarForView(secondStar);
        }
    }

    /**
     * The pulse grows to 2.5× over 1 s and shrinks back to 1× over 1 s, 2 s in all. The spin turns
     * 0 to 360° over 2 s and, with repeatCount 1, plays twice, so the rotation ends at 4 s. The
     * one-value scale animators start from the view's current scale.
     */
    private void animationStarForView(ImageView imageView) {
        ObjectAnimator growX = ObjectAnimator.ofFloat(imageView, "scaleX", 2.5f);
        ObjectAnimator growY = ObjectAnimator.ofFloat(imageView, "scaleY", 2.5f);
        growX.setDuration(1000L);
        growY.setDuration(1000L);
        AnimatorSet grow = new AnimatorSet();
        grow.play(growX).with(growY);
        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f);
        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f);
        shrinkX.setDuration(1000L);
        shrinkY.setDuration(1000L);
        AnimatorSet shrink = new AnimatorSet();
        shrink.play(shrinkX).with(shrinkY);
        AnimatorSet pulse = new AnimatorSet();
        pulse.play(grow).before(shrink);
        ObjectAnimator spin = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
        spin.setRepeatCount(1);
        spin.setDuration(2000L);
        AnimatorSet pulseAndSpin = new AnimatorSet();
        pulseAndSpin.playTogether(pulse, spin);
        pulseAndSpin.start();
    }

    /**
     * Creates the daily fragment on first use, hides the other two if they exist and shows this
     * one. Each step is committed as its own transaction. On a return visit, alreadyAdded is true
     * and the native ad is loaded again.
     */
    private void initDataDailyFragment() {
        boolean alreadyAdded;
        if (this.dailyFragment == null) {
            DailyFragment dailyFragment = new DailyFragment();
            this.dailyFragment = dailyFragment;
            // Gives the fragment this activity and the bottom bar. The activity is the
            // IFinishActivity whose finishActivity leads to checkInterstitialAds.
            dailyFragment.setDelegate(this, this.bottomBar);
            this.fragmentManager.beginTransaction().add(R.id.frameLayout, this.dailyFragment).commit();
            alreadyAdded = false;
        } else {
            alreadyAdded = true;
        }
        if (this.lovelyFragment != null) {
            this.fragmentManager.beginTransaction().hide(this.lovelyFragment).commit();
        }
        if (this.lifeTimeFragment != null) {
            this.fragmentManager.beginTransaction().hide(this.lifeTimeFragment).commit();
        }
        this.fragmentManager.beginTransaction().show(this.dailyFragment).commit();
        this.dailyFragment.scrollToTop();
        if (alreadyAdded) {
            this.dailyFragment.loadNativeAd();
        }
        // Applies the banner space only once updateBanner has seen a loaded banner.
        if (this.isShowBanner) {
            this.dailyFragment.addBottomBannerView(this.heightBanner);
        }
    }

    /**
     * Same pattern as the daily tab, except the database helper is passed in and the fragment is
     * scrolled with scrollToResult after setAbleScrollToTop(true). On a return visit loadNativeAd
     * is called.
     */
    private void initDataLovelyFragment() {
        boolean alreadyAdded;
        if (this.lovelyFragment == null) {
            LovelyFragment lovelyFragment = new LovelyFragment();
            this.lovelyFragment = lovelyFragment;
            // databaseHelper is created in onCreate, so it exists by the time a tap reaches here.
            lovelyFragment.setBottomBar(this.bottomBar, this.databaseHelper, this);
            this.fragmentManager.beginTransaction().add(R.id.frameLayout, this.lovelyFragment).commit();
            alreadyAdded = false;
        } else {
            alreadyAdded = true;
        }
        if (this.dailyFragment != null) {
            this.fragmentManager.beginTransaction().hide(this.dailyFragment).commit();
        }
        if (this.lifeTimeFragment != null) {
            this.fragmentManager.beginTransaction().hide(this.lifeTimeFragment).commit();
        }
        this.fragmentManager.beginTransaction().show(this.lovelyFragment).commit();
        this.lovelyFragment.setAbleScrollToTop(true);
        this.lovelyFragment.scrollToResult();
        if (alreadyAdded) {
            this.lovelyFragment.loadNativeAd();
        }
        if (this.isShowBanner) {
            this.lovelyFragment.addBottomBannerView(this.heightBanner);
        }
    }

    /**
     * Same pattern for the lifetime tab. On a return visit resetNativeAds is called instead of
     * loadNativeAd.
     */
    private void initDataLifeTimeFragment() {
        boolean alreadyAdded;
        if (this.lifeTimeFragment == null) {
            LifeTimeFragment lifeTimeFragment = new LifeTimeFragment();
            this.lifeTimeFragment = lifeTimeFragment;
            lifeTimeFragment.setBottomBar(this.bottomBar, this.databaseHelper, this);
            this.fragmentManager.beginTransaction().add(R.id.frameLayout, this.lifeTimeFragment).commit();
            alreadyAdded = false;
        } else {
            alreadyAdded = true;
        }
        if (this.dailyFragment != null) {
            this.fragmentManager.beginTransaction().hide(this.dailyFragment).commit();
        }
        if (this.lovelyFragment != null) {
            this.fragmentManager.beginTransaction().hide(this.lovelyFragment).commit();
        }
        this.fragmentManager.beginTransaction().show(this.lifeTimeFragment).commit();
        this.lifeTimeFragment.scrollToTop();
        if (alreadyAdded) {
            this.lifeTimeFragment.resetNativeAds();
        }
        if (this.isShowBanner) {
            this.lifeTimeFragment.addBottomBannerView(this.heightBanner);
        }
    }

    /**
     * Highlights the icon and text of the selected tab and resets the other two. A value other
     * than 0, 1 or 2 leaves the bar unchanged.
     */
    private void onClickBottomBar(int i) {
        if (i == 0) {
            this.imgDaily.setImageResource(R.drawable.artboard);
            this.txtDaily.setTextColor(ContextCompat.getColor(this, R.color.color_selected_textview));
            this.imgLove.setImageResource(R.drawable.artboard_love_normal);
            this.txtLove.setTextColor(ContextCompat.getColor(this, R.color.color_normal_textview));
            this.imgLifeTime.setImageResource(R.drawable.artboard3_normal);
            this.txtLifeTime.setTextColor(ContextCompat.getColor(this, R.color.color_normal_textview));
        } else if (i == 1) {
            this.imgDaily.setImageResource(R.drawable.artboard_normal);
            this.txtDaily.setTextColor(ContextCompat.getColor(this, R.color.color_normal_textview));
            this.imgLove.setImageResource(R.drawable.artboard_love);
            this.txtLove.setTextColor(ContextCompat.getColor(this, R.color.color_selected_textview));
            this.imgLifeTime.setImageResource(R.drawable.artboard3_normal);
            this.txtLifeTime.setTextColor(ContextCompat.getColor(this, R.color.color_normal_textview));
        } else if (i == 2) {
            this.imgDaily.setImageResource(R.drawable.artboard_normal);
            this.txtDaily.setTextColor(ContextCompat.getColor(this, R.color.color_normal_textview));
            this.imgLove.setImageResource(R.drawable.artboard_love_normal);
            this.txtLove.setTextColor(ContextCompat.getColor(this, R.color.color_normal_textview));
            this.imgLifeTime.setImageResource(R.drawable.artboard3);
            this.txtLifeTime.setTextColor(ContextCompat.getColor(this, R.color.color_selected_textview));
        }
    }

    /**
     * The nested checks map the daily view to 0, lifetime to 2 and love to 1. Each branch updates
     * currentPosition before the bar and the fragment, and tapping the current tab or any other
     * view returns without doing anything.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.id_bgr_daily) {
            if (id != R.id.id_bgr_lifetime) {
                if (id != R.id.id_bgr_love) {
                    return;
                }
                if (this.currentPosition != 1) {
                    this.currentPosition = 1;
                    onClickBottomBar(1);
                    initDataLovelyFragment();
                    return;
                }
                return;
            }
            if (this.currentPosition != 2) {
                this.currentPosition = 2;
                onClickBottomBar(2);
                initDataLifeTimeFragment();
                return;
            }
            return;
        }
        if (this.currentPosition != 0) {
            this.currentPosition = 0;
            onClickBottomBar(0);
            initDataDailyFragment();
        }
    }

    /**
     * Reached from a fragment holding this activity as IFinishActivity. It takes the same exit
     * path as the back button.
     */
    @Override
    public void finishActivity() {
        checkInterstitialAds();
    }

    /**
     * Leaves at once when fewer than the configured seconds have passed or the user is premium.
     * For example, with a threshold of 30 and 12 s counted, finish() runs directly. Otherwise type
     * 0 tries an interstitial and any other type goes to the full-screen native path.
     */
    private void checkInterstitialAds() {
        if (this.isExiting) {
            return;
        }
        this.isExiting = true;
        int i = secondInView;
        if (i < ServerConfig.getInstance().getMinAdFreeTimeStayOnView() || (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser())) {
            finish();
            return;
        }
        int typeFulLScreen = Utils.getTypeFulLScreen();
        if (typeFulLScreen == 0) {
            // Closing the interstitial, or not showing one, finishes the activity. Having no
            // interstitial to show falls through to showFullNative.
            MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                @Override
                public void onCloseInterstitialAd() {
                    HoroscopeActivity.this.finish();
                }

                @Override
                public void onNotShowInterstitialAd() {
                    HoroscopeActivity.this.finish();
                }

                @Override
                public void onNoAdsToShowInterstitialAd() {
                    HoroscopeActivity.this.showFullNative();
                }
            });
        } else {
            showFullNative();
        }
    }

    /**
     * Value 1 shows the mediation native ad in a full-screen dialog. Value 2 shows the
     * NotificationsHelper ad if one exists and otherwise finishes. Any other value finishes. When
     * a dialog is shown, the activity stays open until onDismissFullscreenNativeAds.
     */
    private void showFullNative() {
        int showNativeAdFullScreen = Utils.showNativeAdFullScreen();
        if (showNativeAdFullScreen == 1) {
            // Passes this activity as the dismissal listener, so closing the dialog calls
            // onDismissFullscreenNativeAds.
            Utils.displayNativeFullscreen(getSupportFragmentManager(), 0, null, this);
        } else if (showNativeAdFullScreen == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification norroLinNativeAd = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (norroLinNativeAd != null) {
                    Utils.displayNativeFullscreen(getSupportFragmentManager(), 1, norroLinNativeAd, this);
                    return;
                } else {
                    finish();
                    return;
                }
            }
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        finish();
        Utils.dismissDialogNativeFulLScreen();
        // The config interval is in seconds and is multiplied by 1000 to give ms, so 120 s becomes
        // 120,000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // Dismissal relayed through MainActivity ends the same way.
        onDismissFullscreenNativeAds();
    }

    @Override
    public void onBackPressed() {
        checkInterstitialAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        Utils.removeBannerView();
    }

    /**
     * Type 1 reads the love sync time and uses category 116. Type 2 reads the lifetime sync time
     * and uses 117. Any other type does nothing. An empty saved time means this category has not
     * been synced yet.
     */
    private void updateDataFromServer(int type) {
        String savedModifyTime;
        int categoryId;
        if (type != 1) {
            if (type != 2) {
                savedModifyTime = "";
                categoryId = -1;
            } else {
                savedModifyTime = Utils.getSharedPreferences(this).getString("HOROSCOPE_LIFETIME_MODIFY_TIME", "");
                categoryId = 117;
            }
        } else {
            savedModifyTime = Utils.getSharedPreferences(this).getString("HOROSCOPE_LOVE_MODIFY_TIME", "");
            categoryId = 116;
        }
        if (categoryId != -1) {
            updateDatabase(savedModifyTime, categoryId, type);
        }
    }

    private void updateDatabase(String savedModifyTime, int categoryId, int type) {
        if (!TextUtils.isEmpty(savedModifyTime)) {
            // The saved time is parsed with the same pattern onResponse writes. Saved 30 hours ago
            // gives 108,000,000 ms, which is over 86,400,000 (24 h), so a fetch starts. Saved 5
            // hours ago skips the fetch.
            if (Calendar.getInstance().getTimeInMillis() - TimeUtils.convertString2Calendar(savedModifyTime, "yyyy-MM-dd HH:mm:ss").getTimeInMillis() > 86400000) {
                // The task receives the saved time, category id and type as strings.
                // doInBackground reads only the category id and the type.
                new HoroscopeAsyncTask().execute(new String[][]{new String[]{savedModifyTime, categoryId + "", type + ""}});
                return;
            }
            // A skipped love sync still moves the chain on to lifetime. A skipped lifetime sync
            // ends the chain.
            if (type == 1) {
                this.typeDatabase = 2;
                updateDataFromServer(2);
            }
            return;
        }
        new HoroscopeAsyncTask().execute(new String[][]{new String[]{savedModifyTime, categoryId + "", type + ""}});
    }

    /**
     * Asks the server for articles of this category using the given modify time. This activity is
     * the Retrofit callback, so the answer arrives in onResponse or onFailure.
     */
    private void getDataFromServer(String modifyTime, int categoryId) {
        ArticlesController.getListArticleHoroscope(this, 1, 0, "id", "asc", modifyTime, categoryId + "");
    }

    /**
     * Reads the newest stored modify time for the category off the main thread, then starts the
     * request on the main thread. The server is therefore queried with the database's max modify
     * time, not with the saved sync time.
     */
    class HoroscopeAsyncTask extends AsyncTask<String[], Void, String[]> {
        HoroscopeAsyncTask() {
        }

        @Override
        protected String[] doInBackground(String[]... strArr) {
            String[] params = strArr[0];
            // Anything other than exactly three params returns null, and onPostExecute then does
            // nothing, so no request is made.
            if (params != null && params.length == 3) {
                int categoryId = -1;
                try {
                    // A bad number leaves categoryId at -1, which also leads to a null result.
                    categoryId = Integer.parseInt(params[1]);
                } catch (Exception unused) {
                }
                if (categoryId != -1) {
                    // Unlike the category id, this parse is not guarded. The callers pass "1" or
                    // "2".
                    int type = Integer.parseInt(params[2]);
                    String category = "";
                    // These category names must match the ones UpdateDatabaseAsyncTask uses when
                    // writing rows.
                    if (type == 1) {
                        category = "BOITINHYEU";
                    } else if (type == 2) {
                        category = "TUVITRONDOI";
                    }
                    if (HoroscopeActivity.this.databaseHelper == null) {
                        HoroscopeActivity.this.databaseHelper = new HoroscopeDatabaseHelper(HoroscopeActivity.this.getApplicationContext(), 1);
                    }
                    // Returns a two-element array, max modify time then category id, the exact
                    // shape onPostExecute checks for.
                    return new String[]{HoroscopeActivity.this.databaseHelper.getMaxModifyTime(HoroscopeActivity.this.getApplicationContext(), category), categoryId + ""};
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] strArr) {
            super.onPostExecute(strArr);
            if (strArr == null || strArr.length != 2) {
                return;
            }
            int categoryId = -1;
            try {
                categoryId = Integer.parseInt(strArr[1]);
            } catch (Exception unused) {
            }
            if (categoryId != -1) {
                HoroscopeActivity.this.getDataFromServer(strArr[0], categoryId);
            }
        }
    }

    @Override
    public void onResponse(Call<GetListArticleHoroscopeResult> call, Response<GetListArticleHoroscopeResult> response) {
        if (response != null && response.body() != null) {
            GetListArticleHoroscopeResult body = response.body();
            ArrayList<HoroscopeArticleModel> data = body.getData();
            if (isFinishing()) {
                return;
            }
            Context applicationContext = getApplicationContext();
            // The current time is stored as the sync time of the step in progress, in the pattern
            // updateDatabase parses. This is done whether or not the batch has articles.
            if (this.typeDatabase != 1) {
                if (this.typeDatabase == 2) {
                    // commit() writes synchronously, so the time is on disk before the next step
                    // reads it.
                    Utils.getSharedPreferences(applicationContext).edit().putString("HOROSCOPE_LIFETIME_MODIFY_TIME", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
                }
            } else {
                Utils.getSharedPreferences(applicationContext).edit().putString("HOROSCOPE_LOVE_MODIFY_TIME", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
            }
            // A non-empty batch is written off the main thread and the chain continues from there.
            // An empty love batch goes straight to the lifetime step, while an empty lifetime
            // batch ends the chain.
            if (data != null && data.size() > 0) {
                new UpdateDatabaseAsyncTask().execute(data);
            } else if (this.typeDatabase == 1) {
                this.typeDatabase = 2;
                updateDataFromServer(2);
            }
        }
    }

    @Override
    public void onFailure(Call<GetListArticleHoroscopeResult> call, Throwable th) {
    }

    /**
     * Writes one batch of articles by inserting new rows and updating existing ones.
     */
    class UpdateDatabaseAsyncTask extends AsyncTask<ArrayList<HoroscopeArticleModel>, Void, Void> {
        UpdateDatabaseAsyncTask() {
        }

        @Override
        protected Void doInBackground(ArrayList<HoroscopeArticleModel>... arrayListArr) {
            ArrayList<HoroscopeArticleModel> articles = arrayListArr[0];
            Context applicationContext = HoroscopeActivity.this.getApplicationContext();
            // typeDatabase does not change while this loop runs, so it is the same for the whole
            // batch.
            String category = HoroscopeActivity.this.typeDatabase == 1 ? "BOITINHYEU" : HoroscopeActivity.this.typeDatabase == 2 ? "TUVITRONDOI" : "";
            if (HoroscopeActivity.this.databaseHelper == null) {
                HoroscopeActivity.this.databaseHelper = new HoroscopeDatabaseHelper(HoroscopeActivity.this, 1);
            }
            for (HoroscopeArticleModel article : articles) {
                // Whether an article exists is checked by its id within the batch's category. That
                // decides between update and create for the converted model.
                boolean isArticleExist = HoroscopeActivity.this.databaseHelper.isArticleExist(applicationContext, article.getId(), category);
                if (HoroscopeActivity.this.typeDatabase == 1) {
                    LovelyDivineData loveModel = HoroscopeActivity.this.convertArticleToLoveModel(article);
                    if (isArticleExist) {
                        HoroscopeActivity.this.databaseHelper.updateLoveHoroscope(loveModel);
                    } else {
                        HoroscopeActivity.this.databaseHelper.createLoveHoroscope(loveModel);
                    }
                } else if (HoroscopeActivity.this.typeDatabase == 2) {
                    LifeTimeModel lifeTimeModel = HoroscopeActivity.this.convertArticleToLifeTimeModel(article);
                    if (isArticleExist) {
                        HoroscopeActivity.this.databaseHelper.updateLifeTimeHoroscope(lifeTimeModel);
                    } else {
                        HoroscopeActivity.this.databaseHelper.createLifeTimeHoroscope(lifeTimeModel);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (HoroscopeActivity.this.typeDatabase == 1) {
                HoroscopeActivity.this.typeDatabase = 2;
                HoroscopeActivity.this.updateDataFromServer(2);
            }
        }
    }

    /**
     * The title is split on "-" and used only when it gives exactly two parts. For example, "A-B"
     * sets from "A" and end "B", while "A-B-C" sets neither.
     */
    private LovelyDivineData convertArticleToLoveModel(HoroscopeArticleModel horoscopeArticleModel) {
        LovelyDivineData lovelyDivineData = new LovelyDivineData();
        lovelyDivineData.setId(horoscopeArticleModel.getId());
        lovelyDivineData.setStatus(horoscopeArticleModel.getStatus());
        if (!TextUtils.isEmpty(horoscopeArticleModel.getTitle())) {
            String[] titleParts = horoscopeArticleModel.getTitle().split("-");
            if (titleParts.length == 2) {
                if (!TextUtils.isEmpty(titleParts[0])) {
                    lovelyDivineData.setHoroFrom(titleParts[0]);
                }
                if (!TextUtils.isEmpty(titleParts[1])) {
                    lovelyDivineData.setHoroEnd(titleParts[1]);
                }
            }
        }
        if (!TextUtils.isEmpty(horoscopeArticleModel.getModifyTime())) {
            lovelyDivineData.setModifytime(horoscopeArticleModel.getModifyTime());
        }
        // The content is cut on up to three labels in order. Text before the first label found is
        // dropped only in the first branch. Every split must give exactly two parts, so a label
        // that appears twice, or a label with nothing after it (split drops trailing empties),
        // stores nothing for that part.
        if (!TextUtils.isEmpty(horoscopeArticleModel.getContent())) {
            String content = horoscopeArticleModel.getContent();
            if (!TextUtils.isEmpty(content)) {
                // "Tổng quan: a Chiêm tinh học: b Chú ý: c" gives tongQuan " a ", chiemTinhHoc " b
                // " and chuy " c". Spaces are kept as they are.
                if (content.contains("Tổng quan:")) {
                    String[] tongQuanParts = content.split("Tổng quan:");
                    if (tongQuanParts.length == 2) {
                        String afterTongQuan = tongQuanParts[1];
                        if (!TextUtils.isEmpty(afterTongQuan)) {
                            if (afterTongQuan.contains("Chiêm tinh học:")) {
                                String[] chiemTinhParts = afterTongQuan.split("Chiêm tinh học:");
                                if (chiemTinhParts.length == 2) {
                                    if (!TextUtils.isEmpty(chiemTinhParts[0])) {
                                        lovelyDivineData.setTongQuan(chiemTinhParts[0]);
                                    }
                                    String afterChiemTinh = chiemTinhParts[1];
                                    if (!TextUtils.isEmpty(afterChiemTinh) && afterChiemTinh.contains("Chú ý:")) {
                                        String[] chuYParts = afterChiemTinh.split("Chú ý:");
                                        if (chuYParts.length == 2) {
                                            if (!TextUtils.isEmpty(chuYParts[0])) {
                                                lovelyDivineData.setChiemTinhHoc(chuYParts[0]);
                                            }
                                            if (!TextUtils.isEmpty(chuYParts[1])) {
                                                lovelyDivineData.setChuy(chuYParts[1]);
                                            }
                                        }
                                    }
                                }
                            } else if (afterTongQuan.contains("Chú ý:")) {
                                String[] chuYParts = afterTongQuan.split("Chú ý:");
                                if (chuYParts.length == 2) {
                                    if (!TextUtils.isEmpty(chuYParts[0])) {
                                        lovelyDivineData.setTongQuan(chuYParts[0]);
                                    }
                                    if (!TextUtils.isEmpty(chuYParts[1])) {
                                        lovelyDivineData.setChuy(chuYParts[1]);
                                    }
                                }
                            }
                        }
                    }
                } else if (content.contains("Chiêm tinh học:")) {
                    String[] chiemTinhParts = content.split("Chiêm tinh học:");
                    if (chiemTinhParts.length == 2) {
                        if (!TextUtils.isEmpty(chiemTinhParts[0])) {
                            lovelyDivineData.setTongQuan(chiemTinhParts[0]);
                        }
                        String afterChiemTinh = chiemTinhParts[1];
                        if (!TextUtils.isEmpty(afterChiemTinh) && afterChiemTinh.contains("Chú ý:")) {
                            String[] chuYParts = afterChiemTinh.split("Chú ý:");
                            if (chuYParts.length == 2) {
                                if (!TextUtils.isEmpty(chuYParts[0])) {
                                    lovelyDivineData.setChiemTinhHoc(chuYParts[0]);
                                }
                                if (!TextUtils.isEmpty(chuYParts[1])) {
                                    lovelyDivineData.setChuy(chuYParts[1]);
                                }
                            }
                        }
                    }
                } else if (content.contains("Chú ý:")) {
                    String[] chuYParts = content.split("Chú ý:");
                    if (chuYParts.length == 2) {
                        if (!TextUtils.isEmpty(chuYParts[0])) {
                            lovelyDivineData.setChiemTinhHoc(chuYParts[0]);
                        }
                        if (!TextUtils.isEmpty(chuYParts[1])) {
                            lovelyDivineData.setChuy(chuYParts[1]);
                        }
                    }
                }
            }
        }
        return lovelyDivineData;
    }

    /**
     * The whole title is stored as horo. The content runs through a chain of labels in a fixed
     * order: Mô tả, Đặc trưng, Phẩm chất, Sự nghiệp, Gia đình, Tính cách, Tình yêu. Processing
     * starts at the first label present. Each handler stores the text before its own label in the
     * previous section's field and passes the text after it on to the next label found.
     */
    private LifeTimeModel convertArticleToLifeTimeModel(HoroscopeArticleModel horoscopeArticleModel) {
        LifeTimeModel lifeTimeModel = new LifeTimeModel();
        lifeTimeModel.setId(horoscopeArticleModel.getId());
        lifeTimeModel.setStatus(horoscopeArticleModel.getStatus());
        if (!TextUtils.isEmpty(horoscopeArticleModel.getModifyTime())) {
            lifeTimeModel.setModifytime(horoscopeArticleModel.getModifyTime());
        }
        if (!TextUtils.isEmpty(horoscopeArticleModel.getTitle())) {
            lifeTimeModel.setHoro(horoscopeArticleModel.getTitle());
        }
        if (!TextUtils.isEmpty(horoscopeArticleModel.getContent())) {
            String content = horoscopeArticleModel.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("Mô tả:")) {
                    initMoTa(content, null, lifeTimeModel);
                } else if (content.contains("Đặc trưng:")) {
                    initDacTrung(content, null, lifeTimeModel);
                } else if (content.contains("Phẩm chất:")) {
                    initPhamChat(content, null, lifeTimeModel);
                } else if (content.contains("Sự nghiệp:")) {
                    initSuNghiep(content, null, lifeTimeModel);
                } else if (content.contains("Gia đình:")) {
                    initGiaDinh(content, null, lifeTimeModel);
                } else if (content.contains("Tính cách:")) {
                    initTinhCach(content, null, lifeTimeModel);
                } else if (!TextUtils.isEmpty(content)) {
                    initTinhYeu(content, null, lifeTimeModel);
                }
            }
        }
        return lifeTimeModel;
    }

    /**
     * The end of the chain. The text before the label becomes tinhcach and the text after it
     * becomes tinhyeu. If the label is missing, the remaining text is not stored anywhere.
     */
    private void initTinhYeu(String text, String[] previousParts, LifeTimeModel lifeTimeModel) {
        if (text.contains("Tình yêu:")) {
            String[] parts = text.split("Tình yêu:");
            if (parts.length == 2) {
                if (!TextUtils.isEmpty(parts[0])) {
                    lifeTimeModel.setTinhcach(parts[0]);
                }
                if (!TextUtils.isEmpty(parts[1])) {
                    lifeTimeModel.setTinhyeu(parts[1]);
                }
            }
        }
    }

    /**
     * Callers check for the label before calling. The text before it becomes giadinh and the rest
     * goes to initTinhYeu.
     */
    private void initTinhCach(String text, String[] previousParts, LifeTimeModel lifeTimeModel) {
        String[] parts = text.split("Tính cách:");
        if (parts.length == 2) {
            if (!TextUtils.isEmpty(parts[0])) {
                lifeTimeModel.setGiadinh(parts[0]);
            }
            String rest = parts[1];
            if (!TextUtils.isEmpty(rest)) {
                initTinhYeu(rest, parts, lifeTimeModel);
            }
        }
    }

    /**
     * The text before the label becomes sunghiep. The rest goes to the Tính cách handler if that
     * label is present, and otherwise to initTinhYeu.
     */
    private void initGiaDinh(String text, String[] previousParts, LifeTimeModel lifeTimeModel) {
        String[] parts = text.split("Gia đình:");
        if (parts.length == 2) {
            if (!TextUtils.isEmpty(parts[0])) {
                lifeTimeModel.setSunghiep(parts[0]);
            }
            String rest = parts[1];
            if (!TextUtils.isEmpty(rest)) {
                if (rest.contains("Tính cách:")) {
                    initTinhCach(rest, parts, lifeTimeModel);
                } else if (!TextUtils.isEmpty(rest)) {
                    initTinhYeu(rest, parts, lifeTimeModel);
                }
            }
        }
    }

    /**
     * The text before the label becomes phamchat. The rest is passed on to the next label present,
     * Gia đình, then Tính cách, and otherwise Tình yêu.
     */
    private void initSuNghiep(String text, String[] previousParts, LifeTimeModel lifeTimeModel) {
        String[] parts = text.split("Sự nghiệp:");
        if (parts.length == 2) {
            if (!TextUtils.isEmpty(parts[0])) {
                lifeTimeModel.setPhamchat(parts[0]);
            }
            String rest = parts[1];
            if (!TextUtils.isEmpty(rest)) {
                if (rest.contains("Gia đình:")) {
                    initGiaDinh(rest, parts, lifeTimeModel);
                } else if (rest.contains("Tính cách:")) {
                    initTinhCach(rest, parts, lifeTimeModel);
                } else if (!TextUtils.isEmpty(rest)) {
                    initTinhYeu(rest, parts, lifeTimeModel);
                }
            }
        }
    }

    /**
     * The text before the label becomes dactrung, and the rest continues with the first later
     * label present. When initMoTa passes text that starts at this label, parts[0] is empty and
     * dactrung stays unset.
     */
    private void initPhamChat(String text, String[] previousParts, LifeTimeModel lifeTimeModel) {
        String[] parts = text.split("Phẩm chất:");
        if (parts.length == 2) {
            if (!TextUtils.isEmpty(parts[0])) {
                lifeTimeModel.setDactrung(parts[0]);
            }
            String rest = parts[1];
            if (!TextUtils.isEmpty(rest)) {
                if (rest.contains("Sự nghiệp:")) {
                    initSuNghiep(rest, parts, lifeTimeModel);
                } else if (rest.contains("Gia đình:")) {
                    initGiaDinh(rest, parts, lifeTimeModel);
                } else if (rest.contains("Tính cách:")) {
                    initTinhCach(rest, parts, lifeTimeModel);
                } else if (!TextUtils.isEmpty(rest)) {
                    initTinhYeu(rest, parts, lifeTimeModel);
                }
            }
        }
    }

    /**
     * The text before the label becomes mota. "Mô tả: a Đặc trưng: b Tình yêu: c" sets mota " a ",
     * tinhcach " b " and tinhyeu " c", because skipped sections merge into the next field that is
     * set.
     */
    private void initDacTrung(String text, String[] previousParts, LifeTimeModel lifeTimeModel) {
        String[] parts = text.split("Đặc trưng:");
        if (parts.length == 2) {
            if (!TextUtils.isEmpty(parts[0])) {
                lifeTimeModel.setMota(parts[0]);
            }
            String rest = parts[1];
            if (!TextUtils.isEmpty(rest)) {
                if (rest.contains("Phẩm chất:")) {
                    initPhamChat(rest, parts, lifeTimeModel);
                } else if (rest.contains("Sự nghiệp:")) {
                    initSuNghiep(rest, parts, lifeTimeModel);
                } else if (rest.contains("Gia đình:")) {
                    initGiaDinh(rest, parts, lifeTimeModel);
                } else if (rest.contains("Tính cách:")) {
                    initTinhCach(rest, parts, lifeTimeModel);
                } else if (!TextUtils.isEmpty(rest)) {
                    initTinhYeu(rest, parts, lifeTimeModel);
                }
            }
        }
    }

    /**
     * Text before "Mô tả:" is dropped. If the label appears twice the split gives three parts and
     * nothing is stored.
     */
    private void initMoTa(String text, String[] previousParts, LifeTimeModel lifeTimeModel) {
        String[] parts = text.split("Mô tả:");
        if (parts != null && parts.length == 2) {
            String rest = parts[1];
            if (!TextUtils.isEmpty(rest) && !TextUtils.isEmpty(rest)) {
                if (rest.contains("Đặc trưng:")) {
                    initDacTrung(rest, parts, lifeTimeModel);
                } else if (rest.contains("Phẩm chất:")) {
                    // With no "Đặc trưng:" label, mota is cut here directly. For " a Phẩm chất: b"
                    // the index is 3, so mota is " a ". An index of 0 sets no mota.
                    int indexPhamChat = rest.indexOf("Phẩm chất:");
                    if (indexPhamChat > 0) {
                        lifeTimeModel.setMota(rest.substring(0, indexPhamChat));
                    }
                    // Passing the text from the label onward makes initPhamChat see an empty first
                    // part. Its split keeps that leading empty string, so the result still has two
                    // parts.
                    initPhamChat(rest.substring(indexPhamChat), parts, lifeTimeModel);
                } else if (rest.contains("Sự nghiệp:")) {
                    // These branches pass the text as it is, so the text before the label lands in
                    // that handler's previous-section field, for example phamchat for Sự nghiệp.
                    initSuNghiep(rest, parts, lifeTimeModel);
                } else if (rest.contains("Gia đình:")) {
                    initGiaDinh(rest, parts, lifeTimeModel);
                } else if (rest.contains("Tính cách:")) {
                    initTinhCach(rest, parts, lifeTimeModel);
                } else if (!TextUtils.isEmpty(rest)) {
                    initTinhYeu(rest, parts, lifeTimeModel);
                }
            }
        }
    }
}
