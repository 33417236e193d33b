/*
 * Holds typed references to the views of the chitiet_cungtuvi_fragment layout and carries two
 * bindable variables, a title string and a ChiTietCungTuViViewModel. An instance comes from one of
 * the inflate overloads, which build the layout from R.layout.chitiet_cungtuvi_fragment, or from
 * bind, for a view tree that already holds that layout. Every path ends in a ViewDataBinding
 * helper that returns the concrete subclass. After that, the abstract setters store the variables
 * that the getters read back, so both getters return null until their setter has run.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView;
import com.norrolin.lichviet.tuvi.viewmodel.ChiTietCungTuViViewModel;
import com.minotro.lichvietnam.R;

public abstract class ChitietCungtuviFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ChiTietSaoView bgrCenter;

  @NonNull
  public final LinearLayout bgrRow1;

  @NonNull
  public final LinearLayout bgrRow4;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final ImageView btnLuangiai;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCunggiap;

  @NonNull
  public final TextView tvNhihop;

  @NonNull
  public final TextView tvNhikhac;

  @NonNull
  public final TextView tvTamHop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXungchieu;

  /**
   * getTitle reads this field directly; it stays null until a concrete setTitle stores a value.
   */
  protected String title;

  /**
   * Shared by setViewmodel and getViewmodel in the same way as title: written only by the
   * subclass's setter.
   */
  protected ChiTietCungTuViViewModel viewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its array of listeners for
   * observable fields. Each view argument is kept as given in the matching public final field.
   */
  protected ChitietCungtuviFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChiTietSaoView bgrCenter, LinearLayout bgrRow1, LinearLayout bgrRow4,
      AppCompatImageView btnBack, ImageView btnLuangiai, LinearLayout container, View statusBar,
      TextView tvCunggiap, TextView tvNhihop, TextView tvNhikhac, TextView tvTamHop,
      TextView tvTitle, TextView tvXungchieu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrCenter = bgrCenter;
    this.bgrRow1 = bgrRow1;
    this.bgrRow4 = bgrRow4;
    this.btnBack = btnBack;
    this.btnLuangiai = btnLuangiai;
    this.container = container;
    this.statusBar = statusBar;
    this.tvCunggiap = tvCunggiap;
    this.tvNhihop = tvNhihop;
    this.tvNhikhac = tvNhikhac;
    this.tvTamHop = tvTamHop;
    this.tvTitle = tvTitle;
    this.tvXungchieu = tvXungchieu;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and when the bound views
   * refresh.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setViewmodel(@Nullable ChiTietCungTuViViewModel viewmodel);

  @Nullable
  public ChiTietCungTuViViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static ChitietCungtuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChitietCungtuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters for
    // the inflated view, as with LayoutInflater.inflate.
    return ViewDataBinding.<ChitietCungtuviFragmentBinding>inflateInternal(inflater, R.layout.chitiet_cungtuvi_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChitietCungtuviFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChitietCungtuviFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root view gets no layout parameters from a container.
    return ViewDataBinding.<ChitietCungtuviFragmentBinding>inflateInternal(inflater, R.layout.chitiet_cungtuvi_fragment, null, false, component);
  }

  public static ChitietCungtuviFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChitietCungtuviFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets DataBindingUtil pick the binding class that matches this layout for view.
    // The cast is valid because that class extends this one.
    return (ChitietCungtuviFragmentBinding)bind(component, view, R.layout.chitiet_cungtuvi_fragment);
  }
}
