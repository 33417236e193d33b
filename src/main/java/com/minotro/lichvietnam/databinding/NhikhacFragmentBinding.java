/*
 * Holds typed references to the views of the nhikhac_fragment layout and to the NhiKhacViewModel
 * bound to them, while a subclass supplies setViewmodel and the actual binding work. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the nhikhac_fragment layout id, and overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Callers get an instance from inflate or bind and then set
 * the view model; getViewmodel returns null until that happens.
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
import com.norrolin.lichviet.tuvi.viewmodel.NhiKhacViewModel;
import com.minotro.lichvietnam.R;

public abstract class NhikhacFragmentBinding extends ViewDataBinding {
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
   * Protected so the subclass setter can store the model here; it stays null until setViewmodel is
   * called.
   */
  protected NhiKhacViewModel viewmodel;

  /**
   * Each view argument is stored as given, and _localFieldCount tells ViewDataBinding how many
   * observable slots to keep for this binding.
   */
  protected NhikhacFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The subclass must store the model in the viewmodel field and schedule a rebind so the views
   * pick up the new model.
   */
  public abstract void setViewmodel(@Nullable NhiKhacViewModel viewmodel);

  @Nullable
  public NhiKhacViewModel getViewmodel() {
    return viewmodel;
  }

  /**
   * Same as the four-argument overload, with the default binding component.
   */
  @NonNull
  public static NhikhacFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the layout is not attached to any container.
   */
  @NonNull
  public static NhikhacFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NhikhacFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout params and is the attach target only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.nhikhac_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NhikhacFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the XML layout_ attributes of the root are not turned into
    // LayoutParams until the view is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.nhikhac_fragment, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default component.
   */
  public static NhikhacFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NhikhacFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding by the nhikhac_fragment layout id, so the cast
    // relies on the view having been inflated from that layout.
    return (NhikhacFragmentBinding)ViewDataBinding.bind(component, view, R.layout.nhikhac_fragment);
  }
}
