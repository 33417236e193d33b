/*
 * Wires LifeTimeFragment's 24 view fields to views found by id under a root view, and clears them
 * again on unbind. Most sections are a container layout paired with a description TextView, and
 * there are four ad containers, a back view and the scrolling and header views. Construction fills
 * the fields one by one in the listed order. unbind nulls the same 24 fields and can run only
 * once, so the two lists must stay in step whenever a field is added or removed.
 */
package com.norrolin.lichviet.horoscope.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.horoscope.snap.SnappingRecyclerView;
import com.norrolin.lichviet.horoscope.view.ScrollViewExt;
import com.minotro.lichvietnam.R;

public class LifeTimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private LifeTimeFragment target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw IllegalStateException with
   * the quoted field text. Earlier lines stay assigned and the constructor stops there.
   */
  public LifeTimeFragment_ViewBinding(LifeTimeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", SnappingRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'scrollView'", ScrollViewExt.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.id_txt_title_horoscope, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.id_txt_date_horoscope, "field 'txtDate'", TextView.class);
    target.bgrScrollView = Utils.findRequiredViewAsType(source, R.id.id_bgr_scrollview, "field 'bgrScrollView'", RelativeLayout.class);
    // Each section binds a layout and its description from two separate ids. The pairs are not
    // always written layout-first (desTinhCach precedes layoutTinhCach), which has no effect
    // because every lookup is independent.
    target.layoutTinhYeu = Utils.findRequiredViewAsType(source, R.id.id_tinhyeu, "field 'layoutTinhYeu'", LinearLayout.class);
    target.desTinhYeu = Utils.findRequiredViewAsType(source, R.id.id_description_tinhyeu, "field 'desTinhYeu'", TextView.class);
    target.layoutMoTa = Utils.findRequiredViewAsType(source, R.id.id_mota, "field 'layoutMoTa'", LinearLayout.class);
    target.desMoTa = Utils.findRequiredViewAsType(source, R.id.id_description_mota, "field 'desMoTa'", TextView.class);
    target.desTinhCach = Utils.findRequiredViewAsType(source, R.id.id_description_tinhcach, "field 'desTinhCach'", TextView.class);
    target.layoutTinhCach = Utils.findRequiredViewAsType(source, R.id.id_tinhcach, "field 'layoutTinhCach'", LinearLayout.class);
    target.desPhamChat = Utils.findRequiredViewAsType(source, R.id.id_description_phamchat, "field 'desPhamChat'", TextView.class);
    target.layoutPhamChat = Utils.findRequiredViewAsType(source, R.id.id_phamchat, "field 'layoutPhamChat'", LinearLayout.class);
    target.desDacTrung = Utils.findRequiredViewAsType(source, R.id.id_description_dactrung, "field 'desDacTrung'", TextView.class);
    target.layoutDacTrung = Utils.findRequiredViewAsType(source, R.id.id_dactrung, "field 'layoutDacTrung'", LinearLayout.class);
    target.desGiaDinh = Utils.findRequiredViewAsType(source, R.id.id_description_giadinh, "field 'desGiaDinh'", TextView.class);
    target.layoutGiaDinh = Utils.findRequiredViewAsType(source, R.id.id_giadinh, "field 'layoutGiaDinh'", LinearLayout.class);
    target.desSuNghiep = Utils.findRequiredViewAsType(source, R.id.id_description_sunghiep, "field 'desSuNghiep'", TextView.class);
    target.layoutSuNghiep = Utils.findRequiredViewAsType(source, R.id.id_sunghiep, "field 'layoutSuNghiep'", LinearLayout.class);
    // Four ad containers, each read from its own numbered id, so the layout must hold all four or
    // the constructor throws at the first missing one.
    target.layoutNativeAds1 = Utils.findRequiredViewAsType(source, R.id.layout_native_ads1, "field 'layoutNativeAds1'", LinearLayout.class);
    target.layoutNativeAds2 = Utils.findRequiredViewAsType(source, R.id.layout_native_ads2, "field 'layoutNativeAds2'", LinearLayout.class);
    target.layoutNativeAds3 = Utils.findRequiredViewAsType(source, R.id.layout_native_ads3, "field 'layoutNativeAds3'", LinearLayout.class);
    target.layoutNativeAds4 = Utils.findRequiredViewAsType(source, R.id.layout_native_ads4, "field 'layoutNativeAds4'", LinearLayout.class);
    // Untyped lookup, so whatever View sits at btn_back is accepted.
    target.imgBack = Utils.findRequiredView(source, R.id.btn_back, "field 'imgBack'");
  }

  @Override
  public void unbind() {
    // Reading then clearing the field before releasing views makes a repeated call throw "Bindings
    // already cleared." rather than nulling twice.
    LifeTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the fragment holds no view references after
    // unbinding.
    target.recyclerView = null;
    target.scrollView = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.bgrScrollView = null;
    target.layoutTinhYeu = null;
    target.desTinhYeu = null;
    target.layoutMoTa = null;
    target.desMoTa = null;
    target.desTinhCach = null;
    target.layoutTinhCach = null;
    target.desPhamChat = null;
    target.layoutPhamChat = null;
    target.desDacTrung = null;
    target.layoutDacTrung = null;
    target.desGiaDinh = null;
    target.layoutGiaDinh = null;
    target.desSuNghiep = null;
    target.layoutSuNghiep = null;
    target.layoutNativeAds1 = null;
    target.layoutNativeAds2 = null;
    target.layoutNativeAds3 = null;
    target.layoutNativeAds4 = null;
    target.imgBack = null;
  }
}
