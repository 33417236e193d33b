package kankan.wheel.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/** The date wheels of the day-count tools: a drag selects a row and the listeners hear it. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    private static final int ROW = 50;

    @Test
    public void dragTurnsTheWheelRowByRowAndSettlesOnTheRowUnderTheCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 31) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                view.setHeight(ROW);
            }
        });
        final List<String> events = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                events.add(oldValue + ">" + newValue);
                // As the day-count screens do: set the new value back while the wheel moves.
                w.setCurrentItem(newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finished at " + w.getCurrentItem());
            }
        });
        activity.setContentView(wheel, new ViewGroup.LayoutParams(200, 5 * ROW));
        shadowOf(Looper.getMainLooper()).idle();

        // Drag up by three rows and a bit, hold still, then let go.
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, MotionEvent.ACTION_DOWN, 200);
        touch(wheel, t + 100, MotionEvent.ACTION_MOVE, 180);
        touch(wheel, t + 200, MotionEvent.ACTION_MOVE, 150);
        touch(wheel, t + 300, MotionEvent.ACTION_MOVE, 100);
        touch(wheel, t + 400, MotionEvent.ACTION_MOVE, 40);
        touch(wheel, t + 1400, MotionEvent.ACTION_MOVE, 40);
        touch(wheel, t + 1400, MotionEvent.ACTION_UP, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("started", "0>1", "1>2", "2>3", "finished at 3"), events);
        assertEquals(3, wheel.getCurrentItem());
    }

    private static void touch(WheelView wheel, long time, int action, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, 100, y, 0);
        wheel.dispatchTouchEvent(event);
        event.recycle();
    }
}
