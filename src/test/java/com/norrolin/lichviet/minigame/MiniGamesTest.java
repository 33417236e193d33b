/*
 * Checks the two extra-turn games that the wheel offers after its quiz: a picture puzzle spelled
 * with on-screen letter keys, and a song question. Each test signs in a new phone number and,
 * through wheelAfterQuiz, answers the quiz to reach two turns. play then taps the extra-turn
 * button and builds whichever question screen the wheel starts. A Consumer acts as the user, and
 * play returns the text of the message dialog that ends the round.
 */
package com.norrolin.lichviet.minigame;

import static com.norrolin.lichviet.login.AccountJobsTest.await;
import static com.norrolin.lichviet.login.AccountJobsTest.loggedIn;
import static com.norrolin.lichviet.minigame.LuckyWheelJobsTest.openWheelByLink;
import static com.norrolin.lichviet.minigame.LuckyWheelJobsTest.shown;
import static com.norrolin.lichviet.minigame.LuckyWheelJobsTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.minigame.activity.DhbcActivity;
import com.norrolin.lichviet.minigame.activity.MinigameActivity;
import com.norrolin.lichviet.minigame.activity.MusicGameActivity;
import com.norrolin.lichviet.minigame.activity.QuestionActivity;
import com.norrolin.lichviet.minigame.dialog.DialogMessage;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The wheel's picture and song questions, each asked after the day's quiz (the server's order). */
@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {

    @Before
    public void start() {
        new LuckyWheelJobsTest().start();
        // Every media source reports a 3,000 ms duration and no preparation delay, so the song
        // screen's player can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_000, 0));
    }

    @Test
    public void aPictureSpelledRightEarnsATurn() {
        MinigameActivity wheel = wheelAfterQuiz("0915100001");
        // The right spelling yields this message and a third turn: two after the quiz plus one.
        assertEquals("Chúc mừng bạn nhận được 01 lượt quay may mắn vì đã trả lời đúng câu hỏi của chương trình.",
                play(wheel, DhbcActivity.class, dhbc -> spell(dhbc, "HOADAO")));
        await(() -> "3".equals(turns(wheel)));
    }

    @Test
    public void aSongNamedAfterListeningEarnsATurnAndAWrongPictureNone() {
        MinigameActivity wheel = wheelAfterQuiz("0915100002");
        // A misspelled word ends with a message starting with the given text and adds no turn.
        // Only the song answered with answer2 then takes the count from 2 to 3.
        assertTrue(play(wheel, DhbcActivity.class, dhbc -> spell(dhbc, "OHADAO")).startsWith("Hãy mở Lịch Việt hàng ngày"));
        play(wheel, MusicGameActivity.class, song -> {
            assertEquals("Bài hát được trình bày bởi ca sĩ nào?", ((TextView) song.findViewById(R.id.tv_question)).getText().toString());
            // Ten ticks advance the looper by 2 seconds (10 × 200 ms) before the answer is given.
            for (int i = 0; i < 10; i++) {
                tick(); // the needle comes down and the song starts
            }
            song.findViewById(R.id.answer2).performClick();
        });
        await(() -> "3".equals(turns(wheel)));
    }

    /** A new user's wheel opened by its link, the quiz answered right: two turns. */
    private static MinigameActivity wheelAfterQuiz(String phone) {
        // These are the same quiz steps as in LuckyWheelJobsTest. The message's action starts
        // QuestionActivity for a result, the first answer is the right one, and the result is
        // handed back with the same intent.
        loggedIn(phone, "mk-123456", "Hoa");
        MinigameActivity wheel = openWheelByLink();
        await(() -> tick() && shown(DialogMessage.class) != null);
        shown(DialogMessage.class).findViewById(R.id.action).performClick();
        Intent ask = shadowOf(wheel).getNextStartedActivityForResult().intent;
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, ask).setup().get();
        quiz.findViewById(R.id.answer1).performClick();
        await(() -> tick() && shadowOf(quiz).getResultCode() == Activity.RESULT_OK);
        shadowOf(wheel).receiveResult(ask, Activity.RESULT_OK, shadowOf(quiz).getResultIntent());
        await(() -> "2".equals(turns(wheel)));
        return wheel;
    }

    /** Asks the wheel for more turns, plays the question screen it opens; the message it ends with. */
    private static <T extends Activity> String play(MinigameActivity wheel, Class<T> screen, Consumer<T> user) {
        // Records how many dialogs had been shown, so the wait below skips message dialogs from
        // earlier rounds and accepts only one at or after this index.
        int before = ShadowDialog.getShownDialogs().size();
        wheel.findViewById(R.id.extra_turn).performClick();
        // peek leaves the intent queued until it is known to target the expected screen. If an
        // intent for another screen sits first, the wait simply continues until await gives up.
        await(() -> tick() && shadowOf(wheel).peekNextStartedActivityForResult() != null
                && screen.getName().equals(shadowOf(wheel).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent ask = shadowOf(wheel).getNextStartedActivityForResult().intent;
        T game = Robolectric.buildActivity(screen, ask).setup().get();
        user.accept(game);
        Dialog[] end = new Dialog[1];
        await(() -> tick() && (end[0] = shown(DialogMessage.class)) != null
                && ShadowDialog.getShownDialogs().indexOf(end[0]) >= before);
        // The closing message is dismissed first; then the game's own result code and intent go
        // back to the wheel, which the tests then read as an updated turn count.
        end[0].findViewById(R.id.action).performClick();
        shadowOf(wheel).receiveResult(ask, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        return ((TextView) end[0].findViewById(R.id.tv_content)).getText().toString();
    }

    /** Taps, for each letter, the first key showing it. */
    private static void spell(DhbcActivity dhbc, String word) {
        // For each letter, the keys are scanned from the start and the first one whose text equals
        // that letter is clicked. A letter with no matching key is skipped silently. Clicked keys
        // are not tracked, so the same key is found again if it still shows the letter.
        ViewGroup keys = dhbc.findViewById(R.id.fblKey);
        for (char letter : word.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = (TextView) keys.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(letter))) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    private static String turns(MinigameActivity wheel) {
        // This is the remaining-turn counter as text, for example "2" right after the quiz.
        return ((TextView) wheel.findViewById(R.id.number_turn_remain)).getText().toString();
    }
}
