/*
 * Binding for the nhihop_fragment layout that exposes two row containers, a back button, two
 * ChiTietSaoView views, a container LinearLayout, a status bar view and a title, and carries a
 * NhiHopViewModel. Static inflate and bind methods hand back the concrete subclass that the data
 * binding library resolves for this layout. Callers then pass the view model through setViewmodel,
 * and the subclass keeps the bound views in step with it.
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
import com.norrolin.lichviet.tuvi.viewmodel.NhiHopViewModel;
import com.minotro.lichvietnam.R;

@SuppressWarnings("deprecation")
public abstract class NhihopFragmentBinding extends ViewDataBinding {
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
   * Set only by the subclass when setViewmodel runs; before that getViewmodel returns null.
   */
  protected NhiHopViewModel viewModel;

  /**
   * The three leading parameters go to ViewDataBinding; the remaining views are stored as final
   * fields so callers reach them without findViewById.
   */
  protected NhihopFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrRow1, LinearLayout bgrRow4, AppCompatImageView btnBack,
      ChiTietSaoView chitietSao1, ChiTietSaoView chitietSao2, LinearLayout container,
      View statusBar, TextView tvTitle) {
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
   * The subclass keeps the argument in viewModel and refreshes bound expressions; null is allowed
   * and stored as is.
   */
  public abstract void setViewmodel(@Nullable NhiHopViewModel viewModel);

  @Nullable
  public NhiHopViewModel getViewmodel() {
    return viewModel;
  }

  @NonNull
  public static NhihopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, for callers that do not supply their own.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NhihopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates nhihop_fragment into parent, attaching it when attachToParent is
    // true, and returns the binding mapped to that layout.
    return ViewDataBinding.<NhihopFragmentBinding>inflateInternal(inflater, R.layout.nhihop_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static NhihopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NhihopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root in a
    // hierarchy.
    return ViewDataBinding.<NhihopFragmentBinding>inflateInternal(inflater, R.layout.nhihop_fragment, null, false, component);
  }

  public static NhihopFragmentBinding bind(@NonNull View view) {
    // Binding an existing view needs it to be the root of an inflated nhihop_fragment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NhihopFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's layout maps to this binding type.
    return (NhihopFragmentBinding)bind(component, view, R.layout.nhihop_fragment);
  }
}
