/*
 * Sends a follow or unfollow request for one film to the server as a Retrofit form POST, and
 * reports the outcome to an IPushFollowFilmToServer delegate when the asynchronous call finishes.
 * The user is identified by the secret key kept in shared preferences. The boolean is sent as
 * status 1 or 0, and the caller's list position goes back with every callback so the caller can
 * update the matching row.
 */
package com.norrolin.lichviet.util;

import android.content.Context;
import android.text.TextUtils;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.network.NetworkController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Following films on the API server.
 */
public class FilmUtil {

    interface FilmAPI {
        /**
         * status: 1 follow, 0 stop following.
         */
        @FormUrlEncoded
        @POST("/film/follow")
        Call<SimpleResult> followFilm(@Field("secretKey") String secretKey, @Field("filmId") String filmId, @Field("status") int status);
    }

    /**
     * Follows (isFollow) or stops following a film for the logged-in user. The delegate gets
     * pushSuccess with the time of the change, pushStatusFail with the server's error codes, or
     * pushFail when the server can't be reached; position comes back unchanged.
     */
    public static void pushFollowFilmToServer(Context context, String filmId, final boolean isFollow,
                                              final IPushFollowFilmToServer delegate, final int position) {
        // Read again on every call, so a key saved by a later login is used on the next request.
        String secretKey = Utils.getSharedPreferences(context).getString("SECRET_KEY", "");
        NetworkController.getRetrofit(Constant.BASE_URL).create(FilmAPI.class)
                .followFilm(secretKey, filmId, isFollow ? 1 : 0).enqueue(new Callback<SimpleResult>() {
            @Override
            public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
                SimpleResult result = response.body();
                // This is the device's local clock when the response arrives, not a server time.
                // Locale.US keeps the digits ASCII whatever the device language is.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
                // The checks run in order: status "1" first, then a non-empty error list, then the
                // HTTP message or code. For example, a 500 response with no body and an empty
                // message reports "500".
                if (result != null && "1".equals(result.getStatus())) {
                    delegate.pushSuccess(time, isFollow, position);
                } else if (result != null && result.getError() != null && !result.getError().isEmpty()) {
                    delegate.pushStatusFail(result.getError(), time, position);
                } else {
                    delegate.pushFail(TextUtils.isEmpty(response.message()) ? String.valueOf(response.code()) : response.message(), position);
                }
            }

            @Override
            public void onFailure(Call<SimpleResult> call, Throwable t) {
                // Network and parsing failures land here, and the throwable's message may be null.
                delegate.pushFail(t.getMessage(), position);
            }
        });
    }
}
