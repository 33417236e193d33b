/*
 * Tests buying PRO, the expiry reminder and the premium check, against the server whose URL
 * ApiServer.start() returns. Before each test the static user info and the shared preferences are
 * cleared, since both outlive a test. A purchase is set with IabHelper.setTestPurchase before a
 * package is tapped and the confirm dialog accepted. The server then accepts or refuses the token
 * according to ApiServer.approvePurchase. Premium status is read on two sides:
 * MainActivity.isPremiumUser after a fresh start, and the account returned by passwordLogin. The
 * reminder tests call PremiumReceiver.onReceive directly with the expiry action and the boot
 * action.
 */
package com.norrolin.lichviet.inapp;

import static com.norrolin.lichviet.login.AccountJobsTest.await;
import static com.norrolin.lichviet.login.AccountJobsTest.loggedIn;
import static com.norrolin.lichviet.login.AccountJobsTest.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billing.utils.IabHelper;
import com.android.billing.utils.Purchase;
import com.google.gson.Gson;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.alarm.PremiumReceiver;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.inapp.dialog.SupportUserDialog;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.MyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import apiserver.ApiServer;

/** Premium: buying PRO through the billing stand-in (unpaid), the expiry reminder and who counts as premium. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Every test gets the base URL from ApiServer.start(), so the app's calls go to that
        // server.
        Constant.BASE_URL = ApiServer.start();
        // The static user from an earlier test would otherwise make isPremiumUser answer for the
        // wrong account.
        MainActivity.userInfo = null;
        Utils.getSharedPreferences(app).edit().clear().commit();
    }

    @Test
    public void refusesProWhileTheStoreAnswersUnpaid() {
        MainActivity main = loggedIn("0913000001", "mk-123456", "Phong");
        BuyInAppActivity buy = openPackages(main);
        RecyclerView packages = buy.findViewById(R.id.list_purchase);
        assertEquals("Lịch Việt PRO 1 tháng", ((TextView) packages.getChildAt(0).findViewById(R.id.id_title)).getText().toString());
        // Tapping a package opens a confirm dialog, and its positive button starts the purchase;
        // no test purchase is set here.
        packages.getChildAt(0).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the support dialog is the latest dialog, which the test takes as the refused
        // purchase having run its course.
        await(() -> ShadowDialog.getLatestDialog() instanceof SupportUserDialog);
        assertEquals(buy.getString(R.string.msg_upgrade_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.isPremiumUser());
        // A fresh login reads the account from the server, so this checks that the server recorded
        // no package either.
        assertTrue(passwordLogin("0913000001", "mk-123456").getData().getArrayPremium().isEmpty());
    }

    @Test
    public void aPurchaseTheServerConfirmsMakesTheUserProUntilThePackageEnds() {
        MainActivity main = loggedIn("0913000002", "mk-123456", "Quân");
        // the store says paid, but the server can't confirm the token: nothing changes
        BuyInAppActivity refused = buy(openPackages(main), "token-not-approved");
        // Waits until the app has stored a value under key_retry_request_create_premium, which
        // marks the end of the refused attempt.
        await(() -> !Utils.getSharedPreferences(refused).getString("key_retry_request_create_premium", "").isEmpty());
        assertFalse(MainActivity.isPremiumUser());
        assertTrue(passwordLogin("0913000002", "mk-123456").getData().getArrayPremium().isEmpty());

        // The server accepts only this token, so the second purchase is confirmed and the first
        // stays refused.
        ApiServer.approvePurchase("token-approved");
        MyViewPager pages = buy(openPackages(main), "token-approved").findViewById(R.id.view_pager);
        // Page 1 of the store's pager is shown once the purchase has gone through.
        await(() -> pages.getCurrentItem() == 1);
        // the next start: PRO for the 12 months of the package bought
        MainActivity.userInfo = null;
        AppStartTest.launch(R.id.tab_discover);
        assertTrue(MainActivity.isPremiumUser());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 12);
        String endDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime());
        // Only the first ten characters, the yyyy-MM-dd day, are compared, so the time of day of
        // the end does not matter.
        assertEquals(endDay, MainActivity.userInfo.getArrayPremium().get(0).getEndTime().substring(0, 10));
        assertEquals(endDay, passwordLogin("0913000002", "mk-123456").getData().getArrayPremium().get(0).getEndTime().substring(0, 10));
    }

    @Test
    public void expiryReminderOffersToRenew() {
        // onReceive is called directly with the expiry action, and the reminder appears as
        // notification 0.
        new PremiumReceiver().onReceive(app, new Intent(PremiumReceiver.ACTION_END_OF_PREMIUM));
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Gia hạn bản Cao cấp Lịch Việt", shadowOf(notice).getContentTitle().toString());

        // getSavedIntent gives the intent the notification's PendingIntent would send when tapped.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, tap).setup().get();
        // PrepareActivity passes on to MainActivity, which in turn must start the store screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
        assertEquals(BuyInAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPackageStillRunningMakesAUserPremium() {
        // A package that ended a day ago must not count.
        storeUser(-1);
        AppStartTest.launch(R.id.tab_discover);
        assertFalse(MainActivity.isPremiumUser());

        MainActivity.userInfo = null;
        // A package with 30 days left must count and show the PRO badge.
        storeUser(30);
        MainActivity main = AppStartTest.launch(R.id.tab_discover);
        assertTrue(MainActivity.isPremiumUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_pro).getVisibility());
    }

    @Test
    public void aRebootReArmsTheReminderUntilItHasBeenShown() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 3);
        // Sets the reminder for an end three days ahead, with 7007 as its request code.
        Utils.enablePremiumNotification(app, 7007, end);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Same request code, component and action as the reminder, so cancel removes that alarm.
        PendingIntent alarm = PendingIntent.getBroadcast(app, 7007, new Intent(app, PremiumReceiver.class)
                .setAction(PremiumReceiver.ACTION_END_OF_PREMIUM), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarms.cancel(alarm); // a reboot loses the alarms

        new PremiumReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot action schedules the reminder again, since it has not been shown yet.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        // Once the reminder has been shown, a later boot must not arm it again, so after another
        // cancel no alarm remains.
        new PremiumReceiver().onReceive(app, new Intent(PremiumReceiver.ACTION_END_OF_PREMIUM));
        alarms.cancel(alarm);
        new PremiumReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    /** The account menu's "Nâng cấp bản Pro". */
    private static BuyInAppActivity openPackages(MainActivity main) {
        // The account area opens a menu dialog, and its tv_pro entry starts the store for a
        // result.
        main.findViewById(R.id.layout_user_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pro).performClick();
        // The store intent comes from the activity started for a result, so it carries what the
        // menu put there.
        return openPackages(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /** The store screen, once the server's premium types have built its package list. */
    public static BuyInAppActivity openPackages(Intent store) {
        BuyInAppActivity buy = Robolectric.buildActivity(BuyInAppActivity.class, store).setup().get();
        // More than one child means the server's premium types have arrived and built the package
        // rows.
        await(() -> buy.findViewById(R.id.list_purchase) != null
                && ((RecyclerView) buy.findViewById(R.id.list_purchase)).getChildCount() > 1);
        return buy;
    }

    /** The 12-month package, and the store's purchase with that token. */
    public static BuyInAppActivity buy(BuyInAppActivity buy, String token) {
        RecyclerView packages = buy.findViewById(R.id.list_purchase);
        // The purchase the store will report is set before the tap: the 12-month product, with the
        // token the server later checks and the app's payload string.
        IabHelper.setTestPurchase(new Purchase("pro_12_months", "GPA.0001", token, System.currentTimeMillis(), buy.getString(R.string.payload_iab)));
        // Row 1 is the 12-month package, and the confirm dialog's positive button starts its
        // purchase.
        packages.getChildAt(1).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return buy;
    }

    /** A logged-in user, as stored, whose one package ends the given number of days from now (the test's own call). */
    private void storeUser(int endsInDays) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, endsInDays);
        // The end is written in the same date-time form as the fixed start date on the line below.
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(end.getTime());
        UserArray.UserModel user = new Gson().fromJson("{\"id\":99,\"fullName\":\"Hà\"}", UserArray.UserModel.class);
        ArrayList<PremiumResult.PremiumModel> packages = new ArrayList<>();
        packages.add(new PremiumResult.PremiumModel(99, 1, "2020-01-01 00:00:00", endTime, "", 1));
        user.setArrayPremium(packages);
        // The user is saved under USER_INFO_KEY, so the next app start loads it as the logged-in
        // user.
        Utils.getSharedPreferences(app).edit().putString("USER_INFO_KEY", new Gson().toJson(user)).commit();
    }
}
