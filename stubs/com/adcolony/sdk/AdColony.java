package com.adcolony.sdk;

import android.app.Activity;

// Stand-in for the AdColony SDK entry point: configuring does nothing and interstitial requests
// are never filled (the listener's onRequestFilled is never called).
public class AdColony {
    public static boolean configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        return false;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return false;
    }
}
