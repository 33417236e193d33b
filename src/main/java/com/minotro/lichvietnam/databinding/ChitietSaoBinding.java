/*
 * Gives direct, typed access to the views of the chitiet_sao layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each of the twelve child views by id in a fixed order and builds the binding only when all
 * twelve are found. There are no bindable variables or observers here: the object only keeps the
 * references, and getRoot returns the view the binding was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class ChitietSaoBinding implements ViewBinding {
  /**
   * This is the view bind received. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgrTop;

  @NonNull
  public final ImageView iconCongiap;

  @NonNull
  public final RecyclerView leftStars;

  @NonNull
  public final RecyclerView rightStars;

  @NonNull
  public final TextView thanView;

  @NonNull
  public final TextView tvCongiap;

  @NonNull
  public final TextView tvSao1;

  @NonNull
  public final TextView tvTenCung;

  @NonNull
  public final TextView tvThienphu;

  @NonNull
  public final TextView tvTrangsinh;

  @NonNull
  public final TextView tvTriet;

  @NonNull
  public final TextView tvTuan;

  private ChitietSaoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgrTop,
      @NonNull ImageView iconCongiap, @NonNull RecyclerView leftStars,
      @NonNull RecyclerView rightStars, @NonNull TextView thanView, @NonNull TextView tvCongiap,
      @NonNull TextView tvSao1, @NonNull TextView tvTenCung, @NonNull TextView tvThienphu,
      @NonNull TextView tvTrangsinh, @NonNull TextView tvTriet, @NonNull TextView tvTuan) {
    this.rootView = rootView;
    this.bgrTop = bgrTop;
    this.iconCongiap = iconCongiap;
    this.leftStars = leftStars;
    this.rightStars = rightStars;
    this.thanView = thanView;
    this.tvCongiap = tvCongiap;
    this.tvSao1 = tvSao1;
    this.tvTenCung = tvTenCung;
    this.tvThienphu = tvThienphu;
    this.tvTrangsinh = tvTrangsinh;
    this.tvTriet = tvTriet;
    this.tvTuan = tvTuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChitietSaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and with attaching off, so the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChitietSaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so a given parent only supplies
    // layout parameters. The view is then added by hand below, and that step needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.chitiet_sao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ChitietSaoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the exception after it. The block ends normally only through that return.
    missingId: {
      id = R.id.bgr_top;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no view has the id.
      RelativeLayout bgrTop = ViewBindings.findChildViewById(rootView, id);
      if (bgrTop == null) {
        break missingId;
      }

      id = R.id.icon_congiap;
      ImageView iconCongiap = ViewBindings.findChildViewById(rootView, id);
      if (iconCongiap == null) {
        break missingId;
      }

      id = R.id.left_stars;
      RecyclerView leftStars = ViewBindings.findChildViewById(rootView, id);
      if (leftStars == null) {
        break missingId;
      }

      id = R.id.right_stars;
      RecyclerView rightStars = ViewBindings.findChildViewById(rootView, id);
      if (rightStars == null) {
        break missingId;
      }

      id = R.id.than_view;
      TextView thanView = ViewBindings.findChildViewById(rootView, id);
      if (thanView == null) {
        break missingId;
      }

      id = R.id.tv_congiap;
      TextView tvCongiap = ViewBindings.findChildViewById(rootView, id);
      if (tvCongiap == null) {
        break missingId;
      }

      id = R.id.tv_sao1;
      TextView tvSao1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSao1 == null) {
        break missingId;
      }

      id = R.id.tv_ten_cung;
      TextView tvTenCung = ViewBindings.findChildViewById(rootView, id);
      if (tvTenCung == null) {
        break missingId;
      }

      id = R.id.tv_thienphu;
      TextView tvThienphu = ViewBindings.findChildViewById(rootView, id);
      if (tvThienphu == null) {
        break missingId;
      }

      id = R.id.tv_trangsinh;
      TextView tvTrangsinh = ViewBindings.findChildViewById(rootView, id);
      if (tvTrangsinh == null) {
        break missingId;
      }

      id = R.id.tv_triet;
      TextView tvTriet = ViewBindings.findChildViewById(rootView, id);
      if (tvTriet == null) {
        break missingId;
      }

      id = R.id.tv_tuan;
      TextView tvTuan = ViewBindings.findChildViewById(rootView, id);
      if (tvTuan == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ChitietSaoBinding((RelativeLayout) rootView, bgrTop, iconCongiap, leftStars,
          rightStars, thanView, tvCongiap, tvSao1, tvTenCung, tvThienphu, tvTrangsinh, tvTriet,
          tvTuan);
    }
    // getResourceName returns a package:type/entry string, so a missing tv_sao1 gives a message
    // ending in :id/tv_sao1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
