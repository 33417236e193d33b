/*
 * Sends the given cities and app version as an asynchronous form POST to /weather/list on
 * Constant.BASE_URL, and returns the Call so the caller can cancel it.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.weather.model.GetListDataWeatherResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Weather forecasts of one or several cities.
 */
public class WeatherController {

    interface WeatherAPI {
        @FormUrlEncoded
        @POST("/weather/list")
        Call<GetListDataWeatherResult> getListDataWeather(@Field("cities") String cities, @Field("version") int version);
    }

    /**
     * cities is one city name or a comma-separated list of them.
     */
    public static Call<GetListDataWeatherResult> getListDataWeather(Callback<GetListDataWeatherResult> callback, String cities, int version) {
        Call<GetListDataWeatherResult> call = NetworkController.getRetrofit(Constant.BASE_URL).create(WeatherAPI.class)
                .getListDataWeather(cities, version);
        // The Call comes back already enqueued; Retrofit throws if it is executed or enqueued
        // again, so use clone() to retry.
        call.enqueue(callback);
        return call;
    }
}
