/*
 * Hosts the bottom-bar tabs and acts as a hub that other screens reach through getInstance. The
 * user, config, weather, horoscopes and today-in-history events live in static or public fields:
 * the loaders here fill them and the views read them. onCreate wires up logins and ads, adds a
 * hidden Discover fragment, selects the start tab, and then starts server loads whose callbacks
 * push results into whichever tab views exist. Tabs are fragments added on first selection and
 * afterwards shown or hidden in one container. Login, store and event-screen results return
 * through onActivityResult, where the two login helpers can claim a result before this class
 * checks its own request codes.
 */
package com.norrolin.lichviet.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.asynctask.GetAllGoogleCalendarDataAsync;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.dailycalendar.view.DailyCalendarFragment;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.database.MissionDatabase;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import com.norrolin.lichviet.fragment.DiscoverFragment;
import com.norrolin.lichviet.fragment.HomeFragment;
import com.norrolin.lichviet.fragment.event.view.EventFragment;
import com.norrolin.lichviet.fragment.horoscope.HoroscopeFragment;
import com.norrolin.lichviet.homeview.feature_article.view.DialogListFeatureArticle;
import com.norrolin.lichviet.homeview.funfact.view.FunFactActivity;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.whyads.dialog.WhyHasAdsInApp;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.login.viewmodel.CountryCode;
import com.norrolin.lichviet.minigame.activity.MinigameActivity;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.ErrorListResult;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetAllSignalsResult;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserConfig;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetRewardListResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.network.WeatherController;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LVLoginManager;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.PhoneSignalCheckCallback;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.lichviet.weather.activity.WeatherActivity;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.norrolin.lichviet.weather.model.GetListDataWeatherResult;
import com.norrolin.lichviet.network.HoroscopController;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.vdframework_android.utils.AppDataManager;

import io.reactivex.observers.DisposableSingleObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's main screen: a bottom bar with the tabs Home (0), Daily calendar (1), Events (2),
 * Discover (3) and Tử vi (4), and the state the screens share. The start tab is the home setting's default tab.
 */
public class MainActivity extends BaseActivity implements FacebookCallback<LoginResult> {

    /**
     * Told when a full sync ends. updateAllEvent passes it to every step, and the Google-calendar
     * step calls one of the two with its own outcome.
     */
    public interface IFinishUpdateAllEvent {
        void onSuccess();

        void onError();
    }

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
     * newer instance created before the old one is destroyed stays reachable.
     */
    private static MainActivity instance;

    /**
     * Static, so other screens read the logged-in user without a reference to this activity. Null
     * means logged out; isPremiumUser, the login methods and the loaders all test for that.
     */
    public static UserArray.UserModel userInfo;
    public static UserConfig userConfig;
    public static GetDataWeatherResult.WeatherDataModel weatherDataModel;
    public static GetListHoroscopsResult horoscopsResult;
    public static String cityName;
    public static NumberItemKhamPhaClick itemKhamPhaClick;
    public static ArrayList<QuotionModel> listQuotationDay;
    /**
     * Dates of the forecast days in weatherDataModel. loadDataWeather refills this same list
     * object, so anyone holding it sees the new days.
     */
    public static List<String> mArrayWeatherInformation = new ArrayList<>();
    public static String currentTuoiXung;
    public static boolean isShowEndOfDialog;

    public DiscoverFragment discoverFragment;
    public boolean isAddToHomeView;
    public boolean isAddCoinAfterCreateEvent;
    public boolean isShowingUpdateAccount;
    public boolean isChangeWeather;
    public boolean updateFollowFilm;
    /**
     * Dial code used by phone logins and phone setup; countryCodeOf maps it to a country code
     * through listCountryCode.
     */
    public String dialCode = "+84";
    public ArrayList<CountryCode> listCountryCode = new ArrayList<>();
    /**
     * checkLoadEventsTodayInHistory refills this list in place. The today_in_history link opens
     * its screen only when the list is not empty.
     */
    public ArrayList<EventModel> eventModelsTodayInHistory = new ArrayList<>();
    public HashMap<String, HashMap<String, LocationCinemaModel>> locationListCinemas;
    public ArrayList<FilmModel> listFilmFollowing = new ArrayList<>();
    public HashMap<String, HashMap<String, Object>> hashMapFilmFollowing;
    public HashMap<String, CinemaChainsModel> listCinemaChains;

    private BottomNavigationView bottomBar;
    private HomeFragment homeFragment;
    private DailyCalendarFragment dailyCalendarFragment;
    private EventFragment eventFragment;
    private HoroscopeFragment horoscopeFragment;
    private DetailDayDialog mDetailDayDialog;
    private CallbackManager callbackManager;
    /**
     * -1 so that the first showTab call never hits the early return, whichever tab starts.
     */
    private int currentPosition = -1;
    /**
     * True only while the last bottom-bar selection was the home tab.
     */
    private boolean clickHomeButton;
    private boolean bannerLoaded;
    private boolean nativeAdLoaded;

    private int stopVerifyPhoneOtp;
    private int showPopupAddLoginMethod;
    private int showPopupAddPhone;
    private int showMoreAds;
    private int percentNativeFullLichNgay;
    private int percentAdInterstitialNative;
    private int settingsOnOffTestMode;
    private int enableGift;
    private boolean upgradeFromNativeFullscreen;
    private boolean addingSignal;
    private boolean loginByPhone;
    private boolean updatingSignalList;
    private boolean enableUpdateEventUserHome = true;
    private boolean syncAllEvents;
    private boolean failSyncAllEvents;
    private boolean deleteEvent;
    /**
     * Counts finished sync steps. updateSuccessUISyncEvents ends syncAllEvents at the sixth.
     */
    private int indexUpdateEvents;
    private boolean showFilmListFromDeepLink;
    private boolean showVideoFromDeepLink;
    private GetAllGoogleCalendarDataAsync asyncTaskGetGoogleCalendar;
    private AsyncTask asyncTaskUpdateGoogleCalendar;

    /**
     * Null before any onCreate has run and again after that activity is destroyed.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    public static boolean isPremiumUser() {
        // False when logged out. Otherwise it reads the flag that checkPackages last set from the
        // package end times.
        return userInfo != null && userInfo.isPremiumUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so code reached from the steps below can already use
        // getInstance.
        instance = this;
        setContentView(R.layout.activity_main);
        callbackManager = CallbackManager.Factory.create();
        // Both helpers are built here, before any result can arrive; onActivityResult and
        // onDestroy use them without a null check.
        loginUtils = new LoginUtils(this);
        lvLoginManager = new LVLoginManager(this);
        // Facebook results reach onSuccess, onCancel and onError through callbackManager, which
        // onActivityResult feeds.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        // A config that is already loaded is kept, so a recreated activity reuses the static value
        // instead of reading it again.
        if (userConfig == null) {
            userConfig = Utils.getUserConfig(this);
        }
        itemKhamPhaClick = Utils.getItemKhamPhaClick(this);
        // Runs before checkPremium below, so reloadAds decides about the banner with the premium
        // flag AppDataManager holds after its init, not the one worked out later in onCreate.
        initAds();
        // Loaded before the next step, which reads today's events through EventUtil.
        EventUtil.init(this);
        // today's "today in history" events stored by the last sync, for the tabs that show them
        checkLoadEventsTodayInHistory();
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Set before showTab, so anything the home tab reads while it is being shown
                // already sees the new value through isClickHomeButton.
                clickHomeButton = item.getItemId() == R.id.tab_home;
                showTab(tabIndex(item.getItemId()));
                return true;
            }
        });
        // Follows the findViewById above because the icon is set on the bottom bar's menu.
        drawDailyIcon();
        // the Discover tab's view is there from the start, whichever tab shows: rewards, logins and pushes update it
        discoverFragment = DiscoverFragment.newInstance(0, -1);
        // Committed at once, so discoverFragment is already set when showTab later reaches tab 3;
        // showTab then only shows it instead of adding a second one.
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, discoverFragment).hide(discoverFragment)
                .commitNowAllowingStateLoss();
        checkPremium(false);
        // With no home settings the start tab is 0. The stored choice is then mapped: 3 becomes
        // tab 4 (Tử vi), 0 to 2 stay as they are, and anything else falls back to home, so a
        // stored 5 opens the home tab.
        int defaultTab = Global.getSettingHomeModel() != null ? Global.getSettingHomeModel().getDefaultTab() : 0;
        // the start-tab choices are home, daily, events and Tử vi (3)
        bottomBar.setSelectedItemId(tabId(defaultTab == 3 ? 4 : defaultTab >= 0 && defaultTab <= 2 ? defaultTab : 0));
        // These loads run in the background. Their callbacks fill the static fields and update
        // whichever tab views exist when the answers arrive.
        loadMissionsAndRewards();
        loadErrorList();
        subscribeTopicOpenApp();
        loadDataWeather(false);
        // Both read the intent that launched the activity; onNewIntent repeats them for intents
        // that arrive while the activity lives.
        handleWidgetLink(getIntent());
        handleWidgetShortcut(getIntent());
        // The premium-expiry notice was tapped: offer to renew
        if ("-3".equals(getIntent().getAction())) {
            // Request 7 returns to onActivityResult, where RESULT_OK recomputes the premium flag.
            startActivityForResult(new Intent(this, BuyInAppActivity.class), 7);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A link or push that opened the app (PrepareActivity passes it on), once the tabs' views are made (onStart)
        String branchParams = getIntent().getStringExtra("BRANCH_PARAMS");
        if (!TextUtils.isEmpty(branchParams)) {
            try {
                // Runs after onCreate has selected the start tab, so a link's own tab choice wins
                // over it. A string that is not valid JSON is printed and otherwise ignored.
                handleDeeplink(new JSONObject(branchParams));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from a screen that a Discover tile opened: its tiles open again
        if (getKhamPhaView() != null) getKhamPhaView().enableOnClickItemKhamPha = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Releases what the two login helpers hold; both were created in onCreate.
        loginUtils.onDestroy();
        lvLoginManager.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's callbackManager sees every result first, whatever the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // A result claimed by either login helper stops here. lvLoginManager is asked first, and
        // loginUtils only when it declines.
        if (lvLoginManager.onActivityResult(requestCode, resultCode, data) || loginUtils.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // The codes checked from here on belong to this activity. Request 2 is also the code
        // handleDeeplink gives HoroscopeActivity, so a RESULT_OK from that screen refreshes the
        // event data too.
        if (requestCode == REQUEST_LOGIN_BY_PHONE) {
            onLoginByPhoneResult(resultCode, data);
        } else if (requestCode == REQUEST_LINK_PHONE && resultCode == RESULT_OK && data != null) {
            verifyLinkPhone(data);
        } else if (requestCode == REQUEST_VERIFY_PHONE && data != null) {
            onPhoneVerified();
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            // a package was bought in the store
            updatePremium();
        } else if (requestCode == 1003 && resultCode == RESULT_OK && getNewHomeView() != null) {
            // a count up/down was added, changed or deleted: the home's strip lists them again
            getNewHomeView().setUpCountUpDown();
        } else if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {
            // an event was created, edited or deleted: the events tab shows its day
            updateEventData(data != null && data.hasExtra("key_date_modify") ? data.getStringExtra("key_date_modify") : "");
        }
    }

    // ---------------------------------------------------------------- tabs

    private static int tabIndex(int itemId) {
        // Any id not listed, the home tab's included, maps to 0.
        if (itemId == R.id.tab_daily) return 1;
        if (itemId == R.id.tab_event) return 2;
        if (itemId == R.id.tab_discover) return 3;
        if (itemId == R.id.tab_horoscope) return 4;
        return 0;
    }

    private static int tabId(int index) {
        // Inverse of tabIndex: any index outside 1 to 4 gives the home tab.
        switch (index) {
            case 1:
                return R.id.tab_daily;
            case 2:
                return R.id.tab_event;
            case 3:
                return R.id.tab_discover;
            case 4:
                return R.id.tab_horoscope;
            default:
                return R.id.tab_home;
        }
    }

    /** Shows the fragment of a tab, creating it the first time. */
    private void showTab(int index) {
        // Reselecting the tab already shown does nothing, which also keeps the refresh steps at
        // the end from running twice.
        if (index == currentPosition) return;
        // A single transaction adds the tab if it is new, hides the others and shows this one. It
        // is committed at once, so the fragment is in place for the steps after the commit.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment show;
        switch (index) {
            case 1:
                if (dailyCalendarFragment == null) {
                    dailyCalendarFragment = DailyCalendarFragment.newInstance(false);
                    ft.add(R.id.main_container, dailyCalendarFragment);
                }
                show = dailyCalendarFragment;
                break;
            case 2:
                if (eventFragment == null) {
                    eventFragment = EventFragment.newInstance(TimeUtils.getToday(), -1);
                    ft.add(R.id.main_container, eventFragment);
                }
                show = eventFragment;
                break;
            case 3:
                if (discoverFragment == null) {
                    discoverFragment = DiscoverFragment.newInstance(0, -1);
                    ft.add(R.id.main_container, discoverFragment);
                }
                show = discoverFragment;
                break;
            case 4:
                if (horoscopeFragment == null) {
                    horoscopeFragment = HoroscopeFragment.newInstance();
                    ft.add(R.id.main_container, horoscopeFragment);
                }
                show = horoscopeFragment;
                break;
            default:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(null, null);
                    ft.add(R.id.main_container, homeFragment);
                }
                show = homeFragment;
        }
        // Built after the switch so a fragment created just now is in the array.
        Fragment[] tabs = {homeFragment, dailyCalendarFragment, eventFragment, discoverFragment, horoscopeFragment};
        for (Fragment f : tabs) {
            // Every other created tab is hidden, so at most one fragment is visible in the
            // container.
            if (f != null && f != show) ft.hide(f);
        }
        // Applied synchronously, and allowed even after the activity's state is saved, in which
        // case this change may not survive a restore.
        ft.show(show).commitNowAllowingStateLoss();
        // as a pager does, tell each tab whether it is the page shown (the events tab's guide shows on its first visit)
        for (Fragment f : tabs) {
            if (f != null) f.setMenuVisibility(f == show);
        }
        // Runs after the commit, once the shown fragment is in place. eventFragment cannot be null
        // here because case 2 created it if needed.
        if (index == 2) {
            eventFragment.updateViewPagerCalendar();
        } else if (index == 3) {
            // the culture grid shows the tiles of what the home has loaded by now
            getKhamPhaView().updateListVanHoaViet();
        }
        // Updated last, so the early return only matches a tab that has been fully shown.
        currentPosition = index;
    }

    public BottomNavigationView getBottomBar() {
        return bottomBar;
    }

    public void showBottomBar() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isClickHomeButton() {
        return clickHomeButton;
    }

    public void selectHomeTab() {
        // Selecting through the bar runs its listener, so clickHomeButton and showTab update just
        // as they do for a tap; the two methods below work the same way.
        bottomBar.setSelectedItemId(R.id.tab_home);
    }

    public void showEventFragment() {
        bottomBar.setSelectedItemId(R.id.tab_event);
    }

    public void showKhamPhaFragment() {
        bottomBar.setSelectedItemId(R.id.tab_discover);
    }

    public NewHomeView getNewHomeView() {
        // Null until the home tab has been shown once, since homeFragment is created on first
        // selection.
        return homeFragment != null ? homeFragment.getNewHomeView() : null;
    }

    public HomeView getHomeView() {
        return homeFragment != null ? homeFragment.getHomeView() : null;
    }

    public DailyCalendarFragment getDailyCalendarFragment() {
        return dailyCalendarFragment;
    }

    public EventFragment getEventFragment() {
        return eventFragment;
    }

    public KhamPhaView getKhamPhaView() {
        // Null only while discoverFragment is null; otherwise the result is whatever the fragment
        // returns.
        return discoverFragment != null ? discoverFragment.getKhamPhaView() : null;
    }

    public HoroscopeFragment getHoroscopeFragment() {
        return horoscopeFragment;
    }

    public DetailDayDialog getmDetailDayDialog() {
        return mDetailDayDialog;
    }

    /** Opens the day-detail dialog on a solar date {year, month, day}. */
    public void showDetailDayDialog(Activity activity, int[] day, DialogInterface.OnDismissListener onDismissListener) {
        // Mode 0; the widget paths pass 1.
        showDetailDayDialog(activity, day, onDismissListener, 0);
    }

    public void showDetailDayDialog(Activity activity, int[] day, final DialogInterface.OnDismissListener onDismissListener, int modeCalendar) {
        // Replaces the stored dialog, so getmDetailDayDialog returns the one opened last.
        mDetailDayDialog = new DetailDayDialog(activity, day, modeCalendar);
        // The host's clean-up (ad handler, timers) runs before the caller's listener; the listener
        // replaces the dialog's own, whose unbinding onStop has already done
        final DetailDayDialog dialog = mDetailDayDialog;
        mDetailDayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog.onDismiss();
                // A null listener is allowed; the widget paths pass none.
                if (onDismissListener != null) onDismissListener.onDismiss(d);
            }
        });
        mDetailDayDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same order as in onCreate: the link's detail dialog first, then the shortcut's tab.
        handleWidgetLink(intent);
        handleWidgetShortcut(intent);
    }

    /** The older widgets' taps: "lich_ngay" opens the daily tab, "widget_tinh_nang" the shortcut its label (customExtras) names. */
    private void handleWidgetShortcut(Intent intent) {
        String type = intent.getStringExtra("type");
        String label = intent.getStringExtra("customExtras");
        // The Lịch trình label is matched before the broader test below, which would otherwise
        // send it to the daily tab.
        if ("widget_tinh_nang".equals(type) && "Lịch trình".equals(label)) {
            showEventFragment();
        } else if ("lich_ngay".equals(type) || "widget_tinh_nang".equals(type)) {
            // The tab is selected first, so showTab has already created dailyCalendarFragment by
            // the time the labels below use it.
            bottomBar.setSelectedItemId(R.id.tab_daily);
            if ("Chi tiết".equals(label)) {
                showDetailDayDialog(this, TimeUtils.getToday(), null, 1);
            } else if ("Tạo sự kiện".equals(label)) {
                dailyCalendarFragment.showDialogCreateEvent();
            } else if ("Đổi ngày".equals(label)) {
                dailyCalendarFragment.showChangeDay();
            }
        }
    }

    /** A widget's link com.minotro.lichvietnam://widget?screen=lich_ngay:chi_tiet_ngay&date=yyyy-MM-dd opens that day's detail. */
    private void handleWidgetLink(Intent intent) {
        android.net.Uri data = intent.getData();
        if (data == null || !"widget".equals(data.getHost())
                || !"lich_ngay:chi_tiet_ngay".equals(data.getQueryParameter("screen")) || data.getQueryParameter("date") == null) {
            return;
        }
        // Split on '-', so a month part of 06 parses to 6 and the result is {year, 6, day}. A date
        // with fewer than three parts, or with a part that is not a number, throws.
        String[] date = data.getQueryParameter("date").split("-");
        showDetailDayDialog(this, new int[]{Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2])}, null, 1);
    }

    /** The daily-calendar tab shows today's day of the month as its icon. */
    public void drawDailyIcon() {
        // 24 dp square. At 72 px a side, the stroke and the inset are 6 px each and the text is
        // 43.2 px.
        int size = Utils.convertDpToPixel(24, this);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12f);
        canvas.drawRect(size / 12f, size / 12f, size - size / 12f, size - size / 12f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Centres the digits vertically: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down to the middle.
        canvas.drawText(day, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        // The day is read when this runs, so the icon changes only when this method is called
        // again.
        bottomBar.getMenu().findItem(R.id.tab_daily).setIcon(new BitmapDrawable(getResources(), bitmap));
    }

    public void showHomeTooltipScrollDown() {
    }

    public void hideHomeTooltipScrollDown() {
    }

    // ---------------------------------------------------------------- login and account

    private static final int REQUEST_LOGIN_BY_PHONE = 1006;
    /**
     * Request codes matched in onActivityResult. A phone link runs 1008 for the number and
     * password, then 999 for the SMS check; a phone login runs 1006.
     */
    private static final int REQUEST_LINK_PHONE = 1008;
    private static final int REQUEST_VERIFY_PHONE = 999;
    /** Logins started from the main screen (Facebook, Google, phone). */
    private LoginUtils loginUtils;
    /** Facebook, Google and phone logins linked to the logged-in account. */
    private LVLoginManager lvLoginManager;
    /**
     * Kept between verifyLinkPhone and onPhoneVerified, across the SMS screen.
     */
    private String linkPhoneNumber, linkPhonePassword;

    public CallbackManager getCallBackManager() {
        return callbackManager;
    }

    /** Logs in the way the user picks: phone number, Facebook or Google. */
    public void chooseWayLogin(Activity activity) {
        // The chosen method picks the login. For a phone, the three strings are the dial code, the
        // number and the country code, passed straight to phoneLogin.
        chooseWayLogin(activity, new LoginUtils.IDismissChooseWayLogin() {
            @Override
            public void onDismiss(LoginMethod method, String first, String second, String third) {
                if (method == LoginMethod.FACEBOOK) {
                    loginFacebook();
                } else if (method == LoginMethod.GOOGLE) {
                    loginWithGoogle();
                } else {
                    phoneLogin(first, second, third);
                }
            }
        });
    }

    /**
     * Asks which way to log in and hands the choice to the listener; for a phone number the listener gets the
     * dial code, the number as typed and the country's code ("+84", "912345678", "VN").
     */
    public void chooseWayLogin(final Activity activity, final LoginUtils.IDismissChooseWayLogin listener) {
        // In the same order as the item labels, so which indexes both arrays.
        final LoginMethod[] methods = {LoginMethod.PHONE_NUMBER, LoginMethod.FACEBOOK, LoginMethod.GOOGLE};
        new AlertDialog.Builder(activity)
                .setTitle("Đăng nhập")
                .setItems(new String[]{"Số điện thoại", "Facebook", "Google"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (methods[which] == LoginMethod.PHONE_NUMBER) {
                            askPhoneNumber(activity, listener);
                        } else if (listener != null) {
                            // Facebook and Google get only the dial code; their second and third
                            // strings are null.
                            listener.onDismiss(methods[which], dialCode, null, null);
                        }
                    }
                })
                .show();
    }

    private void askPhoneNumber(Activity activity, final LoginUtils.IDismissChooseWayLogin listener) {
        final EditText edtPhone = new EditText(activity);
        edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        edtPhone.setHint("Số điện thoại (" + dialCode + ")");
        new AlertDialog.Builder(activity)
                .setTitle("Đăng nhập bằng số điện thoại")
                .setView(edtPhone)
                .setPositiveButton("Tiếp tục", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so a number made only of spaces counts as empty, and an empty
                        // number closes the dialog without calling the listener.
                        String phone = edtPhone.getText().toString().trim();
                        if (!phone.isEmpty() && listener != null) {
                            listener.onDismiss(LoginMethod.PHONE_NUMBER, dialCode, phone, countryCodeOf(dialCode));
                        }
                    }
                })
                .setNegativeButton("Hủy", null)
                .show();
    }

    /** The country's code ("VN") of a dial code ("+84"), from the country list; "VN" when it is not loaded. */
    private String countryCodeOf(String dialCode) {
        for (CountryCode countryCode : listCountryCode) {
            // First match wins, so a dial code shared by several countries gives the first one
            // listed.
            if (countryCode.getDial_code().equals(dialCode)) {
                return countryCode.getCode();
            }
        }
        return "VN";
    }

    public void chooseWayLoginFromOtherActivity(Activity activity, LoginUtils.IDismissChooseWayLogin iDismissChooseWayLogin,
                                                ILoginUtils iLoginUtils, int type, String filmId, boolean isShowDialogAskLogin) {
        chooseWayLogin(activity, iDismissChooseWayLogin);
    }

    /** Logs in with Facebook; with a user logged in, links the Facebook login to that account instead. */
    public void loginFacebook() {
        // userInfo decides between linking and logging in. Both paths use callbackManager, so the
        // answer comes back through onActivityResult.
        if (userInfo != null) {
            lvLoginManager.linkFacebook(callbackManager);
        } else {
            loginUtils.loginFacebook(callbackManager);
        }
    }

    /** Logs in with Google; with a user logged in, links the Google account to that account instead. */
    public void loginWithGoogle() {
        if (userInfo != null) {
            lvLoginManager.linkGoogle();
        } else {
            loginUtils.loginGoogle();
        }
    }

    /**
     * Logs in by phone number: the server says whether the number has an account with a password (log in with
     * it), only a Facebook or Google login (use that), or none (register, with the number verified by SMS).
     */
    public void phoneLogin(final String dialCode, final String phone, final String countryCode) {
        UserController.checkPhone(new Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(Call<ResponseCheckPhone> call, Response<ResponseCheckPhone> response) {
                // The answer can arrive while the activity is finishing; nothing is shown in that
                // case.
                if (isFinishing()) {
                    return;
                }
                if (response.body() == null || response.body().getData() == null) {
                    Toast.makeText(MainActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseCheckPhone.DataResponseCheckPhone data = response.body().getData();
                // Registered without a password but with a Facebook or Google login: the user is
                // told to log in that way, and no screen opens.
                if (data.isRegistered() && !data.isHasPassword() && (data.isHasFbId() || data.isHasGgId())) {
                    Toast.makeText(MainActivity.this, getString(R.string.msg_login_fb_gg), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, LoginByPhoneActivity.class);
                // 1 logs in with the password, 2 registers. A registered number with a password
                // gives 1. An unregistered number gives 2, and so does a registered one with
                // neither a password nor a social login, since it falls past the check above.
                intent.putExtra("type_login", data.isRegistered() && data.isHasPassword() ? 1 : 2);
                intent.putExtra("phone_number", phone);
                // The dial code goes under both country_code and dial_code, and the country's code
                // under country_code_iso.
                intent.putExtra("country_code", dialCode);
                intent.putExtra("country_code_iso", countryCode);
                intent.putExtra("dial_code", dialCode);
                intent.putExtra("has_fb_id", data.isHasFbId());
                intent.putExtra("has_google_id", data.isHasGgId());
                startActivityForResult(intent, REQUEST_LOGIN_BY_PHONE);
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                Toast.makeText(MainActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        }, "YOUR_CHECK_PHONE_SECRET_KEY", phone, dialCode);
    }

    /** A login by phone number (type 1 or 2) came back: finish it; a switch to Facebook or Google starts that one. */
    private void onLoginByPhoneResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // Success needs both the user JSON and the key. Without them, the extras may ask to switch
        // to another login instead.
        if (resultCode == RESULT_OK && data.hasExtra("data_user") && data.hasExtra("secretKey")) {
            UserArray.UserModel user = new Gson().fromJson(data.getStringExtra("data_user"), UserArray.UserModel.class);
            // The user is rebuilt with Gson from the JSON string the login screen returned.
            loginUtils.loginByPhoneSuccessful(data.getStringExtra("status"), data.getStringExtra("secretKey"), new ArrayList<String>(),
                    user, data.getBooleanExtra("max_devices", false));
        } else if ("facebook".equals(data.getStringExtra("type_other_login"))) {
            loginFacebook();
        } else if ("google".equals(data.getStringExtra("type_other_login"))) {
            loginWithGoogle();
        }
    }

    /** Lets go of the Google client this screen holds, so that another screen may build its own. */
    public void disconnectGoogleApiClient() {
        lvLoginManager.onDestroy();
    }

    /** Pushes for the logged-in user come on the topic "user_" + their id. */
    public void subscribeTopicLogin() {
        // Skipped when no Firebase app is initialised, where FirebaseMessaging.getInstance would
        // throw.
        if (userInfo != null && !FirebaseApp.getApps(this).isEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic("user_" + userInfo.getId());
        }
    }

    /** Pushes for every install (news, links) come on the topic "open_app". */
    public void subscribeTopicOpenApp() {
        if (!FirebaseApp.getApps(this).isEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic("open_app");
        }
    }

    /** The server no longer takes the stored key: the user shows as logged out until they log in again. */
    public void secretKeyExpired() {
        // The flag goes to shared preferences so it outlasts this activity; the Discover view then
        // redraws the user info.
        Utils.getSharedPreferences(this).edit().putBoolean("IS_SESSION_EXPIRED", true).apply();
        Toast.makeText(this, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại.", Toast.LENGTH_LONG).show();
        if (getKhamPhaView() != null) {
            getKhamPhaView().updateUserInfo();
        }
    }

    /** Back to the launcher, which starts the app afresh (after a logout). */
    public void backToPrepareActivity() {
        Intent intent = new Intent(this, PrepareActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before the launcher
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /** Reloads the logins linked to the account. */
    public void getAllLinkAccount() {
        if (userInfo != null) {
            lvLoginManager.getAllLink(userInfo.getId());
        }
    }

    /** Adds a phone number and password to the account: LoginByPhoneActivity takes them, then SMS verifies the number. */
    public void setupPhoneNumber() {
        Intent intent = new Intent(this, LoginByPhoneActivity.class);
        // Type 6 asks for a number and a password to add; the answer comes back under
        // REQUEST_LINK_PHONE.
        intent.putExtra("type_login", 6);
        intent.putExtra("dial_code", dialCode);
        startActivityForResult(intent, REQUEST_LINK_PHONE);
    }

    private void verifyLinkPhone(Intent data) {
        linkPhoneNumber = data.getStringExtra("phone_number");
        linkPhonePassword = data.getStringExtra("password");
        ArrayList<AuthUI.IdpConfig> providers = new ArrayList<>();
        // The phone screen opens with dial code plus number filled in, so +84 and 912345678 give
        // +84912345678.
        providers.add(new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(dialCode + linkPhoneNumber).build());
        startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build(),
                REQUEST_VERIFY_PHONE);
    }

    /** The number was verified by SMS: link it with the token of that check (PhoneSignalCheckCallback). */
    private void onPhoneVerified() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // If either is missing, the link cannot go on.
        if (user == null || linkPhoneNumber == null) {
            Toast.makeText(this, R.string.msg_connect_phone_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // true forces a new token from the server instead of a cached one.
        user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            @Override
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                if (!task.isSuccessful() || TextUtils.isEmpty(task.getResult().getToken())) {
                    Toast.makeText(MainActivity.this, R.string.msg_connect_phone_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs with the stored SECRET_KEY, or an empty one when none is stored.
                UserController.checkSignal(new PhoneSignalCheckCallback(lvLoginManager, GetAllSignalsResult.SignalType.SocialLoginTypePhone,
                                lvLoginManager, linkPhoneNumber, linkPhonePassword, task.getResult().getToken()),
                        Utils.getSharedPreferences(MainActivity.this).getString("SECRET_KEY", ""), linkPhoneNumber,
                        GetAllSignalsResult.SignalType.SocialLoginTypePhone.getValue());
            }
        });
    }

    /**
     * Loads the coin missions (kept in MissionDatabase: a mission not there does not count) and the gifts that
     * coins buy, then reports the app-open mission of a logged-in user's day.
     */
    private void loadMissionsAndRewards() {
        QuaTangUtils.getListMission(this, new DisposableSingleObserver<GetListPhanThuongResult>() {
            @Override
            public void onSuccess(GetListPhanThuongResult result) {
                // A null list leaves the stored missions as they were.
                if (result.getData() == null) {
                    return;
                }
                QuaTangUtils.setListPhanThuong(result.getData());
                MissionDatabase missions = MissionDatabase.getInstance(MainActivity.this);
                // Deleting and then inserting replaces the whole table, so a mission the server
                // dropped stops counting.
                missions.deleteAllReward();
                for (GetListPhanThuongResult.PhanThuongModel mission : result.getData()) {
                    missions.insertReward(mission);
                }
                // Only a logged-in user's day counts, and the mission is added only when
                // checkMissionOpenLV accepts its id.
                if (userInfo != null) {
                    QuaTangUtils.MissionInfo open = QuaTangUtils.checkIdOpenLV(MainActivity.this);
                    if (QuaTangUtils.checkMissionOpenLV(open.getMissionId())) {
                        QuaTangUtils.addMissionOpenLV(MainActivity.this, open);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        QuaTangUtils.getListReward(new DisposableSingleObserver<GetRewardListResult>() {
            @Override
            public void onSuccess(GetRewardListResult result) {
                QuaTangUtils.setRewardList(result.getData());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /** The server's texts for its error codes, fetched when any changed after the newest stored. */
    private void loadErrorList() {
        // The newest stored modify time is sent with the request.
        ErrorDatabase errors = ErrorDatabase.getInstance(this);
        UserController.getErrorList(new Callback<ErrorListResult>() {
            @Override
            public void onResponse(Call<ErrorListResult> call, Response<ErrorListResult> response) {
                if (response.body() != null) {
                    errors.updateDatabase(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ErrorListResult> call, Throwable t) {
            }
        }, errors.getMaximumModifyTime());
    }

    /**
     * Whether the user is premium now: one of the packages the server gave them (arrayPremium) ends later than
     * now. Nothing else makes a user premium.
     */
    public void checkPremium(boolean isUpdateUI) {
        // Worked out from the package end times on every call. checkPackages stores the flag in
        // userInfo, where isPremiumUser in the next step reads it.
        boolean premium = checkPackages(this);
        AppDataManager.getInstance().setIsPremiumUser(premium);
        checkCanSeeDetailOrAddAccount();
        if (isUpdateUI && getKhamPhaView() != null) {
            getKhamPhaView().updateUserInfo();
        }
    }

    /** Sets and stores the user's premium flag from the packages' end times (PrepareActivity, before the home settings apply). */
    public static boolean checkPackages(Context context) {
        boolean premium = false;
        // With no user or no package list, the stored user is left alone and the result is false.
        if (userInfo != null && userInfo.getArrayPremium() != null) {
            // One package ending after now is enough, and an end time that fails to parse counts
            // as not premium. For example, packages ending yesterday and next month give true.
            for (PremiumResult.PremiumModel model : userInfo.getArrayPremium()) {
                Calendar end = TimeUtils.convertString2Calendar(model.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (end != null && end.after(Calendar.getInstance())) {
                    premium = true;
                }
            }
            // Written back even when false, so a package that has run out clears an earlier
            // premium flag.
            userInfo.setPremiumUser(premium);
            Utils.updateUserInfo(context, userInfo);
        }
        return premium;
    }

    /** The user's packages changed (a gift, a purchase): work out premium again and show it. */
    public void updatePremium() {
        checkPremium(true);
    }

    /**
     * Sets GlobalData.isCanSeeDetailOrAddAccount: premium users may always see details and add accounts, others
     * only inside the window they earned by watching ads.
     */
    public void checkCanSeeDetailOrAddAccount() {
        boolean isWatchingAds = false;
        // Both bounds come from shared preferences, and a missing or unparsable one means there is
        // no ad window.
        Calendar watchDate = TimeUtils.convertString2Calendar(Utils.getSharedPreferences(this).getString("WATCH_ADS_DATE_KEY", ""), "yyyy-MM-dd HH:mm:ss");
        Calendar endWatchDate = TimeUtils.convertString2Calendar(Utils.getSharedPreferences(this).getString("WATCH_ADS_END_DATE_KEY", ""), "yyyy-MM-dd HH:mm:ss");
        if (watchDate != null && endWatchDate != null) {
            long now = System.currentTimeMillis();
            // Inclusive at both ends: a window from 10:00 to 11:00 grants access at 10:30 and at
            // exactly 11:00.
            isWatchingAds = now >= watchDate.getTimeInMillis() && now <= endWatchDate.getTimeInMillis();
        }
        // Static, so screens read it without this activity; it is only as current as the last call
        // here.
        GlobalData.isCanSeeDetailOrAddAccount = isPremiumUser() || isWatchingAds;
    }

    /**
     * Opens the screen a link names: "screen" is "tab" or "tab:tool" (e.g. "kham_pha:nhip_sinh_hoc"), the other
     * keys are the screen's arguments, all as strings. Links come from the top cards, Branch links and pushes.
     */
    public void handleDeeplink(JSONObject params) {
        // optString gives an empty string for a missing screen, which falls through to the
        // default, the home tab.
        String screen = params.optString("screen");
        // Missing ids default to -1 and are passed on unchanged.
        int itemId = params.optInt("van_hoa_viet_item_id", -1);
        int categoryId = params.optInt("van_hoa_viet_cate_id", -1);
        int tabIndex = params.optInt("tab_index", -1);
        switch (screen) {
            case "lich_ngay":
            case "lich_ngay:search":
                // The search link opens the plain daily tab.
                bottomBar.setSelectedItemId(R.id.tab_daily);
                break;
            case "lich_ngay:chi_tiet_ngay":
                bottomBar.setSelectedItemId(R.id.tab_daily);
                // The tab is selected first, then the dialog opens on the link's date.
                showDetailDayDialog(this, linkDate(params), null);
                break;
            case "lich_ngay:thoi_tiet":
                startActivity(new Intent(this, WeatherActivity.class));
                break;
            case "su_kien":
                showEventFragment();
                break;
            case "settings":
                openDiscover(1, -1, -1, -1);
                break;
            case "kham_pha":
                showKhamPhaFragment();
                break;
            case "kham_pha:tu_vi_boi_toan":
                openDiscover(2, -1, -1, -1);
                break;
            // The quote detail takes only the item id. The culture kinds below pass the item and
            // the category, and festivals also pass a tab index.
            case "kham_pha:danh_ngon_chi_tiet":
                openDiscover(3, itemId, -1, -1);
                break;
            case "kham_pha:phong_tuc":
                openDiscover(4, itemId, categoryId, -1);
                break;
            case "kham_pha:le_hoi":
                openDiscover(5, itemId, categoryId, tabIndex);
                break;
            case "kham_pha:tro_choi":
                openDiscover(6, itemId, categoryId, -1);
                break;
            case "kham_pha:dong_dao":
                openDiscover(7, itemId, categoryId, -1);
                break;
            case "kham_pha:hat_ru":
                openDiscover(8, itemId, categoryId, -1);
                break;
            case "kham_pha:van_khan":
                openDiscover(9, -1, -1, -1);
                break;
            case "kham_pha:truyen_cuoi":
                openDiscover(10, itemId, categoryId, -1);
                break;
            case "kham_pha:dem_xuoi_nguoc":
                openDiscover(11, -1, -1, -1);
                break;
            case "kham_pha:thiep_mung":
            case "gui_thiep":
                startActivity(new Intent(this, GreetingCardActivity.class)
                        .putExtra("thiep_mung_cate_id", params.optInt("thiep_mung_cate_id", -1)));
                break;
            case "kham_pha:cung_hoang_dao":
            case "cung_hoang_dao":
                // Request code 2, the same as an edited event, so a RESULT_OK from this screen
                // also runs updateEventData.
                startActivityForResult(new Intent(this, HoroscopeActivity.class), 2);
                break;
            case "kham_pha:nhip_sinh_hoc":
                startActivity(new Intent(this, BioRhythmActivity.class).putExtra("tab_index", tabIndex));
                break;
            case "home:fun_fact":
                // The link's fun_fact ids travel under the van_hoa_viet extras keys, with type 7
                // and request 1300.
                startActivityForResult(new Intent(this, FunFactActivity.class).putExtra("type", 7)
                        .putExtra("van_hoa_viet_item_id", params.optInt("fun_fact_item_id", -1))
                        .putExtra("van_hoa_viet_cate_id", params.optInt("fun_fact_cate_id", -1)), 1300);
                break;
            case "home:feature_article":
                selectHomeTab();
                // Null when the home fragment has no view yet; the link then only selects the home
                // tab.
                if (getNewHomeView() != null) {
                    // the home's articles, as it reads them, opened on the one the link names
                    DialogListFeatureArticle dialog = DialogListFeatureArticle.newInstance();
                    dialog.setData(DatabaseOpenHelper.getListFeatureArticleFollowModifyDate(this));
                    dialog.setIsShowDetailHomeView(true, params.optInt("feature_article_id", -1));
                    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                    dialog.show(getSupportFragmentManager(), "");
                }
                break;
            case "video_cam_hung":
                selectHomeTab();
                if (getNewHomeView() != null) {
                    getNewHomeView().showVideoHay();
                }
                break;
            case "lich_chieu_phim":
                selectHomeTab();
                if (getNewHomeView() != null) {
                    // The film id is passed only when the link has the key, and null otherwise.
                    getNewHomeView().showLichPhim(params.has("film_id") ? params.optString("film_id") : null);
                }
                break;
            case "today_in_history":
                // Without today's events the link does nothing. The list travels as a JSON string
                // extra.
                if (eventModelsTodayInHistory != null && !eventModelsTodayInHistory.isEmpty()) {
                    startActivityForResult(new Intent(this, TodayInHistoryActivity.class).putExtra("events_todayinhistory",
                            new Gson().toJson(eventModelsTodayInHistory, new TypeToken<ArrayList<EventModel>>() {
                            }.getType())), 18);
                }
                break;
            case "whyads":
                new WhyHasAdsInApp().show(getSupportFragmentManager(), WhyHasAdsInApp.class.getSimpleName());
                break;
            case "upgrade_pro":
                startActivityForResult(new Intent(this, BuyInAppActivity.class), 7);
                break;
            case "doi_qua":
                // A logged-out user gets nothing from this link.
                if (userInfo != null) {
                    showKhamPhaFragment();
                    if (getKhamPhaView() != null) {
                        getKhamPhaView().showGiftForYou();
                    }
                }
                break;
            case "home:minigames":
                // The game id goes through shared preferences and is stored before the game screen
                // starts.
                Utils.getSharedPreferences(this).edit().putString("gameId", params.optString("home_minigame_id")).apply();
                startActivity(new Intent(this, com.norrolin.lichviet.game.pikachu.MainActivity.class));
                break;
            case "gift:cau_hoi":
            case "gift:vong_quay":
                // The whole screen value is passed on, so the minigame screen gets either
                // gift:cau_hoi or gift:vong_quay.
                startActivity(new Intent(this, MinigameActivity.class).putExtra("screen", screen));
                break;
            default:
                // Any unknown screen, an empty one included, lands on home.
                selectHomeTab();
        }
    }

    /** The link's "date" (year-month-day, e.g. "2025-6-30") as {year, month, day}; today when it has none. */
    private int[] linkDate(JSONObject params) {
        // A missing or unparsable date falls back to now.
        Calendar calendar = TimeUtils.convertString2Calendar(params.optString("date"), "yyyy-M-d");
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Calendar's MONTH is 0-based, hence the +1 to give 1 to 12.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** The Discover tab with one of its tools open (DiscoverFragment's behaviors: 1 settings … 11 count up/down). */
    private void openDiscover(int behavior, int itemIndex, int categoryIndex, int indexTab) {
        // With no fragment yet, the behavior goes into newInstance, and the fragment is added
        // hidden before the bar shows it. Otherwise the tab is shown first and the existing
        // fragment is told to open the tool.
        if (discoverFragment == null) {
            discoverFragment = DiscoverFragment.newInstance(behavior, itemIndex, categoryIndex, indexTab);
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, discoverFragment).hide(discoverFragment)
                    .commitNowAllowingStateLoss();
            showKhamPhaFragment();
        } else {
            showKhamPhaFragment();
            // Runs after the tab is shown, so the tool opens in the visible fragment.
            discoverFragment.deeplink(behavior, itemIndex, categoryIndex, indexTab);
        }
    }

    /** Facebook logged in through MainActivity's callback (screens hand it back after their own logins). */
    @Override
    public void onSuccess(LoginResult loginResult) {
        // Facebook login results are handed on to loginUtils.
        loginUtils.onSuccess(loginResult);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // Only errors are reported; a cancelled login shows nothing.
        Toast.makeText(this, getString(R.string.msg_login_facebook_fail), Toast.LENGTH_SHORT).show();
    }

    public void updateSignalList(boolean isUpdateUI, Object listener) {
        updateSignalListImmediately(isUpdateUI, listener);
    }

    /** Reloads the logins linked for calendar sync (LIST_ACCOUNT_NAME) and tells the account screens (".listsignal"). */
    public void updateSignalListImmediately(boolean isUpdateUI, Object listener) {
        // Every path ends by sending this same broadcast, so account screens waiting on
        // .listsignal always hear back, even when there is nothing to load.
        final Intent done = new Intent(getPackageName() + ".listsignal");
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        if (userInfo == null || TextUtils.isEmpty(secretKey)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(done);
            return;
        }
        // True while the request is in flight; isUpdatingSignalList reports it.
        updatingSignalList = true;
        UserController.getSignalList(new Callback<GetSignalListResult>() {
            @Override
            public void onResponse(Call<GetSignalListResult> call, Response<GetSignalListResult> response) {
                if (response.body() != null && response.body().getData() != null) {
                    ArrayList<GetSignalListResult.SignalModel> linked = new ArrayList<>();
                    for (GetSignalListResult.SignalModel signal : response.body().getData()) {
                        // Only logins that have a signal and sync events are kept. For example,
                        // two linked accounts where one has syncEvent 0 store a one-item list.
                        if (!TextUtils.isEmpty(signal.getSignal()) && signal.getSyncEvent() == 1) {
                            linked.add(signal);
                        }
                    }
                    // Stored as JSON under LIST_ACCOUNT_NAME, which updateAllEvent reads back for
                    // the Google-calendar step.
                    Utils.getSharedPreferences(MainActivity.this).edit().putString("LIST_ACCOUNT_NAME", new Gson().toJson(linked)).apply();
                }
                // Any response, full or empty, finishes through onFailure's steps, which clear the
                // flag and send the broadcast.
                onFailure(call, null);
            }

            @Override
            public void onFailure(Call<GetSignalListResult> call, Throwable t) {
                updatingSignalList = false;
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(done);
            }
        }, secretKey, userInfo.getId());
    }

    public boolean isUpdatingSignalList() {
        return updatingSignalList;
    }

    public void setAddingSignal(boolean addingSignal) {
        this.addingSignal = addingSignal;
    }

    public void setLoginByPhone(boolean loginByPhone) {
        this.loginByPhone = loginByPhone;
    }

    public int getStopVerifyPhoneOtp() {
        return stopVerifyPhoneOtp;
    }

    public void setStopVerifyPhoneOtp(int stopVerifyPhoneOtp) {
        this.stopVerifyPhoneOtp = stopVerifyPhoneOtp;
        // Copied to PrepareActivity's static as well, so both hold the same value.
        PrepareActivity.stopVerifyPhoneOtp = stopVerifyPhoneOtp;
    }

    public void setShowPopupAddLoginMethod(int showPopupAddLoginMethod) {
        this.showPopupAddLoginMethod = showPopupAddLoginMethod;
    }

    public void setShowPopupAddPhone(int showPopupAddPhone) {
        this.showPopupAddPhone = showPopupAddPhone;
    }

    // ---------------------------------------------------------------- events and sync

    /** Rebuilds the event cache and redraws the screens that list events. */
    public void updateEventData() {
        // EventUtil is cleared and reloaded before CalendarManager and the views run.
        EventUtil.clearData();
        EventUtil.init(this);
        CalendarManager.init();
        if (eventFragment != null) {
            // Each redraw runs only for a view that exists; the home card lists both events and
            // count ups/downs.
            eventFragment.updateListEvent(null, null);
            eventFragment.updateDataEvent();
            eventFragment.refreshCalendarView();
        }
        if (getNewHomeView() != null) {
            getNewHomeView().setupDataEvent();
            getNewHomeView().setUpCountUpDown();
        }
    }

    public void updateData(Intent data) {
        // The intent is not read; any call refreshes all event data.
        updateEventData();
    }

    /**
     * "Đồng bộ tất cả": the six sync steps (system events, their alerts, today-in-history events,
     * the user's events, upload of local changes, linked Google calendars); each reports to listener.
     */
    public void updateAllEvent(final IFinishUpdateAllEvent iFinishUpdateAllEvent) {
        // Resets the run, so updateSuccessUISyncEvents counts from zero and an earlier failure is
        // cleared.
        syncAllEvents = true;
        failSyncAllEvents = false;
        indexUpdateEvents = 0;
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        // -1 when logged out.
        DataController.updateEventSystem(this, userInfo != null ? userInfo.getId() : -1, iFinishUpdateAllEvent);
        DataController.updateAlertEventSystem(this, secretKey, iFinishUpdateAllEvent);
        DataController.updateEventNNNX(this, iFinishUpdateAllEvent);
        DataController.updateEventUser(this, null, false, "", iFinishUpdateAllEvent);
        DataController.uploadListEventToServer(this, iFinishUpdateAllEvent);
        String signals = Utils.getSharedPreferences(this).getString("LIST_ACCOUNT_NAME", "");
        // With no stored list the Google step still runs, on an empty list, and reports.
        ArrayList<GetSignalListResult.SignalModel> listSignal = TextUtils.isEmpty(signals) ? new ArrayList<GetSignalListResult.SignalModel>()
                : new Gson().<ArrayList<GetSignalListResult.SignalModel>>fromJson(signals, new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {}.getType());
        asyncTaskGetGoogleCalendar = new GetAllGoogleCalendarDataAsync(listSignal, this).setOnCompleteUpdateListener(new OnCompleteUpdateListener() {
            @Override
            public void onComplete(boolean isSuccess) {
                // The Google step reports through the same listener as the other steps, success or
                // error.
                if (isSuccess) iFinishUpdateAllEvent.onSuccess(); else iFinishUpdateAllEvent.onError();
            }
        });
        // Started last, after the five DataController calls above.
        asyncTaskGetGoogleCalendar.execute();
    }

    /** One sync step done: the drawer shows the progress; the sixth ends the run. */
    public void updateSuccessUISyncEvents() {
        indexUpdateEvents++;
        // At least six rather than exactly six, so reports after the sixth keep the run marked as
        // ended.
        if (indexUpdateEvents >= 6) {
            syncAllEvents = false;
        }
        if (eventFragment != null) {
            // The events tab hears of each success, not only the last one.
            eventFragment.successSyncEvent(true);
        }
    }

    public void updateErrorUISyncEvent() {
        // A single error ends the run at once; later successes still increase indexUpdateEvents.
        syncAllEvents = false;
        failSyncAllEvents = true;
        if (eventFragment != null) {
            eventFragment.errorSyncEvents();
        }
    }

    public int getIndexUpdateEvents() {
        return indexUpdateEvents;
    }

    public void setIndexUpdateEvents(int indexUpdateEvents) {
        this.indexUpdateEvents = indexUpdateEvents;
    }

    public boolean isSyncAllEvents() {
        return syncAllEvents;
    }

    public void setSyncAllEvents(boolean syncAllEvents) {
        this.syncAllEvents = syncAllEvents;
    }

    public boolean isFailSyncAllEvents() {
        return failSyncAllEvents;
    }

    public void setDeleteEvent(boolean deleteEvent) {
        this.deleteEvent = deleteEvent;
    }

    /** The logged-in user's yearly birthday event ("Sinh nhật của tôi", type 13), once, added to the count ups/downs. */
    public void createEventBirthday() {
        // Nothing happens without a user or a birthday. DatabaseEventHelper is initialised before
        // the duplicate check.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getBirthday())) return;
        DatabaseEventHelper.init(this);
        // Once an own birthday event is stored, later calls add no second one.
        if (DatabaseEventHelper.getOwnBirthDayEvent(userInfo) != null) return;
        Calendar birthday = TimeUtils.convertString2Calendar(userInfo.getBirthday(), "yyyy-MM-dd HH:mm:ss");
        // Two formats are tried: the server's timestamp first, then day/month/year with one- or
        // two-digit day and month.
        if (birthday == null) birthday = TimeUtils.convertString2Calendar(userInfo.getBirthday(), "d/M/yyyy");
        if (birthday == null) return;
        // Midnight of the birthday, used as both the start and the end of the all-day event.
        String start = TimeUtils.convertDateToString(birthday.getTime(), "yyyy-MM-dd 00:00:00");
        EventModel event = new EventModel();
        event.setId(-1);
        event.setCategoryId(1);
        event.setTitle("Sinh nhật của tôi");
        event.setStatus(EventConstant.EVENT_STATUS_ENABLE);
        event.setAllDay(1);
        event.setStartDate(start);
        event.setEndDate(start);
        // Repeats yearly. PT0S and P1D below are ISO 8601 durations of zero and of one day.
        event.setLoopInfo("FREQ=YEARLY");
        event.setTypeId(13);
        event.setAlertType("PT0S,P1D");
        event.setCreateBy(userInfo.getId());
        event.setModifyBy(userInfo.getId());
        event.setTimezone(TimeZone.getDefault().getID());
        // The raw offset, which leaves daylight saving out.
        event.setTimezoneoffset(TimeZone.getDefault().getRawOffset());
        // The row id returned by the insert becomes the local id, which the favourite row and
        // EventUtil then use.
        event.setLocalId((int) DatabaseEventHelper.insertEvent(event));
        DatabaseEventHelper.insertEventFavourite(event.getLocalId(), event.getId(), EventConstant.EVENT_STATUS_ENABLE, 0);
        EventUtil.onCreateEvent(this, event);
        // Redraws the tabs so the new event shows.
        updateEventData();
    }

    /** After a login: the birthday event, a full sync, and the drawer's linked calendars. */
    public void getListEventAndFinishLogin() {
        // Runs first, so the birthday event exists before the sync starts.
        createEventBirthday();
        updateAllEvent(new IFinishUpdateAllEvent() {
            @Override
            public void onSuccess() {
                updateSuccessUISyncEvents();
            }

            @Override
            public void onError() {
                updateErrorUISyncEvent();
            }
        });
        // Runs right away rather than after the sync, so the drawer shows what is known at this
        // moment.
        updateMenuEvent();
    }

    /** Today's "today in history" events (type 24), then the home's card of them. */
    public void checkLoadEventsTodayInHistory() {
        // Cleared first, so a second call does not add today's events twice.
        eventModelsTodayInHistory.clear();
        for (EventModel event : EventUtil.getAllEventInDay(TimeUtils.getToday())) {
            if (event.getTypeId() == 24) {
                eventModelsTodayInHistory.add(event);
            }
        }
        // onCreate calls this before the home exists; then only the list is filled.
        if (getNewHomeView() != null) getNewHomeView().updateTodayInHistory();
    }

    public boolean getEnableUpdateEventUserHome() {
        return enableUpdateEventUserHome;
    }

    public void setEnableUpdateEventUserHome(boolean enableUpdateEventUserHome) {
        this.enableUpdateEventUserHome = enableUpdateEventUserHome;
    }

    /** The events drawer's linked Google/Facebook calendars, followed films and badge. */
    public void updateMenuEvent() {
        if (eventFragment != null) {
            eventFragment.initGoogleCalendarMenu();
            eventFragment.initFacebookCalendarMenu();
            eventFragment.initDataFilmFollow();
            eventFragment.checkShowBadger();
        }
    }

    public GetAllGoogleCalendarDataAsync getAsyncTaskGetGoogleCalendar() {
        return asyncTaskGetGoogleCalendar;
    }

    public void setAsyncTaskGetGoogleCalendar(GetAllGoogleCalendarDataAsync asyncTaskGetGoogleCalendar) {
        this.asyncTaskGetGoogleCalendar = asyncTaskGetGoogleCalendar;
    }

    public AsyncTask getAsyncTaskUpdateGoogleCalendar() {
        return asyncTaskUpdateGoogleCalendar;
    }

    // ---------------------------------------------------------------- home content: films, weather, horoscope

    public boolean isShowFilmListFromDeepLink() {
        return showFilmListFromDeepLink;
    }

    public void setShowFilmListFromDeepLink(boolean showFilmListFromDeepLink) {
        this.showFilmListFromDeepLink = showFilmListFromDeepLink;
    }

    public void setShowVideoFromDeepLink(boolean showVideoFromDeepLink) {
        this.showVideoFromDeepLink = showVideoFromDeepLink;
    }

    /** The newest last known location of any enabled provider, or null without the location permission. */
    public Location getCurrentLocation() {
        // Either permission is enough; with neither, no provider is asked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked, and the newest reading by time wins: a GPS location an
        // hour old loses to a network one a minute old.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    /** Today's horoscopes from the server into horoscopsResult, then the screens that show them. */
    public void loadDataHoroscope() {
        HoroscopController.getListHoroscops(new Callback<GetListHoroscopsResult>() {
            @Override
            public void onResponse(Call<GetListHoroscopsResult> call, Response<GetListHoroscopsResult> response) {
                // An empty body keeps the last horoscopes.
                if (response.body() != null) {
                    horoscopsResult = response.body();
                    if (getNewHomeView() != null) getNewHomeView().updateHoroscope();
                }
            }

            @Override
            public void onFailure(Call<GetListHoroscopsResult> call, Throwable t) {
            }
        }, TimeUtils.convertDateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
        // Runs at once rather than on the answer, so the Tử vi tab updates its user info while the
        // request is still out.
        if (horoscopeFragment != null) {
            horoscopeFragment.updateInfoUser();
        }
    }

    /**
     * The weather of the home's city (the one chosen in the settings, or the province the phone is in)
     * into weatherDataModel, and its days ("d-M-yyyy") into mArrayWeatherInformation, then the home card.
     */
    public void loadDataWeather(boolean isShowLoading) {
        // The city from the settings wins. Without it, the province of the last known location is
        // used, and with neither, nothing loads.
        String city = userConfig != null && userConfig.getCityModel() != null ? userConfig.getCityModel().getCityName() : cityOfCurrentLocation();
        if (TextUtils.isEmpty(city)) return;
        WeatherController.getListDataWeather(new Callback<GetListDataWeatherResult>() {
            @Override
            public void onResponse(Call<GetListDataWeatherResult> call, Response<GetListDataWeatherResult> response) {
                if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) return;
                // Only the first result is used, and its location name replaces cityName.
                weatherDataModel = response.body().getData().get(0);
                cityName = weatherDataModel.getLocation();
                // Cleared in place, then one entry is added per forecast day.
                mArrayWeatherInformation.clear();
                for (GetDataWeatherResult.WeatherDayModel day : weatherDataModel.getList()) {
                    mArrayWeatherInformation.add(day.getDateTime());
                }
                if (getNewHomeView() != null) getNewHomeView().updateDataWeather();
            }

            @Override
            public void onFailure(Call<GetListDataWeatherResult> call, Throwable t) {
            }
        }, city, 1);
    }

    /** New feature videos were announced (push): the home's video strip reloads them. */
    public void getDataFeatureVideoFromFile() {
        if (getNewHomeView() != null) getNewHomeView().loadFeatureVideos();
    }

    // ---------------------------------------------------------------- ads and remote settings

    public boolean isBannerLoaded() {
        return bannerLoaded;
    }

    public boolean getIsLoadedAds() {
        return nativeAdLoaded;
    }

    /** A banner for free users; it reports whether it loaded. */
    public void reloadAds() {
        // Reset first so it reads false until a new banner reports; premium users get no banner,
        // so for them it stays false.
        bannerLoaded = false;
        if (AppDataManager.getInstance().getIsPremiumUser()) return;
        MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
            @Override
            public void onAdLoaded() {
                bannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad() {
                bannerLoaded = false;
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public int getShowMoreAds() {
        return showMoreAds;
    }

    public void setShowMoreAds(int showMoreAds) {
        this.showMoreAds = showMoreAds;
    }

    public int getPercentNativeFullLichNgay() {
        return percentNativeFullLichNgay;
    }

    public void setPercentNativeFullLichNgay(int percentNativeFullLichNgay) {
        this.percentNativeFullLichNgay = percentNativeFullLichNgay;
    }

    public void setPercentAdInterstitialNative(int percentAdInterstitialNative) {
        this.percentAdInterstitialNative = percentAdInterstitialNative;
    }

    public void setUpgradeFromNativeFullscreen(boolean upgradeFromNativeFullscreen) {
        this.upgradeFromNativeFullscreen = upgradeFromNativeFullscreen;
    }

    public void setSettingsOnOffTestMode(int settingsOnOffTestMode) {
        this.settingsOnOffTestMode = settingsOnOffTestMode;
    }

    public int getEnableGift() {
        return enableGift;
    }

    /** updateEventData, then the events tab on the day of date ("yyyy-MM-dd HH:mm:ss"; "" keeps the day). */
    public void updateEventData(String date) {
        updateEventData();
        // An empty or unparsable date gives null, and the tab keeps its day. The +1 turns
        // Calendar's 0-based month into 1 to 12.
        Calendar day = EventUtil.convertStringToCalendar(date, EventUtil.dateFormat);
        if (day != null && eventFragment != null) {
            eventFragment.setData(new int[]{day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)}, -1);
        }
    }

    /** updateEventData on the day of eventModel's current occurrence. */
    public void updateEventData(EventModel eventModel) {
        // The current occurrence of a repeating event wins over its first start; with neither, the
        // tab keeps its day.
        Calendar start = eventModel.getCurrentStartDate() != null ? eventModel.getCurrentStartDate() : eventModel.getCalStart();
        updateEventData(start == null ? "" : EventUtil.convertDateToString(start.getTime(), EventUtil.dateFormat));
    }

    private String cityOfCurrentLocation() {
        Location location = getCurrentLocation();
        if (location == null) return null;
        try {
            // Vietnamese locale, so the place name comes back in Vietnamese; one result is enough.
            List<Address> addresses = new Geocoder(this, new Locale("vi")).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null list, no result or no admin area gives null, and loadDataWeather then skips
            // the request.
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAdminArea();
        } catch (IOException e) {
            // A failed lookup gives null, so no weather loads.
            return null;
        }
    }

    /** The ad settings last stored from the server, the ad-free state and the house ads; then a banner unless premium. */
    private void initAds() {
        // The server config last stored in preferences is applied before the ad helpers read it;
        // with none stored, ServerConfig keeps what it had.
        String serverConfig = Utils.getSharedPreferences(this).getString("server_config", "");
        if (!TextUtils.isEmpty(serverConfig)) {
            ServerConfig.setServerConfig(new Gson().fromJson(serverConfig, ServerConfig.class));
        }
        AppDataManager.getInstance().init(this, false);
        NotificationsHelper.getInstance().configure(this, true, getPackageName());
        // The helper gets this activity as its controller before its network groups are updated
        // and a banner is requested.
        MediationAdHelper.getInstance().setController(this);
        MediationAdHelper.getInstance().updateBannerAdNetworkGroup();
        MediationAdHelper.getInstance().updateNativeAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialVideoAdNetworkGroup();
        reloadAds();
    }
}
