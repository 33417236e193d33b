/*
 * Binds a day-of-week header cell whose whole layout is a single TextView, so the root is also the
 * only bound view. The inflate overloads create it and call bind, which needs no child lookups.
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

public final class ItemDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDayOfWeek;

  /**
   * Both arguments are the same TextView when called from bind.
   */
  private ItemDayOfWeekBinding(@NonNull TextView rootView, @NonNull TextView tvDayOfWeek) {
    this.rootView = rootView;
    this.tvDayOfWeek = tvDayOfWeek;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself; a non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayOfWeekBinding bind(@NonNull View rootView) {
    // Explicit check because there are no lookups here that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast and used as the field, so a root of any other type throws
    // ClassCastException.
    TextView tvDayOfWeek = (TextView) rootView;

    return new ItemDayOfWeekBinding((TextView) rootView, tvDayOfWeek);
  }
}
