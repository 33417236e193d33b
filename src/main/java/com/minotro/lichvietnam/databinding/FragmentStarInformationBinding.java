/*
 * Declares the data-binding class for the star information screen: four view fields (back button,
 * status bar, title text, WebView) plus two bindable variables, a title string and a
 * StarInfoViewModel. The class is abstract; the variable setters have no body here and are
 * supplied by a subclass, while the getters read the protected fields. The static inflate and bind
 * factories resolve the binding component and layout, then delegate to ViewDataBinding.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.tuvi.viewmodel.StarInfoViewModel;
import com.minotro.lichvietnam.R;

/**
 * Extends ViewDataBinding rather than ViewBinding, so instances come from inflateInternal or
 * ViewDataBinding.bind instead of a constructor call.
 */
public abstract class FragmentStarInformationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Stays null unless a subclass assigns it; the class's own constructor never sets it.
   */
  protected String mTitle;

  protected StarInfoViewModel mViewmodel;

  protected FragmentStarInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, View statusBar, TextView tvTitle, WebView webView) {
    // _localFieldCount goes to the ViewDataBinding base constructor unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns only what is stored in mTitle, so it reads null until a subclass has stored a value.
    return mTitle;
  }

  public abstract void setViewmodel(@Nullable StarInfoViewModel viewmodel);

  @Nullable
  public StarInfoViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentStarInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so these overloads match the deprecated ones
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStarInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStarInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStarInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStarInformationBinding>inflateInternal(inflater, R.layout.fragment_star_information, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStarInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStarInformationBinding>inflateInternal(inflater, R.layout.fragment_star_information, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStarInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout's ID and casts the result
    // to this type.
    return (FragmentStarInformationBinding)bind(component, view, R.layout.fragment_star_information);
  }
}
