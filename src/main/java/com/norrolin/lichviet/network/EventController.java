/*
 * Static helpers for user events, system events, alert events, per-user event settings and view
 * tracking on the server at Constant.BASE_URL. Each public method builds an EventAPI proxy through
 * api() and turns its arguments into form fields. It then passes the Call to the private enqueue
 * helper, which starts the request with the caller's Callback and returns it for cancelling. Lists
 * of EventModel are turned into text with a new Gson per call. trackEvent alone takes no Callback
 * and hands the response to an ICheckKeyExpiredListener.
 */
package com.norrolin.lichviet.network;

import com.google.gson.Gson;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.countupdown.models.GetUserEventConfig;
import com.norrolin.lichviet.interfaces.ICheckKeyExpiredListener;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListAlertEventSystemResult;
import com.norrolin.lichviet.model.GetListEventResult;
import com.norrolin.lichviet.model.GetListEventSystemResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.model.UploadListEventResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's events and the system events (holidays, today in history, alerts) on the API server.
 * Event lists travel as a JSON array in the "data" field.
 */
public class EventController {

    interface EventAPI {
        @FormUrlEncoded
        @POST("/event/list-user")
        Call<GetListEventResult> getListEventUser(@Field("secretKey") String secretKey, @Field("modify_time") String modifyTime,
                                                  @Field("eventId") String eventId);

        @FormUrlEncoded
        @POST("/event/upload")
        Call<UploadListEventResult> uploadListEvent(@Field("secretKey") String secretKey, @Field("data") String data);

        @FormUrlEncoded
        @POST("/event/update")
        Call<UploadListEventResult> updateListEvent(@Field("secretKey") String secretKey, @Field("data") String data,
                                                    @Field("userId") int userId);

        @FormUrlEncoded
        @POST("/event/system")
        Call<GetListEventSystemResult> getListEventSystem(@Field("appKey") String appKey, @Field("userId") String userId,
                                                          @Field("typeId") int typeId, @Field("categoryId") String categoryId,
                                                          @Field("modify_time") String modifyTime);

        @FormUrlEncoded
        @POST("/event/alert")
        Call<GetListAlertEventSystemResult> updateAlertEvent(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                                             @Field("categoryId") String categoryIds, @Field("modify_time") String modifyTime);

        @FormUrlEncoded
        @POST("/user/event-config/get")
        Call<GetUserEventConfig> getUserEventConfig(@Field("secretKey") String secretKey, @Field("type") String type,
                                                    @Field("status") String status);

        @FormUrlEncoded
        @POST("/user/event-config/update")
        Call<SimpleResult> updateUserEventConfig(@Field("secretKey") String secretKey, @Field("type") String type,
                                                 @Field("data") String data);

        @FormUrlEncoded
        @POST("/event/delete")
        Call<SimpleResult> deleteEvent(@Field("secretKey") String secretKey, @Field("eventId") int eventId);

        @FormUrlEncoded
        @POST("/event/track")
        Call<GetListEventSystemResult> trackEvent(@Field("appKey") String appKey, @Field("eventId") String eventId,
                                                  @Field("secretKey") String secretKey);
    }

    /**
     * Public accessor for the Retrofit instance for Constant.BASE_URL. Inside this class it only
     * feeds api().
     */
    public static Retrofit getRetrofit() {
        return NetworkController.getRetrofit(Constant.BASE_URL);
    }

    /**
     * Creates a new EventAPI proxy on each call. None is stored.
     */
    private static EventAPI api() {
        return getRetrofit().create(EventAPI.class);
    }

    /**
     * Replaces the enqueue-then-return pair that the other controllers repeat. It starts call with
     * callback and returns the same call, so the caller keeps a handle for cancelling.
     */
    private static <T> Call<T> enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
        return call;
    }

    /**
     * The user's events changed after modifyTime, or only the event eventId when it is not empty.
     */
    public static Call<GetListEventResult> getListEventUserV3(Callback<GetListEventResult> callback, String secretKey, String modifyTime,
                                                              String eventId) {
        return enqueue(api().getListEventUser(secretKey, modifyTime, eventId), callback);
    }

    public static Call<UploadListEventResult> uploadListEvent(Callback<UploadListEventResult> callback, String secretKey,
                                                              ArrayList<EventModel> events) {
        // Gson writes the whole list as one JSON array string. An empty list is sent as [], and a
        // null list becomes the text null, not a missing field.
        return enqueue(api().uploadListEvent(secretKey, new Gson().toJson(events)), callback);
    }

    public static Call<UploadListEventResult> updateListEvent(Callback<UploadListEventResult> callback, String secretKey,
                                                              ArrayList<EventModel> events, int userId) {
        // Same serialization as uploadListEvent, with userId added as a form number.
        return enqueue(api().updateListEvent(secretKey, new Gson().toJson(events), userId), callback);
    }

    public static Call<GetListEventSystemResult> updateEventSystem(Callback<GetListEventSystemResult> callback, String appKey,
                                                                   int userId, int typeId, String modifyTime) {
        // Queries by user: userId is turned into text and categoryId is sent empty. For example,
        // userId 42 with typeId 1 sends userId=42, typeId=1, an empty categoryId and modify_time.
        return enqueue(api().getListEventSystem(appKey, String.valueOf(userId), typeId, "", modifyTime), callback);
    }

    public static Call<GetListEventSystemResult> updateEventTodayInHistory(Callback<GetListEventSystemResult> callback, String appKey,
                                                                           int typeId, int categoryId, String modifyTime) {
        // The mirror of updateEventSystem: userId is sent empty and categoryId carries the
        // category as text. For example, categoryId 569 is sent as "569".
        return enqueue(api().getListEventSystem(appKey, "", typeId, String.valueOf(categoryId), modifyTime), callback);
    }

    /**
     * categoryIds is a comma-separated list, e.g. "6,569,14".
     */
    public static Call<GetListAlertEventSystemResult> updateAlertEvent(Callback<GetListAlertEventSystemResult> callback, String appKey,
                                                                       String secretKey, String categoryIds, String modifyTime) {
        // categoryIds is passed through unchanged, and nothing here splits, joins or checks the
        // list.
        return enqueue(api().updateAlertEvent(appKey, secretKey, categoryIds, modifyTime), callback);
    }

    public static Call<GetUserEventConfig> getUserEventConfig(Callback<GetUserEventConfig> callback, String secretKey, String type,
                                                              String status) {
        return enqueue(api().getUserEventConfig(secretKey, type, status), callback);
    }

    /**
     * data is the JSON list of UserEventConfig to store under type.
     */
    public static Call<SimpleResult> updateUserEventConfig(Callback<SimpleResult> callback, String secretKey, String type, String data) {
        // data is sent as given. Unlike uploadListEvent, nothing here serializes it, so the caller
        // supplies the JSON text.
        return enqueue(api().updateUserEventConfig(secretKey, type, data), callback);
    }

    public static Call<SimpleResult> deleteEvent(Callback<SimpleResult> callback, String secretKey, EventModel event) {
        // Only the id from event.getId() is sent. A null event throws a NullPointerException
        // before any request starts.
        return enqueue(api().deleteEvent(secretKey, event.getId()), callback);
    }

    /**
     * Counts a view of the event; the reply only tells the listener whether the secret key has
     * expired. A failure is ignored.
     */
    public static void trackEvent(String appKey, String eventId, String secretKey, final ICheckKeyExpiredListener listener) {
        // Skips the enqueue helper, because no Call is returned to the caller and the response
        // goes to listener instead of a Callback.
        api().trackEvent(appKey, eventId, secretKey).enqueue(new Callback<GetListEventSystemResult>() {
            @Override
            public void onResponse(Call<GetListEventSystemResult> call, Response<GetListEventSystemResult> response) {
                // The whole Response is passed on whether the HTTP status was a success or not. A
                // null listener would throw inside this callback.
                listener.onKeyExpired(response);
            }

            // Network errors and cancellations land here and do nothing, so the listener is not
            // called at all when the request fails.
            @Override
            public void onFailure(Call<GetListEventSystemResult> call, Throwable t) {
            }
        });
    }
}
