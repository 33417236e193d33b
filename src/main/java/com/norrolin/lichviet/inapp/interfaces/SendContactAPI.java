/*
 * Retrofit definition of one form-encoded POST that sends app credentials plus an email and phone,
 * with the reply parsed into ResultRequestContact.
 */
package com.norrolin.lichviet.inapp.interfaces;

import com.norrolin.lichviet.inapp.model.ResultRequestContact;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendContactAPI {
    /**
     * The leading slash resolves the path against the base URL's host root, dropping any path part
     * of the base URL; nothing is sent until the Call is executed or enqueued.
     */
    @FormUrlEncoded
    @POST("/premium/addorder")
    Call<ResultRequestContact> sendContact(@Field("appKey") String appKey,
                                           @Field("app_id") String appId,
                                           @Field("secretKey") String secretKey,
                                           @Field("email") String email,
                                           @Field("phone") String phone);
}
