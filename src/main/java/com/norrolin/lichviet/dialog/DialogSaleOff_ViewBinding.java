/*
 * Fills DialogSaleOff's three view fields from a source view and clears them on unbind.
 * findRequiredViewAsType looks up each id and casts the view, and the quoted field name is used in
 * the error when a view is missing.
 */
package com.norrolin.lichviet.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DialogSaleOff_ViewBinding implements Unbinder {
  private DialogSaleOff target;

  public DialogSaleOff_ViewBinding(DialogSaleOff target) {
    // The one-argument form searches the dialog's window decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSaleOff_ViewBinding(DialogSaleOff target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_img_close, "field 'imgClose'", ImageView.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogSaleOff target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.buyNow = null;
    target.imgBanner = null;
  }
}
