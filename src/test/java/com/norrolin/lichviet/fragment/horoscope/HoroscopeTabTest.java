/*
 * Drives the horoscope tab of the main activity under Robolectric, with every network call sent to
 * a local API server started before each test. The DiscoverToolsTest helpers tap tiles, turn
 * pickers, type and read on-screen text, and dialog() finds a shown fragment by its class and
 * returns its view. The static MainActivity.userInfo and userConfig are cleared before each test;
 * the natal-chart test sets userInfo itself, so the gate is checked first without a user and then
 * with a premium one.
 */
package com.norrolin.lichviet.fragment.horoscope;

import static com.norrolin.lichviet.view.DiscoverToolsTest.next;
import static com.norrolin.lichviet.view.DiscoverToolsTest.screen;
import static com.norrolin.lichviet.view.DiscoverToolsTest.settle;
import static com.norrolin.lichviet.view.DiscoverToolsTest.tap;
import static com.norrolin.lichviet.view.DiscoverToolsTest.turn;
import static com.norrolin.lichviet.view.DiscoverToolsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.horoscope.snap.SnappingRecyclerView;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.tuvi.view.dialog.ChooseBirthdayDialog;
import com.norrolin.lichviet.tuvi.view.dialog.ChooseHoursDialog;
import com.norrolin.lichviet.tuvi.view.fragment.LaSoTuViFragment;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.view.TuViHangNgayDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.TuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.TuViTronDoi;
import com.norrolin.lichviet.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** The "Tử vi" tab: the daily horoscope of the zodiac animals and the gated natal chart. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTabTest {
    /**
     * Launched on the horoscope tab before each test and shared by all of that test's steps.
     */
    private MainActivity main;

    @Before
    public void openTheTab() {
        // Sends the app's requests to the local server, so the readings and texts the tests expect
        // come from its fixtures.
        Constant.BASE_URL = ApiServer.start();
        // Clears static user state another test may have left. A null userInfo is what keeps the
        // natal chart gated in natalChartIsGatedAndDrawnForAPremiumUser.
        MainActivity.userInfo = null;
        MainActivity.userConfig = null;
        main = AppStartTest.launch(R.id.tab_horoscope);
        settle();
        // Position 4 confirms the launch landed on the horoscope tab and not on the default one.
        assertEquals(4, main.getCurrentPosition());
    }

    @Test
    public void dailyHoroscopeOfTheZodiacAnimalsComesFromTheServer() {
        // Seeds the tools' "new" counters (yearly 3, daily 1), so the checks after opening the
        // daily tool can tell which counter changed.
        MainActivity.itemKhamPhaClick.setTuViNamClick(3);
        MainActivity.itemKhamPhaClick.setTuViHangNgayClick(1);
        tap(main, R.id.recycler_view, "Tử vi\nhằng ngày");
        // Keeps the last matching fragment. If the dialog never opened, daily stays null and the
        // read below fails with a NullPointerException instead of an assertion message.
        TuViHangNgayDialog daily = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TuViHangNgayDialog) daily = (TuViHangNgayDialog) f;
        }
        // the carousel starts on the rat (Tí), whose reading the server has for today
        String text = screen(daily.getView());
        assertTrue(text, text.contains("Công việc thuận lợi, dễ gặp quý nhân."));
        assertTrue(text, text.contains("7h - 9h"));
        // the opened tool's "new" count drops, the others stay
        assertEquals(0, Utils.getItemKhamPhaClick(main).getTuViHangNgayClick());
        assertEquals(3, Utils.getItemKhamPhaClick(main).getTuViNamClick());
    }

    @Test
    public void zodiacCarouselScrollsToTheAskedPosition() {
        tap(main, R.id.recycler_view, "Tử vi\nhằng ngày");
        // dialog() returns the fragment's view, so the carousel is looked up inside the shown
        // daily dialog.
        SnappingRecyclerView carousel = dialog(main, TuViHangNgayDialog.class).findViewById(R.id.id_recyclerview);
        int centered = centered(carousel);
        // Asks for the item two past the centered one; for example, centered 0 asks for 2, which
        // must then be the child nearest the middle once the scroll settles.
        carousel.scrollToPosition(centered + 2);
        settle();
        assertEquals(centered + 2, centered(carousel));
        // one not laid out yet goes there at its first layout
        SnappingRecyclerView fresh = new SnappingRecyclerView(main);
        // A second carousel sharing the same adapter, used to check a scroll requested before any
        // layout.
        fresh.setAdapter(carousel.getAdapter());
        fresh.scrollToPosition(5);
        // An exact 1000 by 300 size gives the first layout real room to place children.
        fresh.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        fresh.layout(0, 0, 1000, 300);
        assertEquals(5, ((LinearLayoutManager) fresh.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** The adapter position of the child nearest the carousel's middle. */
    private static int centered(RecyclerView carousel) {
        // Compares each child's horizontal centre, getX() plus half its width, with half the
        // carousel's width. In a 1000-wide carousel, a child at x 300 and 200 wide is 100 off,
        // while one at x 450 is 50 off and wins. The strict less-than keeps the earlier child on a
        // tie.
        View nearest = null;
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View child = carousel.getChildAt(i);
            if (nearest == null || Math.abs(child.getX() + child.getWidth() / 2 - carousel.getWidth() / 2)
                    < Math.abs(nearest.getX() + nearest.getWidth() / 2 - carousel.getWidth() / 2)) {
                nearest = child;
            }
        }
        return carousel.getChildAdapterPosition(nearest);
    }

    @Test
    public void yearlyAndLifetimeReopenOnTheYearLastPickedOnEither() {
        tap(main, R.id.recycler_view, "Tử vi năm");
        View yearly = dialog(main, TuViDialog.class);
        // Turns column 1 of the yearly picker nine steps, which the next check expects to show
        // 1990.
        turn(yearly.findViewById(R.id.characterpickerview_gender), 1, 9);
        assertTrue(screen(yearly), screen(yearly).contains("(1990)"));
        // Closes the yearly dialog, so the lifetime one opens fresh and can show the year shared
        // between the two.
        yearly.findViewById(R.id.btn_back_tuvi).performClick();
        settle();

        tap(main, R.id.recycler_view, "Tử vi\ntrọn đời");
        View lifetime = dialog(main, TuViTronDoi.class);
        // The lifetime tool opens on the 1990 just picked in the yearly one.
        assertTrue(screen(lifetime), screen(lifetime).contains("1990"));
        // Fifty steps back from 1990 gives 1940, a year that exists in the lifetime list but lies
        // before the yearly list's first year.
        turn(lifetime.findViewById(R.id.characterpickerview_gender), 1, -50);
        lifetime.findViewById(R.id.btn_back_tuvi).performClick();
        settle();

        // the yearly list starts at 1950: 1940 opens on its nearest year, with that year's reading
        tap(main, R.id.recycler_view, "Tử vi năm");
        yearly = dialog(main, TuViDialog.class);
        CharacterPickerView picker = yearly.findViewById(R.id.characterpickerview_gender);
        // Index 1 of the two-column selection is the year column; 0 is its first entry.
        assertEquals(0, picker.getCurrentItems(2)[1]);
        assertTrue(screen(yearly), screen(yearly).contains("(1950)"));
    }

    private static View dialog(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails the test with the missing type's name when no fragment of that class is attached.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void natalChartIsGatedAndDrawnForAPremiumUser() throws Exception {
        // With no user info, the tap must show CheckShowGooddayDialog and start no activity.
        main.findViewById(R.id.bgr_horoscope).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckShowGooddayDialog);
        assertNull(shadowOf(main).getNextStartedActivity());

        UserArray.UserModel premium = new UserArray.UserModel();
        premium.setPremiumUser(true);
        // Setting a premium user in the static field is enough for the next tap to pass the gate.
        MainActivity.userInfo = premium;
        main.findViewById(R.id.bgr_horoscope).performClick();
        // next() returns the activity the tap started, which holds the chart-entry form.
        Activity chart = next(main);
        View form = chart.findViewById(R.id.child_fragment_container);
        type(form, R.id.edt_name, "Lê Văn An");
        form.findViewById(R.id.male).performClick();
        form.findViewById(R.id.bgr_birthday).performClick();
        settle();
        View birthday = dialog(chart, ChooseBirthdayDialog.class);
        // Turns column 2 of the birthday picker back thirty steps before confirming with done.
        turn(birthday.findViewById(R.id.character_pickerview), 2, -30);
        birthday.findViewById(R.id.done).performClick();
        settle();
        form.findViewById(R.id.bgr_hours).performClick();
        settle();
        // The third row of the hours list is clicked next, then confirmed with done.
        View hours = dialog(chart, ChooseHoursDialog.class);
        ((RecyclerView) hours.findViewById(R.id.recyvler_view)).getChildAt(2).performClick();
        hours.findViewById(R.id.done).performClick();
        settle();
        // Submits the form; the chart fragment is then looked up in the chart activity, not in
        // main.
        form.findViewById(R.id.ansaotuvi).performClick();
        settle();

        View laSo = dialog(chart, LaSoTuViFragment.class);
        String text = screen(laSo);
        assertTrue(text, text.contains("Lê Văn An"));
        assertTrue(text, text.contains("Nam"));
        assertTrue(text, text.contains("Mệnh"));
    }
}
