/*
 * Binds the dialog_create_account layout, whose root is a RelativeLayout, to six typed child
 * views: a close image, two LinearLayout containers and three TextViews. inflate creates the view
 * tree and passes its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. Each id is looked up under the root in declaration order; the first one not found
 * stops the lookups and ends in an exception that names it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogCreateAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutCreateByEmail;

  @NonNull
  public final LinearLayout layoutCreateByFacebook;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginNow;

  private DialogCreateAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutCreateByEmail, @NonNull LinearLayout layoutCreateByFacebook,
      @NonNull TextView textBottom, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvLoginNow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutCreateByEmail = layoutCreateByEmail;
    this.layoutCreateByFacebook = layoutCreateByFacebook;
    this.textBottom = textBottom;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginNow = tvLoginNow;
  }

  /**
   * getRoot returns RelativeLayout rather than View, so callers get the root's type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params for the root and never attaches it
    // at this step, even when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Example: if the layout lacked text_bottom, btnClose and both layouts would be found first.
    // The block would then break with id still holding R.id.text_bottom, and the lookups for
    // tv_forget_password and tv_login_now would never run.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_create_by_email;
      LinearLayout layoutCreateByEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateByEmail == null) {
        break missingId;
      }

      id = R.id.layout_create_by_facebook;
      LinearLayout layoutCreateByFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateByFacebook == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView textBottom = ViewBindings.findChildViewById(rootView, id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_now;
      TextView tvLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNow == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RelativeLayout, as the rootView field
      // declares.
      return new DialogCreateAccountBinding((RelativeLayout) rootView, btnClose,
          layoutCreateByEmail, layoutCreateByFacebook, textBottom, tvForgetPassword, tvLoginNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the id name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
