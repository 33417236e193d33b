/*
 * Holds typed references for the dialog_rootdraw layout: five floating action buttons and the
 * CoordinatorLayout root, which is also exposed as layoutRootdialog. inflate creates the view tree
 * from the layout and passes its root to bind. bind looks up the buttons in order, takes the root
 * by cast and calls the private constructor. A button missing from the tree stops binding with an
 * exception naming its id, and a root that is not a CoordinatorLayout fails at the cast.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.minotro.lichvietnam.R;

public final class DialogRootdrawBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btn0;

  @NonNull
  public final FloatingActionButton btn2;

  @NonNull
  public final FloatingActionButton btn3;

  @NonNull
  public final FloatingActionButton btnChooseColor;

  @NonNull
  public final FloatingActionButton btnEraser;

  /**
   * Refers to the same view as rootView, not a separate child, because bind assigns it from the
   * root.
   */
  @NonNull
  public final CoordinatorLayout layoutRootdialog;

  private DialogRootdrawBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btn0, @NonNull FloatingActionButton btn2,
      @NonNull FloatingActionButton btn3, @NonNull FloatingActionButton btnChooseColor,
      @NonNull FloatingActionButton btnEraser, @NonNull CoordinatorLayout layoutRootdialog) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btnChooseColor = btnChooseColor;
    this.btnEraser = btnEraser;
    this.layoutRootdialog = layoutRootdialog;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRootdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRootdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. When attachToParent is true it is
    // added to parent here, which then must not be null.
    View root = inflater.inflate(R.layout.dialog_rootdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRootdrawBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break from any null check leaves it set to the id
    // that failed. Only the first missing button among btn0, btn2, btn3, btnChooseColor and
    // btnEraser is reported.
    missingId: {
      id = R.id.btn0;
      FloatingActionButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn2;
      FloatingActionButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      FloatingActionButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btnChooseColor;
      FloatingActionButton btnChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseColor == null) {
        break missingId;
      }

      id = R.id.btnEraser;
      FloatingActionButton btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      // This runs only after all five buttons were found, so an unexpected root type surfaces as
      // ClassCastException only when no button is missing.
      CoordinatorLayout layoutRootdialog = (CoordinatorLayout) rootView;

      return new DialogRootdrawBinding((CoordinatorLayout) rootView, btn0, btn2, btn3,
          btnChooseColor, btnEraser, layoutRootdialog);
    }
    // For example, if btnEraser is absent, id holds R.id.btnEraser here, and the thrown message
    // ends with a resource name ending in id/btnEraser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
