/*
 * Gives typed access to the views of R.layout.widget_day_second: nine children found by id, plus
 * the RelativeLayout root exposed as getRoot() and as layout. inflate builds the tree and passes
 * it to bind, and bind may also be used on a tree inflated elsewhere. Every child is required, so
 * bind either returns a binding with each field set or throws, naming the first absent id. The
 * child ids are names that WidgetDayFirstBinding also looks up, but each lookup stays inside the
 * given root.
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

public final class WidgetDaySecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgrNumberSolar;

  @NonNull
  public final TextView idDay;

  @NonNull
  public final ImageView idIconHoangdaoDay;

  @NonNull
  public final RelativeLayout idInfoDayLunar;

  @NonNull
  public final TextView idInfoLunar;

  @NonNull
  public final TextView idLunarDay;

  @NonNull
  public final TextView idLunarHour;

  @NonNull
  public final TextView idLunarMonth;

  @NonNull
  public final TextView idNumberSolar;

  /**
   * The root itself; bind fills it from the same cast as rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * Private: only bind calls it, after each lookup has returned a view.
   */
  private WidgetDaySecondBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgrNumberSolar, @NonNull TextView idDay,
      @NonNull ImageView idIconHoangdaoDay, @NonNull RelativeLayout idInfoDayLunar,
      @NonNull TextView idInfoLunar, @NonNull TextView idLunarDay, @NonNull TextView idLunarHour,
      @NonNull TextView idLunarMonth, @NonNull TextView idNumberSolar,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.bgrNumberSolar = bgrNumberSolar;
    this.idDay = idDay;
    this.idIconHoangdaoDay = idIconHoangdaoDay;
    this.idInfoDayLunar = idInfoDayLunar;
    this.idInfoLunar = idInfoLunar;
    this.idLunarDay = idLunarDay;
    this.idLunarHour = idLunarHour;
    this.idLunarMonth = idLunarMonth;
    this.idNumberSolar = idNumberSolar;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDaySecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDaySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent, and
    // bind would receive the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.widget_day_second, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDaySecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each step sets id before the lookup so the error below can name it; only the first missing
      // view in this order is reported.
      id = R.id.bgr_number_solar;
      // The assignment casts the found view to the field's type, so a view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      RelativeLayout bgrNumberSolar = ViewBindings.findChildViewById(rootView, id);
      if (bgrNumberSolar == null) {
        break missingId;
      }

      id = R.id.id_day;
      TextView idDay = ViewBindings.findChildViewById(rootView, id);
      if (idDay == null) {
        break missingId;
      }

      id = R.id.id_icon_hoangdao_day;
      ImageView idIconHoangdaoDay = ViewBindings.findChildViewById(rootView, id);
      if (idIconHoangdaoDay == null) {
        break missingId;
      }

      id = R.id.id_info_day_lunar;
      RelativeLayout idInfoDayLunar = ViewBindings.findChildViewById(rootView, id);
      if (idInfoDayLunar == null) {
        break missingId;
      }

      id = R.id.id_info_lunar;
      TextView idInfoLunar = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLunar == null) {
        break missingId;
      }

      id = R.id.id_lunar_day;
      TextView idLunarDay = ViewBindings.findChildViewById(rootView, id);
      if (idLunarDay == null) {
        break missingId;
      }

      id = R.id.id_lunar_hour;
      TextView idLunarHour = ViewBindings.findChildViewById(rootView, id);
      if (idLunarHour == null) {
        break missingId;
      }

      id = R.id.id_lunar_month;
      TextView idLunarMonth = ViewBindings.findChildViewById(rootView, id);
      if (idLunarMonth == null) {
        break missingId;
      }

      id = R.id.id_number_solar;
      TextView idNumberSolar = ViewBindings.findChildViewById(rootView, id);
      if (idNumberSolar == null) {
        break missingId;
      }

      // The root is cast after the nine lookups, so a root that is not a RelativeLayout is
      // detected only when all children exist.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new WidgetDaySecondBinding((RelativeLayout) rootView, bgrNumberSolar, idDay,
          idIconHoangdaoDay, idInfoDayLunar, idInfoLunar, idLunarDay, idLunarHour, idLunarMonth,
          idNumberSolar, layout);
    }
    // Example: with id_lunar_hour absent, id still equals R.id.id_lunar_hour and the message ends
    // with its name in package:id/id_lunar_hour form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
