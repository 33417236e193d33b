/*
 * Exercises coins and gifts. The tests cover the daily open-app mission that adds coins,
 * exchanging coins for a gift, and opening envelopes both signed in and signed out. They also
 * check the received-gifts dialog across a rotation and the local streak rule for the open
 * mission. Account helpers come from AccountJobsTest, and start resets the server URL, the
 * signed-in user and shared preferences before each test. The last test touches only QuaTangUtils
 * and preferences, setting the stored dates of missions 6 and 7 to walk the streak day by day.
 */
package com.norrolin.lichviet.reward;

import static com.norrolin.lichviet.login.AccountJobsTest.await;
import static com.norrolin.lichviet.login.AccountJobsTest.logIn;
import static com.norrolin.lichviet.login.AccountJobsTest.loggedIn;
import static com.norrolin.lichviet.login.AccountJobsTest.register;
import static com.norrolin.lichviet.login.AccountJobsTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.lixi.activity.GiftActivity;
import com.norrolin.lichviet.lixi.dialog.ReceivedGiftDialog;
import com.norrolin.lichviet.model.qua_tang.AddMissionResult;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.reward.dialog.ChangeGiftDialog;
import com.norrolin.lichviet.reward.dialog.GiftConfirmChangeGiftDialog;
import com.norrolin.lichviet.reward.dialog.GiftQuaTangOpenLVDialog;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import retrofit2.Callback;

import apiserver.ApiServer;

/** Coins: a mission earns them, gifts spend them, lì xì envelopes give presents. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    @Before
    public void start() {
        // Mission dates and received gifts live in shared preferences, so clearing them here makes
        // every test start with no mission done and no gift received.
        Constant.BASE_URL = ApiServer.start();
        MainActivity.userInfo = null;
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void openingTheAppEarnsTheDailyMission() {
        loggedIn("0914000001", "mk-123456", "Quang");
        // Launching on the discover tab as a signed-in user should bring up
        // GiftQuaTangOpenLVDialog showing +50, with the tab's coin count reading 50.
        MainActivity main = AppStartTest.launch(R.id.tab_discover);
        await(() -> ShadowDialog.getLatestDialog() instanceof GiftQuaTangOpenLVDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("+50 XU", ((TextView) popup.findViewById(R.id.tv_xu)).getText().toString());
        assertEquals("50", ((TextView) main.findViewById(R.id.tv_khampha_gift)).getText().toString());
    }

    @Test
    public void spendsCoinsOnAGift() {
        String key = register("0914000002", "mk-123456", "Vy").getSecretKey();
        // Mission 6 is added through the controller before login, so the account already holds 50
        // coins when MainActivity shows its balance. The typed lambda parameter fixes reply's
        // type.
        reply((Callback<AddMissionResult> cb) -> QuaTangController.addMission(key, 6, cb));
        MainActivity main = logIn("0914000002", "mk-123456");
        TextView coins = main.findViewById(R.id.tv_khampha_gift);
        await(() -> "50".equals(coins.getText().toString()));

        main.findViewById(R.id.layout_gift).performClick();
        ChangeGiftDialog gifts = (ChangeGiftDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = gifts.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        // The first gift costs 50, the whole balance, so after the success toast the count must
        // fall from "50" to "0".
        list.getChildAt(0).performClick();
        GiftConfirmChangeGiftDialog confirm = (GiftConfirmChangeGiftDialog) ShadowDialog.getLatestDialog();
        assertEquals("Đổi 50 xu lấy Bộ hình nền Tết", ((TextView) confirm.findViewById(R.id.tv_description)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        await(() -> "Đổi quà thành công".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "0".equals(coins.getText().toString()));
    }

    @Test
    public void opensALuckyMoneyEnvelope() {
        loggedIn("0914000003", "mk-123456", "Hạnh");
        GiftActivity lixi = Robolectric.setupActivity(GiftActivity.class);
        TextView opens = lixi.findViewById(R.id.id_open_time_right);
        // before is the number of opens left, as shown on screen; one open must lower it by
        // exactly one.
        int before = Integer.parseInt(opens.getText().toString());
        lixi.findViewById(R.id.id_img_open).performClick();
        // the gift (drawn at random; a greeting card shows only its picture) is kept in the received list
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The wait ends once the received-gift list stored under this key is non-empty. The
            // gift itself is random, so only its presence is checked.
            return !Utils.getSharedPreferences(lixi).getString("all_received_gift_2018", "").isEmpty();
        });
        assertEquals(before - 1, Integer.parseInt(opens.getText().toString()));
    }

    @Test
    public void anEnvelopeOpenedSignedOutGivesTheOpenBack() {
        // With no one signed in, the open fails with the connection-error toast, and the shown
        // number of opens must stay the same.
        GiftActivity lixi = Robolectric.setupActivity(GiftActivity.class);
        TextView opens = lixi.findViewById(R.id.id_open_time_right);
        String before = opens.getText().toString();
        lixi.findViewById(R.id.id_img_open).performClick();
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return "Có lỗi kết nối tới hệ thống. Vui lòng thử lại sau.".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(before, opens.getText().toString());
    }

    @Test
    public void theReceivedGiftsCloseWhenTheScreenIsRotated() {
        ActivityController<GiftActivity> lixi = Robolectric.buildActivity(GiftActivity.class).setup();
        lixi.get().findViewById(R.id.id_img_received_gift).performClick();
        // Idling before recreate lets the dialog fragment be added; idling after it lets the
        // recreated activity restore or drop its fragments.
        ShadowLooper.idleMainLooper();
        lixi.recreate();
        ShadowLooper.idleMainLooper();
        // the recreated dialog has no gifts: it would show two empty tabs
        assertTrue(lixi.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ReceivedGiftDialog));
    }

    @Test
    public void theOpenMissionCountsOnceADayAlongAStreak() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // On the first call of the day checkIdOpenLV returns mission 6; a second call the same day
        // returns -1.
        assertEquals(6, QuaTangUtils.checkIdOpenLV(activity).getMissionId());
        assertEquals(-1, QuaTangUtils.checkIdOpenLV(activity).getMissionId());

        // With mission 6 dated yesterday, the next step of the streak, mission 7, is due today.
        Utils.getSharedPreferences(activity).edit().putString("kham_pha_qua_tang6", daysAgo(1)).commit();
        assertEquals(7, QuaTangUtils.checkIdOpenLV(activity).getMissionId());

        // a day missed: the streak starts again
        Utils.getSharedPreferences(activity).edit().putString("kham_pha_qua_tang7", daysAgo(2)).commit();
        // With mission 7 dated two days back, the first call returns -1 and the next returns 6,
        // restarting the streak.
        assertEquals(-1, QuaTangUtils.checkIdOpenLV(activity).getMissionId());
        assertEquals(6, QuaTangUtils.checkIdOpenLV(activity).getMissionId());
    }

    private static String daysAgo(int days) {
        // Today minus the given number of days, formatted dd/MM/yyyy as the mission dates are
        // stored. Calendar.add rolls over month ends, so daysAgo(1) on the first of a month gives
        // the last day of the month before.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return TimeUtils.convertDateToString(day.getTime(), "dd/MM/yyyy");
    }
}
