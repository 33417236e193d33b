/*
 * Wires the account-options dialog's fields to views in its layout and later clears them. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches any given root. Each required lookup fails if its id is missing, and the typed lookups
 * also fail if the view has the wrong class. unbind nulls every field and can run once only,
 * because it drops its target first and a second call throws.
 */
package com.norrolin.lichviet.dialog.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.minotro.lichvietnam.R;

public class AccountOptionDialog_ViewBinding implements Unbinder {
  private AccountOptionDialog target;

  /**
   * Lookups start from the window's decor view, so the dialog's content view must already be set
   * or every required lookup fails.
   */
  public AccountOptionDialog_ViewBinding(AccountOptionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountOptionDialog_ViewBinding(AccountOptionDialog target, View source) {
    this.target = target;

    // findRequiredView fields are plain View, while the AsType calls also cast to the given class.
    // If a widget type changes in the layout, that shows up here at bind time rather than at first
    // use.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.tvChangeInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_info, "field 'tvChangeInfo'", TextView.class);
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.tvDescryption = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescryption'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.bgrUpgrade = Utils.findRequiredViewAsType(source, R.id.id_bgr_upgrade, "field 'bgrUpgrade'", LinearLayout.class);
    target.btnConnectFbAccount = Utils.findRequiredView(source, R.id.btn_connect_fb_account, "field 'btnConnectFbAccount'");
    target.btnConnectGoogleAccount = Utils.findRequiredView(source, R.id.btn_connect_google_account, "field 'btnConnectGoogleAccount'");
    target.btnConnectPhoneNumber = Utils.findRequiredView(source, R.id.btn_connect_phone_number, "field 'btnConnectPhoneNumber'");
  }

  @Override
  public void unbind() {
    AccountOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind hits the exception above
    // instead of nulling the fields a second time.
    this.target = null;

    target.viewClose = null;
    target.layoutContent = null;
    target.tvChangeInfo = null;
    target.tvChangePassword = null;
    target.tvPro = null;
    target.avatar = null;
    target.userName = null;
    target.tvDescryption = null;
    target.tvId = null;
    target.bgrUpgrade = null;
    target.btnConnectFbAccount = null;
    target.btnConnectGoogleAccount = null;
    target.btnConnectPhoneNumber = null;
  }
}
