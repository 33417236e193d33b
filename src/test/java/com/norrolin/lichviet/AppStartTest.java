package com.norrolin.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.facebook.internal.FacebookInitProvider;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.fragment.horoscope.HoroscopeFragment;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.login.activity.PrepareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * The app's start, as the README's start command runs it: the launcher the manifest declares hands over
 * to MainActivity, whose tabs are opened one by one and saved as PNGs under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /** The MainActivity of the last launch, to pause and resume it as the OS does. */
    public static ActivityController<MainActivity> mainController;

    @Before
    public void startServer() {
        Constant.BASE_URL = ApiServer.start();
    }

    /** Starts the app from its launcher and returns the MainActivity it hands over to. */
    public static MainActivity launch() {
        // what the OS does before the app's first screen: the manifest's content providers start
        // (Robolectric leaves that to the test); the Facebook SDK initialises in its provider
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.minotro.lichvietnam.FacebookInitProvider");
        // a new process: FileProvider's roots are cached statically, and each test has its own storage directories
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, launcher).setup().get();
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return mainController.get();
    }

    /** Starts the app and taps that tab of the bottom bar. */
    public static MainActivity launch(int tab) {
        MainActivity main = launch();
        main.getBottomBar().setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void launcherReachesMainActivityAndItsTabs() throws Exception {
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.getBottomBar().getVisibility());
        int[] tabs = {R.id.tab_home, R.id.tab_daily, R.id.tab_event, R.id.tab_discover, R.id.tab_horoscope};
        String[] names = {"home", "daily", "events", "discover", "horoscope"};
        for (int i = 0; i < tabs.length; i++) {
            main.getBottomBar().setSelectedItemId(tabs[i]);
            // the tab's data loads in the background and arrives on the main thread
            settle(2500);
            assertEquals(i, main.getCurrentPosition());
            save(main.getWindow().getDecorView(), names[i]);
        }
    }

    /**
     * The ways in from the start, by touch, on a phone of 360 x 740 dp: each tab of the bottom bar, and from the tabs
     * a dialog or a screen. A tap fails where a user's would: on a control that is 0 px or off the screen, and one
     * that something covers takes the touch elsewhere, so what it opens doesn't open.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theTabsAndTheirScreensOpenByTouchOnAPhone() throws Exception {
        MainActivity.userInfo = null; // a user who hasn't signed in, whatever the last test left
        MainActivity main = launch();
        settle(2500);
        // Home: add an event, by the type chooser, to the create screen
        tap(main.findViewById(R.id.btn_new_home_add_event));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_viec_hy));
        assertStarted(CreateEventActivity.class);
        tap(main.findViewById(R.id.btn_new_home_edit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bgr_default_tab));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.radio_home).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        // Daily calendar: the day's details
        tap(main.findViewById(R.id.tab_daily));
        tap(main.findViewById(R.id.layout_bottom_calendar));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.layout_detail_day_global).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        // Events: the drawer, built a moment after the tab opens, to the event search
        tap(main.findViewById(R.id.tab_event));
        settle(2000);
        tap(main.findViewById(R.id.btn_navigation));
        tap(main.findViewById(R.id.bgr_search_event));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_search).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        // Discover: the sign-in list, and the first top card to the upgrade screen
        tap(main.findViewById(R.id.tab_discover));
        assertEquals(3, main.getCurrentPosition());
        tap(main.findViewById(R.id.layout_login));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(((ViewGroup) main.findViewById(R.id.recycler_topcard_discovery)).getChildAt(0));
        assertStarted(BuyInAppActivity.class);
        // Tử vi: the love match's tile, and a birthday's date picker at the first touch
        tap(main.findViewById(R.id.tab_horoscope));
        ViewGroup tools = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HoroscopeFragment)
                .findFirst().get().requireView().findViewById(R.id.recycler_view);
        tap(tools.getChildAt(4));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.edt_female_birthday));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txt_chonngay).isShown());
    }

    /** Taps v as a finger does: a down and an up at the middle of its shown part, sent to its window. */
    public static void tap(View v) throws InterruptedException {
        Rect shown = new Rect();
        String name = v.getResources().getResourceEntryName(v.getId() == View.NO_ID ? ((View) v.getParent()).getId() : v.getId());
        assertTrue(name + " is not on the screen", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && v.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            v.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        // the screen draws its frames meanwhile: a drawer or a scroll moves on only as it is drawn
        View root = v.getRootView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < 1000; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(frame));
        }
        settle(0);
    }

    static void assertStarted(Class<? extends Activity> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
    }

    static void save(View root, String name) throws Exception {
        assertTrue(root.getWidth() > 0);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        assertNotNull(out);
    }

    /** Lets the app's delayed posts and background tasks run for ms of clock time. */
    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
