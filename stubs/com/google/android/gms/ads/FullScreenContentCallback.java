package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (AdMob) FullScreenContentCallback: events of a shown full-screen ad.
public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
