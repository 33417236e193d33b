package com.norrolin.ppclinkads.sample.android.delegate;

import android.view.View;

/**
 * What MediationAdHelper asks of the activity passed to configure: load a native ad of a
 * network, place the one it holds (the flag is the remove mode), and hear banner, network and
 * full-screen events.
 */
public interface IMediationAdHelper {
    void loadNativeAdFacebook();
    void loadNativeAdAdmob();
    void loadNativeAdxcorp();

    /** No MoPub native load of its own by default. */
    default void loadNativeAdMopub() {
    }

    void setupNativeFBAds(boolean isRemove);
    void setupNativeAdmobAds(boolean isRemove);
    void setupNativeMopubAds(boolean isRemove);
    void setupNativeAdxcorpAds(boolean isRemove);

    void onBannerAdLoaded(View view);
    void onGetBannerError();
    void onNetworkChange(boolean isConnected);

    /** A full-screen ad closed; true if the user clicked it. */
    void onCompleteClickFullAds(boolean isQualifiedBonus);
}
