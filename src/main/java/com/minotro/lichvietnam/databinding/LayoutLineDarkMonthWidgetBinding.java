/*
 * Binds a layout whose only view is its root RelativeLayout, exposed both through getRoot and as
 * rowContainer. No child lookups happen, so bind only checks for null and casts.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minotro.lichvietnam.R;

public final class LayoutLineDarkMonthWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rowContainer;

  private LayoutLineDarkMonthWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rowContainer) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineDarkMonthWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineDarkMonthWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_line_dark_month_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineDarkMonthWidgetBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding holding null, since
    // no child lookup runs that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rowContainer = (RelativeLayout) rootView;
    return new LayoutLineDarkMonthWidgetBinding((RelativeLayout) rootView, rowContainer);
  }
}
