/*
 * Binds the theme picker layout: a FrameLayout root holding a done image, a horizontal scroll
 * view, a top image, and four FrameLayouts, each named alongside an ImageView with a Tick suffix.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up the eleven
 * required children in a fixed order and throws, naming the first absent id, before any binding
 * object exists. A returned binding therefore has every field set.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class PikachuChooseThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chooseThemeBtnDone;

  /**
   * Each of the four FrameLayout fields has a matching Tick ImageView. bind requires both halves
   * of every pair and fails if either half is absent.
   */
  @NonNull
  public final FrameLayout chooseThemeDongvat1;

  @NonNull
  public final ImageView chooseThemeDongvat1Tick;

  @NonNull
  public final FrameLayout chooseThemeDongvat2;

  @NonNull
  public final ImageView chooseThemeDongvat2Tick;

  @NonNull
  public final FrameLayout chooseThemeHalloween;

  @NonNull
  public final ImageView chooseThemeHalloweenTick;

  @NonNull
  public final FrameLayout chooseThemeHoaqua;

  @NonNull
  public final ImageView chooseThemeHoaquaTick;

  @NonNull
  public final ImageView imgTopLeaf;

  /**
   * Typed as HorizontalScrollView, so the view with id scrollViewTheme must be that class or a
   * subclass for the assignment in bind to pass its cast.
   */
  @NonNull
  public final HorizontalScrollView scrollViewTheme;

  /**
   * Private, so instances come only from bind once all eleven lookups have returned non-null
   * views.
   */
  private PikachuChooseThemeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chooseThemeBtnDone, @NonNull FrameLayout chooseThemeDongvat1,
      @NonNull ImageView chooseThemeDongvat1Tick, @NonNull FrameLayout chooseThemeDongvat2,
      @NonNull ImageView chooseThemeDongvat2Tick, @NonNull FrameLayout chooseThemeHalloween,
      @NonNull ImageView chooseThemeHalloweenTick, @NonNull FrameLayout chooseThemeHoaqua,
      @NonNull ImageView chooseThemeHoaquaTick, @NonNull ImageView imgTopLeaf,
      @NonNull HorizontalScrollView scrollViewTheme) {
    this.rootView = rootView;
    this.chooseThemeBtnDone = chooseThemeBtnDone;
    this.chooseThemeDongvat1 = chooseThemeDongvat1;
    this.chooseThemeDongvat1Tick = chooseThemeDongvat1Tick;
    this.chooseThemeDongvat2 = chooseThemeDongvat2;
    this.chooseThemeDongvat2Tick = chooseThemeDongvat2Tick;
    this.chooseThemeHalloween = chooseThemeHalloween;
    this.chooseThemeHalloweenTick = chooseThemeHalloweenTick;
    this.chooseThemeHoaqua = chooseThemeHoaqua;
    this.chooseThemeHoaquaTick = chooseThemeHoaquaTick;
    this.imgTopLeaf = imgTopLeaf;
    this.scrollViewTheme = scrollViewTheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuChooseThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuChooseThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching can be done explicitly below; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pikachu_choose_theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the RelativeLayout-rooted bindings, this root must be a FrameLayout. The cast that
   * checks this runs only after all lookups succeed.
   */
  @NonNull
  public static PikachuChooseThemeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.choose_theme_btnDone;
      ImageView chooseThemeBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeBtnDone == null) {
        break missingId;
      }

      // Each FrameLayout is looked up just before its Tick image, so when both are gone the
      // FrameLayout's id is the one reported.
      id = R.id.choose_theme_dongvat_1;
      FrameLayout chooseThemeDongvat1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeDongvat1 == null) {
        break missingId;
      }

      id = R.id.choose_theme_dongvat_1_tick;
      ImageView chooseThemeDongvat1Tick = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeDongvat1Tick == null) {
        break missingId;
      }

      id = R.id.choose_theme_dongvat_2;
      FrameLayout chooseThemeDongvat2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeDongvat2 == null) {
        break missingId;
      }

      id = R.id.choose_theme_dongvat_2_tick;
      ImageView chooseThemeDongvat2Tick = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeDongvat2Tick == null) {
        break missingId;
      }

      id = R.id.choose_theme_halloween;
      FrameLayout chooseThemeHalloween = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeHalloween == null) {
        break missingId;
      }

      id = R.id.choose_theme_halloween_tick;
      ImageView chooseThemeHalloweenTick = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeHalloweenTick == null) {
        break missingId;
      }

      id = R.id.choose_theme_hoaqua;
      FrameLayout chooseThemeHoaqua = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeHoaqua == null) {
        break missingId;
      }

      id = R.id.choose_theme_hoaqua_tick;
      ImageView chooseThemeHoaquaTick = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeHoaquaTick == null) {
        break missingId;
      }

      // R.id constants are shared across the app, and the game over layout also uses img_top_leaf.
      // The lookup searches only under this root, so it returns this layout's view.
      id = R.id.img_top_leaf;
      ImageView imgTopLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imgTopLeaf == null) {
        break missingId;
      }

      id = R.id.scrollViewTheme;
      HorizontalScrollView scrollViewTheme = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewTheme == null) {
        break missingId;
      }

      // Casting the same rootView again for the constructor means getRoot returns exactly the view
      // passed to bind.
      return new PikachuChooseThemeLayoutBinding((FrameLayout) rootView, chooseThemeBtnDone,
          chooseThemeDongvat1, chooseThemeDongvat1Tick, chooseThemeDongvat2, chooseThemeDongvat2Tick,
          chooseThemeHalloween, chooseThemeHalloweenTick, chooseThemeHoaqua, chooseThemeHoaquaTick,
          imgTopLeaf, scrollViewTheme);
    }
    // id is left at the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
