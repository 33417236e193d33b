/*
 * Points the confirm dialog's four bound fields at views found by id, and nulls them again on
 * unbind. The one-argument constructor searches the dialog window's decor view, so setContentView
 * must already have run. Each lookup is required and fails if the id is absent or the type does
 * not match. A second unbind throws IllegalStateException.
 */
package com.norrolin.lichviet.reward.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class GiftConfirmChangeGiftDialog_ViewBinding implements Unbinder {
  private GiftConfirmChangeGiftDialog target;

  @UiThread
  public GiftConfirmChangeGiftDialog_ViewBinding(GiftConfirmChangeGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftConfirmChangeGiftDialog_ViewBinding(GiftConfirmChangeGiftDialog target,
      View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // The divider is bound as a plain View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftConfirmChangeGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.line = null;
  }
}
