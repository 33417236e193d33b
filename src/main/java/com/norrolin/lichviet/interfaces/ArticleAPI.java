/*
 * Retrofit definitions for fetching post lists, an album list and one post's detail, each sent as
 * a form-encoded POST. Six of the eight methods post to the same list endpoint and differ mainly
 * in the result type the body is parsed into, so that one response shape must deserialize into
 * each of those types. Most methods return a Call, which does nothing until executed or enqueued.
 * The feature-article method returns an RxJava Single instead; this needs an RxJava call adapter
 * registered on the Retrofit instance, and the request fires on subscription.
 */
package com.norrolin.lichviet.interfaces;

import com.norrolin.lichviet.homeview.feature_article.model.GetListFeatureArticleResult;
import com.norrolin.lichviet.homeview.funfact.model.GetListArticleFunFactResult;
import com.norrolin.lichviet.homeview.photoreportage.model.GetListPhotoReportageResult;
import com.norrolin.lichviet.homeview.relax.model.GetListArticleRelaxResult;
import com.norrolin.lichviet.horoscope.data.GetListArticleHoroscopeResult;
import com.norrolin.lichviet.model.GetArticleByIdResult;
import com.norrolin.lichviet.model.GetListArticleResult;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArticleAPI {
    /**
     * Sends the seven fields shared by the full list calls; page and limit go out as decimal text,
     * and the field named order-type is sent with its hyphen exactly as written.
     */
    @FormUrlEncoded
    @POST("/posts/list")
    Call<GetListArticleHoroscopeResult> getListArticleHoroscope(@Field("appKey") String appKey,
                                                                @Field("page") int page,
                                                                @Field("limit") int limit,
                                                                @Field("order") String order,
                                                                @Field("order-type") String orderType,
                                                                @Field("modify_time") String modifyTime,
                                                                @Field("categoryId") String categoryId);

    /**
     * This is the only method that uses the album list endpoint, and it takes the same seven
     * fields as the post list calls.
     */
    @FormUrlEncoded
    @POST("/albums/list")
    Call<GetListPhotoReportageResult> getListPhotoReportage(@Field("appKey") String appKey,
                                                            @Field("page") int page,
                                                            @Field("limit") int limit,
                                                            @Field("order") String order,
                                                            @Field("order-type") String orderType,
                                                            @Field("modify_time") String modifyTime,
                                                            @Field("categoryId") String categoryId);

    /**
     * Unlike the list calls, this sends secretKey rather than appKey and identifies the post by an
     * int id.
     */
    @FormUrlEncoded
    @POST("/posts/detail")
    Call<GetArticleByIdResult> getArticleById(@Field("secretKey") String secretKey, @Field("postId") int postId);

    /**
     * General post list call whose body parses into GetListArticleResult; the horoscope, fun fact,
     * relax and feature variants post the same fields to the same endpoint.
     */
    @FormUrlEncoded
    @POST("/posts/list")
    Call<GetListArticleResult> getListArticle(@Field("appKey") String appKey,
                                              @Field("page") int page,
                                              @Field("limit") int limit,
                                              @Field("order") String order,
                                              @Field("order-type") String orderType,
                                              @Field("modify_time") String modifyTime,
                                              @Field("categoryId") String categoryId);

    /**
     * Shares its result type with getListPost, so both responses must deserialize into
     * GetListArticleFunFactResult.
     */
    @FormUrlEncoded
    @POST("/posts/list")
    Call<GetListArticleFunFactResult> getListArticleFunFact(@Field("appKey") String appKey,
                                                            @Field("page") int page,
                                                            @Field("limit") int limit,
                                                            @Field("order") String order,
                                                            @Field("order-type") String orderType,
                                                            @Field("modify_time") String modifyTime,
                                                            @Field("categoryId") String categoryId);

    /**
     * Sends a request identical to getListArticle; only the deserialization target differs.
     */
    @FormUrlEncoded
    @POST("/posts/list")
    Call<GetListArticleRelaxResult> getListArticleRelax(@Field("appKey") String appKey,
                                                        @Field("page") int page,
                                                        @Field("limit") int limit,
                                                        @Field("order") String order,
                                                        @Field("order-type") String orderType,
                                                        @Field("modify_time") String modifyTime,
                                                        @Field("categoryId") String categoryId);

    /**
     * Returns a Single instead of a Call. Subscribing sends the request and delivers one result or
     * one error, so callers subscribe (choosing schedulers) rather than enqueue.
     */
    @FormUrlEncoded
    @POST("/posts/list")
    Single<GetListFeatureArticleResult> getListFeatureArticle(@Field("appKey") String appKey,
                                                              @Field("page") int page,
                                                              @Field("limit") int limit,
                                                              @Field("order") String order,
                                                              @Field("order-type") String orderType,
                                                              @Field("modify_time") String modifyTime,
                                                              @Field("categoryId") String categoryId);

    /**
     * Sends only three fields and omits page, limit, order and order-type, so this call passes no
     * paging or ordering values to the server.
     */
    @FormUrlEncoded
    @POST("/posts/list")
    Call<GetListArticleFunFactResult> getListPost(@Field("appKey") String appKey,
                                                     @Field("modify_time") String modifyTime,
                                                     @Field("categoryId") String categoryId);

}
