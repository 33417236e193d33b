/*
 * Syncs the Google Calendar data of every Google-type account signal into the local event database
 * and shared preferences, on a background thread. For each such signal, doInBackground loads the
 * client id and secret from an asset and exchanges the signal's stored token for an access token.
 * It then builds a Calendar service in the shared mService field and calls getDataFromApi, which
 * reads the calendar list and colors, saves the per-account calendar list, and pages through
 * events, inserting and scheduling new ones. A Google JSON error with a 4xx code triggers one
 * retry for that account. Any other exception stores the error and cancels the task, so
 * onCancelled reports it in place of onPostExecute. When events were fetched and the main screen
 * is still open, onPostExecute reloads the event caches and the calendar menu.
 */
package com.norrolin.lichviet.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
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
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetAllSignalsResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import tgio.rncryptor.R;

public class GetAllGoogleCalendarDataAsync extends AsyncTask<Void, String, Integer> {
    private static final String TAG = GetAllGoogleCalendarDataAsync.class.getSimpleName();
    /**
     * Passed to the error dialog so the activity can recognise the result that Play Services
     * returns.
     */
    public static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;
    /**
     * Rebuilt for each account just before getDataFromApi, which reads it, so getDataFromApi must
     * only run after this field is set for the current account.
     */
    private Calendar mService = null;
    /**
     * Written on the background thread just before cancel(true), and read by onCancelled on the UI
     * thread.
     */
    private Exception mLastError = null;

    Activity activity;
    private Context appContext;

    private ArrayList<GetSignalListResult.SignalModel> listSignal;
    String secretKey;
    OnCompleteUpdateListener onCompleteUpdateListener = null;
    /**
     * One transport and one JSON factory serve every token refresh and Calendar request of this
     * task.
     */
    private final HttpTransport transport = AndroidHttp.newCompatibleTransport();
    private final JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

    public GetAllGoogleCalendarDataAsync(ArrayList<GetSignalListResult.SignalModel> listSignal, Activity context) {
        this.listSignal = listSignal;
        activity = context;
        appContext = activity.getApplicationContext();
        secretKey = Utils.getSharedPreferences(activity).getString("SECRET_KEY", "");
    }

    public GetAllGoogleCalendarDataAsync setOnCompleteUpdateListener(
            OnCompleteUpdateListener onCompleteUpdateListener) {
        this.onCompleteUpdateListener = onCompleteUpdateListener;
        return this;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        InputStream inputStream = null;
        try {
            int totalEvent = 0;
            // With a null list no asset is opened and the task returns 0.
            if (listSignal != null) {
                // Closed in the finally block, including when an exception cancels the task.
                inputStream =
                        activity.getAssets().open("client_secret.json");
                GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(
                        JacksonFactory.getDefaultInstance(),
                        new BufferedReader(new InputStreamReader(inputStream)));
                GoogleClientSecrets.Details details = clientSecrets.getDetails();
                Gson gson = new Gson();
                // Used only to log the time taken for all accounts.
                long timeStart = System.currentTimeMillis();
                GetSignalListResult.SignalModel signalModel;
                for (int i = 0; i < listSignal.size(); i++) {
                    signalModel = listSignal.get(i);
                    // Only signals with a non-empty value and the Google login type are synced;
                    // the rest are skipped silently.
                    if (!TextUtils.isEmpty(signalModel.getSignal()) &&
                            signalModel.getType() ==
                                    GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue()) {
                        try {
                            Log.e(TAG, "=========> email: " + signalModel.getSignal());
                            // The stored token is sent as a refresh token, together with the
                            // client id and secret, to get a fresh access token; an empty token
                            // skips the account.
                            if (details != null &&
                                    !TextUtils.isEmpty(signalModel.getAccessToken())) {
                                final GoogleTokenResponse tokenResponse =
                                        new GoogleRefreshTokenRequest(transport, jsonFactory,
                                                signalModel.getAccessToken(),
                                                details.getClientId(),
                                                details.getClientSecret()).execute();
                                if (tokenResponse != null &&
                                        !TextUtils.isEmpty(tokenResponse.getAccessToken())) {
                                    String mAccessToken = tokenResponse.getAccessToken();

                                    GoogleCredential credential =
                                            new GoogleCredential.Builder().setTransport(transport)
                                                    .setClientSecrets(clientSecrets)
                                                    .setJsonFactory(jsonFactory)
                                                    .build()
                                                    .setRefreshToken(
                                                            signalModel.getAccessToken())
                                                    .setAccessToken(mAccessToken);

                                    mService =
                                            new Calendar.Builder(transport, jsonFactory,
                                                    credential)
                                                    .setApplicationName(
                                                            activity.getString(R.string.app_name))
                                                    .build();

                                    // Cancellation is checked once per account; break leaves the
                                    // account loop and returns the count gathered so far.
                                    if (!isCancelled()) {
                                        totalEvent += getDataFromApi(signalModel);
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } catch (GoogleJsonResponseException e) {
                            // Only 4xx codes are retried; any other code is just logged, and the
                            // loop moves on to the next account.
                            int code = e.getStatusCode();
                            Log.e(TAG, "===========> gg json response ex: " + e.getMessage());
                            e.printStackTrace();
                            if (code >= 400 && code < 500) {
                                if (activity != null) {
                                    try {
                                        if (details != null &&
                                                !TextUtils.isEmpty(signalModel.getAccessToken())) {
                                            // The retry refreshes the token again but builds a
                                            // credential holding only the refresh token, without
                                            // the access token just returned.
                                            final GoogleTokenResponse tokenResponse =
                                                    new GoogleRefreshTokenRequest(transport, jsonFactory,
                                                            signalModel.getAccessToken(),
                                                            details.getClientId(),
                                                            details.getClientSecret()).execute();
                                            if (tokenResponse != null &&
                                                    !TextUtils.isEmpty(
                                                            tokenResponse.getAccessToken())) {
                                                GoogleCredential credential =
                                                        new GoogleCredential.Builder().setTransport(
                                                                transport)
                                                                .setClientSecrets(clientSecrets)
                                                                .setJsonFactory(jsonFactory)
                                                                .build()
                                                                .setRefreshToken(
                                                                        signalModel.getAccessToken());

                                                mService =
                                                        new Calendar.Builder(transport, jsonFactory,
                                                                credential)
                                                                .setApplicationName(
                                                                        activity.getString(
                                                                                R.string.app_name))
                                                                .build();

                                                if (!isCancelled()) {
                                                    totalEvent += getDataFromApi(signalModel);
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (
                                            IOException e1) {
                                        // A second failure, including another
                                        // GoogleJsonResponseException since that is an
                                        // IOException, is only logged; that account gives no
                                        // events.
                                        Log.e(TAG, "========> io exception: " + e1.getMessage());
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                Log.e(TAG, "=======> google calendar elapse time: " +
                        (System.currentTimeMillis() - timeStart));
            }
            return totalEvent;
        } catch (Exception e) {
            mLastError = e;
            cancel(true);
            return 0;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // values[0] is taken as the account email; an empty value shows no toast.
        String email = values[0];
        if (activity != null && activity.getApplicationContext() != null &&
                !TextUtils.isEmpty(email)) {
            Toast.makeText(activity.getApplicationContext(),
                    String.format(
                            "Không thể lấy sự kiện google calendar từ tài khoản %s. Vui lòng đăng nhập lại tài khoản google và thử lại",
                            email),
                    Toast.LENGTH_LONG).show();
        }
    }

    private
    int getDataFromApi(GetSignalListResult.SignalModel signalModel) throws IOException {
        // Every event list request uses this fixed early instant as its lower bound, built in the
        // default time zone.
        java.util.Calendar min = java.util.Calendar.getInstance();
        min.set(1970, 1, 1, 0, 0, 0);
        DateTime timeMin = new DateTime(min.getTime(), TimeZone.getDefault());

        // Each account costs two setup requests, the calendar list and the color palette, before
        // any event requests.
        CalendarList calendarList = mService.calendarList().list().execute();
        Colors colors = mService.colors().get().execute();
        String email = Utils.getEmailFromSignal(signalModel.getSignal());
        List<CalendarListEntry> listItem = calendarList.getItems();
        // Saved with the account's calendar list alongside the per-calendar event sync tokens.
        String nextSyncCalendarToken = calendarList.getNextSyncToken();
        if (listItem != null) {
            ArrayList<EventModel> listEventModel = new ArrayList<>();
            ArrayList<CalendarListModel.CalendarModel> listCalendarModel = new ArrayList<>();
            for (int k = 0; k < listItem.size(); k++) {
                CalendarListEntry entry = listItem.get(k);
                String calendarId = entry.getId();
                // Three fixed calendar ids are never synced, and the deleted check below skips
                // deleted list entries too.
                if (!"en.vietnamese#holiday@group.v.calendar.google.com"
                        .equals(calendarId) &&
                        !"vi.vietnamese#holiday@group.v.calendar.google.com"
                                .equals(calendarId) &&
                        !"#contacts@group.v.calendar.google.com"
                                .equals(calendarId)) {
                    if (entry.getDeleted() != null && entry.getDeleted()) {
                        continue;
                    }
                    // Starts from the app's blue and is replaced by the palette background for the
                    // entry's color id; for example "#112233" parses to 0xFF112233. A string
                    // parseColor rejects throws, and the outer catch then cancels the task.
                    int color = ContextCompat.getColor(activity,
                            com.minotro.lichvietnam.R.color.primary_blue);
                    if (colors != null && colors.getCalendar() != null) {
                        ColorDefinition colorDefinition = colors.getCalendar()
                                .get(entry.getColorId());
                        if (colorDefinition != null) {
                            String colorString = colorDefinition.getBackground();
                            if (!TextUtils.isEmpty(colorString)) {
                                color = Color.parseColor(colorString);
                            }
                        }
                    }
                    CalendarListModel.CalendarModel calendarModel =
                            new CalendarListModel.CalendarModel(entry.getId(),
                                    entry.getSummary(), color,
                                    entry.getAccessRole());
                    // The list is saved after each calendar is added, so preferences keep the
                    // progress made so far; the event sync token is still unset at this point.
                    listCalendarModel.add(calendarModel);
                    saveCalendarListModel(email, listCalendarModel,
                            nextSyncCalendarToken);

                    String pageToken = null;
                    String nextEventSyncToken = null;
                    // Fetches at most 2000 events per request and repeats while the response gives
                    // a next page token.
                    do {
                        Events events;
                        try {
                            events = mService.events().list(calendarId)
                                    .setMaxResults(2000)
                                    .setTimeMin(timeMin)
                                    .setPageToken(pageToken)
                                    .execute();
                            List<Event> items = events.getItems();
                            if (items != null && items.size() > 0) {
                                EventModel eventModel;
                                for (Event event : items) {
                                    pageToken = null;
                                    // Cancelled events are neither counted nor stored.
                                    if ("cancelled".equals(event.getStatus())) {
                                        continue;
                                    }
                                    eventModel =
                                            new EventModel(event,
                                                    calendarModel,
                                                    email);
                                    // Added before the existence check, so the returned count
                                    // covers every non-cancelled event fetched, whether new or
                                    // already stored.
                                    listEventModel.add(eventModel);
                                    eventModel.setChangeType(0);
                                    boolean isExistGoogleEvent =
                                            DatabaseEventHelper.
                                                    isExistGoogleEvent(
                                                            eventModel
                                                                    .getGoogleCalendarId());
                                    // Only events whose Google id is not yet stored are inserted;
                                    // their local id is the insert result cast to int, and they
                                    // are then scheduled through EventUtil with the application
                                    // context.
                                    if (!isCancelled()) {
                                        if (!isExistGoogleEvent) {
                                            // insert Google event to local db and notify schedule in calendar
                                            int localId =
                                                    (int) DatabaseEventHelper.
                                                            insertEvent(eventModel);
                                            eventModel.setLocalId(localId);
                                            if (appContext != null) {
                                                EventUtil.onCreateEvent(
                                                        appContext,
                                                        eventModel);
                                            }
                                        }
                                    } else {
                                        // This break leaves only the loop over the current page's
                                        // events.
                                        break;
                                    }
                                }
                                // A null token ends the do-while for this calendar.
                                pageToken = events.getNextPageToken();
                                if (!TextUtils
                                        .isEmpty(events.getNextSyncToken())) {
                                    nextEventSyncToken =
                                            events.getNextSyncToken();
                                }
                            } else {
                                pageToken = null;
                            }
                        } catch (GoogleJsonResponseException ex) {
                            if (ex.getStatusCode() == 403) {
                                Log.e(TAG,
                                        "============> token is invalid, login again");
                                // doInBackground has no Looper, so the toast is shown on the UI
                                // thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity,
                                                "Đã có lỗi xảy ra, vui lòng đăng nhập lại tài khoản google và thử lại",
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                });
                            }
                            // The page token would not advance, so this calendar stops here.
                            break;
                        }
                    } while (pageToken != null);
                    // calendarModel is the same object already held in listCalendarModel, so the
                    // final save below stores this token.
                    calendarModel.setNextSyncToken(nextEventSyncToken);
                }
            }

            Log.e(TAG, "=======> list calendar size: " + listCalendarModel.size());
            // The final save writes the list once more, now holding each calendar's event sync
            // token.
            saveCalendarListModel(email, listCalendarModel,
                    nextSyncCalendarToken);

            return listEventModel.size();
        }
        // A calendar list with no items yields 0 and saves nothing for this account.
        return 0;
    }

    /**
     * Stores the calendar list of the given account in the shared preferences,
     * replacing any list previously stored for that account.
     */
    private void saveCalendarListModel(String email,
            ArrayList<CalendarListModel.CalendarModel> listCalendar, String nextSyncToken) {
        CalendarListModel calendarModel =
                new CalendarListModel(email, listCalendar, nextSyncToken);
        if (appContext != null) {
            Log.e(TAG, "=======> save map calendar");
            String calendars = Utils.getSharedPreferences(appContext)
                    .getString("GOOGLE_CALENDAR_LIST", "");
            Gson gson = new Gson();
            ArrayList<CalendarListModel> listCalendarModel = null;
            Type type = new TypeToken<ArrayList<CalendarListModel>>() {
            }.getType();
            // An empty or missing preference value starts a new list.
            if (!TextUtils.isEmpty(calendars)) {
                listCalendarModel = gson.fromJson(calendars, type);
            }

            if (listCalendarModel == null) {
                listCalendarModel = new ArrayList<>();
            }

            // remove old calendar model (if exist)
            int size = listCalendarModel.size();
            // Iterating backwards means removing an item never shifts an index not yet visited;
            // with stored emails [a, b, a] and email a, index 2 and then index 0 are removed,
            // leaving [b], to which the new record is added.
            for (int l = size - 1; l >= 0; l--) {
                if (TextUtils.equals(listCalendarModel.get(l).getEmail(), email)) {
                    listCalendarModel.remove(l);
                }
            }
            listCalendarModel.add(calendarModel);

            // commit writes synchronously; here it runs on the background thread, since
            // doInBackground is the only caller.
            calendars = gson.toJson(listCalendarModel, type);

            Utils.getSharedPreferences(appContext)
                    .edit()
                    .putString("GOOGLE_CALENDAR_LIST", calendars)
                    .commit();
            // Keeps the in-memory calendar list in step with what was just written.
            Utils.loadCalendarListModel(listCalendarModel);
        }
    }

    @Override
    protected void onPostExecute(Integer totalEvent) {
        if (onCompleteUpdateListener != null) {
            // The listener always gets true, even when no events were fetched.
            onCompleteUpdateListener.onComplete(true);
        }
        // Event caches are cleared and rebuilt only when events were fetched and the main activity
        // is still running.
        if (totalEvent > 0) {
            if (MainActivity.getInstance() != null &&
                    !MainActivity.getInstance().isFinishing()) {
                // update in main thread
                EventUtil.clearData();
                EventUtil.init(MainActivity.getInstance());
                CalendarManager.init();
                MainActivity.getInstance().updateEventData();
                if (MainActivity.getInstance() != null &&
                        MainActivity.getInstance().getEventFragment() != null) {
                    MainActivity.getInstance().getEventFragment()
                            .initGoogleCalendarMenu();
                }
            }
        } else {
            // With nothing fetched, only the Google calendar menu is rebuilt.
            if (MainActivity.getInstance() != null &&
                    MainActivity.getInstance().getEventFragment() != null) {
                MainActivity.getInstance().getEventFragment()
                        .initGoogleCalendarMenu();
            }
        }
    }

    @Override
    protected
    void onCancelled() {
        // mLastError is null when the task was cancelled from outside rather than by the catch in
        // doInBackground.
        if (mLastError != null) {
            // A Play Services problem gets a dialog; a recoverable auth error and any other error
            // are only logged.
            if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                showGooglePlayServicesAvailabilityErrorDialog(
                        ((GooglePlayServicesAvailabilityIOException) mLastError)
                                .getConnectionStatusCode());
            } else if (mLastError instanceof UserRecoverableAuthIOException) {
                Log.e(TAG, "========> user recoverable auth io exception: " +
                        mLastError.getMessage());
            } else {
                final String errorMessage =
                        "The following error occurred:\n" + mLastError.getMessage();
                Log.e(TAG, errorMessage);
                mLastError.printStackTrace();
            }
        } else {
            Log.e(TAG, "===========> cancel google calendar");
        }
    }

    /**
     * Display an error dialog showing that Google Play Services is missing or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of) Google Play
     *                             Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        // The result of the dialog returns to the activity under
        // REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(activity,
                connectionStatusCode,
                REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
        dialog.show();
    }
}
