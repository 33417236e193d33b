package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (AdMob) AdListener: ad events, all ignored unless overridden.
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
