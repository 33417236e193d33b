/*
 * Connects DialogMessage's view fields to the views of its inflated layout and clears them again.
 * Binding can start from the dialog, through its window's decor view, or from a given root view.
 * Every lookup is required, so an absent id or a view of the wrong class makes construction throw.
 * unbind may succeed only once per instance.
 */
package com.norrolin.lichviet.minigame.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DialogMessage_ViewBinding implements Unbinder {
  private DialogMessage target;

  @UiThread
  public DialogMessage_ViewBinding(DialogMessage target) {
    // The decor view holds the dialog's layout only once setContentView has run, so binding must
    // come after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogMessage_ViewBinding(DialogMessage target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the view is missing or of the
    // wrong type.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_img_close, "field 'imgClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'tvAction'", TextView.class);
    target.bgrMain = Utils.findRequiredViewAsType(source, R.id.bgr_main, "field 'bgrMain'", RelativeLayout.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogMessage target = this.target;
    // target is cleared before the fields, so a second call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.layoutContent = null;
    target.imgClose = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAction = null;
    target.bgrMain = null;
    target.tvExp = null;
  }
}
