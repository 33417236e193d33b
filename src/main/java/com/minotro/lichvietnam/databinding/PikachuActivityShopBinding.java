/*
 * Binds the shop layout, a RelativeLayout root holding three background images and a close image.
 * The inflate overloads inflate the layout and delegate to bind. bind looks up the four children
 * in order, throws naming the first absent id, and otherwise builds the binding.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class PikachuActivityShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgrImg1;

  @NonNull
  public final ImageView bgrImg2;

  @NonNull
  public final ImageView bgrImg3;

  @NonNull
  public final ImageView btnClose;

  private PikachuActivityShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgrImg1,
      @NonNull ImageView bgrImg2, @NonNull ImageView bgrImg3, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.bgrImg1 = bgrImg1;
    this.bgrImg2 = bgrImg2;
    this.bgrImg3 = bgrImg3;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params for that parent. Attaching
    // then happens by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.pikachu_activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bgr_img_1, bgr_img_2, bgr_img_3, btn_close. If bgr_img_2 and
   * btn_close are both absent, the exception names only bgr_img_2.
   */
  @NonNull
  public static PikachuActivityShopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgr_img_1;
      ImageView bgrImg1 = ViewBindings.findChildViewById(rootView, id);
      if (bgrImg1 == null) {
        break missingId;
      }

      id = R.id.bgr_img_2;
      ImageView bgrImg2 = ViewBindings.findChildViewById(rootView, id);
      if (bgrImg2 == null) {
        break missingId;
      }

      id = R.id.bgr_img_3;
      ImageView bgrImg3 = ViewBindings.findChildViewById(rootView, id);
      if (bgrImg3 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // after all four lookups have succeeded.
      return new PikachuActivityShopBinding((RelativeLayout) rootView, bgrImg1, bgrImg2, bgrImg3,
          btnClose);
    }
    // Only a break reaches this line, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
