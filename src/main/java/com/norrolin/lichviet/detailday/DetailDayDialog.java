package com.norrolin.lichviet.detailday;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.CompassActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.EventDetailActivity;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.adapter.GoodHourAdapter;
import com.norrolin.lichviet.adapter.KhamPhaDetailDayAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.NewHomeEventAdapter;
import com.norrolin.lichviet.adapter.SimpleHomeAdapter;
import com.norrolin.lichviet.adapter.TietKhiAdapter;
import com.norrolin.lichviet.adapter.TuoiXungHomeAdapter;
import com.norrolin.lichviet.adapter.WeatherNewHomeAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.homeview.greetingcard.GreetingCardNewHomeAdapter;
import com.norrolin.lichviet.homeview.greetingcard.interfaces.IOnItemGreetingCardClick;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.inapp.dialog.UpgradeLichVietDialog;
import com.norrolin.lichviet.inapp.interfaces.IUpgradePro;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.core.ngaytot.GioLyThuanPhong;
import com.norrolin.lichviet.khamphaold.core.ngaytot.GioXHLyThuanPhong;
import com.norrolin.lichviet.khamphaold.core.ngaytot.HuongXuatHanh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayTotXau;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemXuatHanh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.NgayTotXau;
import com.norrolin.lichviet.khamphaold.core.ngaytot.NhiThapBatTu;
import com.norrolin.lichviet.khamphaold.core.ngaytot.NhiThapBatTuModel;
import com.norrolin.lichviet.khamphaold.core.ngaytot.SaoHungTinhCatTinh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.SaoObject;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTru;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTruModel;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXung;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXungModel;
import com.norrolin.lichviet.khamphaold.dialog.TuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.thuocloban8.activity.ThuocLoBanActivity;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.HoangDaoHour;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.SimpleModel;
import com.norrolin.lichviet.model.ThapNhiBatTu;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.tuviboitoan.giaimong.GiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.giaimong.IDismissGiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IDismissGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.NgayTotDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.interfaces.IDismissTinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.view.TinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.interfaces.IDismissTuViHangNgay;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.view.TuViHangNgayDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.IDismissTuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.TuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.IDismissTuViTronDoiDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.TuViTronDoi;
import com.norrolin.lichviet.tuviboitoan.xemsao.IDismissXemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xemsao.XemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.IDismissXongDatDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.XongDatDialog;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.dialog.VanKhanDialog;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.norrolin.lichviet.view.ObservableNestedScrollView;
import com.norrolin.lichviet.view.TietKhiView;
import com.norrolin.lichviet.view.WeekView;
import com.norrolin.lichviet.weather.activity.WeatherActivity;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.norrolin.lichviet.widget.LunarView;
import com.norrolin.lichviet.widget.MonthItemView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import it.sephiroth.android.library.xtooltip.Tooltip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the callback interfaces of every sub-dialog, ad view, picker and adapter it opens, so
 * all of them report back to this one instance rather than to separate listener objects.
 */
public class DetailDayDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener, IDismissFullscreenNativeAds, OnDateSelectedListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, ITuViBoiToanDialog, IOnItemGreetingCardClick, IDismissGooddayDialog, IDismissTinhDuyenDialog, IDismissTuViDialog, IDismissXemSaoDialog, IDismissXongDatDialog, IDismissGiaiMongDialog, IDismissTuViTronDoiDialog, IUpgradePro, DatePickerViewDialog.ISelectDayPopup, IDismissTuViHangNgay, IClickNativeFacebook {
  private final String TAG = DetailDayDialog.class.getSimpleName();
  /**
   * Codes for the action that runs after an ad gate. CLOSE_VIEW dismisses this dialog and each
   * other code opens one utility dialog; actionAfterShowFullAds switches on them, and closeView
   * holds one while a full-screen native ad is showing.
   */
  private static final int CLOSE_VIEW = 0;
  private static final int XEMSAO_VIEW = 1;
  private static final int TUVINAM_VIEW = 2;
  private static final int TUVITRONDOI_VIEW = 3;
  private static final int TUVIHANGNGAY_VIEW = 4;
  private static final int TINHDUYEN_VIEW = 5;
  private static final int GIAIMONG_VIEW = 6;
  /**
   * Views bound by ButterKnife in initUI. Unbinding in onStop or onDismiss sets these fields back
   * to null, which is why most code that touches them checks for null first. This line is resized
   * by addBanner to the loaded banner's width.
   */
  @BindView(R.id.id_line_top_banner)
  View lineTopBanner;

  @BindView(R.id.id_title_truc)
  TextView titleTruc;
  @BindView(R.id.id_title_hanh)
  TextView titleHanh;
  @BindView(R.id.id_title_sao)
  TextView titleSao;

  /**
   * Top lines of the detail sections; each section builder sets its line to GONE every time it
   * refills the section.
   */
  @BindView(R.id.id_topline_xuat_hanh)
  View lineXuatHanh;
  @BindView(R.id.id_topline_tietkhi)
  View lineTietKhi;
  @BindView(R.id.topline_tuoi_xung_theo_ngay)
  View lineTuoiXungTheoNgay;
  @BindView(R.id.id_topline_tuoi_xung_theo_thang)
  View lineTuoiXungTheoThang;
  @BindView(R.id.id_topline_nhithapbattu)
  View lineNhiThapBatTu;
  @BindView(R.id.id_topline_saototsaoxau)
  View lineSaoTotSaoXau;
  @BindView(R.id.id_topline_ngaybachky)
  View lineNgayBachKy;
  @BindView(R.id.id_topline_thapnhikientru)
  View lineThapNhiKienTru;
  @BindView(R.id.id_topline_giolythuanphong)
  View lineGioLyThuanPhong;
  @BindView(R.id.id_topline_giohoangdao)
  View lineGioHoangDao;

  /**
   * The week strip and month pager are looked up by id in initView, not bound. The week strip is
   * visible only while the page is scrolled past the top of the selected month row, or hidden for
   * good in mode 2 until scrolling shows it.
   */
  WeekView viewPagerWeek;
  private LunarView viewPagerMonth;
  View dividerWeek;
  /**
   * Swipe hint over the month pager; checkShowTooltip keeps it visible until both a left and a
   * right swipe have been recorded in preferences.
   */
  private LinearLayout bgrToolTip;

  @BindView(R.id.id_detail_lunar_date)
  TextView tvDetailLunarDate;
  @BindView(R.id.id_day_of_week)
  TextView tvDayOfWeek;
  @BindView(R.id.id_solar_date)
  TextView tvSolarDate;
  @BindView(R.id.id_lunar_date)
  TextView tvLunarDate;
  @BindView(R.id.tv_solar_title)
  TextView tvSolarTitle;

  @BindView(R.id.img_hoang_dao)
  ImageView imgHoangDao;
  @BindView(R.id.id_description_hoangdao)
  TextView descriptionHoangDao;

  @BindView(R.id.tv_truc)
  TextView tvTruc;
  @BindView(R.id.tv_hanh)
  TextView tvHanh;
  @BindView(R.id.tv_sao)
  TextView tvSao;
  @BindView(R.id.tv_hacdao)
  TextView tvHacDao;
  @BindView(R.id.tv_hoangdao)
  TextView tvHoangDao;
  @BindView(R.id.tv_poem)
  TextView tvPoem;

  /**
   * Weather views filled by setUpWeatherInformation from MainActivity's cached weather; the whole
   * viewWeather block is hidden when there is no cache or the shown day is not in it.
   */
  @BindView(R.id.recycler_weather)
  RecyclerView recyclerViewWeather;
  @BindView(R.id.tv_weather_nhiet_do)
  TextView tvTemperature;
  @BindView(R.id.img_weather_icon)
  ImageView imgWeather;
  @BindView(R.id.tv_weather_do_am)
  TextView tvHumidity;
  @BindView(R.id.tv_weather_toc_do_gio)
  TextView tvWindSpeed;
  @BindView(R.id.tv_weather_des)
  TextView tvWeatherDescription;
  @BindView(R.id.root_view_weather)
  View viewWeather;

  @BindView(R.id.recycler_good_hour_other)
  RecyclerView recyclerGoodHour;

  @BindView(R.id.recycler_tuoi_xung_other)
  RecyclerView recyclerTuoiXung;
  @BindView(R.id.recycler_tuoi_xung_theo_thang)
  RecyclerView recyclerViewTuoiXungTheoThang;

  @BindView(R.id.tv_hy_than)
  TextView titleHyThan;
  @BindView(R.id.tv_tai_than)
  TextView titleTaiThan;
  @BindView(R.id.tv_hac_than)
  TextView titleHacThan;
  @BindView(R.id.tv_hy_than_detail)
  TextView hyThanHuong;
  @BindView(R.id.tv_tai_than_detail)
  TextView taiThanHuong;
  @BindView(R.id.tv_hac_than_detail)
  TextView hacThanHuong;
  @BindView(R.id.id_layout_hacthan)
  LinearLayout layoutHacThan;
  @BindView(R.id.id_layout_hythan)
  LinearLayout layoutHyThan;
  @BindView(R.id.id_layout_taithan)
  LinearLayout layoutTaiThan;

  @BindView(R.id.recycler_thap_nhi_bat_tu)
  RecyclerView recyclerNhiThapBatTu;
  @BindView(R.id.tv_ntbt_information)
  TextView tvNhiThapBatTuInformation;
  @BindView(R.id.tv_ntbt_description)
  TextView tvNhiThapBatTuDescription;
  @BindView(R.id.tv_title_good_star)
  TextView titleGoodStar;
  @BindView(R.id.tv_title_bad_star)
  TextView titleBadStar;
  @BindView(R.id.recycler_sao_tot)
  RecyclerView recyclerViewSaoTot;
  @BindView(R.id.recycler_sao_xau)
  RecyclerView recyclerViewSaoXau;
  @BindView(R.id.recycler_ngay_back_ky)
  RecyclerView recyclerViewNgayBachKy;

  @BindView(R.id.recycler_thap_nhi_kien_tru)
  RecyclerView recyclerViewTNKT;
  @BindView(R.id.recycler_gio_ly_thuan_phong)
  RecyclerView recyclerViewGioLyThuanPhong;

  /**
   * Horizontal strip of utility items built by updateDataKhamPha; taps arrive in
   * onHomeKhamPhaClick.
   */
  @BindView(R.id.id_recycle_khampha)
  RecyclerView recyclerViewKhamPha;
  /**
   * Its vertical offset decides month or week state; see the scroll listener in initView and
   * snapState.
   */
  @BindView(R.id.scroll_view_detail_day)
  ObservableNestedScrollView scrollView;
  /**
   * Host activity, cast from the constructor's context, so that context must be a BaseActivity.
   * Used for fragment managers, activity results, preferences and toasts.
   */
  private BaseActivity mActivity;
  private VanKhanDialog vanKhanDialog;
  private View layoutGlobal;
  private Unbinder unbinder;

  //text title
  @BindView(R.id.tv_title_good_hour)
  TextView tvTitleGoodHour;
  @BindView(R.id.tv_title_tuoi_xung)
  TextView tvTitleTuoiXung;
  @BindView(R.id.tv_title_tuoi_xung_theo_thang)
  TextView tvTitleTuoiXungTheoThang;

  @BindView(R.id.tv_title_xuat_hanh)
  TextView tvTitleXuatHanh;

  @BindView(R.id.tv_title_tiet_khi)
  TextView tvTitleTietKhi;

  @BindView(R.id.tv_title_ngay_bach_ky)
  TextView tvTitleNgayBachKy;
  @BindView(R.id.tv_title_thap_nhi_kien_tru)
  TextView tvTitleThapNhiKienTru;
  @BindView(R.id.tv_title_ntbt)
  TextView tvTitleNtbt;
  @BindView(R.id.tv_title_good_bad_star)
  TextView tvTitleGoodBadStar;
  @BindView(R.id.tv_title_gio_ly_thuan_phong)
  TextView tvTitleGioLyThuanPhong;
  @BindView(R.id.tv_title_send_card)
  TextView tvTitleSendCard;

  /**
   * Spacer under the content whose height updateBanner sets to the banner's height while a banner
   * is loaded.
   */
  @BindView(R.id.id_layout_bottom)
  View layoutBottomAds;

  @BindView(R.id.layout_weekday)
  LinearLayout layoutTitleWeekday;
  @BindView(R.id.id_tv_monday)
  TextView tvMonday;
  @BindView(R.id.id_tv_tuesday)
  TextView tvTuesday;
  @BindView(R.id.id_tv_wednesday)
  TextView tvWednesday;
  @BindView(R.id.id_tv_thursday)
  TextView tvThursday;
  @BindView(R.id.id_tv_friday)
  TextView tvFriday;
  @BindView(R.id.id_tv_saturday)
  TextView tvSaturday;
  @BindView(R.id.id_tv_sunday)
  TextView tvSunday;
  @BindView(R.id.tv_ngayle)
  TextView tvNgayLe;
  @BindView(R.id.tv_sukien_canhan)
  TextView tvSuKienCaNhan;

  @BindView(R.id.lv_event_home)
  RecyclerView lvEventHome;

  /**
   * Non-null while the event-type chooser is open; showSelectEventTypeDialog opens a new one only
   * when this is null, and the chooser's dismiss callback clears it.
   */
  private SelectEventTypeDialog eventTypeDialog;
  private DatePickerViewDialog selectDayPopup;

  @BindView(R.id.id_bgr_banner_detail_day)
  RelativeLayout bgrBanner;
  @BindView(R.id.id_layout_banner_detail_day)
  RelativeLayout layoutBannerView;
  /**
   * Shown only while the displayed day is not today; its bottom margin is kept 15 dp above the
   * banner.
   */
  @BindView(R.id.id_btn_today)
  ImageView btnToday;
  @BindView(R.id.id_layout_detail_day)
  RelativeLayout layoutDetailDay;

  @BindView(R.id.tv_title_note)
  TextView titleNote;

  String[] szTruc = {"Kiến", "Trừ", "Mãn", "Bình", "Định", "Chấp", "Phá", "Nguy", "Thành", "Thu", "Khai", "Bế"};

  @BindView(R.id.tv_title_event)
  TextView tvTitleEvent;

  /**
   * Weekday labels added in the constructor from Thứ Hai at index 0 through Chủ Nhật at index 6;
   * setUpDayInformation reads them with LVNCore's day of week minus one.
   */
  ArrayList<String> g_arrayThu = new ArrayList<>();

  @BindView(R.id.view_tiet_khi)
  TietKhiView viewTietkhi;

  /**
   * Lets the host mark a utility screen as open, so reAddBannerView neither re-adds the banner nor
   * clears the back flag when its delay ends.
   */
  public void setOnClickItemTuVi(boolean onClickItemTuVi) {
    isOnClickItemTuVi = onClickItemTuVi;
  }

  public boolean isUpgrade() {
    return isUpgrade;
  }

  public void setUpgrade(boolean upgrade) {
    isUpgrade = upgrade;
  }

  public SelectEventTypeDialog getEventTypeDialog() {
    return eventTypeDialog;
  }

  public void setEventTypeDialog(SelectEventTypeDialog eventTypeDialog) {
    this.eventTypeDialog = eventTypeDialog;
  }

  /**
   * True once onClickLogin ran in the event-type chooser; within this class only the setter can
   * make it false again.
   */
  public boolean isShowCreateEvent() {
    return isShowCreateEvent;
  }

  public void setShowCreateEvent(boolean showCreateEvent) {
    isShowCreateEvent = showCreateEvent;
  }

  /**
   * True from the moment showNativeAd starts building ad views until the no-argument onDismiss
   * clears it.
   */
  public boolean getIsAddNativeAds() {
    return isAddNativeAds;
  }

  public void setIsAddNativeAds(boolean isAddNativeAds) {
    this .isAddNativeAds = isAddNativeAds;
  }

  /**
   * Container that every native ad view wrapper built in showNativeAd targets.
   */
  public LinearLayout getLayoutNativeAds() {
    return layoutNativeAds;
  }

  @BindView(R.id.layout_native_ads)
  LinearLayout layoutNativeAds;

  /**
   * Cached greeting-card categories and their download base URL; loadingCategory reuses them only
   * when both are present and otherwise fetches them again.
   */
  private ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCardCategory = new ArrayList<>();
  @BindView(R.id.recycler_send_card)
  RecyclerView recyclerViewSendCard;
  @BindView(R.id.layout_special_send_card)
  View layoutSendCard;
  private String urlDownload = "";
  /**
   * The shown day with a 1-based month, written only by setDay; the weather, event, tiết khí and
   * event-creation code read these three fields.
   */
  private int currentDay;
  private int currentMonth;
  private int currentYear;
  /**
   * True while the tiết khí popup is open; showTietKhiPopup uses it to toggle, and onStop and the
   * popup's background tap clear it.
   */
  private boolean isShowingTietKhi = false;

  /**
   * Opening layout: 2 keeps the page at the top with the month pager and hides the week strip; any
   * other value jumps to the week state on the first draw.
   */
  private int modeCalendar = 1;

  /**
   * Most recently constructed dialog, returned by getInstance. onDismiss(DialogInterface) clears
   * it, so callers get null once the dialog has closed.
   */
  private static DetailDayDialog detailDayDialog;

  /**
   * Each field is non-null while its sub-dialog is open. The matching show or readyShow method
   * creates one only when the field is null and the matching dismiss callback clears it, so a
   * double tap cannot stack two copies.
   */
  private TuViBoiToanDialog dialogFragmentTuViBoiToan;
  private TuViDialog tuViDialog;
  private TuViTronDoi tuViTronDoi;
  private TuViHangNgayDialog tuViHangNgay;
  private TinhDuyenDialog tinhDuyenDialog;
  private XemSaoDialog xemSaoDialog;
  private XongDatDialog xongDatDialog;
  private GiaiMongDialog giaiMongDialog;
  private NgayTotDialog ngayTotDialog;
  /**
   * Set once the close flow starts, from the back key or the back button, so the close ad gate
   * runs at most once per dialog.
   */
  private boolean isExists = false;
  /**
   * Counts the seconds the dialog has been shown. It is started in onCreate and cancelled either
   * when the server's minimum stay is reached or in the no-argument onDismiss.
   */
  private Timer timer = new Timer();
  private TimerTask timerTask;
  private Handler handler = new Handler();
  private int secondInView = 0;
  /**
   * -1 means no pending action; any other value is the view code to run when the full-screen
   * native ad is dismissed.
   */
  private int closeView = -1;
  private Handler handlerAds = new Handler();
  private String[] arrayTietKhiTime;
  private boolean isAddNativeAds = false;
  private View viewNativeAds;
  private Runnable runnable;
  private ArrayList<ItemEventModel> listEvent = new ArrayList<>();
  /**
   * True while the close flow or a utility screen is in progress; the back key listener then does
   * not start the close flow. reAddBannerView clears it after sub-screens have closed.
   */
  private boolean isCheckBackPress = false;
  /**
   * True while a utility screen opened from here is up; each dismiss callback clears it, and
   * reAddBannerView checks it after its 1 s delay.
   */
  private boolean isOnClickItemTuVi = false;
  private boolean isUpgrade = false;
  private PopupWindow popupWindow;

  private boolean isScrollDown = true;
  private int mTouchSlop;
  /**
   * Row count of the visible month page (4, 5 or 6) and index of the row holding the selected day,
   * both reported by the month pager. getLimitPosition turns them into the scroll offset where the
   * week strip appears; the defaults give a five-row month with row 0 selected.
   */
  private int lineCount = 5;
  private int lineChoose = 0;

  /**
   * True only during the first 6 s after initView.
   */
  private boolean isAutoScroll = false;

  boolean isShowTopbar = true;

  /**
   * The {year, month, day} passed to the constructor, used to preselect the month pager and the
   * week strip in initView.
   */
  private int[] date;
  /**
   * MONTH at scroll offset 0 and WEEK at five sixths of the month pager's height or more;
   * snapState uses it to choose its snap threshold.
   */
  private Constant.State currentCalendarState = Constant.State.WEEK;
  /**
   * Runs the delayed settle check that snaps the scroll once scrolling stops.
   */
  private Handler mHandler = new Handler();

  NewHomeEventAdapter adapterEvent;
  /**
   * While true, onDateSelected does not rebuild the page or move the calendar views; it is cleared
   * 500 ms after each selection, Today tap or picker choice.
   */
  private boolean isSelectedDate = false;
  private boolean isShowCreateEvent = false;

  /**
   * Builds the whole dialog at once: window styling, weekday labels, the day fields, views through
   * initUI, the back key listener, the banner and the first scroll. day_info must be {year, month,
   * day} with a 1-based month, and context must be a BaseActivity.
   */
  public DetailDayDialog(Context context, int[] day_info, int modeCalendar) {
    super(context, android.R.style.Theme_Holo_Light_NoActionBar);

    getWindow().setWindowAnimations(R.style.FullScreenDialog);
    // From Android M on, the light status bar flag draws dark status icons over the light theme;
    // older versions only lay the content out behind the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
    // Translucency is cleared and system bar backgrounds are enabled because setStatusBarColor has
    // no effect without both.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    if (context != null) {
      getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
    }

    mActivity = (BaseActivity) context;
    if (g_arrayThu != null) {
      g_arrayThu.add("Thứ Hai");
      g_arrayThu.add("Thứ Ba");
      g_arrayThu.add("Thứ Tư");
      g_arrayThu.add("Thứ Năm");
      g_arrayThu.add("Thứ Sáu");
      g_arrayThu.add("Thứ Bảy");
      g_arrayThu.add("Chủ Nhật");
    }

    // Both the day fields and date must be set before initUI, because initView reads date to
    // preselect the calendar views.
    setDay(day_info);
    this.date = day_info;
    this.modeCalendar = modeCalendar;

    initUI();
    // Published only after initUI has bound and filled the views.
    detailDayDialog = this;

    setOnDismissListener(this);
    setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back press starts the close flow. If a utility screen set
        // isCheckBackPress first, nothing starts here and isExists stays false, so the key is not
        // consumed and reaches onBackPressed, which dismisses without the ad gate.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          if (!isCheckBackPress) {
            isCheckBackPress = true;
            if (!isExists) {
              isExists = true;
              checkShowInterstitialAds(CLOSE_VIEW);
            }
          }
        }
        // Once the close flow has started, the back key is consumed, so the dialog's own back
        // handling, which reaches onBackPressed, does not dismiss ahead of it. Otherwise it runs.
        return keyCode == KeyEvent.KEYCODE_BACK && isExists;
      }
    });

    // Attached after the content view exists, because addBanner needs layoutBannerView bound.
    addBannerAds();

    // Mode 2 stays at the top in month view; every other mode jumps to the week state before the
    // first frame.
    if (scrollView != null && this.modeCalendar != 2) {
      scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          if (scrollView != null) {
            // The listener removes itself so the jump happens only on the first draw, and
            // returning false cancels that draw pass, so the unscrolled layout is not drawn first.
            // Example: a 1080 px screen width scrolls to 1080*5/7 = 771 px.
            scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
            scrollView.scrollTo(0, Constant.screenWidth * 5 / 7);
          }
          return false;
        }
      });
    }

    showToolTip();
  }

  /**
   * Returns the live dialog or null after it was dismissed; see detailDayDialog.
   */
  public static DetailDayDialog getInstance() {
    return detailDayDialog;
  }

  /**
   * Unpacks {year, month, day} with no range check, so callers must pass a valid date with a
   * 1-based month.
   */
  public void setDay(int[] day_info) {
    currentDay = day_info[2];
    currentMonth = day_info[1];
    currentYear = day_info[0];
  }

  /**
   * Each showing records mission 15 for the reward system; on success a toast names the coins and
   * the mission title, but only when the reward entry is known locally. Failures are ignored.
   */
  @Override
  public void show() {
    super.show();
    QuaTangUtils.addMission(mActivity, 15, new OnAddMissionSuccess() {
      @Override
      public void onAddMissionSuccess(final int idMission) {
        GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(idMission);
        if (phanThuongModel != null) {
          Toast.makeText(mActivity, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onAddMissionError(int idMission) {

      }
    });
  }

  /**
   * Order matters here: the layout must be set before ButterKnife binds, and both must happen
   * before initView looks views up and fills them.
   */
  private void initUI() {
    setContentView(R.layout.dialog_detail_day);
    unbinder = ButterKnife.bind(this);

    this.arrayTietKhiTime = getContext().getResources().getStringArray(R.array.array_tietkhi_time);

    // The touch slop is read only while the host activity is alive; otherwise it stays 0.
    if (mActivity != null && !mActivity.isFinishing()) {
      ViewConfiguration vc = ViewConfiguration.get(mActivity);
      mTouchSlop = vc.getScaledTouchSlop();
    }

    initView();
    Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), mActivity);
  }

  /**
   * Moves the single banner view into this dialog. It clears any other host first, registers a
   * load callback that lays out the banner, then calls updateBanner at once in case a banner is
   * already loaded.
   */
  public void addBannerAds() {
    Utils.removeBannerView();
    if (layoutBannerView != null) {
      layoutBannerView.removeAllViews();

      if (MediationAdHelper.getInstance() != null) {
        MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
          @Override
          public void onAdLoaded() {
            updateBanner();
          }

          @Override
          public void onAdClicked() {

          }

          @Override
          public void onAdFailedToLoad() {

          }
        });

        updateBanner();

      }
    }
  }

  /**
   * Reparents the helper's shared ad view. A view can have only one parent, so the old parent is
   * emptied first; removeAllViews also drops any sibling views that parent held.
   */
  private void addBanner() {
    final View currentView = MediationAdHelper.getInstance().getAdView();
    if (currentView != null) {

      ViewGroup parent = (ViewGroup) currentView.getParent();
      if (parent != null) {
        parent.removeAllViews();
      }

      if (layoutBannerView != null) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutBannerView.addView(currentView, params);

        if (bgrBanner != null) {
          bgrBanner.setVisibility(View.VISIBLE);
        }

        // The line width and button margin depend on the banner's laid-out size, so they are read
        // in one global layout pass; the listener removes itself first so it runs only once.
        currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int width = currentView.getWidth();
            int height = currentView.getHeight();
            if (width > 0) {
              if (lineTopBanner != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                layoutParams.width = width;
                lineTopBanner.setLayoutParams(layoutParams);
              }
            }

            // Example: a 150 px banner plus 15 dp at density 2 sets the Today button's bottom
            // margin to 180 px.
            if (btnToday != null && height > 0) {
              RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnToday.getLayoutParams();
              layoutParams.bottomMargin = height + Utils.convertDpToPixel(15, getContext());
              btnToday.setLayoutParams(layoutParams);
            }
          }
        });
      }
    }
  }

  /**
   * Acts only when MainActivity exists. With a loaded banner the bottom spacer takes the banner's
   * current height, which is 0 if the banner has not been laid out yet; otherwise the spacer wraps
   * its content.
   */
  private void updateBanner() {
    if (MainActivity.getInstance() != null) {
      LinearLayout.LayoutParams params = null;
      if (MainActivity.getInstance().isBannerLoaded()) {
        addBanner();

        int heightAds = MediationAdHelper.getInstance().getAdView().getHeight();
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightAds);
      } else {
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }
      if (layoutBottomAds != null) {
        layoutBottomAds.setLayoutParams(params);
      }
    }
  }

  /**
   * Runs when the dialog is first shown. It schedules the native ad after 2 s, starts the
   * one-second stay counter and logs the screen view.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    runnable = new Runnable() {
      @Override
      public void run() {
        showNativeAd();
      }
    };

    // The no-argument onDismiss removes this callback if the dialog closes before the 2 s have
    // passed.
    handlerAds.postDelayed(runnable, 2 * 1000);

    timerTask = new TimerTask() {
      @Override
      public void run() {
        // TimerTask runs on the timer's own thread, so the counter is changed through the handler,
        // which was created on the thread that built the dialog.
        handler.post(new Runnable() {
          @Override
          public void run() {
            secondInView++;
            // Example: with a server minimum of 10 s, the tenth tick cancels the timer and
            // secondInView stays at 10.
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
              if (timer != null) {
                timer.cancel();
              }
            }
          }
        });
      }
    };

    // The first tick fires after 1 s, so secondInView reaches N after about N s. The timer
    // cancels itself at the server's minimum stay.
    timer.schedule(timerTask, 1000, 1000);

    Utils.trackFirebaseScreen(mActivity.getApplicationContext(), "view_ChiTietNgay");
  }

  /**
   * Seconds the dialog has been shown, never beyond the server's minimum stay because the timer
   * stops there.
   */
  public int getSecondInView() {
    return secondInView;
  }

  /**
   * Unbinding sets every bound view field to null, so callbacks that arrive later see null views.
   * The tiết khí popup is dismissed and its flag cleared so the next tap opens it again.
   */
  @Override
  protected void onStop() {
    super.onStop();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    if (popupWindow != null) {
      isShowingTietKhi = false;
      popupWindow.dismiss();
    }
  }

  /**
   * Shows reward tooltip 21 below the solar date title.
   */
  public void showToolTip() {
    QuaTangUtils.showDetailDayToolTip(mActivity, tvSolarTitle, QuaTangUtils.getToolTipWithId(21), Tooltip.Gravity.BOTTOM);
  }

  /**
   * Sets up the two calendar views, the scroll behaviour, the list layouts and the click targets,
   * then fills the page for today with setUpDayInformation(null, 0).
   */
  private void initView() {
    isAutoScroll = true;
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        isAutoScroll = false;
      }
    }, 6 * 1000);

    bgrToolTip = findViewById(R.id.bgr_tooltip);
    layoutGlobal = findViewById(R.id.layout_detail_day_global);
    viewPagerMonth = findViewById(R.id.view_pager_month_detail_day);
    // The month pager is sized for six rows of width/7: a 1080 px width gives a height of 1080*6/7
    // = 925 px.
    int width = Global.screenWidth;
    int height = width * 6 / 7;
    ViewGroup.LayoutParams params = viewPagerMonth.getLayoutParams();
    params.width = width;
    params.height = height;
    viewPagerMonth.setLayoutParams(params);
    viewPagerMonth.setOnDateSelectedListener(this);
    viewPagerMonth.setParent(222);
    viewPagerMonth.setDisplayHoangdao(true);
    // Auto select is turned off around the code-driven selectDate and back on after 800 ms; the
    // same pattern is used wherever the month pager is moved by code.
    viewPagerMonth.setAutoSelect(false);
    viewPagerMonth.setAbleClick(false);
    viewPagerMonth.selectDate(date);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (viewPagerMonth != null) {
          viewPagerMonth.setAutoSelect(true);
        }
      }
    }, 800);

    viewPagerWeek = findViewById(R.id.view_pager_week_detail_day);
    ViewGroup.LayoutParams paramsWeek = viewPagerWeek.getLayoutParams();
    // The strip is one row tall: a 1080 px width gives 1080/7 = 154 px.
    paramsWeek.height = Global.screenWidth / 7;
    viewPagerWeek.setLayoutParams(paramsWeek);
    viewPagerWeek.setOnDateSelectedListener(this);
    viewPagerWeek.setParent(222);
    viewPagerWeek.setDisplayHoangdao(true);
    // date is {year, month, day}
    viewPagerWeek.setItemDayModel(date[2], date[1], date[0]);
    // Mode 2 hides the week strip, rechecks the swipe hint and scrolls to the top after 1 s.
    if (modeCalendar == 2) {
      if (viewPagerWeek.getVisibility() == View.VISIBLE) {
        viewPagerWeek.setVisibility(View.GONE);
        checkShowTooltip();
        Log.i(TAG, "2 gone viewPagerWeek");
        if (scrollView != null) {
          scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (scrollView != null) {
                scrollView.smoothScrollTo(0, 0);
              }
            }
          }, 1000);
        }
      }
    }
    dividerWeek = findViewById(R.id.divider_week_detail_day);
    // The month pager reports its row count and the selected row; getLimitPosition needs both
    // values.
    viewPagerMonth.setOnLineCountChangeListener(new MonthItemView.OnLineCountChangeListener() {
      @Override
      public void onLineCountChange(int lineCount) {
        DetailDayDialog.this .lineCount = lineCount;
      }
    });
    viewPagerMonth.setOnLineChooseListener(new MonthItemView.OnLineChooseListener() {
      @Override
      public void onLineChange(int numberLine) {
        lineChoose = numberLine;
      }
    });
    // isLeft 0 and 1 each record one swipe direction in preferences; 500 ms later the hint is
    // rechecked, so it disappears after both directions have been swiped.
    viewPagerMonth.setonChangeOrientationListener(new MonthItemView.OnChangeOrientationListener() {
      @Override
      public void onChangeOrientation(int isLeft) {
        if (isLeft == 0) {
          Utils.getSharedPreferences(mActivity).edit().putBoolean("swipe_left_month_calendar", true).apply();
        } else if (isLeft == 1) {
          Utils.getSharedPreferences(mActivity).edit().putBoolean("swipe_right_month_calendar", true).apply();
        }

        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            checkShowTooltip();
          }
        }, 500);
      }
    });

    // Drives the calendar header from the scroll offset. It schedules a snap when scrolling
    // settles, toggles the week strip at the selected row, and updates the state and the divider
    // against five sixths of the month pager's height.
    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {

        // snap once scrolling has settled
        if (scrollView != null && scrollView.getScrollState() == 0) {
          // State 0 is idle. The snap runs 30 ms later only if the offset still equals the one
          // captured here, so a scroll that is still moving is left alone.
          final Runnable scrollTask = new Runnable() {
            @Override
            public void run() {
              if (scrollView != null && scrollView.getScrollY() == scrollY) {
                snapState();
              }
            }
          };

          try {
            mHandler.removeCallbacks(scrollTask);
          } catch (Exception e) {
            android.util.Log.e(TAG, "=======> error while remove call back");
          }

          mHandler.postDelayed(scrollTask, 30);
        }

        isScrollDown = scrollY > oldScrollY;

        // lineCount is re-read from the current page's cached view whenever one exists.
        int currentItem = viewPagerMonth.getCurrentItem();
        if (viewPagerMonth.getAdapter() != null && viewPagerMonth.getAdapter().getViewCache() != null) {
          MonthItemView view = (MonthItemView) viewPagerMonth.getAdapter().getViewCache().get(currentItem);
          if (view != null) {
            lineCount = view.getLineCount();
          }
        }

        // Scrolling down to or past the selected row's top shows the week strip and hides the
        // swipe hint; scrolling up to or above it hides the strip and rechecks the hint.
        int positionHide = getLimitPosition();
        if (scrollY > oldScrollY && scrollY >= positionHide) {

          if (viewPagerWeek.getVisibility() == View.GONE) {
            viewPagerWeek.setVisibility(View.VISIBLE);
            bgrToolTip.setVisibility(View.GONE);
          }

        } else if (scrollY <= positionHide && scrollY < oldScrollY) {
          if (viewPagerWeek.getVisibility() == View.VISIBLE) {
            viewPagerWeek.setVisibility(View.GONE);
            Log.i(TAG, "1 gone viewPagerWeek");
            checkShowTooltip();
          }
        }

        // Example: a month pager 925 px tall gives 925*5/6 = 770. Offset 0 sets MONTH and 770 or
        // more sets WEEK, while offsets in between keep the previous state; the divider shows only
        // above 770.
        int numCellMonth = viewPagerMonth.getMeasuredHeight();
        int position = numCellMonth * 5 / 6;
        if (scrollY == 0) {
          currentCalendarState = Constant.State.MONTH;
        } else if (scrollY >= position) {
          currentCalendarState = Constant.State.WEEK;
        }

        if (scrollY > position) {
          if (dividerWeek.getVisibility() == View.GONE) {
            dividerWeek.setVisibility(View.VISIBLE);
          }
        } else if (scrollY <= position) {
          if (dividerWeek.getVisibility() == View.VISIBLE) {
            dividerWeek.setVisibility(View.GONE);
          }
        }
      }
    });

    initTypeface();
    recyclerGoodHour.setLayoutManager(new GridLayoutManager(mActivity, 2));
    recyclerTuoiXung.setLayoutManager(new GridLayoutManager(mActivity, 2));
    recyclerViewTuoiXungTheoThang.setLayoutManager(new GridLayoutManager(mActivity, 2));
    recyclerNhiThapBatTu.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerViewTNKT.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerViewNgayBachKy.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerViewGioLyThuanPhong.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerViewSaoTot.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerViewSaoXau.setLayoutManager(new LinearLayoutManager(mActivity));
    recyclerViewKhamPha.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
    lvEventHome.setLayoutManager(new LinearLayoutManager(mActivity));

    setUpDayInformation(null, 0);
    findViewById(R.id.btn_back).setOnClickListener(this);
    viewTietkhi.setOnClickListener(this);
    findViewById(R.id.btn_add_event).setOnClickListener(this);

    if (btnToday != null) {
      btnToday.setOnClickListener(this);
    }

    if (tvSolarTitle != null) {
      tvSolarTitle.setOnClickListener(this);
    }
  }

  /**
   * Shows the swipe hint until both swipe directions are recorded in preferences, and hides it
   * after that.
   */
  private void checkShowTooltip() {
    boolean isSwipeNextMonth = Utils.getSharedPreferences(mActivity).getBoolean("swipe_left_month_calendar", false);
    boolean isSwipePreMonth = Utils.getSharedPreferences(mActivity).getBoolean("swipe_right_month_calendar", false);

    if (isSwipeNextMonth && isSwipePreMonth) {
      bgrToolTip.setVisibility(View.GONE);
    } else {
      bgrToolTip.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Scroll offset of the top of the selected month row. Four and five rows use MonthItemView's
   * cell size plus one margin for each row up to and including the selected one; six rows split
   * the pager height evenly. Example for six rows, height 925 px and row 2: 925*2/6 = 308. Any
   * other row count returns 0.
   */
  private int getLimitPosition() {
    int position = 0;
    switch (lineCount) {
      case 4:
        position = MonthItemView.cellW4 * lineChoose + (lineChoose + 1) * MonthItemView.itemMarginFourWeek;
        break;
      case 5:
        position = MonthItemView.cellW5 * lineChoose + (lineChoose + 1) * MonthItemView.itemMarginFiveWeek;
        break;
      case 6:
        position = (int) (viewPagerMonth.getHeight() * lineChoose * 1.0f / lineCount);
        break;
    }

    return position;
  }

  /**
   * Snaps the page fully to month (offset 0) or to week (screenWidth*5/7) after scrolling stops.
   * Offsets above five sixths of the pager are left alone. From MONTH a pull past one fifth
   * switches to week; from WEEK the page must come back to half. Example with height 925: from
   * MONTH, 200 > 185 snaps to week; from WEEK, 400 <= 462 snaps to month.
   */
  private void snapState() {
    int numCellMonth = viewPagerMonth.getMeasuredHeight();
    int scrollY = scrollView.getScrollY();
    if (scrollY < 0) {
      return;
    }

    if (scrollY > numCellMonth * 5 / 6) {
      return;
    }

    int position;
    if (currentCalendarState == Constant.State.MONTH) {
      position = numCellMonth / 5;
    } else {
      position = numCellMonth / 2;
    }

    if (scrollY <= position) {
      // Posted so the smooth scroll starts after the current callback returns; the state is set
      // together with the target offset.
      scrollView.post(new Runnable() {
        @Override
        public void run() {
          if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
            scrollView.requestLayout();
            currentCalendarState = Constant.State.MONTH;
          }
        }
      });
    } else {
      scrollView.post(new Runnable() {
        @Override
        public void run() {
          if (scrollView != null) {
            scrollView.smoothScrollTo(0, Constant.screenWidth * 5 / 7);
            scrollView.requestLayout();

            currentCalendarState = Constant.State.WEEK;
          }
        }
      });
    }
  }

  /**
   * Rebuilds the page for the picked day and moves the other calendar view to match. which 111
   * moves the month pager and 222 moves the week strip and stops nested scrolling. Clicks on both
   * views are re-enabled and the guard is cleared 500 ms later, even when the guard dropped this
   * call.
   */
  @Override
  public void onDateSelected(int which, int year, int month, int day) {
    if (!isSelectedDate) {
      isSelectedDate = true;

      setUpDayInformation(new int[]{year, month, day}, 1);

      if (111 == which) {
        if (viewPagerMonth != null) {
          viewPagerMonth.setAutoSelect(false);
          int[] date = new int[]{year, month, day};
          viewPagerMonth.selectDate(date);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (viewPagerMonth != null) {
                viewPagerMonth.setAutoSelect(true);
              }
            }
          }, 800);
        }
      } else if (222 == which) {
        if (viewPagerWeek != null) {
          viewPagerWeek.setItemDayModel(day, month, year);
        }

        if (scrollView != null) {
          scrollView.stopNestedScroll();
        }
      }
    }

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        isSelectedDate = false;
        if (viewPagerWeek != null) {
          viewPagerWeek.setAbleClick(true);
        }

        if (viewPagerMonth != null) {
          viewPagerMonth.setAbleClick(true);
        }
      }
    }, 500);
  }

  /**
   * Applies the shared fonts only when they were loaded; each font group is skipped on its own if
   * its Typeface is null. The fields used outside a null check must still be bound when this runs.
   */
  private void initTypeface() {
    if (Global.tfMedium != null) {
      tvTitleEvent.setTypeface(Global.tfMedium);
      tvTitleWeather.setTypeface(Global.tfMedium);
      titleHyThan.setTypeface(Global.tfMedium);
      titleTaiThan.setTypeface(Global.tfMedium);
      titleHacThan.setTypeface(Global.tfMedium);
      hyThanHuong.setTypeface(Global.tfMedium);
      taiThanHuong.setTypeface(Global.tfMedium);
      hacThanHuong.setTypeface(Global.tfMedium);
      tvHanh.setTypeface(Global.tfMedium);
      tvSao.setTypeface(Global.tfMedium);
      tvTruc.setTypeface(Global.tfMedium);
      tvSolarDate.setTypeface(Global.tfMedium);
      tvLunarDate.setTypeface(Global.tfMedium);
      tvDetailLunarDate.setTypeface(Global.tfMedium);
      tvTemperature.setTypeface(Global.tfMedium);
      tvTitleDoAm.setTypeface(Global.tfMedium);
      tvTitleTocDoGia.setTypeface(Global.tfMedium);
      tvNhiThapBatTuInformation.setTypeface(Global.tfMedium);
      tvNhiThapBatTuDescription.setTypeface(Global.tfMedium);
      titleGoodStar.setTypeface(Global.tfMedium);
      titleBadStar.setTypeface(Global.tfMedium);
      if (titleNote != null) {
        titleNote.setTypeface(Global.tfMedium);
      }
      if (tvHacDao != null) {
        tvHacDao.setTypeface(Global.tfMedium);
      }
      if (tvHoangDao != null) {
        tvHoangDao.setTypeface(Global.tfMedium);
      }
      if (tvSuKienCaNhan != null) {
        tvSuKienCaNhan.setTypeface(Global.tfMedium);
      }

      if (tvNgayLe != null) {
        tvNgayLe.setTypeface(Global.tfMedium);
      }
    }

    if (Global.tfHeader != null) {
      tvSolarTitle.setTypeface(Global.tfHeader);
      titleHanh.setTypeface(Global.tfHeader);
      titleTruc.setTypeface(Global.tfHeader);
      titleSao.setTypeface(Global.tfHeader);
      tvDayOfWeek.setTypeface(Global.tfHeader);
      tvTitleGoodHour.setTypeface(Global.tfHeader);
      tvTitleSendCard.setTypeface(Global.tfHeader);
      tvTitleTuoiXung.setTypeface(Global.tfHeader);
      tvTitleTuoiXungTheoThang.setTypeface(Global.tfHeader);
      tvTitleXuatHanh.setTypeface(Global.tfHeader);
      tvTitleTietKhi.setTypeface(Global.tfHeader);
      tvTitleNgayBachKy.setTypeface(Global.tfHeader);
      tvTitleThapNhiKienTru.setTypeface(Global.tfHeader);
      tvTitleNtbt.setTypeface(Global.tfHeader);
      tvTitleGoodBadStar.setTypeface(Global.tfHeader);
      tvTitleGioLyThuanPhong.setTypeface(Global.tfHeader);
      tvMonday.setTypeface(Global.tfHeader);
      tvTuesday.setTypeface(Global.tfHeader);
      tvWednesday.setTypeface(Global.tfHeader);
      tvThursday.setTypeface(Global.tfHeader);
      tvFriday.setTypeface(Global.tfHeader);
      tvSaturday.setTypeface(Global.tfHeader);
      tvSunday.setTypeface(Global.tfHeader);
    }

    if (Global.tfBoldItalic != null) {
      tvPoem.setTypeface(Global.tfBoldItalic);
    }

  }

  /**
   * Central refresh. It picks the day, sets LVNCore to it with the device's current hour and
   * minute, writes the header texts, then calls every section builder; the builders read LVNCore,
   * so they must run after setSolarDate. selectType 1 shows newDate ({year, month, day}, 1-based
   * month); any other value ignores newDate, which may then be null, and shows today's device
   * date.
   */
  private void setUpDayInformation(int[] newDate, int selectType) {
    // Only the hour and minute of the device clock reach LVNCore, which gives the hour can chi of
    // the current time on any shown day.
    Calendar calendar = Calendar.getInstance();
    int minute = calendar.get(Calendar.MINUTE);
    int hours = calendar.get(Calendar.HOUR_OF_DAY);
    if (selectType == 1) {
      calendar.set(Calendar.YEAR, newDate[0]);
      calendar.set(Calendar.MONTH, newDate[1]);
      calendar.set(Calendar.DAY_OF_MONTH, newDate[2]);
      setDay(newDate);
    } else {
      // The stored month is 1-based, hence the +1 on Calendar.MONTH.
      setDay(new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)});
      calendar.set(Calendar.YEAR, currentYear);
      calendar.set(Calendar.MONTH, currentMonth - 1);
      calendar.set(Calendar.DAY_OF_MONTH, currentDay);
    }

    LVNCore.setSolarDate(currentYear, currentMonth, currentDay, hours, minute, 0);

    // can chi index: 0 hour, 1 day, 2 month, 3 year
    int[] cc_lunar = LVNCore.getCanChiLunarDate();
    int[] cc_month = LVNCore.getCanChi(2);
    LVNCore.getCanChi(3);
    // lunar date is {year, month, day}
    int[] lunarDay = LVNCore.getCurrentLunarDate();
    int dayOfWeek = LVNCore.getDayInWeek();
    String thuGV = "";

    // LVNCore's day of week is read 1-based: 1 picks index 0 (Thứ Hai) and 7 picks index 6 (Chủ
    // Nhật).
    if (g_arrayThu != null && g_arrayThu.size() > dayOfWeek - 1) {
      thuGV = g_arrayThu.get(dayOfWeek - 1);
    }

    if (!TextUtils.isEmpty(thuGV) && tvSolarTitle != null) {
      tvSolarTitle.setText(thuGV + ", " + currentDay + " tháng " + currentMonth + ", " + currentYear);
    }

    String thangAmLich;
    // Lunar months 1 and 12 have their own names; every other month shows its number.
    if (lunarDay[1] == 1) {
      thangAmLich = "Tháng Giêng";
    } else if (lunarDay[1] == 12) {
      thangAmLich = "Tháng Chạp";
    } else {
      thangAmLich = "Tháng " + lunarDay[1];
    }

    // getNiceDay on the day's chi gives 1 or -1 for the two badges; any other value hides both the
    // image and the text.
    int nice_day = LVNCore.getNiceDay(cc_lunar[1]);
    if (imgHoangDao != null && descriptionHoangDao != null) {
      if (nice_day == 1) {
        imgHoangDao.setVisibility(View.VISIBLE);
        imgHoangDao.setImageResource(R.drawable.vang_to_vien_new);
        descriptionHoangDao.setVisibility(View.VISIBLE);
        descriptionHoangDao.setText("Ngày hoàng đạo");
      } else if (nice_day == -1) {
        imgHoangDao.setVisibility(View.VISIBLE);
        imgHoangDao.setImageResource(R.drawable.den_to_vien_new);
        descriptionHoangDao.setVisibility(View.VISIBLE);
        descriptionHoangDao.setText("Ngày hắc đạo");
      } else {
        imgHoangDao.setVisibility(View.GONE);
        descriptionHoangDao.setVisibility(View.GONE);
      }
    }

    if (!TextUtils.isEmpty(thuGV) && tvDayOfWeek != null) {
      tvDayOfWeek.setText(thuGV.toUpperCase());
    }

    if (tvSolarDate != null) {
      tvSolarDate.setText(currentDay + " Tháng " + (currentMonth) + ", " + currentYear);
    }

    if (tvLunarDate != null) {
      String title;
      // A lunar month of 30 days is marked (Đ) and a shorter one (T).
      if (LVNCore.getNumDayMonthLunar() >= 30) {
        title = " (Đ)";
      } else {
        title = " (T)";
      }
      tvLunarDate.setText(lunarDay[2] + " " + thangAmLich + title + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));
    }

    if (tvDetailLunarDate != null) {
      // Three lines: the hour, day and month can chi of the state just set.
      tvDetailLunarDate.setText("Giờ " + TimeUtils.getCanChi(LVNCore.getCanChi(0)) + "\nN. " + TimeUtils.getCanChi(LVNCore.getCanChi(1)) + "\nT. " + TimeUtils.getCanChi(cc_month));
    }

    // Section builders; each reads LVNCore or the day fields and reuses its adapter when one
    // already exists.
    setUpHanhSaoTruc();
    setUpWeatherInformation();
    showHoangdaoHourList();
    showEventList();
    setUpTietKhi();
    setUpTuoiXungTheoNgay();
    setUpTuoiXungTheoThang();
    setUpInfoXuatHanh();
    setUpNhiThapBatTu();
    updateDataKhamPha();

    int[] curDate = new int[]{currentYear, currentMonth, currentDay};
    int[] lunarDate = LVNCore.getCurrentLunarDate();

    if (recyclerViewSendCard != null && mActivity != null && !mActivity.isFinishing()) {
      recyclerViewSendCard.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    }
    // Greeting cards are offered only on a special day; -1 means none and hides the section.
    int typeSpecialDay = Utils.getCategorySpecialDay(curDate, lunarDate, LVNCore.getNumDayMonthLunar());
    if (typeSpecialDay != -1) {
      loadingCategory();
    } else {
      if (layoutSendCard != null) {
        layoutSendCard.setVisibility(View.GONE);
      }
    }

    // The Today button shows for any other day and is raised above the banner if one is attached;
    // for today it is hidden.
    if (!TimeUtils.isToDay(new int[]{currentYear, currentMonth, currentDay}) && btnToday != null && layoutBannerView != null) {
      btnToday.setVisibility(View.VISIBLE);
      if (layoutBannerView.getChildCount() > 0) {
        int heightAds = MediationAdHelper.getInstance().getAdView().getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnToday.getLayoutParams();
        layoutParams.bottomMargin = heightAds + Utils.convertDpToPixel(15, getContext());
        btnToday.setLayoutParams(layoutParams);
      }
    } else {
      if (btnToday != null) {
        btnToday.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Fills the day's element, trực and star labels, plus the good and bad star, taboo day,
   * ThapNhiKienTru and lý thuần phong lists, all from LVNCore's current solar and lunar dates and
   * can chi.
   */
  private void setUpHanhSaoTruc() {
    int[] canChiDay = LVNCore.getCanChiLunarDate();
    // The element comes from the day's can and chi pair.
    DictionaryDataXongDat.MENH_NGUHANH value = DictionaryDataXongDat.sharedInstance().getMenhNguHanhWithThienCan(canChiDay[0], canChiDay[1]);
    String tenHanh = DictionaryDataXongDat.sharedInstance().getNameMenh(value.getValue());

    if (!TextUtils.isEmpty(tenHanh)) {
      if (tvHanh != null) {
        tvHanh.setText(tenHanh);
      }
    }

    int[] solarDate = LVNCore.getCurrentDate();
    int[] lunarDate = LVNCore.getCurrentLunarDate();
    ThapNhiKienTruModel.TYPE_TRUC typeTruc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(solarDate);
    String strTruc = ThapNhiKienTru.sharedInstance().getShortNameThapNhiKienTru(typeTruc);
    if (!TextUtils.isEmpty(strTruc)) {
      if (tvTruc != null) {
        tvTruc.setText(strTruc);
      }
    }

    if (lineNhiThapBatTu != null) {
      lineNhiThapBatTu.setVisibility(View.GONE);
    }

    NhiThapBatTuModel.TYPE_SAONHITHAPBATTU typeSaoNhiThapBatTu = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(solarDate);
    String strSao = NhiThapBatTu.sharedInstance().getShortNameNhiThapBatTu(typeSaoNhiThapBatTu);
    if (!TextUtils.isEmpty(strSao)) {
      if (tvSao != null) {
        tvSao.setText(strSao);
      }
    }

    if (lineSaoTotSaoXau != null) {
      lineSaoTotSaoXau.setVisibility(View.GONE);
    }

    // Stars for the lunar month and the day's can chi are split by type into good and bad lists;
    // entries missing a name or a description are dropped.
    ArrayList<SaoObject> saoTotXau = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(lunarDate[1], canChiDay[0], canChiDay[1]);

    ArrayList<SimpleModel> listDataSaoTot = new ArrayList<>();
    ArrayList<SimpleModel> listDataSaoXau = new ArrayList<>();
    for (SaoObject saoObject : saoTotXau) {
      if (saoObject.getTypeSao() == SaoObject.LOAISAO.CATTINH) {
        SimpleModel simpleModel = new SimpleModel();
        if (!TextUtils.isEmpty(saoObject.getTenSao()) && !TextUtils.isEmpty(saoObject.getMota())) {
          simpleModel.setTitle(saoObject.getTenSao());
          simpleModel.setDescription(saoObject.getMota());

          listDataSaoTot.add(simpleModel);
        }
      } else if (saoObject.getTypeSao() == SaoObject.LOAISAO.HUNGTINH) {
        SimpleModel simpleModel = new SimpleModel();
        if (!TextUtils.isEmpty(saoObject.getTenSao()) && !TextUtils.isEmpty(saoObject.getMota())) {
          simpleModel.setTitle(saoObject.getTenSao());
          simpleModel.setDescription(saoObject.getMota());

          listDataSaoXau.add(simpleModel);
        }
      }
    }

    // An empty list leaves the adapter as it was. Otherwise the first fill creates the adapter and
    // later days swap their data in.
    if (listDataSaoTot.size() > 0) {
      if (recyclerViewSaoTot != null) {
        if (recyclerViewSaoTot.getAdapter() == null) {
          SimpleHomeAdapter sadapter = new SimpleHomeAdapter(mActivity, listDataSaoTot, 2);
          recyclerViewSaoTot.setAdapter(sadapter);
        } else {
          SimpleHomeAdapter sadapter = (SimpleHomeAdapter) recyclerViewSaoTot.getAdapter();
          sadapter.swapData(listDataSaoTot);
        }
      }
    }

    if (listDataSaoXau.size() > 0) {
      if (recyclerViewSaoXau != null) {
        if (recyclerViewSaoXau.getAdapter() == null) {
          SimpleHomeAdapter sadapter = new SimpleHomeAdapter(mActivity, listDataSaoXau, 2);
          recyclerViewSaoXau.setAdapter(sadapter);
        } else {
          SimpleHomeAdapter sadapter = (SimpleHomeAdapter) recyclerViewSaoXau.getAdapter();
          sadapter.swapData(listDataSaoXau);
        }
      }
    }

    if (lineNgayBachKy != null) {
      lineNgayBachKy.setVisibility(View.GONE);
    }

    int[] canChiYear = LVNCore.getCanChi(3);

    // The taboo day lookup needs the lunar and solar day and month plus the year and day can chi.
    ArrayList<ItemNgayTotXau> listNgayTotXau = NgayTotXau.sharedInstance().danhsachNgayTotXau(lunarDate[2], lunarDate[1], solarDate[2], solarDate[1], canChiYear[0], canChiYear[1], canChiDay[0], canChiDay[1]);
    ArrayList<SimpleModel> listData = new ArrayList<>();

    for (int index = 0; index < listNgayTotXau.size(); index++) {
      if (listNgayTotXau.get(index) != null) {
        ItemNgayTotXau tempNgayTotXau = listNgayTotXau.get(index);
        if (!TextUtils.isEmpty(tempNgayTotXau.getTenNgay()) && !TextUtils.isEmpty(tempNgayTotXau.getMota())) {
          listData.add(new SimpleModel(tempNgayTotXau.getTenNgay(), tempNgayTotXau.getMota()));
        }
      }
    }

    if (listData.size() > 0) {
      if (recyclerViewNgayBachKy != null) {
        if (recyclerViewNgayBachKy.getAdapter() == null) {
          SimpleHomeAdapter sadapter = new SimpleHomeAdapter(mActivity, listData, 1);
          recyclerViewNgayBachKy.setAdapter(sadapter);
        } else {
          SimpleHomeAdapter sadapter = (SimpleHomeAdapter) recyclerViewNgayBachKy.getAdapter();
          sadapter.swapData(listData);
        }
      }
    }

    if (lineThapNhiKienTru != null) {
      lineThapNhiKienTru.setVisibility(View.GONE);
    }
    // Three fixed rows: the trực name, what to do and what not to do.
    ThapNhiKienTruModel thapNhiKienTru = ThapNhiKienTru.sharedInstance().getObjectThapNhiKienTru(typeTruc);
    if (thapNhiKienTru != null) {
      ArrayList<SimpleModel> listDataTNKT = new ArrayList<>();
      listDataTNKT.add(new SimpleModel("Trực", thapNhiKienTru.getTenTruc()));
      listDataTNKT.add(new SimpleModel("Nên làm", thapNhiKienTru.getNenLam()));
      listDataTNKT.add(new SimpleModel("Không nên làm", thapNhiKienTru.getKhongNenLam()));

      if (recyclerViewTNKT != null) {
        if (recyclerViewTNKT.getAdapter() == null) {
          SimpleHomeAdapter sadapter = new SimpleHomeAdapter(mActivity, listDataTNKT, 0);
          recyclerViewTNKT.setAdapter(sadapter);
        } else {
          SimpleHomeAdapter sadapter = (SimpleHomeAdapter) recyclerViewTNKT.getAdapter();
          sadapter.swapData(listDataTNKT);
        }
      }
    }

    if (lineGioLyThuanPhong != null) {
      lineGioLyThuanPhong.setVisibility(View.GONE);
    }
    ArrayList<GioLyThuanPhong> listGioLyThuanPhong = GioXHLyThuanPhong.sharedInstance().getListGioLyThuanPhong(lunarDate[2], lunarDate[1]);
    ArrayList<SimpleModel> listDataGioLyThuanPhong = new ArrayList<>();

    // Each entry becomes a title built from its time label and parts, plus a description; parts a,
    // b and c join as "a & b & c" after "label : ". An entry without a time label keeps an empty
    // title but is still added.
    for (GioLyThuanPhong gioLyThuanPhong : listGioLyThuanPhong) {
      SimpleModel tempGioLy = new SimpleModel();
      if (!TextUtils.isEmpty(gioLyThuanPhong.getTitleTime())) {
        String title = "";
        title += gioLyThuanPhong.getTitleTime() + " : ";
        if (gioLyThuanPhong.getListAboutTime() != null) {
          for (int index = 0; index < gioLyThuanPhong.getListAboutTime().length; index++) {
            title += gioLyThuanPhong.getListAboutTime()[index];
            if (index < gioLyThuanPhong.getListAboutTime().length - 1) {
              title += " & ";
            }
          }
        }

        tempGioLy.setTitle(title);
      }
      if (!TextUtils.isEmpty(gioLyThuanPhong.getDescriptionTime())) {
        tempGioLy.setDescription(gioLyThuanPhong.getDescriptionTime());
      }

      listDataGioLyThuanPhong.add(tempGioLy);
    }
    // The list is shown only when both it and the taboo day list built above are non-empty.
    if (listDataGioLyThuanPhong.size() > 0 && recyclerViewGioLyThuanPhong != null && listData.size() > 0) {
      if (recyclerViewGioLyThuanPhong != null) {
        if (recyclerViewGioLyThuanPhong.getAdapter() == null) {
          SimpleHomeAdapter sadapter = new SimpleHomeAdapter(mActivity, listDataGioLyThuanPhong, 1);
          recyclerViewGioLyThuanPhong.setAdapter(sadapter);
        } else {
          SimpleHomeAdapter sadapter = (SimpleHomeAdapter) recyclerViewGioLyThuanPhong.getAdapter();
          sadapter.swapData(listDataGioLyThuanPhong);
        }
      }
    }
  }

  /**
   * Creates the utility strip adapter once, with the helper's item list; later calls only ask the
   * existing adapter to redraw its items.
   */
  private void updateDataKhamPha() {

    if (recyclerViewKhamPha != null) {
      ArrayList<ItemKhamPhaModel> data = new ArrayList<>();
      if (MainActivity.getInstance() != null) {
        data = Utils.getListHomeTienIch();
      } else {
        data = Utils.getListHomeTienIch();
      }


      if (recyclerViewKhamPha.getAdapter() != null) {
        if (recyclerViewKhamPha.getAdapter() != null) {
          recyclerViewKhamPha.getAdapter().notifyDataSetChanged();
        }
      } else {
        KhamPhaDetailDayAdapter adapter = new KhamPhaDetailDayAdapter();
        adapter.setDelegate(data, DetailDayDialog.this);
        recyclerViewKhamPha.setAdapter(adapter);
      }
    }
  }

  /**
   * Routes a utility item by id to its screen. Most cases first lower that item's click counter in
   * MainActivity.itemKhamPhaClick by one, never below 0 (3 becomes 2, 0 stays 0), and set
   * isOnClickItemTuVi so the banner stays away while the screen is up. Activities are started with
   * the item id as the request code.
   */
  @Override
  public void onHomeKhamPhaClick(ItemKhamPhaModel item) {
    int newClick = 0;
    NumberItemKhamPhaClick numberClick = MainActivity.itemKhamPhaClick;
    switch (item.getIdItem()) {
      case 0:
        newClick = numberClick.getTuViClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setTuViClick(newClick);
        }

        isOnClickItemTuVi = true;
        showTuViBoiToan();
        break;
      case 2:
        newClick = numberClick.getChdClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setChdClick(newClick);
        }

        isOnClickItemTuVi = true;
        showCungHoangDao();
        break;
      case 5:
        newClick = numberClick.getNhipSinhHocClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setNhipSinhHocClick(newClick);
        }
        isOnClickItemTuVi = true;
        if (mActivity != null && !mActivity.isFinishing()) {
          Intent intent = new Intent(mActivity, BioRhythmActivity.class);
          mActivity.startActivityForResult(intent, 5);
        }
        break;
      case 6:
        // Needs both a compass and an accelerometer; without them only a toast is shown and the
        // counter is left untouched.
        if (Utils.isCompassSensorAvailable(mActivity) && Utils.isAcceleraterSensorAvailable(mActivity)) {
          newClick = numberClick.getLabanClick();
          if (newClick > 0) {
            newClick = newClick - 1;
            numberClick.setLabanClick(newClick);
          }

          isOnClickItemTuVi = true;
          if (mActivity != null && !mActivity.isFinishing()) {
            Intent intent = new Intent(mActivity, CompassActivity.class);
            mActivity.startActivityForResult(intent, 6);
          }
        } else {
          Toast.makeText(mActivity, mActivity.getString(R.string.msg_compass_not_available), Toast.LENGTH_SHORT).show();
        }
        break;
      case 12:
        isOnClickItemTuVi = true;
        // On dismiss, the văn khấn dialog is released, the open flag cleared and the banner
        // re-added.
        showVanKhan(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            if (vanKhanDialog != null) {
              vanKhanDialog.onDismiss();
              vanKhanDialog = null;
              isOnClickItemTuVi = false;
              reAddBannerView();
            }
          }
        });
        break;
      case 14:
        ChangeDayDialog changeDayDialog = new ChangeDayDialog();
        changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        isOnClickItemTuVi = true;
        changeDayDialog.show(mActivity.getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());
        break;
      // Casts the host to MainActivity, so this item requires that host.
      case 15:
        ((MainActivity) mActivity).showKhamPhaFragment();
        break;
      case 17:
        newClick = numberClick.getThuoclobanClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setThuoclobanClick(newClick);
        }
        isOnClickItemTuVi = true;
        if (mActivity != null && !mActivity.isFinishing()) {
          Intent intent = new Intent(mActivity, ThuocLoBanActivity.class);
          mActivity.startActivityForResult(intent, 17);
        }
        break;
      // This case does not set isOnClickItemTuVi itself; showNgaytot sets it when the screen
      // actually opens.
      case 21:
        newClick = numberClick.getNgayTotClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setNgayTotClick(newClick);
        }
        checkShowGoodday();
        break;
      case 22:
        newClick = numberClick.getTuViNamClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setTuViNamClick(newClick);
        }

        isOnClickItemTuVi = true;
        showTuViNam();
        break;
      case 23:
        newClick = numberClick.getTinhDuyenClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setTinhDuyenClick(newClick);
        }
        isOnClickItemTuVi = true;
        showTinhDuyen();
        break;
      case 24:
        newClick = numberClick.getGiaiMongClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setGiaiMongClick(newClick);
        }
        isOnClickItemTuVi = true;
        showGiaiMong();
        break;
      case 25:
        newClick = numberClick.getXemsaoClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setXemsaoClick(newClick);
        }
        isOnClickItemTuVi = true;
        showXemSao();
        break;
      case 26:
        newClick = numberClick.getXongDataClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setXongDataClick(newClick);
        }

        isOnClickItemTuVi = true;
        showXongDat();
        break;
      case 27:
        newClick = numberClick.getTuViTronDoiClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setTuViTronDoiClick(newClick);
        }
        isOnClickItemTuVi = true;
        showTuViTronDoi();
        break;
      case 28:
        newClick = numberClick.getTuViHangNgayClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setTuViHangNgayClick(newClick);
        }
        isOnClickItemTuVi = true;
        showTuViHangNgay();
        break;
      case 29:
        if (mActivity != null && !mActivity.isFinishing()) {
          isOnClickItemTuVi = true;
          Intent intent = new Intent(mActivity, GreetingCardActivity.class);
          intent.putExtra("type", 29);
          mActivity.startActivityForResult(intent, 29);
        }
        break;
      // Shares the year counter with item 22 but opens the year dialog with type 7 at once, with
      // no ad gate and without setting isOnClickItemTuVi or the back flag.
      case 34:
        newClick = numberClick.getTuViNamClick();
        if (newClick > 0) {
          newClick = newClick - 1;
          numberClick.setTuViNamClick(newClick);
        }
        if (tuViDialog == null) {
          tuViDialog = new TuViDialog();
          tuViDialog.setType(7);
          tuViDialog.setDelegate(this);
          tuViDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
          tuViDialog.show(mActivity.getSupportFragmentManager(), "");
        }
        break;
    }
  }

  //TuViBoiToan
  public void showTuViBoiToan() {
    // The back flag is set even when the dialog is already open. At most one instance is created,
    // seeded with LVNCore's current date.
    isCheckBackPress = true;
    if (dialogFragmentTuViBoiToan != null)
      return;

    dialogFragmentTuViBoiToan = new TuViBoiToanDialog();
    dialogFragmentTuViBoiToan.setData(getContext(), LVNCore.getCurrentDate());
    dialogFragmentTuViBoiToan.setDelegate(DetailDayDialog.this);
    dialogFragmentTuViBoiToan.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
    dialogFragmentTuViBoiToan.show(mActivity.getSupportFragmentManager(), "");
  }

  //callback từ giao diện tử vi boi toan
  @Override
  public void onBackPressTuViBoiToan() {
    // Forgets the instance, clears the open flag and schedules the banner to return.
    if (dialogFragmentTuViBoiToan != null) {
      dialogFragmentTuViBoiToan = null;
    }

    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //Dialog ngay tot
  public void showNgaytot() {
    // Opens a single good-day dialog, setting both the back flag and the open flag first.
    isCheckBackPress = true;
    isOnClickItemTuVi = true;
    if (ngayTotDialog == null) {
      ngayTotDialog = new NgayTotDialog();
      ngayTotDialog.setDelegate(DetailDayDialog.this);
      ngayTotDialog.setData(mActivity.getSupportFragmentManager(), null);
      ngayTotDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      ngayTotDialog.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  /**
   * Premium users go straight in. Others go in only if a rewarded video was watched earlier,
   * stored as show_goodday_after_click_ads; otherwise they get the upgrade-or-watch alert. A null
   * userInfo counts as not premium.
   */
  public void checkShowGoodday() {
    boolean showGoodayAfterClick = Utils.getSharedPreferences(mActivity).getBoolean("show_goodday_after_click_ads", false);

    if (MainActivity.userInfo != null) {
      if (MainActivity.userInfo.isPremiumUser()) {
        showNgaytot();
      } else {
        if (!showGoodayAfterClick) {
          showAlertUpgradeToShowGoodday();
        } else {
          showNgaytot();
        }
      }
    } else {
      if (!showGoodayAfterClick) {
        showAlertUpgradeToShowGoodday();
      } else {
        showNgaytot();
      }
    }
  }

  public void showAlertUpgradeToShowGoodday() {
    if (mActivity != null && !mActivity.isFinishing()) {
      ModelUpgrade modelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT, "XEM NGÀY TỐT", R.drawable.i_xemngaytot, mActivity.getString(R.string.content_upgrade_goodday));
      CheckShowGooddayDialog checkShowGooddayDialog = new CheckShowGooddayDialog(getContext(), new IActionCheckShowGoodday() {
        @Override
        public void onClickUpgrade() {
          onClickUpgradePro();
        }

        @Override
        public void onClickShowAds() {
          // If a rewarded ad is ready, watching it opens the screen and commits the flag
          // synchronously, so later visits skip the alert; with no ad ready a toast says so.
          if (MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()) {
            MediationAdHelper.getInstance().showRewardedVideo(new OnWatchedAdsListener() {
              @Override
              public void onWatched() {
                showNgaytot();

                if (mActivity != null && !mActivity.isFinishing()) {
                  SharedPreferences sharedPreferences = Utils.getSharedPreferences(mActivity);
                  SharedPreferences.Editor editor = sharedPreferences.edit();
                  editor.putBoolean("show_goodday_after_click_ads", true);
                  editor.commit();
                }
              }
            });

          } else {
            if (mActivity != null && !mActivity.isFinishing()) {
              Toast.makeText(mActivity, mActivity.getString(R.string.no_reward_ads), Toast.LENGTH_SHORT).show();
            }
          }
        }

        @Override
        public void onCLickClose() {

        }
      }, modelUpgrade);

      checkShowGooddayDialog.show();
    }
  }

  /**
   * Opens the upgrade dialog with this dialog as delegate, so its upgrade choice returns through
   * onClickUpgradePro.
   */
  private void showDialogUpgrade() {
    if (mActivity != null && !mActivity.isFinishing()) {
      UpgradeLichVietDialog upgradeLichVietDialog = new UpgradeLichVietDialog();
      upgradeLichVietDialog = UpgradeLichVietDialog.newInstance();
      upgradeLichVietDialog.setDelegate(this);
      upgradeLichVietDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      upgradeLichVietDialog.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  /**
   * Starts the purchase screen with request code 7.
   */
  @Override
  public void onClickUpgradePro() {
    Intent intent1 = new Intent(mActivity, BuyInAppActivity.class);
    mActivity.startActivityForResult(intent1, 7);
  }

  /**
   * Forgets the instance, clears the open flag and schedules the banner to return.
   */
  @Override
  public void onDismissGooddayDialog() {
    if (ngayTotDialog != null) {
      ngayTotDialog = null;
    }
    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //TuViNam
  public void showTuViNam() {
    // Gated opening shared by several utility screens: set the back flag, then use the ad gate
    // with this screen's code only if MainActivity reports show-more-ads 1 and the user is not
    // premium (null counts as not premium). Otherwise, or without a MainActivity, open the screen
    // directly.
    isCheckBackPress = true;
    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().getShowMoreAds() == 1 && ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {
        checkShowInterstitialAds(TUVINAM_VIEW);
      } else {
        readyShowTuViNam();
      }
    } else {
      readyShowTuViNam();
    }
  }

  /**
   * Creates the year dialog only if none is open.
   */
  private void readyShowTuViNam() {
    if (tuViDialog == null) {
      tuViDialog = new TuViDialog();
      tuViDialog.setDelegate(DetailDayDialog.this);
      tuViDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      tuViDialog.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  /**
   * Dismiss pattern shared by the utility dialogs: forget the instance, clear the open flag and
   * schedule the banner to return.
   */
  @Override
  public void onDismissTuViDialog() {
    if (tuViDialog != null) {
      tuViDialog = null;
    }
    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //TuViTronDoi
  public void showTuViTronDoi() {
    isCheckBackPress = true;
    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().getShowMoreAds() == 1 && ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {
        checkShowInterstitialAds(TUVITRONDOI_VIEW);
      } else {
        readyShowTuViTronDoi();
      }
    } else {
      readyShowTuViTronDoi();
    }
  }

  private void readyShowTuViTronDoi() {
    if (tuViTronDoi == null) {
      tuViTronDoi = new TuViTronDoi();
      tuViTronDoi.setDelegate(DetailDayDialog.this);
      tuViTronDoi.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      tuViTronDoi.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onDismissTuViTronDoi() {
    if (tuViTronDoi != null) {
      tuViTronDoi = null;
    }
    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //TuViHangNgay
  public void showTuViHangNgay() {
    isCheckBackPress = true;
    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().getShowMoreAds() == 1 && ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {
        checkShowInterstitialAds(TUVIHANGNGAY_VIEW);
      } else {
        readyShowTuViHangNgay();
      }
    } else {
      readyShowTuViHangNgay();
    }
  }

  private void readyShowTuViHangNgay() {
    if (tuViHangNgay == null) {
      tuViHangNgay = new TuViHangNgayDialog();
      tuViHangNgay.setDelegate(DetailDayDialog.this);
      tuViHangNgay.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      tuViHangNgay.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onDismissTuViHangNgay() {
    if (tuViHangNgay != null) {
      tuViHangNgay = null;
    }
    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  /**
   * Waits 1 s, then clears the back flag and moves the banner back into this dialog, but only if
   * no other screen was opened in the meantime. Example: closing one screen and opening another
   * within that second leaves the banner where it is.
   */
  public void reAddBannerView() {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isOnClickItemTuVi) {
          isCheckBackPress = false;
          addBannerAds();
        }
      }
    }, 1000);
  }

  //TinhDuyen
  public void showTinhDuyen() {
    isCheckBackPress = true;
    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().getShowMoreAds() == 1 && ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {
        checkShowInterstitialAds(TINHDUYEN_VIEW);
      } else {
        readyShowTinhDuyen();
      }
    } else {
      readyShowTinhDuyen();
    }
  }

  private void readyShowTinhDuyen() {
    if (tinhDuyenDialog == null) {
      tinhDuyenDialog = new TinhDuyenDialog();
      tinhDuyenDialog.setDelegate(DetailDayDialog.this);
      tinhDuyenDialog.setData(getContext());
      tinhDuyenDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      tinhDuyenDialog.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onDismissTinhDuyenDialog() {
    if (tinhDuyenDialog != null) {
      tinhDuyenDialog = null;
    }
    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //XemSao
  public void showXemSao() {
    isCheckBackPress = true;
    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().getShowMoreAds() == 1 && ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {
        checkShowInterstitialAds(XEMSAO_VIEW);
      } else {
        readyShowXemSao();
      }
    } else {
      readyShowXemSao();
    }
  }

  private void readyShowXemSao() {
    if (xemSaoDialog == null) {
      xemSaoDialog = new XemSaoDialog();
      xemSaoDialog.setDelegate(DetailDayDialog.this);
      xemSaoDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      xemSaoDialog.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onDismissXemSaoDialog() {
    if (xemSaoDialog != null) {
      xemSaoDialog = null;
    }
    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //XongDat
  public void showXongDat() {
    // Opens directly, with no ad gate, unlike the other gated utility screens.
    isCheckBackPress = true;
    if (xongDatDialog == null) {
      xongDatDialog = new XongDatDialog();
      xongDatDialog.setDelegate(DetailDayDialog.this);
      xongDatDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      xongDatDialog.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onDismissXongDatDialog() {
    if (xongDatDialog != null) {
      xongDatDialog = null;
    }
    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //GiaiMong
  public void showGiaiMong() {
    // Same gate as the other utility screens, using GIAIMONG_VIEW.
    isCheckBackPress = true;
    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().getShowMoreAds() == 1 && ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {
        checkShowInterstitialAds(GIAIMONG_VIEW);
      } else {
        readyShowGiaiMong();
      }
    } else {
      readyShowGiaiMong();
    }
  }

  private void readyShowGiaiMong() {
    if (giaiMongDialog == null) {
      giaiMongDialog = new GiaiMongDialog();
      giaiMongDialog.setDelegate(DetailDayDialog.this);
      giaiMongDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      giaiMongDialog.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onDismissGiaiMongDialog() {
    if (giaiMongDialog != null) {
      giaiMongDialog = null;
    }

    isOnClickItemTuVi = false;
    reAddBannerView();
  }

  //CungHoangDao
  public void showCungHoangDao() {
    // Started with request code 2; the caller sets the open flag.
    Intent intent = new Intent(mActivity, HoroscopeActivity.class);
    mActivity.startActivityForResult(intent, 2);
  }

  //VanKhan
  public void showVanKhan(final DialogInterface.OnDismissListener dismissListener) {
    // Replaces any stored instance with a new dialog. The back flag is set and the dialog shown
    // only while the host is alive, and the dismiss listener is attached right after show.
    if (vanKhanDialog != null) {
      vanKhanDialog = null;
    }
    if (mActivity != null && !mActivity.isFinishing()) {
      isCheckBackPress = true;
      vanKhanDialog = new VanKhanDialog(mActivity);
      vanKhanDialog.show();
      vanKhanDialog.setOnDismissListener(dismissListener);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The back button starts the same one-time close flow as the back key.
      case R.id.btn_back:
        if (!isExists) {
          isExists = true;
          checkShowInterstitialAds(CLOSE_VIEW);
        }
        break;

      case R.id.tv_solar_title:
        showSelectDay();
        break;

      // Today: disables clicks on both calendar views, shows today, moves whichever calendar view
      // is visible, then scrolls to the week state and re-enables clicks after 500 ms.
      case R.id.id_btn_today:
        if (viewPagerWeek != null) {
          viewPagerWeek.setAbleClick(false);
        }

        if (viewPagerMonth != null) {
          viewPagerMonth.setAbleClick(false);
        }

        setUpDayInformation(null, 0);
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        if (viewPagerMonth.getVisibility() == View.VISIBLE) {
          if (viewPagerMonth != null) {
            viewPagerMonth.setAutoSelect(false);
            int[] date = new int[]{year, month, day};
            viewPagerMonth.selectDate(date);
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                if (viewPagerMonth != null) {
                  viewPagerMonth.setAutoSelect(true);
                }
              }
            }, 800);
          }
        } else {
          viewPagerWeek.setItemDayModel(day, month, year);
          scrollView.stopNestedScroll();
        }

        // The target offset leaves only one week row visible. Example: a 925 px pager and a 154 px
        // strip give 771, the same as screenWidth*5/7 for a 1080 px width.
        if (viewPagerMonth != null && scrollView != null && viewPagerWeek != null) {
          int finalPosition = viewPagerMonth.getHeight() - viewPagerWeek.getHeight();
          scrollView.smoothScrollTo(0, finalPosition);
        }

        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            isSelectedDate = false;
            if (viewPagerWeek != null) {
              viewPagerWeek.setAbleClick(true);
            }

            if (viewPagerMonth != null) {
              viewPagerMonth.setAbleClick(true);
            }
          }
        }, 500);
        break;

      case R.id.btn_add_event:
      case R.id.layout_add_event:
        showSelectEventTypeDialog();
        break;

      case R.id.view_tiet_khi:
        showTietKhiPopup();
        break;
    }
  }

  /**
   * The picker opens on LVNCore's current date and reports its choice through onClickSelectDay.
   */
  public void showSelectDay() {
    if (mActivity != null && !mActivity.isFinishing()) {
      selectDayPopup = new DatePickerViewDialog(mActivity, this, LVNCore.getCurrentDate(), 0, -1);
      selectDayPopup.show();
    }
  }

  /**
   * Reads the chosen day from LVNCore's current date, rebuilds the page, moves both calendar views
   * to it and holds the selection guard for 500 ms, so onDateSelected does not rebuild again
   * during that time.
   */
  @Override
  public void onClickSelectDay() {
    int[] date = LVNCore.getCurrentDate();
    int day = date[2];
    int month = date[1];
    int year = date[0];
    setUpDayInformation(new int[]{year, month, day}, 1);

    isSelectedDate = true;
    setUpDayInformation(new int[]{year, month, day}, 1);

    if (viewPagerMonth != null) {
      viewPagerMonth.setAutoSelect(false);
      int[] dateSelect = new int[]{year, month, day};
      viewPagerMonth.selectDate(dateSelect);
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (viewPagerMonth != null) {
            viewPagerMonth.setAutoSelect(true);
          }
        }
      }, 800);
    }

    if (viewPagerWeek != null) {
      viewPagerWeek.setItemDayModel(day, month, year);
    }

    if (scrollView != null) {
      scrollView.stopNestedScroll();
    }

    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        isSelectedDate = false;
        if (viewPagerWeek != null) {
          viewPagerWeek.setAbleClick(true);
        }

        if (viewPagerMonth != null) {
          viewPagerMonth.setAbleClick(true);
        }
      }
    }, 500);
  }

  /**
   * Ad gate before an action. A non-null premium user skips ads; everyone else, including a null
   * userInfo, gets an interstitial when the full-screen type is 0 and the full-screen native path
   * otherwise. Each branch leads to actionAfterShowFullAds with the same code, either at once,
   * from an ad callback or when the native ad is dismissed.
   */
  private void checkShowInterstitialAds(final int currentView) {
    if (MainActivity.userInfo != null && ((MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {
      Log.d(TAG, "3");
      actionAfterShowFullAds(currentView);
    } else {
      int fullScreenBannerType = Utils.getTypeFulLScreen();
      if (fullScreenBannerType == 0) {
        Log.d(TAG, "1: " + fullScreenBannerType);
        MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
          @Override
          public void onCloseInterstitialAd() {
            Log.d(TAG, "onCloseInterstitialAd");
            actionAfterShowFullAds(currentView);
          }

          @Override
          public void onNotShowInterstitialAd() {
            Log.d(TAG, "onNotShowInterstitialAd");
            actionAfterShowFullAds(currentView);
          }

          @Override
          public void onNoAdsToShowInterstitialAd() {
            Log.d(TAG, "onNoAdsToShowInterstitialAd");
            showFullNative(currentView);
          }
        });
      } else {
        Log.d(TAG, "2");
        showFullNative(currentView);
      }
    }
  }

  /**
   * Mode 1 shows the mediation native ad and mode 2 the notification ad from NotificationsHelper,
   * if one exists; in both, the code waits in closeView until the ad is dismissed. Any missing
   * helper, missing ad, finishing host or other mode runs the action at once.
   */
  private void showFullNative(int currentView) {
    int isShow = Utils.showNativeAdFullScreen();

    if (mActivity != null && !mActivity.isFinishing()) {
      if (isShow == 1) {
        Log.d(TAG, "4: " + isShow);
        if (MediationAdHelper.getInstance() != null) {
          Log.d(TAG, "5");
          closeView = currentView;
          Utils.displayNativeFullscreen(mActivity.getSupportFragmentManager(), 0, null, DetailDayDialog.this);

        } else {
          Log.d(TAG, "6");
          actionAfterShowFullAds(currentView);
        }
      } else if (isShow == 2) {
        Log.d(TAG, "7");
        if (NotificationsHelper.getInstance() != null) {
          Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
          if (notification != null) {
            Log.d(TAG, "8");
            closeView = currentView;
            Utils.displayNativeFullscreen(mActivity.getSupportFragmentManager(), 1, notification, DetailDayDialog.this);
          } else {
            Log.d(TAG, "9");
            actionAfterShowFullAds(currentView);
          }
        } else {
          Log.d(TAG, "10");
          actionAfterShowFullAds(currentView);
        }
      } else {
        Log.d(TAG, "11");
        actionAfterShowFullAds(currentView);
      }
    } else {
      Log.d(TAG, "12");
      actionAfterShowFullAds(currentView);
    }
  }

  /**
   * Runs the action for a view code; an unknown code does nothing.
   */
  private void actionAfterShowFullAds(int currentView) {
    switch (currentView) {
      case CLOSE_VIEW:
        Log.d(TAG, "13");
        dismiss();
        break;
      case XEMSAO_VIEW:
        Log.d(TAG, "14");
        readyShowXemSao();
        break;
      case TUVINAM_VIEW:
        Log.d(TAG, "15");
        readyShowTuViNam();
        break;
      case TUVITRONDOI_VIEW:
        Log.d(TAG, "16");
        readyShowTuViTronDoi();
        break;
      case TUVIHANGNGAY_VIEW:
        Log.d(TAG, "17");
        readyShowTuViHangNgay();
        break;
      case TINHDUYEN_VIEW:
        Log.d(TAG, "18");
        readyShowTinhDuyen();
        break;
      case GIAIMONG_VIEW:
        readyShowGiaiMong();
        break;
    }
  }

  /**
   * Runs and clears the waiting action, closes the full-screen ad dialog, and stores the ad-free
   * interval through AppDataManager, using the server's value multiplied by 1000.
   */
  @Override
  public void onDismissFullscreenNativeAds() {
    if (closeView != -1) {
      actionAfterShowFullAds(closeView);
      closeView = -1;
    }
    Utils.dismissDialogNativeFulLScreen();
    AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
  }

  @Override
  public void onDismissFullscreenNativeAdsFromMainActivity() {
    onDismissFullscreenNativeAds();
  }

  /**
   * Dismisses without the ad gate; reached only when the key listener lets the back key through.
   */
  @Override
  public void onBackPressed() {
    dismiss();
  }

  /**
   * Opens one event-type chooser at a time. A chosen type starts CreateEventActivity with request
   * code 3 and the shown day as dateCreateEvent; when the host is EventDetailActivity the intent
   * also carries REQUEST_CODE 8.
   */
  public void showSelectEventTypeDialog() {
    if (eventTypeDialog == null) {

      eventTypeDialog = new SelectEventTypeDialog();
      eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
        @Override
        public void onChooseEventType(int type) {
          Intent intent = new Intent(mActivity, CreateEventActivity.class);
          intent.putExtra("eventType", type);
          intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(new int[]{currentYear, currentMonth, currentDay}));
          if (mActivity instanceof EventDetailActivity) {
            intent.putExtra("REQUEST_CODE", 8);
          }

          mActivity.startActivityForResult(intent, 3);
        }

        @Override
        public void onClickLogin() {
          isShowCreateEvent = true;
          if (MainActivity.getInstance() != null) {

            MainActivity.getInstance().chooseWayLogin(MainActivity.getInstance());
          }
        }

        @Override
        public void onDismissDialog() {
          if (eventTypeDialog != null) {
            eventTypeDialog = null;
          }
        }
      }, new CalendarListAdapter.OnClickCalendarListListener() {
        // Picking a synced calendar creates type 17 with the account email and the calendar model
        // as JSON, closing the chooser before the activity starts.
        @Override
        public void onClick(CalendarListModel.CalendarModel calendarModel, String email) {
          Intent intent = new Intent(mActivity, CreateEventActivity.class);
          intent.putExtra("eventType", 17);
          intent.putExtra("email", email);
          intent.putExtra("dateCreateEvent", TimeUtils.convertDateToString(new int[]{currentYear, currentMonth, currentDay}));
          intent.putExtra("calendar_data", new Gson().toJson(calendarModel, CalendarListModel.CalendarModel.class));
          eventTypeDialog.dismiss();
          if (mActivity instanceof EventDetailActivity) {
            intent.putExtra("REQUEST_CODE", 8);
          }

          mActivity.startActivityForResult(intent, 3);
        }
      });
      eventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);

      if (mActivity != null) {
        eventTypeDialog.show(mActivity.getSupportFragmentManager(), "");

        // Logs which screen opened the first event-creation step.
        Bundle bundle = new Bundle();
        bundle.putString("show_from", "Chi tiết ngày");
        Utils.logEvent_v2(mActivity, "view_tao_su_kien_chonB1", bundle);
      }
    }
  }

  /**
   * Toggles a full-screen popup that lists the solar terms. The PopupWindow is built once and
   * reused, and a tap on its background closes it and clears the flag.
   */
  private void showTietKhiPopup() {
    if (viewTietkhi == null) return;

    if (popupWindow != null && isShowingTietKhi) {
      isShowingTietKhi = false;
      popupWindow.dismiss();
    } else {
      isShowingTietKhi = true;
      LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View layout = inflater.inflate(R.layout.popup_tietkhi, null);

      if (popupWindow == null) {
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.findViewById(R.id.bgrClickTietKhi).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            isShowingTietKhi = false;
            popupWindow.dismiss();
          }
        });
        RecyclerView lvTietKhi = layout.findViewById(R.id.recycler_view_tietkhi);
        lvTietKhi.setLayoutManager(new LinearLayoutManager(mActivity));
        TietKhiAdapter tietKhiAdapter = new TietKhiAdapter(mActivity, Global.arrayTietKhi);
        lvTietKhi.setAdapter(tietKhiAdapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
          }
        });
        // Focusable with a background drawable lets outside touches and the back key close the
        // popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
      }

      // Shown at 0,0 over the root layout, filling the window.
      popupWindow.showAtLocation(layoutGlobal, Gravity.NO_GRAVITY, 0, 0);
    }
  }

  @BindView(R.id.tv_weather_title)
  TextView tvTitleWeather;
  @BindView(R.id.tv_wind_speed_title)
  TextView tvTitleTocDoGia;
  @BindView(R.id.tv_do_am_title)
  TextView tvTitleDoAm;

  /**
   * Shows the cached weather for the shown day, with an hourly strip only for today. The day is
   * found by formatting it as d-M-yyyy and looking that key up in
   * MainActivity.mArrayWeatherInformation; the index found is used in weatherDataModel's list, so
   * both lists must stay in the same order.
   */
  private void setUpWeatherInformation() {
    int[] solarDay = new int[]{currentYear, currentMonth, currentDay};

    if (MainActivity.weatherDataModel != null) {
      if (viewWeather != null) {
        viewWeather.setVisibility(View.VISIBLE);
        viewWeather.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (MainActivity.weatherDataModel != null && mActivity != null && !mActivity.isFinishing()) {
              Intent intent = new Intent(mActivity, WeatherActivity.class);
              mActivity.startActivity(intent);
            }
          }
        });
      }

      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, currentYear);
      calendar.set(Calendar.MONTH, currentMonth - 1);
      calendar.set(Calendar.DAY_OF_MONTH, currentDay);

      // d-M-yyyy has no zero padding, so the key matches only cached keys built the same way.
      String dateInformation = TimeUtils.convertDateToString(new Date(calendar.getTimeInMillis()), "d-M-yyyy");

      int posDate = MainActivity.mArrayWeatherInformation.indexOf(dateInformation);
      int posFound = -1;
      // Uses the day only when the key was found and the index is inside the weather list;
      // otherwise the block is hidden.
      if (posDate != -1 && MainActivity.weatherDataModel.getList() != null && posDate < MainActivity.weatherDataModel.getList().size()) {
        GetDataWeatherResult.WeatherDayModel weatherDayModel = (GetDataWeatherResult.WeatherDayModel) MainActivity.weatherDataModel.getList().get(posDate);
        if (tvTitleWeather != null) {
          tvTitleWeather.setText(MainActivity.weatherDataModel.getLocation());
        }
        if (imgWeather != null && mActivity != null && !mActivity.isFinishing()) {
          int idTime = Utils.getResourceId(mActivity, weatherDayModel.getIconName(), "drawable");
          imgWeather.setImageResource(idTime);
        }

        String temperature = weatherDayModel.getAtTheMoment();
        if (tvTemperature != null) {
          if (!TextUtils.isEmpty(temperature)) {
            // getTemp() 1 shows Fahrenheit, converted from the Celsius integer; any other value
            // shows Celsius. Without a current reading, the minimum to maximum range is shown
            // instead.
            if (MainActivity.userConfig.getTemp() == 1) {
              int fahrenheit = Utils.convertCelsiusToFahrenheit(Integer.parseInt(temperature));
              tvTemperature.setText(fahrenheit + "\u2109");
            } else {
              tvTemperature.setText(temperature + "\u2103");
            }
          } else {
            int minTemp = weatherDayModel.getMinTemp();
            int maxTemp = weatherDayModel.getMaxTemp();
            if (MainActivity.userConfig.getTemp() == 1) {
              int minTemF = Utils.convertCelsiusToFahrenheit(minTemp);
              int maxTemF = Utils.convertCelsiusToFahrenheit(maxTemp);
              tvTemperature.setText(minTemF + "\u2109" + " - " + maxTemF + "\u2109");
            } else {
              tvTemperature.setText(minTemp + "\u2103" + " - " + maxTemp + "\u2103");
            }
          }
        }

        if (tvWeatherDescription != null && !TextUtils.isEmpty(weatherDayModel.getDescription())) {
          String des = weatherDayModel.getDescription();
          tvWeatherDescription.setText(des);
        }
        if (tvHumidity != null) {
          tvHumidity.setText(weatherDayModel.getHumidity() + "%");
        }
        if (tvWindSpeed != null) {
          tvWindSpeed.setText(Utils.convertWindSpeedToKm(weatherDayModel.getWindSpeed()) + "Km/h");
        }

      } else {
        if (viewWeather != null) {
          viewWeather.setVisibility(View.GONE);
        }
      }

      // The hourly strip uses the first day's hourly list and is shown only when the displayed day
      // is today.
      if (TimeUtils.isToDay(solarDay) && ((GetDataWeatherResult.WeatherDayModel) MainActivity.weatherDataModel.getList().get(0)).getHourlyInfos() != null) {
        if (tvTitleWeather != null) {
          tvTitleWeather.setText(MainActivity.weatherDataModel.getLocation());
        }

        if (recyclerViewWeather != null) {
          recyclerViewWeather.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.divider_weather).setVisibility(View.VISIBLE);

        ArrayList<GetDataWeatherResult.WeatherHourModel> datas = ((GetDataWeatherResult.WeatherDayModel) MainActivity.weatherDataModel.getList().get(0)).getHourlyInfos();
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        boolean isFound = false;
        // If the clock is at or past the first hourly entry, the entry whose hour prefix equals
        // the current hour is searched for. The adapter gets posFound + 1: entries 06:00, 07:00,
        // 08:00, 09:00 at hour 9 give index 3 and pass 4; before 06:00, or with no match, it gets
        // 0.
        if (hour >= Integer.parseInt(datas.get(0).getHour().split(":")[0])) {
          isFound = true;
          for (int index = 0; index < datas.size(); index++) {
            if (!TextUtils.isEmpty(datas.get(index).getHour())) {
              String[] arrayTime = datas.get(index).getHour().split(":");
              String strHour = "";
              int hourInt = -1;
              if (arrayTime.length > 0) {
                strHour = arrayTime[0];
              }

              // An hour that does not parse stays -1 and never matches.
              try {
                hourInt = Integer.parseInt(strHour);
              } catch (Exception e) {

              }

              if (hour == hourInt) {
                posFound = index;
                break;
              }
            }
          }
        }
        WeatherNewHomeAdapter adapter = new WeatherNewHomeAdapter();
        adapter.setOldData(MainActivity.weatherDataModel, isFound, hour, cal, posFound + 1);
        if (recyclerViewWeather != null && mActivity != null && !mActivity.isFinishing()) {
          recyclerViewWeather.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
          recyclerViewWeather.setAdapter(adapter);

          // Old listeners are cleared first, since this runs on every day change and each call
          // would add another.
          recyclerViewWeather.clearOnScrollListeners();
          recyclerViewWeather.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              if (mActivity != null && !mActivity.isFinishing()) {
                Utils.logEvent(mActivity.getApplicationContext(), "Swiped", "Chi tiết ngày", "Thời tiết");
              }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
              // 1: dragging
              if (1 == newState) {
                // When the user starts dragging the strip, any focused view loses focus.
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                  currentFocus.clearFocus();
                }
              }
            }
          });
        }
      } else {
        if (findViewById(R.id.divider_weather) != null) {
          findViewById(R.id.divider_weather).setVisibility(View.GONE);
        }

        if (recyclerViewWeather != null) {
          recyclerViewWeather.setVisibility(View.GONE);
        }
      }
    } else {
      if (viewWeather != null) {
        viewWeather.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Loads every event of the shown day and swaps them into the adapter, creating it on first use.
   * The click listener reads the listEvent field, so after a swap it sees the new list.
   */
  public void showEventList() {
    listEvent = new ArrayList<>();
    listEvent = EventUtil.getAllEventInOneDay(new int[]{currentYear, currentMonth, currentDay});

    if (adapterEvent != null) {
      adapterEvent.swapData(listEvent);
    } else {
      if (mActivity != null && !mActivity.isFinishing()) {
        adapterEvent = new NewHomeEventAdapter(mActivity, listEvent, false);
        adapterEvent.setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            if (position >= 0 && position < listEvent.size()) {
              ItemEventModel item = listEvent.get(position);
              EventModel event = item.getEventModel();
              // A row without an event model opens the event-type chooser instead.
              if (event == null) {
                showSelectEventTypeDialog();
                return;
              }

              // Types 27 and 98 parse film details from metadata first. 27 opens showtime details,
              // 99 followed films, 98 an upcoming-film dialog sized to the root layout, and any
              // other type the event detail screen.
              if (event.getTypeId() == 27 || event.getTypeId() == 98) {
                event.getFilmInfoFromMetadata();
              }

              if (event.getTypeId() == 27) {
                EventUtil.startSuatChieuDetailActivity(mActivity, event);
              } else if (event.getTypeId() == 99) {
                EventUtil.startFilmFollowActivity(mActivity, event.getStartDate());
              } else if (event.getTypeId() == 98) {
                EventUtil.showUpCommingFilmDialog(mActivity, null, event, null, findViewById(R.id.layout_detail_day_global).getHeight());
              } else {
                event.setAlertType(event.getAlertType());
                EventUtil.startActivityEventDetail(mActivity, event, false);
              }
            }
          }
        });

        if (lvEventHome != null) {
          lvEventHome.setAdapter(adapterEvent);
        }
      }
    }
  }

  /**
   * Reloads the month pager's data and redraws it.
   */
  public void refreshViewPagerMonth() {
    if (viewPagerMonth != null) {
      viewPagerMonth.refreshData();
      viewPagerMonth.refreshView();
    }
  }

  /**
   * Each time the dialog starts, the event list is reloaded.
   */
  @Override
  protected void onStart() {
    super.onStart();
    showEventList();
  }

  /**
   * The good hours follow the shown day's branch.
   */
  private void showHoangdaoHourList() {
    // The line is hidden and the core's hour state reset before the list is built.
    if (lineGioHoangDao != null) {
      lineGioHoangDao.setVisibility(View.GONE);
    }
    //giờ hoàng đạo
    LVNCore.setCurrentHourDate();

    // The day's chi index from LVNCore.getCanChi(1)[1] picks its name, which selects the good-hour
    // list.
    ArrayList<HoangDaoHour> listGioHoangDaoValues = Utils.getHoangdaoHourList(GlobalData.getListChiName().get(LVNCore.getCanChi(1)[1]));

    if (recyclerGoodHour != null) {
      if (recyclerGoodHour.getAdapter() == null) {
        if (mActivity != null && !mActivity.isFinishing()) {
          GoodHourAdapter hoangdaoHourAdapter = new GoodHourAdapter(mActivity, listGioHoangDaoValues);
          recyclerGoodHour.setAdapter(hoangdaoHourAdapter);
        }
      } else {
        GoodHourAdapter hoangdaoHourAdapter = (GoodHourAdapter) recyclerGoodHour.getAdapter();
        hoangdaoHourAdapter.swapData(listGioHoangDaoValues);
      }
    }
  }

  /**
   * Reuses the cached categories when both they and the URL exist. Otherwise it fetches them,
   * sorts them, caches them with their URL and shows the section.
   */
  private void loadingCategory() {
    if (listCardCategory != null && listCardCategory.size() > 0 && !TextUtils.isEmpty(urlDownload)) {
      GreetingCardNewHomeAdapter adapter = new GreetingCardNewHomeAdapter(mActivity, listCardCategory, DetailDayDialog.this);
      adapter.setUrlDownload(urlDownload);

      if (layoutSendCard != null) {
        layoutSendCard.setVisibility(View.VISIBLE);
      }

      if (recyclerViewSendCard != null) {
        recyclerViewSendCard.setAdapter(adapter);
      }
    } else {
      // On a failed call or an empty body the section keeps its current visibility.
      GreetingCardController.getListCategoriesGreetingCard(new Callback<GetListCategoriesGreetingCardResult>() {
        @Override
        public void onResponse(Call<GetListCategoriesGreetingCardResult> call, Response<GetListCategoriesGreetingCardResult> response) {
          GetListCategoriesGreetingCardResult getListCategoriesGreetingCardResult = response.body();
          if (getListCategoriesGreetingCardResult != null) {
            ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> data = getListCategoriesGreetingCardResult.getCategories();
            if (data != null && data.size() > 0) {
              listCardCategory = data;
              Utils.sortCategoryGreetingCard(listCardCategory);
              GreetingCardNewHomeAdapter adapter = new GreetingCardNewHomeAdapter(mActivity, listCardCategory, DetailDayDialog.this);
              urlDownload = getListCategoriesGreetingCardResult.getUrl();
              adapter.setUrlDownload(urlDownload);

              if (layoutSendCard != null) {
                layoutSendCard.setVisibility(View.VISIBLE);
              }

              if (recyclerViewSendCard != null) {
                recyclerViewSendCard.setAdapter(adapter);
              }
            }
          }
        }

        @Override
        public void onFailure(Call<GetListCategoriesGreetingCardResult> call, Throwable t) {

        }
      });
    }
  }

  /**
   * Opens the greeting-card screen for the tapped category while the host is alive.
   */
  @Override
  public void onClickItemGreetingCard(final GetListCategoriesGreetingCardResult.GreetingCardCategory category) {
    if (mActivity != null && !mActivity.isFinishing()) {
      Intent intent = new Intent(mActivity, GreetingCardActivity.class);
      intent.putExtra("category_id", category.getCategoryId());
      mActivity.startActivity(intent);
    }
  }

  /**
   * Ages in conflict with the day's can chi; an empty result leaves the adapter as it was.
   */
  private void setUpTuoiXungTheoNgay() {
    if (lineTuoiXungTheoNgay != null) {
      lineTuoiXungTheoNgay.setVisibility(View.GONE);
    }
    int[] cc_day = LVNCore.getCanChi(1);
    int cc_dayCurrent = cc_day[0];
    int cc_dayPosition = cc_day[1];
    ArrayList<TuoiXungModel> listTuoiXung = TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(cc_dayCurrent, cc_dayPosition);
    if (listTuoiXung != null && listTuoiXung.size() > 0) {
      if (recyclerTuoiXung != null) {
        if (recyclerTuoiXung.getAdapter() == null) {
          /**phần tử mới*/
          TuoiXungHomeAdapter tuoiXungAdapter = new TuoiXungHomeAdapter(mActivity, listTuoiXung);
          recyclerTuoiXung.setAdapter(tuoiXungAdapter);
        } else {
          TuoiXungHomeAdapter tuoiXungAdapter = (TuoiXungHomeAdapter) recyclerTuoiXung.getAdapter();
          tuoiXungAdapter.swapData(listTuoiXung);
        }
      }
    }
  }

  /**
   * Same as the day version, using the month's can chi from getCanChi(2).
   */
  private void setUpTuoiXungTheoThang() {
    if (lineTuoiXungTheoThang != null) {
      lineTuoiXungTheoThang.setVisibility(View.GONE);
    }
    int[] cc_monthInfo = LVNCore.getCanChi(2);
    int cc_month = cc_monthInfo[0];
    int cc_monthPosition = cc_monthInfo[1];
    ArrayList<TuoiXungModel> listTuoiXung = TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(cc_month, cc_monthPosition);
    if (listTuoiXung != null && listTuoiXung.size() > 0) {
      if (recyclerViewTuoiXungTheoThang != null) {
        if (recyclerViewTuoiXungTheoThang.getAdapter() == null) {
          if (mActivity != null && !mActivity.isFinishing()) {
            /**phần tử mới*/
            TuoiXungHomeAdapter tuoiXungAdapter = new TuoiXungHomeAdapter(mActivity, listTuoiXung);
            recyclerViewTuoiXungTheoThang.setAdapter(tuoiXungAdapter);
          }
        } else {
          TuoiXungHomeAdapter tuoiXungAdapter = (TuoiXungHomeAdapter) recyclerViewTuoiXungTheoThang.getAdapter();
          if (tuoiXungAdapter != null) {
            tuoiXungAdapter.swapData(listTuoiXung);
          }
        }
      }
    }
  }

  /**
   * Each direction type found in the list makes its row visible and sets its name; a type missing
   * from the list leaves its row unchanged.
   */
  private void setUpInfoXuatHanh() {
    if (lineXuatHanh != null) {
      lineXuatHanh.setVisibility(View.GONE);
    }

    int[] cc_dayInfo = LVNCore.getCanChi(1);
    int cc_day = cc_dayInfo[0];
    int cc_day_pos = cc_dayInfo[1];

    ArrayList<ItemXuatHanh> listXuatHanh = HuongXuatHanh.sharedInstance().thongtinXuatHanhVoiThienCanNgay(cc_day, cc_day_pos);
    ItemXuatHanh tempItem;
    for (int index = 0; index < listXuatHanh.size(); index++) {
      tempItem = listXuatHanh.get(index);
      if (tempItem.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HYTHAN) {
        if (layoutHyThan != null) {
          layoutHyThan.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(tempItem.getTenHuong())) {
          if (hyThanHuong != null) {
            hyThanHuong.setText(tempItem.getTenHuong());
          }
        }
      } else if (tempItem.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_TAITHAN) {
        if (layoutTaiThan != null) {
          layoutTaiThan.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(tempItem.getTenHuong())) {
          if (taiThanHuong != null) {
            taiThanHuong.setText(tempItem.getTenHuong());
          }
        }
      } else if (tempItem.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN) {
        if (layoutHacThan != null) {
          layoutHacThan.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(tempItem.getTenHuong())) {
          if (hacThanHuong != null) {
            hacThanHuong.setText(tempItem.getTenHuong());
          }
        }
      }
    }
  }

  /**
   * Looks up the day's star through LVNCore's index in GlobalData's model list and shows its
   * status line, description, advice and poem. Nothing happens while the host activity is
   * finishing.
   */
  private void setUpNhiThapBatTu() {
    int posNTBT = LVNCore.getIndexSaoNhiThapBatTu();

    ArrayList<SimpleModel> listData = new ArrayList<>();
    if (mActivity != null && !mActivity.isFinishing()) {
      ThapNhiBatTu.ThapNhiBatTuModel item = (ThapNhiBatTu.ThapNhiBatTuModel) GlobalData.getArrayThapNhiBatTuModel(mActivity).get(posNTBT);
      String title = item.getTitle();

      if (!TextUtils.isEmpty(title)) {
        // The title must contain a colon. The part before it is coloured by status and the trimmed
        // part after it is the status; "xấu" in any letter case picks the second colour.
        String[] dataTitle = title.split(":");
        String strStatus = dataTitle[1].trim();

        String colorStatus = "#1975d1";
        if (strStatus.equalsIgnoreCase("xấu")) {
          colorStatus = "#ec260c";
        }

        StringBuffer temp = new StringBuffer().append("<font style =\"font-family: sans-serif; font-weight: 500;\" color=" + colorStatus + ">" + dataTitle[0] + ":" + "</font>");
        temp.append(" <font color=#333333>" + strStatus + "</font>");

        if (tvNhiThapBatTuInformation != null) {
          tvNhiThapBatTuInformation.setText(Html.fromHtml(temp.toString()));
        }
      }
      if (tvNhiThapBatTuDescription != null && !TextUtils.isEmpty(item.getDescription())) {
        tvNhiThapBatTuDescription.setText(item.getDescription());
      }

      // Advice rows go into a fresh list, so the adapter receives only this day's rows.
      listData.addAll(item.getAdvice());

      if (recyclerNhiThapBatTu != null) {
        if (recyclerNhiThapBatTu.getAdapter() == null) {
          if (mActivity != null && !mActivity.isFinishing()) {
            /**phần tử mới*/
            SimpleHomeAdapter sadapter = new SimpleHomeAdapter(mActivity, listData, 0);
            recyclerNhiThapBatTu.setAdapter(sadapter);
          } else {
            SimpleHomeAdapter sadapter = (SimpleHomeAdapter) recyclerNhiThapBatTu.getAdapter();
            sadapter.swapData(listData);
          }
        } else {
          SimpleHomeAdapter sadapter = (SimpleHomeAdapter) recyclerNhiThapBatTu.getAdapter();
          sadapter.swapData(listData);
        }
      }

      if (tvPoem != null && !TextUtils.isEmpty(item.getPoem())) {
        tvPoem.setText(item.getPoem());
      }
    }
  }

  /**
   * For non-premium users, inflates one ad layout and builds a wrapper for each ad source around
   * it, all targeting layoutNativeAds, then hands every wrapper to MediationAdHelper.
   */
  public void showNativeAd() {
    if (!AppDataManager.getInstance().getIsPremiumUser()) {
      if (mActivity != null && !mActivity.isFinishing()) {
        Log.i("showNativeAd Detail...");
        isAddNativeAds = true;
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View layoutNativeAd = layoutInflater.inflate(R.layout.view_new_home_fb_ads, null);
        FacebookNativeAdView facebookNativeAdView = new FacebookNativeAdView(layoutNativeAds
            , (NativeAdLayout) layoutNativeAd.findViewById(R.id.native_ad_layout)
            , layoutNativeAd
            , (TextView) layoutNativeAd.findViewById(R.id.tv_content)
            , (TextView) layoutNativeAd.findViewById(R.id.tv_install)
            , (LinearLayout) layoutNativeAd.findViewById(R.id.img_adchoices)
            , (MediaView) layoutNativeAd.findViewById(R.id.img_cover)
            , (ImageView) layoutNativeAd.findViewById(R.id.img_cover_native_ppc)
            , (TextView) layoutNativeAd.findViewById(R.id.tv_title)
            , (TextView) layoutNativeAd.findViewById(R.id.tv_sponsored)
            , DetailDayDialog.this
            , null
        );
        MopubNativeAdView mopubNativeAdView = new MopubNativeAdView(layoutNativeAds, null, null);
        AdmobNativeAdView admobNativeAdView = new AdmobNativeAdView(layoutNativeAds, null);
        AdxcorpNativeAdView adxcorpNativeAdView = new AdxcorpNativeAdView(layoutNativeAds, null);
        NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(layoutNativeAds
            , layoutNativeAd
            , (TextView) layoutNativeAd.findViewById(R.id.tv_content)
            , (TextView) layoutNativeAd.findViewById(R.id.tv_install)
            , (LinearLayout) layoutNativeAd.findViewById(R.id.img_adchoices)
            , (MediaView) layoutNativeAd.findViewById(R.id.img_cover)
            , (ImageView) layoutNativeAd.findViewById(R.id.img_cover_native_ppc)
            , (TextView) layoutNativeAd.findViewById(R.id.tv_title)
            , (TextView) layoutNativeAd.findViewById(R.id.tv_sponsored)
            , DetailDayDialog.this
            , null
        );
        if (MediationAdHelper.getInstance() != null) {
          MediationAdHelper.getInstance().showNativeAd(facebookNativeAdView, mopubNativeAdView,
              admobNativeAdView, adxcorpNativeAdView, norrolinNativeAdView
              , false, false);
        }
      }
    }
  }

  /**
   * Opens the ad's choices link in a viewer, but only when the link exists and the host is alive.
   */
  @Override
  public void onClickNativeFacebook(NativeAd nativeAd) {
    if (nativeAd.getAdChoicesLinkUrl() != null) {
      if (mActivity != null && !mActivity.isFinishing()) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
        mActivity.startActivity(i);
      }
    }
  }

  /**
   * Opens the notification ad's URL in a viewer when it is not empty and the host is alive.
   */
  @Override
  public void onClickNativeNorrolin(Notification notification) {
    if (!TextUtils.isEmpty(notification.getURL())) {
      if (mActivity != null && !mActivity.isFinishing()) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
        mActivity.startActivity(i);
      }
    }
  }

  /**
   * Separate from onDismiss(DialogInterface): cancels the waiting native ad load and the stay
   * timer and clears isAddNativeAds. A cancelled Timer cannot be scheduled again.
   */
  public void onDismiss() {
    if (handlerAds != null) {
      if (runnable != null) {
        handlerAds.removeCallbacks(runnable);
      }
    }

    if (timerTask != null) {
      timerTask.cancel();
    }

    if (timer != null) {
      timer.cancel();
    }

    isAddNativeAds = false;
  }

  /**
   * Finds the solar terms around the shown day and feeds their names, start days and progress to
   * the tiết khí view. positionTietKhi is 1-based and the next term wraps from 24 to 1, so term 24
   * pairs array indices 23 and 0.
   */
  public void setUpTietKhi() {
    if (lineTietKhi != null) {
      lineTietKhi.setVisibility(View.GONE);
    }
    int spedday = LVNCore.getSpecDay();
    int positionTietKhi = LVNCore.getConstNormal(spedday);

    if (mActivity != null && !mActivity.isFinishing()) {
      int[] curDate = LVNCore.getCurrentDate();
      Calendar tempCalendar = Calendar.getInstance();
      tempCalendar.set(Calendar.YEAR, curDate[0]);
      tempCalendar.set(Calendar.MONTH, curDate[1] - 1);
      tempCalendar.set(Calendar.DAY_OF_MONTH, curDate[2]);

      // walk back to the start of the current solar term
      SolarDate startDate = new SolarDate(tempCalendar.getTime());
      // Steps back one day at a time until solar2lunar marks a term day; if the shown day is one,
      // it is its own start.
      while (DateConvert.solar2lunar(startDate).getSpecDay() == 0) {
        tempCalendar.add(Calendar.DAY_OF_MONTH, -1);
        startDate = new SolarDate(tempCalendar.getTime());
      }
      // Resets the calendar to the shown day before walking forward.
      tempCalendar.set(Calendar.YEAR, curDate[0]);
      tempCalendar.set(Calendar.MONTH, curDate[1] - 1);
      tempCalendar.set(Calendar.DAY_OF_MONTH, curDate[2]);

      // walk forward to the start of the next solar term
      SolarDate endDate = new SolarDate(tempCalendar.getTime());
      // If the shown day is a term day, start and end are the same day, so the span is 0 and the
      // progress is 0.
      while (DateConvert.solar2lunar(endDate).getSpecDay() == 0) {
        tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
        endDate = new SolarDate(tempCalendar.getTime());
      }

      String tietKhi1 = "";
      String time1 = "";
      String tietKhi2 = "";
      String time2 = "";

      int nextTietKhi = positionTietKhi + 1;
      if (nextTietKhi > 24) {
        nextTietKhi = 1;
      }

      tietKhi1 = GlobalData.getArrayTietkhi(mActivity)[positionTietKhi - 1];
      tietKhi2 = GlobalData.getArrayTietkhi(mActivity)[nextTietKhi - 1];
      time1 = startDate.getDay() + " tháng " + startDate.getMonth();
      time2 = endDate.getDay() + " tháng " + endDate.getMonth();

      if (viewTietkhi != null) {
        viewTietkhi.setShowText(true);

        viewTietkhi.setTietKhiName1(tietKhi1);
        viewTietkhi.setTietKhiName2(tietKhi2);
        viewTietkhi.setTietKhiTime1(time1);
        viewTietkhi.setTietKhiTime2(time2);

        setTietKhiProgress(startDate, endDate, positionTietKhi - 1, nextTietKhi - 1);

        viewTietkhi.setOnClickListener(this);
      }
    }
  }

  /**
   * Fraction of the way from this term's start to the next, from day differences in currentYear
   * with 0-based months. Example: start on day 6 and end on day 20 of one month, shown day 13,
   * gives 7/14 = 0.5. A zero span or a negative offset gives 0, which also switches the view's
   * main label to the first term.
   */
  public void setTietKhiProgress(SolarDate startDate, SolarDate endDate, int currentPosition, int nextPosition) {
    int dayStart = startDate.getDay();
    int monthStart = startDate.getMonth() - 1;

    int totalDay = TimeUtils.getDateDifferenceBetweenTwoDate(dayStart, monthStart, endDate.getDay(), endDate.getMonth() - 1, currentYear);
    int dayOffset = TimeUtils.getDateDifferenceBetweenTwoDate(dayStart, monthStart, currentDay, currentMonth - 1, currentYear);
    float progress = totalDay != 0 ? (dayOffset / (totalDay * 1.0f)) : 0;
    if (progress < 0) {
      progress = 0f;
    }

    // The icons come from GlobalData's list at the two 0-based term indices.
    Bitmap bmOne = BitmapFactory.decodeResource(mActivity.getResources(), (Integer) GlobalData.getArrayTietkhiIcon().get(currentPosition));
    Bitmap bmTwo = BitmapFactory.decodeResource(mActivity.getResources(), (Integer) GlobalData.getArrayTietkhiIcon().get(nextPosition));
    if (progress == 0) {
      viewTietkhi.setTietKhiTime(viewTietkhi.getTietKhiTime1());
      viewTietkhi.setTietKhiName(viewTietkhi.getTietKhiName1());
    }

    viewTietkhi.setFirstBitmap(bmOne);
    viewTietkhi.setSecondBitmap(bmTwo);
    viewTietkhi.setProgress(progress);
  }

  /**
   * Horizontal list of greeting-card category icons; each tap opens GreetingCardActivity for that
   * category. setUrlDownload must be called before binding, since the base URL begins every image
   * address.
   */
  public static class CardCategoryAdapter extends RecyclerView.Adapter<CardCategoryAdapter.ViewHolder> {

    String urlDownload;
    DisplayImageOptions options;
    ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCategory;
    Context mContext;

    public CardCategoryAdapter(Context context, ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listData) {
      listCategory = listData;
      // Disk cache only, a placeholder while loading, on failure and for an empty URL, RGB_565 to
      // halve bitmap memory, and a 300 ms fade-in.
      options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).showImageOnFail(R.drawable.placeholder).showImageOnLoading(R.drawable.placeholder).showImageForEmptyUri(R.drawable.placeholder).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
      mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_category, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      // Only the first item gets the leading margin; recycled holders are reset to 0.
      if (position == 0) {
        params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.item_home_margin_left);
      } else {
        params.leftMargin = 0;
      }

      holder.itemView.setLayoutParams(params);

      final GetListCategoriesGreetingCardResult.GreetingCardCategory category = listCategory.get(position);
      // Example: base U, id 7 and extension png give U/7/7_150.png.
      String url = urlDownload + "/" + category.getCategoryId() + "/" + category.getCategoryId() + "_150." + category.getIconExt();
      // Any exception from the loader is printed and binding continues to set the click listener.
      try {
        if (ImageLoader.getInstance() != null) {
          ImageLoader.getInstance().displayImage(url, holder.imgView, options);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      holder.imgView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(mContext, GreetingCardActivity.class);
          intent.putExtra("category_id", category.getCategoryId());
          mContext.startActivity(intent);
        }
      });
    }

    @Override
    public int getItemCount() {
      // A null list gives 0 items.
      if (listCategory != null) {
        return listCategory.size();
      }

      return 0;
    }

    public void setUrlDownload(String urlDownload) {
      this.urlDownload = urlDownload;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

      ImageView imgView;

      public ViewHolder(@NonNull View itemView) {
        super(itemView);

        // The item layout's root itself is cast, so it must be an ImageView.
        imgView = (ImageView) itemView;
      }
    }
  }

  /**
   * Runs on every dismiss: releases the banner, clears the static instance so getInstance returns
   * null, and unbinds the views unless onStop already did.
   */
  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    Utils.removeBannerView();
    detailDayDialog = null;
    if (this.unbinder != null) {
      this.unbinder.unbind();
      this.unbinder = null;
    }
  }

  @Override
  public void onCloseDialog() {

  }
}
