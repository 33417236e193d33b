/*
 * View binding for tooltip_layout, a LinearLayout root holding two arrow images and a tooltip text
 * view. The inflate methods inflate without attaching, add the view to the parent only when asked,
 * and then call bind. bind looks up the three children in a fixed order and builds the binding
 * only if all are found. Otherwise it throws, naming the first missing id.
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

public final class TooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final TextView tvToolTip;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private TooltipLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgArrowDown, @NonNull TextView tvToolTip) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgArrowDown = imgArrowDown;
    this.tvToolTip = tvToolTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the parent still supply layout parameters.
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id holding the view that was not found. For example, if
    // img_arrow_down is absent, the img_arrow result is dropped and id is R.id.img_arrow_down at
    // the throw.
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_arrow_down;
      ImageView imgArrowDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.tv_tool_tip;
      TextView tvToolTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails with
      // a ClassCastException.
      return new TooltipLayoutBinding((LinearLayout) rootView, imgArrow, imgArrowDown, tvToolTip);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
