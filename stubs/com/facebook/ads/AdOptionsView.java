package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

// Stand-in for Meta Audience Network AdOptionsView: the (empty) AdChoices button of a native ad.
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
