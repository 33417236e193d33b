package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

// Stand-in for Google Mobile Ads (AdMob) NativeAdOptions: options of native ad loads.
public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
