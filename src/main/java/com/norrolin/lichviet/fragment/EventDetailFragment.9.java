package com.norrolin.lichviet.fragment;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.minotro.lichvietnam.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds one event (eventModel) and pushes its deletion or update to the Google Calendar account it
 * came from. Network work runs in AsyncTasks, with a shared progress dialog shown while they run.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener, ChooseResponseStatusDialog.OnChooseResponseStatus, Toolbar.OnMenuItemClickListener, MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog, InviteFriendsDialog.IDismissInviteFriendsDialog, CommentEventDialog.IDismissCommentEventDialog, IClickNativeFacebook, IDismissFullscreenNativeAds, ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {

    /**
     * Source of the account id, calendar id, Google event id and local id used by both sync
     * methods. It must be set before either method is called.
     */
    EventModel eventModel;
    /**
     * Created on first use and reused by every later task. It stays null if no task has shown it
     * yet.
     */
    private ProgressDialog progressDialog;

    /**
     * Deletes the event on Google Calendar, then locally, and closes the activity with RESULT_OK.
     * It does nothing, with no dialog and no finish, when SECRET_KEY is empty or the event's
     * calendar id is not in the cached list for its account.
     */
    public void deleteGoogleCalendarEvent(){

        SharedPreferences sp = Utils.getSharedPreferences(getActivity());

        if (TextUtils.isEmpty(sp.getString("SECRET_KEY", ""))) {
            return;
        }

        String calendarId = eventModel.getCalendarId();

        // The cached calendar map is keyed by account id. A missing account yields null, which
        // leaves selectedCalendar null and ends the method.
        CalendarListModel calendarListModel = (CalendarListModel) Utils.getMapCalendarList(getActivity()).get(eventModel.getAccountId());

        CalendarListModel.CalendarModel selectedCalendar = null;

        if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
            // There is no break here, so if several entries share the id, the last one wins.
            for (CalendarListModel.CalendarModel calendarModel : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(calendarModel.getId(), calendarId)) {
                    selectedCalendar = calendarModel;
                }
            }
        }

        // Copied into a final local so the anonymous task can read it. Only the retry log uses it.
        final String email = eventModel.getAccountId();

        if (selectedCalendar != null) {

            // Taken on the UI thread before the task starts. The application context outlives the
            // activity, so the background work does not depend on the fragment staying attached.
            final Context mContext = getActivity().getApplicationContext();

            new AsyncTask<Void, String, Void>() {

                ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
                GetSignalListResult.SignalModel signalModel = null;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    showProgressDialog();
                }

                @Override
                protected Void doInBackground(Void... voids) {

                    SharedPreferences sp = Utils.getSharedPreferences(mContext);

                    String listAccountNameJSON = sp.getString("LIST_ACCOUNT_NAME", "");

                    if (!TextUtils.isEmpty(listAccountNameJSON)) {
                        // The TypeToken keeps the generic element type, so Gson builds SignalModel
                        // objects rather than maps.
                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                        }.getType();
                        listSignalModel = new Gson().fromJson(listAccountNameJSON, type);
                    }

                    // Gson returns null for the JSON literal "null", so the starting empty list
                    // may have been replaced.
                    if (listSignalModel != null) {

                        for (int i = 0; i < listSignalModel.size(); i++) {

                            GetSignalListResult.SignalModel signalModel1 = listSignalModel.get(i);

                            // A stored signal matches either with the "email_" prefix or as the
                            // bare account id. The update path accepts only the bare form.
                            if (TextUtils.equals(signalModel1.getSignal(), "email_" + eventModel.getAccountId())
                                    || TextUtils.equals(signalModel1.getSignal(), eventModel.getAccountId())) {
                                signalModel = signalModel1;
                                break;
                            }
                        }
                    }

                    // No stored token for this account means no network call. onPostExecute still
                    // runs and finishes the activity even though nothing was deleted.
                    if (signalModel == null) {
                        return null;
                    }

                    final com.google.api.client.http.HttpTransport mTransport = AndroidHttp
                            .newCompatibleTransport();
                    final com.google.api.client.json.JsonFactory mJsonFactory = JacksonFactory
                            .getDefaultInstance();

                    InputStream clientSecretStream = null;

                    try {

                        clientSecretStream = mContext.getAssets().open("client_secret.json");
                        GoogleClientSecrets googleClientSecrets = null;
                        googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));

                        GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                        // The stored value named access token is sent as the refresh token below,
                        // and a fresh access token comes back. An empty value skips the call
                        // entirely.
                        if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                            GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                            GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                            if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {


                                String accessToken = tokenResponse.getAccessToken();

                                // Setting the refresh token and client secrets lets the library
                                // renew the access token itself if it expires during the request.
                                GoogleCredential cred = new GoogleCredential.Builder()
                                        .setTransport(mTransport)
                                        .setClientSecrets(googleClientSecrets)
                                        .setJsonFactory(mJsonFactory)
                                        .build()
                                        .setRefreshToken(signalModel.getAccessToken())
                                        .setAccessToken(accessToken);

                                // The application name is sent with the requests to identify this
                                // client.
                                com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                        mTransport, mJsonFactory, cred)
                                        .setApplicationName(mContext.getString(R.string.app_name)).build();

                                // The first argument is the Calendar API calendar id, and the
                                // second is Google's event id, not the local row id.
                                mService.events().delete(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                // This runs only after the remote delete returned, because any
                                // failure there jumps to a catch. The local copy is therefore
                                // removed only once Google accepted the delete.
                                EventUtil.onDeleteEvent(getActivity(), eventModel);

                                DatabaseEventHelper.deleteEventCompletely(eventModel.getLocalId());
                            }
                        }

                    } catch (GoogleJsonResponseException e) {
                        // GoogleJsonResponseException extends IOException, so this catch must stay
                        // before the IOException one or it would never be reached.
                        int code = e.getStatusCode();

                        android.util.Log.e(TAG, "===========> gg json response ex: " + e.getMessage());

                        e.printStackTrace();
                        // On a client error, refresh the token once more and retry the delete
                        if (code >= 400 && code < 500) {


                            // The retry does not run a third time. Its own failures, including
                            // another response error, end up in the inner IOException catch and
                            // are only logged.
                            if (mContext != null) {

                                try {

                                    clientSecretStream = mContext.getAssets().open("client_secret.json");
                                    GoogleClientSecrets googleClientSecrets = null;
                                    googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));

                                    GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                                    if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                                        GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                                        GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                                        if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {


                                            String accessToken = tokenResponse.getAccessToken();

                                            GoogleCredential cred = new GoogleCredential.Builder()
                                                    .setTransport(mTransport)
                                                    .setClientSecrets(googleClientSecrets)
                                                    .setJsonFactory(mJsonFactory)
                                                    .build()
                                                    .setRefreshToken(signalModel.getAccessToken())
                                                    .setAccessToken(accessToken);

                                            android.util.Log.e(TAG, "=======> email: " + email);

                                            com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                                    mTransport, mJsonFactory, cred)
                                                    .setApplicationName(mContext.getString(R.string.app_name)).build();

                                            mService.events().delete(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                            EventUtil.onDeleteEvent(getActivity(), eventModel);
                                            DatabaseEventHelper.deleteEventCompletely(eventModel.getLocalId());
                                        }
                                    }

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    android.util.Log.e(TAG, "========> io exception: " + e1.getMessage());
                                }

                            }
                        }
                    } catch (IOException e) {
                        // This covers network failures, an unreadable client_secret.json and token
                        // refresh errors. In each case no local data is removed.
                        android.util.Log.e(TAG, "========> error while insert " + eventModel.getTitle() + ": " + e.getMessage());
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    super.onProgressUpdate(values);

                    // values[0] is treated as the account email for the message.
                    String email = values[0];

                    if (mContext != null && !TextUtils.isEmpty(email)) {
                        Toast.makeText(mContext, "Không thể lấy sự kiện google calendar từ tài khoản " + email + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    dismissProgressDialog();

                    // The dialog is dismissed first so it never outlives a finishing activity. The
                    // activity is touched only if it still exists and is not finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // The cached events are cleared before init reloads them, so removed events do
                    // not linger in the cache.
                    EventUtil.clearData();
                    EventUtil.init(getActivity());
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                    getActivity().finish();

                    // Open dialogs that list events are refreshed so the deleted event disappears
                    // from them too.
                    if (PersonalCalendarDialog.getInstance() != null) {
                        PersonalCalendarDialog.getInstance().updateData();
                    }

                    if(EventSearchDialog.getInstance() != null){
                        EventSearchDialog.getInstance().updateData();
                    }

                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().setDeleteEvent(true);
                    }

                    // This runs after the caches and open views are refreshed.
                    CalendarManager.init();
                }
            }.execute();
        }
    }


    /**
     * Pushes local edits of the event to Google Calendar and stores the server's copy locally. It
     * has the same early returns as deleteGoogleCalendarEvent, and it does not finish the
     * activity.
     */
    private void updateGoogleCalendarEvent() {

        SharedPreferences sp = Utils.getSharedPreferences(getActivity());

        if (TextUtils.isEmpty(sp.getString("SECRET_KEY", ""))) {
            return;
        }

        String calendarId = eventModel.getCalendarId();

        CalendarListModel calendarListModel = (CalendarListModel) Utils.getMapCalendarList(getActivity()).get(eventModel.getAccountId());
        CalendarListModel.CalendarModel selectedCalendar = null;

        if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
            for (CalendarListModel.CalendarModel calendarModel : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(calendarModel.getId(), calendarId)) {
                    selectedCalendar = calendarModel;
                }
            }
        }

        if (selectedCalendar != null) {

            final Context mContext = getActivity().getApplicationContext();
            // A final copy is needed because the anonymous task reads it when building the local
            // model from the server response.
            final CalendarListModel.CalendarModel finalSelectedCalendar = selectedCalendar;

            new AsyncTask<Void, String, Void>() {

                ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
                GetSignalListResult.SignalModel signalModel = null;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    showProgressDialog();
                }

                @Override
                protected Void doInBackground(Void... voids) {

                    SharedPreferences sp = Utils.getSharedPreferences(mContext);

                    String listAccountNameJSON = sp.getString("LIST_ACCOUNT_NAME", "");

                    if (!TextUtils.isEmpty(listAccountNameJSON)) {
                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                        }.getType();
                        listSignalModel = new Gson().fromJson(listAccountNameJSON, type);
                    }

                    if (listSignalModel != null) {

                        for (int i = 0; i < listSignalModel.size(); i++) {

                            GetSignalListResult.SignalModel signalModel1 = listSignalModel.get(i);

                            // Only the bare account id matches here. A signal stored with the
                            // "email_" prefix is not found, and the update is skipped.
                            if (TextUtils.equals(signalModel1.getSignal(), eventModel.getAccountId())) {
                                signalModel = signalModel1;
                                break;
                            }
                        }
                    }

                    // With no matching token, no network call is made. onPostExecute still reloads
                    // caches and sets RESULT_OK.
                    if (signalModel == null) {
                        return null;
                    }

                    final com.google.api.client.http.HttpTransport mTransport = AndroidHttp
                            .newCompatibleTransport();
                    final com.google.api.client.json.JsonFactory mJsonFactory = JacksonFactory
                            .getDefaultInstance();

                    InputStream clientSecretStream = null;

                    try {

                        clientSecretStream = mContext.getAssets().open("client_secret.json");
                        GoogleClientSecrets googleClientSecrets = null;
                        googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));

                        GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                        if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                            GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                            GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                            if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {

                                String accessToken = tokenResponse.getAccessToken();

                                GoogleCredential cred = new GoogleCredential.Builder()
                                        .setTransport(mTransport)
                                        .setClientSecrets(googleClientSecrets)
                                        .setJsonFactory(mJsonFactory)
                                        .build()
                                        .setRefreshToken(signalModel.getAccessToken())
                                        .setAccessToken(accessToken);

                                com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                        mTransport, mJsonFactory, cred)
                                        .setApplicationName(mContext.getString(R.string.app_name)).build();

                                // The current server copy is fetched first. events().update
                                // replaces the whole resource, so local fields are merged into
                                // this copy, keeping fields the local model does not carry.
                                com.google.api.services.calendar.model.Event googleEvent = mService.events().get(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                if (googleEvent != null) {
                                    android.util.Log.i("EventUtil", "updateGoogleEvent4444444444444444444");

                                    com.google.api.services.calendar.model.Event googleEvent2 = EventUtil.updateGoogleEvent(eventModel, googleEvent);

                                    // The update targets the id of the merged event, which
                                    // EventUtil.updateGoogleEvent derives from the fetched one.
                                    com.google.api.services.calendar.model.Event updatedEvent = mService.events().update(eventModel.getCalendarId(), googleEvent2.getId(), googleEvent2).execute();

                                    if (updatedEvent != null) {
                                        int localId = eventModel.getLocalId();

                                        // The local model is rebuilt from the server's response,
                                        // so stored data matches what Google kept. The local id is
                                        // carried over so the existing row is the one written.
                                        EventModel eventModel2 = new EventModel(updatedEvent, finalSelectedCalendar, eventModel.getAccountId());

                                        eventModel2.setChangeType(0);

                                        eventModel2.setLocalId(localId);

                                        DatabaseEventHelper.updateEvent(eventModel2);
                                    }
                                }
                            }
                        }

                    } catch (GoogleJsonResponseException e) {
                        // This catch must precede the IOException one because
                        // GoogleJsonResponseException is its subclass.
                        int code = e.getStatusCode();

                        android.util.Log.e(TAG, "===========> gg json response ex: " + e.getMessage());

                        e.printStackTrace();
                        // On a client error, refresh the token once more and retry the update
                        if (code >= 400 && code < 500) {


                            if (mContext != null) {

                                try {

                                    // A fresh stream is opened because the one from the first
                                    // attempt was already read.
                                    clientSecretStream = mContext.getAssets().open("client_secret.json");
                                    GoogleClientSecrets googleClientSecrets = null;
                                    googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));

                                    GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                                    if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                                        GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                                        GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                                        if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {

                                            String accessToken = tokenResponse.getAccessToken();

                                            GoogleCredential cred = new GoogleCredential.Builder()
                                                    .setTransport(mTransport)
                                                    .setClientSecrets(googleClientSecrets)
                                                    .setJsonFactory(mJsonFactory)
                                                    .build()
                                                    .setRefreshToken(signalModel.getAccessToken())
                                                    .setAccessToken(accessToken);

                                            android.util.Log.e(TAG, "=======> email: " + eventModel.getAccountId());

                                            com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                                    mTransport, mJsonFactory, cred)
                                                    .setApplicationName(mContext.getString(R.string.app_name)).build();

                                            // The retry repeats the whole get, merge and update
                                            // sequence with the newly refreshed token.
                                            com.google.api.services.calendar.model.Event googleEvent = mService.events().get(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                            if (googleEvent != null) {
                                                android.util.Log.i("EventUtil", "updateGoogleEvent5555555555555555");

                                                com.google.api.services.calendar.model.Event googleEvent2 = EventUtil.updateGoogleEvent(eventModel, googleEvent);

                                                com.google.api.services.calendar.model.Event updatedEvent = mService.events().update(eventModel.getCalendarId(), googleEvent2.getId(), googleEvent2).execute();

                                                if (updatedEvent != null) {
                                                    int localId = eventModel.getLocalId();

                                                    EventModel eventModel2 = new EventModel(updatedEvent, finalSelectedCalendar, eventModel.getAccountId());

                                                    eventModel2.setChangeType(0);
                                                    eventModel2.setLocalId(localId);

                                                    DatabaseEventHelper.updateEvent(eventModel2);
                                                }
                                            }
                                        }
                                    }

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    android.util.Log.e(TAG, "========> io exception: " + e1.getMessage());
                                }

                            }
                        }
                    } catch (IOException e) {
                        // Network, asset and token errors all end here, and the local database is
                        // left unchanged.
                        android.util.Log.e(TAG, "========> error while update " + eventModel.getTitle() + ": " + e.getMessage());
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    super.onProgressUpdate(values);

                    String email = values[0];

                    if (mContext != null && !TextUtils.isEmpty(email)) {
                        Toast.makeText(mContext, "Không thể lấy sự kiện google calendar từ tài khoản " + email + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    dismissProgressDialog();

                    // Unlike the delete path, this path needs only the application context to
                    // reload caches. The activity is optional and is only given a result, not
                    // finished.
                    if (mContext == null) {
                        return;
                    }

                    EventUtil.clearData();
                    EventUtil.init(mContext);
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, new Intent());
                    }

                    if (PersonalCalendarDialog.getInstance() != null) {
                        PersonalCalendarDialog.getInstance().updateData();
                    }

                    if(EventSearchDialog.getInstance() != null){
                        EventSearchDialog.getInstance().updateData();
                    }

                    CalendarManager.init();
                }
            }.execute();
        }
    }

    /**
     * The dialog is not shown when the activity is gone or finishing, since showing one for a
     * finishing window can fail.
     */
    private void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setIndeterminate(true);
        }

        progressDialog.show();
    }

    /**
     * This is null-safe because showProgressDialog may have returned before creating the dialog.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
