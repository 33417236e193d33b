/*
 * Data binding for the phone login screen: it keeps final references to the thirty-two views of
 * the activity_login_by_phone layout that have ids, including the name, phone number and three
 * password inputs, the social login containers and the text links. Its static factories inflate
 * that layout or wrap an existing root through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The library then creates the concrete subclass, which passes the views to
 * the protected constructor. Callers reach the views through these fields rather than by looking
 * them up by id.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.minotro.lichvietnam.R;

public abstract class ActivityLoginByPhoneBinding extends ViewDataBinding {
  /**
   * All thirty-two view fields are final and set once in the constructor, so code that shows or
   * hides parts of the form changes the views' state rather than these references.
   */
  @NonNull
  public final LinearLayout bgrSkip;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnLoginByFbGoogle;

  @NonNull
  public final LinearLayout btnLoginByGoogle;

  @NonNull
  public final LinearLayout btnLoginFacebook;

  @NonNull
  public final LinearLayout btnLoginGoogle;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtOldPassword;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final LinearLayout idBgrLoginAccKit;

  @NonNull
  public final LinearLayout idBgrLoginByFacebook;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final LinearLayout layoutChooseCountrycode;

  @NonNull
  public final LinearLayout layoutConfirmPassword;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutOldPassword;

  @NonNull
  public final LinearLayout layoutOr;

  @NonNull
  public final LinearLayout layoutOtherLogin;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final TextView msgUpdateAccount;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView titleOr;

  @NonNull
  public final TextView tvDieuKhoan;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginByAccount;

  @NonNull
  public final TextView tvLoginByPhone;

  @NonNull
  public final TextView tvPhoneNumberCode;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters come in alphabetical order of field name, not in layout order. The subclass
   * therefore indexes its bindings array out of sequence, and any added view must go into this
   * list, the field assignments and the subclass call at the same position.
   */
  protected ActivityLoginByPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgrSkip, ImageView btnBack, LinearLayout btnLoginByFbGoogle,
      LinearLayout btnLoginByGoogle, LinearLayout btnLoginFacebook, LinearLayout btnLoginGoogle,
      EditText edtConfirmPassword, EditText edtName, EditText edtOldPassword, EditText edtPassword,
      EditText edtPhoneNumber, LinearLayout idBgrLoginAccKit, LinearLayout idBgrLoginByFacebook,
      ImageView imgCover, LinearLayout layoutChooseCountrycode, LinearLayout layoutConfirmPassword,
      LinearLayout layoutName, LinearLayout layoutOldPassword, LinearLayout layoutOr,
      LinearLayout layoutOtherLogin, LinearLayout layoutPassword, TextView msgUpdateAccount,
      View statusBar, TextView titleOr, TextView tvDieuKhoan, TextView tvForgetPassword,
      TextView tvLogin, TextView tvLoginByAccount, TextView tvLoginByPhone,
      TextView tvPhoneNumberCode, TextView tvSkip, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable slots to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgrSkip = bgrSkip;
    this.btnBack = btnBack;
    this.btnLoginByFbGoogle = btnLoginByFbGoogle;
    this.btnLoginByGoogle = btnLoginByGoogle;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtName = edtName;
    this.edtOldPassword = edtOldPassword;
    this.edtPassword = edtPassword;
    this.edtPhoneNumber = edtPhoneNumber;
    this.idBgrLoginAccKit = idBgrLoginAccKit;
    this.idBgrLoginByFacebook = idBgrLoginByFacebook;
    this.imgCover = imgCover;
    this.layoutChooseCountrycode = layoutChooseCountrycode;
    this.layoutConfirmPassword = layoutConfirmPassword;
    this.layoutName = layoutName;
    this.layoutOldPassword = layoutOldPassword;
    this.layoutOr = layoutOr;
    this.layoutOtherLogin = layoutOtherLogin;
    this.layoutPassword = layoutPassword;
    this.msgUpdateAccount = msgUpdateAccount;
    this.statusBar = statusBar;
    this.titleOr = titleOr;
    this.tvDieuKhoan = tvDieuKhoan;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginByAccount = tvLoginByAccount;
    this.tvLoginByPhone = tvLoginByPhone;
    this.tvPhoneNumberCode = tvPhoneNumberCode;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the library's default binding component. With attachToRoot true, LayoutInflater adds the
   * inflated tree to root; with false, root is only used for the new view's layout parameters.
   */
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component. The other inflate overloads in this class
   * end here or in the two-argument form, both of which hand R.layout.activity_login_by_phone to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginByPhoneBinding>inflateInternal(inflater, R.layout.activity_login_by_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add or set the returned root
   * view itself.
   */
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginByPhoneBinding>inflateInternal(inflater, R.layout.activity_login_by_phone, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login_by_phone rather than creating one; the
   * layout id lets the library choose the matching binding class.
   */
  public static ActivityLoginByPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginByPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginByPhoneBinding)bind(component, view, R.layout.activity_login_by_phone);
  }
}
