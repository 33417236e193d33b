/*
 * Lets the user pick which cinemas to include for a chosen city and film format, with one row per
 * cinema owner, and returns the checked owner ids through IFilmCalendarFragment.finishSetting.
 * setData stores the city, previously chosen owners, format list and current format, and initData
 * must follow it because it reads those values. initData also reads MainActivity's per-city cinema
 * map and cinema-chain map to build the rows and the city and format option lists. Tapping the
 * city or format field opens a CitySelectDialog with one of those lists, and the pick comes back
 * through selectedCity; a new city rebuilds the rows with every owner checked. Row toggles arrive
 * through updateData, and the finish button or checkDismissDialog will not close the dialog while
 * no row is checked.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.CinemaSelectAdapter;
import com.norrolin.lichviet.interfaces.IAddressCinema;
import com.norrolin.lichviet.interfaces.ICinemaSelect;
import com.norrolin.lichviet.interfaces.IFilmCalendarFragment;
import com.norrolin.lichviet.model.AddressCinemaModel;
import com.norrolin.lichviet.model.CinemaModel;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CinemasSelectDialog extends Dialog implements View.OnClickListener, ICinemaSelect, IAddressCinema {
    private RecyclerView recyclerView;
    private TextView tvFinish;
    private TextView tvCitySelect;
    private RelativeLayout bgrCity;
    private ArrayList<AddressCinemaModel> listAddressCinemaModels;
    /**
     * Key into MainActivity's locationListCinemas map; also marks which entry starts selected in
     * the city list and supplies the city field's text.
     */
    private String currentcity;
    private ArrayList<String> listCity;
    private CitySelectDialog citySelectDialog;
    private String currentFormat;
    private TextView tvFormatSelect;
    private RelativeLayout bgrFormat;
    private ArrayList<AddressCinemaModel> formatModels;

    /**
     * Which list the open CitySelectDialog shows, 0 for cities and 1 for formats; selectedCity
     * reads it to know which list its position indexes.
     */
    private int type;

    private IFilmCalendarFragment iFilmCalendarFragment;
    /**
     * Owner ids chosen earlier; initData checks the row of each such owner found in the current
     * city.
     */
    private ArrayList<String> currentOwners;
    private ArrayList<String> arrayListFormat;
    /**
     * Index of the selected entry in listAddressCinemaModels, and below it the same for
     * formatModels. selectedCity uses it to clear the old entry's flag before setting the new one.
     */
    private int oldPositionCity;
    private int oldPositionFormat;
    private ICinemaSelect iCinemaSelect;
    private IAddressCinema iAddressCinema;
    private Activity activity;

    public CinemasSelectDialog(Context context, int themeResId, Activity activity) {
        super(context, themeResId);
        cinemaModelArrayList = new ArrayList<>();
        listCity = new ArrayList<>();
        currentListCinemas = new ArrayList<>();
        currentOwners = new ArrayList<>();
        // The dialog is its own delegate for cinema row toggles from the adapter and for picks
        // from CitySelectDialog.
        iCinemaSelect = this;
        iAddressCinema = this;
        this.activity = activity;
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        setContentView(R.layout.dialog_cinemas_select);

        recyclerView = findViewById(R.id.id_list_cinemas);
        tvFinish = findViewById(R.id.id_finish);
        tvFinish.setOnClickListener(this);

        tvCitySelect = findViewById(R.id.id_txt_city);
        tvCitySelect.setOnClickListener(this);

        tvFormatSelect = findViewById(R.id.id_txt_format);
        tvFormatSelect.setOnClickListener(this);

        bgrCity = findViewById(R.id.id_bgr_city);
        bgrCity.setOnClickListener(this);
        bgrFormat = findViewById(R.id.id_bgr_format);
        bgrFormat.setOnClickListener(this);
    }

    /**
     * Builds the cinema rows for currentcity and the city and format option lists that the pickers
     * show.
     */
    public void initData() {
        if (!TextUtils.isEmpty(currentcity)) {
            tvCitySelect.setText(currentcity);
        }
        if (!TextUtils.isEmpty(currentFormat)) {
            tvFormatSelect.setText(currentFormat);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        CinemaSelectAdapter adapter = new CinemaSelectAdapter();

        HashMap<String, LocationCinemaModel> tmpListCinemas = null;
        HashMap listCinemasGroups = null;
        // If MainActivity's instance or either map is absent, the matching local stays null; with
        // no city map the row list stays empty.
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().locationListCinemas != null) {
                tmpListCinemas = MainActivity.getInstance().locationListCinemas.get(currentcity);
            }
            if (MainActivity.getInstance().listCinemaChains != null) {
                // The chain map is cloned so the adapter gets its own map object; HashMap.clone is
                // shallow, so the keys and values are shared with MainActivity's map.
                listCinemasGroups = (HashMap) MainActivity.getInstance().listCinemaChains.clone();
            }
        }

        if (tmpListCinemas != null) {
            for (String id : tmpListCinemas.keySet()) {
                if (!TextUtils.isEmpty(id)) {
                    CinemaModel cinemaModel = new CinemaModel();
                    cinemaModel.setId(id);
                    cinemaModel.setLocationCinemaModel(tmpListCinemas.get(id));
                    cinemaModel.setCheck(false);

                    if (cinemaModel.getLocationCinemaModel() != null) {
                        LocationCinemaModel locationCinemaModelTmp = cinemaModel.getLocationCinemaModel();
                        // Only the first cinema met for each owner id becomes a row, so there is
                        // one row per owner. HashMap key order decides which of an owner's cinemas
                        // is kept.
                        boolean isExistDuplicate = false;
                        for (CinemaModel tempCinemaModel : cinemaModelArrayList) {
                            if (tempCinemaModel.getLocationCinemaModel() != null && TextUtils.equals(tempCinemaModel.getLocationCinemaModel().getOwnerId(), locationCinemaModelTmp.getOwnerId())) {
                                isExistDuplicate = true;
                            }
                        }
                        if (!isExistDuplicate) {
                            // A row starts checked only if its owner is among currentOwners.
                            for (String onwerId : currentOwners) {
                                if (TextUtils.equals(onwerId, locationCinemaModelTmp.getOwnerId())) {
                                    cinemaModel.setCheck(true);
                                    break;
                                }
                            }
                            cinemaModelArrayList.add(cinemaModel);
                        }
                    }
                }
            }
        }

        // Rows are ordered by the title of their kept cinema, ignoring case.
        Collections.sort(cinemaModelArrayList, new Comparator<CinemaModel>() {
            @Override
            public int compare(CinemaModel cinemaModel, CinemaModel t1) {
                return cinemaModel.getLocationCinemaModel().getTitle().compareToIgnoreCase(t1.getLocationCinemaModel().getTitle());
            }
        });

        if (cinemaModelArrayList != null) {
            int count = 0;
            for (CinemaModel cinemaModel : cinemaModelArrayList) {
                if (cinemaModel.isCheck()) {
                    count++;
                }
            }

            // If no previously chosen owner exists in this city, for example when currentOwners is
            // empty, every row starts checked rather than none, so finishing at once still yields
            // owners.
            if (count == 0) {
                for (CinemaModel cinemaModel : cinemaModelArrayList) {
                    cinemaModel.setCheck(true);
                }
            }

        }

        // getListCinemasFollowCity and updateData later change cinemaModelArrayList in place and
        // only notify the adapter; they never pass it a new list.
        adapter.setData(cinemaModelArrayList, listCinemasGroups);
        adapter.setDelegate(iCinemaSelect);
        recyclerView.setAdapter(adapter);


        listAddressCinemaModels = new ArrayList<>();
        // City options come from every non-empty key of the city map, in map iteration order;
        // arrangementAlphabet reorders them each time the city picker opens.
        for (String key : MainActivity.getInstance().locationListCinemas.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                listCity.add(key);
            }
        }

        if (listCity != null && listCity.size() != 0) {
            for (int i = 0; i < listCity.size(); i++) {
                String city = listCity.get(i);
                AddressCinemaModel model = new AddressCinemaModel();
                model.setName(city);
                // The entry whose name exactly matches currentcity, including case, starts
                // selected, and its index is kept in oldPositionCity.
                if (city.equals(currentcity)) {
                    oldPositionCity = i;
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
                listAddressCinemaModels.add(model);
            }

        }


        // Format options are built like the city options, from the list given to setData, with the
        // entry equal to currentFormat selected.
        formatModels = new ArrayList<>();
        if (arrayListFormat != null && arrayListFormat.size() != 0) {
            for (int i = 0; i < arrayListFormat.size(); i++) {
                String format = arrayListFormat.get(i);
                AddressCinemaModel model = new AddressCinemaModel();
                model.setName(format);
                if (format.equals(currentFormat)) {
                    oldPositionFormat = i;
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
                formatModels.add(model);
            }

        }

    }

    /**
     * Rebuilds the rows for a newly picked city with every row checked, because the earlier owner
     * choice was made for another city. It keeps initData's one-row-per-owner rule and title sort,
     * and skips cinemas with no location model.
     */
    private void getListCinemasFollowCity() {
        cinemaModelArrayList.clear();

        HashMap<String, LocationCinemaModel> tmpListCinemas = null;
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().locationListCinemas != null) {
                tmpListCinemas = MainActivity.getInstance().locationListCinemas.get(currentcity);
            }

        }

        if (tmpListCinemas != null) {
            for (String id : tmpListCinemas.keySet()) {
                if (!TextUtils.isEmpty(id)) {
                    CinemaModel cinemaModel = new CinemaModel();
                    cinemaModel.setId(id);
                    cinemaModel.setLocationCinemaModel(tmpListCinemas.get(id));
                    cinemaModel.setCheck(true);
                    boolean isExistDuplicate = false;
                    for (CinemaModel tempCinemaModel : cinemaModelArrayList) {
                        LocationCinemaModel locationCinemaModelTmp = tempCinemaModel.getLocationCinemaModel();
                        if (cinemaModel.getLocationCinemaModel() != null && TextUtils.equals(cinemaModel.getLocationCinemaModel().getOwnerId(), locationCinemaModelTmp.getOwnerId())) {
                            isExistDuplicate = true;
                        }
                    }
                    if (!isExistDuplicate && cinemaModel.getLocationCinemaModel() != null) {
                        cinemaModelArrayList.add(cinemaModel);
                    }
                }
            }
        }

        Collections.sort(cinemaModelArrayList, new Comparator<CinemaModel>() {
            @Override
            public int compare(CinemaModel cinemaModel, CinemaModel t1) {
                return cinemaModel.getLocationCinemaModel().getTitle().compareToIgnoreCase(t1.getLocationCinemaModel().getTitle());
            }
        });

        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private ArrayList<CinemaModel> cinemaModelArrayList;

    /**
     * Stores the inputs that initData reads; call it before initData.
     */
    public void setData(String currentcity, ArrayList<String> currentOwners, IFilmCalendarFragment iFilmCalendarFragment, ArrayList<String> arrayListFormat, String currentFormat) {
        this.currentcity = currentcity;
        this.currentOwners = currentOwners;
        this.currentFormat = currentFormat;
        this.arrayListFormat = arrayListFormat;
        this.iFilmCalendarFragment = iFilmCalendarFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bgr_city:
            case R.id.id_txt_city:
                type = 0;//city
                showCinemasDialog();
                break;

            case R.id.id_bgr_format:
            case R.id.id_txt_format:
                type = 1; //format
                showCinemasDialog();
                break;
            // Finish closes the dialog only when at least one row is checked, and passes the city,
            // the checked owner ids and the format to the fragment.
            case R.id.id_finish:
                getCurrentListCinemas();
                if (currentListCinemas.size() == 0) {
                    Toast.makeText(getContext(), "Bạn hãy chọn rạp bất kỳ", Toast.LENGTH_SHORT).show();
                } else {
                    if (iFilmCalendarFragment != null) {
                        iFilmCalendarFragment.finishSetting(currentcity, currentListCinemas, currentFormat);
                    }
                    dismiss();
                }
                break;


        }
    }
    /**
     * Reused output buffer that getCurrentListCinemas refills with the owner ids of checked rows;
     * each id appears once because rows are unique by owner.
     */
    private ArrayList<String> currentListCinemas;
    private void getCurrentListCinemas() {
        currentListCinemas.clear();

        for (CinemaModel cinemaModel : cinemaModelArrayList) {
            if (cinemaModel.isCheck() && cinemaModel.getLocationCinemaModel() != null) {
                currentListCinemas.add(cinemaModel.getLocationCinemaModel().getOwnerId());
            }
        }
    }

    @Override
    public void updateData(int pos, boolean select) {
        cinemaModelArrayList.get(pos).setCheck(select);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(pos);
        }
    }

    private void showCinemasDialog() {
        // A new picker is built on every open, so it starts from the current type and the current
        // option list.
        if (citySelectDialog != null) {
            citySelectDialog = null;
        }
        citySelectDialog = new CitySelectDialog(getContext(), android.R.style.Theme_Holo_Light_NoActionBar, activity);
        if (type == 0) { //city
            // Cities are reordered before every opening, and the picker receives the reordered
            // list itself, so its indices match listAddressCinemaModels.
            arrangementAlphabet();
            citySelectDialog.setData(listAddressCinemaModels, iAddressCinema, type);
        } else if (type == 1) {
            citySelectDialog.setData(formatModels, iAddressCinema, type);
        }

        citySelectDialog.initData();
        citySelectDialog.show();
    }

    /**
     * Puts at the top, in this order, the first city whose name contains 'hà nội', 'hồ chí minh',
     * 'đà nẵng' or 'hải phòng', then the rest by name ignoring case; for example [Cần Thơ, Hà Nội,
     * An Giang] becomes [Hà Nội, An Giang, Cần Thơ].
     */
    private void arrangementAlphabet() {
        if (listAddressCinemaModels != null) {
            ArrayList<AddressCinemaModel> list = new ArrayList<>();
            ArrayList<AddressCinemaModel> tmpList = (ArrayList<AddressCinemaModel>) listAddressCinemaModels.clone();

            addAddressCinemaModel(list, "hà nội", tmpList);
            addAddressCinemaModel(list, "hồ chí minh", tmpList);
            addAddressCinemaModel(list, "đà nẵng", tmpList);
            addAddressCinemaModel(list, "hải phòng", tmpList);


            Collections.sort(tmpList, new Comparator<AddressCinemaModel>() {
                @Override
                public int compare(AddressCinemaModel cinemaModel, AddressCinemaModel t1) {
                    return cinemaModel.getName().compareToIgnoreCase(t1.getName());
                }
            });

            list.addAll(tmpList);

            // Reordering moves entries, so oldPositionCity is found again by case-insensitive
            // name; a stale index would make selectedCity clear the flag on the wrong entry.
            listAddressCinemaModels = list;

            for (int i = 0; i < listAddressCinemaModels.size(); i++) {
                if (listAddressCinemaModels.get(i).getName().toLowerCase().equals(currentcity.toLowerCase())) {
                    oldPositionCity = i;
                    return;
                }
            }

        }
    }

    /**
     * Moves at most one entry from tmpList to the end of list: the first entry in
     * listAddressCinemaModels whose lowercased name contains cityName. If no name matches, nothing
     * moves. The keys are lowercase because they are compared against lowercased names.
     */
    private void addAddressCinemaModel(ArrayList<AddressCinemaModel> list, String cityName, ArrayList<AddressCinemaModel> tmpList) {
        for (AddressCinemaModel addressCinemaModel : listAddressCinemaModels) {
            if (!TextUtils.isEmpty(addressCinemaModel.getName()) && addressCinemaModel.getName().toLowerCase().contains(cityName)) {
                list.add(addressCinemaModel);
                tmpList.remove(addressCinemaModel);
                return;
            }
        }

    }

    @Override
    public void selectedCity(int position, boolean isSelect) {
        if (type == 0) {
            currentcity = listAddressCinemaModels.get(position).getName();
            tvCitySelect.setText(currentcity);
            getListCinemasFollowCity();
            // The old flag is cleared before the new one is set, so picking the entry that is
            // already selected leaves its flag equal to isSelect instead of cleared.
            listAddressCinemaModels.get(oldPositionCity).setSelected(false);
            listAddressCinemaModels.get(position).setSelected(isSelect);
            oldPositionCity = position;
        } else if (type == 1) {
            currentFormat = formatModels.get(position).getName();
            tvFormatSelect.setText(currentFormat);
            formatModels.get(oldPositionFormat).setSelected(false);
            formatModels.get(position).setSelected(isSelect);
            oldPositionFormat = position;

        }
        // The picker closes after every pick, whether a city or a format.
        if (citySelectDialog.isShowing()) {
            citySelectDialog.dismiss();
        }
    }

    /**
     * Public form of the finish button's check: closes and reports only when at least one row is
     * checked, and otherwise shows a toast.
     */
    public void checkDismissDialog() {
        getCurrentListCinemas();
        if (currentListCinemas.size() == 0) {
            Toast.makeText(getContext(), "Bạn hãy chọn rạp bất kỳ", Toast.LENGTH_SHORT).show();
        } else {
            if (iFilmCalendarFragment != null) {
                iFilmCalendarFragment.finishSetting(currentcity, currentListCinemas, currentFormat);
            }
            dismiss();
        }
    }
}
