package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (AdMob) NativeExpressAdView: only named as a field type.
public class NativeExpressAdView {
}
