/*
 * Hosts the fun-fact screen. It reads its mode and ids from the launching intent and puts a
 * VHVFunFactFragment in the container when the type is 7. In list mode it also attaches a shared
 * banner ad and tells the fragment the banner height. A one-second timer counts time on screen
 * until it reaches the server's ad-free threshold. Leaving through the back button or the back key
 * goes through checkShowInterstitialAds, which closes at once for short visits or premium users
 * and otherwise shows an interstitial or full-screen native ad before finishing. Dismissing that
 * native ad also stores an ad-free expiry.
 */
package com.norrolin.lichviet.homeview.funfact.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.interfaces.IDismissVHVDetailDialog;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.Timer;
import java.util.TimerTask;

public class FunFactActivity extends BaseActivity implements View.OnClickListener, IDismissFullscreenNativeAds, IDismissVHVDetailDialog {
    /**
     * Filled from intent extras in onCreate; type defaults to 0, and itemId, categoryId and
     * tabIndex default to -1.
     */
    int type, categoryId, itemId, tabIndex;
    RelativeLayout mToolbar;
    TextView tvHeader;
    /**
     * Kept as Object and cast to VHVFunFactFragment wherever type is 7.
     */
    Object currentFragment;
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;
    /**
     * Cancelled when the threshold is reached, and again, then set to null, in onDestroy.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23, status bar icons are drawn dark; older versions only lay out behind the
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing the translucent flag and drawing system bar backgrounds lets the transparent
        // status bar color take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        type = getIntent().getIntExtra("type", 0);
        itemId = getIntent().getIntExtra("van_hoa_viet_item_id", -1);
        categoryId = getIntent().getIntExtra("van_hoa_viet_cate_id", -1);
        tabIndex = getIntent().getIntExtra("tab_index", -1);
        // initUI must run first, because initData writes to tvHeader.
        initUI();
        initData();

        // The banner and the list-screen tracking apply only when neither an item id nor a
        // category id was passed.
        if (itemId == -1 && categoryId ==-1) {
            // Posted to run on the main thread 100 ms later rather than inside onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addBannerAds();
                }
            }, 100);
            Utils.trackFirebaseScreen(getApplicationContext(), "view_CoTheBanChuaBiet_List");
        }

        // count seconds on screen before an interstitial may be shown
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the counter is updated on the main
                // thread through handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        // Counting stops at the threshold, so secondInView stays equal to it
                        // afterwards and the back check treats the visit as long enough.
                        if (secondInView >= com.norrolin.vdframework_android.data.ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // The first tick runs after 1000 ms, then one every 1000 ms. With a threshold of 30,
        // secondInView reaches 30 about 30 s after opening.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void addBannerAds() {
        // Does nothing until initUI has found the banner container; otherwise clears any earlier
        // banner.
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
        } else {
            return;
        }
        if(MediationAdHelper.getInstance() != null) {
            MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                @Override
                public void onAdLoaded() {

                    updateBanner();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailedToLoad() {
                }
            });

            // Also runs immediately, so a banner that MainActivity already reports as loaded is
            // shown without waiting for the callback.
            updateBanner();
        }
    }

    private void addBanner() {
        // The ad view is a single shared instance, so its current parent is emptied before the
        // view is added here.
        View vBanner =  MediationAdHelper.getInstance().getAdView();
        if(vBanner != null) {
            ViewGroup vg = (ViewGroup) vBanner.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
        } else {
            return;
        }
        if (layoutBannerView != null) {
            final View currentView = vBanner;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutBannerView.addView(currentView, params);

            // Shows the banner background and, on the first layout pass, sets the top line's width
            // to the ad's measured width.
            if (bgrBanner != null){
                bgrBanner.setVisibility(View.VISIBLE);
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removing the listener first makes the resize run only once.
                                currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int width = currentView.getWidth();
                                // A width of 0 means the ad has not been measured yet, so the line
                                // keeps its width.
                                if(width > 0) {
                                    if(lineTopBanner != null) {
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                        params.width = width;
                                        lineTopBanner.setLayoutParams(params);
                                    }
                                }
                            }
                        });
            }
        }
    }
    private void updateBottomView(int height, boolean showBanner){
        // Only the type 7 fragment reacts; other types ignore the banner height.
        if(currentFragment != null) {
            if (type == 7) {
                ((VHVFunFactFragment) currentFragment).addViewToShowBannerAds(height, showBanner);
            }
        }
    }

    private void updateBanner() {
        if(MainActivity.getInstance()!= null) {
            // Banner load state comes from MainActivity. When no banner is loaded, the fragment is
            // told height 0 and no banner.
            if (MainActivity.getInstance().isBannerLoaded()) {
                addBanner();

                updateBottomView(MediationAdHelper.getInstance().getAdView().getHeight(), true);
            } else {
                updateBottomView(0, false);
            }
        }
    }

    private void initUI() {
        setContentView(R.layout.activity_funfact);
        mToolbar = (RelativeLayout)findViewById(R.id.toolbar);
        tvHeader = (TextView)findViewById(R.id.tv_header);
        findViewById(R.id.btn_back).setOnClickListener(this);

        layoutBannerView = findViewById(R.id.id_layout_banner_funfact);
        bgrBanner = findViewById(R.id.id_bgr_banner_funfact);
        lineTopBanner = findViewById(R.id.id_line_top_banner);

        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item simply finishes, without the ad check.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {
        if (type == 7) {
            // Only type 7 is handled. For other types, no fragment is added and the header keeps
            // its layout text.
            currentFragment = VHVFunFactFragment.newInstance(itemId, categoryId);
            ((VHVFunFactFragment) currentFragment).setDelegate(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment) currentFragment).commit();

            if(Global.tfHeader!=null) {
                tvHeader.setTypeface(Global.tfHeader);
                tvHeader.setTextColor(Color.parseColor("#000000"));
            }
            tvHeader.setText("Có thể bạn chưa biết");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            checkShowInterstitialAds();
        }
    }

    @Override
    public void onBackPressed() {
        checkShowInterstitialAds();
    }

    private boolean isExists = false;
    /**
     * isExists lets only the first back action run, so repeated taps cannot queue several ads or
     * finishes.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;

            // Visits shorter than the server threshold, and all visits by premium users, finish
            // without an ad.
            if (secondInView < ServerConfig.getInstance().getMinAdFreeTimeStayOnView()
                    || (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser())) {
                finish();
            } else {
                // Full-screen type 0 tries an interstitial first and falls back to a native ad
                // when none is available; other types go straight to the native ad.
                if(Utils.getTypeFulLScreen() == 0) {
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
            }
        }

    }

    private void showFullNative() {
        // Native type 1 shows mode 0 with no notification. Type 2 needs a notification ad from
        // NotificationsHelper. Any other value, or a missing notification, just finishes.
        int typeNativeAdFullScreen = Utils.showNativeAdFullScreen();
        if (typeNativeAdFullScreen == 1) {
            Utils.displayNativeFullscreen(getSupportFragmentManager(), 0, null, this);
        } else if (typeNativeAdFullScreen == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (notification != null) {
                    Utils.displayNativeFullscreen(getSupportFragmentManager(), 1, notification, this);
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
        // Finishes, closes the native dialog and records an ad-free period of the server interval
        // times 1000; for example, an interval of 60 gives 60000.
        finish();
        Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);

    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // A dismissal reported from MainActivity gets the same handling.
        onDismissFullscreenNativeAds();
    }

    /**
     * Seconds counted by the timer; compared with the server threshold in
     * checkShowInterstitialAds.
     */
    private int secondInView = 0;
    /**
     * Created with the activity on the main thread, so its posts run there.
     */
    private Handler handler = new Handler();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both the task and the timer stops further ticks once the activity is gone;
        // the shared banner view is then released through Utils.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Utils.removeBannerView();
    }

    @Override
    public void onDismissVHVDetailDialog() {
                // When a detail dialog closes, the banner is rebuilt 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addBannerAds();
                    }
                }, 100);
    }
}
