/*
 * Binds the dialog_famous_biorhmthy layout, whose root is a LinearLayout, to four child views: a
 * FrameLayout, a back image, a status_bar view and a title TextView. inflate creates the tree and
 * passes its root to bind. bind looks the ids up in order and builds the holder only when all four
 * are found; otherwise it throws a NullPointerException that names the first missing one.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogFamousBiorhmthyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutFamousDetail;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Typed as plain View, so the status_bar element may be any View subclass.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  private DialogFamousBiorhmthyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutFamousDetail, @NonNull AppCompatImageView imgBack,
      @NonNull View statusBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayoutFamousDetail = frameLayoutFamousDetail;
    this.imgBack = imgBack;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamousBiorhmthyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamousBiorhmthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_famous_biorhmthy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches under the inflated root, so the same checks apply whether or not the root was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogFamousBiorhmthyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // status_bar is the third lookup. If it were missing, frameLayoutFamousDetail and imgBack
    // would already be found, and the message would name status_bar even if tvTitle were missing
    // too.
    missingId: {
      id = R.id.frameLayoutFamousDetail;
      FrameLayout frameLayoutFamousDetail = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFamousDetail == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFamousBiorhmthyBinding((LinearLayout) rootView, frameLayoutFamousDetail,
          imgBack, statusBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
