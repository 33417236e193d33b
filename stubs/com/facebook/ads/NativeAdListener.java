package com.facebook.ads;

// Stand-in for Meta Audience Network NativeAdListener.
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
