/*
 * Shows a full-screen dialog that lists the weather for the user's saved cities and lets the user
 * add, delete and reload them. The caller first hands in its weather list and two callbacks
 * through setData. onCreateView then builds the city list: the current city comes first, followed
 * by the cities saved as JSON under "weather_cities". The add button opens a city chooser whose
 * result comes back through onDismissChooseCities. That path can trigger a network reload, which
 * saves the city list and writes the weather list to a file on a background task. On dismiss, the
 * possibly changed weather list and a changed flag go back to the caller.
 */
package com.norrolin.lichviet.weather.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.WeatherController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.WrapContentLinearLayoutManager;
import com.norrolin.lichviet.weather.adapter.AdapterEditCity;
import com.norrolin.lichviet.weather.delegate.IDelegateChooseCities;
import com.norrolin.lichviet.weather.delegate.IDismissDialogEditCity;
import com.norrolin.lichviet.weather.delegate.IUpdateListWeather;
import com.norrolin.lichviet.weather.model.GetDataWeatherResult;
import com.norrolin.lichviet.weather.model.GetListDataWeatherResult;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogEditCity extends DialogFragment implements IDelegateChooseCities {
    /**
     * Set by newInstance to the instance it just created.
     */
    private static DialogEditCity dialogEditCity;
    /**
     * The banner container receives the ad view. bgrBanner is made visible once an ad is placed,
     * and lineTopBanner is stretched to the ad's measured width.
     */
    RelativeLayout             layoutBannerView;
    RelativeLayout             bgrBanner;
    View                       lineTopBanner;

    public static DialogEditCity newInstance() {
        dialogEditCity = new DialogEditCity();
        return dialogEditCity;
    }

    /**
     * Holds the list reference given to setData, not a copy. Removals in delete mode and the
     * clear/addAll in the reload callback therefore change the caller's list in place, which is
     * why iUpdateListWeather is told after each change.
     */
    ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataModels;
    /**
     * Filled in onCreateView with the current city (if any) at index 0, then the saved cities.
     * saveListCities drops the current city again before writing, so the stored JSON holds only
     * the extra cities.
     */
    ArrayList<CityModel>                             cityModelArrayList    = new ArrayList<>();
    /**
     * Snapshot of the city list taken when the chooser opens. onDismissChooseCities compares the
     * chooser's result against it to decide whether a reload is needed.
     */
    ArrayList<CityModel>                             oldCityModelArrayList = new ArrayList<>();

    private ImageView                  imgBack;
    private TextView                   imgEdit;
    private TextView                   imgCancel;
    private ImageView                  btnAddCity;
    private TextView                   tvTitle;
    private RecyclerView               recyclerView;
    private IDismissDialogEditCity     iDismissDialogEditCity;
    private IUpdateListWeather         iUpdateListWeather;
    AdapterEditCity                    adapterEditCity;
    private CityModel                  currentCity;
    private KProgressHUD               hud;
    /**
     * True while the list is in delete mode. The edit button switches it on, the cancel button
     * switches it off, and it is passed to the adapter through setMode.
     */
    private boolean                    isDelete           = false;
    /**
     * Set once the city list has been saved after a delete or a successful reload. It is reported
     * to iDismissDialogEditCity on dismiss.
     */
    private boolean                    isChangeListCities = false;
    private boolean                    isExists           = false;
    /**
     * Guards the back key so it calls dismiss at most once. It is cleared when the chooser opens
     * and set again when the chooser reports back.
     */
    private boolean                    isCheck            = false;
    private Handler                    handler            = new Handler();
    private int                        secondInView       = 0;

    /**
     * Must be called before the view is created: onCreateView's setData() only builds the adapter
     * when this list is already non-empty, and onDismiss walks this list.
     */
    public void setData(
        ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataModels, IDismissDialogEditCity iDismissDialogEditCity,
        IUpdateListWeather iUpdateListWeather) {
        this.weatherDataModels = weatherDataModels;
        this.iDismissDialogEditCity = iDismissDialogEditCity;
        this.iUpdateListWeather = iUpdateListWeather;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // On API 23 and up, the light status bar flag asks for dark status icons. Both
            // branches lay the content out behind the status bar, and the status_bar view gets
            // matching padding in onCreateView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // The translucent flag is cleared and system-bar background drawing is enabled so that
            // the transparent color set below takes effect.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (getActivity() != null) {
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Returning false leaves the key event unconsumed, so the dialog's own back handling still
        // runs after dismiss.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // dismiss only once per back press sequence
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCheck) {
                        isCheck = true;
                        dismiss();
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_city, container, false);

        // The current city comes from the user config when one is set. Otherwise it is the first
        // city in the global list whose name matches MainActivity.cityName after both names go
        // through Utils.convertStringUTF8. If neither gives a match, the list starts directly with
        // the saved cities.
        if (MainActivity.userConfig.getCityModel() != null) {
            currentCity = MainActivity.userConfig.getCityModel();
        } else if (!TextUtils.isEmpty(MainActivity.cityName)) {
            // The global list is cloned so the loop walks a separate list object.
            ArrayList<CityModel> mCityModelArrayList = (ArrayList<CityModel>) Global.getListCityModel().clone();
            for (CityModel cityModel : mCityModelArrayList) {
                if (!TextUtils.isEmpty(cityModel.getName())) {
                    if (Utils.convertStringUTF8(MainActivity.cityName).equals(Utils.convertStringUTF8(cityModel.getName()))) {
                        currentCity = cityModel;
                        break;
                    }
                }
            }
        }
        if (currentCity != null) {
            cityModelArrayList.add(currentCity);
        }
        // A TypeToken is needed because Gson cannot recover the generic element type from
        // ArrayList.class alone.
        Type listType = new TypeToken<ArrayList<CityModel>>() {}.getType();
        String jsonList = Utils.getSharedPreferences(getContext()).getString("weather_cities", "");
        // An empty or missing preference means no extra cities have been saved, so only the
        // current city is shown.
        if (!TextUtils.isEmpty(jsonList)) {
            ArrayList<CityModel> list = new Gson().fromJson(jsonList, listType);
            cityModelArrayList.addAll(list);
        }
        // initUI must run before setData(), because setData() attaches the adapter to the
        // recyclerView that initUI looks up.
        initUI(view);
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
        setData();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner is added 300 ms after the view is created rather than during onViewCreated
        // itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 300);

    }

    private void initUI(View view) {
        imgBack = view.findViewById(R.id.id_icon_back);
        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        btnAddCity = view.findViewById(R.id.id_icon_add_city);
        if (btnAddCity != null) {
            btnAddCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remember the current selection to detect changes after choosing
                    if (oldCityModelArrayList != null) {
                        oldCityModelArrayList.clear();
                        if (currentCity != null) {
                            oldCityModelArrayList.add(currentCity);
                        }
                        Type listType = new TypeToken<ArrayList<CityModel>>() {}.getType();
                        String jsonList = Utils.getSharedPreferences(getContext()).getString("weather_cities", "");
                        if (!TextUtils.isEmpty(jsonList)) {
                            ArrayList<CityModel> list = new Gson().fromJson(jsonList, listType);
                            oldCityModelArrayList.addAll(list);
                        }
                    }
                    if (getActivity() != null) {
                        if (!getActivity().isFinishing()) {
                            // The chooser works on a clone of the global city list, starts from
                            // currentCity, and reports back to this dialog through
                            // IDelegateChooseCities.onDismissChooseCities.
                            ChooseSettingDialog dialog = new ChooseSettingDialog(getActivity(), android.R.style.Theme_Holo_Light_NoActionBar,
                                    null);
                            ArrayList<CityModel> listCityModel = (ArrayList<CityModel>) Global.getListCityModel().clone();
                            dialog.setListCity(listCityModel, currentCity, ChooseSettingDialog.TYPE_CHOOSE_MANY_CITY, false);
                            dialog.setDelegate(DialogEditCity.this);
                            dialog.initData();
                            dialog.setTitle("Chọn địa điểm");
                            dialog.show();
                            // Clears the back-key guard while the chooser is open.
                            isCheck = false;
                        }
                    }
                }
            });
        }
        imgEdit = view.findViewById(R.id.id_edit);
        if (imgEdit != null) {
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First tap: enters delete mode only when an adapter exists. It shows cancel,
                    // hides back and relabels this button, and the adapter redraws its rows for
                    // the new mode.
                    if (!isDelete) {
                        if (adapterEditCity != null) {
                            isDelete = true;
                            adapterEditCity.setMode(isDelete);
                            adapterEditCity.notifyDataSetChanged();
                            if (imgCancel != null) {
                                if (imgCancel.getVisibility() == View.GONE) {
                                    imgCancel.setVisibility(View.VISIBLE);
                                }
                            }
                            if (imgBack != null) {
                                if (imgBack.getVisibility() == View.VISIBLE) {
                                    imgBack.setVisibility(View.GONE);
                                }
                            }
                            if (imgEdit != null) {
                                imgEdit.setText("Xóa");
                            }
                        }
                    } else {
                        // Second tap: deletes the marked rows. Weather models are removed by
                        // isCheckDelete and cities by isCheck, each list tracking its own flag.
                        boolean isChange = false;
                        // Walking from the end keeps the indices of unvisited items valid after
                        // each remove. For example, with marks at 1 and 3, removing 3 first leaves
                        // index 1 unchanged.
                        for (int i = weatherDataModels.size() - 1; i >= 0; i--) {
                            if (weatherDataModels.get(i).isCheckDelete()) {
                                weatherDataModels.remove(i);
                                isChange = true;
                            }
                        }
                        if (isChange) {
                            if (iUpdateListWeather != null) {
                                iUpdateListWeather.updateListWeather();
                            }
                            if (adapterEditCity != null) {
                                adapterEditCity.notifyDataSetChanged();
                            }
                            // Only runs when at least one weather model was removed, so marked
                            // cities with no marked weather model stay in the list.
                            for (int i = cityModelArrayList.size() - 1; i >= 0; i--) {
                                if (cityModelArrayList.get(i).isCheck()) {
                                    cityModelArrayList.remove(i);
                                }
                            }
                            // The remaining cities are written to preferences, and a copy of the
                            // remaining weather list is written to file in the background.
                            saveListCities();
                            saveListDataWeather();
                            isChangeListCities = true;
                        }
                    }
                }
            });
        }
        imgCancel = view.findViewById(R.id.id_cancel);
        if (imgCancel != null) {
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves delete mode and restores the back button and the edit label. Pending
                    // delete marks on the weather models are cleared so nothing is removed later.
                    if (isDelete) {
                        if (adapterEditCity != null) {
                            isDelete = false;
                            adapterEditCity.setMode(isDelete);
                            adapterEditCity.notifyDataSetChanged();
                            if (imgCancel != null) {
                                if (imgCancel.getVisibility() == View.VISIBLE) {
                                    imgCancel.setVisibility(View.GONE);
                                }
                            }
                            if (imgBack != null) {
                                if (imgBack.getVisibility() == View.GONE) {
                                    imgBack.setVisibility(View.VISIBLE);
                                }
                            }
                            if (imgEdit != null) {
                                imgEdit.setText("Sửa");
                            }
                            for (GetDataWeatherResult.WeatherDataModel weatherSmallDataModel : weatherDataModels) {
                                if (weatherSmallDataModel.isCheckDelete()) {
                                    weatherSmallDataModel.setCheckDelete(false);
                                }
                            }
                        }
                    }
                }
            });
        }
        if (Global.tfHeader != null) {
            if (imgEdit != null) {
                imgEdit.setTypeface(Global.tfHeader);
            }
            if (imgCancel != null) {
                imgCancel.setTypeface(Global.tfHeader);
            }
        }
        tvTitle = view.findViewById(R.id.id_title_date);
        if (tvTitle != null) {
            if (Global.tfHeader != null) {
                tvTitle.setTypeface(Global.tfHeader);
            }
            // Calendar.MONTH is zero-based, hence the +1. For example, on the 5th of March this
            // builds the weekday text from TimeUtils, then ", 5 THÁNG 3", and the whole string is
            // upper-cased.
            Calendar date = Calendar.getInstance();
            int day = date.get(Calendar.DAY_OF_MONTH);
            int month = date.get(Calendar.MONTH) + 1;
            int weekday = date.get(Calendar.DAY_OF_WEEK);
            CharSequence dayOfWeek = TimeUtils.getWeekday(weekday);
            String dateString = dayOfWeek + ", " + day + " THÁNG " + month;
            if (!TextUtils.isEmpty(dateString)) {
                tvTitle.setText(dateString.toUpperCase());
            }
        }
        recyclerView = view.findViewById(R.id.id_recyclerview_city);
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                // The layout manager is only set while the activity is alive. The adapter is
                // attached later, in setData().
                recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
            }
        }
        layoutBannerView = view.findViewById(R.id.id_layout_banner_edit_city);
        bgrBanner = view.findViewById(R.id.id_bgr_banner_edit_city);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                // Spinner shown while the weather list is being fetched. It stays null if the
                // activity was gone, and every use checks for that.
                hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setMaxProgress(100);
            }
        }
    }

    /**
     * Reloads weather only when the chosen set differs from the snapshot: some old city is missing
     * from the result, or the counts differ. A null or empty result does nothing, and with no
     * network only a toast is shown.
     */
    @Override
    public void onDismissChooseCities(ArrayList<CityModel> cities) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                boolean hasNetwork = NetworkController.isNetworkConnected(getActivity());
                if (hasNetwork) {
                    if (cities != null) {
                        if (cities.size() > 0) {
                            // reload only if some old city is gone or the count changed
                            boolean isRun = false;
                            // Matching is by id and ignores order. For example, old [X, Y] and new
                            // [Y, X] give no reload, while new [X, Y, Z] has no missing city but a
                            // different count, so it reloads.
                            for (CityModel cityOld : oldCityModelArrayList) {
                                boolean isExist = false;
                                for (CityModel cityNew : cities) {
                                    if (cityNew.getId() == cityOld.getId()) {
                                        isExist = true;
                                        break;
                                    }
                                }
                                if (!isExist) {
                                    isRun = true;
                                    break;
                                }
                            }
                            if (isRun || cities.size() != oldCityModelArrayList.size()) {
                                loadDataWeather(cities);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Set on every return from the chooser, whether or not a reload started.
        isCheck = true;
    }

    private void saveListCities() {
        Type listType = new TypeToken<ArrayList<CityModel>>() {}.getType();
        // Clears the delete marks on the cities so they are not stored in the JSON.
        for (int i = cityModelArrayList.size() - 1; i >= 0; i--) {
            CityModel model = cityModelArrayList.get(i);
            if (model.isCheck()) {
                model.setCheck(false);
            }
        }
        // the current city is not stored with the saved cities
        ArrayList<CityModel> copyList = (ArrayList<CityModel>) cityModelArrayList.clone();
        if (currentCity != null) {
            // Removes every entry whose id equals the current city's, including duplicates.
            // Walking backward keeps the loop valid while removing.
            for (int i = copyList.size() - 1; i >= 0; i--) {
                CityModel model = copyList.get(i);
                if (model.getId() == currentCity.getId()) {
                    copyList.remove(model);
                }
            }
        }
        // Serialized with the same list type that onCreateView and the add button read back.
        String jsonList = new Gson().toJson(copyList, listType);
        // commit() writes synchronously. Nothing is saved when MainActivity has no instance or
        // this dialog is no longer attached (an answer that comes after it closed).
        if (!TextUtils.isEmpty(jsonList) && MainActivity.getInstance() != null && getContext() != null) {
            Utils.getSharedPreferences(getContext()).edit().putString("weather_cities", jsonList).commit();
        }
    }

    /**
     * ArrayList.clone copies the list but not its elements, so the background task can remove an
     * entry from its copy without touching the list shown on screen.
     */
    private void saveListDataWeather() {
        ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataCopy = (ArrayList<GetDataWeatherResult.WeatherDataModel>) weatherDataModels
            .clone();
        new WriteFileListDataWeather().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, weatherDataCopy);
    }

    /**
     * Fetches weather for every chosen city except index 0, which is the current city. On success
     * it rebuilds the weather list, saves the cities, stores a request timestamp and writes the
     * list to file.
     */
    private void loadDataWeather(final ArrayList<CityModel> cities) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                boolean isConnected = NetworkController.isNetworkConnected(getActivity());
                if (isConnected) {
                    if (hud != null) {
                        hud.show();
                    }
                    // the first entry is the current city and is skipped
                    String listName = "";
                    // Names are joined with commas and no trailing separator. For example, cities
                    // [current, Hanoi, Hue] give "Hanoi,Hue", and a list holding only the current
                    // city gives "", so no request is made.
                    for (int i = 0; i < cities.size(); i++) {
                        if (i != 0) {
                            CityModel cityModel = cities.get(i);
                            if (!TextUtils.isEmpty(cityModel.getCityName())) {
                                if (i < cities.size() - 1) {
                                    listName += cityModel.getCityName() + ",";
                                } else {
                                    listName += cityModel.getCityName();
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(listName)) {
                        // The request runs asynchronously. The spinner shown above is dismissed in
                        // both onResponse and onFailure.
                        WeatherController.getListDataWeather(new Callback<GetListDataWeatherResult>() {
                            @Override
                            public void onResponse(Call<GetListDataWeatherResult> call, Response<GetListDataWeatherResult> response) {
                                if (hud != null) {
                                    hud.dismiss();
                                }
                                if (response != null) {
                                    if (response.body() != null) {
                                        if (response.body().getData() != null) {
                                            ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataModels = response.body().getData();
                                            if (weatherDataModels != null) {
                                                // Drops the first fetched entry whose location
                                                // matches the main weather model, because that model
                                                // is added back separately at the head of the list.
                                                if (MainActivity.weatherDataModel != null) {
                                                    if (!TextUtils.isEmpty(MainActivity.weatherDataModel.getLocation())) {
                                                        for (GetDataWeatherResult.WeatherDataModel model : weatherDataModels) {
                                                            if (model.getLocation().equals(MainActivity.weatherDataModel.getLocation())) {
                                                                weatherDataModels.remove(model);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // The list is cleared and refilled rather than
                                                // replaced, so the caller holding the same reference
                                                // sees the new contents. It becomes the main model
                                                // first, then the fetched entries.
                                                if (DialogEditCity.this.weatherDataModels == null) {
                                                    DialogEditCity.this.weatherDataModels = new ArrayList<>();
                                                }
                                                if (DialogEditCity.this.weatherDataModels != null) {
                                                    DialogEditCity.this.weatherDataModels.clear();
                                                }
                                                if (MainActivity.weatherDataModel != null) {
                                                    DialogEditCity.this.weatherDataModels.add(MainActivity.weatherDataModel);
                                                }
                                                DialogEditCity.this.weatherDataModels.addAll(weatherDataModels);
                                                if (iUpdateListWeather != null) {
                                                    iUpdateListWeather.updateListWeather();
                                                }
                                                // When no adapter exists yet, because the list was
                                                // empty at creation, setData() creates one now that
                                                // the list has items.
                                                if (adapterEditCity != null) {
                                                    adapterEditCity.notifyDataSetChanged();
                                                } else {
                                                    setData();
                                                }
                                                // The chooser's result replaces the city list,
                                                // current city included, before saving.
                                                // saveListCities then drops the current city from
                                                // what it writes.
                                                if (cityModelArrayList != null) {
                                                    cityModelArrayList.clear();
                                                }
                                                cityModelArrayList.addAll(cities);
                                                saveListCities();
                                                isChangeListCities = true;
                                                if (getActivity() != null) {
                                                    if (!getActivity().isFinishing()) {
                                                        // Records when the list was fetched, as "yyyy-MM-dd
                                                        // HH:mm:ss". apply() writes in the background,
                                                        // unlike the commit() used for the cities.
                                                        Utils.getSharedPreferences(getActivity()).edit().putString(
                                                            "time_request_list_data_weather", TimeUtils.convertDateToString(
                                                                new Date(), "yyyy-MM-dd HH:mm:ss")).apply();
                                                    }
                                                }
                                                // Same shallow-copy hand-off as saveListDataWeather,
                                                // so the file write cannot change the displayed
                                                // list.
                                                ArrayList<GetDataWeatherResult.WeatherDataModel> weatherDataCopy = (ArrayList<GetDataWeatherResult.WeatherDataModel>) DialogEditCity.this.weatherDataModels
                                                    .clone();
                                                new WriteFileListDataWeather()
                                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, weatherDataCopy);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<GetListDataWeatherResult> call, Throwable t) {
                                Log.e("error get list data weather..........");
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                                }
                                if (hud != null) {
                                    hud.dismiss();
                                }
                            }

                        }, listName, 2);
                    } else if (hud != null) {
                        hud.dismiss();
                    }
                }
            }
        }
    }

    /**
     * The adapter is created only for a non-empty weather list. Otherwise adapterEditCity stays
     * null until a load fills the list, and until then the edit and cancel buttons do nothing.
     */
    private void setData() {
        if (weatherDataModels != null) {
            if (weatherDataModels.size() > 0) {
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        adapterEditCity = new AdapterEditCity();
                        adapterEditCity.setData(weatherDataModels, cityModelArrayList, getActivity());
                        recyclerView.setAdapter(adapterEditCity);
                    }
                }
            }
        }
    }

    /**
     * Clears the container and registers a listener that places the banner when an ad loads.
     * updateBanner is also called right away, so an ad that has already loaded is placed without
     * waiting for the callback.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }
                });
                updateBanner();
            }
        }
    }

    /**
     * The shared ad view is taken from its previous parent before being added here, since an
     * Android view can only have one parent and addView fails otherwise.
     */
    private void addBanner() {
        final View currentAdView = MediationAdHelper.getInstance().getAdView();
        if (currentAdView != null) {
            ViewGroup parent = (ViewGroup) currentAdView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams adsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                adsLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentAdView, adsLayoutParams);
            }
            if (bgrBanner != null) {
                bgrBanner.setVisibility(View.VISIBLE);
                // match the top line width to the banner once it is laid out
                currentAdView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call so the width is copied
                        // only once. A width of 0 means no size yet, and the line is left as it
                        // is.
                        currentAdView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = currentAdView.getWidth();
                        if (width > 0) {
                            if (lineTopBanner != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                params.width = width;
                                lineTopBanner.setLayoutParams(params);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only when the main activity reports a loaded banner. It places the ad, then makes room
     * for it at the bottom of the list and under the add button.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            // Read right after the ad is added, so this is the height from the ad view's last
            // layout pass and can be 0 if it has never been laid out.
            int heightBanner = MediationAdHelper.getInstance().getAdView().getHeight();
            if (adapterEditCity != null) {
                adapterEditCity.updateParameter(heightBanner, true);
                try {
                    // Redraws only the last row, which is where the adapter uses the banner
                    // height. Errors are logged and ignored.
                    adapterEditCity.notifyItemChanged(adapterEditCity.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (btnAddCity != null) {
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnAddCity.getLayoutParams();
                        // The add button's bottom margin is 35 dp plus the banner height. For
                        // example, if 35 dp converts to 105 px and the banner is 150 px tall, the
                        // margin becomes 255 px.
                        params.bottomMargin = Utils.convertDpToPixel(35.0F, getActivity()) + heightBanner;
                        btnAddCity.setLayoutParams(params);
                    }
                }
            }
        }
    }

    /**
     * Writes a weather list as JSON to listdataweather/listdataweather.txt under the app's files
     * directory. An empty result deletes the file instead, and nothing happens once the activity
     * is gone.
     */
    public class WriteFileListDataWeather extends AsyncTask<ArrayList<GetDataWeatherResult.WeatherDataModel>, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(ArrayList<GetDataWeatherResult.WeatherDataModel>... lists) {
            FileOutputStream fos = null;
            try {
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        Type listType = new TypeToken<ArrayList<GetDataWeatherResult.WeatherDataModel>>() {}.getType();
                        // Only the first argument is used. Callers pass a fresh clone, so removing
                        // from it here is private to this task.
                        ArrayList<GetDataWeatherResult.WeatherDataModel> list = lists[0];
                        if (MainActivity.weatherDataModel != null) {
                            if (!TextUtils.isEmpty(MainActivity.weatherDataModel.getLocation())) {
                                // The main weather model is left out of the file. The loop breaks
                                // right after the remove, so the list is not iterated further
                                // after it changes.
                                for (GetDataWeatherResult.WeatherDataModel model : list) {
                                    if (model.getLocation().equals(MainActivity.weatherDataModel.getLocation())) {
                                        list.remove(model);
                                        break;
                                    }
                                }
                            }
                        }
                        if (list != null && list.size() > 0) {
                            String jsonList = new Gson().toJson(list, listType);
                            // The old file is deleted before createNewFile, which returns false if
                            // the file still exists. In that case nothing is written.
                            File dir = new File(getActivity().getFilesDir().getAbsolutePath() + File.separator + "listdataweather");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(dir.getAbsolutePath(), "listdataweather.txt");
                            if (file.exists()) {
                                file.delete();
                            }
                            if (file.createNewFile()) {
                                fos = new FileOutputStream(file);
                                fos.write(jsonList.getBytes());
                                return null;
                            }
                        } else {
                            // With nothing left to store, any earlier file is deleted, so a stale
                            // list is not kept.
                            File dir = new File(getActivity().getFilesDir().getAbsolutePath() + File.separator + "listdataweather");
                            File file = new File(dir.getAbsolutePath(), "listdataweather.txt");
                            if (file.exists()) {
                                file.delete();
                            }
                            return null;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on every path, including after an IOException, and a
                // failure to close is only logged.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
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
     * Before reporting, delete marks on the weather models are cleared so the caller gets unmarked
     * models. The caller then receives the possibly changed list and whether the city list was
     * saved, and the banner view is removed.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        for (GetDataWeatherResult.WeatherDataModel weatherSmallDataModel : weatherDataModels) {
            if (weatherSmallDataModel.isCheckDelete()) {
                weatherSmallDataModel.setCheckDelete(false);
            }
        }
        if (iDismissDialogEditCity != null) {
            iDismissDialogEditCity.onDismissDialogEditCity(weatherDataModels, isChangeListCities);
        }
        Utils.removeBannerView();
    }
}
