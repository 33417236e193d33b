/*
 * Drives the lucky-wheel screens end to end under Robolectric, against the server that ApiServer
 * starts. One test opens the wheel through a launch link, answers the quiz to gain a turn, spins,
 * and finds the won item in the history list. Another test logs in by phone where two accounts
 * share one number, then picks one. start resets shared static state before each test, and
 * MiniGamesTest reuses it. The static helpers are shared with other test classes; tick returns
 * true so it can be chained inside await conditions.
 */
package com.norrolin.lichviet.minigame;

import static com.norrolin.lichviet.login.AccountJobsTest.await;
import static com.norrolin.lichviet.login.AccountJobsTest.loggedIn;
import static com.norrolin.lichviet.login.AccountJobsTest.verifiedPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ChooseAccountLoginByPhoneDialog;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.minigame.activity.HistoryLuckyWheelActivity;
import com.norrolin.lichviet.minigame.activity.MinigameActivity;
import com.norrolin.lichviet.minigame.activity.QuestionActivity;
import com.norrolin.lichviet.minigame.dialog.DialogMessage;
import com.norrolin.lichviet.minigame.dialog.DistichDialog;
import com.norrolin.lichviet.minigame.dialog.LoginMinigameDialog;
import com.norrolin.lichviet.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** The lucky wheel, reached by its link: a quiz earns a turn, a spin wins a present; logging in there by phone. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelJobsTest {

    /**
     * Points Constant.BASE_URL at a freshly started server and clears MainActivity.userInfo and
     * the Firebase test user. It also wipes the app's shared preferences, so no login or stored
     * counters carry over from an earlier test. commit() writes the clear synchronously, so it has
     * taken effect before the test body runs.
     */
    @Before
    public void start() {
        Constant.BASE_URL = ApiServer.start();
        MainActivity.userInfo = null;
        FirebaseAuth.setTestUser(null);
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void aQuizEarnsATurnAndASpinWinsAPresent() {
        loggedIn("0915000001", "mk-123456", "Thu");
        MinigameActivity wheel = openWheelByLink();
        TextView turns = wheel.findViewById(R.id.number_turn_remain);
        // Once loaded, the wheel shows a message dialog; its action button starts the quiz for a
        // result.
        await(() -> tick() && shown(DialogMessage.class) != null);
        shown(DialogMessage.class).findViewById(R.id.action).performClick();
        // The quiz intent is taken from the started-for-result queue so that the same intent can
        // be handed back in receiveResult, matching the original request.
        Intent ask = shadowOf(wheel).getNextStartedActivityForResult().intent;
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, ask).setup().get();
        assertEquals("Tết Đoan Ngọ là ngày nào âm lịch?", ((TextView) quiz.findViewById(R.id.tv_question)).getText().toString());
        quiz.findViewById(R.id.answer1).performClick();
        // tick inside the condition lets the answer's posted and delayed work run on the main
        // looper until the quiz has set RESULT_OK.
        await(() -> tick() && shadowOf(quiz).getResultCode() == Activity.RESULT_OK);
        shadowOf(wheel).receiveResult(ask, Activity.RESULT_OK, shadowOf(quiz).getResultIntent());
        // A right answer brings the counter to "2"; the spin below uses one and leaves "1".
        await(() -> "2".equals(turns.getText().toString()));

        wheel.findViewById(R.id.start).performClick();
        await(() -> tick() && "1".equals(turns.getText().toString()));
        // The present can arrive as either a DistichDialog or a DialogMessage, so whichever of the
        // two was shown is checked for non-empty content.
        Dialog present = shown(DistichDialog.class) != null ? shown(DistichDialog.class) : shown(DialogMessage.class);
        assertTrue(((TextView) present.findViewById(R.id.tv_content)).getText().length() > 0);
        // the present is in the wheel's history
        wheel.findViewById(R.id.iv_history).performClick();
        HistoryLuckyWheelActivity history = Robolectric.buildActivity(HistoryLuckyWheelActivity.class,
                shadowOf(wheel).getNextStartedActivity()).setup().get();
        RecyclerView won = history.findViewById(R.id.rv_item);
        // Exactly one row is expected: the present just won.
        await(() -> tick() && won.getChildCount() == 1);
    }

    @Test
    public void aPhoneWithSeveralAccountsLetsTheUserChooseOne() {
        // Two accounts on the same number are what lead to the account chooser later in the test.
        ApiServer.addPhoneAccount("0915000002", "Tài khoản công việc");
        ApiServer.addPhoneAccount("0915000002", "Tài khoản gia đình");
        MinigameActivity wheel = openWheelByLink();
        // A spin while signed out opens LoginMinigameDialog. Its login button leads to a list
        // where the first item is picked, and then to a dialog asking for the phone number.
        wheel.findViewById(R.id.start).performClick();
        ((LoginMinigameDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_login).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("0915000002");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] smsCheck = new Intent[1];
        // The one-cell array lets the lambda keep the started intent for use after await returns,
        // since a lambda can only capture effectively final locals.
        await(() -> (smsCheck[0] = shadowOf(wheel).getNextStartedActivity()) != null);
        // The Firebase test user carries the verified number in +84 form before the result is
        // handed back to the wheel.
        FirebaseAuth.setTestUser(verifiedPhone("+84915000002"));
        shadowOf(wheel).receiveResult(smsCheck[0], Activity.RESULT_OK, new Intent());

        DialogFragment[] chooser = new DialogFragment[1];
        // The chooser is a DialogFragment looked up by its simple class name used as tag; tick
        // lets the fragment transaction run.
        await(() -> tick() && (chooser[0] = (DialogFragment) wheel.getSupportFragmentManager()
                .findFragmentByTag(ChooseAccountLoginByPhoneDialog.class.getSimpleName())) != null);
        RecyclerView accounts = chooser[0].getView().findViewById(R.id.recyclerview);
        await(() -> tick() && accounts.getChildCount() == 2);
        // The name sits in the second child of the first row, and the rows are expected in the
        // order the accounts were added.
        assertEquals("Tài khoản công việc", ((TextView) ((ViewGroup) accounts.getChildAt(0)).getChildAt(1)).getText().toString());
        // Choosing the second row should sign that account in, which shows up as
        // MainActivity.userInfo carrying its full name.
        accounts.getChildAt(1).performClick();
        await(() -> MainActivity.userInfo != null);
        assertEquals("Tài khoản gia đình", MainActivity.userInfo.getFullName());
    }

    /** A link (as a push or Branch hands it to the launcher) to the lucky wheel with its quiz. */
    static MinigameActivity openWheelByLink() {
        // The link parameters ask for the gift screen with its quiz. MainActivity must start
        // MinigameActivity next, and the wheel is then built from that intent.
        MainActivity main = openLink("{\"screen\":\"gift:cau_hoi\"}");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MinigameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MinigameActivity.class, next).setup().get();
    }

    /** The app started by a link (BRANCH_PARAMS, as a push or Branch hands it to the launcher); the MainActivity it opens. */
    public static MainActivity openLink(String params) {
        // The Facebook init provider is registered under the app's authority before any activity
        // starts. The link travels as the BRANCH_PARAMS extra to PrepareActivity, and the next
        // activity that PrepareActivity starts is built as the MainActivity.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.minotro.lichvietnam.FacebookInitProvider");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), PrepareActivity.class).putExtra("BRANCH_PARAMS", params);
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, link).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
    }

    /** The last dialog of that kind shown, or null. */
    static Dialog shown(Class<? extends Dialog> kind) {
        // The loop runs over every shown dialog in the order shown and keeps overwriting last, so
        // the most recent match wins; it stays null if none matches.
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) {
                last = dialog;
            }
        }
        return last;
    }

    /** Lets animations run on (true, for use inside a condition). */
    static boolean tick() {
        // Advances the main looper clock by 200 ms, running the posted and delayed tasks due in
        // that window. One call happens per await poll.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return true;
    }
}
