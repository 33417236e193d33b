/*
 * Wraps the game menu layout's view tree in final fields so callers reach its images, buttons and
 * ad slot without repeated id lookups. Callers either use an inflate overload, which always ends
 * in bind, or pass an already inflated root straight to bind. bind resolves thirteen required
 * child views in a fixed order, stops at the first one that is absent and throws with that view's
 * resource name, and otherwise hands all of them to the private constructor. The root must be a
 * RelativeLayout, and that one object is exposed through both getRoot and the container field.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class PikachuActivityGameMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnShop;

  @NonNull
  public final Button btnTest;

  /**
   * Holds the same RelativeLayout as rootView. bind fills it by casting the root rather than by an
   * id lookup, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView gameMenuBtndanhgia;

  /**
   * Declared as a FrameLayout, unlike its ImageView neighbours. The view with this id must
   * therefore be a FrameLayout or a subclass, or the assignment in bind fails its cast.
   */
  @NonNull
  public final FrameLayout gameMenuBtndoianh;

  @NonNull
  public final ImageView gameMenuBtngamecenter;

  @NonNull
  public final ImageView gameMenuBtnmoregame;

  @NonNull
  public final ImageView gameMenuBtnplay;

  @NonNull
  public final ImageView gameMenuBtnsound;

  @NonNull
  public final ImageView gameMenuTitle;

  @NonNull
  public final ImageView imgMoreApp;

  @NonNull
  public final ImageView imgMoreHint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutAds;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling.
   */
  private PikachuActivityGameMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnShop, @NonNull Button btnTest, @NonNull RelativeLayout container,
      @NonNull ImageView gameMenuBtndanhgia, @NonNull FrameLayout gameMenuBtndoianh,
      @NonNull ImageView gameMenuBtngamecenter, @NonNull ImageView gameMenuBtnmoregame,
      @NonNull ImageView gameMenuBtnplay, @NonNull ImageView gameMenuBtnsound,
      @NonNull ImageView gameMenuTitle, @NonNull ImageView imgMoreApp,
      @NonNull ImageView imgMoreHint, @NonNull ImageView ivClose, @NonNull FrameLayout layoutAds) {
    this.rootView = rootView;
    this.btnShop = btnShop;
    this.btnTest = btnTest;
    this.container = container;
    this.gameMenuBtndanhgia = gameMenuBtndanhgia;
    this.gameMenuBtndoianh = gameMenuBtndoianh;
    this.gameMenuBtngamecenter = gameMenuBtngamecenter;
    this.gameMenuBtnmoregame = gameMenuBtnmoregame;
    this.gameMenuBtnplay = gameMenuBtnplay;
    this.gameMenuBtnsound = gameMenuBtnsound;
    this.gameMenuTitle = gameMenuTitle;
    this.imgMoreApp = imgMoreApp;
    this.imgMoreHint = imgMoreHint;
    this.ivClose = ivClose;
    this.layoutAds = layoutAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuActivityGameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static PikachuActivityGameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is requested, then adds the root by hand. Passing
    // parent still lets the inflater build layout params that suit that parent.
    View root = inflater.inflate(R.layout.pikachu_activity_game_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view can be passed, but the required ids must be found under it and it must itself be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static PikachuActivityGameMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_shop;
      // The generic result is cast to ImageView on assignment. A view of another type carrying
      // this id throws ClassCastException instead of taking the missing-view path.
      ImageView btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      // Needs no null check: the root is the container itself, so this step cannot fail through
      // absence.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.game_menu_btndanhgia;
      ImageView gameMenuBtndanhgia = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuBtndanhgia == null) {
        break missingId;
      }

      id = R.id.game_menu_btndoianh;
      FrameLayout gameMenuBtndoianh = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuBtndoianh == null) {
        break missingId;
      }

      id = R.id.game_menu_btngamecenter;
      ImageView gameMenuBtngamecenter = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuBtngamecenter == null) {
        break missingId;
      }

      id = R.id.game_menu_btnmoregame;
      ImageView gameMenuBtnmoregame = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuBtnmoregame == null) {
        break missingId;
      }

      id = R.id.game_menu_btnplay;
      ImageView gameMenuBtnplay = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuBtnplay == null) {
        break missingId;
      }

      id = R.id.game_menu_btnsound;
      ImageView gameMenuBtnsound = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuBtnsound == null) {
        break missingId;
      }

      id = R.id.game_menu_title;
      ImageView gameMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuTitle == null) {
        break missingId;
      }

      id = R.id.img_more_app;
      ImageView imgMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreApp == null) {
        break missingId;
      }

      id = R.id.img_more_hint;
      ImageView imgMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreHint == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      return new PikachuActivityGameMenuBinding((RelativeLayout) rootView, btnShop, btnTest,
          container, gameMenuBtndanhgia, gameMenuBtndoianh, gameMenuBtngamecenter,
          gameMenuBtnmoregame, gameMenuBtnplay, gameMenuBtnsound, gameMenuTitle, imgMoreApp,
          imgMoreHint, ivClose, layoutAds);
    }
    // Reached only through a break, so id still holds the first lookup that returned null. For
    // example, if img_more_app and iv_close were both absent, only img_more_app is named, because
    // it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException; the message ends
    // with the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
