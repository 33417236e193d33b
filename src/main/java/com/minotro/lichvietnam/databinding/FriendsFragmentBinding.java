/*
 * Exposes the friends_fragment layout's no-data container and RecyclerView as typed fields, along
 * with a FriendsFragmentViewModel slot. inflate creates the layout and bind wraps views that
 * already exist. Both return the binding for that layout id cast to this type. The model is
 * supplied after construction through the abstract setViewmodel and read back with getViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.viewmodel.FriendsFragmentViewModel;
import com.minotro.lichvietnam.R;

public abstract class FriendsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgrNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewmodel stores a model; getViewmodel returns this field as it stands.
   */
  @Bindable
  protected FriendsFragmentViewModel mViewmodel;

  protected FriendsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrNoData, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrNoData = bgrNoData;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewmodel(@Nullable FriendsFragmentViewModel viewmodel);

  @Nullable
  public FriendsFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Adds the default DataBindingComponent. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FriendsFragmentBinding>inflateInternal(inflater, R.layout.friends_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the root view is not attached and gets no container layout
   * parameters.
   */
  @NonNull
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FriendsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FriendsFragmentBinding>inflateInternal(inflater, R.layout.friends_fragment, null, false, component);
  }

  /**
   * The view is expected to come from a friends_fragment layout, because the lookup uses that
   * layout id before the cast.
   */
  public static FriendsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FriendsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FriendsFragmentBinding)bind(component, view, R.layout.friends_fragment);
  }
}
