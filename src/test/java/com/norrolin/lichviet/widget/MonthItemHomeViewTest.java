/*
 * Builds the month grid with the two-argument constructor that layout inflation uses, measures,
 * lays out and draws it at 700 by 600 pixels, taps it, and checks that its line count equals the
 * number of Monday-first weeks spanned by the current month.
 */
package com.norrolin.lichviet.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The home's month grid when a layout declares it. */
@RunWith(RobolectricTestRunner.class)
public class MonthItemHomeViewTest {

    @Test
    public void aGridFromALayoutDrawsThisMonthAndTakesATap() {
        // The attribute set is empty, so the grid runs on its defaults.
        MonthItemHomeView grid = new MonthItemHomeView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 600);
        grid.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // The down and up events share one spot, 50 ms apart, so together they make a single tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 350, 250, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 350, 250, 0));
        // Monday-first weeks covering this month
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Leading blank days plus the month's length, rounded up to whole weeks; a 31-day month
        // starting on Wednesday (value 3) gives (2 + 31 + 6) / 7 = 5.
        assertEquals((first.getDayOfWeek().getValue() - 1 + first.lengthOfMonth() + 6) / 7, grid.getLineCount());
    }
}
