/*
 * Checks under Robolectric that the detail dialog of the count-up/count-down screens shows the
 * count it was handed, and that it is gone after its activity is recreated. The count reaches the
 * dialog only through setData, and a dialog the system rebuilds after recreation does not get that
 * call.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The older count up/down screens. */
@RunWith(RobolectricTestRunner.class)
public class DemXuoiDemNguocTest {

    @Test
    public void aCountsDetailClosesWhenTurnedWithTheScreen() {
        // setup() takes the host activity through create, start and resume, so its fragment
        // manager can show a dialog straight away.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        DemXuoiDemNguocDetailView detail = new DemXuoiDemNguocDetailView();
        // List.of alone gives an immutable list, so it is copied into an ArrayList before it is
        // handed to the dialog together with the activity.
        detail.setData(activity, new ArrayList<>(List.of(new DemNgayData(1, "Tết", DemNgayData.DUONG_LICH, DemNgayData.DEM_NGUOC,
                "T4 01-01-2030", "10:00 SA", 0, 0, DemNgayData.TYPE_SUKIEN, 0, 0))), 0);
        detail.setDelegate(() -> { });
        detail.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
        detail.show(activity.getSupportFragmentManager(), "");
        // show() only queues a fragment transaction; idling the main looper commits it, and
        // without this getView() would still be null below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tết", ((TextView) detail.getView().findViewById(R.id.demnguoc_demxuoi_detail_tvheader)).getText().toString());

        // the system brings the dialog back without the counts it was given
        controller.recreate();
        // recreate() destroys and rebuilds the activity; idling again lets the rebuilt fragment
        // manager finish restoring and removing fragments before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup uses the same empty tag that show() used, so null means no dialog survived
        // the recreation.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(""));
    }
}
