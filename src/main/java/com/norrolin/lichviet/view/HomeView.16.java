package com.norrolin.lichviet.view;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.AdapterHomeFilm;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.norrolin.lichviet.model.SuatChieuModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HomeView extends RelativeLayout implements View.OnClickListener,
        KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
        IFilmHomeView, IPushFollowFilmToServer, ILoginUtils,
        IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {
    ArrayList<FilmModel> listRecentFilm = new ArrayList<>();
    ArrayList<FilmModel> listComingSoonFilm = new ArrayList<>();
    AdapterHomeFilm adapterHomeFilm;
    Activity mActivity;

    private View bgrLCP;

    TextView tvTitleFilmSchedule;

    Typeface typefaceMedium;

    /**
     * Splits films by status into now-showing and coming-soon lists and sorts both off the UI
     * thread. The fields are then replaced on the UI thread, so lists being filled are never
     * shown.
     */
    public class FilterFilmTypeAsyncTask extends AsyncTask<ArrayList<FilmModel>, Void, Void> {
        ArrayList<FilmModel> tmpListRecentFilm = new ArrayList<>();
        ArrayList<FilmModel> tmpListComingSoonFilm = new ArrayList<>();

        @Override
        protected Void doInBackground(ArrayList<FilmModel>... arrayListians) {
            // Only the first argument is read; null leaves both lists empty.
            ArrayList<FilmModel> arrayList = arrayListians[0];
            if (arrayList != null) {
                for (FilmModel filmModel : arrayList) {
                    // A null or non-"0" status counts as coming soon.
                    if ("0".equals(filmModel.getStatus()))
                        tmpListRecentFilm.add(filmModel);
                    else
                        tmpListComingSoonFilm.add(filmModel);
                }
            }

            // sắp xếp lại list phim
            Collections.sort(tmpListComingSoonFilm, ascendingComparator);
            Collections.sort(tmpListRecentFilm, descendingComparator);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            listRecentFilm = (ArrayList<FilmModel>) tmpListRecentFilm.clone();
            listComingSoonFilm = (ArrayList<FilmModel>) tmpListComingSoonFilm.clone();

            showLichChieuPhim();

            if (mActivity != null && !mActivity.isFinishing()) {
                // mActivity must be a MainActivity or this cast throws.
                MainActivity mainActivity = (MainActivity) mActivity;
                // The deep-link flag is cleared before opening the detail screen, so it opens at
                // most once. It waits until at least one film is loaded.
                if (mainActivity.isShowFilmListFromDeepLink()
                        && (listRecentFilm.size() > 0 || listComingSoonFilm.size() > 0)) {
                    mainActivity.setShowFilmListFromDeepLink(false);
                    Intent filmDetailIntent = new Intent(mainActivity, FilmDetailActivity.class);
                    filmDetailIntent.putExtra("position", 0);
                    mainActivity.startActivityForResult(filmDetailIntent, 11);
                }
            }
        }
    }

    /**
     * Serialises the followed-film map to JSON and replaces files/film/listfilmfollowing.txt. The
     * application context is taken on the UI thread before the background work starts.
     */
    public class WriteFileFilmFollowing extends AsyncTask<HashMap<String, HashMap<String, Object>>, Void, Void> {
        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mActivity != null){
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(HashMap<String, HashMap<String, Object>>... hashMaps) {
            Type typeListFilms = new com.google.gson.reflect.TypeToken<HashMap<String, HashMap<String, Object>>>() {
            }.getType();
            Gson gson = new Gson();
            String hashMapAsStr = gson.toJson(hashMaps[0], typeListFilms);
            String filmFilePath = context.getFilesDir().getAbsolutePath();
            filmFilePath += File.separator + "film";
            File cinemaChainsDir = new File(filmFilePath);
            if (!cinemaChainsDir.exists()) {
                cinemaChainsDir.mkdirs();
            }

            File configFile = new File(filmFilePath, "listfilmfollowing.txt");
            // The old file is deleted so the new file holds only the new JSON. If createNewFile
            // returns false, nothing is written.
            if (configFile.exists()) {
                configFile.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                if (!configFile.createNewFile())
                    return null;
                fileOutputStream = new FileOutputStream(configFile);
                fileOutputStream.write(hashMapAsStr.getBytes());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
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
     * Marks films whose ids are keys of "listByFilm" as following, builds a list of cloned
     * followed films, and caches them in the event database. It then rebuilds each followed film's
     * show data, filtered to that film. Inputs are snapshotted on the UI thread in onPreExecute,
     * and results are published back on it in onPostExecute.
     */
    class GetListFilmFollowAsyn extends AsyncTask<Void, Void, Void> {
        private ArrayList<FilmModel> tempListFollowing = new ArrayList<>();

        private ArrayList<FilmModel> tempListRecent = new ArrayList<>();
        private ArrayList<FilmModel> tempListComingSoon = new ArrayList<>();
        private HashMap<String, HashMap<String, Object>> hashMapFilmFollowing = new HashMap<>();
        private ILoginUtils iLoginUtils;
        private IFinishGetListFilmFollow iFinishGetListFilmFollow;

        private int type;
        private String filmId;
        private boolean isFollowing;

        public GetListFilmFollowAsyn(IFinishGetListFilmFollow iFinishGetListFilmFollow, ILoginUtils iLoginUtils, int type, String filmId, boolean isFollowing) {
            this.iLoginUtils = iLoginUtils;
            this.iFinishGetListFilmFollow = iFinishGetListFilmFollow;
            this.type = type;
            this.filmId = filmId;
            this.isFollowing = isFollowing;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (listRecentFilm != null) {
                tempListRecent = (ArrayList<FilmModel>) listRecentFilm.clone();
            }

            if (listComingSoonFilm != null) {
                tempListComingSoon = (ArrayList<FilmModel>) listComingSoonFilm.clone();
            }

            // Only the outer map is copied; the inner maps are still shared with MainActivity.
            if (MainActivity.getInstance() != null && MainActivity.getInstance().hashMapFilmFollowing != null) {
                hashMapFilmFollowing = (HashMap<String, HashMap<String, Object>>) MainActivity.getInstance().hashMapFilmFollowing.clone();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Without a MainActivity instance nothing is computed, so the followed list stays
            // empty.
            if (MainActivity.getInstance() != null) {
                HashMap<String, Object> mapFilmList = hashMapFilmFollowing.get("listByFilm");
                if (mapFilmList != null) {
                    ArrayList<String> listFilmFollowing = new ArrayList<>();
                    for (Map.Entry<String, Object> mapObjectVal : mapFilmList.entrySet()) {
                        // Empty film ids are ignored.
                        if (!TextUtils.isEmpty(mapObjectVal.getKey()))
                            listFilmFollowing.add(mapObjectVal.getKey());
                    }

                    // Recent films are matched first. A film in both lists is added once, cloned
                    // from its recent copy. The clone is taken after the following flag is set, so
                    // it keeps the flag.
                    for (String filmId : listFilmFollowing) {
                        // ArrayList.clone() is shallow, so these FilmModel objects are the same
                        // ones listed in listRecentFilm. setFollowing(true) therefore also changes
                        // the films the adapter already shows, before onPostExecute runs.
                        for (FilmModel filmModel : tempListRecent) {
                            // Every film needs a non-null id here or this throws.
                            if (filmModel.getId().equals(filmId)) {
                                filmModel.setFollowing(true);

                                FilmModel clonedFilmModel = filmModel.clone();
                                tempListFollowing.add(clonedFilmModel);

                                break;
                            }
                        }
                    }

                    for (String filmId : listFilmFollowing) {
                        for (FilmModel filmModel : tempListComingSoon) {
                            if (filmModel.getId().equals(filmId)) {
                                filmModel.setFollowing(true);

                                boolean hasFilmModel = false;
                                for (FilmModel filmModelFilmFollow : tempListFollowing) {
                                    if (filmModel.getId().equals(filmModelFilmFollow.getId())) {
                                        hasFilmModel = true;
                                        break;
                                    }
                                }

                                if (!hasFilmModel) {
                                    FilmModel clonedFilmModel = filmModel.clone();
                                    tempListFollowing.add(clonedFilmModel);
                                }

                                break;
                            }
                        }
                    }

                    // lưu caches local db
                    for (FilmModel filmModelFilmFollow : tempListFollowing) {
                        EventModel eventModel = new EventModel(filmModelFilmFollow);
                        // Inserts only ids not yet stored, so repeated runs add no duplicate rows.
                        // Existing rows are not updated.
                        if (!DatabaseEventHelper.isExistFilmModel(eventModel.getId())) {
                            DatabaseEventHelper.insertEvent(eventModel);
                        }
                    }
                }

                // tạo dl theo cấu trúc từ eventList
                for (FilmModel filmModelList : tempListFollowing) {
                    HashMap<String, HashMap<String, Object>> mapZipClassify = new HashMap<>();
                    filmModelList.setSuatchieuArrayList(mapZipClassify);

                    getMapEventList(filmModelList, mapZipClassify);

                    getMapListByFilm(mapZipClassify, "listByFilm", filmModelList);
                    getMapListBy(mapZipClassify, "listByDate");
                    getMapListBy(mapZipClassify, "listByAdress");
                    getMapListBy(mapZipClassify, "listByType");
                    getMapListBy(mapZipClassify, "listByTheater");
                    getMapListBy(mapZipClassify, "listByOwner");
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            listRecentFilm = (ArrayList<FilmModel>) tempListRecent.clone();
            listComingSoonFilm = (ArrayList<FilmModel>) tempListComingSoon.clone();

            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                // The followed list is handed over before event data is cleared and rebuilt, so
                // the rebuild sees it.
                MainActivity.getInstance().listFilmFollowing = (ArrayList<FilmModel>) tempListFollowing.clone();
                if (MainActivity.getInstance().getEventFragment() != null) {
                    MainActivity.getInstance().getEventFragment().initDataFilmFollow();
                }

                EventUtil.clearData();
                EventUtil.init(MainActivity.getInstance());
                MainActivity.getInstance().updateEventData();
            }

            // First run only: the ViewStub is inflated by making it visible. Later visibility
            // calls on the stub go to the inflated layout, so bgrLCP can stay typed as View.
            if (bgrLCP == null) {
                bgrLCP = ((ViewStub) findViewById(com.minotro.lichvietnam.R.id.view_home_film));
                bgrLCP.setVisibility(VISIBLE);

                // Looked up only after the stub is inflated, so views from the stub's layout can
                // be found.
                tvTitleFilmSchedule = findViewById(com.minotro.lichvietnam.R.id.tv_title_film_schedule);
                if (typefaceMedium != null)
                    tvTitleFilmSchedule.setTypeface(typefaceMedium);
                // khởi tạo view
                initViewLichChieuPhim();
            }

            // The film section is shown only when there are recent films; coming-soon films alone
            // keep it hidden.
            if (bgrLCP != null) {
                if (listRecentFilm != null && listRecentFilm.size() > 0)
                    bgrLCP.setVisibility(VISIBLE);
                else
                    bgrLCP.setVisibility(GONE);
            }

            if (adapterHomeFilm == null)
                setPagerAdapterFilm();

            if (adapterHomeFilm != null) {
                adapterHomeFilm.notifyDataSetChanged();
            }

            // The finish callback fires only when a login handler was also supplied. type, filmId
            // and isFollowing are only passed back through it.
            if (iLoginUtils != null) {
                if (iFinishGetListFilmFollow != null) {
                    iFinishGetListFilmFollow.finishGetListFilmFollow(type, filmId, isFollowing);
                }
            }
        }

        /**
         * Keeps only the "eventList" entries whose show belongs to this film. Example: {e1: film
         * A, e2: film B} gives {e1: model} for film A. No "eventList" key is added when nothing
         * matches, which makes getMapListBy skip every index for this film.
         */
        private void getMapEventList(FilmModel filmModel, HashMap<String, HashMap<String, Object>> mapZipClassify) {
            if (hashMapFilmFollowing != null && hashMapFilmFollowing.get("eventList") != null) {
                HashMap<String, Object> mapEventList = hashMapFilmFollowing.get("eventList");
                HashMap<String, Object> mapEventListTmp = new HashMap<>();

                //tạo ds key sự kiện
                if (mapEventList.keySet() != null) {
                    Set<String> setKeysEvent = mapEventList.keySet();
                    ArrayList<String> listKeyEvent = new ArrayList<>(setKeysEvent);
                    String filmId = filmModel.getId();
                    if (!TextUtils.isEmpty(filmId)) {
                        for (String keyEvent : listKeyEvent) {
                            // Only LinkedTreeMap values are converted; values of any other type
                            // are skipped.
                            if (mapEventList.get(keyEvent) != null && mapEventList.get(keyEvent) instanceof LinkedTreeMap) {
                                SuatChieuModel suatChieuModel = Utils.convertMapToSuatChieu((LinkedTreeMap) mapEventList.get(keyEvent));

                                if (suatChieuModel != null && !TextUtils.isEmpty(suatChieuModel.getFilm_id())) {
                                    if (suatChieuModel.getFilm_id().equals(filmId))
                                        mapEventListTmp.put(keyEvent, suatChieuModel);
                                }
                            }
                        }
                    }

                    if (mapEventListTmp.size() > 0)
                        mapZipClassify.put("eventList", mapEventListTmp);
                }
            }
        }

        /**
         * Narrows one index of the followed data (by date, address, type, theater or owner) to
         * this film's events. Example: listByDate {d1: [e1, e2], d2: [e3]} with this film's
         * eventList {e1} gives {d1: [e1]}. Groups left empty are dropped, and the index is left
         * out entirely if nothing remains. Values must be lists of event keys or the cast throws.
         */
        private void getMapListBy(HashMap<String, HashMap<String, Object>> mapZipClassify, String typeValue) {
            if (hashMapFilmFollowing != null && mapZipClassify.get("eventList") != null && hashMapFilmFollowing.get(typeValue) != null) {
                HashMap<String, Object> mapEventList = mapZipClassify.get("eventList");
                HashMap<String, Object> mapList = hashMapFilmFollowing.get(typeValue);
                HashMap<String, Object> mapResult = new HashMap<>();

                Set<String> setKeys = mapList.keySet();
                ArrayList<String> listKeys = new ArrayList<>(setKeys);
                for (String keyList : listKeys) {
                    if (mapList.get(keyList) != null) {
                        ArrayList<String> listTmp = (ArrayList<String>) mapList.get(keyList);
                        ArrayList<String> listResult = new ArrayList<>();
                        for (String keyEventList : listTmp) {
                            if (mapEventList.get(keyEventList) != null) {
                                listResult.add(keyEventList);
                            }
                        }

                        if (listResult.size() > 0)
                            mapResult.put(keyList, listResult);
                    }
                }

                if (mapResult.size() > 0)
                    mapZipClassify.put(typeValue, mapResult);
            }
        }

        /**
         * Copies only this film's own "listByFilm" entry, and only when its list has at least one
         * key.
         */
        private void getMapListByFilm(HashMap<String, HashMap<String, Object>> mapZipClassify, String typeValue, FilmModel filmModel) {
            if (hashMapFilmFollowing != null && hashMapFilmFollowing.get(typeValue) != null) {
                HashMap<String, Object> mapList = hashMapFilmFollowing.get(typeValue);
                HashMap<String, Object> mapResult = new HashMap<>();
                if (mapList.get(filmModel.getId()) != null && ((ArrayList<String>) mapList.get(filmModel.getId())).size() > 0) {
                    mapResult.put(filmModel.getId(), mapList.get(filmModel.getId()));

                    if (mapResult.size() > 0)
                        mapZipClassify.put(typeValue, mapResult);
                }
            }
        }
    }

    /**
     * Same replace-file pattern for cinema chains, written to cinema_chains.txt. It does nothing
     * when the JSON is empty or no context was captured.
     */
    class WriteCinemaChainsAsyncTask extends AsyncTask<HashMap<String, CinemaChainsModel>, Void, Void> {
        Context context;

        public WriteCinemaChainsAsyncTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mActivity != null){
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(HashMap<String, CinemaChainsModel>... hashMaps) {
            // The explicit Type keeps the nested generic value type for Gson while serialising.
            Type typeListFilms = new TypeToken<HashMap<String, CinemaChainsModel>>() {
            }.getType();
            Gson gson = new Gson();
            String hashMapAsStr = gson.toJson(hashMaps[0], typeListFilms);
            if (TextUtils.isEmpty(hashMapAsStr) || context == null) {
                return null;
            }
            String filmFilePath = context.getFilesDir().getAbsolutePath();
            filmFilePath += File.separator + "film";
            File cinemaChainsDir = new File(filmFilePath);
            if (!cinemaChainsDir.exists()) {
                cinemaChainsDir.mkdirs();
            }

            File configFile = new File(filmFilePath, "cinema_chains.txt");
            if (configFile.exists()) {
                configFile.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                if (!configFile.createNewFile())
                    return null;
                fileOutputStream = new FileOutputStream(configFile);
                fileOutputStream.write(hashMapAsStr.getBytes());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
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
     * Same replace-file pattern for cinema locations, written to locationcinemas.txt. It does
     * nothing when the JSON is empty or no context was captured.
     */
    class CacheLocationCinemaToFileAsyn extends AsyncTask<HashMap<String, HashMap<String, LocationCinemaModel>>, Void, Void> {
        Context context;

        public CacheLocationCinemaToFileAsyn() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mActivity != null){
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(HashMap<String, HashMap<String, LocationCinemaModel>>... hashMaps) {
            Type typeListFilms = new TypeToken<HashMap<String, HashMap<String, LocationCinemaModel>>>() {
            }.getType();
            Gson gson = new Gson();
            String hashMapAsStr = gson.toJson(hashMaps[0], typeListFilms);
            if (TextUtils.isEmpty(hashMapAsStr) || context == null) {
                return null;
            }
            String filmFilePath = context.getFilesDir().getAbsolutePath();
            filmFilePath += File.separator + "film";
            File cinemaChainsDir = new File(filmFilePath);
            if (!cinemaChainsDir.exists()) {
                cinemaChainsDir.mkdirs();
            }

            File configFile = new File(filmFilePath, "locationcinemas.txt");
            if (configFile.exists()) {
                configFile.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                if (!configFile.createNewFile())
                    return null;
                fileOutputStream = new FileOutputStream(configFile);
                fileOutputStream.write(hashMapAsStr.getBytes());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null)
                    try {
                        fileOutputStream.close();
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


}
