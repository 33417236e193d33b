/*
 * Gives typed access to the views of R.layout.widget_day_layout: a LinearLayout root exposed both
 * through getRoot() and as cardContainer, plus seven children found by id. inflate builds the tree
 * and passes it to bind. bind resolves the children and throws on the first one missing, so a
 * returned binding has no null field.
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

public final class WidgetDayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ImageView icThienDay;

  @NonNull
  public final FrameLayout idPaddingIfOnlyBottomData;

  @NonNull
  public final TextView tvBadEvent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvLuckyIndex;

  @NonNull
  public final TextView tvLunarDate;

  /**
   * Private: reached only from bind, once every lookup has succeeded.
   */
  private WidgetDayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardContainer, @NonNull ImageView icThienDay,
      @NonNull FrameLayout idPaddingIfOnlyBottomData, @NonNull TextView tvBadEvent,
      @NonNull TextView tvDate, @NonNull TextView tvDayOfWeek, @NonNull TextView tvLuckyIndex,
      @NonNull TextView tvLunarDate) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.icThienDay = icThienDay;
    this.idPaddingIfOnlyBottomData = idPaddingIfOnlyBottomData;
    this.tvBadEvent = tvBadEvent;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvLuckyIndex = tvLuckyIndex;
    this.tvLunarDate = tvLunarDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs; the parent,
    // if given, only supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.widget_day_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup here, so a non-LinearLayout root fails with
      // ClassCastException before any id is checked.
      LinearLayout cardContainer = (LinearLayout) rootView;

      // Order matters only for the error: the first null in this sequence decides which id is
      // reported.
      id = R.id.ic_thien_day;
      ImageView icThienDay = ViewBindings.findChildViewById(rootView, id);
      if (icThienDay == null) {
        break missingId;
      }

      id = R.id.idPaddingIfOnlyBottomData;
      FrameLayout idPaddingIfOnlyBottomData = ViewBindings.findChildViewById(rootView, id);
      if (idPaddingIfOnlyBottomData == null) {
        break missingId;
      }

      id = R.id.tv_bad_event;
      TextView tvBadEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvBadEvent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_of_week;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tv_lucky_index;
      TextView tvLuckyIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyIndex == null) {
        break missingId;
      }

      id = R.id.tv_lunar_date;
      TextView tvLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarDate == null) {
        break missingId;
      }

      // rootView is cast once more for the private field, so getRoot() and cardContainer return
      // the same view.
      return new WidgetDayLayoutBinding((LinearLayout) rootView, cardContainer, icThienDay,
          idPaddingIfOnlyBottomData, tvBadEvent, tvDate, tvDayOfWeek, tvLuckyIndex, tvLunarDate);
    }
    // id holds the last lookup tried; for example, a missing tv_date gives a message ending in its
    // name in package:id/tv_date form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
