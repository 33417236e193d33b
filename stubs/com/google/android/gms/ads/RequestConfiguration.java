package com.google.android.gms.ads;

import java.util.List;

// Stand-in for Google Mobile Ads (AdMob) RequestConfiguration: test device ids, kept for nothing.
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
