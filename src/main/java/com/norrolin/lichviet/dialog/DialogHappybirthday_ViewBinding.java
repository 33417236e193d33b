/*
 * Binds the birthday dialog's view fields by id. The constructor assigns each view from a root
 * view, and unbind clears those fields again.
 */
package com.norrolin.lichviet.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.minotro.lichvietnam.R;

public class DialogHappybirthday_ViewBinding implements Unbinder {
  private DialogHappybirthday target;

  @UiThread
  public DialogHappybirthday_ViewBinding(DialogHappybirthday target) {
    // Uses the dialog window's decor view as the root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogHappybirthday_ViewBinding(DialogHappybirthday target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the root, naming the field in the
    // message, so every listed view must exist in the layout.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_img_close, "field 'imgClose'", ImageView.class);
    target.tvhappyBirthday = Utils.findRequiredViewAsType(source, R.id.id_tv_happybirthday, "field 'tvhappyBirthday'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.id_tv_content, "field 'tvContent'", TextView.class);
    target.tvSendCard = Utils.findRequiredViewAsType(source, R.id.id_tv_send_card, "field 'tvSendCard'", TextView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.id_roundedimage, "field 'roundedImageView'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogHappybirthday target = this.target;
    // Calling unbind a second time throws, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.viewClose = null;
    target.layoutContent = null;
    target.imgClose = null;
    target.tvhappyBirthday = null;
    target.tvContent = null;
    target.tvSendCard = null;
    target.roundedImageView = null;
  }
}
