/*
 * Binds the dialog_help_biorhmthy layout to seven typed child references plus its root. inflate
 * creates the root from the layout and optionally adds it to a parent, then defers to bind. bind
 * looks up each child by id in a fixed order, casts the root to RelativeLayout and hands
 * everything to the private constructor. A child missing from the hierarchy aborts binding with an
 * exception naming the first id not found, so no instance with an unset field can exist.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogHelpBiorhmthyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idBgrBannerMeaning;

  @NonNull
  public final RelativeLayout idLayoutBannerMeaning;

  @NonNull
  public final View idLineTopBanner;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final FrameLayout viewpagerLayout;

  /**
   * Private, so instances come only from bind after every child has been found non-null.
   */
  private DialogHelpBiorhmthyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idBgrBannerMeaning, @NonNull RelativeLayout idLayoutBannerMeaning,
      @NonNull View idLineTopBanner, @NonNull AppCompatImageView imgBack, @NonNull View statusBar,
      @NonNull RelativeLayout toolbar, @NonNull FrameLayout viewpagerLayout) {
    this.rootView = rootView;
    this.idBgrBannerMeaning = idBgrBannerMeaning;
    this.idLayoutBannerMeaning = idLayoutBannerMeaning;
    this.idLineTopBanner = idLineTopBanner;
    this.imgBack = imgBack;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.viewpagerLayout = viewpagerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpBiorhmthyBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for the three-argument form with no parent. The root is neither attached
    // nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBiorhmthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; passing false keeps inflate returning
    // the layout's own root. Adding it afterwards when asked gives the same attached result.
    View root = inflater.inflate(R.layout.dialog_help_biorhmthy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBiorhmthyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id still names the failed
    // lookup. Later lookups are skipped, so only the first missing child is reported.
    missingId: {
      id = R.id.id_bgr_banner_meaning;
      RelativeLayout idBgrBannerMeaning = ViewBindings.findChildViewById(rootView, id);
      if (idBgrBannerMeaning == null) {
        break missingId;
      }

      id = R.id.id_layout_banner_meaning;
      RelativeLayout idLayoutBannerMeaning = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutBannerMeaning == null) {
        break missingId;
      }

      id = R.id.id_line_top_banner;
      View idLineTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (idLineTopBanner == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_layout;
      FrameLayout viewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLayout == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new DialogHelpBiorhmthyBinding((RelativeLayout) rootView, idBgrBannerMeaning,
          idLayoutBannerMeaning, idLineTopBanner, imgBack, statusBar, toolbar, viewpagerLayout);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows, for example, a name ending in id/toolbar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
