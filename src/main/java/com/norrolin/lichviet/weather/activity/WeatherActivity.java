/*
 * Shows a swipeable pager of weather pages: the user's main city comes first, from the model
 * MainActivity already holds, and the other saved cities follow. Those other cities are fetched
 * from the server, but the activity reads them from a local JSON file instead when the device is
 * offline or the last fetch is under 30 minutes old. Every pager adapter reads the shared
 * weatherDataModels list, and each successful fetch is written back to the file on a background
 * thread. A banner ad, once loaded, shifts the pager and indicator margins. Leaving the screen may
 * show an interstitial or full-screen native ad first, depending on time spent here, premium
 * status and config.
 */
package com.norrolin.lichviet.weather.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.WeatherController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.delegate.IDismissDialogEditCity;
import com.norrolin.lichviet.weather.delegate.IUpdateListWeather;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.norrolin.lichviet.weather.model.GetListDataWeatherResult;
import com.norrolin.lichviet.weather.view.DetailWeatherFragment;
import com.norrolin.lichviet.weather.view.DialogEditCity;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the edit-city dialog callbacks (dismiss and list update) and the full-screen native
 * ad dismiss callback, so those UI pieces report back here.
 */
public class WeatherActivity extends BaseActivity implements
        View.OnClickListener, IDismissDialogEditCity, IUpdateListWeather,
        IDismissFullscreenNativeAds {

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.id_viewpager)
    ViewPager viewPager;
    @BindView(R.id.id_indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.id_bgr_banner_weather_activity)
    RelativeLayout bgrBanner;
    @BindView(R.id.id_line_top_banner)
    View lineTopBanner;
    @BindView(R.id.id_layout_banner_weather_activity)
    RelativeLayout layoutBannerView;

    /**
     * Pages shown by the pager, in order. Index 0 is MainActivity.weatherDataModel when that is
     * non-null, and fetched or file-read models are appended after it. Adapters read this field on
     * every getItem and getCount call, so it is only changed on the main thread.
     */
    private ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataModels = new ArrayList<>();

    /**
     * Cities to show: the main city at index 0, then the ones saved under "weather_cities".
     * loadDataWeather skips index 0 when building its request.
     */
    private ArrayList<CityModel> cityModelArrayList = new ArrayList<>();
    private KProgressHUD hud;

    /**
     * Set by the first exit attempt so that later back or button presses do nothing while an ad is
     * pending or showing.
     */
    private boolean isExists = false;
    /**
     * True when loadDataWeather should call the server, false when it should read the cached file.
     */
    private boolean isCheck = false;

    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Seconds spent on this screen, counted by the timer task. It is compared against the config's
     * minimum ad-free stay when the user leaves.
     */
    private int secondInView = 0;
    private TimerTask timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weather_activity);
        ButterKnife.bind(this);

        // Lets content draw under the status bar. From API 23 the light-status-bar flag is added,
        // which gives dark status icons; older versions use LAYOUT_STABLE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are adjusted before the colour is set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        initUI();
        addBannerAds();

        // count the seconds spent on this screen until the ad-free threshold is reached
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer fires on its own thread, so the increment is posted to the main
                // thread, where checkShowInterstitialAds reads secondInView.
                handler.post(new Runnable() {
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
        // First run is after 1 s and then every 1000 ms, so secondInView becomes 1 at about 1 s.
        // With a threshold of 5 it reaches 5 after about 5 s, and the timer is then cancelled.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void initUI() {
        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }

        if (btnEdit != null) {
            btnEdit.setOnClickListener(this);
        }

        if (viewPager != null) {
            // Pager and indicator stay hidden until there is at least one page; each data path
            // shows them after setting an adapter.
            viewPager.setVisibility(View.GONE);
        }

        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setMaxProgress(100);

        // The main city always goes first, so pager position 0 matches the main weather model.
        cityModelArrayList.add(MainActivity.userConfig.getCityModel());

        Type type = new TypeToken<ArrayList<CityModel>>() {
        }.getType();
        // Saved extra cities are a Gson-serialised ArrayList<CityModel>; an empty or missing value
        // leaves only the main city.
        String provinceJson = Utils.getSharedPreferences(this).getString("weather_cities", "");
        if (!TextUtils.isEmpty(provinceJson)) {
            ArrayList<CityModel> cityModels = new Gson().fromJson(provinceJson, type);

            // When the weather city was just changed, the new main city may also be in the saved
            // list. It is removed by id and the list is re-saved so it is not requested twice.
            // loadDataWeather clears isChangeWeather later, so this check must run before that.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().isChangeWeather) {
                // user vua edit thoi tiet
                // update lai
                CityModel cityTarget = MainActivity.userConfig.getCityModel();
                for (CityModel cityModel : cityModels) {
                    if (cityTarget.getId() == cityModel.getId()) {
                        // Breaking right after the remove stops the for-each before its iterator
                        // runs again, which would otherwise throw ConcurrentModificationException.
                        cityModels.remove(cityModel);
                        break;
                    }
                }

                String strJson = new Gson().toJson(cityModels.clone(), type);
                if (!TextUtils.isEmpty(strJson)) {
                    Utils.getSharedPreferences(this).edit().putString("weather_cities", strJson).commit();
                }
            }
            cityModelArrayList.addAll(cityModels);
        }
        if (cityModelArrayList != null && cityModelArrayList.size() > 0) {
            // The main city's page is shown at once from the model already in memory, before any
            // network or file work adds the other cities.
            if (MainActivity.weatherDataModel != null) {
                weatherDataModels.add(MainActivity.weatherDataModel);
                if (viewPager != null) {
                    FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            DetailWeatherFragment fragment = new DetailWeatherFragment();
                            fragment = DetailWeatherFragment.newInstance();
                            fragment.setData(weatherDataModels.get(position));
                            return fragment;
                        }

                        @Override
                        public int getCount() {
                            return weatherDataModels.size();
                        }
                    };
                    viewPager.setAdapter(adapter);
                    if (indicator != null) {
                        indicator.setViewPager(viewPager);
                        indicator.setVisibility(View.VISIBLE);
                        updateBottomViewPager();
                    }
                    viewPager.setVisibility(View.VISIBLE);
                }

            }
            // Loads the other cities, from the server or the cache file, and appends them to
            // weatherDataModels.
            loadDataWeather(cityModelArrayList);
        }
        // Pads the status bar view so content is not hidden under the system status bar, which the
        // layout-fullscreen flag lets it draw beneath.
        Utils.setPaddingStatusBarRel(statusBar, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                checkShowInterstitialAds();
                break;
            case R.id.btn_edit:
                DialogEditCity dialogEditCity = new DialogEditCity();
                dialogEditCity = DialogEditCity.newInstance();
                // The dialog gets the same weatherDataModels field that the pager adapters read,
                // plus this activity as its callback target.
                dialogEditCity.setData(weatherDataModels, this, this);

                dialogEditCity.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                dialogEditCity.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        checkShowInterstitialAds();
    }

    @Override
    public void updateListWeather() {
        // update list location weather
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Picks the source for the non-main cities. It uses the server when online and either the
     * cache is stale or the city was just changed; otherwise it uses the local file. Results go
     * into weatherDataModels.
     */
    private void loadDataWeather(ArrayList<CityModel> cityModelArrayList) {
        if (NetworkController.isNetworkConnected(WeatherActivity.this)) {

            String cityStr = "";

            Calendar calender = Calendar.getInstance();
            String dateTimeLastRequestListWeather = Utils.getSharedPreferences(this)
                    .getString("time_request_list_data_weather", "");
            if (!TextUtils.isEmpty(dateTimeLastRequestListWeather)) {
                Calendar lastRequestCalendar = TimeUtils.convertString2Calendar(dateTimeLastRequestListWeather, "yyyy-MM-dd HH:mm:ss");
                long def = calender.getTimeInMillis() - lastRequestCalendar.getTimeInMillis();
                // 30 minutes is 1,800,000 ms. For example, a last request at 10:00:00 and now
                // 10:20:00 gives 1,200,000 ms, which is under the limit, so the file is read
                // instead of the server.
                long cacheDuration = 30 * 60 * 1000;
                if (def < cacheDuration) {
                    isCheck = false;
                } else {
                    isCheck = true;
                }
            } else {
                isCheck = true;
            }
            // A just-changed city forces a server request whatever the cache age. The flag is
            // reset here so later opens go back to the 30-minute rule.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().isChangeWeather) {
                // user vua edit thoi tiet
                // thi cho request sever
                isCheck = true;
                MainActivity.getInstance().isChangeWeather = false;
            }
            if (isCheck) {
                // Builds a comma-separated list of the non-main city names. Index 0 is skipped
                // because its weather is already shown. For example, [Main, Hanoi, Hue] gives
                // "Hanoi,Hue".
                for (int i = 0; i < cityModelArrayList.size(); i++) {
                    if (i == 0) {
                        continue;
                    }
                    CityModel city = cityModelArrayList.get(i);
                    if (!TextUtils.isEmpty(city.getCityName())) {
                        if (i < cityModelArrayList.size() - 1) {
                            cityStr += city.getCityName() + ",";
                        } else {
                            cityStr += city.getCityName();
                        }
                    }
                }
                // With no extra city names there is no request and no file read, so only the main
                // page remains.
                if (!TextUtils.isEmpty(cityStr)) {
                    if (hud != null) {
                        hud.show();
                    }
                    WeatherController.getListDataWeather(new Callback<GetListDataWeatherResult>() {
                        @Override
                        public void onResponse(Call<GetListDataWeatherResult> call,
                                               Response<GetListDataWeatherResult> response) {
                            // The HUD is dismissed on any response, including an empty body, so it
                            // never stays up after the call returns.
                            if (hud != null) {
                                hud.dismiss();
                            }
                            if (response != null
                                    && response.body() != null
                                    && response.body().getData() != null) {
                                ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataModelResul =
                                        response.body().getData();
                                if (weatherDataModelResul != null && weatherDataModelResul.size() > 0) {
                                    // The server may return the main city too. Its entry is
                                    // dropped by matching location so the main city is not paged
                                    // twice; the break after remove avoids iterating a modified
                                    // list.
                                    if (MainActivity.weatherDataModel != null) {
                                        if (!TextUtils.isEmpty(MainActivity.weatherDataModel.getLocation())) {
                                            for (GetDataWeatherResult.WeatherDataModel weatherDataMainModel :
                                                    weatherDataModelResul) {
                                                if (weatherDataMainModel.getLocation().
                                                        equals(MainActivity.weatherDataModel.getLocation())) {
                                                    weatherDataModelResul.remove(weatherDataMainModel);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    weatherDataModels.addAll(weatherDataModelResul);

                                    if (viewPager != null) {
                                        // A fresh adapter is set so the pager rebuilds its pages
                                        // from the enlarged list.
                                        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                                            @Override
                                            public Fragment getItem(int position) {
                                                DetailWeatherFragment fragment = new DetailWeatherFragment();
                                                fragment = DetailWeatherFragment.newInstance();
                                                fragment.setData(weatherDataModels.get(position));
                                                return fragment;
                                            }

                                            @Override
                                            public int getCount() {
                                                return weatherDataModels.size();
                                            }
                                        };
                                        viewPager.setAdapter(adapter);
                                        if (hud != null) {
                                            hud.dismiss();
                                        }

                                        if (indicator != null) {
                                            indicator.setViewPager(viewPager);
                                            indicator.setVisibility(View.VISIBLE);
                                            updateBottomViewPager();
                                        }
                                        viewPager.setVisibility(View.VISIBLE);
                                    }

                                    // Stores the fetch time in the same "yyyy-MM-dd HH:mm:ss"
                                    // format that is parsed above for the 30-minute cache check.
                                    Utils.getSharedPreferences(WeatherActivity.this)
                                            .edit()
                                            .putString("time_request_list_data_weather", TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"))
                                            .apply();

                                    // The background writer removes an entry from its list. A
                                    // clone keeps that removal and the off-thread reads away from
                                    // the list the adapters use.
                                    ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataModelsTmp =
                                            (ArrayList<GetDataWeatherResult.WeatherDataModel>)
                                                    weatherDataModels.clone();
                                    WriteFileListDataWeather writeFileListDataWeather = new WriteFileListDataWeather();
                                    // The thread-pool executor lets this write run alongside other
                                    // AsyncTasks instead of queuing behind them on the serial
                                    // executor.
                                    writeFileListDataWeather.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, weatherDataModelsTmp);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetListDataWeatherResult> call, Throwable t) {
                            Log.e("error get list data weather..........");
                            Toast.makeText(WeatherActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                            if (hud != null) {
                                hud.dismiss();
                            }
                        }
                    }, cityStr, 2);

                }

            } else {
                // Cache is fresh, so the saved list is read from disk instead of calling the
                // server.
                ReadFileListWeatherDataAsyn readFileListWeatherDataAsyn = new ReadFileListWeatherDataAsyn();
                readFileListWeatherDataAsyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } else {
            // Offline: the last saved list is shown whatever its age.
            ReadFileListWeatherDataAsyn readFileListWeatherDataAsyn = new ReadFileListWeatherDataAsyn();
            readFileListWeatherDataAsyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Sets the pager's bottom margin so pages end above the indicator and, if visible, the banner.
     * It waits for the next layout pass because the banner height is 0 until laid out.
     */
    private void updateBottomViewPager() {
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first call so the margin is set once per call of
                // this method, not on every later layout.
                indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int padding = Utils.convertDpToPixel(20, WeatherActivity.this);
                if (padding > 0 && viewPager != null) {
                    // Margin is 20 dp plus the banner height when the banner is visible. For
                    // example, 20 dp at density 2 is 40 px, and with a 100 px banner the margin is
                    // 140 px.
                    int bottomMargin = padding;
                    if (bgrBanner != null && bgrBanner.getVisibility() == View.VISIBLE) {
                        bottomMargin += bgrBanner.getHeight();
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    params.bottomMargin = bottomMargin;
                    viewPager.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void onDismissDialogEditCity(final ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataModels,
                                        boolean isExists) {
        // The parameter isExists shadows the field of the same name; it tells whether the dialog
        // left any cities to show.
        if (isExists) {
            if (viewPager != null) {

                // The adapter reads the list passed in by the dialog, not the field, so pages
                // reflect the dialog's edited list.
                FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        DetailWeatherFragment fragment = new DetailWeatherFragment();
                        fragment = DetailWeatherFragment.newInstance();
                        fragment.setData(weatherDataModels.get(position));
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return weatherDataModels.size();
                    }
                };
                viewPager.setAdapter(adapter);
                indicator.setViewPager(viewPager);
                // Indicator and pager are shown only if they were still hidden; otherwise the
                // adapter swap alone is enough.
                if (viewPager.getVisibility() != View.VISIBLE) {
                    // opened without any city's weather: the pager was hidden until now
                    indicator.setVisibility(View.VISIBLE);
                    updateBottomViewPager();
                    viewPager.setVisibility(View.VISIBLE);
                }
            }
        }
        // Re-runs addBannerAds 500 ms later on the main thread. This clears the banner container
        // and re-attaches the banner view.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 500);
    }

    /**
     * Reads the list saved by WriteFileListDataWeather and appends it to the pager. The HUD shows
     * before the read and is dismissed in every outcome.
     */
    class ReadFileListWeatherDataAsyn extends AsyncTask<Void, Void,
            ArrayList<GetDataWeatherResult.WeatherDataModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (hud != null) {
                hud.show();
            }
        }

        @Override
        protected ArrayList<GetDataWeatherResult.WeatherDataModel> doInBackground(Void... params) {
            ArrayList<GetDataWeatherResult.WeatherDataModel> savedWeatherList = null;

            File myexternalFile;
            // Same folder and file name the writer uses:
            // filesDir/listdataweather/listdataweather.txt.
            String folderPath = getFilesDir().getAbsolutePath() + File.separator + "listdataweather";
            myexternalFile =
                    new File(folderPath, "listdataweather.txt");
            // No file yet, for example before any successful fetch, returns null, and
            // onPostExecute only dismisses the HUD.
            if (myexternalFile != null && !myexternalFile.exists()) {
                return null;
            }

            // Read old List data weather from local if exist
            if (myexternalFile != null && myexternalFile.exists()) {
                try {
                    // The whole file is read into a buffer sized to its length, then decoded with
                    // the platform default charset, the same one the writer's getBytes uses.
                    byte[] input = new byte[(int) myexternalFile.length()];
                    FileInputStream fis = new FileInputStream(myexternalFile);
                    try {
                        fis.read(input);
                        String savedJson = new String(input);
                        if (!TextUtils.isEmpty(savedJson)) {
                            Type type = new TypeToken<ArrayList<GetDataWeatherResult.WeatherDataModel>>() {
                            }.getType();
                            if (type != null) {
                                savedWeatherList = new Gson().fromJson(
                                        savedJson, type);

                                // Drops any saved entry with the main city's location, since
                                // position 0 already shows it. This matters when the main city was
                                // changed after the file was written.
                                if (MainActivity.weatherDataModel != null) {
                                    if (!TextUtils.isEmpty(MainActivity.weatherDataModel.getLocation())) {
                                        for (GetDataWeatherResult.WeatherDataModel model : savedWeatherList) {
                                            if (model.getLocation().equals(MainActivity.weatherDataModel.getLocation())) {
                                                savedWeatherList.remove(model);
                                                break;
                                            }
                                        }
                                    }
                                }
                                return savedWeatherList;
                            }
                        }
                    } finally {
                        fis.close();
                    }
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<GetDataWeatherResult.WeatherDataModel> result) {
            super.onPostExecute(result);
            if (result != null
                    && result.size() > 0) {
                weatherDataModels.addAll(result);
                if (viewPager != null) {
                    FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            DetailWeatherFragment fragment = new DetailWeatherFragment();
                            fragment = DetailWeatherFragment.newInstance();
                            fragment.setData(weatherDataModels.get(position));
                            return fragment;
                        }

                        @Override
                        public int getCount() {
                            return weatherDataModels.size();
                        }
                    };
                    viewPager.setAdapter(adapter);
                    if (hud != null) {
                        hud.dismiss();
                    }

                    if (indicator != null) {
                        indicator.setViewPager(viewPager);
                        indicator.setVisibility(View.VISIBLE);
                        updateBottomViewPager();
                    }
                    viewPager.setVisibility(View.VISIBLE);
                }
            } else {
                // A null or empty result, such as a missing file, empty JSON or IOException, only
                // dismisses the HUD; the pager keeps what it had.
                if (hud != null) {
                    hud.dismiss();
                }
            }
        }
    }

    /**
     * Saves the fetched weather list as JSON for the cache path. It runs off the main thread and
     * gets a clone of weatherDataModels.
     */
    public class WriteFileListDataWeather extends AsyncTask<ArrayList<GetDataWeatherResult.WeatherDataModel>,
            Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(ArrayList<GetDataWeatherResult.WeatherDataModel>... models) {
            FileOutputStream fos = null;
            try {
                Type type = new TypeToken<ArrayList<GetDataWeatherResult.WeatherDataModel>>() {
                }.getType();
                // Only the first argument is used; loadDataWeather always passes exactly one list.
                ArrayList<GetDataWeatherResult.WeatherDataModel> dataWeather = models[0];
                if (dataWeather != null) {
                    // The clone still holds the main city model at index 0. Removing it by
                    // location means the file holds only the extra cities, which the reader
                    // appends after position 0.
                    if (MainActivity.weatherDataModel != null) {
                        if (!TextUtils.isEmpty(MainActivity.weatherDataModel.getLocation())) {
                            for (GetDataWeatherResult.WeatherDataModel model : dataWeather) {
                                if (model.getLocation().equals(MainActivity.weatherDataModel.getLocation())) {
                                    dataWeather.remove(model);
                                    break;
                                }
                            }
                        }
                    }
                    // An empty list writes nothing and the previous file stays in place.
                    if (dataWeather != null && dataWeather.size() > 0) {
                        String userJson = new Gson().toJson(dataWeather, type);

                        String folderPath = getFilesDir().getAbsolutePath() + File.separator + "listdataweather";
                        File folder = new File(folderPath);

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The old file is deleted and a new one created. If createNewFile returns
                        // false, the task ends without writing.
                        File file = new File(folderPath, "listdataweather" + ".txt");
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        if (file == null || !file.createNewFile()) {
                            return null;
                        }

                        fos = new FileOutputStream(file);
                        fos.write(userJson.getBytes());
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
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

    /**
     * Clears the banner container and registers a load listener with the mediation helper. It then
     * tries to show a banner right away in case one is already loaded.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                // onAdLoaded places the banner once loading finishes; failure and click callbacks
                // do nothing.
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
                // Covers the case where MainActivity already has a banner loaded, so no load
                // callback would arrive.
                updateBanner();
            }
        }
    }

    /**
     * Moves the shared banner view into this screen's container and resizes the top line and pager
     * margin to fit it.
     */
    private void addBanner() {
        View view = MediationAdHelper.getInstance().getAdView();
        if (view != null) {
            // remove banner from content
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            // add banner new
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(view, params);
            }
            if (bgrBanner != null) {
                bgrBanner.setVisibility(View.VISIBLE);
                // Banner width and height are only known after layout, so they are read in a
                // one-shot global layout listener.
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int adWidth = view.getWidth();
                        if (adWidth > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            params.width = adWidth;
                            lineTopBanner.setLayoutParams(params);
                        }

                        int adHeight = view.getHeight();
                        if (adHeight > 0 && viewPager != null) {
                            // Pager margin is the banner height plus 20 dp when the indicator is
                            // visible. For example, 150 px plus 40 px at density 2 gives 190 px.
                            int bottomMargin = adHeight;
                            if (indicator != null && indicator.getVisibility() == View.VISIBLE) {
                                bottomMargin += Utils.convertDpToPixel(20, WeatherActivity.this);
                            }
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                            params.bottomMargin = bottomMargin;
                            viewPager.setLayoutParams(params);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the banner only if MainActivity reports one loaded, then lifts the indicator 5 dp
     * above the banner's current height.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().isBannerLoaded()) {
                addBanner();
                int adHeight = MediationAdHelper.getInstance().getAdView().getHeight();
                if (indicator != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                    // Uses the height at this moment. For example, 150 px plus 5 dp at density 2
                    // gives 160 px; a view not yet laid out reports 0, which gives just the 5 dp.
                    params.bottomMargin = adHeight + Utils.convertDpToPixel(5, this);
                    indicator.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Decides how the screen closes. Users below the minimum stay time or with premium just
     * finish. Others see an interstitial or, by config, a full-screen native ad, and the activity
     * finishes when that ad closes or cannot show.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            // For example, with a minimum of 5, leaving after 3 counted seconds finishes without
            // any ad.
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
                    if (Utils.getTypeFulLScreen() == 0) {// inters

                        // Closed or not shown both finish. If there is no ad to show, it falls
                        // back to a full-screen native ad.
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
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    private void showFullNative() {
        // Type 1 shows the native full-screen dialog with mode 0 and no notification. Type 2 needs
        // a native-ad notification from NotificationsHelper and uses mode 1. Any other type, or a
        // missing helper or notification, just finishes.
        int typeShow = Utils.showNativeAdFullScreen();
        if (typeShow == 1) {
            Utils.displayNativeFullscreen(getSupportFragmentManager(),
                    0, null, this);
        } else if (typeShow == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (notification != null) {
                    Utils.displayNativeFullscreen(getSupportFragmentManager(),
                            1, notification, this);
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

    @Override
    public void onDismissFullscreenNativeAds() {
        finish();
        Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(
                ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval()
                        * 1000
        );
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }
}
