package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * AdMob native ad events from NativeAdHelper.
 */
public interface INativeAdvanceAdmobAd {
    void onNativeAdvanceAdmobLoaded();
    void onNativeAdvanceAdmobFail();
    void onClickNativeAdvanceAdmob();
}
