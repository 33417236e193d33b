/*
 * Binds the cell_day_widget_2 layout, whose root is a FrameLayout, to public fields for one
 * LinearLayout, three ImageViews and two TextViews. inflate builds the layout and hands the root
 * to bind. bind looks up every required child by id and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. The fields are final and set only in
 * the private constructor, so bind is the sole way to create an instance.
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

public final class CellDayWidget2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bgrContentCellDay;

  @NonNull
  public final ImageView icNhan;

  @NonNull
  public final ImageView icThien;

  @NonNull
  public final ImageView iconBookmark;

  @NonNull
  public final TextView lunarDay;

  @NonNull
  public final TextView solarDay;

  private CellDayWidget2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bgrContentCellDay, @NonNull ImageView icNhan, @NonNull ImageView icThien,
      @NonNull ImageView iconBookmark, @NonNull TextView lunarDay, @NonNull TextView solarDay) {
    this.rootView = rootView;
    this.bgrContentCellDay = bgrContentCellDay;
    this.icNhan = icNhan;
    this.icThien = icThien;
    this.iconBookmark = iconBookmark;
    this.lunarDay = lunarDay;
    this.solarDay = solarDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDayWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDayWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false; parent, when given, only supplies layout params,
    // and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.cell_day_widget_2, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDayWidget2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // For example, if ic_thien is absent, bgr_content_cell_day and ic_nhan are found, the break
    // leaves id equal to R.id.ic_thien, and the exception below names that resource.
    missingId: {
      id = R.id.bgr_content_cell_day;
      LinearLayout bgrContentCellDay = ViewBindings.findChildViewById(rootView, id);
      if (bgrContentCellDay == null) {
        break missingId;
      }

      id = R.id.ic_nhan;
      ImageView icNhan = ViewBindings.findChildViewById(rootView, id);
      if (icNhan == null) {
        break missingId;
      }

      id = R.id.ic_thien;
      ImageView icThien = ViewBindings.findChildViewById(rootView, id);
      if (icThien == null) {
        break missingId;
      }

      id = R.id.icon_bookmark;
      ImageView iconBookmark = ViewBindings.findChildViewById(rootView, id);
      if (iconBookmark == null) {
        break missingId;
      }

      id = R.id.lunar_day;
      TextView lunarDay = ViewBindings.findChildViewById(rootView, id);
      if (lunarDay == null) {
        break missingId;
      }

      id = R.id.solar_day;
      TextView solarDay = ViewBindings.findChildViewById(rootView, id);
      if (solarDay == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new CellDayWidget2Binding((FrameLayout) rootView, bgrContentCellDay, icNhan, icThien,
          iconBookmark, lunarDay, solarDay);
    }
    // getResourceName converts the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
