package com.google.android.gms.ads.initialization;

// Stand-in for Google Mobile Ads (AdMob) InitializationStatus: the result of MobileAds.initialize.
public interface InitializationStatus {
}
