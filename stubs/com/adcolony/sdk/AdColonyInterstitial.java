package com.adcolony.sdk;

// Stand-in for AdColonyInterstitial: made only by a filled request, which never happens here.
public class AdColonyInterstitial {
    private AdColonyInterstitial() {
    }

    public boolean isExpired() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public boolean cancel() {
        return false;
    }
}
