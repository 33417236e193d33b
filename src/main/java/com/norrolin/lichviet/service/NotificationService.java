/*
 * Handles taps on the app's notifications: it removes the tapped notification, collapses the
 * system dialogs, then routes the intent's action to a screen. When the app's current activity is
 * alive and visible, onStartCommand matches the action by prefix and opens the matching screen,
 * dialog or MainActivity tab, reading its parameters from the JSON string in the
 * NOTIFICATION_DATA_PARAMS extra. When an activity exists but is not visible, the parameters are
 * saved to shared preferences and PrepareActivity is launched. When no live activity exists,
 * PrepareActivity is launched with the parameters as an extra. The service is started, not bound.
 */
package com.norrolin.lichviet.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.youtube.FunnyVideosActivity;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.ppclinkads.sample.android.utils.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the action names that notification intents carry; onStartCommand compares incoming actions
 * against these and against further literal prefixes.
 */
public class NotificationService extends Service {
    public static final String ACTION_OPEN_DETAIL_EVENT = "ACTION_OPEN_DETAIL_EVENT";
    public static final String ACTION_OPEN_DETAIL_DAY = "ACTION_OPEN_DETAIL_DAY";
    public static final String ACTION_SEND_CARD = "ACTION_SEND_CARD";
    public static final String ACTION_DISMISS_NOTIFICATION = "ACTION_DISMISS_NOTIFICATION";

    private static final String TAG = "NotificationService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a sticky service after killing it, and
        // there is then nothing to route.
        if (intent == null) return START_STICKY;
        String action = intent.getAction();
        // The "code" extra is the id of the notification to remove; a missing extra yields -1, and
        // ids of zero or below are left alone.
        int code = intent.getIntExtra("code", -1);
        if (code > 0) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(code);
        }
        // Broadcasting ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so that the
        // screen opened next is visible.
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getApplicationContext().sendBroadcast(it);
        Log.e(TAG, "=======> action : " + action);
        if (!TextUtils.isEmpty(action)) {

            // The application object supplies the activity to route into; an activity that is
            // finishing is treated as if there were none.
            Activity activity = ((MyApplication) getApplication()).getActivity();
            if (activity != null && !activity.isFinishing()) {
                // Activities that are not BaseActivity subclasses always count as on screen.
                boolean isShowOnScreen = true;
                if (activity instanceof BaseActivity) {
                    isShowOnScreen = ((BaseActivity) activity).isShowOnScreen();
                }

                if (isShowOnScreen) {
                    // Actions are matched with startsWith, so an action that begins with one of
                    // these names and carries extra text still matches; the branches are tested in
                    // order and the first match wins.
                    if (action.startsWith(ACTION_OPEN_DETAIL_EVENT)) {

                        String dataResponse = intent.getStringExtra("NOTIFICATION_DATA_PARAMS");
                        if (!TextUtils.isEmpty(dataResponse)) {
                            try {
                                JSONObject object = new JSONObject(dataResponse);

                                // optInt gives 0 when the key is missing or not numeric, and the
                                // check below treats that as no event.
                                int localId = object.optInt("EVENT_LOCAL_ID");

                                if (localId > 0) {
                                    EventModel event = DatabaseEventHelper.getEventModelLocalId(localId);
                                    if (event != null) {
                                        // The next occurrence is computed from the current time;
                                        // when the event has no further occurrence the result is
                                        // null and nothing opens.
                                        Calendar calendar = EventUtil.findNextTimeEvent(event, Calendar.getInstance());
                                        if (calendar != null) {
                                            event.setCurrentStartDate(calendar);
                                            event.setAlertType(event.getAlertType());
                                            // Type ids 27 and 98 both get film data loaded from
                                            // the event metadata before they are dispatched below,
                                            // although 98 then opens nothing.
                                            if (event.getTypeId() == 27 || event.getTypeId() == 98) {
                                                event.getFilmInfoFromMetadata();
                                            }
                                            if (event.getTypeId() == 27) { //suastchieu
                                                // The map flag is read from a key literally named
                                                // "String" and defaults to false when it is absent.
                                                boolean isShowMap = object.optBoolean("String", false);
                                                if (isShowMap) {
                                                    EventUtil.startSuatChieuDetailActivityAndShowMap(activity, event);
                                                } else {
                                                    EventUtil.startSuatChieuDetailActivity(activity, event);
                                                }
                                                // These early returns give the same START_STICKY
                                                // result as the end of the method; they only skip
                                                // the remaining code.
                                                return START_STICKY;
                                            } else if (event.getTypeId() == 99) { // phimtheodoi
                                                EventUtil.startFilmFollowActivity(activity, event.getStartDate());
                                                return START_STICKY;
                                            } else if (event.getTypeId() == 98) { // diadiem KTC
                                                return START_STICKY;
                                            } else {  // sukien
                                                EventUtil.startActivityEventDetail(activity, event, false);
                                            }
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                // A malformed JSON string is only logged, and no screen opens.
                                e.printStackTrace();
                            }
                        }
                    } else if (action.startsWith(ACTION_SEND_CARD)) {

                        String dataResponse = intent.getStringExtra("NOTIFICATION_DATA_PARAMS");
                        if (!TextUtils.isEmpty(dataResponse)) {
                            try {
                                JSONObject object = new JSONObject(dataResponse);

                                // getInt throws when the category id is missing or not numeric, so
                                // the card screen opens only when a usable id is present.
                                int categoryId = object.getInt("thiep_mung_cate_id");
                                Intent cardIntent = new Intent(activity, GreetingCardActivity.class);
                                cardIntent.putExtra("category_id", categoryId);
                                activity.startActivity(cardIntent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    } else if (action.startsWith(ACTION_OPEN_DETAIL_DAY)) {
                        String dataResponse = intent.getStringExtra("NOTIFICATION_DATA_PARAMS");
                        if (!TextUtils.isEmpty(dataResponse)) {
                            try {
                                JSONObject object = new JSONObject(dataResponse);

                                String date = object.optString("date");
                                if (!TextUtils.isEmpty(date)) {

                                    int[] currentDate = TimeUtils.getDateFromString(date);

                                    DetailDayDialog dialog = new DetailDayDialog(activity, currentDate, 1);
                                    dialog.show();
                                    // The listener is cleared after show, so no dismiss callback
                                    // runs when the dialog closes.
                                    dialog.setOnDismissListener(null);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (action.startsWith("ACTION_OPEN_DISCOVERY")) {
                        // When MainActivity is in front, the tab is switched in place. Otherwise
                        // MainActivity is brought back with FLAG_ACTIVITY_CLEAR_TOP, carrying the
                        // raw parameters, and the current activity is finished.
                        if (activity instanceof MainActivity) {

                            ((MainActivity) activity).showKhamPhaFragment();
                        } else {
                            String dataResponse = intent.getStringExtra("NOTIFICATION_DATA_PARAMS");

                            Intent openAppIntent = new Intent(activity, MainActivity.class);
                            openAppIntent.putExtra("NOTIFICATION_DATA_PARAMS", dataResponse);
                            openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(openAppIntent);
                            activity.finish();
                        }
                    } else if (action.startsWith("ACTION_OPEN_CREATE_EVENT")) {
                        if (activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.showEventFragment();
                            // The event fragment may not exist right after showEventFragment, so
                            // the create dialog opens only when the fragment is already available.
                            if (mainActivity.getEventFragment() != null) {
                                mainActivity.getEventFragment().showCreateEventDialog();
                            }
                        } else {
                            String dataResponse = intent.getStringExtra("NOTIFICATION_DATA_PARAMS");

                            Intent openAppIntent = new Intent(activity, MainActivity.class);
                            openAppIntent.putExtra("NOTIFICATION_DATA_PARAMS", dataResponse);
                            openAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(openAppIntent);
                            activity.finish();
                        }
                    } else if (action.startsWith("ACTION_OPEN_LIST_CC")) {
                        // This branch and the next two use the static MainActivity instance
                        // instead of the current activity, so they do nothing when MainActivity is
                        // gone or finishing; request code 1003 identifies the result when it
                        // returns to MainActivity.
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            Intent goToCount = new Intent(MainActivity.getInstance(), CCActivity.class);
                            MainActivity.getInstance().startActivityForResult(goToCount, 1003);
                        }
                    } else if (action.startsWith("ACTION_OPEN_FILM_LIST")) {
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            HomeView view = MainActivity.getInstance().getHomeView();
                            // Because && binds tighter than ||, this reads: the home view is
                            // missing, or both the recent and coming-soon film lists are null or
                            // empty. In that case a flag asks MainActivity to show the list later;
                            // otherwise the film screen opens at position 0 with request code 11.
                            if (view == null || (view.getListRecentFilm() == null || view.getListRecentFilm().size() <= 0)
                                    && (view.getListComingSoonFilm() == null || view.getListComingSoonFilm().size() <= 0)) {
                                MainActivity.getInstance().setShowFilmListFromDeepLink(true);
                            } else {
                                Intent filmThisWeek = new Intent(MainActivity.getInstance(), FilmDetailActivity.class);
                                filmThisWeek.putExtra("position", 0);
                                MainActivity.getInstance().startActivityForResult(filmThisWeek, 11);
                            }
                        }
                    } else if (action.startsWith("ACTION_OPEN_FEATURE_VIDEO")) {

                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            HomeView homeView = MainActivity.getInstance().getHomeView();
                            // With no feature videos loaded, the deferred flag is set only when a
                            // network connection exists, so a tap while offline does nothing.
                            if (homeView == null || homeView.getListFeatureVideoModel() == null || homeView.getListFeatureVideoModel().size() <= 0) {
                                if (NetworkController.isNetworkConnected(activity)) {
                                    MainActivity.getInstance().setShowVideoFromDeepLink(true);
                                }
                            } else {
                                ArrayList<FeatureVideoModel> listFeatureVideoModel = homeView.getListFeatureVideoModel();
                                int clickedElementPosition = 0;
                                Intent goToFeatureVideo = new Intent(activity, FunnyVideosActivity.class);
                                Bundle bundle = new Bundle();
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson serialises the list as FeatureVideoModel objects; the
                                // video screen receives the list as a JSON string and starts at
                                // the first video.
                                Type getVideosType = new TypeToken<ArrayList<FeatureVideoModel>>() {
                                }.getType();
                                bundle.putString("feature_videos_data", new Gson().toJson(listFeatureVideoModel, getVideosType));
                                bundle.putInt("clicked_video_position", clickedElementPosition);
                                goToFeatureVideo.putExtras(bundle);
                                activity.startActivity(goToFeatureVideo);
                            }
                        }
                    } else if (action.startsWith("ACTION_ACTIVATE_PRO_7")) {
                        // The gift dialog is considered only when MainActivity is in front and no
                        // SECRET_KEY value is stored in shared preferences.
                        if (activity instanceof MainActivity) {
                            String secretKey = Utils.getSharedPreferences(getApplicationContext()).getString(
                                    "SECRET_KEY", "");
                            if (TextUtils.isEmpty(secretKey)) {
                                showDialogProGift();
                            }
                        }
                    } else if (action.startsWith("ACTION_ACTIVATE_PRO_30")) {
                    }
                } else {
                    // commit writes synchronously, so the parameters are stored before
                    // PrepareActivity starts; the launcher action and category make the launch
                    // look like opening the app from its icon.
                    String dataResponse = intent.getStringExtra("NOTIFICATION_DATA_PARAMS");
                    Utils.getSharedPreferences(getApplicationContext())
                            .edit()
                            .putString("NOTIFICATION_DATA_PARAMS", dataResponse)
                            .commit();

                    Intent prepare = new Intent(getApplicationContext(), PrepareActivity.class);
                    prepare.setAction(Intent.ACTION_MAIN);
                    prepare.addCategory(Intent.CATEGORY_LAUNCHER);
                    prepare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(prepare);
                }
            } else {
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a service
                // context rather than an activity.
                Intent prepare = new Intent(getApplicationContext(), PrepareActivity.class);
                prepare.putExtra("NOTIFICATION_DATA_PARAMS", intent.getStringExtra("NOTIFICATION_DATA_PARAMS"));
                prepare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(prepare);
            }
        }
        // Every path returns START_STICKY, so the system recreates the service if it is killed.
        return START_STICKY;
    }

    private void showDialogProGift() {
    }
}
