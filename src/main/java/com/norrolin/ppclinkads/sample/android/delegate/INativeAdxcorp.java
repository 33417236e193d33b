/*
 * Listener for three Adxcorp native ad outcomes: loaded, failed, clicked.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

/**
 * Adxcorp native ad events.
 */
public interface INativeAdxcorp {
    void onNativeAdxcorpLoaded();
    void onNativeAdxcorpFail();
    void onClickNativeAdxcorp();
}
