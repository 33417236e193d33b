/*
 * Fetches the daily horoscopes for one date. getListHoroscops builds the form-encoded interface on
 * the shared client for BASE_URL, starts the POST and returns its Call so the caller can cancel
 * it.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.GetListHoroscopsResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The daily horoscope of the twelve zodiac signs.
 */
public class HoroscopController {

    interface HoroscopAPI {
        @FormUrlEncoded
        @POST("/horoscope/daily")
        Call<GetListHoroscopsResult> getListHoroscops(@Field("date") String date);
    }

    /**
     * date is "yyyy-MM-dd".
     */
    public static Call<GetListHoroscopsResult> getListHoroscops(Callback<GetListHoroscopsResult> callback, String date) {
        Call<GetListHoroscopsResult> call = NetworkController.getRetrofit(Constant.BASE_URL).create(HoroscopAPI.class).getListHoroscops(date);
        // The reply, whether success or failure, reaches the callback on the main thread through
        // the executor that NetworkController sets.
        call.enqueue(callback);
        return call;
    }
}
