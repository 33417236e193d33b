/*
 * Finds the seven annotated views of SupportUserDialog by id, assigns them to its package-private
 * fields and nulls them again on unbind. ButterKnife.bind in SupportUserDialog locates this class
 * by its name.
 */
package com.norrolin.lichviet.inapp.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class SupportUserDialog_ViewBinding implements Unbinder {
  private SupportUserDialog target;

  @UiThread
  public SupportUserDialog_ViewBinding(SupportUserDialog target) {
    // Searches from the dialog window's decor view, so the views are found only after the layout
    // has been set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportUserDialog_ViewBinding(SupportUserDialog target, View source) {
    this.target = target;

    // The findRequired calls throw IllegalStateException, naming the field, when an id is missing
    // or the view has the wrong type, so a bad layout fails at bind time.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.title = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'title'", TextView.class);
    target.tvSendRequest = Utils.findRequiredViewAsType(source, R.id.id_send_request, "field 'tvSendRequest'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_img_close, "field 'imgClose'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.txt_edt_phone, "field 'edtPhone'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.txt_edt_email, "field 'edtEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportUserDialog target = this.target;
    // A second unbind throws; the target reference is cleared before the fields so that the second
    // call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.layoutContent = null;
    target.title = null;
    target.tvSendRequest = null;
    target.imgClose = null;
    target.edtPhone = null;
    target.edtEmail = null;
  }
}
