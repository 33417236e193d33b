/*
 * Static helpers for game sessions, score updates and leader boards on the server at
 * Constant.BASE_URL. Every method sends the caller's secretKey and gameId, builds a GameAPI proxy
 * through api(), enqueues the Call with the caller's Callback and returns it. updateSessionGame
 * also carries a session string, a sign and the integer point value.
 */
package com.norrolin.lichviet.network;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.model.home.GameGetSessionResult;
import com.norrolin.lichviet.model.home.GameLeaderBoardResult;
import com.norrolin.lichviet.model.home.GameUpdateSessionResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Game sessions, scores and the leader board of the mini games.
 */
public class GameController {

    /**
     * Three form-encoded POST endpoints. point is the only number field, and the other values go
     * as text.
     */
    interface GameAPI {
        @FormUrlEncoded
        @POST("/game/session")
        Call<GameGetSessionResult> getSession(@Field("secretKey") String secretKey, @Field("gameId") String gameId);

        @FormUrlEncoded
        @POST("/game/update-session")
        Call<GameUpdateSessionResult> updateSession(@Field("secretKey") String secretKey, @Field("gameId") String gameId,
                                                    @Field("session") String session, @Field("sign") String sign,
                                                    @Field("point") int point);

        @FormUrlEncoded
        @POST("/game/leaderboard")
        Call<GameLeaderBoardResult> getLeaderBoard(@Field("secretKey") String secretKey, @Field("gameId") String gameId);
    }

    /**
     * Creates a GameAPI proxy on each call. None is kept.
     */
    private static GameAPI api() {
        return NetworkController.getRetrofit(Constant.BASE_URL).create(GameAPI.class);
    }

    public static Call<GameGetSessionResult> getSessionGame(Callback<GameGetSessionResult> callback, String secretKey, String gameId) {
        // The request is already running when the caller receives the Call, and cancelling it
        // stops the callback's onResponse.
        Call<GameGetSessionResult> call = api().getSession(secretKey, gameId);
        call.enqueue(callback);
        return call;
    }

    /**
     * sign is md5("SCORE_SIGN_SALT" + userId + gameId + session + point); the server refuses a score
     * whose sign does not match.
     */
    public static Call<GameUpdateSessionResult> updateSessionGame(Callback<GameUpdateSessionResult> callback, String secretKey,
                                                                  String gameId, String session, String sign, int point) {
        // sign is passed through unchanged, because this class does not compute it. The caller
        // must build it from the same session and point sent here, or the server refuses the
        // score.
        Call<GameUpdateSessionResult> call = api().updateSession(secretKey, gameId, session, sign, point);
        call.enqueue(callback);
        return call;
    }

    public static Call<GameLeaderBoardResult> getLeaderBoard(Callback<GameLeaderBoardResult> callback, String secretKey, String gameId) {
        Call<GameLeaderBoardResult> call = api().getLeaderBoard(secretKey, gameId);
        call.enqueue(callback);
        return call;
    }
}
