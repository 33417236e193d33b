package com.norrolin.lichviet.view;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.AdapterHomeFilm;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.adapter.AdapterHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetEventListSuatChieuResult;
import com.norrolin.lichviet.model.HoangDaoHour;
import com.norrolin.lichviet.model.QuotionModel;
import com.norrolin.lichviet.model.SimpleModel;
import com.norrolin.lichviet.model.ThapNhiBatTu;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
        IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener
        , IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {

    private static final String TAG = HomeView.class.getSimpleName();

    Activity mActivity;

    RecyclerView recyclerViewFilm;
    TextView tvTuoiXungDes;
    TextView tvTitleInfoDay;
    TextView tvUnRecommend, tvRecommend;
    View viewHomeInfoDay;
    SettingHomeModel settingHomeModel;
    private View bgrFeatureVideo;


    ArrayList<FilmModel> listRecentFilm = new ArrayList<>();
    ArrayList<FilmModel> listComingSoonFilm = new ArrayList<>();

    AdapterHomeFilm adapterHomeFilm;

    Typeface typefaceMedium;

    /**
     * Each flag is set once its section has data and is never cleared in this class.
     */
    private boolean isAddFeatureVideoHome = false;
    private boolean isAddTodayInHistory = false;

    public ArrayList<ItemTopSliderModel> listTopSlider = new ArrayList<>();
    TopSliderAdapter topSliderAdapter;

    /**
     * The number of swipes already logged for each list. It is used to log only the first one.
     */
    private int numSwipeListFilm = 0;
    private int numSwipeListVideo = 0;

    RecyclerView recyclerViewFeatureVideo;
    AdapterHomeFeatureVideo adapterHomeFeatureVideo;
    private IFilmHomeView iFilmHomeView;

    /**
     * The background is only ever made visible here, never hidden, and only once there is at least
     * one video.
     */
    private void showFeatureVideoView() {
        if (bgrFeatureVideo.getVisibility() == View.GONE && listFeatureVideoModel.size() > 0) {
            bgrFeatureVideo.setVisibility(View.VISIBLE);
        }

        if (adapterHomeFeatureVideo == null) {
            setPagerAdapterFeatureVideo();
        }

        if (adapterHomeFeatureVideo != null) {
            adapterHomeFeatureVideo.notifyDataSetChanged();
        }
        isAddFeatureVideoHome = true;
        updateQuotationView();
    }

    @Override
    public void onClickShowVideo() {
        onClickVideo(0);
    }

    ArrayList<FeatureVideoModel> listFeatureVideoModel = new ArrayList<>();

    /**
     * Clears the follow flag in both film lists, then refreshes the adapter, creating it first if
     * needed.
     */
    public void resetAdapterHomeFilm() {
        for (FilmModel model : listRecentFilm) {
            if (model.isFollowing()) {
                model.setFollowing(false);
            }
        }

        for (FilmModel model : listComingSoonFilm) {
            if (model.isFollowing()) {
                model.setFollowing(false);
            }
        }
        if (adapterHomeFilm == null) {
            setPagerAdapterFilm();
        }

        if (adapterHomeFilm != null) {
            adapterHomeFilm.notifyDataSetChanged();
        }
    }

    public void showLichPhim() {
        if (listRecentFilm != null && listRecentFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                adapterHomeFilm.onClickItemView(listRecentFilm.get(0));
            }
        }
    }

    /**
     * Searches recent films first, then coming-soon films, and opens the first film whose id
     * equals filmId.
     */
    public void showLichPhim(String filmId) {
        if (listRecentFilm != null && listRecentFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                for (int i = 0; i < listRecentFilm.size(); i++) {
                    if (listRecentFilm.get(i).getId().equals(filmId)) {
                        adapterHomeFilm.onClickItemView(listRecentFilm.get(i));
                        return;
                    }
                }
            }
        }
        if (listComingSoonFilm != null && listComingSoonFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                for (int i = 0; i < listComingSoonFilm.size(); i++) {
                    if (listComingSoonFilm.get(i).getId().equals(filmId)) {
                        adapterHomeFilm.onClickItemView(listComingSoonFilm.get(i));
                        return;
                    }
                }
            }
        }

        // Fall back to the first recent film when the id is not found
        if (listRecentFilm != null && listRecentFilm.size() > 0) {
            if (adapterHomeFilm != null) {
                adapterHomeFilm.onClickItemView(listRecentFilm.get(0));
            }
        }
    }

    private void setPagerAdapterFilm() {
        // The adapter is created even when the list view is missing, so later null checks on the
        // adapter pass. It only ever receives the recent-film list.
        adapterHomeFilm = new AdapterHomeFilm();
        adapterHomeFilm.setData(listRecentFilm, 0, mActivity);
        adapterHomeFilm.setDelegate(null, iFilmHomeView);

        if (recyclerViewFilm == null) {
            return;
        }

        recyclerViewFilm.setAdapter(adapterHomeFilm);
        recyclerViewFilm.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The counter is raised after the first drag, so the swipe event is logged at
                    // most once per view instance, and only while the activity is alive.
                    if (numSwipeListFilm == 0){
                        if (mActivity != null && !mActivity.isFinishing()){
                            numSwipeListFilm ++;
                            Utils.logEvent(mActivity, "Swiped", "Home", "List phim đang chiếu");
                        }
                    }
                }
            }
        });
    }

    public void showVideoHay() {
        onClickVideo(0);
    }

    private void setPagerAdapterFeatureVideo() {
        adapterHomeFeatureVideo = new AdapterHomeFeatureVideo();
        adapterHomeFeatureVideo.setData(listFeatureVideoModel, 0, mActivity, this);


        if (recyclerViewFeatureVideo == null) {
            return;
        }
        recyclerViewFeatureVideo.setAdapter(adapterHomeFeatureVideo);
        recyclerViewFeatureVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires for both dragging and settling, not only for a drag.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (numSwipeListVideo == 0){
                        Utils.logEvent(mActivity, "Swiped", "Home", "Video cảm hứng");
                    }
                }
            }
        });
    }

    public void updateDataFilm() {
        if (adapterHomeFilm == null || MainActivity.getInstance() == null) {
            return;
        }
        if (listRecentFilm == null) {
            return;
        }
        // The follow flag of every recent film is recomputed from the activity's following list. A
        // null list marks all of them as not followed. Coming-soon films are not touched here.
        for (FilmModel model : listRecentFilm) {
            boolean isFollowing = false;
            if (MainActivity.getInstance().listFilmFollowing != null) {
                for (FilmModel following : MainActivity.getInstance().listFilmFollowing) {
                    if (following.getId().equals(model.getId())) {
                        isFollowing = true;
                        break;
                    }
                }
            }

            if (isFollowing) {
                model.setFollowing(true);
            } else {
                model.setFollowing(false);
            }
        }

        adapterHomeFilm.notifyDataSetChanged();

    }

    public void getFilmFollow(IFinishGetListFilmFollow iFinishGetListFilmFollow, ILoginUtils iLoginUtils,
                              int type, String filmId, boolean isFollowAction) {
        // Without a stored secret key nothing is requested or read, and neither callback is ever
        // invoked.
        String secretKey = Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", "");
        if (TextUtils.isEmpty(secretKey)) {
            return;
        }

        if (NetworkController.isNetworkConnected(mActivity)) {
            UserController.getFollowFilms(new Callback<GetEventListSuatChieuResult>() {
                @Override
                public void onResponse(Call<GetEventListSuatChieuResult> call, Response<GetEventListSuatChieuResult> response) {
                    // A null body or a status other than "1" ends here silently. No callback runs
                    // and the cached file is not read.
                    GetEventListSuatChieuResult eventsModels = response.body();
                    if (eventsModels != null) {
                        if ("1".equals(eventsModels.getStatus())) {
                            HashMap<String, HashMap<String, Object>> listFilmFollowing = eventsModels.getData();
                            if (listFilmFollowing != null) {
                                if (MainActivity.getInstance() != null){
                                    MainActivity.getInstance().hashMapFilmFollowing = listFilmFollowing;
                                }
                                Log.e(TAG, "GetListFilmFollowAsyn");
                                new GetListFilmFollowAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                // The file is written only for a non-empty result, so an empty
                                // server list leaves the previously cached file in place.
                                if (listFilmFollowing.size() > 0) {
                                    new WriteFileFilmFollowing().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, listFilmFollowing);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetEventListSuatChieuResult> call, Throwable t) {
                    Log.e(TAG, "=======> fail to get event list showing event list: " + t.getMessage());
                    // A failed request falls back to the cached file, the same as having no
                    // network.
                    new ReadFileFollowingFilmAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }, secretKey);
        } else {
            new ReadFileFollowingFilmAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    public void setUpQuotationView() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().eventModelsTodayInHistory != null) {
                // The first today-in-history event supplies the background of the matching slider
                // item. Only the first matching item is changed here.
                for (int i = 0; i < listTopSlider.size(); i++) {
                    if (listTopSlider.get(i).getLink().equals("lichviet://today_in_history")) {
                        if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                            EventModel eventModel = MainActivity.getInstance().eventModelsTodayInHistory.get(0);
                            listTopSlider.get(i).setBackground(eventModel.getImageUrl());
                            break;
                        }
                    }
                }
            }
        }

        if (listFeatureVideoModel != null && listFeatureVideoModel.size() > 0) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://video_cam_hung")) {
                    FeatureVideoModel featureVideoModel = listFeatureVideoModel.get(0);
                    listTopSlider.get(i).setBackground(featureVideoModel.getImgThumb());
                    break;
                }
            }
        }
        topSliderAdapter.updateData(listTopSlider);
    }

    /**
     * The activity's list is cleared in place rather than replaced, so anyone holding a reference
     * to it sees the new events. The flag is only ever set to true here.
     */
    public void updateDataTodayInHistory(ArrayList<EventModel> eventModelsInput) {
        if (MainActivity.getInstance() == null) {
            return;
        }
        if (MainActivity.getInstance().eventModelsTodayInHistory != null) {
            MainActivity.getInstance().eventModelsTodayInHistory.clear();
        } else {
            MainActivity.getInstance().eventModelsTodayInHistory = new ArrayList<>();
        }

        if (eventModelsInput != null) {
            if (eventModelsInput.size() > 0) {
                MainActivity.getInstance().eventModelsTodayInHistory.addAll(eventModelsInput);
            }
        }

        if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
            isAddTodayInHistory = true;
        }

    }

    public void updateQuotationView() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (((MainActivity) mActivity) == null) {
            return;
        }
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().eventModelsTodayInHistory != null) {
                // Unlike setUpQuotationView, this loop does not stop at the first match, so every
                // slider item with this link gets the event image.
                for (int i = 0; i < listTopSlider.size(); i++) {
                    if (listTopSlider.get(i).getLink().equals("lichviet://today_in_history")) {
                        if (MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                            EventModel eventModel = MainActivity.getInstance().eventModelsTodayInHistory.get(0);
                            listTopSlider.get(i).setBackground(eventModel.getImageUrl());
                        }
                    }
                }
            }
        }

        if (listFeatureVideoModel != null && listFeatureVideoModel.size() > 0) {
            for (int i = 0; i < listTopSlider.size(); i++) {
                if (listTopSlider.get(i).getLink().equals("lichviet://video_cam_hung")) {
                    FeatureVideoModel featureVideoModel = listFeatureVideoModel.get(0);
                    listTopSlider.get(i).setBackground(featureVideoModel.getImgThumb());
                    break;
                }
            }
        }
        // topSliderAdapter must already exist, because it is used without a null check.
        topSliderAdapter.updateData(listTopSlider);
    }

    public void updateQuotationDay() {
        Log.e(TAG, "updateQuotationDay");
        new AsyncTask<Void, Void, Void>() {
            String solarDate;
            String lunarDate;
            Calendar calendar;
            int[] lunarTime;
            private ArrayList<QuotionModel> listQuotation;
            private ArrayList<QuotionModel> originalQuotation = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The shared static list is copied here, on the UI thread, so the background step
                // searches a snapshot rather than a list that may change while it runs.
                if (MainActivity.listQuotationDay != null && MainActivity.listQuotationDay.size() > 0) {
                    originalQuotation.addAll(MainActivity.listQuotationDay);
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                calendar = Calendar.getInstance();
                solarDate = TimeUtils.convertDateToString(calendar.getTime(), "dd-MM-yyyy");
                // The core must be set to the current solar date before the lunar date is read, or
                // the lunar values belong to whatever date was set last.
                LVNCore.setCurrentDateSolar();
                lunarTime = LVNCore.getCurrentLunarDate();
                // The lunar array is read as [2] day, [1] month, [0] year, so the string follows
                // the same dd-MM-yyyy order as the solar string. Single-digit day and month get a
                // leading zero to line up with it.
                lunarDate = String.format("%02d-%02d-%4d", lunarTime[2], lunarTime[1],
                        lunarTime[0]);

                // Match the full date first, then fall back to day and month only
                listQuotation = getListQuotation(originalQuotation, solarDate, lunarDate);
                // When nothing matches the full dated strings, the search is repeated with
                // year-less dd-MM forms of both dates.
                if (listQuotation.size() == 0) {
                    solarDate = TimeUtils.convertDateToString(calendar.getTime(), "dd-MM");
                    lunarDate = String.format("%02d-%02d", lunarTime[2], lunarTime[1]);
                    listQuotation = getListQuotation(originalQuotation, solarDate, lunarDate);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // A random match is shown. With no match, any quotation from the full list is
                // used. Both branches check for a non-empty list, which nextInt requires. If both
                // lists are empty, the current quotation stays unchanged.
                if (listQuotation.size() > 0) {
                    Random rand = new Random();
                    int index = rand.nextInt(listQuotation.size());
                    updateQuotation(listQuotation.get(index));
                } else {
                    if (MainActivity.listQuotationDay != null && MainActivity.listQuotationDay.size() > 0) {
                        Random rand = new Random();
                        int index = rand.nextInt(MainActivity.listQuotationDay.size());
                        updateQuotation(MainActivity.listQuotationDay.get(index));
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void updateDayInfo() {
        if (viewHomeInfoDay == null) {
            // A null field marks the info-day block as not yet set up, so the lookups below run
            // once. Making a ViewStub visible inflates its layout, so the text views found next
            // exist only after that.
            viewHomeInfoDay = (ViewStub) findViewById(R.id.view_home_info_day);
            if (settingHomeModel.isShowInfoDay() && viewHomeInfoDay != null) {
                viewHomeInfoDay.setVisibility(View.VISIBLE);
            }

            tvTitleInfoDay = findViewById(R.id.tv_title_day_info);
            if (typefaceMedium!=null && tvTitleInfoDay!=null) {
                tvTitleInfoDay.setTypeface(typefaceMedium);
            }
            tvTuoiXungDes = findViewById(R.id.tv_tuoi_xung_description);
            tvRecommend = findViewById(R.id.tv_recommend);
            tvUnRecommend = findViewById(R.id.tv_not_recommend);

            if (findViewById(R.id.id_content_info_day_home) != null) {
                findViewById(R.id.id_content_info_day_home).setOnClickListener(this);
            }
        }

        if (viewHomeInfoDay != null) {
            if (tvTuoiXungDes != null && !TextUtils.isEmpty(MainActivity.currentTuoiXung)) {
                tvTuoiXungDes.setText(MainActivity.currentTuoiXung);
            }
            // GlobalData is read with the activity below, so a finishing activity stops the update
            // here. The tuoi xung text above is still set in that case.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            int indexSaoNhiThapBatTu = LVNCore.getIndexSaoNhiThapBatTu();
            String hourToGo = "";

            // The index from the core is used directly as a position in the global list. It must
            // stay within that list's size.
            ThapNhiBatTu.ThapNhiBatTuModel thapNhiBatTuModel = (ThapNhiBatTu.ThapNhiBatTuModel) GlobalData.getArrayThapNhiBatTuModel(mActivity).get(indexSaoNhiThapBatTu);
            ArrayList<SimpleModel> listnen = thapNhiBatTuModel.getAdvice();
            if (listnen != null) {
                String viecNenLam = "";
                String kiengCu = "";
                for (SimpleModel simpleModel : listnen) {
                    // Titles are matched ignoring case. If a title repeats, the last one wins. A
                    // missing title leaves an empty string, which clears that text view.
                    if (simpleModel.getTitle().equalsIgnoreCase("nên làm")) {
                        viecNenLam = simpleModel.getDescription();
                    } else if (simpleModel.getTitle().equalsIgnoreCase("kiêng cữ")) {
                        kiengCu = simpleModel.getDescription();
                    }
                }
                if (tvRecommend != null) {
                    tvRecommend.setText(viecNenLam);
                }
                if (tvUnRecommend != null) {
                    tvUnRecommend.setText(kiengCu);
                }
            }

            // The current hour must be loaded into the core before getCurrentTimeHour is read.
            // Element [0] is the hour, which is turned into its chi before the good hours are
            // looked up.
            LVNCore.setCurrentHourDate();
            ArrayList<HoangDaoHour> hoangdaoHours = Utils.getHoangdaoHourList(TimeUtils.convertHoursToChi(LVNCore.getCurrentTimeHour()[0]));

            // Two hours per line, separated by commas
            for (int i = 0; i < hoangdaoHours.size(); i++) {
                HoangDaoHour hoangDaoHour = hoangdaoHours.get(i);
                if (i >= 2) {
                    if (i % 2 == 0) {
                        hourToGo += "\n";
                    } else {
                        if (i > 0) {
                            hourToGo += ", ";
                        }
                    }
                } else {
                    if (i > 0) {
                        hourToGo += ", ";
                    }
                }
                if (i == 0) {
                    hourToGo = hoangDaoHour.getChi() + " (" + hoangDaoHour.getBeginHours() + "h - " + hoangDaoHour.getFinishHours() + "h)";
                } else {
                    hourToGo += hoangDaoHour.getChi() + " (" + hoangDaoHour.getBeginHours() + "h - " + hoangDaoHour.getFinishHours() + "h)";
                }
            }
            if ((TextView) findViewById(R.id.tv_good_hour) != null && !TextUtils.isEmpty(hourToGo)) {
                ((TextView) findViewById(R.id.tv_good_hour)).setText(hourToGo);
            }
        }

    }
}
