/*
 * Binds one row of the address list, a RelativeLayout root holding a city name TextView and a
 * check ImageView, to typed fields. The inflate overloads create the row and pass its root to
 * bind, which looks up both children by ID and constructs the binding only if both exist.
 * Otherwise bind throws, naming the first missing ID.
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

public final class ItemAddressCinemaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idCityName;

  @NonNull
  public final ImageView idIconCheck;

  private ItemAddressCinemaBinding(@NonNull RelativeLayout rootView, @NonNull TextView idCityName,
      @NonNull ImageView idIconCheck) {
    this.rootView = rootView;
    this.idCityName = idCityName;
    this.idIconCheck = idIconCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row lacks layout parameters a list container would otherwise
    // supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself, which bind needs; attaching happens
    // afterward, and a null parent with attachToParent true would fail in addView.
    View root = inflater.inflate(R.layout.item_address_cinema, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressCinemaBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      // idCityName is checked before idIconCheck, so when both are absent the error names
      // id_city_name.
      id = R.id.id_city_name;
      TextView idCityName = ViewBindings.findChildViewById(rootView, id);
      if (idCityName == null) {
        break missingId;
      }

      id = R.id.id_icon_check;
      ImageView idIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (idIconCheck == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ItemAddressCinemaBinding((RelativeLayout) rootView, idCityName, idIconCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
