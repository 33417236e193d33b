package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Banner ad events, passed on from whichever network serves the banner.
 */
public interface IListenerBannerAds {
    void onAdLoaded();
    void onAdFailedToLoad();
    void onAdClicked();
}
