/*
 * Shows greeting cards and wishes for one category in a two-tab pager, with the category list
 * loaded from the server and shown as a chooser grid. A one-second timer counts how long the
 * screen has been open, and that count decides what happens on exit: finish at once, or show an
 * interstitial or native full-screen ad first. Choosing a category pushes it into both tab
 * fragments and both header texts. A banner ad is placed at the bottom, and the surrounding views
 * are padded or moved by its measured size.
 */
package com.norrolin.lichviet.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.adapter.GreetingCardCategoryRecyclerAdapter;
import com.norrolin.lichviet.fragment.GreetingCardFragment;
import com.norrolin.lichviet.fragment.WishFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GreetingCardActivity extends BaseActivity implements View.OnClickListener, IDismissFullscreenNativeAds {
    private static final String TAG = "GreetingCardActivity";
    /**
     * Ticks once per second until secondInView reaches the server's minimum stay time, or until
     * onDestroy cancels and nulls it.
     */
    private Timer timer = new Timer();
    /**
     * Created while the activity is constructed on the main thread, so work posted here from the
     * Timer thread runs on the main thread.
     */
    private Handler handler = new Handler();
    private TimerTask timerTask;
    /**
     * Read only by checkShowInterstitialAds; it stops growing once the timer cancels itself at the
     * configured minimum.
     */
    private int secondInView = 0;
    TextView tvHeader;
    TabLayout tabLayout;
    /**
     * Set on the first exit attempt, so repeated back presses or back-button taps cannot start the
     * ad and finish flow twice.
     */
    private boolean isExists = false;
    ViewPager viewPager;
    TextView tvCategoryName;
    RecyclerView recyclerView;
    View layoutCardType;
    View layoutCardType2;
    RelativeLayout layoutChooseCard;
    GetListCategoriesGreetingCardResult dataCategory;
    GreetingCardFragment cardFragment;
    WishFragment wishFragment;
    GetListCategoriesGreetingCardResult.GreetingCardCategory cardCategory;
    private int selectedCategoryId = -1; //vd: từ notification chọn category
    /**
     * Static and rebuilt in every onCreate. Images are cached on disk only, use the placeholder
     * for loading, failure and empty URIs, and decode as RGB_565, which takes 2 bytes per pixel
     * instead of 4 for ARGB_8888.
     */
    public static DisplayImageOptions options;
    RelativeLayout layoutBannerView;
    RelativeLayout bgrBanner;
    View lineTopBanner;
    /**
     * Value 29 opens the wish tab first and makes updateData prefer category id 70.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // The content view must be set before initUI, because every findViewById there needs it.
        setContentView(R.layout.activity_greeting_card);
        initUI();

        // set topbar transparent
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // With the layout flags above, content draws under a transparent status bar; the
        // status_bar view is padded in initUI so the header stays clear of it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        // The category_id extra wins; thiep_mung_cate_id is read only when category_id is missing
        // or -1.
        if ((selectedCategoryId = getIntent().getIntExtra("category_id", -1)) == -1) {
            selectedCategoryId = getIntent().getIntExtra("thiep_mung_cate_id", -1);
        }
        // Runs on the Timer thread and only posts the increment, so secondInView is changed and
        // read on the main thread alone.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        secondInView++;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && timer != null) {
                            timer.cancel();
                        }
                    }
                });
            }
        };
        // The first tick comes after 1 s, then one every second. With a minimum of 10, the count
        // reaches 10 after about ten seconds, the timer cancels itself, and the count stays at 10.
        timer.schedule(timerTask, 1000, 1000);

        Utils.trackFirebaseScreen(getApplicationContext(), "view_GuiThiep");

        // mission
        QuaTangUtils.addMission(this, 17, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int missionId) {
                // A toast appears only if a reward model exists for the id; mission errors are
                // ignored silently.
                GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                if (phanThuongModel != null) {
                    Toast.makeText(GreetingCardActivity.this, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddMissionError(int missionId) {

            }
        });

        // Runs 300 ms later on the main thread. If onDestroy has already run, the fragment fields
        // are null, so updateData returns early and the offline paths skip them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingCategory();
                addBannerAds();
            }
        }, 300);
    }

    /**
     * Binds the views, sets up the chooser grid and the two-tab pager, and wires the click
     * listeners that onClick switches on.
     */
    private void initUI() {
        tvHeader = (TextView) findViewById(R.id.tv_header);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvCategoryName = (TextView) findViewById(R.id.tv_category_name);
        recyclerView = findViewById(R.id.recycler_view);
        // With HORIZONTAL orientation the span count of 2 means two rows that scroll sideways.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        layoutCardType = findViewById(R.id.layout_card_type);
        layoutCardType2 = findViewById(R.id.layout_card_type2);


        // Tapping the dimmed overlay outside its content closes the chooser.
        layoutCardType.setOnClickListener(this);

        cardFragment = new GreetingCardFragment();
        wishFragment = new WishFragment();

        // getItem returns the two fields, and instantiateItem points the fields at the fragments
        // the pager actually shows, so updateData and the click handler update the visible tabs.
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return cardFragment;
                } else {
                    return wishFragment;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated, the FragmentManager can hand back a restored
                // fragment instead of the one getItem returned; the casts rely on page 0 always
                // being the card fragment.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    cardFragment = (GreetingCardFragment) item;
                } else {
                    wishFragment = (WishFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                // Exactly two pages: cards at position 0 and wishes at position 1.
                return 2;
            }


            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "Thiệp Chúc Mừng";
                } else {
                    return "Lời Chúc";
                }
            }
        };
//        Slide nào được ưu =tiên slide đấy . type = 29 .. thực hiện ưu tiên lời chúc
        viewPager.setAdapter(pagerAdapter);
        // The current item is chosen before setupWithViewPager, so the tabs start with the wish
        // tab selected.
        if (type == 29) {
            viewPager.setCurrentItem(1);
        }
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.btn_back).setOnClickListener(this);
        layoutChooseCard = (RelativeLayout) findViewById(R.id.layout_choose_card_type);
        // Unlike the other views, this one is null-checked, and addBanner checks it again before
        // moving it.
        if (layoutChooseCard != null) {
            layoutChooseCard.setOnClickListener(this);
        }
        findViewById(R.id.btn_share).setOnClickListener(this);

        layoutBannerView = (RelativeLayout) findViewById(R.id.id_layout_banner_greeting_card);
        bgrBanner = (RelativeLayout) findViewById(R.id.id_bgr_banner_greeting_card);
        lineTopBanner = findViewById(R.id.id_line_top_banner);


        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
    }

    /**
     * When offline, or when the request fails, both fragments show their no-network background. On
     * success the body is stored and updateData fills the screen; a null body leaves the screen
     * unchanged.
     */
    private void loadingCategory() {
        if (com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(this)) {
            GreetingCardController.getListCategoriesGreetingCard(new Callback<GetListCategoriesGreetingCardResult>() {
                @Override
                public void onResponse(Call<GetListCategoriesGreetingCardResult> call, Response<GetListCategoriesGreetingCardResult> response) {
                    // Retrofit delivers callbacks on the Android main thread, so updating views
                    // here is allowed.
                    dataCategory = response.body();
                    updateData();
                }

                @Override
                public void onFailure(Call<GetListCategoriesGreetingCardResult> call, Throwable t) {
                    if (cardFragment != null) {
                        cardFragment.showBgrNoNetwork();
                    }
                    if (wishFragment != null) {
                        wishFragment.showBgrNoNetwork();
                    }
                }
            });
        } else {
            if (cardFragment != null) {
                cardFragment.showBgrNoNetwork();
            }
            if (wishFragment != null) {
                wishFragment.showBgrNoNetwork();
            }
        }
    }


    /**
     * Chooses the starting category and fills both fragments, the two category labels and the
     * chooser grid. It does nothing if the fragments were released or the list is missing or
     * empty.
     */
    private void updateData() {

        if (cardFragment == null || wishFragment == null) {
            return;
        }

        if (dataCategory != null && dataCategory.getCategories() != null && dataCategory.getCategories().size() > 0) {
            ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> categories = dataCategory.getCategories();

            // The adapter and the click handler both index this same list object, so a grid
            // position maps to the same category in both.
            Utils.sortCategoryGreetingCard(categories);
            // Priority is type 29 first (category id 70), then a requested id, then the first
            // entry. For example, a requested id of 12 that is not in the list falls back to
            // categories.get(0).
            if (type == 29) {
                for (GetListCategoriesGreetingCardResult.GreetingCardCategory item : categories) {
                    if (item.getCategoryId() == 70) {
                        cardCategory = item;
                        break;
                    }
                }
                if (cardCategory == null) {
                    cardCategory = categories.get(0);
                }
            } else if (selectedCategoryId != -1) {
                for (GetListCategoriesGreetingCardResult.GreetingCardCategory item : categories) {
                    if (item.getCategoryId() == selectedCategoryId) {
                        cardCategory = item;
                        break;
                    }
                }
                if (cardCategory == null) {
                    cardCategory = categories.get(0);
                }
            } else {
                cardCategory = categories.get(0);
            }

            cardFragment.setCardCategory(cardCategory);
            wishFragment.setCardCategory(cardCategory);
            tvCategoryName.setText(cardCategory.getCategoryName());
            tvHeader.setText(cardCategory.getCategoryName());
            // The URL from the response is passed to the adapter, presumably as the base for
            // category images.
            GreetingCardCategoryRecyclerAdapter categoryRecyclerAdapter = new GreetingCardCategoryRecyclerAdapter(categories, greetingCardCategoryClick);
            categoryRecyclerAdapter.setUrlDownload(dataCategory.getUrl());
            if (recyclerView != null) {
                recyclerView.setAdapter(categoryRecyclerAdapter);
            }
        }
    }

    /**
     * Every tap closes the chooser. Tapping the category already selected changes nothing else;
     * any other tap updates both fragments and both labels.
     */
    GreetingCardCategoryRecyclerAdapter.OnGreetingCardCategoryClick greetingCardCategoryClick = new GreetingCardCategoryRecyclerAdapter.OnGreetingCardCategoryClick() {
        @Override
        public void onGreetingCardCategoryClick(int position) {
            hideLayoutCardType();
            if (cardCategory.getCategoryId() == dataCategory.getCategories().get(position).getCategoryId()) {
                return;
            }
            cardCategory = dataCategory.getCategories().get(position);
            cardFragment.setCardCategory(cardCategory);
            wishFragment.setCardCategory(cardCategory);
            tvCategoryName.setText(dataCategory.getCategories().get(position).getCategoryName());
            tvHeader.setText(dataCategory.getCategories().get(position).getCategoryName());
        }
    };

    /**
     * The overlay becomes visible at once, and only its inner content slides up.
     */
    public void showLayoutCardType() {
        layoutCardType.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        layoutCardType2.startAnimation(anim);
    }

    /**
     * The overlay is set to GONE only when the slide-down ends, so it stays visible and clickable
     * during the animation.
     */
    public void hideLayoutCardType() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutCardType.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutCardType2.startAnimation(anim);
    }

    /**
     * Super is not called; leaving the screen always goes through the ad check, which ends in
     * finish().
     */
    @Override
    public void onBackPressed() {
        checkShowInterstitialAds();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                checkShowInterstitialAds();
                break;
            case R.id.layout_choose_card_type:
                showLayoutCardType();
                break;
            case R.id.layout_card_type:
                hideLayoutCardType();
                break;
            // In this handler, the share button only closes the chooser.
            case R.id.btn_share:
                hideLayoutCardType();
                break;
        }
    }

    /**
     * Users who stayed less than the minimum time, and premium users, leave at once. Others see an
     * interstitial when the full-screen type is 0, falling back to the native ad when none is
     * available, and go straight to the native ad otherwise. Example: with a minimum of 10 and 4
     * seconds on screen, the activity just finishes.
     */
    private void checkShowInterstitialAds() {
        if (isExists) return;
        isExists = true;
        if (secondInView < ServerConfig.getInstance().getMinAdFreeTimeStayOnView() || (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser())) {
            finish();
            return;
        } else {
            if (Utils.getTypeFulLScreen() == 0) {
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


    /**
     * Mode 1 shows the native full-screen ad. Mode 2 shows the notification-backed native ad if
     * NotificationsHelper has one. In those cases finish() is left to
     * onDismissFullscreenNativeAds; every other outcome finishes immediately.
     */
    private void showFullNative() {
        int typeFull = Utils.showNativeAdFullScreen();
        if (typeFull == 1) {
            Utils.displayNativeFullscreen(getSupportFragmentManager(), 0, null, this);
        } else if (typeFull == 2) {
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

    /**
     * Besides closing, this records an ad-free period: the server interval in seconds times 1000,
     * so 60 becomes 60000 ms.
     */
    @Override
    public void onDismissFullscreenNativeAds() {
        finish();
        Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Builds a Branch object whose screen parameter points at the greeting-card section, then
     * requests a short link asynchronously and only logs it; the URL can be null when error is
     * set.
     */
    private void shareDeepLinkGreetingCard(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("screen", "kham_pha:thiep_mung");
        Utils.createBranchUniversalObject(this, "Thiệp mừng",
                "Khám phá thiệp mừng", type, params)
                .generateShortUrl(this, Utils.createLinkProperties(), new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                Log.e(TAG, "===========> url : " + url);

            }
        });
    }

    /**
     * Adapters are detached only while the chooser overlay is hidden. The timer and both fragment
     * references are released in every case, which also makes any pending updateData return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layoutCardType.getVisibility() == View.VISIBLE) {
            hideLayoutCardType();
        } else {
            try {
                if (recyclerView != null) {
                    recyclerView.setAdapter(null);
                    recyclerView = null;
                }
                if (viewPager != null) {
                    viewPager.setAdapter(null);
                    viewPager = null;
                }
            } catch (IllegalStateException ex) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        cardFragment = null;
        wishFragment = null;
    }

    /**
     * Clears the container, registers for banner loads, and calls updateBanner right away, so a
     * banner that has already loaded appears without waiting for onAdLoaded.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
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
                updateBanner();
            }
        }
    }

    /**
     * The banner view comes from the shared MediationAdHelper, so it is taken off its previous
     * parent first; a view with a parent cannot be added to another ViewGroup.
     */
    private void addBanner() {
        View banner = MediationAdHelper.getInstance().getAdView();
        if (banner != null) {
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(banner, params);
                if (bgrBanner != null) {
                    bgrBanner.setVisibility(View.VISIBLE);
                }
                final View finalBanner = banner;
                // The banner's size is known only after layout; removing the listener first makes
                // this adjustment run once per insertion.
                banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        finalBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = finalBanner.getWidth();
                        int height = finalBanner.getHeight();
                        // The divider line above the banner is stretched to the banner's width.
                        if (width > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            params.width = width;
                            lineTopBanner.setLayoutParams(params);
                        }
                        if (height > 0) {
                            if (layoutChooseCard != null) {
                                int padding = Utils.convertDpToPixel(25, GreetingCardActivity.this);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutChooseCard.getLayoutParams();
                                // Example: a banner 150 px tall, with 25 dp converting to 50 px,
                                // gives a bottom margin of 200 px for the chooser button.
                                params.bottomMargin = height + padding;
                                layoutChooseCard.setLayoutParams(params);
                            }
                            if (layoutCardType2 != null) {
                                layoutCardType2.setPadding(0, 0, 0, height);
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Nothing changes when MainActivity has no instance. Otherwise the banner is either inserted
     * with the pager padded above it, or its background is hidden and the padding is cleared.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().isBannerLoaded()) {
                addBanner();
                // This is the banner's current height, which can be 0 before its first layout; the
                // layout listener in addBanner applies the measured height to the other views.
                int height = MediationAdHelper.getInstance().getAdView().getHeight();
                if (viewPager != null) {
                    viewPager.setPadding(0, 0, 0, height);
                }
            } else {
                if (bgrBanner != null) {
                    bgrBanner.setVisibility(View.GONE);
                }
                if (viewPager != null) {
                    viewPager.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Maps a width to a fixed image width bucket: 500 gives 450, 1200 gives 900, 1201 gives 1080,
     * and zero or negative widths give 150.
     */
    public static int getSizeWidthImage(int width) {
        if (width <= 200) {
            return 150;
        } else if (width <= 400) {
            return 300;
        } else if (width <= 600) {
            return 450;
        } else if (width <= 900) {
            return 640;
        } else if (width <= 1200) {
            return 900;
        } else {
            return 1080;
        }
    }

}
