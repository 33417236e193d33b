package com.facebook.ads;

import android.content.Context;

// Stand-in for Meta Audience Network AudienceNetworkAds: nothing to initialize.
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
