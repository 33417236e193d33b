/*
 * Fetches events from the Google Calendar API for each linked Google account on a background
 * thread, stores the events not yet saved in the local event database, and then saves each
 * calendar's sync token to shared preferences. The constructor captures the signal list, the
 * per-account calendar lists and the host activity. doInBackground pairs each calendar list with a
 * Google-type signal by email, exchanges that signal's stored token for a fresh access token,
 * builds a Calendar client in mService and calls getDataFromApi, which pages through the events of
 * each calendar. onPostExecute copies the updated sync tokens into the stored calendar map and
 * writes it as JSON, while onCancelled reports mLastError. Both end by calling the completion
 * listener, with true on success and false on cancel.
 */
package com.norrolin.lichviet.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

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

/**
 * An asynchronous task that handles the Google Calendar API call.
 * Placing the API calls in their own task ensures the UI stays responsive.
 */
public class GetSpecificCalendarDataAsync extends AsyncTask<Void, String, Void> {
    /**
     * Tag used for every Log call in this task.
     */
    private static final String TAG = GetSpecificCalendarDataAsync.class.getSimpleName();
    /**
     * Request code used when showing the Google Play Services error dialog.
     **/
    public static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1002;

    /**
     * Rebuilt for each matched account just before getDataFromApi runs, so getDataFromApi always
     * uses the client of the account it is fetching.
     */
    private Calendar mService = null;
    /**
     * Set only by the outer catch of doInBackground, just before the task cancels itself, and read
     * afterwards in onCancelled.
     */
    private Exception mLastError = null;
    /**
     * The activity is used for assets, string resources, toasts and the Play Services dialog. The
     * application context in mContext is used for preferences and the stored calendar map.
     */
    Activity mActivity;
    Context mContext;
    /**
     * List all signal for current account
     */
    private ArrayList<GetSignalListResult.SignalModel> listSignal;
    /**
     * List all calendars for current account
     */
    private ArrayList<CalendarListModel> listCalendarModels;
    /**
     * Simple http client implementation.
     */
    private final HttpTransport transport = AndroidHttp.newCompatibleTransport();
    /**
     * Thread safe factory for parsing JSON.
     * This class must be threadsafe - it is the only gateway to serialize JSON for all the HTTP JSON requests.
     * Make exactly one instance of JsonFactory, since it is used heavily.
     * It is thread-safe so could be used across all requests.
     */
    private final JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
    /**
     * Secret key stored in shared preferences
     */
    String secretKey;
    /**
     * When null, neither completion path reports anything.
     */
    OnCompleteUpdateListener onCompleteUpdateListener;

    /**
     * Constructor.
     *
     * @param listSignal         - List all signal for current account
     * @param mActivity          - Activity host
     * @param listCalendarModels - List all calendars for current account
     **/
    public GetSpecificCalendarDataAsync(ArrayList<GetSignalListResult.SignalModel> listSignal, Activity mActivity, ArrayList<CalendarListModel> listCalendarModels) {
        // Both lists are kept by reference. getDataFromApi writes new sync tokens into the
        // CalendarModel objects inside listCalendarModels, and onPostExecute reads those same
        // objects later.
        this.listSignal = listSignal;
        this.listCalendarModels = listCalendarModels;
        this.mActivity = mActivity;
        this.mContext = mActivity.getApplicationContext();
        // Read once at construction under the SECRET_KEY preference.
        secretKey = Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", "");
    }

    /**
     * This method is set listener callback
     *
     * @param onCompleteUpdateListener
     */
    public void setOnCompleteUpdateListener(OnCompleteUpdateListener onCompleteUpdateListener) {
        // Set this before the task finishes, because onPostExecute and onCancelled read the field
        // on the UI thread.
        this.onCompleteUpdateListener = onCompleteUpdateListener;
    }


    /**
     * Background task to call Google Calendar API.
     *
     * @param params no parameters needed for this task.
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // With a null calendar list nothing is fetched, yet the task still ends through
            // onPostExecute and reports success.
            if (listCalendarModels != null) {
                // The client secrets are loaded once per run and reused for every account. An
                // IOException here reaches the outer catch and cancels the whole task.
                InputStream inputStream = mActivity.getAssets().open("client_secret.json");
                GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(
                        JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(inputStream)));
                inputStream.close();

                GoogleClientSecrets.Details details = clientSecrets.getDetails();
                // The outer loop visits each account's calendar list. The inner loop looks for the
                // first Google signal whose value matches that account's email.
                for (int i = 0; i < listCalendarModels.size(); i++) {
                    if (listSignal != null) {
                        CalendarListModel listModel = listCalendarModels.get(i);
                        String email = listModel.getEmail();
                        for (GetSignalListResult.SignalModel signalModel : listSignal) {
                            if ((TextUtils.equals("email_" + email, signalModel.getSignal())
                                    || TextUtils.equals(signalModel.getSignal(), email))
                                    && signalModel.getType() == GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue()) {
                                try {
                                    Log.e(TAG, "=========> email: " + signalModel.getSignal());
                                    if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {
                                        // The signal's stored token is sent as the refresh token,
                                        // together with the client id and secret, and the response
                                        // supplies a new access token.
                                        GoogleTokenResponse response = new GoogleRefreshTokenRequest(transport, jsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret()).execute();
                                        if (response != null && !TextUtils.isEmpty(response.getAccessToken())) {
                                            String accessToken = response.getAccessToken();
                                            // The credential holds both the new access token and
                                            // the refresh token, so the client library can refresh
                                            // it again during long paging runs.
                                            GoogleCredential credential = new GoogleCredential.Builder()
                                                    .setTransport(transport)
                                                    .setClientSecrets(clientSecrets)
                                                    .setJsonFactory(jsonFactory)
                                                    .build()
                                                    .setRefreshToken(signalModel.getAccessToken())
                                                    .setAccessToken(accessToken);

                                            // A client is built per account, so each account's
                                            // requests carry that account's own credential.
                                            mService = new Calendar.Builder(
                                                    transport, jsonFactory, credential)
                                                    .setApplicationName(mActivity.getString(R.string.app_name))
                                                    .build();
                                            getDataFromApi(signalModel, listModel);
                                        }
                                    }
                                    // Stops scanning signals after the first match, so each
                                    // calendar list is fetched at most once, even when several
                                    // signals match it.
                                    break;
                                } catch (GoogleJsonResponseException ex) {
                                    int responseCode = ex.getStatusCode();
                                    Log.e(TAG, "===========> gg json response ex: " + ex.getMessage());
                                    ex.printStackTrace();
                                    // On a 4xx response the token is refreshed once more and the
                                    // fetch is repeated once. A failure during that retry is only
                                    // logged.
                                    if (responseCode >= 400 && responseCode < 500) {
                                        if (mActivity != null) {
                                            if (details != null) {
                                                try {
                                                    if (!TextUtils.isEmpty(signalModel.getAccessToken())) {
                                                        GoogleTokenResponse response = new GoogleRefreshTokenRequest(transport, jsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret()).execute();

                                                        if (response != null && !TextUtils.isEmpty(response.getAccessToken())) {
                                                            String accessToken = response.getAccessToken();
                                                            GoogleCredential credential = new GoogleCredential.Builder()
                                                                    .setTransport(transport)
                                                                    .setClientSecrets(clientSecrets)
                                                                    .setJsonFactory(jsonFactory)
                                                                    .build()
                                                                    .setRefreshToken(signalModel.getAccessToken())
                                                                    .setAccessToken(accessToken);

                                                            mService = new Calendar.Builder(
                                                                    transport, jsonFactory, credential)
                                                                    .setApplicationName(mActivity.getString(R.string.app_name))
                                                                    .build();
                                                            getDataFromApi(signalModel, listModel);
                                                        }
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    Log.e(TAG, "========> io exception: " + e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                    break;
                                } catch (IOException e) {
                                    Log.e(TAG, "=======> io exception: " + e.getMessage());
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception cancels the whole task. AsyncTask then runs onCancelled instead
            // of onPostExecute, which reports the stored error.
            mLastError = e;
            cancel(true);
            return null;
        }
        return null;

    }

    /**
     * Shows a message asking the user to log in to the given google account again
     *
     * @param params progress params
     */
    @Override
    protected void onProgressUpdate(String... params) {
        super.onProgressUpdate(params);
        // Expects the account email as the first progress value. An empty email shows no toast.
        String currentEmail = params[0];
        if (mActivity != null && mActivity.getApplicationContext() != null && !TextUtils.isEmpty(currentEmail)) {
            Toast.makeText(mActivity.getApplicationContext(), "Không thể lấy sự kiện google calendar từ tài khoản " + currentEmail + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This function is called to call Google Calendar API to get events from Google Calendar
     *
     * @param signalModel   - GG signal model obj
     * @param listModel - list all calendars of this account
     * @throws IOException
     */
    private void getDataFromApi(GetSignalListResult.SignalModel signalModel, CalendarListModel listModel) throws IOException {
        // Fetch events starting from 1970
        java.util.Calendar startCalendar = java.util.Calendar.getInstance();
        // Lower bound for the events query, taken in the device's default time zone. Events ending
        // before this moment are not requested.
        startCalendar.set(1970, 1, 1, 0, 0, 0);
        DateTime time = new DateTime(startCalendar.getTime(), TimeZone.getDefault());
        ArrayList<CalendarListModel.CalendarModel> listCalendars = listModel.getListCalendar();
        // The email is derived from the signal value and is stored with every event that gets
        // saved.
        String email = Utils.getEmailFromSignal(signalModel.getSignal());
        if (listCalendars != null) {
            for (CalendarListModel.CalendarModel calendarModel : listCalendars) {
                // Starts from the stored sync token, so the calendar keeps its old token if no
                // page returns a new one.
                String nextToken = calendarModel.getNextSyncToken();
                // A null page token asks for the first page; later pages use the token returned by
                // the previous page.
                String pageToken = null;
                do {
                    try {
                        Events eventsList = null;
                        Calendar.Events.List listEvent = mService.events().list(calendarModel.getId());
                        try {
                            // Requests up to 2000 events per page from timeMin onward, at the page
                            // given by pageToken.
                            eventsList = listEvent.setMaxResults(2000).
                                    setTimeMin(time).setPageToken(pageToken).execute();
                        } catch (GoogleJsonResponseException ex) {
                            // A 410 response gets exactly one retry. Any other status code is
                            // swallowed here, leaving eventsList null, which ends this calendar's
                            // paging.
                            if (ex.getStatusCode() == 410) {
                                // A 410 status code, "Gone", indicates that the sync token is invalid.
                                Log.e(TAG, "============> next sync token not valid");
                                listEvent.setSyncToken("");
                                eventsList = listEvent.setMaxResults(2000).
                                        setTimeMin(time).setPageToken(pageToken).execute();
                            }
                        }
                        // No result for this page ends paging for this calendar. The sync token
                        // stays at the value it had before.
                        if (eventsList == null) {
                            break;
                        }
                        List<Event> events = eventsList.getItems();
                        // An empty page ends paging before the tokens are read, so nextToken keeps
                        // its earlier value.
                        if (events != null && events.size() > 0) {
                            EventModel eventModel;
                            for (Event event : events) {
                                eventModel = new EventModel(event, calendarModel, email);
                                // A calendar switched on after an import still holds that
                                // import's events; those already stored are not added again.
                                if (DatabaseEventHelper.getGoogleEventModel(eventModel.getGoogleCalendarId(), calendarModel.getId()) != null) {
                                    continue;
                                }
                                eventModel.setChangeType(0);
                                // The database row id is narrowed to int and kept as the event's
                                // local id, so later code can refer to the stored row.
                                int localId = (int) DatabaseEventHelper.insertEvent(eventModel);
                                eventModel.setLocalId(localId);
                                // The follow-up creation step runs only while the main activity
                                // exists and is not finishing. The database insert has already
                                // happened either way.
                                if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
                                    EventUtil.onCreateEvent(MainActivity.getInstance(), eventModel);
                                }
                            }
                        } else {
                            break;
                        }

                        // The page token is null on the last page, which ends the loop. The
                        // Calendar API returns nextSyncToken only on that last page, so earlier
                        // pages set nextToken to null until it arrives.
                        pageToken = eventsList.getNextPageToken();
                        nextToken = eventsList.getNextSyncToken();
                    } catch (GoogleJsonResponseException ex) {
                        // A 403 response shows a toast asking the user to log in again. Any other
                        // JSON error ends this calendar silently.
                        if (ex.getStatusCode() == 403) {
                            Log.e(TAG, "============> token is invalid, login again");
                            // doInBackground has no Looper, so the toast is shown on the UI thread.
                            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "Đã có lỗi xảy ra, vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_SHORT).show());
                        }
                        // The page token would not advance, so this calendar stops here.
                        break;
                    }
                } while (pageToken != null);
                // Written into the shared CalendarModel, so onPostExecute can copy it into the
                // stored calendar map.
                calendarModel.setNextSyncToken(nextToken);
            }
        }
    }

    /**
     * This function is called after async task complete
     *
     * @param aVoid - void obj type
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread after a run that was not cancelled. The stored map must exist for
        // any token to be saved.
        if (listCalendarModels != null && Utils.getMapCalendarList(mContext) != null) {
            for (CalendarListModel listModel : listCalendarModels) {
                String email = listModel.getEmail();
                // Accounts are matched by email. An account missing from the stored map keeps
                // nothing from this run.
                CalendarListModel listModelStored = Utils.getMapCalendarList(mContext).get(email);
                if (listModelStored != null) {
                    ArrayList<CalendarListModel.CalendarModel> newListCalendar = listModel.getListCalendar();
                    ArrayList<CalendarListModel.CalendarModel> storedListCalendar = listModelStored.getListCalendar();
                    // Both calendar lists are dereferenced directly, so each must be non-null
                    // here.
                    int newSize = newListCalendar.size();
                    int oldSize = storedListCalendar.size();
                    // Each fetched calendar is matched to a stored one by id. For example, with
                    // fetched ids A and B and stored ids B and C, only B gets the new token, A is
                    // ignored and C keeps its token.
                    for (int i = 0; i < newSize; i++) {
                        for (int j = 0; j < oldSize; j++) {
                            // Only the first stored calendar with the same id is updated, because
                            // of the break that follows.
                            if (TextUtils.equals(storedListCalendar.get(j).getId(), newListCalendar.get(i).getId())) {
                                storedListCalendar.get(j).setNextSyncToken(newListCalendar.get(i).getNextSyncToken());
                                break;
                            }
                        }
                    }
                }
            }

            List<CalendarListModel> calendarListModels = new ArrayList<>();
            // All values of the stored map are serialized, including accounts that were not
            // fetched in this run.
            calendarListModels.addAll(Utils.getMapCalendarList(mContext).values());
            // The TypeToken keeps the ArrayList<CalendarListModel> element type for Gson, which a
            // plain class literal would lose.
            Type calendarListType = new TypeToken<ArrayList<CalendarListModel>>() {
            }.getType();
            String strCalendarList = new Gson().toJson(calendarListModels, calendarListType);

            if (mContext != null) {
                // apply() writes the JSON in the background without blocking the UI thread.
                Utils.getSharedPreferences(mContext).edit().putString("GOOGLE_CALENDAR_LIST", strCalendarList).apply();
            }
        }
        // Reports true even when single accounts failed, because those errors are caught and
        // logged inside doInBackground.
        if (onCompleteUpdateListener != null) {
            onCompleteUpdateListener.onComplete(true);
        }
    }

    /**
     * This function is called when it is canceled
     */
    @Override
    protected void onCancelled() {
        // A null error means the task was cancelled from outside, not by the outer catch of
        // doInBackground.
        if (mLastError != null) {
            if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                showGooglePlayServicesAvailabilityErrorDialog(
                        ((GooglePlayServicesAvailabilityIOException) mLastError).getConnectionStatusCode());
            } else if (mLastError instanceof UserRecoverableAuthIOException) {
                Log.e(TAG, "========> user recoverable auth io exception: " + mLastError.getMessage());
            } else {
                Log.e(TAG, "The following error occurred:\n"
                        + mLastError.getMessage());
                mLastError.printStackTrace();
            }
        } else {
            Log.e(TAG, "===========> cancel google calendar");
        }
        if (onCompleteUpdateListener != null) {
            // false tells the caller that this run was cancelled or failed as a whole.
            onCompleteUpdateListener.onComplete(false);
        }
    }

    /**
     * Display an error dialog showing that Google Play Services is missing or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of) Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // The dialog is tagged with request code 1002, so the host activity can recognise its
        // result in onActivityResult.
        Dialog dialog = apiAvailability.getErrorDialog(mActivity, connectionStatusCode, REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
        dialog.show();
    }
}
