/*
 * Binding for the liststar_fragment layout that holds a back button, a RecyclerView, a status bar
 * view and a title TextView, and carries a ListStarViewModel. Callers get an instance from one of
 * the static inflate or bind methods, then hand it a view model through setViewmodel; the concrete
 * subclass that the data binding library resolves for the layout does the actual binding.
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

import com.norrolin.lichviet.tuvi.viewmodel.ListStarViewModel;
import com.minotro.lichvietnam.R;

@SuppressWarnings("deprecation")
public abstract class ListstarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the view model most recently passed to setViewmodel; it stays null until a subclass
   * stores one, so getViewmodel can return null.
   */
  protected ListStarViewModel viewModel;

  protected ListstarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, RecyclerView recyclerView, View statusBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the argument in viewModel and refresh the bound views; null is accepted.
   */
  public abstract void setViewmodel(@Nullable ListStarViewModel viewModel);

  @Nullable
  public ListStarViewModel getViewmodel() {
    return viewModel;
  }

  @NonNull
  public static ListstarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the application-wide default binding component, so callers that do not manage
    // components can take this overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListstarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // DataBinding inflates liststar_fragment into parent and returns the binding class registered
    // for that layout, cast to this type.
    return ViewDataBinding.<ListstarFragmentBinding>inflateInternal(inflater, R.layout.liststar_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static ListstarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListstarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ListstarFragmentBinding>inflateInternal(inflater, R.layout.liststar_fragment, null, false, component);
  }

  public static ListstarFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListstarFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a liststar_fragment layout; otherwise the lookup does not yield
    // this binding type.
    return (ListstarFragmentBinding)bind(component, view, R.layout.liststar_fragment);
  }
}
