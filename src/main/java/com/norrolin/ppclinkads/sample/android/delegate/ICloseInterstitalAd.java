package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Outcome of a request to show a full-screen ad: shown and then closed, refused by the rules
 * (premium, ad-free time, offline...), or no network had an ad ready.
 */
public interface ICloseInterstitalAd {
    void onCloseInterstitialAd();
    void onNotShowInterstitialAd();
    void onNoAdsToShowInterstitialAd();
}
