/*
 * Groups the three views of a native ad slot: a LinearLayout container, a generic View for the ad
 * content and a CardView. The container and the ad view can be swapped through setters, while the
 * CardView keeps the reference the constructor gave it.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

public class MopubNativeAdView {

    LinearLayout layoutNativeAds;
    /**
     * Typed as a plain View, so any inflated layout can be stored here.
     */
    View viewMopubNativeAds;
    CardView cardViewNativeAds;

    public MopubNativeAdView(LinearLayout layoutNativeAds, View viewMopubNativeAds, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.viewMopubNativeAds = viewMopubNativeAds;
        this.cardViewNativeAds = cardViewNativeAds;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public View getViewMopubNativeAds() {
        return viewMopubNativeAds;
    }

    public void setLayoutNativeAds(LinearLayout layoutNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
    }

    public void setViewMopubNativeAds(View viewMopubNativeAds) {
        this.viewMopubNativeAds = viewMopubNativeAds;
    }

    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }
}
