package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (AdMob) LoadAdError: why a load failed (here always "no fill").
public class LoadAdError extends AdError {
}
