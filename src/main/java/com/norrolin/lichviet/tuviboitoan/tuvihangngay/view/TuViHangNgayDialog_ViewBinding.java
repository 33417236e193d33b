/*
 * Connects the views of a TuViHangNgayDialog layout to that dialog's fields, and later disconnects
 * them. The constructor looks up each view by id inside source and stores it in the matching field
 * of target. unbind nulls those same fields and forgets target. It implements Butter Knife's
 * Unbinder, so it is meant to be created once per inflated view and unbound once when that view
 * goes away.
 */
package com.norrolin.lichviet.tuviboitoan.tuvihangngay.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.horoscope.snap.SnappingRecyclerView;
import com.norrolin.lichviet.horoscope.view.ScrollViewExt;
import com.minotro.lichvietnam.R;

public class TuViHangNgayDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private TuViHangNgayDialog target;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException if the id is
   * absent from source, and findRequiredViewAsType also throws if the view is of another class;
   * the quoted field text is used in the message.
   */
  @UiThread
  public TuViHangNgayDialog_ViewBinding(TuViHangNgayDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", SnappingRecyclerView.class);
    target.bgrScrollView = Utils.findRequiredViewAsType(source, R.id.id_bgr_scrollview, "field 'bgrScrollView'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvChooseAge = Utils.findRequiredViewAsType(source, R.id.id_tv_choose_age, "field 'tvChooseAge'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'scrollView'", ScrollViewExt.class);
    // The progress bar id comes from com.facebook.R rather than the app's R, so the layout must
    // carry that library id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.facebook.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", RelativeLayout.class);
    // Looked up without a type, so the field gets the plain View.
    target.imgBack = Utils.findRequiredView(source, R.id.btn_back, "field 'imgBack'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'layoutContent'", LinearLayout.class);
    target.topbarScrollView = Utils.findRequiredViewAsType(source, R.id.id_topbar_scrollview, "field 'topbarScrollView'", RelativeLayout.class);
    target.layoutNoData2 = Utils.findRequiredView(source, R.id.layout_no_data2, "field 'layoutNoData2'");
    target.layoutCongViec = Utils.findRequiredViewAsType(source, R.id.id_layout_congviec, "field 'layoutCongViec'", LinearLayout.class);
    target.layoutCollapsedScroll = Utils.findRequiredViewAsType(source, R.id.layout_collapsed_scroll, "field 'layoutCollapsedScroll'", RelativeLayout.class);
    target.imgConGiap = Utils.findRequiredViewAsType(source, R.id.imageview_collapsed_congiap, "field 'imgConGiap'", ImageView.class);
    target.tvConGiap = Utils.findRequiredViewAsType(source, R.id.textview_collapsed_congiap, "field 'tvConGiap'", TextView.class);
    target.tvCongViec = Utils.findRequiredViewAsType(source, R.id.tv_cong_viec, "field 'tvCongViec'", TextView.class);
    target.tvTinhCam = Utils.findRequiredViewAsType(source, R.id.tv_tinh_cam, "field 'tvTinhCam'", TextView.class);
    target.tvTaivan = Utils.findRequiredViewAsType(source, R.id.tv_tai_van, "field 'tvTaivan'", TextView.class);
    target.tvCanTrong = Utils.findRequiredViewAsType(source, R.id.tv_can_trong, "field 'tvCanTrong'", TextView.class);
    target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.id_layout_banner_tuvi_hangngay, "field 'layoutBannerView'", RelativeLayout.class);
    target.bgrBannerView = Utils.findRequiredViewAsType(source, R.id.id_bgr_banner_tuvi_hangngay, "field 'bgrBannerView'", RelativeLayout.class);
    target.lineTopBanner = Utils.findRequiredView(source, R.id.id_line_top_banner, "field 'lineTopBanner'");
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layout_quangcao_bottom, "field 'layoutNativeAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuViHangNgayDialog target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding forgets the dialog even though the
    // local target still holds it.
    this.target = null;

    // Nulling every field lets the views be released along with the dialog's layout; code that
    // touches these fields after unbind will get null.
    target.recyclerView = null;
    target.bgrScrollView = null;
    target.tvNoData = null;
    target.tvChooseAge = null;
    target.scrollView = null;
    target.progressBar = null;
    target.layoutNoData = null;
    target.btnRetry = null;
    target.layoutLoading = null;
    target.imgBack = null;
    target.layoutContent = null;
    target.topbarScrollView = null;
    target.layoutNoData2 = null;
    target.layoutCongViec = null;
    target.layoutCollapsedScroll = null;
    target.imgConGiap = null;
    target.tvConGiap = null;
    target.tvCongViec = null;
    target.tvTinhCam = null;
    target.tvTaivan = null;
    target.tvCanTrong = null;
    target.layoutBannerView = null;
    target.bgrBannerView = null;
    target.lineTopBanner = null;
    target.layoutNativeAds = null;
  }
}
