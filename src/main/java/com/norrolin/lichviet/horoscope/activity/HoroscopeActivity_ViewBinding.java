/*
 * Binds the views of a HoroscopeActivity layout into that activity's fields, and clears those
 * fields again. The one-argument constructor passes the window's decor view as the search root to
 * the two-argument constructor. That constructor looks up each view by id and casts it to the
 * field's type. Each lookup is required, so a missing id or a view of the wrong type throws
 * instead of leaving a null field. unbind nulls every field it set, and a binding can be unbound
 * only once.
 */
package com.norrolin.lichviet.horoscope.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class HoroscopeActivity_ViewBinding implements Unbinder {
  private HoroscopeActivity target;

  public HoroscopeActivity_ViewBinding(HoroscopeActivity target) {
    // The decor view is the root of the whole window, so any id inflated into the activity's
    // content can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public HoroscopeActivity_ViewBinding(HoroscopeActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when this id is absent or has
    // another view type.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.id_mainview, "field 'mainView'", RelativeLayout.class);
    target.imgDaily = Utils.findRequiredViewAsType(source, R.id.id_btn_daily, "field 'imgDaily'", ImageView.class);
    target.txtDaily = Utils.findRequiredViewAsType(source, R.id.id_txt_daily, "field 'txtDaily'", TextView.class);
    target.imgLove = Utils.findRequiredViewAsType(source, R.id.id_btn_love, "field 'imgLove'", ImageView.class);
    target.txtLove = Utils.findRequiredViewAsType(source, R.id.id_txt_love, "field 'txtLove'", TextView.class);
    target.imgLifeTime = Utils.findRequiredViewAsType(source, R.id.id_btn_lifetime, "field 'imgLifeTime'", ImageView.class);
    target.txtLifeTime = Utils.findRequiredViewAsType(source, R.id.id_txt_lifetime, "field 'txtLifeTime'", TextView.class);
    target.bgrDaily = Utils.findRequiredViewAsType(source, R.id.id_bgr_daily, "field 'bgrDaily'", LinearLayout.class);
    target.bgrLovely = Utils.findRequiredViewAsType(source, R.id.id_bgr_love, "field 'bgrLovely'", LinearLayout.class);
    target.bgrLifeTime = Utils.findRequiredViewAsType(source, R.id.id_bgr_lifetime, "field 'bgrLifeTime'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", LinearLayout.class);
    target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.id_layout_banner_horoscope, "field 'layoutBannerView'", RelativeLayout.class);
    target.bgrBanner = Utils.findRequiredViewAsType(source, R.id.id_bgr_banner_horoscope, "field 'bgrBanner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HoroscopeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, then each view field, so that neither the
    // binding nor the activity keeps views alive after release.
    this.target = null;

    target.mainView = null;
    target.imgDaily = null;
    target.txtDaily = null;
    target.imgLove = null;
    target.txtLove = null;
    target.imgLifeTime = null;
    target.txtLifeTime = null;
    target.bgrDaily = null;
    target.bgrLovely = null;
    target.bgrLifeTime = null;
    target.bottomBar = null;
    target.layoutBannerView = null;
    target.bgrBanner = null;
  }
}
