/*
 * Declares the typed data-binding surface for the person list screen: final fields for the add
 * button, list, status bar, toolbar, title and empty-state view, plus a viewmodel slot. The
 * concrete subclass fills the fields and implements setViewmodel. The static inflate and bind
 * overloads delegate to ViewDataBinding helpers for the listperson_fragment layout. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norrolin.lichviet.tuvi.viewmodel.ListPersonViewModel;
import com.minotro.lichvietnam.R;

public abstract class ListpersonFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAddList;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final View statusBar;

  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayoutCompat viewNoData;

  /**
   * Written by the subclass's setViewmodel and read back by getViewmodel; it stays null until a
   * viewmodel is set.
   */
  protected ListPersonViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable objects this binding tracks for
   * change notifications.
   */
  protected ListpersonFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnAddList, RecyclerView recyclerview, View statusBar,
      LinearLayout toolBar, TextView tvTitle, LinearLayoutCompat viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddList = btnAddList;
    this.recyclerview = recyclerview;
    this.statusBar = statusBar;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.viewNoData = viewNoData;
  }

  public abstract void setViewmodel(@Nullable ListPersonViewModel viewmodel);

  @Nullable
  public ListPersonViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ListpersonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListpersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned binding's root is detached.
    return ViewDataBinding.<ListpersonFragmentBinding>inflateInternal(inflater, R.layout.listperson_fragment, null, false, component);
  }

  @NonNull
  public static ListpersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListpersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it to the parent only when attachToParent
    // is true.
    return ViewDataBinding.<ListpersonFragmentBinding>inflateInternal(inflater, R.layout.listperson_fragment, parent, attachToParent, component);
  }

  public static ListpersonFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListpersonFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id. The cast relies on the view having
    // been inflated from listperson_fragment.
    return (ListpersonFragmentBinding)bind(component, view, R.layout.listperson_fragment);
  }
}
