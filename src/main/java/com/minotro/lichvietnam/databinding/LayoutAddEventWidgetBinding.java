/*
 * Gives typed access to the add-event widget layout: a root LinearLayout, which also serves as the
 * background view, plus one text view and one image view. Both inflate overloads build the view
 * tree and then call bind. bind looks up the text child and then the image child by resource id.
 * If either is absent it throws a NullPointerException naming the first id it could not find.
 * Callers then read the views from final fields instead of searching the tree again.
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

public final class LayoutAddEventWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idAddEvent;

  /**
   * Holds the same object as rootView, because bind stores the cast root itself here.
   */
  @NonNull
  public final LinearLayout idBgrAddEvent;

  @NonNull
  public final ImageView idImgAddEvent;

  private LayoutAddEventWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView idAddEvent,
      @NonNull LinearLayout idBgrAddEvent, @NonNull ImageView idImgAddEvent) {
    this.rootView = rootView;
    this.idAddEvent = idAddEvent;
    this.idBgrAddEvent = idBgrAddEvent;
    this.idImgAddEvent = idImgAddEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddEventWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddEventWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params to the root; attaching
    // is left to the addView below. When attachToParent is true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_add_event_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddEventWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the failing id, so
    // the code after the block can name it.
    missingId: {
      id = R.id.id_add_event;
      TextView idAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (idAddEvent == null) {
        break missingId;
      }

      // The background view is the root itself, and this cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      LinearLayout idBgrAddEvent = (LinearLayout) rootView;

      id = R.id.id_img_add_event;
      ImageView idImgAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (idImgAddEvent == null) {
        break missingId;
      }

      return new LayoutAddEventWidgetBinding((LinearLayout) rootView, idAddEvent, idBgrAddEvent,
          idImgAddEvent);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
