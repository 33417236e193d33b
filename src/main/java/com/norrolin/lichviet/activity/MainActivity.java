package com.norrolin.lichviet.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import com.norrolin.lichviet.dailycalendar.view.DailyCalendarFragment;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import com.norrolin.lichviet.fragment.DiscoverFragment;
import com.norrolin.lichviet.fragment.HomeFragment;
import com.norrolin.lichviet.fragment.event.view.EventFragment;
import com.norrolin.lichviet.fragment.horoscope.HoroscopeFragment;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserConfig;
import com.norrolin.lichviet.model.home.GetListHoroscopsResult;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;

import java.util.ArrayList;
import java.util.Calendar;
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

    private BottomNavigationView bottomBar;
    private HomeFragment homeFragment;
    private DailyCalendarFragment dailyCalendarFragment;
    private EventFragment eventFragment;
    private HoroscopeFragment horoscopeFragment;
    private DetailDayDialog mDetailDayDialog;
    private CallbackManager callbackManager;
    private int currentPosition = -1;
    private boolean clickHomeButton;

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

    public CallbackManager getCallBackManager() {
        return callbackManager;
    }

    /** Back to the launcher, which starts the app afresh (after a logout). */
    public void backToPrepareActivity() {
        Intent intent = new Intent(this, PrepareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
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
}
