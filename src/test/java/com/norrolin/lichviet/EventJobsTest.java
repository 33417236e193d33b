package com.norrolin.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.login.viewmodel.ResponseLoginByPassword;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListEventResult;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.ServerJobsTest;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** The jobs of the events tab, each reached from the start as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventJobsTest {

    @Before
    public void startOnEventsTab() {
        Constant.BASE_URL = ApiServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        Utils.getSharedPreferences(ctx).edit().putString("home_view_setting_key", "{\"defaultTab\":2}").commit();
    }

    @Test
    public void eventsTabShowsMonthAndList() throws Exception {
        MainActivity main = AppStartTest.launch();
        assertEquals(2, main.getCurrentPosition());
        assertNotNull(main.getEventFragment());
        settle(3000);
        AppStartTest.save(main.getWindow().getDecorView(), "events-tab");
        main.findViewById(R.id.id_bgr_title_toolbar).performClick();
        settle(1000);
        AppStartTest.save(main.getWindow().getDecorView(), "events-month");
        main.findViewById(R.id.id_bgr_title_toolbar).performClick();
        settle(1000);
        AppStartTest.save(main.getWindow().getDecorView(), "events-week");
    }

    @Test
    public void createsAnEventAsALoggedInUser() throws Exception {
        MainActivity main = AppStartTest.launch();
        settle(2000);
        String key = login(main);
        main.findViewById(R.id.btn_add_event).performClick();
        settle(500);
        SelectEventTypeDialog types = main.getEventFragment().getEventTypeDialog();
        AppStartTest.save(types.getDialog().getWindow().getDecorView(), "event-types");
        types.getView().findViewById(R.id.layout_ca_nhan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateEventActivity.class.getName(), next.getComponent().getClassName());
        CreateEventActivity create = Robolectric.buildActivity(CreateEventActivity.class, next).setup().get();
        settle(500);
        ((EditText) create.findViewById(R.id.edt_event_name)).setText("Họp lớp");
        AppStartTest.save(create.getWindow().getDecorView(), "create-event");
        shadowOf(create).clickMenuItem(R.id.btn_done);
        settle(1500);

        EventModel saved = userEvent("Họp lớp");
        assertTrue(saved.getId() > 0);
        GetListEventResult onServer = ServerJobsTest.await(cb -> EventController.getListEventUserV3(cb, key, "", ""));
        assertEquals("Họp lớp", onServer.getData().get(0).getTitle());
    }

    /** Registers a user on the server stand-in and logs in as the app does after a login by phone. */
    static String login(MainActivity main) {
        ResponseLoginByPassword user = ServerJobsTest.await(cb -> UserController.registerLoginByPassword(cb, "YOUR_APP_KEY", "device", "Lan",
                "0987000111", "mat-khau", "mat-khau", "firebase-token", "+84", "fcm"));
        new LoginUtils(main).loginByPhoneSuccessful("1", user.getSecretKey(), new ArrayList<>(), user.getData(), false);
        ShadowLooper.idleMainLooper();
        return user.getSecretKey();
    }

    static EventModel userEvent(String title) {
        for (EventModel e : DatabaseEventHelper.getAllEventUser()) {
            if (title.equals(e.getTitle())) {
                return e;
            }
        }
        throw new AssertionError("no event " + title);
    }

    /** Lets the app's delayed posts and background tasks run for ms of clock time. */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
