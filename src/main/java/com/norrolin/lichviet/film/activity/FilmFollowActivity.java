/*
 * Shows the showtimes of the films the user follows for one selected day, grouped by cinema and
 * film format and filtered by a saved city, a set of cinema chains and a format.
 * GetActiveFilmFollowAsyncTask builds the horizontal film strip from MainActivity's shared follow
 * data. Each film selection, date pick or settings change then runs GetDataFollowingFilmAsyn,
 * which caches a per-film index map on MainActivity's film and fills either the showtime list or
 * the no-showtime panel. Both tasks and the UI callbacks share activity fields such as
 * currentPosition, selectedDate, currentCity, currentOwners and currentFormat, and the last three
 * are also kept in shared preferences. Leaving the screen goes through an ad check that depends on
 * how many seconds the user stayed.
 */
package com.norrolin.lichviet.film.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.SuatChieuDetailActivity;
import com.norrolin.lichviet.adapter.FilmFollowAdapter;
import com.norrolin.lichviet.adapter.SuatChieuRecycleViewAdapter;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.dialog.CinemasSelectDialog;
import com.norrolin.lichviet.film.view.DatePickerDialog;
import com.norrolin.lichviet.film.view.DividerItemDecoration;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.IFilmCalendar;
import com.norrolin.lichviet.interfaces.IFilmCalendarFragment;
import com.norrolin.lichviet.interfaces.IFilmFollowMenu;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.DetailFilmShowing;
import com.norrolin.lichviet.model.FilmFormat;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.FilmShowing;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.norrolin.lichviet.model.SuatChieuModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.FloatingActionButton;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.util.GeoPoint;

/**
 * The film strip adapter, the showtime adapter, the date picker and the settings dialog all
 * receive this activity as their callback target. Nearly every one of those callbacks ends in a
 * new showtime load or a screen change.
 */
public class FilmFollowActivity extends BaseActivity implements IFilmFollowMenu, IFilmCalendar, IFilmCalendarFragment, View.OnClickListener, DatePickerDialog.ISelectDayPopup, IDismissFullscreenNativeAds {

    @BindView(R.id.id_list_film_follow)
    RecyclerView recyclerViewFilmFollow;
    @BindView(R.id.id_recycle_view_suat_chieu)
    RecyclerView recyclerViewSuatChieu;
    @BindView(R.id.id_bgr_date)
    LinearLayout bgrDate;
    /**
     * Bound to the tv_title view but used as the selected-day label. It is written as a weekday
     * followed by dd/MM/yyyy.
     */
    @BindView(R.id.tv_title)
    TextView tvDate;
    @BindView(R.id.id_title_film)
    TextView tvTitleFilm;
    @BindView(R.id.id_cinema_name)
    TextView tvCinemaName;
    @BindView(R.id.id_address)
    TextView tvAddress;
    @BindView(R.id.id_suatchieu)
    TextView titleSuatChieu;
    @BindView(R.id.id_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.id_scrollview)
    NestedScrollView scrollView;
    /**
     * Pinned copy of the title bar. The scroll listener shows it once the inline title scrolls
     * near the top.
     */
    @BindView(R.id.id_bgr_fake_title)
    RelativeLayout bgrFakeTitle;

    @BindView(R.id.id_fake_title_film)
    TextView tvFakeTitleFilm;
    @BindView(R.id.id_image_back)
    View btnBack;
    @BindView(R.id.id_main_view)
    RelativeLayout mainView;
    @BindView(R.id.btn_scroll_to_top)
    FloatingActionButton btnScrollToTop;

    /**
     * Panel that updateUINoShowTime shows in place of the showtime list. showProgressBar hides it
     * at the start of each load, and updateUINoShowTime relies on that.
     */
    @BindView(R.id.id_bgr_no_showtime)
    RelativeLayout bgrNoShowTime;
    @BindView(R.id.tv_no_show_time)
    TextView tvNoShowTime;
    @BindView(R.id.horizontal_scroll_view)
    View horizontalScrollView;
    @BindView(R.id.gradient_blur)
    View gradientBlur;
    @BindView(R.id.id_btn_setting_topbar)
    ImageView btnSettingTopBar;
    @BindView(R.id.id_btn_setting)
    ImageView btnSetting;
    @BindView(R.id.btn_resize)
    ImageView btnChooseDate;


    /**
     * Kept so onActivityResult and onDestroy can cancel a film strip build that is still running.
     */
    private GetActiveFilmFollowAsyncTask asyncTaskGetActiveFilmFollow;
    /**
     * Index into arrayListFilmFollow of the film whose showtimes are shown. It is reset to 0
     * whenever the strip is rebuilt and is set by onClickItemMenu.
     */
    private int currentPosition;
    /**
     * Raw "current_date" extra from the intent, parsed once into selectedDate.
     */
    private String strCurrentDate;
    /**
     * Followed films in strip order, replaced as a whole by GetActiveFilmFollowAsyncTask. Films
     * with a show on the chosen day are placed ahead of the others before the release-date sort.
     */
    ArrayList<FilmModel> arrayListFilmFollow = new ArrayList<>();
    private FilmFollowAdapter adapterFilmFollow;
    private SuatChieuRecycleViewAdapter suatChieuRecycleViewAdapter;
    /**
     * Day whose showtimes are listed, read by both background tasks. It stays null until the
     * intent supplies a date or initRecycleViewSuatChieu falls back to the current time.
     */
    private Calendar selectedDate;

    /**
     * Key into MainActivity.locationListCinemas naming the city whose theaters are used.
     * getListOwnersFollowCity may replace it with the matching key it finds.
     */
    private String currentCity = "";
    /**
     * Ids of the cinema chains to include. GetDataFollowingFilmAsyn keeps only cinemas whose owner
     * id appears in this list.
     */
    private ArrayList<String> currentOwners = new ArrayList<>();
    /**
     * Set after the owners have been derived from the city; cleared when the settings dialog
     * returns.
     */
    private boolean isGetAllTheaterInCity = false;
    /**
     * This label also marks that no format filter applies: while currentFormat equals it, every
     * show type is kept.
     */
    private String currentFormat = "Tất cả định dạng";
    /**
     * Format choices offered in the settings dialog. Index 0 is always the no-filter label,
     * followed by the format keys of the current film's listByType.
     */
    private ArrayList<String> arrayListFormat = new ArrayList<>();

    private GetDataFollowingFilmAsyn getDataFollowingFilmAsyn;
    /**
     * Shows of the current film and day at the filtered theaters, handed over by
     * GetDataFollowingFilmAsyn.onPostExecute. onClickItemSuatChieu looks up the tapped show here
     * by id.
     */
    private ArrayList<SuatChieuModel> suatChieuModelsFollowAddress = new ArrayList<>();
    /**
     * Days on which the film has any show, sorted ascending. It is filled only while empty, so it
     * keeps the first set of dates found. updateUINoShowTime reads its earliest entry.
     */
    private ArrayList<Calendar> listDateHasShowTime = new ArrayList<>();
    /**
     * Address keys of the film's listByAdress map, also filled only while empty.
     * updateUINoShowTime compares currentCity against them.
     */
    private ArrayList<String> listAddressHasShowTime = new ArrayList<>();
    private TimerTask timerTask;
    private Timer timer = new Timer();

    private Handler handler = new Handler();
    /**
     * Whole seconds spent on this screen, counted by the timer on the main thread. It is compared
     * with the server's minimum stay before an exit ad may be shown.
     */
    private int secondInView = 0;

    private DatePickerDialog selectDayPopup;

    /**
     * Guard so only the first back or close tap runs the exit flow; later taps do nothing.
     */
    private boolean isExists = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The extra is parsed as yyyy-MM-dd HH:mm:ss. When it is absent, selectedDate stays null,
        // so GetActiveFilmFollowAsyncTask finds no date and shows an empty strip.
        strCurrentDate = getIntent().getStringExtra("current_date");

        if (!TextUtils.isEmpty(strCurrentDate)) {
            selectedDate = TimeUtils.convertString2Calendar(strCurrentDate, "yyyy-MM-dd HH:mm:ss");
        }
        setContentView(R.layout.layout_activity_film_follow);
        // ButterKnife must bind after setContentView and before initView, which uses the bound
        // fields.
        ButterKnife.bind(this);
        // From API 23 the status bar icons are drawn dark for a light background. On both paths
        // the layout extends under the status bar, and the status_bar view gets matching padding
        // afterwards.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing the translucent flag and letting the window draw the bar background is what
        // allows the transparent status bar color set next to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        currentPosition = 0;
        initView();
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), FilmFollowActivity.this);

        // The strip build starts 300 ms after onCreate. The task copies MainActivity's data in
        // onPreExecute, on the main thread.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                asyncTaskGetActiveFilmFollow = new GetActiveFilmFollowAsyncTask();
                asyncTaskGetActiveFilmFollow.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 300);

        // Counts stay time once per second, starting one second in. Each tick is posted to handler
        // so secondInView only changes on the main thread, where checkShowInterstitialAds reads
        // it. Once the count reaches the server minimum the timer is cancelled, since only the
        // comparison with that minimum uses the count.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        secondInView++;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }

                    }
                });
            }
        };

        timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * Writes the current film's title, as HTML, to both the inline and the pinned title. The
     * display title is used first; the plain title is used only when the display title is empty,
     * and if both are empty the previous text stays. An empty film list clears both views. Only
     * emptiness is checked, so callers must keep currentPosition inside the list.
     */
    private void setTitleFilm() {
        if (arrayListFilmFollow.size() != 0) {
            if (arrayListFilmFollow.get(currentPosition) != null) {
                String displayTitle = arrayListFilmFollow.get(currentPosition).getDisplayTitleFilm();
                if (!TextUtils.isEmpty(displayTitle)) {
                    tvTitleFilm.setText(Html.fromHtml(displayTitle));
                    tvFakeTitleFilm.setText(Html.fromHtml(displayTitle));
                } else {
                    String title = arrayListFilmFollow.get(currentPosition).getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        tvTitleFilm.setText(Html.fromHtml(title));
                        tvFakeTitleFilm.setText(Html.fromHtml(title));
                    }
                }
            }
        } else {
            tvTitleFilm.setText("");
            tvFakeTitleFilm.setText("");
        }
    }

    /**
     * Wires click handlers and list setup that do not depend on data. The showtime list starts
     * with an empty adapter so later loads only need to call setData.
     */
    private void initView() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkShowInterstitialAds();
            }
        });
        // The label is filled only when the intent gave a date; otherwise it is first set when the
        // user picks a day.
        if (selectedDate != null) {
            String strDayOfWeek = TimeUtils.getWeekday(selectedDate.get(Calendar.DAY_OF_WEEK));
            tvDate.setText(strDayOfWeek + ", " + TimeUtils.getStringFromCalendar(selectedDate, "dd/MM/yyyy"));
        }

        btnSetting.setOnClickListener(this);
        btnSettingTopBar.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvCinemaName.setOnClickListener(this);
        // The picker opens on selectedDate and reports the chosen day through onClickSelectDay.
        bgrDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDayPopup = new DatePickerDialog(FilmFollowActivity.this, FilmFollowActivity.this, selectedDate);

                selectDayPopup.show();
                Utils.logEvent(FilmFollowActivity.this, "Tapped", "DailyFilmSchedule", "Chọn ngày");

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewSuatChieu.setLayoutManager(linearLayoutManager);

        suatChieuRecycleViewAdapter = new SuatChieuRecycleViewAdapter();
        suatChieuRecycleViewAdapter.setData(new ArrayList<DetailFilmShowing>(), this, 0);
        recyclerViewSuatChieu.setAdapter(suatChieuRecycleViewAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.divider_follow_film)
        );
        recyclerViewSuatChieu.addItemDecoration(dividerItemDecoration);
        // Once the scroll offset passes the title's top minus 10 dp, the pinned title, its
        // settings button and the scroll-to-top button appear; scrolling back above that point
        // hides them. Example: with the title at y = 600 px and 10 dp = 30 px, they show from
        // scrollY 570 on.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= tvTitleFilm.getY() - Utils.convertDpToPixel(10, FilmFollowActivity.this)) {
                    bgrFakeTitle.setVisibility(View.VISIBLE);
                    btnSettingTopBar.setVisibility(View.VISIBLE);
                    // isVisible is checked first so show and hide run only when the state changes,
                    // not on every scroll event.
                    if (!btnScrollToTop.isVisible()) {
                        btnScrollToTop.show();
                    }
                } else {
                    bgrFakeTitle.setVisibility(View.GONE);
                    btnSettingTopBar.setVisibility(View.GONE);
                    if (btnScrollToTop.isVisible()) {
                        btnScrollToTop.hide();
                    }
                }
            }
        });

        // Jumps the scroll view to the top and hides the button at once, without waiting for the
        // scroll listener.
        btnScrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollView != null) {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
                btnScrollToTop.hide();
            }
        });

        // sans-serif-medium is requested only on API 21 and later. Older versions keep the
        // layout's typeface.
        Typeface typefaceMedium = null;
        if (Build.VERSION.SDK_INT >= 21) {
            typefaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        if (typefaceMedium != null) {
            tvDate.setTypeface(typefaceMedium);
            tvTitleFilm.setTypeface(typefaceMedium);
            tvFakeTitleFilm.setTypeface(typefaceMedium);
            titleSuatChieu.setTypeface(typefaceMedium);
        }

        // Raises the film strip above sibling views that overlap it in the same parent.
        recyclerViewFilmFollow.bringToFront();
    }

    /**
     * The system back key takes the same exit path as the back button.
     */
    @Override
    public void onBackPressed() {
        checkShowInterstitialAds();
    }

    /**
     * Decides how to leave the screen. An ad is tried only when the user stayed at least the
     * server's minimum seconds and is not premium; a missing userInfo counts as not premium.
     * Otherwise the activity just finishes. A Utils.getTypeFulLScreen value of 0 tries an
     * interstitial first and falls back to the full-screen native ad when none is available. Any
     * other value goes straight to the native ad. Example: with a 10 second minimum, leaving after
     * 8 seconds finishes at once.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            if ((secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView())  && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
                int typeShow = Utils.getTypeFulLScreen();
                if (typeShow == 0) {
                    // The interstitial path finishes the activity itself when the ad is closed or
                    // not shown.
                    MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {

                        @Override
                        public void onCloseInterstitialAd() {
                           finish();
                        }

                        @Override
                        public void onNotShowInterstitialAd() {
                            finish();
                        }

                        @Override
                        public void onNoAdsToShowInterstitialAd() {
                            showFullNative();
                        }
                    });
                } else {
                    showFullNative();
                }
            }  else {
                finish();
            }
        }
    }

    /**
     * Utils.showNativeAdFullScreen picks the ad source. A result of 1 shows the mediated native
     * ad, and 2 shows the NotificationsHelper ad if one is loaded. Every other result, or a
     * missing ad, finishes at once. When an ad is shown, the activity stays open until
     * onDismissFullscreenNativeAds.
     */
    private void showFullNative() {
        int i = Utils.showNativeAdFullScreen();

        if (i == 1) {
            Utils.displayNativeFullscreen(getSupportFragmentManager(),  0, null, this);
        } else if (i == 2) {
            // Ppc
            if (NotificationsHelper.getInstance() != null) {
                Notification norrolinNativeAd = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (norrolinNativeAd != null) {
                    Utils.displayNativeFullscreen(getSupportFragmentManager(), 1, norrolinNativeAd, this);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs when the full-screen native ad closes. It finishes, dismisses the ad dialog, and stores
     * an ad-free period taken from the server interval multiplied by 1000, so 60 becomes 60000.
     */
    @Override
    public void onDismissFullscreenNativeAds() {
        finish();
        Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    /**
     * Same handling when the dismiss is reported through MainActivity.
     */
    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    @Override
    public void onClickChangeFollow(int position, boolean b) {

    }

    /**
     * The address, the cinema name and both settings buttons all open the same settings dialog.
     * Only the settings buttons log an analytics event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_address:
            case R.id.id_cinema_name:
                showCinemasDialog();
                break;
            case R.id.id_btn_setting:
            case R.id.id_btn_setting_topbar:
                showCinemasDialog();
                Utils.logEvent(FilmFollowActivity.this, "Tapped", "DailyFilmSchedule", "Settings");
                break;
        }
    }

    /**
     * Called by the date picker. It updates selectedDate and its label, then reloads the current
     * film's showtimes. The strip itself is not rebuilt, so films keep the order computed for the
     * first day.
     */
    @Override
    public void onClickSelectDay(Calendar calendar) {
        if (selectDayPopup != null) {
            selectedDate = null;
        }
        selectedDate = calendar;
        String strDayOfWeek = TimeUtils.getWeekday(calendar.get(Calendar.DAY_OF_WEEK));
        tvDate.setText(strDayOfWeek + ", " + TimeUtils.getStringFromCalendar(selectedDate, "dd/MM/yyyy"));

        getDataSuatChieuForCurrentFilmFollow(currentPosition);

    }

    /**
     * Builds the film strip for selectedDate. It reads MainActivity's follow list and global index
     * map, where listByDate maps a yyyy-MM-dd key to event ids and eventList maps those ids to
     * show data. Films are ordered by release date, and among films with equal dates, those with a
     * show that day come first.
     */
    class GetActiveFilmFollowAsyncTask extends AsyncTask<Void, Void, Void> {
        ArrayList<FilmModel> listActiveFilmModel = new ArrayList<>();
        ArrayList<String> listIdFilmModel = new ArrayList<>();
        ArrayList<FilmModel> listFilmFollowing = new ArrayList<>();
        Calendar currentTime;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (MainActivity.getInstance() != null && MainActivity.getInstance().listFilmFollowing != null) {
                listFilmFollowing = (ArrayList<FilmModel>) MainActivity.getInstance().listFilmFollowing.clone();
            }
            if (selectedDate != null) {
                currentTime = (Calendar) selectedDate.clone();
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            MainActivity mainActivity = MainActivity.getInstance();
            // Without a date or MainActivity there is nothing to match. The empty result leads
            // onPostExecute to its empty branch.
            if (listFilmFollowing == null || currentTime == null || mainActivity == null) {
                return null;
            }

            HashMap<String, HashMap<String, Object>> listFilmFollowingHashMap = mainActivity.hashMapFilmFollowing;
            HashMap<String, Object> listByDates = listFilmFollowingHashMap.get("listByDate");
            String dateStr = TimeUtils.convertDateToString(currentTime.getTime(), "yyyy-MM-dd");
            // If the day has no entry in listByDate, listActiveFilmModel stays empty and the strip
            // is shown empty even when films are followed.
            if (listByDates != null) {
                ArrayList<String> listIdEventInCurrentDay = (ArrayList<String>) listByDates.get(dateStr);
                if (listIdEventInCurrentDay != null) {
                    HashMap<String, Object> hashMapEvent = listFilmFollowingHashMap.get("eventList");

                    // For each followed film, the day's event ids are scanned until one resolves
                    // to a show of that film. Null or empty ids, and events that are not parsed
                    // maps, are skipped.
                    for (FilmModel filmModel : listFilmFollowing) {
                        boolean isFilmNotActive = true;
                        for (int i = 0; i < listIdEventInCurrentDay.size(); i++) {
                            if (listIdEventInCurrentDay.get(i) == null) {
                                continue;
                            }
                            String key = listIdEventInCurrentDay.get(i);
                            if (TextUtils.isEmpty(key)) {
                                continue;
                            }
                            Object object = hashMapEvent.get(key);
                            if (object == null || !(object instanceof LinkedTreeMap<?, ?>)) {
                                continue;
                            }
                            SuatChieuModel suatChieuModel = Utils.convertMapToSuatChieu((LinkedTreeMap<?, ?>) object);
                            String film_id = suatChieuModel.getFilm_id();
                            if (!filmModel.getId().equals(film_id)) {
                                continue;
                            }
                            isFilmNotActive = false;
                            break;
                        }
                        // Films with a show that day are inserted at the front and the rest are
                        // appended. Example: A without a show, then B with one, gives [B, A].
                        if (isFilmNotActive) {
                            listActiveFilmModel.add(filmModel);
                        } else {
                            listActiveFilmModel.add(0, filmModel);
                        }
                    }
                    // Collections.sort is stable, so the order built above survives only between
                    // films the comparator treats as equal, such as those with a missing or
                    // unparseable release date.
                    Collections.sort(listActiveFilmModel, ascendingComparator);
                }
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The strip is replaced with a copy, the first film is selected and its showtimes are
            // loaded. initRecycleViewFilmFollow must run before
            // getDataSuatChieuForCurrentFilmFollow, which toggles the adapter's click state.
            if (listActiveFilmModel != null && listActiveFilmModel.size() > 0) {
                arrayListFilmFollow = (ArrayList<FilmModel>) listActiveFilmModel.clone();
                currentPosition = 0;
                initRecycleViewFilmFollow(0);
                setTitleFilm();
                getDataSuatChieuForCurrentFilmFollow(currentPosition);
            } else {
                // With no films, the adapter gets position -1 so no item is selected, clicks are
                // re-enabled because no load will do it, and the no-showtime panel is shown
                // without a film.
                arrayListFilmFollow = new ArrayList<>();
                currentPosition = 0;
                initRecycleViewFilmFollow(-1);
                if (adapterFilmFollow != null) {
                    adapterFilmFollow.setEnableOnClick(true);
                }
                setTitleFilm();
                updateUINoShowTime(null);
            }
        }
    }

    /**
     * Entry point for loading a film's showtimes; an out-of-range or null position returns
     * silently. Film clicks are blocked while the load starts and re-enabled after 500 ms, whether
     * or not the load has finished. initData must run before initRecycleViewSuatChieu, because the
     * latter may take arrayListFormat's first entry as the format.
     */
    private void getDataSuatChieuForCurrentFilmFollow(int position) {
        if (arrayListFilmFollow == null || position < 0 || position >= arrayListFilmFollow.size() || arrayListFilmFollow.get(position) == null) {
            return;
        }
        if (adapterFilmFollow != null) {
            adapterFilmFollow.setEnableOnClick(false);
        }
        if (MainActivity.getInstance() != null && MainActivity.getInstance().hashMapFilmFollowing != null) {
            initData(position);
            initRecycleViewSuatChieu(position);
        }

        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapterFilmFollow != null) {
                    adapterFilmFollow.setEnableOnClick(true);
                }
            }
        }, 500);
    }

    /**
     * Loads one film's showtimes for selectedDate, filtered by currentCity, currentOwners and
     * currentFormat. It turns them into cinema rows, each holding per-format lists of show ids and
     * times. On a film's first load it builds and caches the film's own index map on
     * MainActivity's copy of the film. It then hands its show list to the activity and fills
     * either the showtime list or the no-showtime panel.
     */
    class GetDataFollowingFilmAsyn extends AsyncTask<Integer, Void, Void> {

        /**
         * Starts true, so an early return from doInBackground leaves an empty showtime list
         * instead of the no-showtime panel.
         */
        boolean isHasShowTime = true;
        FilmModel filmModel;
        ArrayList<DetailFilmShowing> detailFilmShowing = new ArrayList<>();
        /**
         * Local list that shadows the activity field of the same name. onPostExecute hands it
         * over, so a cancelled task never replaces the activity's list.
         */
        ArrayList<SuatChieuModel> suatChieuModelsFollowAddress = new ArrayList<>();
        /**
         * Set only when at least one show passed the theater filter; onPostExecute then stores it
         * on the film.
         */
        ArrayList<FilmShowing> listShowing;

        /**
         * Shows the spinner, hides the list and the panel through showProgressBar, and writes the
         * city as it stands when the task starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();
            tvAddress.setText(currentCity);
            if (tvAddress.getVisibility() == View.GONE) {
                tvAddress.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.id_bgr_setting).setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the main thread after a cancel. cancelGetSuatChieuAsyncTask clears the field
         * before getDataFollowingFilm stores a replacement. By the time this runs, the field is
         * therefore either null, in which case the spinner is hidden, or a newer task whose load
         * still needs the spinner.
         */
        @Override
        protected void onCancelled() {
            if (getDataFollowingFilmAsyn == null || getDataFollowingFilmAsyn == this) {
                hideProgressBar();
            }
            cancel(true);


        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // The parameter picks the film stored in filmModel, and the lookup below uses that
            // film, so a later change of the activity's currentPosition does not affect this load.
            int currentPosition = integers[0];
            filmModel = arrayListFilmFollow.get(currentPosition);

            // The per-film index map is cached on MainActivity's own FilmModel, so the film with
            // the same id is looked up there.
            if (MainActivity.getInstance() == null || MainActivity.getInstance().listFilmFollowing == null) {
                return null;
            }

            HashMap<String, HashMap<String, Object>> listFilmFollowingHashMap = null;

            int indexCheckFilm = -1;
            for (int i = 0; i < MainActivity.getInstance().listFilmFollowing.size(); i++) {
                FilmModel filmModel = MainActivity.getInstance().listFilmFollowing.get(i);
                if (filmModel.getId().equals(this.filmModel.getId())) {
                    listFilmFollowingHashMap = filmModel.getSuatchieuArrayList();
                    indexCheckFilm = i;
                    break;
                }
            }

            // First visit to this film: a new map is attached to MainActivity's film before it is
            // filled, so later loads reuse it. getMapEventList must run first, because every
            // getMapListBy call keeps only ids present in the film's eventList. A film with no
            // events leaves eventList absent, and the cached map stays empty.
            if (listFilmFollowingHashMap == null && indexCheckFilm != -1) {
                HashMap<String, HashMap<String, Object>> listFmFollowHashMap = new
                        HashMap<>();
                MainActivity.getInstance().listFilmFollowing.get(indexCheckFilm).setSuatchieuArrayList(listFmFollowHashMap);
                getMapEventList(filmModel, listFmFollowHashMap);
                getMapListByFilm(listFmFollowHashMap, "listByFilm", filmModel);
                getMapListBy(listFmFollowHashMap, "listByDate");
                getMapListBy(listFmFollowHashMap, "listByAdress");
                getMapListBy(listFmFollowHashMap, "listByType");
                getMapListBy(listFmFollowHashMap, "listByTheater");
                getMapListBy(listFmFollowHashMap, "listByOwner");

                listFilmFollowingHashMap = MainActivity.getInstance().listFilmFollowing.get(indexCheckFilm).getSuatchieuArrayList();
            }

            // Reached when the film is no longer in MainActivity's follow list.
            if (listFilmFollowingHashMap == null) {
                return null;
            }

            HashMap<String, Object> listByDate = listFilmFollowingHashMap.get("listByDate");
            HashMap<String, Object> listByAddress = listFilmFollowingHashMap.get("listByAdress");

            // Day key in the same yyyy-MM-dd form that listByDate uses.
            String dateString = TimeUtils.convertDateToString(selectedDate.getTime(), "yyyy-MM-dd");
            ArrayList<String> listCurrentDate = null;
            if (listByDate != null && !TextUtils.isEmpty(dateString)) {
                listCurrentDate = (ArrayList<String>) listByDate.get(dateString);
            }
            // The day list is filled only while empty, which happens for the first film and date
            // whose map has a listByDate; later loads reuse it. Sorting puts the earliest day at
            // index 0.
            if (listByDate != null) {
                if (listDateHasShowTime.size() == 0) {
                    Set keySetListByDate = listByDate.keySet();
                    ArrayList<String> listKeyDateHasShowTime = new ArrayList<>(keySetListByDate);
                    for (String keyDate : listKeyDateHasShowTime) {
                        listDateHasShowTime.add(TimeUtils.convertString2Calendar(keyDate, "yyyy-MM-dd"));
                    }
                    // Sắp xếp lại các items
                    Collections.sort(listDateHasShowTime, new Comparator<Calendar>() {
                        @Override
                        public int compare(Calendar o1, Calendar o2) {
                            return o1.compareTo(o2);
                        }
                    });
                }
            }
            // Like the day list, the address keys are taken only once and then kept for later
            // loads.
            if (listByAddress != null) {
                if (listAddressHasShowTime.size() == 0) {
                    Set keySetListByAddress = listByAddress.keySet();
                    listAddressHasShowTime = new ArrayList<>(keySetListByAddress);
                }
            }

            // Collects the day's shows. eventList values may be parsed LinkedTreeMap maps or
            // SuatChieuModel objects such as those getMapEventList stores, so both shapes end up
            // as models. Null or empty ids and missing events are skipped.
            ArrayList<SuatChieuModel> listSuatChieuKhangBaoChuaKhoi = new ArrayList<>();
            if (listCurrentDate != null) {
                HashMap<String, Object> eventList = listFilmFollowingHashMap.get("eventList");
                for (int i = 0; i < listCurrentDate.size(); i++) {
                    if (listCurrentDate.get(i) == null) {
                        continue;
                    }
                    String key = listCurrentDate.get(i);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    Object object = eventList.get(key);
                    if (object == null) {
                        continue;
                    }
                    if (object instanceof LinkedTreeMap<?, ?>) {
                        LinkedTreeMap<String, Object> suatchieu = (LinkedTreeMap) object;
                        listSuatChieuKhangBaoChuaKhoi.add(Utils.convertMapToSuatChieu(suatchieu));
                    } else if (object instanceof SuatChieuModel) {
                        listSuatChieuKhangBaoChuaKhoi.add((SuatChieuModel) object);
                    }
                }

                // Theater ids that have any show of this film on any day.
                HashMap<String, Object> listTheater = listFilmFollowingHashMap.get("listByTheater");

                ArrayList<String> listIdTheaterNew = new ArrayList<>();

                if (listTheater != null && listTheater.keySet() != null) {
                    for (String idString : listTheater.keySet()) {
                        if (!TextUtils.isEmpty(idString)) {
                            listIdTheaterNew.add(idString);
                        }
                    }
                }

                // Kiem tra xem danh sach id rap co thuoc khu vuc setting khong
                ArrayList<String> listTheaterFollowCity = getListTheaterFollowCity(currentCity);
                // Keeps only the film's theaters that belong to the current city. Example: film
                // theaters {t1, t2, t5} and city theaters {t1, t5, t9} give {t1, t5}. An unknown
                // city gives an empty list and therefore no shows.
                ArrayList<String> listIdTheaterFollowSetting = new ArrayList<>();
                for (String idTheater : listIdTheaterNew) {
                    for (String idCurrentTheater : listTheaterFollowCity) {
                        if (idCurrentTheater.equals(idTheater)) {
                            listIdTheaterFollowSetting.add(idTheater);
                            break;
                        }
                    }
                }


                // A show is kept when its theater is in that list and its film id matches this
                // film.
                suatChieuModelsFollowAddress.clear();
                for (SuatChieuModel suatChieuModel : listSuatChieuKhangBaoChuaKhoi) {
                    for (String id : listIdTheaterFollowSetting) {
                        if (suatChieuModel.getTheaterId().equals(id) && suatChieuModel.getFilm_id().equals(filmModel.getId())) {
                            suatChieuModelsFollowAddress.add(suatChieuModel);
                            break;
                        }
                    }
                }
                // sap xep lại theo startTime
                Collections.sort(suatChieuModelsFollowAddress, new Comparator<SuatChieuModel>() {
                    // Start times are compared as text, ignoring case, which orders equal-width
                    // times such as 09:30 before 14:00. An empty time counts as equal to anything.
                    @Override
                    public int compare(SuatChieuModel firstItem, SuatChieuModel secondItem) {
                        String time1 = firstItem.getStartTime();
                        String time2 = secondItem.getStartTime();
                        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
                            return 0;
                        } else {
                            return time1.compareToIgnoreCase(time2);
                        }
                    }
                });
                // No show in the city leaves isHasShowTime false and listShowing null.
                if (suatChieuModelsFollowAddress.size() == 0) {
                    isHasShowTime = false;
                } else {

                    // Cinema rows come from the city's cinemas whose chain is selected, and are
                    // kept only where the film plays. Cinemas are visited in the city map's key
                    // order, so rows have no defined order until the distance sort below.
                    ArrayList<LocationCinemaModel> listCinemaFollowCity = getListTheaterFollowOwner(currentCity, currentOwners);

                    for (LocationCinemaModel locationCinemaModel : listCinemaFollowCity) {
                        for (String idTheater : listIdTheaterFollowSetting) {
                            if (locationCinemaModel.getId().equals(idTheater)) {
                                DetailFilmShowing detailFilmShowingModel = new DetailFilmShowing();
                                detailFilmShowingModel.setCinemaName(locationCinemaModel.getTitle());
                                detailFilmShowingModel.setCinemaModel(locationCinemaModel);

                                // Distance is filled only when the cinema has both coordinates and
                                // MainActivity has a current location. It is stored as the text of
                                // Utils.getDistanceInMiles, and Double.parseDouble requires both
                                // coordinate strings to be numeric.
                                if (!TextUtils.isEmpty(locationCinemaModel.getLocationLongitude()) && !TextUtils.isEmpty(locationCinemaModel.getLocationLatitude()) && MainActivity.getInstance() != null && MainActivity.getInstance().getCurrentLocation() != null) {
                                    String latTheater = locationCinemaModel.getLocationLatitude();
                                    String longTheater = locationCinemaModel.getLocationLongitude();
                                    detailFilmShowingModel.setDistance(String.valueOf(Utils.getDistanceInMiles(new GeoPoint(Double.parseDouble(latTheater), Double.parseDouble(longTheater)), new GeoPoint(MainActivity.getInstance().getCurrentLocation().getLatitude(), MainActivity.getInstance().getCurrentLocation().getLongitude()))));
                                }
                                detailFilmShowing.add(detailFilmShowingModel);
                            }
                        }
                    }

                    // Each row first gets every distinct show type of the day across all theaters,
                    // reduced to currentFormat unless the no-filter label is selected. A row that
                    // ends with no types keeps a null time list and is removed later.
                    for (int i = 0; i < detailFilmShowing.size(); i++) {
                        ArrayList<FilmFormat> filmFormatList = new ArrayList<>();
                        for (int j = 0; j < suatChieuModelsFollowAddress.size(); j++) {
                            boolean isContains = false;
                            for (int k = 0; k < filmFormatList.size(); k++) {
                                if (filmFormatList.get(k).getName().equals(suatChieuModelsFollowAddress.get(j).getType())) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                String format = suatChieuModelsFollowAddress.get(j).getType();
                                if (!currentFormat.equals("Tất cả định dạng")) {
                                    if (format.equals(currentFormat)) {
                                        FilmFormat filmFormat = new FilmFormat();
                                        filmFormat.setName(format);
                                        filmFormatList.add(filmFormat);
                                    }

                                } else {
                                    FilmFormat filmFormat = new FilmFormat();
                                    filmFormat.setName(format);
                                    filmFormatList.add(filmFormat);
                                }
                            }
                        }
                        if (filmFormatList.size() != 0) {
                            detailFilmShowing.get(i).setTime(filmFormatList);
                        }
                    }

                    // For each row and type, collects the ids, theater ids, start and end times
                    // and booking links of the shows at that cinema with that type, in start-time
                    // order. Empty values are skipped list by list, so the five lists line up only
                    // when every show has all five fields.
                    for (int i = 0; i < detailFilmShowing.size(); i++) {
                        if (detailFilmShowing.get(i) == null) {
                            continue;
                        }
                        DetailFilmShowing detailFilmShowingModel = detailFilmShowing.get(i);
                        if (detailFilmShowingModel == null || detailFilmShowingModel.getTime() == null) {
                            continue;
                        }
                        ArrayList<FilmFormat> filmFormatList = detailFilmShowingModel.getTime();
                        for (int j = 0; j < filmFormatList.size(); j++) {
                            ArrayList<String> listIdSuatChieu = new ArrayList<>();
                            ArrayList<String> listIdTheater = new ArrayList<>();
                            ArrayList<String> listStartTime = new ArrayList<>();
                            ArrayList<String> listEndTime = new ArrayList<>();
                            ArrayList<String> listBookingLink = new ArrayList<>();
                            for (int k = 0; k < suatChieuModelsFollowAddress.size(); k++) {
                                if (suatChieuModelsFollowAddress.get(k) == null) {
                                    continue;
                                }
                                SuatChieuModel suatChieuModel = suatChieuModelsFollowAddress.get(k);
                                if (suatChieuModel.getTheaterId().equals(detailFilmShowingModel.getCinemaModel().getId()) && suatChieuModel.getType().equals(filmFormatList.get(j).getName())) {
                                    // Show ids are turned into text here; onClickItemSuatChieu
                                    // parses them back with Integer.parseInt.
                                    String id = suatChieuModel.getId() + "";
                                    String idTheater = suatChieuModel.getTheaterId();
                                    String startTime = suatChieuModel.getStartTime();
                                    String endTime = suatChieuModel.getEndTime();
                                    String bookingLink = suatChieuModel.getBookingLink();

                                    if (!TextUtils.isEmpty(id)) {
                                        listIdSuatChieu.add(id);
                                    }
                                    if (!TextUtils.isEmpty(idTheater)) {
                                        listIdTheater.add(idTheater);
                                    }
                                    if (!TextUtils.isEmpty(startTime)) {
                                        listStartTime.add(startTime);
                                    }
                                    if (!TextUtils.isEmpty(endTime)) {
                                        listEndTime.add(endTime);
                                    }
                                    if (!TextUtils.isEmpty(bookingLink)) {
                                        listBookingLink.add(bookingLink);
                                    }

                                }
                            }
                            filmFormatList.get(j).setId(listIdSuatChieu);
                            filmFormatList.get(j).setIdTheater(listIdTheater);
                            filmFormatList.get(j).setStartTime(listStartTime);
                            filmFormatList.get(j).setEndTime(listEndTime);
                            filmFormatList.get(j).setBookingLink(listBookingLink);
                        }
                    }


                    // Types were gathered from all theaters, so each row drops the types with no
                    // show at its own cinema. Example: cinema A shows only 2D and cinema B only
                    // IMAX. Both rows start with [2D, IMAX], then A keeps [2D] and B keeps [IMAX].
                    // Walking backwards keeps the indexes valid while removing.
                    for (int i = detailFilmShowing.size() - 1; i >= 0; i--) {
                        if (detailFilmShowing.get(i).getTime() == null) {
                            continue;
                        }
                        ArrayList<FilmFormat> filmFormatItems = detailFilmShowing.get(i).getTime();
                        for (int j = filmFormatItems.size() - 1; j >= 0; j--) {
                            if (filmFormatItems.get(j).getId().size() == 0) {
                                filmFormatItems.remove(j);
                            }
                        }
                    }

                    // Rows left without types are removed, so every remaining row has at least one
                    // show.
                    for (int i = detailFilmShowing.size() - 1; i >= 0; i--) {
                        if (detailFilmShowing.get(i).getTime() == null) {
                            detailFilmShowing.remove(i);
                        } else if (detailFilmShowing.get(i).getTime().size() == 0) {
                            detailFilmShowing.remove(i);
                        }
                    }

                    // Rows with a distance come first, nearest first, followed by rows without one
                    // in their previous order. Example: distances 3.2, none, 1.5 become 1.5, 3.2,
                    // none. The rows are cloned while they are split.
                    if (detailFilmShowing.size() > 0) {
                        ArrayList<DetailFilmShowing> listNoDistance = new ArrayList<>();
                        ArrayList<DetailFilmShowing> listHasDistance = new ArrayList<>();
                        for (DetailFilmShowing detailFilmShowingModel : detailFilmShowing) {
                            if (!TextUtils.isEmpty(detailFilmShowingModel.getDistance())) {
                                listHasDistance.add(detailFilmShowingModel.clone());
                            }
                        }
                        for (DetailFilmShowing detailFilmShowingModel : detailFilmShowing) {
                            if (TextUtils.isEmpty(detailFilmShowingModel.getDistance())) {
                                listNoDistance.add(detailFilmShowingModel.clone());
                            }
                        }
                        Collections.sort(listHasDistance, new Comparator<DetailFilmShowing>() {
                            @Override
                            public int compare(DetailFilmShowing o1, DetailFilmShowing o2) {
                                if (Double.parseDouble(o1.getDistance()) > Double.parseDouble(o2.getDistance())) {
                                    return 1;
                                } else if (Double.parseDouble(o1.getDistance()) < Double.parseDouble(o2.getDistance())) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        ArrayList<DetailFilmShowing> newArrayDetailFilmShowingModels = new ArrayList<>();
                        newArrayDetailFilmShowingModels.addAll(listHasDistance);
                        newArrayDetailFilmShowingModels.addAll(listNoDistance);
                        detailFilmShowing.clear();
                        detailFilmShowing.addAll((ArrayList<DetailFilmShowing>) newArrayDetailFilmShowingModels.clone());
                        newArrayDetailFilmShowingModels.clear();
                    }
                    // Records the city and chain list the rows were built for, next to the rows
                    // themselves.
                    ArrayList<FilmShowing> listShowing = new ArrayList<>();

                    FilmShowing filmShowing = new FilmShowing();
                    filmShowing.setCity(currentCity);
                    filmShowing.setCinemas(currentOwners);
                    filmShowing.setArrayList(detailFilmShowing);

                    listShowing.add(filmShowing);

                    // The result is stored on the film in arrayListFilmFollow as a single
                    // FilmShowing when the load finishes. onClickItemSuatChieu later reads it back
                    // by index, so the first index there is always 0.
                    this.listShowing = listShowing;

                    // Shows existed in the city, but they may all be at unselected chains or of
                    // other formats; in that case the panel is shown.
                    if (detailFilmShowing.size() > 0) {
                        isHasShowTime = true;
                    } else {
                        isHasShowTime = false;
                    }
                }
            } else {
                // The film's listByDate has no entry for the selected day.
                isHasShowTime = false;
            }

            return null;
        }

        /**
         * Skipped for cancelled tasks, so a superseded load does not overwrite the views or the
         * activity's show list.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            FilmFollowActivity.this.suatChieuModelsFollowAddress = suatChieuModelsFollowAddress;
            if (listShowing != null) {
                filmModel.setShowingArrayList(listShowing);
            }
            hideProgressBar();
            if (isHasShowTime) {
                if (suatChieuRecycleViewAdapter != null) {
                    suatChieuRecycleViewAdapter.setData(detailFilmShowing, FilmFollowActivity.this, 0);
                    suatChieuRecycleViewAdapter.notifyDataSetChanged();
                } else {
                    suatChieuRecycleViewAdapter = new SuatChieuRecycleViewAdapter();
                    suatChieuRecycleViewAdapter.setData(detailFilmShowing, FilmFollowActivity.this, 0);
                    recyclerViewSuatChieu.setAdapter(suatChieuRecycleViewAdapter);
                }

            } else {
                updateUINoShowTime(filmModel);
            }
            // The cinema label joins the titles of the selected chains with commas, in
            // currentOwners order, using MainActivity's chain map.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().listCinemaChains != null) {
                StringBuilder cinemasBuilder = new StringBuilder();
                for (int index = 0; index < currentOwners.size(); index++) {
                    if (index != 0) {
                        cinemasBuilder.append(", ");
                    }
                    CinemaChainsModel cinemaChainsModel = MainActivity.getInstance().listCinemaChains.get(currentOwners.get(index));
                    if (cinemaChainsModel != null) {
                        cinemasBuilder.append(cinemaChainsModel.getTitle());
                    }
                }
                tvCinemaName.setText(cinemasBuilder.toString());
            }
            if (tvCinemaName.getVisibility() == View.GONE) {
                tvCinemaName.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Copies into the film's map only the global events whose film id matches, converted to
         * SuatChieuModel and kept under the same keys. Events that are not parsed maps are
         * skipped. Nothing is stored when no event matches, which leaves eventList absent for the
         * later steps.
         */
        private void getMapEventList(FilmModel filmModel, HashMap<String, HashMap<String, Object>> listFilmFollowing) {
            HashMap<String, Object> listEvent = MainActivity.getInstance().hashMapFilmFollowing.get("eventList");
            HashMap<String, Object> listSuatChieu = new HashMap<>();
            Set keySet = listEvent.keySet();
            ArrayList<String> listKey = new ArrayList<>(keySet);
            String idFilm = filmModel.getId();
            if (!TextUtils.isEmpty(idFilm)) {
                for (String key : listKey) {
                    if (listEvent.get(key) == null)
                        continue;
                    if (listEvent.get(key) instanceof LinkedTreeMap<?, ?>) {
                        LinkedTreeMap<String, Object> suatChieuLinkedTree = (LinkedTreeMap) listEvent.get(key);
                        SuatChieuModel suatChieuModel = Utils.convertMapToSuatChieu(suatChieuLinkedTree);
                        if (suatChieuModel != null && !TextUtils.isEmpty(suatChieuModel.getFilm_id()) && suatChieuModel.getFilm_id().equals(idFilm)) {
                            listSuatChieu.put(key, suatChieuModel);
                        }
                    }
                }
            }
            if (listSuatChieu.size() > 0) {
                listFilmFollowing.put("eventList", listSuatChieu);
            }
        }

        /**
         * Builds one filtered index. Each group of the global index under key keeps only the event
         * ids found in the film's eventList, and empty groups are dropped. Example: groups X =
         * [e1, e2, e3] and Y = [e4] with film events {e2} give only X = [e2]. Nothing is stored
         * without an eventList or when every group ends up empty.
         */
        private void getMapListBy(HashMap<String, HashMap<String, Object>> mapFilm, String key) {
            if (mapFilm.get("eventList") != null) {
                HashMap<String, Object> listEvent = mapFilm.get("eventList");
                HashMap<String, Object> list = MainActivity.getInstance().hashMapFilmFollowing.get(key);
                HashMap<String, Object> listResult = new HashMap<>();
                Set keySet = list.keySet();
                ArrayList<String> listKey = new ArrayList<>(keySet);
                for (String keyEvent : listKey) {
                    if (list.get(keyEvent) == null)
                        continue;
                    ArrayList<String> listEventItem = (ArrayList<String>) list.get(keyEvent);
                    ArrayList<String> newListEventItem = new ArrayList<>();
                    for (String id : listEventItem) {
                        if (listEvent.get(id) != null) {
                            newListEventItem.add(id);
                        }
                    }
                    if (newListEventItem.size() > 0) {
                        listResult.put(keyEvent, newListEventItem);
                    }
                }
                if (listResult.size() > 0) {
                    mapFilm.put(key, listResult);
                }
            }
        }

        /**
         * Takes from the global listByFilm only this film's entry, and only when that entry's list
         * is not empty.
         */
        private void getMapListByFilm(HashMap<String, HashMap<String, Object>> mapFilm, String key, FilmModel filmModel) {
            HashMap<String, Object> list = MainActivity.getInstance().hashMapFilmFollowing.get(key);
            HashMap<String, Object> listResult = new HashMap<>();
            if (list.get(filmModel.getId()) != null) {
                if (((ArrayList) list.get(filmModel.getId())).size() > 0) {
                    listResult.put(filmModel.getId(), list.get(filmModel.getId()));
                    if (listResult.size() > 0) {
                        mapFilm.put(key, listResult);
                    }
                }
            }
        }
    }

    /**
     * Clears the showtime list and fills the no-showtime panel; filmModel is null when no film is
     * followed. The panel text is rewritten only when the panel is hidden, which showProgressBar
     * ensures at the start of each load.
     */
    private void updateUINoShowTime(FilmModel filmModel) {

        if (suatChieuRecycleViewAdapter != null) {
            suatChieuRecycleViewAdapter.setData(new ArrayList<DetailFilmShowing>(), FilmFollowActivity.this, 0);
            suatChieuRecycleViewAdapter.notifyDataSetChanged();
        }

        boolean isShowInAddress = false;

        // isShowInAddress is true when currentCity matches one of the film's address keys,
        // ignoring case and outer spaces.
        if (!TextUtils.isEmpty(currentCity)) {
            for (String address : listAddressHasShowTime) {
                if (address.toLowerCase().trim().equals(currentCity.toLowerCase().trim())) {
                    isShowInAddress = true;
                    break;
                }
            }
        }

        // isShowInDate is true when the selected day, compared by day, month and year, has any
        // show of the film.
        boolean isShowInDate = false;

        for (Calendar calendar : listDateHasShowTime) {
            if (selectedDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH) && selectedDate.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && selectedDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                isShowInDate = true;
                break;
            }
        }

        if (bgrNoShowTime.getVisibility() == View.GONE) {
            bgrNoShowTime.setVisibility(View.VISIBLE);
            // A film with status "1" and a release date gets the expected-release text with its
            // day, month and year; the +1 is needed because Calendar months start at 0. A value
            // containing a space is parsed with a time part, otherwise as a date only.
            if (filmModel != null && TextUtils.equals(filmModel.getStatus(), "1") && !TextUtils.isEmpty(filmModel.getReleaseDate())) {
                String releaseDate = filmModel.getReleaseDate();
                if (!TextUtils.isEmpty(releaseDate)) {
                    Calendar calendar = null;
                    if (releaseDate.contains(" ")) {
                       calendar= EventUtil.convertStringToCalendar(releaseDate, "yyyy-MM-dd HH:mm:ss");
                    } else {
                        calendar= EventUtil.convertStringToCalendar(releaseDate, "yyyy-MM-dd");
                    }

                    TextView tvTime = (TextView) bgrNoShowTime.findViewById(R.id.tv_no_show_time);
                    String showTime = "Phim dự kiến khởi chiếu vào ngày " +  calendar.get(Calendar.DAY_OF_MONTH) + " tháng " + (calendar.get(Calendar.MONTH) + 1) + " năm " + calendar.get(Calendar.YEAR);
                    tvTime.setText(showTime);
                }

            } else {
                // Otherwise the text depends on the day. Today gets the "Đã hết suất chiếu hôm
                // nay" text, and a day before the film's first show day gets the "Đã hết suất
                // chiếu" text. A later day gets the "Chưa có lịch chiếu" text when the city is
                // among the film's addresses or the day has no show. It gets "Đã hết suất chiếu"
                // when the day has shows but the city is not listed. Without known show days or a
                // selected date, "Đã hết suất chiếu" is used.
                if (selectedDate != null) {
                    Calendar calendarNow = Calendar.getInstance();

                    boolean isToday = false;
                    if (selectedDate.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH) && selectedDate.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH) && selectedDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)) {
                        isToday = true;
                    }
                    if (isToday) {
                        tvNoShowTime.setText("Đã hết suất chiếu hôm nay. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                    } else {
                        if (listDateHasShowTime.size() > 0) {
                            Calendar firstShowTime = listDateHasShowTime.get(0);

                            boolean isBeforeFirstShow = selectedDate.before(firstShowTime);
                            if (isBeforeFirstShow) {
                                tvNoShowTime.setText("Đã hết suất chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                            } else {
                                if (isShowInAddress || !isShowInDate) {
                                    tvNoShowTime.setText("Chưa có lịch chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                                } else {
                                    tvNoShowTime.setText("Đã hết suất chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                                }
                            }
                        } else {
                            tvNoShowTime.setText("Đã hết suất chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                        }
                    }
                } else {

                    tvNoShowTime.setText("Đã hết suất chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                }

            }

            // Posted so the panel's height is measured after it has become visible. The panel is
            // centred in the space left below the title: topMargin = (mainView height − 198 dp −
            // title height − panel height) / 2. Example: 1600 px, 198 dp = 594 px at density 3, a
            // 60 px title and a 300 px panel give (1600 − 594 − 60 − 300) / 2 = 323 px.
            new android.os.Handler().post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgrNoShowTime.getLayoutParams();
                    params.topMargin = (mainView.getHeight() - Utils.convertDpToPixel(198.0f, FilmFollowActivity.this) - tvTitleFilm.getHeight() - bgrNoShowTime.getHeight()) / 2;
                    bgrNoShowTime.setLayoutParams(params);
                }
            });
        }
    }


    /**
     * Rebuilds the format choices. The lookup uses the activity's currentPosition field, not the
     * parameter of the same name. listByType is read from the per-film map, which
     * GetDataFollowingFilmAsyn creates on a film's first load. On that first call, only the
     * no-filter label is therefore offered.
     */
    private void initData(int currentPosition) {
        arrayListFormat.clear();
        arrayListFormat.add("Tất cả định dạng");
        if (MainActivity.getInstance() == null) {
            return;
        }
        HashMap<String, HashMap<String, Object>> filmHashMap = null;
        for (FilmModel filmModel : MainActivity.getInstance().listFilmFollowing) {
            if (filmModel.getId().equals(FilmFollowActivity.this.arrayListFilmFollow.get(FilmFollowActivity.this.currentPosition).getId())) {
                filmHashMap = filmModel.getSuatchieuArrayList();
                break;
            }
        }

        if (filmHashMap == null) {
            return;
        }

        HashMap<String, Object> listByTypes = filmHashMap.get("listByType");

        if (listByTypes == null || listByTypes.keySet() == null) {
            return;
        }
        for (String format : listByTypes.keySet()) {
            if (!TextUtils.isEmpty(format)) {
                arrayListFormat.add(format);
            }
        }

    }

    /**
     * Selects position in the film strip adapter, creating the adapter with a horizontal layout on
     * first use. For an existing adapter, the old and new items are refreshed, then the data is
     * set again and the whole list is refreshed. Clicks start disabled in both cases; they are
     * enabled again by getDataSuatChieuForCurrentFilmFollow or by the empty branch of
     * GetActiveFilmFollowAsyncTask.
     */
    private void initRecycleViewFilmFollow(int currentPosition) {
        if (adapterFilmFollow != null) {
            adapterFilmFollow.setPosition(currentPosition);
            adapterFilmFollow.notifyItemChanged(adapterFilmFollow.getOldPosition());
            adapterFilmFollow.notifyItemChanged(currentPosition);
        }
        if (adapterFilmFollow == null) {

            adapterFilmFollow = new FilmFollowAdapter();
            adapterFilmFollow.setDelegate(this);
            adapterFilmFollow.setData(arrayListFilmFollow);
            adapterFilmFollow.setPosition(currentPosition);
            adapterFilmFollow.setEnableOnClick(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewFilmFollow.setLayoutManager(linearLayoutManager);
            recyclerViewFilmFollow.setAdapter(adapterFilmFollow);
        } else {
            adapterFilmFollow.setDelegate(this);
            adapterFilmFollow.setData(arrayListFilmFollow);
            adapterFilmFollow.setPosition(currentPosition);
            adapterFilmFollow.setEnableOnClick(false);
            adapterFilmFollow.notifyDataSetChanged();
        }

    }


    /**
     * Restores the filter settings, then starts the load. The city comes from preferences, else
     * the weather location, else MainActivity.cityName, else a fixed default that is also saved.
     * The format falls back to arrayListFormat's first entry, and a missing date becomes the
     * current time.
     */
    private void initRecycleViewSuatChieu(int currentPosition) {

        // Khoi tao du lieu cho cac thong tin dia diem, thoi gian, dinh dang
        String savedCity = Utils.getSharedPreferences(this).getString("setting_address_cinema", "");

        if (TextUtils.isEmpty(savedCity)) {
            if (MainActivity.weatherDataModel != null && !TextUtils.isEmpty(MainActivity.weatherDataModel.getLocation())) {
                savedCity = MainActivity.weatherDataModel.getLocation();
            } else if (!TextUtils.isEmpty(MainActivity.cityName)) {
                savedCity = MainActivity.cityName;
            } else {
                savedCity = "Hà Nội";
                Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_address_cinema", savedCity).commit();
            }



        }

        if (!TextUtils.isEmpty(savedCity)) {
            currentCity = savedCity;
        }

        Object savedFormat = Utils.getSharedPreferences(FilmFollowActivity.this).getString("setting_format_cinema", "");

        if (!TextUtils.isEmpty(savedFormat + "")) {
            currentFormat = savedFormat.toString();
        } else {
            currentFormat = arrayListFormat.get(0);
            Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_format_cinema", currentFormat).commit();
        }
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        String json = Utils.getSharedPreferences(FilmFollowActivity.this).getString("setting_arraylist_owner", "");

        // Saved owners are a Gson list of owner ids, the same form that getListOwnersFollowCity
        // and finishSetting write. When none are saved, the owners are derived from the city.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            currentOwners = new Gson().fromJson(json, type);
        } else {
            getListOwnersFollowCity(currentOwners);
        }


        getDataFollowingFilm();
    }

    private String getFirstInListLocation() {
        if (MainActivity.getInstance() == null || MainActivity.getInstance().locationListCinemas == null) {
            return null;
        }
        Iterator<Map.Entry<String, HashMap<String, LocationCinemaModel>>> entries = MainActivity.getInstance().locationListCinemas.entrySet().iterator();
        String firstKey = entries.next().getKey();
        if (!TextUtils.isEmpty(firstKey)) {
            return firstKey;
        }
        return null;
    }

    /**
     * Starts a fresh load for currentPosition. The showtime list returns to its first row and any
     * running load is cancelled. The new task runs on the thread pool, so it does not wait behind
     * other AsyncTasks on the default serial executor.
     */
    private void getDataFollowingFilm() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewSuatChieu.getLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        btnScrollToTop.hide();

        cancelGetSuatChieuAsyncTask();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getDataFollowingFilmAsyn = new GetDataFollowingFilmAsyn();
            getDataFollowingFilmAsyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentPosition);
        } else {
            getDataFollowingFilmAsyn = new GetDataFollowingFilmAsyn();
            getDataFollowingFilmAsyn.execute(currentPosition);
        }
    }

    /**
     * The field is cleared right after cancel; GetDataFollowingFilmAsyn.onCancelled uses that to
     * tell whether a newer load owns the spinner.
     */
    private void cancelGetSuatChieuAsyncTask() {
        if (getDataFollowingFilmAsyn != null) {
            getDataFollowingFilmAsyn.cancel(true);
            getDataFollowingFilmAsyn = null;
        }
    }

    /**
     * Hides the spinner and, 10 ms later, makes the showtime list visible again if showProgressBar
     * had hidden it.
     */
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if (recyclerViewSuatChieu.getVisibility() != View.VISIBLE) {
                            recyclerViewSuatChieu.setVisibility(View.VISIBLE);
                        }
                    }
                }, 10);
    }

    /**
     * Hiding bgrNoShowTime here is what lets updateUINoShowTime rewrite the panel on the next
     * empty result.
     */
    private void showProgressBar() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (bgrNoShowTime.getVisibility() == View.VISIBLE) {
            bgrNoShowTime.setVisibility(View.GONE);
        }
        recyclerViewSuatChieu.setVisibility(View.GONE);
    }


    /**
     * Derives the chain list from currentCity and writes it into the given list; callers pass the
     * currentOwners field. The city is matched against the locationListCinemas keys by containment
     * in either direction, after lower-casing and Utils.convertStringUTF8. The first matching key
     * in key-set order replaces currentCity and is saved. Failing that, Utils.getCity(currentCity)
     * is tried as an exact key.
     */
    private void getListOwnersFollowCity(ArrayList<String> currentOwners) {
        if (MainActivity.getInstance() == null) {
            return;
        }
        currentOwners.clear();
        HashMap<String, LocationCinemaModel> list = null;

        if (MainActivity.getInstance() != null && MainActivity.getInstance().locationListCinemas != null) {
            Set keySetListLocationCinemas = MainActivity.getInstance().locationListCinemas.keySet();
            ArrayList<String> listKey = new ArrayList<>(keySetListLocationCinemas);
            for (String key : listKey) {
                if (Utils.convertStringUTF8(key.toLowerCase()).contains(Utils.convertStringUTF8(currentCity.toLowerCase())) || Utils.convertStringUTF8(currentCity.toLowerCase()).contains(Utils.convertStringUTF8(key.toLowerCase()))) {
                    list = MainActivity.getInstance().locationListCinemas.get(key);
                    currentCity = key;
                    Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_address_cinema", currentCity).commit();
                    break;
                }
            }

            if (list == null) {
                String city = Utils.getCity(currentCity);
                if (!TextUtils.isEmpty(city)) {
                    list = MainActivity.getInstance().locationListCinemas.get(city);
                    currentCity = city;
                    Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_address_cinema", currentCity).commit();
                }
            }
        }


        // Every distinct, non-empty owner id among the city's cinemas is collected once.
        if (list != null && list.keySet() != null) {
            for (String idString : list.keySet()) {
                if (!TextUtils.isEmpty(idString)) {
                    LocationCinemaModel locationCinemaModel = list.get(idString);
                    if (locationCinemaModel != null) {
                        String ownerId = locationCinemaModel.getOwnerId();
                        if (!TextUtils.isEmpty(ownerId)) {
                            boolean isContains = false;
                            for (String owner : currentOwners) {
                                if (owner.equals(ownerId)) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                currentOwners.add(ownerId);
                            }
                        }
                    }
                }
            }
        }
        // Owners are reordered by chain title in string order, and owners without an entry in
        // listCinemaChains are left out. Example: ids b and a with titles Zeta and Alpha become
        // [a, b]. The result is saved as JSON.
        if (currentOwners.size() > 0) {
            if (MainActivity.getInstance() != null && MainActivity.getInstance().listCinemaChains != null) {
                HashMap<String, String> ownerIdByTitle = new HashMap<>();
                ArrayList<String> ownerTitles = new ArrayList<>();
                for (int i = 0; i < currentOwners.size(); i++) {
                    CinemaChainsModel cinemaChainsModel = MainActivity.getInstance().listCinemaChains.get(currentOwners.get(i));

                    if (cinemaChainsModel == null) continue;
                    ownerIdByTitle.put(cinemaChainsModel.getTitle(), currentOwners.get(i));
                    ownerTitles.add(cinemaChainsModel.getTitle());
                }
                Collections.sort(ownerTitles);
                currentOwners.clear();
                for (String key : ownerTitles) {
                    currentOwners.add(ownerIdByTitle.get(key));
                }
            }

            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            String json = new Gson().toJson(currentOwners, type);
            Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_arraylist_owner", json).commit();
        }
        // Set even when no city matched and the list stayed empty.
        isGetAllTheaterInCity = true;
    }

    /**
     * Returns the theater ids under the exact city key. The list is empty when the city is unknown
     * or MainActivity is gone.
     */
    private ArrayList<String> getListTheaterFollowCity(String cityName) {
        ArrayList<String> listTheaterIdString = new ArrayList<>();
        if (MainActivity.getInstance() == null || MainActivity.getInstance().locationListCinemas == null) {
            return listTheaterIdString;
        }
        HashMap<String, LocationCinemaModel> listCity = MainActivity.getInstance().locationListCinemas.get(cityName);
        if (listCity != null && listCity.keySet() != null) {
            for (String idString : listCity.keySet()) {
                if (!TextUtils.isEmpty(idString)) {
                    listTheaterIdString.add(idString);
                }
            }
        }
        return listTheaterIdString;
    }

    /**
     * Returns the city's cinema models whose owner id is in currentOwners. The list is empty when
     * the city key is unknown.
     */
    private ArrayList<LocationCinemaModel> getListTheaterFollowOwner(String currentCity, ArrayList<String> currentOwners) {
        ArrayList<LocationCinemaModel> listLocationCinemaModels = new ArrayList<>();
        if (MainActivity.getInstance() == null) {
            return listLocationCinemaModels;
        }
        HashMap<String, LocationCinemaModel> listCinemaFollowCity = MainActivity.getInstance().locationListCinemas.get(currentCity);

        if (listCinemaFollowCity != null && listCinemaFollowCity.keySet() != null) {
            for (String key : listCinemaFollowCity.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    LocationCinemaModel locationCinemaModel = listCinemaFollowCity.get(key);
                    if (locationCinemaModel == null) continue;
                    for (String idOwner : currentOwners) {
                        if (TextUtils.equals(locationCinemaModel.getOwnerId(), idOwner)) {
                            listLocationCinemaModels.add(locationCinemaModel);
                            break;
                        }
                    }
                }
            }
        }
        return listLocationCinemaModels;
    }

    /**
     * Selecting a film switches currentPosition and shows the spinner and title at once; the load
     * starts 200 ms later.
     */
    @Override
    public void onClickItemMenu(int position) {
        this.currentPosition = position;
        showProgressBar();
        setTitleFilm();
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataSuatChieuForCurrentFilmFollow(currentPosition);
                Utils.logEvent(FilmFollowActivity.this, "Tapped", "DailyFilmSchedule", "Chọn phim");
            }
        }, 200);
    }

    /**
     * Opens the film detail list. Its result returns to onActivityResult as request 11, which
     * rebuilds the strip when MainActivity.updateFollowFilm is set.
     */
    @Override
    public void onClickAddFilmFollow() {
        Intent intent = new Intent(FilmFollowActivity.this, FilmDetailActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("showlistview", true);
        startActivityForResult(intent, 11);
    }

    /**
     * Opens the detail screen for one tapped show. The indexes select the FilmShowing entry, the
     * cinema row, the format and the show within that format's id list. The show id found there is
     * matched against suatChieuModelsFollowAddress. The screen starts only when the film, that
     * show and the cinema row were all serialised, so an id that matches no show leaves the tap
     * without effect.
     */
    @Override
    public void onClickItemSuatChieu(int positionItemSuatChieu, int positionItem, int positionParent, int positionSuatChieu) {


        Intent intent = new Intent(FilmFollowActivity.this, SuatChieuDetailActivity.class);
        String json = "";

        // Uses the film currently selected in the strip, so the indexes must come from the rows
        // that this film's last load produced.
        FilmModel filmModel = arrayListFilmFollow.get(currentPosition);

        Gson gson = new Gson();
        String jsonSuatChieu = gson.toJson(filmModel.clone(), FilmModel.class);

        intent.putExtra("data_filmm_model", jsonSuatChieu);

        String jsonSubSuatChieu = "";

        if (filmModel != null && filmModel.getShowingArrayList() != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu) != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList() != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList().get(positionItem) != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList().get(positionItem).getTime() != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList().get(positionItem).getTime().get(positionParent) != null) {
            // getId here returns the list of show ids filled in GetDataFollowingFilmAsyn, and
            // positionSuatChieu indexes into it.
            String idString = filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList().get(positionItem).getTime().get(positionParent).getId().get(positionSuatChieu);

            for (SuatChieuModel suatChieuModel : suatChieuModelsFollowAddress) {
                if (suatChieuModel.getId() == Integer.parseInt(idString)) {
                    jsonSubSuatChieu = gson.toJson(suatChieuModel.clone(), SuatChieuModel.class);
                    intent.putExtra("data_showtime_model", jsonSubSuatChieu);
                    break;
                }
            }
        }

        if (filmModel != null && filmModel.getShowingArrayList() != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu) != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList() != null
                && filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList().get(positionItem) != null) {
            DetailFilmShowing detailFilmShowingModel = filmModel.getShowingArrayList().get(positionItemSuatChieu).getArrayList().get(positionItem);
            json = gson.toJson(detailFilmShowingModel, DetailFilmShowing.class);
            intent.putExtra("data_detailfilmshowing_model", json);
        }
        // Gson's toJson of a non-null object never returns an empty string. In practice this
        // requires that a matching show was found and the cinema row exists.
        if (!TextUtils.isEmpty(jsonSuatChieu) && !TextUtils.isEmpty(jsonSubSuatChieu) && !TextUtils.isEmpty(json)) {
            startActivityForResult(intent, 12);
        }
    }

    /**
     * Orders films by release date parsed as yyyy-MM-dd HH:mm:ss, earliest first. A missing or
     * unparseable date on either side makes the pair equal, so such films keep their incoming
     * order.
     */
    Comparator<FilmModel> ascendingComparator = new Comparator<FilmModel>() {

        @Override
        public int compare(FilmModel object1, FilmModel object2) {
            String releaseDate1 = object1.getReleaseDate();
            String releaseDate2 = object2.getReleaseDate();
            if (TextUtils.isEmpty(releaseDate1) || TextUtils.isEmpty(releaseDate2)) {
                return 0;
            } else {

                Calendar calendar1 = TimeUtils.convertString2Calendar(releaseDate1, "yyyy-MM-dd HH:mm:ss");
                Calendar calendar2 = TimeUtils.convertString2Calendar(releaseDate2, "yyyy-MM-dd HH:mm:ss");
                if (calendar1 == null || calendar2 == null)
                    return 0;
                if (calendar1.before(calendar2)) {
                    return -1;
                }
                return calendar1.after(calendar2) ? 1 : 0;
            }
        }
    };

    /**
     * Opens the filter dialog with the current city, chains, format choices and format; it reports
     * back through finishSetting. The dialog takes the bottom two thirds of the screen, dims the
     * content behind it by 0.5, ignores taps outside and routes back presses to
     * checkDismissDialog. Returning true consumes every key event, not only back.
     */
    private void showCinemasDialog() {
        final CinemasSelectDialog cinemasSelectDialog = new CinemasSelectDialog(FilmFollowActivity.this, android.R.style.Theme_Holo_Light_NoActionBar, this);

        cinemasSelectDialog.setData(currentCity, currentOwners, this, arrayListFormat, currentFormat);
        cinemasSelectDialog.initData();

        final WindowManager.LayoutParams params = cinemasSelectDialog.getWindow().getAttributes();
        params.height = Constant.screenHeight * 2 / 3;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        cinemasSelectDialog.getWindow().setAttributes(params);
        cinemasSelectDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        cinemasSelectDialog.setCanceledOnTouchOutside(false);
        cinemasSelectDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cinemasSelectDialog.checkDismissDialog();
                }
                return true;
            }
        });

        cinemasSelectDialog.show();
    }

    /**
     * Applies the dialog's choice: the city, chain list and format replace the current ones and a
     * new load starts. The three settings are saved for later visits. The previous owner list is
     * cleared before the new list takes its place.
     */
    @Override
    public void finishSetting(String city, ArrayList<String> cinemas, String format) {
        if (isGetAllTheaterInCity) {
            isGetAllTheaterInCity = false;
        }
        currentCity = city;
        currentOwners.clear();
        currentOwners = cinemas;
        currentFormat = format;
        getDataFollowingFilm();

        Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_address_cinema", currentCity).commit();
        Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_format_cinema", currentFormat).commit();

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        String json = new Gson().toJson(cinemas, type);
        Utils.getSharedPreferences(FilmFollowActivity.this).edit().putString("setting_arraylist_owner", json).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 11 returns from the film detail list. When MainActivity.updateFollowFilm is set,
        // both loads are cancelled, RESULT_OK is passed back to this screen's caller and the film
        // strip is rebuilt.
        if (requestCode == 11) {
            if (MainActivity.getInstance() != null && MainActivity.getInstance().updateFollowFilm) {

                if (asyncTaskGetActiveFilmFollow != null) {
                    asyncTaskGetActiveFilmFollow.cancel(true);
                }
                cancelGetSuatChieuAsyncTask();
                setResult(RESULT_OK);
                asyncTaskGetActiveFilmFollow = new FilmFollowActivity.GetActiveFilmFollowAsyncTask();
                asyncTaskGetActiveFilmFollow.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("secretkey_expired")) {
                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().secretKeyExpired();
                    }
                    finish();
                    return;
                }
                Intent intent = new Intent(FilmFollowActivity.this, FilmDetailActivity.class);
                int position = data.getIntExtra("position", 0);
                intent.putExtra("position", position);
                startActivityForResult(intent, 11);
            }
        }
    }

    /**
     * Cancels both tasks so their onPostExecute never touches views of a destroyed activity, then
     * stops the stay timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncTaskGetActiveFilmFollow != null) {
            asyncTaskGetActiveFilmFollow.cancel(true);
        }
        cancelGetSuatChieuAsyncTask();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
