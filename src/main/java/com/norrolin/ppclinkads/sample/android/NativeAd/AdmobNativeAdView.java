/*
 * Holds the two views a native ad slot uses, a LinearLayout container and a CardView, set together
 * in the constructor; either can be replaced through its setter, and each getter returns the
 * current reference.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public class AdmobNativeAdView {

    /**
     * Both fields are package-private, so other classes in this package can read or reassign them
     * without the accessors.
     */
    LinearLayout layoutNativeAds;
    CardView cardViewNativeAds;


    public AdmobNativeAdView(LinearLayout layoutNativeAds, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.cardViewNativeAds = cardViewNativeAds;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public void setLayoutNativeAds(LinearLayout layoutNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
    }

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }

    public void setCardViewNativeAds(CardView cardViewNativeAds) {
        this.cardViewNativeAds = cardViewNativeAds;
    }
}
