/*
 * Fills the dialog's twelve view fields from its layout and clears them again. The one-argument
 * constructor searches the dialog window's decor view, so the window's content must already be
 * set. The two-argument one searches any root view. Each lookup throws if the id is missing or the
 * view has another type, and the field name goes into the message. unbind nulls the same twelve
 * fields and may run only once.
 */
package com.norrolin.lichviet.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

/**
 * Assigns the dialog's view fields from its window (what ButterKnife's processor generates for the @BindView
 * fields).
 */
public class GiftQuaTangOpenLVDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is null after unbind, which is how a repeated unbind is caught.
   */
  private GiftQuaTangOpenLVDialog target;

  @UiThread
  public GiftQuaTangOpenLVDialog_ViewBinding(GiftQuaTangOpenLVDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftQuaTangOpenLVDialog_ViewBinding(GiftQuaTangOpenLVDialog target, View source) {
    this.target = target;

    target.tvXu = Utils.findRequiredViewAsType(source, R.id.tv_xu, "field 'tvXu'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // The seven bird images use ids img_bird1 to img_bird7, and every one of them is required to
    // be an ImageView.
    target.imgBird1 = Utils.findRequiredViewAsType(source, R.id.img_bird1, "field 'imgBird1'", ImageView.class);
    target.imgBird2 = Utils.findRequiredViewAsType(source, R.id.img_bird2, "field 'imgBird2'", ImageView.class);
    target.imgBird3 = Utils.findRequiredViewAsType(source, R.id.img_bird3, "field 'imgBird3'", ImageView.class);
    target.imgBird4 = Utils.findRequiredViewAsType(source, R.id.img_bird4, "field 'imgBird4'", ImageView.class);
    target.imgBird5 = Utils.findRequiredViewAsType(source, R.id.img_bird5, "field 'imgBird5'", ImageView.class);
    target.imgBird6 = Utils.findRequiredViewAsType(source, R.id.img_bird6, "field 'imgBird6'", ImageView.class);
    target.imgBird7 = Utils.findRequiredViewAsType(source, R.id.img_bird7, "field 'imgBird7'", ImageView.class);
    target.bgrChangeGift = Utils.findRequiredViewAsType(source, R.id.id_bgr_change_gift, "field 'bgrChangeGift'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftQuaTangOpenLVDialog target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while the dialog object lives on;
    // after this, touching these fields in the dialog gives null.
    target.tvXu = null;
    target.tvInfo = null;
    target.tvContinue = null;
    target.tvDescription = null;
    target.imgBird1 = null;
    target.imgBird2 = null;
    target.imgBird3 = null;
    target.imgBird4 = null;
    target.imgBird5 = null;
    target.imgBird6 = null;
    target.imgBird7 = null;
    target.bgrChangeGift = null;
  }
}
