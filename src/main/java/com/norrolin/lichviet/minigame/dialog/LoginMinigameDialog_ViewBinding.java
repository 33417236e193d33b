/*
 * Fills the dialog's annotated view fields from a source view and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup fails with an exception if the id is missing or the view has the wrong type.
 */
package com.norrolin.lichviet.minigame.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class LoginMinigameDialog_ViewBinding implements Unbinder {
  private LoginMinigameDialog target;

  public LoginMinigameDialog_ViewBinding(LoginMinigameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMinigameDialog_ViewBinding(LoginMinigameDialog target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    LoginMinigameDialog target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnLogin = null;
    target.image = null;
    target.statusBar = null;
  }
}
