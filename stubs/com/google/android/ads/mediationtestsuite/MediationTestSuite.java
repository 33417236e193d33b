package com.google.android.ads.mediationtestsuite;

import android.content.Context;

// Stand-in for the AdMob Mediation Test Suite: there are no mediation adapters to test, so
// launching it opens nothing.
public class MediationTestSuite {
    public static void launch(Context context) {
    }
}
