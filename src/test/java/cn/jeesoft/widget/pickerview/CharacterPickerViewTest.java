package cn.jeesoft.widget.pickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The date pickers: a turned column reports its number (from 1) and every column's item. */
@RunWith(RobolectricTestRunner.class)
public class CharacterPickerViewTest {
    // 20 sp text gives 40 px rows at the default density.
    private static final int ROW = 40;

    @Test
    public void draggingTheMonthColumnReportsColumnTwoOnceWithAllSelections() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final CharacterPickerView picker = new CharacterPickerView(activity);
        picker.setTextSize(20);
        picker.setPicker(numbers(31), numbers(12), numbers(200), 4, 0, 90, new String[]{"33", "Tháng 12", "2000"}, false);
        final List<String> events = new ArrayList<>();
        picker.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView view, int[] options, int column) {
                events.add("changed " + column + " " + Arrays.toString(options));
                // As the time picker does: set the items back from inside the listener.
                view.setCurrentItems(options[0], options[1], options[2]);
            }

            @Override
            public void onOptionClick(CharacterPickerView view, int column) {
                events.add("touched " + column);
            }
        });
        activity.setContentView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5 * ROW));
        shadowOf(Looper.getMainLooper()).idle();

        View months = picker.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        touch(months, t, MotionEvent.ACTION_DOWN, 150);
        touch(months, t + 100, MotionEvent.ACTION_MOVE, 120);
        touch(months, t + 200, MotionEvent.ACTION_MOVE, 70);
        touch(months, t + 1200, MotionEvent.ACTION_MOVE, 70);
        touch(months, t + 1200, MotionEvent.ACTION_UP, 70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("touched 2", "changed 2 [4, 2, 90]"), events);
        assertArrayEquals(new int[]{4, 2, 90}, picker.getCurrentItems(3));
    }

    private static List<String> numbers(int count) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            items.add(String.valueOf(i));
        }
        return items;
    }

    private static void touch(View view, long time, int action, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
