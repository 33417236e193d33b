/*
 * Wraps the AdColony SDK as a single shared interstitial listener. configure resolves the app and
 * zone ids, configures the SDK once on the UI thread, and then requests an interstitial. The SDK
 * hands the filled ad back through onRequestFilled, which caches it for the show methods. onClosed
 * notifies the close callback, records a qualified bonus, discards the shown ad, requests the next
 * one and fires the one-shot watched listener.
 */
package com.norrolin.ppclinkads.sample.android.AdColony;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;
import com.norrolin.vdframework_android.utils.Utils;

public class AdColonyHelper extends AdColonyInterstitialListener {
    public static AdColonyHelper instance = null;
    String appID, kZoneID;

    private String LOG = AdColonyHelper.class.getSimpleName();
    /**
     * Set once the ids are resolved and the SDK configure call is posted, so later configure calls
     * skip straight to requestInterstitial.
     */
    private boolean bConfiguredSuccess = false;
    private Activity controller;
    private AdColonyInterstitial adColonyVideoAd;
    private ICloseInterstitalAd iCloseInterstitalAd;
    OnWatchedAdsListener onWatchedAdsListener = null;

    public void configure(Activity context) {
        if (!bConfiguredSuccess) {
            controller = context;
            boolean hasInternet = Utils.checkInternetConnection(context);
            // Returning here leaves bConfiguredSuccess false, so a later configure call retries
            // the whole setup; no interstitial is requested either.
            if (!hasInternet) {
                return;
            }

            appID = ServerConfig.getInstance().getAdid_adcolony_appid();
            kZoneID = ServerConfig.getInstance().getAdid_adcolony_zoneid();
            // An id counts as missing when it is empty or "0". It then falls back to entry 0 of
            // the default key list if that entry exists and is non-empty, otherwise to the
            // built-in key.
            if (TextUtils.isEmpty(appID) || !TextUtils.isEmpty(appID) && appID.equalsIgnoreCase("0")) {
                if (MediationAdHelper.getInstance().getListKeyDefault() != null
                        && MediationAdHelper.getInstance().getListKeyDefault().size() > 0) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(0))) {
                        appID = MediationAdHelper.getInstance().getListKeyDefault().get(0);
                    } else {
                        appID = PrivateKey.privatekey_kAppID;
                    }
                } else {
                    appID = PrivateKey.privatekey_kAppID;

                }
            }
            // The zone id uses entry 1, so it needs a default list of at least two entries. For
            // example, with a one-entry list the app id comes from the list but the zone id comes
            // from PrivateKey.
            if (TextUtils.isEmpty(kZoneID) || !TextUtils.isEmpty(kZoneID) && kZoneID.equalsIgnoreCase("0")) {
                if (MediationAdHelper.getInstance().getListKeyDefault() != null
                        && MediationAdHelper.getInstance().getListKeyDefault().size() > 1) {
                    if (!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(1))) {
                        kZoneID = MediationAdHelper.getInstance().getListKeyDefault().get(1);
                    } else {
                        kZoneID = PrivateKey.privatekey_kZoneID;
                    }
                } else {
                    kZoneID = PrivateKey.privatekey_kZoneID;
                }
            }

            // These are effectively final copies, so the anonymous Runnable can capture them.
            String app = appID;
            String zone = kZoneID;
            // When configure is called off the UI thread, the SDK call is queued and may run after
            // the requestInterstitial call below.
            controller.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdColony.configure(controller, "version:1.0,store:google", app, zone);
                }
            });

            bConfiguredSuccess = true;
        }
        requestInterstitial();
    }

    private void requestInterstitial() {
        // This returns silently while no zone id has been resolved, for example before configure
        // has run or after it returned early for lack of internet.
        if (TextUtils.isEmpty(kZoneID)) {
            return;
        }
        // The helper is its own listener, so a filled request arrives in onRequestFilled.
        AdColony.requestInterstitial(kZoneID, this);
    }

    public static AdColonyHelper getInstance() {
        if (instance == null)
            instance = new AdColonyHelper();

        return instance;
    }


    public void onResume() {
        if (controller == null) {
            return;
        }

    }

    public void onPause() {

    }

    /**
     * The callback is stored even when nothing is shown, and it receives the next onClosed. If no
     * unexpired ad is cached, the call does nothing else.
     */
    public void showVideoInterstitial(ICloseInterstitalAd iCloseInterstitalAd) {
        this.iCloseInterstitalAd = iCloseInterstitalAd;
        if (adColonyVideoAd != null && !adColonyVideoAd.isExpired()) {
            adColonyVideoAd.show();
        }
    }

    /**
     * This issues a fresh request, then shows whatever ad is already cached. The new request only
     * replaces adColonyVideoAd later, through onRequestFilled.
     */
    public void showVideoInterstitials(String appName) {
        requestInterstitial();
        AdColonyInterstitial ad = adColonyVideoAd;
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        // Each fill replaces any previously cached ad.
        adColonyVideoAd = ad;
    }

    @Override
    public void onClosed(final AdColonyInterstitial ad) {
        super.onClosed(ad);
        // The close callback runs first. The bonus is then saved as qualified on every close, the
        // closed ad is cancelled, and the next ad is requested.
        if (iCloseInterstitalAd != null) {
            iCloseInterstitalAd.onCloseInterstitialAd();
        }
        Log.d(LOG, "onAdColonyAdAttemptFinished");
        MediationAdHelper.getInstance().saveQualifiedBonus(true);
        MediationAdHelper.getInstance().checkQualifiedBunus();
        if (adColonyVideoAd != null) {
            adColonyVideoAd.cancel();

        }
        requestInterstitial();
        // The watched listener fires at most once per setOnWatchedAdsListener call, because it is
        // cleared right after it runs.
        if (onWatchedAdsListener != null) {
            onWatchedAdsListener.onWatched();
            onWatchedAdsListener = null;
        }

    }

    /**
     * Ready means a filled ad that has not expired, which is the same test showVideoInterstitial
     * applies before showing.
     */
    public boolean isInterstitialVideoReady() {
        if (adColonyVideoAd != null && !adColonyVideoAd.isExpired()) {
            return true;
        }
        return false;
    }

    public void setOnWatchedAdsListener(OnWatchedAdsListener onWatchedAdsListener) {
        this.onWatchedAdsListener = onWatchedAdsListener;
    }
}
