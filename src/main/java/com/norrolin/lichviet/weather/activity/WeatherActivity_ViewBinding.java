/*
 * Looks up the weather screen's views by id inside a given root view and stores them in the
 * matching fields of a WeatherActivity, then clears those fields on unbind. The constructor must
 * run before the activity uses those fields. unbind may be called only once.
 */
package com.norrolin.lichviet.weather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set for the required lookups to succeed.
   */
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source, naming the quoted field in
    // the error; the AsType variants also cast the found view to the given class.
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'indicator'", CirclePageIndicator.class);
    target.bgrBanner = Utils.findRequiredViewAsType(source, R.id.id_bgr_banner_weather_activity, "field 'bgrBanner'", RelativeLayout.class);
    target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.id_layout_banner_weather_activity, "field 'layoutBannerView'", RelativeLayout.class);
    target.lineTopBanner = Utils.findRequiredView(source, R.id.id_line_top_banner, "field 'lineTopBanner'");
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.btnBack = null;
    target.btnEdit = null;
    target.viewPager = null;
    target.indicator = null;
    target.bgrBanner = null;
    target.layoutBannerView = null;
    target.lineTopBanner = null;
    target.statusBar = null;
  }
}
