/*
 * Binds the cung_tuvi layout: one ImageView, icon, and eight TextViews, together with one bindable
 * CungTuViViewModel. An instance is made by inflating R.layout.cung_tuvi through the inflate
 * overloads, or by binding a view tree that already holds that layout. Each path goes through a
 * ViewDataBinding helper that returns the concrete subclass. The abstract setViewmodel stores the
 * model that getViewmodel returns, so the getter gives null until the setter has run.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.viewmodel.CungTuViViewModel;
import com.minotro.lichvietnam.R;

public abstract class CungTuviBinding extends ViewDataBinding {
  @NonNull
  public final TextView amduong;

  @NonNull
  public final TextView congiap;

  @NonNull
  public final TextView daihan;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tenCung;

  @NonNull
  public final TextView thanView;

  @NonNull
  public final TextView trangsinh;

  @NonNull
  public final TextView trietView;

  @NonNull
  public final TextView tuanView;

  /**
   * Protected so the concrete subclass's setViewmodel can assign it; getViewmodel reads it without
   * any other logic.
   */
  protected CungTuViViewModel viewmodel;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its array of observable-field listeners.
   * The nine views are kept in the public final fields as given.
   */
  protected CungTuviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amduong, TextView congiap, TextView daihan, ImageView icon, TextView tenCung,
      TextView thanView, TextView trangsinh, TextView trietView, TextView tuanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amduong = amduong;
    this.congiap = congiap;
    this.daihan = daihan;
    this.icon = icon;
    this.tenCung = tenCung;
    this.thanView = thanView;
    this.trangsinh = trangsinh;
    this.trietView = trietView;
    this.tuanView = tuanView;
  }

  public abstract void setViewmodel(@Nullable CungTuViViewModel viewmodel);

  @Nullable
  public CungTuViViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static CungTuviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CungTuviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters for
    // the new view.
    return ViewDataBinding.<CungTuviBinding>inflateInternal(inflater, R.layout.cung_tuvi, root, attachToRoot, component);
  }

  @NonNull
  public static CungTuviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CungTuviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<CungTuviBinding>inflateInternal(inflater, R.layout.cung_tuvi, null, false, component);
  }

  public static CungTuviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CungTuviBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil pick the binding class for this layout; the cast holds
    // because that class extends this one.
    return (CungTuviBinding)bind(component, view, R.layout.cung_tuvi);
  }
}
