/*
 * Holds typed references to the views of the fragment_list_famous_birhmthy layout: a search
 * button, an expandable list, two banner RelativeLayouts, a line view, a back image and a status
 * bar view, under a RelativeLayout root. inflate always inflates the layout unattached, optionally
 * adds it to the parent, and then calls bind. bind resolves the seven ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class FragmentListFamousBirhmthyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ExpandableListView exlFamousPeople;

  @NonNull
  public final RelativeLayout idBgrBannerFamousBiorhythm;

  @NonNull
  public final RelativeLayout idLayoutBannerFamousBiorhythm;

  /**
   * Declared as a plain View, so any view type carrying this id in the layout binds here;
   * statusBar works the same way.
   */
  @NonNull
  public final View idLineTopBanner;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final View statusBar;

  /**
   * Private: bind is its only caller, and it passes the seven children in declaration order.
   */
  private FragmentListFamousBirhmthyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnSearch, @NonNull ExpandableListView exlFamousPeople,
      @NonNull RelativeLayout idBgrBannerFamousBiorhythm,
      @NonNull RelativeLayout idLayoutBannerFamousBiorhythm, @NonNull View idLineTopBanner,
      @NonNull AppCompatImageView imgBack, @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.exlFamousPeople = exlFamousPeople;
    this.idBgrBannerFamousBiorhythm = idBgrBannerFamousBiorhythm;
    this.idLayoutBannerFamousBiorhythm = idLayoutBannerFamousBiorhythm;
    this.idLineTopBanner = idLineTopBanner;
    this.imgBack = imgBack;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListFamousBirhmthyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFamousBirhmthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_famous_birhmthy, parent, false);
    // parent must be non-null when attachToParent is true; addView runs before bind, so a failed
    // bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFamousBirhmthyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break skips the return and falls through with id holding the id that was not found.
    missingId: {
      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.exlFamousPeople;
      ExpandableListView exlFamousPeople = ViewBindings.findChildViewById(rootView, id);
      if (exlFamousPeople == null) {
        break missingId;
      }

      // Layout ids written with underscores, such as id_bgr_banner_famous_biorhythm, become the
      // camelCase field names.
      id = R.id.id_bgr_banner_famous_biorhythm;
      RelativeLayout idBgrBannerFamousBiorhythm = ViewBindings.findChildViewById(rootView, id);
      if (idBgrBannerFamousBiorhythm == null) {
        break missingId;
      }

      id = R.id.id_layout_banner_famous_biorhythm;
      RelativeLayout idLayoutBannerFamousBiorhythm = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutBannerFamousBiorhythm == null) {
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

      // The root is cast only after all seven lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentListFamousBirhmthyBinding((RelativeLayout) rootView, btnSearch,
          exlFamousPeople, idBgrBannerFamousBiorhythm, idLayoutBannerFamousBiorhythm,
          idLineTopBanner, imgBack, statusBar);
    }
    // Converts the failing int id to its resource name for the message; an unknown id makes this
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
