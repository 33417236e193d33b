/*
 * Declares the data-binding class for the fragment_luan_giai_tu_vi layout: a back button, a
 * recycler view, a status bar view and a title TextView, plus two variables, title and viewModel.
 * The setters are abstract, so a concrete subclass must store values in the protected fields,
 * which the getters simply return. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, using the default component unless one
 * is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.tuvi.viewmodel.LuanGiaiViewModel;
import com.minotro.lichvietnam.R;

public abstract class FragmentLuanGiaiTuViBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until a subclass's setTitle stores a value; getTitle reads it.
   */
  protected String title;

  protected LuanGiaiViewModel viewModel;

  /**
   * The super call hands the component, root and local field count to ViewDataBinding; the
   * subclass supplies the four view references.
   */
  protected FragmentLuanGiaiTuViBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, RecyclerView recyclerView, View statusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setViewmodel(@Nullable LuanGiaiViewModel viewmodel);

  @Nullable
  public LuanGiaiViewModel getViewmodel() {
    return viewModel;
  }

  @NonNull
  public static FragmentLuanGiaiTuViBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent so these overloads behave like the component-taking
    // ones with the default filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLuanGiaiTuViBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLuanGiaiTuViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding inflate methods, attachToRoot is passed straight to inflateInternal,
    // so the library does the attaching.
    return ViewDataBinding.<FragmentLuanGiaiTuViBinding>inflateInternal(inflater, R.layout.fragment_luan_giai_tu_vi, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLuanGiaiTuViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLuanGiaiTuViBinding>inflateInternal(inflater, R.layout.fragment_luan_giai_tu_vi, null, false, component);
  }

  public static FragmentLuanGiaiTuViBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLuanGiaiTuViBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id; the cast assumes view was
    // inflated from fragment_luan_giai_tu_vi.
    return (FragmentLuanGiaiTuViBinding)ViewDataBinding.bind(component, view, R.layout.fragment_luan_giai_tu_vi);
  }
}
