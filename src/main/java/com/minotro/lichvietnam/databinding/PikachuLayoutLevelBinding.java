/*
 * Binds the views of the pikachu_layout_level layout to typed fields. Each inflate form builds the
 * view tree and passes its root to bind. bind looks up each required child by id and, once all are
 * found, hands them to the private constructor, so an instance exists only with every field
 * non-null. The root must be a RelativeLayout.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class PikachuLayoutLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTopLeaf;

  @NonNull
  public final LinearLayout layoutLevelTextview;

  private PikachuLayoutLevelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTopLeaf,
      @NonNull LinearLayout layoutLevelTextview) {
    this.rootView = rootView;
    this.imgTopLeaf = imgTopLeaf;
    this.layoutLevelTextview = layoutLevelTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuLayoutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuLayoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // by hand below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pikachu_layout_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PikachuLayoutLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first view not
    // found. For example, if img_top_leaf exists but layout_level_textview does not, the message
    // names layout_level_textview.
    missingId: {
      id = R.id.img_top_leaf;
      ImageView imgTopLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imgTopLeaf == null) {
        break missingId;
      }

      id = R.id.layout_level_textview;
      LinearLayout layoutLevelTextview = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelTextview == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported before
      // a root of the wrong type, which throws ClassCastException here.
      return new PikachuLayoutLevelBinding((RelativeLayout) rootView, imgTopLeaf,
          layoutLevelTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
