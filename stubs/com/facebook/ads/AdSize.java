package com.facebook.ads;

// Stand-in for Meta Audience Network AdSize: banner sizes.
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
