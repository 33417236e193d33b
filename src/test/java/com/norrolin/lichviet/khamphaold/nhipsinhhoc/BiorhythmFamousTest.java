/*
 * Checks under Robolectric that a famous person's biorhythm dialog shows the name it was handed,
 * and that it is gone after its activity is recreated. The person reaches the dialog only through
 * setData, which a dialog the system rebuilds after recreation never receives.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.BioRhmthyFamousDetailDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The famous people's biorhythm screens. */
@RunWith(RobolectricTestRunner.class)
public class BiorhythmFamousTest {

    @Test
    public void aFamousPersonsChartClosesWhenTurnedWithTheScreen() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        BioRhmthyFamousDetailDialog detail = new BioRhmthyFamousDetailDialog();
        detail.setData(new User("Văn Cao", "15/11/1923"));
        detail.show(controller.get().getSupportFragmentManager(), "DetailFamous");
        // show() only queues the fragment transaction; idling the main looper commits it, so
        // getView() is non-null for the name check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Văn Cao", ((TextView) detail.getView().findViewById(R.id.tvName)).getText().toString());

        // the system brings the dialog back without the person it was given
        controller.recreate();
        // After recreate() the rebuilt fragment manager needs the looper run before its fragments
        // settle.
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup uses the tag given to show(), so null means no copy of the dialog was left on
        // the new activity.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("DetailFamous"));
    }
}
