/*
 * Holds the views of R.layout.layout_add_friends_more, a root RelativeLayout with an inner
 * LinearLayout and four TextViews, plus the bound MoreEventViewModel. Static inflate and bind
 * overloads without a component forward DataBindingUtil.getDefaultComponent(), so every route ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout. The subclass
 * supplies the views through the protected constructor and implements setViewmodel, and
 * getViewmodel reads the shared mViewmodel field.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel;
import com.minotro.lichvietnam.R;

public abstract class LayoutAddFriendsMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout idMainview;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCountupCountdown;

  @NonNull
  public final TextView txtDetailDay;

  @NonNull
  public final TextView txtSendCard;

  @Bindable
  protected MoreEventViewModel mViewmodel;

  /**
   * The four TextViews share a type, so their order here is the only thing tying each to its
   * field; a swap would compile and misplace them.
   */
  protected LayoutAddFriendsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout idMainview, RelativeLayout rootView, TextView txtCancel,
      TextView txtCountupCountdown, TextView txtDetailDay, TextView txtSendCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idMainview = idMainview;
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtCountupCountdown = txtCountupCountdown;
    this.txtDetailDay = txtDetailDay;
    this.txtSendCard = txtSendCard;
  }

  public abstract void setViewmodel(@Nullable MoreEventViewModel viewmodel);

  @Nullable
  public MoreEventViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the inflated view stays
   * detached.
   */
  @NonNull
  public static LayoutAddFriendsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAddFriendsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddFriendsMoreBinding>inflateInternal(inflater, R.layout.layout_add_friends_more, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static LayoutAddFriendsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAddFriendsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddFriendsMoreBinding>inflateInternal(inflater, R.layout.layout_add_friends_more, null, false, component);
  }

  /**
   * The view must come from layout_add_friends_more, since the result is cast to this type.
   */
  public static LayoutAddFriendsMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddFriendsMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAddFriendsMoreBinding)bind(component, view, R.layout.layout_add_friends_more);
  }
}
