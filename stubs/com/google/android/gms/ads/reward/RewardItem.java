package com.google.android.gms.ads.reward;

// Stand-in for Google Mobile Ads (AdMob) RewardItem: the reward of a watched video.
public interface RewardItem {
}
