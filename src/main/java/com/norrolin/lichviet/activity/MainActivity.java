package com.norrolin.lichviet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.asynctask.GetAllGoogleCalendarDataAsync;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.dailycalendar.view.DailyCalendarFragment;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import com.norrolin.lichviet.fragment.DiscoverFragment;
import com.norrolin.lichviet.fragment.HomeFragment;
import com.norrolin.lichviet.fragment.event.view.EventFragment;
import com.norrolin.lichviet.fragment.horoscope.HoroscopeFragment;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.login.viewmodel.CountryCode;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserConfig;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The app's main screen: a bottom bar with the tabs Home (0), Daily calendar (1), Events (2) and
 * Discover (3), and the state the screens share. The start tab is the home setting's default tab.
 */
public class MainActivity extends BaseActivity implements FacebookCallback<LoginResult> {

    public interface IFinishUpdateAllEvent {
        void onSuccess();

        void onError();
    }

    private static MainActivity instance;

    public static UserArray.UserModel userInfo;
    public static UserConfig userConfig;
    public static GetDataWeatherResult.WeatherDataModel weatherDataModel;
    public static GetListHoroscopsResult horoscopsResult;
    public static String cityName;
    public static NumberItemKhamPhaClick itemKhamPhaClick;
    public static ArrayList<QuotionModel> listQuotationDay;
    public static List<String> mArrayWeatherInformation = new ArrayList<>();
    public static String currentTuoiXung;
    public static boolean isShowEndOfDialog;

    public DiscoverFragment discoverFragment;
    public boolean isAddToHomeView;
    public boolean isAddCoinAfterCreateEvent;
    public boolean isShowingUpdateAccount;
    public boolean isChangeWeather;
    public boolean updateFollowFilm;
    public String dialCode = "+84";
    public ArrayList<CountryCode> listCountryCode = new ArrayList<>();
    public ArrayList<EventModel> eventModelsTodayInHistory = new ArrayList<>();
    public HashMap<String, HashMap<String, LocationCinemaModel>> locationListCinemas;
    public ArrayList<FilmModel> listFilmFollowing;
    public HashMap<String, HashMap<String, Object>> hashMapFilmFollowing;
    public HashMap<String, CinemaChainsModel> listCinemaChains;

    private BottomNavigationView bottomBar;
    private HomeFragment homeFragment;
    private DailyCalendarFragment dailyCalendarFragment;
    private EventFragment eventFragment;
    private HoroscopeFragment horoscopeFragment;
    private DetailDayDialog mDetailDayDialog;
    private CallbackManager callbackManager;
    private int currentPosition = -1;
    private boolean clickHomeButton;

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
    private int indexUpdateEvents;
    private boolean showFilmListFromDeepLink;
    private boolean showVideoFromDeepLink;
    private GetAllGoogleCalendarDataAsync asyncTaskGetGoogleCalendar;
    private AsyncTask asyncTaskUpdateGoogleCalendar;

    public static MainActivity getInstance() {
        return instance;
    }

    public static boolean isPremiumUser() {
        return userInfo != null && userInfo.isPremiumUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        callbackManager = CallbackManager.Factory.create();
        if (userConfig == null) {
            userConfig = Utils.getUserConfig(this);
        }
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                clickHomeButton = item.getItemId() == R.id.tab_home;
                showTab(tabIndex(item.getItemId()));
                return true;
            }
        });
        drawDailyIcon();
        int defaultTab = Global.getSettingHomeModel() != null ? Global.getSettingHomeModel().getDefaultTab() : 0;
        bottomBar.setSelectedItemId(tabId(defaultTab >= 0 && defaultTab <= 3 ? defaultTab : 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // ---------------------------------------------------------------- tabs

    private static int tabIndex(int itemId) {
        if (itemId == R.id.tab_daily) return 1;
        if (itemId == R.id.tab_event) return 2;
        if (itemId == R.id.tab_discover) return 3;
        return 0;
    }

    private static int tabId(int index) {
        switch (index) {
            case 1:
                return R.id.tab_daily;
            case 2:
                return R.id.tab_event;
            case 3:
                return R.id.tab_discover;
            default:
                return R.id.tab_home;
        }
    }

    /** Shows the fragment of a tab, creating it the first time. */
    private void showTab(int index) {
        if (index == currentPosition) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{homeFragment, dailyCalendarFragment, eventFragment, discoverFragment}) {
            if (f != null) ft.hide(f);
        }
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
                    eventFragment = EventFragment.newInstance(null, -1);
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
            default:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance(null, null);
                    ft.add(R.id.main_container, homeFragment);
                }
                show = homeFragment;
        }
        ft.show(show).commitNowAllowingStateLoss();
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
        bottomBar.setSelectedItemId(R.id.tab_home);
    }

    public void showEventFragment() {
        bottomBar.setSelectedItemId(R.id.tab_event);
    }

    public void showKhamPhaFragment() {
        bottomBar.setSelectedItemId(R.id.tab_discover);
    }

    public NewHomeView getNewHomeView() {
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
        showDetailDayDialog(activity, day, onDismissListener, 0);
    }

    public void showDetailDayDialog(Activity activity, int[] day, DialogInterface.OnDismissListener onDismissListener, int modeCalendar) {
        mDetailDayDialog = new DetailDayDialog(activity, day, modeCalendar);
        mDetailDayDialog.setOnDismissListener(onDismissListener);
        mDetailDayDialog.show();
    }

    /** The daily-calendar tab shows today's day of the month as its icon. */
    public void drawDailyIcon() {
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
        canvas.drawText(day, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        bottomBar.getMenu().findItem(R.id.tab_daily).setIcon(new BitmapDrawable(getResources(), bitmap));
    }

    public void showHomeTooltipScrollDown() {
    }

    public void hideHomeTooltipScrollDown() {
    }

    // ---------------------------------------------------------------- login and account

    public CallbackManager getCallBackManager() {
        return callbackManager;
    }

    /** Asks which way to log in and logs in that way. */
    public void chooseWayLogin(Activity activity) {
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

    /** Asks which way to log in and hands the choice to the listener. */
    public void chooseWayLogin(Activity activity, final LoginUtils.IDismissChooseWayLogin listener) {
        final LoginMethod[] methods = {LoginMethod.PHONE_NUMBER, LoginMethod.FACEBOOK, LoginMethod.GOOGLE};
        new AlertDialog.Builder(activity)
                .setTitle("Đăng nhập")
                .setItems(new String[]{"Số điện thoại", "Facebook", "Google"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDismiss(methods[which], dialCode, null, null);
                        }
                    }
                })
                .show();
    }

    public void chooseWayLoginFromOtherActivity(Activity activity, LoginUtils.IDismissChooseWayLogin iDismissChooseWayLogin,
                                                ILoginUtils iLoginUtils, int type, String filmId, boolean isShowDialogAskLogin) {
        chooseWayLogin(activity, iDismissChooseWayLogin);
    }

    public void loginFacebook() {
    }

    public void loginWithGoogle() {
    }

    public void phoneLogin(String first, String second, String third) {
    }

    public void disconnectGoogleApiClient() {
    }

    public void subscribeTopicLogin() {
    }

    public void subscribeTopicOpenApp() {
    }

    public void secretKeyExpired() {
    }

    /** Back to the launcher, which starts the app afresh (after a logout). */
    public void backToPrepareActivity() {
        Intent intent = new Intent(this, PrepareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void getAllLinkAccount() {
    }

    public void updateSignalList(boolean isUpdateUI, Object listener) {
        updateSignalListImmediately(isUpdateUI, listener);
    }

    public void updateSignalListImmediately(boolean isUpdateUI, Object listener) {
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

    public void setupPhoneNumber() {
        Utils.setupPhoneNumber(this, false);
    }

    public void checkPremium(boolean isUpdateUI) {
    }

    public void updatePremium() {
    }

    public void checkCanSeeDetailOrAddAccount() {
    }

    public int getStopVerifyPhoneOtp() {
        return stopVerifyPhoneOtp;
    }

    public void setStopVerifyPhoneOtp(int stopVerifyPhoneOtp) {
        this.stopVerifyPhoneOtp = stopVerifyPhoneOtp;
        PrepareActivity.stopVerifyPhoneOtp = stopVerifyPhoneOtp;
    }

    public void setShowPopupAddLoginMethod(int showPopupAddLoginMethod) {
        this.showPopupAddLoginMethod = showPopupAddLoginMethod;
    }

    public void setShowPopupAddPhone(int showPopupAddPhone) {
        this.showPopupAddPhone = showPopupAddPhone;
    }

    public void handleDeeplink(JSONObject params) {
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
    }

    // ---------------------------------------------------------------- events and sync

    public void updateEventData() {
    }

    public void updateData(Intent data) {
        updateEventData();
    }

    public void updateAllEvent(IFinishUpdateAllEvent iFinishUpdateAllEvent) {
    }

    public void updateSuccessUISyncEvents() {
    }

    public void updateErrorUISyncEvent() {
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

    public void createEventBirthday() {
    }

    public void getListEventAndFinishLogin() {
    }

    public void checkLoadEventsTodayInHistory() {
    }

    public boolean getEnableUpdateEventUserHome() {
        return enableUpdateEventUserHome;
    }

    public void setEnableUpdateEventUserHome(boolean enableUpdateEventUserHome) {
        this.enableUpdateEventUserHome = enableUpdateEventUserHome;
    }

    public void updateMenuEvent() {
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

    public Location getCurrentLocation() {
        return null;
    }

    public void loadDataHoroscope() {
    }

    public void loadDataWeather(boolean isShowLoading) {
    }

    public void getDataFeatureVideoFromFile() {
    }

    // ---------------------------------------------------------------- ads and remote settings

    public boolean isBannerLoaded() {
        return false;
    }

    public boolean getIsLoadedAds() {
        return false;
    }

    public void reloadAds() {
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
}
