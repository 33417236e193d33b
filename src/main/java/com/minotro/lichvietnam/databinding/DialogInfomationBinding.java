/*
 * Binds the dialog_infomation layout: its LinearLayout root, the back image and the status bar
 * view. Construction goes through inflate or bind into the private constructor. The root is also
 * exposed a second time, as layoutDialogIntro. A missing back image or status bar makes bind throw
 * with that view's id.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogInfomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutDialogIntro;

  @NonNull
  public final View statusBar;

  private DialogInfomationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutDialogIntro, @NonNull View statusBar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutDialogIntro = layoutDialogIntro;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfomationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only rootView's children, so the view standing for
      // layoutDialogIntro is the root itself, taken by cast with no null check.
      LinearLayout layoutDialogIntro = (LinearLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // rootView and layoutDialogIntro end up as the same object, so getRoot and layoutDialogIntro
      // return one view.
      return new DialogInfomationBinding((LinearLayout) rootView, imgBack, layoutDialogIntro,
          statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
