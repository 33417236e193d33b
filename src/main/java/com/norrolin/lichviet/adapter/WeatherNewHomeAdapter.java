/*
 * Builds a horizontal hourly-weather strip for the first day of a forecast: row 0 shows the
 * present reading, then one row per hourly slot, with extra rows for sunrise and sunset placed
 * between the hours they fall between. setOldData stores the data and the clock, then works out
 * where the sun rows go. It has to run before the list is laid out, since onCreateViewHolder and
 * the other callbacks read the stored model directly. getItemCount, getIndexSunRiseAndSunSet and
 * onBindViewHolder share the same position arithmetic: one row for the present, one per sun event,
 * and, for old data, a leading run of positionBeginShowHourInfo slots that is skipped.
 */
package com.norrolin.lichviet.adapter;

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
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDataModel;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDayModel;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherHourModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class WeatherNewHomeAdapter extends RecyclerView.Adapter<WeatherNewHomeAdapter.ViewHolder> {
    Context context;
    private WeatherDataModel weatherDataModel;
    /**
     * Adapter positions of the sunrise and sunset rows; -1 means no such row is shown.
     */
    int index_sunrise = -1;
    int index_sunset = -1;
    String time_sunrise = null;
    String time_sunset = null;
    /**
     * For old data, the count of leading hourly slots that are skipped; binding adds it back to
     * reach the slot in the list.
     */
    int positionBeginShowHourInfo = -1;
    /**
     * True when the model is old data, so positions are shifted by positionBeginShowHourInfo.
     */
    boolean oldData = true;
    int currentHour;
    Calendar currentTime;

    public void setOldData(WeatherDataModel weatherDataModel, boolean isOldData,
                           int currentHour, Calendar currentTime, int positionBeginShowHourInfo) {
        // All fields are stored before the sun rows are worked out, because
        // getIndexSunRiseAndSunSet reads currentTime, oldData and positionBeginShowHourInfo.
        this.weatherDataModel = weatherDataModel;
        oldData = isOldData;
        this.currentHour = currentHour;
        this.positionBeginShowHourInfo = positionBeginShowHourInfo;
        this.currentTime = currentTime;
        // Sun rows are only placed when the first day and its hourly list exist; otherwise the
        // indexes keep the values they already had.
        if (weatherDataModel != null && weatherDataModel.getList() != null
                && weatherDataModel.getList().size() > 0
                && weatherDataModel.getList().get(0) != null
                && weatherDataModel.getList().get(0).getHourlyInfos() != null) {
            // Khởi tạo giờ mọc và lặn.
            String dsunrise = weatherDataModel.getList().get(0).getSunrise();
            String dsunset = weatherDataModel.getList().get(0).getSunset();
            if (!TextUtils.isEmpty(dsunrise)) {
                Calendar calendar = TimeUtils.convertString2Calendar(dsunrise, "dd-MM-yyyy H:mm");
                // The index and the hour-minute text are kept apart: the index decides which row
                // is the sun row, and the text is its label.
                index_sunrise = getIndexSunRiseAndSunSet(calendar);
                time_sunrise = TimeUtils.getStringHoursMinute(calendar);
            }
            if (!TextUtils.isEmpty(dsunset)) {
                Calendar calendar = TimeUtils.convertString2Calendar(dsunset, "dd-MM-yyyy H:mm");
                index_sunset = getIndexSunRiseAndSunSet(calendar);
                time_sunset = TimeUtils.getStringHoursMinute(calendar);
            }
        }
    }


    /**
     * Hourly slots of the first day, captured when a holder is created and read when binding row 0
     * for old data.
     */
    ArrayList<WeatherHourModel> hourModels;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_new_home, parent, false);
        // Reads list.get(0) with no checks; this only runs once getItemCount is above 0, which
        // needs the same data to exist.
        hourModels = weatherDataModel.getList().get(0).getHourlyInfos();
        return new ViewHolder(view);
    }

    private int getIndexSunRiseAndSunSet(Calendar calendar) {
        // Events at or after currentTime can get a row; earlier ones return -1.
        if (calendar.getTimeInMillis() >= currentTime.getTimeInMillis()) {
            ArrayList<WeatherHourModel> listHour = weatherDataModel.getList().get(0).getHourlyInfos();
            Calendar begin = null;
            Calendar end = null;
            // Each pass tests a one-hour window ending at slot i: for i = 0 it is the hour before
            // the first slot, otherwise it runs from slot i-1 to slot i. Because the loop stops at
            // size - 2, the last slot never ends a window.
            for (int i = 0; i < listHour.size() - 1; i++) {
                if (i == 0) {
                    WeatherHourModel weatherHourModel = listHour.get(0);
                    begin = TimeUtils.convertString2Calendar(weatherHourModel.getDate() + " "
                            + weatherHourModel.getHour(), "dd-MM-yyyy H:mm");
                    if (begin != null) {
                        end = (Calendar) begin.clone();
                        begin.add(Calendar.HOUR_OF_DAY, -1);
                    }
                } else {
                    begin = TimeUtils.convertString2Calendar(listHour.get(i - 1).getDate() + " "
                            + listHour.get(i - 1).getHour(), "dd-MM-yyyy H:mm");
                    end = TimeUtils.convertString2Calendar(listHour.get(i).getDate() + " "
                            + listHour.get(i).getHour(), "dd-MM-yyyy H:mm");
                }

                if (begin != null && end != null) {
                    // Example with slots at 06:00, 07:00, 08:00 and sunrise at 06:30: the window
                    // for i = 1 matches, and new data gives row 2, just after the 06:00 slot at
                    // row 1. With old data and an offset of 1, the 06:00 slot is skipped and the
                    // row becomes 1.
                    if (calendar.getTimeInMillis() >= begin.getTimeInMillis()
                            && calendar.getTimeInMillis() < end.getTimeInMillis()) {
                        // Vị trí hiển thị nằm ngay sau mốc giờ i
                        return oldData ? i + 1 - positionBeginShowHourInfo : i + 1;
                    }
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The left margin goes only on row 0 and is reset to 0 elsewhere, because recycled holders
        // keep the params of their last row.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0)
            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.item_home_margin_left);
        else
            params.leftMargin = 0;
        holder.itemView.setLayoutParams(params);

        // Sun rows take precedence over slot rows; they show the event time in tvHour with a fixed
        // label and icon.
        if (index_sunrise != -1 && index_sunrise == position) {
            if (!TextUtils.isEmpty(time_sunrise)) {
                holder.tvHour.setText(time_sunrise);
            } else {
                holder.tvHour.setVisibility(View.INVISIBLE);
            }
            holder.tvTemp.setText("MỌC");
            holder.imgIcon.setImageResource(R.drawable.i_sunrise);
        } else if (index_sunset != -1 && index_sunset == position) {
            if (!TextUtils.isEmpty(time_sunset))
                holder.tvHour.setText(time_sunset);
            else
                holder.tvHour.setVisibility(View.INVISIBLE);
            holder.tvTemp.setText("LẶN");
            holder.imgIcon.setImageResource(R.drawable.i_sunset);
        } else {
            if (position > 0) {
                WeatherHourModel hourModel = null;
                int index = 0;
                // Maps a position to a slot by removing the rows before it that are not slots: one
                // for row 0, plus one for each sun row already passed. Example with sunrise at 2
                // and sunset at 10: position 1 gives slot 0, position 5 gives 3, and position 12
                // gives 9. The middle case also covers a sunset that comes before the sunrise.
                if ((position > index_sunrise && index_sunrise != -1 && index_sunset == -1) ||
                        (position > index_sunset && index_sunset != -1 && index_sunrise == -1) ||
                        ((position > index_sunrise && position < index_sunset ||
                                position < index_sunrise && position > index_sunset) &&
                                index_sunrise != -1 && index_sunset != -1)) {
                    index = position - 2;
                } else if (position > index_sunrise && position > index_sunset && index_sunrise != -1 && index_sunset != -1) {
                    index = position - 3;
                } else {
                    index = position - 1;

                }
                // Old data shifts the slot by the skipped lead so it lines up with getItemCount.
                if (!oldData) {
                    hourModel = weatherDataModel.getList().get(0).getHourlyInfos().get(index);
                } else {
                    if (positionBeginShowHourInfo != -1) {
                        hourModel = weatherDataModel.getList().get(0).getHourlyInfos().get(index + positionBeginShowHourInfo);
                    }
                }

                if (hourModel != null) {
                    holder.tvHour.setText(hourModel.getHour());
                    int temp = hourModel.getTemp();
                    // A temp setting of 1 shows Fahrenheit; any other value shows Celsius.
                    if (MainActivity.userConfig.getTemp() == 1) {
                        int tempFahrenheit = Utils.convertCelsiusToFahrenheit(temp);
                        holder.tvTemp.setText(tempFahrenheit + "℉");
                    } else {
                        holder.tvTemp.setText(temp + "℃");
                    }

                    int resId = Utils.getResourceId(context, hourModel.getIconName(), "drawable");
                    // A 0 or -1 id means no drawable matched the icon name, so the image is left
                    // unchanged.
                    if (resId != -1 && resId != 0) {
                        holder.imgIcon.setImageResource(resId);
                    }
                }
            } else {
                holder.tvHour.setText("Hiện tại");
                if (!oldData) {
                    int temp = 0;
                    // The present reading defaults to 0 when empty; Integer.parseInt throws
                    // NumberFormatException if the text is not a whole number.
                    if (weatherDataModel.getList() != null && weatherDataModel.getList().size() > 0 &&
                            !TextUtils.isEmpty(weatherDataModel.getList().get(0).getAtTheMoment())) {
                        temp = Integer.parseInt(weatherDataModel.getList().get(0).getAtTheMoment());
                    }

                    // 0℃ -> 32℉
                    // 36℃ -> 96.8℉
                    // F = ( 9 * C / 5 ) + 32
                    if (MainActivity.userConfig.getTemp() == 1) {
                        int tempFahrenheit = Utils.convertCelsiusToFahrenheit(temp);
                        holder.tvTemp.setText(tempFahrenheit + "℉");
                    } else {
                        holder.tvTemp.setText(temp + "℃");
                    }

                    int resId = Utils.getResourceId(context, weatherDataModel.getList().get(0).getIconName(), "drawable");
                    if (resId != -1 && resId != 0) {
                        holder.imgIcon.setImageResource(resId);
                    }
                } else {
                    if (positionBeginShowHourInfo >= 0) {
                        // For old data, row 0 shows the slot just before the first one displayed,
                        // or slot 0 when nothing is skipped; an offset of 5 reads slot 4.
                        int index = positionBeginShowHourInfo > 0 ? positionBeginShowHourInfo - 1 : positionBeginShowHourInfo;
                        int temp = hourModels.get(index).getTemp();
                        if (MainActivity.userConfig.getTemp() == 1) {
                            int tempFahrenheit = Utils.convertCelsiusToFahrenheit(temp);
                            holder.tvTemp.setText(tempFahrenheit + "℉");
                        } else {
                            holder.tvTemp.setText(temp + "℃");
                        }

                        int resId = Utils.getResourceId(context, hourModels.get(index).getIconName(), "drawable");
                        if (resId != -1 && resId != 0) {
                            holder.imgIcon.setImageResource(resId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the hourly slots, plus one row for "Hiện tại", plus one for each sunrise or sunset
     * row. Old data drops the first positionBeginShowHourInfo slots. Example: 24 slots, an offset
     * of 5 and both events give 19 + 3 = 22.
     */
    @Override
    public int getItemCount() {
        // Returning 0 keeps the list from creating holders, which read the first day without
        // checks.
        if (weatherDataModel == null
                || weatherDataModel.getList() == null
                || weatherDataModel.getList().size() <= 0)
            return 0;

        WeatherDayModel weatherDayModel = weatherDataModel.getList().get(0);
        if (weatherDayModel == null || weatherDayModel.getHourlyInfos() == null)
            return 0;
        ArrayList<WeatherHourModel> list = weatherDayModel.getHourlyInfos();
        if (!oldData) {
            if (index_sunrise != -1 && index_sunset != -1) {
                return list.size() + 3;
            }
            if (index_sunrise != -1 && index_sunset == -1) {
                return list.size() + 2;
            }
            if (index_sunrise == -1 && index_sunset != -1) {
                return list.size() + 2;
            }
            return list.size() + 1;
        } else {
            int count = list.size() - positionBeginShowHourInfo;
            if (index_sunrise != -1 && index_sunset != -1) {
                return count + 3;
            }
            if (index_sunrise != -1 && index_sunset == -1) {
                return count + 2;
            }
            if (index_sunrise == -1 && index_sunset != -1) {
                return count + 2;
            }
            return count + 1;
        }
    }

    /**
     * Caches the three views, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHour;
        TextView tvTemp;
        ImageView imgIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            tvHour = (TextView) itemView.findViewById(R.id.tv_hour);
            tvTemp = (TextView) itemView.findViewById(R.id.tv_temp);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        }
    }
}
