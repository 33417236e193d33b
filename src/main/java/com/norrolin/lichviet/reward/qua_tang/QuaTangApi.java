/*
 * Retrofit endpoints of the coin service, each a form-encoded POST that sends its parameters as
 * fields.
 */
package com.norrolin.lichviet.reward.qua_tang;

import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.model.qua_tang.GetRewardListResult;
import com.norrolin.lichviet.model.qua_tang.RedreemResult;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Coins: the missions that earn them, the rewards they buy, the user's balance and history, and
 * the exchange itself.
 */
public interface QuaTangApi {
    /**
     * Returns a Single, so the request starts only when something subscribes. The Call-returning
     * methods below start only when executed or enqueued.
     */
    @FormUrlEncoded
    @POST("/gift/missions")
    Single<GetListPhanThuongResult> getListPhanThuong(@Field("appKey") String appKey, @Field("secretKey") String secretKey);

    @FormUrlEncoded
    @POST("/gift/rewards")
    Single<GetRewardListResult> getRewardList(@Field("appKey") String appKey);

    /**
     * This is the only endpoint that is sent without an appKey.
     */
    @FormUrlEncoded
    @POST("/gift/user")
    Call<GetListQuaTangResult> getListQuaTang(@Field("secretKey") String secretKey);

    /**
     * giftId picks the reward to exchange.
     */
    @FormUrlEncoded
    @POST("/gift/redeem")
    Call<RedreemResult> redeem(@Field("appKey") String appKey, @Field("secretKey") String secretKey, @Field("giftId") int giftId);
}
