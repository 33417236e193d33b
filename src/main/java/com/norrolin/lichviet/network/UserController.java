/*
 * Wraps the account, login, linked-login, event-sharing, comment, friend, film, video, gift and
 * mini game requests of the app's server, plus one Facebook and one Google lookup. Each public
 * method gets an interface from a cached Retrofit client, turns its arguments into form or query
 * fields, and passes the Call to enqueue(), which starts it and returns it for cancelling. Most
 * requests use the header-less client for BASE_URL, and the mini game ones use the client that
 * adds platform and app-version headers. The getError overloads turn a reply's first error code
 * into text from the local error database.
 */
package com.norrolin.lichviet.network;

import android.app.Activity;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.fragment.event.model.GetListCheckUserInstalledApp;
import com.norrolin.lichviet.fragment.event.model.ResponseEventShareModel;
import com.norrolin.lichviet.fragment.event.model.ResponseGetFriendList;
import com.norrolin.lichviet.fragment.event.model.ResponseSendComment;
import com.norrolin.lichviet.fragment.event.viewmodel.ResponseListComment;
import com.norrolin.lichviet.fragment.event.viewmodel.ResponseReplyDetail;
import com.norrolin.lichviet.khamphaold.model.GetListGiaiMongResult;
import com.norrolin.lichviet.lixi.model.GetGiftResult;
import com.norrolin.lichviet.login.viewmodel.ResponseLoginByPassword;
import com.norrolin.lichviet.login.viewmodel.ResponseUpdatePassword;
import com.norrolin.lichviet.minigame.MiniGameApi;
import com.norrolin.lichviet.minigame.model.ResponseGetNumberOfTurn;
import com.norrolin.lichviet.minigame.model.ResponseGuide;
import com.norrolin.lichviet.minigame.model.ResponseHistory;
import com.norrolin.lichviet.minigame.model.ResponseRequestGetTurn;
import com.norrolin.lichviet.minigame.model.ResponseSubmitAnswer;
import com.norrolin.lichviet.minigame.model.ResponseUserSync;
import com.norrolin.lichviet.model.CheckSignalResult;
import com.norrolin.lichviet.model.CreateAccountResult;
import com.norrolin.lichviet.model.EmailResult;
import com.norrolin.lichviet.model.ErrorListResult;
import com.norrolin.lichviet.model.FacebookGetNameResult;
import com.norrolin.lichviet.model.GetEventListSuatChieuResult;
import com.norrolin.lichviet.model.GetListFeatureVideoResult;
import com.norrolin.lichviet.model.GetListFilmResult;
import com.norrolin.lichviet.model.GetLocationListCinemaResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.GetSignalResult;
import com.norrolin.lichviet.model.LinkAccountResult;
import com.norrolin.lichviet.model.LoginResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.model.UserInfoGoogle;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.model.login.LoginQrResult;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.model.tooltip.LoginByPhoneResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Accounts, logins, linked logins ("signals"), friends, comments, films, videos and the mini game
 * on the app's API server. Each method starts the request and returns its Call; the reply goes to
 * the callback.
 */
public class UserController {
    /**
     * getErrorList, userSync, getNumberOfTurn, requestGetTurn, submitAnswer and getGuide send this
     * as appKey. The other methods that send an app key take it from their caller.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Id of the mini game guide among the posts.
     */
    private static final int GUIDE_POST_ID = 4001;

    interface UserAPI {
        @FormUrlEncoded
        @POST("/user/login-by-signal")
        Call<LoginResult> loginBySignal(@Field("signal") String signal, @Field("password") String password);

        @FormUrlEncoded
        @POST("/user/login-by-facebook")
        Call<LoginResult> loginBySignalForFacebook(@Field("signal") String signal, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("/user/login-by-phone")
        Call<LoginByPhoneResult> loginByPhone(@Field("appKey") String appKey, @Field("phone") String phone,
                                              @Field("userId") String userId, @Field("tokenFirebase") String tokenFirebase);

        @FormUrlEncoded
        @POST("/user/login-by-password")
        Call<ResponseLoginByPassword> loginByPassword(@Field("appKey") String appKey, @Field("userName") String userName,
                                                      @Field("password") String password, @Field("dialCode") String dialCode);

        @FormUrlEncoded
        @POST("/user/register")
        Call<ResponseLoginByPassword> registerLoginByPassword(@Field("appKey") String appKey, @Field("deviceId") String deviceId,
                                                              @Field("userName") String userName, @Field("phone") String phone,
                                                              @Field("password") String password, @Field("rePassword") String rePassword,
                                                              @Field("accessToken") String accessToken, @Field("dialCode") String dialCode,
                                                              @Field("tokenFirebase") String tokenFirebase);

        @FormUrlEncoded
        @POST("/user/forget-password")
        Call<ResponseLoginByPassword> forgetPassword(@Field("password") String password, @Field("rePassword") String rePassword,
                                                     @Field("deviceId") String deviceId, @Field("phone") String phone,
                                                     @Field("appKey") String appKey, @Field("dialCode") String dialCode,
                                                     @Field("accessToken") String accessToken, @Field("tokenFirebase") String tokenFirebase);

        @FormUrlEncoded
        @POST("/user/update-password")
        Call<ResponseUpdatePassword> updatePassword(@Field("appKey") String appKey, @Field("oldPassword") String oldPassword,
                                                    @Field("password") String password, @Field("rePassword") String rePassword,
                                                    @Field("secretKey") String secretKey);

        @FormUrlEncoded
        @POST("/user/login-qr")
        Call<LoginQrResult> loginQr(@Field("secretKey") String secretKey, @Field("userId") int userId, @Field("sign") String sign);

        @FormUrlEncoded
        @POST("/user/logout")
        Call<SimpleResult> logout(@Field("secretKey") String secretKey);

        /**
         * The key modify_time is written with an underscore, unlike the camelCase keys of most
         * fields here. It is sent exactly as written.
         */
        @FormUrlEncoded
        @POST("/error/list")
        Call<ErrorListResult> getErrorList(@Field("appKey") String appKey, @Field("modify_time") String modifyTime);

        @FormUrlEncoded
        @POST("/user/create")
        Call<CreateAccountResult> createAccount(@Field("appKey") String appKey, @Field("userName") String userName,
                                                @Field("password") String password, @Field("fullName") String fullName,
                                                @Field("firstName") String firstName, @Field("lastName") String lastName,
                                                @Field("email") String email, @Field("phone") String phone,
                                                @Field("avatar") String avatar, @Field("birthday") String birthday,
                                                @Field("address") String address, @Field("gender") String gender,
                                                @Field("about") String about);

        @FormUrlEncoded
        @POST("/user/check-email")
        Call<EmailResult> checkEmailExist(@Field("email") String email);

        @FormUrlEncoded
        @POST("/user/check-phone")
        Call<ResponseCheckPhone> checkPhone(@Field("appKey") String appKey, @Field("phone") String phone, @Field("dialCode") String dialCode);

        @FormUrlEncoded
        @POST("/user/update")
        Call<UserResult> updateUserInformation(@Field("secretKey") String secretKey, @Field("userId") int userId,
                                               @Field("userName") String userName, @Field("fullName") String fullName,
                                               @Field("email") String email, @Field("about") String about,
                                               @Field("avatar") String avatar, @Field("status") int status,
                                               @Field("address") String address, @Field("phone") String phone,
                                               @Field("birthday") String birthday, @Field("gender") String gender,
                                               @Field("roleId") int roleId, @Field("firstName") String firstName,
                                               @Field("lastName") String lastName);

        @FormUrlEncoded
        @POST("/user/update-phone")
        Call<UserResult> updateUserPhone(@Field("secretKey") String secretKey, @Field("userId") int userId, @Field("phone") String phone);

        /**
         * Unlike update-password, this endpoint's reply is parsed as a LoginResult, so callers
         * read it with that type.
         */
        @FormUrlEncoded
        @POST("/user/change-password")
        Call<LoginResult> changePassword(@Field("secretKey") String secretKey, @Field("userId") int userId,
                                         @Field("oldPassword") String oldPassword, @Field("password") String password);

        @FormUrlEncoded
        @POST("/user/reset-password")
        Call<SimpleResult> resetPassword(@Field("email") String email);

        /**
         * Both accessToken and idToken are declared. A caller can pass null for the one it lacks,
         * and Retrofit then omits that field.
         */
        @FormUrlEncoded
        @POST("/user/link-account")
        Call<LinkAccountResult> linkWithAccount(@Field("type") int type, @Field("secretKey") String secretKey,
                                                @Field("signal") String signal, @Field("accessToken") String accessToken,
                                                @Field("idToken") String idToken);

        @FormUrlEncoded
        @POST("/user/link-phone")
        Call<LinkAccountResult> linkWithPhone(@Field("secretKey") String secretKey, @Field("phone") String phone,
                                              @Field("dialCode") String dialCode, @Field("password") String password,
                                              @Field("idToken") String idToken);

        @FormUrlEncoded
        @POST("/signal/check")
        Call<CheckSignalResult> checkSignal(@Field("secretKey") String secretKey, @Field("signal") String signal, @Field("type") int type);

        @FormUrlEncoded
        @POST("/signal/get")
        Call<GetSignalResult> getSignal(@Field("secretKey") String secretKey, @Field("signal") String signal);

        @FormUrlEncoded
        @POST("/signal/list")
        Call<GetSignalListResult> getSignalList(@Field("secretKey") String secretKey, @Field("userId") int userId);

        /**
         * addSignal and editSignal send the same five fields and differ only in path.
         */
        @FormUrlEncoded
        @POST("/signal/add")
        Call<SimpleResult> addSignal(@Field("secretKey") String secretKey, @Field("signal") String signal, @Field("type") int type,
                                     @Field("accessToken") String accessToken, @Field("syncEvent") int syncEvent);

        @FormUrlEncoded
        @POST("/signal/edit")
        Call<SimpleResult> editSignal(@Field("secretKey") String secretKey, @Field("signal") String signal, @Field("type") int type,
                                      @Field("accessToken") String accessToken, @Field("syncEvent") int syncEvent);

        @FormUrlEncoded
        @POST("/signal/remove")
        Call<SimpleResult> removeSignal(@Field("secretKey") String secretKey, @Field("signal") String signal);

        @FormUrlEncoded
        @POST("/film/list")
        Call<GetListFilmResult> getListFilm(@Field("appId") String appId);

        @FormUrlEncoded
        @POST("/film/cinemas")
        Call<GetLocationListCinemaResult> getLocationList(@Field("appId") String appId);

        @FormUrlEncoded
        @POST("/film/showtimes")
        Call<GetEventListSuatChieuResult> getEventListSuatChieu(@Field("appKey") String appKey, @Field("filmId") String filmId);

        /**
         * Followed films reuse the showtimes reply type, GetEventListSuatChieuResult.
         */
        @FormUrlEncoded
        @POST("/film/follows")
        Call<GetEventListSuatChieuResult> getFollowFilms(@Field("secretKey") String secretKey);

        @FormUrlEncoded
        @POST("/event/share")
        Call<ResponseEventShareModel> eventShare(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                                 @Field("eventId") String eventId, @Field("shareWith") String shareWith);

        @FormUrlEncoded
        @POST("/event/share-response")
        Call<ResponseEventShareModel> responseEventShare(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                                         @Field("userId") String userId, @Field("eventId") String eventId,
                                                         @Field("status") int status);

        @FormUrlEncoded
        @POST("/event/comment")
        Call<ResponseSendComment> sendComment(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                              @Field("eventId") String eventId, @Field("comment") String comment);

        @FormUrlEncoded
        @POST("/event/comments")
        Call<ResponseListComment> getListComment(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                                 @Field("eventId") String eventId, @Field("limit") int limit,
                                                 @Field("startId") String startId, @Field("order") int order);

        @FormUrlEncoded
        @POST("/event/comment/reply")
        Call<ResponseSendComment> sendReplyComment(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                                   @Field("commentId") String commentId, @Field("comment") String comment);

        @FormUrlEncoded
        @POST("/event/comment/replies")
        Call<ResponseReplyDetail> getListReplyComment(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                                      @Field("commentId") String commentId, @Field("limit") int limit,
                                                      @Field("startId") String startId);

        @FormUrlEncoded
        @POST("/friend/list")
        Call<ResponseGetFriendList> getListFriends(@Field("appKey") String appKey, @Field("secretKey") String secretKey);

        /**
         * All phone numbers travel in the single phones field, so the caller decides how they are
         * joined into one string.
         */
        @FormUrlEncoded
        @POST("/friend/check-installed")
        Call<GetListCheckUserInstalledApp> checkUserInstalledApp(@Field("appKey") String appKey, @Field("secretKey") String secretKey,
                                                                 @Field("phones") String phones);

        @FormUrlEncoded
        @POST("/posts/list")
        Call<GetListGiaiMongResult> getListGiaiMong(@Field("appKey") String appKey, @Field("modify_time") String modifyTime,
                                                    @Field("categoryId") int categoryId);

        @FormUrlEncoded
        @POST("/videos/list")
        Call<GetListFeatureVideoResult> getListFeatureVideo(@Field("appKey") String appKey, @Field("start") int start, @Field("limit") int limit);

        /**
         * version is the only difference between getRandomGift and getRandomGiftV2, which pass 1
         * and 2.
         */
        @FormUrlEncoded
        @POST("/gift/random")
        Call<GetGiftResult> getRandomGift(@Field("secretKey") String secretKey, @Field("version") int version);
    }

    /**
     * Retrofit fills {id} from the id argument, URL-encoded as a path segment, and resolves it
     * against the Graph base URL given in getFacebookName.
     */
    interface FacebookAPI {
        @GET("{id}")
        Call<FacebookGetNameResult> getName(@Path("id") String id, @Query("fields") String fields, @Query("access_token") String token);
    }

    /**
     * alt=json is part of the fixed path, and Retrofit appends access_token as a second query
     * parameter after it.
     */
    interface GoogleAPI {
        @GET("oauth2/v1/userinfo?alt=json")
        Call<UserInfoGoogle> getUserInfo(@Query("access_token") String token);
    }

    /**
     * The header-less client. The platform and app-version headers are added only for mini game
     * requests.
     */
    private static UserAPI api() {
        return NetworkController.getRetrofit(Constant.BASE_URL).create(UserAPI.class);
    }

    /**
     * Uses the header client, which NetworkController caches under a different key from api()'s
     * client even though the base URL is the same.
     */
    private static MiniGameApi miniGameApi() {
        return NetworkController.getRetrofitHasHeader(Constant.BASE_URL).create(MiniGameApi.class);
    }

    /**
     * Starts the call asynchronously and hands back the same Call. A Retrofit Call can be enqueued
     * only once, so a retry needs a new call from the public method (or a clone).
     */
    private static <T> Call<T> enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
        return call;
    }

    public static Call<LoginResult> loginBySignal(Callback<LoginResult> callback, String signal, String password) {
        // signal and password are sent as plain form fields, and the LoginResult comes back
        // through the callback on the main thread.
        return enqueue(api().loginBySignal(signal, password), callback);
    }

    public static Call<LoginResult> loginBySignalForFacebook(Callback<LoginResult> callback, String signal, String accessToken) {
        // Same path and reply type as loginBySignal, but sent to the Facebook login endpoint with
        // a Facebook access token where the password would be.
        return enqueue(api().loginBySignalForFacebook(signal, accessToken), callback);
    }

    /**
     * Logs in with a phone already verified on the device. userId picks one of several accounts
     * sharing the phone; empty lists them all.
     */
    public static Call<LoginByPhoneResult> loginByPhone(Callback<LoginByPhoneResult> callback, String appKey, String phone,
                                                        String userId, String tokenFirebase) {
        // All four values are Strings passed straight through. A null userId is left out of the
        // body by Retrofit rather than sent empty.
        return enqueue(api().loginByPhone(appKey, phone, userId, tokenFirebase), callback);
    }

    public static Call<ResponseLoginByPassword> loginByPassword(Callback<ResponseLoginByPassword> callback, String appKey,
                                                                String userName, String password, String dialCode) {
        // dialCode goes alongside userName, so a phone-style user name can be read with its
        // country prefix.
        return enqueue(api().loginByPassword(appKey, userName, password, dialCode), callback);
    }

    public static Call<ResponseLoginByPassword> registerLoginByPassword(Callback<ResponseLoginByPassword> callback, String appKey,
                                                                        String deviceId, String userName, String phone, String password,
                                                                        String rePassword, String accessToken, String dialCode,
                                                                        String tokenFirebase) {
        // password and rePassword are both sent as given. Nothing here compares them before the
        // request.
        return enqueue(api().registerLoginByPassword(appKey, deviceId, userName, phone, password, rePassword, accessToken, dialCode,
                tokenFirebase), callback);
    }

    public static Call<ResponseLoginByPassword> forgetPassword(Callback<ResponseLoginByPassword> callback, String password,
                                                               String rePassword, String deviceId, String phone, String appKey,
                                                               String dialCode, String accessToken, String tokenFirebase) {
        // appKey comes fifth here, unlike most methods where it leads. All eight arguments are
        // Strings, so a wrong order compiles without warning.
        return enqueue(api().forgetPassword(password, rePassword, deviceId, phone, appKey, dialCode, accessToken, tokenFirebase), callback);
    }

    public static Call<ResponseUpdatePassword> updatePassword(Callback<ResponseUpdatePassword> callback, String appKey, String oldPassword,
                                                              String password, String rePassword, String secretKey) {
        // This request identifies the user by secretKey, and the old and new passwords travel
        // together.
        return enqueue(api().updatePassword(appKey, oldPassword, password, rePassword, secretKey), callback);
    }

    public static Call<LoginQrResult> loginQr(Callback<LoginQrResult> callback, String secretKey, int userId, String sign) {
        // userId is an int and is always sent, and sign is forwarded unchanged with the secret
        // key.
        return enqueue(api().loginQr(secretKey, userId, sign), callback);
    }

    public static Call<SimpleResult> logout(Callback<SimpleResult> callback, String secretKey) {
        // Only the secret key is sent. The reply is a SimpleResult, and nothing local is cleared
        // here.
        return enqueue(api().logout(secretKey), callback);
    }

    public static Call<CreateAccountResult> createAccount(Callback<CreateAccountResult> callback, String appKey, String userName,
                                                          String password, String fullName, String firstName, String lastName,
                                                          String email, String phone, String avatar, String birthday, String address,
                                                          String gender, String about) {
        // Thirteen String fields in a fixed order feed the create request. Any null one is omitted
        // from the body by Retrofit.
        return enqueue(api().createAccount(appKey, userName, password, fullName, firstName, lastName, email, phone, avatar, birthday,
                address, gender, about), callback);
    }

    public static Call<EmailResult> checkEmailExist(Callback<EmailResult> callback, String email) {
        return enqueue(api().checkEmailExist(email), callback);
    }

    public static Call<ResponseCheckPhone> checkPhone(Callback<ResponseCheckPhone> callback, String appKey, String phone, String dialCode) {
        return enqueue(api().checkPhone(appKey, phone, dialCode), callback);
    }

    public static Call<UserResult> updateUserInformation(Callback<UserResult> callback, String secretKey, int userId, String userName,
                                                         String fullName, String email, String about, String avatar, int status,
                                                         String address, String phone, String birthday, String gender, int roleId,
                                                         String firstName, String lastName) {
        // Sends the whole profile at once. Null Strings drop out of the body, but the ints status
        // and roleId are always sent, even when zero.
        return enqueue(api().updateUserInformation(secretKey, userId, userName, fullName, email, about, avatar, status, address, phone,
                birthday, gender, roleId, firstName, lastName), callback);
    }

    public static Call<UserResult> updateUserPhone(Callback<UserResult> callback, String secretKey, int userId, String phone) {
        // Changes only the phone, identified by secretKey and userId. The reply is a UserResult
        // like the full update.
        return enqueue(api().updateUserPhone(secretKey, userId, phone), callback);
    }

    public static Call<LoginResult> changePassword(Callback<LoginResult> callback, String secretKey, int userId, String oldPassword,
                                                   String password) {
        // The reply is parsed as a LoginResult, unlike updatePassword, which uses
        // ResponseUpdatePassword.
        return enqueue(api().changePassword(secretKey, userId, oldPassword, password), callback);
    }

    public static Call<SimpleResult> resetPassword(Callback<SimpleResult> callback, String email) {
        // Needs only the email. No app key or secret key is sent with this request.
        return enqueue(api().resetPassword(email), callback);
    }

    public static Call<ResponseUserSync> userSync(Callback<ResponseUserSync> callback, String deviceId, String secretKey) {
        // Goes through the mini game client with the class's APP_KEY, pairing deviceId with the
        // user's secretKey.
        return enqueue(miniGameApi().userSync(APP_KEY, deviceId, secretKey), callback);
    }

    public static Call<LinkAccountResult> linkWithAccount(Callback<LinkAccountResult> callback, int type, String secretKey, String signal,
                                                          String accessToken, String idToken) {
        // type is an int and always sent. The signal, tokens and secretKey are forwarded
        // unchanged.
        return enqueue(api().linkWithAccount(type, secretKey, signal, accessToken, idToken), callback);
    }

    public static Call<LinkAccountResult> linkWithPhone(Callback<LinkAccountResult> callback, String secretKey, String phone,
                                                        String dialCode, String password, String idToken) {
        // Links a phone with dialCode, password and idToken to the account of secretKey.
        return enqueue(api().linkWithPhone(secretKey, phone, dialCode, password, idToken), callback);
    }

    /**
     * Whether the signal is still free (data status 1) or belongs to another account (2).
     */
    public static Call<CheckSignalResult> checkSignal(Callback<CheckSignalResult> callback, String secretKey, String signal, int type) {
        // The signal is checked together with its type, which is sent as an int form field.
        return enqueue(api().checkSignal(secretKey, signal, type), callback);
    }

    public static Call<GetSignalResult> getSignal(Callback<GetSignalResult> callback, String secretKey, String signal) {
        return enqueue(api().getSignal(secretKey, signal), callback);
    }

    public static Call<GetSignalListResult> getSignalList(Callback<GetSignalListResult> callback, String secretKey, int userId) {
        // Lists the signals of userId. secretKey goes with the request as well.
        return enqueue(api().getSignalList(secretKey, userId), callback);
    }

    public static Call<SimpleResult> addSignal(Callback<SimpleResult> callback, String secretKey, String signal, int type,
                                               String accessToken, int syncEvent) {
        // syncEvent is an int form field and is always sent, like type.
        return enqueue(api().addSignal(secretKey, signal, type, accessToken, syncEvent), callback);
    }

    public static Call<SimpleResult> editSignal(Callback<SimpleResult> callback, String secretKey, String signal, int type,
                                                String accessToken, int syncEvent) {
        // Takes the same arguments as addSignal, so changing one signature usually means changing
        // both.
        return enqueue(api().editSignal(secretKey, signal, type, accessToken, syncEvent), callback);
    }

    public static Call<SimpleResult> removeSignal(Callback<SimpleResult> callback, String secretKey, String signal) {
        // The signal string alone identifies which link to remove for the account of secretKey.
        return enqueue(api().removeSignal(secretKey, signal), callback);
    }

    /**
     * Asks Facebook's Graph API for the name of a Facebook account.
     */
    public static Call<FacebookGetNameResult> getFacebookName(Callback<FacebookGetNameResult> callback, String facebookId, String token) {
        // A separate cached Retrofit is keyed on this base URL. Its trailing slash is needed
        // because Retrofit rejects a base URL that does not end in one.
        FacebookAPI facebook = NetworkController.getRetrofit("https://graph.facebook.com/").create(FacebookAPI.class);
        // The fields value id,name limits the Graph reply to those two properties.
        return enqueue(facebook.getName(facebookId, "id,name", token), callback);
    }

    /**
     * Asks Google for the email and picture of the account behind an OAuth access token.
     */
    public static Call<UserInfoGoogle> getUserInfoGoogle(Callback<UserInfoGoogle> callback, String token) {
        // Like the Facebook lookup, this gets its own cached client. The token is the only input.
        GoogleAPI google = NetworkController.getRetrofit("https://www.googleapis.com/").create(GoogleAPI.class);
        return enqueue(google.getUserInfo(token), callback);
    }

    public static String getError(Activity activity, LinkAccountResult result) {
        // A null reply gives null. Otherwise only the reply's error code list is used.
        return result == null ? null : firstError(activity, result.getError());
    }

    public static String getError(Activity activity, CheckSignalResult result) {
        // Works like the overload above, for a signal check reply. A null reply gives null.
        return result == null ? null : firstError(activity, result.getError());
    }

    /**
     * The text of the first error code, or null when there is none.
     */
    private static String firstError(Activity activity, ArrayList<String> errors) {
        // A null or empty list gives null, not an empty string, so callers can test a single
        // value.
        if (errors == null || errors.isEmpty()) {
            return null;
        }
        // Only the first code is turned into text, and later codes are dropped. The database
        // lookup runs synchronously on the caller's thread, using the activity as context.
        return ErrorDatabase.getInstance(activity).getContentFromCode(errors.get(0));
    }

    /**
     * The texts of the server's error codes, when any changed after modifyTime (null: all of them).
     */
    public static Call<ErrorListResult> getErrorList(Callback<ErrorListResult> callback, String modifyTime) {
        // Uses this class's APP_KEY, not one from the caller. modifyTime is sent under the
        // modify_time key.
        return enqueue(api().getErrorList(APP_KEY, modifyTime), callback);
    }

    public static Call<GetListFilmResult> getListFilm(Callback<GetListFilmResult> callback, String appId) {
        // This request and getLocationList send appId, not appKey, as their only field.
        return enqueue(api().getListFilm(appId), callback);
    }

    public static Call<GetLocationListCinemaResult> getLocationList(Callback<GetLocationListCinemaResult> callback, String appId) {
        return enqueue(api().getLocationList(appId), callback);
    }

    public static Call<GetEventListSuatChieuResult> getEventListSuatChieu(Callback<GetEventListSuatChieuResult> callback, String appKey,
                                                                          String filmId) {
        // Takes the app key from the caller, together with the film id, to request that film's
        // showtimes.
        return enqueue(api().getEventListSuatChieu(appKey, filmId), callback);
    }

    public static Call<GetEventListSuatChieuResult> getFollowFilms(Callback<GetEventListSuatChieuResult> callback, String secretKey) {
        // Needs only secretKey, and its reply type is shared with the showtimes request.
        return enqueue(api().getFollowFilms(secretKey), callback);
    }

    public static Call<ResponseEventShareModel> eventShare(Callback<ResponseEventShareModel> callback, String appKey, String secretKey,
                                                           String eventId, String shareWith) {
        // shareWith is a single String field, so the caller builds one value for everyone the
        // event is shared with.
        return enqueue(api().eventShare(appKey, secretKey, eventId, shareWith), callback);
    }

    /**
     * status: 1 maybe, 2 join, 3 refuse.
     */
    public static Call<ResponseEventShareModel> responseEventShare(Callback<ResponseEventShareModel> callback, String appKey,
                                                                   String secretKey, String userId, String eventId, int status) {
        // The int status is always sent, and userId names the user the response is for.
        return enqueue(api().responseEventShare(appKey, secretKey, userId, eventId, status), callback);
    }

    public static Call<ResponseSendComment> sendComment(Callback<ResponseSendComment> callback, String appKey, String secretKey,
                                                        String eventId, String comment) {
        // Posts a comment to eventId for the user of secretKey. The reply type is shared with
        // sendReplyComment.
        return enqueue(api().sendComment(appKey, secretKey, eventId, comment), callback);
    }

    public static Call<ResponseListComment> getListComment(Callback<ResponseListComment> callback, String appKey, String secretKey,
                                                           String eventId, int limit, String startId, int order) {
        // limit and order are ints and always sent. startId is a String that marks where the page
        // begins.
        return enqueue(api().getListComment(appKey, secretKey, eventId, limit, startId, order), callback);
    }

    /**
     * A reply to the comment commentId of an event.
     */
    public static Call<ResponseSendComment> sendReplyComment(Callback<ResponseSendComment> callback, String appKey, String secretKey,
                                                             String commentId, String comment) {
        return enqueue(api().sendReplyComment(appKey, secretKey, commentId, comment), callback);
    }

    /**
     * The replies to commentId, oldest first, limit of them after startId ("" from the first).
     */
    public static Call<ResponseReplyDetail> getListReplyComment(Callback<ResponseReplyDetail> callback, String appKey, String secretKey,
                                                                String commentId, int limit, String startId) {
        // Paging matches getListComment but without an order field.
        return enqueue(api().getListReplyComment(appKey, secretKey, commentId, limit, startId), callback);
    }

    public static Call<ResponseGetFriendList> getListFriends(Callback<ResponseGetFriendList> callback, String appKey, String secretKey) {
        // Only the app key and the secret key are sent, and the friend list comes back in the
        // reply.
        return enqueue(api().getListFriends(appKey, secretKey), callback);
    }

    public static Call<GetListCheckUserInstalledApp> checkUserInstalledApp(Callback<GetListCheckUserInstalledApp> callback, String appKey,
                                                                           String secretKey, String phones) {
        // The phones string is forwarded as given, with the same field as the interface method.
        return enqueue(api().checkUserInstalledApp(appKey, secretKey, phones), callback);
    }

    public static Call<GetListGiaiMongResult> getListGiaiMong(Callback<GetListGiaiMongResult> callback, String appKey, String modifyTime,
                                                              int categoryId) {
        // modifyTime and categoryId select which posts come back. categoryId is an int and always
        // sent.
        return enqueue(api().getListGiaiMong(appKey, modifyTime, categoryId), callback);
    }

    public static Call<GetListFeatureVideoResult> getListFeatureVideo(Callback<GetListFeatureVideoResult> callback, String appKey,
                                                                      int start, int limit) {
        // Pages by start and limit, both ints, rather than by page number.
        return enqueue(api().getListFeatureVideo(appKey, start, limit), callback);
    }

    public static Call<GetGiftResult> getRandomGift(Callback<GetGiftResult> callback, String secretKey) {
        // Requests the version 1 gift. getRandomGiftV2 differs only by passing 2.
        return enqueue(api().getRandomGift(secretKey, 1), callback);
    }

    public static Call<GetGiftResult> getRandomGiftV2(Callback<GetGiftResult> callback, String secretKey) {
        return enqueue(api().getRandomGift(secretKey, 2), callback);
    }

    public static Call<ResponseGetNumberOfTurn> getNumberOfTurn(Callback<ResponseGetNumberOfTurn> callback, String clientId,
                                                                String secretKey) {
        // Uses the mini game client and the class's APP_KEY with the caller's clientId and
        // secretKey.
        return enqueue(miniGameApi().getNumberOfTurnHasSecretkey(APP_KEY, clientId, secretKey), callback);
    }

    public static Call<ResponseRequestGetTurn> requestGetTurn(Callback<ResponseRequestGetTurn> callback, String clientId, String secretKey) {
        // The second argument is always "1", and only clientId and secretKey vary between calls.
        return enqueue(miniGameApi().requestGetTurnHasSecretkey(APP_KEY, "1", clientId, secretKey), callback);
    }

    public static Call<ResponseSubmitAnswer> submitAnswer(Callback<ResponseSubmitAnswer> callback, String clientId, String questionId,
                                                          String answer, String secretKey) {
        // questionId and answer are Strings passed through unchanged to the mini game interface.
        return enqueue(miniGameApi().submitAnswerHasSecretkey(APP_KEY, clientId, questionId, answer, secretKey), callback);
    }

    public static Call<ResponseGuide> getGuide(Callback<ResponseGuide> callback) {
        // Takes no arguments. APP_KEY and GUIDE_POST_ID fix the whole request.
        return enqueue(miniGameApi().getGuide(APP_KEY, GUIDE_POST_ID), callback);
    }

    public static Call<ResponseHistory> giftHistory(Callback<ResponseHistory> callback, int page, int limit, String secretKey) {
        // Sends no APP_KEY, unlike the other mini game calls. It passes limit first and page
        // second, the reverse of this method's own order, so keep that mapping when changing
        // either signature.
        return enqueue(miniGameApi().giftHistory(limit, page, secretKey), callback);
    }
}
