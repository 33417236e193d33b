/*
 * Binds one calendar day cell: a RelativeLayout root with an event icon, a second icon, and lunar
 * and solar date TextViews. The inflate overloads create the cell and pass its root to bind. bind
 * looks up four children by ID, and takes layoutItem from the root itself rather than by lookup.
 * The binding is built only when all four lookups succeed.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class ItemDayOfMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final ImageView imgHoangdao;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView tvLunarDate;

  @NonNull
  public final TextView tvSolarDate;

  private ItemDayOfMonthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgEvent,
      @NonNull ImageView imgHoangdao, @NonNull RelativeLayout layoutItem,
      @NonNull TextView tvLunarDate, @NonNull TextView tvSolarDate) {
    this.rootView = rootView;
    this.imgEvent = imgEvent;
    this.imgHoangdao = imgHoangdao;
    this.layoutItem = layoutItem;
    this.tvLunarDate = tvLunarDate;
    this.tvSolarDate = tvSolarDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayOfMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the cell gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayOfMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the cell root that bind expects;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_day_of_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayOfMonthBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.img_event;
      ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.img_hoangdao;
      ImageView imgHoangdao = ViewBindings.findChildViewById(rootView, id);
      if (imgHoangdao == null) {
        break missingId;
      }

      // The root view carries this ID itself, so it is taken directly instead of searched for; id
      // is not updated here because this step cannot fail except by ClassCastException.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      // A missing tv_lunar_date still reports its own name, because id is reassigned before each
      // lookup that can fail.
      id = R.id.tv_lunar_date;
      TextView tvLunarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLunarDate == null) {
        break missingId;
      }

      id = R.id.tv_solar_date;
      TextView tvSolarDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarDate == null) {
        break missingId;
      }

      // rootView and layoutItem are both passed and are the same object, so getRoot() and
      // layoutItem can be used interchangeably.
      return new ItemDayOfMonthBinding((RelativeLayout) rootView, imgEvent, imgHoangdao, layoutItem,
          tvLunarDate, tvSolarDate);
    }
    // Builds the error from the ID of the first failed lookup, e.g. img_hoangdao when img_event
    // was found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
