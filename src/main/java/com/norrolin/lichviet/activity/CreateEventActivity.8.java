package com.norrolin.lichviet.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.facebook.login.LoginManager;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.calendar.model.Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.AskForPermissionDialog;
import com.norrolin.lichviet.dialog.ChooseDateTimeDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.minotro.lichvietnam.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import retrofit2.Callback;

public class CreateEventActivity extends BaseActivity implements View.OnClickListener, ChooseEventLoopDialog.OnChooseEventLoop,
        DatePickerDialog.OnDateSetListener, ChooseDateTimeDialog.OnDateSet, DatePickerViewDialog.ISelectDayPopup,
        InviteFriendsDialog.IDismissInviteFriendsDialog, IFinishGetListFilmFollow, ILoginUtils, Callback<UserResult>, LoginUtils.ILoginByPhoneSuccessful, AskForPermissionDialog.IDismissAskForPermissionDialog{

    private int requestCode = -1;
    EventModel eventModel;
    ProgressDialog progressDialog, progressLoginDialog;
    private LoginUtils loginUtils;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Points the Facebook login callback back at MainActivity once this screen is gone. This
        // happens only if MainActivity still exists and is not finishing.
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            LoginManager.getInstance().registerCallback(MainActivity.getInstance().getCallBackManager(), MainActivity.getInstance());
        }

        if (loginUtils != null) {
            loginUtils.onDestroy();
        }

        // The progress dialog is dismissed so it does not outlive the activity window it was
        // created on.
        dismissProgressDialog();

    }


    @Override
    public void finishGetListFilmFollow(int type, String typeFilmFollow, boolean isLoadAllData) {

    }

    @Override
    public void onCloseDialog() {

    }

    public int getRequestCode() {
        return this.requestCode;
    }

    @Override
    public void cancelLogin(int resultCode, String data) {

    }

    /**
     * Copies the event to the user's Google calendar in the background. It returns without doing
     * anything if the "SECRET_KEY" preference is empty, if no calendar list is stored for the
     * event's account, or if the event's calendar id is not in that list.
     */
    private void insertGoogleCalendarEvent() {
        final Context context = getApplicationContext();
        String defaultAccount = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        final String startDate = eventModel.getStartDate();

        if (TextUtils.isEmpty(defaultAccount)) {
            return;
        }

        String calendarId = eventModel.getCalendarId();
        CalendarListModel calendarListModel = (CalendarListModel) Utils.getMapCalendarList(this).get(eventModel.getAccountId());
        CalendarListModel.CalendarModel calendarModel = null;
        if (calendarListModel == null || calendarListModel.getListCalendar() == null) {
            return;
        } else {
            // There is no break, so if two calendars share the id, the last one wins.
            for (CalendarListModel.CalendarModel item : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(item.getId(), calendarId)) {
                    calendarModel = item;
                }
            }
        }
        if (calendarModel == null) {
            return;
        }
        // The network calls must run off the main thread. onPreExecute and onPostExecute run on
        // the UI thread, so the dialog is shown and dismissed there.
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
                // Find the stored Google account that owns this event
                String accounts = Utils.getSharedPreferences(context).getString("LIST_ACCOUNT_NAME", "");
                if (!TextUtils.isEmpty(accounts)) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {}.getType();
                    listSignalModel = gson.fromJson(accounts, listType);
                }
                if (listSignalModel != null) {
                    for (int i = 0; i < listSignalModel.size(); i++) {
                        GetSignalListResult.SignalModel signal = listSignalModel.get(i);
                        // A stored signal matches either as "email_" + account id or as the bare
                        // account id. The first match wins because of the break.
                        if (TextUtils.equals(signal.getSignal(), "email_" + eventModel.getAccountId())
                                || TextUtils.equals(signal.getSignal(), eventModel.getAccountId())) {
                            signalModel = signal;
                            break;
                        }
                    }
                }
                // No stored Google account matches this event, so nothing is sent. The
                // post-execute refresh still runs.
                if (signalModel == null) {
                    return null;
                }
                HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
                JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
                try {
                    InputStream in = context.getAssets().open("client_secret.json");
                    GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(in)));
                    GoogleClientSecrets.Details details = clientSecrets.getDetails();
                    // Nothing is sent if the asset has no client details or the stored token is
                    // empty. In that case the task finishes without an error.
                    if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {
                        // The stored value from getAccessToken is passed as the refresh token. A
                        // new access token is fetched on every call, so a stale stored access
                        // token does not matter here.
                        GoogleTokenResponse googleTokenResponse = new GoogleRefreshTokenRequest(
                                httpTransport,
                                jsonFactory,
                                signalModel.getAccessToken(),
                                details.getClientId(),
                                details.getClientSecret()
                        ).execute();
                        if (googleTokenResponse != null && !TextUtils.isEmpty(googleTokenResponse.getAccessToken())) {
                            String accessToken = googleTokenResponse.getAccessToken();
                            GoogleCredential googleCredential = new GoogleCredential.Builder().setTransport(httpTransport)
                                    .setClientSecrets(clientSecrets)
                                    .setJsonFactory(jsonFactory)
                                    .build()
                                    .setRefreshToken(signalModel.getAccessToken())
                                    .setAccessToken(accessToken);
                            // The credential built above carries both the stored refresh value and
                            // the new access token, so this service can make authorised calls
                            // without another refresh.
                            com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, googleCredential).setApplicationName(context.getString(R.string.app_name)).build();
                            Log.i("EventUtil", "createGoogleEvent1111111111111");
                            com.google.api.services.calendar.model.Event event = EventUtil.createGoogleEvent(eventModel);
                            com.google.api.services.calendar.model.Event insertedEvent = mService.events().insert(eventModel.getCalendarId(), event).execute();
                            if (insertedEvent != null) {
                                // The local row is marked synced only after Google returns a
                                // non-null event. On any failure the stored change type stays as
                                // it was.
                                eventModel.setGoogleCalendarId(insertedEvent.getId());
                                // Mark the event as synced
                                eventModel.setChangeType(0);
                                DatabaseEventHelper.updateEvent(eventModel);
                            }
                        }
                    }

                } catch (GoogleJsonResponseException gjre) {
                    int statusCode = gjre.getStatusCode();
                    Log.e(TAG, "===========> gg json response ex: " + gjre.getMessage());
                    gjre.printStackTrace();

                    // Only 4xx responses get a second attempt, which repeats the whole token
                    // refresh and insert once. 5xx responses are only logged. A failure inside the
                    // retry lands in the inner IOException catch and is not retried again.
                    if (statusCode >= 400 && statusCode < 500) {
                        // Refresh the access token and try once more
                        if (context != null) {
                            try {
                                InputStream in = context.getAssets().open("client_secret.json");
                                GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(in)));
                                GoogleClientSecrets.Details details = clientSecrets.getDetails();
                                if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {
                                    GoogleTokenResponse googleTokenResponse = new GoogleRefreshTokenRequest(
                                            httpTransport,
                                            jsonFactory,
                                            signalModel.getAccessToken(),
                                            details.getClientId(),
                                            details.getClientSecret()
                                    ).execute();
                                    if (googleTokenResponse != null && !TextUtils.isEmpty(googleTokenResponse.getAccessToken())) {
                                        String accessToken = googleTokenResponse.getAccessToken();
                                        GoogleCredential googleCredential = new GoogleCredential.Builder().setTransport(httpTransport)
                                                .setClientSecrets(clientSecrets)
                                                .setJsonFactory(jsonFactory)
                                                .build()
                                                .setRefreshToken(signalModel.getAccessToken())
                                                .setAccessToken(accessToken);
                                        Log.e(TAG, "=======> email: " + eventModel.getAccountId());
                                        com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(httpTransport, jsonFactory, googleCredential).setApplicationName(context.getString(R.string.app_name)).build();
                                        Log.i("EventUtil", "createGoogleEvent2222222222222222");
                                        com.google.api.services.calendar.model.Event event = EventUtil.createGoogleEvent(eventModel);
                                        com.google.api.services.calendar.model.Event insertedEvent = mService.events().insert(eventModel.getCalendarId(), event).execute();
                                        if (insertedEvent != null) {
                                            eventModel.setGoogleCalendarId(insertedEvent.getId());
                                            // Mark the event as synced
                                            eventModel.setChangeType(0);
                                            DatabaseEventHelper.updateEvent(eventModel);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, "========> io exception: " + e.getMessage());
                            }
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "========> error while insert " + eventModel.getTitle() + ": " + e.getMessage());
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
                String accountName = values[0];
                if (context != null && !TextUtils.isEmpty(accountName)) {
                    Toast.makeText(context, "Không thể lấy sự kiện google calendar từ tài khoản " + accountName + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs whether or not the insert succeeded, including the early return when no
                // signal matched. The caller always gets RESULT_OK and reloaded event data.
                dismissProgressDialog();
                if (context != null) {
                    EventUtil.clearData();
                    EventUtil.init(context);
                    Intent intent = new Intent();

                    // startDate was read before the task started, so the caller is told the date
                    // the event had when the sync began.
                    intent.putExtra("key_date_modify", startDate);
                    setResult(RESULT_OK, intent);
                    CalendarManager.init();
                }
            }
        }.execute();
    }

    /**
     * The dialog is created once on first use and reused on later syncs.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    private void showProgressLoginDialog() {
        if (progressLoginDialog == null) {
            progressLoginDialog = new ProgressDialog(this);
            progressLoginDialog.setMessage("Đang xử lý");
            progressLoginDialog.setIndeterminate(true);
        }
        progressLoginDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void dismissProgressLoginDialog() {
        if (progressLoginDialog != null) {
            progressLoginDialog.dismiss();
        }
    }
}
