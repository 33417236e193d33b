/*
 * Calls the network controllers directly against the server that ApiServer starts and checks each
 * reply. The calls cover phone login, remote config, a wrong password, an unknown key, events kept
 * per user, a mission counted once a day, and an unverified purchase. register creates an account
 * through the password registration call, and its secret key feeds later calls. await turns each
 * callback-based controller call into a return value by pumping the main looper until the callback
 * fires.
 */
package com.norrolin.lichviet.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.login.viewmodel.ResponseLoginByPassword;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListEventResult;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.model.qua_tang.AddMissionResult;
import com.norrolin.lichviet.model.tooltip.LoginByPhoneResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.Consumer;

import apiserver.ApiServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The controllers against the server stand-in: the jobs that rest on the API server and its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void pointAtServer() {
        // Each test points Constant.BASE_URL at a freshly started server.
        Constant.BASE_URL = ApiServer.start();
    }

    @Test
    public void logsInByPhone() {
        register("0987654321", "mat-khau-1");
        // A number registered just before logs in by phone, and the reply must hold exactly one
        // account with that phone and a non-empty secret key.
        LoginByPhoneResult result = await(cb -> UserController.loginByPhone(cb, "YOUR_DEFAULT_SECRET_KEY", "0987654321", "", "firebase-token"));
        assertEquals("1", result.getStatus());
        assertEquals(1, result.getData().size());
        assertEquals("0987654321", result.getData().get(0).getPhone());
        assertFalse(result.getSecretKey().isEmpty());
    }

    @Test
    public void fetchesRemoteConfig() {
        // The package name and version are sent to the config call; the asserted fields are the
        // values the server returns for them.
        GetConfigListResult result = await(cb -> QuaTangController.getConfigListResult(cb, "com.minotro.lichvietnam", "10.3.6"));
        assertEquals("1", result.getStatus());
        assertEquals(0, result.getData().getDisable_create_event_for_free());
        assertEquals("1", result.getData().getSettingsShowOnOffTestMode());
        assertEquals("30", result.getData().getLichNgayNativeFullPercent());
        assertEquals(3, result.getListTopSliderDiscovery().size());
    }

    @Test
    public void refusesAWrongPassword() {
        register("0911111111", "dung-roi");
        // A wrong password gives no data, with "103" first in the error list.
        ResponseLoginByPassword result = await(cb -> UserController.loginByPassword(cb, "YOUR_APP_KEY", "0911111111", "sai-roi", "+84"));
        assertNull(result.getData());
        assertEquals("103", result.getError().get(0));
    }

    @Test
    public void requiresAKnownSecretKey() {
        // An unrecognised secret key gives status "-2" and no data.
        GetListEventResult result = await(cb -> EventController.getListEventUserV3(cb, "not-a-key", "", ""));
        assertEquals("-2", result.getStatus());
        assertNull(result.getData());
    }

    @Test
    public void keepsEventsPerUser() {
        // Two users are registered. The event uploaded with the owner's key gets its id from
        // getDataSuccess, and listing events by key must show it to the owner and not to the other
        // user.
        String owner = register("0922222222", "a1").getSecretKey();
        String other = register("0933333333", "b2").getSecretKey();
        EventModel event = new EventModel();
        event.setTitle("Giỗ ông nội");
        ArrayList<EventModel> events = new ArrayList<>();
        events.add(event);
        UploadListEventResult upload = await(cb -> EventController.uploadListEvent(cb, owner, events));
        int id = upload.getDataSuccess().get(0).getId();

        assertTrue(hasEvent(await(cb -> EventController.getListEventUserV3(cb, owner, "", "")), id));
        assertFalse(hasEvent(await(cb -> EventController.getListEventUserV3(cb, other, "", "")), id));
    }

    @Test
    public void countsAMissionOncePerDayAtMost() {
        String key = register("0944444444", "c3").getSecretKey();
        // The result is used directly, with no assignment target, so T cannot be inferred from the
        // implicit lambda and the type witness is given explicitly. The first call returns status
        // "1"; a second call the same day returns error "113".
        assertEquals("1", this.<AddMissionResult>await(cb -> QuaTangController.addMission(key, 1, cb)).getStatus());
        assertEquals("113", this.<AddMissionResult>await(cb -> QuaTangController.addMission(key, 1, cb)).getError().get(0));
    }

    @Test
    public void grantsNoPremiumForAnUnverifiedPurchase() {
        ResponseLoginByPassword user = register("0955555555", "d4");
        // A premium purchase sent with this token yields no data and error "107".
        PremiumResult result = await(cb -> PremiumController.createPremium(cb, user.getSecretKey(), user.getData().getId(), 1,
                "order-1", "Online", "com.minotro.lichvietnam", "pro_1_month", "token-the-store-never-saw"));
        assertNull(result.getData());
        assertEquals("107", result.getError().get(0));
    }

    private ResponseLoginByPassword register(String phone, String password) {
        // The password goes in both password arguments. The assertion stops the test early if
        // registration returned no secret key.
        ResponseLoginByPassword result = await(cb -> UserController.registerLoginByPassword(cb, "YOUR_APP_KEY", "device", "Lan",
                phone, password, password, "firebase-token", "+84", "fcm"));
        assertNotNull(result.getSecretKey());
        return result;
    }

    private static boolean hasEvent(GetListEventResult result, int id) {
        // A linear search by id over the returned events.
        for (EventModel e : result.getData()) {
            if (e.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the call with a callback and runs the main looper, where Retrofit delivers, until the
     * reply is in.
     */
    public static <T> T await(Consumer<Callback<T>> start) {
        // The arrays let the anonymous callback write values that the method later reads, since
        // captured locals must be effectively final. reply holds either the response body or the
        // Throwable.
        Object[] reply = new Object[1];
        boolean[] done = new boolean[1];
        start.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                reply[0] = response.body();
                done[0] = true;
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                reply[0] = t;
                done[0] = true;
            }
        });
        // Polls for at most 10 seconds of wall-clock time. Each pass idles the main looper, where
        // Retrofit posts its callbacks, and yields so the network thread can make progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // No reply within the limit fails with this message, and a failure callback fails with its
        // Throwable in the text. An HTTP error with no body returns null.
        assertTrue("no reply from the server", done[0]);
        assertFalse("call failed: " + reply[0], reply[0] instanceof Throwable);
        // reply can only hold a Response<T> body at this point, because the Throwable case has
        // already failed above.
        @SuppressWarnings("unchecked") T body = (T) reply[0];
        return body;
    }
}
