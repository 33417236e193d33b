/*
 * Lists the premium packages page by page and records a store purchase for a user. Both public
 * methods get their interface from api() on the header-less shared client, enqueue the
 * form-encoded POST and return its Call so it can be cancelled. Replies reach the callback on the
 * main thread.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.PremiumTypeResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The premium packages on sale, and the registration of a purchase made in the store.
 */
public class PremiumController {

    interface PremiumAPI {
        @FormUrlEncoded
        @POST("/premium/types")
        Call<PremiumTypeResult> getPremiumTypeList(@Field("page") int page, @Field("limit") int limit, @Field("order") String order,
                                                   @Field("order-type") String orderType);

        @FormUrlEncoded
        @POST("/premium/create")
        Call<PremiumResult> createPremium(@Field("secretKey") String secretKey, @Field("userId") int userId,
                                          @Field("premiumId") int premiumId, @Field("orderId") String orderId,
                                          @Field("from") String from, @Field("bundleId") String bundleId,
                                          @Field("productId") String productId, @Field("purchaseToken") String purchaseToken);
    }

    /**
     * NetworkController caches one Retrofit per base URL and header choice, so repeated calls
     * reuse the same HTTP client. Only the interface proxy is made again.
     */
    private static PremiumAPI api() {
        return NetworkController.getRetrofit(Constant.BASE_URL).create(PremiumAPI.class);
    }

    public static Call<PremiumTypeResult> getPremiumTypeList(Callback<PremiumTypeResult> callback, int page, int limit, String order,
                                                             String orderType) {
        // orderType goes out under the hyphenated key order-type, unlike the camelCase keys of the
        // purchase request.
        Call<PremiumTypeResult> call = api().getPremiumTypeList(page, limit, order, orderType);
        call.enqueue(callback);
        return call;
    }

    /**
     * Asks the server to grant the package bought in the store; the server checks the purchase
     * token before it does.
     */
    public static Call<PremiumResult> createPremium(Callback<PremiumResult> callback, String secretKey, int userId, int premiumId,
                                                    String orderId, String from, String bundleId, String productId, String purchaseToken) {
        // The eight values map one to one onto form fields. orderId, from, bundleId, productId and
        // purchaseToken are all Strings, so swapped arguments still compile.
        Call<PremiumResult> call = api().createPremium(secretKey, userId, premiumId, orderId, from, bundleId, productId, purchaseToken);
        call.enqueue(callback);
        return call;
    }
}
