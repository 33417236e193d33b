/*
 * Shows a vertical list of videos passed in as JSON, plays them inline, moves the active player
 * into a full-screen dialog, and pages in more videos from the server as the user nears the end.
 * onCreate parses the intent data, wires the adapter and player manager into the Container,
 * reopens or dismisses the big-player dialog, and starts a one-second timer counting time on
 * screen. Player callbacks keep activeHelper and activePlayer up to date and rebuild initData,
 * which fullscreen entry and recreation use to show the dialog tagged "YouT:BigPlayer".
 * onBigPlayerDestroyed hands playback info back to the Container. The ad methods use secondInView
 * and premium status to choose between an interstitial, a native full-screen ad, or simply
 * finishing.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.youtube.common.ScreenHelper;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.model.GetListFeatureVideoResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunnyVideosActivity extends AppCompatActivity
        implements YouTubePlayerDialog.Callback, YouTubePlayerHelper.Callback,
        IDismissFullscreenNativeAds, IClickNativeFacebook {

    /**
     * Bundle keys: STATE_INIT_DATA holds the InitData that reopens the big player after
     * recreation, and STATE_SAVED_DATA holds the dialog's latest data, which onPostCreate feeds
     * back into the Container.
     */
    static final String STATE_INIT_DATA = "toro:yt:init_data";
    static final String STATE_SAVED_DATA = "toro:yt:saved_data";

    YouTubePlayerManager playerManager;
    PlayerSelector selector;

    PlaylistViewModel viewModel;

    LinearLayoutManager layoutManager;
    YouTubePlaylistAdapter adapter;

    YouTubePlayerDialog.InitData initData;
    /**
     * Position taken from a closed big player; onPlayerCreated applies it to the next new helper
     * and then resets it to 0, so it is used once.
     */
    long resumePosition = 0;
    int manifestOrientation = Configuration.ORIENTATION_PORTRAIT;

    // We need a WindowManager to determine Screen Size ;)
    WindowManager windowManager;

    // We track current Helper & Player instances to support functionality when State Change to Fullscreen.
    YouTubePlayerHelper activeHelper;
    YouTubePlayer activePlayer;

    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Seconds spent on this screen, raised by the timer task on the main thread and compared by
     * checkShowInterstitialAds with the server's minimum ad-free stay.
     */
    private int secondInView = 0;

    /**
     * Set by the first call to checkShowInterstitialAds, so later calls do nothing.
     */
    private boolean isExists;
    /**
     * Set in onCreate and not cleared in this class, so getInstance returns the most recently
     * created activity.
     */
    private static FunnyVideosActivity instance;
    public void setPositionForLastNative(int positionForLastNative) {
        this.positionForLastNative = positionForLastNative;
    }

    private int positionForLastNative = 0;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Base value; onCreate adds 0, 1 or 2, so it ends between 3 and 5.
     */
    private int thresholdNativeAds = 3;
    Container container;
    RelativeLayout bgrBanner;
    private ArrayList<FeatureVideoModel> featureVideoModelArrayList;

    public static FunnyVideosActivity getInstance() {
        return instance;
    }

    /*Load more*/
    private int visibleThreshold = 2;

    /**
     * Turns false when a page comes back short, with an error, empty, or fails, which stops
     * further paging requests.
     */
    boolean canLoadMore = true;

    /**
     * Page number sent to the server; it is raised before each request, so the first extra request
     * asks for page 2.
     */
    int numberStart = 1;
    int limit = 10;
    private int positionVideo;
    private RelativeLayout layoutBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        // Index of the tapped video; the list scrolls to it, and it decides whether the next page
        // is fetched at once.
        positionVideo = intent.getIntExtra("clicked_video_position", 0);
        int rnd = new Random().nextInt(3);
        thresholdNativeAds = thresholdNativeAds + rnd;
        String data = getIntent().getStringExtra("feature_videos_data");
        Type type =  new TypeToken<ArrayList<FeatureVideoModel>>(){}.getType();

        // Gson returns null for a null or empty string, so the intent must carry this JSON,
        // because the loop below and setData use the list directly.
        featureVideoModelArrayList = new Gson().fromJson(data, type);
        setContentView(R.layout.activity_funny_videos);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        windowManager = getWindowManager();

        // The requested orientation is captured on first creation and restored after recreation.
        // It goes into every InitData built for the big player.
        if (savedInstanceState == null) {
            manifestOrientation = getRequestedOrientation();
        } else {
            manifestOrientation = savedInstanceState.getInt("toro:yt:orientation", manifestOrientation);
        }

        playerManager = new YouTubePlayerManager(getSupportFragmentManager(), this);

        adapter = new YouTubePlaylistAdapter(playerManager, this);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        container = findViewById(im.ene.toro.R.id.container);
        container.setLayoutManager(layoutManager);
        container.setAdapter(adapter);
        container.setCacheManager(CacheManager.DEFAULT);
        container.scrollToPosition(positionVideo);
        viewModel = ViewModelProviders.of(this).get(PlaylistViewModel.class);

        adapter.setData(featureVideoModelArrayList);
        // We save selector instance for switching to & from Big Player.
        selector = container.getPlayerSelector();

        // Counts the entries whose id is neither 3 nor 4; only these count toward the position
        // test below.
        int feature = 0;
        for(FeatureVideoModel featureVideo : featureVideoModelArrayList) {
            if(featureVideo.getId() != 3 && featureVideo.getId() != 4) {
                feature++;
            }
        }

        // When the tapped video is the last counted one or beyond, the next page is requested now;
        // for example, with 5 counted videos, position 4 gives 4 >= 4, so page 2 loads.
        if(positionVideo >= feature - 1) {
            numberStart ++;
            adapter.setLoading(true);
            loadData();
        }

        // We check current display mode to show Big Player instead.
        YouTubePlayerDialog dialog;
        // Filled from the dialog that survived recreation, if any, so it can be compared with the
        // saved initData.
        YouTubePlayerDialog.InitData init = null;
        if (savedInstanceState != null) {
            initData = savedInstanceState.getParcelable(STATE_INIT_DATA);
        } else {
            initData = null;
        }
        dialog = (YouTubePlayerDialog) getSupportFragmentManager().findFragmentByTag("YouT:BigPlayer");
        if (dialog != null) {
            init = dialog.getDataFromArgs(); // Current Init Data.
        }

        // The big player is reopened only when saved InitData exists and ScreenHelper finds the
        // display suitable; otherwise any leftover dialog is dismissed.
        if (initData != null && ScreenHelper.shouldUseBigPlayer(windowManager.getDefaultDisplay())) {
            if (init != initData /* New InitData, dismiss current dialog */) {
                if (dialog != null) dialog.dismissAllowingStateLoss();
                YouTubePlayerDialog.newInstance(initData).show(getSupportFragmentManager(),
                        "YouT:BigPlayer");
            } // else There is an existing Fragment & Player shown, just do nothing...
        } else {
            // Hide current Dialog... with no animation :P
            if (dialog != null) dialog.dismissAllowingStateLoss();
        }

        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling (dy > 0) can trigger paging.
                if (dy > 0) {
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Paging starts when the last visible index plus 2 reaches the item count; for
                    // example, 10 items with index 8 visible gives 10 <= 10. isLoading blocks a
                    // second request, and a count of 0 is skipped.
                    if (canLoadMore && !adapter.isLoading() && totalItemCount <= (lastVisibleItem + visibleThreshold) && totalItemCount > 0) {
                        numberStart++;
                        adapter.setLoading(true);
                        // The request goes out 3 s later, but setLoading(true) is set at once, so
                        // scrolling in the meantime cannot queue another request.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                            }
                        }, 3000);
                    }
                }
            }
        });

        findViewById(R.id.id_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Timer ticks run on the Timer's own thread, so the count is posted to the main-thread
        // handler; once it reaches the server minimum, the timer is cancelled and counting stops.
        timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        secondInView += 1;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };

        // First tick after 1 s, then one tick every second.
        timer.schedule(timerTask, 1000, 1000);
        bgrBanner = findViewById(R.id.id_bgr_banner_home_video);
        layoutBannerView = findViewById(R.id.id_layout_banner_home_video);

    }

    /**
     * Requests page numberStart with limit items. A null body, an error field, an empty list or a
     * network failure each stop paging and clear the loading row; a non-empty list goes to
     * addListItems.
     */
    public void loadData() {
        UserController.getListFeatureVideo(new Callback<GetListFeatureVideoResult>() {
            @Override
            public void onResponse(Call<GetListFeatureVideoResult> call, Response<GetListFeatureVideoResult> response) {
                GetListFeatureVideoResult data = response.body();
                if (data == null) {
                    canLoadMore = false;
                    if (adapter != null) {
                        adapter.setLoading(false);
                    }
                } else {
                    if (data.getError() != null || data == null) {
                        canLoadMore = false;
                        if (adapter != null) {
                            adapter.setLoading(false);
                        }
                    } else {
                        ArrayList<FeatureVideoModel> listItems = data.getData();
                        if (listItems != null && listItems.size() > 0) {
                            addListItems(listItems, listItems.size());
                        } else {
                            canLoadMore = false;
                            if (adapter != null) {
                                adapter.setLoading(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetListFeatureVideoResult> call, Throwable t) {
                canLoadMore = false;
                if (adapter != null) {
                    adapter.setLoading(false);
                }
            }
        }, "YOUR_API_KEY", numberStart, limit);

    }

    /**
     * Appends to featureVideoModelArrayList, the list given to adapter.setData, and notifies only
     * the inserted range starting at the old size; for example, with 20 old items and 10 new ones,
     * it notifies positions 20 to 29.
     */
    private void addListItems(ArrayList<FeatureVideoModel> listItems, int size) {
        if (listItems == null || listItems.size() == 0) {
            canLoadMore = false;
            adapter.setLoading(false);
        } else {
            if (adapter != null) {
                adapter.setLoading(false);
            }
            int sizeListOld = featureVideoModelArrayList.size();
            featureVideoModelArrayList.addAll(listItems);

            // A short page ends paging: with limit 10, a page of 7 sets canLoadMore to false,
            // while a page of 10 keeps it true.
            if (size < limit) {
                canLoadMore = false;
            } else {
                canLoadMore = true;
            }

            if(adapter != null) {
                adapter.notifyItemRangeInserted(sizeListOld, listItems.size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly, without the default handling or any ad step.
        finish();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Runs after onCreate has built the Container, so the playback info saved by the big
        // player can be restored under its adapter order.
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState != null) {
            YouTubePlayerDialog.InitData data = savedInstanceState.getParcelable(STATE_SAVED_DATA);
            if (data != null) container.savePlaybackInfo(data.adapterOrder, data.playbackInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        windowManager = null;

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
    public void onBigPlayerCreated() {
        container.setPlayerSelector(PlayerSelector.NONE);
        container.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBigPlayerDestroyed(int order, String id, PlaybackInfo info) {
        // New PlaybackInfo (if any) will be saved via Container.
        container.setVisibility(View.VISIBLE);
        container.savePlaybackInfo(order, info);
        // A positive position is kept so that onPlayerCreated can apply it to the next inline
        // player.
        if (info.getResumePosition() > 0) resumePosition = info.getResumePosition();
        // The saved selector is restored only while the activity is alive.
        if (!isDestroyed())
            container.setPlayerSelector(selector);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("toro:yt:orientation", manifestOrientation);
        if (initData != null) outState.putParcelable(STATE_INIT_DATA, initData);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("YouT:BigPlayer");
        if (fragment instanceof YouTubePlayerDialog)
            outState.putParcelable(STATE_SAVED_DATA, ((YouTubePlayerDialog) fragment).getLatestData());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Playback Management, to properly switch to Fullscreen.
    // Step 1: On Player created, keep its reference.
    // Step 2: On Player destroy: Change all necessary data for Re-creation if needed.
    // Step 3: When enter Fullscreen: From Active Player (if any) create new InitData

    @Override
    public void onPlayerCreated(YouTubePlayerHelper helper, YouTubePlayer player) {
        // A repeat callback for the same helper is ignored, so the pending resumePosition is
        // applied once, to a new helper.
        if (activeHelper != helper) {
            activeHelper = helper;
            activePlayer = player;

            if (resumePosition > 0) {
                activeHelper.playbackInfo.setResumePosition(resumePosition);
                resumePosition = 0;
            }
        }
    }

    @Override
    public void onPlayerDestroyed(YouTubePlayerHelper helper) {
        // Player destroyed, we need to prepare new InitData
        if (activeHelper == helper) {
            // this initData will be used if user click on Fullscreen Control to get into Fullscreen.
            initData = new YouTubePlayerDialog.InitData(helper.getPlayer().getPlayerOrder(),
                    helper.videoId, helper.getLatestPlaybackInfo(), manifestOrientation);
            activePlayer = null;
            activeHelper = null;
        } // Otherwise, Player was already switched, don't need to update InitData.
    }

    @Override
    public void onFullscreen(YouTubePlayerHelper helper, YouTubePlayer player, boolean fullscreen) {
        // Each call rebuilds InitData from the helper's player order, video id and latest playback
        // info, so the dialog starts where the inline player is.
        initData = new YouTubePlayerDialog.InitData(helper.getPlayer().getPlayerOrder(),
                helper.videoId, helper.getLatestPlaybackInfo(), manifestOrientation);
        // if there is an active Fragment, there should be a Dialog contains current player, just do nothing.
        // otherwise, we create a new Fragment with our fresh init data.
        // But previous InitData (if used other player) likely different with current one,
        // we add another check here to make sure to show proper player if needed.
        YouTubePlayerDialog dialog = (YouTubePlayerDialog) getSupportFragmentManager()
                .findFragmentByTag("YouT:BigPlayer");
        YouTubePlayerDialog.InitData init;
        if (dialog != null) {
            init = dialog.getDataFromArgs(); // Current Init Data.
        } else {
            init = null;
        }
        // There is an active Dialog, and it contains same Player.
        // Just do nothing!
        if (init == initData) return;

        // Otherwise, dismiss current dialog
        if (dialog != null)
            dialog.dismissAllowingStateLoss();
        // and show new dialog with our own prepared InitData.
        YouTubePlayerDialog.newInstance(initData).show(getSupportFragmentManager(), "YouT:BigPlayer");
    }

    /**
     * Shows an ad only if the user stayed at least the server minimum and is not premium (or has
     * no user info); otherwise it finishes at once. Type 0 tries an interstitial, where closing it
     * or not showing it finishes, and having no ad falls back to the native ad; any other type
     * goes straight to the native ad.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()
                    && (MainActivity.userInfo == null
                    || !MainActivity.userInfo.isPremiumUser())) {
                if (Utils.getTypeFulLScreen() == 0) {
                    MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                        @Override
                        public void onCloseInterstitialAd() {
                            FunnyVideosActivity.this.finish();
                        }

                        @Override
                        public void onNotShowInterstitialAd() {
                            FunnyVideosActivity.this.finish();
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

    /**
     * Type 1 shows the native full-screen dialog in mode 0 with no ad object, and type 2 shows it
     * in mode 1 with the native ad from NotificationsHelper; any other type, or a missing helper
     * or ad, finishes instead.
     */
    private void showFullNative() {
        int typeNative = Utils.showNativeAdFullScreen();
        if (typeNative == 1) {
            Utils.displayNativeFullscreen(getSupportFragmentManager(), 0, null, FunnyVideosActivity.this);
        } else if (typeNative == 2) {
            if(NotificationsHelper.getInstance() != null) {
                Notification nativeAds =  NotificationsHelper.getInstance().getNORROLINNativeAd();
                if(nativeAds != null) {
                    Utils.displayNativeFullscreen(getSupportFragmentManager(), 1, nativeAds, FunnyVideosActivity.this);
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
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(
                ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    @Override
    public void onClickNativeFacebook(NativeAd nativeAd) {
        if (nativeAd.getAdChoicesLinkUrl() != null && !isFinishing()) {
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(nativeAd.getAdChoicesLinkUrl())));
        }
    }
    @Override
    public void onClickNativeNorrolin(Notification nativeNotification) {
        if (!TextUtils.isEmpty(nativeNotification.getURL()) && !isFinishing()) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(nativeNotification.getURL())));
        }
    }
    private void addBanner() {
        // The shared ad view is first removed from any previous parent, because a view can have
        // only one parent; removeAllViews also clears that parent's other children.
        View adView = MediationAdHelper.getInstance().getAdView();
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(adView, params);
                if(bgrBanner != null) {
                    bgrBanner.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Attaches the banner and passes its height to the adapter when MainActivity reports it
     * loaded; otherwise it tells the adapter there is no banner, with height 0. Nothing happens
     * without a MainActivity instance.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().isBannerLoaded()) {
                addBanner();
                int height = MediationAdHelper.getInstance().getAdView().getHeight();
                if(adapter != null) {
                    adapter.updateBannerView(height, true);
                }
            } else {
                if(adapter != null) {
                    adapter.updateBannerView(0, false);
                }
            }
        }
    }

    @Override
    public void onFullscreen() {

    }

    /**
     * Clears the slot and registers a listener that reruns updateBanner on load, then calls
     * updateBanner once right away for a banner that is already loaded.
     */
    private void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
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
                updateBanner();
            }
        }
    }
}
