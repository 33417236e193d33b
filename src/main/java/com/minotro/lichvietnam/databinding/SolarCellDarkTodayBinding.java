/*
 * Wraps the solar_cell_dark_today layout, a lone TextView reached only through getRoot(). The
 * inflate methods hand the new view to bind, which performs a null check and a cast.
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

public final class SolarCellDarkTodayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SolarCellDarkTodayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarCellDarkTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolarCellDarkTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes only layout params at this step; the root is added to it below if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.solar_cell_dark_today, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolarCellDarkTodayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is a TextView.
    return new SolarCellDarkTodayBinding((TextView) rootView);
  }
}
