package com.norrolin.lichviet.homeview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.login.viewmodel.ResponseLoginByPassword;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared steps of the home part's tests: a fresh start against the server stand-in (as a free, a
 * premium or a logged-in user), and waiting for what loads in the background.
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Starts the app as a free user (or a premium one) with the default home settings. */
    public static MainActivity launch(boolean premium) {
        UserArray.UserModel user = null;
        if (premium) {
            user = new UserArray.UserModel();
            user.setPremiumUser(true);
        }
        return launch(user);
    }

    /** Registers an account on the server stand-in and starts the app logged in to it, as a login leaves it. */
    public static MainActivity launchLoggedIn(String phone) {
        Constant.BASE_URL = ApiServer.start();
        ResponseLoginByPassword[] reply = new ResponseLoginByPassword[1];
        UserController.registerLoginByPassword(new Callback<ResponseLoginByPassword>() {
            @Override
            public void onResponse(Call<ResponseLoginByPassword> call, Response<ResponseLoginByPassword> response) {
                reply[0] = response.body();
            }

            @Override
            public void onFailure(Call<ResponseLoginByPassword> call, Throwable t) {
            }
        }, "YOUR_APP_KEY", "device", "Lan", phone, "mat-khau", "mat-khau", "firebase-token", "+84", "fcm");
        waitFor("the new account", () -> reply[0] != null);
        assertNotNull(reply[0].getSecretKey());
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("SECRET_KEY", reply[0].getSecretKey()).commit();
        return launch(reply[0].getData());
    }

    /** Starts the app with this user logged in, as the last run left it. */
    public static MainActivity launch(UserArray.UserModel user) {
        Constant.BASE_URL = ApiServer.start();
        MainActivity.userInfo = user;
        MainActivity.userConfig = null;
        MainActivity.weatherDataModel = null;
        Global.setSettingHomeModel(new SettingHomeModel());
        return AppStartTest.launch();
    }

    /** Runs the main looper, its clock going on 50 ms a turn, until the condition holds (at most 10 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of rows a list shows (0 before it has an adapter). */
    public static int rows(View root, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps a view and lets the main looper run what the tap started. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
