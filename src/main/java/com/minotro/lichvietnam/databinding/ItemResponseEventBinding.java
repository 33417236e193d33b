/*
 * Holds the views of R.layout.item_response_event and the bound ResponseEventViewModel, and
 * provides static methods that inflate that layout or attach to a view already inflated from it.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent(), so all paths reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The subclass
 * fills the view fields through the protected constructor and implements setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.ResponseEventViewModel;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public abstract class ItemResponseEventBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout itemResponse;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  /**
   * Protected so the subclass's setViewmodel can assign it; getViewmodel returns it unchanged,
   * null included.
   */
  @Bindable
  protected ResponseEventViewModel mViewmodel;

  /**
   * The two TextViews must be passed in the order name then status, since the types alone cannot
   * catch a swap.
   */
  protected ItemResponseEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, LinearLayout itemResponse, TextView name, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.itemResponse = itemResponse;
    this.name = name;
    this.status = status;
  }

  public abstract void setViewmodel(@Nullable ResponseEventViewModel viewmodel);

  @Nullable
  public ResponseEventViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the row is not added to it.
   */
  @NonNull
  public static ItemResponseEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemResponseEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResponseEventBinding>inflateInternal(inflater, R.layout.item_response_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemResponseEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemResponseEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemResponseEventBinding>inflateInternal(inflater, R.layout.item_response_event, null, false, component);
  }

  /**
   * The view must come from item_response_event, since the bound result is cast to this type.
   */
  public static ItemResponseEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResponseEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemResponseEventBinding)bind(component, view, R.layout.item_response_event);
  }
}
