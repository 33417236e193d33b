/*
 * Wraps the root of the week detail widget layout and exposes no child views, so the binding
 * carries only the root ConstraintLayout. Both inflate methods funnel into bind, which checks the
 * view for null and casts it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minotro.lichvietnam.R;

public final class WidgetWeekDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private WidgetWeekDetailLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeekDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeekDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the view is added by hand when attachToParent is true; a null
    // parent then throws at addView.
    View root = inflater.inflate(R.layout.widget_week_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeekDetailLayoutBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException naming rootView. A non-null view that is
    // not a ConstraintLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WidgetWeekDetailLayoutBinding((ConstraintLayout) rootView);
  }
}
