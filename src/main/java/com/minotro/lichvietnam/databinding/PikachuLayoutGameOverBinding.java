/*
 * Binds the game over layout, a RelativeLayout root holding an ad container, a title image, a top
 * image, four more ImageViews and two score TextViews. The inflate overloads inflate the layout
 * and pass the root to bind. bind fills container from the root itself and looks up the other nine
 * views in order, throwing with the first absent id's name. Only when all nine are found does it
 * build the binding.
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

import com.minotro.lichvietnam.R;

public final class PikachuLayoutGameOverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout found by id. It is a different view from container, which is the root
   * itself.
   */
  @NonNull
  public final RelativeLayout adContainer;

  /**
   * Refers to the same object as rootView and getRoot. bind sets it by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView gameOverBtndanhgia;

  @NonNull
  public final ImageView gameOverBtnhome;

  @NonNull
  public final ImageView gameOverBtnplay;

  @NonNull
  public final ImageView gameOverGamecenter;

  @NonNull
  public final ImageView gameOverTitle;

  /**
   * Bound as TextViews so holders of the binding can set the scores; bind leaves their text as the
   * layout defines it.
   */
  @NonNull
  public final TextView gameOverTvbestscore;

  @NonNull
  public final TextView gameOverTvcurrentscore;

  @NonNull
  public final ImageView imgTopLeaf;

  private PikachuLayoutGameOverBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout container,
      @NonNull ImageView gameOverBtndanhgia, @NonNull ImageView gameOverBtnhome,
      @NonNull ImageView gameOverBtnplay, @NonNull ImageView gameOverGamecenter,
      @NonNull ImageView gameOverTitle, @NonNull TextView gameOverTvbestscore,
      @NonNull TextView gameOverTvcurrentscore, @NonNull ImageView imgTopLeaf) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.container = container;
    this.gameOverBtndanhgia = gameOverBtndanhgia;
    this.gameOverBtnhome = gameOverBtnhome;
    this.gameOverBtnplay = gameOverBtnplay;
    this.gameOverGamecenter = gameOverGamecenter;
    this.gameOverTitle = gameOverTitle;
    this.gameOverTvbestscore = gameOverTvbestscore;
    this.gameOverTvcurrentscore = gameOverTvcurrentscore;
    this.imgTopLeaf = imgTopLeaf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuLayoutGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuLayoutGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a true attachToParent, parent must be non-null, because it is used directly to add the
    // root.
    View root = inflater.inflate(R.layout.pikachu_layout_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root with the nine ids found under it. The first missing id in
   * lookup order is the one reported.
   */
  @NonNull
  public static PikachuLayoutGameOverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException here, before any later lookup, if the root is not a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.game_over_btndanhgia;
      ImageView gameOverBtndanhgia = ViewBindings.findChildViewById(rootView, id);
      if (gameOverBtndanhgia == null) {
        break missingId;
      }

      id = R.id.game_over_btnhome;
      ImageView gameOverBtnhome = ViewBindings.findChildViewById(rootView, id);
      if (gameOverBtnhome == null) {
        break missingId;
      }

      id = R.id.game_over_btnplay;
      ImageView gameOverBtnplay = ViewBindings.findChildViewById(rootView, id);
      if (gameOverBtnplay == null) {
        break missingId;
      }

      id = R.id.game_over_gamecenter;
      ImageView gameOverGamecenter = ViewBindings.findChildViewById(rootView, id);
      if (gameOverGamecenter == null) {
        break missingId;
      }

      id = R.id.game_over_title;
      ImageView gameOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameOverTitle == null) {
        break missingId;
      }

      // Both score views are looked up after the four image controls and the title, so a missing
      // image control is reported ahead of a missing score view.
      id = R.id.game_over_tvbestscore;
      TextView gameOverTvbestscore = ViewBindings.findChildViewById(rootView, id);
      if (gameOverTvbestscore == null) {
        break missingId;
      }

      id = R.id.game_over_tvcurrentscore;
      TextView gameOverTvcurrentscore = ViewBindings.findChildViewById(rootView, id);
      if (gameOverTvcurrentscore == null) {
        break missingId;
      }

      id = R.id.img_top_leaf;
      ImageView imgTopLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imgTopLeaf == null) {
        break missingId;
      }

      // Every argument has passed its null check, so the constructed binding holds no null field.
      return new PikachuLayoutGameOverBinding((RelativeLayout) rootView, adContainer, container,
          gameOverBtndanhgia, gameOverBtnhome, gameOverBtnplay, gameOverGamecenter, gameOverTitle,
          gameOverTvbestscore, gameOverTvcurrentscore, imgTopLeaf);
    }
    // Only a break lands here, so id identifies the lookup that failed; for example, a layout
    // lacking only game_over_title yields its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
