package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads (AdMob) AdError: the error handed to a full-screen callback.
public class AdError {
}
