/*
 * Bundles the LinearLayout and CardView of a native ad slot; with no setters, both stay as the
 * constructor set them unless code in this package reassigns the package-private fields.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public class  AdxcorpNativeAdView {

    LinearLayout layoutNativeAds;
    CardView cardViewNativeAds;

    public AdxcorpNativeAdView(LinearLayout layoutNativeAds, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.cardViewNativeAds = cardViewNativeAds;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }
}
