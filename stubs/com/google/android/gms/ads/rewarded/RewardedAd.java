package com.google.android.gms.ads.rewarded;

// Stand-in for Google Mobile Ads (AdMob) RewardedAd: only named as a field type.
public class RewardedAd {
}
