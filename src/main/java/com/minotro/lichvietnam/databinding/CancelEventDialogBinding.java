/*
 * Holds typed references to the views of the cancel_event_dialog layout and to the
 * CancelEventViewModel bound to it. Callers get an instance from inflate, which creates the
 * layout's views, or from bind, which wraps views already created from that layout. The view
 * fields are fixed once the constructor runs. The view model is attached later through
 * setViewmodel, which the subclass implements by storing it in mViewmodel, and getViewmodel then
 * returns it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public abstract class CancelEventDialogBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout bgrCancelEvent;

  @NonNull
  public final LinearLayout bgrDeleteEvent;

  @NonNull
  public final RelativeLayout bgrTopbar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rbtCancel;

  @NonNull
  public final ImageView rbtDelete;

  /**
   * Null until the subclass's setViewmodel stores a model; a null argument there sets it back to
   * null.
   */
  @Bindable
  protected CancelEventViewModel mViewmodel;

  protected CancelEventDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, LinearLayout bgrCancelEvent, LinearLayout bgrDeleteEvent,
      RelativeLayout bgrTopbar, AppCompatImageView btnBack, EditText comment, TextView confirm,
      TextView name, ImageView rbtCancel, ImageView rbtDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.bgrCancelEvent = bgrCancelEvent;
    this.bgrDeleteEvent = bgrDeleteEvent;
    this.bgrTopbar = bgrTopbar;
    this.btnBack = btnBack;
    this.comment = comment;
    this.confirm = confirm;
    this.name = name;
    this.rbtCancel = rbtCancel;
    this.rbtDelete = rbtDelete;
  }

  public abstract void setViewmodel(@Nullable CancelEventViewModel viewmodel);

  @Nullable
  public CancelEventViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters and the dialog's root view is not added to it.
   */
  @NonNull
  public static CancelEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed straight to inflateInternal together with the cancel_event_dialog layout
   * id, so every inflate overload ends up here or in the no-parent variant below.
   */
  @NonNull
  @Deprecated
  public static CancelEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CancelEventDialogBinding>inflateInternal(inflater, R.layout.cancel_event_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * attached to nothing.
   */
  @NonNull
  public static CancelEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CancelEventDialogBinding>inflateInternal(inflater, R.layout.cancel_event_dialog, null, false, component);
  }

  /**
   * The view is expected to come from a cancel_event_dialog layout, because the result of the
   * lookup for that layout id is cast to this type.
   */
  public static CancelEventDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelEventDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CancelEventDialogBinding)bind(component, view, R.layout.cancel_event_dialog);
  }
}
