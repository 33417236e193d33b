/*
 * Reports coin-mission completions and fetches the app's remote settings. Both public methods add
 * this class's fixed app key, build their interface through api() on the client that adds platform
 * and app-version headers, enqueue the POST and return its Call.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.model.qua_tang.AddMissionResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Missions that earn coins, and the remote settings of the app.
 */
public class QuaTangController {
    /**
     * Both requests send this as appKey, so callers never pass an app key themselves.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";

    interface QuaTangControllerAPI {
        @FormUrlEncoded
        @POST("/gift/add-mission")
        Call<AddMissionResult> addMission(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                          @Field("missionId") int missionId);

        @FormUrlEncoded
        @POST("/config/list")
        Call<GetConfigListResult> getConfigList(@Field("appKey") String appKey, @Field("packageName") String packageName,
                                                @Field("version") String version);
    }

    /**
     * This header client is cached apart from getRetrofit's, because NetworkController's cache key
     * joins the header flag to the base URL.
     */
    private static QuaTangControllerAPI api() {
        return NetworkController.getRetrofitHasHeader(Constant.BASE_URL).create(QuaTangControllerAPI.class);
    }

    /**
     * Reports one completion of the mission for the user of secretKey.
     */
    public static Call<AddMissionResult> addMission(String secretKey, int missionId, Callback<AddMissionResult> callback) {
        Call<AddMissionResult> call = api().addMission(APP_KEY, secretKey, missionId);
        call.enqueue(callback);
        return call;
    }

    public static Call<GetConfigListResult> getConfigListResult(Callback<GetConfigListResult> callback, String packageName,
                                                                String version) {
        // packageName and version are forwarded unchanged. Retrofit leaves a null one out of the
        // form body.
        Call<GetConfigListResult> call = api().getConfigList(APP_KEY, packageName, version);
        call.enqueue(callback);
        return call;
    }
}
