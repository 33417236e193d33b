/*
 * Abstract data-binding class for the vongsao_tuvi layout. It keeps final references to eleven
 * views (nine TextViews, the bgrAllStar RelativeLayout and an icon ImageView) and a
 * VongSaoViewModel slot. Every static inflate and bind call ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.vongsao_tuvi. The
 * non-deprecated overloads fill in DataBindingUtil's default component. A concrete subclass
 * receives the views through the protected constructor and implements setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.viewmodel.VongSaoViewModel;
import com.minotro.lichvietnam.R;

public abstract class VongsaoTuviBinding extends ViewDataBinding {
  @NonNull
  public final TextView amduong;

  @NonNull
  public final RelativeLayout bgrAllStar;

  @NonNull
  public final TextView congiap;

  @NonNull
  public final TextView cung;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView saolocton;

  @NonNull
  public final TextView saothaitue;

  @NonNull
  public final TextView saothienphu;

  @NonNull
  public final TextView saotuvi;

  @NonNull
  public final TextView thanView;

  @NonNull
  public final TextView trangsinh;

  /**
   * getViewmodel returns this field unchanged, so it reads null until something assigns it.
   */
  protected VongSaoViewModel mViewmodel;

  protected VongsaoTuviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amduong, RelativeLayout bgrAllStar, TextView congiap, TextView cung, ImageView icon,
      TextView saolocton, TextView saothaitue, TextView saothienphu, TextView saotuvi,
      TextView thanView, TextView trangsinh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amduong = amduong;
    this.bgrAllStar = bgrAllStar;
    this.congiap = congiap;
    this.cung = cung;
    this.icon = icon;
    this.saolocton = saolocton;
    this.saothaitue = saothaitue;
    this.saothienphu = saothienphu;
    this.saotuvi = saotuvi;
    this.thanView = thanView;
    this.trangsinh = trangsinh;
  }

  /**
   * Declared abstract, so storing the model and updating the views from it is left to the concrete
   * subclass.
   */
  public abstract void setViewmodel(@Nullable VongSaoViewModel viewmodel);

  @Nullable
  public VongSaoViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static VongsaoTuviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VongsaoTuviBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form, which inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VongsaoTuviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attach to false, so no parent-derived layout parameters are
    // applied.
    return ViewDataBinding.<VongsaoTuviBinding>inflateInternal(inflater, R.layout.vongsao_tuvi, null, false, component);
  }

  @NonNull
  @Deprecated
  public static VongsaoTuviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VongsaoTuviBinding>inflateInternal(inflater, R.layout.vongsao_tuvi, root, attachToRoot, component);
  }

  public static VongsaoTuviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VongsaoTuviBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for R.layout.vongsao_tuvi, and the cast narrows it
    // to this type.
    return (VongsaoTuviBinding)bind(component, view, R.layout.vongsao_tuvi);
  }
}
