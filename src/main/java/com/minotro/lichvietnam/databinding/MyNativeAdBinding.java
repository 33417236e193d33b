/*
 * Binding for the my_native_ad layout, whose root is a NativeAdView holding eleven named child
 * views such as headline, advertiser, media, cover image and several text fields. Both inflate
 * overloads inflate detached, attach by hand if asked, then call bind. bind resolves every child
 * by ID and builds the binding only when all of them are present; otherwise it throws with the
 * resource name of the first absent view. The public final fields then give callers direct access
 * to each child without further lookups.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norrolin.ppclinkads.sample.android.utils.RoundedRectImageView;
import com.minotro.lichvietnam.R;

public final class MyNativeAdBinding implements ViewBinding {
  /**
   * Kept private and exposed as NativeAdView through getRoot, so callers get the ad container type
   * without casting.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAdchoices;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView appinstallMedia;

  @NonNull
  public final RelativeLayout idBgrAds;

  @NonNull
  public final RoundedRectImageView imgCover;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSponsored;

  @NonNull
  public final TextView tvTitle;

  private MyNativeAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAdchoices,
      @NonNull TextView adAdvertiser, @NonNull TextView adHeadline, @NonNull MediaView appinstallMedia,
      @NonNull RelativeLayout idBgrAds, @NonNull RoundedRectImageView imgCover,
      @NonNull RelativeLayout rlInfo, @NonNull TextView tvDescription, @NonNull TextView tvShare,
      @NonNull TextView tvSponsored, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adAdchoices = adAdchoices;
    this.adAdvertiser = adAdvertiser;
    this.adHeadline = adHeadline;
    this.appinstallMedia = appinstallMedia;
    this.idBgrAds = idBgrAds;
    this.imgCover = imgCover;
    this.rlInfo = rlInfo;
    this.tvDescription = tvDescription;
    this.tvShare = tvShare;
    this.tvSponsored = tvSponsored;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the view is added through
    // addView after inflation.
    View root = inflater.inflate(R.layout.my_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNativeAdBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below only when a view is missing.
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the ID that failed;
      // if ad_adchoices and ad_advertiser are found but ad_headline is not, id equals
      // R.id.ad_headline when the throw runs.
      id = R.id.ad_adchoices;
      ImageView adAdchoices = ViewBindings.findChildViewById(rootView, id);
      if (adAdchoices == null) {
        break missingId;
      }

      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.appinstall_media;
      // The MediaView is looked up with the same generic helper, so the found view is returned at
      // the variable's declared type.
      MediaView appinstallMedia = ViewBindings.findChildViewById(rootView, id);
      if (appinstallMedia == null) {
        break missingId;
      }

      id = R.id.id_bgr_ads;
      RelativeLayout idBgrAds = ViewBindings.findChildViewById(rootView, id);
      if (idBgrAds == null) {
        break missingId;
      }

      id = R.id.img_cover;
      // This child must be a RoundedRectImageView in the layout; a view of an unrelated type under
      // this ID breaks the implicit cast.
      RoundedRectImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sponsored;
      TextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root itself must be a NativeAdView or
      // this cast throws ClassCastException.
      return new MyNativeAdBinding((NativeAdView) rootView, adAdchoices, adAdvertiser, adHeadline,
          appinstallMedia, idBgrAds, imgCover, rlInfo, tvDescription, tvShare, tvSponsored,
          tvTitle);
    }
    // getResourceName turns the failing numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
