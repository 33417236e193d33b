package com.mopub.nativeads;

// Stand-in for MoPub MoPubStaticNativeAdRenderer: draws native ads with a ViewBinder (no ad is
// ever loaded).
public class MoPubStaticNativeAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
