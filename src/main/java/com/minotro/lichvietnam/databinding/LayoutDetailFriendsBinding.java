/*
 * Holds typed references to the views of the layout_detail_friends layout, including a TabLayout
 * and a ViewPager, plus the DetailFriendsViewModel variable bound to them. The static inflate and
 * bind factories all resolve to ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_detail_friends. They use DataBindingUtil's default component when none is given.
 * The concrete subclass passes in the views and implements setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel;
import com.minotro.lichvietnam.R;

public abstract class LayoutDetailFriendsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgrTopbar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Set only through the subclass's setViewmodel and null until then.
   */
  @Bindable
  protected DetailFriendsViewModel mViewmodel;

  /**
   * Stores each view reference as passed; _localFieldCount tells the base class how many observed
   * objects the subclass tracks.
   */
  protected LayoutDetailFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bgrTopbar, AppCompatImageView btnBack, TabLayout slidingTabs, View statusBar,
      TextView tvSave, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrTopbar = bgrTopbar;
    this.btnBack = btnBack;
    this.slidingTabs = slidingTabs;
    this.statusBar = statusBar;
    this.tvSave = tvSave;
    this.viewpager = viewpager;
  }

  /**
   * Implementations must store the value in mViewmodel, because getViewmodel reads only that
   * field.
   */
  public abstract void setViewmodel(@Nullable DetailFriendsViewModel viewmodel);

  @Nullable
  public DetailFriendsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LayoutDetailFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailFriendsBinding>inflateInternal(inflater, R.layout.layout_detail_friends, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the returned root view to a
    // hierarchy.
    return ViewDataBinding.<LayoutDetailFriendsBinding>inflateInternal(inflater, R.layout.layout_detail_friends, null, false, component);
  }

  @NonNull
  public static LayoutDetailFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of bind to this type for a view inflated from layout_detail_friends.
    return (LayoutDetailFriendsBinding)bind(component, view, R.layout.layout_detail_friends);
  }
}
