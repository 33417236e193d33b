/*
 * Checks the home tab: the date and events for today, the film, video and greeting-card strips
 * that the server fills, and the edit-home dialog. Each launch replaces the in-memory
 * SettingHomeModel with a fresh one. Choices that survive a relaunch are therefore kept beyond
 * that model. Premium users keep the hidden videos and the chosen start tab until their package
 * end date has passed. A free user's edits are dropped. Other tests cover the plus and today
 * buttons after a day is picked in the events tab, share dialogs shown without setData, and the
 * storage request before an email share.
 */
package com.norrolin.lichviet.homeview;

import static com.norrolin.lichviet.homeview.HomeTestSupport.launch;
import static com.norrolin.lichviet.homeview.HomeTestSupport.rows;
import static com.norrolin.lichviet.homeview.HomeTestSupport.tap;
import static com.norrolin.lichviet.homeview.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.dialog.ChooseDefaultTabDialog;
import com.norrolin.lichviet.dialog.DialogShareHomeEvent;
import com.norrolin.lichviet.dialog.home.EditHomeDialog;
import com.norrolin.lichviet.homeview.dialog.DialogShareBiorhythm;
import com.norrolin.lichviet.homeview.dialog.DialogShareCountUpCountDown;
import com.norrolin.lichviet.homeview.photoreportage.view.DialogSharePhotoReportage;
import com.norrolin.lichviet.homeview.quote.DialogShareQuoteHome;
import com.norrolin.lichviet.homeview.relax.view.DialogShareRelax;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The home tab, the start tab: today's card, events and the strips filled from the server, and
 * customising it (kept for premium users only).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void showsTodayEventsAndTheServersContent() {
        NewHomeView home = launch(false).getNewHomeView();
        // Both strips load in the background, so the test waits until each adapter has rows.
        waitFor("films and videos", () -> rows(home, R.id.recycler_new_home_film) > 0 && rows(home, R.id.recycler_new_home_video) > 0);
        Calendar today = Calendar.getInstance();
        // The month from Calendar starts at 0, hence the +1. 5 March 2024 reads "5 Tháng 3, 2024".
        assertEquals(today.get(Calendar.DATE) + " Tháng " + (today.get(Calendar.MONTH) + 1) + ", " + today.get(Calendar.YEAR),
                text(home, R.id.tv_new_home_solar_date));
        assertTrue(rows(home, R.id.recycler_new_home_event) > 0);
        // showing now (status "0"): newest release first; coming soon: soonest first
        assertEquals(List.of("Cánh Diều Tuổi Thơ", "Tiếng Trống Đình", "Mùa Xuân Về"), titles(home.getListRecentFilm()));
        assertEquals(List.of("Đêm Giao Thừa", "Hoa Đào Nở Muộn"), titles(home.getListComingSoonFilm()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_new_home_film).getVisibility());
        waitFor("greeting cards", () -> rows(home, R.id.recycler_new_home_greeting_card) > 0);
    }

    @Test
    public void premiumUserHidesTheVideosAndPicksTheStartTab() {
        // A premium user with no package list is enough to keep the edits.
        NewHomeView home = launch(true).getNewHomeView();
        waitFor("videos", () -> home.findViewById(R.id.layout_new_home_video).getVisibility() == View.VISIBLE);
        EditHomeDialog dialog = openEditHome(home);
        ((SwitchCompat) dialog.findViewById(R.id.sw_show_video)).setChecked(false);
        // The start-tab picker opens as a dialog over the edit dialog.
        tap(dialog.findViewById(R.id.bgr_default_tab));
        ChooseDefaultTabDialog tabs = (ChooseDefaultTabDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) tabs.findViewById(R.id.radio_horoscope)).setChecked(true);
        tap(tabs.findViewById(R.id.tv_done));
        // An id of 0 makes the local text() read tv_default_tab itself, which is a TextView.
        assertEquals("Tử vi", text(dialog.findViewById(R.id.tv_default_tab), 0));
        // Leaving the dialog applies the edits, so the video strip is hidden at once.
        tap(dialog.findViewById(R.id.btn_back));
        assertEquals(View.GONE, home.findViewById(R.id.layout_new_home_video).getVisibility());

        // This relaunch checks that the horoscope start tab and the hidden videos were kept.
        MainActivity again = launch(true);
        assertEquals(R.id.tab_horoscope, again.getBottomBar().getSelectedItemId());
        // The home tab is selected so that its video layout can be checked.
        again.getBottomBar().setSelectedItemId(R.id.tab_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.getNewHomeView().findViewById(R.id.layout_new_home_video).getVisibility());

        // the package ended yesterday: the very next start is a free user's, on the default home
        UserArray.UserModel ended = new UserArray.UserModel();
        ended.setPremiumUser(true);
        // The end time is 86400000 ms, which is one day, before now, so the package has already
        // ended at the next start.
        ended.setArrayPremium(new ArrayList<>(List.of(new PremiumResult.PremiumModel(1, 1, "2020-01-01 00:00:00",
                TimeUtils.convertDateToString(new Date(System.currentTimeMillis() - 86400000L), "yyyy-MM-dd HH:mm:ss"), "", 1))));
        MainActivity expired = launch(ended);
        // The stored horoscope start tab no longer applies, and the bottom bar selects the home
        // tab.
        assertEquals(R.id.tab_home, expired.getBottomBar().getSelectedItemId());
        // The videos come back because the hidden strip no longer applies either.
        waitFor("videos", () -> expired.getNewHomeView().findViewById(R.id.layout_new_home_video).getVisibility() == View.VISIBLE);
    }

    @Test
    public void freeUserKeepsTheDefaultHome() {
        NewHomeView home = launch(false).getNewHomeView();
        waitFor("videos", () -> home.findViewById(R.id.layout_new_home_video).getVisibility() == View.VISIBLE);
        EditHomeDialog dialog = openEditHome(home);
        ((SwitchCompat) dialog.findViewById(R.id.sw_show_video)).setChecked(false);
        tap(dialog.findViewById(R.id.bgr_default_tab));
        ChooseDefaultTabDialog tabs = (ChooseDefaultTabDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) tabs.findViewById(R.id.radio_event)).setChecked(true);
        tap(tabs.findViewById(R.id.tv_done));
        tap(dialog.findViewById(R.id.btn_back));
        // After the free user leaves the dialog, the video strip is still shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_new_home_video).getVisibility());
        // Reopening the dialog shows the switch still on, so the change was not stored.
        assertTrue(((SwitchCompat) openEditHome(home).findViewById(R.id.sw_show_video)).isChecked());
        // after a restart the free user starts on the home tab
        assertEquals(0, launch(false).getCurrentPosition());
    }

    @Test
    public void plusAndTodayCardStartFromTodayWhateverTheEventsTabPicked() {
        MainActivity main = launch(false);
        // The events tab is created lazily, so the wait lasts until its fragment has a view.
        main.getBottomBar().setSelectedItemId(R.id.tab_event);
        waitFor("events tab", () -> main.getEventFragment() != null && main.getEventFragment().getView() != null);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DATE);
        // a tap on another day of the month in the events tab
        main.getEventFragment().onDateSelected(111, year, month, day == 25 ? 24 : 25);
        main.getBottomBar().setSelectedItemId(R.id.tab_home);
        shadowOf(Looper.getMainLooper()).idle();
        NewHomeView home = main.getNewHomeView();
        tap(home.findViewById(R.id.btn_new_home_add_event));
        // Choosing the personal event type starts the event editor.
        tap(home.getEventTypeDialog().getView().findViewById(R.id.layout_ca_nhan));
        // The date uses no zero padding. 5 March 2024 gives "2024-3-5", which is today and not the
        // day picked in the events tab.
        assertEquals(year + "-" + month + "-" + day, shadowOf(main).getNextStartedActivity().getStringExtra("dateCreateEvent"));
        // The today card opens the day-detail dialog on today's date as well.
        tap(home.findViewById(R.id.layout_new_home_today));
        assertEquals(day + " Tháng " + month + ", " + year, text(main.getmDetailDayDialog().getWindow().getDecorView(), R.id.id_solar_date));
    }

    @Test
    public void shareDialogsMadeAnewWithoutTheirDataStillOpen() {
        // after a rotation or a restored process the system makes a shown dialog anew, and
        // setData is not called again
        MainActivity main = launch(false);
        List<DialogFragment> dialogs = List.of(new DialogShareBiorhythm(), new DialogShareQuoteHome(),
                new DialogShareRelax(), new DialogShareCountUpCountDown(), new DialogShareHomeEvent());
        // Each dialog is shown with no data. The assertion message is the class name, so a failure
        // names the dialog.
        for (DialogFragment dialog : dialogs) {
            dialog.show(main.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.getClass().getSimpleName(), dialog.getView() != null);
        }
        // a photo share with no photo closes
        DialogSharePhotoReportage photo = new DialogSharePhotoReportage();
        photo.show(main.getSupportFragmentManager(), "photo");
        shadowOf(Looper.getMainLooper()).idle();
        // The photo dialog has no photo to show, so it is removed from the fragment manager.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("photo"));
    }

    @Test
    public void countUpCardsEmailShareAsksForStorageFirst() {
        MainActivity main = launch(false);
        DialogShareCountUpCountDown dialog = new DialogShareCountUpCountDown();
        dialog.setData(main, new DemNgayData(0, "Tết", DemNgayData.DUONG_LICH, 2, "T4 01-01-2020", "10:00 SA", 0, 0, 13, 0, 0));
        dialog.show(main.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        // Starts recorded earlier are cleared so that the next started Intent belongs to the email
        // tap.
        shadowOf(main).clearNextStartedActivities();
        tap(dialog.getView().findViewById(R.id.btn_email));
        // storage is asked for before anything is written or shared, then the share goes on
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Nothing is shared until the permission result arrives.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // The result is delivered to the activity by hand, with a grant for each of two entries.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // With storage granted, the share continues and starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    private static EditHomeDialog openEditHome(NewHomeView home) {
        // The edit button opens EditHomeDialog as the latest plain dialog, not as a fragment.
        tap(home.findViewById(R.id.btn_new_home_edit));
        return (EditHomeDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        // An id of 0 means root is itself the TextView to read.
        return ((TextView) (id == 0 ? root : root.findViewById(id))).getText().toString();
    }

    private static List<String> titles(ArrayList<FilmModel> films) {
        // Titles keep the order of the list, so the order checks above test how the home sorts the
        // films.
        List<String> titles = new ArrayList<>();
        for (FilmModel film : films) {
            titles.add(film.getTitle());
        }
        return titles;
    }
}
