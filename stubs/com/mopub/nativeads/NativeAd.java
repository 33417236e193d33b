package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Stand-in for MoPub nativeads.NativeAd: made only by a successful native load, which never
// happens here; so it has no view to create.
public class NativeAd {
    private NativeAd() {
    }

    public View createAdView(Context context, ViewGroup parent) {
        return null;
    }

    public void renderAdView(View view) {
    }

    public void prepare(View view) {
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public void destroy() {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
