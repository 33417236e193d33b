package com.mopub.nativeads;

// Stand-in for MoPub MoPubNativeAdLoadedListener: ads placed into or removed from a list.
public interface MoPubNativeAdLoadedListener {
    void onAdLoaded(int position);

    void onAdRemoved(int position);
}
