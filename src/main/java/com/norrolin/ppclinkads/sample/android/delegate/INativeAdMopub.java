package com.norrolin.ppclinkads.sample.android.delegate;

import com.mopub.nativeads.NativeAd;

/**
 * MoPub native ad events from NativeAdHelper.
 */
public interface INativeAdMopub {
    void onLoadedMopubNativeAd(NativeAd nativeAd);
    void onLoadFailMopubNativeAd();
    void onClickMopubNativeAd();
}
