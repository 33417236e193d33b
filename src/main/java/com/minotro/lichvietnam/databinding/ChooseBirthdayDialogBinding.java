/*
 * Binds the choose_birthday_dialog layout: a CharacterPickerView, a done image, the main
 * RelativeLayout and two text views, tvLunar and tvSolar, together with one bindable
 * ChooseBirthdayViewModel. An instance is made by inflating R.layout.choose_birthday_dialog or by
 * binding a view tree that already holds it, in each case through a ViewDataBinding helper that
 * returns the concrete subclass. The model is written only by the abstract setViewmodel and read
 * by getViewmodel, which returns null before any call to the setter.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.norrolin.lichviet.tuvi.viewmodel.ChooseBirthdayViewModel;
import com.minotro.lichvietnam.R;

public abstract class ChooseBirthdayDialogBinding extends ViewDataBinding {
  @NonNull
  public final CharacterPickerView characterPickerview;

  @NonNull
  public final ImageView done;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvSolar;

  /**
   * Protected so the concrete subclass's setViewmodel can assign it. It is null until then.
   */
  protected ChooseBirthdayViewModel viewmodel;

  /**
   * _localFieldCount goes to ViewDataBinding to size its array of observable-field listeners; the
   * five views are kept as given.
   */
  protected ChooseBirthdayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CharacterPickerView characterPickerview, ImageView done, RelativeLayout main,
      TextView tvLunar, TextView tvSolar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterPickerview = characterPickerview;
    this.done = done;
    this.main = main;
    this.tvLunar = tvLunar;
    this.tvSolar = tvSolar;
  }

  public abstract void setViewmodel(@Nullable ChooseBirthdayViewModel viewmodel);

  @Nullable
  public ChooseBirthdayViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static ChooseBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null and attachToRoot is false, root only provides layout parameters for the
    // new view.
    return ViewDataBinding.<ChooseBirthdayDialogBinding>inflateInternal(inflater, R.layout.choose_birthday_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ChooseBirthdayDialogBinding>inflateInternal(inflater, R.layout.choose_birthday_dialog, null, false, component);
  }

  public static ChooseBirthdayDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseBirthdayDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to create for view; the cast holds
    // because that class extends this one.
    return (ChooseBirthdayDialogBinding)bind(component, view, R.layout.choose_birthday_dialog);
  }
}
