package com.facebook.ads;

// Stand-in for Meta Audience Network NativeAdBase: base of native ads, with their image and
// rating types.
public abstract class NativeAdBase implements Ad {
    public static class Image {
    }

    public static class Rating {
    }
}
