package com.applovin.sdk;

import android.content.Context;

// Stand-in for AppLovinPrivacySettings: consent flags, kept for nothing as no AppLovin ad loads.
public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
