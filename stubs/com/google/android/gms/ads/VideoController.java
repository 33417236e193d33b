package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (AdMob) VideoController: the video part of a native ad (no native
// ad is ever loaded).
public abstract class VideoController {
    public abstract boolean hasVideoContent();

    public abstract float getAspectRatio();
}
