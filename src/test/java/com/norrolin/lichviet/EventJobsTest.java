/*
 * Drives the events tab of MainActivity under Robolectric through whole user tasks: browsing the
 * month and week strip, creating, editing, deleting and searching events, repeat rules, reminders
 * and their notifications, count up/down screens, invitations and comments. Each test launches the
 * app through AppStartTest, uses the server whose address ApiServer.start returns for accounts and
 * server-side events, and checks the event database, the server's lists or the views. Robolectric
 * only records started activities and services, so the tests build each next screen from the
 * captured Intent and hand results back with receiveResult. The static helpers at the end register
 * and log in users, upload events, tap list rows and dialogs, turn picker wheels and wait with
 * until.
 */
package com.norrolin.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static com.norrolin.lichviet.AppStartTest.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.ChooseImageCoverActivity;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.CustomRruleRepeatEventActivity;
import com.norrolin.lichviet.activity.EventDetailActivity;
import com.google.gson.Gson;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.countupdown.adapter.ListCCAdapter;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.minotro.lichvietnam.databinding.ItemCommentBinding;
import com.minotro.lichvietnam.databinding.LayoutCommentBinding;
import com.minotro.lichvietnam.databinding.LayoutReplyCommentBinding;
import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ResponseListComment;
import com.norrolin.lichviet.fragment.event.viewmodel.ResponseReplyDetail;
import com.norrolin.lichviet.fragment.event.model.ResponseEventShareModel;
import com.norrolin.lichviet.fragment.event.model.ResponseSendComment;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.service.NotificationService;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.dialog.NewFeatureDialog;
import com.norrolin.lichviet.countupdown.adapter.NewHomeCCAdapter;
import com.norrolin.lichviet.dialog.PreviewEventDetailDialog;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.MissionDatabase;
import com.norrolin.lichviet.dialog.SelectEventTypeDialog;
import com.norrolin.lichviet.fragment.event.view.EventFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** The jobs of the events tab, each reached from the start as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventJobsTest {

    /**
     * Runs before every test. Static fields such as MainActivity.userInfo and the server config
     * outlive one test in the same JVM, so they are reset here; each test then starts logged out,
     * with default server settings and a freshly copied event database.
     */
    @Before
    public void startOnEventsTab() {
        // Requests built from Constant.BASE_URL go to the server ApiServer.start brings up; it is
        // set here, before any test launches the app.
        Constant.BASE_URL = ApiServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        // With no user, every test starts logged out; tests that need an account call login
        // themselves.
        MainActivity.userInfo = null;
        // Drops settings an earlier test put in the server config, such as the
        // disable_create_event_for_free flag that savingNeedsALogin sets.
        ApiServer.CONFIG.clear();
        // a new test has a new data folder: the event database is copied and opened again
        DatabaseEventHelper.myDatabase = null;
    }

    @Test
    public void eventsTabShowsMonthAndList() throws Exception {
        // Position 2 is where the events tab sits; its fragment must exist before its views are
        // looked up.
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        assertEquals(2, main.getCurrentPosition());
        assertNotNull(main.getEventFragment());
        settle(3000);
        // the month's list holds the holidays of the bundled event database
        ListView list = main.getEventFragment().getView().findViewById(R.id.list_view);
        // The list must have an adapter with at least one row, here coming from the bundled
        // database since no user is logged in.
        assertTrue(list.getAdapter() != null && list.getAdapter().getCount() > 0);
        AppStartTest.save(main.getWindow().getDecorView(), "events-tab");
        // Each tap on the toolbar title switches the calendar's layout; a screenshot follows each
        // state, so three images are saved: the tab, then each layout after a tap.
        main.findViewById(R.id.id_bgr_title_toolbar).performClick();
        settle(1000);
        AppStartTest.save(main.getWindow().getDecorView(), "events-month");
        main.findViewById(R.id.id_bgr_title_toolbar).performClick();
        settle(1000);
        AppStartTest.save(main.getWindow().getDecorView(), "events-week");
    }

    @Test
    public void aDragStartedOnTheWeekStripSelectsNoDayAndTheStripStillTakesTaps() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(5000);
        View week = main.findViewById(R.id.view_pager_week);
        // Turns Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) into a strip column with Monday 0
        // and Sunday 6: Monday gives (2 + 5) % 7 = 0, Wednesday (4 + 5) % 7 = 2, Sunday (1 + 5) %
        // 7 = 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // a vertical drag from another day's column goes to the month/week layout, which cancels the strip's touch
        drag(week, (today + 3) % 7, 0, -60);
        // Although the drag began three columns from today, today stays selected: day(0) is
        // today's date.
        assertEquals(day(0), day(EventFragment.selectedDay));
        // A plain tap, with no movement, selects that column's day. With today a Wednesday (column
        // 2) the tap lands on column (2 + 5) % 7 = 0, Monday, and the expected day is 0 - 2 = -2
        // days from today; columns before today give negative offsets, staying in the same week.
        drag(week, (today + 5) % 7, 0, 0);
        assertEquals(day((today + 5) % 7 - today), day(EventFragment.selectedDay));
    }

    @Test
    public void aShortSwipeOnTheWeekStripKeepsTheTappedDay() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(5000);
        View week = main.findViewById(R.id.view_pager_week);
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // First selects the day three columns after today, wrapping round the week; the short
        // swipe below must keep it.
        drag(week, (today + 3) % 7, 0, 0);
        // past the strip's 100 px slide start, then back to under a fifth of its width: no week is turned
        drag(week, 6, -week.getWidth() / 6, 0);
        // Worked case for a 1080 px strip: the swipe swings 110 px left, then is let go 1080 / 6 =
        // 180 px left of the Sunday column, short of 1080 / 5 = 216 px, so the week stays and the
        // earlier selection holds.
        assertEquals(day((today + 3) % 7 - today), day(EventFragment.selectedDay));
    }

    /** A touch on a day column of the week strip, moved by dx, dy on the way (after a 110 px swing to the left when dx < 0). */
    static void drag(View week, int column, int dx, int dy) throws InterruptedException {
        // Window coordinates are needed because the events are dispatched from the root view, not
        // from the strip.
        int[] at = new int[2];
        week.getLocationInWindow(at);
        // The strip is split into seven equal columns and the touch goes to the middle of one: x
        // is the left edge plus width × (2 × column + 1) / 14, so on a 1400 px strip column 0 is
        // at 100 px and column 6 at 1300 px; y is the vertical middle.
        float x = at[0] + week.getWidth() * (2 * column + 1) / 14f, y = at[1] + week.getHeight() / 2f;
        View root = week.getRootView();
        // the screen is drawn before the touch, and draws its frames meanwhile: the layout settles only as it is drawn
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame));
        // Every event shares down time t; their event times rise in 50 ms steps and the up comes
        // at t + 400 ms, so each event is later than the one before.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Only leftward swipes get this extra move, 110 px at once, before the up lands at x + dx.
        if (dx < 0) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 110, y, 0));
        }
        // A vertical drag is split into six equal moves: dy = -60 gives steps of -10 px up to y -
        // 60. With dy 0 the loop is skipped and the gesture is a tap, unless dx moves its end.
        for (int i = 1; dy != 0 && i <= 6; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 6f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Ten rounds of 100 ms of looper time with a draw after each, so posted layout and
        // animation work runs and the next drag starts from a settled screen.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(frame));
        }
    }

    /** Today moved by days, or a picked {year, month, day}, as "year/month/day". */
    static String day(int days) {
        // Calendar.add carries over month and year ends, so -2 from the first of a month yields a
        // day of the month before.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH counts from 0, hence the + 1.
        return day(new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)});
    }

    static String day(int[] date) {
        // No zero padding: month 3 and day 7 come out as "3" and "7"; the assertions pass both
        // sides through this form, so they compare as equal strings.
        return date[0] + "/" + date[1] + "/" + date[2];
    }

    @Test
    public void createsAnEventAsALoggedInUser() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        // login returns the new user's secret key, kept to read the user's events back from the
        // server at the end.
        String key = login(main);
        CreateEventActivity create = openCreateForm(main);
        ((EditText) create.findViewById(R.id.edt_event_name)).setText("Họp lớp");
        // switch_ca_ngay and btn_am_lich set the flags checked at the end as getAllDay() == 1 and
        // getDateType() == 1.
        create.findViewById(R.id.switch_ca_ngay).performClick();
        create.findViewById(R.id.btn_am_lich).performClick();
        create.findViewById(R.id.layout_loop).performClick();
        // Row 4 of the repeat list is the choice the end of the test expects as loopInfo
        // "FREQ=YEARLY"; tv_done closes the dialog.
        pick(4);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_done).performClick();
        create.findViewById(R.id.layout_notification).performClick();
        // Row 1 of the reminder list adds one alert; the end of the test expects exactly one alert
        // model.
        pick(1);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_done).performClick();
        create.findViewById(R.id.layout_location).performClick();
        // Location and note each open a one-line dialog; type fills it and confirms it.
        type("Nhà văn hóa");
        create.findViewById(R.id.layout_note).performClick();
        type("Mang ảnh cũ");
        create.findViewById(R.id.btn_camera).performClick();
        // The camera button starts the cover chooser; Robolectric only records the Intent, so the
        // chooser is built from it here.
        Intent pickCover = shadowOf(create).getNextStartedActivity();
        ChooseImageCoverActivity covers = Robolectric.buildActivity(ChooseImageCoverActivity.class, pickCover).setup().get();
        settle(1500);
        AppStartTest.save(covers.getWindow().getDecorView(), "event-covers");
        RecyclerView images = covers.findViewById(R.id.recycler_view);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_cover).performClick();
        // Hands the chooser's result back to the form as the system would, which gives the event
        // the image URL checked later as non-empty.
        shadowOf(create).receiveResult(pickCover, shadowOf(covers).getResultCode(), shadowOf(covers).getResultIntent());
        create.findViewById(R.id.layout_add_to_cc).performClick();
        // This row opens a preview dialog rather than saving; it is dismissed before the form's
        // screenshot.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PreviewEventDetailDialog);
        settle(1500);
        AppStartTest.save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "event-preview");
        ShadowDialog.getLatestDialog().dismiss();
        AppStartTest.save(create.getWindow().getDecorView(), "create-event");
        // Saving is the btn_done menu item; the result Intent appears only after the save work
        // finishes, so until polls for it.
        shadowOf(create).clickMenuItem(R.id.btn_done);
        until(() -> shadowOf(create).getResultIntent() != null);
        // Passing the form's result on to MainActivity refreshes the events tab, where
        // openFromList must then find the new title.
        shadowOf(main).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        settle(3000);
        AppStartTest.save(main.getWindow().getDecorView(), "events-after-create");
        openFromList(main, "Họp lớp");

        // userEvent reads the event database, so the checks below see what was stored, not what
        // the form shows.
        EventModel saved = userEvent("Họp lớp");
        assertTrue(saved.getId() > 0);
        assertEquals(1, saved.getDateType());
        assertEquals(1, saved.getAllDay());
        assertEquals("FREQ=YEARLY", saved.getLoopInfo());
        assertEquals("Nhà văn hóa", saved.getLocation());
        assertEquals("Mang ảnh cũ", saved.getContent());
        assertFalse(saved.getImageUrl().isEmpty());
        assertEquals(1, saved.getAlertModels().size());
        // The server copy is read with the same key; index 0 is checked because the user was
        // registered within this test and created only this event.
        GetListEventResult onServer = ServerJobsTest.await(cb -> EventController.getListEventUserV3(cb, key, "", ""));
        assertEquals("Họp lớp", onServer.getData().get(0).getTitle());
    }

    @Test
    public void setsACustomRepeatRule() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        CreateEventActivity create = openCreateForm(main);
        create.findViewById(R.id.layout_loop).performClick();
        // Row 5 of the repeat list starts CustomRruleRepeatEventActivity instead of closing on a
        // rule.
        pick(5);
        Intent custom = shadowOf(create).getNextStartedActivity();
        CustomRruleRepeatEventActivity rule = Robolectric.buildActivity(CustomRruleRepeatEventActivity.class, custom).setup().get();
        rule.findViewById(R.id.tvUnitRepeat).performClick();
        PopupMenu units = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with menu item 1, the unit that yields FREQ=WEEKLY
        // below; this picks a popup item without a real touch.
        shadowOf(units).getOnMenuItemClickListener().onMenuItemClick(units.getMenu().getItem(1));
        ShadowLooper.idleMainLooper();
        RecyclerView days = rule.findViewById(R.id.rvDayOfWeek);
        // Weekday positions 0 and 4 end up as BYDAY=MO,FR in the rule.
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        days.findViewHolderForAdapterPosition(4).itemView.performClick();
        ((EditText) rule.findViewById(R.id.etCountRepeat)).setText("2");
        ((RadioButton) rule.findViewById(R.id.rbCountEnd)).setChecked(true);
        ((EditText) rule.findViewById(R.id.etCountEnd)).setText("5");
        AppStartTest.save(rule.getWindow().getDecorView(), "custom-repeat");
        rule.findViewById(R.id.btnDone).performClick();
        shadowOf(create).receiveResult(custom, shadowOf(rule).getResultCode(), shadowOf(rule).getResultIntent());

        // Worked rule: unit weekly, interval 2, end after 5 times, Monday and Friday, gives
        // "FREQ=WEEKLY;COUNT=5;INTERVAL=2;BYDAY=MO,FR" in that key order, returned under the
        // "loopInfo" extra.
        assertEquals("FREQ=WEEKLY;COUNT=5;INTERVAL=2;BYDAY=MO,FR", shadowOf(rule).getResultIntent().getStringExtra("loopInfo"));
        // The label is compared with EventUtil's own wording of the same rule, so the test does
        // not hard-code the text.
        assertEquals(EventUtil.getStringLoopInfo(create, "FREQ=WEEKLY;COUNT=5;INTERVAL=2;BYDAY=MO,FR"),
                ((TextView) create.findViewById(R.id.tv_loop)).getText().toString());
    }

    @Test
    public void anEmptyRepeatIntervalOrCountKeepsTheCustomRuleOpen() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        CreateEventActivity create = openCreateForm(main);
        create.findViewById(R.id.layout_loop).performClick();
        pick(5);
        CustomRruleRepeatEventActivity rule = Robolectric.buildActivity(CustomRruleRepeatEventActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        ((EditText) rule.findViewById(R.id.etCountRepeat)).setText("");
        // With an empty interval Done must be refused, seen as the activity not finishing.
        rule.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(rule.isFinishing());
        ((EditText) rule.findViewById(R.id.etCountRepeat)).setText("2");
        ((RadioButton) rule.findViewById(R.id.rbCountEnd)).setChecked(true);
        ((EditText) rule.findViewById(R.id.etCountEnd)).setText("");
        // Now the interval is set but the chosen count end is empty: Done must again be refused.
        rule.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(rule.isFinishing());
    }

    @Test
    public void savingNeedsALoginAndFreeUsersGetTheUpgradeWhenCreationIsOffForThem() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        CreateEventActivity create = openCreateForm(main);
        ((EditText) create.findViewById(R.id.edt_event_name)).setText("Không lưu");
        // Without a login, saving shows a dialog whose button reads "Đăng nhập" and stores
        // nothing.
        shadowOf(create).clickMenuItem(R.id.btn_done);
        CheckShowGooddayDialog ask = (CheckShowGooddayDialog) ShadowDialog.getLatestDialog();
        assertEquals("Đăng nhập", ((TextView) ask.findViewById(R.id.id_upgrade_pro)).getText().toString());
        ask.dismiss();

        login(main);
        // Set after the login and before the second form opens; @Before clears it again for the
        // other tests.
        ApiServer.CONFIG.put("disable_create_event_for_free", 1);
        create = openCreateForm(main);
        ((EditText) create.findViewById(R.id.edt_event_name)).setText("Không lưu");
        shadowOf(create).clickMenuItem(R.id.btn_done);
        CheckShowGooddayDialog upgrade = (CheckShowGooddayDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) upgrade.findViewById(R.id.id_content)).getText().toString().contains("nâng cấp lên Lịch Việt PRO"));
        // The upgrade button leads to BuyInAppActivity.
        upgrade.findViewById(R.id.id_upgrade_pro).performClick();
        assertEquals(BuyInAppActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        settle(500);
        // Neither attempt may have stored an event with this title.
        for (EventModel e : DatabaseEventHelper.getAllEventUser()) {
            assertFalse("Không lưu".equals(e.getTitle()));
        }
    }

    @Test
    public void opensEditsAndDeletesAnEventFromTheList() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        // The event goes on the server before the login, so the app fetches it with the user's
        // events once logged in.
        ResponseLoginByPassword user = register();
        serverEvent(user.getSecretKey(), "Khám răng");
        login(main, user);
        settle(4000);
        AppStartTest.save(main.getWindow().getDecorView(), "events-synced");
        EventDetailActivity detail = openFromList(main, "Khám răng");
        AppStartTest.save(detail.getWindow().getDecorView(), "event-detail");

        // topBar picks the screen's own edit button, since the pages hold buttons with the same
        // ids.
        topBar(detail, R.id.btn_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        CreateEventActivity form = Robolectric.buildActivity(CreateEventActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.edt_event_name)).setText("Khám răng lần 2");
        shadowOf(form).clickMenuItem(R.id.btn_done);
        until(() -> shadowOf(form).getResultIntent() != null);
        shadowOf(detail).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Once the edited event comes back, the detail screen closes itself; its result then goes
        // to MainActivity, which refreshes the list so the new title can be found.
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        settle(3000);

        detail = openFromList(main, "Khám răng lần 2");
        topBar(detail, R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1500);
        // Rows may remain, locally and on the server, as long as none titled "Khám răng…" still
        // has status 1, the status serverEvent gives new events.
        for (EventModel e : DatabaseEventHelper.getAllEventUser()) {
            assertFalse(e.getTitle().startsWith("Khám răng") && e.getStatus() == 1);
        }
        for (EventModel e : ServerJobsTest.<GetListEventResult>await(cb -> EventController.getListEventUserV3(cb, user.getSecretKey(), "", "")).getData()) {
            assertFalse(e.getTitle().startsWith("Khám răng") && e.getStatus() == 1);
        }
    }

    @Test
    public void aReminderShowsANotificationThatOpensTheEvent() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword user = register();
        // serverEvent gives the event alert type PT15M, which the alarm check below expects as 15
        // minutes before the start.
        EventModel event = serverEvent(user.getSecretKey(), "Họp phụ huynh");
        login(main, user);
        settle(4000);
        EventModel synced = userEvent("Họp phụ huynh");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Compared in whole seconds: an event at 09:00:00 tomorrow should set its alarm for
        // 08:45:00, the start minus 15 × 60000 ms; dividing both sides by 1000 drops millisecond
        // differences.
        assertEquals((synced.getCalStart().getTimeInMillis() - 15 * 60000L) / 1000, alarm.getTriggerAtMs() / 1000);

        // Sending the alarm's PendingIntent does what the alarm would do when it fires, which
        // posts the notification.
        alarm.operation.send();
        settle(200);
        Notification shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Họp phụ huynh", shown.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification sends its content intent, which starts a service; Robolectric
        // records started services in order, so the loop skips any others until
        // NotificationService.
        shown.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!NotificationService.class.getName().equals(tap.getComponent() == null ? null : tap.getComponent().getClassName())) {
            tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The service is created and started by hand from that Intent; it must start
        // EventDetailActivity with the event as JSON in "data".
        Robolectric.buildService(NotificationService.class, tap).create().startCommand(0, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), open.getComponent().getClassName());
        // The opened event is matched to the synced one by local id, after parsing the JSON back
        // with Gson.
        assertEquals(synced.getLocalId(), new Gson().fromJson(open.getStringExtra("data"), EventModel.class).getLocalId());
    }

    @Test
    public void theCopiedEventFileHoldsTheTablesOfBothHelpers() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        // Type 14 rows come only from the bundled database file, so finding them shows the copy
        // was made.
        assertFalse(DatabaseEventHelper.getAllEventUserType(14).isEmpty());
        MissionDatabase missions = new MissionDatabase(main);
        // MissionDatabase reads the same copied file: its reward table must hold entry "13".
        assertNotNull(missions.getReward("13"));
        missions.increaseMissionCount(5, "13");
        // A count of 1 after one increase means the fresh copy started mission 5 at 0; this
        // depends on @Before dropping the previous test's open database.
        assertEquals(1, missions.getUserMission(5, "13").getCount());
    }

    @Test
    public void alertSettingsFromTheServerReachTheEventOfThatServerId() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword user = register();
        EventModel fromServer = serverEvent(user.getSecretKey(), "Khám mắt");
        login(main, user);
        settle(4000);
        fromServer.setAlertType("PT30M");
        // The server's copy carries the server id; changing its alert type and passing it in must
        // update exactly one local row, which then reads PT30M.
        assertEquals(1, DatabaseEventHelper.updateAlertEventFromServer(fromServer));
        assertEquals("PT30M", userEvent("Khám mắt").getAlertType());
    }

    @Test
    public void searchesEventsByTitle() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword user = register();
        serverEvent(user.getSecretKey(), "Khám răng");
        login(main, user);
        settle(4000);
        // The navigation button opens the menu that holds the event search.
        main.findViewById(R.id.btn_navigation).performClick();
        settle(300);
        main.findViewById(R.id.bgr_search_event).performClick();
        settle(1000);
        EventSearchDialog search = EventSearchDialog.getInstance();
        AppStartTest.save(search.getDialog().getWindow().getDecorView(), "event-search");
        ((EditText) search.getView().findViewById(R.id.edt_search)).setText("kham  rang ");
        settle(800);
        ListView results = search.getView().findViewById(R.id.list_view);
        assertEquals(1, results.getAdapter().getCount());
        // Tapping the result starts the detail screen with the event as JSON under "data".
        shadowOf(results).performItemClick(0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Khám răng", new Gson().fromJson(open.getStringExtra("data"), EventModel.class).getTitle());
    }

    @Test
    public void reachingTheEndOfACategoryListLoadsOnceAndKeepsItsLoadingRow() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        main.findViewById(R.id.btn_navigation).performClick();
        settle(300);
        main.findViewById(R.id.bgr_search_event).performClick();
        settle(1000);
        RecyclerView categories = EventSearchDialog.getInstance().getView().findViewById(R.id.recycler_view_event_1);
        // Position 1 of the category list opens PersonalCalendarDialog with pages of events.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(3000);
        // Only the page the user sees has getUserVisibleHint true; its list is the one scrolled.
        ListView list = PersonalCalendarDialog.getInstance().getChildFragmentManager().getFragments().stream()
                .filter(page -> page.getUserVisibleHint()).findFirst().get().getView().findViewById(R.id.list_view);
        // Jumping to the last row puts the list at its end, which asks for the next month.
        list.setSelection(list.getCount() - 1);
        // two frames of a fling that ends at the bottom, before the month it asked for arrives
        for (int frame = 0; frame < 2; frame++) {
            // Measure and layout run by hand twice; each pass is one frame at the bottom, so the
            // end is reached twice before the first load answers.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            list.requestLayout();
        }
        // Real time passes for the request to finish away from the main thread, then settle runs
        // what it posts back.
        Thread.sleep(500);
        settle(1000);
        // a second load would find the month taken by the first and drop the loading row
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void aNewStartTimeIsKeptAfterTheEndWasChanged() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        CreateEventActivity create = openCreateForm(main);
        TextView start = create.findViewById(R.id.tv_date_start);
        // The start label is read before any change, to check at the end that a new start was
        // kept.
        String before = start.getText().toString();
        create.findViewById(R.id.tv_date_end).performClick();
        settle(500);
        DialogFragment times = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("PersonalCalendarDialog");
        CharacterPickerView picker = times.getView().findViewById(R.id.picker_time);
        // Turns the first wheel by one item: back when getCurrentItems(1)[0] is above 0, otherwise
        // forward.
        turn(picker, 0, picker.getCurrentItems(1)[0] > 0 ? -1 : 1);
        // Switches the same picker to the start time, so the next turn changes the start.
        times.getView().findViewById(R.id.tv_date_start).performClick();
        turn(picker, 0, picker.getCurrentItems(1)[0] > 0 ? -1 : 1);
        times.getView().findViewById(R.id.btn_confirm).performClick();
        settle(300);
        // Confirming must keep the new start even though the end was changed first.
        assertNotEquals(before, start.getText().toString());
    }

    @Test
    public void theDateTimePickerClosesWhenTheFormIsRotated() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        main.findViewById(R.id.btn_add_event).performClick();
        settle(500);
        // The same path as openCreateForm, but kept as an ActivityController, which is needed to
        // recreate the activity.
        main.getEventFragment().getEventTypeDialog().getView().findViewById(R.id.layout_ca_nhan).performClick();
        ActivityController<CreateEventActivity> form = Robolectric.buildActivity(CreateEventActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(500);
        form.get().findViewById(R.id.tv_date_end).performClick();
        settle(500);
        // recreate destroys and creates the activity again as a rotation would; afterwards no
        // fragment tagged PersonalCalendarDialog may remain.
        form.recreate();
        settle(500);
        assertEquals(null, form.get().getSupportFragmentManager().findFragmentByTag("PersonalCalendarDialog"));
    }

    @Test
    public void aCustomReminderShowsItsMinutesInTwoDigits() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        settle(2000);
        CreateEventActivity create = openCreateForm(main);
        create.findViewById(R.id.switch_ca_ngay).performClick();
        create.findViewById(R.id.layout_notification).performClick();
        ListView rows = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.list_view);
        // The last row of the reminder list opens the custom reminder dialog.
        shadowOf(rows).performItemClick(rows.getAdapter().getCount() - 1);
        Dialog custom = ShadowDialog.getLatestDialog();
        custom.findViewById(R.id.tv_detail_hours).performClick();
        settle(500);
        DialogFragment times = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("PersonalCalendarDialog");
        // the reminder time starts at 6:30; the minute wheel goes in steps of five, back to 6:00
        turn(times.getView().findViewById(R.id.picker_time), 1, -6);
        times.getView().findViewById(R.id.btn_confirm).performClick();
        // Worked: 30 minutes less 6 steps of 5 is 0, which must read "00", giving "Lúc 6:00".
        assertEquals("Lúc 6:00", ((TextView) custom.findViewById(R.id.tv_detail_hours)).getText().toString());
    }

    /** Turns wheel column (0 the first) of picker by items (fewer than 0: back), as a slow finger would, and lets it settle. */
    static void turn(CharacterPickerView picker, int column, int items) throws Exception {
        // Each child of the picker is one wheel column, 0 the first.
        View wheel = picker.getChildAt(column);
        // One item is taken as a fifth of the wheel's height, and the finger moves against the
        // turn: items -6 on a 500 px wheel gives dy = 600 px downward, items 1 gives -100 px.
        float dy = -items * wheel.getHeight() / 5f;
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        // Event times of 0, 1000, 2000 and 3000 ms put a second between moves, keeping the speed
        // low so the wheel ends where the finger stops.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle(1000);
    }

    @Test
    public void countsUpAndDownToAnEvent() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword user = register();
        serverEvent(user.getSecretKey(), "Sinh nhật mẹ");
        login(main, user);
        settle(4000);
        // Count up/down is reached from the discover tab, item 4 of its home list.
        main.getBottomBar().setSelectedItemId(R.id.tab_discover);
        settle(1000);
        main.getKhamPhaView().onHomeKhamPhaClick(new ItemKhamPhaModel(4, R.drawable.sukien_khac, "Đếm xuôi ngược", 0));
        CCActivity cc = Robolectric.buildActivity(CCActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(1000);
        // Closes the dialog the screen shows on entering, so the add button can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        cc.findViewById(R.id.img_add_new_cc).performClick();
        cc.findViewById(R.id.btn_choose_favourite_event).performClick();
        settle(500);
        DialogFragment choose = (DialogFragment) cc.getSupportFragmentManager().findFragmentByTag("ChooseEventDialog");
        ((ViewPager) choose.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        settle(1500);
        tapCC(choose.getView(), "Sinh nhật mẹ");
        settle(500);
        DialogFragment form = (DialogFragment) cc.getSupportFragmentManager().findFragmentByTag("CreateCCDialog");
        form.getView().findViewById(R.id.img_cc_background).performClick();
        // Background picture 0 and icon picture 1; their file names go into the event's metadata,
        // checked after saving.
        pickImage(form, R.id.id_recyclerview_background, 0, R.id.id_background);
        form.getView().findViewById(R.id.img_cc_icon).performClick();
        pickImage(form, R.id.id_recyclerview_icon, 1, R.id.ic_icon);
        AppStartTest.save(form.getDialog().getWindow().getDecorView(), "cc-create");
        form.getView().findViewById(R.id.btn_save).performClick();
        settle(1000);

        String metadata = userEvent("Sinh nhật mẹ").getMetadata();
        // The metadata itself is the failure message, so a failing run shows what was stored.
        assertTrue(metadata, metadata.contains("icon-trai-tim.png") && metadata.contains("bg-bau-troi-dem-"));
        // Saving also marks the event favourite under its local id.
        assertTrue(DatabaseEventHelper.isEventFavouriteExist(userEvent("Sinh nhật mẹ").getLocalId()));
        DialogFragment detail = (DialogFragment) cc.getSupportFragmentManager().findFragmentByTag("DetailCCDialog");
        TextView seconds = detail.getView().findViewById(R.id.tv_second_number);
        String before = seconds.getText().toString();
        settle(1500);
        // Real time must pass between the two readings for the seconds figure to change.
        Thread.sleep(1000);
        settle(1500);
        assertNotEquals(before, seconds.getText().toString());
        AppStartTest.save(detail.getDialog().getWindow().getDecorView(), "cc-detail");
        // Storage permissions are granted before sharing, which hands over an image stream.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.getView().findViewById(R.id.btn_share_more).performClick();
        settle(500);
        Intent share = shadowOf(cc).getNextStartedActivity();
        // The share goes through a chooser wrapping the image Intent, which must carry
        // EXTRA_STREAM.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent image = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aNewCountUpDownShowsOnTheHomeStripAtOnce() throws Exception {
        // launch() without a tab opens the default tab, where the home strip lives.
        MainActivity main = AppStartTest.launch();
        settle(1000);
        RecyclerView strip = main.findViewById(R.id.recycler_new_home_cc);
        // With no count up/down yet, the strip has no adapter.
        assertEquals(null, strip.getAdapter());
        main.getBottomBar().setSelectedItemId(R.id.tab_discover);
        settle(1000);
        main.getKhamPhaView().onHomeKhamPhaClick(new ItemKhamPhaModel(4, R.drawable.sukien_khac, "Đếm xuôi ngược", 0));
        Intent open = shadowOf(main).getNextStartedActivity();
        CCActivity cc = Robolectric.buildActivity(CCActivity.class, open).setup().get();
        settle(1000);
        ShadowDialog.getLatestDialog().dismiss();
        cc.findViewById(R.id.img_add_new_cc).performClick();
        cc.findViewById(R.id.btn_choose_favourite_event).performClick();
        settle(1500);
        View choose = ((DialogFragment) cc.getSupportFragmentManager().findFragmentByTag("ChooseEventDialog")).getView();
        // a cleared search brings back all the holidays, and their rows still open
        RecyclerView holidays = ((ViewPager) choose.findViewById(R.id.view_pager)).getChildAt(0).findViewById(R.id.list_view);
        // The row count before filtering; clearing the search must restore exactly this many rows.
        int all = holidays.getAdapter().getItemCount();
        ((EditText) choose.findViewById(R.id.edt_search)).setText("Giáng sinh");
        // Waits for the filter to shrink the list before clearing it.
        until(() -> holidays.getAdapter().getItemCount() < all);
        choose.findViewById(R.id.btn_clear).performClick();
        settle(500);
        assertEquals(all, holidays.getAdapter().getItemCount());
        tapCC(choose, "Lễ Giáng sinh");
        settle(500);
        ((DialogFragment) cc.getSupportFragmentManager().findFragmentByTag("CreateCCDialog")).getView().findViewById(R.id.btn_save).performClick();
        settle(1000);
        cc.findViewById(R.id.btn_back).performClick();
        // The screen's result reaches MainActivity, which must fill the strip without a restart.
        shadowOf(main).receiveResult(open, shadowOf(cc).getResultCode(), shadowOf(cc).getResultIntent());
        until(() -> strip.getAdapter() != null);
        ArrayList<DemNgayData> rows = ((NewHomeCCAdapter) strip.getAdapter()).getListData();
        assertEquals("Lễ Giáng sinh", rows.get(0).getTitle());

        // opened from the home strip, its detail shows once and stays closed
        main.getBottomBar().setSelectedItemId(R.id.tab_home);
        ShadowLooper.idleMainLooper();
        // Tapping the strip's first row opens a new CCActivity straight into that item's detail.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        CCActivity again = Robolectric.buildActivity(CCActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(1000);
        DialogFragment detail = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("DetailCCDialog");
        detail.getView().findViewById(R.id.btn_back).performClick();
        settle(1000);
        // After back, the detail fragment must be gone and must not be shown again.
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("DetailCCDialog"));
    }

    @Test
    public void theEventsTabShowsItsGuideOnTheFirstVisitOnly() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        // The first visit to the events tab shows NewFeatureDialog.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof NewFeatureDialog && guide.isShowing());
        // "See more" closes the guide and opens a page whose "title" extra names the sharing
        // guide.
        guide.findViewById(R.id.btn_see_more).performClick();
        assertFalse(guide.isShowing());
        assertEquals("Hướng dẫn chia sẻ sự kiện", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        main.getBottomBar().setSelectedItemId(R.id.tab_home);
        main.getBottomBar().setSelectedItemId(R.id.tab_event);
        ShadowLooper.idleMainLooper();
        // Leaving and coming back shows no new dialog: the latest dialog is still the same guide.
        assertEquals(guide, ShadowDialog.getLatestDialog());
    }

    /** Taps the row of the count up/down list (any page of root) titled title. */
    static void tapCC(View root, String title) {
        // ViewPager holds only its created pages as children, so only those are searched.
        ViewPager pager = root.findViewById(R.id.view_pager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            RecyclerView list = pager.getChildAt(p).findViewById(R.id.list_view);
            // A page without an adapter yet counts as empty.
            ArrayList<DemNgayData> rows = list.getAdapter() == null ? new ArrayList<>() : ((ListCCAdapter) list.getAdapter()).getListData();
            for (int i = 0; i < rows.size(); i++) {
                if (title.equals(rows.get(i).getTitle())) {
                    // Scrolling and idling first make RecyclerView bind a holder for row i; for an
                    // unbound row findViewHolderForAdapterPosition returns null.
                    list.scrollToPosition(i);
                    ShadowLooper.idleMainLooper();
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    return;
                }
            }
        }
        // No created page had a row with that title.
        throw new AssertionError("no count up/down row " + title);
    }

    /** In the background or icon chooser the form opened: a picture, then "Xong". */
    static void pickImage(DialogFragment form, int listId, int position, int imageId) throws Exception {
        settle(1000);
        // The chooser is a child of the form and carries the same "CreateCCDialog" tag as the form
        // does in the activity; looking in the form's child manager finds the chooser.
        DialogFragment chooser = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("CreateCCDialog");
        RecyclerView list = chooser.getView().findViewById(listId);
        // imageId is the picture view inside the row; tapping it picks the picture, and btn_save
        // closes the chooser.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(imageId).performClick();
        chooser.getView().findViewById(R.id.btn_save).performClick();
        settle(300);
    }

    @Test
    public void answersAnInvitationAndComments() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword owner = register();
        // The owner's profile is filled in before the event is shared.
        ServerJobsTest.<UserResult>await(cb -> UserController.updateUserInformation(cb, owner.getSecretKey(), owner.getData().getId(),
                "", "Chị Hoa", "", "", "/avatar/hoa.png", 1, "", "", "", "", 2, "", ""));
        // The server id of the owner's event, as a string, is what the share and comment calls
        // take.
        String partyId = "" + serverEvent(owner.getSecretKey(), "Tiệc tất niên").getId();
        ResponseLoginByPassword guest = register();
        // Shares the event with the guest by user id; the guest sees it after logging in.
        ServerJobsTest.<ResponseEventShareModel>await(cb -> UserController.eventShare(cb, "YOUR_APP_KEY", owner.getSecretKey(), partyId,
                "" + guest.getData().getId()));
        login(main, guest);
        settle(4000);
        EventDetailActivity detail = openFromList(main, "Tiệc tất niên");
        AppStartTest.save(detail.getWindow().getDecorView(), "event-invitation");
        // The shared event shows the guest no delete button in the top bar.
        assertEquals(View.GONE, topBar(detail, R.id.btn_delete).getVisibility());
        // the guest drags the pages and lets go on the first one: still no delete button
        ViewPager pages = detail.findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // beginFakeDrag then endFakeDrag with no movement lets go where it began, on page 0.
        pages.beginFakeDrag();
        pages.endFakeDrag();
        settle(500);
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.GONE, topBar(detail, R.id.btn_delete).getVisibility());
        // Joining is stored on the server as share status "2", which until polls for through
        // shareOf.
        detail.findViewById(R.id.response_join).performClick();
        until(() -> "2".equals(shareOf(owner.getSecretKey(), partyId, guest.getData().getId())));

        // Opens the comment dialog; its layout uses data binding, so fields are reached through
        // the binding.
        detail.getFragmentEventDetail().getView().findViewById(R.id.layout_add_friends_comment_action).performClick();
        settle(1000);
        DialogFragment comments = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentEventDialog");
        LayoutCommentBinding commentForm = DataBindingUtil.getBinding(comments.getView());
        commentForm.edtComment.setText("Mình sẽ đến!");
        commentForm.btnSend.performClick();
        // Waits until the owner's first page of comments holds the guest's text.
        until(() -> !commentsOf(owner.getSecretKey(), partyId).isEmpty());
        CommentModel sent = commentsOf(owner.getSecretKey(), partyId).get(0);
        assertEquals("Mình sẽ đến!", sent.getComment());
        settle(500);
        AppStartTest.save(comments.getDialog().getWindow().getDecorView(), "event-comments");
        RecyclerView thread = commentForm.recyclerView;
        // Reply on row 0 opens ReplyCommentDialog for that comment.
        ItemCommentBinding row = DataBindingUtil.getBinding(thread.findViewHolderForAdapterPosition(0).itemView);
        row.reply.performClick();
        settle(1000);
        DialogFragment reply = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ReplyCommentDialog");
        LayoutReplyCommentBinding replyForm = DataBindingUtil.getBinding(reply.getView());
        replyForm.edtComment.setText("Nhớ mang quà nhé");
        replyForm.btnSend.performClick();
        // Waits until the server lists at least one reply under the sent comment.
        until(() -> !ServerJobsTest.<ResponseReplyDetail>await(cb -> UserController.getListReplyComment(cb, "YOUR_APP_KEY",
                owner.getSecretKey(), sent.getId(), 10, "")).getData().isEmpty());
    }

    @Test
    public void sendingBeforeTypingACommentSendsNothing() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword owner = register();
        String partyId = "" + serverEvent(owner.getSecretKey(), "Họp lớp").getId();
        ResponseLoginByPassword guest = register();
        ServerJobsTest.<ResponseEventShareModel>await(cb -> UserController.eventShare(cb, "YOUR_APP_KEY", owner.getSecretKey(), partyId,
                "" + guest.getData().getId()));
        login(main, guest);
        settle(4000);
        EventDetailActivity detail = openFromList(main, "Họp lớp");
        detail.getFragmentEventDetail().getView().findViewById(R.id.layout_add_friends_comment_action).performClick();
        settle(1000);
        DialogFragment comments = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("CommentEventDialog");
        LayoutCommentBinding commentForm = DataBindingUtil.getBinding(comments.getView());
        // Send is tapped with the field still empty.
        commentForm.btnSend.performClick();
        settle(500);
        // The owner's comment list must stay empty.
        assertTrue(commentsOf(owner.getSecretKey(), partyId).isEmpty());
    }

    @Test
    public void aReplySentBeforeLoadingMoreKeepsTheOlderReplies() throws Exception {
        MainActivity main = AppStartTest.launch(R.id.tab_event);
        ResponseLoginByPassword owner = register();
        String partyId = "" + serverEvent(owner.getSecretKey(), "Họp lớp").getId();
        ResponseLoginByPassword guest = register();
        ServerJobsTest.<ResponseEventShareModel>await(cb -> UserController.eventShare(cb, "YOUR_APP_KEY", owner.getSecretKey(), partyId,
                "" + guest.getData().getId()));
        // The owner posts one comment, keeping its server id for the replies below.
        String commentId = ServerJobsTest.<ResponseSendComment>await(cb -> UserController.sendComment(cb, "YOUR_APP_KEY",
                owner.getSecretKey(), partyId, "Ai đi?")).getData().getId();
        // Eleven replies: the reply dialog's first page of ten leaves "Trả lời 11" for load more.
        for (int i = 1; i <= 11; i++) {
            String text = "Trả lời " + i;
            ServerJobsTest.<ResponseSendComment>await(cb -> UserController.sendReplyComment(cb, "YOUR_APP_KEY", owner.getSecretKey(), commentId, text));
        }
        login(main, guest);
        settle(4000);
        EventDetailActivity detail = openFromList(main, "Họp lớp");
        detail.getFragmentEventDetail().getView().findViewById(R.id.layout_add_friends_comment_action).performClick();
        settle(1000);
        RecyclerView thread = DataBindingUtil.<LayoutCommentBinding>getBinding(((DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("CommentEventDialog")).getView()).recyclerView;
        DataBindingUtil.<ItemCommentBinding>getBinding(thread.findViewHolderForAdapterPosition(0).itemView).reply.performClick();
        settle(1000);
        LayoutReplyCommentBinding replyForm = DataBindingUtil.getBinding(((DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("ReplyCommentDialog")).getView());
        replyForm.edtComment.setText("Mình đi");
        replyForm.btnSend.performClick();
        // Fetching 20 at once shows all 12 on the server: 11 from the owner plus the guest's.
        until(() -> ServerJobsTest.<ResponseReplyDetail>await(cb -> UserController.getListReplyComment(cb, "YOUR_APP_KEY",
                owner.getSecretKey(), commentId, 20, "")).getData().size() == 12);
        settle(500);
        // Load more fetches the older reply that did not fit the first page.
        replyForm.bgrLoadMore.performClick();
        settle(1000);
        // the ten first replies, the one sent, then "Trả lời 11" (and the one sent only once)
        assertEquals(12, replyForm.recyclerView.getAdapter().getItemCount());
    }

    static List<CommentModel> commentsOf(String key, String eventId) {
        // The first page of ten top-level comments of the event, read with the owner's key, with
        // the same extra arguments each call.
        return ServerJobsTest.<ResponseListComment>await(cb -> UserController.getListComment(cb, "YOUR_APP_KEY", key, eventId, 10, "", 0)).getData();
    }

    /** The answer ("0" none, "2" join...) of user userId to the event eventId of the owner of key, on the server. */
    static String shareOf(String key, String eventId, int userId) {
        // Lists all the owner's events and matches the wanted one by its id as a string.
        for (EventModel e : ServerJobsTest.<GetListEventResult>await(cb -> EventController.getListEventUserV3(cb, key, "", "")).getData()) {
            // Events without a shares list are skipped.
            if (eventId.equals("" + e.getId()) && e.getShares() != null) {
                for (FriendModel share : e.getShares()) {
                    if (("" + userId).equals(share.getShareWith())) {
                        return share.getStatus();
                    }
                }
            }
        }
        // null when the event or the user's share is not found, so until keeps waiting.
        return null;
    }

    /** From the events tab: "+" and the type "Cá nhân" open the create form. */
    static CreateEventActivity openCreateForm(MainActivity main) throws Exception {
        // The + button opens SelectEventTypeDialog through the events fragment.
        main.findViewById(R.id.btn_add_event).performClick();
        settle(500);
        SelectEventTypeDialog types = main.getEventFragment().getEventTypeDialog();
        types.getView().findViewById(R.id.layout_ca_nhan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Checks that the "Cá nhân" type leads to the create form before building it.
        assertEquals(CreateEventActivity.class.getName(), next.getComponent().getClassName());
        CreateEventActivity create = Robolectric.buildActivity(CreateEventActivity.class, next).setup().get();
        settle(500);
        return create;
    }

    /** Registers a user on the server stand-in and logs in as the app does after a login by phone. */
    static String login(MainActivity main) {
        // A new account each call, so tests share no data on the server.
        return login(main, register());
    }

    static ResponseLoginByPassword register() {
        // The phone number is "09870" followed by six digits from 100000 to 999998: Math.random()
        // × 899999 truncates to 0 to 899998. With 0.5 the number is 09870549999.
        return ServerJobsTest.await(cb -> UserController.registerLoginByPassword(cb, "YOUR_APP_KEY", "device", "Lan",
                "09870" + (100000 + (int) (Math.random() * 899999)), "mat-khau", "mat-khau", "firebase-token", "+84", "fcm"));
    }

    static String login(MainActivity main, ResponseLoginByPassword user) {
        // Runs the app's own login-success path with the user's key and data; idling runs what it
        // posts to the main looper.
        new LoginUtils(main).loginByPhoneSuccessful("1", user.getSecretKey(), new ArrayList<>(), user.getData(), false);
        ShadowLooper.idleMainLooper();
        return user.getSecretKey();
    }

    /** An event of tomorrow the user keeps on the server (the app fetches it after the login). */
    static EventModel serverEvent(String key, String title) {
        EventModel event = new EventModel();
        event.setTitle(title);
        // Later checks rely on these values: status 1 in the delete checks, PT15M for the alarm 15
        // minutes ahead.
        event.setTypeId(2);
        event.setAlertType("PT15M");
        event.setCategoryId(1);
        event.setStatus(1);
        // Tomorrow is now plus 86400000 ms, one day; the time in the pattern is written out, so
        // the start reads 09:00:00.
        String tomorrow = TimeUtils.convertDateToString(new java.util.Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd 09:00:00");
        event.setStartDate(tomorrow);
        // The end is one hour later on the same day, 10:00:00; the date part has no colon, so only
        // the time is replaced.
        event.setEndDate(tomorrow.replace("09:00", "10:00"));
        ArrayList<EventModel> events = new ArrayList<>();
        events.add(event);
        // Returns the server's copy of the event, carrying the id the server gave it.
        return ServerJobsTest.<UploadListEventResult>await(cb -> EventController.uploadListEvent(cb, key, events)).getDataSuccess().get(0);
    }

    /** A button of the detail screen's own top bar (the pages have buttons of the same ids). */
    static View topBar(EventDetailActivity detail, int id) {
        // Searching inside layout_detail_top first keeps the lookup off the pages' buttons of the
        // same id.
        return detail.findViewById(R.id.layout_detail_top).findViewById(id);
    }

    /** Taps the event titled title in the events tab's list and opens its detail screen. */
    static EventDetailActivity openFromList(MainActivity main, String title) throws Exception {
        ListView list = main.findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows whose item has no event model are skipped.
            EventModel event = ((ItemEventModel) list.getAdapter().getItem(i)).getEventModel();
            if (event != null && title.equals(event.getTitle())) {
                // Tapping the row starts EventDetailActivity, built here from the recorded Intent.
                shadowOf(list).performItemClick(i);
                Intent detail = shadowOf(main).getNextStartedActivity();
                EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, detail).setup().get();
                settle(1000);
                return activity;
            }
        }
        throw new AssertionError("not in the list: " + title);
    }

    /** Taps a row of the open list dialog (repeat or reminder choices). */
    static void pick(int row) {
        // The latest dialog is taken to be the list dialog opened by the last tap.
        ListView list = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.list_view);
        shadowOf(list).performItemClick(row);
    }

    /** Types into the open one-line dialog and confirms. */
    static void type(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is the first child of the AlertDialog's custom frame.
        EditText field = (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        field.setText(text);
        // The positive button confirms; idling runs what confirming posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static EventModel userEvent(String title) {
        // Returns the first stored event with exactly that title, in getAllEventUser order.
        for (EventModel e : DatabaseEventHelper.getAllEventUser()) {
            if (title.equals(e.getTitle())) {
                return e;
            }
        }
        throw new AssertionError("no event " + title);
    }

    /** Runs the app (clock, looper, background work) until done holds, for at most 30 s of real time. */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, 30 000 ms from now.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round gives the looper 100 ms of its own time, then sleeps 20 ms of real time
            // so other threads can progress.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
