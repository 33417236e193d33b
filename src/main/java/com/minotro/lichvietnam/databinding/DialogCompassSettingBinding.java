/*
 * Binds the views of the dialog_compass_setting layout, whose root is a LinearLayout, into one
 * object with a typed final field per view. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up seven
 * views by id in a fixed order and builds the binding only when every one is found; otherwise it
 * throws, naming the first missing id.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

/**
 * The constructor is private, so instances come only from bind, and every field holds a view that
 * bind has already found.
 */
public final class DialogCompassSettingBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backCauHinh;

  @NonNull
  public final ImageView imgHongtam;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPonitUpdate;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SwitchCompat switchDieuHuong;

  @NonNull
  public final TextView tvHieuChinh;

  private DialogCompassSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backCauHinh, @NonNull ImageView imgHongtam,
      @NonNull ImageView imgNext, @NonNull ImageView imgPonitUpdate, @NonNull View statusBar,
      @NonNull SwitchCompat switchDieuHuong, @NonNull TextView tvHieuChinh) {
    this.rootView = rootView;
    this.backCauHinh = backCauHinh;
    this.imgHongtam = imgHongtam;
    this.imgNext = imgNext;
    this.imgPonitUpdate = imgPonitUpdate;
    this.statusBar = statusBar;
    this.switchDieuHuong = switchDieuHuong;
    this.tvHieuChinh = tvHieuChinh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompassSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompassSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_compass_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompassSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in this order, so the error names the first missing view: if imgNext and
    // tvHieuChinh were both absent, the message would report imgNext.
    missingId: {
      id = R.id.backCauHinh;
      AppCompatImageView backCauHinh = ViewBindings.findChildViewById(rootView, id);
      if (backCauHinh == null) {
        break missingId;
      }

      id = R.id.imgHongtam;
      ImageView imgHongtam = ViewBindings.findChildViewById(rootView, id);
      if (imgHongtam == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPonitUpdate;
      ImageView imgPonitUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imgPonitUpdate == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.switchDieuHuong;
      SwitchCompat switchDieuHuong = ViewBindings.findChildViewById(rootView, id);
      if (switchDieuHuong == null) {
        break missingId;
      }

      id = R.id.tvHieuChinh;
      TextView tvHieuChinh = ViewBindings.findChildViewById(rootView, id);
      if (tvHieuChinh == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all seven lookups succeed.
      return new DialogCompassSettingBinding((LinearLayout) rootView, backCauHinh, imgHongtam,
          imgNext, imgPonitUpdate, statusBar, switchDieuHuong, tvHieuChinh);
    }
    // getResourceName gives the full name of the id, of the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
