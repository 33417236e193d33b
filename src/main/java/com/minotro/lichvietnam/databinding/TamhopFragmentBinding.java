/*
 * Abstract data-binding class for the tamhop_fragment layout. It keeps final references to nine
 * views (two row LinearLayouts, a back image, three ChiTietSaoView panels, a container, a status
 * bar view and a title) and a TamHopViewModel slot. Every static inflate and bind call ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.tamhop_fragment. The
 * non-deprecated overloads fill in DataBindingUtil's default component. A concrete subclass
 * receives the views through the protected constructor and implements setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView;
import com.norrolin.lichviet.tuvi.viewmodel.TamHopViewModel;
import com.minotro.lichvietnam.R;

public abstract class TamhopFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgrRow1;

  @NonNull
  public final LinearLayout bgrRow4;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ChiTietSaoView chitietSao1;

  @NonNull
  public final ChiTietSaoView chitietSao2;

  @NonNull
  public final ChiTietSaoView chitietSao3;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * getViewmodel returns this field as it is, so it reads null until something assigns it.
   */
  protected TamHopViewModel mViewmodel;

  protected TamhopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrRow1, LinearLayout bgrRow4, AppCompatImageView btnBack,
      ChiTietSaoView chitietSao1, ChiTietSaoView chitietSao2, ChiTietSaoView chitietSao3,
      LinearLayout container, View statusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrRow1 = bgrRow1;
    this.bgrRow4 = bgrRow4;
    this.btnBack = btnBack;
    this.chitietSao1 = chitietSao1;
    this.chitietSao2 = chitietSao2;
    this.chitietSao3 = chitietSao3;
    this.container = container;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared abstract, so how the model is stored and pushed into the views is left to the
   * concrete subclass.
   */
  public abstract void setViewmodel(@Nullable TamHopViewModel viewmodel);

  @Nullable
  public TamHopViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static TamhopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TamhopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form, which inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TamhopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attach to false, so the root gets no parent-derived layout
    // parameters here.
    return ViewDataBinding.<TamhopFragmentBinding>inflateInternal(inflater, R.layout.tamhop_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TamhopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TamhopFragmentBinding>inflateInternal(inflater, R.layout.tamhop_fragment, root, attachToRoot, component);
  }

  public static TamhopFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TamhopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for R.layout.tamhop_fragment, and the cast narrows
    // it to this type.
    return (TamhopFragmentBinding)bind(component, view, R.layout.tamhop_fragment);
  }
}
