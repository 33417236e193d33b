/*
 * Binding for the lunar_cell_day_this_month layout, holding just its TextView root. The inflate
 * overloads build the view, attach it when asked, and finish in bind, which checks that the root
 * is non-null and casts it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minotro.lichvietnam.R;

public final class LunarCellDayThisMonthBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LunarCellDayThisMonthBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LunarCellDayThisMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LunarCellDayThisMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lunar_cell_day_this_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LunarCellDayThisMonthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException unless the layout root is a TextView.
    return new LunarCellDayThisMonthBinding((TextView) rootView);
  }
}
