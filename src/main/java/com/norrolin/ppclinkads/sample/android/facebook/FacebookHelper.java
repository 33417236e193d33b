/*
 * Lazily created singleton that wraps the Audience Network interstitial and banner for one
 * Activity. configure must run first: it stores the activity, resolves the interstitial placement
 * id, rebuilds the interstitial and its listener on the UI thread, then queues a load. A dismissed
 * interstitial notifies the listener given to showInterstitial, queues the next load and asks
 * MediationAdHelper to check the bonus, while a click saves a bonus. getBannerView builds the
 * banner once while an activity is set and starts a new load only after the previous one reported
 * back.
 */
package com.norrolin.ppclinkads.sample.android.facebook;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FacebookHelper {
    private static final String TAG = "FacebookHelper";

    /**
     * Public and unsynchronized; getInstance creates it on first call.
     */
    public static FacebookHelper instance;

    private ICloseInterstitalAd iCloseInterstitalAd;

    private InterstitialAd interstitialAd;

    private Activity controller = null;

    public static FacebookHelper getInstance() {
        if (instance == null) {
            instance = new FacebookHelper();
        }
        return instance;
    }

    private InterstitialAdListener interstitialAdListener;

    public Activity getController() {
        return controller;
    }

    public void setController(Activity activity) {
        controller = activity;
    }

    public void configure(Activity ctrl) {
        // A null or finishing activity returns before anything changes, so the earlier activity
        // and ads stay in place.
        if (ctrl == null || ctrl.isFinishing()) {
            return;
        }
        this.controller = ctrl;

        // Without a connection the activity is stored but no interstitial is built, so a later
        // requestNewInterstitial has nothing to load.
        if (!Utils.checkInternetConnection(controller)) {
            return;
        }
        ServerConfig.getInstance().getAdid_facebook_banner();
        String idInterstitial = ServerConfig.getInstance().getAdid_facebook_full();
        // && binds tighter than ||, so the fallback runs for an empty id or "0". It takes entry 15
        // of the default key list when the list has more than 15 entries and that entry is
        // non-empty; a 15-entry list or an empty entry falls back to the built-in key.
        if (TextUtils.isEmpty(idInterstitial) || !TextUtils.isEmpty(idInterstitial) && idInterstitial.equals("0")) {
            if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 15) {
                if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(15))) {
                    idInterstitial = MediationAdHelper.getInstance().getListKeyDefault().get(15);
                } else {
                    idInterstitial = PrivateKey.privatekey_kFacebookImageInterstitialMediationID;
                }
            } else {
                idInterstitial = PrivateKey.privatekey_kFacebookImageInterstitialMediationID;
            }
        }

        // A final copy is needed so the Runnable can capture the resolved id.
        final String finalIdInterstitial = idInterstitial;
        ctrl.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AudienceNetworkAds.initialize(controller);
                // The previous interstitial is destroyed before it is replaced, so only one is
                // held.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new InterstitialAd(controller, finalIdInterstitial);

                // Stored in a field because requestNewInterstitial attaches it to every load
                // request.
                interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e(TAG, "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e(TAG, "Interstitial ad dismissed.");
                        if (iCloseInterstitalAd != null) {
                            iCloseInterstitalAd.onCloseInterstitialAd();
                        }
                        // Loading again right after dismissal keeps an ad ready for the next
                        // showInterstitial.
                        requestNewInterstitial();
                        if (MediationAdHelper.getInstance() != null) {
                            MediationAdHelper.getInstance().checkQualifiedBunus();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d(TAG, "Interstitial ad clicked!");
                        if (MediationAdHelper.getInstance() != null) {
                            MediationAdHelper.getInstance().saveQualifiedBonus(true);
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                };
                // Registers a fixed list of device ids as test devices each time configure runs.
                List<String> deviceToBeTested = new ArrayList<>();
                deviceToBeTested.add("e544855c-26f7-4c26-9717-26519e189ac8");
                deviceToBeTested.add("5c4730fc-6a65-45b7-ab2b-5fbd2df49c53");
                deviceToBeTested.add("66217ac9-68bb-4d09-a806-fcea58a3876f");
                deviceToBeTested.add("5328f948-21f9-4586-a3b1-a714cd736059");
                deviceToBeTested.add("5cff268570b2a4945ea1b6f99d607c3f");
                deviceToBeTested.add("11dc41ba-4f3f-4245-aa31-b806568a056f");
                deviceToBeTested.add("e571866c-e17a-495b-8091-4b3d0b1c4355");
                deviceToBeTested.add("71c7e7fe-b0dc-4250-8b64-3a029ef1337b");
                deviceToBeTested.add("c2a3d272-d4e3-4d7b-9a23-f428af70b859");
                deviceToBeTested.add("e341344d-6be4-49c1-bab5-2d031b5fc34c");
                deviceToBeTested.add("38dfade6-98ea-4bd3-82ab-66e9c521a5c0");
                deviceToBeTested.add("2ff597f2-8cfd-4d11-807e-05e05984565d");
                AdSettings.addTestDevices(deviceToBeTested);
            }
        });
        // Both runnables go to the UI thread in order, and when configure is called on the UI
        // thread the first runs at once, so the load always follows the rebuild.
        requestNewInterstitial();
    }

    private AdView adView;
    private AdListener adListener;
    /**
     * True means a banner load may start; it turns false once a load is issued and returns to true
     * on either load result or in onDestroy.
     */
    private boolean isLoadingBanner = true;
    private IListenerBannerAds iListenerBannerAds;

    private void requestNewInterstitial() {
        // Without an activity there is no UI thread to post to, so no load happens.
        if (controller == null) {
            return;
        }
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load request is swallowed, and the interstitial simply stays unloaded.
                try {
                    if (interstitialAd != null) {
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public boolean isInterstitialImageReady() {
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    public void showInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        // The listener is stored even when nothing is ready to show; in that case no callback
        // follows.
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }


    public View getBannerView(IListenerBannerAds iListenerBannerAds) {
        this.iListenerBannerAds = iListenerBannerAds;
        // With no activity and no existing banner, adView stays null; loadAd then throws inside
        // the try below, and null is returned.
        if (adView == null && controller != null) {
            String id = ServerConfig.getInstance().getAdid_facebook_banner();
            // Same fallback as the interstitial, but from entry 14: it is used when the list has
            // more than 14 entries and that entry is non-empty.
            if (TextUtils.isEmpty(id) || !TextUtils.isEmpty(id) && id.equals("0")) {
                if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 14) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(14))) {
                        id = MediationAdHelper.getInstance().getListKeyDefault().get(14);
                    } else {
                        id = PrivateKey.privatekey_kFacebookBannerMediationID;
                    }
                } else {
                    id = PrivateKey.privatekey_kFacebookBannerMediationID;
                }
            }
            adView = new AdView(controller, id, AdSize.BANNER_HEIGHT_50);
            adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad failed to load.
                    isLoadingBanner = true;
                    Log.d(TAG, "onAdFailedToLoad banner fb");
                    MediationAdHelper.getInstance().onGetBannerError();
                    if (FacebookHelper.this.iListenerBannerAds != null) {
                        FacebookHelper.this.iListenerBannerAds.onAdFailedToLoad();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded.
                    isLoadingBanner = true;
                    Log.d(TAG, "onBanner facebook Loaded");
                    // MediationAdHelper receives the loaded view itself, not only a notice.
                    MediationAdHelper.getInstance().onBannerAdLoaded(adView);
                    if (FacebookHelper.this.iListenerBannerAds != null) {
                        FacebookHelper.this.iListenerBannerAds.onAdLoaded();
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked.
                    MediationAdHelper.getInstance().onClickBanner();
                    if (FacebookHelper.this.iListenerBannerAds != null) {
                        FacebookHelper.this.iListenerBannerAds.onAdClicked();
                    }

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
        }

        // Two quick calls return the same view, but only the first starts a load; the flag is
        // cleared only after loadAd returns without throwing.
        if (isLoadingBanner) {
            // Load a new banner
            try {
                adView.loadAd(
                        adView.buildLoadAdConfig()
                                .withAdListener(adListener)
                                .build());
                isLoadingBanner = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return adView;
    }

    /**
     * Releases both ads and the activity; the banner is rebuilt on the next getBannerView once an
     * activity is set again, the interstitial only by configure.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Reset so that a banner rebuilt later starts loading on its first request.
        isLoadingBanner = true;

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        controller = null;
    }


}
