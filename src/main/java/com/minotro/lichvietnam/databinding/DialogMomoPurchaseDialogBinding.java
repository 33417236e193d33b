/*
 * Exposes the back button, status bar view and three text views of the dialog_momo_purchase_dialog
 * layout as typed fields. It declares no view model. inflate creates the layout and bind attaches
 * to existing views, and both cast the binding looked up for that layout id to this type. The
 * fields are final and set once in the constructor.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public abstract class DialogMomoPurchaseDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  protected DialogMomoPurchaseDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, View statusBar, TextView tvContent,
      TextView tvGuide, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.statusBar = statusBar;
    this.tvContent = tvContent;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default DataBindingComponent. root supplies layout parameters even when attachToRoot
   * is false.
   */
  @NonNull
  public static DialogMomoPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the dialog_momo_purchase_dialog layout id and the given component to inflateInternal,
   * as the other inflate forms eventually do.
   */
  @NonNull
  @Deprecated
  public static DialogMomoPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMomoPurchaseDialogBinding>inflateInternal(inflater, R.layout.dialog_momo_purchase_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no container layout
   * parameters.
   */
  @NonNull
  public static DialogMomoPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomoPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMomoPurchaseDialogBinding>inflateInternal(inflater, R.layout.dialog_momo_purchase_dialog, null, false, component);
  }

  public static DialogMomoPurchaseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view coming from a dialog_momo_purchase_dialog layout, since the lookup
   * is keyed by that layout id.
   */
  @Deprecated
  public static DialogMomoPurchaseDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogMomoPurchaseDialogBinding)bind(component, view, R.layout.dialog_momo_purchase_dialog);
  }
}
