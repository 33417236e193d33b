package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Actions of the sample's menu (MainLayout), plus banner clicks from MediationAdHelper.
 */
public interface IMain {
    void onClickBannerAd();
    void onClickForceShowInterstitialAll();
    void onClickForceShowInterstitialImageOnly();
    void onClickForceShowInterstitialVideoOnly();
    void onClickShowInterstitialConstaintServer();
    void onClickNativeMopubAd();
    void onClickRemoveAds();
}
