/*
 * View binding for view_compass, a RelativeLayout root with top, middle and bottom sections. It
 * also holds several action images, a CorrectionView, two orientation text views, a tab layout, a
 * view pager and a status bar view. The inflate overloads inflate the layout without attaching,
 * add it to the parent when asked, and then call bind. bind finds all fifteen children by id in a
 * fixed order, casting each to its field type. It builds the binding only after every lookup
 * succeeds, and the first id not found is named in a NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.view.CorrectionView;
import com.minotro.lichvietnam.R;

public final class ViewCompassBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final CorrectionView imgPonitUpdate;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final ImageView imgScreenshot;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgZoom;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutMiddle;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvUpdateOrientation;

  @NonNull
  public final ViewPager viewpagerCompass;

  /**
   * Private, and bind is its only caller, so each argument comes from a successful lookup and no
   * field is null.
   */
  private ViewCompassBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgBack,
      @NonNull ImageView imgLock, @NonNull CorrectionView imgPonitUpdate,
      @NonNull ImageView imgQuestion, @NonNull ImageView imgScreenshot, @NonNull ImageView imgSetting,
      @NonNull ImageView imgZoom, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout layoutMiddle, @NonNull RelativeLayout layoutTop,
      @NonNull View statusBar, @NonNull TabLayout tabLayout, @NonNull TextView tvOrientation,
      @NonNull TextView tvUpdateOrientation, @NonNull ViewPager viewpagerCompass) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgLock = imgLock;
    this.imgPonitUpdate = imgPonitUpdate;
    this.imgQuestion = imgQuestion;
    this.imgScreenshot = imgScreenshot;
    this.imgSetting = imgSetting;
    this.imgZoom = imgZoom;
    this.layoutBottom = layoutBottom;
    this.layoutMiddle = layoutMiddle;
    this.layoutTop = layoutTop;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.tvOrientation = tvOrientation;
    this.tvUpdateOrientation = tvUpdateOrientation;
    this.viewpagerCompass = viewpagerCompass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into layout parameters
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is left to the addView below. That call
    // throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought. For
    // example, if imgSetting is absent, the six views already found are dropped and id is
    // R.id.imgSetting. The message names that id, and the lookups after it are never tried.
    missingId: {
      id = R.id.imgBack;
      // ViewBindings.findChildViewById searches only the children of rootView and their
      // descendants, so the root's own id never matches. It returns null when nothing matches or
      // when rootView is not a ViewGroup.
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgPonitUpdate;
      // The cast to the custom CorrectionView type throws a ClassCastException if the layout puts
      // a different view class under this id.
      CorrectionView imgPonitUpdate = (CorrectionView) ViewBindings.findChildViewById(rootView, id);
      if (imgPonitUpdate == null) {
        break missingId;
      }

      id = R.id.imgQuestion;
      ImageView imgQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.imgScreenshot;
      ImageView imgScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgScreenshot == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgZoom;
      ImageView imgZoom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgZoom == null) {
        break missingId;
      }

      // Some ids are snake_case (layout_bottom, status_bar, tab_layout) while others are
      // camelCase. The Java fields are camelCase either way, so search the layout by the id, not
      // the field name.
      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutMiddle;
      RelativeLayout layoutMiddle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // No cast is needed, because the field is a plain View and any view type under this id is
      // accepted.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvOrientation;
      TextView tvOrientation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tvUpdateOrientation;
      TextView tvUpdateOrientation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateOrientation == null) {
        break missingId;
      }

      id = R.id.viewpagerCompass;
      ViewPager viewpagerCompass = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCompass == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The root is cast to RelativeLayout
      // and fails with a ClassCastException if the layout root is another type.
      return new ViewCompassBinding((RelativeLayout) rootView, imgBack, imgLock, imgPonitUpdate,
          imgQuestion, imgScreenshot, imgSetting, imgZoom, layoutBottom, layoutMiddle, layoutTop,
          statusBar, tabLayout, tvOrientation, tvUpdateOrientation, viewpagerCompass);
    }
    // Runs only after a break. getResourceName gives the full name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
