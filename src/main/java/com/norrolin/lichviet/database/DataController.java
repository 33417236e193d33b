/*
 * Keeps the local event database in step with the app's backend and with Google Calendar, using
 * static methods that chain Retrofit callbacks and AsyncTasks. In the longest chain, new local
 * user events are uploaded and their server ids written back, changes since the last stored server
 * time are pulled, pending local edits are pushed, and then the UserEventConfig favourites are
 * pushed and pulled again. System, alert and NNNX events are pulled by a last modify time taken
 * from the database or SharedPreferences. Google sync pushes local changes first, then pulls each
 * selected calendar with its own sync token. The steps share GlobalData.isUpdatingEventUser,
 * several SharedPreferences keys and the MainActivity instance.
 */
package com.norrolin.lichviet.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.ColorDefinition;
import com.google.api.services.calendar.model.Colors;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.countupdown.models.GetUserEventConfig;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.interfaces.OnFinishUploadEventListener;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListAlertEventSystemResult;
import com.norrolin.lichviet.model.GetListEventResult;
import com.norrolin.lichviet.model.GetListEventSystemResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserEventConfig;
import com.norrolin.lichviet.model.UserInfoGoogle;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tgio.rncryptor.R;

/**
 * Has no instance state: every member is static, and the nested tasks get their Context and
 * callbacks through their constructors.
 */
public class DataController {

    private static final String TAG = DataController.class.getSimpleName();

    /**
     * Pulls system events changed after the newest modify time stored locally and merges them
     * through UpdateDatabaseAsyncTask. The database read runs on a pool thread and the request is
     * sent only from onPostExecute, so the request carries the value just read.
     * iFinishUpdateAllEvent gets onSuccess once the merge task is queued, not when it ends, and
     * onError on a null body or a failed call.
     */
    public static void updateEventSystem(Context context, int userId, MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent) {
        new AsyncTask<Void, Void, Void>() {

            String maxModifyTime = "";

            @Override
            protected Void doInBackground(Void... params) {
                maxModifyTime = DatabaseEventHelper.getMaxModifyTimeEventSystem();
                Log.e(TAG, "======> max modify time: " + maxModifyTime);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                EventController.updateEventSystem(new Callback<GetListEventSystemResult>() {
                    @Override
                    public void onResponse(Call<GetListEventSystemResult> call, Response<GetListEventSystemResult> response) {
                        GetListEventSystemResult result = response.body();
                        if (result != null) {
                            // A status of -2 hands control to MainActivity.secretKeyExpired and
                            // returns before either callback method, so the caller hears neither
                            // onSuccess nor onError. If MainActivity has no instance, a -2 result
                            // is handled like any other body.
                            if ("-2".equals(result.getStatus() + "") && MainActivity.getInstance() != null) {
                                MainActivity.getInstance().secretKeyExpired();
                                return;
                            }
                            ArrayList<EventModel> ls = result.getData();
                            if (ls != null && ls.size() > 0) {
                                UpdateDatabaseAsyncTask updateDatabaseAsyncTask = null;
                                // With a non-zero userId the merge task gets the caller's
                                // callback, which makes its onPostExecute skip the screen refresh;
                                // with userId 0 the task gets null and refreshes the screens
                                // itself.
                                if (userId != 0) {
                                    updateDatabaseAsyncTask = new UpdateDatabaseAsyncTask(context, iFinishUpdateAllEvent);
                                } else {
                                    updateDatabaseAsyncTask = new UpdateDatabaseAsyncTask(context, null);
                                }
                                // execute() queues the task on AsyncTask's serial executor, so it
                                // waits behind any other task started with execute().
                                updateDatabaseAsyncTask.execute(ls);
                            } else {
                                // Nothing new arrived. checkLoadEventsTodayInHistory runs here
                                // only when no callback was passed and the activity exists and is
                                // not finishing.
                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                    if (iFinishUpdateAllEvent == null) {
                                        if (MainActivity.getInstance() != null) {
                                            MainActivity.getInstance().checkLoadEventsTodayInHistory();
                                        }
                                    }
                                }
                            }
                            // onSuccess is sent as soon as the merge task is queued, so the
                            // database may still be changing when the caller goes on.
                            if (iFinishUpdateAllEvent != null) {
                                iFinishUpdateAllEvent.onSuccess();
                            }
                        } else {
                            if (iFinishUpdateAllEvent != null) {
                                iFinishUpdateAllEvent.onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListEventSystemResult> call, Throwable t) {
                        Log.e(TAG, "======> fail to get list event system: " + t.getMessage());
                        if (iFinishUpdateAllEvent != null) {
                            iFinishUpdateAllEvent.onError();
                        }
                        // On a failed call checkLoadEventsTodayInHistory runs even when a callback
                        // was passed, unlike the empty-result path above.
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            MainActivity.getInstance().checkLoadEventsTodayInHistory();
                        }
                    }
                }, "YOUR_APP_SECRET", userId, 4, maxModifyTime);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Pulls alert settings for events changed since the time saved under key_alert_date_modify and
     * writes them into events already stored locally. Only a body with status 1 counts as success;
     * a null body or any status other than 1 and -2 ends in onError. The secretKey parameter goes
     * straight into the request.
     */
    public static void updateAlertEventSystem(Context context, String secretKey, MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent) {
        new AsyncTask<Void, Void, Void>() {

            String maxModifyTime = "";

            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences prfs = Utils.getSharedPreferences(context);
                // On first run the key is absent and the request is sent with an empty modify
                // time.
                maxModifyTime = prfs.getString("key_alert_date_modify", "");
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                EventController.updateAlertEvent(new Callback<GetListAlertEventSystemResult>() {
                    @Override
                    public void onResponse(Call<GetListAlertEventSystemResult> call, Response<GetListAlertEventSystemResult> response) {
                        GetListAlertEventSystemResult result = response.body();
                        if (result != null) {
                            int status = result.getStatus();
                            if ("-2".equals(status + "") && MainActivity.getInstance() != null) {
                                MainActivity.getInstance().secretKeyExpired();
                                return;
                            }
                            // Integer.parseInt("1") is 1, so this tests status == 1; any other
                            // status falls out of the if to the onError call below.
                            if (status == Integer.parseInt("1")) {
                                // The new modify time is committed before the alert rows are
                                // written, so the next request starts from it even if the later
                                // write does not complete. An empty modify time in the reply keeps
                                // the previous one.
                                if (!TextUtils.isEmpty(result.getModifyTime())) {
                                    SharedPreferences prfs = Utils.getSharedPreferences(context);
                                    prfs.edit().putString("key_alert_date_modify", result.getModifyTime()).commit();
                                }
                                ArrayList<EventModel> ls = result.getData();
                                if (ls != null && ls.size() > 0) {
                                    // Swaps alertType and alertInfo on each entry whose alertInfo
                                    // is non-empty; entries with empty alertInfo are left alone.
                                    // Example: type "A" and info "B" become type "B" and info "A".
                                    // The update task then keeps only entries whose alertInfo, now
                                    // the former alertType, is non-empty, so an entry with info
                                    // "B" and an empty type is dropped there.
                                    for (EventModel e : ls) {
                                        if (TextUtils.isEmpty(e.getAlertInfo())) {
                                            continue;
                                        }
                                        String alertType = e.getAlertType();
                                        String alertInfo = e.getAlertInfo();
                                        e.setAlertType(alertInfo);
                                        e.setAlertInfo(alertType);
                                    }
                                    // The task receives the caller's callback, so with a callback
                                    // it writes the rows but leaves out its own screen refresh.
                                    UpdateAlertDatabaseAsyncTask updateAlertDatabaseAsyncTask = new UpdateAlertDatabaseAsyncTask(context, iFinishUpdateAllEvent);
                                    updateAlertDatabaseAsyncTask.execute(ls);
                                }
                                // onSuccess fires once the task is queued, or at once when the
                                // list is empty; the write may still be running.
                                if (iFinishUpdateAllEvent != null) {
                                    iFinishUpdateAllEvent.onSuccess();
                                }
                                return;
                            }
                        }
                        if (iFinishUpdateAllEvent != null) {
                            iFinishUpdateAllEvent.onError();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListAlertEventSystemResult> call, Throwable t) {
                        Log.e(TAG, "======> fail to get list alert events: " + t.getMessage());
                        if (iFinishUpdateAllEvent != null) {
                            iFinishUpdateAllEvent.onError();
                        }
                    }
                }, "YOUR_APP_SECRET", secretKey, "6,569,14", maxModifyTime);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Pulls NNNX events and, for users without premium, a second list with other parameters, and
     * merges both through UpdateDatabaseAsyncTask. The database modify time is used only after a
     * non-empty pull has set first_times_update_todayinhistory; until then both requests go out
     * with an empty modify time.
     */
    public static void updateEventNNNX(Context context, MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent) {
        new AsyncTask<Void, Void, Void>() {

            String maxModifyTime = "";

            @Override
            protected Void doInBackground(Void... params) {
                SharedPreferences sharedPreferences = Utils.getSharedPreferences(context);
                boolean isFirstTimes = sharedPreferences.getBoolean("first_times_update_todayinhistory", false);

                if (isFirstTimes) {
                    maxModifyTime = DatabaseEventHelper.getMaxModifyTimeEventNNNX();
                }
                Log.e(TAG, "======> max modify time nnnx: " + maxModifyTime);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                EventController.updateEventTodayInHistory(new Callback<GetListEventSystemResult>() {
                    @Override
                    public void onResponse(Call<GetListEventSystemResult> call, Response<GetListEventSystemResult> response) {
                        GetListEventSystemResult result = response.body();
                        if (result != null) {
                            if ("-2".equals(result.getStatus() + "") && MainActivity.getInstance() != null) {
                                MainActivity.getInstance().secretKeyExpired();
                                return;
                            }
                            ArrayList<EventModel> ls = result.getData();
                            if (ls != null && ls.size() > 0) {
                                UpdateDatabaseAsyncTask updateDatabaseAsyncTask = new UpdateDatabaseAsyncTask(context, iFinishUpdateAllEvent);
                                updateDatabaseAsyncTask.execute(ls);
                                SharedPreferences sharedPreferences = Utils.getSharedPreferences(context);
                                // The flag is committed right after the merge task is queued, so
                                // the next run reads its modify time from the database even if
                                // this merge has not finished.
                                sharedPreferences.edit().putBoolean("first_times_update_todayinhistory", true).commit();
                            } else {
                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                    if (iFinishUpdateAllEvent == null) {
                                        if (MainActivity.getInstance() != null) {
                                            MainActivity.getInstance().checkLoadEventsTodayInHistory();
                                        }
                                    }
                                }
                            }
                            if (iFinishUpdateAllEvent != null) {
                                iFinishUpdateAllEvent.onSuccess();
                            }
                        } else {
                            if (iFinishUpdateAllEvent != null) {
                                iFinishUpdateAllEvent.onError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetListEventSystemResult> call, Throwable t) {
                        Log.e(TAG, "======> fail to get list event system: " + t.getMessage());
                        if (iFinishUpdateAllEvent != null) {
                            iFinishUpdateAllEvent.onError();
                        }
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            MainActivity.getInstance().checkLoadEventsTodayInHistory();
                        }
                    }
                }, "YOUR_APP_SECRET", 4, 24, maxModifyTime);

                // The second request is sent right after the first, without waiting for it, and
                // shares maxModifyTime. Its reply never calls iFinishUpdateAllEvent itself; the
                // callback is reached only through the merge task it may start, and a failed call
                // is only logged.
                if (!MainActivity.isPremiumUser()) {
                    EventController.updateEventTodayInHistory(new Callback<GetListEventSystemResult>() {
                        @Override
                        public void onResponse(Call<GetListEventSystemResult> call, Response<GetListEventSystemResult> response) {
                            Log.e(TAG, "load ads event success");
                            GetListEventSystemResult result = response.body();
                            if (result != null) {
                                if ("-2".equals(result.getStatus() + "") && MainActivity.getInstance() != null) {
                                    MainActivity.getInstance().secretKeyExpired();
                                    return;
                                }
                                ArrayList<EventModel> ls = result.getData();
                                if (ls != null && ls.size() > 0) {
                                    UpdateDatabaseAsyncTask updateDatabaseAsyncTask = new UpdateDatabaseAsyncTask(context, iFinishUpdateAllEvent);
                                    updateDatabaseAsyncTask.execute(ls);
                                    SharedPreferences sharedPreferences = Utils.getSharedPreferences(context);
                                    sharedPreferences.edit().putBoolean("first_times_update_todayinhistory", true).commit();
                                } else {
                                    // Unlike the first reply's empty path, this one runs
                                    // checkLoadEventsTodayInHistory whether or not a callback was
                                    // passed.
                                    if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                        if (MainActivity.getInstance() != null) {
                                            MainActivity.getInstance().checkLoadEventsTodayInHistory();
                                        }
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<GetListEventSystemResult> call, Throwable t) {
                            Log.e(TAG, "load ads event fail " + t.getMessage());
                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().isFinishing();
                            }
                        }
                    }, "YOUR_APP_SECRET", 20, 569, maxModifyTime);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Pulls the logged-in user's events and merges them in UpdateUserEventAsyncTask, and at the
     * same time starts updateAlertEventSystem with the same secret key and callback. A non-empty
     * eventId is passed to the request and no modify time is sent; with an empty eventId the
     * request covers changes since LAST_UPDATE_EVENT_USER_TIME. Without a secret key or user info
     * nothing is sent and only isUpdatingEventUser is cleared.
     */
    public static void updateEventUser(Context context, OnCompleteUpdateListener listener, boolean isOneWay, String eventId, MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent) {
        SharedPreferences preferences = Utils.getSharedPreferences(context);
        String secretKey = preferences.getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(secretKey) && MainActivity.userInfo != null) {
            String modifyTime = "";
            if (TextUtils.isEmpty(eventId)) {
                modifyTime = Utils.getSharedPreferences(context)
                        .getString("LAST_UPDATE_EVENT_USER_TIME", "");
            }

            EventController.getListEventUserV3(new Callback<GetListEventResult>() {
                @Override
                public void onResponse(Call<GetListEventResult> call, final Response<GetListEventResult> response) {
                    // A null response or body counts as an error for the callback; listener is not
                    // called on this path and isUpdatingEventUser is left as it is.
                    if (response != null && response.body() != null) {
                        ArrayList<EventModel> listEventUser = response.body().getData();
                        if (listEventUser != null && listEventUser.size() > 0) {
                            Log.e(TAG, "=======> update event user");
                            // The reply's server time is handed to the task, which stores it as
                            // the next LAST_UPDATE_EVENT_USER_TIME when the merge ends.
                            UpdateUserEventAsyncTask updateUserEventAsyncTask = new UpdateUserEventAsyncTask(context, listener, isOneWay, eventId, iFinishUpdateAllEvent, response.body().getServerTime());
                            updateUserEventAsyncTask.execute(listEventUser);
                        } else {
                            // Nothing changed on the server: the flag is cleared at once, and
                            // listener is not called on this path.
                            GlobalData.isUpdatingEventUser = false;

                            String serverTime = "";
                            String dateTimeNow = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                            // Prefers the server's clock for the next sync point and falls back to
                            // the device clock, in yyyy-MM-dd HH:mm:ss form, when the reply has
                            // none.
                            if (!TextUtils.isEmpty(response.body().getServerTime())) {
                                serverTime = response.body().getServerTime();
                            } else {
                                serverTime = dateTimeNow;
                            }
                            Utils.getSharedPreferences(context).edit().putString("LAST_UPDATE_EVENT_USER_TIME", serverTime).apply();
                            // Pending local edits are still pushed, in two-way mode and with no
                            // listener, which also leads on to the favourite push and pull.
                            updateListEventToServer(context, false, null);
                        }
                        // onSuccess is sent as soon as the merge task is queued, before the merged
                        // events are stored.
                        if (iFinishUpdateAllEvent != null) {
                            iFinishUpdateAllEvent.onSuccess();
                        }
                    } else {
                        if (iFinishUpdateAllEvent != null) {
                            iFinishUpdateAllEvent.onError();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetListEventResult> call, Throwable t) {
                    Log.e(TAG, "===========> fail to get list event user: " + t.getMessage());
                    if (iFinishUpdateAllEvent != null) {
                        iFinishUpdateAllEvent.onError();
                    }
                    // Only the failure path reports to listener here; a successful pull reports
                    // through the merge task's onPostExecute.
                    if (listener != null) {
                        listener.onComplete(false);
                    }
                    GlobalData.isUpdatingEventUser = false;
                }
            }, secretKey, modifyTime, eventId);

            // The alert pull starts whenever the user request is sent, without waiting for it, and
            // reports to the same callback, so one call can give the callback two results.
            DataController.updateAlertEventSystem(context, secretKey, iFinishUpdateAllEvent);
        } else {
            GlobalData.isUpdatingEventUser = false;
        }
    }

    /**
     * Pushes local user events marked as needing an update, with their share lists in dash form,
     * then goes on to uploadCountUpDown. A status-1 reply with an empty error list clears the
     * marks unless isOneWay is set; any entry in dataError fails the whole batch and keeps the
     * marks. Without user info or a secret key nothing happens and listener is not called.
     */
    public static void updateListEventToServer(Context context, boolean isOneWay, OnFinishUploadEventListener listener) {
        if (MainActivity.userInfo != null) {
            ArrayList<EventModel> ls = DatabaseEventHelper.getAllEventUserNeedUpdate();
            if (ls != null && ls.size() > 0) {
                // convertLocalEventShares changes the model in place and returns it, so set keeps
                // the same object in the list.
                for (int i = 0; i < ls.size(); i++) {
                    EventModel model = DataController.convertLocalEventShares(ls.get(i));
                    ls.set(i, model);
                }
                SharedPreferences prfs = context.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
                String secretKey = prfs.getString("SECRET_KEY", "");
                if (!TextUtils.isEmpty(secretKey)) {
                    EventController.updateListEvent(new Callback<UploadListEventResult>() {
                        @Override
                        public void onResponse(Call<UploadListEventResult> call, Response<UploadListEventResult> response) {
                            UploadListEventResult result = response.body();
                            if (result != null) {
                                int status = result.getStatus();
                                // Status is compared as text: 1 is success, -2 reports an expired
                                // key to listener, and any other value is a failure.
                                if ("1".equals(String.valueOf(status))) {
                                    ArrayList<UploadListEventResult.EventDataErrorModel> dataErrors = result.getDataError();
                                    if (dataErrors != null && dataErrors.size() > 0) {
                                        for (int i = 0; i < dataErrors.size(); i++) {
                                            Log.e(TAG, "event: " + dataErrors.get(i).getData().getTitle() + ", error: + " + dataErrors.get(i).getError().get(0).toString());
                                        }
                                        if (listener != null) {
                                            listener.onFinish(false, null);
                                        }
                                        // Each path that ends the chain clears
                                        // isUpdatingEventUser, which is what the waiting loop in
                                        // uploadListEventToServer polls for.
                                        GlobalData.isUpdatingEventUser = false;
                                    } else {
                                        // In one-way mode the need-update marks stay set after a
                                        // successful push.
                                        if (!isOneWay) {
                                            DatabaseEventHelper.resetEventsUserNeedUpdate();
                                        }
                                        // The chain goes on to the OnFinishUploadEventListener
                                        // overload of uploadCountUpDown, which then reports to
                                        // listener.
                                        uploadCountUpDown(context, isOneWay, listener);
                                    }
                                } else if ("-2".equals(String.valueOf(status))) {
                                    if (listener != null) {
                                        listener.onSecretKeyExpired();
                                    }
                                    GlobalData.isUpdatingEventUser = false;
                                } else {
                                    if (listener != null) {
                                        listener.onFinish(false, null);
                                    }
                                    GlobalData.isUpdatingEventUser = false;
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFinish(false, null);
                                }
                                GlobalData.isUpdatingEventUser = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadListEventResult> call, Throwable t) {
                            Log.e(TAG, "===========> error when update list event: " + t.getMessage());
                            if (listener != null) {
                                listener.onFinish(false, null);
                            }
                            GlobalData.isUpdatingEventUser = false;
                        }
                    }, secretKey, ls, MainActivity.userInfo.getId());
                }
            } else {
                // With nothing to push the chain still goes on to the favourite upload.
                uploadCountUpDown(context, isOneWay, listener);
            }
        }
    }

    /**
     * Uploads the events returned by getListEventUserUpLoad, writes the server ids from the reply
     * back into the local rows, then runs updateListEventToServer to push edits. It first waits,
     * polling each second, while isUpdatingEventUser is set, for at most timeOut milliseconds, and
     * then clears the flag itself. Without user info it reports failure at once.
     */
    public static void uploadListEventToServer(Context context, OnFinishUploadEventListener listener, boolean isOneWay) {
        if (MainActivity.userInfo == null) {
            if (listener != null) {
                listener.onFinish(false, null);
            }
            return;
        }
        new AsyncTask<Void, Void, ArrayList<EventModel>>() {

            int timeElapse = 0;
            // 20000 ms at 1000 ms per sleep allows at most 20 completed sleeps before the wait
            // gives up.
            final int timeOut = 20000;

            @Override
            protected ArrayList<EventModel> doInBackground(Void... params) {
                // wait for a running user event update to finish, at most timeOut ms
                while (GlobalData.isUpdatingEventUser && timeOut > timeElapse) {
                    try {
                        Thread.sleep(1000);
                        // Only a sleep that completes adds to timeElapse, so an interrupted sleep
                        // makes the loop go round again without counting.
                        timeElapse += 1000;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The flag is cleared whether the other sync finished or the wait timed out, so
                // after a timeout this upload goes ahead anyway.
                GlobalData.isUpdatingEventUser = false;
                ArrayList<EventModel> listLocalUserEvent = DatabaseEventHelper.getListEventUserUpLoad();
                if (listLocalUserEvent != null && listLocalUserEvent.size() > 0) {
                    for (int i = 0; i < listLocalUserEvent.size(); i++) {
                        EventModel eventModel = DataController.convertLocalEventShares(listLocalUserEvent.get(i));
                        listLocalUserEvent.set(i, eventModel);
                    }
                }
                return listLocalUserEvent;
            }

            @Override
            protected void onPostExecute(final ArrayList<EventModel> listLocalUserEvent) {
                super.onPostExecute(listLocalUserEvent);
                // A null context ends the chain here without calling listener.
                if (context != null) {
                    SharedPreferences prfs = context.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
                    String secretKey = prfs.getString("SECRET_KEY", "");
                    // With nothing to upload or no secret key the upload is skipped and the chain
                    // goes straight to pushing edits.
                    if (listLocalUserEvent != null && listLocalUserEvent.size() > 0 && !TextUtils.isEmpty(secretKey)) {
                        EventController.uploadListEvent(new Callback<UploadListEventResult>() {
                            @Override
                            public void onResponse(Call<UploadListEventResult> call, Response<UploadListEventResult> response) {
                                UploadListEventResult result = response.body();
                                if (result != null) {
                                    int status = result.getStatus();
                                    if ("1".equals(String.valueOf(status))) {
                                        // Each dataSuccess entry pairs the local id with the id
                                        // the server assigned.
                                        final ArrayList<EventModel> listEventDataSuccess = response.body().getDataSuccess();
                                        if (listEventDataSuccess != null && listEventDataSuccess.size() > 0) {
                                            new AsyncTask<ArrayList<EventModel>, Void, Void>() {

                                                @Override
                                                protected Void doInBackground(ArrayList<EventModel>... arrayLists) {
                                                    ArrayList<EventModel> list = arrayLists[0];
                                                    for (EventModel e : list) {
                                                        int localId = e.getLocalId();
                                                        int serverId = e.getId();

                                                        // The server id is written into both the event row
                                                        // and its favourite row, because later pulls look
                                                        // local records up by server id.
                                                        DatabaseEventHelper.updateColumnEvent(localId, "serverId", "" + serverId);
                                                        DatabaseEventHelper.updateServerIdEventFavourite(localId, serverId);
                                                    }
                                                    return null;
                                                }

                                                @Override
                                                protected void onPostExecute(Void aVoid) {
                                                    super.onPostExecute(aVoid);

                                                    // Edits are pushed only after every returned id has
                                                    // been stored.
                                                    updateListEventToServer(context, isOneWay, listener);
                                                }
                                            }.execute(listEventDataSuccess);
                                        } else {
                                            // A status-1 reply with no success entries counts as
                                            // failure and stops the chain.
                                            if (listener != null) {
                                                listener.onFinish(false, null);
                                            }
                                        }
                                    } else if ("-2".equals(status + "")) {
                                        if (listener != null) {
                                            listener.onSecretKeyExpired();
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onFinish(false, null);
                                        }
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFinish(false, null);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<UploadListEventResult> call, Throwable t) {
                                if (listener != null) {
                                    listener.onFinish(false, null);
                                }
                            }
                        }, secretKey, listLocalUserEvent);
                    } else {
                        updateListEventToServer(context, isOneWay, listener);
                    }
                }
            }
        }.execute();
    }

    /**
     * Starts a full user-event sync: sets isUpdatingEventUser, uploads the events from
     * getListEventUserUpLoad, writes the returned server ids back, then calls updateEventUser in
     * two-way mode. While the context is not null, updateEventUser is called after a successful,
     * empty or failed upload alike, so the pull runs even when the upload failed. Without user
     * info nothing runs and the callback hears nothing.
     */
    public static void uploadListEventToServer(final Context context, final MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent) {
        if (MainActivity.userInfo == null) {
            return;
        }
        SharedPreferences prfs = context.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
        final String secretKey = prfs.getString("SECRET_KEY", "");
        new AsyncTask<Void, Void, ArrayList<EventModel>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Set on the UI thread before the background work starts, so a concurrent
                // uploadListEventToServer with a listener sees it and waits.
                GlobalData.isUpdatingEventUser = true;
            }

            @Override
            protected ArrayList<EventModel> doInBackground(Void... params) {
                ArrayList<EventModel> listLocalUserEvent = DatabaseEventHelper.getListEventUserUpLoad();
                if (listLocalUserEvent != null && listLocalUserEvent.size() > 0) {
                    for (int i = 0; i < listLocalUserEvent.size(); i++) {
                        EventModel eventModel = DataController.convertLocalEventShares(listLocalUserEvent.get(i));
                        listLocalUserEvent.set(i, eventModel);
                    }
                }

                return listLocalUserEvent;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // A cancelled task clears the flag, since no later step of this chain runs.
                GlobalData.isUpdatingEventUser = false;
            }

            @Override
            protected void onPostExecute(final ArrayList<EventModel> listLocalUserEvent) {
                super.onPostExecute(listLocalUserEvent);

                if (listLocalUserEvent != null && listLocalUserEvent.size() > 0) {
                    EventController.uploadListEvent(new Callback<UploadListEventResult>() {
                        @Override
                        public void onResponse(Call<UploadListEventResult> call, Response<UploadListEventResult> response) {
                            if (response != null && response.body() != null) {
                                final ArrayList<EventModel> listEventDataSuccess = response.body().getDataSuccess();
                                if (listEventDataSuccess != null && listEventDataSuccess.size() > 0) {
                                    new AsyncTask<ArrayList<EventModel>, Void, Void>() {

                                        @Override
                                        protected Void doInBackground(ArrayList<EventModel>... arrayLists) {
                                            ArrayList<EventModel> list = arrayLists[0];
                                            for (EventModel e : list) {
                                                int localId = e.getLocalId();
                                                int serverId = e.getId();

                                                DatabaseEventHelper.updateColumnEvent(localId, "serverId", "" + serverId);
                                                DatabaseEventHelper.updateServerIdEventFavourite(localId, serverId);
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            if (context != null) {
                                                // updateEventUser pulls the server's changes and, in
                                                // two-way mode, pushes pending edits and favourites
                                                // after its merge.
                                                updateEventUser(context, null, false, null, iFinishUpdateAllEvent);
                                            }
                                        }

                                        @Override
                                        protected void onCancelled() {
                                            super.onCancelled();
                                        }
                                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, listEventDataSuccess);
                                } else {
                                    if (context != null) {
                                        updateEventUser(context, null, false, null, iFinishUpdateAllEvent);
                                    }
                                }
                            } else {
                                if (context != null) {
                                    updateEventUser(context, null, false, null, iFinishUpdateAllEvent);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadListEventResult> call, Throwable t) {
                            if (context != null) {
                                updateEventUser(context, null, false, null, iFinishUpdateAllEvent);
                            }
                        }
                    }, secretKey, listLocalUserEvent);
                } else {
                    updateEventUser(context, null, false, null, iFinishUpdateAllEvent);
                }
            }
        }.execute();
    }

    /**
     * Rewrites a share list containing a dash into comma form, changing and returning the same
     * model. Example: "12-34,56" becomes "12-34-56" after the replace, splits into 12, 34 and 56,
     * and is joined as "12,34,56". A list with only commas, or an empty or null one, is returned
     * unchanged.
     */
    public static EventModel convertServerEventShares(EventModel model) {
        EventModel eventModel = null;
        String shareWith = model.getShareWith();
        if (!TextUtils.isEmpty(shareWith) && shareWith.contains("-")) {
            eventModel = model;
            String[] list = null;
            if (shareWith.contains(",")) {
                list = shareWith.replaceAll(",", "-").split("-");
            } else {
                list = shareWith.split("-");
            }
            String newShareWith = TextUtils.join(",", list);
            eventModel.setShareWith(newShareWith);
        } else {
            eventModel = model;
        }
        return eventModel;
    }

    /**
     * The reverse, for uploads: a share list containing a comma is rewritten into dash form on the
     * same model. Example: "12,34-56" becomes "12,34,56", then "12-34-56". String.split drops
     * trailing empty parts, so "12,34," becomes "12-34". A list with only dashes is left as it is.
     */
    public static EventModel convertLocalEventShares(EventModel model) {
        EventModel eventModel = null;
        String shareWith = model.getShareWith();
        if (!TextUtils.isEmpty(shareWith) && shareWith.contains(",")) {
            eventModel = model;
            String[] list = null;
            if (shareWith.contains("-")) {
                list = shareWith.replaceAll("-", ",").split(",");
            } else {
                list = shareWith.split(",");
            }
            String newShareWith = TextUtils.join("-", list);
            eventModel.setShareWith(newShareWith);
        } else {
            eventModel = model;
        }
        return eventModel;
    }

    /**
     * Rebuilds the share string from the model's FriendModel list, joined by commas. The comma
     * test looks at what has been written so far, so empty values at the start add no separator:
     * shares "", "5", "7" give "5,7". A null list leaves the string untouched; an empty list sets
     * it to an empty string.
     */
    public static void setShareWith(EventModel model) {
        if (model.getShares() != null) {
            FriendModel f = null;
            StringBuilder builder = new StringBuilder();
            for (int fSize = 0; fSize < model.getShares().size(); fSize++) {
                f = model.getShares().get(fSize);
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("," + f.getShareWith());
                } else {
                    builder.append(f.getShareWith());
                }
            }
            model.setShareWith(builder.toString());
        }
    }

    /**
     * Pushes the UserEventConfig rows marked for update as one JSON list, sent with the "DXN"
     * argument, then in two-way mode pulls the server's enabled list through updateCountUpDown.
     * With no pending rows the pull runs directly, whatever isOneWay is. With a null context or an
     * empty secret key nothing runs and listener is not called.
     */
    public static void uploadCountUpDown(Context context, boolean isOneWay, OnCompleteUpdateListener listener) {
        if (context != null) {
            SharedPreferences pres = Utils.getSharedPreferences(context);
            String secretKey = pres.getString("SECRET_KEY", "");
            if (!TextUtils.isEmpty(secretKey)) {
                ArrayList<UserEventConfig> listUserEvent = DatabaseEventHelper.getEventFavouriteNeedUpdate();
                if (listUserEvent != null && listUserEvent.size() > 0) {
                    for (UserEventConfig e : listUserEvent) {
                        // Local status constants are mapped to the values sent:
                        // EVENT_STATUS_ENABLE becomes 1 and EVENT_STATUS_DISABLE becomes 0; any
                        // other value is sent as stored.
                        if (e.getConfigValue() == EventConstant.EVENT_STATUS_ENABLE) {
                            e.setConfigValue(1);
                        } else if (e.getConfigValue() == EventConstant.EVENT_STATUS_DISABLE) {
                            e.setConfigValue(0);
                        }
                    }
                    // The TypeToken gives Gson the generic list type, so each element is written
                    // as a UserEventConfig.
                    Type listType = new TypeToken<ArrayList<UserEventConfig>>() {
                    }.getType();
                    String strListEventFavouriteJson = new Gson().toJson(listUserEvent, listType);
                    EventController.updateUserEventConfig(new Callback<SimpleResult>() {
                        @Override
                        public void onFailure(Call<SimpleResult> call, Throwable t) {
                            Log.e(TAG, "=========> fail to upload user event config: " + t.getMessage());
                            if (listener != null) {
                                listener.onComplete(false);
                            }
                        }

                        @Override
                        public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                            SimpleResult result = response.body();
                            // getStatus is text here; only "1" counts as success, and a null body
                            // counts as failure.
                            if (result != null && "1".equals(result.getStatus())) {
                                if (!isOneWay) {
                                    updateCountUpDown(context, listener);
                                } else {
                                    if (listener != null) {
                                        listener.onComplete(true);
                                    }
                                }
                            } else {
                                Log.e(TAG, "=======> upload count up down fail");
                                if (listener != null) {
                                    listener.onComplete(false);
                                }
                            }
                        }
                    }, secretKey, "DXN", strListEventFavouriteJson);
                } else {
                    updateCountUpDown(context, listener);
                }
            }
        }
    }

    /**
     * Same push as the overload above, but reports to OnFinishUploadEventListener and clears
     * isUpdatingEventUser wherever this part of the chain ends. A "-2" status is reported as
     * onSecretKeyExpired. With an empty secret key nothing runs and neither listener nor the flag
     * is touched; a null context only clears the flag.
     */
    public static void uploadCountUpDown(Context context, boolean isOneWay, OnFinishUploadEventListener listener) {
        if (context != null) {
            SharedPreferences pres = Utils.getSharedPreferences(context);
            String secretKey = pres.getString("SECRET_KEY", "");
            if (!TextUtils.isEmpty(secretKey)) {
                ArrayList<UserEventConfig> listUserEvent = DatabaseEventHelper.getEventFavouriteNeedUpdate();
                if (listUserEvent != null && listUserEvent.size() > 0) {
                    for (UserEventConfig e : listUserEvent) {
                        if (e.getConfigValue() == EventConstant.EVENT_STATUS_ENABLE) {
                            e.setConfigValue(1);
                        } else if (e.getConfigValue() == EventConstant.EVENT_STATUS_DISABLE) {
                            e.setConfigValue(0);
                        }
                    }
                    Type listType = new TypeToken<ArrayList<UserEventConfig>>() {
                    }.getType();
                    String strListEventFavouriteJson = new Gson().toJson(listUserEvent, listType);
                    EventController.updateUserEventConfig(new Callback<SimpleResult>() {
                        @Override
                        public void onFailure(Call<SimpleResult> call, Throwable t) {
                            Log.e(TAG, "=========> fail to upload user event config: " + t.getMessage());
                            if (listener != null) {
                                listener.onFinish(false, null);
                            }
                            GlobalData.isUpdatingEventUser = false;
                        }

                        @Override
                        public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                            SimpleResult result = response.body();
                            if (result != null && "1".equals(result.getStatus())) {
                                if (!isOneWay) {
                                    updateCountUpDown(context, listener);
                                } else {
                                    if (listener != null) {
                                        listener.onFinish(true, null);
                                    }
                                    GlobalData.isUpdatingEventUser = false;
                                }
                            } else {
                                // A body with status "-2" is reported as an expired key and any
                                // other failing body as a plain failure; the null-body case is
                                // handled by the check below.
                                if (listener != null && result != null) {
                                    if (!TextUtils.isEmpty(result.getStatus())) {
                                        if (result.getStatus().equalsIgnoreCase("-2")) {
                                            listener.onSecretKeyExpired();
                                        } else {
                                            listener.onFinish(false, null);
                                        }
                                    } else {
                                        listener.onFinish(false, null);
                                    }
                                }
                                if (listener != null && result == null) {
                                    listener.onFinish(false, null);
                                }
                                GlobalData.isUpdatingEventUser = false;
                            }
                        }
                    }, secretKey, "DXN", strListEventFavouriteJson);
                } else {
                    updateCountUpDown(context, listener);
                }
            }
        } else {
            GlobalData.isUpdatingEventUser = false;
        }
    }

    /**
     * Pulls the server ids of enabled favourites, rebuilds the local favourite table from them,
     * then makes sure the user's birthday event has a favourite row. listener gets true once the
     * rebuild ends; a failed call or a status other than "1" gives false, and an empty secret key
     * or null context gives nothing.
     */
    public static void updateCountUpDown(final Context context, OnCompleteUpdateListener listener) {
        if (context != null) {
            SharedPreferences pres = Utils.getSharedPreferences(context);
            String secretKey = pres.getString("SECRET_KEY", "");
            if (!TextUtils.isEmpty(secretKey)) {
                EventController.getUserEventConfig(new Callback<GetUserEventConfig>() {
                    @Override
                    public void onResponse(Call<GetUserEventConfig> call, Response<GetUserEventConfig> response) {
                        GetUserEventConfig result = response.body();
                        if (result != null && "1".equals(result.getStatus())) {
                            final ArrayList<String> listId = result.getData();
                            new AsyncTask<Void, Void, Void>() {
                                ArrayList<DemNgayData> tempList;

                                @Override
                                protected Void doInBackground(Void... params) {
                                    // The table is cleared first, so the server's list replaces
                                    // the local favourites: rows missing from the reply, or whose
                                    // server id matches no local event, are gone afterwards.
                                    DatabaseEventHelper.deleteAllEventFavourite();
                                    if (listId != null) {
                                        for (String s : listId) {
                                            // Ids for which getLocalIdByServerId returns -1 are
                                            // skipped. The others are parsed with
                                            // Integer.parseInt, so a non-numeric id throws inside
                                            // the background task.
                                            int localId = DatabaseEventHelper.getLocalIdByServerId(s);
                                            if (localId != -1) {
                                                DatabaseEventHelper.insertEventFavourite(localId, Integer.parseInt(s), EventConstant.EVENT_STATUS_ENABLE, 0);
                                            }
                                        }
                                    }

                                    // The user is read from the USER_INFO_KEY JSON; if the
                                    // birthday event for that user id has no favourite row after
                                    // the rebuild, one is added as enabled.
                                    SharedPreferences sharedPreferences = Utils.getSharedPreferences(context);
                                    String userJson = sharedPreferences.getString("USER_INFO_KEY", "");
                                    if (!TextUtils.isEmpty(userJson)) {
                                        UserArray.UserModel user = new Gson().fromJson(userJson, UserArray.UserModel.class);
                                        EventModel birthDayEvent = DatabaseEventHelper.getBirthDayEventModel(user.getId());
                                        if (birthDayEvent != null) {
                                            UserEventConfig userEvent = DatabaseEventHelper.getEventFavouriteByLocalId(birthDayEvent.getLocalId());
                                            if (userEvent == null) {
                                                DatabaseEventHelper.insertEventFavourite(birthDayEvent.getLocalId(), birthDayEvent.getId(), EventConstant.EVENT_STATUS_ENABLE, 0);
                                            }
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    if (listener != null) {
                                        listener.onComplete(true);
                                    }
                                }
                            }.execute();
                        } else {
                            if (listener != null) {
                                listener.onComplete(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserEventConfig> call, Throwable t) {
                        Log.e(TAG, "=========> fail to get user event config: " + t.getMessage());
                        if (listener != null) {
                            listener.onComplete(false);
                        }
                    }
                }, secretKey, "DXN", "" + EventConstant.EVENT_STATUS_ENABLE);
            }
        }
    }

    /**
     * Same rebuild as the overload above, but reports to OnFinishUploadEventListener, calls
     * setUpCountUpDown on both home views, and clears isUpdatingEventUser wherever it ends. A "-2"
     * status is reported as onSecretKeyExpired.
     */
    public static void updateCountUpDown(final Context context, OnFinishUploadEventListener listener) {
        if (context != null) {
            SharedPreferences pres = Utils.getSharedPreferences(context);
            String secretKey = pres.getString("SECRET_KEY", "");
            if (!TextUtils.isEmpty(secretKey)) {
                EventController.getUserEventConfig(new Callback<GetUserEventConfig>() {
                    @Override
                    public void onResponse(Call<GetUserEventConfig> call, Response<GetUserEventConfig> response) {
                        final GetUserEventConfig result = response.body();
                        if (result != null && "1".equals(result.getStatus())) {
                            final ArrayList<String> listId = result.getData();
                            new AsyncTask<Void, Void, Void>() {
                                ArrayList<DemNgayData> tempList;

                                @Override
                                protected Void doInBackground(Void... params) {
                                    DatabaseEventHelper.deleteAllEventFavourite();
                                    if (listId != null) {
                                        for (String s : listId) {
                                            int localId = DatabaseEventHelper.getLocalIdByServerId(s);
                                            if (localId != -1) {
                                                // Unlike the overload above, a favourite is inserted
                                                // only when getEventFavouriteByLocalId finds no row
                                                // for that local id.
                                                UserEventConfig userEvent = DatabaseEventHelper.getEventFavouriteByLocalId(localId);
                                                if (userEvent == null) {
                                                    DatabaseEventHelper.insertEventFavourite(localId, Integer.parseInt(s), EventConstant.EVENT_STATUS_ENABLE, 0);
                                                }
                                            }
                                        }
                                    }

                                    SharedPreferences sharedPreferences = Utils.getSharedPreferences(context);
                                    String userJson = sharedPreferences.getString("USER_INFO_KEY", "");
                                    if (!TextUtils.isEmpty(userJson)) {
                                        UserArray.UserModel user = new Gson().fromJson(userJson, UserArray.UserModel.class);
                                        EventModel birthDayEvent = DatabaseEventHelper.getBirthDayEventModel(user.getId());
                                        if (birthDayEvent != null) {
                                            UserEventConfig userEvent = DatabaseEventHelper.getEventFavouriteByLocalId(birthDayEvent.getLocalId());
                                            if (userEvent == null) {
                                                DatabaseEventHelper.insertEventFavourite(birthDayEvent.getLocalId(), birthDayEvent.getId(), EventConstant.EVENT_STATUS_ENABLE, 0);
                                            }
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                protected void onCancelled() {
                                    super.onCancelled();
                                    GlobalData.isUpdatingEventUser = false;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    if (listener != null) {
                                        listener.onFinish(true, null);
                                    }
                                    // The home views are refreshed only while the activity exists
                                    // and is not finishing; the flag is cleared after that either
                                    // way.
                                    if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                        HomeView homeView = MainActivity.getInstance().getHomeView();
                                        if (homeView != null) {
                                            homeView.setUpCountUpDown();
                                        }
                                        NewHomeView newHomeView = MainActivity.getInstance().getNewHomeView();
                                        if (newHomeView != null) {
                                            newHomeView.setUpCountUpDown();
                                        }
                                    }
                                    GlobalData.isUpdatingEventUser = false;
                                }
                            }.execute();
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.getStatus()) && "-2".equals(result.getStatus())) {
                                if (listener != null) {
                                    listener.onSecretKeyExpired();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFinish(false, null);
                                }
                            }
                            GlobalData.isUpdatingEventUser = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserEventConfig> call, Throwable t) {
                        Log.e(TAG, "=========> fail to get user event config: " + t.getMessage());
                        if (listener != null) {
                            listener.onFinish(false, null);
                        }
                        GlobalData.isUpdatingEventUser = false;
                    }
                }, secretKey, "DXN", "" + EventConstant.EVENT_STATUS_ENABLE);
            }
        } else {
            GlobalData.isUpdatingEventUser = false;
        }
    }

    /**
     * Syncs one Google account and returns true unless the task was cancelled. First each local
     * event flagged for this email is pushed: inserted when it has no Google id, updated or moved
     * for status 1, deleted for status 2. In one-way mode it stops there. Otherwise it merges the
     * account's calendar list into the cache, pulls each selected calendar page by page with its
     * sync token, saves the list and asks for the account's profile picture. An IOException not
     * caught inside goes to the caller.
     */
    public static boolean updateGoogleCalendarEvent(AsyncTask task, Context context, GoogleCredential credential, boolean isOneWay, String email) throws IOException {
        HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
        JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        com.google.api.services.calendar.Calendar service = new com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, credential)
                .setApplicationName(context.getString(R.string.app_name))
                .build();
        // read local event to create google event
        ArrayList<EventModel> listEventCreate = DatabaseEventHelper.getGoogleCalendarEventNeedToUpdate(email);
        if (listEventCreate != null) {
            for (EventModel e : listEventCreate) {
                // Cancellation is checked before each item and before each database write that
                // follows a Google call, so a cancelled task stops between steps rather than
                // inside a Google call.
                if (task != null && task.isCancelled()) {
                    return false;
                }
                String currentCalendarId = e.getCalendarId();
                // An event with no calendar id cannot be sent; its change marks are cleared and it
                // is skipped.
                if (currentCalendarId == null) {
                    DatabaseEventHelper.resetChangeTypeAndOldCalendar(e.getLocalId());
                    continue;
                }

                // No Google id yet: the event is inserted, and the id Google returns is stored
                // locally with changeType 0.
                if (TextUtils.isEmpty(e.getGoogleCalendarId())) {
                    Log.i("EventUtil", "createGoogleEvent33333333333333");
                    Event googleEvent = EventUtil.createGoogleEvent(e);
                    Event event = service.events().insert(currentCalendarId, googleEvent).execute();
                    e.setGoogleCalendarId(event.getId());
                    e.setChangeType(0);
                    // A cancel at this point returns after the Google insert but before the new
                    // Google id is written to the local row.
                    if (task != null && task.isCancelled()) {
                        return false;
                    }
                    DatabaseEventHelper.updateEvent(e);
                } else if (e.getStatus() == 1) {
                    Event gEvent = null;
                    // For changeType 4 the event is moved from getOldCalendarId to getCalendarId;
                    // for other change types it is fetched from its current calendar.
                    if (e.getChangeType() == 4) {
                        gEvent = service.events().move(e.getOldCalendarId(), e.getGoogleCalendarId(), e.getCalendarId()).execute();
                    } else {
                        gEvent = service.events().get(currentCalendarId, e.getGoogleCalendarId()).execute();
                    }
                    if (gEvent != null) {
                        Log.i("EventUtil", "updateGoogleEvent333333333333333");
                        // The fetched or moved event serves only as a presence check; the update
                        // body is rebuilt from the local model.
                        gEvent = EventUtil.createGoogleEvent(e);
                        try {
                            gEvent = service.events().update(currentCalendarId, gEvent.getId(), gEvent).execute();
                        } catch (IOException ex) {
                            Log.e(TAG, "========> error while update " + gEvent.getSummary() + ": " + ex.getMessage());
                            // A failed update is logged and the loop goes on to the next item.
                            continue;
                        }
                    } else {
                        // When get or move gives no event, the local copy is removed instead of
                        // being sent.
                        EventUtil.onDeleteEvent(context, e);
                        DatabaseEventHelper.deleteEvent(e);
                    }
                } else if (e.getStatus() == 2) {
                    // For changeType 4 the deletion targets the old calendar, since no move has
                    // been sent for this event.
                    String calendarGoogleId = e.getChangeType() == 4 ? e.getOldCalendarId() : e.getCalendarId();
                    Event gEvent = service.events().get(calendarGoogleId, e.getGoogleCalendarId()).execute();
                    if (gEvent != null) {
                        service.events().delete(calendarGoogleId, e.getGoogleCalendarId()).execute();
                        EventUtil.onDeleteEvent(context, e);
                        DatabaseEventHelper.deleteEventCompletely(e.getLocalId());
                    }
                }
                // Reached only when no exception left this method for the item and its update did
                // not fail. The change marks are then cleared for it, whichever branch ran.
                DatabaseEventHelper.resetChangeTypeAndOldCalendar(e.getLocalId());
            }
        }
        // One-way mode only pushes; the calendar list and remote changes are not read.
        if (isOneWay) {
            return true;
        }

        // showDeleted(true) makes removed calendars come back flagged as deleted, which the merge
        // below uses to drop them and their local events.
        CalendarList calendarList = service.calendarList().list().setShowDeleted(true).execute();
        // The colour palette is fetched once per account and turns each calendar's colorId into a
        // colour int.
        Colors colorPallete = service.colors().get().execute();

        if (context != null) {
            SharedPreferences preferences = Utils.getSharedPreferences(context);
            // GOOGLE_CALENDAR_LIST holds one CalendarListModel per account as JSON; an empty or
            // missing value starts an empty list.
            String strJson = preferences.getString("GOOGLE_CALENDAR_LIST", "");
            Type listCalendarType = new TypeToken<ArrayList<CalendarListModel>>() {
            }.getType();
            ArrayList<CalendarListModel> listData = null;
            if (!TextUtils.isEmpty(strJson)) {
                Gson gson = new Gson();
                listData = gson.fromJson(strJson, listCalendarType);
            }
            if (listData == null) {
                listData = new ArrayList<>();
            }
            CalendarListModel calendarListModel = null;
            // Searches from the end, so if the email occurs twice the later entry is used;
            // calendarListModel is null when there is none.
            for (int i = listData.size() - 1; i >= 0; i--) {
                calendarListModel = listData.get(i);
                if (TextUtils.equals(calendarListModel.getEmail(), email)) {
                    break;
                }
                calendarListModel = null;
            }

            String nextSyncToken = "";
            if (calendarListModel != null) {
                nextSyncToken = calendarListModel.getSyncToken();
            }
            // A cached token, when present, is written onto the fetched list before it is read
            // back, so meNextSyncToken is the cached token; only an account with no cached token
            // stores the token from this fetch. Example: cached "A" and fetched "B" give "A";
            // cached empty and fetched "B" give "B".
            if (!TextUtils.isEmpty(nextSyncToken)) {
                calendarList.setNextSyncToken(nextSyncToken);
            }
            List<CalendarListEntry> calendarListEntryList = calendarList.getItems();
            String meNextSyncToken = calendarList.getNextSyncToken();
            if (calendarListEntryList != null) {
                ArrayList<CalendarListModel.CalendarModel> models = new ArrayList<>();
                for (CalendarListEntry e : calendarListEntryList) {
                    String id = e.getId();
                    // These three fixed ids, two holiday calendars and the contacts calendar, are
                    // left out of the list.
                    if ("en.vietnamese#holiday@group.v.calendar.google.com".equals(id)
                            || "vi.vietnamese#holiday@group.v.calendar.google.com".equals(id)
                            || "#contacts@group.v.calendar.google.com".equals(id)) {
                        continue;
                    }
                    // Starts from the app's primary_blue and takes the background colour for the
                    // calendar's colorId from Google's palette when one exists; Color.parseColor
                    // reads a hex string such as "#9fe1e7".
                    int color = ContextCompat.getColor(context, com.minotro.lichvietnam.R.color.primary_blue);
                    if (colorPallete != null) {
                        if (colorPallete.getCalendar() != null) {
                            ColorDefinition colorDef = colorPallete.getCalendar().get(e.getColorId());
                            if (colorDef != null) {
                                String colorStr = colorDef.getBackground();
                                if (!TextUtils.isEmpty(colorStr)) {
                                    color = Color.parseColor(colorStr);
                                }
                            }
                        }
                    }
                    CalendarListModel.CalendarModel model = new CalendarListModel.CalendarModel(e.getId(), e.getSummary(), color, e.getAccessRole());
                    model.setDeleted(e.isDeleted());
                    models.add(model);
                }
                // Merge with the cached list: a calendar found in the cache keeps its cached
                // selection and sync token, or, if Google reports it deleted, is removed from the
                // cache and its local events deleted. Calendars not yet cached are appended unless
                // deleted. Cached calendars that Google no longer returns stay as they are.
                if (calendarListModel != null) {
                    ArrayList<CalendarListModel.CalendarModel> listOldCalendar = calendarListModel.getListCalendar();
                    // save selected status in recent calendar list
                    CalendarListModel.CalendarModel cm = null;
                    CalendarListModel.CalendarModel modelCCC = null;
                    for (int index = models.size() - 1; index >= 0; index--) {
                        cm = models.get(index);
                        boolean isContain = false;
                        if (listOldCalendar.size() > 0) {
                            // The inner search runs from the end and stops at the first match, so
                            // removing the matched entry does not disturb it.
                            for (int i = listOldCalendar.size() - 1; i >= 0; i--) {
                                modelCCC = listOldCalendar.get(i);
                                if (TextUtils.equals(cm.getId(), modelCCC.getId())) {
                                    isContain = true;
                                    if (cm.isDeleted()) {
                                        listOldCalendar.remove(i);
                                        DatabaseEventHelper.deleteAllGoogleCalendarEvent(email, cm.getId());
                                    } else {
                                        cm.setSelected(modelCCC.isSelected());
                                        cm.setNextSyncToken(modelCCC.getNextSyncToken());
                                        // The fresh model replaces the cached one, so name, colour
                                        // and access role follow Google while selection and token
                                        // carry over.
                                        listOldCalendar.set(i, cm);
                                    }
                                    break;
                                }
                            }
                        }
                        if (!isContain) {
                            if (!cm.isDeleted()) {
                                listOldCalendar.add(cm);
                            }
                        }
                    }
                    calendarListModel.setSyncToken(meNextSyncToken);
                    calendarListModel.setListCalendar(listOldCalendar);
                } else {
                    // First sync for this account: every fetched calendar is stored, including
                    // those flagged deleted.
                    calendarListModel = new CalendarListModel(email, models, meNextSyncToken);
                    listData.add(calendarListModel);
                }
            }
            ArrayList<CalendarListModel.CalendarModel> listModels = calendarListModel.getListCalendar();
            if (listModels != null) {
                // read google event to compare with local event
                com.google.api.services.calendar.Calendar.Events.List request = null;
                Events googleEventList = null;
                String recentSyncToken = "";
                // Only calendars marked selected are pulled; recentSyncToken starts from the
                // calendar's own saved token.
                for (CalendarListModel.CalendarModel cm : listModels) {
                    if (!cm.isSelected()) {
                        continue;
                    }
                    recentSyncToken = cm.getNextSyncToken();
                    request = service.events().list(cm.getId());
                    String nextPageToken = null;
                    // Pages are read until a reply has no nextPageToken; each request carries the
                    // previous page token and the newest sync token seen so far.
                    while (true) {
                        if (!TextUtils.isEmpty(recentSyncToken)) {
                            request.setSyncToken(recentSyncToken);
                        }
                        try {
                            // Up to 2000 events per page, including deleted ones, which Google
                            // returns with status "cancelled".
                            googleEventList = request.setMaxResults(2000).setPageToken(nextPageToken).setShowDeleted(true).execute();
                        } catch (GoogleJsonResponseException ex) {
                            // A 410 reply means Google no longer accepts the sync token; the
                            // request is repeated once with the token cleared, which gives a full
                            // listing. Any other JSON error leaves googleEventList null and ends
                            // this calendar's pull.
                            if (ex.getStatusCode() == 410) {
                                Log.e(TAG, "============> next sync token not valid");
                                request.setSyncToken("");
                                googleEventList = request.setMaxResults(2000).setPageToken(nextPageToken).setShowDeleted(true).execute();
                            } else {
                                googleEventList = null;
                            }
                        }

                        if (googleEventList != null) {
                            // Cancellation is checked once each page arrives, before any of its
                            // rows are written.
                            if (task != null && task.isCancelled()) {
                                return false;
                            }
                            List<Event> items = googleEventList.getItems();
                            if (items != null && items.size() > 0) {
                                for (Event e : items) {
                                    if (!TextUtils.isEmpty(e.getSummary()) && e.getSummary().equalsIgnoreCase("12345")) {
                                        Log.i(TAG, "12345");
                                    }
                                    // Each remote event is matched to a local row by its Google id
                                    // and calendar id.
                                    EventModel model = new EventModel(e, cm, email);
                                    EventModel localModel = DatabaseEventHelper.getGoogleEventModel(model.getGoogleCalendarId(), model.getCalendarId());
                                    boolean hasCm = true;
                                    // Selection is read again from the map
                                    // Utils.getMapCalendarList keeps for the account, so a
                                    // calendar deselected meanwhile has its local events removed
                                    // and the rest of the page skipped; the next page is still
                                    // requested and meets the same check.
                                    CalendarListModel listModel = Utils.getMapCalendarList(context).get(email);
                                    if (listModel != null) {
                                        ArrayList<CalendarListModel.CalendarModel> calender = listModel.getListCalendar();
                                        if (calender != null) {
                                            for (int index = 0; index < calender.size(); index++) {
                                                CalendarListModel.CalendarModel cmc = calender.get(index);
                                                if (TextUtils.equals(cm.getId(), cmc.getId())) {
                                                    hasCm = cmc.isSelected();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (!hasCm) {
                                        DatabaseEventHelper.deleteAllGoogleCalendarEvent(email, cm.getId());
                                        break;
                                    }
                                    // New and not cancelled: stored as a new row and passed to
                                    // onCreateEvent. A cancelled event with no local row is
                                    // ignored.
                                    if (localModel == null && !"cancelled".equals(e.getStatus())) {
                                        if (task != null && task.isCancelled()) {
                                            return false;
                                        }
                                        // insert local model
                                        model.setLocalId((int) DatabaseEventHelper.insertEvent(model));
                                        EventUtil.onCreateEvent(context, model);
                                    } else if (localModel != null) {
                                        if (!"cancelled".equals(e.getStatus())) {
                                            // The existing row id is kept and changeType set to 0,
                                            // the value the push phase sets after a successful
                                            // insert.
                                            model.setLocalId(localModel.getLocalId());
                                            model.setChangeType(0);
                                            // update local model
                                            if (task != null && task.isCancelled()) {
                                                return false;
                                            }
                                            DatabaseEventHelper.updateEvent(model);
                                            if (context != null) {
                                                // The old local model goes to onDeleteEvent before
                                                // the new one goes to onCreateEvent, the pairing
                                                // used in this file wherever a stored event is
                                                // replaced.
                                                EventUtil.onDeleteEvent(context, localModel);
                                                EventUtil.onCreateEvent(context, model);
                                            }
                                        } else {
                                            // delete local model
                                            EventUtil.onDeleteEvent(context, localModel);
                                            // Cancelled on Google: the local row is deleted by the
                                            // stored Google id and the remote calendar id.
                                            DatabaseEventHelper.deleteGoogleCalendarEventCompletely(localModel.getGoogleCalendarId(), model.getCalendarId());
                                        }
                                    }
                                }
                                // when the request is from a subsequent page,
                                // we also use nextPageToken and nextSyncToken
                                // from the previous one!
                                nextPageToken = googleEventList.getNextPageToken();
                                if (!TextUtils.isEmpty(googleEventList.getNextSyncToken())) {
                                    recentSyncToken = googleEventList.getNextSyncToken();
                                }
                                if (!TextUtils.isEmpty(nextPageToken)) {
                                    continue;
                                }
                            }
                        }
                        // Reached after the last page, after an empty page, or when the list could
                        // not be read; in the last two cases no new sync token is taken from the
                        // reply.
                        break;
                    }
                    // save last sync token per calendar
                    if (!TextUtils.isEmpty(recentSyncToken)) {
                        cm.setNextSyncToken(recentSyncToken);
                    }
                }
                // A cancel here leaves the pulled rows in the database but keeps the old calendar
                // list and tokens in preferences.
                if (task != null && task.isCancelled()) {
                    return false;
                }
                // save list calendar to cache
                Gson gson = new Gson();
                String json = gson.toJson(listData, listCalendarType);
                Utils.getSharedPreferences(context).edit().putString("GOOGLE_CALENDAR_LIST", json).commit();
                // The saved list is also passed to Utils.loadCalendarListModel.
                Utils.loadCalendarListModel(listData);

                // cList is a separate list holding the same account entries, read by the profile
                // callback after this method has returned.
                ArrayList<CalendarListModel> cList = new ArrayList<>();
                cList.addAll(listData);
                String token = credential.getAccessToken();
                // Fetches the Google profile for the access token asynchronously; this method
                // returns true without waiting for it.
                UserController.getUserInfoGoogle(new Callback<UserInfoGoogle>() {
                    @Override
                    public void onResponse(Call<UserInfoGoogle> call, Response<UserInfoGoogle> response) {
                        UserInfoGoogle metaList = response.body();
                        if (metaList != null) {
                            boolean reloadCalendar = false;
                            Type listSignalType = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                            }.getType();
                            SharedPreferences preferences = Utils.getSharedPreferences(context);
                            String strSigListJson = preferences.getString("LIST_ACCOUNT_NAME", "");
                            ArrayList<GetSignalListResult.SignalModel> listSignal = new Gson().fromJson(strSigListJson, listSignalType);
                            if (listSignal != null) {
                                // The account in LIST_ACCOUNT_NAME whose signal equals the profile
                                // email, ignoring case, gets the profile picture; the first match
                                // ends the search.
                                for (GetSignalListResult.SignalModel e : listSignal) {
                                    if (!TextUtils.isEmpty(e.getSignal()) && !TextUtils.isEmpty(metaList.getEmail())
                                            && (e.getSignal().equalsIgnoreCase(metaList.getEmail()))) {
                                        reloadCalendar = true;
                                        e.setPhotoUri(metaList.getPicture());
                                        break;
                                    }
                                }

                                // A calendar whose id and name both equal the profile email gets
                                // the picture too; this search runs only when the account list
                                // could be read, and stops at the first match within each account.
                                for (CalendarListModel clm : cList) {
                                    if (clm.getListCalendar() != null && clm.getListCalendar().size() > 0) {
                                        for (CalendarListModel.CalendarModel cm : clm.getListCalendar()) {
                                            if (!TextUtils.isEmpty(cm.getId())
                                                    && !TextUtils.isEmpty(metaList.getEmail()) && cm.getId().equalsIgnoreCase(metaList.getEmail())
                                                    && !TextUtils.isEmpty(cm.getName()) && cm.getName().equalsIgnoreCase(metaList.getEmail())) {
                                                reloadCalendar = true;
                                                cm.setPhotoUri(metaList.getPicture());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            String json = "";
                            // The lists are saved only when something matched and the activity
                            // exists; the event screen's Google menu is then rebuilt.
                            if (reloadCalendar) {
                                json = new Gson().toJson(listSignal, listSignalType);
                                if (!TextUtils.isEmpty(json)) {
                                    if (MainActivity.getInstance() != null) {
                                        Utils.getSharedPreferences(context).edit().putString("LIST_ACCOUNT_NAME", json).apply();

                                        json = new Gson().toJson(cList, listSignalType);
                                        if (!TextUtils.isEmpty(json)) {
                                            Utils.getSharedPreferences(context).edit().putString("GOOGLE_CALENDAR_LIST", json).commit();
                                            Utils.loadCalendarListModel(cList);
                                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getEventFragment() != null) {
                                                MainActivity.getInstance().getEventFragment().initGoogleCalendarMenu();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoGoogle> call, Throwable t) {
                        Log.e(TAG, "=======> error while get user info google: " + t.getMessage());
                    }
                }, token);
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Runs Google Calendar sync for each linked account on a background thread and reports one
     * Boolean to listener. The OAuth client id and secret come from the client_secret.json asset;
     * each account's stored token is exchanged for a fresh access token, which with the same
     * client data forms the GoogleCredential passed to updateGoogleCalendarEvent.
     */
    public static class UpdateGoogleCalendarAsyncTask extends AsyncTask<Void, String, Boolean> {
        Context context;
        OnCompleteUpdateListener listener;
        ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
        boolean isOneWay = false;
        String secretKey = "";

        public UpdateGoogleCalendarAsyncTask(Context context, OnCompleteUpdateListener listener, boolean isOneWay, ArrayList<GetSignalListResult.SignalModel> listSignalModel) {
            this.context = context;
            this.listener = listener;
            this.listSignalModel = listSignalModel;
            this.secretKey = Utils.getSharedPreferences(context).getString("SECRET_KEY", "");
            this.isOneWay = isOneWay;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = true;
            boolean ioFailed = false;
            if (listSignalModel != null) {
                int size = listSignalModel.size();
                try {
                    // The asset is read once for all accounts; if it cannot be opened, the outer
                    // IOException handler logs it and the task returns true with nothing synced.
                    InputStream inputStream = context.getAssets().open("client_secret.json");
                    HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
                    JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
                    JacksonFactory factory = JacksonFactory.getDefaultInstance();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    GoogleClientSecrets clientSecrets;
                    try {
                        clientSecrets = GoogleClientSecrets.load(factory, new BufferedReader(inputStreamReader));
                    } finally {
                        inputStreamReader.close();
                    }
                    GoogleClientSecrets.Details web = clientSecrets.getDetails();
                    // A GoogleJsonResponseException or an IOException is handled per account. Any
                    // other exception ends the loop, so later accounts are not synced in this run.
                    for (int i = 0; i < size; i++) {
                        GetSignalListResult.SignalModel signalModel = listSignalModel.get(i);
                        String email = Utils.getEmailFromSignal(signalModel.getSignal());
                        // Only accounts whose email, taken from the signal, ends in @gmail.com are
                        // synced, and only when the secrets file has client details.
                        if (!TextUtils.isEmpty(email) && email.endsWith("@gmail.com") && web != null) {
                            try {
                                if (!TextUtils.isEmpty(signalModel.getAccessToken())) {
                                    // The value stored as getAccessToken is sent as the refresh
                                    // token; the access token in the reply is what the calendar
                                    // calls use.
                                    String refreshToken = signalModel.getAccessToken();
                                    String clientId = web.getClientId();
                                    String clientSecret = web.getClientSecret();
                                    GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(httpTransport, jsonFactory, refreshToken, clientId, clientSecret);

                                    GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();
                                    if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {
                                        String token = tokenResponse.getAccessToken();
                                        GoogleCredential credential = new GoogleCredential.Builder()
                                                .setTransport(httpTransport)
                                                .setClientSecrets(clientSecrets)
                                                .setJsonFactory(jsonFactory)
                                                .build()
                                                .setRefreshToken(signalModel.getAccessToken())
                                                .setAccessToken(token);
                                        if (isCancelled()) {
                                            return false;
                                        }
                                        // result is overwritten per account, so unless an account
                                        // failed with an IOException, the value returned is that
                                        // of the last account for which a token was obtained.
                                        result = updateGoogleCalendarEvent(this, context, credential, isOneWay, email);
                                    }
                                }
                            } catch (GoogleJsonResponseException ex) {
                                // GoogleJsonResponseException extends IOException, so it has to be
                                // caught before the IOException clause below.
                                int statusCode = ex.getStatusCode();
                                Log.e(TAG, "===========> gg json response ex: " + ex.getMessage());
                                ex.printStackTrace();
                                // A reply status from 400 to 499 gets one retry with a newly
                                // refreshed token; other status codes leave this account as it is
                                // and keep result unchanged.
                                if (statusCode >= 400 && statusCode < 500) {
                                    if (context != null) {
                                        if (web != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {
                                            String refreshToken = signalModel.getAccessToken();
                                            String clientId = web.getClientId();
                                            String clientSecret = web.getClientSecret();
                                            GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(httpTransport, jsonFactory, refreshToken, clientId, clientSecret);

                                            GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();
                                            if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {
                                                String token = tokenResponse.getAccessToken();
                                                GoogleCredential credential = new GoogleCredential.Builder()
                                                        .setTransport(httpTransport)
                                                        .setClientSecrets(clientSecrets)
                                                        .setJsonFactory(jsonFactory)
                                                        .build()
                                                        .setRefreshToken(signalModel.getAccessToken())
                                                        .setAccessToken(token);
                                                Log.e(TAG, "=======> email: " + email);
                                                if (isCancelled()) {
                                                    return false;
                                                }
                                                result = updateGoogleCalendarEvent(this, context, credential, isOneWay, email);
                                            }
                                        }
                                    }
                                }
                            } catch (IOException ex) {
                                Log.e(TAG, "=====> io exception while updating google calendar: " + ex.getMessage());
                                ex.printStackTrace();
                                // An IOException marks the run as failed but lets the remaining
                                // accounts sync.
                                ioFailed = true;
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "=====> io exception get secret id: " + e.getMessage());
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e(TAG, "=====> error occur while updating google calendar: " + e.getMessage());
                    e.printStackTrace();
                    result = false;
                }
            }
            // Example: two accounts, the first failing with an IOException and the second syncing,
            // leave result true and ioFailed true, so false is returned.
            return result && !ioFailed;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // values[0] is taken as the email named in the message.
            String email = values[0];
            if (context != null && !TextUtils.isEmpty(email)) {
                Toast.makeText(context, "Không thể lấy sự kiện google calendar từ tài khoản " + email + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (!isCancelled()) {
                if (listener != null) {
                    listener.onComplete(aBoolean);
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.e(TAG, "=====> cancel update google calendar");
        }
    }

    /**
     * Merges user events pulled from the server into the database in the background, then on the
     * UI thread either records the sync times and goes on to push edits (two-way) or pushes
     * favourites (one-way). serverTime is the server clock from the reply and becomes the next
     * LAST_UPDATE_EVENT_USER_TIME.
     */
    public static class UpdateUserEventAsyncTask extends AsyncTask<ArrayList<EventModel>, Void, Void> {
        Context context;
        OnCompleteUpdateListener listener;
        boolean isOneWay = false;
        String eventId;
        MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent;
        String serverTime;

        public UpdateUserEventAsyncTask(Context context, OnCompleteUpdateListener listener, boolean isOneWay, String eventId, MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent, String serverTime) {
            this.context = context;
            this.listener = listener;
            this.isOneWay = isOneWay;
            this.eventId = eventId;
            this.iFinishUpdateAllEvent = iFinishUpdateAllEvent;
            this.serverTime = serverTime;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancellation clears isUpdatingEventUser because onPostExecute, which carries the
            // chain on, does not run after a cancel.
            GlobalData.isUpdatingEventUser = false;
        }

        @Override
        protected Void doInBackground(ArrayList<EventModel>... arrayLists) {
            ArrayList<EventModel> listEventUser = arrayLists[0];
            if (listEventUser != null && listEventUser.size() > 0) {
                for (EventModel item : listEventUser) {
                    // Share lists arrive in dash form and are turned into comma form before
                    // anything else; the local row is looked up by server id.
                    EventModel serverEvent = DataController.convertServerEventShares(item);
                    EventModel localEvent = DatabaseEventHelper.getEventModel(serverEvent.getId());
                    // Events of type 15 whose status is enabled or cancelled are handed to
                    // updateOldCountUpDownEvent and skip the rest of the loop.
                    if (serverEvent.getTypeId() == 15 && (serverEvent.getStatus() == EventConstant.EVENT_STATUS_ENABLE || serverEvent.getStatus() == EventConstant.EVENT_STATUS_CANCEL)) {
                        EventUtil.updateOldCountUpDownEvent(context, serverEvent, localEvent, true);
                        continue;
                    }

                    // An event of type 27 with RSVP "0" is not stored by this loop; a local copy
                    // is deleted only when its own RSVP is "1". Either way the loop moves on.
                    if ("0".equals(serverEvent.getEventRSVP()) && serverEvent.getTypeId() == 27) {
                        if (localEvent != null) {
                            if ("1".equals(localEvent.getEventRSVP())) {
                                EventUtil.onDeleteEvent(context, localEvent);
                                DatabaseEventHelper.deleteEventCompletely(localEvent.getLocalId());
                            }
                        }
                        continue;
                    }

                    // Unknown locally: inserted only when its status is enabled or cancelled;
                    // other statuses are dropped. Share friends are stored after the local id is
                    // set on the model.
                    if (localEvent == null) {
                        if (serverEvent.getStatus() == EventConstant.EVENT_STATUS_ENABLE ||
                                serverEvent.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
                            serverEvent.setChangeType(0);
                            DataController.setShareWith(serverEvent);
                            serverEvent.setLocalId((int) DatabaseEventHelper.insertEvent(serverEvent));
                            DatabaseEventHelper.insertShareFriend(serverEvent);
                            boolean isNeedDelete = false;
                            // If the current user's own share entry has status DELETE_EVENT, the
                            // event is kept but set to EVENT_STATUS_REFUSE and not passed to
                            // onCreateEvent.
                            if (serverEvent.getShares() != null && !serverEvent.getShares().isEmpty() && MainActivity.userInfo != null) {
                                for (FriendModel friendModel : serverEvent.getShares()) {
                                    if (!TextUtils.isEmpty(friendModel.getShareWith())
                                            && friendModel.getShareWith().equalsIgnoreCase(String.valueOf(MainActivity.userInfo.getId())) && friendModel.getStatus().equalsIgnoreCase(EventConstant.DELETE_EVENT)) {
                                        isNeedDelete = true;
                                        break;
                                    }
                                }
                            }
                            if (isNeedDelete) {
                                serverEvent.setStatus(EventConstant.EVENT_STATUS_REFUSE);
                                DatabaseEventHelper.updateEvent(serverEvent);
                            } else {
                                EventUtil.onCreateEvent(context, serverEvent);
                            }
                        }
                    } else {
                        // Known locally: the copies are compared by modify time, and nothing
                        // happens when the server sends none.
                        if (serverEvent.getModifyTime() != null) {
                            java.util.Calendar modifyCalendar = TimeUtils.convertString2Calendar(serverEvent.getModifyTime(), "yyyy-MM-dd HH:mm:ss");
                            String createTimeDefault = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                            // A local row with no modify time takes its create time, or the
                            // current device time when that is empty too, for this comparison.
                            if (TextUtils.isEmpty(localEvent.getModifyTime())) {
                                if (!TextUtils.isEmpty(localEvent.getCreateTime())) {
                                    localEvent.setModifyTime(localEvent.getCreateTime());
                                } else {
                                    localEvent.setModifyTime(createTimeDefault);
                                }
                            }
                            java.util.Calendar localCalendar = TimeUtils.convertString2Calendar(localEvent.getModifyTime(), "yyyy-MM-dd HH:mm:ss");
                            // The server copy wins only when strictly newer; an equal time keeps
                            // the local row. Example: server 10:05 against local 10:00 replaces
                            // the row, 10:00 against 10:00 does not.
                            if (modifyCalendar.after(localCalendar)) {
                                EventUtil.onDeleteEvent(context, localEvent);
                                serverEvent.setLocalId(localEvent.getLocalId());
                                serverEvent.setChangeType(0);
                                DataController.setShareWith(serverEvent);
                                DatabaseEventHelper.updateEvent(serverEvent);
                                EventUtil.onCreateEvent(context, serverEvent);
                            } else {
                                // When the local row is as new or newer, only reply entries with a
                                // shares list are applied: with a non-empty eventId the row is
                                // replaced and rescheduled, otherwise the share string is rebuilt
                                // and the server model stored without setting its local id or
                                // rescheduling.
                                if (item.getShares() != null) {
                                    if (!TextUtils.isEmpty(eventId)) {
                                        EventUtil.onDeleteEvent(context, localEvent);
                                        serverEvent.setLocalId(localEvent.getLocalId());
                                        serverEvent.setChangeType(0);
                                        DataController.setShareWith(serverEvent);
                                        DatabaseEventHelper.updateEvent(serverEvent);
                                        EventUtil.onCreateEvent(context, serverEvent);
                                    } else {
                                        DataController.setShareWith(serverEvent);
                                        DatabaseEventHelper.updateEvent(serverEvent);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e(TAG, "==========> on post update event user");
            if (context != null) {
                if (!isOneWay) {
                    // TIME_SYNC_UPDATE_USER_EVENT keeps the device time of this sync, while
                    // LAST_UPDATE_EVENT_USER_TIME keeps the server time used as the next request's
                    // starting point.
                    String timeSync = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    Utils.getSharedPreferences(context).edit().putString("TIME_SYNC_UPDATE_USER_EVENT", timeSync).commit();
                    String serverTimeFinal = "";
                    if (!TextUtils.isEmpty(serverTime)) {
                        serverTimeFinal = serverTime;
                    } else {
                        serverTimeFinal = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    }
                    Utils.getSharedPreferences(context).edit().putString("LAST_UPDATE_EVENT_USER_TIME", serverTimeFinal).apply();
                    // Pending local edits are pushed next, with no listener, which leads on to the
                    // favourite push and pull.
                    updateListEventToServer(context, false, null);

                    // With a callback the screen rebuild below is left to the caller, and listener
                    // is not told either, since this return also skips the onComplete at the end.
                    if (iFinishUpdateAllEvent != null) {
                        return;
                    }

                    // EventUtil and CalendarManager are re-initialised before
                    // MainActivity.updateEventData runs, which happens only when
                    // getEnableUpdateEventUserHome is true.
                    EventUtil.clearData();
                    EventUtil.init(context);
                    CalendarManager.init();
                    if (MainActivity.getInstance() != null) {
                        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                            if (MainActivity.getInstance().getEnableUpdateEventUserHome()) {
                                MainActivity.getInstance().updateEventData();
                                if (MainActivity.getInstance() != null) {
                                    if (MainActivity.getInstance().getNewHomeView() != null) {
                                        MainActivity.getInstance().getNewHomeView().setUpBiorhythm();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // One-way mode skips the time stamps and the edit push and goes straight to
                    // the favourite upload.
                    uploadCountUpDown(context, isOneWay, listener);
                }
                // In one-way mode this is sent without waiting for the upload started above, which
                // reports to the same listener on its own.
                if (listener != null) {
                    listener.onComplete(true);
                }
            } else {
                // A null context stops the chain, so the flag is cleared here.
                GlobalData.isUpdatingEventUser = false;
            }
        }
    }

    /**
     * Writes alert info from the alert pull into events already stored locally and, when a row was
     * written and no callback was passed, rebuilds the event data for the screens.
     */
    static class UpdateAlertDatabaseAsyncTask extends AsyncTask<ArrayList<EventModel>, Void, Boolean> {

        Context context;
        MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent;

        public UpdateAlertDatabaseAsyncTask(Context context, MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent) {
            this.context = context;
            this.iFinishUpdateAllEvent = iFinishUpdateAllEvent;
        }

        @Override
        protected Boolean doInBackground(ArrayList<EventModel>... arrayLists) {
            boolean isUpdate = false;
            ArrayList<EventModel> list = arrayLists[0];
            for (EventModel model : list) {
                EventModel dbModel = DatabaseEventHelper.getEventModel(model.getId());
                // Alerts for events missing locally are dropped, not inserted.
                if (dbModel == null) {
                    continue;
                }
                // Entries left with empty alertInfo by the swap in updateAlertEventSystem are
                // skipped; isUpdate becomes true on the first written row.
                if (!TextUtils.isEmpty(model.getAlertInfo())) {
                    DatabaseEventHelper.updateAlertInfoEvent(model);
                    isUpdate = true;
                }
            }
            return isUpdate;
        }

        @Override
        protected void onPostExecute(Boolean isUpdate) {
            super.onPostExecute(isUpdate);

            // Nothing is refreshed when no row was written or when a callback was passed.
            if (isUpdate) {
                if (iFinishUpdateAllEvent != null) {
                    return;
                }
                EventUtil.clearData();
                EventUtil.init(context);
                CalendarManager.init();
                if (MainActivity.getInstance() != null) {
                    // updateEventData is called with an empty string here, unlike the no-argument
                    // call the other tasks use.
                    MainActivity.getInstance().updateEventData("");
                }
            }
        }
    }

    /**
     * Merges system and NNNX events into the database by server id: new ones are inserted,
     * existing ones replaced when the server's modify time is newer or the local one is missing.
     * Afterwards it stamps the sync times and, when no callback was passed, refreshes the screens.
     */
    static class UpdateDatabaseAsyncTask extends AsyncTask<ArrayList<EventModel>, Void, Boolean> {
        Context context;
        MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent;
        ArrayList<EventModel> listEventTodayInHistory = new ArrayList<>();

        public UpdateDatabaseAsyncTask(Context context, MainActivity.IFinishUpdateAllEvent iFinishUpdateAllEvent) {
            this.context = context;
            this.iFinishUpdateAllEvent = iFinishUpdateAllEvent;
        }

        @Override
        protected Boolean doInBackground(ArrayList<EventModel>... arrayLists) {
            ArrayList<EventModel> list = arrayLists[0];
            for (EventModel model : list) {
                if (model.getId() == 4930) {
                    Log.e(TAG, "======> tet nguyen dan");
                }
                if (model.getTypeId() == 24) {
                    listEventTodayInHistory.add(model);
                }
                EventModel dbModel = DatabaseEventHelper.getEventModel(model.getId());
                if (dbModel == null) {
                    // A new row starts with changeType 0 and goes to onCreateEvent once it has its
                    // local id.
                    model.setChangeType(0);
                    model.setLocalId((int) DatabaseEventHelper.insertEvent(model));
                    EventUtil.onCreateEvent(context, model);
                } else {
                    // A reply entry without a modify time never replaces an existing row.
                    if (model.getModifyTime() != null) {
                        java.util.Calendar modifyCalendar = TimeUtils.convertString2Calendar(model.getModifyTime(), "yyyy-MM-dd HH:mm:ss");
                        java.util.Calendar localCalendar = null;
                        if (!TextUtils.isEmpty(dbModel.getModifyTime())) {
                            localCalendar = TimeUtils.convertString2Calendar(dbModel.getModifyTime(), "yyyy-MM-dd HH:mm:ss");
                        }
                        // When the local row has a modify time, the server copy replaces it only
                        // if strictly newer; when the local row has none, the server copy is taken
                        // at once.
                        if (localCalendar != null) {
                            if (modifyCalendar.after(localCalendar)) {
                                EventUtil.onDeleteEvent(context, dbModel);
                                model.setLocalId(dbModel.getLocalId());
                                model.setChangeType(0);
                                DatabaseEventHelper.updateEvent(model);
                                EventUtil.onCreateEvent(context, model);
                            }
                        } else {
                            EventUtil.onDeleteEvent(context, dbModel);
                            model.setLocalId(dbModel.getLocalId());
                            model.setChangeType(0);
                            DatabaseEventHelper.updateEvent(model);
                            EventUtil.onCreateEvent(context, model);
                        }
                    }
                }
            }
            // Cleared after each merge pass, whichever pull started it.
            GlobalData.isFirstTime = false;

            // True for any non-empty list, whether or not a row changed, so the refresh below runs
            // after every non-empty pull.
            return list != null && list.size() > 0;
        }

        @Override
        protected void onPostExecute(final Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (context != null) {
                SharedPreferences preferences = Utils.getSharedPreferences(context);
                String timeNow = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                // key_date_modify records, by the device clock, when the merge ended.
                preferences.edit().putString("key_date_modify", timeNow).apply();
            }
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                String timeSystemSync = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                // TIME_SYNC_UPDATE_SYSTEM_EVENT is written through the activity's context, and
                // only while the activity exists and is not finishing.
                Utils.getSharedPreferences(MainActivity.getInstance()).edit().putString("TIME_SYNC_UPDATE_SYSTEM_EVENT", timeSystemSync).commit();
                // With a callback the method returns here, so both the refresh and the
                // checkLoadEventsTodayInHistory call below are left out; that check runs only when
                // no callback was passed.
                if (iFinishUpdateAllEvent != null) {
                    return;
                }
                EventUtil.clearData();
                EventUtil.init(MainActivity.getInstance());
                if (aBoolean) {
                    Log.e(TAG, "setupDataEvent onPostExecute UpdateDatabaseAsyncTask");
                    MainActivity.getInstance().updateEventData();
                    if (MainActivity.getInstance() != null) {
                        if (MainActivity.getInstance().getNewHomeView() != null) {
                            MainActivity.getInstance().getNewHomeView().setUpBiorhythm();
                        }
                    }
                }
            }
            if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                MainActivity.getInstance().checkLoadEventsTodayInHistory();
            }
        }
    }
}
