/*
 * Shows a forecast list with one row per day: the weekday name, a weather icon and the min-max
 * temperature in the user's chosen unit. setData supplies the day list and the activity used for
 * icon lookup. getItemCount reports 0 until then. The unit setting comes from
 * MainActivity.userConfig.
 */
package com.norrolin.lichviet.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDayModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class AdapterWeatherOtherDay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WeatherDayModel> weatherDayModels;
    Activity activity;
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_otherday, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < weatherDayModels.size()) {
            WeatherDayModel weatherDayModel = weatherDayModels.get(position);
            if (((ViewHolder) holder).tvDayOfWeek != null) {

                // The day's d-M-yyyy date text is parsed to a Calendar, and its DAY_OF_WEEK is
                // mapped to a name by TimeUtils.getWeekday. Any failure is only printed, leaving
                // the label unchanged.
                try {
                    String dateTime = weatherDayModel.getDateTime();
                    Calendar date = TimeUtils.convertString2Calendar(dateTime, "d-M-yyyy");
                    String day = TimeUtils.getWeekday(date.get(Calendar.DAY_OF_WEEK));
                    ((ViewHolder) holder).tvDayOfWeek.setText(day);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (((ViewHolder) holder).iconWeather != null) {
                if (!TextUtils.isEmpty(weatherDayModel.getIconName())) {
                    // The icon is resolved by name among drawable resources, and only while the
                    // activity is set and not finishing.
                    if (activity != null && !activity.isFinishing()) {
                        ((ViewHolder) holder).iconWeather.setImageResource(Utils.getResourceId(activity, weatherDayModel.getIconName(), "drawable"));
                    }
                }
            }
            if (((ViewHolder) holder).tvTemp != null) {
                // A setting of 1 converts both bounds to Fahrenheit. Otherwise the stored Celsius
                // values are shown, e.g. 22 and 29 read "22℃ - 29℃".
                if (MainActivity.userConfig.getTemp() == 1) {
                    int iaMM = Utils.convertCelsiusToFahrenheit(weatherDayModel.getMinTemp());
                    int iaMs = Utils.convertCelsiusToFahrenheit(weatherDayModel.getMaxTemp());
                    ((ViewHolder) holder).tvTemp.setText(iaMM + "℉" + " - " + iaMs + "℉");
                } else {
                    ((ViewHolder) holder).tvTemp.setText(weatherDayModel.getMinTemp() + "℃" + " - " + weatherDayModel.getMaxTemp() + "℃");
                }

            }
        }

    }

    /**
     * The list is stored as given. A null activity only stops icons from being set.
     */
    public void setData(ArrayList<WeatherDayModel> weatherDayModels, Activity activity) {
        this.weatherDayModels = weatherDayModels;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData, so onBindViewHolder is never asked to read a missing list.
        if (weatherDayModels != null) return weatherDayModels.size();
        else return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDayOfWeek;
        ImageView iconWeather;
        TextView tvTemp;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDayOfWeek = itemView.findViewById(R.id.id_day_of_week);
            tvTemp = itemView.findViewById(R.id.id_temp);
            iconWeather = itemView.findViewById(R.id.img_icon);
        }
    }
}
