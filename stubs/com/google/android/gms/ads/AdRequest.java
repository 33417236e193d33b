package com.google.android.gms.ads;

import android.os.Bundle;

// Stand-in for Google Mobile Ads (AdMob) AdRequest: built and passed to loads, which fill nothing.
public class AdRequest {
    /** Error code reported by every load of the stand-ins: no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
