/*
 * Binds the pikachu_layout_pikachu_new layout to 21 typed fields, including the app's own
 * LayoutLevel and DrawPath views. The inflate forms create the tree and call bind. bind checks 20
 * child ids one after another inside a labeled block, breaking out at the first one missing. The
 * root itself is taken as mainLayout rather than searched for. Only when every lookup succeeds
 * does bind call the private constructor, so each field of a built binding is non-null and fixed
 * for its lifetime.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrolin.lichviet.game.pikachu.DrawPath;
import com.norrolin.lichviet.game.pikachu.LayoutLevel;
import com.minotro.lichvietnam.R;

public final class PikachuLayoutPikachuNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbLife1;

  @NonNull
  public final CheckBox cbLife2;

  @NonNull
  public final CheckBox cbLife3;

  @NonNull
  public final ImageView ivPlayVideoBoom;

  @NonNull
  public final ImageView ivPlayVideoHint;

  /**
   * findChildViewById is generic, so the view found at layout_level is cast to LayoutLevel when
   * assigned in bind. The same holds for DrawPath at view_draw_path; a view of another class at
   * either id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LayoutLevel layoutLevel;

  @NonNull
  public final LinearLayout layoutMenuLeft;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final FrameLayout layoutScore;

  /**
   * This field is never looked up by id: bind assigns the root view itself, so mainLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView pikachuBtnBoom;

  @NonNull
  public final TextView pikachuBtnBoomNumber;

  @NonNull
  public final FrameLayout pikachuBtnChangeScreen;

  @NonNull
  public final FrameLayout pikachuBtnHint;

  @NonNull
  public final TextView pikachuBtnHintNumber;

  @NonNull
  public final ImageView pikachuBtnSound;

  @NonNull
  public final RelativeLayout pikachuMapview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScorePlus;

  @NonNull
  public final DrawPath viewDrawPath;

  /**
   * Private, so bind is the only way to build a binding. The call in bind passes all 22 views
   * positionally, so any change to this parameter list must keep the same order there.
   */
  private PikachuLayoutPikachuNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbLife1, @NonNull CheckBox cbLife2, @NonNull CheckBox cbLife3,
      @NonNull ImageView ivPlayVideoBoom, @NonNull ImageView ivPlayVideoHint,
      @NonNull LayoutLevel layoutLevel, @NonNull LinearLayout layoutMenuLeft,
      @NonNull FrameLayout layoutProgress, @NonNull FrameLayout layoutScore,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView pikachuBtnBoom,
      @NonNull TextView pikachuBtnBoomNumber, @NonNull FrameLayout pikachuBtnChangeScreen,
      @NonNull FrameLayout pikachuBtnHint, @NonNull TextView pikachuBtnHintNumber,
      @NonNull ImageView pikachuBtnSound, @NonNull RelativeLayout pikachuMapview,
      @NonNull ProgressBar progressBar, @NonNull TextView tvScore, @NonNull TextView tvScorePlus,
      @NonNull DrawPath viewDrawPath) {
    this.rootView = rootView;
    this.cbLife1 = cbLife1;
    this.cbLife2 = cbLife2;
    this.cbLife3 = cbLife3;
    this.ivPlayVideoBoom = ivPlayVideoBoom;
    this.ivPlayVideoHint = ivPlayVideoHint;
    this.layoutLevel = layoutLevel;
    this.layoutMenuLeft = layoutMenuLeft;
    this.layoutProgress = layoutProgress;
    this.layoutScore = layoutScore;
    this.mainLayout = mainLayout;
    this.pikachuBtnBoom = pikachuBtnBoom;
    this.pikachuBtnBoomNumber = pikachuBtnBoomNumber;
    this.pikachuBtnChangeScreen = pikachuBtnChangeScreen;
    this.pikachuBtnHint = pikachuBtnHint;
    this.pikachuBtnHintNumber = pikachuBtnHintNumber;
    this.pikachuBtnSound = pikachuBtnSound;
    this.pikachuMapview = pikachuMapview;
    this.progressBar = progressBar;
    this.tvScore = tvScore;
    this.tvScorePlus = tvScorePlus;
    this.viewDrawPath = viewDrawPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuLayoutPikachuNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuLayoutPikachuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below. A true
    // attachToParent with a null parent throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.pikachu_layout_pikachu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PikachuLayoutPikachuNewBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id in id before searching, so a break leaves id on the first view not
    // found. For example, if cbLife1 and cbLife2 exist but cbLife3 does not, the exception names
    // cbLife3. None of the 17 later ids are checked.
    missingId: {
      id = R.id.cbLife1;
      CheckBox cbLife1 = ViewBindings.findChildViewById(rootView, id);
      if (cbLife1 == null) {
        break missingId;
      }

      id = R.id.cbLife2;
      CheckBox cbLife2 = ViewBindings.findChildViewById(rootView, id);
      if (cbLife2 == null) {
        break missingId;
      }

      id = R.id.cbLife3;
      CheckBox cbLife3 = ViewBindings.findChildViewById(rootView, id);
      if (cbLife3 == null) {
        break missingId;
      }

      id = R.id.ivPlayVideoBoom;
      ImageView ivPlayVideoBoom = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideoBoom == null) {
        break missingId;
      }

      id = R.id.ivPlayVideoHint;
      ImageView ivPlayVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideoHint == null) {
        break missingId;
      }

      // Field names do not always spell the id the same way: layout_level binds layoutLevel and
      // pikachu_btnBoom binds pikachuBtnBoom. Renaming an id in the layout changes the generated
      // R.id constant used here.
      id = R.id.layout_level;
      LayoutLevel layoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevel == null) {
        break missingId;
      }

      id = R.id.layoutMenuLeft;
      LinearLayout layoutMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuLeft == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutScore;
      FrameLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutScore == null) {
        break missingId;
      }

      // The root cast sits partway through the lookups, after layoutScore is found and before
      // pikachu_btnBoom is searched for. A root that is not a RelativeLayout throws
      // ClassCastException at this point, and the remaining ids are never checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.pikachu_btnBoom;
      ImageView pikachuBtnBoom = ViewBindings.findChildViewById(rootView, id);
      if (pikachuBtnBoom == null) {
        break missingId;
      }

      id = R.id.pikachu_btn_boom_number;
      TextView pikachuBtnBoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (pikachuBtnBoomNumber == null) {
        break missingId;
      }

      id = R.id.pikachu_btn_change_screen;
      FrameLayout pikachuBtnChangeScreen = ViewBindings.findChildViewById(rootView, id);
      if (pikachuBtnChangeScreen == null) {
        break missingId;
      }

      id = R.id.pikachu_btn_hint;
      FrameLayout pikachuBtnHint = ViewBindings.findChildViewById(rootView, id);
      if (pikachuBtnHint == null) {
        break missingId;
      }

      id = R.id.pikachu_btn_hint_number;
      TextView pikachuBtnHintNumber = ViewBindings.findChildViewById(rootView, id);
      if (pikachuBtnHintNumber == null) {
        break missingId;
      }

      id = R.id.pikachu_btn_sound;
      ImageView pikachuBtnSound = ViewBindings.findChildViewById(rootView, id);
      if (pikachuBtnSound == null) {
        break missingId;
      }

      id = R.id.pikachu_mapview;
      RelativeLayout pikachuMapview = ViewBindings.findChildViewById(rootView, id);
      if (pikachuMapview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvScorePlus;
      TextView tvScorePlus = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePlus == null) {
        break missingId;
      }

      id = R.id.view_draw_path;
      DrawPath viewDrawPath = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawPath == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeed. rootView is cast again and passed as the root,
      // while the same object also goes in as mainLayout.
      return new PikachuLayoutPikachuNewBinding((RelativeLayout) rootView, cbLife1, cbLife2, cbLife3,
          ivPlayVideoBoom, ivPlayVideoHint, layoutLevel, layoutMenuLeft, layoutProgress, layoutScore,
          mainLayout, pikachuBtnBoom, pikachuBtnBoomNumber, pikachuBtnChangeScreen, pikachuBtnHint,
          pikachuBtnHintNumber, pikachuBtnSound, pikachuMapview, progressBar, tvScore, tvScorePlus,
          viewDrawPath);
    }
    // The message reads like "Missing required view with ID:
    // com.minotro.lichvietnam:id/view_draw_path". getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
