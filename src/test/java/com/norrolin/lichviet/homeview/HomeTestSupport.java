package com.norrolin.lichviet.homeview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.home.SettingHomeModel;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Shared steps of the home part's tests: a fresh start against the server stand-in, and waiting for
 * what loads in the background (server replies, database tasks).
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Starts the app as a free user (or a premium one) with the default home settings. */
    public static MainActivity launch(boolean premium) {
        Constant.BASE_URL = ApiServer.start();
        MainActivity.userInfo = null;
        MainActivity.userConfig = null;
        MainActivity.weatherDataModel = null;
        Global.setSettingHomeModel(new SettingHomeModel());
        if (premium) {
            MainActivity.userInfo = new UserArray.UserModel();
            MainActivity.userInfo.setPremiumUser(true);
        }
        return AppStartTest.launch();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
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
