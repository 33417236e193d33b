package com.norrolin.lichviet.view;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.HomeEventAdapter;
import com.norrolin.lichviet.adapter.KhamPhaHomeRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.WeatherRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.interfaces.OnItemClickListener;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDataModel;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDayModel;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherHourModel;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;

public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {
    /**
     * This field is static, so every HomeView shares one selected day. updateTopbar reads index 2
     * as the day of month and index 1 as the month.
     */
    private static int[] currentSelectedDay;
    HomeEventAdapter adapterEvent;
    View layoutRootWeather;
    View layoutWeather;
    ArrayList<ItemEventModel> listEvent;
    RecyclerView lvEventHome;
    RecyclerView recyclerViewKhamPha;
    RecyclerView recyclerViewWeather;
    TopSliderAdapter topSliderAdapter;
    TextView tvHomeLunarDate;
    TextView tvHomeSolarDate;
    TextView tvTitleEvent;
    TextView tvTitleWeather;
    Typeface typefaceMedium;
    public boolean isAddTodayInHistoryToKhamPha = false;
    private int numScrollWeather = 0;
    private int numScrollDiscover = 0;
    public ArrayList<ItemTopSliderModel> listTopSlider = new ArrayList<>();
    Activity mActivity;

    public void updateDataWeather() {
        Calendar cal = TimeUtils.convertToCalendar(currentSelectedDay);
        if (MainActivity.weatherDataModel != null) {
            if (cal != null) {
                String sCal = TimeUtils.convertDateToString(cal.getTime(), "d-M-yyyy");
                // The same index is used on weatherDataModel.getList(), so both lists must keep
                // the same order. The key has no zero padding: day 5 of month 3 gives "5-3-"
                // followed by the year.
                int index = MainActivity.mArrayWeatherInformation.indexOf(sCal);
                if (index != -1) {
                    WeatherDayModel homeweatherDayModel = MainActivity.weatherDataModel.getList().get(index);
                    if (layoutWeather == null) {
                        // Setting a ViewStub visible inflates its layout, so recycler_weather can
                        // only be found after this line. Later setVisibility calls on the stub are
                        // passed on to the inflated layout, which is why layoutWeather can still
                        // show or hide the section.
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
                    // If the selected day has no hourly entries, only today falls back to the
                    // cached "weather_json". The cache's first day is taken as today and written
                    // into entry 0 of the shared model. Every other outcome hides the hourly strip
                    // and its divider.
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
                        // The hourly strip always shows entry 0 of the list, whatever day is
                        // selected.
                        ArrayList<WeatherHourModel> firstDayHourModels = MainActivity.weatherDataModel.getList().get(0).getHourlyInfos();
                        // too few hourly entries: reload the cached hourly data for the first day
                        if (firstDayHourModels == null || firstDayHourModels.size() < 12) {
                            // The cache is read only while the activity is alive. If it is empty
                            // or unreadable, the shorter list stays and is still shown when it has
                            // any entries.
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
                        // getAtTheMoment must hold a whole number, or parseInt throws.
                        int atTheMoment = Integer.parseInt(homeweatherDayModel.getAtTheMoment());
                        // A setting of 1 shows Fahrenheit. Anything else shows Celsius.
                        if (MainActivity.userConfig.getTemp() == 1) {
                            atTheMoment = Utils.convertCelsiusToFahrenheit(atTheMoment);
                            ((TextView) findViewById(R.id.tv_weather_nhiet_do)).setText(atTheMoment + "℉");
                        } else {
                            ((TextView) findViewById(R.id.tv_weather_nhiet_do)).setText(atTheMoment + "℃");
                        }
                    } else {
                        // If there is no current reading, the day's min–max range is shown
                        // instead.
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

                    if (TimeUtils.isToDay(currentSelectedDay)) {
                        findViewById(R.id.img_icon_weather).setVisibility(View.VISIBLE);
                        // The title includes a place name only when MainActivity.cityName is set,
                        // but the name shown comes from the weather model's location.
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

                    // topSliderAdapter must already be set, or this throws whenever forecast data
                    // exists for the day.
                    topSliderAdapter.updateData(listTopSlider);
                } else {
                    // A day outside the forecast hides the whole weather section.
                    if (layoutWeather != null)
                        layoutWeather.setVisibility(GONE);
                    if (layoutRootWeather != null)
                        layoutRootWeather.setVisibility(GONE);
                }
            } else {
                // If no calendar is built from the selected day, the section stays visible with
                // the no-data text and the settings link.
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
     * Hours are parsed from the text before ':', so entry 0 must have a non-empty numeric hour.
     * The caller guarantees the list is non-empty.
     */
    private void initWeatherUI(boolean isToDay, ArrayList<WeatherHourModel> todayWeatherHourModels) {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        int firstHourInWeatherModel = Integer.parseInt(todayWeatherHourModels.get(0).getHour().split(":")[0]);
        int position = -1;

        // Before the first forecast hour, the strip is not treated as today and position stays -1.
        if (currentHour < firstHourInWeatherModel) {
            isToDay = false;
        } else {
            // Entries with an empty hour are skipped. If no hour matches, position stays -1.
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
        // The adapter gets position + 1. If the list starts at "06:00" and it is now 9, with
        // "09:00" at index 3, it gets 4. With no match it gets 0.
        weatherAdapter.setOldData(isToDay, currentHour, calendar, position + 1);
        recyclerViewWeather.setAdapter(weatherAdapter);
        recyclerViewWeather.setVisibility(View.VISIBLE);
        // Each call adds another listener. numScrollWeather makes the swipe get logged only once
        // per view.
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

    public void updateTopbar() {
        Calendar calendar = TimeUtils.convertToCalendar(currentSelectedDay);

        // The lunar date is LVNCore's current one, not one computed from currentSelectedDay. Index
        // 1 is read as the month and index 2 as the day.
        int[] currentLunarDate = LVNCore.getCurrentLunarDate();
        int[] canChi = LVNCore.getCanChi(3);

        String dayOfWeek = TimeUtils.getWeekday(calendar.get(Calendar.DAY_OF_WEEK));
        String lunarMonth = TimeUtils.getLunarMonth(currentLunarDate[1]);

        //solar date
        if (Build.VERSION.SDK_INT >= 21) {
            tvHomeSolarDate.setTypeface(typefaceMedium);
        }

        String solarDate = dayOfWeek + ", " + currentSelectedDay[2] + " Tháng " + currentSelectedDay[1];
        Calendar calendarYear = Calendar.getInstance();

        int yearNow = calendarYear.get(Calendar.YEAR);
        int yearSelected = calendar.get(Calendar.YEAR);
        // The year is appended only when the selected day is outside the current year.
        if (yearNow != yearSelected) {
            solarDate += ", " + yearSelected;
        }

        tvHomeSolarDate.setText(solarDate);
        tvHomeLunarDate.setText(currentLunarDate[2] + " " + lunarMonth + ", " + TimeUtils.getCanChi(canChi));

        // These listeners are set again on every refresh.
        findViewById(R.id.btn_resize_calendar).setOnClickListener(this);
        findViewById(R.id.tv_edit).setOnClickListener(this);
    }

    public void updateDataKhamPha() {
        // Later calls rebuild the shared lists and refresh the existing adapter. Only the first
        // call creates the adapter and the once-only swipe log.
        if (recyclerViewKhamPha.getAdapter() != null) {
            MainActivity.itemKhamPhaClick = Utils.getItemKhamPhaClick(mActivity);
            // The flag picks which list builder runs, with or without the today-in-history item.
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

    public void setupDataEvent() {

        Calendar calendar = TimeUtils.convertToCalendar(currentSelectedDay);

        // Today shows events from a two-week window and the "more" link. Any other day shows only
        // that day's events, with no link or avatar.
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

        // The adapter is created once and then given new data. The click listener reads the
        // listEvent field, so it always sees the latest list.
        if (adapterEvent != null) {
            adapterEvent.swapData(listEvent);
        } else {
            adapterEvent = new HomeEventAdapter(mActivity, listEvent);
            adapterEvent.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // This guards against positions outside the current list.
                    if (position >= 0 && position < listEvent.size()) {
                        EventModel eventModel = listEvent.get(position).getEventModel();
                        if (eventModel != null) {
                            // Types 27 and 98 need film details read from the metadata before
                            // their screens open.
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
                            showSelectEventTypeDialog();
                        }
                    }
                }
            });
            lvEventHome.setAdapter(adapterEvent);
        }

        // This is set again on every call. Nothing happens if MainActivity has no instance.
        findViewById(R.id.layout_more_event).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().showEventFragment();
                }
            }
        });
    }
}
