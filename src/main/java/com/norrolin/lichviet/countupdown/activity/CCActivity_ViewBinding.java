/*
 * Looks up the views of a CCActivity layout by resource id and stores them in the activity's
 * fields, then nulls those fields again on unbind. The one-argument constructor picks the window's
 * decor view as the root and hands off to the two-argument constructor, which does the lookups.
 * Each lookup uses Butter Knife's required variant, which throws when the id is not found under
 * the root. The instance holds the activity until unbind, and unbind may run only once.
 */
package com.norrolin.lichviet.countupdown.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.countupdown.slidinguppanel.SlidingUpPanelLayout;
import com.norrolin.lichviet.countupdown.view.SquareCCLayout;
import com.norrolin.lichviet.countupdown.view.TimeView;
import com.minotro.lichvietnam.R;

public class CCActivity_ViewBinding implements Unbinder {
  private CCActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set, or the required
   * lookups fail.
   */
  public CCActivity_ViewBinding(CCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills sixteen activity fields. The typed lookups cast to the given class, and the untyped ones
   * yield a plain View.
   */
  public CCActivity_ViewBinding(CCActivity target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TimeView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty_cc, "field 'viewEmpty'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view_cc, "field 'listView'", RecyclerView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_cc_detail, "field 'viewDetail'", SquareCCLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.viewListCC = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'viewListCC'", SlidingUpPanelLayout.class);
    target.viewCreateNew = Utils.findRequiredView(source, R.id.view_create_new_cc, "field 'viewCreateNew'");
    target.bgrHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'bgrHeader'", RelativeLayout.class);
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAddNewCC = Utils.findRequiredViewAsType(source, R.id.img_add_new_cc, "field 'imgAddNewCC'", ImageView.class);
    target.btnChooseFavouriteEvent = Utils.findRequiredView(source, R.id.btn_choose_favourite_event, "field 'btnChooseFavouriteEvent'");
    target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
    target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.id_layout_banner_cc, "field 'layoutBannerView'", RelativeLayout.class);
    target.bgrBanner = Utils.findRequiredViewAsType(source, R.id.id_bgr_banner_cc, "field 'bgrBanner'", RelativeLayout.class);
    target.lineTopBanner = Utils.findRequiredView(source, R.id.id_line_top_banner, "field 'lineTopBanner'");
  }

  @Override
  public void unbind() {
    CCActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor. Any field added there needs a matching null
    // here, or the activity keeps that view after unbind.
    target.timeView = null;
    target.viewEmpty = null;
    target.listView = null;
    target.viewDetail = null;
    target.imgBackground = null;
    target.viewListCC = null;
    target.viewCreateNew = null;
    target.bgrHeader = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.imgAddNewCC = null;
    target.btnChooseFavouriteEvent = null;
    target.tvEmptyData = null;
    target.layoutBannerView = null;
    target.bgrBanner = null;
    target.lineTopBanner = null;
  }
}
