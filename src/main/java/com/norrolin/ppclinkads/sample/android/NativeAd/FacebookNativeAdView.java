/*
 * Gathers the views a Facebook native ad is drawn into, along with an IClickNativeFacebook
 * delegate, into one holder object. Most references are set once by the full constructor and are
 * then only read back through getters. Just the layout container and the icon MediaView have
 * setters, so they are the only fields outside code can change after construction.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;

public class FacebookNativeAdView {

    /**
     * The constructor takes no icon parameter, so this field stays null until setIcon is called,
     * even when the full constructor is used.
     */
    MediaView icon;

    LinearLayout layoutNativeAds;
    CardView cardViewNativeAds;
    NativeAdLayout nativeAdLayout;
    View layout;
    TextView tvContent;
    TextView nativeAdCallToAction;
    LinearLayout adChoicesContainer;
    MediaView imgCover;
    /**
     * A plain ImageView kept beside the MediaView cover; the holder stores both and leaves it to
     * callers which one to fill.
     */
    ImageView imgCoverNativePpc;

    TextView tvTitle;
    TextView tvQC;

    IClickNativeFacebook delegate;

    /**
     * Leaves every field null, including those without a setter, so an instance built this way can
     * only ever be given a layout container and an icon.
     */
    public FacebookNativeAdView() { ; }

    public FacebookNativeAdView(LinearLayout layoutNativeAds, NativeAdLayout nativeAdLayout,
                                View layout, TextView tvContent, TextView nativeAdCallToAction,
                                LinearLayout adChoicesContainer, MediaView imgCover, ImageView imgCoverNativePpc,
                                TextView tvTitle, TextView tvQC, IClickNativeFacebook delegate, CardView cardViewNativeAds) {
        this.layoutNativeAds = layoutNativeAds;
        this.nativeAdLayout = nativeAdLayout;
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

    public MediaView getIcon() {
        return icon;
    }

    public void setIcon(MediaView icon) {
        this.icon = icon;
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

    public NativeAdLayout getNativeAdLayout() {
        return nativeAdLayout;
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

    public MediaView getImgCover() {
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
}
