/*
 * Keeps process-wide static state and helpers for a reward/mission feature and an on-screen
 * tooltip system. Reward data is fetched through a lazily built Retrofit API and RxJava, running
 * on the io scheduler and delivering to the main thread; callers then store the results through
 * the setters. Tooltip models are loaded once per process by getListToolTip, which advances a
 * per-model session counter. The show methods gate creation on those counters, on per-slot and
 * global limits, and on model priority, and each creation is persisted through saveToolTipModel.
 * Mission progress for consecutive days is derived by checkIdOpenLV from a chain of dated
 * preference keys; reports that do not reach the server are queued by saveMission and removed by
 * unSaveMission.
 */
package com.norrolin.lichviet.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.database.MissionDatabase;
import com.norrolin.lichviet.model.CHDObject;
import com.norrolin.lichviet.model.qua_tang.AddMissionResult;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.model.qua_tang.GetRewardListResult;
import com.norrolin.lichviet.model.tooltip.ToolTipModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.reward.qua_tang.QuaTangApi;
import com.minotro.lichvietnam.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import it.sephiroth.android.library.xtooltip.ClosePolicy;
import it.sephiroth.android.library.xtooltip.Tooltip;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every member is static, so each field below is shared by every caller in the process and
 * survives across activities until the process ends. No locks guard any of them.
 */
public class QuaTangUtils {
    /**
     * Stays null until setListPhanThuong is called. getPhanThuongWithId returns null while it is
     * null, and addMissionOpenLV returns at once while it is null or empty.
     */
    private static ArrayList<GetListPhanThuongResult.PhanThuongModel> listPhanThuong;
    /**
     * Only the accessors below read or write this list.
     */
    private static ArrayList<GetListQuaTangResult.GiftIdModel> rewardList;

    public static ArrayList<GetListPhanThuongResult.PhanThuongModel> getListPhanThuong() {
        return listPhanThuong;
    }

    /**
     * Created on first use by getHandler and reused for every delayed tooltip show.
     */
    private static Handler mHandler;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that makes the first
     * call, and it throws if that thread has none. The show methods post their runnables here, so
     * those runnables run on whichever thread created the handler.
     */
    public static Handler getHandler(){
        if (mHandler == null){
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * The caller's list reference is stored as is. Later changes the caller makes to that list are
     * seen by getPhanThuongWithId and addMissionOpenLV.
     */
    public static void setListPhanThuong(ArrayList<GetListPhanThuongResult.PhanThuongModel> listPhanThuong) {
        QuaTangUtils.listPhanThuong = listPhanThuong;
    }

    public static ArrayList<GetListQuaTangResult.GiftIdModel> getRewardList() {
        return rewardList;
    }

    public static void setRewardList(ArrayList<GetListQuaTangResult.GiftIdModel> rewardList) {
        QuaTangUtils.rewardList = rewardList;
    }

    /**
     * Linear scan that returns the first element whose id matches. For example, with ids [3, 5, 5]
     * a search for 5 returns the element at index 1. It returns null when the list is unset, empty
     * or has no match.
     */
    public static GetListPhanThuongResult.PhanThuongModel getPhanThuongWithId(int id){
        if (listPhanThuong != null && listPhanThuong.size() > 0){
            for(int i = 0; i < listPhanThuong.size(); i++){
                if (listPhanThuong.get(i).getId() == id){
                    return listPhanThuong.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Each screen slot holds at most one Tooltip, together with the model that created it. A null
     * field means no tooltip exists for that slot right now.
     */
    private static Tooltip homeToolTip;
    private static Tooltip eventToolTip;
    private static Tooltip dailyCalendarToolTip;
    private static Tooltip discoverToolTip;
    private static Tooltip detailDayTooltip;
    private static Tooltip horoscopeToolTip;
    private static ToolTipModel homeModel;
    private static ToolTipModel eventModel;
    private static ToolTipModel dailyCalendarModel;
    private static ToolTipModel discoverModel;
    private static ToolTipModel detailDayModel;
    private static ToolTipModel horoscopeModel;
    /**
     * Cap on the total returned by getSumToolTip. Once six tooltips have been created across the
     * counted slots in this process, no slot can create a new one.
     */
    private static int maxToolTip = 6;
    /**
     * Per-slot creation counters. They start at zero for each process, and the show methods only
     * ever increment them. Each show method refuses to create a tooltip once its own counter
     * reaches 2.
     */
    private static int numberHomeToolTip;
    private static int numberEventToolTip;
    private static int numberDailyToolTip;
    private static int numberDiscoverToolTip;
    private static int numberDetailDayToolTip;
    /**
     * Returns the model behind the home tooltip, or null when none has been created or
     * removeToolTip has cleared it.
     */
    public static ToolTipModel getHomeToolTip() {
        return homeModel;
    }

    public static Tooltip getHomeToolTipView() {
        return homeToolTip;
    }

    /**
     * Built once on first use from NetworkController's header-carrying Retrofit instance for
     * Constant.BASE_URL, then reused for every request.
     */
    private static QuaTangApi quaTangApi;
    public static QuaTangApi getQuaTangApi() {
        if (quaTangApi == null) {
            quaTangApi = NetworkController.getRetrofitHasHeader(Constant.BASE_URL).create(QuaTangApi.class);
        }
        return quaTangApi;
    }



    /**
     * Sends the stored SECRET_KEY preference, or an empty string when none is saved. subscribeOn
     * applies to the source wherever it appears in the chain, so the request runs on the io
     * scheduler and the callback runs on the main thread. Disposing the returned Disposable
     * cancels delivery to the callback.
     */
    public static Disposable getListMission(Context context, DisposableSingleObserver<GetListPhanThuongResult> callback) {
        return getQuaTangApi().getListPhanThuong("API_KEY_PLACEHOLDER", Utils.getSharedPreferences(context).getString("SECRET_KEY",""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(callback);
    }

    /**
     * Same threading as getListMission, but this request sends no stored key.
     */
    public static Disposable getListReward(DisposableSingleObserver<GetRewardListResult> callback) {
        return getQuaTangApi().getRewardList("API_KEY_PLACEHOLDER")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(callback);
    }

    /**
     * Adds one record holding today's date as "dd/MM/yyyy" and the mission id to the JSON list
     * under "kham_pha_qua_tang_save". The existing list is read, extended and written back.
     * Nothing is deduplicated, so reporting the same id twice leaves two entries until
     * unSaveMission removes them.
     */
    public static void saveMission(Activity activity, int missionId){
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(activity);
        String save = sharedPreferences.getString("kham_pha_qua_tang_save", "");
        MissionInfo missionInfo = new MissionInfo(TimeUtils.convertDateToString(Calendar.getInstance().getTime(), "dd/MM/yyyy"), missionId);
        ArrayList<MissionInfo> missionInfoArrayList = new ArrayList<>();
        // Without the full generic type, Gson could not deserialize the elements as MissionInfo
        // because of erasure.
        Type listtype = new TypeToken<ArrayList<MissionInfo>>() {
        }.getType();
        // A missing or empty preference starts a new empty list instead of being parsed.
        if (!TextUtils.isEmpty(save)) {
            missionInfoArrayList = new Gson().fromJson(save, listtype);
        }
        missionInfoArrayList.add(missionInfo);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background. A following read in this process therefore sees the appended list.
        Utils.getSharedPreferences(activity).edit()
                .putString("kham_pha_qua_tang_save", new Gson().toJson(missionInfoArrayList, listtype)).apply();
    }

    /**
     * Ids 1 to 11 each map to their own drawable. Any other id, including 0, 12 or a negative
     * value, falls through to the default drawable after the switch. The model must not be null.
     */
    public static int getIconCHD(CHDObject model){
        switch (model.getId()){
            case 1:
                return R.drawable.icon_topcards_chd_kim_nguu;
            case 2:
                return R.drawable.icon_topcards_chd_song_tu;
            case 3:
                return R.drawable.icon_topcards_chd_cu_giai;
            case 4:
                return R.drawable.icon_topcards_chd_su_tu;
            case 5:
                return R.drawable.icon_topcards_chd_xu_nu;
            case 6:
                return R.drawable.icon_topcards_chd_thien_binh;
            case 7:
                return R.drawable.icon_topcards_chd_thien_yet;
            case 8:
                return R.drawable.icon_topcards_chd_nhan_ma;
            case 9:
                return R.drawable.icon_topcards_chd_ma_ket;
            case 10:
                return R.drawable.icon_topcards_chd_bao_binh;
            case 11:
                return R.drawable.icon_topcards_chd_song_ngu;
        }
        return R.drawable.icon_topcards_chd_bach_duong;
    }

    /**
     * Chooses a drawable from the current hour. Hours 6–10 give morning, 11–13 give noon, and
     * 14–18 give afternoon; the upper bound is inclusive, so 18:59 still counts as afternoon.
     * Hours 19–23 and 0–5 give night.
     */
    public static int getBackgroundWeather(){
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 11){
            return R.drawable.homefeed_ic_weather_morning;
        }else if (calendar.get(Calendar.HOUR_OF_DAY) >= 11 && calendar.get(Calendar.HOUR_OF_DAY) < 14){
            return R.drawable.homefeed_ic_weather_noon;
        }else if (calendar.get(Calendar.HOUR_OF_DAY) >= 14 && calendar.get(Calendar.HOUR_OF_DAY) <= 18){
            return R.drawable.homefeed_ic_weather_afternoon;
        }else {
            return R.drawable.homefeed_ic_weather_night;
        }
    }

    /**
     * Compares the given id against the model of every slot and clears each slot that matches,
     * dismissing its tooltip and nulling both fields. The next show call for that slot then starts
     * from an empty slot. The per-slot counters are not decreased, so a removed tooltip still
     * counts toward both limits.
     */
    public static void removeToolTip(ToolTipModel model){
        if (model == null){
            return;
        }
        if (homeModel != null && homeModel.getId() == model.getId()){
            homeToolTip.dismiss();
            homeToolTip = null;
            homeModel = null;
        }
        if (dailyCalendarModel != null && dailyCalendarModel.getId() == model.getId()){
            if (dailyCalendarToolTip != null){
                dailyCalendarToolTip.dismiss();
                dailyCalendarToolTip = null;
            }
            dailyCalendarModel = null;
        }
        if (eventModel != null && eventModel.getId() == model.getId()){
            if (eventToolTip != null){
                eventToolTip.dismiss();
                eventToolTip = null;
            }
            eventModel = null;
        }
        if (discoverModel != null && discoverModel.getId() == model.getId()){
            if (discoverToolTip != null){
                discoverToolTip.dismiss();
                discoverToolTip = null;
            }
            discoverModel = null;
        }
        if (detailDayModel != null && detailDayModel.getId() == model.getId()){
            if (detailDayTooltip != null){
                detailDayTooltip.dismiss();
                detailDayTooltip = null;
            }
            detailDayModel = null;
        }
        if (horoscopeModel != null && horoscopeModel.getId() == model.getId()){
            if (horoscopeToolTip != null){
                horoscopeToolTip.dismiss();
                horoscopeToolTip = null;
            }
            horoscopeModel = null;
        }
    }

    /**
     * Hides every slot's tooltip except the one passed in, which is compared by reference; passing
     * null hides them all. The fields stay set, so the show methods can later re-show the same
     * Tooltip objects.
     */
    public static void hideToolTip(Tooltip tooltip){
        if (homeToolTip != tooltip && homeToolTip != null){
            homeToolTip.hide();
        }
        if (dailyCalendarToolTip != tooltip && dailyCalendarToolTip != null){
            dailyCalendarToolTip.hide();
        }
        if (eventToolTip != tooltip && eventToolTip != null){
            eventToolTip.hide();
        }
        if (discoverToolTip != tooltip && discoverToolTip != null){
            discoverToolTip.hide();
        }
        if (detailDayTooltip != tooltip && detailDayTooltip != null){
            detailDayTooltip.hide();
        }
        if (horoscopeToolTip != tooltip && horoscopeToolTip != null){
            horoscopeToolTip.hide();
        }
    }

    /**
     * Adds up five slot counters and is compared against maxToolTip. For example, with home at 2,
     * daily at 2 and event at 2 the sum is 6, so no slot creates a new tooltip and only existing
     * ones are re-shown.
     */
    public static int getSumToolTip(){
        return numberHomeToolTip + numberDailyToolTip + numberEventToolTip + numberDiscoverToolTip + numberDetailDayToolTip;
    }

    /**
     * Hides the other slots and MainActivity's scroll-down hint before anything else, so only this
     * slot's tooltip stays visible. A new tooltip is created only when the model's sessions have
     * reached maxSessions. A model with a different id replaces the current one only when its
     * getUuTien value is lower, and a model with the same id simply re-shows the existing tooltip.
     */
    public static void showHomeToolTip(Activity activity, View view, ToolTipModel model, Tooltip.Gravity gravity){
        hideToolTip(homeToolTip);
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().hideHomeTooltipScrollDown();
        }
        if (model == null){
            return;
        }
        // All three limits must hold. The model must have been shown fewer than getMaxAgain times,
        // this slot must have created fewer than 2 tooltips in this process, and the global total
        // must be below 6. A model with showAgain 3 and maxAgain 3 fails here.
        if (model.getShowAgain() < model.getMaxAgain() && numberHomeToolTip < 2 && getSumToolTip() < maxToolTip) {
            if (homeToolTip == null) {
                // sessions reaches maxSessions only after getListToolTip, once per process, or
                // showToastNoti has raised it that many times since the last reset. Until then the
                // slot stays empty.
                if (model.getSessions() == model.getMaxSessions()){
                    homeModel = model;
                    homeToolTip = createToolTip(activity, view, model, gravity);
                    // Resetting sessions to 0 makes the model climb back to maxSessions before it
                    // can be created again. showAgain moves one step toward maxAgain, which
                    // retires the model permanently once it is reached.
                    model.setSessions(0);
                    model.setShowAgain(model.getShowAgain() + 1);
                    numberHomeToolTip++;
                    // The updated counters are written synchronously before the delayed show, so
                    // they persist even if the show never runs.
                    saveToolTipModel(activity, model);
                }
            } else {
                if (model.getId() == homeModel.getId()) {// Cùng id với tooltip đang hiển thị
                    homeToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                    return;
                } else if (model.getUuTien() < homeModel.getUuTien()){ // Khác id, thì xét xem thằng nào ưu tiên hơn sẽ hiển thị
                    if (model.getSessions() == model.getMaxSessions()) {
                        homeModel = model;
                        model.setSessions(0);
                        model.setShowAgain(model.getShowAgain() + 1);
                        // The old tooltip is dismissed before the field is overwritten; once the
                        // reference is replaced, this code has no way left to reach it.
                        homeToolTip.dismiss();
                        homeToolTip = createToolTip(activity, view, model, gravity);
                        numberHomeToolTip++;
                        saveToolTipModel(activity, model);
                    }
                }
            }
            // Reached with null when the model's sessions were not ready. There is then nothing to
            // show.
            if (homeToolTip == null){
                return;
            }
            // The field is checked again inside the runnable because removeToolTip can clear it
            // during the 200 ms delay. Only this slot's runnable catches exceptions from show.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (homeToolTip != null) {
                        try {
                            homeToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }, 200);
        } else if (homeToolTip != null) {
            homeToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
        }
    }

    /**
     * Same gating, replacement and delayed show as showHomeToolTip, applied to the daily-calendar
     * slot and its counter. This method does not touch MainActivity's hint, and its delayed show
     * has no exception handling.
     */
    public static void showDailyCalendarToolTip(Activity activity, View view, ToolTipModel model, Tooltip.Gravity gravity){
        hideToolTip(dailyCalendarToolTip);
        if (model == null){
            return;
        }
        // Gated by numberDailyToolTip for this slot, together with the same showAgain and global
        // limits.
        if (model.getShowAgain() < model.getMaxAgain() && numberDailyToolTip < 2 && getSumToolTip() < maxToolTip) {
            if (dailyCalendarToolTip == null) {
                // Creation waits until the model's sessions equal maxSessions. Then sessions goes
                // back to 0, showAgain is incremented and the model is saved.
                if (model.getSessions() == model.getMaxSessions()){
                    dailyCalendarModel = model;
                    dailyCalendarToolTip = createToolTip(activity, view, model, gravity);
                    model.setSessions(0);
                    model.setShowAgain(model.getShowAgain() + 1);
                    numberDailyToolTip++;
                    saveToolTipModel(activity, model);
                }
            } else {
                if (model.getId() == dailyCalendarModel.getId()) {// Cùng id với tooltip đang hiển thị
                    dailyCalendarToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                    return;
                } else if (model.getUuTien() < dailyCalendarModel.getUuTien()){ // Khác id, thì xét xem thằng nào ưu tiên hơn sẽ hiển thị
                    // A higher-priority model, meaning a lower getUuTien value, replaces the
                    // current one only when its own sessions are also ready.
                    if (model.getSessions() == model.getMaxSessions()) {
                        dailyCalendarModel = model;
                        model.setSessions(0);
                        model.setShowAgain(model.getShowAgain() + 1);
                        dailyCalendarToolTip.dismiss();
                        dailyCalendarToolTip = createToolTip(activity, view, model, gravity);
                        numberDailyToolTip++;
                        saveToolTipModel(activity, model);
                    }
                }
            }
            if (dailyCalendarToolTip == null){
                return;
            }
            // Delayed 200 ms like the other slots, and it re-reads the field so that a cleared
            // slot shows nothing.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dailyCalendarToolTip != null) {
                        dailyCalendarToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                    }
                }
            }, 200);
        } else if (dailyCalendarToolTip != null) {
            dailyCalendarToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
        }
    }

    /**
     * Hides the daily-calendar tooltip only when it is currently showing. The field and model are
     * kept, so a later showDailyCalendarToolTip can show it again.
     */
    public static void hideTodayDailyCalendarTooltip() {
        if (dailyCalendarToolTip != null && dailyCalendarToolTip.isShowing()) {
            dailyCalendarToolTip.hide();
        }
    }

    /**
     * Same flow as showDailyCalendarToolTip, applied to the event slot with numberEventToolTip as
     * its counter.
     */
    public static void showEventToolTip(Activity activity, View view, ToolTipModel model, Tooltip.Gravity gravity){
        hideToolTip(eventToolTip);
        if (model == null){
            return;
        }
        // Limited by this slot's own count of 2 and by the shared total of 6, so other slots'
        // creations can block this one.
        if (model.getShowAgain() < model.getMaxAgain() && numberEventToolTip < 2 && getSumToolTip() < maxToolTip) {
            if (eventToolTip == null) {
                if (model.getSessions() == model.getMaxSessions()){
                    eventModel = model;
                    eventToolTip = createToolTip(activity, view, model, gravity);
                    model.setSessions(0);
                    model.setShowAgain(model.getShowAgain() + 1);
                    numberEventToolTip++;
                    saveToolTipModel(activity, model);
                }
            } else {
                // When the same model arrives again, the existing event tooltip is re-shown at
                // once and no delayed show is posted.
                if (model.getId() == eventModel.getId()) {// Cùng id với tooltip đang hiển thị
                    eventToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                    return;
                } else if (model.getUuTien() < eventModel.getUuTien()){ // Khác id, thì xét xem thằng nào ưu tiên hơn sẽ hiển thị
                    if (model.getSessions() == model.getMaxSessions()) {
                        eventModel = model;
                        model.setSessions(0);
                        model.setShowAgain(model.getShowAgain() + 1);
                        eventToolTip.dismiss();
                        eventToolTip = createToolTip(activity, view, model, gravity);
                        numberEventToolTip++;
                        saveToolTipModel(activity, model);
                    }
                }
            }
            if (eventToolTip == null){
                return;
            }
            // The 200 ms delayed show is skipped if removeToolTip cleared eventToolTip in the
            // meantime.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (eventToolTip != null) {
                        eventToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                    }
                }
            }, 200);
        } else if (eventToolTip != null) {
            eventToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
        }
    }

    /**
     * The gating and priority replacement match the other slots, but two branches differ. When the
     * same model id arrives while a tooltip exists, or when the limits are used up, the discover
     * tooltip is dismissed instead of shown. The field and model stay set after those dismissals,
     * so a later call with the same id takes the same branch again.
     */
    public static void showDiscoverToolTip(Activity activity, View view, ToolTipModel model, Tooltip.Gravity gravity){
        hideToolTip(discoverToolTip);
        if (model == null){
            return;
        }
        // Same three limits, using numberDiscoverToolTip for this slot.
        if (model.getShowAgain() < model.getMaxAgain() && numberDiscoverToolTip < 2 && getSumToolTip() < maxToolTip) {
            if (discoverToolTip == null) {
                if (model.getSessions() == model.getMaxSessions()){
                    discoverModel = model;
                    discoverToolTip = createToolTip(activity, view, model, gravity);
                    model.setSessions(0);
                    model.setShowAgain(model.getShowAgain() + 1);
                    numberDiscoverToolTip++;
                    saveToolTipModel(activity, model);
                }
            } else {
                // Same id as the current model: the tooltip is dismissed and the method returns,
                // so no delayed show follows.
                if (model.getId() == discoverModel.getId()) {// Cùng id với tooltip đang hiển thị
                    discoverToolTip.dismiss();
                    return;
                } else if (model.getUuTien() < discoverModel.getUuTien()){ // Khác id, thì xét xem thằng nào ưu tiên hơn sẽ hiển thị
                    if (model.getSessions() == model.getMaxSessions()) {
                        discoverModel = model;
                        model.setSessions(0);
                        model.setShowAgain(model.getShowAgain() + 1);
                        discoverToolTip.dismiss();
                        discoverToolTip = createToolTip(activity, view, model, gravity);
                        numberDiscoverToolTip++;
                        saveToolTipModel(activity, model);
                    }
                }
            }
            if (discoverToolTip == null){
                return;
            }
            // Only a newly created or replaced discover tooltip reaches this delayed show.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (discoverToolTip != null) {
                        discoverToolTip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                    }
                }
            }, 200);
        } else if (discoverToolTip != null) {
            discoverToolTip.dismiss();
        }
    }

    /**
     * Behaves like showDiscoverToolTip for the detail-day slot. A repeated id or exhausted limits
     * dismiss the existing tooltip, and only a new or replacing model is shown after 200 ms.
     */
    public static void showDetailDayToolTip(Activity activity, View view, ToolTipModel model, Tooltip.Gravity gravity){
        hideToolTip(detailDayTooltip);
        if (model == null){
            return;
        }
        // Gated by numberDetailDayToolTip together with the shared showAgain and total limits.
        if (model.getShowAgain() < model.getMaxAgain() && numberDetailDayToolTip < 2 && getSumToolTip() < maxToolTip) {
            if (detailDayTooltip == null) {
                if (model.getSessions() == model.getMaxSessions()){
                    detailDayModel = model;
                    detailDayTooltip = createToolTip(activity, view, model, gravity);
                    model.setSessions(0);
                    model.setShowAgain(model.getShowAgain() + 1);
                    numberDetailDayToolTip++;
                    saveToolTipModel(activity, model);
                }
            } else {
                // Repeating the model that is already shown dismisses it instead of showing it
                // again.
                if (model.getId() == detailDayModel.getId()) {// Cùng id với tooltip đang hiển thị
                    detailDayTooltip.dismiss();
                    return;
                } else if (model.getUuTien() < detailDayModel.getUuTien()){ // Khác id, thì xét xem thằng nào ưu tiên hơn sẽ hiển thị
                    if (model.getSessions() == model.getMaxSessions()) {
                        detailDayModel = model;
                        model.setSessions(0);
                        model.setShowAgain(model.getShowAgain() + 1);
                        detailDayTooltip.dismiss();
                        detailDayTooltip = createToolTip(activity, view, model, gravity);
                        numberDetailDayToolTip++;
                        saveToolTipModel(activity, model);
                    }
                }
            }
            if (detailDayTooltip == null){
                return;
            }
            // The runnable reads detailDayTooltip when it runs, so it shows whatever tooltip the
            // slot holds at that moment.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (detailDayTooltip != null) {
                        detailDayTooltip.show(view, gravity, true, Utils.getStatusBarHeight(activity));
                    }
                }
            }, 200);
        } else if (detailDayTooltip != null) {
            detailDayTooltip.dismiss();
        }
    }


    /**
     * Builds a tooltip but does not show it; callers call show afterwards. Any touch closes it
     * without consuming the touch, no overlay is drawn, and activateDelay is 2000 ms. Its width is
     * capped at half of Constant.screenWidth, for example 540 px when screenWidth is 1080.
     */
    public static Tooltip createToolTip(Activity activity, View anchor, ToolTipModel model,Tooltip.Gravity gravity){
        Tooltip toolTip = new Tooltip.Builder(activity)
                .anchor(anchor, 0, 0, false)
                .closePolicy(ClosePolicy.Companion.getTOUCH_ANYWHERE_NO_CONSUME())
                .text(model.getText())
                .overlay(false)
                .activateDelay(2000L)
                .maxWidth(Constant.screenWidth / 2)
                .styleId(R.style.ToolTipLayoutCustomStyle)
                .create();
        return toolTip;
    }

    /**
     * If the cached list holds a model with the same id, that entry is replaced in place so
     * getToolTipWithId returns the passed instance. The JSON is then stored under
     * "key_save_tool_tip" plus the id, for example "key_save_tool_tip9" for id 9, which is the key
     * getListToolTip reads. commit() writes synchronously on the calling thread.
     */
    public static void saveToolTipModel(Activity activity, ToolTipModel model){
        if (model == null){
            return;
        }
        if (listToolTipModel != null) {
            for (int i = 0; i < listToolTipModel.size(); i++) {
                if (model.getId() == listToolTipModel.get(i).getId()) {
                    listToolTipModel.remove(i);
                    listToolTipModel.add(i, model);
                    break;
                }
            }
        }
        Utils.getSharedPreferences(activity).edit().putString("key_save_tool_tip" + model.getId(), new Gson().toJson(model)).commit();
    }

    /**
     * Returns null until getListToolTip has filled the cache, and also when no model has the given
     * id.
     */
    public static ToolTipModel getToolTipWithId(int id){
        if (listToolTipModel != null){
            for (int i = 0; i < listToolTipModel.size(); i++){
                if (listToolTipModel.get(i).getId() == id){
                    return listToolTipModel.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Cache filled by the first getListToolTip call in the process. Every later call returns this
     * same list.
     */
    private static ArrayList<ToolTipModel> listToolTipModel;
    /**
     * On the first call, each model comes from its saved JSON when present and otherwise from
     * built-in defaults. Each model whose sessions are below maxSessions then has sessions raised
     * by one and is saved. Later calls return the cache without incrementing, so sessions advance
     * at most once per process. For example, saved sessions 1 with maxSessions 2 becomes 2, and
     * the show methods may then create that tooltip.
     */
    public static ArrayList<ToolTipModel> getListToolTip(Activity activity){
        if (listToolTipModel != null){
            return listToolTipModel;
        }
        ArrayList<ToolTipModel> models = new ArrayList<>();
        String save6 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip6", "");
        // An empty string means this id was never saved, so the default model is used. Once
        // saveToolTipModel has run for the id, the saved JSON replaces the default, including its
        // text.
        if (TextUtils.isEmpty(save6)) {
            models.add(new ToolTipModel(6, 1, "Ấn vào để xem chi tiết ngày", 2, 3));
        }else {
            models.add(new Gson().fromJson(save6, ToolTipModel.class));
        }
        // Each block follows the same pattern with its own key, and the list order is the order of
        // these blocks.
        String save9 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip9", "");
        if (TextUtils.isEmpty(save9)){
            models.add(new ToolTipModel(9, 5, "Ấn vào để quay lại hôm nay", 2, 3));
        }else {
            models.add(new Gson().fromJson(save9, ToolTipModel.class));
        }
        String save8 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip8", "");
        if (TextUtils.isEmpty(save8)){
            models.add(new ToolTipModel(8, 3, "Ấn vào để chia sẻ ảnh Lịch ngày", 3, 3));
        }else {
            models.add(new Gson().fromJson(save8, ToolTipModel.class));
        }
        String save10 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip10", "");
        if (TextUtils.isEmpty(save10)){
            models.add(new ToolTipModel(10, 4, "Ấn vào để chọn ngày bất kì bạn muốn", 3, 3));
        }else {
            models.add(new Gson().fromJson(save10, ToolTipModel.class));
        }
        String save11 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip11", "");
        if (TextUtils.isEmpty(save11)){
            models.add(new ToolTipModel(11, 1, "Xem lại các thông báo & phản hồi từ bạn bè", 2, 3));
        }else {
            models.add(new Gson().fromJson(save11, ToolTipModel.class));
        }
        String save12 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip12", "");
        if (TextUtils.isEmpty(save12)){
            models.add(new ToolTipModel(12, 4, "Giới thiệu bạn bè dùng Lịch Việt để chia sẻ sự kiện", 2, 5));
        }else {
            models.add(new Gson().fromJson(save12, ToolTipModel.class));
        }

        String save13 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip13", "");
        if (TextUtils.isEmpty(save13)){
            models.add(new ToolTipModel(13, 2, "Mẹo: Xem sự kiện theo chủ đề. Thêm TK Google, Facebook", 4, 3));
        }else {
            models.add(new Gson().fromJson(save13, ToolTipModel.class));
        }
        String save14 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip14", "");
        if (TextUtils.isEmpty(save14)){
            models.add(new ToolTipModel(14, 3, "Ấn để chuyển đổi cách hiển thị lịch", 3, 3));
        }else {
            models.add(new Gson().fromJson(save14, ToolTipModel.class));
        }
        String save15 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip15", "");
        if (TextUtils.isEmpty(save15)){
            models.add(new ToolTipModel(15, 2, "Ấn để quản lý điểm thưởng và đổi quà", 2, 3));
        }else {
            models.add(new Gson().fromJson(save15, ToolTipModel.class));
        }
        String save16 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip16", "");
        // Each block reads the key formed from "key_save_tool_tip" and the model id, the same key
        // saveToolTipModel writes.
        if (TextUtils.isEmpty(save16)){
            models.add(new ToolTipModel(16, 1, "Đăng nhập ngay để mở khoá thêm tính năng mới.", 10, 3));
        }else {
            models.add(new Gson().fromJson(save16, ToolTipModel.class));
        }
        String save17 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip17", "");
        if (TextUtils.isEmpty(save17)){
            models.add(new ToolTipModel(17, 1, "Vuốt ngang để xem phim kế tiếp", 3, 3));
        }else {
            models.add(new Gson().fromJson(save17, ToolTipModel.class));
        }
        String save18 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip18", "");
        if (TextUtils.isEmpty(save18)){
            models.add(new ToolTipModel(18, 1, "Vuốt ngang để xem đếm xuôi ngược", 5, 3));
        }else {
            models.add(new Gson().fromJson(save18, ToolTipModel.class));
        }
        String save19 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip19", "");
        if (TextUtils.isEmpty(save19)){
            models.add(new ToolTipModel(19, 1, "Vuốt ngang để xem các sự kiện khác", 5, 3));
        }else {
            models.add(new Gson().fromJson(save19, ToolTipModel.class));
        }
        // Tooltip 20 is built but not added to the list
        String save20 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip20", "");
        if (TextUtils.isEmpty(save20)){
            new ToolTipModel(20, 1, "Vuốt ngang để xem các sự kiện khác. Vuốt lên để chia sẻ.", 3, 2);
        }else {
            new Gson().fromJson(save20, ToolTipModel.class);
        }
        // The loaded or default model for this id is appended last, after the id 19 entry.
        String save21 = Utils.getSharedPreferences(activity).getString("key_save_tool_tip21", "");
        if (TextUtils.isEmpty(save21)){
            models.add(new ToolTipModel(21, 1, "Bấm vào đây để đổi sang ngày bất kỳ", 3, 2));
        }else {
            models.add(new Gson().fromJson(save21, ToolTipModel.class));
        }
        // The cache must be assigned before the loop because the loop reads models through
        // listToolTipModel.
        listToolTipModel = models;
        for (int i = 0; i < listToolTipModel.size(); i++){
            // sessions is capped at maxSessions, so the show methods' equality test can still
            // match. A model already at its cap is neither changed nor written.
            if (listToolTipModel.get(i).getSessions() < listToolTipModel.get(i).getMaxSessions() ){
                listToolTipModel.get(i).setSessions(listToolTipModel.get(i).getSessions() + 1);
                // Each incremented model is committed immediately, so the new sessions value
                // survives a process restart.
                Utils.getSharedPreferences(activity).edit().putString("key_save_tool_tip" + listToolTipModel.get(i).getId(), new Gson().toJson(listToolTipModel.get(i))).commit();
            }
        }
        listToolTipModel = models;
        return listToolTipModel;
    }

    /**
     * The toast counterpart of the show methods, with no per-slot or global limits. While
     * showAgain is below maxAgain, the toast shows when sessions equals maxSessions, after which
     * sessions resets to 0 and showAgain increments; otherwise sessions simply rises by one.
     * Either way the model is saved. For example, with maxSessions 3, calls starting at sessions 1
     * go 1→2, 2→3, then a toast with a reset to 0. Once showAgain reaches maxAgain, nothing
     * changes and nothing is saved.
     */
    public static void showToastNoti(Activity activity, ToolTipModel model){
        if (activity == null || activity.isFinishing() || model == null){
            return;
        }
        if (model.getShowAgain() < model.getMaxAgain()){
            if (model.getSessions() == model.getMaxSessions()){

                model.setShowAgain(model.getShowAgain() + 1);
                model.setSessions(0);
                Toast.makeText(activity, model.getText(), Toast.LENGTH_SHORT).show();
            } else {
                model.setSessions(model.getSessions() + 1);
            }
            saveToolTipModel(activity, model);
        }
    }
    /**
     * Gson serializes strLastTime under "last_time" along with missionId. lastTime is transient,
     * so it is never written or read as JSON. Records made by saveMission carry only the string,
     * while those from checkIdOpenLV carry only the Calendar.
     */
    public static class MissionInfo{
        @SerializedName("last_time")
        String strLastTime;
        transient Calendar lastTime;
        int missionId;

        /**
         * The parameter order differs from the other constructor. Overload resolution therefore
         * picks the constructor from the argument types, (int, Calendar) versus (String, int).
         */
        public MissionInfo(int missionId, Calendar lastTime) {
            this.missionId = missionId;
            this.lastTime = lastTime;
        }

        /**
         * Used by saveMission with the date already formatted as "dd/MM/yyyy".
         */
        public MissionInfo(String strLastTime, int missionId) {
            this.missionId = missionId;
            this.strLastTime = strLastTime;
        }

        public int getMissionId() {
            return missionId;
        }

        /**
         * If only the string is set, it is parsed once and the result is cached in lastTime. The
         * method returns null when both are absent, as for MissionInfo(6, null) or MissionInfo(-1,
         * null).
         */
        public Calendar getLastTime() {
            if (!TextUtils.isEmpty(strLastTime) && lastTime == null){
                lastTime = TimeUtils.convertString2Calendar(strLastTime, "dd/MM/yyyy");
            }
            return lastTime;
        }
    }

    /**
     * Does nothing without a logged-in user, without loaded reward items, or when MissionDatabase
     * reports the mission as no longer valid. Otherwise the local count is increased before any
     * network call, so it rises even if the report is later only queued. The report is queued
     * through saveMission when the device is offline, when the request fails, or when the response
     * has no body. A response body whose status is not "1" is neither queued nor shown.
     */
    public static void addMissionOpenLV(Activity activity, MissionInfo info){
        if (MainActivity.userInfo == null || listPhanThuong == null || listPhanThuong.size() <= 0) {
            return;
        }

        int userID;
        if (MainActivity.userInfo == null) {
            userID = -1;
        } else {
            userID = MainActivity.userInfo.getId();
        }

        // Mission ids are passed to MissionDatabase as strings, for example "9" for id 9.
        if (!MissionDatabase.getInstance(activity).isMissionStillValid(userID, String.valueOf(info.getMissionId()))) {
            return;
        }
        // The count is increased before the request, and the failure paths never reverse it.
        MissionDatabase.getInstance(activity).increaseMissionCount(userID, String.valueOf(info.getMissionId()));

        // When online, the stored SECRET_KEY is sent with the mission id, and the result arrives
        // in the Retrofit callback.
        if (NetworkController.isNetworkConnected(activity)){
            QuaTangController.addMission(Utils.getSharedPreferences(activity).getString("SECRET_KEY",""), info.getMissionId(), new Callback<AddMissionResult>() {
                @Override
                public void onResponse(Call<AddMissionResult> call, Response<AddMissionResult> response) {
                    // Once the activity is finishing, the response is dropped without queuing it.
                    if (activity == null || activity.isFinishing()){
                        return;
                    }
                    if (response.body() != null) {
                        if ("1".equals(response.body().getStatus())) {
                            // The UI update happens only when MainActivity and its KhamPha view
                            // exist; the server status has already been accepted at this point.
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getKhamPhaView() != null){
                                Calendar currentCalendar = Calendar.getInstance();
                                boolean hasGiftToday;
                                // For ids 12 and 6, hasGiftToday is false when the previous date
                                // in lastTime falls in the current month and year. For example, a
                                // previous date earlier in the same month gives false, while one
                                // in last month, or no date at all, gives true. Every other id
                                // gives true.
                                if (info.getMissionId() == 12 || info.getMissionId() == 6){
                                    if (info.getLastTime() != null){
                                        if (info.getLastTime().get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) && info.getLastTime().get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)){
                                            hasGiftToday = false;
                                        } else {
                                            hasGiftToday = true;
                                        }
                                    } else {
                                        hasGiftToday = true;
                                    }
                                } else {
                                    hasGiftToday = true;
                                }
                                MainActivity.getInstance().getKhamPhaView().updateGiftCoins(info.getMissionId(), hasGiftToday);
                            }
                        }
                    } else {
                        // Retrofit returns a null body for unsuccessful HTTP responses, and those
                        // reports are queued.
                        saveMission(activity, info.getMissionId());
                    }
                }

                @Override
                public void onFailure(Call<AddMissionResult> call, Throwable t) {
                    // A network or conversion failure queues the report so it is not lost.
                    saveMission(activity, info.getMissionId());
                }
            });
        }else {
            // Offline, the report is queued without contacting the server.
            saveMission(activity, info.getMissionId());
        }
    }

    /**
     * Removes every queued entry with the given id by iterating from the end, so removals do not
     * shift indices that are still to be visited. For example, ids [6, 7, 6] without 6 become [7].
     * When nothing is stored, nothing is written.
     */
    public static void unSaveMission(Activity activity, int missionId){
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(activity);
        String save = sharedPreferences.getString("kham_pha_qua_tang_save", "");
        if (!TextUtils.isEmpty(save)) {
            Type listtype = new TypeToken<ArrayList<MissionInfo>>() {
            }.getType();
            ArrayList<MissionInfo> missionInfoArrayList = new Gson().fromJson(save, listtype);
            // Iterating downward keeps the loop correct when several entries share the id.
            for (int i = missionInfoArrayList.size() - 1; i >= 0; i--){
                if (missionInfoArrayList.get(i).getMissionId() == missionId){
                    missionInfoArrayList.remove(i);
                }
            }
            Utils.getSharedPreferences(activity).edit()
                    .putString("kham_pha_qua_tang_save", new Gson().toJson(missionInfoArrayList, listtype)).apply();
        }
    }

    /**
     * Checks mission validity for the logged-in user id, or for -1 when no user is logged in. When
     * online it reports the mission and reports back through the delegate, which must not be null.
     * Status "1" clears the "kham_pha_qua_tang" plus id flag, removes the mission from the queue,
     * calls onAddMissionSuccess and refreshes the coin display. Any other status calls
     * onAddMissionError and clears the flag without queuing. A null body, a request failure or
     * being offline both queues the mission and calls onAddMissionError.
     */
    public static void addMission(Activity activity , int missionId, OnAddMissionSuccess delegate){
        int userId;
        if (MainActivity.userInfo == null) {
            userId = -1;
        } else {
            userId = MainActivity.userInfo.getId();
        }

        if (!MissionDatabase.getInstance(activity).isMissionStillValid(userId, String.valueOf(missionId))) {
            return;
        }
        if (NetworkController.isNetworkConnected(activity)){
            QuaTangController.addMission(Utils.getSharedPreferences(activity).getString("SECRET_KEY", ""), missionId, new Callback<AddMissionResult>() {
                @Override
                public void onResponse(Call<AddMissionResult> call, Response<AddMissionResult> response) {
                    if (response.body() != null) {
                        if ("1".equals(response.body().getStatus())) {
                            // commit() writes synchronously, so the flag is cleared before the
                            // queue is rewritten and the delegate is notified.
                            Utils.getSharedPreferences(activity).edit().putBoolean("kham_pha_qua_tang" + missionId, false).commit();
                            QuaTangUtils.unSaveMission(activity, missionId);
                            delegate.onAddMissionSuccess(missionId);
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getKhamPhaView() != null) {
                                // -1 is passed here to refresh the coin display, in place of a
                                // specific mission id.
                                MainActivity.getInstance().getKhamPhaView().updateGiftCoins(-1);
                            }
                        } else {
                            // The server answered with a status other than "1". The flag is still
                            // cleared, and the mission is not queued.
                            delegate.onAddMissionError(missionId);
                            Utils.getSharedPreferences(activity).edit().putBoolean("kham_pha_qua_tang" + missionId, false).commit();
                        }
                    } else {
                        // A null body, as with non-2xx responses, queues the mission for a later
                        // attempt.
                        QuaTangUtils.saveMission(activity, missionId);
                        delegate.onAddMissionError(missionId);
                    }
                }

                @Override
                public void onFailure(Call<AddMissionResult> call, Throwable t) {
                    QuaTangUtils.saveMission(activity, missionId);
                    delegate.onAddMissionError(missionId);
                }
            });
        }else {
            // Offline, the delegate hears about the error before the mission is queued.
            delegate.onAddMissionError(missionId);
            QuaTangUtils.saveMission(activity, missionId);
        }
    }

    /**
     * Walks the keys "kham_pha_qua_tang12" down to "kham_pha_qua_tang6", each holding a
     * "dd/MM/yyyy" date, and acts only on the highest non-empty one. If that date was yesterday,
     * today is written into the next key up and that id is returned with yesterday's date; at 12
     * the method stays at 12. If the date is older, that key and every lower key are cleared. If
     * every key is empty, today goes into key 6 and id 6 is returned. For example, with key 8
     * holding yesterday and keys 9–12 empty, today is written into key 9 and MissionInfo(9,
     * yesterday) is returned.
     */
    public static MissionInfo checkIdOpenLV(Activity activity){
        Calendar currentCalendar = Calendar.getInstance();
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(activity);
        String save12 = sharedPreferences.getString("kham_pha_qua_tang12", "");
        if (!TextUtils.isEmpty(save12)){
            Calendar saveCalendar = TimeUtils.convertString2Calendar(save12, "dd/MM/yyyy");
            // Copying the current time of day onto the saved date leaves only the calendar day
            // different. The exact compareTo checks below therefore compare whole days.
            saveCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
            saveCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE));
            saveCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
            saveCalendar.set(Calendar.MILLISECOND, currentCalendar.get(Calendar.MILLISECOND));
            // The clone keeps the saved day before add() moves saveCalendar forward; it becomes
            // the returned MissionInfo's lastTime.
            Calendar oldCalendar = (Calendar) saveCalendar.clone();
            // A saved date of today is not earlier than now. Nothing happens then, and the method
            // falls through to return -1.
            if (saveCalendar.compareTo(currentCalendar) < 0){
                saveCalendar.add(Calendar.DAY_OF_MONTH, 1);
                // Adding one day lands exactly on now only when the saved date was yesterday. A
                // date two days back becomes yesterday, which is unequal, so the reset branch
                // runs.
                if (saveCalendar.compareTo(currentCalendar) == 0){
                    sharedPreferences.edit().putString("kham_pha_qua_tang12", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                    // Key 12 is the top of the chain, so each further consecutive day rewrites key
                    // 12 and returns 12 again.
                    return new MissionInfo(12, oldCalendar);
                }else {
                    // A gap of more than one day clears key 12 and every lower key. This call
                    // returns -1, and the next call starts again from key 6.
                    sharedPreferences.edit()
                            .putString("kham_pha_qua_tang12", "")
                            .putString("kham_pha_qua_tang11", "")
                            .putString("kham_pha_qua_tang10", "")
                            .putString("kham_pha_qua_tang9", "")
                            .putString("kham_pha_qua_tang8", "")
                            .putString("kham_pha_qua_tang7", "")
                            .putString("kham_pha_qua_tang6", "").apply();
                }
            }
        }else {
            String save11 = sharedPreferences.getString("kham_pha_qua_tang11", "");
            if (!TextUtils.isEmpty(save11)){
                Calendar saveCalendar = TimeUtils.convertString2Calendar(save11, "dd/MM/yyyy");
                saveCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                saveCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE));
                saveCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
                saveCalendar.set(Calendar.MILLISECOND, currentCalendar.get(Calendar.MILLISECOND));
                Calendar oldCalendar = (Calendar) saveCalendar.clone();
                if (saveCalendar.compareTo(currentCalendar) < 0){
                    saveCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    if (saveCalendar.compareTo(currentCalendar) == 0){
                        // From key 11 the next step is id 12, so today's date is written into key
                        // 12.
                        sharedPreferences.edit().putString("kham_pha_qua_tang12", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                        return new MissionInfo(12, oldCalendar);
                    }else {
                        // Only key 11 and the keys below it are cleared here; key 12 is already
                        // empty on this branch.
                        sharedPreferences.edit()
                                .putString("kham_pha_qua_tang11", "")
                                .putString("kham_pha_qua_tang10", "")
                                .putString("kham_pha_qua_tang9", "")
                                .putString("kham_pha_qua_tang8", "")
                                .putString("kham_pha_qua_tang7", "")
                                .putString("kham_pha_qua_tang6", "").apply();
                    }
                }
            }else {
                String save10 = sharedPreferences.getString("kham_pha_qua_tang10", "");
                if (!TextUtils.isEmpty(save10)){
                    Calendar saveCalendar = TimeUtils.convertString2Calendar(save10, "dd/MM/yyyy");
                    saveCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                    saveCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE));
                    saveCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
                    saveCalendar.set(Calendar.MILLISECOND, currentCalendar.get(Calendar.MILLISECOND));
                    Calendar oldCalendar = (Calendar) saveCalendar.clone();
                    if (saveCalendar.compareTo(currentCalendar) < 0){
                        saveCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        if (saveCalendar.compareTo(currentCalendar) == 0){
                            // Yesterday in key 10 moves the chain up to key 11.
                            sharedPreferences.edit().putString("kham_pha_qua_tang11", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                            return new MissionInfo(11, oldCalendar);
                        }else {
                            sharedPreferences.edit()
                                    .putString("kham_pha_qua_tang10", "")
                                    .putString("kham_pha_qua_tang9", "")
                                    .putString("kham_pha_qua_tang8", "")
                                    .putString("kham_pha_qua_tang7", "")
                                    .putString("kham_pha_qua_tang6", "").apply();
                        }
                    }
                }else {
                    String save9 = sharedPreferences.getString("kham_pha_qua_tang9", "");
                    if (!TextUtils.isEmpty(save9)){
                        Calendar saveCalendar = TimeUtils.convertString2Calendar(save9, "dd/MM/yyyy");
                        saveCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                        saveCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE));
                        saveCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
                        saveCalendar.set(Calendar.MILLISECOND, currentCalendar.get(Calendar.MILLISECOND));
                        Calendar oldCalendar = (Calendar) saveCalendar.clone();
                        if (saveCalendar.compareTo(currentCalendar) < 0){
                            saveCalendar.add(Calendar.DAY_OF_MONTH, 1);
                            if (saveCalendar.compareTo(currentCalendar) == 0){
                                // Yesterday in key 9 moves the chain up to key 10.
                                sharedPreferences.edit().putString("kham_pha_qua_tang10", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                                return new MissionInfo(10, oldCalendar);
                            }else {
                                sharedPreferences.edit()
                                        .putString("kham_pha_qua_tang9", "")
                                        .putString("kham_pha_qua_tang8", "")
                                        .putString("kham_pha_qua_tang7", "")
                                        .putString("kham_pha_qua_tang6", "").apply();
                            }
                        }
                    }else {
                        String save8 = sharedPreferences.getString("kham_pha_qua_tang8", "");
                        if (!TextUtils.isEmpty(save8)){
                            Calendar saveCalendar = TimeUtils.convertString2Calendar(save8, "dd/MM/yyyy");
                            saveCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                            saveCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE));
                            saveCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
                            saveCalendar.set(Calendar.MILLISECOND, currentCalendar.get(Calendar.MILLISECOND));
                            Calendar oldCalendar = (Calendar) saveCalendar.clone();
                            if (saveCalendar.compareTo(currentCalendar) < 0){
                                saveCalendar.add(Calendar.DAY_OF_MONTH, 1);
                                if (saveCalendar.compareTo(currentCalendar) == 0){
                                    // Yesterday in key 8 moves the chain up to key 9.
                                    sharedPreferences.edit().putString("kham_pha_qua_tang9", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                                    return new MissionInfo(9, oldCalendar);
                                }else {
                                    sharedPreferences.edit()
                                            .putString("kham_pha_qua_tang8", "")
                                            .putString("kham_pha_qua_tang7", "")
                                            .putString("kham_pha_qua_tang6", "").apply();
                                }
                            }
                        }else {
                            String save7 = sharedPreferences.getString("kham_pha_qua_tang7", "");
                            if (!TextUtils.isEmpty(save7)){
                                Calendar saveCalendar = TimeUtils.convertString2Calendar(save7, "dd/MM/yyyy");
                                saveCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                                saveCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE));
                                saveCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
                                saveCalendar.set(Calendar.MILLISECOND, currentCalendar.get(Calendar.MILLISECOND));
                                Calendar oldCalendar = (Calendar) saveCalendar.clone();
                                if (saveCalendar.compareTo(currentCalendar) < 0){
                                    saveCalendar.add(Calendar.DAY_OF_MONTH, 1);
                                    if (saveCalendar.compareTo(currentCalendar) == 0){
                                        // Yesterday in key 7 moves the chain up to key 8.
                                        sharedPreferences.edit().putString("kham_pha_qua_tang8", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                                        return new MissionInfo(8, oldCalendar);
                                    }else {
                                        sharedPreferences.edit()
                                                .putString("kham_pha_qua_tang7", "")
                                                .putString("kham_pha_qua_tang6", "").apply();
                                    }
                                }
                            }else {
                                String save6 = sharedPreferences.getString("kham_pha_qua_tang6", "");
                                // Every key from 6 to 12 is empty, so the chain starts today at id
                                // 6 with no previous date.
                                if (TextUtils.isEmpty(save6)){
                                    sharedPreferences.edit().putString("kham_pha_qua_tang6", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                                    return new MissionInfo(6, null);
                                }
                                Calendar saveCalendar = TimeUtils.convertString2Calendar(save6, "dd/MM/yyyy");
                                saveCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY));
                                saveCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE));
                                saveCalendar.set(Calendar.SECOND, currentCalendar.get(Calendar.SECOND));
                                saveCalendar.set(Calendar.MILLISECOND, currentCalendar.get(Calendar.MILLISECOND));
                                Calendar oldCalendar = (Calendar) saveCalendar.clone();
                                if (saveCalendar.compareTo(currentCalendar) < 0){
                                    saveCalendar.add(Calendar.DAY_OF_MONTH, 1);
                                    if (saveCalendar.compareTo(currentCalendar) == 0){
                                        // Yesterday in key 6 moves the chain up to key 7.
                                        sharedPreferences.edit().putString("kham_pha_qua_tang7", TimeUtils.convertDateToString(currentCalendar.getTime(), "dd/MM/yyyy")).apply();
                                        return new MissionInfo(7, oldCalendar);
                                    }else {
                                        // Only key 6 remains to clear at this level.
                                        sharedPreferences.edit()
                                                .putString("kham_pha_qua_tang6", "").apply();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when the highest non-empty key already holds today, or right after a reset.
        // Callers receive id -1 with no date.
        return new MissionInfo(-1, null);
    }

    /**
     * True for 6 through 12 inclusive, the ids checkIdOpenLV can return besides -1. For example, 5
     * and 13 give false.
     */
    public static boolean checkMissionOpenLV(int id){
        return id >= 6 && id <= 12;
    }

    /**
     * Positions 0 to 11 each map to their own drawable. Any other position returns 0, which
     * Android treats as no resource, so callers must handle it.
     */
    public static int getIconYear(int position) {
        switch (position) {
            case 0:
                return R.drawable.icon_top_slider_ti;
            case 1:
                return R.drawable.icon_top_slider_suu;
            case 2:
                return R.drawable.icon_top_slider_dan;
            case 3:
                return R.drawable.icon_top_slider_mao;
            case 4:
                return R.drawable.icon_top_slider_thin;
            case 5:
                return R.drawable.icon_top_slider_ty;
            case 6:
                return R.drawable.icon_top_slider_ngo;
            case 7:
                return R.drawable.icon_top_slider_mui;
            case 8:
                return R.drawable.icon_top_slider_than;
            case 9:
                return R.drawable.icon_top_slider_dau;
            case 10:
                return R.drawable.icon_top_slider_tuat;
            case 11:
                return R.drawable.icon_top_slider_hoi;

            default:
                return 0;
        }
    }
}
