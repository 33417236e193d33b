/*
 * Gives typed access to the top bar, back button and RecyclerView of the
 * choose_account_login_by_phone layout, along with its ViewModelChooseAccountLoginByPhone. inflate
 * creates the layout's views and bind wraps views that already exist. Both return the binding
 * object for the layout id and cast it to this type. The views are fixed at construction, and the
 * model is supplied afterwards through the abstract setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ViewModelChooseAccountLoginByPhone;
import com.minotro.lichvietnam.R;

public abstract class ChooseAccountLoginByPhoneBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgrTopbar;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Null until setViewmodel stores a model; getViewmodel returns this field without any check.
   */
  @Bindable
  protected ViewModelChooseAccountLoginByPhone mViewmodel;

  protected ChooseAccountLoginByPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bgrTopbar, AppCompatImageView btnBack,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrTopbar = bgrTopbar;
    this.btnBack = btnBack;
    this.recyclerview = recyclerview;
  }

  public abstract void setViewmodel(@Nullable ViewModelChooseAccountLoginByPhone viewmodel);

  @Nullable
  public ViewModelChooseAccountLoginByPhone getViewmodel() {
    return mViewmodel;
  }

  /**
   * Fills in the default DataBindingComponent. When attachToRoot is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ChooseAccountLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end in inflateInternal with the choose_account_login_by_phone layout id.
   * This form passes the caller's component through unchanged.
   */
  @NonNull
  @Deprecated
  public static ChooseAccountLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChooseAccountLoginByPhoneBinding>inflateInternal(inflater, R.layout.choose_account_login_by_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ChooseAccountLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseAccountLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChooseAccountLoginByPhoneBinding>inflateInternal(inflater, R.layout.choose_account_login_by_phone, null, false, component);
  }

  public static ChooseAccountLoginByPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view comes from a choose_account_login_by_phone layout, since the lookup
   * is keyed by that layout id.
   */
  @Deprecated
  public static ChooseAccountLoginByPhoneBinding bind(@NonNull View view, @Nullable Object component
      ) {
    return (ChooseAccountLoginByPhoneBinding)bind(component, view, R.layout.choose_account_login_by_phone);
  }
}
