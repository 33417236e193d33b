package com.norrolin.lichviet.game.pikachu;

import static com.norrolin.lichviet.login.AccountJobsTest.await;
import static com.norrolin.lichviet.minigame.LuckyWheelJobsTest.openLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;


import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.game.pikachu.utils.AlarmUtils;
import com.norrolin.lichviet.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

/** The Pikachu game, reached by its link: a move played, the rules of its paths and scores, its come-back reminder. */
@RunWith(RobolectricTestRunner.class)
public class PikachuGameTest {

    @Before
    public void start() {
        Constant.BASE_URL = ApiServer.start();
        MainActivity.userInfo = null;
        // the game's sounds are short silent files: the player plays each for a moment
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void theLinkOpensTheGameAndAMoveScores() {
        DrawView board = playFromLink();
        TextView score = board.pikachuActivity.requireView().findViewById(R.id.tvScore);
        int remaining = board.RemainingCount;
        board.pikachuActivity.btnHint.performClick();
        int x0 = board.CardX, y0 = board.CardY, x1 = board.CurX, y1 = board.CurY;
        tap(board, x0, y0);
        tap(board, x1, y1);
        assertEquals(5, DrawView.currentScore);
        await(() -> tick() && board.RemainingCount == remaining - 2);
        assertEquals(-1, board.CardMatrix[y0][x0]);
        assertEquals("00005", score.getText().toString());
    }

    @Test
    public void aPairMatchesAlongAtMostTwoTurnsAndQuickMatchesScoreMore() {
        DrawView board = playFromLink();
        arrange(board,
                0, 2, 3, 4, 5, 0,
                6, 1, 7, -1, 1, 8,
                9, -1, -1, -1, 10, 8,
                11, 3, 4, 5, 6, 11);
        int score = DrawView.currentScore;
        // the only way between these two turns three times
        tap(board, 2, 2);
        tap(board, 5, 2);
        assertEquals(score, DrawView.currentScore);
        assertEquals(1, board.CardMatrix[2][2]);
        // over the top edge: two turns
        tap(board, 1, 1);
        tap(board, 6, 1);
        assertEquals(score + 5, DrawView.currentScore);
        await(() -> tick() && DrawView.canSelect);
        // the next match inside the combo time scores one more
        tap(board, 1, 4);
        tap(board, 6, 4);
        assertEquals(score + 5 + 6, DrawView.currentScore);
        await(() -> tick() && DrawView.canSelect);
        // two different cards end the combo: the next match scores the base again
        tap(board, 2, 1);
        tap(board, 3, 1);
        tap(board, 6, 2);
        tap(board, 6, 3);
        assertEquals(score + 5 + 6 + 5, DrawView.currentScore);
        await(() -> tick() && DrawView.canSelect);
    }

    @Test
    public void theDiagonalRulesOfLevels16And17LeaveNoGapInTheUpperHalf() {
        SharedPreUtils prefs = SharedPreUtils.Companion.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveInt(DrawView.SAVE_LEVEL_PLAY, 16);
        try {
            DrawView board = playFromLink();
            // an 8 by 10 board, the pair just removed at column 5 row 3 and column 6 row 2: one diagonal
            int[] cards = new int[80];
            for (int i = 0; i < cards.length; i++) {
                cards[i] = i == 15 || i == 24 ? -1 : i % 20;
            }
            arrange(board, cards);
            board.CurX = 5;
            board.CurY = 3;
            board.CardX = 6;
            board.CardY = 2;
            // rule 16: the card up-right of both holes slides down-left into the lower one
            board.translateLevel(16);
            assertEquals(6, board.CardMatrix[3][5]);
            assertEquals(-1, board.CardMatrix[2][6]);

            arrange(board, cards);
            board.CurX = 6;
            board.CurY = 2;
            board.CardX = 5;
            board.CardY = 3;
            // rule 17: the card down-left of both holes slides up-right into the upper one
            board.translateLevel(17);
            assertEquals(33 % 20, board.CardMatrix[2][6]);
            assertEquals(-1, board.CardMatrix[3][5]);
        } finally {
            // the game's own preferences outlive the test: back to level 1, no saved 8 by 10 board;
            // the screen's entry animations are let end, as an animation left running stalls the next test's
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            prefs.saveInt(DrawView.SAVE_LEVEL_PLAY, 1);
            prefs.saveString(DrawView.SAVE_MAP_PLAY, "");
        }
    }

    @Test
    public void leavingTheGameMenuSetsAComeBackReminder() throws Exception {
        ActivityController<com.norrolin.lichviet.game.pikachu.MainActivity> game = openGame();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        game.pause().stop();
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm inThreeDays = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(inThreeDays.getTriggerAtMs() - System.currentTimeMillis() > TimeUnit.DAYS.toMillis(3) - 60_000);

        inThreeDays.operation.send();
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Picachu", shadowOf(reminder).getContentTitle().toString());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntents()[shadowOf(reminder.contentIntent).getSavedIntents().length - 1];
        assertEquals(com.norrolin.lichviet.game.pikachu.MainActivity.class.getName(), tap.getComponent().getClassName());
        // a second reminder a week later, then no more
        ShadowAlarmManager.ScheduledAlarm inAWeek = shadowOf(alarms).getScheduledAlarms().get(shadowOf(alarms).getScheduledAlarms().size() - 1);
        assertTrue(inAWeek.getTriggerAtMs() - System.currentTimeMillis() > TimeUnit.DAYS.toMillis(7) - 60_000);
        assertFalse(shadowOf(inAWeek.operation).getSavedIntent().getBooleanExtra(AlarmUtils.IS_REPEAT, true));
    }

    /** The game opened by its link (the game's own MainActivity, on its menu). */
    static ActivityController<com.norrolin.lichviet.game.pikachu.MainActivity> openGame() {
        MainActivity main = openLink("{\"screen\":\"home:minigames\",\"home_minigame_id\":\"1\"}");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.norrolin.lichviet.game.pikachu.MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(com.norrolin.lichviet.game.pikachu.MainActivity.class, next).setup();
    }

    /** Play tapped on the game's menu: the board of the first level. */
    static DrawView playFromLink() {
        com.norrolin.lichviet.game.pikachu.MainActivity game = openGame().get();
        game.findViewById(R.id.game_menu_btnplay).performClick();
        ViewGroup[] map = new ViewGroup[1];
        await(() -> tick() && (map[0] = game.findViewById(R.id.pikachu_mapview)) != null && map[0].getChildCount() > 0);
        return (DrawView) map[0].getChildAt(0);
    }

    /** Deals the given cards (row by row, -1 an empty cell) in place of the dealt board. */
    static void arrange(DrawView board, int... cards) {
        for (CardPikachuData data : board.MatrixCardCreate) {
            data.clearData();
        }
        java.util.Arrays.fill(board.CardCountExist, 0);
        board.RemainingCount = 0;
        for (int i = 0; i < cards.length; i++) {
            board.CardMatrix[i / DrawView.GameWidth + 1][i % DrawView.GameWidth + 1] = cards[i];
            if (cards[i] >= 0) {
                board.MatrixCardCreate[cards[i]].add(i);
                board.CardCountExist[cards[i]]++;
                board.RemainingCount++;
            }
        }
    }

    /** A finger on the card at column x, row y of the board (1-based, as CardMatrix counts them). */
    static void tap(DrawView board, int x, int y) {
        float ex = DrawView.width - (DrawView.GameWidth - x + 0.5f) * DrawView.CardSizeW;
        float ey = (y - 0.5f) * DrawView.CardSizeH;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ex, ey, 0));
    }

    static boolean tick() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return true;
    }
}
