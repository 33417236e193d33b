/*
 * Keeps one selected day, the static currentSelectedDay, and redraws the screen around it. Pager
 * callbacks and the date picker replace that day while LVNCore points at the same day, and a 300
 * ms delayed updateView then refreshes the header, events, weather and either the today sections
 * or the other-day sections. Scrolling the month grid past per-row limits reveals a one-row week
 * strip, snaps the page between two resting positions and slides the top bar. Server calls and
 * cache files in the app's film folder feed the top card slider, film lists, cinema data and
 * followed films, which are stored in fields and MainActivity state before the adapters refresh.
 */
package com.norrolin.lichviet.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.catviet.lichviet.core.LVNCore;
import com.google.gson.Gson;
import com.norrolin.lichviet.homeview.adapter.AdapterNewHomeFilm;
import com.norrolin.lichviet.adapter.HomeEventAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.dialog.CungHoangDaoDialog;
import com.norrolin.lichviet.homefeaturevideo.adapter.AdapterHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.dialog.TuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.dialog.VanKhanDialog;
import com.norrolin.lichviet.widget.LunarView;
import com.minotro.lichvietnam.R;
import it.sephiroth.android.library.xtooltip.Tooltip;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import android.util.Log;
import android.view.ViewGroup;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.model.CategoryModel;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.util.QuaTangUtils;
import java.util.Random;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.animation.ValueAnimator;
import android.os.AsyncTask;
import android.view.ViewTreeObserver;
import androidx.core.widget.NestedScrollView;
import com.norrolin.lichviet.widget.MonthItemView;
import android.view.ViewStub;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.core.content.ContextCompat;
import com.norrolin.lichviet.adapter.KhamPhaHomeRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.WeatherRecyclerViewAdapter;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDataModel;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDayModel;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherHourModel;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.GetListFilmResult;
import com.norrolin.lichviet.model.GetLocationListCinemaResult;
import com.norrolin.lichviet.network.UserController;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.model.GetEventListSuatChieuResult;
import com.norrolin.lichviet.model.HoangDaoHour;
import com.norrolin.lichviet.model.SimpleModel;
import com.norrolin.lichviet.model.ThapNhiBatTu;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.dialog.DialogShareQuotation;
import com.norrolin.lichviet.dialog.home.EditHomeDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.HoroscopModel;
import java.util.List;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.common.reflect.TypeToken;
import com.norrolin.lichviet.activity.CompassActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.GuideActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.adapter.TietKhiAdapter;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.DanhNgonDialog;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.khamphaold.thuocloban8.activity.ThuocLoBanActivity;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.vdframework_android.utils.AppDataManager;
import java.lang.reflect.Type;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import com.norrolin.lichviet.adapter.GoodHourAdapter;
import com.norrolin.lichviet.adapter.SimpleHomeAdapter;
import com.norrolin.lichviet.adapter.TuoiXungHomeAdapter;
import com.norrolin.lichviet.khamphaold.core.ngaytot.GioLyThuanPhong;
import com.norrolin.lichviet.khamphaold.core.ngaytot.GioXHLyThuanPhong;
import com.norrolin.lichviet.khamphaold.core.ngaytot.HuongXuatHanh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayTotXau;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemXuatHanh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.NgayTotXau;
import com.norrolin.lichviet.khamphaold.core.ngaytot.SaoHungTinhCatTinh;
import com.norrolin.lichviet.khamphaold.core.ngaytot.SaoObject;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTru;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTruModel;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXung;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXungModel;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.adapter.HomeBiorhythmAdapter;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.model.HomeBiorhythmModel;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.lixi.activity.GiftActivity;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.FilmUtil;
import android.util.DisplayMetrics;
import androidx.core.app.NotificationManagerCompat;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.norrolin.lichviet.countupdown.adapter.ListCCAdapter;
import com.norrolin.lichviet.homefeaturevideo.youtube.FunnyVideosActivity;
import java.util.Arrays;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrolin.lichviet.dialog.webview.WebViewDialog;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.LocationCinemaModel;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.internal.LinkedTreeMap;
import com.norrolin.lichviet.model.SuatChieuModel;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Set;

/**
 * Home screen view. Several paths cast mActivity to BaseActivity or MainActivity, so it must be
 * one of those, and it must be set before any click handler runs.
 * It switches between today's summary and the detail sections for another chosen day, inflating
 * those sections lazily from ViewStubs. It has the week and month calendars and optional sections
 * (events, day info, zodiac, biorhythm, day counters, feature videos, film schedule), each shown
 * according to settingHomeModel.
 * It hosts the native ad slot, which moves between the today list and the other-day detail, plus
 * the biorhythm section and the dialogs started from home.
 * It holds the top card slider and loads cached film and cinema data, and it receives the
 * callbacks of the dialogs, lists and features it hosts.
 */
public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener,IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {


    /**
     * Log tag used by every Log call here, including the film and cinema background tasks, so
     * their messages can be filtered together.
     */
    private static final String TAG = "HomeView";

    /**
     * Holds this view itself, set in the constructor. setPagerAdapterFilm hands it to the film
     * adapter as its delegate, so follow toggles on film items come back to onClickChangeFollow in
     * this class.
     */
    private IFilmHomeView iFilmHomeView;

    /**
     * Vertical scroller holding the whole page. Its scrollY drives the week strip, the divider
     * under it, the snap to the month or week position and the slide of the top bar, all measured
     * against the month pager height.
     */
    ObservableNestedScrollView mScrollLayout;
    /**
     * Assigned once in the constructor by casting the Context. Building this view from a Context
     * that is not an Activity therefore throws ClassCastException before any other setup runs.
     */
    Activity mActivity;

    /**
     * Header texts for today, filled by setupHomeQuote from the device clock and LVNCore's current
     * moment. They never follow currentSelectedDay; the other-day panel has its own header fields
     * for that.
     */
    TextView tvHourCanChi;
    TextView tvDayCanChi;
    TextView tvMonthCanChi;
    TextView tvWeekOfDay;
    TextView tvDateOfMonth;
    TextView tvDateLunar;

    ///Quotation Layout
    TextView tvContentQuote;
    TextView tvAuthorQuote;
    TextView tvPoem;
    /**
     * Last quotation passed to updateQuotation, kept so a tap on the quotation card can open the
     * share dialog with its content, author and id. While it is null that tap does nothing.
     */
    private QuotionModel currentQuotationModel;

    //event
    ArrayList<ItemEventModel> listEvent;
    /**
     * Built on the first setupDataEvent call and reused after that through swapData. Its item
     * listener indexes listEvent, so the field and the adapter's data must always be replaced
     * together, as setupDataEvent does.
     */
    HomeEventAdapter adapterEvent;
    RecyclerView lvEventHome;
    View tvMoreEvent;
    /**
     * Marker beside today's date: a gold image when LVNCore.getNiceDay returns 1, a dark image for
     * -1, and hidden for any other value.
     */
    ImageView imgHoangDao;
    /**
     * Same marker for the other-day header. It stays null until updateView inflates that header's
     * stub.
     */
    ImageView imgHoangDaoOther;
    /**
     * Floating gift button. moduleLiXi wires its tap, and checkEnableGift shows or hides it, with
     * a shake animation on the first check.
     */
    ImageView imgLiXi;


    /**
     * Horizontal list of discovery items. The first updateDataKhamPha creates its adapter; later
     * calls only reload the shared data and notify that adapter.
     */
    RecyclerView recyclerViewKhamPha;

    TextView tvTitleEvent;
    TextView tvTitleDiscovery;
    TextView tvTitleWeather;
    TextView tvHomeSolarDate;
    TextView tvHomeLunarDate;

    /**
     * One-row week strip laid over the top of the page. It is visible only while the page is
     * scrolled past the collapse limit, and several handlers read its visibility as the
     * collapsed-or-expanded flag.
     */
    WeekView viewPagerWeek;

    /**
     * Thin line under the week strip. It is shown once scrollY passes five sixths of the month
     * pager's measured height and hidden again below that.
     */
    View dividerWeek;
    /**
     * Month grid pager, sized in initWeekMonthView to six rows of one seventh of the screen width.
     * Its height is the base of every scroll threshold in this class.
     */
    LunarView viewPagerMonth;

    /**
     * Holds the sections that apply only to today; updateView hides it whenever another day is
     * chosen.
     */
    LinearLayout layoutTodayDetail;

    /**
     * Holds the sections for any other chosen day. In other-day mode the ad slot is placed at
     * child index 3 of this container.
     */
    LinearLayout layoutOtherDayDetail;

    FragmentStatePagerAdapter pagerAdapterQuotation;

    /**
     * Quotation card, visible only for today; the other-day path of updateView hides it.
     */
    View layoutQuotation;

    // Xét ngày hiện tại đang chọn trong view dựa vào tuần, tháng hay year!
    private static int[] currentSelectedDay;

    /**
     * Card container into which the ad slot is inserted as the second child in today mode.
     */
    LinearLayout content;

    /**
     * Collapse button in the top bar. It is visible only in the week state, and a tap hides the
     * week strip and scrolls to the top.
     */
    View btnResize;

    /**
     * Ad layout inflated once in initUI with no parent. Each ad setup method detaches it from
     * wherever it is and adds it to layoutNativeAds.
     */
    View fbnativeAds;
    /**
     * Ad slot built in code rather than found in the layout, so it can move between the today card
     * and the other-day container. Each move first removes it from its current parent, because a
     * view can have only one parent.
     */
    LinearLayout layoutNativeAds;
    /**
     * View last built from the current MoPub ad, kept so the next setUpMopubNativeAds call can
     * detach it before building another.
     */
    private View viewNativeAds;

    /**
     * Chooses which shared list update updateDataKhamPha runs once the discovery adapter already
     * exists.
     */
    public boolean isAddTodayInHistoryToKhamPha = false;

    /**
     * True while a choice from the date picker is being applied. During that window onDateSelected
     * returns at once, so the pagers' own callbacks for the same change do not start a second
     * update. onClickSelectDay clears it after 3 s, and showSelectDay clears it when the picker
     * opens.
     */
    private boolean isClickSelectDay = false;

    /**
     * Becomes true after the other-day stubs are inflated and their top lines shown, so that work
     * in updateView runs once per view.
     */
    boolean showLayoutOtherDayDetail = false;

    String[] szTruc = new String[]{"Kiến", "Trừ", "Mãn", "Bình", "Định", "Chấp", "Phá", "Nguy", "Thành", "Thu", "Khai", "Bế"};
    TextView tvTitleTuoiXung;
    TextView tvTuoiXungDes;
    TextView tvTitleHoroscope;

    TextView tvTitleNgayBachKy;
    TextView tvTitleSendCard;
    TextView tvTitleSendCardOther;
    TextView tvRecommend;
    TextView tvUnRecommend;
    TextView contentNgayBachKy;

    /**
     * Like the other stub-backed View fields below, it starts null and holds the ViewStub object
     * once its layout has been inflated, so null means not inflated yet. ViewStub forwards later
     * visibility changes on the stub object to the inflated view.
     */
    View viewHomeTuoiXung;

    View viewNgayBachKy;
    View viewHomeTietKhi;
    TextView tvTitleTietKhi;

    /**
     * Greeting-card strip for today, first looked up in initUI. loadingCategory inflates it from
     * its stub only if that lookup left the field null.
     */
    View layoutSendCard;

    View layoutSendCardOther;

    RecyclerView recyclerViewSendCard;
    RecyclerView recyclerViewSendCardOther;

    /**
     * Top bar whose height is the distance layoutGlobal slides up when scrolling down, and back
     * when scrolling up.
     */
    View layoutTopBar;

    /**
     * Moved by the top bar animations, which set both its bottom margin and its Y to the animated
     * value: from 0 to minus the top bar height, or back.
     */
    View layoutGlobal;

    /**
     * Progress view between two solar-term days. It is inflated with the other-day sections and
     * filled by updateOtherDayInformation and setTietKhiProgress.
     */
    TietKhiView viewTietkhi;

    /**
     * Today's day information stub; whichever of updateView or updateDayInfo runs first inflates
     * it.
     */
    View viewHomeInfoDay;


    /**
     * Horizontal list that shows the top card slider through topSliderAdapter.
     */
    RecyclerView recyclerHomeMenu;
    /**
     * Guard against repeated taps on discovery items 2 and 18 and on the today-in-history detail.
     * The first tap sets it false, and only a true value lets those actions run.
     */
    public boolean enableOnClickItemKhamPhaHome = true;

    /**
     * Feature video and film sections, each inflated from its stub by the first showFeatureVideo
     * call or the first film-section call.
     */
    private View bgrFeatureVideo;
    private View bgrLCP;

    View viewHomeTuoiXungTheoThang;

    /**
     * Weather detail stub inside layoutRootWeather, inflated the first time a forecast exists for
     * the selected day.
     */
    View layoutWeather;
    RecyclerView recyclerViewWeather;

    /**
     * Outer weather card. With no forecast at all it stays visible with a prompt to enable
     * weather; a date outside the forecast hides it.
     */
    View layoutRootWeather;

    TextView tvTitleTuoiXungTheoThang;

    View viewHomeGoodHour;

    RecyclerView recyclerTuoiXungOther;

    View viewHomeXuatHanh;

    RecyclerView recyclerTuoiXungTheoThangOther;
    TextView tvTitleGoodHour;

    RecyclerView recyclerGoodHourOther;

    /**
     * Header of the other-day panel, inflated on the first switch away from today.
     * updateOtherDayInformation returns early until its week-day text exists.
     */
    View viewOtherDayInformation;
    TextView tvDateOfMonthOther;
    TextView tvWeekOfDayOther;
    TextView tvDateLunarOther;
    TextView tvHourCanChiOther;
    TextView tvDayCanChiOther;
    TextView tvMonthCanChiOther;


    // View nhị Thập Bát Tú
    View viewHomeNhiThapBatTu;
    TextView tvNhiThapBatTuDescription;
    TextView tvNhiThapBatTuInformation;
    TextView tvTitleNtbt;
    RecyclerView recyclerNhiThapBatTuOther;

    /**
     * Top bar height, measured once after its first layout.
     */
    int maxTopBarHeight = 0;

    // Bảng thông tin ngày
    TextView taiThanHuong;
    TextView hyThanHuong;
    TextView hacThanHuong;

    TextView titleTaiThan;
    TextView titleHyThan;
    TextView titleHacThan;
    TextView tvTitleXuatHanh;

    TextView contentGioLyThuanPhong;
    TextView contentSaoTotSaoXau;
    TextView contentThapNhiKienTru;

    View viewGioLyThuanPhong;
    View viewHomeSaoTotXau;
    View viewThapNhiKienTru;

    TextView tvTitleInfoDay;
    TextView tvTitleGioLyThuanPhong;
    TextView tvTitleGoodBadStar;
    TextView tvTitleThapNhiKienTru;

    TextView tvTitleFilmSchedule;
    TextView tvTitleFeatureVideo;

    LinearLayout layoutHacThan;
    LinearLayout layoutHyThan;
    LinearLayout layoutTaiThan;

    /**
     * Horizontal list of films, found when the film stub is inflated. setPagerAdapterFilm attaches
     * the adapter only when this field is non-null.
     */
    RecyclerView recyclerViewFilm;

    RecyclerView recyclerViewFeatureVideo;

    AdapterNewHomeFilm adapterHomeFilm;

    /**
     * Feature video adapter. It is given listFeatureVideoModel itself, which is why that list is
     * cleared and refilled in place rather than replaced.
     */
    AdapterHomeFeatureVideo adapterHomeFeatureVideo;

    /**
     * Biorhythm section, inflated by setUpBiorhythm when seven-day data exists.
     */
    View layoutBioRhythm;
    TextView tvTitleBiorhythm;
    View layoutCHD;

    View viewHomeCountUpDown;
    TextView tvTitleCountUpDown;
    RecyclerView recyclerViewCountUpDown;
    /**
     * Counters loaded by LoadListCCAsyncTask. updateHomeViewContent shows their section only when
     * this holds at least one entry.
     */
    ArrayList<DemNgayData> listCountUpCountDown;

    private CungHoangDaoDialog cungHoangDaoDialog;
    /**
     * Dialog opened by showVanKhan. The dismiss listener passed from onHomeKhamPhaClick calls its
     * onDismiss and sets this back to null.
     */
    private VanKhanDialog vanKhanDialog;
    /**
     * At most one progress dialog exists: showProgressDialog cancels any previous one before
     * building a new one, and the follow-film callbacks dismiss it.
     */
    private ProgressDialog progressDialog;

    /**
     * Home layout preferences parsed from the home_view_setting_key JSON in the constructor and
     * replaced by the edit dialog. getTypeCalendar 0 keeps the collapsed week strip; 1 opens on
     * the full month grid.
     */
    SettingHomeModel settingHomeModel;
    /**
     * Shows a filtered copy of listTopSlider, so every change to that list must be followed by
     * updateData before it appears.
     */
    TopSliderAdapter topSliderAdapter;
    /**
     * Medium-weight font, created only on API 21 and later. On older devices it stays null, and
     * most callers check for that before using it.
     */
    Typeface typefaceMedium;

    /**
     * Records that the gift button asked for a login, so the login result can open the gift
     * afterwards. Cancelling the login dialog and calling openLiXi both reset it.
     */
    private boolean isOpenLiXi = false;

    /**
     * True while the top bar is in place, so each slide animation starts only once per direction.
     */
    boolean isShowTopbar = true;
    /**
     * Non-null while the dialog is open. showTuViBoiToan returns early in that case, and
     * onBackPressTuViBoiToan clears it.
     */
    public TuViBoiToanDialog dialogFragmentTuViBoiToan = null;
    /**
     * Films whose status is "0", newest release first. Each async loader assigns a fresh clone to
     * this field instead of editing the current list.
     */
    ArrayList<FilmModel> listRecentFilm = new ArrayList<>();
    /**
     * Films with any other status, oldest release first, replaced in the same way as the recent
     * list.
     */
    ArrayList<FilmModel> listComingSoonFilm = new ArrayList<>();
    /**
     * Video list kept as one object for the life of the view, because the video adapter was given
     * this instance.
     */
    ArrayList<FeatureVideoModel> listFeatureVideoModel = new ArrayList<>();
    private boolean isAddFeatureVideoHome = false;
    private boolean isAddTodayInHistory = false;
    /**
     * Current count-up and count-down loader. setUpCountUpDown cancels it before starting another,
     * so only the newest result reaches the section.
     */
    LoadListCCAsyncTask asyncTaskLoadCC = null;
    public boolean isShowedToolTip = false;
    /**
     * Greeting-card categories and their download base URL, cached by the first successful load.
     * While both are set, loadingCategory builds the adapter without a request.
     */
    private ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCardCategory = new ArrayList<>();
    /**
     * Swipe counters: each one lets its analytics event fire only for the first swipe of that list
     * during the view's life.
     */
    private int numScrollWeather = 0;
    private int numScrollDiscover = 0;
    private boolean isScrollDown = true;
    /**
     * True during programmatic scrolls: for 6 s after setup, and for 1.5 s after goToToday or
     * scrollToTop when they start inside the month area. The scroll handler skips its tooltip and
     * top bar logic while it is set.
     */
    private boolean isAutoScroll = false;
    boolean loadedCoverImage = true;
    private String urlDownload = "";
    private PopupWindow popupWindow = null;
    private boolean isShowingTietKhi = false;
    /**
     * Rows in the visible month page, 5 until the pager reports otherwise. It is updated by the
     * pager listener and on each scroll, and read by getLimitPosition.
     */
    private int lineCount = 5;
    /**
     * Zero-based row of the chosen day in the visible month page, as reported by the pager.
     */
    private int lineChoose = 0;
    /**
     * Which prompt the floating button opens: 0 login for a gift, 1 turn on notifications, 2 share
     * the app. showFloatingShareButton sets it and the img_share tap reads it.
     */
    private int modeFloatingShareButton = 0;
    /**
     * Set when the login prompt is postponed, so showFloatingShareButton does not offer login
     * again while this view lives.
     */
    private boolean isShowAgainFloatLogin = false;
    /**
     * Holiday greeting-card state, set together by checkShowGreetingCard. cateCard 0 means no
     * holiday today, and a tap on the greeting card then does nothing.
     */
    boolean showGreetingAddOn = false;
    String titleCard = "";
    int cateCard = 0;
    /**
     * Tells the greeting-photo callback whether the server config has already replaced
     * listTopSlider. Whichever of the two requests finishes second inserts the greeting card, so
     * the card is not lost when the list is swapped.
     */
    boolean finishUpdateTopCardFollowConfig = false;
    ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> listPhoto = new ArrayList<>();
    GetListPhotoGreetingCard dataCard = null;
    /**
     * Main-thread handler used for the delayed snap check and for re-enabling slider clicks.
     */
    private Handler mHandler = new Handler();
    /**
     * Full slider list before filtering. The server config replaces it with its own list once that
     * arrives, and the adapter shows only items with maxSession other than 0 and some background.
     */
    public ArrayList<ItemTopSliderModel> listTopSlider = new ArrayList<>();
    private Tooltip tooltipView = null;
    /**
     * WEEK at start, because the page opens scrolled to the collapsed position. The scroll handler
     * sets MONTH at the very top and WEEK past five sixths of the month height, and snapState uses
     * the value to pick its threshold.
     */
    private Constant.State currentCalendarState = Constant.State.WEEK;
    private int numSwipeListFilm = 0;
    private int numSwipeListVideo = 0;
    int numSwipeHomeMenu = 0;

    // Newest release date first
    Comparator<FilmModel> descendingComparator = new Comparator<FilmModel>() {
        @Override
        public int compare(FilmModel model, FilmModel model1) {
            String releaseDate = model.getReleaseDate();
            String releaseDate1 = model1.getReleaseDate();
            // Release dates must match "yyyy-MM-dd HH:mm:ss"; a string in any other shape is
            // expected to come back as null and is treated as having no date.
            Calendar calendar = TextUtils.isEmpty(releaseDate) ? null : TimeUtils.convertString2Calendar(releaseDate, "yyyy-MM-dd HH:mm:ss");
            Calendar calendar1 = TextUtils.isEmpty(releaseDate1) ? null : TimeUtils.convertString2Calendar(releaseDate1, "yyyy-MM-dd HH:mm:ss");
            // For a first film released a month before the second, calendar1.compareTo(calendar)
            // is positive, so the newer second film sorts ahead.
            if (calendar != null && calendar1 != null) {
                // Two films with the same release time compare as equal.
                return calendar1.compareTo(calendar);
            }
            // Films without a usable date sort after those with one.
            return calendar != null ? -1 : (calendar1 != null ? 1 : 0);
        }
    };

    // Oldest release date first
    Comparator<FilmModel> ascendingComparator = new Comparator<FilmModel>() {
        @Override
        public int compare(FilmModel model, FilmModel model1) {
            String releaseDate = model.getReleaseDate();
            String releaseDate1 = model1.getReleaseDate();
            Calendar calendar = TextUtils.isEmpty(releaseDate) ? null : TimeUtils.convertString2Calendar(releaseDate, "yyyy-MM-dd HH:mm:ss");
            Calendar calendar1 = TextUtils.isEmpty(releaseDate1) ? null : TimeUtils.convertString2Calendar(releaseDate1, "yyyy-MM-dd HH:mm:ss");
            // For a first film released a month before the second, calendar.compareTo(calendar1)
            // is negative, so the older first film stays ahead.
            if (calendar != null && calendar1 != null) {
                // Mirror of the descending comparator: the earlier date sorts first, and equal
                // parsed dates give 0.
                return calendar.compareTo(calendar1);
            }
            // Films without a usable date sort after those with one.
            return calendar != null ? -1 : (calendar1 != null ? 1 : 0);
        }
    };

    /**
     * Mirrors the IS_SCROLL_DOWN_MONTH_CALENDAR preference. It becomes true the first time the
     * user scrolls back up into the month grid, and after that the scroll-down tooltip is no
     * longer shown.
     */
    public boolean isShowScrollDownToolTip;
    private final String[] arrayTietKhiTime;
    /**
     * Smallest scroll step, in pixels, that the scroll handler treats as a deliberate move before
     * sliding the top bar.
     */
    private int mTouchSlop;

    public void setOpenLiXi(boolean openLiXi) {
        isOpenLiXi = openLiXi;
    }

    public boolean isOpenLiXi() {
        return isOpenLiXi;
    }

    /**
     * Order matters here. The settings load before initUI reads them, inflate must come before
     * every findViewById, and currentSelectedDay must be set before initUI, whose
     * initWeekMonthView selects that date in both pagers.
     */
    public HomeView(Context context) {
        super(context);
        mActivity = (Activity) context;
        getSettingHomeModel(context);

        this.iFilmHomeView = this;
        inflate(context, R.layout.view_home, this);

        // Points LVNCore at the present moment so the getCurrentDate call below returns today and
        // not a day chosen earlier.
        LVNCore.setCurrentDateSolar();

        isShowScrollDownToolTip = Utils.getSharedPreferences(context).getBoolean("IS_SCROLL_DOWN_MONTH_CALENDAR", false);

        // currentSelectedDay is static, so creating another HomeView resets the selection seen by
        // every instance to today.
        currentSelectedDay = LVNCore.getCurrentDate();

        arrayTietKhiTime = getContext().getResources().getStringArray(R.array.array_tietkhi_time);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


        // initUI runs first, then the header from the clock, then the click wiring, which needs
        // the views that initUI found.
        initUI();
        setupHomeQuote();
        setListener();

        // Month calendar type: hide the week pager and scroll back to top
        if (settingHomeModel != null && settingHomeModel.getTypeCalendar() == 1) {
            // Only the month-first setting hides the week strip here. The return to the top waits
            // one second so it comes after the collapse scroll that initWeekMonthView queues for
            // the first frame.
            if (viewPagerWeek.getVisibility() == VISIBLE) {
                viewPagerWeek.setVisibility(GONE);
                mScrollLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollLayout.smoothScrollTo(0, 0);
                    }
                }, 1000);
            }

        }
        // Applies the section switches in settingHomeModel to whichever sections already exist.
        updateHomeViewContent();
    }

    public ArrayList<FilmModel> getListRecentFilm() {
        return listRecentFilm;
    }

    public ArrayList<FilmModel> getListComingSoonFilm() {
        return listComingSoonFilm;
    }

    public void setListComingSoonFilm(ArrayList<FilmModel> listComingSoonFilm) {
        this.listComingSoonFilm = listComingSoonFilm;
    }

    public void setListRecentFilm(ArrayList<FilmModel> listRecentFilm) {
        this.listRecentFilm = listRecentFilm;
    }

    /**
     * An empty or missing preference gives a default model. Otherwise Gson parses the stored JSON,
     * and malformed text makes Gson throw JsonSyntaxException out of the constructor.
     */
    void getSettingHomeModel(Context context) {
        SharedPreferences preferences = Utils.getSharedPreferences(context);
        String strModel = preferences.getString("home_view_setting_key", "");
        if (TextUtils.isEmpty(strModel)) {
            settingHomeModel = new SettingHomeModel();
        } else {
            settingHomeModel = new Gson().fromJson(strModel, SettingHomeModel.class);
        }
    }

    /**
     * Finds views, sizes the calendars, builds the slider and fills the sections. initTopSlider
     * must create topSliderAdapter before setUpQuotationView, the weather update and the horoscope
     * update call updateData on it.
     */
    private void initUI() {

        layoutNativeAds = new LinearLayout(mActivity);
        mScrollLayout = findViewById(R.id.home_scroll_layout);

        content = findViewById(R.id.id_bgr_cardview);

        btnResize = findViewById(R.id.btn_resize_calendar);
        recyclerViewKhamPha = findViewById(R.id.recycler_khampha);
        lvEventHome = findViewById(R.id.lv_event_home);
        tvMoreEvent = findViewById(R.id.layout_more_event);

        layoutRootWeather = findViewById(R.id.root_view_weather);


        LinearLayoutManager lineLayout = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewKhamPha.setLayoutManager(lineLayout);

        // The casts require both ids to be CardView in the layout; any other type throws
        // ClassCastException here.
        layoutSendCard = (CardView) findViewById(R.id.layout_special_send_card);
        layoutSendCardOther = (CardView) findViewById(R.id.layout_special_send_card_other);
        recyclerViewSendCard = findViewById(R.id.recycler_send_card);
        recyclerViewSendCardOther = findViewById(R.id.recycler_send_card_other);
        tvTuoiXungDes = findViewById(R.id.tv_tuoi_xung_description);
        tvRecommend = findViewById(R.id.tv_recommend);
        tvUnRecommend = findViewById(R.id.tv_not_recommend);

        viewPagerWeek = findViewById(R.id.view_pager_week_home);

        dividerWeek = findViewById(R.id.divider_week);

        viewPagerMonth = findViewById(R.id.view_pager_month_home);
        layoutTodayDetail = findViewById(R.id.layout_today_information);

        layoutOtherDayDetail = findViewById(R.id.layout_other_day_detail);

        layoutQuotation = findViewById(R.id.view_home_quotation);
        tvTitleWeather = findViewById(R.id.tv_weather_title);
        layoutTopBar = findViewById(R.id.layout_home_top_bar);
        layoutGlobal = findViewById(R.id.layout_global);
        tvHomeSolarDate = findViewById(R.id.tv_home_solar_date);
        tvHomeLunarDate = findViewById(R.id.tv_home_lunar_date);

        lvEventHome.setLayoutManager(new LinearLayoutManager(mActivity));


        tvTitleEvent = findViewById(R.id.tv_title_event);
        tvTitleDiscovery = findViewById(R.id.tv_title_discover);
        tvWeekOfDay = findViewById(R.id.tv_week_of_day);
        tvDateOfMonth = findViewById(R.id.tv_date_month);
        tvDateLunar = findViewById(R.id.tv_date_lunar);
        recyclerHomeMenu = findViewById(R.id.recycler_home_menu);

        tvContentQuote = findViewById(R.id.tv_content_quote);
        tvAuthorQuote = findViewById(R.id.tv_author_quote);
        if (Global.tfMedium != null && tvAuthorQuote != null) {
            tvAuthorQuote.setTypeface(Global.tfMedium);
        }

        imgHoangDao = findViewById(R.id.img_hoang_dao);

        tvHourCanChi = findViewById(R.id.tv_hour_can_chi);
        tvDayCanChi = findViewById(R.id.tv_day_can_chi);
        tvMonthCanChi = findViewById(R.id.tv_month_can_chi);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            typefaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        if (typefaceMedium != null) {
            tvTitleEvent.setTypeface(typefaceMedium);
            tvTitleDiscovery.setTypeface(typefaceMedium);
            tvTitleWeather.setTypeface(typefaceMedium);
        }

        // Refresh the day information after one second
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The timer fires once after 1000 ms and its tick does nothing, so it only delays
                // updateDayInfo, which inflates and fills the day information stub.
                updateDayInfo();
            }
        }.start();


        // Must come before setUpQuotationView below, which calls topSliderAdapter.updateData on
        // the adapter built here.
        initTopSlider();
        initWeekMonthView();
        updateDataKhamPha();
        // Restores the last shown quotation from its JSON in the previous_quote preference, so the
        // card has text before any new quotation is chosen.
        String strPreviousQuoteSave = Utils.getSharedPreferences(getContext().getApplicationContext()).getString("previous_quote", "");
        if (!TextUtils.isEmpty(strPreviousQuoteSave)) {
            QuotionModel saveItemModel = new Gson().fromJson(strPreviousQuoteSave, QuotionModel.class);
            if (saveItemModel != null) {
                updateQuotation(saveItemModel);
            }
        }
        setUpQuotationView();
        setUpBiorhythm();
        updateTopbar();
        setUpCountUpDown();

        // Inflated with a null parent so the ad setup methods can later place it into
        // layoutNativeAds.
        if (fbnativeAds == null) {
            fbnativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_home_fb_ads, null);
        }
        setUpLayoutSendCard();


        moduleLiXi();
        showFloatingShareButton();

        findViewById(R.id.layout_more_settings_weather).setOnClickListener(this);
        findViewById(R.id.layout_month_year_information).setOnClickListener(this);
    }









    /**
     * Fills today's header from the device clock, independent of currentSelectedDay.
     * Calendar.MONTH is zero-based, hence the +1: the ninth day of the fourth month reads "9 Tháng
     * 4, " followed by the year.
     */
    void setupHomeQuote() {

        // set time for home display
        Calendar calendar = Calendar.getInstance();
        String date_of_month = new StringBuilder().append(calendar.get(Calendar.DATE)).append(" Tháng ")
                .append(calendar.get(Calendar.MONTH) + 1).append(", ").append(calendar.get(Calendar.YEAR)).toString();
        String weekday = TimeUtils.getWeekday(calendar.get(Calendar.DAY_OF_WEEK));
        tvWeekOfDay.setText(weekday.toUpperCase());
        tvDateOfMonth.setText(date_of_month);

        // Both setters move LVNCore back to now, since a date selection elsewhere may have pointed
        // it at another day.
        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        // The suffix is " (T)" unless the current lunar month has 30 or more days, in which case
        // it is " (Đ)".
        String monthType = " (T)";
        if (LVNCore.getNumDayMonthLunar() >= 30) {
            monthType = " (Đ)";
        }
        // Shows the lunar day (index 2) and month (index 1) of LVNCore's current lunar date,
        // followed by the can-chi for index 3 of getCanChi.
        tvDateLunar.setText(LVNCore.getCurrentLunarDate()[2] + " Tháng " + LVNCore.getCurrentLunarDate()[1] + monthType + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));

        int nice = LVNCore.getNiceDay(LVNCore.getCanChiLunarDate()[1]);
        if (nice == 1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setImageResource(R.drawable.vang_to_vien_new);
        } else if (nice == -1) {
            imgHoangDao.setVisibility(View.VISIBLE);
            imgHoangDao.setImageResource(R.drawable.den_to_vien_new);
        } else {
            imgHoangDao.setVisibility(View.GONE);
        }

        // getCanChi indexes 0, 1 and 2 feed the labels "Giờ ", "N. " and "T. ".
        tvHourCanChi.setText("Giờ " + TimeUtils.getCanChi(LVNCore.getCanChi(0)));
        tvDayCanChi.setText("N. " + TimeUtils.getCanChi(LVNCore.getCanChi(1)));
        tvMonthCanChi.setText("T. " + TimeUtils.getCanChi(LVNCore.getCanChi(2)));
    }


    /**
     * Shows the edit-button tooltip and three bottom navigation tooltips (ids 4, 3 and 2 on items
     * 3, 2 and 1), each anchored on child 0 of the item view. The bottom menu must therefore have
     * at least four items.
     */
    public void showToolTip() {
        QuaTangUtils.showHomeToolTip(mActivity, findViewById(R.id.tv_edit), QuaTangUtils.getToolTipWithId(5), Tooltip.Gravity.BOTTOM);
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getBottomBar() != null) {
            BottomNavigationMenuView bottomNavigationMenuView =
                    (BottomNavigationMenuView) MainActivity.getInstance().getBottomBar().getChildAt(0);
            if (bottomNavigationMenuView != null) {
                View v3 = bottomNavigationMenuView.getChildAt(3);
                ViewGroup itemView3 = (ViewGroup) v3;
                QuaTangUtils.showHomeToolTip(mActivity, itemView3.getChildAt(0), QuaTangUtils.getToolTipWithId(4), Tooltip.Gravity.TOP);
                View v2 = bottomNavigationMenuView.getChildAt(2);
                ViewGroup itemView2 = (ViewGroup) v2;
                QuaTangUtils.showHomeToolTip(mActivity, itemView2.getChildAt(0), QuaTangUtils.getToolTipWithId(3), Tooltip.Gravity.TOP);
                View v1 = bottomNavigationMenuView.getChildAt(1);
                ViewGroup itemView1 = (ViewGroup) v1;
                QuaTangUtils.showHomeToolTip(mActivity, itemView1.getChildAt(0), QuaTangUtils.getToolTipWithId(2), Tooltip.Gravity.TOP);
            }
        }
    }

    /**
     * Builds the default cards, then starts two requests whose callbacks can arrive in either
     * order: the greeting photos, requested only inside a holiday window, and the server card
     * config, which may replace the whole list.
     */
    void initTopSlider() {
        // Must run first, because it sets showGreetingAddOn, titleCard and cateCard, which the
        // request below and later taps read.
        checkShowGreetingCard();
        if (showGreetingAddOn) {
            GreetingCardController.getListPhotoGreetingCard(new Callback<GetListPhotoGreetingCard>() {
                @Override
                public void onResponse(Call<GetListPhotoGreetingCard> call, Response<GetListPhotoGreetingCard> response) {
                    // A missing body stops here. listPhoto then stays empty, and the config
                    // callback skips the greeting card as well.
                    if (response == null || response.body() == null) return;
                    if (listPhoto != null) {
                        dataCard = response.body();
                        listPhoto.addAll(response.body().getPhotos());
                    }
                    // Inserts the card only when the config list is already in place. Otherwise
                    // the config callback, finding listPhoto filled, inserts the card after it
                    // swaps the lists.
                    if (finishUpdateTopCardFollowConfig) {
                        if (listPhoto != null && listPhoto.size() > 0) {
                            if (dataCard != null && dataCard.getUrl() != null && titleCard != null) {
                                // The URL is base + photoId + "/" + photoId + "_" + width + "." +
                                // extension. With id 12, width 720 and extension jpg, the part
                                // after the base is "12/12_720.jpg".
                                String background = dataCard.getUrl() + listPhoto.get(0).getPhotoId() + "/" + listPhoto.get(0).getPhotoId() + "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + listPhoto.get(0).getPhotoExt();
                                ItemTopSliderModel itemGreetingCard = new ItemTopSliderModel(titleCard, "lichviet://gui_thiep", 0, 0);
                                itemGreetingCard.setBackground(background);
                                // Index 0 puts the greeting card first in the slider.
                                listTopSlider.add(0, itemGreetingCard);
                                topSliderAdapter.updateData(listTopSlider);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetListPhotoGreetingCard> call, Throwable t) {
                }
            }, cateCard, 1, 0, 0, 1);
        }

        // Links that start with inapp_ open in WebViewDialog after the click handler cuts off that
        // six-character prefix.
        ItemTopSliderModel newlichvietapp = new ItemTopSliderModel("Trang chủ có gì mới?", "inapp_https://sites.google.com/view/new-lich-viet/trang-ch%E1%BB%A7", 0, 0);
        listTopSlider.add(newlichvietapp);

        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        // Chi tiết ngày hôm nay
        final int randomDayDrawble = new Random().nextInt(10) + 1;
        // The icon depends on index 1 of the day can-chi. The background is drawable
        // cover_detailday_N, with N from 1 to 10 by nextInt(10)+1, looked up by name;
        // getIdentifier returns 0 if no such drawable exists.
        ItemTopSliderModel calendar = new ItemTopSliderModel("Chi tiết ngày hôm nay", "lichviet://lich_ngay:chi_tiet_ngay", QuaTangUtils.getIconYear(LVNCore.getCanChi(1)[1]), R.drawable.lichngay_default_background);
        calendar.setBackgroundResource(mActivity.getResources().getIdentifier("cover_detailday_" + randomDayDrawble, "drawable", mActivity.getPackageName()));
        listTopSlider.add(calendar);
        // Thời tiết hôm nay
        ItemTopSliderModel weather = new ItemTopSliderModel("Thời tiết hôm nay", "lichviet://thoi_tiet", 0, 0);
        listTopSlider.add(weather);
        // Ngày này năm xưa
        ItemTopSliderModel history = new ItemTopSliderModel("Ngày này năm xưa", "lichviet://today_in_history", R.drawable.icon_top_slider_nnnx, 0);
        listTopSlider.add(history);
        // Video hay
        ItemTopSliderModel videoApp = new ItemTopSliderModel("Video hay", "lichviet://video_cam_hung", R.drawable.icon_top_slider_video, 0);
        listTopSlider.add(videoApp);
        // Cung hoàng đạo
        ItemTopSliderModel zodiac = new ItemTopSliderModel("Cung hoàng đạo", "lichviet://cung_hoang_dao", 0, 0);
        listTopSlider.add(zodiac);


        // Lịch chiếu phim
        ItemTopSliderModel movie = new ItemTopSliderModel("Phim mới", "lichviet://lich_chieu_phim", 0, 0);
        listTopSlider.add(movie);

        ItemTopSliderModel huongdanApp = new ItemTopSliderModel("Hướng dẫn sử dụng", "inapp_http://help.lichviet.org", R.drawable.icon_top_slider_huong_dan, R.drawable.newfeed_hdsd);
        listTopSlider.add(huongdanApp);

        ItemTopSliderModel whyads = new ItemTopSliderModel("Vì sao bạn thấy quảng cáo", "lichviet://whyads", R.drawable.icon_top_slider_quang_cao, R.drawable.homefeed_ic_whyads);
        listTopSlider.add(whyads);

        recyclerHomeMenu.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        topSliderAdapter = new TopSliderAdapter(listTopSlider);
        recyclerHomeMenu.setAdapter(topSliderAdapter);

        recyclerHomeMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. The counter makes only the first
                // drag in this view's life send the analytics event.
                if (newState == 1) {
                    if (numSwipeHomeMenu == 0) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            numSwipeHomeMenu++;
                            Utils.logEvent(mActivity, "Swiped", "Home", "Top Cards NEW");
                        }

                    }
                }
            }
        });
        // Besides the card list, the config carries two ad percentages. Integer.parseInt throws
        // NumberFormatException if either is text that is not a number.
        QuaTangController.getConfigListResult(new Callback<GetConfigListResult>() {
            @Override
            public void onResponse(Call<GetConfigListResult> call, Response<GetConfigListResult> response) {
                if (response.body() != null && "1".equals(response.body().getStatus())) {

                    if (response.body().getData() != null) {
                        String percentChance = response.body().getData().getLichNgayNativeFullPercent();
                        if (!TextUtils.isEmpty(percentChance) && MainActivity.getInstance() != null) {
                            int percentChanceLichngay = Integer.parseInt(percentChance);
                            MainActivity.getInstance().setPercentNativeFullLichNgay(percentChanceLichngay);
                        }

                        String percentChanceInterstitialNative = response.body().getData().getAdInterstitialNativePercent();
                        if (!TextUtils.isEmpty(percentChanceInterstitialNative) && MainActivity.getInstance() != null) {
                            int percentChanceAdInterstitialNative = Integer.parseInt(percentChanceInterstitialNative);
                            MainActivity.getInstance().setPercentAdInterstitialNative(percentChanceAdInterstitialNative);
                        }

                    }


                    ArrayList<ItemTopSliderModel> listTopSliderConfig = response.body().getListTopSlider();
                    if (listTopSliderConfig != null) {
                        //Load số session đã hiện
                        for (int i = 0; i < listTopSliderConfig.size(); i++) {
                            // A server maxSession of 0 means no limit and is stored as -1. The
                            // adapter's non-zero filter keeps such a card, and the click handler's
                            // positive check never counts it down.
                            if (listTopSliderConfig.get(i).getMaxSession() == 0) {
                                listTopSliderConfig.get(i).setMaxSession(-1);
                            }
                            // The remaining count is saved per link, so once a card has been
                            // tapped the stored value wins over the server's. A server value of 3
                            // after two taps reads back as 1.
                            int numSession = Utils.getSharedPreferences(mActivity).getInt(listTopSliderConfig.get(i).getLink(), listTopSliderConfig.get(i).getMaxSession());
                            listTopSliderConfig.get(i).setMaxSession(numSession);
                        }

                        //Cập nhật hình cho config
                        for (int i = 0; i < listTopSliderConfig.size(); i++) {
                            for (int j = 0; j < listTopSlider.size(); j++) {
                                if (listTopSlider.get(j).getLink().equals(listTopSliderConfig.get(i).getLink())) {
                                    listTopSliderConfig.get(i).setBackgroundResource(listTopSlider.get(j).getBackgroundResource());
                                    listTopSliderConfig.get(i).setIconResource(listTopSlider.get(j).getIconResource());
                                    if (TextUtils.isEmpty(listTopSliderConfig.get(i).getBackground())) {
                                        listTopSliderConfig.get(i).setBackground(listTopSlider.get(j).getBackground());
                                    }
                                    break;
                                }
                            }
                        }

                        // From here the server list is the slider, and local cards whose links it
                        // lacks are dropped.
                        listTopSlider = listTopSliderConfig;

                        // Covers the case where the greeting photos arrived before this config, so
                        // the photo callback skipped insertion.
                        boolean isExistTopCard = false;
                        for (ItemTopSliderModel itemTopSliderModel : listTopSlider) {
                            if (itemTopSliderModel.getLink() != null && itemTopSliderModel.getLink().equals("lichviet://gui_thiep")) {
                                isExistTopCard = true;
                                break;
                            }
                        }
                        if (!isExistTopCard) {
                            if (listPhoto != null && listPhoto.size() > 0) {
                                if (dataCard != null && dataCard.getUrl() != null && titleCard != null) {
                                    String background = dataCard.getUrl() + listPhoto.get(0).getPhotoId() + "/" + listPhoto.get(0).getPhotoId() + "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + listPhoto.get(0).getPhotoExt();
                                    ItemTopSliderModel itemGreetingCard = new ItemTopSliderModel(titleCard, "lichviet://gui_thiep", 0, 0);
                                    itemGreetingCard.setBackground(background);
                                    listTopSlider.add(0, itemGreetingCard);
                                    topSliderAdapter.updateData(listTopSlider);
                                }
                            }
                        }

                        topSliderAdapter.updateData(listTopSlider);
                        // Lets a later greeting-photo callback insert its card into this new list.
                        finishUpdateTopCardFollowConfig = true;
                    }

                }
            }

            @Override
            public void onFailure(Call<GetConfigListResult> call, Throwable t) {
                Log.e("Debug", "error");
            }
        }, mActivity.getPackageName(), Global.versionName);


    }

    /**
     * Chooses at most one holiday card for today, needs the network, and leaves the flags
     * untouched when no holiday applies. The lunar new-year window is tried first, then the solar
     * holidays.
     */
    private void checkShowGreetingCard() {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (NetworkController.isNetworkConnected(mActivity)) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the +1 for SolarDate.
                SolarDate solarDate = new SolarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                int monthSolar = solarDate.getMonth();
                int daySolar = solarDate.getDay();
                int hourSolar = solarDate.getHour();
                LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
                int numMonthLunar = lunarDate.GetNumDayMonth();
                int monthLunar = lunarDate.getMonth();
                int dayLunar = lunarDate.getDay();
                if (monthLunar == 12) {
                    // Covers the last two days of lunar month 12: days 29 and 30 in a 30-day
                    // month, days 28 and 29 in a 29-day month.
                    if (dayLunar == numMonthLunar || dayLunar == (numMonthLunar - 1)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp chúc Tết";
                        cateCard = 70;
                    }
                } else if (monthLunar == 1) {
                    if (dayLunar < 4) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp chúc Tết";
                        cateCard = 70;
                    }
                }

                if (!showGreetingAddOn) {
                    // Each solar holiday starts at 20:00 on the day before, so the 7th day of
                    // month 3 at 21:00 already gives the card for the 8th.
                    if ((daySolar == 8 && monthSolar == 3) || (daySolar == 7 && monthSolar == 3 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp 8 / 3";
                        cateCard = 71;
                    } else if ((daySolar == 14 && monthSolar == 2) || (daySolar == 13 && monthSolar == 2 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp Valentine";
                        cateCard = 69;
                    } else if ((daySolar == 25 && monthSolar == 12) || (daySolar == 24 && monthSolar == 12 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp Noel";
                        cateCard = 74;
                    } else if ((daySolar == 20 && monthSolar == 11) || (daySolar == 19 && monthSolar == 11 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp 20 - 11";
                        cateCard = 80;
                    } else if ((daySolar == 20 && monthSolar == 10) || (daySolar == 19 && monthSolar == 10 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp 20 - 10";
                        cateCard = 78;
                    } else if ((daySolar == 31 && monthSolar == 10) || (daySolar == 30 && monthSolar == 10 && hourSolar >= 20)) {
                        showGreetingAddOn = true;
                        titleCard = "Gửi thiệp Halloween";
                        cateCard = 79;
                    }
                }
            }
        }

    }

    /**
     * Removes at most one watch_introduce card and one whyads card, each once its Global flag is
     * set, then refreshes the adapter.
     */
    public void updateTopSlider() {
        if (Global.isWatchIntroduce) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://watch_introduce")) {
                    listTopSlider.remove(i);
                    break;
                }
            }
        }

        if (Global.isOpenWhyAds) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://whyads")) {
                    listTopSlider.remove(i);
                    break;
                }
            }
        }
        topSliderAdapter.updateData(listTopSlider);
    }


    /**
     * Stores the model even when it is null, which disables the share tap. It then shows the model
     * and saves it as JSON under previous_quote so initUI can restore it next time.
     */
    void updateQuotation(QuotionModel quotionModel) {

        currentQuotationModel = quotionModel;

        if (quotionModel == null) {
            return;
        }

        tvContentQuote.setText(quotionModel.getContent());
        tvAuthorQuote.setText("—" + quotionModel.getAuthor());

        if (quotionModel != null) {
            String quotationJson = new Gson().toJson(quotionModel, QuotionModel.class);
            if (!TextUtils.isEmpty(quotationJson) && getContext() != null) {
                // commit writes the preference file synchronously on the calling thread, unlike
                // apply.
                Utils.getSharedPreferences(getContext().getApplicationContext()).edit().putString("previous_quote", quotationJson).commit();
            }
        }
    }


    /**
     * Draws random quotations, from the user's idiom category when one is configured, until one
     * has at most 120 characters. After six longer ones (triedTime 0 to 5) it shows a random cadao
     * entry instead. A null quotation ends the method without changing the card.
     */
    public void updateIdiom() {
        // prepare data
        CategoryModel idiomCategory = null;
        if (MainActivity.userConfig != null) {
            idiomCategory = MainActivity.userConfig.getIdiomCategory();
        }

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Context context = mActivity.getApplicationContext();
        QuotionModel randomQuotation;
        int triedTime = 0;
        do {
            if (idiomCategory == null) {
                randomQuotation = DatabaseOpenHelper.getRandomQuotion(context);
            } else {
                randomQuotation = DatabaseOpenHelper.getRandomQuotion(context, idiomCategory.getId());
            }

            if (randomQuotation == null) {
                return;
            }


            // For example, draws of length 150, 200 and then 90 show the third one.
            if (randomQuotation.getContent().length() <= 120) {
                updateQuotation(randomQuotation);
                return;
            }

            triedTime++;

        } while (triedTime <= 5);

        // try 6 times, update Cadao
        updateQuotation(DatabaseOpenHelper.getRandomCadao(context));
    }









    /**
     * Settles the page after scrolling stops inside the month area, from 0 to five sixths of the
     * month height. In MONTH state it returns to the top unless scrolled past one fifth of the
     * height; in WEEK state the cut is one half. With height 600 in WEEK state, scrollY 250 snaps
     * to the top and MONTH, and 350 snaps to the collapsed position and WEEK.
     */
    private void snapState() {
        int measuredHeight = viewPagerMonth.getMeasuredHeight();
        int scrollY = mScrollLayout.getScrollY();
        if (scrollY >= 0 && scrollY <= (measuredHeight * 5) / 6) {
            if (scrollY <= (currentCalendarState == Constant.State.MONTH ? measuredHeight / 5 : measuredHeight / 2)) {
                mScrollLayout.post(new Runnable() {
                    public void run() {
                        mScrollLayout.smoothScrollTo(0, 0);
                        mScrollLayout.requestLayout();
                        currentCalendarState = Constant.State.MONTH;
                        btnResize.setVisibility(GONE);
                    }
                });
            } else {
                mScrollLayout.post(new Runnable() {
                    public void run() {
                        // Five sevenths of the width is five rows of width/7, so one row of the
                        // six-row grid remains under the week strip.
                        mScrollLayout.smoothScrollTo(0, (Constant.screenWidth * 5) / 7);
                        mScrollLayout.requestLayout();
                        currentCalendarState = Constant.State.WEEK;
                        btnResize.setVisibility(VISIBLE);
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            MainActivity.getInstance().showHomeTooltipScrollDown();
                        }
                    }
                });
            }
            // Reaching the very top always brings the top bar back if it was hidden.
            if (scrollY == 0 && layoutTopBar != null) {
                if (!isShowTopbar) {
                    isShowTopbar = true;
                    // The animation runs from minus the bar height to 0, moving layoutGlobal back
                    // down into place.
                    ValueAnimator va = ValueAnimator.ofFloat(-layoutTopBar.getHeight(), 0);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float translationY = (float) animation.getAnimatedValue();
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutGlobal.getLayoutParams();

                            param.bottomMargin = (int) translationY;
                            layoutGlobal.setLayoutParams(param);
                            layoutGlobal.setY(translationY);
                        }
                    });
                    va.start();
                }
            }
        }
    }


    /**
     * Sizes the two calendars, selects the current day in both, opens the page collapsed before
     * the first frame, and installs the scroll handler that ties the week strip, divider, tooltip
     * and top bar to scrollY.
     */
    private void initWeekMonthView() {
        // For the first 6 s, programmatic scrolls must not trigger the tooltip or top bar logic.
        isAutoScroll = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isAutoScroll = false;
            }
        }, 6000);

        viewPagerMonth.setOnLineCountChangeListener(new MonthItemView.OnLineCountChangeListener() {
            @Override
            public void onLineCountChange(int lineCountValue) {
                lineCount = lineCountValue;
            }
        });
        viewPagerMonth.setOnLineChooseListener(new MonthItemView.OnLineChooseListener() {
            @Override
            public void onLineChange(int line) {
                lineChoose = line;
            }
        });
        // The month grid is six rows of one seventh of the screen width each, so a day cell is
        // square; the week strip below is one such row.
        ViewGroup.LayoutParams params = viewPagerMonth.getLayoutParams();
        params.height = (Global.screenWidth * 6) / 7;
        viewPagerMonth.setLayoutParams(params);

        params = viewPagerWeek.getLayoutParams();
        params.height = Global.screenWidth / 7;
        viewPagerWeek.setLayoutParams(params);

        viewPagerMonth.setOnDateSelectedListener(this);
        viewPagerWeek.setOnDateSelectedListener(this);

        viewPagerWeek.setParent(222);
        viewPagerMonth.setParent(222);

        viewPagerMonth.setDisplayHoangdao(true);
        viewPagerWeek.setDisplayHoangdao(true);

        // Auto-select is off while selectDate runs and comes back 800 ms later, the same pattern
        // onDateSelected uses after a month pick.
        viewPagerMonth.setAutoSelect(false);
        viewPagerMonth.selectDate(currentSelectedDay);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPagerMonth != null) {
                    viewPagerMonth.setAutoSelect(true);
                }
            }
        }, 800);

        viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);

        // One-shot listener. Before the first frame it scrolls to the collapsed position, removes
        // itself and returns false, which cancels that drawing pass so the uncollapsed layout is
        // not drawn.
        mScrollLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mScrollLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                mScrollLayout.scrollTo(0, (Constant.screenWidth * 5) / 7);
                return false;
            }
        });

        // Measured once after the first layout; the listener removes itself so later layouts do
        // not overwrite the value.
        layoutTopBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutTopBar != null && layoutTopBar.getViewTreeObserver() != null) {
                    layoutTopBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    maxTopBarHeight = layoutTopBar.getMeasuredHeight();
                }
            }
        });

        mScrollLayout.setScrollListener(new ObservableNestedScrollView.NestedScrollViewScrollStateListener() {
            @Override
            public void onNestedScrollViewStateChanged(int state) {
            }
        });

        // Add event change scroll
        mScrollLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll state 0 is taken as settled. The runnable checks 30 ms later and snaps
                // only if scrollY still equals the value captured for this event, so a fling that
                // is still moving is left alone.
                if (mScrollLayout.getScrollState() == 0) {

                    final Runnable runnable = new Runnable() {
                        public void run() {
                            if (mScrollLayout.getScrollY() == scrollY) {
                                snapState();
                            }
                        }
                    };
                    try {
                        mHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        Log.e(TAG, "=======> error while remove call back");
                    }
                    mHandler.postDelayed(runnable, 30);
                }

                isScrollDown = scrollY > oldScrollY;

                // dismiss tooltip when scroll
                if (tooltipView != null && tooltipView.isShowing()) {
                    tooltipView.dismiss();
                    tooltipView = null;
                }

                int numLines;
                // The line count is read from the cached view of the current month page, so the
                // limit below follows months with 4, 5 or 6 rows.
                int currentItem = viewPagerMonth.getCurrentItem();
                if (viewPagerMonth.getAdapter() != null && viewPagerMonth.getAdapter().getViewCache() != null) {
                    MonthItemView mCurrentMonthItemView = (MonthItemView) viewPagerMonth.getAdapter().getViewCache()
                            .get(currentItem);
                    if (mCurrentMonthItemView != null) {
                        numLines = mCurrentMonthItemView.getLineCount();
                        lineCount = numLines;
                    }
                }

                int limitValue = getLimitPosition();

                // scroll xuống và cuộn qua value thì hiện week view
                if (scrollY > oldScrollY && scrollY >= limitValue && viewPagerWeek.getVisibility() == GONE) {
                    // Moving down past the chosen row's limit reveals the week strip and the
                    // collapse button.
                    viewPagerWeek.setVisibility(VISIBLE);
                    if (btnResize != null) {
                        btnResize.setVisibility(VISIBLE);
                    }
                    if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                        MainActivity.getInstance().showHomeTooltipScrollDown();
                    }
                }

                // scroll lên về vị trí cũ thì hide week view
                else if (scrollY <= limitValue && scrollY < oldScrollY && viewPagerWeek.getVisibility() == VISIBLE) {
                    viewPagerWeek.setVisibility(GONE);
                    // Scrolling back up past the limit marks the month grid as discovered. The
                    // preference and the flag are written once, and after that the scroll-down
                    // tooltip is no longer offered.
                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null &&
                            !MainActivity.getInstance().getHomeView().isShowScrollDownToolTip) {
                        SharedPreferences pref = Utils.getSharedPreferences(MainActivity.getInstance());
                        pref.edit().putBoolean("IS_SCROLL_DOWN_MONTH_CALENDAR", true).commit();
                        MainActivity.getInstance().getHomeView().isShowScrollDownToolTip = true;
                    }

                    if (btnResize != null) {
                        btnResize.setVisibility(GONE);
                    }

                }

                // At the very top the state is MONTH, at or beyond five sixths of the month height
                // it is WEEK, and in between it keeps its last value.
                int screenLimitScroll = (viewPagerMonth.getMeasuredHeight() * 5) / 6;
                if (scrollY == 0) {
                    currentCalendarState = Constant.State.MONTH;
                }else if(scrollY >= screenLimitScroll){
                    currentCalendarState = Constant.State.WEEK;
                }

                if (scrollY > screenLimitScroll && dividerWeek.getVisibility() == GONE) {
                    dividerWeek.setVisibility(VISIBLE);
                } else if (scrollY <= screenLimitScroll && dividerWeek.getVisibility() == VISIBLE) {
                    dividerWeek.setVisibility(GONE);
                }

                if (!isAutoScroll) {
                    int screenLimitAutoIgnoreScroll = (viewPagerMonth.getMeasuredHeight() * 5) / 6;
                    if (isScrollDown && scrollY >= screenLimitAutoIgnoreScroll) {
                        // Right at the collapse point (within 1 px) the scroll-down hint is shown;
                        // any further down it is hidden.
                        if (Math.abs(scrollY - screenLimitAutoIgnoreScroll) <= 1) {
                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                MainActivity.getInstance().showHomeTooltipScrollDown();
                            }
                        } else {
                            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                MainActivity.getInstance().hideHomeTooltipScrollDown();
                            }
                        }
                    }
                    // Only moves of at least the touch slop slide the top bar, so small jitters do
                    // not start animations.
                    if (Math.abs(scrollY - oldScrollY) >= mTouchSlop) {

                        if (isScrollDown) {
                            if (layoutTopBar != null && isShowTopbar) {
                                isShowTopbar = false;
                                // Sliding up runs from 0 to minus the bar height, so layoutGlobal
                                // moves into the space the bar leaves.
                                ValueAnimator va = ValueAnimator.ofFloat(0, -layoutTopBar.getHeight());
                                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float translationY = (float) animation.getAnimatedValue();
                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutGlobal.getLayoutParams();

                                        param.bottomMargin = (int) translationY;
                                        layoutGlobal.setLayoutParams(param);
                                        layoutGlobal.setY(translationY);
                                    }
                                });
                                va.start();
                            }
                        } else {
                            if (layoutTopBar != null && !isShowTopbar) {
                                isShowTopbar = true;
                                ValueAnimator va = ValueAnimator.ofFloat(-layoutTopBar.getHeight(), 0);
                                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float translationY = (float) animation.getAnimatedValue();
                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) layoutGlobal.getLayoutParams();

                                        param.bottomMargin = (int) translationY;
                                        layoutGlobal.setLayoutParams(param);
                                        layoutGlobal.setY(translationY);
                                    }
                                });
                                va.start();
                            }
                        }
                    }
                }
            }
        });
    }




    /**
     * Removes the back-to-today tooltip and, if asked, scrolls: to the collapsed position for
     * typeCalendar 0, to the top otherwise. If another day is selected, it also resets the
     * selection, both pagers and the sections to today.
     */
    public void goToToday(boolean isAnimation) {
        QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(1));
        if (isAnimation) {
            mScrollLayout.post(new Runnable() {
                @Override
                public void run() {
                    int limitScrollView = (viewPagerMonth.getMeasuredHeight() * 5) / 6;

                    // Only a scroll that starts inside the month area is marked as automatic, for
                    // 1.5 s.
                    if (mScrollLayout.getScrollY() <= limitScrollView) {
                        isAutoScroll = true;
                        // delay after auto scrolling for checking condition "down scroll"
                        mScrollLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isAutoScroll = false;
                            }
                        }, 1500);
                    }
                    // Reads the global settings model, which the edit dialog sets together with
                    // the field.
                    if (Global.getSettingHomeModel() != null &&
                            Global.getSettingHomeModel().getTypeCalendar() == 0) {
                        mScrollLayout.stopNestedScroll();
                        mScrollLayout.smoothScrollTo(0, limitScrollView);
                    } else {
                        if (viewPagerWeek.getVisibility() == VISIBLE) {
                            viewPagerWeek.setVisibility(GONE);
                            mScrollLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollLayout.smoothScrollTo(0, 0);
                                }
                            });
                        }
                    }
                }
            });
        }

        // kiểm tra currentSelectedDay có phải ngày hiện tại
        if (!TimeUtils.isToDay(currentSelectedDay)) {

            // nếu không phải ngày hiện tại nên phải update lại ngày được chọn
            // cũ là ngày hiện tại
            LVNCore.setCurrentDateSolar();
            // LVNCore is reset to now first, so getCurrentDate returns today.
            currentSelectedDay = LVNCore.getCurrentDate();

            if (viewPagerMonth != null && currentSelectedDay != null) {
                viewPagerMonth.selectDate(currentSelectedDay);
            }
            if (viewPagerWeek != null && currentSelectedDay != null) {
                viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);
            }
            Log.i(TAG, "updateView1");
            // The today branch of updateView does not read its flag, so passing false changes
            // nothing here.
            updateView(false);
        }
        // For typeCalendar 0 the week strip is forced visible after the scroll.
        if (Global.getSettingHomeModel().getTypeCalendar() == 0) {
            if (viewPagerWeek != null) {
                viewPagerWeek.setVisibility(VISIBLE);
            }
        }
    }



    /**
     * Cancels any running loader, whose result is then never delivered, and starts a fresh one on
     * the thread pool so it does not wait behind serial AsyncTasks.
     */
    public void setUpCountUpDown() {
        if (asyncTaskLoadCC != null) {
            asyncTaskLoadCC.cancel(true);
            asyncTaskLoadCC = null;
        }
        asyncTaskLoadCC = new LoadListCCAsyncTask();
        asyncTaskLoadCC.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Checks whether the selected day has a special greeting-card category, where -1 means none.
     * If it has one, loadingCategory fills the today or other-day strip; otherwise that strip is
     * hidden.
     */
    public void setUpLayoutSendCard() {
        Calendar cal = TimeUtils.convertToCalendar(currentSelectedDay);
        int solarDay[] = {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)};
        int lunarCalendar[] = DateConvert.solar2lunar(cal);
        LunarDate ldate = DateConvert.solar2lunar(new SolarDate(cal));
        // Days in the lunar month of the selected day, using the leap flag from the LunarDate.
        int daysInLunarMonth = DateConvert.getNumDayLunarMonth(lunarCalendar[0], lunarCalendar[1], ldate.getLeap());

        if (TimeUtils.isToDay(currentSelectedDay)) {
            if (recyclerViewSendCard != null) {
                recyclerViewSendCard.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            }
            int category = Utils.getCategorySpecialDay(solarDay, lunarCalendar, daysInLunarMonth);
            if (category != -1) {
                loadingCategory();
            } else {
                if (layoutSendCard != null) {
                    layoutSendCard.setVisibility(GONE);
                }
            }
        } else {
            if (recyclerViewSendCardOther != null) {
                recyclerViewSendCardOther.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            }

            int category = Utils.getCategorySpecialDay(solarDay, lunarCalendar, daysInLunarMonth);
            if (category != -1) {
                loadingCategory();
            } else {
                if (layoutSendCardOther != null) {
                    layoutSendCardOther.setVisibility(GONE);
                }
            }
        }

    }










    /**
     * Uses the cached categories when both they and urlDownload are set, and fetches them
     * otherwise. The network path recomputes the special day when the reply arrives, because
     * currentSelectedDay may have changed while waiting.
     */
    private void loadingCategory() {
        if (listCardCategory == null || listCardCategory.size() <= 0 || TextUtils.isEmpty(urlDownload)) {
            GreetingCardController.getListCategoriesGreetingCard(new Callback<GetListCategoriesGreetingCardResult>() {
                @Override
                public void onFailure(Call<GetListCategoriesGreetingCardResult> call, Throwable t) {
                    Log.e(TAG, "============> fail to load list category: " + t.getMessage());
                }

                @Override
                public void onResponse(Call<GetListCategoriesGreetingCardResult> call, Response<GetListCategoriesGreetingCardResult> response) {
                    GetListCategoriesGreetingCardResult result = response.body();
                    if (result != null && result.getCategories() != null && result.getCategories().size() > 0) {
                        listCardCategory = result.getCategories();
                        DetailDayDialog.CardCategoryAdapter adapter = new DetailDayDialog.CardCategoryAdapter(mActivity, listCardCategory);
                        urlDownload = result.getUrl();
                        adapter.setUrlDownload(urlDownload);
                        // The day is recomputed from currentSelectedDay when the reply arrives,
                        // not taken from the day that started the request.
                        Calendar c = TimeUtils.convertToCalendar(currentSelectedDay);
                        LunarDate lunarDate = DateConvert.solar2lunar(new SolarDate(c));
                        int[] ngaySolar = new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
                        int[] ngayAm = DateConvert.solar2lunar(c);
                        int cateSpecialDay = Utils.getCategorySpecialDay(ngaySolar, ngayAm, DateConvert.getNumDayLunarMonth(ngayAm[0], ngayAm[1], lunarDate.getLeap()));
                        if (cateSpecialDay != -1) {
                            if (TimeUtils.isToDay(currentSelectedDay)) {
                                // Inflates the stub only when initUI's lookup left the field null.
                                // The recycler is looked up again afterwards because it lives in
                                // the inflated layout.
                                if (null == layoutSendCard) {
                                    layoutSendCard = ((ViewStub) findViewById(R.id.view_send_card));
                                    layoutSendCard.setVisibility(VISIBLE);
                                    recyclerViewSendCard = findViewById(R.id.recycler_send_card);
                                }

                                if (layoutSendCard != null)
                                    layoutSendCard.setVisibility(VISIBLE);

                                if (recyclerViewSendCard != null) {
                                    recyclerViewSendCard.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                                    recyclerViewSendCard.setAdapter(adapter);
                                }

                            } else {
                                if (null == layoutSendCardOther) {
                                    layoutSendCardOther = ((ViewStub) findViewById(R.id.stup_view_send_card_other_import));
                                    layoutSendCardOther.setVisibility(VISIBLE);
                                    recyclerViewSendCardOther = findViewById(R.id.recycler_send_card_other);
                                }
                                if (layoutSendCardOther != null)
                                    layoutSendCardOther.setVisibility(VISIBLE);

                                if (recyclerViewSendCardOther != null) {
                                    recyclerViewSendCardOther.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                                    recyclerViewSendCardOther.setAdapter(adapter);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Cached path: each call builds a fresh adapter over the same category list and places
            // it in the today or other-day strip.
            DetailDayDialog.CardCategoryAdapter adapter = new DetailDayDialog.CardCategoryAdapter(mActivity, listCardCategory);
            adapter.setUrlDownload(urlDownload);
            if (TimeUtils.isToDay(currentSelectedDay)) {
                if (null == layoutSendCard) {
                    layoutSendCard = ((ViewStub) findViewById(R.id.view_send_card));
                    layoutSendCard.setVisibility(VISIBLE);
                    recyclerViewSendCard = findViewById(R.id.recycler_send_card);
                    tvTitleSendCard = findViewById(R.id.tv_title_send_card);
                    if (typefaceMedium != null)
                        tvTitleSendCard.setTypeface(typefaceMedium);
                }

                if (layoutSendCard != null)
                    layoutSendCard.setVisibility(VISIBLE);

                if (recyclerViewSendCard != null) {
                    recyclerViewSendCard.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                    recyclerViewSendCard.setAdapter(adapter);
                }

            } else {
                if (null == layoutSendCardOther) {
                    layoutSendCardOther = ((ViewStub) findViewById(R.id.stup_view_send_card_other_import));
                    layoutSendCardOther.setVisibility(VISIBLE);
                    recyclerViewSendCardOther = findViewById(R.id.recycler_send_card_other);
                    tvTitleSendCardOther = findViewById(R.id.tv_title_send_card_other);
                    if (typefaceMedium != null)
                        tvTitleSendCardOther.setTypeface(typefaceMedium);
                }
                if (layoutSendCardOther != null)
                    layoutSendCardOther.setVisibility(VISIBLE);

                if (recyclerViewSendCardOther != null) {
                    recyclerViewSendCardOther.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                    recyclerViewSendCardOther.setAdapter(adapter);
                }
            }
        }
    }

    public View getFbnativeAds() {
        return fbnativeAds;
    }

    private void setListener() {
        findViewById(R.id.layout_add_event).setOnClickListener(this);
        findViewById(R.id.layout_send_card).setOnClickListener(this);
        findViewById(R.id.layout_change_day).setOnClickListener(this);
        findViewById(R.id.btn_invite_now).setOnClickListener(this);
        findViewById(R.id.layout_quotation).setOnClickListener(this);
    }









    // Shows today's summary or the details of another day, inflating the needed stubs on first use.
    private void updateView(boolean isUpdateLayout) {
        Log.i(TAG, "updateView");
        // These three run for every selection (top bar text, events and weather); everything after
        // depends on whether the selected day is today.
        updateTopbar();
        setupDataEvent();
        updateDataWeather();
        if (TimeUtils.isToDay(currentSelectedDay)) {
            if (viewHomeInfoDay == null) {
                viewHomeInfoDay = (ViewStub) findViewById(R.id.view_home_info_day);
                viewHomeInfoDay.setVisibility(View.VISIBLE);
                tvTitleInfoDay = (TextView) findViewById(R.id.tv_title_day_info);
                if (typefaceMedium != null) {
                    tvTitleInfoDay.setTypeface(typefaceMedium);
                }
                tvTuoiXungDes = (TextView) findViewById(R.id.tv_tuoi_xung_description);
                tvRecommend = (TextView) findViewById(R.id.tv_recommend);
                tvUnRecommend = (TextView) findViewById(R.id.tv_not_recommend);
                if (findViewById(R.id.id_content_info_day_home) != null) {
                    findViewById(R.id.id_content_info_day_home).setOnClickListener(this);
                }
            }
            // Shown again on every return to today, since the other-day path hides it.
            if (viewHomeInfoDay != null) viewHomeInfoDay.setVisibility(VISIBLE);
            if (viewOtherDayInformation != null) viewOtherDayInformation.setVisibility(GONE);
            layoutTodayDetail.setVisibility(VISIBLE);
            layoutOtherDayDetail.setVisibility(GONE);
            layoutQuotation.setVisibility(VISIBLE);
            updateTodayInformation();

        } else {
            // isUpdateLayout carries the caller's "previous selection was today" flag, so the
            // layout switch runs only when leaving today. Moving between two other days only
            // refreshes the data.
            if (isUpdateLayout) {
                if (viewHomeInfoDay != null) viewHomeInfoDay.setVisibility(GONE);
                if (viewOtherDayInformation == null) {
                    viewOtherDayInformation = (ViewStub) findViewById(R.id.layout_home_info_day_other);
                    viewOtherDayInformation.setVisibility(View.VISIBLE);
                    tvWeekOfDayOther = (TextView) findViewById(R.id.tv_week_of_day_other);
                    imgHoangDaoOther = (ImageView) findViewById(R.id.img_hoang_dao_other);
                    tvDateOfMonthOther = (TextView) findViewById(R.id.tv_date_month_other);
                    tvDateLunarOther = (TextView) findViewById(R.id.tv_date_lunar_other);
                    tvHourCanChiOther = (TextView) findViewById(R.id.tv_hour_can_chi_other);
                    tvDayCanChiOther = (TextView) findViewById(R.id.tv_day_can_chi_other);
                    tvMonthCanChiOther = (TextView) findViewById(R.id.tv_month_can_chi_other);
                }

                viewOtherDayInformation.setVisibility(View.VISIBLE);
                if (layoutTodayDetail != null) layoutTodayDetail.setVisibility(View.GONE);

                // Inflates all other-day stubs once and looks up their views; each stub has to be
                // inflated before its child ids can be found.
                if (!showLayoutOtherDayDetail) {
                    if (viewHomeGoodHour == null) {
                        viewHomeGoodHour = (ViewStub) findViewById(R.id.stup_view_home_good_hour_import);
                        viewHomeGoodHour.setVisibility(View.VISIBLE);

                        recyclerGoodHourOther = (RecyclerView) findViewById(R.id.recycler_good_hour_other);
                        recyclerGoodHourOther.setLayoutManager(new GridLayoutManager(mActivity, 2));

                        tvTitleGoodHour = (TextView) findViewById(R.id.tv_title_good_hour);
                        if (typefaceMedium != null) {
                            tvTitleGoodHour.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewHomeTuoiXung == null) {
                        viewHomeTuoiXung = (ViewStub) findViewById(R.id.stup_view_home_tuoi_xung_import);
                        viewHomeTuoiXung.setVisibility(View.VISIBLE);

                        recyclerTuoiXungOther = (RecyclerView) findViewById(R.id.recycler_tuoi_xung_other);
                        recyclerTuoiXungOther.setLayoutManager(new GridLayoutManager(mActivity, 2));

                        tvTitleTuoiXung = (TextView) findViewById(R.id.tv_title_tuoi_xung);
                        if (typefaceMedium != null) {
                            tvTitleTuoiXung.setTypeface(typefaceMedium);
                        }
                    }
                    if (viewHomeTuoiXungTheoThang == null) {
                        viewHomeTuoiXungTheoThang = (ViewStub) findViewById(R.id.stup_view_home_tuoi_xung_theo_thang_import);
                        viewHomeTuoiXungTheoThang.setVisibility(View.VISIBLE);

                        recyclerTuoiXungTheoThangOther = (RecyclerView) findViewById(R.id.recycler_tuoi_xung_theo_thang);
                        recyclerTuoiXungTheoThangOther.setLayoutManager(new GridLayoutManager(mActivity, 2));

                        tvTitleTuoiXungTheoThang = (TextView) findViewById(R.id.tv_title_tuoi_xung_theo_thang);
                        if (typefaceMedium != null) {
                            tvTitleTuoiXungTheoThang.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewHomeSaoTotXau == null) {
                        viewHomeSaoTotXau = (ViewStub) findViewById(R.id.stup_view_home_sao_tot_xau_import);
                        viewHomeSaoTotXau.setVisibility(View.VISIBLE);

                        tvTitleGoodBadStar = (TextView) findViewById(R.id.tv_title_good_bad_star);
                        if (typefaceMedium != null) {
                            tvTitleGoodBadStar.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewHomeNhiThapBatTu == null) {

                        viewHomeNhiThapBatTu = (ViewStub) findViewById(R.id.stup_view_home_nhi_thap_bat_tu_import);
                        viewHomeNhiThapBatTu.setVisibility(View.VISIBLE);

                        recyclerNhiThapBatTuOther = (RecyclerView) findViewById(R.id.recycler_thap_nhi_bat_tu);
                        recyclerNhiThapBatTuOther.setLayoutManager(new LinearLayoutManager(mActivity));

                        tvTitleNtbt = (TextView) findViewById(R.id.tv_title_ntbt);
                        if (typefaceMedium != null) {
                            tvTitleNtbt.setTypeface(typefaceMedium);
                        }
                        tvNhiThapBatTuInformation = (TextView) findViewById(R.id.tv_ntbt_information);
                        tvNhiThapBatTuDescription = (TextView) findViewById(R.id.tv_ntbt_description);

                        tvPoem = (TextView) findViewById(R.id.tv_poem);
                    }

                    if (viewHomeXuatHanh == null) {
                        viewHomeXuatHanh = (ViewStub) findViewById(R.id.stup_view_home_xuat_hanh_import);
                        viewHomeXuatHanh.setVisibility(VISIBLE);

                        tvTitleXuatHanh = (TextView) findViewById(R.id.tv_title_xuat_hanh);
                        if (typefaceMedium != null) {
                            tvTitleXuatHanh.setTypeface(typefaceMedium);
                        }

                        layoutHyThan = (LinearLayout) findViewById(R.id.id_layout_hythan);
                        hyThanHuong = (TextView) findViewById(R.id.tv_hy_than_detail);
                        titleHyThan = (TextView) findViewById(R.id.tv_hy_than);

                        layoutTaiThan = (LinearLayout) findViewById(R.id.id_layout_taithan);
                        taiThanHuong = (TextView) findViewById(R.id.tv_tai_than_detail);
                        titleTaiThan = (TextView) findViewById(R.id.tv_tai_than);

                        layoutHacThan = (LinearLayout) findViewById(R.id.id_layout_hacthan);
                        hacThanHuong = (TextView) findViewById(R.id.tv_hac_than_detail);
                        titleHacThan = (TextView) findViewById(R.id.tv_hac_than);
                    }

                    if (viewHomeTietKhi == null) {
                        viewHomeTietKhi = (ViewStub) findViewById(R.id.stup_view_tiet_khi_import);
                        viewHomeTietKhi.setVisibility(VISIBLE);

                        tvTitleTietKhi = (TextView) findViewById(R.id.tv_title_tiet_khi);
                        if (typefaceMedium != null) {
                            tvTitleTietKhi.setTypeface(typefaceMedium);
                        }
                        viewTietkhi = (TietKhiView) findViewById(R.id.view_tiet_khi);

                    }
                    if (viewNgayBachKy == null) {
                        viewNgayBachKy = (ViewStub) findViewById(R.id.stup_view_ngay_bach_ky_import);
                        viewNgayBachKy.setVisibility(VISIBLE);

                        tvTitleNgayBachKy = (TextView) findViewById(R.id.tv_title_ngay_bach_ky);
                        if (typefaceMedium != null) {
                            tvTitleNgayBachKy.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewThapNhiKienTru == null) {
                        viewThapNhiKienTru = (ViewStub) findViewById(R.id.stup_view_thap_nhi_kien_tru_import);
                        viewThapNhiKienTru.setVisibility(VISIBLE);

                        tvTitleThapNhiKienTru = (TextView) findViewById(R.id.tv_title_thap_nhi_kien_tru);
                        if (typefaceMedium != null) {
                            tvTitleThapNhiKienTru.setTypeface(typefaceMedium);
                        }
                    }
                    if (viewGioLyThuanPhong == null) {
                        viewGioLyThuanPhong = (ViewStub) findViewById(R.id.stup_view_home_gio_ly_thuan_phong_import);
                        viewGioLyThuanPhong.setVisibility(VISIBLE);

                        tvTitleGioLyThuanPhong = (TextView) findViewById(R.id.tv_title_gio_ly_thuan_phong);
                        if (typefaceMedium != null) {
                            tvTitleGioLyThuanPhong.setTypeface(typefaceMedium);
                        }
                    }

                    tvTitleEvent = (TextView) findViewById(R.id.tv_title_event);

                    // Shows the divider line above each other-day section.
                    findViewById(R.id.topline_tuoi_xung_theo_ngay).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_tuoi_xung_theo_thang).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_xuat_hanh).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_ngaybachky).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_thapnhikientru).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_saototsaoxau).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_giolythuanphong).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_giohoangdao).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_tietkhi).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_event).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_nhithapbattu).setVisibility(VISIBLE);

                    showLayoutOtherDayDetail = true;
                }
                layoutOtherDayDetail.setVisibility(VISIBLE);
                layoutQuotation.setVisibility(GONE);
                // The horoscope card belongs to today and is hidden for other days.
                if (layoutCHD != null) layoutCHD.setVisibility(View.GONE);

            }
            // Both calls run even when isUpdateLayout was false, so the other-day panel always
            // shows the newly chosen date.
            updateOtherDayInformation();
            setUpLayoutSendCard();
        }
    }

    /**
     * Refreshes today's sections in this order: biorhythm, ad slot moved back to the today card,
     * greeting cards, horoscope.
     */
    private void updateTodayInformation() {
        setUpBiorhythm();
        setupPositionViewAdsToday();
        setUpLayoutSendCard();
        updateHoroscope();
    }



    /**
     * Formats the selected day as "d-M-yyyy", without leading zeros, and looks it up in
     * MainActivity.mArrayWeatherInformation, whose index matches weatherDataModel.getList(). With
     * no forecast at all a prompt is shown; a date outside the forecast hides the card.
     */
    public void updateDataWeather() {
        Calendar cal = TimeUtils.convertToCalendar(currentSelectedDay);
        if (MainActivity.weatherDataModel != null) {
            if (cal != null) {
                String sCal = TimeUtils.convertDateToString(cal.getTime(), "d-M-yyyy");
                int index = MainActivity.mArrayWeatherInformation.indexOf(sCal);
                if (index != -1) {
                    WeatherDayModel homeweatherDayModel = MainActivity.weatherDataModel.getList().get(index);
                    // The stub is inflated and its horizontal recycler set up only once.
                    if (layoutWeather == null) {
                        layoutWeather = (ViewStub) findViewById(R.id.view_home_info_weather);
                        layoutWeather.setVisibility(VISIBLE);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                        recyclerViewWeather = (RecyclerView) findViewById(R.id.recycler_weather);
                        recyclerViewWeather.setLayoutManager(mLayoutManager);
                    }
                    if (layoutWeather != null)
                        layoutWeather.setVisibility(VISIBLE);
                    if (layoutRootWeather != null) {
                        layoutRootWeather.setVisibility(VISIBLE);
                        findViewById(R.id.layout_more_settings_weather).setVisibility(View.GONE);
                        findViewById(R.id.tv_weather_no_data).setVisibility(View.GONE);
                    }

                    WeatherDayModel todayWeatherModel = MainActivity.weatherDataModel.getList().get(index);
                    ArrayList<WeatherHourModel> todayWeatherHourModels = todayWeatherModel.getHourlyInfos();
                    // A day without hourly entries gets them, for today only, from the first day
                    // of the weather_json cache, which is also written back into the shared model.
                    // Every other outcome hides the hourly strip and its divider.
                    if (todayWeatherHourModels == null || todayWeatherHourModels.size() <= 0) {
                        if (TimeUtils.isToDay(currentSelectedDay)) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                String weatherJson = Utils.getSharedPreferences(mActivity.getApplicationContext()).getString("weather_json", "");
                                if (!TextUtils.isEmpty(weatherJson)) {
                                    WeatherDataModel weatherDataModel = new Gson().fromJson(weatherJson, WeatherDataModel.class);
                                    if (weatherDataModel != null) {
                                        if (weatherDataModel.getList() != null && weatherDataModel.getList().size() > 0) {
                                            WeatherDayModel weatherDayModel = weatherDataModel.getList().get(0);
                                            todayWeatherHourModels = weatherDayModel.getHourlyInfos();
                                            MainActivity.weatherDataModel.getList().get(0).setHourlyInfos(todayWeatherHourModels);
                                            if (todayWeatherHourModels != null && todayWeatherHourModels.size() > 0) {
                                                initWeatherUI(true, todayWeatherHourModels);
                                            } else {
                                                recyclerViewWeather.setVisibility(GONE);
                                                findViewById(R.id.divider_weather).setVisibility(GONE);
                                            }

                                        } else {
                                            recyclerViewWeather.setVisibility(GONE);
                                            findViewById(R.id.divider_weather).setVisibility(GONE);
                                        }
                                    } else {
                                        recyclerViewWeather.setVisibility(GONE);
                                        findViewById(R.id.divider_weather).setVisibility(GONE);
                                    }
                                } else {
                                    recyclerViewWeather.setVisibility(GONE);
                                    findViewById(R.id.divider_weather).setVisibility(GONE);
                                }
                            } else {
                                recyclerViewWeather.setVisibility(GONE);
                                findViewById(R.id.divider_weather).setVisibility(GONE);
                            }
                        } else {
                            recyclerViewWeather.setVisibility(GONE);
                            findViewById(R.id.divider_weather).setVisibility(GONE);
                        }
                    } else {
                        // When the selected day has hourly entries, the strip is built from the
                        // first forecast day's entries, reloaded from the cache when fewer than 12
                        // are present.
                        ArrayList<WeatherHourModel> firstDayHourModels = MainActivity.weatherDataModel.getList().get(0).getHourlyInfos();
                        // too few hourly entries: reload the cached hourly data for the first day
                        if (firstDayHourModels == null || firstDayHourModels.size() < 12) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                String weatherJson = Utils.getSharedPreferences(mActivity.getApplicationContext()).getString("weather_json", "");
                                if (!TextUtils.isEmpty(weatherJson)) {
                                    WeatherDataModel cachedWeatherDataModel = new Gson().fromJson(weatherJson, WeatherDataModel.class);
                                    if (cachedWeatherDataModel != null && cachedWeatherDataModel.getList() != null && cachedWeatherDataModel.getList().size() > 0) {
                                        firstDayHourModels = cachedWeatherDataModel.getList().get(0).getHourlyInfos();
                                        MainActivity.weatherDataModel.getList().get(0).setHourlyInfos(firstDayHourModels);
                                    }
                                }
                            }
                        }
                        if (firstDayHourModels != null && firstDayHourModels.size() > 0) {
                            initWeatherUI(true, firstDayHourModels);
                        } else {
                            recyclerViewWeather.setVisibility(GONE);
                            findViewById(R.id.divider_weather).setVisibility(GONE);
                        }
                    }

                    ImageView img_weather_icon = (ImageView) findViewById(R.id.img_weather_icon);
                    img_weather_icon.setImageResource(Utils.getResourceId(mActivity, homeweatherDayModel.getIconName(), "drawable"));
                    if (!TextUtils.isEmpty(homeweatherDayModel.getAtTheMoment())) {
                        // getTemp() of 1 converts to Fahrenheit; any other value shows Celsius as
                        // stored.
                        int atTheMoment = Integer.parseInt(homeweatherDayModel.getAtTheMoment());
                        if (MainActivity.userConfig.getTemp() == 1) {
                            atTheMoment = Utils.convertCelsiusToFahrenheit(atTheMoment);
                            ((TextView) findViewById(R.id.tv_weather_nhiet_do)).setText(atTheMoment + "℉");
                        } else {
                            ((TextView) findViewById(R.id.tv_weather_nhiet_do)).setText(atTheMoment + "℃");
                        }
                    } else {
                        // Without a current reading the min–max range is shown, converted the same
                        // way; a min of 20 and max of 28 in Celsius read "20℃ - 28℃".
                        int minTemp = homeweatherDayModel.getMinTemp();
                        int maxTemp = homeweatherDayModel.getMaxTemp();
                        if (MainActivity.userConfig.getTemp() == 1) {
                            minTemp = Utils.convertCelsiusToFahrenheit(minTemp);
                            maxTemp = Utils.convertCelsiusToFahrenheit(maxTemp);
                            ((TextView) findViewById(R.id.tv_weather_nhiet_do)).setText(minTemp + "℉ - " + maxTemp + "℉");
                        } else {
                            ((TextView) findViewById(R.id.tv_weather_nhiet_do)).setText(minTemp + "℃ - " + maxTemp + "℃");
                        }
                    }

                    ((TextView) findViewById(R.id.tv_weather_des)).setText(homeweatherDayModel.getDescription());
                    ((TextView) findViewById(R.id.tv_weather_do_am)).setText(homeweatherDayModel.getHumidity() + "%");
                    ((TextView) findViewById(R.id.tv_weather_toc_do_gio)).setText(Utils.convertWindSpeedToKm(homeweatherDayModel.getWindSpeed()) + "Km/h");

                    // For today the title uses "now" wording and shows the current-weather icon;
                    // other days show only the place name in a lighter colour.
                    if (TimeUtils.isToDay(currentSelectedDay)) {
                        findViewById(R.id.img_icon_weather).setVisibility(View.VISIBLE);
                        if (MainActivity.cityName != null && MainActivity.cityName.length() != 0) {
                            String cityName = MainActivity.weatherDataModel.getLocation();
                            tvTitleWeather.setText("Thời tiết " + cityName + " hiện tại");
                        } else {
                            tvTitleWeather.setText("Thời tiết hiện tại");
                        }
                        tvTitleWeather.setTextColor(ContextCompat.getColor(mActivity, R.color.color_gray_2));
                    } else {
                        findViewById(R.id.img_icon_weather).setVisibility(View.GONE);
                        String cityName = MainActivity.weatherDataModel.getLocation();
                        tvTitleWeather.setText("Thời tiết " + cityName);
                        tvTitleWeather.setTextColor(ContextCompat.getColor(mActivity, R.color.color_gray_3));
                    }

                    // The weather card always shows Celsius, for example "<place>\n20 - 28℃". It
                    // gets a background here, which lets it pass the adapter filter.
                    for (int i = 0; i < listTopSlider.size(); i++) {
                        if (listTopSlider.get(i).getLink().equals("lichviet://thoi_tiet")) {
                            String cityName = "Thời tiết";
                            if (MainActivity.cityName != null && MainActivity.cityName.length() != 0) {
                                cityName = MainActivity.weatherDataModel.getLocation();
                            }
                            listTopSlider.get(i).setText(cityName + "\n" + homeweatherDayModel.getMinTemp() + " - " + homeweatherDayModel.getMaxTemp() + "℃");
                            listTopSlider.get(i).setIconResource(Utils.getResourceId(mActivity, homeweatherDayModel.getIconName(), "drawable"));
                            listTopSlider.get(i).setBackgroundResource(QuaTangUtils.getBackgroundWeather());
                            break;
                        }
                    }

                    // Refreshes the slider even when no weather card was found.
                    topSliderAdapter.updateData(listTopSlider);
                } else {
                    if (layoutWeather != null)
                        layoutWeather.setVisibility(GONE);
                    if (layoutRootWeather != null)
                        layoutRootWeather.setVisibility(GONE);
                }
            } else {
                // Reached when no calendar could be built; the card then offers the prompt to turn
                // weather on.
                if (layoutWeather != null)
                    layoutWeather.setVisibility(GONE);
                if (layoutRootWeather != null) {
                    layoutRootWeather.setVisibility(VISIBLE);
                    findViewById(R.id.layout_more_settings_weather).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_weather_no_data).setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (layoutWeather != null)
                layoutWeather.setVisibility(GONE);
            if (layoutRootWeather != null) {
                layoutRootWeather.setVisibility(VISIBLE);
                findViewById(R.id.layout_more_settings_weather).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_weather_no_data).setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Finds the hourly entry for the current hour by reading the hour before ':' in each "HH:mm"
     * text. If now is earlier than the first entry, isToDay is forced false. The adapter gets
     * position + 1, so no match gives 0; with entries 06:00, 07:00 and 08:00 at 08:xx it gets 3.
     */
    private void initWeatherUI(boolean isToDay, ArrayList<WeatherHourModel> todayWeatherHourModels) {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        int firstHourInWeatherModel = Integer.parseInt(todayWeatherHourModels.get(0).getHour().split(":")[0]);
        int position = -1;

        if (currentHour < firstHourInWeatherModel) {
            isToDay = false;
        } else {
            for (int i = 0; i < todayWeatherHourModels.size(); i++) {
                if (!TextUtils.isEmpty(todayWeatherHourModels.get(i).getHour())) {
                    if (currentHour == Integer.parseInt(todayWeatherHourModels.get(i).getHour().split(":")[0])) {
                        position = i;
                        break;
                    }
                }
            }
        }
        WeatherRecyclerViewAdapter weatherAdapter = new WeatherRecyclerViewAdapter();
        weatherAdapter.setOldData(isToDay, currentHour, calendar, position + 1);
        recyclerViewWeather.setAdapter(weatherAdapter);
        recyclerViewWeather.setVisibility(View.VISIBLE);
        // The counter keeps the analytics event to the first swipe of the weather strip.
        recyclerViewWeather.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (numScrollWeather == 0 && mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Swiped", "Home", "Thời tiết");
                    numScrollWeather++;
                }
            }
        });
        findViewById(R.id.divider_weather).setVisibility(View.VISIBLE);

    }

    /**
     * The solar part comes from currentSelectedDay, but the lunar date and can-chi come from
     * LVNCore, so LVNCore must already point at the selected day. onDateSelected sets it before
     * the delayed updateView.
     */
    public void updateTopbar() {
        Calendar calendar = TimeUtils.convertToCalendar(currentSelectedDay);

        int[] currentLunarDate = LVNCore.getCurrentLunarDate();
        int[] canChi = LVNCore.getCanChi(3);

        String dayOfWeek = TimeUtils.getWeekday(calendar.get(Calendar.DAY_OF_WEEK));
        String lunarMonth = TimeUtils.getLunarMonth(currentLunarDate[1]);

        //solar date
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvHomeSolarDate.setTypeface(typefaceMedium);
        }

        // The year is added only when it differs from the current year, for example "<weekday>, 9
        // Tháng 4, <year>" for a day in another year.
        String solarDate = dayOfWeek + ", " + currentSelectedDay[2] + " Tháng " + currentSelectedDay[1];
        Calendar calendarYear = Calendar.getInstance();

        int yearNow = calendarYear.get(Calendar.YEAR);
        int yearSelected = calendar.get(Calendar.YEAR);
        if (yearNow != yearSelected) {
            solarDate += ", " + yearSelected;
        }

        tvHomeSolarDate.setText(solarDate);
        tvHomeLunarDate.setText(currentLunarDate[2] + " " + lunarMonth + ", " + TimeUtils.getCanChi(canChi));

        findViewById(R.id.btn_resize_calendar).setOnClickListener(this);
        findViewById(R.id.tv_edit).setOnClickListener(this);
    }

    /**
     * The first call creates the adapter with this view as its delegate. Later calls reload the
     * click counts and the item list into shared state, choosing the list by
     * isAddTodayInHistoryToKhamPha, and notify the adapter.
     */
    public void updateDataKhamPha() {
        if (recyclerViewKhamPha.getAdapter() != null) {
            MainActivity.itemKhamPhaClick = Utils.getItemKhamPhaClick(mActivity);
            if (!isAddTodayInHistoryToKhamPha) {
                Utils.updateListHomeTienIch();
            } else {
                Utils.updateListHomeTienIchAddTodayInHistory();
            }
            recyclerViewKhamPha.getAdapter().notifyDataSetChanged();
        } else {
            KhamPhaHomeRecyclerViewAdapter adapter = new KhamPhaHomeRecyclerViewAdapter();
            adapter.setDelegate(this);
            recyclerViewKhamPha.setAdapter(adapter);
            recyclerViewKhamPha.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (numScrollDiscover == 0 && mActivity != null && !mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(), "Swiped", "Home", "Khám phá");
                        numScrollDiscover++;
                    }
                }
            });
        }
    }

    /**
     * Today lists EventUtil.getAllEventInTwoWeek for the selected day and shows the "more" link.
     * Another day lists only its own events and hides the link and avatar.
     */
    public void setupDataEvent() {

        Calendar calendar = TimeUtils.convertToCalendar(currentSelectedDay);

        if (TimeUtils.isToDay(currentSelectedDay)) {

            tvTitleEvent.setText(mActivity.getString(R.string.title_important_event));
            tvTitleEvent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_gray_2));

            listEvent = EventUtil.getAllEventInTwoWeek(calendar);
            findViewById(R.id.layout_more_event).setVisibility(VISIBLE);
            findViewById(R.id.img_event_avatar).setVisibility(View.VISIBLE);
        } else {

            tvTitleEvent.setText(mActivity.getString(R.string.title_event).toUpperCase());
            tvTitleEvent.setTextColor(ContextCompat.getColor(mActivity, R.color.color_gray_3));

            listEvent = EventUtil.getAllEventInOneDay(currentSelectedDay);
            findViewById(R.id.layout_more_event).setVisibility(GONE);
            findViewById(R.id.img_event_avatar).setVisibility(View.GONE);
        }

        if (adapterEvent != null) {
            adapterEvent.swapData(listEvent);
        } else {
            adapterEvent = new HomeEventAdapter(mActivity, listEvent);
            adapterEvent.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position >= 0 && position < listEvent.size()) {
                        EventModel eventModel = listEvent.get(position).getEventModel();
                        if (eventModel != null) {
                            // Items of type 27 and 98 read film data from their metadata before
                            // opening. Type 27 opens a showtime detail, 99 the followed-film list
                            // for its start date, 98 the upcoming-film dialog, and any other type
                            // the event detail screen.
                            if (eventModel.getTypeId() == 27 || eventModel.getTypeId() == 98) {
                                eventModel.getFilmInfoFromMetadata();
                            }
                            if (eventModel.getTypeId() == 27) {
                                EventUtil.startSuatChieuDetailActivity(mActivity, eventModel);
                            } else if (eventModel.getTypeId() == 99) {
                                EventUtil.startFilmFollowActivity(mActivity, eventModel.getStartDate());
                            } else if (eventModel.getTypeId() == 98) {
                                EventUtil.showUpCommingFilmDialog(mActivity, null, eventModel, null, findViewById(R.id.layout_global).getHeight());
                            } else {
                                eventModel.setAlertType(eventModel.getAlertType());
                                EventUtil.startActivityEventDetail(mActivity, eventModel, false);

                            }
                        } else {
                            // An item without an event model opens the event-type picker so the
                            // user can create one.
                            showSelectEventTypeDialog();
                        }
                    }
                }
            });
            lvEventHome.setAdapter(adapterEvent);
        }

        findViewById(R.id.layout_more_event).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().showEventFragment();
                }
            }
        });
    }

















    /**
     * Runs only until the month grid has been discovered, according to the
     * IS_SCROLL_DOWN_MONTH_CALENDAR preference. After 2 s it hides MainActivity's own hint and,
     * when MainActivity's current position is 0, anchors a tooltip below the week strip.
     */
    public void showScrollDownToolTip()
    {
        if(tooltipView != null && tooltipView.isShowing())
        {
            tooltipView.dismiss();
        }

        boolean isShowed = Utils.getSharedPreferences(mActivity).getBoolean("IS_SCROLL_DOWN_MONTH_CALENDAR", false);

        if (!isShowed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(MainActivity.getInstance() == null || MainActivity.getInstance().isFinishing())
                    {
                        return;
                    }

                    if(mActivity != null && !mActivity.isFinishing())
                    {
                        ((MainActivity)mActivity).hideHomeTooltipScrollDown();
                    }

                    if (MainActivity.getInstance().getCurrentPosition() == 0) {
                        tooltipView = new Tooltip.Builder(MainActivity.getInstance())
                                .anchor(viewPagerWeek, 0, 0, true)
                                .text("Vuốt xuống để xem lịch tháng")
                                .overlay(false)
                                .arrow(false)
                                .activateDelay(2000)
                                .maxWidth(Constant.screenWidth / 2)
                                .styleId(R.style.ToolTipLayoutCustomStyle)

                                .create();
                        tooltipView.show(viewPagerWeek, Tooltip.Gravity.BOTTOM, true, 0);
                    }
                }
            }, 2000L);
        }
    }

    /**
     * True only while the tooltip exists and is on screen.
     */
    public boolean isShowScrollDownToolTip() {
        if(tooltipView != null && tooltipView.isShowing())
        {
            return tooltipView.isShowing();
        }
        return false;
    }

    private void initViewLichChieuPhim() {
        recyclerViewFilm = (RecyclerView) findViewById(R.id.id_recycle_recentfilm);
        if(mActivity != null && !mActivity.isFinishing() && recyclerViewFilm != null) {
            recyclerViewFilm.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private void initViewFeatureVideo() {
        recyclerViewFeatureVideo = (RecyclerView) findViewById(R.id.id_recycle_feature_video);
        if(mActivity != null && !mActivity.isFinishing() && recyclerViewFeatureVideo != null) {
            recyclerViewFeatureVideo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Works on MainActivity's home view, and only when both of its film lists are empty. A
     * film_list.txt under files/film younger than one hour (3,600,000 ms) is read in the
     * background; an older or missing file means a server request. A file written 50 minutes ago
     * gives 3,000,000 ms and is read.
     */
    public void setupDataFilm() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
            final HomeView homeView = MainActivity.getInstance().getHomeView();
            if (homeView.getListRecentFilm().size() == 0 && homeView.getListComingSoonFilm().size() == 0) {

                String newFolderPath = MainActivity.getInstance().getFilesDir().getAbsolutePath() + File.separator + "film";

                File fileListFilm = new File(newFolderPath, "film_list.txt");

                if (fileListFilm.exists()) {
                    Date lastModifiedDate = new Date(fileListFilm.lastModified());
                    long differenceBetweenTwoDates = Calendar.getInstance().getTimeInMillis() - lastModifiedDate.getTime();

                    // cached film list is refreshed after one hour
                    if (differenceBetweenTwoDates >= 3600000L) {
                        getListFilmFromServer();
                    } else {
                        new ReadFileListFilmAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileListFilm);
                    }
                } else {
                    getListFilmFromServer();
                }
            }
        }
    }

    /**
     * A setting that is off hides its section; a setting that is on shows its section only when
     * the data exists. Sections not inflated yet are skipped here, and several of them read the
     * setting when they are inflated.
     */
    public void updateHomeViewContent() {
        if (settingHomeModel.isShowImportantEvent()) {
            findViewById(R.id.layout_event_home).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_event_home).setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowInfoDay()) {
            if (viewHomeInfoDay != null)
                viewHomeInfoDay.setVisibility(View.VISIBLE);
        } else {
            if (viewHomeInfoDay != null)
                viewHomeInfoDay.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowCungHoangDao()) {
            if (MainActivity.getInstance().horoscopsResult != null) {
                if (layoutCHD != null)
                    layoutCHD.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutCHD != null)
                layoutCHD.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowNhipSinhHoc()) {
            if (User.getListBioRhythmData() != null && User.getListBioRhythmData().size() > 0) {
                if (layoutBioRhythm != null)
                    layoutBioRhythm.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutBioRhythm != null)
                layoutBioRhythm.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowDemXN()) {
            if (listCountUpCountDown != null && listCountUpCountDown.size() > 0) {
                if (viewHomeCountUpDown != null)
                    viewHomeCountUpDown.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewHomeCountUpDown != null)
                viewHomeCountUpDown.setVisibility(View.GONE);
        }
        if (settingHomeModel.isShowVideo()) {
            if (listFeatureVideoModel != null && listFeatureVideoModel.size() > 0) {
                if (bgrFeatureVideo != null)
                    bgrFeatureVideo.setVisibility(View.VISIBLE);
            }
        } else {
            if (bgrFeatureVideo != null) {
                bgrFeatureVideo.setVisibility(View.GONE);
            }
        }
        if (settingHomeModel.isShowFilm()) {
            if (listRecentFilm != null && listRecentFilm.size() > 0) {
                if (bgrLCP != null)
                    bgrLCP.setVisibility(View.VISIBLE);
            }
        } else {
            if (bgrLCP != null)
                bgrLCP.setVisibility(View.GONE);
        }
    }


    /**
     * Scrolls so the middle of the ad comes into view. The target is the slot's top plus five
     * sixths of the month height plus half the ad's first child: with top 400, month 600 and child
     * 300 it is 1050. Without a visible ad it targets the events section, or stops if that section
     * is hidden.
     */
    public void scrollDownTooltip() {
        if (layoutNativeAds != null && layoutNativeAds.getChildCount() > 0 && layoutNativeAds.getVisibility() == View.VISIBLE) {
            int y = layoutNativeAds.getTop() + viewPagerMonth.getHeight() * 5 / 6;
            int height = layoutNativeAds.getChildAt(0).getHeight();
            if (mScrollLayout != null)
                mScrollLayout.smoothScrollTo(0, y + height / 2);
        } else {
            if (mScrollLayout == null || tvTitleEvent == null)
                return;
            View view = findViewById(R.id.layout_event_home);
            if(view.getVisibility() == GONE)
            {
                return;
            }
            int y = view.getTop() + viewPagerMonth.getHeight() * 5 / 6;
            mScrollLayout.smoothScrollTo(0, y);
        }
    }

    /**
     * Scrolls to the weather card's top plus five sixths of the month height, the same offset
     * scrollDownTooltip adds.
     */
    public void scrollDownWeather() {
        if (layoutRootWeather == null || viewPagerMonth == null || mScrollLayout == null)
            return;
        int y = layoutRootWeather.getTop() + viewPagerMonth.getHeight() * 5 / 6;
        mScrollLayout.smoothScrollTo(0, y);
    }


    /**
     * Position 0 clears the city; position n selects entry n - 1 of Global.getListCityModel().
     * Weather is then reloaded through MainActivity.
     */
    @Override
    public void onChooseSetting(int id, int location) {
        if (location == 0) {
            MainActivity.userConfig.setCityModel(null);
        }
        else {
            MainActivity.userConfig.setCityModel(Global.getListCityModel().get(location-1));
        }

        if(MainActivity.getInstance() != null)
        {
            MainActivity.getInstance().loadDataWeather(false);
        }
    }

    /**
     * Called by the date picker dialog. The chosen day is read back from LVNCore.getCurrentDate,
     * so the dialog must already have pointed LVNCore at it.
     */
    @Override
    public void onClickSelectDay() {
        Log.i(TAG, "onClickSelectDay");
        // Set before the pagers are moved below, so their onDateSelected callbacks are ignored; it
        // is cleared 3 s later.
        isClickSelectDay = true;
        final int[] temp = LVNCore.getCurrentDate();
        // A choice equal to the current selection changes nothing and leaves the flag set until a
        // later call clears it.
        if (TimeUtils.isSameDay(currentSelectedDay, temp))
            return;
        // Whether the old selection was today decides, in updateView, whether the layout must
        // switch.
        final boolean isTodayPrevious = TimeUtils.isToDay(currentSelectedDay);
        currentSelectedDay = temp;

        if(MainActivity.getInstance() != null)
        {

            // Any day other than today gets the back-to-today tooltip on the first bottom
            // navigation item; choosing today removes it.
            if (!TimeUtils.isToDay(currentSelectedDay))
            {
                BottomNavigationMenuView menuView = (BottomNavigationMenuView) MainActivity.getInstance().getBottomBar().getChildAt(0);
                ViewGroup cardHomeItem = (ViewGroup) menuView.getChildAt(0);
                QuaTangUtils.showHomeToolTip(mActivity, cardHomeItem.getChildAt(0), QuaTangUtils.getToolTipWithId(1), Tooltip.Gravity.TOP);
                MainActivity.getInstance().hideHomeTooltipScrollDown();
            }
            else
            {
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(1));
            }
        }

        // After 300 ms the update runs only if no newer selection has replaced this one.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isSameDay(currentSelectedDay, temp)) {
                    Log.i(TAG, "updateView2");
                    updateView(isTodayPrevious);
                }
            }
        }, 300);
        // The pagers are moved after the flag is set, so the callbacks they trigger are ignored.
        viewPagerMonth.selectDate(HomeView.currentSelectedDay);
        viewPagerWeek.setItemDayModel(temp[2], temp[1], temp[0]);
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickSelectDay = false;
            }
        }, 3000);

    }

    /**
     * On a successful, non-empty reply, one clone is split and sorted into the two film lists and
     * another is written to film_list.txt, both on the thread pool. On success or failure,
     * followed films are then refreshed for a signed-in user and cinema data is loaded.
     */
    private void getListFilmFromServer() {
        UserController.getListFilm(new Callback<GetListFilmResult>() {
            @Override
            public void onResponse(Call<GetListFilmResult> call, Response<GetListFilmResult> response) {
                GetListFilmResult result = response.body();
                if (result != null && "1".equals(result.getStatus())) {
                    ArrayList<FilmModel> listFilm = result.getData();
                    if (listFilm != null && listFilm.size() > 0) {
                        (new FilterFilmTypeAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (ArrayList<FilmModel>)listFilm.clone());
                        (new CacheFileListFilmAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (ArrayList<FilmModel>)listFilm.clone());
                    }

                }

                if (MainActivity.userInfo != null) {
                    HomeView.this.getFilmFollow(null, null, 0, "", false);
                }

                HomeView.this.getLocationCinemas();
            }

            @Override
            public void onFailure(Call<GetListFilmResult> call, Throwable t) {
                Log.e(TAG, "=======> error while getting film list: " + t.getMessage());
                if (MainActivity.userInfo != null) {
                    HomeView.this.getFilmFollow(null, null, 0, "", false);
                }

                HomeView.this.getLocationCinemas();
            }
        }, "YOUR_FILM_APP_ID");
    }

    /**
     * Two cache files, each fresh for one day (86,400,000 ms). A missing or older file triggers a
     * server request; a fresh one is read in the background into MainActivity.
     */
    private void getLocationCinemas() {
        String newFolderPath = mActivity.getFilesDir().getAbsolutePath() + File.separator + "film";
        File fileCacheLocation = new File(newFolderPath, "locationcinemas.txt");
        File fileCinemaChains = new File(newFolderPath, "cinema_chains.txt");

        // cached cinema data is refreshed after one day
        if (fileCacheLocation.exists()) {
            Date lastModifiedDate = new Date(fileCacheLocation.lastModified());
            long differenceBetweenTwoDates = Calendar.getInstance().getTimeInMillis() - lastModifiedDate.getTime();

            if (differenceBetweenTwoDates >= 86400000L) {
                getLocationCinemasFromServer();
            } else {
                (new ReadFileCacheLocationCinemaAsyn()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileCacheLocation);
            }
        } else {
            getLocationCinemasFromServer();
        }

        if (fileCinemaChains.exists()) {
            Date lastModifiedDate = new Date(fileCinemaChains.lastModified());
            long differenceBetweenTwoDates = Calendar.getInstance().getTimeInMillis() - lastModifiedDate.getTime();

            if (differenceBetweenTwoDates >= 86400000L) {
                getLocationCinemasFromServer();
            } else {
                (new ReadCinemaChainsAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileCinemaChains);
            }
        } else {
            getLocationCinemasFromServer();
        }
    }

    /**
     * Stores locations and chains on MainActivity, then writes a clone of each to its cache file
     * on the thread pool.
     */
    private void getLocationCinemasFromServer() {
        if (!TextUtils.isEmpty("YOUR_FILM_APP_ID")) {
            Log.e(TAG, "getLocationCinemasFromServer");
            UserController.getLocationList(new Callback<GetLocationListCinemaResult>() {
                @Override
                public void onResponse(Call<GetLocationListCinemaResult> call, Response<GetLocationListCinemaResult> response) {
                    GetLocationListCinemaResult result = response.body();
                    // Nothing is stored unless the status is "1" and MainActivity exists.
                    if (result != null && "1".equals(result.getStatus()) && MainActivity.getInstance() != null) {
                        MainActivity.getInstance().locationListCinemas = result.getData();
                        MainActivity.getInstance().listCinemaChains = result.getCinemaChains();

                        if (MainActivity.getInstance().locationListCinemas != null) {
                            (new CacheLocationCinemaToFileAsyn()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (HashMap)MainActivity.getInstance().locationListCinemas.clone());
                        }

                        if (MainActivity.getInstance().listCinemaChains != null) {
                            (new WriteCinemaChainsAsyncTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (HashMap)MainActivity.getInstance().listCinemaChains.clone());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetLocationListCinemaResult> call, Throwable t) {
                    Log.e(TAG, "========> fail to get location list: " + t.getMessage());
                }
            }, "YOUR_FILM_APP_ID");
        }
    }

    /**
     * Inflates the film stub once. The section then shows only when there is at least one recent
     * film and the film setting is on. The adapter is created on first use and refreshed on every
     * call.
     */
    public void showLichChieuPhim() {
        if (bgrLCP == null) {
            bgrLCP = (ViewStub) findViewById(R.id.view_home_film);
            if(settingHomeModel.isShowFilm())
                bgrLCP.setVisibility(View.VISIBLE);
            tvTitleFilmSchedule = findViewById(R.id.tv_title_film_schedule);

            if(typefaceMedium != null && tvTitleFilmSchedule != null) {
                tvTitleFilmSchedule.setTypeface(typefaceMedium);
            }

            initViewLichChieuPhim();

        }
        if (bgrLCP != null) {
            if (listRecentFilm != null && listRecentFilm.size() > 0) {
                if(settingHomeModel.isShowFilm())
                    bgrLCP.setVisibility(View.VISIBLE);
            } else {
                bgrLCP.setVisibility(View.GONE);
            }
        }
        if (adapterHomeFilm == null) {
            setPagerAdapterFilm();
        }
        if (adapterHomeFilm != null) {
            adapterHomeFilm.notifyDataSetChanged();
        }
    }

    /**
     * ****************************************** IHomeFeatureVideo ******************************************
     */
    @Override
    public void showFeatureVideo(ArrayList<FeatureVideoModel> listVideo) {
        // Copies the incoming videos into the kept list, which the adapter already holds, marks
        // the first one, and shows the section, or hides it when the list is empty.
        if (bgrFeatureVideo == null) {
            bgrFeatureVideo = (ViewStub) findViewById(R.id.view_home_feature_video);
            if(settingHomeModel.isShowVideo())
                this.bgrFeatureVideo.setVisibility(View.VISIBLE);
            tvTitleFeatureVideo = findViewById(R.id.tv_title_feature_video);

            if(typefaceMedium != null && tvTitleFeatureVideo != null) {
                tvTitleFeatureVideo.setTypeface(typefaceMedium);
            }

            initViewFeatureVideo();

        }

        if (bgrFeatureVideo != null && listFeatureVideoModel != null) {
            listFeatureVideoModel.clear();
            listFeatureVideoModel.addAll(listVideo);
            if (listFeatureVideoModel.size() > 0) {
                if (listFeatureVideoModel.get(0) != null)
                    listFeatureVideoModel.get(0).setFirst(true);
                showFeatureVideoView();
            } else {
                bgrFeatureVideo.setVisibility(View.GONE);
            }
        }
    }














    /**
     * Builds the adapter on first use, refreshes it, and calls updateQuotationView so the video
     * card in the slider takes the first thumbnail.
     */
    private void showFeatureVideoView() {
        if (bgrFeatureVideo.getVisibility() == View.GONE && listFeatureVideoModel.size() > 0) {
            bgrFeatureVideo.setVisibility(View.VISIBLE);
        }

        if (adapterHomeFeatureVideo == null) {
            setPagerAdapterFeatureVideo();
        }

        if (adapterHomeFeatureVideo != null) {
            adapterHomeFeatureVideo.notifyDataSetChanged();
        }
        isAddFeatureVideoHome = true;
        updateQuotationView();
    }

    @Override
    public void onClickShowVideo() {
        onClickVideo(0);
    }


    /**
     * Clears the follow flag on every recent and coming film and refreshes the adapter, building
     * it first if needed.
     */
    public void resetAdapterHomeFilm() {
        for (FilmModel model : listRecentFilm) {
            if (model.isFollowing()) {
                model.setFollowing(false);
            }
        }

        for (FilmModel model : listComingSoonFilm) {
            if (model.isFollowing()) {
                model.setFollowing(false);
            }
        }
        if (adapterHomeFilm == null) {
            setPagerAdapterFilm();
        }

        if (adapterHomeFilm != null) {
            adapterHomeFilm.notifyDataSetChanged();
        }
    }

    public void showLichPhim() {
        if (listRecentFilm != null && listRecentFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                adapterHomeFilm.onClickItemView(listRecentFilm.get(0));
            }
        }
    }

    /**
     * Opens the film with this id from the recent list, then from the coming list. If neither has
     * it, the first recent film opens instead.
     */
    public void showLichPhim(String filmId) {
        if (listRecentFilm != null && listRecentFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                for (int i = 0; i < listRecentFilm.size(); i++) {
                    if (listRecentFilm.get(i).getId().equals(filmId)) {
                        adapterHomeFilm.onClickItemView(listRecentFilm.get(i));
                        return;
                    }
                }
            }
        }
        if (listComingSoonFilm != null && listComingSoonFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                for (int i = 0; i < listComingSoonFilm.size(); i++) {
                    if (listComingSoonFilm.get(i).getId().equals(filmId)) {
                        adapterHomeFilm.onClickItemView(listComingSoonFilm.get(i));
                        return;
                    }
                }
            }
        }

        // Fall back to the first recent film when the id is not found
        if (listRecentFilm != null && listRecentFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                adapterHomeFilm.onClickItemView(listRecentFilm.get(0));
            }
        }
    }

    /**
     * The adapter is created even when the recycler is missing; in that case it is kept but not
     * attached.
     */
    private void setPagerAdapterFilm() {
        adapterHomeFilm = new AdapterNewHomeFilm();
        adapterHomeFilm.setData(listRecentFilm, 0, mActivity);
        adapterHomeFilm.setDelegate(null, iFilmHomeView);

        if (recyclerViewFilm == null) {
            return;
        }

        recyclerViewFilm.setAdapter(adapterHomeFilm);
        recyclerViewFilm.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (numSwipeListFilm == 0){
                        if (mActivity != null && !mActivity.isFinishing()){
                            numSwipeListFilm ++;
                            Utils.logEvent(mActivity, "Swiped", "Home", "List phim đang chiếu");
                        }
                    }
                }
            }
        });
    }

    public void showVideoHay() {
        onClickVideo(0);
    }

    private void setPagerAdapterFeatureVideo() {
        adapterHomeFeatureVideo = new AdapterHomeFeatureVideo();
        adapterHomeFeatureVideo.setData(listFeatureVideoModel, 0, mActivity, this);


        if (recyclerViewFeatureVideo == null) {
            return;
        }
        recyclerViewFeatureVideo.setAdapter(adapterHomeFeatureVideo);
        recyclerViewFeatureVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state counts, so a fling started by the user also logs the event.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (numSwipeListVideo == 0){
                        numSwipeListVideo++;
                        Utils.logEvent(mActivity, "Swiped", "Home", "Video cảm hứng");
                    }
                }
            }
        });
    }

    /**
     * Sets each recent film's follow flag by matching ids against MainActivity.listFilmFollowing;
     * with no following list every flag becomes false.
     */
    public void updateDataFilm() {
        if (adapterHomeFilm == null || MainActivity.getInstance() == null) {
            return;
        }
        if (listRecentFilm == null) {
            return;
        }
        for (FilmModel model : listRecentFilm) {
            boolean isFollowing = false;
            if (MainActivity.getInstance().listFilmFollowing != null) {
                for (FilmModel following : MainActivity.getInstance().listFilmFollowing) {
                    if (following.getId().equals(model.getId())) {
                        isFollowing = true;
                        break;
                    }
                }
            }

            if (isFollowing) {
                model.setFollowing(true);
            } else {
                model.setFollowing(false);
            }
        }

        adapterHomeFilm.notifyDataSetChanged();

    }

    /**
     * Needs the SECRET_KEY preference; without it nothing runs and no callback fires. When online
     * it fetches followed films, stores the map on MainActivity, rebuilds the lists in the
     * background and saves a copy when the map is not empty. When offline or on failure it reads
     * the saved file and rebuilds from that.
     */
    public void getFilmFollow(IFinishGetListFilmFollow iFinishGetListFilmFollow, ILoginUtils iLoginUtils,
                              int type, String filmId, boolean isFollowAction) {
        String secretKey = Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", "");
        if (TextUtils.isEmpty(secretKey)) {
            return;
        }

        if (NetworkController.isNetworkConnected(mActivity)) {
            UserController.getFollowFilms(new Callback<GetEventListSuatChieuResult>() {
                @Override
                public void onResponse(Call<GetEventListSuatChieuResult> call, Response<GetEventListSuatChieuResult> response) {
                    GetEventListSuatChieuResult eventsModels = response.body();
                    if (eventsModels != null) {
                        if ("1".equals(eventsModels.getStatus())) {
                            HashMap<String, HashMap<String, Object>> listFilmFollowing = eventsModels.getData();
                            if (listFilmFollowing != null) {
                                if (MainActivity.getInstance() != null){
                                    MainActivity.getInstance().hashMapFilmFollowing = listFilmFollowing;
                                }
                                Log.e(TAG, "GetListFilmFollowAsyn");
                                new GetListFilmFollowAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                // An empty map is still stored on MainActivity and rebuilt, but it
                                // is not written to file.
                                if (listFilmFollowing.size() > 0) {
                                    new WriteFileFilmFollowing().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, listFilmFollowing);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetEventListSuatChieuResult> call, Throwable t) {
                    Log.e(TAG, "=======> fail to get event list showing event list: " + t.getMessage());
                    new ReadFileFollowingFilmAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }, secretKey);
        } else {
            new ReadFileFollowingFilmAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Sets slider backgrounds from data already loaded: the first today-in-history image goes on
     * its card and the first video thumbnail on the video card. The adapter is then refreshed.
     */
    public void setUpQuotationView() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().eventModelsTodayInHistory != null) {
                for (int i = 0; i < listTopSlider.size(); i++) {
                    if (listTopSlider.get(i).getLink().equals("lichviet://today_in_history")) {
                        if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                            EventModel eventModel = MainActivity.getInstance().eventModelsTodayInHistory.get(0);
                            listTopSlider.get(i).setBackground(eventModel.getImageUrl());
                            break;
                        }
                    }
                }
            }
        }

        if (listFeatureVideoModel != null && listFeatureVideoModel.size() > 0) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://video_cam_hung")) {
                    FeatureVideoModel featureVideoModel = listFeatureVideoModel.get(0);
                    listTopSlider.get(i).setBackground(featureVideoModel.getImgThumb());
                    break;
                }
            }
        }
        topSliderAdapter.updateData(listTopSlider);
    }

    /**
     * Empties and refills MainActivity's existing list instead of replacing it, so holders of that
     * list see the new events. Null or empty input leaves it empty.
     */
    public void updateDataTodayInHistory(ArrayList<EventModel> eventModelsInput) {
        if (MainActivity.getInstance() == null) {
            return;
        }
        if (MainActivity.getInstance().eventModelsTodayInHistory != null) {
            MainActivity.getInstance().eventModelsTodayInHistory.clear();
        } else {
            MainActivity.getInstance().eventModelsTodayInHistory = new ArrayList<>();
        }

        if (eventModelsInput != null) {
            if (eventModelsInput.size() > 0) {
                MainActivity.getInstance().eventModelsTodayInHistory.addAll(eventModelsInput);
            }
        }

        // isAddTodayInHistory becomes true once any event is loaded, and this method never sets it
        // back to false.
        if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
            isAddTodayInHistory = true;
        }

    }

    /**
     * Same background update as setUpQuotationView, except that it returns early when the activity
     * is gone.
     */
    public void updateQuotationView() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (((MainActivity) mActivity) == null) {
            return;
        }
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().eventModelsTodayInHistory != null) {
                // Every today-in-history card in the list is updated here, not only the first.
                for (int i = 0; i < listTopSlider.size(); i++) {
                    if (listTopSlider.get(i).getLink().equals("lichviet://today_in_history")) {
                        if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                            EventModel eventModel = MainActivity.getInstance().eventModelsTodayInHistory.get(0);
                            listTopSlider.get(i).setBackground(eventModel.getImageUrl());
                        }
                    }
                }
            }
        }

        if (listFeatureVideoModel != null && listFeatureVideoModel.size() > 0) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://video_cam_hung")) {
                    FeatureVideoModel featureVideoModel = listFeatureVideoModel.get(0);
                    listTopSlider.get(i).setBackground(featureVideoModel.getImgThumb());
                    break;
                }
            }
        }
        topSliderAdapter.updateData(listTopSlider);
    }

    /**
     * Picks a quotation tied to today. It first matches the full date, solar "dd-MM-yyyy" or lunar
     * "dd-MM-yyyy", then day and month only, and finally falls back to any random entry of
     * MainActivity.listQuotationDay.
     */
    public void updateQuotationDay() {
        Log.e(TAG, "updateQuotationDay");
        new AsyncTask<Void, Void, Void>() {
            String solarDate;
            String lunarDate;
            Calendar calendar;
            int[] lunarTime;
            private ArrayList<QuotionModel> listQuotation;
            private ArrayList<QuotionModel> originalQuotation = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Copied on the main thread so the background matching reads its own list.
                if (MainActivity.listQuotationDay != null && MainActivity.listQuotationDay.size() > 0) {
                    originalQuotation.addAll(MainActivity.listQuotationDay);
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                calendar = Calendar.getInstance();
                solarDate = TimeUtils.convertDateToString(calendar.getTime(), "dd-MM-yyyy");
                // LVNCore is moved to now before the lunar date is read.
                LVNCore.setCurrentDateSolar();
                lunarTime = LVNCore.getCurrentLunarDate();
                // Lunar day 5 of month 1 gives "05-01-" followed by the year. %4d pads with
                // spaces, not zeros, which matters only for years below 1000.
                lunarDate = String.format("%02d-%02d-%4d", lunarTime[2], lunarTime[1],
                        lunarTime[0]);

                // Match the full date first, then fall back to day and month only
                listQuotation = getListQuotation(originalQuotation, solarDate, lunarDate);
                // The shorter "dd-MM" keys also match fields that hold full dates, because
                // getListQuotation matches by substring.
                if (listQuotation.size() == 0) {
                    solarDate = TimeUtils.convertDateToString(calendar.getTime(), "dd-MM");
                    lunarDate = String.format("%02d-%02d", lunarTime[2], lunarTime[1]);
                    listQuotation = getListQuotation(originalQuotation, solarDate, lunarDate);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // If both levels find nothing, a random quotation is used instead, or the card
                // stays unchanged when there are no quotations.
                if (listQuotation.size() > 0) {
                    Random rand = new Random();
                    int index = rand.nextInt(listQuotation.size());
                    updateQuotation(listQuotation.get(index));
                } else {
                    if (MainActivity.listQuotationDay != null && MainActivity.listQuotationDay.size() > 0) {
                        Random rand = new Random();
                        int index = rand.nextInt(MainActivity.listQuotationDay.size());
                        updateQuotation(MainActivity.listQuotationDay.get(index));
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Inflates today's day information stub on first use. It then fills the
     * MainActivity.currentTuoiXung text, the two advice texts from the entry chosen by
     * LVNCore.getIndexSaoNhiThapBatTu, and the list of good hours.
     */
    public void updateDayInfo() {
        if (viewHomeInfoDay == null) {
            viewHomeInfoDay = (ViewStub) findViewById(R.id.view_home_info_day);
            if (settingHomeModel.isShowInfoDay() && viewHomeInfoDay != null) {
                viewHomeInfoDay.setVisibility(View.VISIBLE);
            }

            tvTitleInfoDay = findViewById(R.id.tv_title_day_info);
            if (typefaceMedium!=null && tvTitleInfoDay!=null) {
                tvTitleInfoDay.setTypeface(typefaceMedium);
            }
            tvTuoiXungDes = findViewById(R.id.tv_tuoi_xung_description);
            tvRecommend = findViewById(R.id.tv_recommend);
            tvUnRecommend = findViewById(R.id.tv_not_recommend);

            if (findViewById(R.id.id_content_info_day_home) != null) {
                findViewById(R.id.id_content_info_day_home).setOnClickListener(this);
            }
        }

        if (viewHomeInfoDay != null) {
            if (tvTuoiXungDes != null && !TextUtils.isEmpty(MainActivity.currentTuoiXung)) {
                tvTuoiXungDes.setText(MainActivity.currentTuoiXung);
            }
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            int indexSaoNhiThapBatTu = LVNCore.getIndexSaoNhiThapBatTu();
            String hourToGo = "";

            // The index from LVNCore picks an entry of the global array, which is cast to its
            // model type.
            ThapNhiBatTu.ThapNhiBatTuModel thapNhiBatTuModel = (ThapNhiBatTu.ThapNhiBatTuModel) GlobalData.getArrayThapNhiBatTuModel(mActivity).get(indexSaoNhiThapBatTu);
            ArrayList<SimpleModel> listnen = thapNhiBatTuModel.getAdvice();
            if (listnen != null) {
                String viecNenLam = "";
                String kiengCu = "";
                for (SimpleModel simpleModel : listnen) {
                    // Titles are matched case-insensitively. The descriptions for "nên làm" and
                    // "kiêng cữ" go to the two texts; a missing title leaves an empty string.
                    if (simpleModel.getTitle().equalsIgnoreCase("nên làm")) {
                        viecNenLam = simpleModel.getDescription();
                    } else if (simpleModel.getTitle().equalsIgnoreCase("kiêng cữ")) {
                        kiengCu = simpleModel.getDescription();
                    }
                }
                if (tvRecommend != null) {
                    tvRecommend.setText(viecNenLam);
                }
                if (tvUnRecommend != null) {
                    tvUnRecommend.setText(kiengCu);
                }
            }

            LVNCore.setCurrentHourDate();
            // Good hours are computed from the chi of the current hour, after LVNCore's hour is
            // reset to now.
            ArrayList<HoangDaoHour> hoangdaoHours = Utils.getHoangdaoHourList(TimeUtils.convertHoursToChi(LVNCore.getCurrentTimeHour()[0]));

            // Two hours per line, separated by commas
            for (int i = 0; i < hoangdaoHours.size(); i++) {
                // Hours are laid out two per line: six hours A to F give "A, B", "C, D" and "E, F"
                // on three lines, each with its begin and finish hours in brackets.
                HoangDaoHour hoangDaoHour = hoangdaoHours.get(i);
                if (i >= 2) {
                    if (i % 2 == 0) {
                        hourToGo += "\n";
                    } else {
                        if (i > 0) {
                            hourToGo += ", ";
                        }
                    }
                } else {
                    if (i > 0) {
                        hourToGo += ", ";
                    }
                }
                // Index 0 assigns instead of appending, so any text built before it is dropped.
                if (i == 0) {
                    hourToGo = hoangDaoHour.getChi() + " (" + hoangDaoHour.getBeginHours() + "h - " + hoangDaoHour.getFinishHours() + "h)";
                } else {
                    hourToGo += hoangDaoHour.getChi() + " (" + hoangDaoHour.getBeginHours() + "h - " + hoangDaoHour.getFinishHours() + "h)";
                }
            }
            if ((TextView) findViewById(R.id.tv_good_hour) != null && !TextUtils.isEmpty(hourToGo)) {
                ((TextView) findViewById(R.id.tv_good_hour)).setText(hourToGo);
            }
        }

    }



    /**
     * Needs MainActivity.getInstance() and its horoscope result. The birthday comes from the user
     * config ("d/M/yyyy") or, if that is empty, from the account ("yyyy-MM-dd HH:mm:ss",
     * converted). Without a birthday the card hides; otherwise the sign for the birthday's day and
     * month fills the card and the slider's zodiac card.
     */
    public void updateHoroscope() {
        GetListHoroscopsResult homeHoroscopModel = MainActivity.getInstance().horoscopsResult;
        if (homeHoroscopModel != null) {
            if (layoutCHD == null) {
                layoutCHD = (ViewStub) findViewById(com.minotro.lichvietnam.R.id.view_home_cung_hoang_dao);

                if (settingHomeModel.isShowCungHoangDao()) {
                    layoutCHD.setVisibility(VISIBLE);
                } else {
                    layoutCHD.setVisibility(GONE);
                }

                if (findViewById(com.minotro.lichvietnam.R.id.view_display_horoscop) != null) {
                    findViewById(com.minotro.lichvietnam.R.id.view_display_horoscop).setOnClickListener(this);
                }

                if (findViewById(com.minotro.lichvietnam.R.id.layout_horoscope_content) != null) {
                    findViewById(com.minotro.lichvietnam.R.id.layout_horoscope_content).setOnClickListener(this);
                }

                tvTitleHoroscope = (TextView) findViewById(com.minotro.lichvietnam.R.id.tv_title_horoscope);

                if (typefaceMedium != null && tvTitleHoroscope != null) {
                    tvTitleHoroscope.setTypeface(typefaceMedium);
                }
            }
            if (layoutCHD != null) {
                if (settingHomeModel.isShowCungHoangDao()) {
                    layoutCHD.setVisibility(VISIBLE);
                } else {
                    layoutCHD.setVisibility(GONE);
                }
            }

            //Start Cung hoang dao
            layoutCHD.setOnClickListener(this);

            String birthdayStr = MainActivity.userConfig.getBirthDay();
            Calendar calendarInfo = null;
            if (!TextUtils.isEmpty(birthdayStr)) {
                calendarInfo = TimeUtils.convertStringToCalendar(birthdayStr, "d/M/yyyy");
            } else {
                if (TextUtils.isEmpty(birthdayStr) && MainActivity.userInfo != null) {
                    birthdayStr = MainActivity.userInfo.getBirthday();
                }

                if (!TextUtils.isEmpty(birthdayStr)) {
                    // The account birthday is converted to the same "d/M/yyyy" form before
                    // parsing.
                    birthdayStr = TimeUtils.convertDateToDate(birthdayStr, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
                    if (!TextUtils.isEmpty(birthdayStr)) {
                        calendarInfo = TimeUtils.convertStringToCalendar(birthdayStr, "d/M/yyyy");
                    }
                }
            }


            // Visibility depends on whether the birthday text is empty, not on whether parsing it
            // succeeded.
            if (TextUtils.isEmpty(birthdayStr)) {
                if (layoutCHD != null) {
                    layoutCHD.setVisibility(GONE);
                }
            } else {
                ImageView icon = (ImageView) findViewById(com.minotro.lichvietnam.R.id.img_hoangdao_icon);
                TextView tvHoangdaoTitle = (TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_title);
                TextView dateRange = (TextView) findViewById(com.minotro.lichvietnam.R.id.tv_date_range_horoscope);

                Typeface typeFaceTmp = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    typeFaceTmp = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                }

                // The sign id comes from the birthday's day and its zero-based month plus one.
                int idCHD = Utils.getIdHoroscopeFromDate(calendarInfo.get(Calendar.DATE), calendarInfo.get(Calendar.MONTH) + 1);

                for (int chdIdx = 0; chdIdx < Utils.getListCHDObj().size(); chdIdx++) {
                    if (idCHD == Utils.getListCHDObj().get(chdIdx).getId()) {
                        CHDObject itemCHD = Utils.getListCHDObj().get(chdIdx);
                        if (itemCHD != null) {
                            if (icon != null) {
                                icon.setBackgroundResource(itemCHD.getIconId());
                            }

                            if (dateRange != null && !TextUtils.isEmpty(itemCHD.getStartDate()) &&
                                    !TextUtils.isEmpty(itemCHD.getEndDate())) {

                                dateRange.setText(itemCHD.getStartDate() + " - " +
                                        itemCHD.getEndDate());
                            }

                            if (tvHoangdaoTitle != null) {
                                tvHoangdaoTitle
                                        .setText(itemCHD.getTitle().toUpperCase());
                            }

                            if (typeFaceTmp != null && tvHoangdaoTitle != null && dateRange != null) {
                                tvHoangdaoTitle.setTypeface(typeFaceTmp);
                                dateRange.setTypeface(typeFaceTmp);
                            }

                            if (homeHoroscopModel.getData() != null && homeHoroscopModel.getData().size() > 0) {
                                for (int i = 0; i < homeHoroscopModel.getData().size(); i++) {
                                    HoroscopModel horoscopModel = homeHoroscopModel.getData().get(i);
                                    if (horoscopModel != null && !TextUtils.isEmpty(horoscopModel.getTenCung()) && itemCHD.getTitle().contains(horoscopModel.getTenCung())
                                            && !TextUtils.isEmpty(horoscopModel.getTinhCam())) {
                                        // The text after the first '-' is shown: "A - B" shows "
                                        // B". With no '-', indexOf gives -1, so substring(0) shows
                                        // the whole text; a '-' as the last character clears the
                                        // description.
                                        int idx = horoscopModel.getTinhCam().indexOf("-", 0);

                                        if (idx < horoscopModel.getTinhCam().length() - 1) {
                                            if ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des) != null  &&
                                                    !TextUtils.isEmpty(horoscopModel.getTinhCam().substring(idx + 1))) {
                                                ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des))
                                                        .setText(horoscopModel.getTinhCam().substring(idx + 1));
                                            }
                                        } else {
                                            if ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des) != null) {
                                                ((TextView) findViewById(com.minotro.lichvietnam.R.id.tv_hoangdao_des)).setText("");
                                            }
                                        }

                                        break;
                                    }
                                }

                            }

                            // Updates the zodiac card in the slider. Giving it a background
                            // resource lets it pass the adapter filter.
                            for (int idTopSlider = 0; idTopSlider < listTopSlider.size(); idTopSlider++) {
                                if (listTopSlider.get(idTopSlider).getLink().equals("lichviet://cung_hoang_dao")) {
                                    listTopSlider.get(idTopSlider).setBackgroundResource(com.minotro.lichvietnam.R.drawable.homefeed_ic_cunghoangdao);
                                    listTopSlider.get(idTopSlider).setText(itemCHD.getTitle() + " hôm nay");
                                    listTopSlider.get(idTopSlider).setIconResource(QuaTangUtils.getIconCHD(itemCHD));

                                    topSliderAdapter.updateData(listTopSlider);
                                    break;
                                }
                            }

                        }
                        break;
                    }
                }
            }
        } else if (layoutCHD != null) {
            layoutCHD.setVisibility(GONE);
        }

    }

    /**
     * Collapses the week strip and scrolls to the top, as the collapse button does.
     */
    public void showLichThang() {
        if (viewPagerWeek.getVisibility() == View.VISIBLE) {
            viewPagerWeek.setVisibility(View.GONE);
            mScrollLayout.post(new Runnable() {
                @Override
                public void run() {
                    mScrollLayout.smoothScrollTo(0, 0);//scroll totop
                }
            });
        }
    }

    /**
     * Click dispatcher for every view registered with this listener; the view ids are resolved
     * against the app's R class.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.minotro.lichvietnam.R.id.img_share:
                // Uses the mode set by showFloatingShareButton: 2 share, 1 notifications, 0 login
                // for a gift.
                if (modeFloatingShareButton == 2) {
                    showAlertShare();
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "FloatTips-ShareApp");
                } else if (modeFloatingShareButton == 1) {
                    showAlertTurnOnNotification();
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "FloatTips-RemindTurnOnNotification");
                }else if (modeFloatingShareButton == 0) {
                    showAlertLoginToReceiveGift();
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "FloatTips-LoginToReceiveGift");
                }
                break;
            case com.minotro.lichvietnam.R.id.btn_invite_now:
                // Sharing needs the network; without it only a toast appears.
                if (NetworkController.isNetworkConnected(mActivity.getApplicationContext())) {
                    showAppInvite();
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Chia sẻ app");
                    }
                } else {
                    Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(com.minotro.lichvietnam.R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
                break;
            case com.minotro.lichvietnam.R.id.btn_resize_calendar:
                if (viewPagerWeek.getVisibility() == View.VISIBLE) {
                    viewPagerWeek.setVisibility(View.GONE);
                    mScrollLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollLayout.smoothScrollTo(0, 0);//scroll totop
                        }
                    });
                }
                break;
            case com.minotro.lichvietnam.R.id.id_content_info_day_home:
                showViewDetailDay();
                break;
            // Offers to open the location settings or to choose a city. The city chooser reports
            // back through onChooseSetting.
            case com.minotro.lichvietnam.R.id.layout_more_settings_weather:
                List<CharSequence> listSetting = new ArrayList<>();
                listSetting.add("Bật định vị");
                listSetting.add("Chọn địa phương");
                if (NetworkController.isNetworkConnected(mActivity)) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle("Bật thời tiết")
                            .setNegativeButton("Đóng", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setSingleChoiceItems(listSetting.toArray(new CharSequence[listSetting.size()]), -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        // Case 0 opens the system location settings for a result;
                                        // case 1 opens the chooser for a single city.
                                        case 0:
                                            if (mActivity != null && !mActivity.isFinishing()) {
                                                Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                mActivity.startActivityForResult(mIntent, 0);
                                            }
                                            dialog.dismiss();
                                            break;
                                        case 1:
                                            ChooseSettingDialog mChooseSettingDialog = new ChooseSettingDialog(mActivity, android.R.style.Theme_Holo_Light_NoActionBar, HomeView.this);
                                            mChooseSettingDialog.setListCity(Global.getListCityModel(), MainActivity.userConfig.getCityModel(), ChooseSettingDialog.TYPE_CHOOSE_ONE_CITY, false);
                                            mChooseSettingDialog.initData();
                                            mChooseSettingDialog.setTitle("Chọn địa điểm");
                                            mChooseSettingDialog.show();
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            })
                            .show();
                } else {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Toast.makeText(mActivity, mActivity.getString(com.minotro.lichvietnam.R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case com.minotro.lichvietnam.R.id.layout_month_year_information:
                showSelectDay();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Đổi ngày");
                }
                break;
            case com.minotro.lichvietnam.R.id.layout_change_day:
                showViewConvertDay();
                break;
            case com.minotro.lichvietnam.R.id.layout_detail_biorhythm:
                Intent iBio = new Intent(mActivity, BioRhythmActivity.class);
                mActivity.startActivity(iBio);
                break;
            // Uses the same request code 1003 as the count item taps and the matching discovery
            // item.
            case com.minotro.lichvietnam.R.id.layout_more_count_up_down:
                Intent iCountUpDown = new Intent(mActivity, CCActivity.class);
                mActivity.startActivityForResult(iCountUpDown, 1003);
                Utils.logEvent(mActivity, "Tapped", "Home", "Xem thêm");
                break;
            // This button opens showTuViBoiToan rather than the card screen.
            case com.minotro.lichvietnam.R.id.layout_send_card:
                showTuViBoiToan();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Ngày tốt");
                }
                break;
            // Both horoscope views open the same screen.
            case com.minotro.lichvietnam.R.id.view_display_horoscop:
            case com.minotro.lichvietnam.R.id.layout_horoscope_content:
                showCungHoangDao();
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "CungHoangDao_New");
                }
                break;
            // A missing quotation ends the case. The share dialog receives content, author and id,
            // and any exception while showing it is printed and ignored.
            case com.minotro.lichvietnam.R.id.layout_quotation:
                if (currentQuotationModel == null) {
                    break;
                }
                try {
                    DialogShareQuotation dialogQuotation = new DialogShareQuotation();
                    dialogQuotation.setStyle(DialogFragment.STYLE_NO_FRAME,
                            android.R.style.Theme_Holo_Light_NoActionBar);
                    dialogQuotation.setData(mActivity, currentQuotationModel.getContent(), currentQuotationModel.getAuthor(),
                            currentQuotationModel.getId());
                    dialogQuotation.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "");
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "DanhNgon");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Scrolls by the view's screen Y minus its height, then toggles the solar-term popup
            // 300 ms later.
            case com.minotro.lichvietnam.R.id.view_tiet_khi:
                int[] location = {0, 0};
                viewTietkhi.getLocationOnScreen(location);

                // The scroll is posted so it runs after the current event has been handled.
                mScrollLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollLayout.smoothScrollBy(0, location[1] - viewTietkhi.getHeight());
                    }
                });

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTietKhiPopup();
                    }
                }, 300);
                break;
            case com.minotro.lichvietnam.R.id.layout_add_event:
                showSelectEventTypeDialog();
                break;
            // The edit dialog returns a new settings model, which is stored here and globally. The
            // calendar mode is then applied, both pagers reselect the current day, and section
            // visibility is applied again.
            case com.minotro.lichvietnam.R.id.tv_edit:
                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Button SuaTrangChu");
                EditHomeDialog editHomeDialog = new EditHomeDialog(mActivity, new EditHomeDialog.OnSettingHomeChange() {
                    @Override
                    public void onSettingHomeChange(SettingHomeModel settingHomeModel) {
                        HomeView.this.settingHomeModel = settingHomeModel;
                        Global.setSettingHomeModel(settingHomeModel);
                        // Week mode returns to the collapsed position; month mode hides the week
                        // strip and scrolls to the top.
                        if (HomeView.this.settingHomeModel.getTypeCalendar() == 0) {
                            scrollToTop(false);
                        } else {
                            if (viewPagerWeek.getVisibility() == View.VISIBLE) {
                                viewPagerWeek.setVisibility(View.GONE);
                                mScrollLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mScrollLayout.smoothScrollTo(0, 0);//scroll totop
                                    }
                                });
                            }
                        }
                        viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);
                        viewPagerMonth.selectDate(currentSelectedDay);
                        updateHomeViewContent();
                    }
                });
                editHomeDialog.show();
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(5));
                break;
        }
    }

    /**
     * Clears the picker flag and opens the picker at LVNCore's current date; the dialog reports
     * back through onClickSelectDay.
     */
    public void showSelectDay() {
        isClickSelectDay = false;
        final DatePickerViewDialog dialog = new DatePickerViewDialog(mActivity, this, LVNCore.getCurrentDate(), 0, -1);
        dialog.show();
    }

    public void showViewConvertDay() {
        ChangeDayDialog changeDayDialog = new ChangeDayDialog();
        changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        if (mActivity != null && !mActivity.isFinishing()) {
            try {
                changeDayDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());
                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Đổi ngày");
                Utils.trackFirebaseScreen(mActivity.getApplicationContext(), "view_DoiNgay");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always opens the day detail for today, whatever day is selected.
     */
    public void showViewDetailDay() {
        ((MainActivity) mActivity).showDetailDayDialog(mActivity, TimeUtils.getToday(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (MainActivity.getInstance() != null && MainActivity.getInstance()
                        .getmDetailDayDialog() != null) {
                    MainActivity.getInstance().getmDetailDayDialog().onDismiss();
                }
            }
        }, 1);
        if (mActivity != null && !mActivity.isFinishing()) {
            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Chi tiết ngày");
        }
    }








    /**
     * Both the event-type path and the calendar-account path pass the selected day as a string and
     * use request code 3; the account path fixes the event type to 17.
     */
    public void showSelectEventTypeDialog() {
        SelectEventTypeDialog dialog = new SelectEventTypeDialog();
        dialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
            @Override
            public void onChooseEventType(int typeId) {
                // The chosen type and the selected day are passed to the creation screen.
                Intent dateEventActivity = new Intent(mActivity, CreateEventActivity.class);
                dateEventActivity.putExtra("eventType", typeId);
                //gửi ngày hiện tại qua màn tạo sự kiện để tạo sự kiện vào ngày đang chọn
                String date = TimeUtils.convertDateToString(currentSelectedDay);
                dateEventActivity.putExtra("dateCreateEvent", date);
                mActivity.startActivityForResult(dateEventActivity, 3);
            }


            @Override
            public void onClickLogin() {

            }

            @Override
            public void onDismissDialog() {

            }
        }, new CalendarListAdapter.OnClickCalendarListListener() {
            @Override
            public void onClick(CalendarListModel.CalendarModel calendar, String email) {
                Intent intent = new Intent(mActivity, CreateEventActivity.class);
                intent.putExtra("eventType", 17);
                intent.putExtra("email", email);
                String date = TimeUtils.convertDateToString(currentSelectedDay);
                intent.putExtra("dateCreateEvent", date);
                intent.putExtra("calendar_data", new Gson().toJson(calendar, CalendarListModel.CalendarModel.class));
                dialog.dismiss();
                mActivity.startActivityForResult(intent, 3);
            }
        });
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                dialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), "");
                Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Thêm sự kiện");
            }
        }
    }





    /**
     * Works as a toggle: a second call while the popup is open closes it. The popup and its list
     * are built on the first call, and later calls reuse them.
     */
    private void showTietKhiPopup() {
        if (popupWindow != null && isShowingTietKhi) {
            isShowingTietKhi = false;
            popupWindow.dismiss();
            return;
        }
        isShowingTietKhi = true;
        LayoutInflater layoutInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_tietkhi, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupView.findViewById(R.id.btn_close_popup).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg) {
                    isShowingTietKhi = false;
                    popupWindow.dismiss();
                }
            });
            RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view_tietkhi);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setAdapter(new TietKhiAdapter(mActivity, Global.arrayTietKhi));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // Outside touches close the popup. A background drawable is set because older
            // platforms honour outside touches only when one is present.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }
        popupWindow.showAsDropDown(viewTietkhi, 0, 0);

    }


    /**
     * Shares an app link through Facebook's ShareDialog. On success a mission with id 2 is added
     * and its reward is toasted.
     */
    private void showAppInvite() {
        Utils.logEventShare(mActivity,"Ứng dụng","Home");
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote("Bạn không thể làm một ngày dài hơn, nhưng bạn có thể làm nó tốt hơn. - Henry David Thoreau")
                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#Lichviet").build())
                .setContentUrl(Uri.parse("http://www.app-home.example")).build();

        ShareDialog shareDialog = new ShareDialog(mActivity);

        // The callback manager comes from getContext() cast to MainActivity.
        shareDialog.registerCallback(((MainActivity) getContext()).getCallBackManager(), new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("Invitation Facebook", "Invitation Sent Successfully");
                QuaTangUtils.addMission(mActivity, 2, new OnAddMissionSuccess() {
                    @Override
                    public void onAddMissionSuccess(int missionId) {
                        GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                        if (phanThuongModel != null) {
                            Toast.makeText(mActivity, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(), phanThuongModel.getTitle()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAddMissionError(int missionId) {

                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }


    public void updateNativeAd() {
        if (AppDataManager.getInstance().getIsPremiumUser()) {

            return;
        }
    }


    /**
     * Each item lowers its click counter only while it is positive, so counters never go below 0.
     * After the switch the counters are saved and a screen view is logged, whatever the item.
     */
    @Override
    public void onHomeKhamPhaClick(ItemKhamPhaModel itemKhamPha) {
        NumberItemKhamPhaClick numberItemKhamPhaClick = MainActivity.itemKhamPhaClick;
        switch (itemKhamPha.getIdItem()) {
            case 17: {
                // Item 17 opens ThuocLoBanActivity.
                int count = numberItemKhamPhaClick.getThuoclobanClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setThuoclobanClick(count - 1);
                }
                Intent i = new Intent(mActivity, ThuocLoBanActivity.class);
                mActivity.startActivity(i);

            }
            break;

            case 0: {
                int count = numberItemKhamPhaClick.getTuViClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setTuViClick(count - 1);
                }

                showTuViBoiToan();

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá tử vi bói toán");
                    }
                }
            }

            break;
            case 2: {
                // Items 2 and 18 run only while the shared tap guard is set, and they clear it.
                if (enableOnClickItemKhamPhaHome) {
                    enableOnClickItemKhamPhaHome = false;
                    int countcung = numberItemKhamPhaClick.getChdClick();
                    if (countcung > 0) {
                        numberItemKhamPhaClick.setChdClick(countcung - 1);
                    }
                    showCungHoangDao();

                    if (mActivity != null) {
                        if (!mActivity.isFinishing()) {
                            Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá cung hoàng đạo");
                        }
                    }
                }

                break;
            }
            case 3: {
                int countThiep = numberItemKhamPhaClick.getThiepClick();
                if (countThiep > 0) {
                    numberItemKhamPhaClick.setThiepClick(countThiep - 1);
                }
                Intent i = new Intent(mActivity, GreetingCardActivity.class);
                mActivity.startActivity(i);

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        if (mActivity != null) {
                            if (!mActivity.isFinishing()) {
                                Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá thiệp chúc mừng");
                            }
                        }
                    }
                }
                break;
            }

            case 4: {
                int count = numberItemKhamPhaClick.getDemXuoiNguocClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setDemXuoiNguocClick(count - 1);
                }
                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Intent countUpDownIntent = new Intent(mActivity, CCActivity.class);
                        mActivity.startActivityForResult(countUpDownIntent, 1003);
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá đếm xuôi đếm ngược");
                    }
                }

                break;
            }

            case 5: {
                int count = numberItemKhamPhaClick.getNhipSinhHocClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setNhipSinhHocClick(count - 1);
                }
                Intent i = new Intent(mActivity, BioRhythmActivity.class);
                mActivity.startActivity(i);

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá nhịp sinh học");
                    }
                }
            }

            break;
            case 1: {
                int count = numberItemKhamPhaClick.getIdiomClick();
                if (count > 0) {
                    numberItemKhamPhaClick.setIdiomClick(count - 1);
                }

                DanhNgonDialog danhNgonDialog = new DanhNgonDialog();
                danhNgonDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                danhNgonDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), "DanhNgonDialog");

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá danh ngôn");
                    }
                }
            }

            break;
            case 12: {

                // The dismiss listener lets the dialog clean up and drops this view's reference to
                // it.
                showVanKhan(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (vanKhanDialog != null) {
                            vanKhanDialog.onDismiss();
                            vanKhanDialog = null;
                        }
                    }
                });
            }
            break;
            case 14: {
                ChangeDayDialog changeDayDialog = new ChangeDayDialog();
                changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                changeDayDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá đổi ngày");
                    }
                }
            }

            break;

            // Item 15 switches MainActivity to its discovery screen.
            case 15: {
                ((MainActivity) mActivity).showKhamPhaFragment();

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá văn hóa việt");
                    }
                }
            }

            break;

            case 18: {
                if (enableOnClickItemKhamPhaHome) {
                    enableOnClickItemKhamPhaHome = false;
                    int count = numberItemKhamPhaClick.getNgaynaynamxuaClick();
                    if (count > 0) {
                        numberItemKhamPhaClick.setNgaynaynamxuaClick(count - 1);
                    }

                    // Opens only when events are loaded, passing them as JSON with request code
                    // 18.
                    if (MainActivity.getInstance() != null) {
                        if( MainActivity.getInstance().eventModelsTodayInHistory != null) {
                            if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                                if (mActivity != null) {
                                    if (!mActivity.isFinishing()) {
                                        Intent i = new Intent(mActivity, TodayInHistoryActivity.class);
                                        Bundle extras = new Bundle();
                                        final Type listType = new TypeToken<ArrayList<EventModel>>() {
                                        }.getType();
                                        extras.putString("events_todayinhistory", new Gson().toJson(MainActivity.getInstance().eventModelsTodayInHistory, listType));
                                        i.putExtras(extras);
                                        mActivity.startActivityForResult(i, 18);
                                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá Ngày này năm xưa");
                                    }
                                }
                            }
                        }
                    }
                }

            }

            break;
            case 16: {

                EventSearchDialog eventSearchDialog = new EventSearchDialog();
                eventSearchDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);

                if (mActivity != null) {
                    if(!mActivity.isFinishing()) {
                        eventSearchDialog.show(((BaseActivity) mActivity).getSupportFragmentManager(), "");
                    }
                }

                if (mActivity != null) {
                    if (!mActivity.isFinishing()) {
                        Utils.logEvent(mActivity.getApplicationContext(),"Tapped","Home","Khám phá tìm kiếm sự kiện");
                    }
                }
            }

            break;
            case 6: {
                // The compass needs both a compass and an accelerometer sensor; otherwise only a
                // toast appears and the counter is kept.
                if (Utils.isCompassSensorAvailable(mActivity) && Utils.isAcceleraterSensorAvailable(mActivity)) {
                    int count = numberItemKhamPhaClick.getLabanClick();
                    if (count > 0) {
                        numberItemKhamPhaClick.setLabanClick(count - 1);
                    }
                    Intent i = new Intent(mActivity, CompassActivity.class);
                    mActivity.startActivity(i);
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.msg_compass_not_available), Toast.LENGTH_SHORT).show();
                }


            }

            break;
            case 7: {
                Intent i = new Intent(mActivity, GuideActivity.class);
                mActivity.startActivity(i);
            }
            break;
        }

        Utils.updateItemKhamPhaClick(mActivity, numberItemKhamPhaClick);

        Utils.trackFirebaseScreen(mActivity.getApplicationContext(),"view_Khampha");
    }

    /**
     * Drops any previous dialog reference, then shows a new dialog and sets the listener after
     * showing it.
     */
    public void showVanKhan(DialogInterface.OnDismissListener onDismissListener) {
        if (vanKhanDialog != null) {
            vanKhanDialog = null;
        }
        if (mActivity != null) {
            if (!mActivity.isFinishing()) {
                vanKhanDialog = new VanKhanDialog(mActivity);
                vanKhanDialog.show();
                vanKhanDialog.setOnDismissListener(onDismissListener);
            }
        }
    }


    
    

    /**
     * Reads everything from LVNCore, which the selection code has pointed at the chosen day, and
     * fills the other-day panel: header, good hours, the two TuoiXung lists, HuongXuatHanh
     * directions, star lists, NgayTotXau entries, ThapNhiKienTru, GioLyThuanPhong hours, the entry
     * at getIndexSaoNhiThapBatTu, the solar-term bar and the ad slot.
     */
    private void updateOtherDayInformation() {
        // Refresh all data
        LVNCore.getCanChi(1);
        int[] arrLunarDate = LVNCore.getCurrentLunarDate();
        int[] arrSolarDate = LVNCore.getCurrentDate();

        // The early return comes after the LVNCore reads, so those reads run even when nothing is
        // shown.
        if(tvWeekOfDayOther == null) {
            return;
        }

        String strDateOfMonth = arrSolarDate[2] + " Tháng " + arrSolarDate[1] + ", " + arrSolarDate[0];
        // getDayInWeek() + 1 modulo 7 maps 0 to 5 onto 1 to 6 and 6 onto 0 before getWeekday.
        String strDateOfWeek = TimeUtils.getWeekday((LVNCore.getDayInWeek() + 1) % 7);
        tvWeekOfDayOther.setText(strDateOfWeek.toUpperCase());
        tvDateOfMonthOther.setText(strDateOfMonth);
        String strPhase = "";

        if (LVNCore.getNumDayMonthLunar() >= 30) {
            strPhase = " (Đ)";
        } else {
            strPhase = " (T)";
        }
        String strData = arrLunarDate[2] + " Tháng " + arrLunarDate[1] + strPhase + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3));
   
        tvDateLunarOther.setText(strData);

        int check = LVNCore.getNiceDay(LVNCore.getCanChiLunarDate()[1]);
        // 1: good day marker, -1: bad day marker, otherwise no marker
        if (check == 1) {
            imgHoangDaoOther.setVisibility(View.VISIBLE);
            imgHoangDaoOther.setImageResource(com.minotro.lichvietnam.R.drawable.vang_to_vien_new);
        } else if (check == -1) {
            imgHoangDaoOther.setVisibility(View.VISIBLE);
            imgHoangDaoOther.setImageResource(com.minotro.lichvietnam.R.drawable.den_to_vien_new);
        } else {
            imgHoangDaoOther.setVisibility(View.GONE);
        }
        
        tvHourCanChiOther.setText("Giờ " + TimeUtils.getCanChi(LVNCore.getCanChi(0)));
        tvDayCanChiOther.setText("N. " + TimeUtils.getCanChi(LVNCore.getCanChi(1)));
        tvMonthCanChiOther.setText("T. " + TimeUtils.getCanChi(LVNCore.getCanChi(2)));

        //Get good hour list and load to good hour list view
        LVNCore.setCurrentHourDate();
        // Good hours follow the chi of the current hour.
        ArrayList<HoangDaoHour> listHoangDaoHour = Utils.getHoangdaoHourList(TimeUtils.convertHoursToChi(LVNCore.getCurrentTimeHour()[0]));
        // Each list keeps its adapter after the first fill and only swaps data after that.
        if (recyclerGoodHourOther.getAdapter() == null) {
            GoodHourAdapter goodHourAdapter = new GoodHourAdapter(mActivity, listHoangDaoHour);
            recyclerGoodHourOther.setAdapter(goodHourAdapter);
        } else {
            ((GoodHourAdapter) recyclerGoodHourOther.getAdapter()).swapData(listHoangDaoHour);
        }

        //Get list of conflicting ages with current can chi of day
        int[] arrCanChi = LVNCore.getCanChi(1);
        int canDay = arrCanChi[0];
        int chiDay = arrCanChi[1];
      
        ArrayList<TuoiXungModel> listTuoiXung = TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(canDay, chiDay);
        if (listTuoiXung != null && listTuoiXung.size() > 0) {
            if (recyclerTuoiXungOther.getAdapter() == null) {
                TuoiXungHomeAdapter tuoiXungAdapter = new TuoiXungHomeAdapter(mActivity, listTuoiXung);
                recyclerTuoiXungOther.setAdapter(tuoiXungAdapter);
            } else {
                ((TuoiXungHomeAdapter) recyclerTuoiXungOther.getAdapter()).swapData(listTuoiXung);
            }
        }

        // The month list uses the month can-chi, index 2 of getCanChi.
        int[] arrCanChiMonth = LVNCore.getCanChi(2);
        canDay = arrCanChiMonth[0];
        chiDay = arrCanChiMonth[1];
       
        ArrayList<TuoiXungModel> listTuoiXungTheoThang = TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(canDay, chiDay);
        if (listTuoiXungTheoThang != null && listTuoiXungTheoThang.size() > 0) {
            if (recyclerTuoiXungTheoThangOther.getAdapter() == null) {
                TuoiXungHomeAdapter tuoiXungAdapter = new TuoiXungHomeAdapter(mActivity, listTuoiXungTheoThang);
                recyclerTuoiXungTheoThangOther.setAdapter(tuoiXungAdapter);
            } else {
                ((TuoiXungHomeAdapter) recyclerTuoiXungTheoThangOther.getAdapter()).swapData(listTuoiXungTheoThang);
            }
        }

        // Each direction type shows its row and text. Types not returned keep whatever they showed
        // before.
        ArrayList<ItemXuatHanh> listItemXuatHanh = HuongXuatHanh.sharedInstance()
                .thongtinXuatHanhVoiThienCanNgay(arrCanChi[0],
                        arrCanChi[1]);

        for (int i = 0; i < listItemXuatHanh.size(); i++) {
            ItemXuatHanh item = listItemXuatHanh.get(i);
            if (item.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HYTHAN) {
                if (layoutHyThan != null) {
                    layoutHyThan.setVisibility(VISIBLE);
                }
                
                if (!TextUtils.isEmpty(item.getTenHuong())) {
                    if (hyThanHuong != null) {
                        hyThanHuong.setText(item.getTenHuong());
                    }
                }
            } else if (item.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_TAITHAN) {
                if (layoutTaiThan != null) {
                    layoutTaiThan.setVisibility(VISIBLE);
                }
                if (!TextUtils.isEmpty(item.getTenHuong())) {
                    if (taiThanHuong != null) {
                        taiThanHuong.setText(item.getTenHuong());
                    }
                }
            } else if (item.getTypeHuong() == ItemXuatHanh.TYPE_HUONGXUATHANH.HUONGXUATHANH_HACTHAN) {
                
                if (layoutHacThan != null) {
                    layoutHacThan.setVisibility(VISIBLE);
                }
                
                if (!TextUtils.isEmpty(item.getTenHuong())) {
                    if (hacThanHuong != null) {
                        hacThanHuong.setText(item.getTenHuong());
                    }
                }
            }
        }

        int[] arrlunar = LVNCore.getCanChiLunarDate();

        // Html.fromHtml reads the color attribute of each font tag. Each star is written as a
        // black "name: " label followed by its description.
        String contentStringTotBuilder = "<font style = font-family: sans-serif; font-weight: 500; color = '#0AA621'>"
                + "<br>Sao tốt: <br></font>";
        String contentStringXauBuilder = "<font style = font-family: sans-serif; font-weight: 500; color = '#E33B3B'>"
                + "Sao xấu: <br></font>";
        // Stars come from the lunar month and from the day can-chi returned by getCanChiLunarDate.
        ArrayList<SaoObject> listSao = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(arrLunarDate[1], arrlunar[0],
                arrlunar[1]);
        for (SaoObject saoObject : listSao) {
            if (saoObject.getTypeSao() == SaoObject.LOAISAO.CATTINH) {
                contentStringTotBuilder +=
                        "<font style =font-family: sans-serif; font-weight: 500; color = '#000000'>"
                                + saoObject.getTenSao() + ": "
                                + "</font>" + saoObject.getMota() + "<br>";
            } else if (saoObject.getTypeSao() == SaoObject.LOAISAO.HUNGTINH) {
                contentStringXauBuilder +=
                        "<font style =font-family: sans-serif; font-weight: 500; color = '#000000'>"
                                + saoObject.getTenSao() + ": "
                                + "</font>" + saoObject.getMota() + "<br>";
            }
        }

        if (!TextUtils.isEmpty(contentStringTotBuilder) && !TextUtils.isEmpty(contentStringXauBuilder)) {
            if (contentSaoTotSaoXau != null) {
                contentSaoTotSaoXau.setText(Html.fromHtml(contentStringTotBuilder + "<br>" + contentStringXauBuilder));
            }
        }

        int[] arrCanChiYear = LVNCore.getCanChi(3);
        // The list is computed from the lunar day and month, the solar day and month, the year
        // can-chi and the lunar-date can-chi.
        ArrayList<ItemNgayTotXau> listDanhsachNgayTotXau = NgayTotXau.sharedInstance()
                .danhsachNgayTotXau(arrLunarDate[2],
                        arrLunarDate[1], arrSolarDate[2],
                        arrSolarDate[1],
                        arrCanChiYear[0],
                        arrCanChiYear[1],
                        arrlunar[0],
                        arrlunar[1]);

        String contentStringBackyBuilder = "";
        for (int i = 0; i < listDanhsachNgayTotXau.size(); i++) {
            if (listDanhsachNgayTotXau.get(i) != null) {
                ItemNgayTotXau item = listDanhsachNgayTotXau.get(i);
                // Entries are joined with a blank line; the last one has none after it.
                contentStringBackyBuilder +=
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#247AD4'>"
                                + item.getTenNgay() + ": " + "</font>" + item.getMota();
                if (i < listDanhsachNgayTotXau.size() - 1) {
                    contentStringBackyBuilder += "<br><br>";
                }
            }
        }
       
        if (!TextUtils.isEmpty(contentStringBackyBuilder)) {            
            if (contentNgayBachKy != null) {
                contentNgayBachKy.setText(Html.fromHtml(contentStringBackyBuilder));
            }
        }

        // Thap nhi kien tru
        ThapNhiKienTruModel.TYPE_TRUC typeobject = ThapNhiKienTru.sharedInstance()
                .getThapNhiKienTru(arrSolarDate);
        // The entry holds the name and the do and avoid texts; any missing part is left out.
        ThapNhiKienTruModel item = ThapNhiKienTru.sharedInstance().getObjectThapNhiKienTru(typeobject);
        if (item != null) {
            String strThapNhiKienTru = "";
            if (!TextUtils.isEmpty(item.getTenTruc())) {
                strThapNhiKienTru =
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#247AD4'>Trực: </font>"
                                + item.getTenTruc() + "<br><br>";
            }
            if (!TextUtils.isEmpty(item.getNenLam())) {
                strThapNhiKienTru +=
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#0AA621'>Nên làm: </font>"
                                + item.getNenLam() + "<br><br>";
            }
            if (!TextUtils.isEmpty(item.getKhongNenLam())) {
                strThapNhiKienTru +=
                        "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#E33B3B'>Không nên làm: </font>"
                                + item.getKhongNenLam();
            }

            if (!TextUtils.isEmpty(strThapNhiKienTru)) {
               
                if (contentThapNhiKienTru != null) {
                    contentThapNhiKienTru.setText(Html.fromHtml(strThapNhiKienTru));
                }
            }
        }

        // Giờ Lý Thuần Phong
        String strGioLyPhong = "";
        GioXHLyThuanPhong gioLyThuanPhong = GioXHLyThuanPhong.sharedInstance();
        ArrayList<GioLyThuanPhong> listGio = gioLyThuanPhong.getListGioLyThuanPhong(
                arrLunarDate[2],
                arrLunarDate[1]);
        // Each hour becomes a blue label "title : a & b" followed by its description and a blank
        // line. Entries with an empty title are skipped.
        for (GioLyThuanPhong objGioLyThuanPhong : listGio) {
            if (!TextUtils.isEmpty(objGioLyThuanPhong.getTitleTime())) {
                String strGio = "<font style =\"font-family: sans-serif; font-weight: 500;\" color = '#247AD4'>";
                strGio += objGioLyThuanPhong.getTitleTime() + " : ";

                if (objGioLyThuanPhong.getListAboutTime() != null) {
                    for (int i = 0; i < objGioLyThuanPhong.getListAboutTime().length; i++) {
                        strGio += objGioLyThuanPhong.getListAboutTime()[i];
                        if (i < objGioLyThuanPhong.getListAboutTime().length - 1) {
                            strGio += " & ";
                        } else {
                            strGio += "<br>";
                        }
                    }
                }
                strGio += "</font>";
                strGioLyPhong += strGio;
                if (!TextUtils.isEmpty(objGioLyThuanPhong.getDescriptionTime())) {
                    strGioLyPhong += objGioLyThuanPhong.getDescriptionTime();
                }
                strGioLyPhong += "<br><br>";
            }
        }
        
        if (!TextUtils.isEmpty(strGioLyPhong)) {
            if (contentGioLyThuanPhong != null) {
                contentGioLyThuanPhong.setText(Html.fromHtml(strGioLyPhong));
            }
        }
        // end Giờ Lý Thuần Phong

        // Nhi thập bát tú
        int indexSao = LVNCore.getIndexSaoNhiThapBatTu();
        ArrayList<SimpleModel> listAdvices = new ArrayList<>();
        ThapNhiBatTu.ThapNhiBatTuModel itemNhiThapBatTu = (ThapNhiBatTu.ThapNhiBatTuModel) GlobalData.getArrayThapNhiBatTuModel(mActivity).get(indexSao);
        //information
        String information = itemNhiThapBatTu.getTitle();
        if (!TextUtils.isEmpty(information)) {
            // The title is split at ':', so it must contain one. The part after it sets the
            // colour: red for "xấu", blue otherwise. For example, "Sao X: Tốt" gives the label
            // "Sao X" and the verdict "Tốt".
            String[] ss = information.split(":");
            String textInformation = ss[1].trim();
            String colorHex = "#1975d1";

            if (textInformation.equalsIgnoreCase("xấu")) {
                colorHex = "#ec260c";
            }
            StringBuffer stringBuffer = new StringBuffer()
                    .append("<font style =\"font-family: sans-serif; font-weight: 500;\" color=" + colorHex + ">" + ss[0] + ":" + "</font>"
                            + " <font color=#333333>" + textInformation + "</font>");

            tvNhiThapBatTuInformation.setText(Html.fromHtml(stringBuffer.toString()));
        }

        //description
        tvNhiThapBatTuDescription.setText(itemNhiThapBatTu.getDescription());
        //advice
        listAdvices.addAll(itemNhiThapBatTu.getAdvice());
        if (recyclerNhiThapBatTuOther.getAdapter() == null) {
            SimpleHomeAdapter simpleHomeAdapter = new SimpleHomeAdapter(mActivity, listAdvices, 0);
            recyclerNhiThapBatTuOther.setAdapter(simpleHomeAdapter);
        } else {
            ((SimpleHomeAdapter) recyclerNhiThapBatTuOther.getAdapter()).swapData(listAdvices);
        }

        //poem
        tvPoem.setText(itemNhiThapBatTu.getPoem());

        // specialDay is a solar-term number from 1 to 24; minus one, it indexes the name and icon
        // arrays.
        int specialDay = LVNCore.getConstNormal(LVNCore.getSpecDay());

        int[] date = LVNCore.getCurrentDate();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date[0]);
        calendar.set(Calendar.MONTH, date[1] - 1);
        calendar.set(Calendar.DATE, date[2]);
        // Walk back to the day the current solar term started
        SolarDate solarDate = new SolarDate(calendar.getTime());
        // Walks back one day at a time until a day with a non-zero getSpecDay; the selected day
        // itself counts if it is one.
        while (DateConvert.solar2lunar(solarDate).getSpecDay() == 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            solarDate = new SolarDate(calendar.getTime());
        }
        // The calendar is reset to the selected day before the forward walk.
        calendar.set(Calendar.YEAR, date[0]);
        calendar.set(Calendar.MONTH, date[1] - 1);
        calendar.set(Calendar.DATE, date[2]);
        // Walk forward to the day the next solar term starts
        SolarDate solarDate1 = new SolarDate(calendar.getTime());
        // The forward walk also starts at the selected day. When that day has a non-zero
        // getSpecDay, both walks stop on it and the progress below is 0.
        while (DateConvert.solar2lunar(solarDate1).getSpecDay() == 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            solarDate1 = new SolarDate(calendar.getTime());
        }
        // Term 24 wraps to term 1.
        int nextSpecialDay = specialDay + 1;
        if (nextSpecialDay > 24) {
            nextSpecialDay = 1;
        }

        String tietKhiName1 = GlobalData.getArrayTietkhi(mActivity)[specialDay - 1];
        String tietKhiName2 = GlobalData.getArrayTietkhi(mActivity)[nextSpecialDay - 1];

        // Labels such as "5 tháng 3" for the two term days.
        String titleName1 = solarDate.getDay() + " tháng " + solarDate.getMonth();
        String titleName2 = solarDate1.getDay() + " tháng " + solarDate1.getMonth();

        viewTietkhi.setShowText(true);
        viewTietkhi.setTietKhiName1(tietKhiName1);
        viewTietkhi.setTietKhiName2(tietKhiName2);
        viewTietkhi.setTietKhiTime1(titleName1);
        viewTietkhi.setTietKhiTime2(titleName2);
        // The indexes passed are zero-based.
        setTietKhiProgress(solarDate, solarDate1, specialDay - 1, nextSpecialDay - 1);

        // The whole bar is clickable; onClick scrolls to it and toggles the popup.
        viewTietkhi.setOnClickListener(this);

        //setup for banner
        setupPositionViewAdsOtherDay();
    }

    /**
     * progress = days from the first term day to the selected day / days between the two term
     * days, with a floor of 0. Term days 5 and 20 of a month and a selected day 11 give 6 / 15 =
     * 0.4. Both differences use the selected year.
     */
    public void setTietKhiProgress(SolarDate solarDate1, SolarDate solarDate2, int specialDay, int specialDay1) {
        int dayArrivedTietkhi = solarDate1.getDay();
        int monthArrivedTietkhi = solarDate1.getMonth() - 1;
        int dayNextTietkhi = solarDate2.getDay();
        int monthNextTietkhi = solarDate2.getMonth() - 1;

        // Months are passed zero-based, hence the minus one on both days.
        int distanceTwoTietkhi = TimeUtils.getDateDifferenceBetweenTwoDate(dayArrivedTietkhi, monthArrivedTietkhi, dayNextTietkhi, monthNextTietkhi, currentSelectedDay[0]);
        int distanceSelectedDay = TimeUtils.getDateDifferenceBetweenTwoDate(dayArrivedTietkhi, monthArrivedTietkhi, currentSelectedDay[2], currentSelectedDay[1] - 1, currentSelectedDay[0]);
        float progress = 0;
        // Two equal term days give a distance of 0, and progress stays 0 instead of dividing by
        // zero.
        if (distanceTwoTietkhi != 0) {
            progress = (distanceSelectedDay * 1.0f) / distanceTwoTietkhi;
        }

        if (progress < 0) {
            progress = 0;
        }

        // Icons for the current and the next term, looked up by zero-based term index.
        Bitmap bitmap_Tietkhi_hello = BitmapFactory.decodeResource(mActivity.getResources(), ((Integer) GlobalData.getArrayTietkhiIcon().get(specialDay)).intValue());
        Bitmap bitmap_Tietkhi_goodbye = BitmapFactory.decodeResource(mActivity.getResources(), ((Integer) GlobalData.getArrayTietkhiIcon().get(specialDay1)).intValue());
        // At the start of a term, the view's current time and name show the first term.
        if (progress == 0) {
            viewTietkhi.setTietKhiTime(viewTietkhi.getTietKhiTime1());
            viewTietkhi.setTietKhiName(viewTietkhi.getTietKhiName1());
        }
        viewTietkhi.setFirstBitmap(bitmap_Tietkhi_hello);
        viewTietkhi.setSecondBitmap(bitmap_Tietkhi_goodbye);
        viewTietkhi.setProgress(progress);
    }




    /**
     * Shows a full-screen dimmed layer with a centred image. A tap anywhere closes it, and the
     * dismiss handler unbinds its drawables.
     */
    public void showPendingDialog() {
        final RelativeLayout bgrResult = new RelativeLayout(mActivity);
        bgrResult.setBackgroundColor(Color.BLACK);// set full màn hình
        // Alpha 30 out of 255 keeps the black layer mostly transparent.
        bgrResult.getBackground().setAlpha(30);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Global.screenWidth,
                Global.screenHeight);
        Animation in = AnimationUtils.loadAnimation(mActivity,R.anim.fade_in);
        bgrResult.startAnimation(in);
        bgrResult.setLayoutParams(params1);
        // Bao bọc view bằng dialog
        ImageView innerView = new ImageView(mActivity);
        innerView.setBackgroundResource(R.drawable.thongbao);
        // The image is ten elevenths of the screen width wide, and its height is width × 8590 / 11
        // / 1079 in integer steps, so a 1080-pixel screen gives 981 by 781.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                Global.screenWidth * 10 / 11, Global.screenWidth * (int) 8590 / 11
                / 1079);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        innerView.setLayoutParams(params2);
        bgrResult.addView(innerView);

        final Dialog dialog_game = new Dialog(mActivity);
        dialog_game.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_game.setContentView(bgrResult);
        dialog_game.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams prm = dialog_game.getWindow().getAttributes();
        prm.height = Global.screenHeight;
        prm.width = Global.screenWidth;
        dialog_game.show();
        dialog_game.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (bgrResult != null) {
                    Utils.unbindDrawable(bgrResult);
                }
            }
        });
        bgrResult.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_game.dismiss();
            }
        });
    }


    public TuViBoiToanDialog getDialogFragmentTuViBoiToan() {
        return dialogFragmentTuViBoiToan;
    }

    /**
     * Allows one instance at a time, which reports back through onBackPressTuViBoiToan.
     */
    public void showTuViBoiToan() {
        if (dialogFragmentTuViBoiToan != null)
            return;
        dialogFragmentTuViBoiToan = new TuViBoiToanDialog();
        dialogFragmentTuViBoiToan.setData(getContext(), null);
        dialogFragmentTuViBoiToan.setDelegate(this);
        dialogFragmentTuViBoiToan.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialogFragmentTuViBoiToan.show(((BaseActivity) mActivity).getSupportFragmentManager(), "");
    }

    public CungHoangDaoDialog getCungHoangDaoDialog() {
        return cungHoangDaoDialog;
    }

    /**
     * Opens the horoscope screen with request code 2.
     */
    public void showCungHoangDao() {
        Intent intent = new Intent(mActivity, HoroscopeActivity.class);
        mActivity.startActivityForResult(intent, 2);
    }


    public void hideFBNativeAd() {
        if (layoutNativeAds != null) {
            if (layoutNativeAds.getVisibility() == View.VISIBLE) {
                layoutNativeAds.setVisibility(View.GONE);
            }
        }
    }

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    public void showFBNativeAd(){
        if (layoutNativeAds != null) {
            if (layoutNativeAds.getVisibility() == View.GONE) {
                layoutNativeAds.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Detaches the ad slot and inserts it as the second child of content. Its layout params are
     * reset only when it already holds an ad.
     */
    private void setupPositionViewAdsToday() {
        if (layoutNativeAds != null) {
            ViewGroup parent = (ViewGroup) layoutNativeAds.getParent();
            if (parent != null) {
                parent.removeView(layoutNativeAds);
            }
        }
        if (layoutNativeAds.getChildCount() != 0) {
            LinearLayout.LayoutParams paramsLayoutNativeAds = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutNativeAds.setLayoutParams(paramsLayoutNativeAds);
        }
        layoutNativeAds.setBackgroundColor(ContextCompat.getColor(mActivity, androidx.media2.widget.R.color.white));
        // Index 1 places the ad after the first card.
        content.addView(layoutNativeAds,1);
    }

    /**
     * Detaches the ad slot and inserts it as the fourth child of the other-day container, which
     * must already have at least three children.
     */
    private void setupPositionViewAdsOtherDay() {
        if (layoutNativeAds != null) {
            ViewGroup parent = (ViewGroup) layoutNativeAds.getParent();
            if (parent != null) {
                parent.removeView(layoutNativeAds);
            }
        }
        layoutNativeAds.setBackgroundColor(ContextCompat.getColor(mActivity, androidx.media2.widget.R.color.white));
        if (layoutOtherDayDetail != null) {
            layoutOtherDayDetail.addView(layoutNativeAds, 3);
        }
    }


    /**
     * Renders a Notification object as the native ad. A divider and the shared ad view go into the
     * slot, which moves to the today or other-day position; then the title, text, images and
     * open-URL taps are filled. The stored notification index goes up by one on each call.
     */
    public void setupNORROLINNativeAd(final Notification notification) {
        View nativeAdView = getFbnativeAds();
        if (notification != null && nativeAdView != null) {
            if (layoutNativeAds != null) {
                layoutNativeAds.removeAllViews();

                View divider = new View(mActivity);
                divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                int margin = Utils.convertDpToPixel(12f, mActivity);
                LinearLayout.LayoutParams paramsDiver = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Utils.convertDpToPixel(.5f, mActivity));
                paramsDiver.leftMargin = margin;
                paramsDiver.rightMargin = margin;
                layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                layoutNativeAds.addView(divider, paramsDiver);

                // set up view
                try {
                    // The shared ad view may still sit in an earlier parent. It is removed first
                    // because addView throws for a view that already has a parent.
                    ViewGroup parent = (ViewGroup) fbnativeAds.getParent();
                    if (parent != null) {
                        parent.removeView(fbnativeAds);
                    }
                    layoutNativeAds.addView(fbnativeAds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layoutNativeAds.setVisibility(View.VISIBLE);
                if (TimeUtils.isToDay(currentSelectedDay)) {
                    setupPositionViewAdsToday();
                } else {
                    setupPositionViewAdsOtherDay();
                }
                // end set view
            }

            final TextView tvContent = (TextView) nativeAdView.findViewById(R.id.tv_content);
            final TextView tvInstall = (TextView) nativeAdView.findViewById(R.id.tv_install);
            View ivIconAdChoice = nativeAdView.findViewById(R.id.img_adchoices);
            // AdChoices and why-ads are hidden for this kind of ad.
            ivIconAdChoice.setVisibility(View.GONE);
            final ImageView ivCover = (ImageView) nativeAdView.findViewById(R.id.img_cover);
            ImageView ivAvatar = (ImageView) nativeAdView.findViewById(R.id.img_avatar);
            final TextView tvTitle = (TextView) nativeAdView.findViewById(R.id.tv_title);
            View btnWhyAds = nativeAdView.findViewById(R.id.layout_why_ads);
            btnWhyAds.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }

            if (!TextUtils.isEmpty(notification.getAdImage())) {
                try {
                    if (ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage(notification.getAdImage(), ivAvatar, Utils.optionsCoverEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(notification.getTitle())) {
                tvTitle.setText(notification.getTitle());
            }
            String content = "";
            if (!TextUtils.isEmpty(notification.getDescription())) {
                content = notification.getDescription();
            }
            // A description equal to the literal "{{product.description}}" template is shown as
            // empty.
            if (!TextUtils.isEmpty(content) && content.equals("{{product.description}}")) {
                content = "";
            }
            tvContent.setText(content);

            if (!TextUtils.isEmpty(notification.getTryNowText())) {
                tvInstall.setText(notification.getTryNowText());
                // Found through this view, which works because the ad view was added to the slot
                // above. A tap opens the notification URL.
                findViewById(R.id.layout_install).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(notification.getURL())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
                            if (mActivity != null && !mActivity.isFinishing()) {
                                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Quảng cáo NORROLIN NativeAd");
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(notification.getAdRectangle())) {
                try {
                    if (ImageLoader.getInstance() != null) {
                        ImageLoader.getInstance().displayImage(notification.getAdRectangle(), ivCover, Utils.optionsCoverEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ivCover.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(notification.getURL())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
                            if (mActivity != null && !mActivity.isFinishing()) {
                                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Quảng cáo NORROLIN NativeAd");
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                });
            }
            int currentIndex = AppDataManager.getInstance().getCurrentIndexNotification();
            currentIndex++;
            AppDataManager.getInstance().saveCurrentIndexNotification(currentIndex);
        }
    }


    /**
     * Renders the current Facebook NativeAd into the shared ad view: advertiser, body,
     * call-to-action and an AdChoices link. Nothing happens when there is no ad or no ad view.
     */
    public void setUpFBNativeAd() {
        Log.i(TAG, "setUpFBNativeAd home");
        View nativeAdView = getFbnativeAds();
        final NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAd();
        if (nativeAd != null && nativeAdView != null) {
            if (layoutNativeAds != null) {
                layoutNativeAds.removeAllViews();

                View divider = new View(mActivity);
                divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                int margin = Utils.convertDpToPixel(12f, mActivity);
                LinearLayout.LayoutParams paramsDiver = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Utils.convertDpToPixel(.5f, mActivity));
                paramsDiver.leftMargin = margin;
                paramsDiver.rightMargin = margin;
                layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                layoutNativeAds.addView(divider, paramsDiver);

                // set up view
                try {
                    ViewGroup parent = (ViewGroup) fbnativeAds.getParent();
                    if (parent != null) {
                        parent.removeView(fbnativeAds);
                    }
                    layoutNativeAds.addView(fbnativeAds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                layoutNativeAds.setVisibility(View.VISIBLE);
                if (TimeUtils.isToDay(currentSelectedDay)) {
                    setupPositionViewAdsToday();
                } else {
                    setupPositionViewAdsOtherDay();
                }
                // end set view
            }
            loadedCoverImage = true;

            final TextView tvContent = (TextView) nativeAdView.findViewById(R.id.tv_content);
            final TextView tvInstall = (TextView) nativeAdView.findViewById(R.id.tv_install);
            View imgAdChoices = nativeAdView.findViewById(R.id.img_adchoices);
            // The AdChoices icon is shown for this kind of ad, unlike the notification ad.
            imgAdChoices.setVisibility(View.VISIBLE);
            final View ivCover = nativeAdView.findViewById(R.id.img_cover);
            final TextView tvTitle = (TextView) nativeAdView.findViewById(R.id.tv_title);
            View btnWhyAds = nativeAdView.findViewById(R.id.layout_why_ads);
            btnWhyAds.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }

            if (nativeAd.getAdvertiserName() != null) {
                tvTitle.setText(nativeAd.getAdvertiserName());
            }
            String content = "";
            if (nativeAd.getAdBodyText() != null) {
                content = nativeAd.getAdBodyText();
            }
            if (!TextUtils.isEmpty(content) && content.equals("{{product.description}}")) {
                content = "";
            }
            tvContent.setText(content);
            if (nativeAd.getAdCallToAction() != null) {
                tvInstall.setText(nativeAd.getAdCallToAction());
            }

            // The AdChoices area opens the ad's AdChoices link in a browser.
            nativeAdView.findViewById(R.id.layout_ad_choicesView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nativeAd.getAdChoicesLinkUrl() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
                        if (mActivity != null && !mActivity.isFinishing()) {
                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "Quảng cáo Facebook");
                            mActivity.startActivity(intent);
                        }
                    }
                }
            });
            nativeAd.unregisterView();
        }
    }

    /**
     * Builds a new view from the current MoPub ad, renders and prepares it, and places it after a
     * divider in the slot with 12 dp margins. It stops when the MoPub loader is not set.
     */
    public void setUpMopubNativeAds() {
        Log.i(TAG, "setUpFBNativeAd home");
        if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
            final com.mopub.nativeads.NativeAd nativeAdNewInstance = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
            try {
                //Check xem có view rồi thì remove
                if (viewNativeAds != null) {
                    ViewGroup parentNativePress = (ViewGroup) viewNativeAds.getParent();
                    if (parentNativePress != null) {
                        parentNativePress.removeView(viewNativeAds);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewNativeAds = nativeAdNewInstance.createAdView(mActivity, layoutNativeAds);
            if (viewNativeAds != null) {
                if (null == NativeAdHelper.getInstance().getMoPubNative()) {
                    return;
                }
                nativeAdNewInstance.renderAdView(viewNativeAds);
                nativeAdNewInstance.prepare(viewNativeAds);
                RelativeLayout bckgroundGRAds = (RelativeLayout) viewNativeAds.findViewById(R.id.id_bgr_ads);

                bckgroundGRAds.setBackgroundResource(androidx.media2.widget.R.color.white);
                int idAdChoiceIconImage = 2131362079;
                viewNativeAds.findViewById(idAdChoiceIconImage).setVisibility(View.GONE);

                if (layoutNativeAds != null) {
                    layoutNativeAds.removeAllViews();
                    // set up view
                    if (layoutNativeAds != null) {
                        View divider = new View(mActivity);
                        divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                        int margin = Utils.convertDpToPixel(12f, mActivity);

                        LinearLayout.LayoutParams paramsDiver = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,Utils.convertDpToPixel(.5f, mActivity));
                        paramsDiver.leftMargin = margin;
                        paramsDiver.rightMargin = margin;

                        layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                        layoutNativeAds.addView(divider, paramsDiver);
                        LinearLayout.LayoutParams paramsLayoutNativeAds = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsLayoutNativeAds.rightMargin = Utils.convertDpToPixel(12f, mActivity);
                        paramsLayoutNativeAds.leftMargin = Utils.convertDpToPixel(12f, mActivity);
                        paramsLayoutNativeAds.topMargin = Utils.convertDpToPixel(12f, mActivity);
                        layoutNativeAds.addView(viewNativeAds, paramsLayoutNativeAds);
                        layoutNativeAds.setVisibility(View.VISIBLE);
                        if (TimeUtils.isToDay(currentSelectedDay)) {
                            setupPositionViewAdsToday();
                        } else {
                            setupPositionViewAdsOtherDay();
                        }
                    }
                }
                // end set view
            }
        }
    }

    /**
     * Shows the biorhythm list when seven-day data exists and hides the section otherwise. Item
     * width = (screen width − 2 × 15 dp − 4 × progress size) / 3, so a 1080-pixel screen at 3×
     * density with a 150-pixel progress size gives (1080 − 90 − 600) / 3 = 130.
     */
    public void setUpBiorhythm() {
        ArrayList<HomeBiorhythmModel> seven_day_info = User.getListBioRhythmData();
        if (seven_day_info != null && seven_day_info.size() > 0) {
            if (layoutBioRhythm == null) {
                layoutBioRhythm = (ViewStub) findViewById(R.id.view_home_biorhythm);
                layoutBioRhythm.setVisibility(View.VISIBLE);
                findViewById(R.id.layout_detail_biorhythm).setOnClickListener(this);

                tvTitleBiorhythm = (TextView) findViewById(R.id.tv_title_biorhythm);
                if (typefaceMedium != null) {
                    tvTitleBiorhythm.setTypeface(typefaceMedium);
                }
            }
            if (layoutBioRhythm != null) {
                layoutBioRhythm.setVisibility(View.VISIBLE);

                RecyclerView listView = (RecyclerView) findViewById(R.id.lv_home_biorhythm);
                listView.setLayoutManager(new LinearLayoutManager(mActivity));
                int itemWidth = (int) ((Global.screenWidth - Utils.convertDpToPixel(15f, mActivity) * 2 - getResources().getDimension(R.dimen.biorhythm_progress_size) * 4) / 3);
                HomeBiorhythmAdapter biorhythmAdapter = new HomeBiorhythmAdapter(mActivity, seven_day_info, itemWidth);
                listView.setAdapter(biorhythmAdapter);
            }
        } else {
            if (layoutBioRhythm != null) {
                layoutBioRhythm.setVisibility(View.GONE);
            }
        }
    }










    /**
     * Clears and positions the slot first, then adds a divider and one of two AdMob native formats
     * through helper utilities. Exceptions are printed and swallowed, which leaves at most the
     * divider.
     */
    public void setupAdmobNativeAds() {
        Log.i(TAG, "setUpFBNativeAd home");
        if (layoutNativeAds != null) {
            layoutNativeAds.setVisibility(VISIBLE);
            layoutNativeAds.removeAllViews();
            // Positioning comes before filling, so the slot is placed even if no AdMob ad is
            // loaded.
            boolean isToday = TimeUtils.isToDay(currentSelectedDay);
            if (isToday) {
                setupPositionViewAdsToday();
            } else {
                setupPositionViewAdsOtherDay();
            }

            try {
                if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                    View vMargin = new View(mActivity);
                    vMargin.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                    int margin = Utils.convertDpToPixel(12.0f, mActivity);
                    LinearLayout.LayoutParams paramsMargin = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            Utils.convertDpToPixel(0.5f, mActivity));
                    paramsMargin.leftMargin = margin;
                    paramsMargin.rightMargin = margin;
                    layoutNativeAds.setOrientation(LinearLayout.VERTICAL);
                    layoutNativeAds.addView(vMargin, paramsMargin);
                    // Handles two AdMob formats, app-install and content; each reuses the helper's
                    // current view after detaching it.
                    if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeAppInstallAd) {
                        NativeAppInstallAd appInstallAd = (NativeAppInstallAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        NativeAppInstallAdView appInstallAdView = com.norrolin.ppclinkads.sample.android.utils.Utils.getCurrentNativeAppInstallAdView(mActivity);
                        if (appInstallAdView != null) {
                            ViewGroup parent = (ViewGroup) appInstallAdView.getParent();
                            if (parent != null) {
                                parent.removeView(appInstallAdView);
                            }
                            com.norrolin.ppclinkads.sample.android.utils.Utils.showInstallAd(mActivity, appInstallAd, layoutNativeAds);
                        }
                    } else if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeContentAd) {
                        NativeContentAd contentAd = (NativeContentAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                        NativeContentAdView contentAdView = com.norrolin.ppclinkads.sample.android.utils.Utils.getCurrentNativeContentAdView(getContext());
                        if (contentAdView != null) {
                            ViewGroup parent = (ViewGroup) contentAdView.getParent();
                            if (parent != null) {
                                parent.removeView(contentAdView);
                            }
                            com.norrolin.ppclinkads.sample.android.utils.Utils.showContentAd(getContext(), contentAd, layoutNativeAds);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the share dialog with the caller's image path and content, and id 0.
     */
    public void showShareIdiomDialog(String content, String image_path) {
        DialogShareQuotation dialogFragment = new DialogShareQuotation();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialogFragment.setData(mActivity, image_path, content, 0);
        dialogFragment.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "");
    }

    /**
     * Keeps quotations whose lunar field contains lunarDate or whose solar field contains
     * solarDate; null or empty input gives an empty list.
     */
    private ArrayList<QuotionModel> getListQuotation(ArrayList<QuotionModel> all, String solarDate, String lunarDate) {
        ArrayList<QuotionModel> temp = new ArrayList<>();
        if (all != null && all.size() > 0) {
            for (QuotionModel item : all) {
                if (item.getLunarSpecial().contains(lunarDate) || item.getSolarSpecial().contains(solarDate)) {
                    temp.add(item);
                }
            }
        }
        return temp;
    }

    /**
     * Scrolls to five sixths of the month height, the collapsed position, and marks the scroll as
     * automatic for 1.5 s when it starts inside the month area. goToToday(false) then resets the
     * selection without a second scroll.
     */
    public void scrollToTop(final boolean isBackToToday) {
        if (mScrollLayout != null) {
            mScrollLayout.post(new Runnable() {
                @Override
                public void run() {
                    int posScrollTo = viewPagerMonth.getMeasuredHeight() * 5 / 6;
                    if (mScrollLayout.getScrollY() <= posScrollTo) {
                        isAutoScroll = true;
                        mScrollLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isAutoScroll = false;
                            }
                        }, 1500);
                    }
                    mScrollLayout.stopNestedScroll();
                    mScrollLayout.smoothScrollTo(0, posScrollTo);
                    if (isBackToToday) {
                        goToToday(false);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressCungHoangDao() {
        if (cungHoangDaoDialog != null) {
            cungHoangDaoDialog = null;
        }
    }

    @Override
    public void onBackPressTuViBoiToan() {
        if (dialogFragmentTuViBoiToan != null) {
            dialogFragmentTuViBoiToan = null;
        }
    }

    /**
     * Empties the ad slot so the ad views are released from this screen.
     */
    public void onDestroy() {
        if (layoutNativeAds != null) {
            layoutNativeAds.removeAllViews();
        }
    }

    /**
     * Pager callback, ignored while a picker choice is being applied or when the day is unchanged.
     * It updates currentSelectedDay and LVNCore at once, shows or removes the back-to-today
     * tooltip, and refreshes the sections 300 ms later only if no newer day was picked.
     */
    @Override
    public void onDateSelected(int type, final int dd, final int mm, final int yy) {
        if (isClickSelectDay) {
            return;
        }
        final int[] temp = new int[]{dd, mm, yy};
        if (TimeUtils.isSameDay(currentSelectedDay, temp)) {
            return;
        }
        final boolean isTodayPrevious = TimeUtils.isToDay(currentSelectedDay);
        currentSelectedDay = temp;
        Calendar calendar = Calendar.getInstance();
        // LVNCore takes the new day with the current hour, minute and second, so hour-based values
        // stay current.
        LVNCore.setSolarDate(dd, mm, yy, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        if (MainActivity.getInstance() != null) {
            if (!TimeUtils.isToDay(currentSelectedDay)) {
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) MainActivity.getInstance().getBottomBar().getChildAt(0);
                ViewGroup bottomItem = (ViewGroup) bottomNavigationMenuView.getChildAt(0);
                QuaTangUtils.showHomeToolTip(mActivity, bottomItem.getChildAt(0), QuaTangUtils.getToolTipWithId(1), Tooltip.Gravity.TOP);
                MainActivity.getInstance().hideHomeTooltipScrollDown();
            } else {
                QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(1));
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TimeUtils.isSameDay(currentSelectedDay, temp)) {
                    Log.i(TAG, "updateView3");
                    updateView(isTodayPrevious);
                }
            }
        }, 300);

        // 111: selected from the month pager, 222: selected from the week pager
        if (111 == type) {
            // A month pick reselects the day in the month pager with auto-select off for 800 ms.
            viewPagerMonth.setAutoSelect(false);
            viewPagerMonth.selectDate(currentSelectedDay);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPagerMonth != null) {
                        viewPagerMonth.setAutoSelect(true);
                    }
                }
            }, 800);
        } else if (222 == type) {
            viewPagerWeek.setItemDayModel(yy, mm, dd);
        }
    }

    @Override
    public void onClickChangeFollow(int position, boolean isFollow) {
        followFilm(position, isFollow, false);
    }

    /**
     * When online, shows progress and sends the change; the reply arrives in pushSuccess, pushFail
     * or pushStatusFail. When offline, the film's flag is toggled back and a toast appears.
     */
    private void followFilm(int position, boolean isFollow, boolean isLogin) {
        if (NetworkController.isNetworkConnected(mActivity.getApplicationContext())) {
            showProgressDialog(mActivity);
            // The film is taken by position from listRecentFilm, so the position must be valid in
            // that list.
            FilmUtil.pushFollowFilmToServer(mActivity.getApplicationContext(), listRecentFilm.get(position).getId(), isFollow, this, position);
        } else {
            if (listRecentFilm != null && listRecentFilm.size() != 0 && position < listRecentFilm.size()) {
                listRecentFilm.get(position).setFollowing(!listRecentFilm.get(position).isFollowing());
            }
            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Toggles the flag back and shows the default error.
     */
    @Override
    public void pushFail(String error, int position) {
        dismissProgressDialog();
        if (listRecentFilm != null && listRecentFilm.size() != 0 && position < listRecentFilm.size()) {
            listRecentFilm.get(position).setFollowing(!listRecentFilm.get(position).isFollowing());
        }
        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up a message for the first error code; an unknown code or an empty list shows the
     * default error.
     */
    @Override
    public void pushStatusFail(ArrayList<String> err1, String err2, int position) {
        dismissProgressDialog();
        if (listRecentFilm != null && listRecentFilm.size() != 0 && position < listRecentFilm.size()) {
            listRecentFilm.get(position).setFollowing(!listRecentFilm.get(position).isFollowing());
        }
        if (err1 != null && err1.size() > 0) {
            String msg = ErrorDatabase.getInstance(mActivity.getApplicationContext()).getContentFromCode(err1.get(0));
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the follow state, then clears and rebuilds the event data and calendars.
     */
    @Override
    public void pushSuccess(String message, boolean isFollow, int position) {
        dismissProgressDialog();
        Utils.updateSharePreferenceFilmFollow(isFollow, listRecentFilm.get(position), mActivity);
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            EventUtil.clearData();
            EventUtil.init(MainActivity.getInstance());
            CalendarManager.init();
            MainActivity.getInstance().updateEventData();
        }
    }

    /**
     * Replaces any previous dialog. The user cannot cancel it, so each call must be matched by
     * dismissProgressDialog.
     */
    private void showProgressDialog(Activity activity) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Refetches the followed-film map with the stored key and replaces MainActivity's map. It then
     * removes the given event from the local database when isAdd is false, or inserts it when it
     * is not already stored, and writes the map to file. Without a key nothing happens.
     */
    public void cacheFilmFollow(final EventModel eventModel, final boolean isAdd, final Activity activity) {
        String saveSecretKey = Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", "");
        // The progress dialog shows only when an activity was given and a key exists.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(saveSecretKey)) {
            showProgressDialog(activity);
        }
        if (!TextUtils.isEmpty(saveSecretKey)) {
            Callback<GetEventListSuatChieuResult> callback = new Callback<GetEventListSuatChieuResult>() {
                @Override
                public void onResponse(Call<GetEventListSuatChieuResult> call, Response<GetEventListSuatChieuResult> response) {
                    if (activity != null && !activity.isFinishing()) {
                        dismissProgressDialog();
                    }
                    GetEventListSuatChieuResult eventListResult = response.body();
                    if (eventListResult != null && "1".equals(eventListResult.getStatus())) {
                        HashMap<String, HashMap<String, Object>> hashMapEvent = eventListResult.getData();
                        if (hashMapEvent != null) {
                            // Lưu lại sự kiện vào db
                            if (MainActivity.getInstance() != null) {
                                if (MainActivity.getInstance().hashMapFilmFollowing != null) {
                                    MainActivity.getInstance().hashMapFilmFollowing.clear();
                                }
                                MainActivity.getInstance().hashMapFilmFollowing = hashMapEvent;
                                if (eventModel != null) {
                                    // Removal deletes the event and its local row. Addition
                                    // inserts the event only when its film is not yet stored, then
                                    // records the new local id.
                                    if (!isAdd) {
                                        EventUtil.onDeleteEvent(MainActivity.getInstance(), eventModel);
                                        DatabaseEventHelper.deleteEventCompletely(eventModel.getLocalId());
                                    } else if (!DatabaseEventHelper.isExistFilmModel(eventModel.getId())) {
                                        long rowId = DatabaseEventHelper.insertEvent(eventModel);
                                        eventModel.setLocalId((int) rowId);
                                        EventUtil.onCreateEvent(MainActivity.getInstance(), eventModel);
                                    }
                                }
                            }

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                                new WriteFileFilmFollowing().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (HashMap<String, HashMap<String, Object>>) hashMapEvent.clone());
                            } else {
                                new WriteFileFilmFollowing().execute((HashMap<String, HashMap<String, Object>>) hashMapEvent.clone());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetEventListSuatChieuResult> call, Throwable t) {
                    dismissProgressDialog();
                    Log.e(TAG, "=======> fail to get event list showing event list: " + t.getMessage());
                    if (mActivity != null && !mActivity.isFinishing()) {
                        Toast.makeText(mActivity, mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            UserController.getFollowFilms(callback, saveSecretKey);
        }
    }

    /**
     * type is used as the film position and isGetFollowFilms as the follow value.
     */
    @Override
    public void successLogin(int type, String data, boolean isGetFollowFilms, boolean isFollowAudioAfterLogin) {
        followFilm(type, isGetFollowFilms, false);
    }

    /**
     * typeFragment is used as the position of the film whose flag is toggled back.
     */
    @Override
    public void cancelLogin(int typeFragment, String picture) {
        if (listRecentFilm != null && listRecentFilm.size() != 0 && typeFragment < listRecentFilm.size()) {
            listRecentFilm.get(typeFragment).setFollowing(!listRecentFilm.get(typeFragment).isFollowing());
        }
    }

    /**
     * Rebuilds the month pages and reselects the current day in both pagers.
     */
    public void refreshViewPagerCalendar() {
        viewPagerMonth.refreshData();
        viewPagerMonth.refreshView();
        viewPagerMonth.selectDate(currentSelectedDay);
        viewPagerWeek.setItemDayModel(currentSelectedDay[2], currentSelectedDay[1], currentSelectedDay[0]);
    }

    /**
     * Scroll position at which the chosen row reaches the top. For 4 or 5 rows it is the cell size
     * times the rows above plus one margin per row up to and including the chosen one; for 6 rows
     * it is a proportional share of the pager height; any other count gives 0. Six rows, height
     * 600 and row 2 give 200.
     */
    private int getLimitPosition() {
        int spacing = 0;
        switch (lineCount) {
            case 4:
                spacing = MonthItemView.cellW4 * lineChoose + MonthItemView.itemMarginFourWeek * (lineChoose + 1);
                break;
            case 5:
                spacing = MonthItemView.cellW5 * lineChoose + MonthItemView.itemMarginFiveWeek * (lineChoose + 1);
                break;
            case 6:
                spacing = (int) (viewPagerMonth.getHeight() * lineChoose * 1.0f / lineCount);
                break;
        }
        return spacing;
    }

    /**
     * Wires the gift button: with network, a guest is first asked to log in, and a signed-in user
     * opens the gift at once.
     */
    private void moduleLiXi() {
        imgLiXi = (ImageView) findViewById(R.id.id_img_lixi);
        imgLiXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    // Needs the network; without it only a toast appears.
                    if (NetworkController.isNetworkConnected(mActivity)) {
                        if (MainActivity.userInfo == null) {
                            isOpenLiXi = true;
                            login();
                        } else {
                            openLiXi();
                        }
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // The first check after wiring runs with the shake animation.
        checkEnableGift(true);
    }

    public void openLixi() {
        // Mo gift
        if (MainActivity.userInfo == null) {
            isOpenLiXi = true;
            login();
        } else {
            openLiXi();
        }
    }


    /**
     * isEndEvent becomes true, and the button is shown, only before a fixed end moment and while
     * MainActivity reports getEnableGift() of 1. Calendar.MONTH is zero-based in that end moment.
     */
    public void checkEnableGift(boolean isAnim) {
        boolean isEndEvent;
        Calendar now = Calendar.getInstance();
        Calendar endEvent = Calendar.getInstance();
        endEvent.set(Calendar.YEAR, 2017);
        endEvent.set(Calendar.MONTH, 1);
        endEvent.set(Calendar.DAY_OF_MONTH, 11);
        endEvent.set(Calendar.HOUR_OF_DAY, 23);
        endEvent.set(Calendar.MINUTE, 59);
        endEvent.set(Calendar.SECOND, 59);

        if (now.getTimeInMillis() > endEvent.getTimeInMillis()
                || MainActivity.getInstance() == null
                || MainActivity.getInstance().getEnableGift() != 1) {
            isEndEvent = false;
        } else {
            isEndEvent = true;
        }
        if (isEndEvent) {
            imgLiXi.setVisibility(View.VISIBLE);
            if (isAnim) {
                Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.shake);
                imgLiXi.startAnimation(shake);
            }
        } else {
            imgLiXi.clearAnimation();
            imgLiXi.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the pending flag and opens the gift screen.
     */
    public void openLiXi() {
        if (isOpenLiXi) {
            isOpenLiXi = false;
        }
        Intent intent = new Intent(mActivity, GiftActivity.class);
        mActivity.startActivity(intent);
    }





    /**
     * Any current Facebook token is cleared before a new read-permission login; cancelling clears
     * the pending gift flag.
     */
    private void login() {
        if (mActivity != null && !mActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("Lì xì năm mới")
                    .setMessage("Hãy đăng nhập Lịch Việt ngay để mở lì xì may mắn đầu xuân nhé!")
                    .setPositiveButton("Đăng nhập", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.dismiss();

                            if (AccessToken.getCurrentAccessToken() != null) {
                                AccessToken.setCurrentAccessToken(null);
                            }

                            LoginManager.getInstance().logInWithReadPermissions(mActivity,
                                    Arrays.asList(Constant.FACEBOOK_PERMISSIONS));
                        }
                    }).setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            dialog.dismiss();
                            isOpenLiXi = false;
                        }
                    });
                    builder.show();
        }
    }


    /**
     * Opens the video screen with the whole list as JSON. For a guest, positions from 2 upward are
     * shifted by one, so a tap on index 3 sends 4; signed-in users send the index unchanged.
     */
    @Override
    public void onClickVideo(final int position) {
        if (mActivity != null) {
            if (NetworkController.isNetworkConnected(mActivity)) {
                if (listFeatureVideoModel != null && position < listFeatureVideoModel.size()) {
                    Intent cc = new Intent(mActivity, FunnyVideosActivity.class);
                    Bundle data = new Bundle();
                    Type listType = new TypeToken<ArrayList<FeatureVideoModel>>() {}.getType();
                    data.putString("feature_videos_data", new Gson().toJson(listFeatureVideoModel, listType));

                    if (MainActivity.getInstance() != null && MainActivity.userInfo == null) {
                        if (position >= 2) {
                            data.putInt("clicked_video_position", position + 1);
                        } else {
                            data.putInt("clicked_video_position", position);
                        }
                    } else {
                        data.putInt("clicked_video_position", position);
                    }

                    cc.putExtras(data);
                    mActivity.startActivity(cc);
                }
            } else {
                Toast.makeText(mActivity, mActivity.getResources().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }
        }
    }


    public HomeEventAdapter getAdapterEvent() {
        return adapterEvent;
    }

    /**
     * Opens today-in-history with the events as JSON and request code 18, guarded by the shared
     * tap flag.
     */
    @Override
    public void onCLickShowDetail() {
        if (enableOnClickItemKhamPhaHome) {
            enableOnClickItemKhamPhaHome = false;
            if (MainActivity.getInstance() != null && MainActivity.getInstance().eventModelsTodayInHistory != null && MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                Intent todayInHistory = new Intent(mActivity, TodayInHistoryActivity.class);
                Bundle data = new Bundle();
                Type listType = new TypeToken<ArrayList<EventModel>>() {}.getType();
                data.putString("events_todayinhistory", new Gson().toJson(MainActivity.getInstance().eventModelsTodayInHistory, listType));
                todayInHistory.putExtras(data);
                mActivity.startActivityForResult(todayInHistory, 18);
                Utils.logEvent(mActivity, "Tapped", "Home", "NgayNayNamXua - Top banner");
            }
        }
    }


    public void setupAdxcorpNativeAds() {
    }



    /**
     * Picks one floating prompt, in order: login for a guest who has not accepted or postponed it,
     * then notifications between 6:00 and 20:59 when they are off, then sharing on lunar day 1 or
     * 15. Each match shows img_share and returns; when none applies the button may stay as it was.
     */
    public void showFloatingShareButton() {
        if(GlobalData.isFirstTime) return;
        if (MainActivity.getInstance() == null) return;

        if(!MainActivity.getInstance().isClickHomeButton()) return;

        // The preference becomes true once the login prompt has been accepted.
        boolean hasLogin = Utils.getSharedPreferences(mActivity).getBoolean("LAST_SHOW_FLOATING_LOGIN_TO_RECEIVE_GIFT", false);

        if (MainActivity.userInfo == null && !hasLogin && !isShowAgainFloatLogin) {

            ImageView imgShare = (ImageView) findViewById(R.id.img_share);
            imgShare.setVisibility(View.VISIBLE);
            imgShare.setOnClickListener(this);

            modeFloatingShareButton = 0;
            return;
        } else {
            ImageView imgShare = (ImageView) findViewById(R.id.img_share);
            imgShare.setVisibility(View.GONE);
        }

        Calendar now = Calendar.getInstance();
        // between 6-20 h
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Hours 6 through 20 inclusive, so 20:59 still counts.
        if (hour >= 6 && hour <= 20) {
            boolean isAllow = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
            if (!isAllow) {
                ImageView imgShare = (ImageView) findViewById(R.id.img_share);
                imgShare.setVisibility(View.VISIBLE);
                imgShare.setOnClickListener(this);

                modeFloatingShareButton = 1;
                return;
            } else {
                ImageView imgShare = (ImageView) findViewById(R.id.img_share);
                imgShare.setVisibility(View.GONE);
            }
        }

        // Index 2 of the returned lunar date is the day tested below.
        int[] lunarToday = DateConvert.solar2lunar(now);
        if (lunarToday != null) {
            if (lunarToday[2] == 1 || lunarToday[2] == 15) { // ngay mung 1, 15
                String lastTime = Utils.getSharedPreferences(mActivity).getString("LAST_SHOW_FLOATING_SHARE", "");
                boolean isAllow = true;
                // An empty or unparsable last time allows the prompt.
                if (!TextUtils.isEmpty(lastTime)) {
                    Calendar lastDate = TimeUtils.convertString2Calendar(lastTime, "yyyy-MM-dd HH:mm:ss");
                    if (lastDate != null) {

                        int[] lunarLastDate = DateConvert.solar2lunar(lastDate);
                        LunarDate lu = DateConvert.solar2lunar(new SolarDate(lastDate));

                        int numDayInLunarLastDate = DateConvert.getNumDayLunarMonth(lunarLastDate[0], lunarLastDate[1], lu.getLeap());
                        int distance = TimeUtils.getDateDifferenceBetweenTwoDate(lastDate, now);
                        // Sharing is offered again only about one lunar month after the last
                        // prompt: if the month of the last prompt had 30 days, at least 29 days
                        // must have passed.
                        if (distance < numDayInLunarLastDate - 1) {// show again only about one lunar month later
                            isAllow = false;
                        }
                    }
                }
                if (isAllow) {
                    modeFloatingShareButton = 2;// active float share

                    ImageView imgShare = (ImageView) findViewById(R.id.img_share);
                    imgShare.setVisibility(View.VISIBLE);
                    imgShare.setOnClickListener(this);

                }
                return;
            }
        }
    }

    /**
     * Both buttons save the time under LAST_SHOW_FLOATING_SHARE and hide the button. Sharing uses
     * Facebook when a token exists and the system chooser otherwise.
     */
    private void showAlertShare() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("Bạn thấy Lịch Việt hữu ích và thú vị?")
                .setMessage("Hãy chia sẻ cho bạn bè và người thân của mình ngay hôm nay nhé!\nLịch Việt xin chân thành cảm ơn!")
                .setPositiveButton("Chia sẻ ngay", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();

                        String nowString = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        if (mActivity != null && !mActivity.isFinishing()) {
                            // apply writes the preference asynchronously, while the button hides
                            // at once.
                            Utils.getSharedPreferences(mActivity).edit().putString("LAST_SHOW_FLOATING_SHARE", nowString).apply();
                            View imgShare = HomeView.this.findViewById(R.id.img_share);
                            if (imgShare != null) {
                                imgShare.setVisibility(GONE);
                            }
                        }

                        if (AccessToken.getCurrentAccessToken() != null) {
                            showAppInvite();
                        } else {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.calendar-app.example");
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                            }

                        }
                    }
                }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();

                String nowString = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                if (mActivity != null && !mActivity.isFinishing()) {
                    Utils.getSharedPreferences(mActivity).edit().putString("LAST_SHOW_FLOATING_SHARE", nowString).apply();
                    View imgShare = HomeView.this.findViewById(R.id.img_share);
                    if (imgShare != null) {
                        imgShare.setVisibility(GONE);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Opens the app's notification settings. The app_package and app_uid extras are the keys that
     * older platform versions read.
     */
    private void showAlertTurnOnNotification() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("Thông báo")
                .setMessage("Thông báo Lịch Việt giúp bạn không bỏ lỡ những dịp quan trọng hay các thông tin hữu ích. Hãy bật thông báo để Lịch Việt có thể đồng hành cùng bạn mỗi khi bạn cần!")
                .setPositiveButton("Bật thông báo", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();

                        final Intent settingsIntent = new Intent();
                        settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        settingsIntent.putExtra("app_package", mActivity.getPackageName());
                        settingsIntent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
                        mActivity.startActivity(settingsIntent);
                    }
                }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showAlertLoginToReceiveGift() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("Quà cảm ơn")
                .setMessage("Xin chân thành cảm ơn bạn đã chọn Lịch Việt. Đăng nhập ngay để có cơ hội nhận quà từ Lịch Việt nhé!")
                .setPositiveButton("Đăng nhập ngay", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();

                        if (mActivity != null && !mActivity.isFinishing()) {
                            View imgShare = HomeView.this.findViewById(R.id.img_share);
                            if (imgShare != null) {
                                imgShare.setVisibility(GONE);
                            }
                        }

                        if (NetworkController.isNetworkConnected(mActivity)) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                AccessToken.setCurrentAccessToken(null);
                            }

                            LoginManager.getInstance().logInWithReadPermissions(mActivity,
                                    Arrays.asList(Constant.FACEBOOK_PERMISSIONS));

                            Utils.getSharedPreferences(mActivity).edit().putBoolean("LAST_SHOW_FLOATING_LOGIN_TO_RECEIVE_GIFT", true).apply();
                        } else {
                            Toast.makeText(mActivity, mActivity.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                isShowAgainFloatLogin = true;
                dialog.dismiss();

                if (mActivity != null && !mActivity.isFinishing()) {
                    View imgShare = HomeView.this.findViewById(R.id.img_share);
                    if (imgShare != null) {
                        imgShare.setVisibility(GONE);
                    }
                }
            }
        });
        builder.show();
    }

    public ArrayList<FeatureVideoModel> getListFeatureVideoModel() {
        return listFeatureVideoModel;
    }

    public static float convertPixelsToDp(float px, Context context) {
        float dp = px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }
    @Override
    public void onCloseDialog() {
    }


    class LoadListCCAsyncTask extends AsyncTask<Void, Void, Void> {

        ArrayList<DemNgayData> tempList;

        @Override
        protected Void doInBackground(Void... voids) {
            tempList = EventUtil.getAllDemNgay();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mActivity == null || mActivity.isFinishing() || ((MainActivity) mActivity).getHomeView() == null) {
                return;
            }
            ListCCAdapter adapter = null;

            if (tempList != null && tempList.size() > 0) {

                listCountUpCountDown = tempList;

                if (viewHomeCountUpDown == null) {
                    viewHomeCountUpDown = findViewById(R.id.view_home_count_up_down);
                    if (settingHomeModel.isShowDemXN()) {
                        viewHomeCountUpDown.setVisibility(View.VISIBLE);
                    }

                    tvTitleCountUpDown = findViewById(R.id.tv_title_count_up_down);
                    if (typefaceMedium != null && tvTitleCountUpDown != null) {
                        tvTitleCountUpDown.setTypeface(typefaceMedium);
                    }

                    recyclerViewCountUpDown = findViewById(R.id.lv_home_count_up_down);
                    if (mActivity != null && !mActivity.isFinishing() && recyclerViewCountUpDown != null) {
                        recyclerViewCountUpDown.setLayoutManager(new LinearLayoutManager(mActivity));
                    }

                    if (findViewById(R.id.layout_more_count_up_down) != null) {
                        findViewById(R.id.layout_more_count_up_down).setOnClickListener(HomeView.this);
                    }
                } else {
                    if (settingHomeModel.isShowDemXN()) {
                        viewHomeCountUpDown.setVisibility(View.VISIBLE);
                    }
                }

                if (tempList.size() <= 3) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        adapter = new ListCCAdapter(mActivity, tempList);
                    }
                } else {
                    ArrayList<DemNgayData> list = new ArrayList<>();
                    list.addAll(tempList.subList(0, 3));
                    if (mActivity != null && !mActivity.isFinishing()) {
                        adapter = new ListCCAdapter(mActivity, list);
                    }
                }
                if (adapter != null) {
                    final ArrayList list = adapter.getListData();
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            DemNgayData demNgayData = (DemNgayData) list.get(position);
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            Intent intent = new Intent(mActivity, CCActivity.class);
                            intent.putExtra("SELECTED_CC_ID", demNgayData.getID());
                            mActivity.startActivityForResult(intent, 1003);
                            Utils.logEvent(mActivity, "Tapped", "Home", "AnEvent");
                        }
                    });
                    if (recyclerViewCountUpDown != null && adapter != null) {
                        recyclerViewCountUpDown.setAdapter(adapter);
                    }
                }

            } else {
                if (viewHomeCountUpDown != null) {
                    viewHomeCountUpDown.setVisibility(View.GONE);
                }
            }
        }
    }





    // Top slider
    public class TopSliderAdapter extends RecyclerView.Adapter<TopSliderAdapter.ViewHolder> {
        ArrayList<ItemTopSliderModel> listItem = new ArrayList<>();

        public TopSliderAdapter(ArrayList<ItemTopSliderModel> listItem) {
            if (listItem != null) {
                this.listItem.clear();
                for (int i = 0; i < listItem.size(); i++) {
                    ItemTopSliderModel item = listItem.get(i);
                    if (item.getMaxSession() != 0 && (!TextUtils.isEmpty(item.getBackground()) || item.getBackgroundResource() != 0)) {
                        this.listItem.add(item);
                    }
                }
            }
        }

        public void updateData(ArrayList<ItemTopSliderModel> listItem) {
            if (listItem != null) {
                this.listItem.clear();
                for (int i = 0; i < listItem.size(); i++) {
                    ItemTopSliderModel item = listItem.get(i);
                    if (item.getMaxSession() != 0 && (!TextUtils.isEmpty(item.getBackground()) || item.getBackgroundResource() != 0)) {
                        this.listItem.add(item);
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.minotro.lichvietnam.R.layout.item_recycler_top_slider, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (listItem != null && position < listItem.size()) {
                ItemTopSliderModel item = listItem.get(position);
                if (!TextUtils.isEmpty(item.getText())) {
                    holder.tvTitle.setText(item.getText());
                }
                if (item.getBackgroundResource() == 0) {
                    holder.imgCover.setImageResource(com.minotro.lichvietnam.R.drawable.cover_sk_khac);
                } else {
                    holder.imgCover.setImageResource(item.getBackgroundResource());
                }

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (position == 0) {
                    params.leftMargin = Utils.convertDpToPixel(12, getContext());
                    params.rightMargin = Utils.convertDpToPixel(6, getContext());
                } else if (position == listItem.size() - 1) {
                    params.leftMargin = Utils.convertDpToPixel(6, getContext());
                    params.rightMargin = Utils.convertDpToPixel(12, getContext());
                } else {
                    params.leftMargin = Utils.convertDpToPixel(6, getContext());
                    params.rightMargin = Utils.convertDpToPixel(6, getContext());
                }
                if (params != null && holder.itemView != null) {
                    holder.itemView.setLayoutParams(params);
                }

                if (!TextUtils.isEmpty(item.getBackground())) {
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().displayImage(item.getBackground(), holder.imgCover);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                holder.imgIcon.setImageResource(item.getIconResource());

                if (!TextUtils.isEmpty(item.getIcon())) {
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().loadImage(item.getIcon(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    holder.imgIcon.setImageBitmap(loadedImage);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(item.getLink())) {
                    if (item.getLink().equals("lichviet://thoi_tiet")) {
                        holder.imgIcon.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), androidx.media2.widget.R.color.white));
                    } else {
                        holder.imgIcon.setColorFilter(null);
                    }
                }

                holder.itemView.setTag(new Integer(position));
                holder.itemView.setOnClickListener(listener);
            }
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgCover;
            ImageView imgIcon;
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                imgCover = (ImageView) itemView.findViewById(com.minotro.lichvietnam.R.id.img_cover);
                imgIcon = (ImageView) itemView.findViewById(com.minotro.lichvietnam.R.id.img_icon);
                tvTitle = (TextView) itemView.findViewById(com.minotro.lichvietnam.R.id.tv_title);
            }
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.setOnClickListener(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(listener);
                    }
                }, 1000);

                int position = (Integer) view.getTag();
                if (listItem != null && listItem.size() > 0 && position < listItem.size()) {
                    ItemTopSliderModel item = listItem.get(position);
                    JSONObject jsonParams = new JSONObject();

                    if (item.getMaxSession() > 0) {
                        item.setMaxSession(item.getMaxSession() - 1);
                        Utils.getSharedPreferences(mActivity).edit().putInt(item.getLink(), item.getMaxSession()).commit();

                        ArrayList<ItemTopSliderModel> tmpListItem = new ArrayList<>();
                        for (ItemTopSliderModel tmpItem : listItem ){
                            tmpListItem.add(tmpItem);
                        }

                        updateData(tmpListItem);
                    }

                    if (!TextUtils.isEmpty(item.getAppid())) {
                        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(item.getAppid());
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intent);

                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + "-" + item.getText());
                        } else {
                            try {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("market://details?id=" + item.getAppid()));
                                mActivity.startActivity(intent);

                            } catch (Exception e) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + item.getAppid()));
                                mActivity.startActivity(intent);
                            }
                        }
                    } else if (item.getLink().contains("lichviet://")) {

                        String deeplink = item.getLink().replaceAll(Pattern.quote("lichviet://"), "");

                        if (deeplink.contains("gui_thiep")) {
                            if (cateCard != 0) {
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    Intent intent = new Intent(mActivity, GreetingCardActivity.class);
                                    intent.putExtra("category_id", cateCard);
                                    mActivity.startActivity(intent);

                                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + "Gửi thiệp");
                                }
                            }
                        } else {

                            try {
                                String[] arrMain = deeplink.split(Pattern.quote("?"));
                                if (arrMain.length > 1) {
                                    deeplink = arrMain[0];
                                    String params = arrMain[1];

                                    String[] arrParams = params.split(Pattern.quote("&"));
                                    for (int i = 0; i < arrParams.length; i++) {
                                        int flagIndex = arrParams[i].indexOf("=");
                                        if (flagIndex >= 0) {
                                            jsonParams.put(arrParams[i].substring(0, flagIndex), arrParams[i].substring(flagIndex + 1));
                                        }
                                    }
                                }
                                jsonParams.put("screen", deeplink);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().handleDeeplink(jsonParams);
                            }

                            if (!TextUtils.isEmpty(deeplink)) {
                                String label = "";

                                switch (deeplink) {
                                    case "lich_chieu_phim":
                                        label = "Lịch chiếu phim";
                                        break;
                                    case "lich_ngay:chi_tiet_ngay":
                                        label = "Chi tiết ngày";
                                        break;
                                    case "lich_ngay:thoi_tiet":
                                        label = "Thời tiết";
                                        break;
                                    case "whyads":
                                        label = "WhyAds";
                                        break;
                                    case "cung_hoang_dao":
                                        label = "Cung hoàng đạo";
                                        break;
                                    case "today_in_history":
                                        label = "Ngày này năm xưa";
                                        break;
                                    case "video_cam_hung":
                                        label = "Video hay";
                                        break;
                                }

                                if (!TextUtils.isEmpty(label)) {
                                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + label);
                                }
                            }
                        }
                    } else if (item.getLink().startsWith("inapp_http://") || item.getLink().startsWith("inapp_https://")) {
                        if (mActivity != null) {
                            Intent intent = new Intent(mActivity, WebViewDialog.class);
                            intent.putExtra("url", item.getLink().substring(6));
                            intent.putExtra("title", item.getText());
                            mActivity.startActivity(intent);

                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + item.getText());
                        }
                    } else {
                        if (mActivity != null) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
                            mActivity.startActivity(browserIntent);

                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + item.getText());
                        }
                    }
                }
            }
        };
    }

    class ReadFileListFilmAsyncTask extends AsyncTask<File, Void, Void> {
        ArrayList<FilmModel> tmpListRecentFilm = new ArrayList<>();
        ArrayList<FilmModel> tmpListComingSoonFilm = new ArrayList<>();

        @Override
        protected Void doInBackground(File... params) {
            Log.e(TAG, "ReadFileRecentFilmAsyn");

            File file = params[0];

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Type listType = new TypeToken<ArrayList<FilmModel>>() {
                            }.getType();
                            ArrayList<FilmModel> arrFilm = new Gson().fromJson(jsonStr, listType);
                            if (arrFilm != null) {
                                Iterator<FilmModel> filmIterator = arrFilm.iterator();
                                while (filmIterator.hasNext()) {
                                    FilmModel filmModel = filmIterator.next();
                                    if ("0".equals(filmModel.getStatus())) {
                                        tmpListRecentFilm.add(filmModel);
                                    } else {
                                        tmpListComingSoonFilm.add(filmModel);
                                    }
                                }
                            }
                            Collections.sort(tmpListRecentFilm, descendingComparator);
                            Collections.sort(tmpListComingSoonFilm, ascendingComparator);
                        }
                    } finally {
                        fis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            listRecentFilm = (ArrayList<FilmModel>) tmpListRecentFilm.clone();
            listComingSoonFilm = (ArrayList<FilmModel>) tmpListComingSoonFilm.clone();
            if (mActivity != null && !mActivity.isFinishing()) {
                showLichChieuPhim();
                if (MainActivity.userInfo != null) {
                    getFilmFollow(null, null, 0, "", false);
                }

                getLocationCinemas();

                MainActivity mainActivity = (MainActivity) mActivity;
                if (mainActivity.isShowFilmListFromDeepLink() && (listRecentFilm.size() > 0 || listComingSoonFilm.size() > 0)) { // da co danh sach phim
                    mainActivity.setShowFilmListFromDeepLink(false); // reset

                    Intent intent = new Intent(mainActivity, FilmDetailActivity.class);
                    intent.putExtra("position", 0);
                    mainActivity.startActivityForResult(intent, 11);
                }
            }
        }
    }

    class ReadFileCacheLocationCinemaAsyn extends AsyncTask<File, Void, Void> {
        @Override
        protected Void doInBackground(File... params) {
            Log.e(TAG, "ReadFileCacheLocationCinemaAsyn");

            File file = params[0];

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Type type = new TypeToken<HashMap<String, HashMap<String, LocationCinemaModel>>>() {
                            }.getType();
                            Gson gson = new GsonBuilder().setLenient().create();
                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().locationListCinemas = gson.fromJson(jsonStr, type);
                            }
                        }
                    } finally {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    class ReadCinemaChainsAsyncTask extends AsyncTask<File, Void, Void> {
        @Override
        protected Void doInBackground(File... params) {
            Log.e(TAG, "ReadCinemaChainsAsyncTask");

            File file = params[0];

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Type listType = new TypeToken<HashMap<String, CinemaChainsModel>>() {
                            }.getType();

                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().listCinemaChains = new Gson().fromJson(jsonStr, listType);
                            }
                        }
                    } finally {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    class ReadFileFollowingFilmAsyn extends AsyncTask<Void, Void, Void> {
        private ILoginUtils iLoginUtils;
        private IFinishGetListFilmFollow iFinishGetListFilmFollow;
        private int type;
        private String filmId;
        private boolean isFollowing;
        private Context context;
        private HashMap<String, HashMap<String, Object>> loadedFollowing;

        public ReadFileFollowingFilmAsyn(IFinishGetListFilmFollow iFinishGetListFilmFollow, ILoginUtils iLoginUtils, int type, String filmId, boolean isFollowing) {
            this.iLoginUtils = iLoginUtils;
            this.iFinishGetListFilmFollow = iFinishGetListFilmFollow;
            this.type = type;
            this.filmId = filmId;
            this.isFollowing = isFollowing;

            if (mActivity != null) {
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            String subPath = "film";

            String basePath = context.getFilesDir().getAbsolutePath() + File.separator + subPath;
            File file = new File(basePath, "listfilmfollowing.txt");

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {

                            Type type = new TypeToken<HashMap<String, HashMap<String, Object>>>() {
                            }.getType();

                            loadedFollowing = new Gson().fromJson(jsonStr, type);
                        }
                    } finally {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (loadedFollowing != null && MainActivity.getInstance() != null) {
                if (MainActivity.getInstance().hashMapFilmFollowing != null) {
                    MainActivity.getInstance().hashMapFilmFollowing.clear();
                }
                MainActivity.getInstance().hashMapFilmFollowing = loadedFollowing;
            }
            GetListFilmFollowAsyn getListFilmFollowAsyn = new GetListFilmFollowAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowing);
            getListFilmFollowAsyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }






    public class FilterFilmTypeAsyncTask extends AsyncTask<ArrayList<FilmModel>, Void, Void> {
        ArrayList<FilmModel> tmpListRecentFilm = new ArrayList<>();
        ArrayList<FilmModel> tmpListComingSoonFilm = new ArrayList<>();

        @Override
        protected Void doInBackground(ArrayList<FilmModel>... filmLists) {
            ArrayList<FilmModel> films = filmLists[0];
            if (films != null) {
                for (FilmModel filmModel : films) {
                    if ("0".equals(filmModel.getStatus()))
                        tmpListRecentFilm.add(filmModel);
                    else
                        tmpListComingSoonFilm.add(filmModel);
                }
            }

            // sắp xếp lại list phim
            Collections.sort(tmpListComingSoonFilm, ascendingComparator);
            Collections.sort(tmpListRecentFilm, descendingComparator);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            listRecentFilm = (ArrayList<FilmModel>) tmpListRecentFilm.clone();
            listComingSoonFilm = (ArrayList<FilmModel>) tmpListComingSoonFilm.clone();

            showLichChieuPhim();

            if (mActivity != null && !mActivity.isFinishing()) {
                MainActivity mainActivity = (MainActivity) mActivity;
                if (mainActivity.isShowFilmListFromDeepLink()
                        && (listRecentFilm.size() > 0 || listComingSoonFilm.size() > 0)) {
                    mainActivity.setShowFilmListFromDeepLink(false);
                    Intent filmDetailIntent = new Intent(mainActivity, FilmDetailActivity.class);
                    filmDetailIntent.putExtra("position", 0);
                    mainActivity.startActivityForResult(filmDetailIntent, 11);
                }
            }
        }
    }

    public class WriteFileFilmFollowing extends AsyncTask<HashMap<String, HashMap<String, Object>>, Void, Void> {
        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mActivity != null){
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(HashMap<String, HashMap<String, Object>>... hashMaps) {
            Type typeListFilms = new com.google.gson.reflect.TypeToken<HashMap<String, HashMap<String, Object>>>() {
            }.getType();
            Gson gson = new Gson();
            String hashMapAsStr = gson.toJson(hashMaps[0], typeListFilms);
            String filmFilePath = context.getFilesDir().getAbsolutePath();
            filmFilePath += File.separator + "film";
            File cinemaChainsDir = new File(filmFilePath);
            if (!cinemaChainsDir.exists()) {
                cinemaChainsDir.mkdirs();
            }

            File configFile = new File(filmFilePath, "listfilmfollowing.txt");
            if (configFile.exists()) {
                configFile.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                if (!configFile.createNewFile())
                    return null;
                fileOutputStream = new FileOutputStream(configFile);
                fileOutputStream.write(hashMapAsStr.getBytes());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    class GetListFilmFollowAsyn extends AsyncTask<Void, Void, Void> {
        private ArrayList<FilmModel> tempListFollowing = new ArrayList<>();

        private ArrayList<FilmModel> tempListRecent = new ArrayList<>();
        private ArrayList<FilmModel> tempListComingSoon = new ArrayList<>();
        private HashMap<String, HashMap<String, Object>> hashMapFilmFollowing = new HashMap<>();
        private ILoginUtils iLoginUtils;
        private IFinishGetListFilmFollow iFinishGetListFilmFollow;

        private int type;
        private String filmId;
        private boolean isFollowing;

        public GetListFilmFollowAsyn(IFinishGetListFilmFollow iFinishGetListFilmFollow, ILoginUtils iLoginUtils, int type, String filmId, boolean isFollowing) {
            this.iLoginUtils = iLoginUtils;
            this.iFinishGetListFilmFollow = iFinishGetListFilmFollow;
            this.type = type;
            this.filmId = filmId;
            this.isFollowing = isFollowing;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (listRecentFilm != null) {
                tempListRecent = (ArrayList<FilmModel>) listRecentFilm.clone();
            }

            if (listComingSoonFilm != null) {
                tempListComingSoon = (ArrayList<FilmModel>) listComingSoonFilm.clone();
            }

            if (MainActivity.getInstance() != null && MainActivity.getInstance().hashMapFilmFollowing != null) {
                hashMapFilmFollowing = (HashMap<String, HashMap<String, Object>>) MainActivity.getInstance().hashMapFilmFollowing.clone();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (MainActivity.getInstance() != null) {
                HashMap<String, Object> mapFilmList = hashMapFilmFollowing.get("listByFilm");
                if (mapFilmList != null) {
                    ArrayList<String> listFilmFollowing = new ArrayList<>();
                    for (Map.Entry<String, Object> mapObjectVal : mapFilmList.entrySet()) {
                        if (!TextUtils.isEmpty(mapObjectVal.getKey()))
                            listFilmFollowing.add(mapObjectVal.getKey());
                    }

                    for (String filmId : listFilmFollowing) {
                        for (FilmModel filmModel : tempListRecent) {
                            if (filmModel.getId().equals(filmId)) {
                                filmModel.setFollowing(true);

                                FilmModel clonedFilmModel = filmModel.clone();
                                tempListFollowing.add(clonedFilmModel);

                                break;
                            }
                        }
                    }

                    for (String filmId : listFilmFollowing) {
                        for (FilmModel filmModel : tempListComingSoon) {
                            if (filmModel.getId().equals(filmId)) {
                                filmModel.setFollowing(true);

                                boolean hasFilmModel = false;
                                for (FilmModel filmModelFilmFollow : tempListFollowing) {
                                    if (filmModel.getId().equals(filmModelFilmFollow.getId())) {
                                        hasFilmModel = true;
                                        break;
                                    }
                                }

                                if (!hasFilmModel) {
                                    FilmModel clonedFilmModel = filmModel.clone();
                                    tempListFollowing.add(clonedFilmModel);
                                }

                                break;
                            }
                        }
                    }

                    // lưu caches local db
                    for (FilmModel filmModelFilmFollow : tempListFollowing) {
                        EventModel eventModel = new EventModel(filmModelFilmFollow);
                        if (!DatabaseEventHelper.isExistFilmModel(eventModel.getId())) {
                            DatabaseEventHelper.insertEvent(eventModel);
                        }
                    }
                }

                // tạo dl theo cấu trúc từ eventList
                for (FilmModel filmModelList : tempListFollowing) {
                    HashMap<String, HashMap<String, Object>> mapZipClassify = new HashMap<>();
                    filmModelList.setSuatchieuArrayList(mapZipClassify);

                    getMapEventList(filmModelList, mapZipClassify);

                    getMapListByFilm(mapZipClassify, "listByFilm", filmModelList);
                    getMapListBy(mapZipClassify, "listByDate");
                    getMapListBy(mapZipClassify, "listByAdress");
                    getMapListBy(mapZipClassify, "listByType");
                    getMapListBy(mapZipClassify, "listByTheater");
                    getMapListBy(mapZipClassify, "listByOwner");
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            listRecentFilm = (ArrayList<FilmModel>) tempListRecent.clone();
            listComingSoonFilm = (ArrayList<FilmModel>) tempListComingSoon.clone();

            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                MainActivity.getInstance().listFilmFollowing = (ArrayList<FilmModel>) tempListFollowing.clone();
                if (MainActivity.getInstance().getEventFragment() != null) {
                    MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                }

                EventUtil.clearData();
                EventUtil.init(MainActivity.getInstance());
                MainActivity.getInstance().updateEventData();
            }

            if (bgrLCP == null) {
                bgrLCP = ((ViewStub) findViewById(com.minotro.lichvietnam.R.id.view_home_film));
                if (settingHomeModel.isShowFilm())
                    bgrLCP.setVisibility(VISIBLE);

                tvTitleFilmSchedule = findViewById(com.minotro.lichvietnam.R.id.tv_title_film_schedule);
                if (typefaceMedium != null && tvTitleFilmSchedule != null)
                    tvTitleFilmSchedule.setTypeface(typefaceMedium);
                // khởi tạo view
                initViewLichChieuPhim();
            }

            if (bgrLCP != null) {
                if (listRecentFilm != null && listRecentFilm.size() > 0 && settingHomeModel.isShowFilm())
                    bgrLCP.setVisibility(VISIBLE);
                else
                    bgrLCP.setVisibility(GONE);
            }

            if (adapterHomeFilm == null)
                setPagerAdapterFilm();

            if (adapterHomeFilm != null) {
                adapterHomeFilm.notifyDataSetChanged();
            }

            if (iLoginUtils != null) {
                if (iFinishGetListFilmFollow != null) {
                    iFinishGetListFilmFollow.finishGetListFilmFollow(type, filmId, isFollowing);
                }
            }
        }

        private void getMapEventList(FilmModel filmModel, HashMap<String, HashMap<String, Object>> mapZipClassify) {
            if (hashMapFilmFollowing != null && hashMapFilmFollowing.get("eventList") != null) {
                HashMap<String, Object> mapEventList = hashMapFilmFollowing.get("eventList");
                HashMap<String, Object> mapEventListTmp = new HashMap<>();

                //tạo ds key sự kiện
                if (mapEventList.keySet() != null) {
                    Set<String> setKeysEvent = mapEventList.keySet();
                    ArrayList<String> listKeyEvent = new ArrayList<>(setKeysEvent);
                    String filmId = filmModel.getId();
                    if (!TextUtils.isEmpty(filmId)) {
                        for (String keyEvent : listKeyEvent) {
                            if (mapEventList.get(keyEvent) != null && mapEventList.get(keyEvent) instanceof LinkedTreeMap) {
                                SuatChieuModel suatChieuModel = Utils.convertMapToSuatChieu((LinkedTreeMap) mapEventList.get(keyEvent));

                                if (suatChieuModel != null && !TextUtils.isEmpty(suatChieuModel.getFilm_id())) {
                                    if (suatChieuModel.getFilm_id().equals(filmId))
                                        mapEventListTmp.put(keyEvent, suatChieuModel);
                                }
                            }
                        }
                    }

                    if (mapEventListTmp.size() > 0)
                        mapZipClassify.put("eventList", mapEventListTmp);
                }
            }
        }

        private void getMapListBy(HashMap<String, HashMap<String, Object>> mapZipClassify, String typeValue) {
            if (hashMapFilmFollowing != null && mapZipClassify.get("eventList") != null && hashMapFilmFollowing.get(typeValue) != null) {
                HashMap<String, Object> mapEventList = mapZipClassify.get("eventList");
                HashMap<String, Object> mapList = hashMapFilmFollowing.get(typeValue);
                HashMap<String, Object> mapResult = new HashMap<>();

                Set<String> setKeys = mapList.keySet();
                ArrayList<String> listKeys = new ArrayList<>(setKeys);
                for (String keyList : listKeys) {
                    if (mapList.get(keyList) != null) {
                        ArrayList<String> listTmp = (ArrayList<String>) mapList.get(keyList);
                        ArrayList<String> listResult = new ArrayList<>();
                        for (String keyEventList : listTmp) {
                            if (mapEventList.get(keyEventList) != null) {
                                listResult.add(keyEventList);
                            }
                        }

                        if (listResult.size() > 0)
                            mapResult.put(keyList, listResult);
                    }
                }

                if (mapResult.size() > 0)
                    mapZipClassify.put(typeValue, mapResult);
            }
        }

        private void getMapListByFilm(HashMap<String, HashMap<String, Object>> mapZipClassify, String typeValue, FilmModel filmModel) {
            if (hashMapFilmFollowing != null && hashMapFilmFollowing.get(typeValue) != null) {
                HashMap<String, Object> mapList = hashMapFilmFollowing.get(typeValue);
                HashMap<String, Object> mapResult = new HashMap<>();
                if (mapList.get(filmModel.getId()) != null && ((ArrayList<String>) mapList.get(filmModel.getId())).size() > 0) {
                    mapResult.put(filmModel.getId(), mapList.get(filmModel.getId()));

                    if (mapResult.size() > 0)
                        mapZipClassify.put(typeValue, mapResult);
                }
            }
        }
    }

    class WriteCinemaChainsAsyncTask extends AsyncTask<HashMap<String, CinemaChainsModel>, Void, Void> {
        Context context;

        public WriteCinemaChainsAsyncTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mActivity != null){
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(HashMap<String, CinemaChainsModel>... hashMaps) {
            Type typeListFilms = new TypeToken<HashMap<String, CinemaChainsModel>>() {
            }.getType();
            Gson gson = new Gson();
            String hashMapAsStr = gson.toJson(hashMaps[0], typeListFilms);
            if (TextUtils.isEmpty(hashMapAsStr) || context == null) {
                return null;
            }
            String filmFilePath = context.getFilesDir().getAbsolutePath();
            filmFilePath += File.separator + "film";
            File cinemaChainsDir = new File(filmFilePath);
            if (!cinemaChainsDir.exists()) {
                cinemaChainsDir.mkdirs();
            }

            File configFile = new File(filmFilePath, "cinema_chains.txt");
            if (configFile.exists()) {
                configFile.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                if (!configFile.createNewFile())
                    return null;
                fileOutputStream = new FileOutputStream(configFile);
                fileOutputStream.write(hashMapAsStr.getBytes());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    class CacheLocationCinemaToFileAsyn extends AsyncTask<HashMap<String, HashMap<String, LocationCinemaModel>>, Void, Void> {
        Context context;

        public CacheLocationCinemaToFileAsyn() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mActivity != null){
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(HashMap<String, HashMap<String, LocationCinemaModel>>... hashMaps) {
            Type typeListFilms = new TypeToken<HashMap<String, HashMap<String, LocationCinemaModel>>>() {
            }.getType();
            Gson gson = new Gson();
            String hashMapAsStr = gson.toJson(hashMaps[0], typeListFilms);
            if (TextUtils.isEmpty(hashMapAsStr) || context == null) {
                return null;
            }
            String filmFilePath = context.getFilesDir().getAbsolutePath();
            filmFilePath += File.separator + "film";
            File cinemaChainsDir = new File(filmFilePath);
            if (!cinemaChainsDir.exists()) {
                cinemaChainsDir.mkdirs();
            }

            File configFile = new File(filmFilePath, "locationcinemas.txt");
            if (configFile.exists()) {
                configFile.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                if (!configFile.createNewFile())
                    return null;
                fileOutputStream = new FileOutputStream(configFile);
                fileOutputStream.write(hashMapAsStr.getBytes());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }




    /**
     * Serialises a list of films to JSON and writes it to a cache file.
     */
    class CacheFileListFilmAsyncTask extends AsyncTask<ArrayList<FilmModel>, Void, Void> {
        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mActivity != null)
                context = mActivity.getApplicationContext();
        }

        @Override
        protected Void doInBackground(ArrayList<FilmModel>... lists) {
            Type type = new TypeToken<ArrayList<FilmModel>>() {
            }.getType();
            String jsonFilm = new Gson().toJson(lists[0], type);
            if (!TextUtils.isEmpty(jsonFilm) && context != null) {
                String appPath = context.getFilesDir().getAbsolutePath() + File.separator + "film";
                File appDir = new File(appPath);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                File fileFilm = new File(appPath, "film_list.txt");
                if (fileFilm.exists())
                    fileFilm.delete();
                FileOutputStream out = null;
                try {
                    if (fileFilm.createNewFile()) {
                        out = new FileOutputStream(fileFilm);
                        out.write(jsonFilm.getBytes());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }
}
