/*
 * Binds the convert-day widget layout to typed fields: the root LinearLayout, also exposed as the
 * background, plus one text view and one image view. The inflate overloads build the tree and call
 * bind. bind casts the root first and then looks up the text child and the image child in that
 * order. A missing child throws a NullPointerException whose message names the first id not found.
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

public final class LayoutConvertDayWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, taken from the root in bind rather than looked up by id.
   */
  @NonNull
  public final LinearLayout idBgrConvertDay;

  @NonNull
  public final TextView idConvertDay;

  @NonNull
  public final ImageView idImgConvertDay;

  private LayoutConvertDayWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idBgrConvertDay, @NonNull TextView idConvertDay,
      @NonNull ImageView idImgConvertDay) {
    this.rootView = rootView;
    this.idBgrConvertDay = idBgrConvertDay;
    this.idConvertDay = idConvertDay;
    this.idImgConvertDay = idImgConvertDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConvertDayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConvertDayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the parent only supplies layout params. The
    // addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_convert_day_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConvertDayWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the child that failed, and the error below reports
    // that id.
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a LinearLayout fails
      // with ClassCastException before the id checks run.
      LinearLayout idBgrConvertDay = (LinearLayout) rootView;

      id = R.id.id_convert_day;
      TextView idConvertDay = ViewBindings.findChildViewById(rootView, id);
      if (idConvertDay == null) {
        break missingId;
      }

      id = R.id.id_img_convert_day;
      ImageView idImgConvertDay = ViewBindings.findChildViewById(rootView, id);
      if (idImgConvertDay == null) {
        break missingId;
      }

      return new LayoutConvertDayWidgetBinding((LinearLayout) rootView, idBgrConvertDay,
          idConvertDay, idImgConvertDay);
    }
    // The exception names the resource as package:type/entry, which is built from the id that
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
