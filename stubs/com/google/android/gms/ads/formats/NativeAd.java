package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

// Stand-in for Google Mobile Ads (AdMob) formats.NativeAd: base of the native ad formats (none is
// ever loaded).
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
