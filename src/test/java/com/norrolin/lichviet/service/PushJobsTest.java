/*
 * Drives MyFirebaseService and OneSignal's open hook with hand-built pushes, then checks what the
 * app does next under Robolectric. The start method resets shared state before each test. It
 * points Constant.BASE_URL at the ApiServer, clears the static userInfo and the app's preferences,
 * and sets up the Facebook init provider the way a real process start would. Link pushes are
 * followed through the chain the OS would run: a notification's saved intent or the app's started
 * intent builds PrepareActivity, its next intent builds MainActivity, and that activity's next
 * intent names the target screen. Event and login pushes use loggedIn, await and reply from
 * AccountJobsTest against the same server.
 */
package com.norrolin.lichviet.service;

import static com.norrolin.lichviet.login.AccountJobsTest.await;
import static com.norrolin.lichviet.login.AccountJobsTest.loggedIn;
import static com.norrolin.lichviet.login.AccountJobsTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.SettingDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListEventResult;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.weather.activity.WeatherActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import apiserver.ApiServer;
import retrofit2.Callback;

/** Pushes: a link opens its screen, an event change is synced, a comment is counted, another login logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * The Robolectric application; notification, preference and started-activity lookups go
     * through it rather than through an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // The address ApiServer.start returns becomes the base URL, so the app's requests and the
        // reply and upload helpers all reach that server.
        Constant.BASE_URL = ApiServer.start();
        // userInfo is static, so without this reset a user logged in by an earlier test would
        // still be seen here.
        MainActivity.userInfo = null;
        // Uses commit rather than apply, so the preferences are empty before the test body reads
        // SECRET_KEY or badge counts.
        Utils.getSharedPreferences(app).edit().clear().commit();
        // a tapped notification starts the app's process: the manifest's providers start first (Facebook's SDK)
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.minotro.lichvietnam.FacebookInitProvider");
    }

    @Test
    public void aLinkPushOpensItsScreen() {
        Bundle push = new Bundle();
        // The gcm.notification keys below carry the title and body the posted notification is
        // checked against.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.notification.title", "Nhịp sinh học hôm nay");
        push.putString("gcm.notification.body", "Xem sức khoẻ, tình cảm, trí tuệ của bạn");
        // The screen value is the link the tap must follow; this one names a Discover tool, so the
        // chain ends on BioRhythmActivity.
        push.putString("screen", "kham_pha:nhip_sinh_hoc");
        receive(push);
        // The notification is looked up under id 0 in the shadow NotificationManager; the helper
        // fails the test if nothing was posted there.
        Notification shown = notification(0);
        assertEquals("Nhịp sinh học hôm nay", shadowOf(shown).getContentTitle().toString());

        // The content intent's saved intent is what a tap would fire, and it carries the link into
        // PrepareActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, tap).setup().get();
        // PrepareActivity only hands on to MainActivity, which opens the linked screen itself, so
        // the target is read from MainActivity's next started activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
        assertEquals(BioRhythmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenedOneSignalNotificationOpensItsScreen() throws Exception {
        // OneSignal's open hook starts the app through the application context, so the first
        // intent is read from shadowOf(app) rather than from an activity.
        OneSignal.openNotificationForTest(new JSONObject("{\"screen\":\"lich_ngay:thoi_tiet\"}"));
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
        assertEquals(WeatherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOpenedOneSignalLinkOpensItsDiscoverToolAtTheStart() throws Exception {
        // The van_khan link keeps the user on the Discover tab, position 3, with the prayers
        // dialog showing instead of a new activity.
        MainActivity main = opened("{\"screen\":\"kham_pha:van_khan\"}");
        assertEquals(3, main.getCurrentPosition());
        assertTrue(main.getKhamPhaView().getVanKhanDialog().isShowing());
        // A second open builds fresh activities from a new intent; the settings link shows
        // SettingDialog in the Discover fragment's child manager, on the same tab.
        main = opened("{\"screen\":\"settings\"}");
        assertEquals(3, main.getCurrentPosition());
        assertTrue(main.discoverFragment.getChildFragmentManager().findFragmentByTag("SettingDialog") instanceof SettingDialog);
    }

    /** A tapped OneSignal notification starts the app from its launcher with the link. */
    private MainActivity opened(String link) throws Exception {
        OneSignal.openNotificationForTest(new JSONObject(link));
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
        // Idling the main looper runs the work MainActivity posted while handling the link, such
        // as showing a dialog, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void aPushAboutAnEventBringsItsChanges() {
        // loggedIn signs in through the server and returns the main screen; the SECRET_KEY it
        // stored authorises the upload.
        MainActivity main = loggedIn("0916000001", "mk-123456", "Bình");
        String key = Utils.getSharedPreferences(main).getString("SECRET_KEY", "");
        EventModel event = new EventModel();
        event.setTitle("Họp lớp");
        event.setStatus(EventConstant.EVENT_STATUS_ENABLE);
        ArrayList<EventModel> events = new ArrayList<>();
        events.add(event);
        // At this point the event exists only on the server, so the local lookup below stays null
        // until the push triggers a sync.
        int id = upload(key, events);

        // A type 1 push with the event id makes the service fetch that event; await polls until
        // the database holds it under its server id.
        receive(eventPush("1", id, "đã sửa sự kiện Họp lớp"));
        await(() -> DatabaseEventHelper.getEventModelServerId(id) != null);
        assertEquals("Họp lớp", DatabaseEventHelper.getEventModelServerId(id).getTitle());
    }

    @Test
    public void aCommentPushIsCountedOnItsEvent() {
        loggedIn("0916000002", "mk-123456", "Chi");
        // A comment push syncs nothing; it raises a per-event counter in LICH_VIET_PREF, so a
        // single push for id 77 reads 1 even though no event 77 was ever uploaded.
        receive(eventPush("comment", 77, "đã bình luận"));
        assertEquals(1, app.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).getInt("count_badge_comment_event_77", 0));
    }

    @Test
    public void someoneElsesLoginLogsTheUserOut() {
        MainActivity main = loggedIn("0916000003", "mk-123456", "Dũng");
        String key = Utils.getSharedPreferences(main).getString("SECRET_KEY", "");
        Bundle push = new Bundle();
        // A push carrying only this title is the logout signal; it has no type and no event id.
        push.putString("title", "Có người đã đăng nhập vào tài khoản của bạn");
        receive(push);
        // A one-element array lets the lambda keep the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] restart = new Intent[1];
        // The logout finishes asynchronously, so the restart intent is polled for instead of read
        // once.
        await(() -> (restart[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(PrepareActivity.class.getName(), restart[0].getComponent().getClassName());
        assertNull(MainActivity.userInfo);
        assertEquals("Có người đã đăng nhập vào tài khoản của bạn", ShadowToast.getTextOfLatestToast());
        // The key saved before the logout is sent again; status -2 is the answer this test expects
        // once the server no longer accepts that key.
        GetListEventResult refused = reply((Callback<GetListEventResult> cb) -> EventController.getListEventUserV3(cb, key, "", ""));
        assertEquals("-2", refused.getStatus());
    }

    /**
     * Builds the data push the service reads for an event: type selects the handling and event_id
     * names the event. body repeats the id with a sender name and the text as a JSON string; for
     * id 77 the body starts {"event_id":"77".
     */
    private static Bundle eventPush(String type, int eventId, String text) {
        Bundle push = new Bundle();
        push.putString("title", text);
        push.putString("type", type);
        push.putString("event_id", String.valueOf(eventId));
        push.putString("body", "{\"event_id\":\"" + eventId + "\",\"name\":\"Lan\",\"title\":\"" + text + "\"}");
        return push;
    }

    private void receive(Bundle push) {
        // A service is set up for each push, and onMessageReceived is called directly, as on
        // delivery.
        Robolectric.setupService(MyFirebaseService.class).onMessageReceived(new RemoteMessage(push));
    }

    private Notification notification(int id) {
        // The shadow NotificationManager keeps posted notifications by id, so a missing id gives
        // null and the assertion below fails.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        assertNotNull(shown);
        return shown;
    }

    /** Uploads events as their owner; the server id of the first. */
    private static int upload(String key, ArrayList<EventModel> events) {
        // reply waits for the callback's answer; only one event is uploaded here, so the first
        // success entry holds its server id.
        UploadListEventResult result = reply((Callback<UploadListEventResult> cb) -> EventController.uploadListEvent(cb, key, events));
        return result.getDataSuccess().get(0).getId();
    }
}
