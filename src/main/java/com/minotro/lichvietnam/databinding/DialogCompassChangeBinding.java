package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

/**
 * View binding for R.layout.dialog_compass_change. Besides the back button, it needs a RadioGroup,
 * four RadioButtons and a status_bar view.
 */
public final class DialogCompassChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backHieuChinh;

  @NonNull
  public final RadioGroup groundHieuchinh;

  @NonNull
  public final RadioButton radio180;

  @NonNull
  public final RadioButton radio270;

  @NonNull
  public final RadioButton radio90;

  @NonNull
  public final RadioButton radioK;

  @NonNull
  public final View statusBar;

  private DialogCompassChangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backHieuChinh, @NonNull RadioGroup groundHieuchinh,
      @NonNull RadioButton radio180, @NonNull RadioButton radio270, @NonNull RadioButton radio90,
      @NonNull RadioButton radioK, @NonNull View statusBar) {
    this.rootView = rootView;
    this.backHieuChinh = backHieuChinh;
    this.groundHieuchinh = groundHieuchinh;
    this.radio180 = radio180;
    this.radio270 = radio270;
    this.radio90 = radio90;
    this.radioK = radioK;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompassChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompassChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_compass_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompassChangeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    // Each lookup sets id before it runs, so a break leaves id on the view that failed. The order
    // matches the field order.
    missingId: {
      id = R.id.backHieuChinh;
      AppCompatImageView backHieuChinh = ViewBindings.findChildViewById(rootView, id);
      if (backHieuChinh == null) {
        break missingId;
      }

      id = R.id.groundHieuchinh;
      // The buttons below are found from the root, not from inside groundHieuchinh, so the lookup
      // does not check that they belong to that group.
      RadioGroup groundHieuchinh = ViewBindings.findChildViewById(rootView, id);
      if (groundHieuchinh == null) {
        break missingId;
      }

      id = R.id.radio180;
      RadioButton radio180 = ViewBindings.findChildViewById(rootView, id);
      if (radio180 == null) {
        break missingId;
      }

      id = R.id.radio270;
      RadioButton radio270 = ViewBindings.findChildViewById(rootView, id);
      if (radio270 == null) {
        break missingId;
      }

      id = R.id.radio90;
      RadioButton radio90 = ViewBindings.findChildViewById(rootView, id);
      if (radio90 == null) {
        break missingId;
      }

      id = R.id.radioK;
      RadioButton radioK = ViewBindings.findChildViewById(rootView, id);
      if (radioK == null) {
        break missingId;
      }

      // status_bar is required like the rest. Only a plain View is needed, so any view type with
      // that id satisfies the lookup.
      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException only after all seven children were found.
      return new DialogCompassChangeBinding((LinearLayout) rootView, backHieuChinh, groundHieuchinh,
          radio180, radio270, radio90, radioK, statusBar);
    }
    // For example, when radio270 is the first view absent, the message names R.id.radio270.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
