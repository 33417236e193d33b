/*
 * Listener for three outcomes of a Facebook native ad: loaded (with both SDK objects), failed, or
 * clicked.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

/**
 * Facebook native ad events from NativeAdHelper.
 */
public interface INativeAd {
    void onLoadedNativeAdFacebook(NativeAd nativeAd, Ad ad);
    void onLoadedFailNativeFacebook();
    void onClickFacebookNativeAd();
}
