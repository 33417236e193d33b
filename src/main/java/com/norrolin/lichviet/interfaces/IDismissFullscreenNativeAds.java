/*
 * Two no-argument dismissal callbacks, one of them for the main activity.
 */
package com.norrolin.lichviet.interfaces;

public interface IDismissFullscreenNativeAds {
    void onDismissFullscreenNativeAds();

    void onDismissFullscreenNativeAdsFromMainActivity();
}
