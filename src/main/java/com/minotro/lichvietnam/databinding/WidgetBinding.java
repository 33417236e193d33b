/*
 * Gives typed access to the views of R.layout.widget through fifteen public final view fields:
 * fourteen are children found by id, and lvnwidget is the FrameLayout root itself. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves every child, casts the root and
 * hands them all to the private constructor, and it can also wrap a tree inflated elsewhere. A
 * required child that cannot be found makes bind throw rather than return a partly filled binding.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class WidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the same object as lvnwidget.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivChuc;

  @NonNull
  public final ImageView ivDonvi;

  @NonNull
  public final ImageView ivHD;

  @NonNull
  public final LinearLayout llAmLich;

  @NonNull
  public final LinearLayout llDuongLich;

  @NonNull
  public final LinearLayout llNgay;

  @NonNull
  public final LinearLayout llNgayAL;

  @NonNull
  public final FrameLayout lvnwidget;

  @NonNull
  public final TextView tvAL;

  @NonNull
  public final TextView tvNamAL;

  @NonNull
  public final TextView tvNgayAL;

  @NonNull
  public final TextView tvThang;

  @NonNull
  public final TextView tvThangAL;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final ImageView viewMiddleInvisible;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling this.
   */
  private WidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivChuc,
      @NonNull ImageView ivDonvi, @NonNull ImageView ivHD, @NonNull LinearLayout llAmLich,
      @NonNull LinearLayout llDuongLich, @NonNull LinearLayout llNgay,
      @NonNull LinearLayout llNgayAL, @NonNull FrameLayout lvnwidget, @NonNull TextView tvAL,
      @NonNull TextView tvNamAL, @NonNull TextView tvNgayAL, @NonNull TextView tvThang,
      @NonNull TextView tvThangAL, @NonNull TextView tvThu, @NonNull ImageView viewMiddleInvisible) {
    this.rootView = rootView;
    this.ivChuc = ivChuc;
    this.ivDonvi = ivDonvi;
    this.ivHD = ivHD;
    this.llAmLich = llAmLich;
    this.llDuongLich = llDuongLich;
    this.llNgay = llNgay;
    this.llNgayAL = llNgayAL;
    this.lvnwidget = lvnwidget;
    this.tvAL = tvAL;
    this.tvNamAL = tvNamAL;
    this.tvNgayAL = tvNgayAL;
    this.tvThang = tvThang;
    this.tvThangAL = tvThangAL;
    this.tvThu = tvThu;
    this.viewMiddleInvisible = viewMiddleInvisible;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes are not turned into layout params and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the root; a given parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.widget, parent, false);
    // A true attachToParent requires a non-null parent, as addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is set before each one, so when several views are
      // missing only the first in this order is reported.
      id = R.id.ivChuc;
      // findChildViewById searches only below rootView, never the root itself, which is why the
      // root is taken by a cast further down.
      ImageView ivChuc = ViewBindings.findChildViewById(rootView, id);
      if (ivChuc == null) {
        break missingId;
      }

      id = R.id.ivDonvi;
      ImageView ivDonvi = ViewBindings.findChildViewById(rootView, id);
      if (ivDonvi == null) {
        break missingId;
      }

      id = R.id.ivHD;
      ImageView ivHD = ViewBindings.findChildViewById(rootView, id);
      if (ivHD == null) {
        break missingId;
      }

      id = R.id.llAmLich;
      LinearLayout llAmLich = ViewBindings.findChildViewById(rootView, id);
      if (llAmLich == null) {
        break missingId;
      }

      id = R.id.llDuongLich;
      LinearLayout llDuongLich = ViewBindings.findChildViewById(rootView, id);
      if (llDuongLich == null) {
        break missingId;
      }

      id = R.id.llNgay;
      LinearLayout llNgay = ViewBindings.findChildViewById(rootView, id);
      if (llNgay == null) {
        break missingId;
      }

      id = R.id.llNgayAL;
      LinearLayout llNgayAL = ViewBindings.findChildViewById(rootView, id);
      if (llNgayAL == null) {
        break missingId;
      }

      // Cast, not looked up, because lvnwidget is the root itself; if the root is not a
      // FrameLayout, this throws ClassCastException here, after the seven lookups above have
      // passed.
      FrameLayout lvnwidget = (FrameLayout) rootView;

      id = R.id.tvAL;
      TextView tvAL = ViewBindings.findChildViewById(rootView, id);
      if (tvAL == null) {
        break missingId;
      }

      id = R.id.tvNamAL;
      TextView tvNamAL = ViewBindings.findChildViewById(rootView, id);
      if (tvNamAL == null) {
        break missingId;
      }

      id = R.id.tvNgayAL;
      TextView tvNgayAL = ViewBindings.findChildViewById(rootView, id);
      if (tvNgayAL == null) {
        break missingId;
      }

      id = R.id.tvThang;
      TextView tvThang = ViewBindings.findChildViewById(rootView, id);
      if (tvThang == null) {
        break missingId;
      }

      id = R.id.tvThangAL;
      TextView tvThangAL = ViewBindings.findChildViewById(rootView, id);
      if (tvThangAL == null) {
        break missingId;
      }

      id = R.id.tvThu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.viewMiddleInvisible;
      ImageView viewMiddleInvisible = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleInvisible == null) {
        break missingId;
      }

      // The same root is cast again for the private field, so getRoot() and lvnwidget hold one
      // FrameLayout.
      return new WidgetBinding((FrameLayout) rootView, ivChuc, ivDonvi, ivHD, llAmLich, llDuongLich,
          llNgay, llNgayAL, lvnwidget, tvAL, tvNamAL, tvNgayAL, tvThang, tvThangAL, tvThu,
          viewMiddleInvisible);
    }
    // Reached only through a break, with id still set to the failed lookup: if ivHD is missing,
    // getResourceName gives its name in package:id/ivHD form and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
