package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView;
import com.norrolin.lichviet.tuvi.viewmodel.CungGiapViewModel;

/**
 * Binding for R.layout.cunggiap_fragment. Subclasses implement setViewmodel. Every view field is
 * final and is set once, in the constructor.
 */
public abstract class CunggiapFragmentBinding extends ViewDataBinding {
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
  public final HorizontalScrollView scrollview;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  protected CungGiapViewModel mViewmodel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable local fields
   * this binding tracks.
   */
  protected CunggiapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrRow1, LinearLayout bgrRow4, AppCompatImageView btnBack,
      ChiTietSaoView chitietSao1, ChiTietSaoView chitietSao2, ChiTietSaoView chitietSao3,
      LinearLayout container, HorizontalScrollView scrollview, View statusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrRow1 = bgrRow1;
    this.bgrRow4 = bgrRow4;
    this.btnBack = btnBack;
    this.chitietSao1 = chitietSao1;
    this.chitietSao2 = chitietSao2;
    this.chitietSao3 = chitietSao3;
    this.container = container;
    this.scrollview = scrollview;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable CungGiapViewModel viewmodel);

  /**
   * Returns the stored view model unchanged. It is null until one has been assigned.
   */
  @Nullable
  public CungGiapViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CunggiapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default binding component to the
    // deprecated ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed, so the root is neither attached nor given layout params derived from a
   * container.
   */
  @NonNull
  public static CunggiapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CunggiapFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from cunggiap_fragment.
    return (CunggiapFragmentBinding)bind(bindingComponent, view, com.minotro.lichvietnam.R.layout.cunggiap_fragment);
  }

  @Deprecated
  @NonNull
  public static CunggiapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CunggiapFragmentBinding)inflateInternal(inflater, com.minotro.lichvietnam.R.layout.cunggiap_fragment, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CunggiapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (CunggiapFragmentBinding)inflateInternal(inflater, com.minotro.lichvietnam.R.layout.cunggiap_fragment, null, false, bindingComponent);
  }

  public static CunggiapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
