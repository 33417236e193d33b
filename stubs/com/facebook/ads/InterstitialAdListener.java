package com.facebook.ads;

// Stand-in for Meta Audience Network InterstitialAdListener.
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
