/*
 * Binds the dialog_draw layout, rooted in a RelativeLayout, to six child views: a FrameLayout, two
 * RelativeLayout containers and three image views, one of them an AppCompatImageView. The inflate
 * overloads build the view tree and end in bind, which checks each id in order and returns a
 * holder only when all six resolve. A missing view ends the search at that id and raises a
 * NullPointerException naming it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogDrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final ImageView imgErr;

  @NonNull
  public final RelativeLayout layoutErr;

  @NonNull
  public final RelativeLayout layoutTopdialog;

  /**
   * Declared as AppCompatImageView, so in bind a view with id tvHuy of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvHuy;

  @NonNull
  public final ImageView tvTieptuc;

  private DialogDrawBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl1,
      @NonNull ImageView imgErr, @NonNull RelativeLayout layoutErr,
      @NonNull RelativeLayout layoutTopdialog, @NonNull AppCompatImageView tvHuy,
      @NonNull ImageView tvTieptuc) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.imgErr = imgErr;
    this.layoutErr = layoutErr;
    this.layoutTopdialog = layoutTopdialog;
    this.tvHuy = tvHuy;
    this.tvTieptuc = tvTieptuc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root itself rather than the parent.
    // attachToParent is then applied by addView below, so bind always receives the new root.
    View root = inflater.inflate(R.layout.dialog_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // All six lookups must pass before the holder is built; views found by earlier lookups are
    // discarded if a later one fails.
    missingId: {
      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.imgErr;
      ImageView imgErr = ViewBindings.findChildViewById(rootView, id);
      if (imgErr == null) {
        break missingId;
      }

      id = R.id.layout_err;
      RelativeLayout layoutErr = ViewBindings.findChildViewById(rootView, id);
      if (layoutErr == null) {
        break missingId;
      }

      id = R.id.layout_topdialog;
      RelativeLayout layoutTopdialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopdialog == null) {
        break missingId;
      }

      id = R.id.tvHuy;
      AppCompatImageView tvHuy = ViewBindings.findChildViewById(rootView, id);
      if (tvHuy == null) {
        break missingId;
      }

      id = R.id.tvTieptuc;
      ImageView tvTieptuc = ViewBindings.findChildViewById(rootView, id);
      if (tvTieptuc == null) {
        break missingId;
      }

      return new DialogDrawBinding((RelativeLayout) rootView, fl1, imgErr, layoutErr,
          layoutTopdialog, tvHuy, tvTieptuc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
