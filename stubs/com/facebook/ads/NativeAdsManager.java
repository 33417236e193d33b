package com.facebook.ads;

// Stand-in for Meta Audience Network NativeAdsManager: only named as a field type.
public class NativeAdsManager {
}
