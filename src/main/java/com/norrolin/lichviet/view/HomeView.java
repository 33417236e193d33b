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
import com.norrolin.lichviet.adapter.AdapterHomeFilm;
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

public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener,IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {

    private static final String TAG = "HomeView";

    private IFilmHomeView iFilmHomeView;

    ObservableNestedScrollView mScrollLayout;
    Activity mActivity;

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
    private QuotionModel currentQuotationModel;

    //event
    ArrayList<ItemEventModel> listEvent;
    HomeEventAdapter adapterEvent;
    RecyclerView lvEventHome;
    View tvMoreEvent;
    ImageView imgHoangDao;
    ImageView imgHoangDaoOther;
    ImageView imgLiXi;


    RecyclerView recyclerViewKhamPha;

    TextView tvTitleEvent;
    TextView tvTitleDiscovery;
    TextView tvTitleWeather;
    TextView tvHomeSolarDate;
    TextView tvHomeLunarDate;

    WeekView viewPagerWeek;

    View dividerWeek;
    LunarView viewPagerMonth;

    LinearLayout layoutTodayDetail;

    LinearLayout layoutOtherDayDetail;

    FragmentStatePagerAdapter pagerAdapterQuotation;

    View layoutQuotation;

    // Xét ngày hiện tại đang chọn trong view dựa vào tuần, tháng hay year!
    private static int[] currentSelectedDay;

    LinearLayout content;

    View btnResize;

    View fbnativeAds;
    LinearLayout layoutNativeAds;
    private View viewNativeAds;

    public boolean isAddTodayInHistoryToKhamPha = false;

    private boolean isClickSelectDay = false;

    boolean showLayoutOtherDayDetail = false;

    /**
     * Twelve entries; an index into this array must stay in 0..11.
     */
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

    View viewHomeTuoiXung;

    View viewNgayBachKy;
    View viewHomeTietKhi;
    TextView tvTitleTietKhi;

    View layoutSendCard;

    View layoutSendCardOther;

    RecyclerView recyclerViewSendCard;
    RecyclerView recyclerViewSendCardOther;

    View layoutTopBar;

    View layoutGlobal;

    TietKhiView viewTietkhi;

    View viewHomeInfoDay;


    RecyclerView recyclerHomeMenu;
    public boolean enableOnClickItemKhamPhaHome = true;

    private View bgrFeatureVideo;
    private View bgrLCP;

    View viewHomeTuoiXungTheoThang;

    View layoutWeather;
    RecyclerView recyclerViewWeather;

    View layoutRootWeather;

    TextView tvTitleTuoiXungTheoThang;

    View viewHomeGoodHour;

    RecyclerView recyclerTuoiXungOther;

    View viewHomeXuatHanh;

    RecyclerView recyclerTuoiXungTheoThangOther;
    TextView tvTitleGoodHour;

    RecyclerView recyclerGoodHourOther;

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

    RecyclerView recyclerViewFilm;

    RecyclerView recyclerViewFeatureVideo;

    AdapterHomeFilm adapterHomeFilm;

    AdapterHomeFeatureVideo adapterHomeFeatureVideo;

    View layoutBioRhythm;
    TextView tvTitleBiorhythm;
    View layoutCHD;

    View viewHomeCountUpDown;
    TextView tvTitleCountUpDown;
    RecyclerView recyclerViewCountUpDown;
    ArrayList<DemNgayData> listCountUpCountDown;

    private CungHoangDaoDialog cungHoangDaoDialog;
    private VanKhanDialog vanKhanDialog;
    private ProgressDialog progressDialog;

    SettingHomeModel settingHomeModel;
    TopSliderAdapter topSliderAdapter;
    Typeface typefaceMedium;

    private boolean isOpenLiXi = false;

    boolean isShowTopbar = true;
    public TuViBoiToanDialog dialogFragmentTuViBoiToan = null;
    ArrayList<FilmModel> listRecentFilm = new ArrayList<>();
    ArrayList<FilmModel> listComingSoonFilm = new ArrayList<>();
    ArrayList<FeatureVideoModel> listFeatureVideoModel = new ArrayList<>();
    private boolean isAddFeatureVideoHome = false;
    private boolean isAddTodayInHistory = false;
    LoadListCCAsyncTask asyncTaskLoadCC = null;
    public boolean isShowedToolTip = false;
    private ArrayList<GetListCategoriesGreetingCardResult.GreetingCardCategory> listCardCategory = new ArrayList<>();
    private int numScrollWeather = 0;
    private int numScrollDiscover = 0;
    private boolean isScrollDown = true;
    private boolean isAutoScroll = false;
    boolean loadedCoverImage = true;
    private String urlDownload = "";
    private PopupWindow popupWindow = null;
    private boolean isShowingTietKhi = false;
    private int lineCount = 5;
    private int lineChoose = 0;
    private int modeFloatingShareButton = 0;
    private boolean isShowAgainFloatLogin = false;
    boolean showGreetingAddOn = false;
    String titleCard = "";
    int cateCard = 0;
    boolean finishUpdateTopCardFollowConfig = false;
    ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> listPhoto = new ArrayList<>();
    GetListPhotoGreetingCard dataCard = null;
    private Handler mHandler = new Handler();
    public ArrayList<ItemTopSliderModel> listTopSlider = new ArrayList<>();
    private Tooltip tooltipView = null;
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
            if (!TextUtils.isEmpty(releaseDate) && !TextUtils.isEmpty(releaseDate1)) {
                // Release dates must match "yyyy-MM-dd HH:mm:ss"; a string in any other shape is
                // expected to come back as null and lands in the return-0 branch.
                Calendar calendar = TimeUtils.convertString2Calendar(releaseDate, "yyyy-MM-dd HH:mm:ss");
                Calendar calendar1 = TimeUtils.convertString2Calendar(releaseDate1, "yyyy-MM-dd HH:mm:ss");
                if (calendar != null && calendar1 != null) {
                    // Returns -1 or 1 whenever both dates parse, so two films with the same
                    // release time never compare as equal. Empty or unparsable dates on either
                    // side fall through to 0 and are treated as equal to anything.
                    return calendar.after(calendar1) ? -1 : 1;
                }
            }
            return 0;
        }
    };

    // Oldest release date first
    Comparator<FilmModel> ascendingComparator = new Comparator<FilmModel>() {
        @Override
        public int compare(FilmModel model, FilmModel model1) {
            String releaseDate = model.getReleaseDate();
            String releaseDate1 = model1.getReleaseDate();
            if (!TextUtils.isEmpty(releaseDate) && !TextUtils.isEmpty(releaseDate1)) {
                Calendar calendar = TimeUtils.convertString2Calendar(releaseDate, "yyyy-MM-dd HH:mm:ss");
                Calendar calendar1 = TimeUtils.convertString2Calendar(releaseDate1, "yyyy-MM-dd HH:mm:ss");
                if (calendar != null && calendar1 != null) {
                    // Mirror of the descending comparator: the earlier date sorts first, and equal
                    // parsed dates still give 1 rather than 0.
                    return calendar.before(calendar1) ? -1 : 1;
                }
            }
            return 0;
        }
    };

    public boolean isShowScrollDownToolTip;
    private final String[] arrayTietKhiTime;
    private int mTouchSlop;

    public void setOpenLiXi(boolean openLiXi) {
        isOpenLiXi = openLiXi;
    }

    public boolean isOpenLiXi() {
        return isOpenLiXi;
    }

    public HomeView(Context context) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        // Loaded before initUI so settingHomeModel is already set when the constructor checks the
        // calendar type below.
        getSettingHomeModel(context);

        this.iFilmHomeView = this;
        // Must run before initUI, which looks up every child with findViewById and would get null
        // otherwise.
        inflate(context, R.layout.view_home, this);

        // Resets the core's current date to today before it is read into currentSelectedDay just
        // below.
        LVNCore.setCurrentDateSolar();

        // Defaults to false when the flag was never stored.
        isShowScrollDownToolTip = Utils.getSharedPreferences(context).getBoolean("IS_SCROLL_DOWN_MONTH_CALENDAR", false);

        currentSelectedDay = LVNCore.getCurrentDate();

        arrayTietKhiTime = getContext().getResources().getStringArray(R.array.array_tietkhi_time);

        // Scaled touch slop in pixels: the distance a finger must move before a gesture counts as
        // a scroll.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


        // Order matters: views are bound in initUI, then the quote, then the listeners, so the
        // listeners never attach to unbound views.
        initUI();
        setupHomeQuote();
        setListener();

        // Month calendar type: hide the week pager and scroll back to top
        if (settingHomeModel != null && settingHomeModel.getTypeCalendar() == 1) {
            if (viewPagerWeek.getVisibility() == VISIBLE) {
                viewPagerWeek.setVisibility(GONE);
                // Delayed by one second so the scroll to top runs after the week pager's removal
                // has been laid out.
                mScrollLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollLayout.smoothScrollTo(0, 0);
                    }
                }, 1000);
            }

        }
        updateHomeViewContent();
    }

    public ArrayList<FilmModel> getListRecentFilm() {
        return listRecentFilm;
    }

    public ArrayList<FilmModel> getListComingSoonFilm() {
        return listComingSoonFilm;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show up here.
     */
    public void setListComingSoonFilm(ArrayList<FilmModel> listComingSoonFilm) {
        this.listComingSoonFilm = listComingSoonFilm;
    }

    public void setListRecentFilm(ArrayList<FilmModel> listRecentFilm) {
        this.listRecentFilm = listRecentFilm;
    }

    void getSettingHomeModel(Context context) {
        SharedPreferences preferences = Utils.getSharedPreferences(context);
        String strModel = preferences.getString("home_view_setting_key", "");
        // No saved setting yet, so a default model is used.
        if (TextUtils.isEmpty(strModel)) {
            settingHomeModel = new SettingHomeModel();
        } else {
            // Settings are stored as JSON under "home_view_setting_key" and parsed with Gson.
            settingHomeModel = new Gson().fromJson(strModel, SettingHomeModel.class);
        }
    }

    private void initUI() {

        // Built empty here; native ad views are added to it later.
        layoutNativeAds = new LinearLayout(mActivity);
        mScrollLayout = findViewById(R.id.home_scroll_layout);

        content = findViewById(R.id.id_bgr_cardview);

        btnResize = findViewById(R.id.btn_resize_calendar);
        recyclerViewKhamPha = findViewById(R.id.recycler_khampha);
        lvEventHome = findViewById(R.id.lv_event_home);
        tvMoreEvent = findViewById(R.id.layout_more_event);

        layoutRootWeather = findViewById(R.id.root_view_weather);


        // Horizontal list, items placed left to right without reversing.
        LinearLayoutManager lineLayout = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewKhamPha.setLayoutManager(lineLayout);

        // The layout must declare CardView at these two ids, or the casts throw
        // ClassCastException.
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
        // Both can be null: the shared typeface may not be loaded yet and the quote author view
        // may be absent from this layout.
        if (Global.tfMedium != null && tvAuthorQuote != null) {
            tvAuthorQuote.setTypeface(Global.tfMedium);
        }

        imgHoangDao = findViewById(R.id.img_hoang_dao);

        tvHourCanChi = findViewById(R.id.tv_hour_can_chi);
        tvDayCanChi = findViewById(R.id.tv_day_can_chi);
        tvMonthCanChi = findViewById(R.id.tv_month_can_chi);

        // "sans-serif-medium" is requested only on API 21 and above; on older devices
        // typefaceMedium stays null and the titles keep their default font.
        if (Build.VERSION.SDK_INT >= 21) {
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
                updateDayInfo();
            }
        }.start();


        // The slider and the week/month calendars are set up before the remaining sections.
        initTopSlider();
        initWeekMonthView();
        updateDataKhamPha();
        // The last quote shown is restored from preferences so the quote section has content
        // before setUpQuotationView runs; an empty value skips the restore.
        String strPreviousQuoteSave = Utils.getSharedPreferences(getContext().getApplicationContext()).getString("previous_quote", "");
        if (!TextUtils.isEmpty(strPreviousQuoteSave)) {
            QuotionModel saveItemModel = new Gson().fromJson(strPreviousQuoteSave, QuotionModel.class);
            // Gson may give null for stored content that does not parse into a model, so the quote
            // is updated only when a model comes back.
            if (saveItemModel != null) {
                updateQuotation(saveItemModel);
            }
        }
        setUpQuotationView();
        setUpBiorhythm();
        updateTopbar();
        setUpCountUpDown();

        // Inflated once and never reinflated; with a null parent it is not attached anywhere and
        // its root layout params are not applied.
        if (fbnativeAds == null) {
            fbnativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_home_fb_ads, null);
        }
        setUpLayoutSendCard();


        moduleLiXi();
        showFloatingShareButton();

        // These two sections are handled by this view's onClick.
        findViewById(R.id.layout_more_settings_weather).setOnClickListener(this);
        findViewById(R.id.layout_month_year_information).setOnClickListener(this);
    }

}
