/*
 * Looks up the feedback dialog's close and send controls, cover image and three text inputs by id
 * from a root view and assigns them to its fields. unbind clears the fields and throws if called
 * twice.
 */
package com.norrolin.lichviet.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class SendFeedbackDialog_ViewBinding implements Unbinder {
  private SendFeedbackDialog target;

  @UiThread
  public SendFeedbackDialog_ViewBinding(SendFeedbackDialog target) {
    // The root is the dialog window's decor view, so the dialog's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendFeedbackDialog_ViewBinding(SendFeedbackDialog target, View source) {
    this.target = target;

    // Close and send are bound as plain Views with no type check; the other four are cast to
    // ImageView or EditText and must match.
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
    target.btnSend = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFeedbackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.imgCover = null;
    target.edtEmail = null;
    target.edtFeedback = null;
    target.btnSend = null;
    target.edtTitle = null;
  }
}
