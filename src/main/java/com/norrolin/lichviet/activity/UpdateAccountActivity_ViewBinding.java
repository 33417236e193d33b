/*
 * Looks up twelve views of UpdateAccountActivity by id inside a source view and assigns them to
 * the activity's fields, and unbind clears them again. The one-argument constructor uses the
 * window's decor view as the source. The required lookups fail with the quoted field name when a
 * view is missing. After unbind the stored target is null, so a second call throws
 * IllegalStateException.
 */
package com.norrolin.lichviet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

public class UpdateAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run.
   */
  private UpdateAccountActivity target;

  public UpdateAccountActivity_ViewBinding(UpdateAccountActivity target) {
    // The decor view holds the whole content layout, so every id below is searched in the full
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAccountActivity_ViewBinding(UpdateAccountActivity target, View source) {
    this.target = target;

    target.edtSurName = Utils.findRequiredViewAsType(source, R.id.edt_sur_name, "field 'edtSurName'", EditText.class);
    target.inputLayoutSurName = Utils.findRequiredViewAsType(source, R.id.input_layout_sur_name, "field 'inputLayoutSurName'", TextInputLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.edtBirthday = Utils.findRequiredViewAsType(source, R.id.edt_birthday, "field 'edtBirthday'", EditText.class);
    target.edtGender = Utils.findRequiredViewAsType(source, R.id.edt_gender, "field 'edtGender'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    target.inputLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_phone_number, "field 'inputLayoutPhoneNumber'", TextInputLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // layoutEdit is bound as a plain View, with no type check.
    target.layoutEdit = Utils.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
  }

  @Override
  public void unbind() {
    UpdateAccountActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and then each bound field is set to null so the views
    // are no longer held.
    this.target = null;

    target.edtSurName = null;
    target.inputLayoutSurName = null;
    target.imgAvatar = null;
    target.edtBirthday = null;
    target.edtGender = null;
    target.edtEmail = null;
    target.edtPhoneNumber = null;
    target.edtAddress = null;
    target.inputLayoutEmail = null;
    target.inputLayoutPhoneNumber = null;
    target.scrollView = null;
    target.layoutEdit = null;
  }
}
