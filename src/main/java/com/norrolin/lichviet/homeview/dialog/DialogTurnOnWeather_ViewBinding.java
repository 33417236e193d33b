/*
 * Binds the four views of DialogTurnOnWeather by id and clears them again on unbind. The
 * one-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. Each lookup is required, so a missing id or a wrong type throws there, and the
 * message names the field.
 */
package com.norrolin.lichviet.homeview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DialogTurnOnWeather_ViewBinding implements Unbinder {
  private DialogTurnOnWeather target;

  @UiThread
  public DialogTurnOnWeather_ViewBinding(DialogTurnOnWeather target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogTurnOnWeather_ViewBinding(DialogTurnOnWeather target, View source) {
    this.target = target;

    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.id_img_close, "field 'imgClose'", ImageView.class);
    target.bgrChooseGps = Utils.findRequiredViewAsType(source, R.id.id_bgr_choose_gps, "field 'bgrChooseGps'", LinearLayout.class);
    target.bgrChooseCity = Utils.findRequiredViewAsType(source, R.id.id_bgr_choose_city, "field 'bgrChooseCity'", LinearLayout.class);
  }

  /**
   * May run only once: target is cleared first, so a second call throws. Nulling the fields drops
   * the dialog's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialogTurnOnWeather target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.imgClose = null;
    target.bgrChooseGps = null;
    target.bgrChooseCity = null;
  }
}
