/*
 * Binds the dialog_guide_compass layout, rooted in a LinearLayout, to two child views, imgBackHD
 * and status_bar. inflate creates the tree and passes its root to bind. bind looks up both ids and
 * returns the holder only if each is found; otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogGuideCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackHD;

  /**
   * A plain View, so the status_bar element may be any View subclass.
   */
  @NonNull
  public final View statusBar;

  private DialogGuideCompassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBackHD, @NonNull View statusBar) {
    this.rootView = rootView;
    this.imgBackHD = imgBackHD;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the root itself. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_guide_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideCompassBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // imgBackHD is checked first, so if both views are missing the message names imgBackHD.
    missingId: {
      id = R.id.imgBackHD;
      AppCompatImageView imgBackHD = ViewBindings.findChildViewById(rootView, id);
      if (imgBackHD == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogGuideCompassBinding((LinearLayout) rootView, imgBackHD, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
