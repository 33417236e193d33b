/*
 * Retrofit declarations of the form-encoded POST calls for the minigame: guide post, user sync,
 * free turn, turn count, question fetch, answer submission and gift history. Each method only
 * describes a request, and the caller must enqueue or execute the returned Call. Several endpoints
 * appear twice, once without and once with a secretKey field. The request and response bodies are
 * the model classes imported above.
 */
package com.norrolin.lichviet.minigame;

import com.norrolin.lichviet.minigame.model.ResponseGetFreeTurn;
import com.norrolin.lichviet.minigame.model.ResponseGetNumberOfTurn;
import com.norrolin.lichviet.minigame.model.ResponseGuide;
import com.norrolin.lichviet.minigame.model.ResponseHistory;
import com.norrolin.lichviet.minigame.model.ResponseRequestGetTurn;
import com.norrolin.lichviet.minigame.model.ResponseSubmitAnswer;
import com.norrolin.lichviet.minigame.model.ResponseUserSync;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MiniGameApi {

    @FormUrlEncoded
    @POST("/posts/detail")
    Call<ResponseGuide> getGuide(@Field("appKey") String appKey, @Field("postId") int postId);

    @FormUrlEncoded
    @POST("/minigame/user-sync")
    Call<ResponseUserSync> userSync(@Field("appKey") String appKey, @Field("client_id") String clientId, @Field("secretKey") String secretKey);

    @FormUrlEncoded
    @POST("/minigame/get-free-turn")
    Call<ResponseGetFreeTurn> getFreeTurn(@Field("appKey") String appKey, @Field("client_id") String clientId);

    @FormUrlEncoded
    @POST("/minigame/get-number-of-turn")
    Call<ResponseGetNumberOfTurn> getNumberOfTurn(@Field("appKey") String appKey, @Field("client_id") String clientId);

    /**
     * Hits the same path as getNumberOfTurn; the only difference is the extra secretKey form
     * field.
     */
    @FormUrlEncoded
    @POST("/minigame/get-number-of-turn")
    Call<ResponseGetNumberOfTurn> getNumberOfTurnHasSecretkey(@Field("appKey") String appKey, @Field("client_id") String clientId, @Field("secretKey") String secretKey);

    /**
     * The limit is sent as a String form field, not an int.
     */
    @FormUrlEncoded
    @POST("/minigame/request-get-turn")
    Call<ResponseRequestGetTurn> requestGetTurn(@Field("appKey") String appKey, @Field("limit") String limit, @Field("client_id") String clientId);

    /**
     * Same path as requestGetTurn, plus a secretKey field.
     */
    @FormUrlEncoded
    @POST("/minigame/request-get-turn")
    Call<ResponseRequestGetTurn> requestGetTurnHasSecretkey(@Field("appKey") String appKey, @Field("limit") String limit, @Field("client_id") String clientId, @Field("secretKey") String secretKey);

    /**
     * Same path as submitAnswer; this variant also sends secretKey.
     */
    @FormUrlEncoded
    @POST("/minigame/submit-answer")
    Call<ResponseSubmitAnswer> submitAnswerHasSecretkey(@Field("appKey") String appKey, @Field("client_id") String clientId, @Field("question_id") String question_id, @Field("answer") String answer, @Field("secretKey") String secretKey);

    @FormUrlEncoded
    @POST("/minigame/submit-answer")
    Call<ResponseSubmitAnswer> submitAnswer(@Field("appKey") String appKey, @Field("client_id") String clientId, @Field("question_id") String question_id, @Field("answer") String answer);

    /**
     * Unlike the other calls, this one sends no appKey or client_id; only paging values and
     * secretKey are sent.
     */
    @FormUrlEncoded
    @POST("/gift/history")
    Call<ResponseHistory> giftHistory(@Field("limit") int limit, @Field("page") int page, @Field("secretKey") String secretKey);
}
