/*
 * Gives typed access to the dialog_share_famous layout: its LinearLayout root, an image view,
 * back, download and share images, and an empty-state text. inflate turns the layout into a view
 * tree and calls bind. bind finds the five children by id in a fixed order and constructs the
 * binding only when all exist. The first absent child makes bind throw a NullPointerException that
 * names it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class DialogShareFamousBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgShareFb;

  @NonNull
  public final TextView tvEmpty;

  private DialogShareFamousBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull AppCompatImageView imgBack, @NonNull ImageView imgDownload,
      @NonNull ImageView imgShareFb, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgBack = imgBack;
    this.imgDownload = imgDownload;
    this.imgShareFb = imgShareFb;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareFamousBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root comes back without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareFamousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its layout params and added manually if
    // requested. Requesting attachment without a parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_share_famous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareFamousBinding bind(@NonNull View rootView) {
    int id;
    // All five lookups share the throw after this block. Because id is updated before each search,
    // a break always leaves it naming the child that was not found.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgShareFb;
      ImageView imgShareFb = ViewBindings.findChildViewById(rootView, id);
      if (imgShareFb == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The constructor is reached only with five non-null children; the cast requires the
      // layout's top view to be a LinearLayout.
      return new DialogShareFamousBinding((LinearLayout) rootView, imageView, imgBack, imgDownload,
          imgShareFb, tvEmpty);
    }
    // If imgDownload is missing, id equals R.id.imgDownload after the break, so the message ends
    // with a resource name ending in id/imgDownload, and no later lookup is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
