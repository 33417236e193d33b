/*
 * Declares the data-binding contract for the xungchieu fragment layout: the views it exposes, the
 * XungChieuViewModel variable it holds, and static factories that create it. Inflation goes
 * through ViewDataBinding.inflateInternal, and binding an existing tree goes through
 * ViewDataBinding.bind. Both are keyed by R.layout.xungchieu_fragment and return the concrete
 * subclass cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they match the component overloads given that default.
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
import com.norrolin.lichviet.tuvi.viewmodel.XungChieuViewModel;
import com.minotro.lichvietnam.R;

public abstract class XungchieuFragmentBinding extends ViewDataBinding {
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
  public final LinearLayout container;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewmodel and read back by getViewmodel; it stays null until a
   * view model is set.
   */
  protected XungChieuViewModel mViewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its slots for observed fields from it;
   * the subclass passes one, for the view model.
   */
  protected XungchieuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrRow1, LinearLayout bgrRow4, AppCompatImageView btnBack,
      ChiTietSaoView chitietSao1, ChiTietSaoView chitietSao2, LinearLayout container, View statusBar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrRow1 = bgrRow1;
    this.bgrRow4 = bgrRow4;
    this.btnBack = btnBack;
    this.chitietSao1 = chitietSao1;
    this.chitietSao2 = chitietSao2;
    this.container = container;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract because registering the view model for change tracking and scheduling a rebind are
   * done in the subclass.
   */
  public abstract void setViewmodel(@Nullable XungChieuViewModel viewmodel);

  @Nullable
  public XungChieuViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static XungchieuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XungchieuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<XungchieuFragmentBinding>inflateInternal(inflater, R.layout.xungchieu_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static XungchieuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XungchieuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<XungchieuFragmentBinding>inflateInternal(inflater, R.layout.xungchieu_fragment, root, attachToRoot, bindingComponent);
  }

  public static XungchieuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XungchieuFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of a tree inflated from xungchieu_fragment,
    // because the layout ID passed here selects which binding class is built.
    return (XungchieuFragmentBinding)bind(bindingComponent, view, R.layout.xungchieu_fragment);
  }
}
