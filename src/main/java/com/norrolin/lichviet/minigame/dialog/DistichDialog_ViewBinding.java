/*
 * Looks up DistichDialog's close icon, title, text, background and picture in the dialog's layout
 * and stores them in its fields, then nulls them on unbind. Each lookup is required and checked
 * for type, so a missing id or a wrong view class makes construction throw.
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

public class DistichDialog_ViewBinding implements Unbinder {
  private DistichDialog target;

  @UiThread
  public DistichDialog_ViewBinding(DistichDialog target) {
    // Uses the window's decor view as the root, which contains the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistichDialog_ViewBinding(DistichDialog target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_img_close, "field 'imgClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.bgrMain = Utils.findRequiredViewAsType(source, R.id.bgr_main, "field 'bgrMain'", RelativeLayout.class);
    target.imgDao = Utils.findRequiredViewAsType(source, R.id.img_dao, "field 'imgDao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistichDialog target = this.target;
    // target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.bgrMain = null;
    target.imgDao = null;
  }
}
