/*
 * Binds the main activity layout, whose FrameLayout root exposes no child views, so the binding
 * holds only that root and bind needs no id lookups.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minotro.lichvietnam.R;

public final class PikachuActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PikachuActivityMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PikachuActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PikachuActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pikachu_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PikachuActivityMainBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only error checked here. A
    // non-null root that is not a FrameLayout throws ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PikachuActivityMainBinding((FrameLayout) rootView);
  }
}
