/*
 * Wraps the inflated share layout, a LinearLayout root holding three ImageViews and a TextView, in
 * one object whose public final fields point at those views. Both inflate overloads end in bind,
 * which finds each child by ID and builds the instance through the private constructor. An
 * instance therefore exists only when every required view was found, and callers reach the root
 * through getRoot.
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

public final class FragmentShareBiorhmthyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgShareFb;

  @NonNull
  public final TextView tvEmpty;

  private FragmentShareBiorhmthyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgDownload, @NonNull ImageView imgShareFb, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imageView = imageView;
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
  public static FragmentShareBiorhmthyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBiorhmthyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters and
    // returns the layout root itself, not the parent; attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_biorhmthy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBiorhmthyBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new FragmentShareBiorhmthyBinding((LinearLayout) rootView, imageView, imgDownload,
          imgShareFb, tvEmpty);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view; for
    // example, if imageView, imgDownload and imgShareFb are found but tvEmpty is not, tvEmpty's
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
