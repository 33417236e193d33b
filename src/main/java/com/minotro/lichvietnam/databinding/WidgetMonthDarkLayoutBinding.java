/*
 * Wraps the dark month widget layout in typed view fields. inflate loads
 * R.layout.widget_month_dark_layout and passes the root to bind. bind looks up the calendar
 * container, the title text and the two arrow images by id. Callers get either a binding whose
 * fields are all non-null or a NullPointerException that names the first view not found. The root
 * view is returned by getRoot() and is also exposed as layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class WidgetMonthDarkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final ImageView nextMonthButton;

  @NonNull
  public final ImageView prevMonthButton;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every lookup
   * has succeeded.
   */
  private WidgetMonthDarkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendar, @NonNull LinearLayout layout, @NonNull TextView monthTitle,
      @NonNull ImageView nextMonthButton, @NonNull ImageView prevMonthButton) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.layout = layout;
    this.monthTitle = monthTitle;
    this.nextMonthButton = nextMonthButton;
    this.prevMonthButton = prevMonthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMonthDarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMonthDarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use the parent's layout
    // params without attaching the view. The explicit addView below then attaches it at most once.
    // If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.widget_month_dark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMonthDarkLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after any break it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // layout is the root itself rather than a child lookup, so it needs no null check. If the
      // root is not a LinearLayout, this cast throws ClassCastException, but only after calendar
      // was found.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.next_month_button;
      ImageView nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.prev_month_button;
      ImageView prevMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (prevMonthButton == null) {
        break missingId;
      }

      return new WidgetMonthDarkLayoutBinding((LinearLayout) rootView, calendar, layout, monthTitle,
          nextMonthButton, prevMonthButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
