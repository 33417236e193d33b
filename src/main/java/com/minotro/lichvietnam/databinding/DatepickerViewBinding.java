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

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.minotro.lichvietnam.R;

/**
 * View binding for R.layout.datepicker_view. getRoot() and the public rootView field refer to the
 * same RelativeLayout.
 */
public final class DatepickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout idBgrTop;

  @NonNull
  public final RelativeLayout idMainview;

  @NonNull
  public final CharacterPickerView idPickertypedate;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView txtChonngay;

  @NonNull
  public final TextView txtToday;

  private DatepickerViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout idBgrTop, @NonNull RelativeLayout idMainview,
      @NonNull CharacterPickerView idPickertypedate, @NonNull RelativeLayout rootView1,
      @NonNull TextView txtChonngay, @NonNull TextView txtToday) {
    this.rootView_ = rootView;
    this.btnClose = btnClose;
    this.idBgrTop = idBgrTop;
    this.idMainview = idMainview;
    this.idPickertypedate = idPickertypedate;
    this.rootView = rootView1;
    this.txtChonngay = txtChonngay;
    this.txtToday = txtToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DatepickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatepickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it returns the
    // inflated view rather than parent. The view is then added by hand. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.datepicker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatepickerViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // even when several are absent.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.id_bgr_top;
      RelativeLayout idBgrTop = ViewBindings.findChildViewById(rootView, id);
      if (idBgrTop == null) {
        break missingId;
      }

      id = R.id.id_mainview;
      RelativeLayout idMainview = ViewBindings.findChildViewById(rootView, id);
      if (idMainview == null) {
        break missingId;
      }

      id = R.id.id_pickertypedate;
      CharacterPickerView idPickertypedate = ViewBindings.findChildViewById(rootView, id);
      if (idPickertypedate == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up. A root that is not a RelativeLayout
      // throws ClassCastException here, before txt_chonngay and txt_today are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.txt_chonngay;
      TextView txtChonngay = ViewBindings.findChildViewById(rootView, id);
      if (txtChonngay == null) {
        break missingId;
      }

      id = R.id.txt_today;
      TextView txtToday = ViewBindings.findChildViewById(rootView, id);
      if (txtToday == null) {
        break missingId;
      }

      // Both root arguments come from the same cast, so rootView_ and rootView hold one object.
      return new DatepickerViewBinding((RelativeLayout) rootView, btnClose, idBgrTop, idMainview,
          idPickertypedate, rootView1, txtChonngay, txtToday);
    }
    // This is reached only through a break. For example, id is R.id.txt_chonngay when every
    // earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
