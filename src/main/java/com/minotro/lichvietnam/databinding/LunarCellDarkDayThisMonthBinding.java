/*
 * Binding for the lunar_cell_dark_day_this_month layout, made of one TextView root and nothing
 * else. Both inflate overloads end in bind, which checks that root for null and casts it, so the
 * binding holds exactly that TextView.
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

public final class LunarCellDarkDayThisMonthBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LunarCellDarkDayThisMonthBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LunarCellDarkDayThisMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LunarCellDarkDayThisMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; addView then needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lunar_cell_dark_day_this_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LunarCellDarkDayThisMonthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a TextView; any other root type throws here.
    return new LunarCellDarkDayThisMonthBinding((TextView) rootView);
  }
}
