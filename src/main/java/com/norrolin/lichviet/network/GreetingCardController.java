/*
 * Static helpers that fetch greeting card categories, card pictures and wishes from the server at
 * Constant.BASE_URL. Categories come from a plain GET with no arguments. Pictures and wishes are
 * form-encoded POSTs that take the same five integers: categoryId, status, order, start and limit.
 * Each method builds a GreetingCardAPI proxy through api(), enqueues the Call with the caller's
 * Callback and returns it.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.GetListCategoriesGreetingCardResult;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.norrolin.lichviet.model.GetListWishResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Greeting card categories, card pictures and wishes on the API server. Picture files are fetched
 * from the "url" the replies give.
 */
public class GreetingCardController {

    interface GreetingCardAPI {
        /**
         * A GET with no parameters, so this call sends no form body and no key.
         */
        @GET("/card/categories")
        Call<GetListCategoriesGreetingCardResult> getListCategories();

        /**
         * Pictures and wishes share one field layout, so the same category, status, order and
         * paging values can drive both lists.
         */
        @FormUrlEncoded
        @POST("/card/photos")
        Call<GetListPhotoGreetingCard> getListPhoto(@Field("categoryId") int categoryId, @Field("status") int status,
                                                    @Field("order") int order, @Field("start") int start, @Field("limit") int limit);

        @FormUrlEncoded
        @POST("/card/wishes")
        Call<GetListWishResult> getListWish(@Field("categoryId") int categoryId, @Field("status") int status,
                                            @Field("order") int order, @Field("start") int start, @Field("limit") int limit);
    }

    /**
     * Creates a GreetingCardAPI proxy each time it runs. No instance is stored.
     */
    private static GreetingCardAPI api() {
        return NetworkController.getRetrofit(Constant.BASE_URL).create(GreetingCardAPI.class);
    }

    public static Call<GetListCategoriesGreetingCardResult> getListCategoriesGreetingCard(Callback<GetListCategoriesGreetingCardResult> callback) {
        // Enqueued before being returned, so the caller can only cancel the request, not delay its
        // start.
        Call<GetListCategoriesGreetingCardResult> call = api().getListCategories();
        call.enqueue(callback);
        return call;
    }

    /**
     * status 1 asks for published pictures only; order 0 keeps the server's order.
     */
    public static Call<GetListPhotoGreetingCard> getListPhotoGreetingCard(Callback<GetListPhotoGreetingCard> callback, int categoryId,
                                                                          int status, int order, int start, int limit) {
        Call<GetListPhotoGreetingCard> call = api().getListPhoto(categoryId, status, order, start, limit);
        call.enqueue(callback);
        return call;
    }

    /**
     * Takes the same status and order codes as getListPhotoGreetingCard. Only the endpoint and the
     * result type differ.
     */
    public static Call<GetListWishResult> getListWishByCategory(Callback<GetListWishResult> callback, int categoryId, int status, int order,
                                                                int start, int limit) {
        Call<GetListWishResult> call = api().getListWish(categoryId, status, order, start, limit);
        call.enqueue(callback);
        return call;
    }
}
