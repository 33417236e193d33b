package com.adcolony.sdk;

// Stand-in for AdColonyInterstitialListener: events of an interstitial request.
public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onClosed(AdColonyInterstitial ad) {
    }
}
