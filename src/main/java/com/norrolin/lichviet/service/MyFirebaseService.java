/*
 * Turns Firebase Cloud Messaging data messages into system notifications, badge counts and live
 * updates of the event screens. onMessageReceived hands the data map to handleFirebaseData, which
 * picks one of three paths. A title equal to a fixed text starts a forced logout. A payload with
 * none of event_id, comment_id or comment becomes a plain notification. Any other payload goes
 * through sendNotification and then setupNoti. Logout runs as a chain of callbacks: calendar sync,
 * event upload, server logout, then an AsyncTask that wipes local user data. Most shared state is
 * reached through static singletons such as MainActivity.getInstance() and MainActivity.userInfo.
 */
package com.norrolin.lichviet.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.EventDetailActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.application.MyApplication;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.countupdown.dialog.DetailCCDialog;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.view.EventFragment;
import com.norrolin.lichviet.fragment.event.viewmodel.ItemCommentViewModel;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.interfaces.OnFinishUploadEventListener;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.lichviet.view.KhamPhaView;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Firebase library creates this service and calls it. Its only instance state is logOutDialog;
 * everything else it reads or changes lives in statics, the database helpers or the
 * "LICH_VIET_PREF" and Utils shared preferences.
 */
public class MyFirebaseService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseService.class.getSimpleName();
    /**
     * Created lazily on the UI thread by showProgressDialog and kept for later logouts. It is
     * bound to whichever activity was current when it was first built. It is shown at the start of
     * logout and hidden by dismissLogOutDialog on each failure branch and in onPostExecute.
     */
    private ProgressDialog logOutDialog;

    /**
     * Firebase calls this when it issues a new registration token. The token is logged and passed
     * on, but the step that follows does not use it.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * The token argument is ignored. The only action is re-subscribing to the open-app topic
     * through MainActivity. If no MainActivity instance is alive, a token refresh does nothing
     * beyond the log line.
     */
    private void sendRegistrationToServer(String token) {
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().subscribeTopicOpenApp();
        }
    }

    /**
     * Only the data map of the message drives the branching. Its "body" entry becomes
     * notificationMessage, which sendNotification later tries to parse as JSON. If the key is
     * missing, null is passed and that later parse fails into its catch block.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        Log.e(TAG, "Notification Message Body: " + remoteMessage.getData());

        // getData returns the key/value pairs of the data payload. When the message carries none,
        // the map is empty, every containsKey check below is false, and control reaches
        // sendNotification.
        Map<String, String> data = remoteMessage.getData();

        handleFirebaseData(remoteMessage, data, data.get("body"));
    }

    private void handleFirebaseData(RemoteMessage remoteMessage, Map<String, String> data, String notificationMessage) {
        // The flattened JSON string of the map has three uses: key tests in the else branch, the
        // "BRANCH_PARAMS" extra and the "NOTIFICATION_DATA_PARAMS" extra. Later checks such as
        // obj.has("event_id") run against this string, not against the map.
        String json = Utils.convertMapToJson(data);
        boolean isHasLoginByOtherDevice = false;
        // A forced logout is recognised only by a case-insensitive exact match of the title text.
        // The containsKey and isEmpty guards come first so that equalsIgnoreCase is never called
        // on null. Any other title, including an empty one, takes the else branch.
        if (data.containsKey("title") && !TextUtils.isEmpty(data.get("title")) && data.get("title").equalsIgnoreCase("Có người đã đăng nhập vào tài khoản của bạn")) {
            isHasLoginByOtherDevice = true;
        }
        if (isHasLoginByOtherDevice) {
            // A non-null getActivity() on the application object serves as the sign that one of
            // the app's activities is alive. Each branch below depends on that check and on
            // whether the app is in the background.
            final MyApplication myApplication = (MyApplication) getApplication();
            Intent intent = null;
            if (myApplication != null && myApplication.getActivity() != null) {
                // With an activity alive but the app in the background, no logout runs here. Only
                // a notification is posted, and it opens MainActivity in a fresh task because
                // CLEAR_TASK drops the existing back stack.
                if (Utils.isAppIsInBackground(getApplicationContext())) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    // Firebase delivers onMessageReceived on a worker thread, so the Toast is
                    // posted to the current activity's UI thread. In this foreground branch intent
                    // stays null, so the notification built below has no content intent.
                    myApplication.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(myApplication, "Có người đã đăng nhập vào tài khoản của bạn", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // When the user is on a screen other than MainActivity, that screen is
                    // finished first so MainActivity is what remains. Both branches then run the
                    // same logout chain.
                    if (!(myApplication.getActivity() instanceof MainActivity)) {
                        myApplication.getActivity().finish();
                        logout(myApplication);
                    } else {
                        logout(myApplication);
                    }
                }
            } else {
                // No tracked activity means the app has no live UI. The notification then opens
                // PrepareActivity as a new, cleared task, and logout does not run.
                intent = new Intent(getApplicationContext(), PrepareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            PendingIntent pendingIntent = null;
            if (intent != null) {
                // Request code 0 with FLAG_UPDATE_CURRENT means a later PendingIntent for the same
                // component and code replaces this one's extras. FLAG_ONE_SHOT lets the pending
                // intent fire only once.
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id is the package name, the same id that setupNotificationChannel
            // registers. setContentIntent(null) is the default; the real intent is attached only
            // when one exists.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getApplicationContext().getPackageName())
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(data.get("title"))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(null);
            // In the foreground-logout case there is no pending intent. Tapping the notification
            // then only dismisses it, through setAutoCancel.
            if (pendingIntent != null) {
                notificationBuilder.setContentIntent(pendingIntent);
            }
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later a notification is not shown unless its channel exists, so the
            // channel is created before notify.
            setupNotificationChannel(notificationManager, getApplicationContext());
            // Notification id 0 is also used by the link push and by setupNoti, so each of these
            // posts replaces the one shown before it.
            notificationManager.notify(0, notificationBuilder.build());
        } else {
            //check notification data format: title, body, event
            try {
                // This parse works on the JSON made from the data map, not on the body. Any
                // exception in the whole try block, including a missing notification part on the
                // message, falls through to sendNotification.
                JSONObject obj = new JSONObject(json);
                // A payload with none of event_id, comment_id or comment is handled as a link
                // push. The whole data JSON goes to PrepareActivity as the "BRANCH_PARAMS" extra,
                // to be read when the user taps.
                if (!obj.has("event_id") && !obj.has("comment_id") && !obj.has("comment")) {
                    //case push url
                    Intent intent = new Intent(getApplicationContext(), PrepareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("BRANCH_PARAMS", json);
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    setupNotificationChannel(notificationManager, getApplicationContext());
                    // Title and text here come from the message's notification part, not from the
                    // data map. This path therefore needs both parts to be present in the message.
                    Notification notification = new NotificationCompat.Builder(this, getApplicationContext().getPackageName())
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody())
                            .setAutoCancel(true)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent)
                            .build();
                    notificationManager.notify(/*notification id*/0, notification);
                    // The return stops a link push from also going through sendNotification and
                    // showing a second notification.
                    return;
                }
            } catch (Exception e) {
                // A failure is only logged. Execution continues to sendNotification, so a payload
                // that cannot be parsed is still handled as an event notification.
                e.printStackTrace();
            }
            sendNotification(notificationMessage, json);
        }
    }

    /**
     * Logout runs only when a SECRET_KEY is stored, the network is connected and MainActivity is
     * alive and not finishing. The steps are chained: cancel the activity's calendar tasks, run
     * UpdateGoogleCalendarAsyncTask, upload local events, call UserController.logout with the key,
     * then wipe local data in an AsyncTask. Each failing step dismisses the dialog, shows a Toast
     * and stops the chain, so local data is deleted only after the upload succeeded and the server
     * call returned a response.
     */
    private void logout(final MyApplication app) {
        // An empty key means no logged-in session is stored. The whole method then does nothing,
        // with no dialog and no Toast.
        final String secretKey = Utils.getSharedPreferences(app).getString("SECRET_KEY", "");

        if (!TextUtils.isEmpty(secretKey)) {
            if (NetworkController.isNetworkConnected(app)) {
                showProgressDialog(app);
                // The user id is read now because MainActivity.userInfo is set to null in
                // doInBackground. The captured value is used there for deleteAllEventByUserId.
                final int userId = MainActivity.userInfo.getId();
                // "LIST_ACCOUNT_NAME" holds a JSON array of SignalModel entries. When it is empty,
                // an empty list is passed to the calendar task instead of null.
                String listAccountName = Utils.getSharedPreferences(app).getString("LIST_ACCOUNT_NAME", "");
                ArrayList<GetSignalListResult.SignalModel> listAccount = new ArrayList<>();
                if (!TextUtils.isEmpty(listAccountName)) {
                    // The anonymous TypeToken subclass keeps the generic element type at runtime.
                    // Without it Gson would not know to build SignalModel objects for the list.
                    Type listType = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                    }.getType();
                    listAccount = new Gson().fromJson(listAccountName, listType);
                }
                if (MainActivity.getInstance() != null) {
                    if (!MainActivity.getInstance().isFinishing()) {
                        // The activity's own running update and fetch tasks are cancelled before a
                        // new update starts, so only this task's update and the upload after it
                        // are in flight for the logout.
                        if (MainActivity.getInstance().getAsyncTaskUpdateGoogleCalendar() != null) {
                            MainActivity.getInstance().getAsyncTaskUpdateGoogleCalendar().cancel(true);
                        }
                        if (MainActivity.getInstance().getAsyncTaskGetGoogleCalendar() != null) {
                            MainActivity.getInstance().getAsyncTaskGetGoogleCalendar().cancel(true);
                        }
                        // The task runs with the current activity and the parsed account list. Its
                        // boolean result decides whether the upload step runs at all.
                        new DataController.UpdateGoogleCalendarAsyncTask(app.getActivity(), new OnCompleteUpdateListener() {
                            @Override
                            public void onComplete(boolean result) {
                                if (result) {
                                    // The upload must succeed before the session is ended on the
                                    // server. This keeps the logout from deleting local events
                                    // that were never sent.
                                    DataController.uploadListEventToServer(app.getActivity(), new OnFinishUploadEventListener() {
                                        @Override
                                        public void onFinish(boolean result, EventModel eventModel) {
                                            // The updating flag is cleared on both outcomes of the
                                            // upload, so a failed upload does not leave it set.
                                            GlobalData.isUpdatingEventUser = false;
                                            if (result) {
                                                // Retrofit calls onResponse for any HTTP response,
                                                // error status codes included. Local data is
                                                // therefore wiped whenever the server answered at
                                                // all, and onFailure covers only network or
                                                // conversion errors.
                                                UserController.logout(new Callback<SimpleResult>() {
                                                    @Override
                                                    public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                                                        // onPreExecute runs on the UI thread and takes
                                                        // snapshots of the film lists. doInBackground
                                                        // deletes user data on a worker thread.
                                                        // onPostExecute, back on the UI thread, refreshes
                                                        // the views and restores the remembered favourites.
                                                        new AsyncTask<Void, Void, Void>() {
                                                            // Copies are taken because deleteAllDataFilm clears
                                                            // the live film lists during doInBackground. The
                                                            // copies are later shown again with following turned
                                                            // off.
                                                            private ArrayList<FilmModel> tempListRecentFilm = new ArrayList<>();
                                                            private ArrayList<FilmModel> tempListComingSoon = new ArrayList<>();

                                                            // These flags record which of five fixed server
                                                            // events were active favourites before
                                                            // deleteAllEventFavourite removes all favourites.
                                                            // onPostExecute re-inserts a favourite for each flag
                                                            // that was set.
                                                            private boolean isAddTetDuongLich = false;
                                                            private boolean isAddTetNguyenDan = false;
                                                            private boolean isAddQuocKhanh = false;
                                                            private boolean isAddPhuNuVn = false;
                                                            private boolean isAddGiangSinh = false;

                                                            @Override
                                                            protected void onPreExecute() {
                                                                super.onPreExecute();
                                                                if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                                                                    HomeView homeView = MainActivity.getInstance().getHomeView();
                                                                    if (homeView != null) {
                                                                        if (homeView.getListRecentFilm() != null) {
                                                                            // ArrayList.clone is shallow: the copy holds the
                                                                            // same FilmModel objects as the HomeView list. The
                                                                            // later setFollowing(false) calls therefore change
                                                                            // those shared objects too.
                                                                            tempListRecentFilm = (ArrayList<FilmModel>) homeView.getListRecentFilm().clone();
                                                                        }
                                                                        if (homeView.getListComingSoonFilm() != null) {
                                                                            tempListComingSoon = (ArrayList<FilmModel>) homeView.getListComingSoonFilm().clone();
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            protected Void doInBackground(Void... voids) {
                                                                // remember which default holidays are active favourites
                                                                EventModel eventModelTDL = DatabaseEventHelper.getEventModelServerId(4920);

                                                                // Favourites are keyed by local id, so each server
                                                                // id is first resolved to its local event row. If
                                                                // the row is missing, the flag stays false and no
                                                                // favourite is restored for that event.
                                                                if (eventModelTDL != null) {
                                                                    if (DatabaseEventHelper.isEventFavouriteActiveExist(eventModelTDL.getLocalId())) {
                                                                        isAddTetDuongLich = true;
                                                                    }
                                                                }
                                                                EventModel eventModelTND = DatabaseEventHelper.getEventModelServerId(4930);

                                                                if (eventModelTND != null) {
                                                                    if (DatabaseEventHelper.isEventFavouriteActiveExist(eventModelTND.getLocalId())) {
                                                                        isAddTetNguyenDan = true;
                                                                    }
                                                                }

                                                                EventModel eventModelQK = DatabaseEventHelper.getEventModelServerId(4906);

                                                                if (eventModelQK != null) {
                                                                    if (DatabaseEventHelper.isEventFavouriteActiveExist(eventModelQK.getLocalId())) {
                                                                        isAddQuocKhanh = true;
                                                                    }
                                                                }
                                                                EventModel eventModelPN = DatabaseEventHelper.getEventModelServerId(4917);

                                                                if (eventModelPN != null) {
                                                                    if (DatabaseEventHelper.isEventFavouriteActiveExist(eventModelPN.getLocalId())) {
                                                                        isAddPhuNuVn = true;
                                                                    }
                                                                }

                                                                EventModel eventModelGS = DatabaseEventHelper.getEventModelServerId(4908);

                                                                if (eventModelGS != null) {
                                                                    if (DatabaseEventHelper.isEventFavouriteActiveExist(eventModelGS.getLocalId())) {
                                                                        isAddGiangSinh = true;
                                                                    }
                                                                }

                                                                // Only the first premium entry's end time is
                                                                // checked, and only whether it parses. The premium
                                                                // notification id is the user id times 1001, so user
                                                                // 7 maps to id 7007, matching whatever scheduled it
                                                                // with the same formula.
                                                                if (MainActivity.userInfo != null && MainActivity.userInfo.getArrayPremium() != null && MainActivity.userInfo.getArrayPremium().size() > 0) {
                                                                    Calendar endTimeCalendar = TimeUtils.convertString2Calendar(MainActivity.userInfo.getArrayPremium().get(0).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                                                                    if (endTimeCalendar != null) {
                                                                        if (MainActivity.getInstance() != null) {
                                                                            Utils.cancelPremiumNotification(MainActivity.getInstance(), MainActivity.userInfo.getId() * 1001);
                                                                        }
                                                                    }
                                                                }

                                                                // Each user event goes through
                                                                // EventUtil.onDeleteEvent while its row still
                                                                // exists. deleteAllEventByUserId removes the rows
                                                                // only afterwards, so this order matters.
                                                                ArrayList<EventModel> listEventUser = DatabaseEventHelper.getAllEventUser();
                                                                if (listEventUser != null) {
                                                                    if (MainActivity.getInstance() != null) {
                                                                        for (EventModel eventModel : listEventUser) {
                                                                            EventUtil.onDeleteEvent(MainActivity.getInstance(), eventModel);
                                                                        }
                                                                    }
                                                                }

                                                                //delete all event
                                                                DatabaseEventHelper.deleteAllEventByUserId(userId);

                                                                // Film events and every favourite row are removed
                                                                // here. The five flags above were filled before this
                                                                // point so those favourites can be recreated later.
                                                                DatabaseEventHelper.deleteAllFilmEvent();
                                                                //delete favourite
                                                                DatabaseEventHelper.deleteAllEventFavourite();

                                                                // Events of type 17 are passed to onDeleteEvent, but
                                                                // this loop does not delete their rows. The next
                                                                // database call targets calendar-imported events.
                                                                ArrayList<EventModel> listEventLunar = DatabaseEventHelper.getAllEventUserType(17);
                                                                if (listEventLunar != null) {
                                                                    if (MainActivity.getInstance() != null) {
                                                                        for (EventModel eventModel : listEventLunar) {
                                                                            EventUtil.onDeleteEvent(MainActivity.getInstance(), eventModel);
                                                                        }
                                                                    }
                                                                }
                                                                DatabaseEventHelper.deleteAllGoogleCalendarEvent();

                                                                //init CalendarManager
                                                                CalendarManager.init();
                                                                //delete data
                                                                MainActivity.userInfo = null;

                                                                // Premium state is reset in the shared data manager
                                                                // together with the null userInfo above, so premium
                                                                // checks after logout see a non-premium user.
                                                                AppDataManager.getInstance().setIsPremiumUser(false);

                                                                // Deletes the cached film files and clears the
                                                                // in-memory film collections. This is why
                                                                // onPreExecute took its snapshots.
                                                                deleteAllDataFilm(app);

                                                                // The cache is cleared and then rebuilt from the
                                                                // database, which no longer holds the user's events.
                                                                // The rebuild needs a live MainActivity and is
                                                                // skipped without one.
                                                                EventUtil.clearData();
                                                                if (MainActivity.getInstance() != null) {
                                                                    EventUtil.init(MainActivity.getInstance());
                                                                }

                                                                //logout Firebase
                                                                if (Utils.getSharedPreferences(app).getInt("LOGIN_TYPE_KEY", -1) == 3) {
                                                                    // LOGIN_TYPE_KEY is read here, before the preference
                                                                    // block below resets it to -1, so this order is
                                                                    // required for the Firebase sign-out to happen. The
                                                                    // reset is written with commit, which blocks until
                                                                    // the write is done; that is acceptable on this
                                                                    // worker thread.
                                                                    FirebaseAuth.getInstance().signOut();
                                                                }

                                                                //delete user info
                                                                Utils.getSharedPreferences(app).edit()
                                                                        .putString("USER_INFO_KEY", "")
                                                                        .putString("SECRET_KEY", "")
                                                                        .putInt("LOGIN_TYPE_KEY", -1)
                                                                        .putString("LIST_ACCOUNT_NAME", "")
                                                                        .putString("GOOGLE_CALENDAR_LIST", "")
                                                                        .putString("FACEBOOK_CALENDAR_LIST", "")
                                                                        .putString("TIME_SHOW_END_OF_PREMIUM", "")
                                                                        .putBoolean("IS_SHOW_END_OF_PREMIUM", false)
                                                                        .putString("LAST_UPDATE_EVENT_USER_TIME", "")
                                                                        .putBoolean("IS_SESSION_EXPIRED", false)
                                                                        .commit();

                                                                // The old map is cleared before a new one is
                                                                // assigned, so any other code still holding a
                                                                // reference to the old map also sees it empty.
                                                                if (GlobalData.mapCalendarList != null) {
                                                                    GlobalData.mapCalendarList.clear();
                                                                }
                                                                GlobalData.mapCalendarList = new HashMap<>();

                                                                // The Facebook session is ended only if a current
                                                                // access token exists.
                                                                if (AccessToken.getCurrentAccessToken() != null) {
                                                                    LoginManager.getInstance().logOut();
                                                                }

                                                                if (MainActivity.getInstance() != null) {
                                                                    // Reloads the featured-video data from its file
                                                                    // after the user-specific data has been removed.
                                                                    MainActivity.getInstance().getDataFeatureVideoFromFile();
                                                                }

                                                                // The snapshot films are marked as not followed,
                                                                // because the follow list was deleted together with
                                                                // the user's data.
                                                                if (tempListRecentFilm != null) {
                                                                    for (FilmModel filmModel : tempListRecentFilm) {
                                                                        filmModel.setFollowing(false);
                                                                    }
                                                                }
                                                                if (tempListComingSoon != null) {
                                                                    for (FilmModel filmModel : tempListComingSoon) {
                                                                        filmModel.setFollowing(false);
                                                                    }
                                                                }

                                                                // userInfo was set to null above, so this test
                                                                // depends only on userConfig. The birthday event
                                                                // uses the local id -1, the same id
                                                                // createEventBirthday gives it. A missing event is
                                                                // created; an existing one has its start and end set
                                                                // from userConfig, converted from the d/M/yyyy
                                                                // pattern to yyyy-MM-dd HH:mm:ss.
                                                                if (MainActivity.userInfo == null && MainActivity.userConfig != null) {
                                                                    String birthDay = MainActivity.userConfig.getBirthDay();

                                                                    EventModel eventModel = DatabaseEventHelper.getBirthDayEventModel(-1);
                                                                    if (eventModel == null) {
                                                                        createEventBirthday(app);
                                                                    } else {
                                                                        String startDateBirthDay = TimeUtils.convertDateToDate(birthDay, "d/M/yyyy", "yyyy-MM-dd HH:mm:ss");
                                                                        eventModel.setStartDate(startDateBirthDay);
                                                                        eventModel.setEndDate(startDateBirthDay);
                                                                        DatabaseEventHelper.updateEvent(eventModel);

                                                                        // Open screens that show the birthday event get the
                                                                        // updated model so they do not keep showing the old
                                                                        // date.
                                                                        if (EventDetailActivity.getInstance() != null && !EventDetailActivity.getInstance().isFinishing()) {
                                                                            EventDetailActivity.getInstance().updateUserBirthDayEvent(eventModel);
                                                                        }

                                                                        if (DetailCCDialog.getInstance() != null && DetailCCDialog.getInstance().isAdded()) {
                                                                            DetailCCDialog.getInstance().updateDemNgayData(eventModel);
                                                                        }

                                                                        // The event is deleted and then created again
                                                                        // through EventUtil so the new date takes effect.
                                                                        // The cache is rebuilt after that.
                                                                        if (MainActivity.getInstance() != null) {
                                                                            EventUtil.onDeleteEvent(MainActivity.getInstance(), eventModel);
                                                                            EventUtil.onCreateEvent(MainActivity.getInstance(), eventModel);

                                                                            EventUtil.clearData();
                                                                            EventUtil.init(MainActivity.getInstance());
                                                                        }
                                                                    }
                                                                }
                                                                return null;
                                                            }

                                                            // Runs on the UI thread once doInBackground has
                                                            // finished, so every view update below sees the
                                                            // already wiped data.
                                                            @Override
                                                            protected void onPostExecute(Void aVoid) {
                                                                super.onPostExecute(aVoid);
                                                                dismissLogOutDialog(app);
                                                                // All UI refresh, navigation and favourite restoring
                                                                // happen only when MainActivity is alive and not
                                                                // finishing. Otherwise the database is left without
                                                                // the five favourites recorded in the flags.
                                                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {

                                                                    MainActivity.getInstance().selectHomeTab();

                                                                    if (MainActivity.getInstance() != null) {
                                                                        MainActivity.getInstance().updateEventData();
                                                                        MainActivity.getInstance().updateMenuEvent();
                                                                    }

                                                                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getEventFragment() != null) {
                                                                        EventFragment eventFragment = MainActivity.getInstance().getEventFragment();
                                                                        eventFragment.initFacebookCalendarMenu();

                                                                        eventFragment.initDataFilmFollow();
                                                                    }

                                                                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getHomeView() != null) {
                                                                        HomeView homeView = MainActivity.getInstance().getHomeView();
                                                                        if (homeView != null) {
                                                                            //setup countdown up
                                                                            homeView.setUpCountUpDown();
                                                                            //setup sinh hoc
                                                                            homeView.setUpBiorhythm();

                                                                            // Snapshots are restored only when they are
                                                                            // non-empty. An empty or missing snapshot leaves the
                                                                            // lists that deleteAllDataFilm just cleared.
                                                                            if (tempListRecentFilm != null && tempListRecentFilm.size() > 0) {
                                                                                homeView.setListRecentFilm(tempListRecentFilm);
                                                                            }
                                                                            if (tempListComingSoon != null && tempListComingSoon.size() > 0) {
                                                                                homeView.setListComingSoonFilm(tempListComingSoon);
                                                                            }
                                                                        }

                                                                        NewHomeView newHomeView = MainActivity.getInstance().getNewHomeView();
                                                                        if (newHomeView != null) {
                                                                            //setup countdown up
                                                                            newHomeView.setUpCountUpDown();
                                                                            //setup sinh hoc
                                                                            newHomeView.setUpBiorhythm();

                                                                            if (tempListRecentFilm != null && tempListRecentFilm.size() > 0) {
                                                                                newHomeView.setListRecentFilm(tempListRecentFilm);
                                                                            }
                                                                            if (tempListComingSoon != null && tempListComingSoon.size() > 0) {
                                                                                newHomeView.setListComingSoonFilm(tempListComingSoon);
                                                                            }
                                                                        }
                                                                    }

                                                                    if (MainActivity.getInstance() != null) {
                                                                        if (MainActivity.getInstance().getKhamPhaView() != null) {
                                                                            MainActivity.getInstance().getKhamPhaView().updateUserInfo();
                                                                        }

                                                                        if (MainActivity.getInstance().getNewHomeView() != null) {
                                                                            MainActivity.getInstance().getNewHomeView().updateDataKhamPha();
                                                                        }
                                                                    }

                                                                    // remove the gift slide
                                                                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getKhamPhaView() != null) {
                                                                        KhamPhaView khamPhaView = MainActivity.getInstance().getKhamPhaView();
                                                                        if (khamPhaView.listTopSlider != null) {
                                                                            for (int i = 0; i < khamPhaView.listTopSlider.size(); i++) {
                                                                                ItemTopSliderModel itemTopSliderModel = khamPhaView.listTopSlider.get(i);
                                                                                if (itemTopSliderModel != null && !TextUtils.isEmpty(itemTopSliderModel.getLink()) && itemTopSliderModel.getLink().equals("lichviet://doi_qua")) {
                                                                                    khamPhaView.listTopSlider.remove(i);
                                                                                    if (khamPhaView.topSliderAdapter != null) {
                                                                                        khamPhaView.topSliderAdapter.updateData(khamPhaView.listTopSlider);
                                                                                    }
                                                                                    break;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // add the upgrade slide if missing
                                                                    if (MainActivity.getInstance() != null && MainActivity.getInstance().getKhamPhaView() != null) {
                                                                        KhamPhaView khamPhaView = MainActivity.getInstance().getKhamPhaView();
                                                                        if (khamPhaView.listTopSlider != null) {
                                                                            boolean isHaveUpgradePro = false;
                                                                            for (int i = 0; i < khamPhaView.listTopSlider.size(); i++) {
                                                                                ItemTopSliderModel itemTopSliderModel = khamPhaView.listTopSlider.get(i);
                                                                                if (itemTopSliderModel != null && !TextUtils.isEmpty(itemTopSliderModel.getLink()) && itemTopSliderModel.getLink().equals("lichviet://upgrade_pro")) {
                                                                                    isHaveUpgradePro = true;
                                                                                    break;
                                                                                }
                                                                            }
                                                                            if (!isHaveUpgradePro) {
                                                                                ItemTopSliderModel itemTopSliderModel = new ItemTopSliderModel("Nâng cấp bản Pro", "lichviet://upgrade_pro", 0, R.drawable.cover_home_pro);
                                                                                khamPhaView.listTopSlider.add(0, itemTopSliderModel);
                                                                                if (khamPhaView.topSliderAdapter != null) {
                                                                                    khamPhaView.topSliderAdapter.updateData(khamPhaView.listTopSlider);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    // Home-screen event updates are turned off, and the
                                                                    // user is sent back to PrepareActivity.
                                                                    MainActivity.getInstance().setEnableUpdateEventUserHome(false);

                                                                    MainActivity.getInstance().backToPrepareActivity();

                                                                    MainActivity.getInstance().reloadAds();
                                                                    // The settings model is loaded on demand before
                                                                    // checkDefault is called. Any exception is swallowed
                                                                    // so that a failure here does not skip the favourite
                                                                    // restore that follows.
                                                                    try {
                                                                        if (MainActivity.getInstance().getNewHomeView() != null) {
                                                                            if (MainActivity.getInstance().getNewHomeView().getSettingHomeModel() == null) {
                                                                                MainActivity.getInstance().getNewHomeView().getSettingHomeModel(app);
                                                                            }
                                                                            MainActivity.getInstance().getNewHomeView().getSettingHomeModel().checkDefault();
                                                                            MainActivity.getInstance().getNewHomeView().updateHomeViewContent();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    // restore the default holiday favourites
                                                                    try {
                                                                        // Each server event is looked up again and its
                                                                        // favourite is inserted as enabled, using the flags
                                                                        // recorded before the wipe. A missing row is skipped
                                                                        // without error.
                                                                        if (isAddTetDuongLich) {
                                                                            EventModel eventModelTDL = DatabaseEventHelper.getEventModelServerId(4920);

                                                                            if (eventModelTDL != null) {
                                                                                DatabaseEventHelper.insertEventFavourite(eventModelTDL.getLocalId(), eventModelTDL.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                                                                            }
                                                                        }
                                                                        if (isAddTetNguyenDan) {
                                                                            EventModel eventModelTND = DatabaseEventHelper.getEventModelServerId(4930);

                                                                            if (eventModelTND != null) {
                                                                                DatabaseEventHelper.insertEventFavourite(eventModelTND.getLocalId(), eventModelTND.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                                                                            }
                                                                        }
                                                                        if (isAddQuocKhanh) {
                                                                            EventModel eventModelQK = DatabaseEventHelper.getEventModelServerId(4906);

                                                                            if (eventModelQK != null) {
                                                                                DatabaseEventHelper.insertEventFavourite(eventModelQK.getLocalId(), eventModelQK.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                                                                            }
                                                                        }
                                                                        if (isAddPhuNuVn) {
                                                                            EventModel eventModelPN = DatabaseEventHelper.getEventModelServerId(4917);

                                                                            if (eventModelPN != null) {
                                                                                DatabaseEventHelper.insertEventFavourite(eventModelPN.getLocalId(), eventModelPN.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                                                                            }
                                                                        }
                                                                        if (isAddGiangSinh) {
                                                                            EventModel eventModelGS = DatabaseEventHelper.getEventModelServerId(4908);

                                                                            if (eventModelGS != null) {
                                                                                DatabaseEventHelper.insertEventFavourite(eventModelGS.getLocalId(), eventModelGS.getId(), EventConstant.EVENT_STATUS_ENABLE, 1);
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        }.execute();
                                                    }

                                                    // Network or conversion failure of the server
                                                    // logout. The dialog is dismissed and a Toast is
                                                    // shown, and no local data has been deleted at this
                                                    // point.
                                                    @Override
                                                    public void onFailure(Call<SimpleResult> call, Throwable t) {
                                                        com.norrolin.ppclinkads.sample.android.utils.Log.e(TAG, "========> fail to logout: " + t.getMessage());
                                                        dismissLogOutDialog(app);
                                                        if (app != null) {
                                                            Toast.makeText(app, getString(R.string.msg_logout_fail), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }, secretKey);
                                            } else {
                                                // The upload failed, so the session is kept and
                                                // nothing is deleted. The Toast sits in its own try
                                                // block so that an exception from it cannot escape
                                                // the callback.
                                                dismissLogOutDialog(app);
                                                try {
                                                    if (app != null) {
                                                        Toast.makeText(app, getString(R.string.msg_upload_event_fail), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onSecretKeyExpired() {

                                        }
                                    }, true);
                                } else {
                                    // The calendar update failed. The chain stops before the
                                    // upload, and the updating flag is cleared in this branch as
                                    // well.
                                    dismissLogOutDialog(app);
                                    if (app != null) {
                                        Toast.makeText(app, getString(R.string.msg_upload_event_fail), Toast.LENGTH_SHORT).show();
                                    }
                                    GlobalData.isUpdatingEventUser = false;
                                }
                            }
                        }, true, listAccount).execute();
                    }
                }
            } else {
                // Offline, logout is refused with a Toast, and no dialog is shown.
                if (app != null) {
                    Toast.makeText(app, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Deletes four cache files under the "film" directory in the app's files dir and clears each
     * matching in-memory collection on MainActivity or NewHomeView. Files that do not exist are
     * skipped, and a missing activity or view only skips the clearing.
     */
    private void deleteAllDataFilm(MyApplication app) {
        String filePath = app.getFilesDir().getAbsolutePath() + File.separator + "film";
        File fFollowing = new File(filePath + File.separator + "listfilmfollowing.txt");
        if (fFollowing.exists()) {
            fFollowing.delete();
        }
        if (MainActivity.getInstance() != null && MainActivity.getInstance().listFilmFollowing != null) {
            MainActivity.getInstance().listFilmFollowing.clear();
        }

        filePath = app.getFilesDir().getAbsolutePath() + File.separator + "film";
        File f = new File(filePath + File.separator + "recentfilm.txt");
        if (f.exists()) {
            f.delete();
        }
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null && MainActivity.getInstance().getNewHomeView().getListRecentFilm() != null) {
            MainActivity.getInstance().getNewHomeView().getListRecentFilm().clear();
        }


        f = new File(filePath + File.separator + "comingsoonfilm.txt");
        if (f.exists()) {
            f.delete();
        }
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getNewHomeView() != null && MainActivity.getInstance().getNewHomeView().getListComingSoonFilm() != null) {
            MainActivity.getInstance().getNewHomeView().getListComingSoonFilm().clear();
        }

        // File(parent, child) names the same path as the separator concatenation used above.
        f = new File(filePath, "locationcinemas.txt");
        if (f.exists()) {
            f.delete();
        }
        if (MainActivity.getInstance() != null && MainActivity.getInstance().locationListCinemas != null) {
            MainActivity.getInstance().locationListCinemas.clear();
        }

        // The following map is cleared along with the following list so the two stay consistent.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().hashMapFilmFollowing != null) {
            MainActivity.getInstance().hashMapFilmFollowing.clear();
        }
    }

    /**
     * Builds a local yearly all-day birthday event with id -1 from userConfig's d/M/yyyy birthday.
     * It stores the event, creates it through EventUtil, marks it as a favourite, rebuilds the
     * cache and adds a biorhythm entry. With an empty birthday, nothing is created.
     */
    private void createEventBirthday(MyApplication app) {
        EventModel eventModel = new EventModel();
        eventModel.setId(-1);
        eventModel.setCategoryId(1);
        eventModel.setTitle("Sinh nhật của tôi");
        eventModel.setStatus(EventConstant.EVENT_STATUS_ENABLE);
        eventModel.setContent("");
        String birthDay = MainActivity.userConfig.getBirthDay();
        if (!TextUtils.isEmpty(birthDay)) {
            // The parsed date is set to midnight so the event starts at 00:00:00 of the birthday.
            Calendar startCalendar = TimeUtils.convertStringToCalendar(birthDay, "d/M/yyyy");
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            String startDate = TimeUtils.convertDateToString(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            eventModel.setStartDate(startDate);
            eventModel.setEndDate(startDate);

            // This repeats the check of the enclosing if and is always true here. The metadata
            // holds the birthday re-formatted to dd/MM/yyyy inside a serialized User.
            if (!TextUtils.isEmpty(birthDay)) {
                User birthDayModel = new User();
                birthDayModel.setBirthDay(TimeUtils.convertDateToDate(birthDay, "d/M/yyyy", "dd/MM/yyyy"));
                Gson gson = new Gson();
                String metaData = gson.toJson(birthDayModel, User.class);
                eventModel.setMetadata(metaData);
            }
            eventModel.setAllDay(1);
            eventModel.setDateType(0);
            // The loop rule uses the iCalendar FREQ=YEARLY form. The alert string holds two
            // ISO-8601 durations, zero and one day.
            eventModel.setLoopInfo("FREQ=YEARLY");
            eventModel.setTypeId(13);
            eventModel.setAlertType("PT0S,P1D");
            eventModel.setCreateBy(-1);
            eventModel.setModifyBy(-1);

            //set timezone
            TimeZone tz = TimeZone.getDefault();
            // Stores the zone id and the raw offset in milliseconds. getRawOffset excludes
            // daylight saving, so the stored offset is the zone's standard offset.
            String mTimezone = tz.getID();
            int mTimezoneoffset = tz.getRawOffset();
            eventModel.setTimezone(mTimezone);
            eventModel.setTimezoneoffset(mTimezoneoffset);
            eventModel.setChangeType(0);

            //insert to database
            int mLocalEventId = (int) DatabaseEventHelper.insertEvent(eventModel);
            // The value returned by insertEvent, cast to int, becomes the local id. The favourite
            // row below refers to the event by this id.
            eventModel.setLocalId(mLocalEventId);

            //auto create event
            EventUtil.onCreateEvent(app, eventModel);

            //add to event favourite
            DatabaseEventHelper.insertEventFavourite(mLocalEventId, eventModel.getId(), EventConstant.EVENT_STATUS_ENABLE, 0);

            // The cache is rebuilt so the new birthday event is included. createBioRhythm gets the
            // yyyy-MM-dd HH:mm:ss start date and converts it itself.
            EventUtil.clearData();
            EventUtil.init(app);
            //create sinh nhip hoc
            createBioRhythm(startDate);

        }
    }

    /**
     * Adds a "self" biorhythm event of type 16 with id -1, converting the date from yyyy-MM-dd
     * HH:mm:ss to dd/MM/yyyy. Empty dates and the all-zero date string are skipped, so nothing is
     * inserted for them.
     */
    public void createBioRhythm(String birthDay) {
        if (!TextUtils.isEmpty(birthDay) && !"0000-00-00 00:00:00".equals(birthDay)) {
            birthDay = TimeUtils.convertDateToDate(birthDay, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
            String name = "Bản thân";
            User userBiorhythm = new User(name, birthDay);
            EventModel biorhythm = new EventModel(userBiorhythm);
            biorhythm.setId(-1);
            biorhythm.setChangeType(0);
            biorhythm.setTypeId(16);

            DatabaseEventHelper.insertEvent(biorhythm);
        }
    }

    /**
     * Creating and showing the dialog must happen on the UI thread, so the work is posted to the
     * current activity. When there is no live activity, no dialog is shown at all.
     */
    private void showProgressDialog(MyApplication app) {
        if (app != null && app.getActivity() != null && !app.getActivity().isFinishing()) {
            app.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (logOutDialog == null) {
                        logOutDialog = new ProgressDialog(app.getActivity());
                        logOutDialog.setIndeterminate(true);
                        logOutDialog.setTitle("");
                        logOutDialog.setMessage(getString(R.string.msg_save_data));
                    }
                    logOutDialog.show();
                }
            });

        }
    }

    /**
     * Dismissing is posted to the UI thread as well. It does nothing when the dialog was never
     * created or is already hidden.
     */
    private void dismissLogOutDialog(MyApplication app) {
        if (app != null && app.getActivity() != null && !app.getActivity().isFinishing()) {
            app.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (logOutDialog != null && logOutDialog.isShowing()) {
                        logOutDialog.dismiss();
                    }
                }
            });

        }
    }

    /**
     * First chooses where a tap leads: MainActivity in a new task when backgrounded,
     * EventDetailActivity when in the foreground, PrepareActivity when no activity is alive. It
     * then reads the title, type and comment from the data JSON, and the sender and event fields
     * from the body JSON, before handing everything to setupNoti.
     */
    private void sendNotification(String notificationMessage, String json) {
        Intent intent = null;
        final MyApplication app = (MyApplication) getApplication();
        boolean isActivity = true;
        if (app != null && app.getActivity() != null) {
            if (Utils.isAppIsInBackground(getApplicationContext())) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                // When the user is already on EventDetailActivity or CreateEventActivity,
                // CLEAR_TOP is added so the new detail screen replaces the activities above the
                // existing one instead of stacking another copy.
                if (!(app.getActivity() instanceof EventDetailActivity) && !(app.getActivity() instanceof CreateEventActivity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
        } else {
            intent = new Intent(getApplicationContext(), PrepareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            isActivity = false;
        }
        // The condition comes down to "no activity, or app in background". In the foreground, the
        // raw payload is not attached; the intent relies on the "data_event_push_notification"
        // extra that getEventModel may add.
        if (!isActivity || (isActivity && Utils.isAppIsInBackground(getApplicationContext()))) {
            intent.putExtra("NOTIFICATION_DATA_PARAMS", json);
        }

        // The app name is the fallback title, but it is replaced by the payload's title or the
        // method returns.
        String title = getString(R.string.app_name);

        String type = null;
        CommentModel commentModel = null;
        Log.d(TAG, "title5: " + title);
        try {
            JSONObject obj = new JSONObject(json);
            Log.d(TAG, "obj: " + obj.toString());
            // A payload without a "title" key stops here with no notification and no badge change.
            // A parse exception, by contrast, is only logged and processing continues.
            if (obj.has("title")) {
                title = obj.getString("title");
            } else {
                return;
            }
            if (obj.has("type")) {
                type = obj.getString("type");
            }

            if (obj.has("comment")) {
                String objComment = obj.getString("comment");
                // The "comment" entry is itself a JSON string and is parsed into a CommentModel.
                // setupNoti needs that model for the comment and reply updates.
                commentModel = new Gson().fromJson(objComment, CommentModel.class);
            }
        } catch (Throwable t) {
            Log.e(TAG, "Could not parse malformed JSON1");
        }

        // Tells EventDetailActivity that it was opened for a comment. The flag is set only when an
        // activity target exists.
        if (isActivity && !TextUtils.isEmpty(type) && type.equalsIgnoreCase(EventConstant.COMMENT_EVENT)) {
            intent.putExtra(EventConstant.EXTRA_COMMENT, true);
        }

        String eventId = null;
        String userResponse = null;
        String commentId = null;
        // The raw body is the default content. If the body is JSON with a "title", that title is
        // passed through Utils.getContentComment and used instead.
        String notifyContent = notificationMessage;
        try {
            // If the body is null or not JSON, this throws. The catch then logs, eventId and
            // commentId stay null, and the raw body becomes the notification text.
            JSONObject obj = new JSONObject(notificationMessage);

            if (obj.has("title")) {
                notifyContent = obj.getString("title");
                notifyContent = Utils.getContentComment(notifyContent);
            }
            if (obj.has("user_response")) {
                userResponse = obj.getString("user_response");
            }
            String name = null;
            if (obj.has("name")) {
                name = obj.getString("name");
            }
            String phone = null;
            if (obj.has("phone")) {
                phone = obj.getString("phone");
            }
            String email = null;
            if (obj.has("email")) {
                email = obj.getString("email");
            }


            // A name from Utils.getFriendName, looked up from phone, email and name, replaces the
            // payload name when non-empty. The name is then put before the title: "Lan" with title
            // "shared an event" gives "Lan shared an event".
            String user_response = Utils.getFriendName(phone, email, name);

            if (!TextUtils.isEmpty(user_response)) {
                name = user_response;
            }

            if (!TextUtils.isEmpty(name)) {
                title = name + " " + title;
            }

            Log.d(TAG, "title3 " + title);

            if (obj.has("event_id")) {
                eventId = obj.getString("event_id");

                // For type "1" the event is first fetched from the server. Only in the callback is
                // the intent extra built and the notification posted. The return prevents a second
                // setupNoti call, and this call passes null for the comment, response and comment
                // id.
                if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("1")) {
                    final Activity activity = app.getActivity();
                    final String id = eventId;
                    final boolean isRunning = isActivity;
                    final Intent notifyIntent = intent;
                    final String notifTitle = title;
                    final String notifContent = notifyContent;
                    final String notifType = type;
                    final MyApplication myApp = app;
                    DataController.updateEventUser(activity, new OnCompleteUpdateListener() {
                        @Override
                        public void onComplete(boolean result) {
                            getEventModel(id, isRunning, notifyIntent);
                            setupNoti(isRunning, notifyIntent, notifTitle, notifContent, id, notifType, myApp, null, null, null);
                        }
                    }, false, eventId, null);

                    return;
                }

                // For any other type the local event row is used at once to fill the intent extra.
                // Nothing is fetched first.
                getEventModel(eventId, isActivity, intent);
            }
            if (obj.has("comment_id")) {
                commentId = obj.getString("comment_id");
            }

        } catch (Throwable t) {
            Log.e(TAG, "Could not parse malformed JSON: \"" + notificationMessage + "\"");
        }
        Log.d(TAG, "title2: " + title);
        // This is the final call for every path except type "1" and a payload without a title.
        setupNoti(isActivity, intent, title, notifyContent, eventId, type, app, commentModel, userResponse, commentId);
    }

    /**
     * Builds the pending intent, counts the message in the badge preferences, and posts a system
     * notification only for invite, delete and time-edit types. Then, if an activity is in the
     * foreground, it updates the matching open screen for the given type. Where the user already
     * sees the change, it undoes the badge increments.
     */
    private void setupNoti(boolean isActivity, Intent intent, String title, String notificationMessage, String event_id, String type, MyApplication app, CommentModel commentModel, String userResponse, String commentId) {
        PendingIntent pendingIntent = null;


        // Foreground taps use request code 4 and the others use 0. The two pending intents
        // therefore stay separate and do not overwrite each other's extras.
        if (isActivity && !Utils.isAppIsInBackground(getApplicationContext())) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        SharedPreferences sharedPrefs = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
        // Every call raises the global badge by one. Comment and reply types also raise a
        // per-event counter; event 42, for example, uses the key "count_badge_comment_event_42".
        int badgeCount = sharedPrefs.getInt("count_badge", 0);

        badgeCount++;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("count_badge", badgeCount);

        if (!TextUtils.isEmpty(type) && (type.equalsIgnoreCase(EventConstant.COMMENT_EVENT)
                || type.equalsIgnoreCase(EventConstant.REPLY_COMMENT_EVENT))) {
            int countBadgeCommentEvent = sharedPrefs.getInt("count_badge_comment_event_" + event_id, 0);
            countBadgeCommentEvent += 1;
            editor.putInt("count_badge_comment_event_" + event_id, countBadgeCommentEvent);
        }
        // apply writes to disk in the background but updates the in-memory values at once. The
        // getInt calls below therefore already see the incremented counts.
        editor.apply();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder;
        Log.d(TAG, "title1: " + title);
        // On Android O and later a high-importance channel is created with a fixed id each time.
        // Calling createNotificationChannel again for an existing id does not change the
        // importance the user has set.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-lichviet-001";
            String channelName = "Channel Lich Viet";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setShowBadge(true);
            badgeCount = sharedPrefs.getInt("count_badge", 0);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(title)
                    .setContentText(notificationMessage)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setNumber(badgeCount)
                    .setContentIntent(pendingIntent);
        } else {
            // Below Android O, channels do not exist and the builder is created without one.
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(title)
                    .setContentText(notificationMessage)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        }
        if (sharedPrefs != null && notificationManager != null) {
            // Pushes the stored badge count to the launcher icon through the Utils helper.
            Utils.showBadgerIconApp(app, sharedPrefs.getInt("count_badge", 0), notificationManager);
        }
        // Only invite, delete and time-edit types reach the notification shade. Every other type
        // only changes badge counters and, in the foreground, in-app state.
        if (!TextUtils.isEmpty(type) && (type.equalsIgnoreCase(EventConstant.INVITE_EVENT) || type.equalsIgnoreCase(EventConstant.DELETE_EVENT) || type.equalsIgnoreCase(EventConstant.EDIT_TIME_EVENT))) {
            notificationManager.notify(/*notification id*/0, notificationBuilder.build());
        }

        // With the app in the background only the event tab badge is refreshed. Otherwise the type
        // picks which open screen to update.
        if (isActivity && app != null && app.getActivity() != null && !app.getActivity().isFinishing()) {
            if (Utils.isAppIsInBackground(app)) {
                showBadger();
            } else {
                // For join, maybe and skip responses the event is refreshed from the server and
                // the open detail screen is updated. Only skip also refreshes the tab badge here.
                if (!TextUtils.isEmpty(type) && (type.equalsIgnoreCase(EventConstant.JOIN_EVENT) || (type.equalsIgnoreCase(EventConstant.MAYBE_EVENT)) || type.equalsIgnoreCase(EventConstant.SKIP_EVENT))) {
                    DataController.updateEventUser(app.getActivity(), null, false, event_id, null);
                    updateResponse(app, event_id, userResponse, type);
                    if (type.equalsIgnoreCase(EventConstant.SKIP_EVENT)) {
                        showBadger();
                    }
                } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(EventConstant.DELETE_EVENT)) {
                    // The event is removed locally. A CreateEventActivity editing it is finished
                    // with a result that asks the detail screen to close as well, and an open
                    // EventDetailActivity is finished.
                    deleteEvent(app.getActivity(), event_id);
                    showBadger();
                    if (app.getActivity() instanceof CreateEventActivity) {
                        intent = new Intent();
                        intent.putExtra("finish_event_detail_activity", true);
                        intent.putExtra("REQUEST_CODE", ((CreateEventActivity) app.getActivity()).getRequestCode());
                        app.getActivity().setResult(Activity.RESULT_OK, intent);
                        app.getActivity().finish();
                    }
                    if (app.getActivity() instanceof EventDetailActivity) {
                        app.getActivity().finish();
                    }
                } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(EventConstant.CANCEL_EVENT)) {
                    // The event is cancelled locally. An open detail screen is closed instead of
                    // having the badge refreshed.
                    cancelEvent(app.getActivity(), event_id);
                    if (!(app.getActivity() instanceof EventDetailActivity)) {
                        showBadger();
                    }
                    if (app.getActivity() instanceof EventDetailActivity) {
                        app.getActivity().finish();
                    }
                } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(EventConstant.COMMENT_EVENT) && commentModel != null) {
                    if (app.getActivity() instanceof EventDetailActivity) {
                        EventDetailActivity eventDetailActivity = (EventDetailActivity) app.getActivity();
                        if (eventDetailActivity != null) {
                            // If the open detail screen shows this event and its comment dialog is
                            // open, the comment is added there directly. Both badge increments
                            // from above are then undone, since the user sees the comment.
                            if (EventDetailActivity.getInstance() != null && EventDetailActivity.getInstance().getFragmentEventDetail() != null
                                    && EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel() != null
                                    && EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel().getId() == Integer.parseInt(event_id)) {
                                //check dialog open
                                if (EventDetailActivity.getInstance().getFragmentEventDetail().getCommentEventDialog() != null) {
                                    //update event
                                    EventDetailActivity.getInstance().getFragmentEventDetail().getCommentEventDialog().updateNewComment(commentModel);
                                    updateBadger();
                                    updateBadgerCommentEvent(event_id);
                                } else {
                                    showBadgerCommentEvent(event_id, app);
                                    showBadger();
                                }
                            } else {
                                showBadger();
                            }
                        }
                    } else {
                        showBadger();
                    }
                } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(EventConstant.REPLY_COMMENT_EVENT) && commentModel != null && !TextUtils.isEmpty(commentId)) {
                    if (app.getActivity() instanceof EventDetailActivity) {
                        EventDetailActivity eventDetailActivity = (EventDetailActivity) app.getActivity();
                        if (eventDetailActivity != null) {
                            if (EventDetailActivity.getInstance() != null && EventDetailActivity.getInstance().getFragmentEventDetail() != null
                                    && EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel() != null
                                    && EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel().getId() == Integer.parseInt(event_id)) {
                                //check dialog open
                                if (EventDetailActivity.getInstance().getFragmentEventDetail().getCommentEventDialog() != null) {
                                    //update event
                                    if (EventDetailActivity.getInstance().getFragmentEventDetail().getCommentEventDialog().getCommentEventViewModel() != null &&
                                            EventDetailActivity.getInstance().getFragmentEventDetail().getCommentEventDialog().getCommentEventViewModel().getAdapter() != null &&
                                            !EventDetailActivity.getInstance().getFragmentEventDetail().getCommentEventDialog().getCommentEventViewModel().getAdapter().getItemCommentViewModels().isEmpty()) {
                                        // Two passes are needed. The first looks for the parent
                                        // comment whose reply dialog is open, so the reply shows
                                        // inside that dialog. Failing that, the second pass adds
                                        // the reply to the parent comment's row in the list.
                                        List<ItemCommentViewModel> listComment = EventDetailActivity.getInstance().getFragmentEventDetail().getCommentEventDialog().getCommentEventViewModel().getAdapter().getItemCommentViewModels();
                                        boolean isExistReplyComment = false;
                                        ItemCommentViewModel commentViewModel = null;
                                        for (ItemCommentViewModel viewModel : listComment) {
                                            if (viewModel.getCommentModel() != null && !TextUtils.isEmpty(viewModel.getCommentModel().getId()) && viewModel.getCommentModel().getId().equalsIgnoreCase(commentId)) {
                                                if (viewModel.getReplyCommentDialog() != null) {
                                                    commentViewModel = viewModel;
                                                    isExistReplyComment = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!isExistReplyComment) {
                                            for (ItemCommentViewModel viewModel : listComment) {
                                                if (viewModel.getCommentModel() != null && !TextUtils.isEmpty(viewModel.getCommentModel().getId()) && viewModel.getCommentModel().getId().equalsIgnoreCase(commentId)) {
                                                    commentViewModel = viewModel;
                                                    break;
                                                }
                                            }
                                            if (commentViewModel != null) {
                                                commentViewModel.addNewReply(commentModel);
                                            }
                                        } else {
                                            if (commentViewModel != null) {
                                                commentViewModel.getReplyCommentDialog().addNewReply(commentModel);
                                            }
                                        }
                                        // The increments are undone only when the comment list had
                                        // items. With an empty list they stay counted.
                                        updateBadger();
                                        updateBadgerCommentEvent(event_id);
                                    }
                                } else {
                                    showBadgerCommentEvent(event_id, app);
                                    showBadger();
                                }
                            } else {
                                showBadger();
                            }
                        }
                    } else if (app.getActivity() instanceof MainActivity) {
                        if (MainActivity.getInstance() != null) {
                            // On MainActivity, the reply goes into the notification dialog's open
                            // reply view, but only if that view shows the same parent comment id.
                            if (MainActivity.getInstance().getEventFragment() != null && MainActivity.getInstance().getEventFragment().getNotifyDialog() != null &&
                                    MainActivity.getInstance().getEventFragment().getNotifyDialog().getNotifyViewModel() != null &&
                                    MainActivity.getInstance().getEventFragment().getNotifyDialog().getNotifyViewModel().getReplyCommentDialog() != null &&
                                    MainActivity.getInstance().getEventFragment().getNotifyDialog().getNotifyViewModel().getReplyCommentDialog().getCommentModel() != null &&
                                    !TextUtils.isEmpty(MainActivity.getInstance().getEventFragment().getNotifyDialog().getNotifyViewModel().getReplyCommentDialog().getCommentModel().getId()) && MainActivity.getInstance().getEventFragment().getNotifyDialog().getNotifyViewModel().getReplyCommentDialog().getCommentModel().getId().equalsIgnoreCase(commentId)) {
                                MainActivity.getInstance().getEventFragment().getNotifyDialog().getNotifyViewModel().getReplyCommentDialog().addNewReply(commentModel);
                            } else {
                                showBadger();
                            }
                        }
                    } else {
                        showBadger();
                    }
                } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(EventConstant.EDIT_TIME_EVENT)) {
                    // The changed event is fetched again from the server and the tab badge is
                    // refreshed.
                    DataController.updateEventUser(app.getActivity(), null, false, event_id, null);
                    showBadger();
                } else {
                    // For other types, the tab badge is refreshed unless the user is on
                    // EventDetailActivity.
                    if (app.getActivity() instanceof EventDetailActivity) {
                        //do nothing
                    } else {
                        showBadger();
                    }
                }
            }
        }
    }

    /**
     * Registers a default-importance channel whose id is the package name. This is the channel
     * used by the logout and link notifications. A null context returns early, and any exception
     * is only logged.
     */
    private void setupNotificationChannel(NotificationManager notificationManager, Context appCxt) {
        try {
            if (appCxt == null) {
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(appCxt.getPackageName(), appCxt.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates the open detail screen only when it shows the same event and both the response and
     * the type are given; the badge increment is then undone. Otherwise only the tab badge is
     * refreshed.
     */
    private void updateResponse(MyApplication app, String event_id, String userResponse, String type) {
        if (app.getActivity() instanceof EventDetailActivity && !TextUtils.isEmpty(userResponse) && !TextUtils.isEmpty(type)) {
            EventDetailActivity eventDetailActivity = (EventDetailActivity) app.getActivity();
            if (eventDetailActivity != null) {
                if (EventDetailActivity.getInstance().getFragmentEventDetail() != null) {
                    if (EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel() != null && EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel().getId() == Integer.parseInt(event_id)) {
                        EventDetailActivity.getInstance().getFragmentEventDetail().updateResponseEventShare(userResponse, type);
                        //update the open friends dialog
                        if (EventDetailActivity.getInstance().getFragmentEventDetail().getDetailFriendsDialog() != null) {
                            EventDetailActivity.getInstance().getFragmentEventDetail().getDetailFriendsDialog().updateResponseFriends();
                        }

                        updateBadger();
                    }
                } else {
                    showBadger();
                }
            }
        } else {
            showBadger();
        }
    }

    /**
     * Undoes one increment of the global badge, never going below zero: a stored 0 becomes -1 and
     * is clamped back to 0.
     */
    private void updateBadger() {
        SharedPreferences sharedPrefs = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
        int badgeCount = sharedPrefs.getInt("count_badge", 0);

        badgeCount--;
        badgeCount = badgeCount >= 0 ? badgeCount : 0;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("count_badge", badgeCount);
        editor.apply();
    }

    /**
     * Same clamped decrement for one event's comment counter, under the key built from the event
     * id.
     */
    private void updateBadgerCommentEvent(String event_id) {
        SharedPreferences sharedPrefs = getSharedPreferences("LICH_VIET_PREF", MODE_PRIVATE);
        int countBadgeCommentEvent = sharedPrefs.getInt("count_badge_comment_event_" + event_id, 0);
        countBadgeCommentEvent--;
        countBadgeCommentEvent = countBadgeCommentEvent >= 0 ? countBadgeCommentEvent : 0;
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("count_badge_comment_event_" + event_id, countBadgeCommentEvent);
        editor.apply();
    }

    /**
     * Asks the event fragment to recompute its badge. Nothing happens when MainActivity or the
     * fragment is absent.
     */
    private void showBadger() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getEventFragment() != null) {
            MainActivity.getInstance().getEventFragment().checkShowBadger();
        }
    }

    /**
     * Asks the open detail screen to recompute its comment badge, but only when it shows the same
     * event id.
     */
    private void showBadgerCommentEvent(String event_id, MyApplication app) {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().getEventFragment() != null && app != null && app.getActivity() != null && !app.getActivity().isFinishing()) {
            if (app.getActivity() instanceof EventDetailActivity) {
                if (EventDetailActivity.getInstance() != null && EventDetailActivity.getInstance().getFragmentEventDetail() != null
                        && EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel() != null
                        && EventDetailActivity.getInstance().getFragmentEventDetail().getEventModel().getId() == Integer.parseInt(event_id)) {
                    EventDetailActivity.getInstance().getFragmentEventDetail().checkShowBadger();
                }
            }
        }
    }

    /**
     * Fills the intent only when the app is in the foreground with a live activity. The next
     * occurrence from now is computed, set as the current start date, and the model is serialized
     * with Gson into "data_event_push_notification". An unknown event or no next occurrence leaves
     * the intent unchanged.
     */
    private void getEventModel(String eventID, boolean isActivity, Intent intent) {
        EventModel eventModel = DatabaseEventHelper.getEventModelServerId(Integer.parseInt(eventID));
        if (eventModel != null) {
            if (isActivity && !Utils.isAppIsInBackground(getApplicationContext())) {
                Calendar nextCal = EventUtil.findNextTimeEvent(eventModel, Calendar.getInstance());
                if (nextCal != null) {
                    eventModel.setCurrentStartDate(nextCal);
                    eventModel.setAlertType(eventModel.getAlertType());
                    Gson gson = new Gson();
                    String json = gson.toJson(eventModel);
                    intent.putExtra("data_event_push_notification", json);
                }
            }
        }
    }

    /**
     * The steps run in this order: onDeleteEvent while the row exists, delete the row, set any
     * favourite to disabled instead of removing it, rebuild the cache, refresh open dialogs, mark
     * the deletion on MainActivity, reinitialise CalendarManager and update the event data. A
     * missing event or finishing activity skips everything.
     */
    private void deleteEvent(Activity activity, String event_id) {
        EventModel eventModel = DatabaseEventHelper.getEventModelServerId(Integer.parseInt(event_id));
        if (eventModel != null) {
            if (activity != null && !activity.isFinishing()) {
                EventUtil.onDeleteEvent(activity, eventModel);
                DatabaseEventHelper.deleteEvent(eventModel);
                if (DatabaseEventHelper.isEventFavouriteExist(eventModel.getLocalId())) {
                    DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
                }
                EventUtil.clearData();
                EventUtil.init(activity);

                if (PersonalCalendarDialog.getInstance() != null) {
                    PersonalCalendarDialog.getInstance().updateData();
                }
                if (EventSearchDialog.getInstance() != null) {
                    EventSearchDialog.getInstance().updateData();
                }
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().setDeleteEvent(true);
                }
                CalendarManager.init();
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().updateEventData();
                }
            }
        }
    }

    /**
     * Follows the same steps as deleteEvent, except that the row is marked cancelled through
     * DatabaseEventHelper.cancelEvent, favourites are left unchanged and MainActivity's delete
     * flag is not set.
     */
    private void cancelEvent(Activity activity, String event_id) {
        EventModel eventModel = DatabaseEventHelper.getEventModelServerId(Integer.parseInt(event_id));
        if (eventModel != null) {
            if (activity != null && !activity.isFinishing()) {
                EventUtil.onDeleteEvent(activity, eventModel);
                DatabaseEventHelper.cancelEvent(eventModel);
                EventUtil.clearData();
                EventUtil.init(activity);

                if (PersonalCalendarDialog.getInstance() != null) {
                    PersonalCalendarDialog.getInstance().updateData();
                }
                if (EventSearchDialog.getInstance() != null) {
                    EventSearchDialog.getInstance().updateData();
                }
                CalendarManager.init();
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().updateEventData();
                }
            }
        }
    }
}
