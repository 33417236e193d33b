package com.norrolin.lichviet.interfaces;

import com.norrolin.lichviet.tuviboitoan.tuvihangngay.model.GetListTuViDailyResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The daily fortune of the twelve animal signs; date is "yyyy-MM-dd".
 */
public interface HoroscopsAPI {
    @FormUrlEncoded
    @POST("/tuvi/daily")
    Call<GetListTuViDailyResult> getListTuViDaily(@Field("appKey") String appKey, @Field("date") String date);
}
