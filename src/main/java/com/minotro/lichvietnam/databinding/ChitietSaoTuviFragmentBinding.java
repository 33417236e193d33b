/*
 * Holds typed references to the back button, status bar view and title text of the
 * chitiet_sao_tuvi_fragment layout, plus one bindable ChiTietSaoTuViViewModel variable. inflate
 * builds the layout from R.layout.chitiet_sao_tuvi_fragment, and bind wraps a view tree that
 * already holds it. Both end in ViewDataBinding helpers that return the concrete subclass. The
 * abstract setViewmodel stores the model that getViewmodel reads back, and that value is null
 * until the setter runs.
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

import com.norrolin.lichviet.tuvi.viewmodel.ChiTietSaoTuViViewModel;
import com.minotro.lichvietnam.R;

public abstract class ChitietSaoTuviFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getViewmodel and assigned only by a concrete setViewmodel.
   */
  protected ChiTietSaoTuViViewModel viewmodel;

  /**
   * _localFieldCount sizes ViewDataBinding's listener array for observable fields. The three views
   * are stored exactly as passed.
   */
  protected ChitietSaoTuviFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnBack, View statusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable ChiTietSaoTuViViewModel viewmodel);

  @Nullable
  public ChiTietSaoTuViViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static ChitietSaoTuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChitietSaoTuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ChitietSaoTuviFragmentBinding>inflateInternal(inflater, R.layout.chitiet_sao_tuvi_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChitietSaoTuviFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChitietSaoTuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChitietSaoTuviFragmentBinding>inflateInternal(inflater, R.layout.chitiet_sao_tuvi_fragment, null, false, component);
  }

  public static ChitietSaoTuviFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChitietSaoTuviFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil choose the matching binding class; the cast is valid
    // because that class extends this one.
    return (ChitietSaoTuviFragmentBinding)bind(component, view, R.layout.chitiet_sao_tuvi_fragment);
  }
}
