/*
 * Looks up the views of a day-detail dialog's layout by resource id and stores each one in a field
 * of that dialog, then clears those fields again on unbind. The one-argument constructor searches
 * under the dialog window's decor view. The two-argument constructor takes any root view, so the
 * same lookups can run against another hierarchy. Every lookup is required: a missing id or a view
 * of the wrong class makes the library throw rather than leave a field null. The binding keeps the
 * dialog as its target until unbind, which nulls every field it set and refuses to run a second
 * time.
 */
package com.norrolin.lichviet.detailday;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolin.lichviet.view.ObservableNestedScrollView;
import com.norrolin.lichviet.view.TietKhiView;
import com.minotro.lichvietnam.R;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when the views should be
 * released. It holds no view references of its own, only the target dialog whose fields it fills.
 */
public class DetailDayDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value is what marks the binding as
   * already cleared.
   */
  private DetailDayDialog target;

  /**
   * Uses the decor view of the dialog's window as the search root. The layout must already be set
   * on that window before this runs, or the required lookups below find nothing and throw.
   */
  public DetailDayDialog_ViewBinding(DetailDayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes each view found under source directly into the dialog's fields. Those fields therefore
   * cannot be private, since this class reaches them from the same package. Lookups run top to
   * bottom, and the first failure stops the constructor.
   */
  public DetailDayDialog_ViewBinding(DetailDayDialog target, View source) {
    this.target = target;

    // The quoted text names the field only for the library's exception message when the id is
    // missing or the view has another class. It plays no part in which view is found.
    target.layoutTitleWeekday = Utils.findRequiredViewAsType(source, R.id.layout_weekday, "field 'layoutTitleWeekday'", LinearLayout.class);
    target.tvSolarTitle = Utils.findRequiredViewAsType(source, R.id.tv_solar_title, "field 'tvSolarTitle'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_weather_nhiet_do, "field 'tvTemperature'", TextView.class);
    target.tvWeatherDescription = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tvWeatherDescription'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_weather_do_am, "field 'tvHumidity'", TextView.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_weather_toc_do_gio, "field 'tvWindSpeed'", TextView.class);
    target.imgWeather = Utils.findRequiredViewAsType(source, R.id.img_weather_icon, "field 'imgWeather'", ImageView.class);
    target.recyclerViewWeather = Utils.findRequiredViewAsType(source, R.id.recycler_weather, "field 'recyclerViewWeather'", RecyclerView.class);
    target.tvTitleDoAm = Utils.findRequiredViewAsType(source, R.id.tv_do_am_title, "field 'tvTitleDoAm'", TextView.class);
    target.tvTitleTocDoGia = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_title, "field 'tvTitleTocDoGia'", TextView.class);
    // Ids and field names do not always match: recycler_good_hour_other lands in recyclerGoodHour,
    // and recycler_tuoi_xung_other in recyclerTuoiXung. Search by the id, not the field name, when
    // tracing a field back to the layout.
    target.recyclerGoodHour = Utils.findRequiredViewAsType(source, R.id.recycler_good_hour_other, "field 'recyclerGoodHour'", RecyclerView.class);
    target.recyclerTuoiXung = Utils.findRequiredViewAsType(source, R.id.recycler_tuoi_xung_other, "field 'recyclerTuoiXung'", RecyclerView.class);
    target.recyclerViewTuoiXungTheoThang = Utils.findRequiredViewAsType(source, R.id.recycler_tuoi_xung_theo_thang, "field 'recyclerViewTuoiXungTheoThang'", RecyclerView.class);
    target.recyclerNhiThapBatTu = Utils.findRequiredViewAsType(source, R.id.recycler_thap_nhi_bat_tu, "field 'recyclerNhiThapBatTu'", RecyclerView.class);
    // The view is cast to the app's own ObservableNestedScrollView. The layout must declare that
    // class, or a subclass of it, at this id; a plain scroll view there would fail the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_detail_day, "field 'scrollView'", ObservableNestedScrollView.class);
    target.tvPoem = Utils.findRequiredViewAsType(source, R.id.tv_poem, "field 'tvPoem'", TextView.class);
    // findRequiredView makes no cast, so the field is a plain View and the layout may use any View
    // subclass at this id. The same holds for layoutSendCard, the topline views and the banner
    // line.
    target.viewWeather = Utils.findRequiredView(source, R.id.root_view_weather, "field 'viewWeather'");
    // The tiet khi view is the app's custom TietKhiView. Replacing it in the layout with a
    // standard widget would make this required lookup throw.
    target.viewTietkhi = Utils.findRequiredViewAsType(source, R.id.view_tiet_khi, "field 'viewTietkhi'", TietKhiView.class);
    target.tvNhiThapBatTuInformation = Utils.findRequiredViewAsType(source, R.id.tv_ntbt_information, "field 'tvNhiThapBatTuInformation'", TextView.class);
    target.recyclerViewTNKT = Utils.findRequiredViewAsType(source, R.id.recycler_thap_nhi_kien_tru, "field 'recyclerViewTNKT'", RecyclerView.class);
    target.recyclerViewNgayBachKy = Utils.findRequiredViewAsType(source, R.id.recycler_ngay_back_ky, "field 'recyclerViewNgayBachKy'", RecyclerView.class);
    target.recyclerViewGioLyThuanPhong = Utils.findRequiredViewAsType(source, R.id.recycler_gio_ly_thuan_phong, "field 'recyclerViewGioLyThuanPhong'", RecyclerView.class);
    target.tvNhiThapBatTuDescription = Utils.findRequiredViewAsType(source, R.id.tv_ntbt_description, "field 'tvNhiThapBatTuDescription'", TextView.class);
    // Despite its prefix, lvEventHome is bound as a RecyclerView. The view at lv_event_home must
    // therefore be a RecyclerView, not a ListView.
    target.lvEventHome = Utils.findRequiredViewAsType(source, R.id.lv_event_home, "field 'lvEventHome'", RecyclerView.class);
    // The native ads container is typed as LinearLayout here. Changing its tag in the layout
    // requires changing both this class argument and the field's declared type.
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layout_native_ads, "field 'layoutNativeAds'", LinearLayout.class);
    target.layoutSendCard = Utils.findRequiredView(source, R.id.layout_special_send_card, "field 'layoutSendCard'");
    target.recyclerViewSendCard = Utils.findRequiredViewAsType(source, R.id.recycler_send_card, "field 'recyclerViewSendCard'", RecyclerView.class);
    target.tvTitleEvent = Utils.findRequiredViewAsType(source, R.id.tv_title_event, "field 'tvTitleEvent'", TextView.class);
    target.tvTitleWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather_title, "field 'tvTitleWeather'", TextView.class);
    target.tvTitleSendCard = Utils.findRequiredViewAsType(source, R.id.tv_title_send_card, "field 'tvTitleSendCard'", TextView.class);
    target.tvTitleGoodBadStar = Utils.findRequiredViewAsType(source, R.id.tv_title_good_bad_star, "field 'tvTitleGoodBadStar'", TextView.class);
    target.tvTitleTuoiXung = Utils.findRequiredViewAsType(source, R.id.tv_title_tuoi_xung, "field 'tvTitleTuoiXung'", TextView.class);
    target.tvTitleNgayBachKy = Utils.findRequiredViewAsType(source, R.id.tv_title_ngay_bach_ky, "field 'tvTitleNgayBachKy'", TextView.class);
    target.tvTitleThapNhiKienTru = Utils.findRequiredViewAsType(source, R.id.tv_title_thap_nhi_kien_tru, "field 'tvTitleThapNhiKienTru'", TextView.class);
    target.tvTitleGioLyThuanPhong = Utils.findRequiredViewAsType(source, R.id.tv_title_gio_ly_thuan_phong, "field 'tvTitleGioLyThuanPhong'", TextView.class);
    target.tvTitleTuoiXungTheoThang = Utils.findRequiredViewAsType(source, R.id.tv_title_tuoi_xung_theo_thang, "field 'tvTitleTuoiXungTheoThang'", TextView.class);
    target.tvTitleXuatHanh = Utils.findRequiredViewAsType(source, R.id.tv_title_xuat_hanh, "field 'tvTitleXuatHanh'", TextView.class);
    target.tvTitleNtbt = Utils.findRequiredViewAsType(source, R.id.tv_title_ntbt, "field 'tvTitleNtbt'", TextView.class);
    target.tvTitleTietKhi = Utils.findRequiredViewAsType(source, R.id.tv_title_tiet_khi, "field 'tvTitleTietKhi'", TextView.class);
    target.tvTitleGoodHour = Utils.findRequiredViewAsType(source, R.id.tv_title_good_hour, "field 'tvTitleGoodHour'", TextView.class);
    target.tvHanh = Utils.findRequiredViewAsType(source, R.id.tv_hanh, "field 'tvHanh'", TextView.class);
    target.tvTruc = Utils.findRequiredViewAsType(source, R.id.tv_truc, "field 'tvTruc'", TextView.class);
    target.tvSao = Utils.findRequiredViewAsType(source, R.id.tv_sao, "field 'tvSao'", TextView.class);
    target.titleHanh = Utils.findRequiredViewAsType(source, R.id.id_title_hanh, "field 'titleHanh'", TextView.class);
    target.titleTruc = Utils.findRequiredViewAsType(source, R.id.id_title_truc, "field 'titleTruc'", TextView.class);
    target.titleSao = Utils.findRequiredViewAsType(source, R.id.id_title_sao, "field 'titleSao'", TextView.class);
    target.tvDayOfWeek = Utils.findRequiredViewAsType(source, R.id.id_day_of_week, "field 'tvDayOfWeek'", TextView.class);
    target.tvSolarDate = Utils.findRequiredViewAsType(source, R.id.id_solar_date, "field 'tvSolarDate'", TextView.class);
    target.tvLunarDate = Utils.findRequiredViewAsType(source, R.id.id_lunar_date, "field 'tvLunarDate'", TextView.class);
    target.imgHoangDao = Utils.findRequiredViewAsType(source, R.id.img_hoang_dao, "field 'imgHoangDao'", ImageView.class);
    target.descriptionHoangDao = Utils.findRequiredViewAsType(source, R.id.id_description_hoangdao, "field 'descriptionHoangDao'", TextView.class);
    target.tvDetailLunarDate = Utils.findRequiredViewAsType(source, R.id.id_detail_lunar_date, "field 'tvDetailLunarDate'", TextView.class);
    target.layoutHyThan = Utils.findRequiredViewAsType(source, R.id.id_layout_hythan, "field 'layoutHyThan'", LinearLayout.class);
    target.hyThanHuong = Utils.findRequiredViewAsType(source, R.id.tv_hy_than_detail, "field 'hyThanHuong'", TextView.class);
    target.titleHyThan = Utils.findRequiredViewAsType(source, R.id.tv_hy_than, "field 'titleHyThan'", TextView.class);
    target.layoutTaiThan = Utils.findRequiredViewAsType(source, R.id.id_layout_taithan, "field 'layoutTaiThan'", LinearLayout.class);
    target.taiThanHuong = Utils.findRequiredViewAsType(source, R.id.tv_tai_than_detail, "field 'taiThanHuong'", TextView.class);
    target.titleTaiThan = Utils.findRequiredViewAsType(source, R.id.tv_tai_than, "field 'titleTaiThan'", TextView.class);
    target.layoutHacThan = Utils.findRequiredViewAsType(source, R.id.id_layout_hacthan, "field 'layoutHacThan'", LinearLayout.class);
    target.hacThanHuong = Utils.findRequiredViewAsType(source, R.id.tv_hac_than_detail, "field 'hacThanHuong'", TextView.class);
    target.titleHacThan = Utils.findRequiredViewAsType(source, R.id.tv_hac_than, "field 'titleHacThan'", TextView.class);
    target.titleGoodStar = Utils.findRequiredViewAsType(source, R.id.tv_title_good_star, "field 'titleGoodStar'", TextView.class);
    target.titleBadStar = Utils.findRequiredViewAsType(source, R.id.tv_title_bad_star, "field 'titleBadStar'", TextView.class);
    // The topline views, from here to lineNhiThapBatTu, are each bound as untyped Views. Each one
    // comes from its own id, so every separator must exist in the layout even if it is never
    // shown.
    target.lineTuoiXungTheoNgay = Utils.findRequiredView(source, R.id.topline_tuoi_xung_theo_ngay, "field 'lineTuoiXungTheoNgay'");
    target.lineTuoiXungTheoThang = Utils.findRequiredView(source, R.id.id_topline_tuoi_xung_theo_thang, "field 'lineTuoiXungTheoThang'");
    target.lineXuatHanh = Utils.findRequiredView(source, R.id.id_topline_xuat_hanh, "field 'lineXuatHanh'");
    target.lineNgayBachKy = Utils.findRequiredView(source, R.id.id_topline_ngaybachky, "field 'lineNgayBachKy'");
    target.lineThapNhiKienTru = Utils.findRequiredView(source, R.id.id_topline_thapnhikientru, "field 'lineThapNhiKienTru'");
    target.lineSaoTotSaoXau = Utils.findRequiredView(source, R.id.id_topline_saototsaoxau, "field 'lineSaoTotSaoXau'");
    target.lineGioLyThuanPhong = Utils.findRequiredView(source, R.id.id_topline_giolythuanphong, "field 'lineGioLyThuanPhong'");
    target.lineGioHoangDao = Utils.findRequiredView(source, R.id.id_topline_giohoangdao, "field 'lineGioHoangDao'");
    target.lineTietKhi = Utils.findRequiredView(source, R.id.id_topline_tietkhi, "field 'lineTietKhi'");
    target.lineNhiThapBatTu = Utils.findRequiredView(source, R.id.id_topline_nhithapbattu, "field 'lineNhiThapBatTu'");
    target.recyclerViewSaoTot = Utils.findRequiredViewAsType(source, R.id.recycler_sao_tot, "field 'recyclerViewSaoTot'", RecyclerView.class);
    target.recyclerViewSaoXau = Utils.findRequiredViewAsType(source, R.id.recycler_sao_xau, "field 'recyclerViewSaoXau'", RecyclerView.class);
    // The bottom layout is kept untyped. The two banner containers that follow must be
    // RelativeLayouts for their typed lookups to pass.
    target.layoutBottomAds = Utils.findRequiredView(source, R.id.id_layout_bottom, "field 'layoutBottomAds'");
    target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.id_layout_banner_detail_day, "field 'layoutBannerView'", RelativeLayout.class);
    target.bgrBanner = Utils.findRequiredViewAsType(source, R.id.id_bgr_banner_detail_day, "field 'bgrBanner'", RelativeLayout.class);
    target.lineTopBanner = Utils.findRequiredView(source, R.id.id_line_top_banner, "field 'lineTopBanner'");
    target.recyclerViewKhamPha = Utils.findRequiredViewAsType(source, R.id.id_recycle_khampha, "field 'recyclerViewKhamPha'", RecyclerView.class);
    // Seven weekday labels, Monday through Sunday, each bound from its own id. A layout that drops
    // any of them fails construction at that label.
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.id_tv_monday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.id_tv_tuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.id_tv_wednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.id_tv_thursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.id_tv_friday, "field 'tvFriday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.id_tv_saturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.id_tv_sunday, "field 'tvSunday'", TextView.class);
    // btnToday is bound as an ImageView, not a Button. No click listener is attached anywhere in
    // this class.
    target.btnToday = Utils.findRequiredViewAsType(source, R.id.id_btn_today, "field 'btnToday'", ImageView.class);
    target.layoutDetailDay = Utils.findRequiredViewAsType(source, R.id.id_layout_detail_day, "field 'layoutDetailDay'", RelativeLayout.class);
    target.titleNote = Utils.findRequiredViewAsType(source, R.id.tv_title_note, "field 'titleNote'", TextView.class);
    target.tvHoangDao = Utils.findRequiredViewAsType(source, R.id.tv_hoangdao, "field 'tvHoangDao'", TextView.class);
    target.tvHacDao = Utils.findRequiredViewAsType(source, R.id.tv_hacdao, "field 'tvHacDao'", TextView.class);
    target.tvSuKienCaNhan = Utils.findRequiredViewAsType(source, R.id.tv_sukien_canhan, "field 'tvSuKienCaNhan'", TextView.class);
    // This is the last lookup. If any earlier lookup threw, the fields before it are already
    // assigned, the later ones are untouched, and target stays set with no Unbinder returned to
    // the caller.
    target.tvNgayLe = Utils.findRequiredViewAsType(source, R.id.tv_ngayle, "field 'tvNgayLe'", TextView.class);
  }

  /**
   * Nulls every field the constructor assigned, so the dialog no longer refers to any view in the
   * hierarchy. It may be called only once per binding.
   */
  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the view fields are, while the
    // rest of the method still reaches the dialog through the local.
    DetailDayDialog target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of doing
    // nothing. Callers must track whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that even if a later line failed, a repeat call would hit the
    // check above rather than run again.
    this.target = null;

    // These assignments follow the constructor's order, one per bound field. When adding a view,
    // add its lookup in the constructor and its clearing here, or the dialog keeps that reference
    // after unbind.
    target.layoutTitleWeekday = null;
    target.tvSolarTitle = null;
    target.tvTemperature = null;
    target.tvWeatherDescription = null;
    target.tvHumidity = null;
    target.tvWindSpeed = null;
    target.imgWeather = null;
    target.recyclerViewWeather = null;
    target.tvTitleDoAm = null;
    target.tvTitleTocDoGia = null;
    target.recyclerGoodHour = null;
    target.recyclerTuoiXung = null;
    target.recyclerViewTuoiXungTheoThang = null;
    target.recyclerNhiThapBatTu = null;
    target.scrollView = null;
    target.tvPoem = null;
    target.viewWeather = null;
    target.viewTietkhi = null;
    target.tvNhiThapBatTuInformation = null;
    target.recyclerViewTNKT = null;
    target.recyclerViewNgayBachKy = null;
    target.recyclerViewGioLyThuanPhong = null;
    target.tvNhiThapBatTuDescription = null;
    target.lvEventHome = null;
    target.layoutNativeAds = null;
    target.layoutSendCard = null;
    target.recyclerViewSendCard = null;
    target.tvTitleEvent = null;
    target.tvTitleWeather = null;
    target.tvTitleSendCard = null;
    target.tvTitleGoodBadStar = null;
    target.tvTitleTuoiXung = null;
    target.tvTitleNgayBachKy = null;
    target.tvTitleThapNhiKienTru = null;
    target.tvTitleGioLyThuanPhong = null;
    target.tvTitleTuoiXungTheoThang = null;
    target.tvTitleXuatHanh = null;
    target.tvTitleNtbt = null;
    target.tvTitleTietKhi = null;
    target.tvTitleGoodHour = null;
    target.tvHanh = null;
    target.tvTruc = null;
    target.tvSao = null;
    target.titleHanh = null;
    target.titleTruc = null;
    target.titleSao = null;
    target.tvDayOfWeek = null;
    target.tvSolarDate = null;
    target.tvLunarDate = null;
    target.imgHoangDao = null;
    target.descriptionHoangDao = null;
    target.tvDetailLunarDate = null;
    target.layoutHyThan = null;
    target.hyThanHuong = null;
    target.titleHyThan = null;
    target.layoutTaiThan = null;
    target.taiThanHuong = null;
    target.titleTaiThan = null;
    target.layoutHacThan = null;
    target.hacThanHuong = null;
    target.titleHacThan = null;
    target.titleGoodStar = null;
    target.titleBadStar = null;
    target.lineTuoiXungTheoNgay = null;
    target.lineTuoiXungTheoThang = null;
    target.lineXuatHanh = null;
    target.lineNgayBachKy = null;
    target.lineThapNhiKienTru = null;
    target.lineSaoTotSaoXau = null;
    target.lineGioLyThuanPhong = null;
    target.lineGioHoangDao = null;
    target.lineTietKhi = null;
    target.lineNhiThapBatTu = null;
    target.recyclerViewSaoTot = null;
    target.recyclerViewSaoXau = null;
    target.layoutBottomAds = null;
    target.layoutBannerView = null;
    target.bgrBanner = null;
    target.lineTopBanner = null;
    target.recyclerViewKhamPha = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.btnToday = null;
    target.layoutDetailDay = null;
    target.titleNote = null;
    target.tvHoangDao = null;
    target.tvHacDao = null;
    target.tvSuKienCaNhan = null;
    // After this line every bound field reads null. Any dialog code that runs after unbind and
    // touches one of them without a check gets a NullPointerException.
    target.tvNgayLe = null;
  }
}
