/*
 * Downloads the Facebook events of one user through the Graph API and stores them in the local
 * event database on a background thread. doInBackground follows the paging links page by page. It
 * turns each event into an EventModel for the signed-in account and inserts it, or updates it if
 * it already exists. onPostExecute passes the listener a flag telling whether any event was
 * stored. The alert type set in preferences is read once, at construction, and applied to every
 * event stored.
 */
package com.norrolin.lichviet.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.interfaces.OnCompleteUpdateListener;
import com.norrolin.lichviet.model.EventFacebookModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FacebookUserEventResponse;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.utils.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetAllFacebookEventAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = GetAllFacebookEventAsyncTask.class.getSimpleName();
    public static final String BASE_URL = "https://graph.facebook.com/v2.8/";
    Context mContext;
    String mAccessToken;
    String mFacebookId;

    OnCompleteUpdateListener onCompleteUpdateListener;
    /**
     * Read once from shared preferences in the constructor; when it is empty, each event keeps the
     * alert type that EventModel gives it.
     */
    private String configNotification = "";

    private boolean isGetNew = true;

    public GetAllFacebookEventAsyncTask(Context context, String accessToken, String facebookId,
            OnCompleteUpdateListener onCompleteUpdateListener) {
        mAccessToken = accessToken;
        mFacebookId = facebookId;
        mContext = context;
        this.onCompleteUpdateListener = onCompleteUpdateListener;
        configNotification =
                Utils.getSharedPreferences(context).getString("CONFIG_NOTIFICATION_FACEBOOK", "");
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public GetAllFacebookEventAsyncTask setGetNew(boolean getNew) {
        isGetNew = getNew;
        return this;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Only the first page URL is built here; every later URL comes from the paging block of
        // the previous response.
        String nextUrl = BASE_URL + mFacebookId + "/events?access_token=" + mAccessToken;
        int totalEvent = 0;
        // An IOException on any page ends the loop, but events stored from earlier pages stay in
        // the database and still count toward the result.
        try {
            while (!TextUtils.isEmpty(nextUrl)) {
                URL url = new URL(nextUrl);
                HttpURLConnection urlConnection =
                        (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                                url.openConnection());
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();
                BufferedReader readerStream = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                try {
                    while ((line = readerStream.readLine()) != null) {
                        buffer.append(line);
                    }
                } finally {
                    readerStream.close();
                }
                FacebookUserEventResponse userEventResponse =
                        new Gson().fromJson(buffer.toString(), FacebookUserEventResponse.class);
                // Gson yields null for an empty body, which stops paging without error.
                if (userEventResponse == null) {
                    break;
                }

                // With no paging block, or no next link, the loop ends after this page.
                if (userEventResponse.paging != null) {
                    nextUrl = userEventResponse.paging.nextUrl;
                } else {
                    nextUrl = null;
                }

                ArrayList<EventFacebookModel> listFacebookEvent = userEventResponse.data;
                if (listFacebookEvent != null && listFacebookEvent.size() > 0) {
                    // With no signed-in user nothing from this page is stored or counted, yet
                    // paging still goes on to the next page.
                    if (MainActivity.userInfo != null) {
                        int accountId = MainActivity.userInfo.getId();
                        EventModel eventModel;
                        for (EventFacebookModel facebookModel : listFacebookEvent) {
                            eventModel = new EventModel(facebookModel, false,
                                    "FREQ=NONE", accountId);
                            if (!TextUtils.isEmpty(configNotification)) {
                                eventModel.setAlertType(configNotification);
                            }
                            // Upserts by Facebook event id: a matching row lends its local id, so
                            // updateEvent overwrites that row instead of adding a duplicate.
                            EventModel eventExist =
                                    DatabaseEventHelper.getFacebookEventModel(
                                            eventModel.getFacebookId());
                            if (eventExist != null) {
                                eventModel.setLocalId(eventExist.getLocalId());
                                DatabaseEventHelper.updateEvent(eventModel);
                            } else {
                                DatabaseEventHelper.insertEvent(eventModel);
                            }
                        }
                        // Counts every event stored from this page; pages of 25 and 3 events give
                        // 28.
                        totalEvent += listFacebookEvent.size();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "========> error while getting facebook event");
        }

        // True when at least one event was stored over all pages.
        return totalEvent > 0 ? true : false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Logged at error level on every completion, whatever the result.
        Log.e(TAG, "=======> success");
        if (onCompleteUpdateListener != null) {
            onCompleteUpdateListener.onComplete(aBoolean);
        }
    }
}
