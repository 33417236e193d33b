/*
 * Shows one city's weather: the location, today's conditions, today's hourly forecast and the days
 * that follow. The caller hands in a model with setData. onViewCreated then binds the views in
 * initUI and fills them in initData, and resetData runs the fill again. Today's entry is found by
 * looking up today's d-M-yyyy key in MainActivity.mArrayWeatherInformation and reading the model's
 * day list at that same index, so the two lists must stay in step. Hourly entries go to a
 * horizontal list through initWeatherUI and later days go to a vertical list.
 * MainActivity.userConfig picks the temperature unit.
 */
package com.norrolin.lichviet.weather.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.WeatherNewHomeAdapter;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.NestedRecyclerView;
import com.norrolin.lichviet.view.WrapContentLinearLayoutManager;
import com.norrolin.lichviet.weather.adapter.AdapterWeatherOtherDay;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DetailWeatherFragment extends BaseFragment {
    private ImageView img, iconWeather;
    private LinearLayout layoutTopContent;
    private NestedRecyclerView nestedRecyclerViewToday;
    private NestedRecyclerView nestedRecyclerViewOtherDay;
    private View line1, line2;
    private TextView tvLocation, tvDescription, tvCurrentTemp, tvDoAm, tvTocDoGio, tvToday;
    private View contentView;
    /**
     * Weather for the city shown. It is held only in this field and not in the arguments Bundle,
     * so it has to be supplied through setData.
     */
    private GetDataWeatherResult.WeatherDataModel weatherDataModel;

    /**
     * The arguments are an empty Bundle; the weather data arrives separately through setData.
     */
    public static DetailWeatherFragment newInstance() {
        DetailWeatherFragment detailWeatherFragment = new DetailWeatherFragment();
        Bundle mBundle = new Bundle();
        detailWeatherFragment.setArguments(mBundle);
        return detailWeatherFragment;
    }

    /**
     * Only stores the model. The views change only when onViewCreated or resetData runs initData
     * after this call.
     */
    public void setData(GetDataWeatherResult.WeatherDataModel weatherData) {
        this.weatherDataModel = weatherData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so the lookups in initUI find the
        // same widgets each time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.layout_detail_weather, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
    }

    /**
     * Refills the views from the current model. Call it after the view exists, because initUI must
     * have bound the widgets first.
     */
    public void resetData() {
        initData();
    }

    private void initUI() {
        img = contentView.findViewById(R.id.id_bgr_top_content);
        layoutTopContent = contentView.findViewById(R.id.id_layout_top_content);
        if (layoutTopContent != null && img != null) {
            // Stretch the background image to the height of the top content
            layoutTopContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Waits until the layout has a real height and the activity is still running
                    // before it resizes the image.
                    if (layoutTopContent.getHeight() > 0 && getActivity() != null && !getActivity().isFinishing()) {
                        RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) img.getLayoutParams();
                        imgParam.height = layoutTopContent.getHeight();
                        img.setLayoutParams(imgParam);
                        // once: each new height asks for another layout, which would call this again
                        layoutTopContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }


        tvLocation = contentView.findViewById(R.id.tv_current_location);
        tvDescription = contentView.findViewById(R.id.tv_weather_description);
        tvCurrentTemp = contentView.findViewById(R.id.tv_weather_temp);
        iconWeather = contentView.findViewById(R.id.id_icon_weather);
        tvDoAm = contentView.findViewById(R.id.tv_doam_percent);
        tvTocDoGio = contentView.findViewById(R.id.tv_tocdogio_percent);
        tvToday = contentView.findViewById(R.id.tv_today);
        nestedRecyclerViewToday = contentView.findViewById(R.id.id_recyclerview_weather_follow_hours);
        // Hourly items scroll sideways; the other-days list below keeps the default vertical
        // orientation.
        nestedRecyclerViewToday.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        nestedRecyclerViewOtherDay = contentView.findViewById(R.id.id_recyclerview_weather_otherday);
        nestedRecyclerViewOtherDay.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        line1 = contentView.findViewById(R.id.id_line1);
        line2 = contentView.findViewById(R.id.id_line2);

        LinearLayout fillStatusLin = contentView.findViewById(R.id.status_bar);
        Utils.setPaddingStatusBarLin(fillStatusLin, getActivity());
    }

    private void initData() {
        // With no model set, the views keep whatever the layout or an earlier fill left in them.
        if (weatherDataModel != null) {
            if (tvLocation != null) {
                if (!TextUtils.isEmpty(weatherDataModel.getLocation()))
                    tvLocation.setText(weatherDataModel.getLocation());
            }

            // The d-M-yyyy pattern has no leading zeros, so the keys in
            // MainActivity.mArrayWeatherInformation must use the same form for indexOf to match.
            String todayKey = TimeUtils.convertDateToString(Calendar.getInstance().getTime(), "d-M-yyyy");
            int positionOfToDay = MainActivity.mArrayWeatherInformation.indexOf(todayKey);
            // If today is not in the shared key list, only the location is filled.
            if (positionOfToDay != -1) {

                // The day list must have at least positionOfToDay + 1 entries; a shorter list
                // skips every day field.
                if (weatherDataModel.getList() != null && weatherDataModel.getList().size() > positionOfToDay) {

                    GetDataWeatherResult.WeatherDayModel weatherDayModel = weatherDataModel.getList().get(positionOfToDay);
                    if (tvDescription != null) {
                        if (!TextUtils.isEmpty(weatherDayModel.getDescription()))
                            tvDescription.setText(weatherDayModel.getDescription());
                    }

                    if (tvCurrentTemp != null) {
                        // The current reading must be integer text, because Integer.parseInt
                        // throws on anything else. An empty reading falls back to the day's min -
                        // max range.
                        if (!TextUtils.isEmpty(weatherDayModel.getAtTheMoment())) {
                            int temp = Integer.parseInt(weatherDayModel.getAtTheMoment());
                            // A unit setting of 1 shows Fahrenheit; any other value shows Celsius.
                            if (MainActivity.userConfig.getTemp() == 1) {
                                int tempF = Utils.convertCelsiusToFahrenheit(temp);
                                tvCurrentTemp.setText(tempF + "\u2109");
                            } else {
                                tvCurrentTemp.setText(temp + "\u2103");

                            }
                        } else {
                            if (MainActivity.userConfig.getTemp() == 1) {
                                int minF = Utils.convertCelsiusToFahrenheit(weatherDayModel.getMinTemp());
                                int maxF = Utils.convertCelsiusToFahrenheit(weatherDayModel.getMaxTemp());
                                tvCurrentTemp.setText(minF + "\u2109" + " - " + maxF + "\u2109");
                            } else {
                                tvCurrentTemp.setText(weatherDayModel.getMinTemp() + "\u2103" + " - " + weatherDayModel.getMaxTemp() + "\u2103");
                            }
                        }
                    }
                    if (iconWeather != null) {
                        // The icon name is turned into a drawable id through the activity, so the
                        // lookup is skipped when no live activity is attached.
                        if (!TextUtils.isEmpty(weatherDayModel.getIconName()) && getActivity() != null && !getActivity().isFinishing()) {
                            iconWeather.setImageResource(Utils.getResourceId(getActivity(), weatherDayModel.getIconName(), "drawable"));
                        }
                    }

                    if (tvDoAm != null)
                        tvDoAm.setText(weatherDayModel.getHumidity() + "%");

                    // Utils converts the wind speed before the Km/h suffix is added; an empty
                    // value leaves the old text in place.
                    if (tvTocDoGio != null && !TextUtils.isEmpty(weatherDayModel.getWindSpeed())) {
                        tvTocDoGio.setText(Utils.convertWindSpeedToKm(weatherDayModel.getWindSpeed()) + "Km/h");
                    }

                    String currentDate = TimeUtils.convertDateToString(new Date(), "d-M-yyyy");
                    // The weekday label is set only when this entry's date string equals today's
                    // in the same d-M-yyyy form.
                    if (!TextUtils.isEmpty(weatherDayModel.getDateTime())) {
                        if (currentDate.equals(weatherDayModel.getDateTime())) {
                            if (tvToday != null) {
                                // Today's string is parsed back into a Calendar only to read its
                                // DAY_OF_WEEK for the weekday name.
                                Calendar calendar = TimeUtils.convertString2Calendar(currentDate, "d-M-yyyy");
                                String day = TimeUtils.getWeekday(calendar.get(Calendar.DAY_OF_WEEK));
                                tvToday.setText(day.toUpperCase());
                            }
                        }
                    }

                    if (img != null) {
                        if (!TextUtils.isEmpty(weatherDayModel.getIconName())) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                // The same icon name also picks the background drawable for the
                                // top area.
                                img.setImageResource(Utils.getResourceBgrId(getActivity(), weatherDayModel.getIconName(), "drawable", 1));
                            }
                        }
                    }

                    ArrayList<GetDataWeatherResult.WeatherHourModel> weatherHourModels = weatherDayModel.getHourlyInfos();
                    // A null or empty hourly list hides the hourly row and its divider line1.
                    // Otherwise both are shown and the hourly adapter is built.
                    if (weatherHourModels != null) {
                        if (weatherHourModels == null || weatherHourModels.size() <= 0) {
                            nestedRecyclerViewToday.setVisibility(View.GONE);
                            line1.setVisibility(View.GONE);
                        } else {
                            // On the UI thread, runOnUiThread runs this at once; from any other
                            // thread it is posted to the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nestedRecyclerViewToday.setVisibility(View.VISIBLE);
                                    line1.setVisibility(View.VISIBLE);
                                }
                            });

                            initWeatherUI(weatherDataModel, true, weatherHourModels);
                        }
                    } else {
                        nestedRecyclerViewToday.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                    }


                    // The other-days list holds only the days after today
                    ArrayList<GetDataWeatherResult.WeatherDayModel> otherDay = new ArrayList<>();
                    // ArrayList.clone makes a shallow copy, so removing entries here leaves the
                    // model's own list untouched while the day objects stay shared.
                    otherDay = (ArrayList<GetDataWeatherResult.WeatherDayModel>) weatherDataModel.getList().clone();
                    if (positionOfToDay >= 0) {
                        // Removal runs from today's index down to 0, so no earlier index shifts
                        // before it is removed. For 7 days with today at index 2, entries 2, 1 and
                        // 0 are removed and 4 days remain.
                        for (int i = positionOfToDay; i >= 0; i--) {
                            if (i < otherDay.size()) {
                                if (otherDay.size() > 0)
                                    otherDay.remove(i);
                            }
                        }
                    }

                    if (nestedRecyclerViewOtherDay != null) {
                        AdapterWeatherOtherDay adapterWeatherOtherDay = new AdapterWeatherOtherDay();
                        // Each fill builds a new adapter, so the other-days list always shows the
                        // latest trimmed copy.
                        adapterWeatherOtherDay.setData(otherDay, getActivity());
                        nestedRecyclerViewOtherDay.setAdapter(adapterWeatherOtherDay);
                    }
                }
            }

        }
    }

    /**
     * Finds where the current hour sits in the hourly list and passes that position to a
     * WeatherNewHomeAdapter for the today row. listDataHourly must not be empty, and its first
     * entry's hour must begin with integer text before ':', because that hour is parsed directly.
     */
    private void initWeatherUI(GetDataWeatherResult.WeatherDataModel weatherData, boolean isToday, ArrayList<GetDataWeatherResult.WeatherHourModel> listDataHourly) {

        Calendar calendarNow = Calendar.getInstance();
        int currentHour = calendarNow.get(Calendar.HOUR_OF_DAY);

        int positionCurrentTimeInList = -1;
        // Hours are compared by the part before ':'. If the current hour is earlier than the first
        // entry's hour, the search is skipped and isToday is cleared below.
        if (currentHour >= Integer.parseInt(listDataHourly.get(0).getHour().split(":")[0])) {
            for (int i = 0; i < listDataHourly.size(); i++) {
                if (!TextUtils.isEmpty(listDataHourly.get(i).getHour())) {
                    String[] mTempHourMinute = listDataHourly.get(i).getHour().split(":");
                    String mHour = "";
                    if (mTempHourMinute.length > 0) mHour = mTempHourMinute[0];

                    // An hour that fails to parse stays -1 and can never equal currentHour, which
                    // runs from 0 to 23.
                    int mHourInt = -1;
                    try {
                        mHourInt = Integer.parseInt(mHour);
                    } catch (Exception e) {

                    }

                    // The first entry whose hour equals the current hour wins. For entries 06:00,
                    // 07:00 and 08:00 with a current hour of 8, the match is at index 2.
                    if (currentHour == mHourInt) {
                        positionCurrentTimeInList = i;
                        break;
                    }
                }
            }
        } else {
            isToday = false;
        }

        WeatherNewHomeAdapter weatherNewHomeAdapter = new WeatherNewHomeAdapter();
        // The adapter gets the match index plus one: 3 in the example above, or 0 when no entry
        // matched.
        weatherNewHomeAdapter.setOldData(weatherData, isToday, currentHour, calendarNow, positionCurrentTimeInList + 1);
        if (nestedRecyclerViewToday != null) {
            nestedRecyclerViewToday.setAdapter(weatherNewHomeAdapter);
            nestedRecyclerViewToday.setVisibility(View.VISIBLE);
        }

    }

}
