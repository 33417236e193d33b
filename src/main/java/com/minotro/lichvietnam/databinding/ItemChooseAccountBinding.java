/*
 * Gives typed access to the avatar and the root row of the account item layout, plus a bindable
 * view model that subclasses set. Both static factories go through ViewDataBinding with the
 * default DataBindingComponent. inflate creates the layout from item_choose_account, and bind
 * wraps a view already inflated from it.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ItemChooseAccountViewModel;
import com.norrolin.lichviet.view.CircleImageView;

/** Holds the views of R.layout.item_choose_account (one account of a phone number) and its view model. */
public abstract class ItemChooseAccountBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RelativeLayout itemAccount;

  @Bindable
  protected ItemChooseAccountViewModel mViewmodel;

  protected ItemChooseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, RelativeLayout itemAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.itemAccount = itemAccount;
  }

  public abstract void setViewmodel(@Nullable ItemChooseAccountViewModel viewmodel);

  @Nullable
  public ItemChooseAccountViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ItemChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is whatever DataBindingUtil currently holds as default, so both factories
    // share the same binding adapters.
    return ViewDataBinding.<ItemChooseAccountBinding>inflateInternal(inflater, R.layout.item_choose_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseAccountBinding bind(@NonNull View view) {
    // The cast assumes view is the root of an item_choose_account layout; bind is given that
    // layout id to find the matching binding.
    return (ItemChooseAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_choose_account);
  }
}
