/*
 * Requests one page of event pictures, filtered by category, country and a title search and sorted
 * by order. getCCListImage forwards its arguments unchanged as form fields through the shared
 * header-less client, enqueues the POST and returns the Call for cancelling.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.GetListCCImageResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Pictures (icons and backgrounds) for count-up/down events.
 */
public class ImageController {

    interface ImageAPI {
        @FormUrlEncoded
        @POST("/images/list")
        Call<GetListCCImageResult> getListImage(@Field("appKey") String appKey, @Field("page") int page, @Field("limit") int limit,
                                                @Field("order") String order, @Field("search") String search,
                                                @Field("country") String country, @Field("categoryId") int categoryId);
    }

    /**
     * The pictures of categoryId whose title contains search; limit 0 means all.
     */
    public static Call<GetListCCImageResult> getCCListImage(Callback<GetListCCImageResult> callback, String appKey, int page, int limit,
                                                            String order, String search, String country, int categoryId) {
        // Arguments keep their order from the public method to the interface. page, limit and
        // categoryId are ints and are always sent, while Retrofit leaves a null String field out
        // of the body.
        Call<GetListCCImageResult> call = NetworkController.getRetrofit(Constant.BASE_URL).create(ImageAPI.class)
                .getListImage(appKey, page, limit, order, search, country, categoryId);
        call.enqueue(callback);
        return call;
    }
}
