/*
 * Wraps the event widget layout in typed fields: the root LinearLayout, which is also the
 * background field, plus an event text view and an image view. The inflate overloads create the
 * tree and hand it to bind. bind looks up the two children in order, text first. If one is
 * missing, bind stops with a NullPointerException naming that id.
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

public final class LayoutEventWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout idBgrEvent;

  @NonNull
  public final TextView idEvent;

  @NonNull
  public final ImageView idImgEvent;

  private LayoutEventWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idBgrEvent, @NonNull TextView idEvent, @NonNull ImageView idImgEvent) {
    this.rootView = rootView;
    this.idBgrEvent = idBgrEvent;
    this.idEvent = idEvent;
    this.idImgEvent = idImgEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The actual attach happens
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_event_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps the id of the view that was not found, so the message can report it.
    missingId: {
      // The root must be a LinearLayout, or this cast throws before any child is checked.
      LinearLayout idBgrEvent = (LinearLayout) rootView;

      id = R.id.id_event;
      TextView idEvent = ViewBindings.findChildViewById(rootView, id);
      if (idEvent == null) {
        break missingId;
      }

      id = R.id.id_img_event;
      ImageView idImgEvent = ViewBindings.findChildViewById(rootView, id);
      if (idImgEvent == null) {
        break missingId;
      }

      return new LayoutEventWidgetBinding((LinearLayout) rootView, idBgrEvent, idEvent, idImgEvent);
    }
    // Turns the failing numeric id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
