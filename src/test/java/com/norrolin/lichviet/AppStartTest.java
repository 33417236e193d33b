package com.norrolin.lichviet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.FileProvider;

import com.facebook.internal.FacebookInitProvider;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.login.activity.PrepareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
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
