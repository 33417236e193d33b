/*
 * Binds the choose_hours_dialog layout: a done image, the main RelativeLayout and a RecyclerView
 * named recyvlerView, plus one bindable ChooseHoursViewModel. The inflate overloads build
 * R.layout.choose_hours_dialog, and bind wraps an existing view tree of that layout. Both go
 * through ViewDataBinding helpers that return the concrete subclass. setViewmodel is abstract and
 * stores the model that getViewmodel returns; before that call the getter returns null.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.tuvi.viewmodel.ChooseHoursViewModel;
import com.minotro.lichvietnam.R;

public abstract class ChooseHoursDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView done;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyvlerView;

  /**
   * Assigned only by a concrete setViewmodel and read by getViewmodel.
   */
  protected ChooseHoursViewModel viewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observable-field listener array from
   * it; the views are stored as passed.
   */
  protected ChooseHoursDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView done, RelativeLayout main, RecyclerView recyvlerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.main = main;
    this.recyvlerView = recyvlerView;
  }

  public abstract void setViewmodel(@Nullable ChooseHoursViewModel viewmodel);

  @Nullable
  public ChooseHoursViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static ChooseHoursDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseHoursDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters to the inflated view.
    return ViewDataBinding.<ChooseHoursDialogBinding>inflateInternal(inflater, R.layout.choose_hours_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseHoursDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseHoursDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChooseHoursDialogBinding>inflateInternal(inflater, R.layout.choose_hours_dialog, null, false, component);
  }

  public static ChooseHoursDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseHoursDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets DataBindingUtil choose the matching binding class; the cast is
    // valid because that class extends this one.
    return (ChooseHoursDialogBinding)bind(component, view, R.layout.choose_hours_dialog);
  }
}
