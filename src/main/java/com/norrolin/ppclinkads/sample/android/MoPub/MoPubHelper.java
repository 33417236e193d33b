/*
 * Manages one MoPub banner and two interstitials, video and image, for the current activity
 * through a shared singleton. configure stores the activity and resolves each interstitial's ad
 * unit id, trying the server config, then the default key list, then a built-in key. On the UI
 * thread it then replaces both interstitials and starts loading them. Each dismissal notifies the
 * shared close callback, reports whether the ad was clicked as bonus qualification, and reloads
 * that interstitial. getBannerView builds the banner once and starts loads gated by
 * isLoadingBanner. onDestroy releases every ad and the activity, so getBannerView returns null
 * until configure or setController supplies one again.
 */
package com.norrolin.ppclinkads.sample.android.MoPub;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.Utils;

public class MoPubHelper {
    /**
     * This is created lazily on the first getInstance call.
     */
    private static MoPubHelper instance;
    private MoPubView moPubView;
    /**
     * Both are created in configure and are null before that and after onDestroy.
     */
    private MoPubInterstitial moPubInterstitialVideo, moPubInterstitialImage;
    /**
     * Set to true by the listener that initSdkListener builds once SDK initialization finishes.
     */
    private boolean isInit = false;
    private Activity controller;
    /**
     * Shared by both interstitials, so whichever show method ran last receives the dismissal of
     * either ad.
     */
    private ICloseInterstitalAd iCloseInterstitalAd;
    private IListenerBannerAds iListenerBannerAds;
    private String LOG = MoPubHelper.class.getSimpleName();
    private boolean bConfiguredSuccess = false;
    /**
     * True means the next getBannerView call should start a load. It turns false when a load
     * starts and true again on load, on failure, or in onDestroy, so repeated calls during a
     * pending load do not start another one.
     */
    private boolean isLoadingBanner = true;
    /**
     * A one-shot listener, cleared after a video dismissal and also when a video load fails.
     */
    private OnWatchedAdsListener onWatchedAdsListener;

    public MoPubHelper() {
    }

    public static MoPubHelper getInstance() {
        if (instance == null) {
            instance = new MoPubHelper();
        }
        return instance;
    }


    /**
     * The fields are nulled so that, once an activity is set again, the next getBannerView builds a
     * new banner view instead of reusing a destroyed one.
     */
    public void onDestroy() {
        if (moPubView != null) {
            moPubView.destroy();
            moPubView = null;
            isLoadingBanner = true;
        }
        if (moPubInterstitialVideo != null) {
            moPubInterstitialVideo.destroy();
            moPubInterstitialVideo = null;
        }
        if (moPubInterstitialImage != null) {
            moPubInterstitialImage.destroy();
            moPubInterstitialImage = null;
        }
        // With no activity, getBannerView returns null until configure or setController runs
        // again.
        controller = null;
    }

    private SdkInitializationListener initSdkListener() {
        SdkInitializationListener listener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                isInit = true;
            }
        };

        return listener;
    }

    public Activity getController() {
        return controller;
    }

    public void setController(Activity controller) {
        this.controller = controller;
    }

    /**
     * Creates and loads the video and image interstitials, falling back to the default
     * ad unit ids when the server config has none.
     *
     * @param context the activity hosting the ads
     */
    public void configure(final Activity context) {
        // The activity is stored before the internet check, so getBannerView can still build a
        // banner when configure returns early offline.
        this.controller = context;
        boolean hasInternet = Utils.checkInternetConnection(context);
        if (!hasInternet) {
            return;
        }
        if (!isInit) {
            initSdkListener();
        }


        String bannerID = ServerConfig.getInstance().getAdid_mopub_phone_full();
        String id = ServerConfig.getInstance().getAdid_mopub_video();
        final String kVideo, kImage;
        // This resolves the image interstitial id. It uses the server's full-screen id unless that
        // is empty or "0", then default list entry 8 (the list needs at least nine entries), then
        // the built-in key.
        if (TextUtils.isEmpty(bannerID)
                || !TextUtils.isEmpty(bannerID) && bannerID.equals("0")) {
            if (MediationAdHelper.getInstance().getListKeyDefault() != null
                    && MediationAdHelper.getInstance().getListKeyDefault().size() > 8) {
                if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(8))) {
                    bannerID = MediationAdHelper.getInstance().getListKeyDefault().get(8);
                } else {
                    bannerID = PrivateKey.privatekey_kMopubFullPhone;
                }
            } else {
                bannerID = PrivateKey.privatekey_kMopubFullPhone;

            }
        }
        // The video id uses entry 11, which needs twelve entries. For example, a ten-entry list
        // gives the image id from entry 8 but the video id from PrivateKey.
        if (TextUtils.isEmpty(id)
                || !TextUtils.isEmpty(id) && id.equals("0")) {
            if (MediationAdHelper.getInstance().getListKeyDefault() != null
                    && MediationAdHelper.getInstance().getListKeyDefault().size() > 11) {
                if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(11))) {
                    id = MediationAdHelper.getInstance().getListKeyDefault().get(11);
                } else {
                    id = PrivateKey.privatekey_kMopubVideo;
                }
            } else {
                id = PrivateKey.privatekey_kMopubVideo;

            }
        }
        kVideo = id;
        kImage = bannerID;
        // controller was just set to context, so this is only null when the caller passed null.
        if (controller == null) {
            return;
        }

        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each configure call destroys the previous pair before building new ones, so at
                // most one interstitial of each kind stays live.
                if (moPubInterstitialVideo != null) {
                    moPubInterstitialVideo.destroy();
                }
                if (moPubInterstitialImage != null) {
                    moPubInterstitialImage.destroy();
                }
                moPubInterstitialVideo = new MoPubInterstitial(context, kVideo);
                moPubInterstitialVideo.load();
                moPubInterstitialVideo.setInterstitialAdListener(videoAdListener);
                moPubInterstitialImage = new MoPubInterstitial(context, kImage);
                moPubInterstitialImage.load();
                moPubInterstitialImage.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    // Tracks whether the current showing was clicked. It is passed to
                    // saveQualifiedBonus on dismissal and then reset for the next showing.
                    boolean clicked = false;

                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        Log.d(LOG, "onInterstitialImageLoaded");
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        Log.d(LOG, "onInterstitialImageFailed - code = " + errorCode);
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        Log.d(LOG, "onInterstitialImageShown");
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        Log.d(LOG, "onInterstitialImageClicked");
                        clicked = true;
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        Log.d(LOG, "onInterstitialImageDismissed");
                        if (iCloseInterstitalAd != null) {
                            iCloseInterstitalAd.onCloseInterstitialAd();
                        }
                        // Reloads right away so the next showImageInterstitial call can find a
                        // ready ad.
                        moPubInterstitialImage.load();
                        MediationAdHelper.getInstance().saveQualifiedBonus(clicked);
                        MediationAdHelper.getInstance().checkQualifiedBunus();
                        clicked = false;
                    }
                });
                bConfiguredSuccess = true;
            }
        });


    }

    public void setiListenerBannerAds(IListenerBannerAds iListenerBannerAds) {
        this.iListenerBannerAds = iListenerBannerAds;
    }

    /**
     * Returns null without an activity. Each call stores the given listener, so banner events go
     * to the most recent caller. The view is built once and reused until onDestroy.
     */
    public View getBannerView(final IListenerBannerAds iListenerBannerAds) {
        if (controller == null) {
            return null;
        }
        this.iListenerBannerAds = iListenerBannerAds;
        if (moPubView == null) {
            String bannerID = ServerConfig.getInstance().getAdid_mopub_phone_banner();
            // The banner id falls back to default list entry 7, which needs at least eight
            // entries, and then to the built-in banner key.
            if (TextUtils.isEmpty(bannerID)
                    || !TextUtils.isEmpty(bannerID) && bannerID.equals("0")) {
                if (MediationAdHelper.getInstance().getListKeyDefault() != null
                        && MediationAdHelper.getInstance().getListKeyDefault().size() > 7) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(7))) {
                        bannerID = MediationAdHelper.getInstance().getListKeyDefault().get(7);
                    } else {
                        bannerID = PrivateKey.privatekey_kMopubBannerPhone;
                    }
                } else {
                    bannerID = PrivateKey.privatekey_kMopubBannerPhone;

                }
            }
            moPubView = new MoPubView(controller);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            moPubView.setLayoutParams(layoutParams);
            moPubView.setAdUnitId(bannerID);
            moPubView.setAutorefreshEnabled(true);
            moPubView.bringToFront();
            moPubView.setTesting(true);
            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView moPubView) {
                    Log.d(LOG, "onBannerLoaded");
                    // Re-arms the gate, so the next getBannerView call starts another load.
                    isLoadingBanner = true;
                    MediationAdHelper.getInstance().onBannerAdLoaded(MoPubHelper.this.moPubView);
                    if (MoPubHelper.this.iListenerBannerAds != null) {
                        MoPubHelper.this.iListenerBannerAds.onAdLoaded();
                    }
                }

                @Override
                public void onBannerFailed(MoPubView moPubView, MoPubErrorCode errorCode) {
                    // A failure also re-arms the gate, so the next getBannerView call retries the
                    // load.
                    isLoadingBanner = true;
                    Log.d(LOG, "onBannerFailed - code = " + errorCode);
                    MediationAdHelper.getInstance().onGetBannerError();
                    if (MoPubHelper.this.iListenerBannerAds != null) {
                        MoPubHelper.this.iListenerBannerAds.onAdFailedToLoad();
                    }
                }

                @Override
                public void onBannerClicked(MoPubView moPubView) {
                    Log.d(LOG, "onBannerClicked");
                    MediationAdHelper.getInstance().onClickBanner();
                    if (MoPubHelper.this.iListenerBannerAds != null) {
                        MoPubHelper.this.iListenerBannerAds.onAdClicked();
                    }
                }

                @Override
                public void onBannerExpanded(MoPubView moPubView) {
                    Log.d(LOG, "onBannerExpanded");
                }

                @Override
                public void onBannerCollapsed(MoPubView moPubView) {
                    Log.d(LOG, "onBannerCollapsed");
                }
            });
        }
        // This skips loadAd while a previous load is still pending.
        if (isLoadingBanner) {
            isLoadingBanner = false;
            moPubView.loadAd();
        }

        return moPubView;
    }

    /**
     * The callback is stored even when the video is not ready. In that case nothing is shown and
     * no load is started.
     */
    public void showVideoInterstitial(final ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;

        if (moPubInterstitialVideo != null && moPubInterstitialVideo.isReady()) {
            moPubInterstitialVideo.show();
        }
    }

    /**
     * A single listener object that configure attaches to every new video interstitial, so its
     * clicked flag carries over across those instances.
     */
    private MoPubInterstitial.InterstitialAdListener videoAdListener = new MoPubInterstitial.InterstitialAdListener() {
        boolean clicked = false;
        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            Log.d(LOG, "onInterstitialVideoLoaded");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            Log.d(LOG, "onInterstitialVideoFailed - code = " + errorCode);
            // Clearing the listener here means a watched notification only follows a dismissal,
            // never a failed load.
            onWatchedAdsListener = null;
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            Log.d(LOG, "onInterstitialVideoShown");
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            Log.d(LOG, "onInterstitialVideoClicked");
            clicked = true;
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            Log.d(LOG, "onInterstitialVideoDismissed");
            if (iCloseInterstitalAd != null) {
                iCloseInterstitalAd.onCloseInterstitialAd();
            }
            // The bonus is saved as qualified only when the video was clicked during this showing.
            MediationAdHelper.getInstance().saveQualifiedBonus(clicked);
            MediationAdHelper.getInstance().checkQualifiedBunus();
            moPubInterstitialVideo.load();
            clicked = false;
            // Fires once, then clears, so each setOnWatchedAdsListener call yields at most one
            // notification.
            if (onWatchedAdsListener != null) {
                onWatchedAdsListener.onWatched();
                onWatchedAdsListener = null;
            }
        }
    };

    public void showImageInterstitial(final ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;

        if (moPubInterstitialImage != null && moPubInterstitialImage.isReady()) {
            moPubInterstitialImage.show();
        }
    }

    /**
     * False both before configure and after onDestroy, because the interstitial is null then.
     */
    public boolean isInterstitialVideoReady() {
        if (moPubInterstitialVideo != null && moPubInterstitialVideo.isReady()) {
            return true;
        }
        return false;
    }

    public boolean isInterstitialImageReady() {
        if (moPubInterstitialImage != null && moPubInterstitialImage.isReady()) {
            return true;
        }
        return false;
    }

    /**
     * Only video dismissals use this listener; image dismissals never call it.
     */
    public void setOnWatchedAdsListener(OnWatchedAdsListener onWatchedAdsListener) {
        this.onWatchedAdsListener = onWatchedAdsListener;
    }
}
