/*
 * Binds the special-days layout, whose root is a RelativeLayout, to nine typed fields: four
 * LinearLayout buttons, two banner RelativeLayouts, a plain View line and two TextViews. The two
 * inflate overloads inflate the layout, optionally add it to a parent, and hand the root to bind.
 * bind resolves every child by ID in a fixed order and builds the instance only after all nine
 * lookups succeed. Callers then use the fields directly and getRoot for the root view.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class FragmentSpecialBiorhmthyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFamous;

  @NonNull
  public final LinearLayout btnMax;

  @NonNull
  public final LinearLayout btnMeaning;

  @NonNull
  public final LinearLayout btnMin;

  @NonNull
  public final RelativeLayout idBgrBannerSpecial;

  @NonNull
  public final RelativeLayout idLayoutBannerSpecial;

  @NonNull
  public final View idLineTopBanner;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  /**
   * Private, so instances come only from bind, which passes only non-null views found in the same
   * tree.
   */
  private FragmentSpecialBiorhmthyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnFamous, @NonNull LinearLayout btnMax, @NonNull LinearLayout btnMeaning,
      @NonNull LinearLayout btnMin, @NonNull RelativeLayout idBgrBannerSpecial,
      @NonNull RelativeLayout idLayoutBannerSpecial, @NonNull View idLineTopBanner,
      @NonNull TextView tvMax, @NonNull TextView tvMin) {
    this.rootView = rootView;
    this.btnFamous = btnFamous;
    this.btnMax = btnMax;
    this.btnMeaning = btnMeaning;
    this.btnMin = btnMin;
    this.idBgrBannerSpecial = idBgrBannerSpecial;
    this.idLayoutBannerSpecial = idLayoutBannerSpecial;
    this.idLineTopBanner = idLineTopBanner;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialBiorhmthyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root has no parent-derived layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialBiorhmthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams be generated without
    // attaching; addView below does the attaching, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_special_biorhmthy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialBiorhmthyBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    // Lookups run in a fixed order, btnFamous first and tvMin last, and a failure skips the
    // remaining lookups; the order only decides which missing view is reported when several are
    // absent.
    missingId: {
      id = R.id.btnFamous;
      LinearLayout btnFamous = ViewBindings.findChildViewById(rootView, id);
      if (btnFamous == null) {
        break missingId;
      }

      id = R.id.btnMax;
      LinearLayout btnMax = ViewBindings.findChildViewById(rootView, id);
      if (btnMax == null) {
        break missingId;
      }

      id = R.id.btnMeaning;
      LinearLayout btnMeaning = ViewBindings.findChildViewById(rootView, id);
      if (btnMeaning == null) {
        break missingId;
      }

      id = R.id.btnMin;
      LinearLayout btnMin = ViewBindings.findChildViewById(rootView, id);
      if (btnMin == null) {
        break missingId;
      }

      id = R.id.id_bgr_banner_special;
      RelativeLayout idBgrBannerSpecial = ViewBindings.findChildViewById(rootView, id);
      if (idBgrBannerSpecial == null) {
        break missingId;
      }

      id = R.id.id_layout_banner_special;
      RelativeLayout idLayoutBannerSpecial = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutBannerSpecial == null) {
        break missingId;
      }

      id = R.id.id_line_top_banner;
      // Typed as plain View, so any widget with this ID satisfies the lookup.
      View idLineTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLineTopBanner == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type throws
      // ClassCastException here, after all lookups succeeded.
      return new FragmentSpecialBiorhmthyBinding((RelativeLayout) rootView, btnFamous, btnMax,
          btnMeaning, btnMin, idBgrBannerSpecial, idLayoutBannerSpecial, idLineTopBanner, tvMax,
          tvMin);
    }
    // getResourceName turns the numeric ID in id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
