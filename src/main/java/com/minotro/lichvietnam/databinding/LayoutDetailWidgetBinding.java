/*
 * Maps the detail widget layout onto typed fields: the root LinearLayout, also used as the
 * background, a text view and an image view. inflate creates the view tree and passes it to bind.
 * bind checks for the text child and then the image child by id. The first one it cannot find
 * causes a NullPointerException with that id's resource name.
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

public final class LayoutDetailWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a separate child.
   */
  @NonNull
  public final LinearLayout idBgrDetail;

  @NonNull
  public final TextView idDetail;

  @NonNull
  public final ImageView idImgDetail;

  private LayoutDetailWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idBgrDetail, @NonNull TextView idDetail,
      @NonNull ImageView idImgDetail) {
    this.rootView = rootView;
    this.idBgrDetail = idBgrDetail;
    this.idDetail = idDetail;
    this.idImgDetail = idImgDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root directly. With attachToParent true, the addView below
    // attaches it, and a null parent there throws.
    View root = inflater.inflate(R.layout.layout_detail_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each missing-view check jump straight to the error report, carrying the
    // failing id.
    missingId: {
      // This cast throws ClassCastException when the root is another view class.
      LinearLayout idBgrDetail = (LinearLayout) rootView;

      id = R.id.id_detail;
      TextView idDetail = ViewBindings.findChildViewById(rootView, id);
      if (idDetail == null) {
        break missingId;
      }

      id = R.id.id_img_detail;
      ImageView idImgDetail = ViewBindings.findChildViewById(rootView, id);
      if (idImgDetail == null) {
        break missingId;
      }

      return new LayoutDetailWidgetBinding((LinearLayout) rootView, idBgrDetail, idDetail,
          idImgDetail);
    }
    // Builds the message from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
