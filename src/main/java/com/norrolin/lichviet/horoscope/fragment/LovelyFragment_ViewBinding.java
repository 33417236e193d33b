/*
 * Binds LovelyFragment's 29 view fields to views under a root view, then releases them. Many views
 * come as left and right pairs: arcs, images, backgrounds, titles, dates and info arcs, with each
 * side read from its own id. There are also a result area, three description texts, a choice list
 * and header and scroll containers. The constructor assigns the fields in order, and unbind nulls
 * the same 29 fields once. Any field added to one list needs the matching line in the other.
 */
package com.norrolin.lichviet.horoscope.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.horoscope.view.LockableScrollView;
import com.minotro.lichvietnam.R;

public class LovelyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value tells a later unbind call that the bindings are gone.
   */
  private LovelyFragment target;

  /**
   * A lookup throws IllegalStateException, quoting the field text, when its id is absent from
   * source or holds a view of a different class. The constructor stops there and leaves earlier
   * fields assigned.
   */
  public LovelyFragment_ViewBinding(LovelyFragment target, View source) {
    this.target = target;

    // The left and right views use distinct ids, for example id_left_image_arc and
    // id_right_image_arc, so each side is found independently.
    target.leftImageArc = Utils.findRequiredViewAsType(source, R.id.id_left_image_arc, "field 'leftImageArc'", RelativeLayout.class);
    target.rightImageArc = Utils.findRequiredViewAsType(source, R.id.id_right_image_arc, "field 'rightImageArc'", RelativeLayout.class);
    target.titleChooseHoro = Utils.findRequiredViewAsType(source, R.id.id_text_title_choose_horoscope, "field 'titleChooseHoro'", TextView.class);
    // Bound as a plain RecyclerView, and scrollView further down as a LockableScrollView. The
    // views at those ids must be at least those types or the cast check throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rightImageHoroscope = Utils.findRequiredViewAsType(source, R.id.id_right_img_horoscope, "field 'rightImageHoroscope'", ImageView.class);
    target.leftImageHoroscope = Utils.findRequiredViewAsType(source, R.id.id_img_left_horoscope, "field 'leftImageHoroscope'", ImageView.class);
    target.leftImageBackground = Utils.findRequiredViewAsType(source, R.id.id_img_left_background, "field 'leftImageBackground'", ImageView.class);
    target.rightImageBackground = Utils.findRequiredViewAsType(source, R.id.id_right_img_background, "field 'rightImageBackground'", ImageView.class);
    target.titleHoroRight = Utils.findRequiredViewAsType(source, R.id.id_txt_title_horoscope_right, "field 'titleHoroRight'", TextView.class);
    target.dateHoroRight = Utils.findRequiredViewAsType(source, R.id.id_txt_date_horoscope_right, "field 'dateHoroRight'", TextView.class);
    target.titleHoroLeft = Utils.findRequiredViewAsType(source, R.id.id_txt_title_horoscope_left, "field 'titleHoroLeft'", TextView.class);
    target.dateHoroLeft = Utils.findRequiredViewAsType(source, R.id.id_txt_date_horoscope_left, "field 'dateHoroLeft'", TextView.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.id_txt_result, "field 'txtResult'", TextView.class);
    target.contentChooseHoroscope = Utils.findRequiredViewAsType(source, R.id.id_content_choose_horoscope, "field 'contentChooseHoroscope'", RelativeLayout.class);
    target.bgrRightInfoArc = Utils.findRequiredViewAsType(source, R.id.id_bgr_right_info_arc, "field 'bgrRightInfoArc'", RelativeLayout.class);
    target.bgrLeftInfoArc = Utils.findRequiredViewAsType(source, R.id.id_bgr_left_info_arc, "field 'bgrLeftInfoArc'", RelativeLayout.class);
    target.descriptionTongQuan = Utils.findRequiredViewAsType(source, R.id.id_description_tongquan, "field 'descriptionTongQuan'", TextView.class);
    target.descriptionChiemTinhHoc = Utils.findRequiredViewAsType(source, R.id.id_description_chiemtinhhoc, "field 'descriptionChiemTinhHoc'", TextView.class);
    target.descriptionChiaKhoaTinhYeu = Utils.findRequiredViewAsType(source, R.id.id_description_chiakhoatinhyeu, "field 'descriptionChiaKhoaTinhYeu'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'layoutContent'", RelativeLayout.class);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layout_native_ads, "field 'layoutNativeAds'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'scrollView'", LockableScrollView.class);
    target.layoutChooseHoroscope = Utils.findRequiredViewAsType(source, R.id.id_layout_choose_horoscope, "field 'layoutChooseHoroscope'", RelativeLayout.class);
    // fakeView2 reads id_fake_view while fakeView1 reads id_fake_view1, so the digits in field and
    // id names do not line up. Both are untyped lookups, like imgBack below.
    target.fakeView2 = Utils.findRequiredView(source, R.id.id_fake_view, "field 'fakeView2'");
    target.fakeView1 = Utils.findRequiredView(source, R.id.id_fake_view1, "field 'fakeView1'");
    target.bgrResult = Utils.findRequiredViewAsType(source, R.id.id_bgr_result, "field 'bgrResult'", RelativeLayout.class);
    // contentScrollView is filled from id_topbar_scrollview, whose name differs from the field's.
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.id_topbar_scrollview, "field 'contentScrollView'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredView(source, R.id.btn_back, "field 'imgBack'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing the field before the views are released means only the first call does any work;
    // every later call throws.
    LovelyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reference is set to null, leaving none of the 29 bound views reachable through the
    // fragment's fields.
    target.leftImageArc = null;
    target.rightImageArc = null;
    target.titleChooseHoro = null;
    target.recyclerView = null;
    target.rightImageHoroscope = null;
    target.leftImageHoroscope = null;
    target.leftImageBackground = null;
    target.rightImageBackground = null;
    target.titleHoroRight = null;
    target.dateHoroRight = null;
    target.titleHoroLeft = null;
    target.dateHoroLeft = null;
    target.txtResult = null;
    target.contentChooseHoroscope = null;
    target.bgrRightInfoArc = null;
    target.bgrLeftInfoArc = null;
    target.descriptionTongQuan = null;
    target.descriptionChiemTinhHoc = null;
    target.descriptionChiaKhoaTinhYeu = null;
    target.layoutContent = null;
    target.layoutNativeAds = null;
    target.scrollView = null;
    target.layoutChooseHoroscope = null;
    target.fakeView2 = null;
    target.fakeView1 = null;
    target.bgrResult = null;
    target.contentScrollView = null;
    target.imgBack = null;
    target.layoutHeader = null;
  }
}
