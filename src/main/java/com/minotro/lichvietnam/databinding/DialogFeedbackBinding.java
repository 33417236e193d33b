/*
 * Binds the dialog_feedback layout, whose root is a RelativeLayout, to eleven views: three
 * EditTexts, a Button, two images, three layout containers and two plain views. inflate builds the
 * tree and hands its root to bind. bind looks up ten ids under the root in order and takes the
 * eleventh, layoutBottomDialog, to be the root itself. The holder is built only when every lookup
 * succeeds; the first id not found ends the search with a NullPointerException naming it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView imgCover;

  /**
   * Holds the same object as rootView, because bind assigns the root here, so both references
   * reach one view.
   */
  @NonNull
  public final RelativeLayout layoutBottomDialog;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final RelativeLayout layoutImagecontainer;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private DialogFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnSend, @NonNull EditText edtEmail, @NonNull EditText edtFeedback,
      @NonNull EditText edtTitle, @NonNull ImageView imgCover,
      @NonNull RelativeLayout layoutBottomDialog, @NonNull LinearLayout layoutForm,
      @NonNull RelativeLayout layoutImagecontainer, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.edtEmail = edtEmail;
    this.edtFeedback = edtFeedback;
    this.edtTitle = edtTitle;
    this.imgCover = imgCover;
    this.layoutBottomDialog = layoutBottomDialog;
    this.layoutForm = layoutForm;
    this.layoutImagecontainer = layoutImagecontainer;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true, and addView below attaches
    // it. This way the method returns a binding for the new root, not for parent.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_feedback;
      EditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.edt_title;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // No lookup is made for layoutBottomDialog, because it is the root, cast directly. This step
      // cannot break out of the block, and id still holds R.id.img_cover at this point.
      RelativeLayout layoutBottomDialog = (RelativeLayout) rootView;

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_imagecontainer;
      RelativeLayout layoutImagecontainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagecontainer == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field. Both casts need a RelativeLayout, and
      // the cast above already throws if the root is not one.
      return new DialogFeedbackBinding((RelativeLayout) rootView, btnClose, btnSend, edtEmail,
          edtFeedback, edtTitle, imgCover, layoutBottomDialog, layoutForm, layoutImagecontainer,
          view1, view2);
    }
    // Example: with edt_title missing, btnClose, btnSend, edtEmail and edtFeedback are found, the
    // block breaks with id set to R.id.edt_title, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
