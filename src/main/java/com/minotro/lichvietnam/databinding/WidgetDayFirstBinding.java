/*
 * Gives typed access to the views of R.layout.widget_day_first: thirteen child views found by id,
 * plus the FrameLayout root exposed both as the private rootView and as the public layout field.
 * The inflate overloads build the tree and pass it to bind, and bind can also wrap an existing
 * tree. bind checks each child in a fixed order and throws on the first absent one, so a returned
 * binding has every field set. Each field's declared type must match the view in the layout, or
 * the assignment fails with ClassCastException.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class WidgetDayFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bgrNumberSolar;

  @NonNull
  public final RelativeLayout idBgrInfoSolarDay;

  @NonNull
  public final TextView idDay;

  @NonNull
  public final ImageView idIconHoangdaoDay;

  @NonNull
  public final RelativeLayout idInfoDayLunar;

  @NonNull
  public final TextView idInfoLunar;

  @NonNull
  public final TextView idInfoNiceHours;

  @NonNull
  public final TextView idInfoTuoixung;

  @NonNull
  public final ImageView idLine;

  @NonNull
  public final TextView idLunarDay;

  @NonNull
  public final TextView idLunarHour;

  @NonNull
  public final TextView idLunarMonth;

  @NonNull
  public final TextView idNumberSolar;

  /**
   * The root itself, not a child; bind assigns it from the same cast as rootView.
   */
  @NonNull
  public final FrameLayout layout;

  /**
   * Private: only bind calls it, after every lookup has returned non-null.
   */
  private WidgetDayFirstBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bgrNumberSolar, @NonNull RelativeLayout idBgrInfoSolarDay,
      @NonNull TextView idDay, @NonNull ImageView idIconHoangdaoDay,
      @NonNull RelativeLayout idInfoDayLunar, @NonNull TextView idInfoLunar,
      @NonNull TextView idInfoNiceHours, @NonNull TextView idInfoTuoixung,
      @NonNull ImageView idLine, @NonNull TextView idLunarDay, @NonNull TextView idLunarHour,
      @NonNull TextView idLunarMonth, @NonNull TextView idNumberSolar,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.bgrNumberSolar = bgrNumberSolar;
    this.idBgrInfoSolarDay = idBgrInfoSolarDay;
    this.idDay = idDay;
    this.idIconHoangdaoDay = idIconHoangdaoDay;
    this.idInfoDayLunar = idInfoDayLunar;
    this.idInfoLunar = idInfoLunar;
    this.idInfoNiceHours = idInfoNiceHours;
    this.idInfoTuoixung = idInfoTuoixung;
    this.idLine = idLine;
    this.idLunarDay = idLunarDay;
    this.idLunarHour = idLunarHour;
    this.idLunarMonth = idLunarMonth;
    this.idNumberSolar = idNumberSolar;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDayFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDayFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, because true would make LayoutInflater
    // return the parent and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.widget_day_first, parent, false);
    // Attaching here requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDayFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, and the first null breaks out with that id, so several missing
      // views yield one error naming the earliest in this order.
      id = R.id.bgr_number_solar;
      // findChildViewById searches only below rootView, so these ids resolve inside this tree even
      // where another layout reuses the same names.
      RelativeLayout bgrNumberSolar = ViewBindings.findChildViewById(rootView, id);
      if (bgrNumberSolar == null) {
        break missingId;
      }

      id = R.id.id_bgr_info_solar_day;
      RelativeLayout idBgrInfoSolarDay = ViewBindings.findChildViewById(rootView, id);
      if (idBgrInfoSolarDay == null) {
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

      id = R.id.id_info_nice_hours;
      TextView idInfoNiceHours = ViewBindings.findChildViewById(rootView, id);
      if (idInfoNiceHours == null) {
        break missingId;
      }

      id = R.id.id_info_tuoixung;
      TextView idInfoTuoixung = ViewBindings.findChildViewById(rootView, id);
      if (idInfoTuoixung == null) {
        break missingId;
      }

      id = R.id.id_line;
      ImageView idLine = ViewBindings.findChildViewById(rootView, id);
      if (idLine == null) {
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

      // The root is cast only after all thirteen lookups succeed, so a root of another type throws
      // ClassCastException only when every child is present.
      FrameLayout layout = (FrameLayout) rootView;

      // The private root and layout both receive the same FrameLayout.
      return new WidgetDayFirstBinding((FrameLayout) rootView, bgrNumberSolar, idBgrInfoSolarDay,
          idDay, idIconHoangdaoDay, idInfoDayLunar, idInfoLunar, idInfoNiceHours, idInfoTuoixung,
          idLine, idLunarDay, idLunarHour, idLunarMonth, idNumberSolar, layout);
    }
    // Example: if id_line is absent, id still holds R.id.id_line and the message ends with its
    // resource name in package:id/id_line form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
