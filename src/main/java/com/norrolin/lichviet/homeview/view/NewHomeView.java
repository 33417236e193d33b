/*
 * Builds and refreshes the home tab. The constructor inflates the layout, gives the lists their
 * layout managers, routes the tap targets to onClick and then fills each section. Sections fed by
 * LVNCore, MainActivity's fields or the assets fill at once. Films, videos, greeting cards,
 * count-downs and the Discover content arrive later through Retrofit callbacks or AsyncTasks, and
 * most of them end by calling updateHomeViewContent. That method weighs settingHomeModel against
 * the data loaded so far, so a section stays hidden until both allow it. Film and follow data is
 * written back into MainActivity, where the event rows built here read it.
 */
package com.norrolin.lichviet.homeview.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.adapter.HomeBiorhythmAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.MoreAppKhamPhaAdapter;
import com.norrolin.lichviet.adapter.MoreAppNewHomeAdapter;
import com.norrolin.lichviet.adapter.NewHomeEventAdapter;
import com.norrolin.lichviet.adapter.TuoiXungHomeAdapter;
import com.norrolin.lichviet.adapter.WeatherNewHomeAdapter;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.countupdown.adapter.NewHomeCCAdapter;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.dialog.ChooseEventTypeDialog;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.dialog.home.EditHomeDialog;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.homefeaturevideo.adapter.AdapterNewHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.interfaces.INewHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.youtube.FunnyVideosActivity;
import com.norrolin.lichviet.homeview.adapter.AdapterNewHomeFilm;
import com.norrolin.lichviet.homeview.adapter.AdapterTodayInHistoryNewHome;
import com.norrolin.lichviet.homeview.adapter.KhamPhaNewHomeAdapter;
import com.norrolin.lichviet.homeview.dialog.DialogShareCountUpCountDown;
import com.norrolin.lichviet.homeview.dialog.DialogTurnOnWeather;
import com.norrolin.lichviet.homeview.feature_article.adapter.AdapterNewHomeFeatureArticle;
import com.norrolin.lichviet.homeview.feature_article.interfaces.IFeatureArticleNewHome;
import com.norrolin.lichviet.homeview.feature_article.model.FeatureArticleModel;
import com.norrolin.lichviet.homeview.feature_article.view.DialogListFeatureArticle;
import com.norrolin.lichviet.homeview.funfact.model.FunFactModel;
import com.norrolin.lichviet.homeview.funfact.model.GetListArticleFunFactResult;
import com.norrolin.lichviet.homeview.funfact.model.RelaxModel;
import com.norrolin.lichviet.homeview.greetingcard.GreetingCardNewHomeAdapter;
import com.norrolin.lichviet.homeview.greetingcard.interfaces.IOnItemGreetingCardClick;
import com.norrolin.lichviet.homeview.interfaces.IChooseTurnUnWeather;
import com.norrolin.lichviet.homeview.interfaces.IShareCountUpCountDown;
import com.norrolin.lichviet.homeview.photoreportage.model.GetListPhotoReportageResult;
import com.norrolin.lichviet.homeview.photoreportage.model.PhotoReportageModel;
import com.norrolin.lichviet.homeview.relax.model.GetListArticleRelaxResult;
import com.norrolin.lichviet.homeview.tetgames.adapter.AdapterNewHomeTetGames;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXung;
import com.norrolin.lichviet.khamphaold.core.ngaytot.TuoiXungModel;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.minigame.activity.MinigameActivity;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetEventListSuatChieuResult;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.GetListFeatureVideoResult;
import com.norrolin.lichviet.model.GetListFilmResult;
import com.norrolin.lichviet.model.GetListHoroscopsResult;
import com.norrolin.lichviet.model.GetLocationListCinemaResult;
import com.norrolin.lichviet.model.HomeBiorhythmModel;
import com.norrolin.lichviet.model.HoroscopModel;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.model.home.TetGameModel;
import com.norrolin.lichviet.network.ArticlesController;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.lichviet.todayinhistory.interfaces.IItemClickListener;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.lichviet.weather.activity.WeatherActivity;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.utils.AppDataManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home tab: a scrolling page with today's card (solar and lunar date, can chi, hoàng đạo),
 * the coming events, count-ups and count-downs, the weather, the ages that clash with today, the
 * zodiac and biorhythm cards and the strips below (tools, films, videos, articles, today in
 * history, greeting cards, Tết games, more apps). Each section shows as the home settings say.
 */
public class NewHomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
        INewHomeFeatureVideo, IFeatureArticleNewHome, IOnItemGreetingCardClick, IItemClickListener, IShareCountUpCountDown,
        IChooseTurnUnWeather, ChooseSettingDialog.OnChooseSettingDialog, ChangeDayDialog.IDismissChangeDayDialog,
        EditHomeDialog.OnSettingHomeChange {

    /**
     * The host screen. Intents, dialogs and fragment managers all start from it, and the dialogs
     * cast it to AppCompatActivity, so it has to be one.
     */
    private Activity mActivity;
    /**
     * Read by the section visibility checks. It is loaded before inflation in the constructor and
     * replaced only for premium users.
     */
    private SettingHomeModel settingHomeModel;

    /**
     * Films now showing. The film strip and showLichPhim index into this list, and getFilmFollow
     * sets the follow flag on its items in place.
     */
    private ArrayList<FilmModel> listRecentFilm = new ArrayList<>();
    /**
     * Films coming soon. This view does not draw them, but getFilmFollow also flags and collects
     * followed films from this list.
     */
    private ArrayList<FilmModel> listComingSoonFilm = new ArrayList<>();
    /**
     * Starts empty, so the video section stays hidden until showFeatureVideo replaces the list.
     */
    private ArrayList<FeatureVideoModel> listFeatureVideoModel = new ArrayList<>();
    /**
     * Null until the first GetRandomContentTask completes. It is then replaced, together with the
     * photo, fun-fact and article fields, in one step on the main thread.
     */
    private ArrayList<RelaxModel> currentRelaxModels;
    private ArrayList<PhotoReportageModel> currentPhotoReportageModels;
    private ArrayList<FeatureArticleModel> listFeatureArticles;
    private FunFactModel currentFunFact;
    /**
     * Rows of the event list. The item click reads this list by position, so it must be the same
     * list that was handed to the adapter.
     */
    private ArrayList<ItemEventModel> listEvent = new ArrayList<>();
    /**
     * All count-ups and count-downs. The card shows only the first three and sharing uses item 0;
     * the field is null until the loading task finishes.
     */
    private ArrayList<DemNgayData> listCountUpCountDown;

    /**
     * Non-null while a change-day dialog is open; onDismissChangeDayDialog clears it.
     */
    private ChangeDayDialog changeDayDialog;
    /**
     * Non-null while the event-type dialog is open. showSelectEventTypeDialog checks it, so a
     * second tap does not open a second dialog.
     */
    private SelectEventTypeDialog eventTypeDialog;
    /**
     * Created once by showFilms and reused. getFilmFollow refreshes it after changing the follow
     * flags.
     */
    private AdapterNewHomeFilm adapterFilm;
    private LinearLayout layoutNativeAds;
    /**
     * The running content pick, kept so that a newer pick can cancel it.
     */
    private GetRandomContentTask getRandomContentTask;

    /**
     * Compares release dates as text, so the order follows date order only when every date has one
     * fixed-width format. loadFilms sorts with it, reversed for films now showing.
     */
    private final Comparator<FilmModel> releaseDateComparator = new Comparator<FilmModel>() {
        @Override
        public int compare(FilmModel model, FilmModel model1) {
            return String.valueOf(model.getReleaseDate()).compareTo(String.valueOf(model1.getReleaseDate()));
        }
    };

    /**
     * Needs an Activity that is also an AppCompatActivity. Every section is set up here once, and
     * the network and background results land after the constructor returns.
     */
    public NewHomeView(Activity activity) {
        super(activity);
        mActivity = activity;
        // Settings come first, because the section setups below read settingHomeModel.
        getSettingHomeModel(activity);
        // Inflates into this view, so the findViewById calls that follow search the home layout.
        inflate(activity, R.layout.view_new_home, this);
        layoutNativeAds = findViewById(R.id.layout_new_home_native_ads);
        // Side-scrolling strips.
        for (int id : new int[]{R.id.recycler_new_home_weather, R.id.recycler_new_home_khampha, R.id.recycler_new_home_film,
                R.id.recycler_new_home_video, R.id.recycler_new_home_article, R.id.recycler_new_home_today_in_history,
                R.id.recycler_new_home_greeting_card, R.id.recycler_new_home_tet_game, R.id.recycler_new_home_more_app}) {
            ((RecyclerView) findViewById(id)).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
        // Vertical lists inside the page; the clashing-ages list after them uses a two-column
        // grid.
        for (int id : new int[]{R.id.recycler_new_home_event, R.id.recycler_new_home_cc, R.id.recycler_new_home_biorhythm}) {
            ((RecyclerView) findViewById(id)).setLayoutManager(new LinearLayoutManager(activity));
        }
        ((RecyclerView) findViewById(R.id.recycler_new_home_tuoi_xung)).setLayoutManager(new GridLayoutManager(activity, 2));
        // Each tap target here is handled by onClick, which branches on the view id.
        for (int id : new int[]{R.id.layout_new_home_today, R.id.btn_new_home_change_day, R.id.btn_new_home_add_event,
                R.id.btn_new_home_edit, R.id.tv_new_home_more_event, R.id.tv_new_home_more_cc, R.id.btn_new_home_turn_on_weather,
                R.id.layout_new_home_horoscope, R.id.layout_new_home_biorhythm, R.id.tv_new_home_more_film,
                R.id.tv_new_home_more_video, R.id.tv_new_home_more_article, R.id.layout_new_home_minigame, R.id.tv_new_home_more_weather}) {
            findViewById(id).setOnClickListener(this);
        }

        // These sections fill from data already at hand and are ready when the constructor
        // returns.
        updateDayInfo();
        setupDataEvent();
        // Runs on a background thread; its list arrives later and then refreshes visibility.
        setUpCountUpDown();
        updateDataWeather();
        updateHoroscope();
        setUpBiorhythm();
        updateDataKhamPha();
        updateTodayInHistory();
        // Network loads. Each callback arrives after the constructor has returned.
        loadFilms();
        loadFeatureVideos();
        loadGreetingCards();
        loadDiscoveryContent();
        showMoreApps();
        checkShowHideTetGame();
        checkShowMinigame();
        // Picks the Discover content from the local database in the background. The fetch started
        // above calls it again after storing new rows.
        updateTopCardDiscovery();
        // Applies the settings to everything filled so far. The late loads call it again when
        // their data lands.
        updateHomeViewContent();
    }

    // ---------------------------------------------------------------- settings

    public SettingHomeModel getSettingHomeModel() {
        return settingHomeModel;
    }

    /**
     * Saved home settings apply to premium users only; everybody else gets the defaults.
     */
    public void getSettingHomeModel(android.content.Context context) {
        // The saved settings are SettingHomeModel as JSON under this key; the empty default means
        // nothing was saved.
        String strModel = Utils.getSharedPreferences(context).getString("home_view_setting_key", "");
        // A non-premium user gets the defaults even when a saved model exists, so saved settings
        // apply only while the user is premium.
        if (TextUtils.isEmpty(strModel) || !MainActivity.isPremiumUser()) {
            settingHomeModel = new SettingHomeModel();
        } else {
            settingHomeModel = new Gson().fromJson(strModel, SettingHomeModel.class);
        }
    }

    @Override
    public void onSettingHomeChange(SettingHomeModel settingHomeModel) {
        // Changes from a non-premium user are dropped, but Global still gets the current model and
        // the page is redrawn from it.
        if (MainActivity.isPremiumUser()) {
            this.settingHomeModel = settingHomeModel;
        }
        Global.setSettingHomeModel(this.settingHomeModel);
        updateHomeViewContent();
    }

    /**
     * Shows each section whose setting is on and which has something to show.
     */
    public void updateHomeViewContent() {
        // Each section needs its setting on and, where it has data, a non-empty list. For example,
        // the count-down card with its setting on but an empty or null list stays GONE.
        SettingHomeModel s = settingHomeModel;
        show(R.id.layout_new_home_today, s.isShowInfoDay());
        show(R.id.layout_new_home_event, s.isShowImportantEvent());
        show(R.id.layout_new_home_cc, s.isShowDemXN() && listCountUpCountDown != null && listCountUpCountDown.size() > 0);
        // horoscopeShown comes from the last run of updateHoroscope.
        show(R.id.layout_new_home_horoscope, s.isShowCungHoangDao() && horoscopeShown);
        show(R.id.layout_new_home_biorhythm, s.isShowNhipSinhHoc() && User.getListBioRhythmData() != null
                && User.getListBioRhythmData().size() > 0);
        show(R.id.layout_new_home_film, s.isShowFilm() && listRecentFilm != null && listRecentFilm.size() > 0);
        show(R.id.layout_new_home_video, s.isShowVideo() && listFeatureVideoModel != null && listFeatureVideoModel.size() > 0);
        show(R.id.layout_new_home_article, s.isShowFeatureArticle() && listFeatureArticles != null && listFeatureArticles.size() > 0);
        // Reads MainActivity's list directly, so a null MainActivity instance hides this section.
        show(R.id.layout_new_home_today_in_history, s.isShowTodayInHistory() && MainActivity.getInstance() != null
                && MainActivity.getInstance().eventModelsTodayInHistory.size() > 0);
        // The greeting adapter is set only after a non-empty category list arrives, so its
        // presence stands for having data.
        show(R.id.layout_new_home_greeting_card, s.isShowGreetingCard()
                && ((RecyclerView) findViewById(R.id.recycler_new_home_greeting_card)).getAdapter() != null);
        // The tools strip has no data check, because the constructor sets its adapter through
        // updateDataKhamPha.
        show(R.id.layout_new_home_khampha, s.isShowGameList());
        // The Tết strip decides its own visibility from its setting and its item count.
        checkShowHideTetGame();
    }

    /**
     * Hidden sections use GONE, so they take no space in the scrolling page.
     */
    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? VISIBLE : GONE);
    }

    // ---------------------------------------------------------------- today's card

    /**
     * Today's solar and lunar date, can chi of hour, day and month, the hoàng đạo mark and the
     * ages that clash with the day.
     */
    public void updateDayInfo() {
        // Moves LVNCore to the current hour and date. The getters below read that state, so these
        // two calls must come first.
        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        // Calendar months run from 0 to 11, hence the +1 in the solar date text.
        Calendar calendar = Calendar.getInstance();
        ((TextView) findViewById(R.id.tv_new_home_weekday)).setText(TimeUtils.getWeekday(calendar.get(Calendar.DAY_OF_WEEK)));
        ((TextView) findViewById(R.id.tv_new_home_solar_date)).setText(calendar.get(Calendar.DATE) + " Tháng "
                + (calendar.get(Calendar.MONTH) + 1) + ", " + calendar.get(Calendar.YEAR));
        int[] lunar = LVNCore.getCurrentLunarDate();
        // A lunar month of 30 or more days is marked (Đ), and any shorter month (T).
        String monthType = LVNCore.getNumDayMonthLunar() >= 30 ? " (Đ)" : " (T)";
        ((TextView) findViewById(R.id.tv_new_home_lunar_date)).setText(lunar[2] + " Tháng " + lunar[1] + monthType + ", "
                + TimeUtils.getCanChi(LVNCore.getCanChi(3)));
        ((TextView) findViewById(R.id.tv_new_home_can_chi)).setText("Giờ " + TimeUtils.getCanChi(LVNCore.getCanChi(0))
                + " - N. " + TimeUtils.getCanChi(LVNCore.getCanChi(1)) + " - T. " + TimeUtils.getCanChi(LVNCore.getCanChi(2)));
        ImageView imgHoangDao = findViewById(R.id.img_new_home_hoang_dao);
        // getNiceDay takes the day's chi. A result of 0 hides the mark, 1 shows vang_to_vien_new,
        // and any other value shows den_to_vien_new.
        int nice = LVNCore.getNiceDay(LVNCore.getCanChiLunarDate()[1]);
        imgHoangDao.setVisibility(nice == 0 ? GONE : VISIBLE);
        imgHoangDao.setImageResource(nice == 1 ? R.drawable.vang_to_vien_new : R.drawable.den_to_vien_new);

        // Index 1 of getCanChi is the pair shown after "N." above; its two parts feed the clash
        // lookup.
        int[] canChiDay = LVNCore.getCanChi(1);
        ArrayList<TuoiXungModel> listTuoiXung = TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(canChiDay[0], canChiDay[1]);
        RecyclerView recyclerTuoiXung = findViewById(R.id.recycler_new_home_tuoi_xung);
        // The adapter is built once; later refreshes only swap its list.
        if (recyclerTuoiXung.getAdapter() == null) {
            recyclerTuoiXung.setAdapter(new TuoiXungHomeAdapter(mActivity, listTuoiXung));
        } else {
            ((TuoiXungHomeAdapter) recyclerTuoiXung.getAdapter()).swapData(listTuoiXung);
        }
        // A day with no clashing ages hides the block.
        show(R.id.layout_new_home_tuoi_xung, listTuoiXung != null && listTuoiXung.size() > 0);
    }

    // ---------------------------------------------------------------- events and count-downs

    /**
     * The events of the coming two weeks; a tap opens the event, its film or its showtime.
     */
    public void setupDataEvent() {
        // listEvent is replaced before the adapter is built, so the click handler and the adapter
        // share one list.
        listEvent = EventUtil.getAllEventInTwoWeek(Calendar.getInstance());
        // Adds showtime days of followed films. These come from MainActivity's follow data, so
        // none are added before getFilmFollow has stored it.
        addFilmShowtimeDays(listEvent);
        RecyclerView recyclerEvent = findViewById(R.id.recycler_new_home_event);
        NewHomeEventAdapter adapter = new NewHomeEventAdapter(mActivity, listEvent, true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position outside the list instead of throwing.
                if (position < 0 || position >= listEvent.size()) return;
                EventModel eventModel = listEvent.get(position).getEventModel();
                // A row with no EventModel opens the new-event flow instead.
                if (eventModel == null) {
                    showSelectEventTypeDialog();
                } else if (eventModel.getTypeId() == 27) {
                    eventModel.getFilmInfoFromMetadata();
                    EventUtil.startSuatChieuDetailActivity(mActivity, eventModel);
                } else if (eventModel.getTypeId() == 99) {
                    EventUtil.startFilmFollowActivity(mActivity, eventModel.getStartDate());
                } else if (eventModel.getTypeId() == 98) {
                    eventModel.getFilmInfoFromMetadata();
                    // Passes this view's current height to the dialog.
                    EventUtil.showUpCommingFilmDialog(mActivity, null, eventModel, null, getHeight());
                } else {
                    EventUtil.startActivityEventDetail(mActivity, eventModel, false);
                }
            }
        });
        recyclerEvent.setAdapter(adapter);
    }

    /**
     * Each day of the coming two weeks with showtimes of followed films shows as one "Lịch chiếu
     * phim" event of those films (it opens the followed films' showtimes of that day).
     */
    private static void addFilmShowtimeDays(ArrayList<ItemEventModel> list) {
        // Needs MainActivity and its follow map with a "listByDate" entry. Without them the list
        // is left as it is and is not re-sorted either.
        MainActivity mainActivity = MainActivity.getInstance();
        if (mainActivity == null || mainActivity.hashMapFilmFollowing == null || mainActivity.hashMapFilmFollowing.get("listByDate") == null) {
            return;
        }
        // Maps a showtime id to its details. When it is absent, no film matches below.
        HashMap<String, Object> shows = mainActivity.hashMapFilmFollowing.get("eventList");
        Calendar today = Calendar.getInstance();
        // Each key is a day as "yyyy-MM-dd", and its value lists that day's showtime ids.
        for (java.util.Map.Entry<String, Object> date : mainActivity.hashMapFilmFollowing.get("listByDate").entrySet()) {
            Calendar day = TimeUtils.convertString2Calendar(date.getKey(), "yyyy-MM-dd");
            int fromToday = EventUtil.getDayBetWeen2Cal(today, day);
            // Keeps days 0 to 13 from today. Today and a day 13 ahead pass, while a day 14 ahead
            // or any past day is skipped.
            if (day == null || fromToday < 0 || fromToday >= 14) continue;
            ArrayList<FilmModel> films = new ArrayList<>();
            // A followed film joins the day when one of the day's showtimes names its id as
            // "film_id". contains keeps a film with several showtimes that day to one entry: three
            // showtimes of two films give two films.
            for (Object id : (List<?>) date.getValue()) {
                Object show = shows == null ? null : shows.get(String.valueOf(id));
                for (FilmModel filmModel : mainActivity.listFilmFollowing) {
                    if (show instanceof java.util.Map && filmModel.getId().equals(((java.util.Map<?, ?>) show).get("film_id"))
                            && !films.contains(filmModel)) {
                        films.add(filmModel);
                    }
                }
            }
            // A day whose showtimes match no followed film adds no row.
            if (!films.isEmpty()) {
                // One row per day carries all of that day's films.
                list.add(new ItemEventModel(new EventModel(films, day, 1), day));
            }
        }
        // The date map is a HashMap with no fixed order, and its rows are appended after the
        // two-week events, so the whole list is sorted by calendar afterwards.
        Collections.sort(list, new Comparator<ItemEventModel>() {
            @Override
            public int compare(ItemEventModel o1, ItemEventModel o2) {
                return o1.getCalendar().compareTo(o2.getCalendar());
            }
        });
    }

    /**
     * Loads all count-ups and count-downs off the main thread and shows the first three. Section
     * visibility is decided when the task ends.
     */
    public void setUpCountUpDown() {
        new AsyncTask<Void, Void, ArrayList<DemNgayData>>() {
            @Override
            protected ArrayList<DemNgayData> doInBackground(Void... voids) {
                return EventUtil.getAllDemNgay();
            }

            @Override
            protected void onPostExecute(ArrayList<DemNgayData> list) {
                // The task can finish after the screen has started closing; in that case the views
                // are not touched.
                if (mActivity.isFinishing()) return;
                // Stored even when null or empty. That hides the card and makes the share action
                // do nothing.
                listCountUpCountDown = list;
                if (list != null && list.size() > 0) {
                    // Shows at most three: a list of five gives items 0 to 2. The sublist is
                    // copied, so the adapter does not hold a view backed by the full list.
                    final NewHomeCCAdapter adapter = new NewHomeCCAdapter(mActivity,
                            new ArrayList<>(list.subList(0, Math.min(3, list.size()))), NewHomeView.this);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(mActivity, CCActivity.class);
                            // The id is read from the adapter's own list, so the position matches
                            // the item on screen.
                            intent.putExtra("SELECTED_CC_ID", adapter.getListData().get(position).getID());
                            mActivity.startActivityForResult(intent, 1003);
                        }
                    });
                    ((RecyclerView) findViewById(R.id.recycler_new_home_cc)).setAdapter(adapter);
                }
                updateHomeViewContent();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClickShareFirstItemCountUpCountDown() {
        // Shares item 0 of the full list, which is also the first card shown. With no items,
        // nothing opens.
        if (listCountUpCountDown == null || listCountUpCountDown.isEmpty()) return;
        DialogShareCountUpCountDown dialog = new DialogShareCountUpCountDown();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialog.setData(mActivity, listCountUpCountDown.get(0));
        dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "");
    }

    public SelectEventTypeDialog getEventTypeDialog() {
        return eventTypeDialog;
    }

    public ChangeDayDialog getChangeDayDialog() {
        return changeDayDialog;
    }

    /**
     * Asks for the kind of event (or the calendar) and opens the event editor on today.
     */
    public void showSelectEventTypeDialog() {
        // Only one event-type dialog at a time; onDismissDialog below clears the field.
        if (eventTypeDialog != null) return;
        // Resets LVNCore to now, so the date captured next is today's.
        LVNCore.setCurrentDateSolar();
        // Captured once as final text and used by both callbacks, so it stays the day on which the
        // dialog opened.
        final String today = TimeUtils.convertDateToString(LVNCore.getCurrentDate());
        eventTypeDialog = new SelectEventTypeDialog();
        eventTypeDialog.setDelegate(new ChooseEventTypeDialog.OnChooseEventType() {
            @Override
            public void onChooseEventType(int eventType) {
                Intent intent = new Intent(mActivity, CreateEventActivity.class);
                intent.putExtra("eventType", eventType);
                intent.putExtra("dateCreateEvent", today);
                // CreateEventActivity reports back to the activity with request code 3, on both
                // paths.
                mActivity.startActivityForResult(intent, 3);
            }

            @Override
            public void onClickLogin() {
                MainActivity.getInstance().chooseWayLogin(mActivity);
            }

            @Override
            public void onDismissDialog() {
                eventTypeDialog = null;
            }
        }, new CalendarListAdapter.OnClickCalendarListListener() {
            @Override
            public void onClick(CalendarListModel.CalendarModel calendar, String email) {
                Intent intent = new Intent(mActivity, CreateEventActivity.class);
                // A calendar pick creates event type 17 and sends the calendar as JSON, together
                // with the account email.
                intent.putExtra("eventType", 17);
                intent.putExtra("email", email);
                intent.putExtra("dateCreateEvent", today);
                intent.putExtra("calendar_data", new Gson().toJson(calendar, CalendarListModel.CalendarModel.class));
                eventTypeDialog.dismiss();
                mActivity.startActivityForResult(intent, 3);
            }
        });
        eventTypeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        eventTypeDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "");
    }

    private void showChangeDay() {
        // Opens on LVNCore's current date. The field stays set until onDismissChangeDayDialog
        // clears it.
        changeDayDialog = new ChangeDayDialog();
        changeDayDialog.setCurrentDate(LVNCore.getCurrentDate());
        changeDayDialog.setDelegate(this);
        changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        changeDayDialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());
    }

    @Override
    public void onDismissChangeDayDialog() {
        changeDayDialog = null;
    }

    // ---------------------------------------------------------------- weather

    /**
     * Today's hours from MainActivity.weatherDataModel, from the current hour on; without weather
     * data the card offers to turn the weather on.
     */
    public void updateDataWeather() {
        // Weather counts as present only when the first day has at least one hourly entry. A null
        // anywhere in the chain means no data.
        boolean hasData = MainActivity.weatherDataModel != null && MainActivity.weatherDataModel.getList() != null
                && MainActivity.weatherDataModel.getList().size() > 0
                && MainActivity.weatherDataModel.getList().get(0).getHourlyInfos() != null
                && MainActivity.weatherDataModel.getList().get(0).getHourlyInfos().size() > 0;
        // With data, the hourly strip and its more link show; without it, only the turn-on button
        // does.
        show(R.id.recycler_new_home_weather, hasData);
        show(R.id.btn_new_home_turn_on_weather, !hasData);
        show(R.id.tv_new_home_more_weather, hasData);
        if (!hasData) return;
        ((TextView) findViewById(R.id.tv_new_home_city)).setText(MainActivity.weatherDataModel.getLocation());
        List<com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherHourModel> hours =
                MainActivity.weatherDataModel.getList().get(0).getHourlyInfos();
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Finds the entry for the current hour by the number before ":". At 14 o'clock, an entry
        // "14:00" at index 5 matches.
        int posFound = 0;
        boolean isFound = false;
        for (int i = 0; i < hours.size(); i++) {
            String h = hours.get(i).getHour();
            // The digits check keeps a value without leading digits away from parseInt, which
            // would throw on it.
            if (!TextUtils.isEmpty(h) && h.split(":")[0].matches("\\d+") && Integer.parseInt(h.split(":")[0]) == hour) {
                posFound = i;
                isFound = true;
                break;
            }
        }
        WeatherNewHomeAdapter adapter = new WeatherNewHomeAdapter();
        // Passes the index after the match, 6 in the example above. With no match it passes 0 and
        // isFound false.
        adapter.setOldData(MainActivity.weatherDataModel, isFound, hour, cal, isFound ? posFound + 1 : 0);
        ((RecyclerView) findViewById(R.id.recycler_new_home_weather)).setAdapter(adapter);
    }

    @Override
    public void onClickTurnOnGps() {
        // Asks for fine location with request code 1200; the answer goes to the activity.
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1200);
        // A null city is the automatic choice, as in onChooseSetting. The weather reloads without
        // waiting for the permission answer.
        MainActivity.userConfig.setCityModel(null);
        MainActivity.getInstance().loadDataWeather(true);
    }

    @Override
    public void onClickChooseCity() {
        // The pick comes back through onChooseSetting, since this view is the dialog's listener.
        ChooseSettingDialog dialog = new ChooseSettingDialog(mActivity, android.R.style.Theme_Holo_Light_NoActionBar, this);
        dialog.setListCity(Global.getListCityModel(), MainActivity.userConfig.getCityModel(), ChooseSettingDialog.TYPE_CHOOSE_ONE_CITY, false);
        dialog.initData();
        dialog.setTitle("Chọn địa điểm");
        dialog.show();
    }

    /**
     * Position 0 of the city list is "automatic", position n is city n-1.
     */
    @Override
    public void onChooseSetting(int type, int position) {
        // Position 3 picks list index 2. Position 0 gives null, which clears the chosen city.
        CityModel city = position == 0 ? null : Global.getListCityModel().get(position - 1);
        MainActivity.userConfig.setCityModel(city);
        // The city goes to both the user config and the home settings, but only the user config is
        // saved here.
        settingHomeModel.setCity(city);
        Utils.updateUserConfig(mActivity, MainActivity.userConfig);
        MainActivity.getInstance().loadDataWeather(true);
    }

    // ---------------------------------------------------------------- zodiac and biorhythm

    private boolean horoscopeShown;

    /**
     * The zodiac sign of the user's birthday with today's reading from MainActivity.horoscopsResult.
     */
    public void updateHoroscope() {
        // Reset first, so a run that finds no sign hides the card instead of keeping the old one.
        horoscopeShown = false;
        GetListHoroscopsResult result = MainActivity.horoscopsResult;
        String birthday = MainActivity.userConfig != null ? MainActivity.userConfig.getBirthDay() : null;
        // The birthday is parsed as "d/M/yyyy". An empty or missing one leaves the card hidden.
        Calendar calendarInfo = TextUtils.isEmpty(birthday) ? null : TimeUtils.convertStringToCalendar(birthday, "d/M/yyyy");
        if (result != null && calendarInfo != null) {
            // Calendar months count from 0, so +1 gives the month number the lookup takes.
            int idCHD = Utils.getIdHoroscopeFromDate(calendarInfo.get(Calendar.DATE), calendarInfo.get(Calendar.MONTH) + 1);
            for (CHDObject itemCHD : Utils.getListCHDObj()) {
                // Only the sign whose id matches is filled, and the loop breaks after it.
                if (itemCHD == null || itemCHD.getId() != idCHD) continue;
                ((ImageView) findViewById(R.id.img_new_home_horoscope)).setImageResource(itemCHD.getIconId());
                ((TextView) findViewById(R.id.tv_new_home_horoscope_title)).setText(itemCHD.getTitle().toUpperCase());
                TextView tvContent = findViewById(R.id.tv_new_home_horoscope_content);
                // The sign's date range is the fallback text when no reading matches.
                tvContent.setText(itemCHD.getStartDate() + " - " + itemCHD.getEndDate());
                if (result.getData() != null) {
                    for (HoroscopModel model : result.getData()) {
                        // A reading matches when the sign's title contains the reading's name and
                        // the reading's text is not empty.
                        if (model != null && !TextUtils.isEmpty(model.getTenCung()) && itemCHD.getTitle().contains(model.getTenCung())
                                && !TextUtils.isEmpty(model.getTinhCam())) {
                            // Keeps the text after the first "-", so "A-B" shows "B". With no
                            // dash, indexOf gives -1 and the whole text stays.
                            tvContent.setText(model.getTinhCam().substring(model.getTinhCam().indexOf("-") + 1));
                            break;
                        }
                    }
                }
                // Set even when no reading matched, since the card still shows the sign and its
                // dates.
                horoscopeShown = true;
                break;
            }
        }
        show(R.id.layout_new_home_horoscope, horoscopeShown && settingHomeModel.isShowCungHoangDao());
    }

    public void setUpBiorhythm() {
        ArrayList<HomeBiorhythmModel> sevenDays = User.getListBioRhythmData();
        if (sevenDays != null && sevenDays.size() > 0) {
            // Width of one biorhythm item: the screen less 15dp on each side and four progress
            // sizes, shared by three. For example, a 1080px screen, 45px per side and 150px
            // progress gives (1080 − 90 − 600) / 3 = 130.
            int itemWidth = (int) ((Global.screenWidth - Utils.convertDpToPixel(15f, mActivity) * 2
                    - getResources().getDimension(R.dimen.biorhythm_progress_size) * 4) / 3);
            ((RecyclerView) findViewById(R.id.recycler_new_home_biorhythm)).setAdapter(new HomeBiorhythmAdapter(mActivity, sevenDays, itemWidth));
        }
        // With no data the adapter is left unset and the section is hidden.
        show(R.id.layout_new_home_biorhythm, settingHomeModel.isShowNhipSinhHoc() && sevenDays != null && sevenDays.size() > 0);
    }

    // ---------------------------------------------------------------- tools and minigame

    public void updateDataKhamPha() {
        RecyclerView recycler = findViewById(R.id.recycler_new_home_khampha);
        // The first call creates the adapter and sets the delegate. Later calls only tell it to
        // redraw.
        if (recycler.getAdapter() == null) {
            KhamPhaNewHomeAdapter adapter = new KhamPhaNewHomeAdapter();
            adapter.setDelegate(this);
            recycler.setAdapter(adapter);
        } else {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A tool of the strip opens as the Discover grid opens it.
     */
    @Override
    public void onHomeKhamPhaClick(ItemKhamPhaModel itemKhamPhaModel) {
        // The Discover fragment is shown first so that its view can exist. If getKhamPhaView still
        // returns null, the tap ends there.
        MainActivity.getInstance().showKhamPhaFragment();
        KhamPhaView khamPhaView = MainActivity.getInstance().getKhamPhaView();
        if (khamPhaView != null) {
            khamPhaView.onHomeKhamPhaClick(itemKhamPhaModel);
        }
    }

    /**
     * The lucky-wheel card is for logged-in users.
     */
    public void checkShowMinigame() {
        // updateHomeViewContent does not redo this check, so a login change needs another call
        // here.
        show(R.id.layout_new_home_minigame, MainActivity.userInfo != null);
    }

    /**
     * The Tết games strip: the games listed in the assets file tet_games.json, while the Tết
     * setting is on.
     */
    public void checkShowHideTetGame() {
        RecyclerView recycler = findViewById(R.id.recycler_new_home_tet_game);
        // The adapter doubles as a cache. The asset is parsed only on the first call, and later
        // calls only redo visibility.
        if (recycler.getAdapter() == null) {
            List<TetGameModel> games = null;
            // Read as UTF-8; try-with-resources closes both streams.
            try (InputStream in = mActivity.getAssets().open("tet_games.json");
                 InputStreamReader reader = new InputStreamReader(in, "UTF-8")) {
                Type type = new TypeToken<ArrayList<TetGameModel>>() {}.getType();
                games = new Gson().fromJson(reader, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdapterNewHomeTetGames adapter = new AdapterNewHomeTetGames();
            adapter.setData(games != null ? games : new ArrayList<TetGameModel>());
            recycler.setAdapter(adapter);
        }
        // Needs the Tết setting and at least one game.
        show(R.id.layout_new_home_tet_game, settingHomeModel.isShowTet() && recycler.getAdapter().getItemCount() > 0);
    }

    private void showMoreApps() {
        // The apps come from the server config. A null or empty list hides the section.
        final ArrayList<Notification> apps = ServerConfig.getInstance().getListMoreApp();
        if (apps != null && apps.size() > 0) {
            ((RecyclerView) findViewById(R.id.recycler_new_home_more_app)).setAdapter(new MoreAppNewHomeAdapter(apps,
                    new MoreAppKhamPhaAdapter.OnClickMoreAppKhamPha() {
                        @Override
                        public void onItemClickMoreAppKhamPha(int position) {
                            // apps is final, so the click reads the same list the adapter shows.
                            openLink(apps.get(position).getURL());
                        }
                    }));
        }
        show(R.id.layout_new_home_more_app, apps != null && apps.size() > 0);
    }

    private void openLink(String url) {
        // An empty URL does nothing. A URL that no app can open is logged instead of crashing.
        if (TextUtils.isEmpty(url)) return;
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- films

    public ArrayList<FilmModel> getListRecentFilm() {
        return listRecentFilm;
    }

    public void setListRecentFilm(ArrayList<FilmModel> listRecentFilm) {
        // Replaces the list and redraws the strip right away; setListComingSoonFilm below does not
        // redraw.
        this.listRecentFilm = listRecentFilm;
        showFilms();
    }

    public ArrayList<FilmModel> getListComingSoonFilm() {
        return listComingSoonFilm;
    }

    public void setListComingSoonFilm(ArrayList<FilmModel> listComingSoonFilm) {
        this.listComingSoonFilm = listComingSoonFilm;
    }

    /**
     * Films now showing (status "0", newest release first) and coming soon (oldest first), then
     * the cinemas and, for a logged-in user, the films followed.
     */
    private void loadFilms() {
        UserController.getListFilm(new Callback<GetListFilmResult>() {
            @Override
            public void onResponse(Call<GetListFilmResult> call, Response<GetListFilmResult> response) {
                GetListFilmResult result = response.body();
                // Status "1" marks success. Anything else leaves both lists as they were.
                if (result != null && "1".equals(result.getStatus()) && result.getData() != null) {
                    ArrayList<FilmModel> recent = new ArrayList<>(), comingSoon = new ArrayList<>();
                    // Films with status "0" are showing; every other status goes to coming soon.
                    for (FilmModel filmModel : result.getData()) {
                        ("0".equals(filmModel.getStatus()) ? recent : comingSoon).add(filmModel);
                    }
                    // Newest release first for films showing, oldest first for films coming soon.
                    Collections.sort(recent, Collections.reverseOrder(releaseDateComparator));
                    Collections.sort(comingSoon, releaseDateComparator);
                    // Both lists are in place before getFilmFollow runs below, since it flags the
                    // films in each.
                    listComingSoonFilm = comingSoon;
                    setListRecentFilm(recent);
                    MainActivity mainActivity = MainActivity.getInstance();
                    // A deep link that asked for the film list waits for this load. The flag is
                    // cleared first, so the list opens only once.
                    if (mainActivity != null && mainActivity.isShowFilmListFromDeepLink()) {
                        mainActivity.setShowFilmListFromDeepLink(false);
                        showLichPhim(null);
                    }
                }
                // Runs after any answer, even a failed status, so follow data still loads. Only a
                // network failure skips it.
                getFilmFollow(null, null, 0, "", false);
            }

            @Override
            public void onFailure(Call<GetListFilmResult> call, Throwable t) {
            }
        }, "YOUR_FILM_APP_ID");
        UserController.getLocationList(new Callback<GetLocationListCinemaResult>() {
            @Override
            public void onResponse(Call<GetLocationListCinemaResult> call, Response<GetLocationListCinemaResult> response) {
                GetLocationListCinemaResult result = response.body();
                // Stores the cinemas and chains on MainActivity; failures are ignored.
                if (result != null && "1".equals(result.getStatus()) && MainActivity.getInstance() != null) {
                    MainActivity.getInstance().locationListCinemas = result.getData();
                    MainActivity.getInstance().listCinemaChains = result.getCinemaChains();
                }
            }

            @Override
            public void onFailure(Call<GetLocationListCinemaResult> call, Throwable t) {
            }
        }, "YOUR_FILM_APP_ID");
    }

    private void showFilms() {
        // The adapter is made once; later calls reuse it and only swap the data.
        if (adapterFilm == null) {
            adapterFilm = new AdapterNewHomeFilm();
            ((RecyclerView) findViewById(R.id.recycler_new_home_film)).setAdapter(adapterFilm);
        }
        adapterFilm.setData(listRecentFilm, 0, mActivity);
        adapterFilm.notifyDataSetChanged();
        updateHomeViewContent();
    }

    /**
     * Asks the server which films the user follows, marks them in the film lists and hands them
     * to MainActivity (listFilmFollowing, hashMapFilmFollowing). The finish callback gets back the
     * action the caller was doing when it needed the list (for example a follow after a login).
     */
    public void getFilmFollow(final IFinishGetListFilmFollow iFinishGetListFilmFollow, final ILoginUtils iLoginUtils,
                              final int type, final String filmId, final boolean isFollowAction) {
        // Without a stored secret key or a connection the request is skipped, and the finish
        // callback never runs, so a caller's pending action is dropped.
        String secretKey = Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", "");
        if (TextUtils.isEmpty(secretKey) || !NetworkController.isNetworkConnected(mActivity)) {
            return;
        }
        UserController.getFollowFilms(new Callback<GetEventListSuatChieuResult>() {
            @Override
            public void onResponse(Call<GetEventListSuatChieuResult> call, Response<GetEventListSuatChieuResult> response) {
                GetEventListSuatChieuResult result = response.body();
                MainActivity mainActivity = MainActivity.getInstance();
                // A bad answer or a missing MainActivity changes nothing.
                if (result == null || !"1".equals(result.getStatus()) || result.getData() == null || mainActivity == null) {
                    return;
                }
                // The whole map is kept; addFilmShowtimeDays reads its "listByDate" and
                // "eventList" entries.
                mainActivity.hashMapFilmFollowing = result.getData();
                // Follow state is whether the film's id is a key in "listByFilm". A film missing
                // from it, or a null map, is set to not followed.
                HashMap<String, Object> byFilm = result.getData().get("listByFilm");
                ArrayList<FilmModel> following = new ArrayList<>();
                // Walks both lists. A film present in both is collected once, because containsFilm
                // checks the id.
                for (ArrayList<FilmModel> list : new ArrayList[]{listRecentFilm, listComingSoonFilm}) {
                    for (FilmModel filmModel : list) {
                        filmModel.setFollowing(byFilm != null && byFilm.containsKey(filmModel.getId()));
                        if (filmModel.isFollowing() && !containsFilm(following, filmModel.getId())) {
                            // MainActivity gets clone() copies, not the objects held in the home
                            // lists.
                            following.add(filmModel.clone());
                        }
                    }
                }
                mainActivity.listFilmFollowing = following;
                // a followed film's release day becomes an event of the local calendar
                for (FilmModel filmModel : following) {
                    EventModel eventModel = new EventModel(filmModel);
                    // Inserted once per event id, so repeated loads add no duplicates.
                    if (!DatabaseEventHelper.isExistFilmModel(eventModel.getId())) {
                        DatabaseEventHelper.insertEvent(eventModel);
                    }
                }
                // The event tab and MainActivity's event data are refreshed so the followed films
                // show there.
                if (mainActivity.getEventFragment() != null) {
                    mainActivity.getEventFragment().initDataFilmFollow();
                }
                mainActivity.updateEventData();
                if (adapterFilm != null) {
                    adapterFilm.notifyDataSetChanged();
                }
                // The finish callback needs both listeners; when either is null it is skipped,
                // even on success.
                if (iLoginUtils != null && iFinishGetListFilmFollow != null) {
                    iFinishGetListFilmFollow.finishGetListFilmFollow(type, filmId, isFollowAction);
                }
            }

            @Override
            public void onFailure(Call<GetEventListSuatChieuResult> call, Throwable t) {
            }
        }, secretKey);
    }

    private static boolean containsFilm(ArrayList<FilmModel> list, String id) {
        // Linear search by id using equals.
        for (FilmModel filmModel : list) {
            if (filmModel.getId().equals(id)) return true;
        }
        return false;
    }

    /**
     * Opens the film screen on the film with this id, or on the first film showing.
     */
    public void showLichPhim(String filmId) {
        Intent intent = new Intent(mActivity, FilmDetailActivity.class);
        // Sets "position" to the index of the film with this id. A null or unknown id sends no
        // position.
        for (int i = 0; filmId != null && i < listRecentFilm.size(); i++) {
            if (filmId.equals(listRecentFilm.get(i).getId())) {
                intent.putExtra("position", i);
            }
        }
        mActivity.startActivityForResult(intent, 11);
    }

    // ---------------------------------------------------------------- videos

    public ArrayList<FeatureVideoModel> getListFeatureVideoModel() {
        return listFeatureVideoModel;
    }

    public void loadFeatureVideos() {
        UserController.getListFeatureVideo(new Callback<GetListFeatureVideoResult>() {
            @Override
            public void onResponse(Call<GetListFeatureVideoResult> call, Response<GetListFeatureVideoResult> response) {
                // A failure or empty body leaves the list as it was, and the section keeps its
                // visibility.
                if (response.body() != null && response.body().getData() != null) {
                    showFeatureVideo(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<GetListFeatureVideoResult> call, Throwable t) {
            }
        }, "YOUR_API_KEY", 1, 10);
    }

    public void showFeatureVideo(ArrayList<FeatureVideoModel> listVideo) {
        // Replaces the list that taps read and builds a new adapter each time.
        listFeatureVideoModel = listVideo;
        AdapterNewHomeFeatureVideo adapter = new AdapterNewHomeFeatureVideo();
        adapter.setData(listVideo, mActivity, this);
        ((RecyclerView) findViewById(R.id.recycler_new_home_video)).setAdapter(adapter);
        updateHomeViewContent();
    }

    public void showVideoHay() {
        // Opens the feed at the first video. With no videos loaded, the click handler returns
        // early.
        onItemHomeFeatureVideoClick(0);
    }

    /**
     * Opens the video feed on the tapped video.
     */
    @Override
    public void onItemHomeFeatureVideoClick(int position) {
        // The connection check comes first, so an offline user gets the toast even when the list
        // is empty.
        if (!NetworkController.isNetworkConnected(mActivity)) {
            Toast.makeText(mActivity, R.string.msg_network_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // A position past the end opens nothing.
        if (listFeatureVideoModel == null || position >= listFeatureVideoModel.size()) return;
        Intent intent = new Intent(mActivity, FunnyVideosActivity.class);
        Type listType = new TypeToken<ArrayList<FeatureVideoModel>>() {}.getType();
        // The whole list goes as JSON, written with the list's element type, alongside the tapped
        // index.
        intent.putExtra("feature_videos_data", new Gson().toJson(listFeatureVideoModel, listType));
        intent.putExtra("clicked_video_position", position);
        mActivity.startActivity(intent);
    }

    // ---------------------------------------------------------------- relax, photos, fun facts, articles

    public ArrayList<RelaxModel> getCurrentRelaxModels() {
        return currentRelaxModels;
    }

    public ArrayList<PhotoReportageModel> getCurrentPhotoReportageModels() {
        return currentPhotoReportageModels;
    }

    public FunFactModel getCurrentFunFact() {
        return currentFunFact;
    }

    public ArrayList<FeatureArticleModel> getListFeatureArticles() {
        return listFeatureArticles;
    }

    /**
     * Picks today's relax pictures, photo reportages, fun fact and articles from the local
     * database (the Discover grid offers them once they are there).
     */
    public void updateTopCardDiscovery() {
        // Cancels a pick that is still running, so an older result cannot land after a newer one.
        // Each of the three fetches in loadDiscoveryContent calls this, so it can run up to three
        // times in a row.
        cancelGetRandomContent();
        getRandomContentTask = new GetRandomContentTask();
        getRandomContentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the relax pictures, photo reportages and fun facts changed on the server since the
     * newest stored ones, stores them and picks today's content again.
     */
    public void loadDiscoveryContent() {
        new AsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... voids) {
                // Reads the newest stored modify times off the main thread. Index 0 is relax, 1 is
                // photo reportage and 2 is fun fact, the order the requests below use.
                return new String[]{
                        DatabaseOpenHelper.getMaxModifyTimeRelax(mActivity, DatabaseOpenHelper.COLUMN_RELAX_MODIFY_TIME, DatabaseOpenHelper.TABLE_NAME_RELAX_PHOTO),
                        DatabaseOpenHelper.getMaxModifyTimeRelax(mActivity, DatabaseOpenHelper.COLUMN_PHOTO_REPORTAGE_MODIFY_TIME,
                                DatabaseOpenHelper.TABLE_NAME_PHOTO_REPORTAGE),
                        DatabaseOpenHelper.getMaxModifyTimeFunFact(mActivity)};
            }

            @Override
            protected void onPostExecute(String[] maxModifyTime) {
                // The three requests run side by side. Each one stores its own rows and picks the
                // day's content again on its own.
                ArticlesController.getListArticleRelax(new Callback<GetListArticleRelaxResult>() {
                    @Override
                    public void onResponse(Call<GetListArticleRelaxResult> call, Response<GetListArticleRelaxResult> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            for (RelaxModel relax : response.body().getData()) {
                                // Upsert by id: a known relax item is updated and a new one
                                // inserted.
                                if (DatabaseOpenHelper.isRelaxPhotoDayInfoExist(mActivity, DatabaseOpenHelper.TABLE_NAME_RELAX_PHOTO,
                                        DatabaseOpenHelper.COLUMN_RELAX_ID, relax.getId())) {
                                    DatabaseOpenHelper.updateRelaxPhoto(relax);
                                } else {
                                    DatabaseOpenHelper.insertRelaxPhoto(relax);
                                }
                            }
                            // Runs only when the body and its data arrived; a failure keeps the
                            // earlier pick.
                            updateTopCardDiscovery();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListArticleRelaxResult> call, Throwable t) {
                    }
                }, 1, 0, "id", "asc", maxModifyTime[0], "181");
                ArticlesController.getListPhotoReportage(new Callback<GetListPhotoReportageResult>() {
                    @Override
                    public void onResponse(Call<GetListPhotoReportageResult> call, Response<GetListPhotoReportageResult> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            for (PhotoReportageModel photo : response.body().getData()) {
                                // The same upsert for photo reportages, keyed by their own id
                                // column.
                                if (DatabaseOpenHelper.isRelaxPhotoDayInfoExist(mActivity, DatabaseOpenHelper.TABLE_NAME_PHOTO_REPORTAGE,
                                        DatabaseOpenHelper.COLUMN_PHOTO_REPORTAGE_ID, photo.getId())) {
                                    DatabaseOpenHelper.updatePhotoReportage(mActivity, photo);
                                } else {
                                    DatabaseOpenHelper.insertPhotoReportage(photo);
                                }
                            }
                            updateTopCardDiscovery();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListPhotoReportageResult> call, Throwable t) {
                    }
                }, 1, 0, "id", "asc", maxModifyTime[1], "183");
                ArticlesController.getListArticleFunFact(new Callback<GetListArticleFunFactResult>() {
                    @Override
                    public void onResponse(Call<GetListArticleFunFactResult> call, Response<GetListArticleFunFactResult> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            for (FunFactModel funFact : response.body().getData()) {
                                // Fun facts use their own exists check and their own update and
                                // create calls.
                                if (DatabaseOpenHelper.isArticleFunFactExist(mActivity, funFact.getId())) {
                                    DatabaseOpenHelper.updateArticleFunFact(mActivity, funFact);
                                } else {
                                    DatabaseOpenHelper.createArticleFunFact(mActivity, funFact);
                                }
                            }
                            updateTopCardDiscovery();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListArticleFunFactResult> call, Throwable t) {
                    }
                }, 1, 0, "id", "asc", maxModifyTime[2], "171");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancelGetRandomContent() {
        // cancel(true) also keeps onPostExecute from applying the result. Clearing the field marks
        // that no pick is running.
        if (getRandomContentTask != null) {
            getRandomContentTask.cancel(true);
            getRandomContentTask = null;
        }
    }

    /**
     * Reads today's content in the background and hands all four results to the home view together
     * on the main thread.
     */
    private class GetRandomContentTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the values visible
         * across the two threads.
         */
        ArrayList<RelaxModel> relax;
        ArrayList<PhotoReportageModel> photos;
        FunFactModel funFact;
        ArrayList<FeatureArticleModel> articles;

        @Override
        protected Void doInBackground(Void... voids) {
            // Today as "yyyy-MM-dd" selects the relax and photo content by publish date. The fun
            // fact and the articles do not depend on the day.
            String today = TimeUtils.convertDateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd");
            relax = DatabaseOpenHelper.getRandomImageRelaxFollowPublishDate(mActivity, today);
            photos = DatabaseOpenHelper.getRandomPhotoReportageFollowPublishDate(mActivity, today);
            funFact = DatabaseOpenHelper.getRandomModelFunFact(mActivity);
            articles = DatabaseOpenHelper.getListFeatureArticleFollowModifyDate(mActivity);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // All four fields change together here, so readers on the main thread see one pick.
            currentRelaxModels = relax;
            currentPhotoReportageModels = photos;
            currentFunFact = funFact;
            listFeatureArticles = articles;
            AdapterNewHomeFeatureArticle adapter = new AdapterNewHomeFeatureArticle();
            // A null article list becomes empty so the adapter gets a list. The section still
            // stays hidden, since listFeatureArticles is null.
            adapter.setData(articles != null ? articles : new ArrayList<FeatureArticleModel>(), NewHomeView.this);
            ((RecyclerView) findViewById(R.id.recycler_new_home_article)).setAdapter(adapter);
            updateHomeViewContent();
        }
    }

    @Override
    public void onItemFeatureArticleClick(int position) {
        showFeatureArticles(position);
    }

    private void showFeatureArticles(int position) {
        DialogListFeatureArticle dialog = new DialogListFeatureArticle();
        dialog.setData(listFeatureArticles);
        // A position of 0 or more opens that article's detail. The -1 from the more link opens the
        // list only.
        dialog.setIsShowDetailHomeView(position >= 0, position);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        dialog.show(((AppCompatActivity) mActivity).getSupportFragmentManager(), "");
    }

    // ---------------------------------------------------------------- today in history, greeting cards

    /**
     * The events of this day in past years that MainActivity loaded.
     */
    public void updateTodayInHistory() {
        // Needs MainActivity, which owns the list. Without it the strip keeps its old adapter.
        if (MainActivity.getInstance() == null) return;
        ((RecyclerView) findViewById(R.id.recycler_new_home_today_in_history)).setAdapter(
                new AdapterTodayInHistoryNewHome(mActivity, MainActivity.getInstance().eventModelsTodayInHistory, this));
        updateHomeViewContent();
    }

    @Override
    public void onItemTodayInHistoryClick(int position) {
        Intent intent = new Intent(mActivity, TodayInHistoryActivity.class);
        Type listType = new TypeToken<ArrayList<EventModel>>() {}.getType();
        // The list goes as JSON, and the result returns to the activity with request code 18.
        intent.putExtra("events_todayinhistory", new Gson().toJson(MainActivity.getInstance().eventModelsTodayInHistory, listType));
        mActivity.startActivityForResult(intent, 18);
    }

    private void loadGreetingCards() {
        GreetingCardController.getListCategoriesGreetingCard(new Callback<GetListCategoriesGreetingCardResult>() {
            @Override
            public void onResponse(Call<GetListCategoriesGreetingCardResult> call, Response<GetListCategoriesGreetingCardResult> response) {
                GetListCategoriesGreetingCardResult result = response.body();
                // Only a non-empty category list sets the adapter, and the adapter's presence is
                // what makes the section visible.
                if (result != null && result.getCategories() != null && result.getCategories().size() > 0) {
                    Utils.sortCategoryGreetingCard(result.getCategories());
                    GreetingCardNewHomeAdapter adapter = new GreetingCardNewHomeAdapter(mActivity, result.getCategories(), NewHomeView.this);
                    // The adapter gets the server's download URL along with the sorted categories.
                    adapter.setUrlDownload(result.getUrl());
                    ((RecyclerView) findViewById(R.id.recycler_new_home_greeting_card)).setAdapter(adapter);
                    updateHomeViewContent();
                }
            }

            @Override
            public void onFailure(Call<GetListCategoriesGreetingCardResult> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClickItemGreetingCard(GetListCategoriesGreetingCardResult.GreetingCardCategory category) {
        Intent intent = new Intent(mActivity, GreetingCardActivity.class);
        // The card screen opens on the tapped category, passed by its id.
        intent.putExtra("category_id", category.getCategoryId());
        mActivity.startActivity(intent);
    }

    // ---------------------------------------------------------------- native ad

    public LinearLayout getLayoutNativeAds() {
        return layoutNativeAds;
    }

    /**
     * Shows the native ad slot to users who are not premium; the ad layer fills it.
     */
    public void showNativeAd() {
        // Premium is read from AppDataManager here. Premium users get GONE, so the slot takes no
        // space.
        layoutNativeAds.setVisibility(AppDataManager.getInstance().getIsPremiumUser() ? GONE : VISIBLE);
    }

    // ---------------------------------------------------------------- clicks

    @Override
    public void onClick(View view) {
        // Each id here is one of the tap targets registered in the constructor.
        int id = view.getId();
        if (id == R.id.layout_new_home_today) {
            // Resets LVNCore to now before reading the date, as updateDayInfo does.
            LVNCore.setCurrentHourDate();
            LVNCore.setCurrentDateSolar();
            MainActivity.getInstance().showDetailDayDialog(mActivity, LVNCore.getCurrentDate(), null);
        } else if (id == R.id.btn_new_home_change_day) {
            showChangeDay();
        } else if (id == R.id.btn_new_home_add_event) {
            showSelectEventTypeDialog();
        } else if (id == R.id.btn_new_home_edit) {
            // The edit dialog reports back through onSettingHomeChange.
            new EditHomeDialog(mActivity, this).show();
        } else if (id == R.id.tv_new_home_more_event) {
            MainActivity.getInstance().showEventFragment();
        } else if (id == R.id.tv_new_home_more_cc) {
            // Uses the same request code as the count-down item taps.
            mActivity.startActivityForResult(new Intent(mActivity, CCActivity.class), 1003);
        } else if (id == R.id.btn_new_home_turn_on_weather) {
            // The dialog answers through onClickTurnOnGps or onClickChooseCity.
            new DialogTurnOnWeather(mActivity, this).show();
        } else if (id == R.id.layout_new_home_horoscope) {
            mActivity.startActivityForResult(new Intent(mActivity, HoroscopeActivity.class), 2);
        } else if (id == R.id.layout_new_home_biorhythm) {
            mActivity.startActivity(new Intent(mActivity, BioRhythmActivity.class));
        } else if (id == R.id.tv_new_home_more_film) {
            showLichPhim(null);
        } else if (id == R.id.tv_new_home_more_video) {
            showVideoHay();
        } else if (id == R.id.tv_new_home_more_article) {
            // -1 opens the article list without a detail.
            showFeatureArticles(-1);
        } else if (id == R.id.tv_new_home_more_weather) {
            mActivity.startActivity(new Intent(mActivity, WeatherActivity.class));
        } else if (id == R.id.layout_new_home_minigame) {
            mActivity.startActivity(new Intent(mActivity, MinigameActivity.class));
        }
    }
}
