/*
 * Shows the first forecast day's weather as rows. Row 0 holds current conditions, and the
 * following rows hold hourly entries, with up to two marker rows for sunrise and sunset placed
 * among them. All data is read from the static MainActivity.weatherDataModel. setOldData must run
 * before layout, because it sets the display mode, the offset into the hourly list and the marker
 * row indices. getItemCount and onBindViewHolder both rely on those indices to map a row position
 * back to an hourly entry.
 */
package com.norrolin.lichviet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class WeatherRecyclerViewAdapter
        extends RecyclerView.Adapter<WeatherRecyclerViewAdapter.ViewHolder> {

    /**
     * Hourly list of the first day, filled in onCreateViewHolder; it is read only when binding row
     * 0 in oldData mode.
     */
    ArrayList<GetDataWeatherResult.WeatherHourModel> hourModels;
    Context context;
    int currentHour;
    /**
     * Reference time: a sunrise or sunset earlier than this gets no marker row, and while it is
     * null the marker indices are not computed.
     */
    Calendar currentTime;

    /**
     * Adapter row positions of the sunrise and sunset markers, where -1 means no marker row.
     */
    int index_sunrise = -1;
    int index_sunset = -1;
    /**
     * Marker times as text from TimeUtils.getStringHoursMinute, shown in the marker rows; null
     * until a time is parsed.
     */
    String time_sunrise = null;
    String time_sunset = null;
    /**
     * In oldData mode, the index of the hourly entry that the first hourly row shows; -1 means
     * unset.
     */
    int positionBeginShowHourInfo = -1;
    /**
     * When true, rows start at positionBeginShowHourInfo and row 0 uses the entry just before it.
     * When false, rows cover the whole hourly list and row 0 uses getAtTheMoment.
     */
    boolean oldData = true;

    /**
     * Stores the mode and offset before recomputing the marker rows, because
     * getIndexSunRiseAndSunSet shifts its result by the offset only when oldData is set.
     */
    public void setOldData(boolean _oldData, int currentHour, Calendar currentTime, int positionBeginShowHourInfo) {
        oldData = _oldData;
        this.currentHour = currentHour;
        this.positionBeginShowHourInfo = positionBeginShowHourInfo;
        this.currentTime = currentTime;
        updateSunIndices();
    }

    /**
     * Returns early and leaves earlier values in place when the time or any part of the forecast
     * is missing; an empty sunrise or sunset string also keeps its previous index and text.
     */
    private void updateSunIndices() {
        if (currentTime == null || MainActivity.weatherDataModel == null || MainActivity.weatherDataModel.getList() == null
                || MainActivity.weatherDataModel.getList().size() == 0)
            return;
        GetDataWeatherResult.WeatherDayModel dayModel = MainActivity.weatherDataModel.getList().get(0);
        if (dayModel == null || dayModel.getHourlyInfos() == null)
            return;
        if (!TextUtils.isEmpty(dayModel.getSunrise())) {
            Calendar cal_sunrise = TimeUtils.convertString2Calendar(dayModel.getSunrise(), "dd-MM-yyyy H:mm");
            index_sunrise = getIndexSunRiseAndSunSet(cal_sunrise);
            time_sunrise = TimeUtils.getStringHoursMinute(cal_sunrise);
        }
        if (!TextUtils.isEmpty(dayModel.getSunset())) {
            Calendar cal_sunset = TimeUtils.convertString2Calendar(dayModel.getSunset(), "dd-MM-yyyy H:mm");
            index_sunset = getIndexSunRiseAndSunSet(cal_sunset);
            time_sunset = TimeUtils.getStringHoursMinute(cal_sunset);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_weather, viewGroup, false);

        // getItemCount counts the sunrise and sunset rows only through their indices, which
        // setOldData sets before the first layout.
        this.hourModels = MainActivity.weatherDataModel.getList().get(0).getHourlyInfos();

        return new ViewHolder(view);
    }

    /**
     * Lấy vị trí index của giờ bắt đầu bình minh / hoàng hôn
     */
    private int getIndexSunRiseAndSunSet(Calendar time) {
        int index = -1;
        // Only a time at or after currentTime is searched for, so an event that has already passed
        // yields -1 and no marker row.
        if (time.getTimeInMillis() >= currentTime.getTimeInMillis()) {
            Calendar calendar1 = null, calendar2 = null;
            ArrayList<GetDataWeatherResult.WeatherHourModel> hourModels = MainActivity.weatherDataModel.getList().get(0).getHourlyInfos();
            // Walks consecutive pairs of entries and tests each gap; the loop stops one short of
            // the end, so the last entry never closes a gap.
            for (int i = 0; i < hourModels.size() - 1; i++) {
                // For the first entry, the gap runs from one hour before that entry up to it, so
                // an event just before the list still lands at row 1.
                if (i == 0) {
                    GetDataWeatherResult.WeatherHourModel hourModel = hourModels.get(0);
                    calendar2 = TimeUtils.convertString2Calendar(hourModel.getDate() + " " + hourModel.getHour(), "dd-MM-yyyy H:mm");
                    if (calendar2 != null) {
                        calendar1 = (Calendar) calendar2.clone();
                        calendar1.add(Calendar.HOUR_OF_DAY, -1);
                    }
                } else {
                    calendar1 = TimeUtils.convertString2Calendar(hourModels.get(i - 1).getDate() + " " + hourModels.get(i - 1).getHour(), "dd-MM-yyyy H:mm");
                    calendar2 = TimeUtils.convertString2Calendar(hourModels.get(i).getDate() + " " + hourModels.get(i).getHour(), "dd-MM-yyyy H:mm");
                }
                if (calendar1 != null && calendar2 != null) {
                    // The interval is half-open, and a match at i gives row i+1 because row 0 is
                    // the current row. For example, with entries 6:00, 7:00 and 8:00, a sunrise at
                    // 6:40 falls in the 6:00 to 7:00 gap at i=1, which gives row 2.
                    if (time.getTimeInMillis() >= calendar1.getTimeInMillis() && time.getTimeInMillis() < calendar2.getTimeInMillis()) {
                        index = i + 1;
                        break;
                    }
                }
            }
        }
        // Rows in oldData mode begin at the offset, so the index is shifted down; index 8 with
        // offset 5 becomes row 3.
        if (oldData && index != -1)
            index = index - positionBeginShowHourInfo;


        return index;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        GetDataWeatherResult.WeatherHourModel hourModel = null;
        // Marker rows are checked first, so if both indices are equal the sunrise marker wins.
        if (index_sunrise != -1 && index_sunrise == i) {
            // giờ bình minh

            if (!TextUtils.isEmpty(time_sunrise))
                viewHolder.tvHour.setText(time_sunrise);
            else
                viewHolder.tvHour.setVisibility(View.INVISIBLE);

            viewHolder.tvTemp.setText("MỌC");
            viewHolder.imgIcon.setImageResource(R.drawable.i_sunrise);


        } else if (index_sunset != -1 && index_sunset == i) {
            // giờ hoàng hôn

            if (!TextUtils.isEmpty(time_sunset))
                viewHolder.tvHour.setText(time_sunset);
            else
                viewHolder.tvHour.setVisibility(View.INVISIBLE);

            viewHolder.tvTemp.setText("LẶN");
            viewHolder.imgIcon.setImageResource(R.drawable.i_sunset);


        } else if (i > 0) {
            int position = 0;
            // Converts a row into an hourly index by subtracting one for the current row and one
            // for each marker above it. For example, with sunrise at row 3 and sunset at row 10,
            // row 2 maps to entry 1, row 5 maps to entry 3 and row 12 maps to entry 9.
            if (((i > index_sunrise && index_sunrise != -1) && index_sunset == -1) || ((i > index_sunset && index_sunset != -1) && index_sunrise == -1)
                    || (((i > index_sunrise && i < index_sunset) || (i < index_sunrise && i > index_sunset))) && index_sunrise != -1 && index_sunset != -1) {
                position = i - 2;
            } else if (i > index_sunrise && i > index_sunset && index_sunrise != -1 && index_sunset != -1) {
                position = i - 3;
            } else {
                position = i - 1;
            }

            // In oldData mode the index is shifted by the offset. If the offset is -1, no entry is
            // chosen and the row's views are left unchanged.
            if (!oldData)
                hourModel = MainActivity.weatherDataModel.getList().get(0).getHourlyInfos().get(position);
            else if (positionBeginShowHourInfo != -1)
                hourModel = MainActivity.weatherDataModel.getList().get(0).getHourlyInfos().get(position + positionBeginShowHourInfo);

            if (hourModel != null) {
                viewHolder.tvHour.setText(hourModel.getHour());
                int temp = hourModel.getTemp();

                // A setting of 1 selects Fahrenheit; any other value shows Celsius.
                if (MainActivity.userConfig.getTemp() == 1) {
                    temp = Utils.convertCelsiusToFahrenheit(temp);
                    viewHolder.tvTemp.setText(temp + "\u2109");

                } else
                    viewHolder.tvTemp.setText(temp + "\u2103");

                int resID = Utils.getResourceId(context, hourModel.getIconName(), "drawable");
                // -1 means no drawable matched the icon name, so the image is left as it was.
                if (resID != -1)
                    viewHolder.imgIcon.setImageResource(resID);
            }
        } else {
            // Row 0 shows current conditions, not an hourly entry.
            viewHolder.tvHour.setText("Hiện tại");

            if (!oldData) {

                // The current temperature is stored as text; Integer.parseInt throws
                // NumberFormatException if it is not an integer.
                int temp = Integer.parseInt(MainActivity.weatherDataModel.getList().get(0).getAtTheMoment());

                if (MainActivity.userConfig.getTemp() == 1) {
                    temp = Utils.convertCelsiusToFahrenheit(temp);
                    viewHolder.tvTemp.setText(temp + "\u2109");

                } else
                    viewHolder.tvTemp.setText(temp + "\u2103");

                int resID = Utils.getResourceId(context, MainActivity.weatherDataModel.getList().get(0).getIconName(), "drawable");
                if (resID != -1)
                    viewHolder.imgIcon.setImageResource(resID);

            } else if (positionBeginShowHourInfo != -1) {

                // The current row shows the entry just before the offset, which requires the
                // offset to be at least 1.
                int temp = hourModels.get(positionBeginShowHourInfo - 1).getTemp();

                if (MainActivity.userConfig.getTemp() == 1) {
                    temp = Utils.convertCelsiusToFahrenheit(temp);
                    viewHolder.tvTemp.setText(temp + "\u2109");

                } else
                    viewHolder.tvTemp.setText(temp + "\u2103");

                int resID = Utils.getResourceId(context, hourModels.get(positionBeginShowHourInfo - 1).getIconName(), "drawable");
                if (resID != -1)
                    viewHolder.imgIcon.setImageResource(resID);

            }
        }


    }

    /**
     * Returns 0 when there is no forecast data. Otherwise the count is the hourly rows plus the
     * current row plus one per marker index, so 24 entries with both markers give 27 when oldData
     * is false.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (MainActivity.weatherDataModel != null && MainActivity.weatherDataModel.getList() != null
                && MainActivity.weatherDataModel.getList().size() > 0) {

            GetDataWeatherResult.WeatherDayModel dayModel = MainActivity.weatherDataModel.getList().get(0);

            if (dayModel != null && dayModel.getHourlyInfos() != null) {

                ArrayList<GetDataWeatherResult.WeatherHourModel> hourModels = dayModel.getHourlyInfos();

                if (!oldData) {
                    if (index_sunrise != -1 && index_sunset != -1) {// có cả mặt trời mọc và mặt tời lặn
                        size = hourModels.size() + 1 + 2;
                    } else if (index_sunrise != -1 && index_sunset == -1) { // có mặt trời mọc
                        size = hourModels.size() + 1 + 1;

                    } else if (index_sunrise == -1 && index_sunset != -1) { // có mặt trời lặn
                        size = hourModels.size() + 1 + 1;

                    } else { // không có cả mặt trời mọc và mặt trời lặn
                        size = hourModels.size() + 1;
                    }
                } else {

                    // Counts the current row plus the rows from positionBeginShowHourInfo on,
                    // which is size minus the offset, plus one. For example, 24 entries with
                    // offset 5 give 20 rows before any markers.
                    size = hourModels.size() - positionBeginShowHourInfo + 1;
                    // Adds one row for each marker that has an index, matching the shifts used in
                    // onBindViewHolder.
                    if (index_sunrise != -1 && index_sunset != -1) {// có cả mặt trời mọc và mặt tời lặn
                        size = (size + 2);
                    } else if (index_sunrise != -1 && index_sunset == -1) { // có mặt trời mọc
                        size = size + 1;

                    } else if (index_sunrise == -1 && index_sunset != -1) { // có mặt trời lặn
                        size = size + 1;

                    }


                }

            }
        }
        return size;
    }

    /**
     * Caches the hour, temperature and icon views of one row so binding skips repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHour, tvTemp;
        ImageView imgIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHour =  itemView.findViewById(R.id.tv_hour);
            tvTemp =  itemView.findViewById(R.id.tv_temp);
            imgIcon =  itemView.findViewById(R.id.img_icon);
        }
    }
}
