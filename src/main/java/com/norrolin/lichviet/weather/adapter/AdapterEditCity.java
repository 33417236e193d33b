/*
 * Lists the user's cities with today's weather for each, plus an optional trailing banner row, and
 * supports a delete mode where rows can be ticked. setData must supply parallel weather and city
 * lists before binding: row i shows weatherDayModels[i], and a tap toggles the delete flag on both
 * weatherDayModels[i] and cityModelArrayList[i]. Today's forecast is found through the shared date
 * list MainActivity.mArrayWeatherInformation. The unit comes from MainActivity.userConfig. setMode
 * and updateParameter only store flags; rows reflect them when next bound.
 */
package com.norrolin.lichviet.weather.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDataModel;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult.WeatherDayModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class AdapterEditCity extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per city row, indexed by adapter position; each entry's list holds that city's
     * forecast days.
     */
    private ArrayList<WeatherDataModel> weatherDayModels;
    Activity activity;
    private ArrayList<CityModel> cityModelArrayList = new ArrayList<>();
    /**
     * In delete mode every row except position 0 shows a check icon and drops the unit sign from
     * its temperature.
     */
    private boolean isDelete = false;
    Context context;

    /**
     * When true, getItemCount adds one extra row after the cities, drawn as a banner heightBanner
     * pixels tall.
     */
    private boolean isShowBanner = false;
    private int heightBanner;
    private final int VIEW_ITEM = 0;
    private final int VIEW_BANNER = 1;

    public AdapterEditCity() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        // getItemViewType yields VIEW_ITEM only for positions inside the weather list, so only the
        // single extra row gets the banner layout.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_edit_city, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner, viewGroup, false);
            return new BannerViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            if (position < weatherDayModels.size()) {
                final WeatherDataModel weatherDataModel = weatherDayModels.get(position);
                if (weatherDataModel != null) {
                    // Today's date is formatted as unpadded day-month-year and looked up in the
                    // shared date list. Its index then picks today's entry from each city's
                    // forecast list, so the code relies on both lists holding days in the same
                    // order.
                    String currentDateTime = TimeUtils.convertDateToString(Calendar.getInstance().getTime(), "d-M-yyyy");
                    int index = MainActivity.mArrayWeatherInformation.indexOf(currentDateTime);
                    // When today is missing or this city's list is too short, the icon and
                    // temperature views are left as they were.
                    if (index != -1 && weatherDataModel.getList() != null && weatherDataModel.getList().size() > index) {
                        WeatherDayModel weatherDayModel = weatherDataModel.getList().get(index);
                        if (weatherDayModel != null) {
                            if (((ViewHolder) holder).iconWeather != null) {
                                if (!TextUtils.isEmpty(weatherDayModel.getIconName())) {

                                    ((ViewHolder) holder).iconWeather.setImageResource(Utils.getResourceId(activity, weatherDayModel.getIconName(), "drawable"));
                                }
                            }

                            if (!TextUtils.isEmpty(weatherDayModel.getAtTheMoment())) {
                                // A current reading is shown as one number; parseInt throws
                                // NumberFormatException if the text is not an integer.
                                int atTheMonent = Integer.parseInt(weatherDayModel.getAtTheMoment());
                                // A temp setting of 1 selects Fahrenheit; any other value shows
                                // the Celsius value as stored.
                                if (MainActivity.userConfig.getTemp() == 1) {
                                    int iaMM = Utils.convertCelsiusToFahrenheit(atTheMonent);

                                    if (!isDelete) {
                                        ((ViewHolder) holder).tvTemp.setText(iaMM + "℉");
                                    } else {
                                        if (position != 0) {
                                            ((ViewHolder) holder).tvTemp.setText(iaMM + "");
                                        } else {
                                            ((ViewHolder) holder).tvTemp.setText(iaMM + "℉");
                                        }
                                    }
                                } else {
                                    // In delete mode the unit sign is dropped except on row 0,
                                    // e.g. 30 reads "30℃" on row 0 but "30" on row 2.
                                    if (!isDelete) {
                                        ((ViewHolder) holder).tvTemp.setText(atTheMonent + "℃");
                                    } else {
                                        if (position != 0) {
                                            ((ViewHolder) holder).tvTemp.setText(atTheMonent + "");
                                        } else {
                                            ((ViewHolder) holder).tvTemp.setText(atTheMonent + "℃");
                                        }
                                    }
                                }
                            } else {
                                // Without a current reading the day's range is shown instead, e.g.
                                // min 24 and max 31 reads "24℃ - 31℃", or "24 - 31" on a non-first
                                // row in delete mode.
                                if (MainActivity.userConfig.getTemp() == 1) {
                                    int iaMM = Utils.convertCelsiusToFahrenheit(weatherDayModel.getMinTemp());
                                    int iaMs = Utils.convertCelsiusToFahrenheit(weatherDayModel.getMaxTemp());
                                    if (!isDelete) {
                                        ((ViewHolder) holder).tvTemp.setText(iaMM + "℉" + " - " + iaMs + "℉");
                                    } else {
                                        if (position != 0) {
                                            ((ViewHolder) holder).tvTemp.setText(iaMM + " - " + iaMs);
                                        } else {
                                            ((ViewHolder) holder).tvTemp.setText(iaMM + "℉" + " - " + iaMs + "℉");
                                        }
                                    }
                                } else {

                                    if (!isDelete) {
                                        ((ViewHolder) holder).tvTemp.setText(weatherDayModel.getMinTemp() + "℃" + " - " + weatherDayModel.getMaxTemp() + "℃");
                                    } else {
                                        if (position != 0) {
                                            ((ViewHolder) holder).tvTemp.setText(weatherDayModel.getMinTemp() + " - " + weatherDayModel.getMaxTemp());
                                        } else {
                                            ((ViewHolder) holder).tvTemp.setText(weatherDayModel.getMinTemp() + "℃" + " - " + weatherDayModel.getMaxTemp() + "℃");
                                        }
                                    }
                                }

                            }

                        }

                    }

                    if (((ViewHolder) holder).tvCity != null && !TextUtils.isEmpty(weatherDataModel.getLocation())) {
                        ((ViewHolder) holder).tvCity.setText(weatherDataModel.getLocation());
                    }
                    // the item at position 0 cannot be checked for deletion
                    if (isDelete) {
                        // Checkable rows set the temperature's right margin to 0 so the check icon
                        // sits beside it, and the icon shows the model's isCheckDelete flag.
                        if (position != 0) {
                            ((ViewHolder) holder).iconCheck.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder) holder).tvTemp.getLayoutParams();
                            params.rightMargin = 0;
                            ((ViewHolder) holder).tvTemp.setLayoutParams(params);
                            if (weatherDataModel.isCheckDelete()) {
                                ((ViewHolder) holder).iconCheck.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                            } else {
                                ((ViewHolder) holder).iconCheck.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                            }

                        } else {
                            ((ViewHolder) holder).iconCheck.setVisibility(View.GONE);
                            // Row 0 in delete mode, and every row in normal mode, restore the 18dp
                            // right margin. Each branch sets the margin explicitly because
                            // RecyclerView reuses holders across positions and modes. The activity
                            // is needed for the dp conversion.
                            if (activity != null && !activity.isFinishing()) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder) holder).tvTemp.getLayoutParams();
                                params.rightMargin = Utils.convertDpToPixel(18, activity);
                                ((ViewHolder) holder).tvTemp.setLayoutParams(params);
                            }
                        }
                    } else {
                        ((ViewHolder) holder).iconCheck.setVisibility(View.GONE);
                        if (activity != null && !activity.isFinishing()) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder) holder).tvTemp.getLayoutParams();
                            params.rightMargin = Utils.convertDpToPixel(18, activity);
                            ((ViewHolder) holder).tvTemp.setLayoutParams(params);
                        }
                    }

                    // The click reads the weather item at the bind-time position and the city at
                    // the holder's current adapter position. These agree only while the list is
                    // unchanged between binding and the click. The size check keeps the city index
                    // in range.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WeatherDataModel weatherItem = weatherDayModels.get(position);
                            if (holder.getAdapterPosition() < cityModelArrayList.size()) {
                                CityModel cityModel = cityModelArrayList.get(holder.getAdapterPosition());

                                // Clicks change nothing outside delete mode or on row 0. The
                                // weather item and the city are toggled together, and the icon is
                                // updated in place without rebinding.
                                if (isDelete && position != 0) {
                                    if (weatherItem.isCheckDelete()) {
                                        weatherItem.setCheckDelete(false);
                                        cityModel.setCheck(false);
                                        ((ViewHolder) holder).iconCheck.setImageResource(R.drawable.sukien_nhacnho_tick_white);
                                    } else {
                                        weatherItem.setCheckDelete(true);
                                        cityModel.setCheck(true);
                                        ((ViewHolder) holder).iconCheck.setImageResource(R.drawable.sukien_nhacnho_tick_blue);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else {
            // Applies the height set through updateParameter to the banner row.
            if (((BannerViewHolder) holder).itemView != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((BannerViewHolder) holder).itemView.getLayoutParams();
                params.height = heightBanner;
                ((BannerViewHolder) holder).itemView.setLayoutParams(params);
            }
        }

        // The last row, whether city or banner, gets a 100dp bottom margin, and every other row
        // gets 6dp. Both cases are set on every bind because a reused holder may previously have
        // been the last row.
        if (position == getItemCount() - 1) {
            if (holder instanceof ViewHolder) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((ViewHolder) holder).itemView.getLayoutParams();
                params.bottomMargin = Utils.convertDpToPixel(100, activity);
                ((ViewHolder) holder).itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((BannerViewHolder) holder).itemView.getLayoutParams();
                params.bottomMargin = Utils.convertDpToPixel(100, activity);
                ((BannerViewHolder) holder).itemView.setLayoutParams(params);
            }

        } else {
            if (holder instanceof ViewHolder) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((ViewHolder) holder).itemView.getLayoutParams();
                params.bottomMargin = Utils.convertDpToPixel(6, activity);
                ((ViewHolder) holder).itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((BannerViewHolder) holder).itemView.getLayoutParams();
                params.bottomMargin = Utils.convertDpToPixel(6, activity);
                ((BannerViewHolder) holder).itemView.setLayoutParams(params);
            }
        }
    }

    /**
     * heightBanner is in pixels. Turning isShowBanner on or off changes getItemCount by one.
     */
    public void updateParameter(int heightBanner, boolean isShowBanner) {
        this.heightBanner = heightBanner;
        this.isShowBanner = isShowBanner;
    }

    /**
     * Both lists are stored as given and must be parallel by position. The activity is used for
     * drawable lookup and dp conversion.
     */
    public void setData(ArrayList<WeatherDataModel> weatherDayModels, ArrayList<CityModel> cityModelArrayList, Activity activity) {
        this.weatherDayModels = weatherDayModels;
        this.cityModelArrayList = cityModelArrayList;
        this.activity = activity;
    }

    /**
     * Only stores the flag; rows show the new mode when they are next bound.
     */
    public void setMode(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the weather list are the banner, e.g. with 4 cities, position 4 is the
        // banner.
        if (position < weatherDayModels.size()) {
            return VIEW_ITEM;
        } else return VIEW_BANNER;
    }

    @Override
    public int getItemCount() {
        // e.g. 4 cities give 4 rows, or 5 with the banner shown. With no data set the list is
        // empty.
        if (weatherDayModels != null) {

            if (!this.isShowBanner) {
                return weatherDayModels.size();
            }
            return weatherDayModels.size() + 1;
        } else return 0;
    }

    /**
     * Holds the item_edit_city views that onBindViewHolder fills: city name, weather icon, delete
     * check icon and temperature.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCity;
        ImageView iconWeather;
        ImageView iconCheck;
        TextView tvTemp;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.id_tv_city);
            tvTemp = itemView.findViewById(R.id.id_current_temp);
            iconWeather = itemView.findViewById(R.id.img_icon_weather);
            iconCheck = itemView.findViewById(R.id.img_icon_check);
        }
    }


    /**
     * Holds the banner row, whose height onBindViewHolder sets from heightBanner.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public BannerViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
        }
    }
}
