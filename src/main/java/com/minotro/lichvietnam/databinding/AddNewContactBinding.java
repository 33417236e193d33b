/*
 * Data binding for the add-contact form: it keeps final references to the name and phone inputs,
 * their TextInputLayout wrappers and surrounding containers from the add_new_contact layout. It
 * also holds an AddNewContactViewModel variable. The static factories inflate that layout or wrap
 * an existing root, and the library builds the concrete subclass, which fills the view fields
 * through the protected constructor and implements setViewmodel.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.norrolin.lichviet.fragment.event.viewmodel.AddNewContactViewModel;
import com.minotro.lichvietnam.R;

public abstract class AddNewContactBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtName;

  /**
   * Typed as AppCompatEditText, unlike edtName, which is a plain EditText, so code using either
   * field must go by its declared type.
   */
  @NonNull
  public final AppCompatEditText edtPhoneNumber;

  @NonNull
  public final View idToolBar;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final RelativeLayout layoutEdit;

  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final View statusBar;

  @NonNull
  public final LinearLayout ten;

  @Bindable
  protected AddNewContactViewModel mViewmodel;

  /**
   * Only subclasses call this; views are stored in parameter order, and the view model is not set
   * here, so mViewmodel starts null.
   */
  protected AddNewContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtName, AppCompatEditText edtPhoneNumber, View idToolBar,
      TextInputLayout inputLayoutName, TextInputLayout inputLayoutPhoneNumber,
      RelativeLayout layoutEdit, LinearLayout phoneNumber, View statusBar, LinearLayout ten) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtName = edtName;
    this.edtPhoneNumber = edtPhoneNumber;
    this.idToolBar = idToolBar;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.layoutEdit = layoutEdit;
    this.phoneNumber = phoneNumber;
    this.statusBar = statusBar;
    this.ten = ten;
  }

  /**
   * The subclass implementation stores the argument in mViewmodel; null is allowed.
   */
  public abstract void setViewmodel(@Nullable AddNewContactViewModel viewmodel);

  /**
   * Returns the stored reference as is, which is null until setViewmodel has been given a model.
   */
  @Nullable
  public AddNewContactViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * root, following LayoutInflater rules.
   */
  @NonNull
  public static AddNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddNewContactBinding>inflateInternal(inflater, R.layout.add_new_contact, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static AddNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddNewContactBinding>inflateInternal(inflater, R.layout.add_new_contact, null, false, component);
  }

  /**
   * Wraps a view already inflated from add_new_contact; the layout id lets the library pick the
   * matching binding class.
   */
  public static AddNewContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddNewContactBinding)bind(component, view, R.layout.add_new_contact);
  }
}
