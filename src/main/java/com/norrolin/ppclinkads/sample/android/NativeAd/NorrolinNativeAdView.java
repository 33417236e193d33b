/*
 * Holds the views that together render one native ad card, for Facebook content through a
 * MediaView and for the app's own content through a plain ImageView, along with a click delegate.
 * One constructor binds the card to a Notification, the other to a LinearLayout container and a
 * CardView. Each constructor leaves the other's extra fields null. Every field except notification
 * and delegate is fixed once it is constructed.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.MediaView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.vdframework_android.notification.Notification;

/**
 * Fields are package-private, so classes in this package can read them without going through the
 * getters.
 */
public class NorrolinNativeAdView {
    View layout;
    TextView tvContent;
    TextView nativeAdCallToAction;
    com.facebook.ads.MediaView imgCover;
    LinearLayout adChoicesContainer;
    ImageView imgCoverNativePpc;
    TextView tvTitle;
    TextView tvQC;
    Notification notification;
    LinearLayout layoutNativeAds;
    IClickNativeFacebook delegate;
    CardView cardViewNativeAds;

    /**
     * Used for notification-based cards; layoutNativeAds and cardViewNativeAds stay null, so their
     * getters return null for objects built this way.
     */
    public NorrolinNativeAdView(Notification notification, View layout, TextView tvContent, TextView nativeAdCallToAction,LinearLayout adChoicesContainer,
                               com.facebook.ads.MediaView imgCover, ImageView imgCoverNativePpc, TextView tvTitle, TextView tvQC, IClickNativeFacebook delegate) {
        this.notification = notification;
        this.layout = layout;
        this.tvContent = tvContent;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.imgCover = imgCover;
        this.imgCoverNativePpc = imgCoverNativePpc;
        this.tvTitle = tvTitle;
        this.tvQC = tvQC;
        this.delegate = delegate;
    }

    /**
     * Used for cards embedded in a screen layout; notification stays null until setNotification is
     * called.
     */
    public NorrolinNativeAdView(LinearLayout layoutNativeAds, View layout, TextView tvContent, TextView nativeAdCallToAction,LinearLayout adChoicesContainer,
                               com.facebook.ads.MediaView imgCover, ImageView imgCoverNativePpc, TextView tvTitle, TextView tvQC, IClickNativeFacebook delegate, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.layout = layout;
        this.tvContent = tvContent;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.imgCover = imgCover;
        this.imgCoverNativePpc = imgCoverNativePpc;
        this.tvTitle = tvTitle;
        this.tvQC = tvQC;
        this.delegate = delegate;
        this.cardViewNativeAds = cardViewNativeAds;
    }

    /**
     * Returns null when the Notification constructor built this object.
     */
    public CardView getCardViewNativeAds() {
        return cardViewNativeAds;
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public Notification getNotification() {
        return notification;
    }

    public View getLayout() {
        return layout;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getNativeAdCallToAction() {
        return nativeAdCallToAction;
    }

    public LinearLayout getAdChoicesContainer() {
        return adChoicesContainer;
    }

    public com.facebook.ads.MediaView getImgCover() {
        return imgCover;
    }

    public ImageView getImgCoverNativePpc() {
        return imgCoverNativePpc;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvQC() {
        return tvQC;
    }

    public IClickNativeFacebook getDelegate() {
        return delegate;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    /**
     * Lets callers swap the click handler after construction, which both constructors otherwise
     * fix.
     */
    public void setDelegate(IClickNativeFacebook delegate) {
        this.delegate = delegate;
    }
}
