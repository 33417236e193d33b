/*
 * Connects DailyFragment's view fields to views inside a given root view, and later releases them.
 * The constructor looks up each id in source and writes the result straight into the fragment's
 * field. unbind then nulls those same 23 fields, so both lists must name the same fields. A field
 * added to only one of them is either never set or kept after unbind. The constructor must run
 * first, and unbind may succeed only once per instance.
 */
package com.norrolin.lichviet.horoscope.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.norrolin.lichviet.horoscope.snap.SnappingRecyclerView;
import com.norrolin.lichviet.horoscope.view.ScrollViewExt;
import com.minotro.lichvietnam.R;

public class DailyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null here means unbinding has
   * already happened.
   */
  private DailyFragment target;

  /**
   * Each lookup throws IllegalStateException, naming the field from the quoted text, when source
   * has no view with that id or the view is not of the requested class. A failure ends the
   * constructor at that line. Fields assigned before it stay set, and later ones keep whatever
   * they held.
   */
  public DailyFragment_ViewBinding(DailyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", SnappingRecyclerView.class);
    // currentCung, imgBack and layoutNoData2 use the untyped lookup, so any View subclass at those
    // ids is accepted.
    target.currentCung = Utils.findRequiredView(source, R.id.btn_current_cung, "field 'currentCung'");
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layout_native_ads, "field 'layoutNativeAds'", LinearLayout.class);
    target.bgrScrollView = Utils.findRequiredViewAsType(source, R.id.id_bgr_scrollview, "field 'bgrScrollView'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.id_txt_title_horoscope, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.id_txt_date_horoscope, "field 'txtDate'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'scrollView'", ScrollViewExt.class);
    // This id comes from the com.facebook R class rather than the app's own. The layout must
    // therefore contain a view carrying that library id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredView(source, R.id.btn_back, "field 'imgBack'");
    target.btnBirthday = Utils.findRequiredViewAsType(source, R.id.btn_birthday, "field 'btnBirthday'", ImageView.class);
    target.layoutBirthday = Utils.findRequiredViewAsType(source, R.id.id_birthday, "field 'layoutBirthday'", RelativeLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'layoutContent'", LinearLayout.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.character_pickerview, "field 'pickerView'", CharacterPickerView.class);
    target.btnTick = Utils.findRequiredViewAsType(source, R.id.btn_tick, "field 'btnTick'", ImageView.class);
    target.topbarScrollView = Utils.findRequiredViewAsType(source, R.id.id_topbar_scrollview, "field 'topbarScrollView'", RelativeLayout.class);
    target.layoutNoData2 = Utils.findRequiredView(source, R.id.layout_no_data2, "field 'layoutNoData2'");
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvDescriptionFollow = Utils.findRequiredViewAsType(source, R.id.tv_description_follow, "field 'tvDescriptionFollow'", TextView.class);
    target.bgrFollow = Utils.findRequiredViewAsType(source, R.id.id_bgr_follow, "field 'bgrFollow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any view is released. A second call then
    // finds null and throws instead of running again.
    DailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the fragment no longer keeps those views reachable
    // through its fields once its view hierarchy is gone.
    target.recyclerView = null;
    target.currentCung = null;
    target.layoutNativeAds = null;
    target.bgrScrollView = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.tvNoData = null;
    target.scrollView = null;
    target.progressBar = null;
    target.layoutNoData = null;
    target.btnRetry = null;
    target.layoutLoading = null;
    target.imgBack = null;
    target.btnBirthday = null;
    target.layoutBirthday = null;
    target.layoutContent = null;
    target.pickerView = null;
    target.btnTick = null;
    target.topbarScrollView = null;
    target.layoutNoData2 = null;
    target.tvFollow = null;
    target.tvDescriptionFollow = null;
    target.bgrFollow = null;
  }
}
