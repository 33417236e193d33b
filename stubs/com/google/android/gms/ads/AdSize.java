package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for Google Mobile Ads (AdMob) AdSize: the size asked for a banner.
public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
