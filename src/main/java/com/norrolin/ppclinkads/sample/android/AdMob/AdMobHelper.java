/*
 * A single shared instance wraps the Google Mobile Ads SDK for one host Activity, loading and
 * showing image and video interstitials, a rewarded video, an adaptive banner and an app-open ad.
 * Each ad unit ID is taken from ServerConfig, then from a fixed slot in MediationAdHelper's
 * default key list, then from a PrivateKey constant or a fixed ID. configure has to run first for
 * the interstitials, because it builds the shared AdRequest and creates the InterstitialAd
 * objects; configureReward sets up the rewarded video, and both load paths build the same request
 * when it is missing. Closing an interstitial or rewarded video reports to the caller's listener
 * and to MediationAdHelper's qualified-bonus calls, then reloads so the next show finds an ad
 * ready. onPause, onResume and onDestroy pass the host activity's lifecycle on to the banner and
 * the rewarded video.
 */
package com.norrolin.ppclinkads.sample.android.AdMob;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerOpenAppAds;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in instance fields of the one object that getInstance returns, so every caller
 * shares the same ads, listeners and flags.
 */
public class AdMobHelper {
    private String LOG = AdMobHelper.class.getSimpleName();
    private Activity controller;
    /**
     * Created lazily by getInstance on the first call and reused for the rest of the process.
     */
    public static AdMobHelper instance;

    /**
     * Set to true at the end of a configure call that got past the internet check.
     */
    private boolean bConfiguredSuccess = false;
    /**
     * Guards the one-time ID lookup and listener setup in configureReward; once it is true, later
     * calls only request a new rewarded ad.
     */
    private boolean bConfiguredRewardSuccess = false;
    /**
     * True means the next getBannerView call should request an ad. It goes false once loadAd is
     * issued, and back to true when that load succeeds or fails, and in onDestroy.
     */
    private boolean isLoadingBanner = true;

    /**
     * Resolved once by configureReward. loadRewardedVideoAd skips loading while this is empty.
     */
    private String kAdmobRewardedVideoInterstitial = null;

    /**
     * Built by initAdsRequest with the per-network extras and reused for every interstitial,
     * rewarded, banner and app-open load.
     */
    private AdRequest adRequest;
    private AdView adView;

    /**
     * Created anew on each configure call that passes the internet check, and set to null by
     * onDestroy.
     */
    private InterstitialAd mInterstitialAdVideo, mInterstitialAdImage;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Replaced by every show call and notified when any interstitial or the rewarded video closes,
     * so only the most recent caller hears about the close.
     */
    private ICloseInterstitalAd iCloseInterstitalAd;
    private IListenerBannerAds iListenerBannerAds;
    /**
     * One-shot listener. The rewarded close handler calls it only after a reward, then clears it.
     */
    private OnWatchedAdsListener onWatchedAdsListener;
    /**
     * Set by onRewarded and consumed by the rewarded close handler, so onWatched fires only when
     * the reward came before the close.
     */
    private boolean isRewarded = false;
    /**
     * Lets configure, getBannerView and requestOpenAppAds call MobileAds.initialize at most once
     * between them. It is set as soon as initialize is called, not when initialization completes.
     */
    private boolean isInitMobileAds = false;

    /**
     * When false, a freshly loaded app-open ad is stored in currentAppOpenAd instead of being
     * shown.
     */
    private boolean isShowOpenAppAds = true;
    /**
     * Set by showOpenAppAds. While it is true, later app-open loads are stored rather than shown
     * automatically, until a caller resets it through the setter.
     */
    private boolean showedOpenAppAds = false;
    /**
     * Set when an app-open load is started and cleared in both load callbacks, so overlapping
     * loads are refused.
     */
    private boolean isLoadingOpenAppAds = false;
    public boolean isLoadingOpenAppAds() {
        return isLoadingOpenAppAds;
    }
    /**
     * Holds a loaded app-open ad that was not shown at once. It is cleared when a shown ad is
     * dismissed.
     */
    private AppOpenAd currentAppOpenAd;

    public AppOpenAd getCurrentAppOpenAd() {
        return currentAppOpenAd;
    }

    public boolean isShowedOpenAppAds() {
        return showedOpenAppAds;
    }

    public void setShowedOpenAppAds(boolean showedOpenAppAds) {
        this.showedOpenAppAds = showedOpenAppAds;
    }

    public void setShowOpenAppAds(boolean showOpenAppAds) {
        isShowOpenAppAds = showOpenAppAds;
    }

    public boolean isShowOpenAppAds() {
        return isShowOpenAppAds;
    }

    public static AdMobHelper getInstance() {
        if (instance == null) {
            instance = new AdMobHelper();
        }
        return instance;
    }

    public Activity getController() {
        return controller;
    }

    public void setController(Activity c) {
        controller = c;
    }

    /**
     * The controller is replaced even when there is no connection; in that case the method returns
     * before creating any interstitial, so the show calls do nothing and the ready checks return
     * false.
     */
    public void configure(Activity c) {
        controller = c;

        if (!Utils.checkInternetConnection(controller)) {
            return;
        }

        if (!isInitMobileAds) {
            MobileAds.initialize(controller, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            isInitMobileAds = true;
        }

        // Marks the user to the AppLovin SDK as consenting and age-restricted on every configure
        // call that passes the internet check.
        AppLovinPrivacySettings.setHasUserConsent(true, controller);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, controller);

        String kAdmobImageInterstitialID = ServerConfig.getInstance().getAdid_admob_interstitial_image();
        String kAdmobVideoInterstitialID = ServerConfig.getInstance().getAdid_admob_interstitial_video();

        // An empty value or the literal "0" counts as no server ID. The fallback is default-list
        // slot 3, which needs at least 4 entries. For example, a 3-entry list gives the PrivateKey
        // image constant, and a 4-entry list with a non-empty slot 3 gives that entry.
        if (TextUtils.isEmpty(kAdmobImageInterstitialID) || !TextUtils.isEmpty(kAdmobImageInterstitialID) && kAdmobImageInterstitialID.equals("0")) {
            if (null != MediationAdHelper.getInstance().getListKeyDefault() && MediationAdHelper.getInstance().getListKeyDefault().size() > 3) {
                if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(3))) {
                    kAdmobImageInterstitialID = MediationAdHelper.getInstance().getListKeyDefault().get(3);
                } else {
                    kAdmobImageInterstitialID = PrivateKey.privatekey_kAdmobImageInterstitialMediationID;
                }
            } else {
                kAdmobImageInterstitialID = PrivateKey.privatekey_kAdmobImageInterstitialMediationID;
            }
        }

        // Same fallback rule for the video ID, using slot 4, so the default list needs at least 5
        // entries before it is consulted.
        if (TextUtils.isEmpty(kAdmobVideoInterstitialID) || !TextUtils.isEmpty(kAdmobVideoInterstitialID) && kAdmobVideoInterstitialID.equals("0")) {
            if (null != MediationAdHelper.getInstance().getListKeyDefault() && MediationAdHelper.getInstance().getListKeyDefault().size() > 4) {
                if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(4))) {
                    kAdmobVideoInterstitialID = MediationAdHelper.getInstance().getListKeyDefault().get(4);
                } else {
                    kAdmobVideoInterstitialID = PrivateKey.privatekey_kAdmobVideoInterstitialMediationID;
                }
            } else {
                kAdmobVideoInterstitialID = PrivateKey.privatekey_kAdmobVideoInterstitialMediationID;
            }
        }

        // Must come before the load requests below, because requestNewInterstitialImage and
        // requestNewInterstitialVideo skip loading while adRequest is null.
        initAdsRequest();

        mInterstitialAdImage = new InterstitialAd(controller);
        mInterstitialAdImage.setAdUnitId(kAdmobImageInterstitialID);
        mInterstitialAdVideo = new InterstitialAd(controller);
        mInterstitialAdVideo.setAdUnitId(kAdmobVideoInterstitialID);

        // Listeners are attached in a UI-thread runnable. The load requests below are also sent
        // through runOnUiThread, which either runs them at once on the UI thread or queues them
        // after this one, so each listener is in place before its first load.
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAdImage != null) {
                    mInterstitialAdImage.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // On close, the caller is notified, the same slot is reloaded for the
                            // next show, and MediationAdHelper checks the qualified bonus.
                            if (null != iCloseInterstitalAd) {
                                iCloseInterstitalAd.onCloseInterstitialAd();
                            }
                            requestNewInterstitialImage();

                            if (MediationAdHelper.getInstance() != null) {
                                MediationAdHelper.getInstance().checkQualifiedBunus();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Leaving the app from the ad records the qualified bonus as true.
                            if (MediationAdHelper.getInstance() != null) {
                                MediationAdHelper.getInstance().saveQualifiedBonus(true);
                            }
                        }
                    });
                }
                if (mInterstitialAdVideo != null) {
                    mInterstitialAdVideo.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (null != iCloseInterstitalAd) {
                                iCloseInterstitalAd.onCloseInterstitialAd();
                            }
                            requestNewInterstitialVideo();

                            if (MediationAdHelper.getInstance() != null) {
                                MediationAdHelper.getInstance().checkQualifiedBunus();
                            }

                        }

                        @Override
                        public void onAdLeftApplication() {
                            if (MediationAdHelper.getInstance() != null) {
                                MediationAdHelper.getInstance().saveQualifiedBonus(true);
                            }
                        }
                    });
                }
            }
        });
        requestNewInterstitialImage();
        requestNewInterstitialVideo();

        bConfiguredSuccess = true;
    }

    /**
     * The AppLovin extras mute audio, InMobi gets an empty bundle, and AdColony gets pre- and
     * post-popups. The AdColony flags are set on the builder's static state before build() reads
     * them.
     */
    private void initAdsRequest() {
        Bundle appLovinExtras = new AppLovinExtras.Builder()
                .setMuteAudio(true)
                .build();

        Bundle extras = new Bundle();

        AdColonyBundleBuilder.setShowPrePopup(true);
        AdColonyBundleBuilder.setShowPostPopup(true);

        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(ApplovinAdapter.class, appLovinExtras)
                .addNetworkExtrasBundle(InMobiAdapter.class, extras)
                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                .build();
    }

    /**
     * An existing controller is kept and c is used only when none is set yet, but the listener
     * setup below runs on c's UI thread.
     */
    public void configureReward(Activity c) {
        if (null == controller) {
            controller = c;
        }

        if (!Utils.checkInternetConnection(controller)) {
            return;
        }

        if (!bConfiguredRewardSuccess) {
            kAdmobRewardedVideoInterstitial = ServerConfig.getInstance().getAdid_admob_rewardvideo();

            // Uses the same empty-or-"0" rule as the interstitials, falling back to default-list
            // slot 5 (at least 6 entries) and then to the PrivateKey rewarded constant.
            if (TextUtils.isEmpty(kAdmobRewardedVideoInterstitial) || !TextUtils.isEmpty(kAdmobRewardedVideoInterstitial) && kAdmobRewardedVideoInterstitial.equals("0")) {
                if (null != MediationAdHelper.getInstance().getListKeyDefault() && MediationAdHelper.getInstance().getListKeyDefault().size() > 5) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(5))) {
                        kAdmobRewardedVideoInterstitial = MediationAdHelper.getInstance().getListKeyDefault().get(5);
                    } else {
                        kAdmobRewardedVideoInterstitial = PrivateKey.privatekey_kAdmobRewardedVideoInterstitialMediationID;
                    }
                } else {
                    kAdmobRewardedVideoInterstitial = PrivateKey.privatekey_kAdmobRewardedVideoInterstitialMediationID;
                }
            }

            // Gets the SDK's rewarded video instance for the current controller. The listener
            // below is attached to it.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(controller);

            c.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRewardedVideoAd != null) {
                        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                            @Override
                            public void onRewardedVideoAdLoaded() {
                            }

                            @Override
                            public void onRewardedVideoAdOpened() {
                            }

                            @Override
                            public void onRewardedVideoStarted() {
                            }

                            @Override
                            public void onRewardedVideoAdClosed() {
                                if (null != iCloseInterstitalAd) {
                                    iCloseInterstitalAd.onCloseInterstitialAd();
                                }

                                if (MediationAdHelper.getInstance() != null) {
                                    MediationAdHelper.getInstance().checkQualifiedBunus();
                                }

                                if (MediationAdHelper.getInstance() != null) {
                                    MediationAdHelper.getInstance().saveQualifiedBonus(true);
                                }

                                // If the user closes before onRewarded, isRewarded stays false and
                                // the listener is kept, so it can still fire after a later
                                // rewarded viewing.
                                if (null != onWatchedAdsListener && isRewarded) {
                                    onWatchedAdsListener.onWatched();
                                    onWatchedAdsListener = null;
                                    isRewarded = false;
                                }

                                loadRewardedVideoAd();
                            }

                            @Override
                            public void onRewarded(RewardItem reward) {
                                isRewarded = true;
                            }

                            @Override
                            public void onRewardedVideoAdLeftApplication() {
                            }

                            @Override
                            public void onRewardedVideoAdFailedToLoad(int i) {
                            }

                            @Override
                            public void onRewardedVideoCompleted() {
                            }
                        });
                    }
                }
            });

            bConfiguredRewardSuccess = true;
        }

        // Runs on every call, including calls after setup is done, so calling configureReward
        // again requests a new rewarded ad.
        loadRewardedVideoAd();
    }

    /**
     * Does nothing without a controller. Any exception from the load, including one raised when
     * the interstitial has been set to null by onDestroy, is caught and dropped, which leaves
     * isInterstitialImageReady false.
     */
    private void requestNewInterstitialImage() {
        if (controller == null) return;
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adRequest != null)
                        mInterstitialAdImage.loadAd(adRequest);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Mirrors requestNewInterstitialImage for the video slot, with the same controller check and
     * the same exception handling.
     */
    private void requestNewInterstitialVideo() {
        if (controller == null) return;
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adRequest != null)
                        mInterstitialAdVideo.loadAd(adRequest);
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Unlike the interstitial loads, this one builds the shared request itself when it is missing.
     * It skips loading when there is no rewarded instance or no resolved ad unit ID.
     */
    private void loadRewardedVideoAd() {
        if (controller == null) return;
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adRequest == null) {
                        initAdsRequest();
                    }
                    if (mRewardedVideoAd != null && !TextUtils.isEmpty(kAdmobRewardedVideoInterstitial))
                        mRewardedVideoAd.loadAd(kAdmobRewardedVideoInterstitial, adRequest);
                } catch (Exception e) {
                }
            }
        });
    }

    public void setiListenerBannerAds(IListenerBannerAds listener) {
        this.iListenerBannerAds = listener;
    }

    /**
     * The listener is replaced on each call. A new AdView is created only when none exists; with
     * no controller and no existing view, the method returns null.
     */
    public View getBannerView(IListenerBannerAds iListenerBannerAds) {
        this.iListenerBannerAds = iListenerBannerAds;
        if (adView == null && controller != null) {
            String kAdmobBannerID = ServerConfig.getInstance().getAdid_admob_banner();
            if (TextUtils.isEmpty(kAdmobBannerID) || !TextUtils.isEmpty(kAdmobBannerID) && kAdmobBannerID.equals("0")) {
                // Banner fallback uses default-list slot 2, which needs at least 3 entries, and
                // then the PrivateKey banner constant.
                if (null != MediationAdHelper.getInstance().getListKeyDefault() && MediationAdHelper.getInstance().getListKeyDefault().size() > 2) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(2))) {
                        kAdmobBannerID = MediationAdHelper.getInstance().getListKeyDefault().get(2);
                    } else {
                        kAdmobBannerID = PrivateKey.privatekey_kAdmobBannerMediationID;
                    }
                } else {
                    kAdmobBannerID = PrivateKey.privatekey_kAdmobBannerMediationID;
                }
            }

            if (!isInitMobileAds) {
                MobileAds.initialize(controller, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                isInitMobileAds = true;
            }

            adView = new AdView(controller);
            adView.setAdUnitId(kAdmobBannerID);

            // Width comes from getAdSize, and the SDK derives the matching anchored adaptive
            // height.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both a success and a failure set the flag back to true, so the next
                    // getBannerView call requests a fresh banner.
                    isLoadingBanner = true;
                    MediationAdHelper.getInstance().onBannerAdLoaded(adView);
                    if (null != iListenerBannerAds) {
                        iListenerBannerAds.onAdLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    isLoadingBanner = true;
                    MediationAdHelper.getInstance().onGetBannerError();
                    if (null != iListenerBannerAds) {
                        iListenerBannerAds.onAdFailedToLoad();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    MediationAdHelper.getInstance().onClickBanner();
                    if (null != iListenerBannerAds) {
                        iListenerBannerAds.onAdClicked();
                    }
                }
            });
        }

        // Calls made between loadAd and its result skip this block and return the same view
        // without requesting again.
        if (isLoadingBanner) {
            // A fixed list of test device IDs, plus any MediationAdHelper adds, goes into a global
            // request configuration that also applies to every later request from any ad type.
            List<String> testDevices = new ArrayList<>();

            testDevices.add("B1EC9F68EC0F3C3A982CA374BBFB53D0");
            testDevices.add("CF85F4559B9D9B9EB573E56C5E419808");
            testDevices.add("5FCFD8255DE109CCA64D528883A8C968");
            testDevices.add("9CC7B8206049002A2C329CEAB46F7752");
            testDevices.add("CB6A0544C8EB90C33EF028878B79E501");
            testDevices.add("011807EF3591C32D5E1892AC695C1679");
            testDevices.add("F4489D270309DE47210BB1BB63E0EC94");
            testDevices.add("FC8273ADC8CFAB679C19FE2313216CE5");
            testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");

            if (MediationAdHelper.getInstance() != null && !MediationAdHelper.getInstance().getTestDevicesAdmob().isEmpty()) {
                testDevices.addAll(MediationAdHelper.getInstance().getTestDevicesAdmob());
            }

            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
            MobileAds.setRequestConfiguration(requestConfiguration);

            try {
                // If configure never built the request, no load happens and the flag stays true,
                // so a later call tries again.
                if (adRequest != null) {
                    adView.loadAd(adRequest);
                    isLoadingBanner = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adView;
    }

    /**
     * When the SDK has not been initialized yet, loading waits until initialization completes;
     * otherwise it starts at once. Both paths read controller, so setController or configure must
     * come first.
     */
    public void requestOpenAppAds(IListenerOpenAppAds iListenerOpenAppAds) {
        if (!isInitMobileAds) {
            MobileAds.initialize(controller, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    loadOpenAppAds(iListenerOpenAppAds);
                }
            });
            isInitMobileAds = true;
        } else {
            loadOpenAppAds(iListenerOpenAppAds);
        }
    }

    private void loadOpenAppAds(IListenerOpenAppAds iListenerOpenAppAds) {
        // Skips when the stored ad-free expiry time is still in the future, or when a load is
        // already in flight.
        if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > System.currentTimeMillis()
                || isLoadingOpenAppAds) {
            return;
        }
        String kAdmobOpenAppID = ServerConfig.getInstance().getAdid_admob_openapp();
        // Fallback uses default-list slot 21, which needs at least 22 entries, and then a fixed ID
        // written inline.
        if (TextUtils.isEmpty(kAdmobOpenAppID) || !TextUtils.isEmpty(kAdmobOpenAppID) && kAdmobOpenAppID.equals("0")) {
            if (null != MediationAdHelper.getInstance().getListKeyDefault() && MediationAdHelper.getInstance().getListKeyDefault().size() > 21) {
                if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(21))) {
                    kAdmobOpenAppID = MediationAdHelper.getInstance().getListKeyDefault().get(21);
                } else {
                    kAdmobOpenAppID = "ca-app-pub-0000000000000000/0000000000";
                }
            } else {
                kAdmobOpenAppID = "ca-app-pub-0000000000000000/0000000000";
            }
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                super.onAppOpenAdLoaded(appOpenAd);
                // Clearing the flag here and in the failure callback lets the next request start a
                // load.
                isLoadingOpenAppAds = false;
                Log.d(LOG, "onAppOpenAdLoaded");

                // Shows at once only when app-open ads are enabled, none has been shown yet and a
                // listener was passed. Otherwise the ad is stored for a later
                // showOpenAppAds(getCurrentAppOpenAd(), ...).
                if (isShowOpenAppAds && !isShowedOpenAppAds() && null != iListenerOpenAppAds) {
                    showOpenAppAds(appOpenAd, iListenerOpenAppAds);
                } else {
                    currentAppOpenAd = appOpenAd;
                }
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingOpenAppAds = false;
                Log.d(LOG, "onAppOpenAdFailedToLoad");
            }
        };

        if (adRequest == null) {
            initAdsRequest();
        }
        // With no controller or a finishing activity, no load starts and the flag stays false.
        if (null != controller && !controller.isFinishing()) {
            // Set only when a load starts; it is cleared in both load callbacks above.
            isLoadingOpenAppAds = true;
            String finalKAdmobOpenAppID = kAdmobOpenAppID;
            controller.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Requests a portrait app-open ad with the shared request. The result arrives
                    // in loadCallback above.
                    AppOpenAd.load(controller, finalKAdmobOpenAppID, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                    Log.d(LOG, "load......");
                }
            });
        }
    }

    /**
     * Returns quietly on a null ad or controller. Otherwise it marks an ad as shown before calling
     * show, then passes -1 to saveInterstitialAdFreeExpiredDate straight after the show call.
     */
    public void showOpenAppAds(AppOpenAd appOpenAd, IListenerOpenAppAds iListenerOpenAppAds) {
        if (null == appOpenAd || null == controller) {
            return;
        }
        Log.d(LOG, "showOpenAppAds......");
        showedOpenAppAds = true;

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(LOG, "onAdFailedToShowFullScreenContent");
                if (iListenerOpenAppAds != null) {
                    iListenerOpenAppAds.onAdFailedToShowFullScreenContent();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent();
                Log.d(LOG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                super.onAdDismissedFullScreenContent();
                Log.d(LOG, "onAdDismissedFullScreenContent");
                // On dismissal, the configured interval multiplied by 1000 is saved as the ad-free
                // value; for example, 30 becomes 30000.
                AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
                // Both open-app rate counters are reset to 0 and MediationAdHelper picks a new
                // random rate. The listener is told about the dismissal only after this.
                Utils.getSharedPreferences(controller).edit().putInt("count_rate_open_app_ads", 0).commit();
                Utils.getSharedPreferences(controller).edit().putInt("rate_open_app_ads", 0).commit();
                MediationAdHelper.getInstance().randomRate();
                if (iListenerOpenAppAds != null) {
                    iListenerOpenAppAds.onAdDismissedFullScreenContent();
                }
                // Drops the stored ad so it cannot be shown a second time.
                if (null != currentAppOpenAd) {
                    currentAppOpenAd = null;
                }
            }
        };
        appOpenAd.show(controller, fullScreenContentCallback);
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(-1L);
    }

    /**
     * Converts the screen width to dp for the adaptive banner. The width comes from
     * AppDataManager.screenWidth when it is non-zero, otherwise from the display metrics. For
     * example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = controller.getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = AppDataManager.getInstance().screenWidth;
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        float density = outMetrics.density;

        int adWigthDp = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(controller, adWigthDp);
    }

    /**
     * The listener is stored even when no ad is loaded. In that case nothing is shown and no
     * callback follows, so callers can check isInterstitialVideoReady first.
     */
    public void showVideoInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        if (mInterstitialAdVideo != null && mInterstitialAdVideo.isLoaded()) {
            mInterstitialAdVideo.show();
        }
    }

    public void showImageInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        if (mInterstitialAdImage != null && mInterstitialAdImage.isLoaded()) {
            mInterstitialAdImage.show();
        }
    }

    /**
     * Same pattern for the rewarded video. Set an OnWatchedAdsListener beforehand to hear about a
     * completed reward.
     */
    public void showRewardedVideoInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    /**
     * All three ready checks return false before configuration and after onDestroy has cleared the
     * interstitials.
     */
    public boolean isInterstitialVideoReady() {
        return mInterstitialAdVideo != null && mInterstitialAdVideo.isLoaded();
    }

    public boolean isInterstitialImageReady() {
        return mInterstitialAdImage != null && mInterstitialAdImage.isLoaded();
    }

    public boolean isInterstitialRewardedVideoReady() {
        return mRewardedVideoAd != null && mRewardedVideoAd.isLoaded();
    }

    public void setOnWatchedAdsListener(OnWatchedAdsListener onWatchedAdsListener) {
        this.onWatchedAdsListener = onWatchedAdsListener;
    }

    /**
     * Pauses the banner and the rewarded video. The rewarded video is paused only while a
     * controller is set, because that call needs the activity.
     */
    public void onPause() {
        if (adView != null) adView.pause();

        if (mRewardedVideoAd != null && null != controller) mRewardedVideoAd.pause(controller);
    }

    public void onResume() {
        if (adView != null) adView.resume();

        if (mRewardedVideoAd != null && null != controller) mRewardedVideoAd.resume(controller);
    }

    /**
     * Destroys the banner and clears the reference, so once an activity is set again a later
     * getBannerView call creates a new AdView.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Reset so the first getBannerView call after a new controller is set issues a load.
        isLoadingBanner = true;
        // With the interstitial references dropped, the show and ready calls do nothing until
        // configure creates new ones.
        if (mInterstitialAdVideo != null) {
            mInterstitialAdVideo = null;
        }
        if (mInterstitialAdImage != null) {
            mInterstitialAdImage = null;
        }
        // Runs before controller is cleared, because destroying the rewarded instance needs the
        // activity.
        if (mRewardedVideoAd != null && null != controller) mRewardedVideoAd.destroy(controller);
        controller = null;
    }
}
