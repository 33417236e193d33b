/*
 * Shows one film's showtimes for a chosen day, grouped by cinema and format, with a week strip on
 * top and a cinema list below. Showtime indexes come either from a network request (films not
 * being followed) or from MainActivity's shared following data filtered down to this film. A
 * background AsyncTask joins the date index, the event list, the theater index and the city's
 * cinema locations into per-cinema, per-format groups sorted by distance. City, chains and format
 * are read from SharedPreferences with location-based defaults, and are changed through a bottom
 * dialog. setData must come before view creation, beginLoadData after it, and every load goes
 * through getDataShowTime, which first cancels the previous task.
 */
package com.norrolin.lichviet.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.SuatChieuDetailActivity;
import com.norrolin.lichviet.adapter.SuatChieuRecycleViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.dialog.CinemasSelectDialog;
import com.norrolin.lichviet.interfaces.IFilmCalendar;
import com.norrolin.lichviet.interfaces.IFilmCalendarFragment;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.DetailFilmShowing;
import com.norrolin.lichviet.model.FilmFormat;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.FilmShowing;
import com.norrolin.lichviet.model.GetEventListSuatChieuResult;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.norrolin.lichviet.model.SuatChieuModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.WeekView;
import com.minotro.lichvietnam.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.osmdroid.util.GeoPoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own date listener, click listener and settings callback, so the week strip, the
 * header labels and the cinema dialog all report back into this instance; it also hands itself to
 * the list adapter as the target for showtime taps.
 */
public class FilmCalendarFragment extends Fragment implements OnDateSelectedListener, View.OnClickListener, IFilmCalendar, IFilmCalendarFragment {

    /**
     * Showtime list; its adapter is created in initView, or in onPostExecute if it is still
     * missing there.
     */
    @BindView(R.id.id_recycle_view)
    RecyclerView recyclerView;

    /**
     * Week strip for choosing the day; initUI sets its height to one seventh of the screen width.
     */
    @BindView(R.id.view_pager_week)
    WeekView viewPagerWeek;

    @BindView(R.id.id_progressbar)
    ProgressBar progressBar;

    /**
     * Empty-state panel; updateUINoShowTime shows it and showProgressBar hides it again at the
     * start of each load.
     */
    @BindView(R.id.id_bgr_no_showtime)
    RelativeLayout bgrNoShowTime;

    /**
     * This button and the address and chain labels below all open the cinema settings dialog
     * through onClick.
     */
    @BindView(R.id.id_btn_setting)
    ImageView imgSetting;

    @BindView(R.id.id_address)
    TextView address;

    @BindView(R.id.id_cinema_name)
    TextView cinemaName;

    /**
     * Kept across view recreation, so onCreateView inflates the layout only once per fragment
     * instance.
     */
    private ViewGroup rootLayout;
    /**
     * Film whose showtimes are shown; set through setData and read by the background task, so it
     * must be set before onViewCreated compares it against the followed films.
     */
    private FilmModel filmModel;
    private SuatChieuRecycleViewAdapter suatChieuRecycleViewAdapter;
    private final String TAG = FilmCalendarFragment.class.getSimpleName();
    /**
     * Load started by the latest getDataShowTime; onCancelled compares against it to tell a
     * replaced task from the current one.
     */
    private GetDataShowTimeAsyn getDataShowTimeAsyn;
    private LinearLayoutManager layoutManager;

    /**
     * Becomes true in onViewCreated; setData uses it to decide whether the views exist and
     * initView may run at once.
     */
    private boolean check = false;
    /**
     * True when this film's id appears in MainActivity's followed list; showtimes then come from
     * the shared following data instead of a network request.
     */
    private boolean isFollowing = false;
    /**
     * Points at this fragment and is handed to the adapter, so taps on a showtime arrive in
     * onClickItemSuatChieu.
     */
    private IFilmCalendar iFilmCalendar;

    /**
     * Set the first time a load finds no showtimes and jumps to the earliest showtime date;
     * nothing clears it, so that jump happens at most once per fragment instance.
     */
    private boolean isJumpToDateHaveShowTime = false;
    /**
     * Dates that have any showtime, parsed from the listByDate keys and sorted oldest first;
     * filled only by the first load that sees the index, then reused by the jump and by the
     * empty-state message.
     */
    private ArrayList<Calendar> listDateHasShowTime = new ArrayList<>();
    /**
     * Keys of the listByAdress index, filled once like listDateHasShowTime and compared against
     * currentCity in updateUINoShowTime.
     */
    private ArrayList<String> listAddressHasShowTime = new ArrayList<>();
    /**
     * Format choices for the settings dialog: the all-formats label first, then the listByType
     * keys added by initData.
     */
    private ArrayList<String> arrayListFormat = new ArrayList<>();

    /**
     * Showtimes of the last completed load, filtered to the city's cinemas and this film;
     * onClickItemSuatChieu looks up the tapped id here.
     */
    private ArrayList<SuatChieuModel> suatChieuModelsFollowAddress = new ArrayList<>();

    @BindView(R.id.id_tv_no_data)
    TextView tvNoData;

    @BindView(R.id.id_suatchieu)
    TextView titleSuatChieu;

    /**
     * City key used to look up cinemas in MainActivity.locationListCinemas; set in initUI,
     * possibly rewritten to a matching key by getListOwnersFollowCity, and replaced by
     * finishSetting.
     */
    private String currentCity = "";
    /**
     * Ids of the selected cinema chains; only cinemas whose owner id is in this list are shown.
     */
    private ArrayList<String> currentOwners = new ArrayList<>();
    /**
     * Set true once chains have been derived from the city, and cleared when the user confirms new
     * settings.
     */
    private boolean isGetAllTheaterInCity = false;
    /**
     * Selected format; the all-formats label turns off format filtering in the background task,
     * while any other value keeps only showtimes whose type equals it.
     */
    private String currentFormat = "Tất cả định dạng";

    /**
     * Day whose showtimes are loaded; set to today by initView, to the tapped day by
     * onDateSelected, and to the earliest showtime date by the one-time jump.
     */
    private Calendar selectedDate;

    /**
     * Returns the task started by the most recent getDataShowTime, or null after cancelAsynTask.
     */
    public GetDataShowTimeAsyn getGetDataShowTimeAsyn() {
        return getDataShowTimeAsyn;
    }

    /**
     * Replaces the tracked task; onCancelled compares against this field, so a task set here
     * counts as the current one.
     */
    public void setGetDataShowTimeAsyn(GetDataShowTimeAsyn value) {
        this.getDataShowTimeAsyn = value;
    }

    public static FilmCalendarFragment newInstance() {
        return new FilmCalendarFragment();
    }

    public FilmCalendarFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached, so a recreated view gets the same tree back; ButterKnife
        // still rebinds the fields on every call.
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_fragment_film_calendar, container, false);
        }
        ButterKnife.bind(this, rootLayout);
        return rootLayout;
    }

    /**
     * Marks the views as ready, decides whether the film is followed, then configures the fixed
     * UI; loading itself waits for beginLoadData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        check = true;
        iFilmCalendar = this;
        // The followed list is matched by film id, which needs filmModel to be set already.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().listFilmFollowing != null) {
            for (FilmModel model : MainActivity.getInstance().listFilmFollowing) {
                if (model.getId().equals(filmModel.getId())) {
                    isFollowing = true;
                    break;
                }
            }
        }
        viewPagerWeek.setRequestDisallowIntercept(true);
        initUI();
    }

    /**
     * Starts the first load. Films not being followed fetch their showtime indexes from the server
     * after a 300 ms delay; followed films reuse MainActivity's following data and load at once.
     * Both paths end in initData then initView, which starts the background task.
     */
    public void beginLoadData() {
        if (!isFollowing) {
            // The application context is captured instead of the activity, so the delayed runnable
            // and the network callback do not hold the activity; getActivity must be non-null when
            // this runs.
            final Context appContext = getActivity().getApplicationContext();
            // The Handler binds to the calling thread's looper, so when called from the main
            // thread the runnable and its view updates run there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (appContext == null) return;
                    if (NetworkController.isNetworkConnected(appContext)) {
                        if (filmModel != null && !TextUtils.isEmpty("YOUR_API_SECRET_KEY")) {
                            UserController.getEventListSuatChieu(new Callback<GetEventListSuatChieuResult>() {
                                @Override
                                public void onResponse(Call<GetEventListSuatChieuResult> call, Response<GetEventListSuatChieuResult> response) {
                                    GetEventListSuatChieuResult getEventListSuatChieuResult = response.body();
                                    // A response counts only when the body exists, its status is
                                    // the string "1" and it carries data; anything else shows the
                                    // load-error toast and the empty state.
                                    if (getEventListSuatChieuResult != null && "1".equals(getEventListSuatChieuResult.getStatus()) && getEventListSuatChieuResult.getData() != null) {
                                        // The callback may arrive after the screen has closed;
                                        // this check keeps initView from touching views of a
                                        // finished activity.
                                        if (getActivity() == null || getActivity().isFinishing())
                                            return;
                                        // Stored on the film so doInBackground reads the
                                        // listByDate, listByTheater and eventList indexes from it.
                                        filmModel.setSuatchieuArrayList(getEventListSuatChieuResult.getData());

                                        // initData must run before initView, because initView may
                                        // take its default format from the list initData builds.
                                        initData();
                                        initView();

                                    } else {
                                        if (appContext != null)
                                            Toast.makeText(appContext, "Lỗi tải dữ liệu", Toast.LENGTH_SHORT).show();
                                        hideProgressBar();
                                        updateUINoShowTime();
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetEventListSuatChieuResult> call, Throwable t) {
                                    if (appContext != null)
                                        Toast.makeText(appContext, "Lỗi tải dữ liệu", Toast.LENGTH_SHORT).show();
                                    hideProgressBar();
                                    updateUINoShowTime();
                                }
                            }, "YOUR_API_SECRET_KEY", filmModel.getId());
                        }

                    } else if (appContext != null) {
                        // Offline: stop the spinner and show the empty state instead of waiting.
                        hideProgressBar();
                        if (appContext != null) {
                            Toast.makeText(appContext, appContext.getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                        }
                        updateUINoShowTime();
                    }
                }
            }, 300);
        } else {
            // Followed films need MainActivity's shared following map; without it nothing loads
            // and the screen keeps its initial state.
            if (MainActivity.getInstance().hashMapFilmFollowing == null) {
                return;
            }
            initData();
            initView();
        }
    }

    /**
     * Configures the week strip, header and list once per view, and works out the city and cinema
     * chains the first load will use.
     */
    private void initUI() {
        ViewGroup.LayoutParams layoutParams = viewPagerWeek.getLayoutParams();
        // Example: on a screen 1080 pixels wide the strip gets 1080 / 7 = 154 pixels, the fraction
        // dropped by integer division.
        layoutParams.height = Global.screenWidth / 7;
        viewPagerWeek.setLayoutParams(layoutParams);

        viewPagerWeek.setOnDateSelectedListener(this);
        viewPagerWeek.setParent(222);
        viewPagerWeek.setDisplayHoangdao(false);
        viewPagerWeek.setDisplayEvent(false);
        // The strip starts on today; setItemDayModel takes a 1-based month, hence the + 1 (January
        // is Calendar.MONTH 0 and is passed as 1).
        Calendar calendarMoveTo = Calendar.getInstance();
        int dayFocused = calendarMoveTo.get(Calendar.DAY_OF_MONTH);
        int monthFocused = calendarMoveTo.get(Calendar.MONTH) + 1;
        int yearFocused = calendarMoveTo.get(Calendar.YEAR);
        viewPagerWeek.setItemDayModel(dayFocused, monthFocused, yearFocused);
        viewPagerWeek.setCancelMoveToPast(true);

        imgSetting.setOnClickListener(this);
        address.setOnClickListener(this);
        cinemaName.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        Typeface typeface = null;
        // sans-serif-medium is only requested from Lollipop on; older versions keep the view's
        // default typeface.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        if (typeface != null)
            titleSuatChieu.setTypeface(typeface);

        // City precedence: saved setting, then the weather location, then MainActivity.cityName,
        // then the Hà Nội default. Only the default is saved here; a weather or city name may
        // later be matched to a map key and saved by getListOwnersFollowCity.
        String addressCinema = Utils.getSharedPreferences(getActivity()).getString("setting_address_cinema", "");
        if (TextUtils.isEmpty(addressCinema)) {
            if (MainActivity.weatherDataModel != null && !TextUtils.isEmpty(MainActivity.weatherDataModel.getLocation())) {
                addressCinema = MainActivity.weatherDataModel.getLocation();
            } else if (!TextUtils.isEmpty(MainActivity.cityName)) {
                addressCinema = MainActivity.cityName;
            } else {
                addressCinema = "Hà Nội";
                Utils.getSharedPreferences(getActivity()).edit().putString("setting_address_cinema", addressCinema).commit();
            }
        }
        if (!TextUtils.isEmpty(addressCinema)) {
            currentCity = addressCinema;
        }
        // Saved chains are a Gson JSON array of owner ids; without them the chains are derived
        // from every cinema in the current city.
        String arrayListOwner = Utils.getSharedPreferences(getActivity()).getString("setting_arraylist_owner", "");
        if (!TextUtils.isEmpty(arrayListOwner)) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Gson gson = new Gson();
            currentOwners = gson.fromJson(arrayListOwner, type);
        } else {
            // getListOwnersFollowCity fills currentOwners in place and may change currentCity, so
            // it has to run before the address text is set below.
            getListOwnersFollowCity(currentOwners);
        }

        if (!TextUtils.isEmpty(currentCity)) {
            address.setText(currentCity);
        }
        if (address.getVisibility() == View.GONE) {
            address.setVisibility(View.VISIBLE);
        }
        // The header shows chain titles joined by ", " in currentOwners order; an id missing from
        // listCinemaChains still gets its separator but no title.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().listCinemaChains != null) {
            StringBuilder owners = new StringBuilder();
            for (int i = 0; i < currentOwners.size(); i++) {
                if (i != 0) {
                    owners.append(", ");
                }
                CinemaChainsModel cinemaChainsModel = MainActivity.getInstance().listCinemaChains.get(currentOwners.get(i));
                if (cinemaChainsModel != null) {
                    owners.append(cinemaChainsModel.getTitle());
                }
            }
            cinemaName.setText(owners.toString());
        }
        if (cinemaName.getVisibility() == View.GONE) {
            cinemaName.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Before onViewCreated this only stores the film; afterwards it also rebuilds the adapter and
     * starts a load through initView.
     */
    public void setData(FilmModel filmModel) {
        this.filmModel = filmModel;
        if (check) {
            initView();
        }
    }

    /**
     * Builds the format choices from the listByType index of this film's showtime map. The map
     * comes from the network result for films not being followed, or from the matching followed
     * entry in MainActivity; if no map is found the list is left as it was.
     */
    private void initData() {
        HashMap<String, HashMap<String, Object>> suatChieuMap = null;
        if (!isFollowing) {
            suatChieuMap = filmModel.getSuatchieuArrayList();
        } else {
            if (MainActivity.getInstance() != null) {
                for (FilmModel model : MainActivity.getInstance().listFilmFollowing) {
                    if (model.getId().equals(filmModel.getId())) {
                        suatChieuMap = model.getSuatchieuArrayList();
                        break;
                    }
                }
            }
        }

        if (suatChieuMap != null) {
            // Example: listByType keys 2D and 3D give the all-formats label followed by 2D and 3D,
            // in the map's key order.
            arrayListFormat.add("Tất cả định dạng");
            HashMap<String, Object> typeEntry = suatChieuMap.get("listByType");
            if (typeEntry != null && typeEntry.keySet() != null) {
                ArrayList<String> keyFormats = new ArrayList<>(typeEntry.keySet());
                for (String keyFormat : keyFormats) {
                    if (!TextUtils.isEmpty(keyFormat)) {
                        arrayListFormat.add(keyFormat);
                    }
                }
            }
        }
    }

    /**
     * Installs a fresh adapter, works out the format and loads today's showtimes.
     */
    private void initView() {
        recyclerView.setVisibility(View.VISIBLE);
        suatChieuRecycleViewAdapter = new SuatChieuRecycleViewAdapter();
        recyclerView.setAdapter(suatChieuRecycleViewAdapter);

        // The divider follows the layout manager's orientation, vertical by default for
        // LinearLayoutManager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // A saved format wins; otherwise the first choice from initData, normally the all-formats
        // label, becomes the saved default. If arrayListFormat is empty the field keeps its
        // initial all-formats value.
        String format = Utils.getSharedPreferences(getActivity()).getString("setting_format_cinema", "");
        if (!TextUtils.isEmpty(format)) {
            currentFormat = format;
        } else {
            if (arrayListFormat != null && arrayListFormat.size() > 0) {
                currentFormat = arrayListFormat.get(0);
                Utils.getSharedPreferences(getActivity()).edit().putString("setting_format_cinema", currentFormat).commit();
            }
        }

        // Each initView restarts from today; the one-time jump in onPostExecute may then move to
        // the first day with showtimes.
        selectedDate = Calendar.getInstance();
        getDataShowTime();

    }

    /**
     * Returns the first city key that MainActivity.locationListCinemas yields, or null when the
     * map is missing or the key is empty. HashMap iteration order is unspecified, so which city
     * comes first is not fixed, and the map must hold at least one city because next() needs an
     * element.
     */
    private String getFirstInListLocation() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().locationListCinemas != null) {
            HashMap.Entry<String, HashMap<String, LocationCinemaModel>> entry = MainActivity.getInstance().locationListCinemas.entrySet().iterator().next();
            String location = entry.getKey();
            if (!TextUtils.isEmpty(location)) {
                return location;
            }
        }
        return null;
    }

    /**
     * Single entry point for every load: it cancels the previous task first, so only the newest
     * result reaches the list.
     */
    private void getDataShowTime() {
        cancelAsynTask();
        // From API 11, execute() runs tasks one at a time on a serial executor; the thread pool
        // lets the new task start without waiting behind a cancelled one.
        if (Build.VERSION.SDK_INT >= 11) {
            getDataShowTimeAsyn = new GetDataShowTimeAsyn();
            getDataShowTimeAsyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            getDataShowTimeAsyn = new GetDataShowTimeAsyn();
            getDataShowTimeAsyn.execute();
        }
    }

    /**
     * cancel(true) interrupts the background thread if it is running, and the framework then calls
     * onCancelled instead of onPostExecute. Clearing the field lets onCancelled hide the spinner
     * when no new task has replaced this one.
     */
    public void cancelAsynTask() {
        if (getDataShowTimeAsyn != null) {
            getDataShowTimeAsyn.cancel(true);
            getDataShowTimeAsyn = null;
        }
    }

    /**
     * WeekView reports a 1-based month; the Calendar keeps the current time of day and only the
     * date fields change. Example: month 3 becomes Calendar.MONTH 2, March.
     */
    @Override
    public void onDateSelected(int dayFlag, int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month - 1);
        date.set(Calendar.DAY_OF_MONTH, day);

        selectedDate = date;

        // Offline taps only show a toast; selectedDate has already changed, so the next load uses
        // the tapped day.
        if (NetworkController.isNetworkConnected(getActivity())) {
            getDataShowTime();
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
        }

        Utils.logEvent(getActivity(), "Tapped", "FilmDetail", "Lịch chiếu - Chọn ngày");

    }

    /**
     * Empties the list and shows the empty-state panel, with a message picked from the known
     * showtime dates and cities.
     */
    private void updateUINoShowTime() {
        if (suatChieuRecycleViewAdapter != null) {
            suatChieuRecycleViewAdapter.setData(new ArrayList<DetailFilmShowing>(), iFilmCalendar, 0);
            suatChieuRecycleViewAdapter.notifyDataSetChanged();
        }

        boolean checkCity = false;
        boolean checkDate = false;
        // checkCity: the current city matches one of the listByAdress keys, ignoring case and
        // surrounding spaces.
        if (!TextUtils.isEmpty(currentCity)) {
            for (String city : listAddressHasShowTime) {
                if (city.toLowerCase().trim().equals(currentCity.toLowerCase().trim())) {
                    checkCity = true;
                    break;
                }
            }
        }
        // checkDate: the selected day has showtimes somewhere; only year, month and day are
        // compared, so the time of day is ignored.
        for (Calendar calendar : listDateHasShowTime) {
            if (selectedDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH) && selectedDate.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && selectedDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                checkDate = true;
                break;
            }
        }

        // The message is chosen only when the panel goes from hidden to visible; a second call
        // while it is still visible keeps the earlier text.
        if (bgrNoShowTime.getVisibility() == View.GONE) {
            bgrNoShowTime.setVisibility(View.VISIBLE);
            if (listDateHasShowTime.size() > 0) {
                // A day before the earliest showtime date, or any day when no dates are known,
                // gets the general no-showtime message; a day that has showtimes while the current
                // city is missing from the address list gets the city-specific message.
                if (selectedDate.before(listDateHasShowTime.get(0))) {
                    tvNoData.setText("Không có suất chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                } else if (!checkCity && checkDate) {
                    tvNoData.setText("Chưa cập nhật suất chiếu tại " + currentCity + ". Vui lòng thử lại sau.");
                } else {
                    tvNoData.setText("Không có suất chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
                }
            } else {
                tvNoData.setText("Không có suất chiếu vào ngày này. Vui lòng thử chọn rạp chiếu hoặc ngày khác.");
            }
        }
    }

    private void hideProgressBar() {
        // Returns early while the views are unbound, since network callbacks call this without
        // checking the view state.
        if (progressBar == null || recyclerView == null) return;
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onPreExecute of every load, so a new load always swaps the list and empty state
     * for the spinner.
     */
    private void showProgressBar() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (bgrNoShowTime.getVisibility() == View.VISIBLE) {
            bgrNoShowTime.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Runs one showtime query for selectedDate, currentCity, currentOwners and currentFormat.
     * doInBackground builds the cinema list into the task's own fields; onPostExecute hands them
     * to the fragment and the adapter on the main thread.
     */
    public class GetDataShowTimeAsyn extends AsyncTask<Void, Void, Void> {

        long timeStamp;
        /**
         * Set on every path through doInBackground; onPostExecute uses it to choose between the
         * list and the empty state.
         */
        boolean isHasShowTime = true;
        /**
         * Task-local list, separate from the fragment field of the same name, so taps on the list
         * on screen keep using the previous result until onPostExecute swaps this one in.
         */
        ArrayList<SuatChieuModel> suatChieuModelsFollowAddress = new ArrayList<>();
        /**
         * Wrapper holding exactly one entry when showtimes were grouped; onClickItemSuatChieu
         * reaches it through filmModel.getShowingArrayList.
         */
        ArrayList<FilmShowing> filmShowings;
        /**
         * One entry per cinema, each holding its formats and showtimes; this is what the adapter
         * displays.
         */
        ArrayList<DetailFilmShowing> detailFilmShowing = new ArrayList<>();

        GetDataShowTimeAsyn() {
        }

        /**
         * Runs on the main thread before the background work: shows the spinner and writes
         * currentCity into the header, which finishSetting may have changed.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgressBar();

            address.setText(currentCity);

            if (address.getVisibility() == View.GONE) {
                address.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Hides the spinner only when no newer task has taken this one's place; getDataShowTime
         * sets the new task before the cancelled one reports back, so an old task cannot hide the
         * new task's spinner.
         */
        @Override
        protected void onCancelled() {
            if (getDataShowTimeAsyn == null || getDataShowTimeAsyn == this) {
                hideProgressBar();
            }

            cancel(true);
        }

        /**
         * Joins the indexes into a per-cinema list in passes: pick the source map, record known
         * dates and addresses, collect the day's events, keep those in the city's cinemas for this
         * film, group them by cinema and format, prune empty groups, then sort by distance.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            HashMap<String, HashMap<String, Object>> suatChieuMapDataFollowing = null;
            if (MainActivity.getInstance() != null && MainActivity.getInstance().listFilmFollowing != null) {
                int index = -1;
                // Finds this film in the followed list; the loop variable shadows the field, hence
                // the explicit FilmCalendarFragment.this.
                for (int i = 0; i < MainActivity.getInstance().listFilmFollowing.size(); i++) {
                    FilmModel filmModel = MainActivity.getInstance().listFilmFollowing.get(i);
                    if (filmModel.getId().equals(FilmCalendarFragment.this.filmModel.getId())) {
                        index = i;
                        suatChieuMapDataFollowing = filmModel.getSuatchieuArrayList();
                        break;
                    }
                }

                // Build the followed film's showtime maps from the shared following data
                if (suatChieuMapDataFollowing == null && index != -1) {
                    // The empty map is attached to the followed entry before filling, so later
                    // loads find it and skip the rebuild. getMapEventList must run first: every
                    // getMapListBy call keeps only ids present in the filtered eventList, and adds
                    // nothing when that list is missing.
                    suatChieuMapDataFollowing = new HashMap<>();
                    MainActivity.getInstance().listFilmFollowing.get(index).setSuatchieuArrayList(suatChieuMapDataFollowing);
                    getMapEventList(filmModel, suatChieuMapDataFollowing);
                    getMapListByFilm(suatChieuMapDataFollowing, "listByFilm", filmModel);
                    getMapListBy(suatChieuMapDataFollowing, "listByDate");
                    getMapListBy(suatChieuMapDataFollowing, "listByAdress");
                    getMapListBy(suatChieuMapDataFollowing, "listByType");
                    getMapListBy(suatChieuMapDataFollowing, "listByTheater");
                    getMapListBy(suatChieuMapDataFollowing, "listByOwner");

                    suatChieuMapDataFollowing = MainActivity.getInstance().listFilmFollowing.get(index).getSuatchieuArrayList();

                }
            } else {
                // Without a followed list this source map is empty, so a followed film then finds
                // no indexes.
                suatChieuMapDataFollowing = new HashMap<>();
            }

            HashMap<String, Object> listByDateArray = null;
            // Films not being followed read the indexes from the network result stored on
            // filmModel.
            if (!isFollowing) {
                if (filmModel != null && filmModel.getSuatchieuArrayList() != null) {
                    listByDateArray = filmModel.getSuatchieuArrayList().get("listByDate");
                }
            } else {
                if (MainActivity.getInstance() != null && suatChieuMapDataFollowing != null) {
                    listByDateArray = suatChieuMapDataFollowing.get("listByDate");
                } else {
                    listByDateArray = new HashMap<>();
                }
            }

            HashMap<String, Object> listByAddressArray = null;
            if (!isFollowing) {
                if (filmModel != null && filmModel.getSuatchieuArrayList() != null) {
                    listByAddressArray = filmModel.getSuatchieuArrayList().get("listByAdress");
                }
            } else {
                if (MainActivity.getInstance() != null) {
                    listByAddressArray = suatChieuMapDataFollowing.get("listByAdress");
                } else {
                    listByAddressArray = new HashMap<>();
                }
            }

            // Dates are collected only by the first load that sees the index; later loads for
            // other days reuse the list, which stays sorted oldest first.
            if (listByDateArray != null) {
                if (listDateHasShowTime.size() == 0) {
                    ArrayList<String> keyDates = new ArrayList<>(listByDateArray.keySet());
                    for (String keyDate : keyDates) {
                        listDateHasShowTime.add(TimeUtils.convertString2Calendar(keyDate, "yyyy-MM-dd"));
                    }
                    Collections.sort(listDateHasShowTime, new Comparator<Calendar>() {
                        @Override
                        public int compare(Calendar o1, Calendar o2) {
                            return o1.compareTo(o2);
                        }
                    });
                }
            }

            if (listByAddressArray != null) {
                if (listAddressHasShowTime.size() == 0) {
                    ArrayList<String> keyDates = new ArrayList<>(listByAddressArray.keySet());
                    listAddressHasShowTime = keyDates;
                }
            }

            // selectedDate is formatted with the same yyyy-MM-dd pattern as the listByDate keys,
            // so it can be used as a key.
            String dateString = null;
            if (selectedDate != null) {
                dateString = TimeUtils.convertDateToString(selectedDate.getTime(), "yyyy-MM-dd");
            }

            ArrayList<String> listKey = null;
            if (listByDateArray != null && !TextUtils.isEmpty(dateString)) {
                Object objArray = listByDateArray.get(dateString);
                if (objArray != null) {
                    // The listByDate value for a day is a list of event ids into eventList.
                    listKey = (ArrayList<String>) objArray;
                }
            }

            ArrayList<SuatChieuModel> suatChieuModels = new ArrayList<>();
            if (listKey != null) {
                HashMap<String, Object> listEventId = null;
                if (!isFollowing) {
                    listEventId = filmModel.getSuatchieuArrayList().get("eventList");
                } else {
                    listEventId = suatChieuMapDataFollowing.get("eventList");
                }

                // Each id is looked up in eventList: a raw Gson LinkedTreeMap is converted with
                // Utils.convertMapToSuatChieu, a SuatChieuModel built by getMapEventList is used
                // as is, and ids with no entry are skipped.
                for (int i = 0; i < listKey.size(); i++) {
                    if (listKey.get(i) != null) {
                        String key = listKey.get(i);
                        if (!TextUtils.isEmpty(key)) {
                            Object object = listEventId.get(key);
                            if (object != null) {
                                if (object instanceof LinkedTreeMap) {
                                    LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) object;
                                    suatChieuModels.add(Utils.convertMapToSuatChieu(map));
                                } else if (object instanceof SuatChieuModel) {
                                    suatChieuModels.add((SuatChieuModel) object);
                                }

                            }
                        }
                    }
                }

                HashMap<String, Object> listTheaterArray = null;
                if (!isFollowing) {
                    listTheaterArray = filmModel.getSuatchieuArrayList().get("listByTheater");
                } else {
                    listTheaterArray = suatChieuMapDataFollowing.get("listByTheater");
                }

                // Theater ids that have any showtime for this film.
                ArrayList<String> listTheaterInAll = new ArrayList<>();
                if (listTheaterArray != null && listTheaterArray.keySet() != null) {
                    ArrayList<String> keyTheaters = new ArrayList<>(listTheaterArray.keySet());
                    for (String keyTheater : keyTheaters) {
                        if (!TextUtils.isEmpty(keyTheater)) {
                            listTheaterInAll.add(keyTheater);
                        }
                    }
                }

                // Only theaters present in both lists are kept. Example: showtime theaters A, B
                // and C with city theaters B, C and D leave B and C.
                ArrayList<String> listTheaterInCity = getListTheaterFollowCity(currentCity);
                ArrayList<String> listTheaterFollowCity_and_AllTheater = new ArrayList<>();
                for (String key1 : listTheaterInAll) {
                    for (String key2 : listTheaterInCity) {
                        if (key2.equals(key1)) {
                            listTheaterFollowCity_and_AllTheater.add(key1);
                            break;
                        }
                    }
                }

                suatChieuModelsFollowAddress.clear();
                // A showtime stays when its theater is one of the kept ones and its film id equals
                // this film's id.
                for (SuatChieuModel model : suatChieuModels) {

                    for (String theaterId : listTheaterFollowCity_and_AllTheater) {
                        if (model.getTheaterId().equals(theaterId) && model.getFilm_id().equals(filmModel.getId())) {
                            suatChieuModelsFollowAddress.add(model);
                            break;
                        }
                    }
                }

                // Start times are compared as text, ignoring case, which puts zero-padded times
                // such as 09:30 before 14:00; a missing start time compares equal to anything.
                Collections.sort(suatChieuModelsFollowAddress, new Comparator<SuatChieuModel>() {
                    @Override
                    public int compare(SuatChieuModel o1, SuatChieuModel o2) {
                        String start1 = o1.getStartTime();
                        String start2 = o2.getStartTime();
                        if (!TextUtils.isEmpty(start1) && !TextUtils.isEmpty(start2)) {
                            return start1.compareToIgnoreCase(start2);
                        }
                        return 0;
                    }
                });

                // An empty filtered list skips grouping and marks the day as having no showtimes.
                if (suatChieuModelsFollowAddress.size() != 0) {
                    // Cinemas of the selected chains in the current city; a cinema is listed only
                    // if it is also among the kept theaters.
                    ArrayList<LocationCinemaModel> listFollowOwner = getListTheaterFollowOwner(currentCity, currentOwners);

                    Location locationMy = null;
                    if (MainActivity.getInstance() != null) {
                        locationMy = MainActivity.getInstance().getCurrentLocation();
                    }

                    // Distance is set only when the cinema has both coordinates and the device
                    // location is known; the cinema is still listed without it.
                    for (LocationCinemaModel model : listFollowOwner) {
                        String latitude = model.getLocationLatitude();
                        String longitude = model.getLocationLongitude();
                        String id = model.getId();

                        for (String theaterId : listTheaterFollowCity_and_AllTheater) {
                            if (TextUtils.equals(id, theaterId)) {
                                DetailFilmShowing detailFilmShowing = new DetailFilmShowing();
                                detailFilmShowing.setCinemaName(model.getTitle());
                                detailFilmShowing.setCinemaModel(model);
                                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && locationMy != null) {
                                    // The value from Utils.getDistanceInMiles is stored as its
                                    // String.valueOf text and parsed back when sorting.
                                    double distance = Utils.getDistanceInMiles(new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)), new GeoPoint(locationMy.getLatitude(), locationMy.getLongitude()));
                                    detailFilmShowing.setDistance(String.valueOf(distance));
                                }
                                this.detailFilmShowing.add(detailFilmShowing);
                            }
                        }

                    }

                    // Each cinema first gets the same candidate formats: the distinct types among
                    // all filtered showtimes, or just currentFormat when a single format is
                    // selected. Types a cinema does not show are pruned below, and a cinema with
                    // no candidate keeps its time list unset.
                    for (int i = 0; i < this.detailFilmShowing.size(); i++) {
                        ArrayList<FilmFormat> filmFormatArrayList = new ArrayList<>();
                        for (int j = 0; j < suatChieuModelsFollowAddress.size(); j++) {
                            boolean isContains = false;
                            for (int k = 0; k < filmFormatArrayList.size(); k++) {
                                if (filmFormatArrayList.get(k).getName().equals(suatChieuModelsFollowAddress.get(j).getType())) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                String type = suatChieuModelsFollowAddress.get(j).getType();
                                if (!currentFormat.equals("Tất cả định dạng")) {
                                    if (type.equals(currentFormat)) {
                                        FilmFormat filmFormat = new FilmFormat();
                                        filmFormat.setName(type);
                                        filmFormatArrayList.add(filmFormat);
                                    }
                                } else {
                                    FilmFormat filmFormat = new FilmFormat();
                                    filmFormat.setName(type);
                                    filmFormatArrayList.add(filmFormat);
                                }
                            }
                        }
                        if (filmFormatArrayList.size() != 0) {
                            this.detailFilmShowing.get(i).setTime(filmFormatArrayList);
                        }
                    }

                    // For each cinema and format, gathers the matching showtimes' id, theater id,
                    // start, end and booking link. Each value is added only when non-empty, so the
                    // five lists line up by index only while every showtime has all five values.
                    for (int i = 0; i < this.detailFilmShowing.size(); i++) {
                        if (this.detailFilmShowing.get(i) != null) {
                            DetailFilmShowing detailFilmShowing = this.detailFilmShowing.get(i);
                            if (detailFilmShowing.getTime() != null) {
                                ArrayList<FilmFormat> formatArrayList = detailFilmShowing.getTime();
                                for (int j = 0; j < formatArrayList.size(); j++) {
                                    ArrayList<String> idList = new ArrayList<>();
                                    ArrayList<String> idTheaterList = new ArrayList<>();
                                    ArrayList<String> startTimes = new ArrayList<>();
                                    ArrayList<String> endTimes = new ArrayList<>();
                                    ArrayList<String> bookingLink = new ArrayList<>();

                                    for (int k = 0; k < suatChieuModelsFollowAddress.size(); k++) {
                                        if (suatChieuModelsFollowAddress.get(k) != null) {
                                            SuatChieuModel suatChieuModel = suatChieuModelsFollowAddress.get(k);
                                            if (suatChieuModel.getTheaterId().equals(detailFilmShowing.getCinemaModel().getId()) && suatChieuModel.getType().equals(formatArrayList.get(j).getName())) {
                                                String id = suatChieuModel.getId() + "";
                                                String idTheater = suatChieuModel.getTheaterId();
                                                String startTime = suatChieuModel.getStartTime();
                                                String endTime = suatChieuModel.getEndTime();
                                                String link = suatChieuModel.getBookingLink();
                                                if (!TextUtils.isEmpty(id)) {
                                                    idList.add(id);
                                                }
                                                if (!TextUtils.isEmpty(idTheater)) {
                                                    idTheaterList.add(idTheater);
                                                }
                                                if (!TextUtils.isEmpty(startTime)) {
                                                    startTimes.add(startTime);
                                                }
                                                if (!TextUtils.isEmpty(endTime)) {
                                                    endTimes.add(endTime);
                                                }
                                                if (!TextUtils.isEmpty(link)) {
                                                    bookingLink.add(link);
                                                }
                                            }
                                        }
                                    }

                                    formatArrayList.get(j).setId(idList);
                                    formatArrayList.get(j).setIdTheater(idTheaterList);
                                    formatArrayList.get(j).setStartTime(startTimes);
                                    formatArrayList.get(j).setEndTime(endTimes);
                                    formatArrayList.get(j).setBookingLink(bookingLink);
                                }

                            }
                        }
                    }

                    // Formats with no showtime ids at this cinema are removed, walking backwards
                    // so removals do not shift unvisited indexes. Example: with all formats
                    // selected, cinema B shows only 2D and cinema C only 3D; both start with 2D
                    // and 3D, then B loses 3D and C loses 2D.
                    for (int i = this.detailFilmShowing.size() - 1; i >= 0; i--) {
                        if (this.detailFilmShowing.get(i).getTime() != null) {
                            ArrayList<FilmFormat> formats = this.detailFilmShowing.get(i).getTime();
                            for (int j = formats.size() - 1; j >= 0; j--) {
                                if (formats.get(j).getId().size() == 0) {
                                    formats.remove(j);
                                }
                            }
                        }
                    }

                    // Cinemas left with no formats, or never given any, are dropped; with a single
                    // format selected this removes every cinema that does not show it.
                    for (int i = this.detailFilmShowing.size() - 1; i >= 0; i--) {
                        if (this.detailFilmShowing.get(i).getTime() != null) {
                            if (this.detailFilmShowing.get(i).getTime().size() == 0) {
                                this.detailFilmShowing.remove(i);
                            }
                        } else {
                            this.detailFilmShowing.remove(i);
                        }
                    }

                    // Cinemas with a distance come first, nearest first (1.2 before 3.5); cinemas
                    // without one follow in their earlier order. Entries are replaced by their
                    // clone() results.
                    if (this.detailFilmShowing.size() > 0) {
                        ArrayList<DetailFilmShowing> containDistanceFilm = new ArrayList<>();
                        ArrayList<DetailFilmShowing> notContainsDistanceFilm = new ArrayList<>();
                        for (DetailFilmShowing item : this.detailFilmShowing) {
                            if (!TextUtils.isEmpty(item.getDistance())) {
                                containDistanceFilm.add(item.clone());
                            }
                        }
                        ArrayList<DetailFilmShowing> temp = new ArrayList<>();
                        for (DetailFilmShowing item : this.detailFilmShowing) {
                            if (TextUtils.isEmpty(item.getDistance())) {
                                temp.add(item.clone());
                            }
                        }
                        notContainsDistanceFilm.addAll(temp);

                        Collections.sort(containDistanceFilm, new Comparator<DetailFilmShowing>() {
                            @Override
                            public int compare(DetailFilmShowing o1, DetailFilmShowing o2) {
                                if (Double.parseDouble(o1.getDistance()) > Double.parseDouble(o2.getDistance())) {
                                    return 1;
                                } else if (Double.parseDouble(o1.getDistance()) < Double.parseDouble(o2.getDistance())) {
                                    return -1;
                                }
                                return 0;
                            }
                        });

                        ArrayList<DetailFilmShowing> sort = new ArrayList<>();
                        sort.addAll(containDistanceFilm);
                        sort.addAll(notContainsDistanceFilm);

                        this.detailFilmShowing.clear();
                        this.detailFilmShowing.addAll((ArrayList<DetailFilmShowing>) sort.clone());
                        sort.clear();
                    }

                    // The single wrapper records the city and chains used for this query alongside
                    // the cinema list.
                    ArrayList<FilmShowing> filmShowings = new ArrayList<>();
                    FilmShowing filmShowing = new FilmShowing();
                    filmShowing.setCity(currentCity);
                    filmShowing.setCinemas(currentOwners);
                    // detailFilmShowing here is the task's field, so the wrapper refers to the
                    // same list the adapter will receive.
                    filmShowing.setArrayList(detailFilmShowing);
                    filmShowings.add(filmShowing);
                    this.filmShowings = filmShowings;

                    if (this.detailFilmShowing.size() > 0) {
                        isHasShowTime = true;
                    } else {
                        isHasShowTime = false;
                    }

                } else {
                    isHasShowTime = false;
                }

            } else {
                isHasShowTime = false;
            }

            return null;
        }

        /**
         * Runs on the main thread. Hands over the filtered showtimes and the wrapper, hides the
         * spinner, then either shows the cinema list from the top or handles the empty day.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // From here on, taps resolve ids against this task's showtimes.
            FilmCalendarFragment.this.suatChieuModelsFollowAddress = suatChieuModelsFollowAddress;
            // The wrapper is stored only when showtimes were grouped, so an empty day leaves
            // filmModel's previous showing list in place.
            if (filmShowings != null) {
                filmModel.setShowingArrayList(filmShowings);
            }
            hideProgressBar();

            if (isHasShowTime) {

                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                if (suatChieuRecycleViewAdapter != null) {
                    suatChieuRecycleViewAdapter.setData(detailFilmShowing, iFilmCalendar, 0);
                    suatChieuRecycleViewAdapter.notifyDataSetChanged();
                } else {
                    suatChieuRecycleViewAdapter = new SuatChieuRecycleViewAdapter();
                    suatChieuRecycleViewAdapter.setData(detailFilmShowing, iFilmCalendar, 0);
                    recyclerView.setAdapter(suatChieuRecycleViewAdapter);
                }

            } else {

                // An empty day after the jump has already happened, or with no known showtime
                // dates, just shows the empty state.
                if (isJumpToDateHaveShowTime) {
                    // show no showtime
                    updateUINoShowTime();
                } else if (!isJumpToDateHaveShowTime && listDateHasShowTime.size() > 0) {
                    // Jump once to the first date that has showtimes
                    isJumpToDateHaveShowTime = true;
                    // selectedDate becomes the Calendar object stored in listDateHasShowTime, the
                    // strip moves with a 1-based month, and a fresh load runs for that day.
                    selectedDate = listDateHasShowTime.get(0);
                    viewPagerWeek.setItemDayModel(selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.YEAR));
                    getDataShowTime();
                } else {
                    updateUINoShowTime();
                }

            }

            // Refreshes the chain titles in the header, since finishSetting may have changed
            // currentOwners.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().listCinemaChains != null) {
                StringBuilder owners = new StringBuilder();
                for (int i = 0; i < currentOwners.size(); i++) {
                    if (i != 0) {
                        owners.append(", ");
                    }
                    CinemaChainsModel cinemaChainsModel = MainActivity.getInstance().listCinemaChains.get(currentOwners.get(i));
                    if (cinemaChainsModel != null) {
                        owners.append(cinemaChainsModel.getTitle());
                    }
                }
                cinemaName.setText(owners.toString());
            }

            if (cinemaName.getVisibility() == View.GONE) {
                cinemaName.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Copies from the shared eventList only the events whose film id equals this film's,
         * already converted to SuatChieuModel and kept under their original keys. Entries that are
         * not LinkedTreeMap are skipped. If nothing matches, no eventList is stored, which turns
         * every later getMapListBy call into a no-op.
         */
        private void getMapEventList(FilmModel filmModel, HashMap<String, HashMap<String, Object>> suatChieuMapDataFollowing) {
            HashMap<String, Object> eventObj = MainActivity.getInstance().hashMapFilmFollowing.get("eventList");
            HashMap<String, Object> newStrings = new HashMap<>();
            ArrayList<String> keys = new ArrayList<>(eventObj.keySet());
            String filmId = filmModel.getId();
            if (!TextUtils.isEmpty(filmId)) {
                for (String key : keys) {
                    if (eventObj.get(key) != null && eventObj.get(key) instanceof LinkedTreeMap) {
                        LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) eventObj.get(key);
                        SuatChieuModel suatChieuModel = Utils.convertMapToSuatChieu(map);
                        if (suatChieuModel != null && !TextUtils.isEmpty(suatChieuModel.getFilm_id()) && suatChieuModel.getFilm_id().equals(filmId)) {
                            newStrings.put(key, suatChieuModel);
                        }
                    }
                }
            }
            if (newStrings.size() > 0) {
                suatChieuMapDataFollowing.put("eventList", newStrings);
            }

        }

        /**
         * Rebuilds one shared index for this film: for each key of the shared listName map it
         * keeps only ids present in the film's eventList, drops keys that end up empty, and stores
         * the index only when some key remains. Example: a day mapped to ids 1, 2 and 3, with only
         * 2 in eventList, ends up mapped to 2 alone.
         */
        private void getMapListBy(HashMap<String, HashMap<String, Object>> suatChieuMapDataFollowing, String listName) {
            if (suatChieuMapDataFollowing.get("eventList") == null) return;
            HashMap<String, Object> eventList = suatChieuMapDataFollowing.get("eventList");
            HashMap<String, Object> resultObj = MainActivity.getInstance().hashMapFilmFollowing.get(listName);
            HashMap<String, Object> newEventList = new HashMap<>();
            ArrayList<String> keys = new ArrayList<>(resultObj.keySet());
            for (String key : keys) {
                if (resultObj.get(key) != null) {
                    ArrayList<String> ids = (ArrayList<String>) resultObj.get(key);
                    ArrayList<String> newIds = new ArrayList<>();
                    for (String id : ids) {
                        if (eventList.get(id) != null) {
                            newIds.add(id);
                        }
                    }
                    if (newIds.size() > 0) {
                        newEventList.put(key, newIds);
                    }
                }
            }
            if (newEventList.size() > 0) {
                suatChieuMapDataFollowing.put(listName, newEventList);
            }
        }

        /**
         * Copies the shared listByFilm entry for this film's id when it holds at least one id,
         * leaving out other films' entries. The list object is the one held in MainActivity's map,
         * not a copy.
         */
        private void getMapListByFilm(HashMap<String, HashMap<String, Object>> suatChieuMapDataFollowing, String listName, FilmModel filmModel) {
            HashMap<String, Object> resultObj = MainActivity.getInstance().hashMapFilmFollowing.get(listName);
            HashMap<String, Object> newEventList = new HashMap<>();
            if (resultObj.get(filmModel.getId()) != null) {
                if (((ArrayList<String>) resultObj.get(filmModel.getId())).size() > 0) {
                    newEventList.put(filmModel.getId(), resultObj.get(filmModel.getId()));
                    if (newEventList.size() > 0) {
                        suatChieuMapDataFollowing.put(listName, newEventList);
                    }
                }
            }
        }

    }

    /**
     * The settings button and the address and chain labels all open the same dialog; only the
     * button logs an analytics event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_setting:
                showCinemasDialog();
                Utils.logEvent(getActivity(), "Tapped", "FilmDetail", "Lịch chiếu - Settings");
                break;
            case R.id.id_cinema_name:
            case R.id.id_address:
                showCinemasDialog();

                break;

        }
    }

    /**
     * Opens the city, chain and format picker as a dimmed bottom panel over two thirds of the
     * screen, preloaded with the current selection and given this fragment, which implements
     * finishSetting.
     */
    private void showCinemasDialog() {

        final CinemasSelectDialog dialog = new CinemasSelectDialog(getActivity(), android.R.style.Theme_Holo_Light_NoActionBar, getActivity());

        dialog.setData(currentCity, currentOwners, this, arrayListFormat, currentFormat);
        dialog.initData();
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        // Example: a screen 1920 pixels tall gives 1920 * 2 / 3 = 1280 pixels.
        wmlp.height = Constant.screenHeight * 2 / 3;
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.dimAmount = 0.5f;

        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(false);

        // Returning true consumes every key, so Back never closes the dialog directly but goes
        // through checkDismissDialog; outside taps are turned off above as well.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.checkDismissDialog();
                }
                return true;
            }
        });

        dialog.show();

    }

    /**
     * Opens SuatChieuDetailActivity for a tapped showtime, passing the film, the showtime and its
     * cinema entry as Gson JSON extras.
     */
    @Override
    public void onClickItemSuatChieu(int groupPosition, int childPosition, int positionFormat, int positionSuatChieu) {

        Intent intent = new Intent(getActivity(), SuatChieuDetailActivity.class);
        Gson gson = new Gson();
        String dataFilmModel = gson.toJson(filmModel.clone(), FilmModel.class);
        intent.putExtra("data_filmm_model", dataFilmModel);

        // Indexes follow the wrapper built in doInBackground: groupPosition picks the FilmShowing,
        // childPosition the cinema, positionFormat the format and positionSuatChieu the showtime
        // id within it.
        String idShowTime = filmModel.getShowingArrayList().get(groupPosition).getArrayList().get(childPosition).getTime().get(positionFormat).getId().get(positionSuatChieu);
        String dataShowTimeModel = "";
        // Ids are stored as text and compared as integers against the models of the latest
        // completed load.
        for (SuatChieuModel model : suatChieuModelsFollowAddress) {
            if (model.getId() == Integer.parseInt(idShowTime)) {
                dataShowTimeModel = gson.toJson(model.clone(), SuatChieuModel.class);
                intent.putExtra("data_showtime_model", dataShowTimeModel);
                break;
            }
        }

        String dataDetailFilmShowingModel = gson.toJson(filmModel.getShowingArrayList().get(groupPosition).getArrayList().get(childPosition), DetailFilmShowing.class);
        intent.putExtra("data_detailfilmshowing_model", dataDetailFilmShowingModel);

        // If no model matched, dataShowTimeModel stays empty and nothing starts.
        // startActivityForResult is called on the activity with request code 12, so the result
        // goes to the activity's onActivityResult.
        if (!TextUtils.isEmpty(dataFilmModel) && !TextUtils.isEmpty(dataShowTimeModel) && !TextUtils.isEmpty(dataDetailFilmShowingModel)) {
            getActivity().startActivityForResult(intent, 12);
        }

    }

    /**
     * Returns the non-empty theater ids listed under this exact city key; an unknown city or a
     * missing map gives an empty list, which leaves no theaters to match.
     */
    private ArrayList<String> getListTheaterFollowCity(String city) {
        ArrayList<String> list = new ArrayList<>();
        if (MainActivity.getInstance() != null && MainActivity.getInstance().locationListCinemas != null) {
            HashMap<String, LocationCinemaModel> hashMapHashMap = MainActivity.getInstance().locationListCinemas.get(city);
            if (hashMapHashMap != null && hashMapHashMap.keySet() != null) {
                ArrayList<String> keys = new ArrayList<>(hashMapHashMap.keySet());
                for (String key : keys) {
                    if (!TextUtils.isEmpty(key)) {
                        list.add(key);
                    }
                }
            }
        }

        return list;

    }

    /**
     * Returns the city's cinemas whose owner id is in owners, each added at most once because of
     * the break; an empty owners list yields no cinemas.
     */
    private ArrayList<LocationCinemaModel> getListTheaterFollowOwner(String city, ArrayList<String> owners) {
        ArrayList<LocationCinemaModel> list = new ArrayList<>();
        HashMap<String, LocationCinemaModel> hashMapHashMap = null;
        if (MainActivity.getInstance() != null && MainActivity.getInstance().locationListCinemas != null) {
            hashMapHashMap = MainActivity.getInstance().locationListCinemas.get(city);
        }
        if (hashMapHashMap != null && hashMapHashMap.keySet() != null) {
            ArrayList<String> keys = new ArrayList<>(hashMapHashMap.keySet());
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    LocationCinemaModel locationCinemaModel = hashMapHashMap.get(key);
                    if (locationCinemaModel != null) {

                        for (String owner : owners) {
                            if (TextUtils.equals(locationCinemaModel.getOwnerId(), owner)) {
                                list.add(locationCinemaModel);
                                break;
                            }
                        }

                    }
                }
            }
        }

        return list;
    }

    /**
     * Replaces the contents of owners with every distinct chain id that has a cinema in
     * currentCity, sorted by chain title, and saves them. currentCity may first be rewritten to
     * the matching city key and saved too.
     */
    private void getListOwnersFollowCity(ArrayList<String> owners) {
        owners.clear();
        HashMap<String, LocationCinemaModel> hashMapHashMap = null;
        if (MainActivity.getInstance() != null && MainActivity.getInstance().locationListCinemas != null && !TextUtils.isEmpty(currentCity)) {
            ArrayList<String> tinhs = new ArrayList<>(MainActivity.getInstance().locationListCinemas.keySet());
            for (String tinh : tinhs) {
                // A city key matches when, after lowercasing and Utils.convertStringUTF8, either
                // string contains the other; the first matching key in map order wins and becomes
                // currentCity.
                if (Utils.convertStringUTF8(tinh.toLowerCase()).contains(Utils.convertStringUTF8(currentCity.toLowerCase())) || Utils.convertStringUTF8(currentCity.toLowerCase()).contains(Utils.convertStringUTF8(tinh.toLowerCase()))) {
                    hashMapHashMap = MainActivity.getInstance().locationListCinemas.get(tinh);
                    currentCity = tinh;
                    Utils.getSharedPreferences(getActivity()).edit().putString("setting_address_cinema", currentCity).commit();
                    break;
                }
            }

            // Fallback when no key matches: the name from Utils.getCity becomes currentCity and is
            // saved, whether or not the map holds it.
            if (hashMapHashMap == null) {
                String city = Utils.getCity(currentCity);
                if (!TextUtils.isEmpty(city)) {
                    hashMapHashMap = MainActivity.getInstance().locationListCinemas.get(city);
                    currentCity = city;
                    Utils.getSharedPreferences(getActivity()).edit().putString("setting_address_cinema", currentCity).commit();
                }
            }

        }

        if (hashMapHashMap != null && hashMapHashMap.keySet() != null) {
            ArrayList<String> keys = new ArrayList<>(hashMapHashMap.keySet());
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && hashMapHashMap.get(key) != null) {
                    String owner = hashMapHashMap.get(key).getOwnerId();
                    if (!TextUtils.isEmpty(owner)) {

                        // The linear check keeps each owner id once, in first-seen order.
                        boolean contains = false;
                        for (String s : owners) {
                            if (s.equals(owner)) {
                                contains = true;
                                break;
                            }
                        }

                        if (!contains) {
                            owners.add(owner);
                        }

                    }
                }
            }

        }

        // Ids are reordered by chain title through a title-to-id map. Example: ids whose titles
        // are Beta and Alpha come out as Alpha's id, then Beta's. Ids with no entry in
        // listCinemaChains are dropped by this reordering.
        if (owners.size() > 0) {
            if (MainActivity.getInstance() != null && MainActivity.getInstance().listCinemaChains != null) {
                HashMap<String, String> sort = new HashMap<>();
                ArrayList<String> ownerNames = new ArrayList<>();
                for (int i = 0; i < owners.size(); i++) {
                    CinemaChainsModel cinemaChainsModel = MainActivity.getInstance().listCinemaChains.get(owners.get(i));
                    if (cinemaChainsModel != null) {
                        sort.put(cinemaChainsModel.getTitle(), owners.get(i));
                        ownerNames.add(cinemaChainsModel.getTitle());

                    }
                }
                Collections.sort(ownerNames);
                owners.clear();
                for (String key : ownerNames) {
                    owners.add(sort.get(key));
                }
            }

            // Saved as a JSON array, the form initUI reads back next time; nothing is saved when
            // no chain was found.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Gson gson = new Gson();
            String json = gson.toJson(owners, type);
            Utils.getSharedPreferences(getActivity()).edit().putString("setting_arraylist_owner", json).commit();
        }

        isGetAllTheaterInCity = true;

    }

    /**
     * Applies the dialog's selection, starts a new load, then saves city, format and chains so
     * initUI and initView restore them next time. The load reads the fields, not the preferences,
     * so saving after starting it is enough.
     */
    @Override
    public void finishSetting(String cityName, ArrayList<String> owners, String localFormat) {
        if (isGetAllTheaterInCity) {
            isGetAllTheaterInCity = false;
        }
        currentCity = cityName;
        currentOwners.clear();
        currentOwners = owners;
        currentFormat = localFormat;

        getDataShowTime();

        Utils.getSharedPreferences(getActivity()).edit().putString("setting_address_cinema", cityName).commit();
        Utils.getSharedPreferences(getActivity()).edit().putString("setting_format_cinema", currentFormat).commit();

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(owners, type);
        Utils.getSharedPreferences(getActivity()).edit().putString("setting_arraylist_owner", json).commit();

    }

}
