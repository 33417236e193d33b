package com.mopub.nativeads;

// Stand-in for MoPub MoPubNativeAdPositioning: where ads go in a list (server-defined).
public class MoPubNativeAdPositioning {
    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }

    public static class MoPubServerPositioning {
        private MoPubServerPositioning() {
        }
    }
}
