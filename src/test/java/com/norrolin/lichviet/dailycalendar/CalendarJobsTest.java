/*
 * Drives the daily-calendar tab under Robolectric the way a user does: it launches on the tab,
 * taps and swipes the page, turns picker wheels with synthetic touch events, and reads the texts
 * the views then show. Expected values come from java.time, from LVNCore's solar-to-lunar
 * conversion, from the bundled quote database, or from can-chi counted in this class. Each test
 * checks one of these against them: the page, the day-detail dialog, the date tools, sharing, or a
 * home-screen widget. Every test starts with the stub API server running and the core reset to
 * today. Most interaction helpers idle the main looper after acting, so posted UI work has run
 * before the next assertion.
 */
package com.norrolin.lichviet.dailycalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.internal.FacebookInitProvider;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.norrolin.lichviet.view.OptionsWindowHelper;
import com.norrolin.lichviet.view.TietKhiView;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.widget.IconNhanThienHelper;
import com.norrolin.lichviet.widget.LVNWidgetDayProvider;
import com.norrolin.lichviet.widget.LVNWidgetProvider;
import com.norrolin.lichviet.widget.LVWidgetDayThirdProvider;
import com.norrolin.lichviet.widget.WidgetUpdateWorker;
import com.norrolin.vdframework_android.data.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import cn.jeesoft.widget.pickerview.CharacterPickerView;

/**
 * The calendar jobs as a user reaches them from the daily-calendar tab. Expected can-chi come from
 * day counts to 28 Dec 2026, a Bính Tý day, not from the app's engine.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {
    /**
     * Heavenly stems in cycle order; canChi and the widget test index it modulo 10.
     */
    static final List<String> CAN = Arrays.asList("Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý");
    /**
     * Earthly branches in cycle order, indexed modulo 12.
     */
    static final List<String> CHI = Arrays.asList("Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi");
    /**
     * Weekday labels from Monday to Sunday, so java.time's ISO day value minus one indexes it:
     * Monday (1) gives "Thứ hai" and Sunday (7) gives "Chủ nhật".
     */
    static final String[] WEEKDAY = {"Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy", "Chủ nhật"};

    /**
     * Runs before each test. Constant.BASE_URL is pointed at the address ApiServer.start()
     * returns, so content the app fetches from its base URL, such as the widget icon URLs written
     * in a later test, comes from that stub server.
     */
    @Before
    public void startOnTheDailyTab() {
        Constant.BASE_URL = ApiServer.start();
        // as in a new process: the page opens on today, no server config (and no house ad) yet
        LVNCore.setCurrentDateSolar();
        ServerConfig.setServerConfig(null);
    }

    /**
     * Counts days from the reference day 28 Dec 2026, Bính Tý, which sits at stem index 2 and
     * branch index 0; hence n + 2 for the stem and n alone for the branch. floorMod keeps the
     * index in range for earlier days, where n is negative (n = -1 gives Ất Hợi). Example: 6 Feb
     * 2027 is 40 days later, (40 + 2) mod 10 = 2 gives Bính and 40 mod 12 = 4 gives Thìn.
     */
    static String canChi(LocalDate day) {
        long n = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 28), day);
        return CAN.get(Math.floorMod(n + 2, 10)) + " " + CHI.get(Math.floorMod(n, 12));
    }

    /**
     * Advances the paused main looper by the given time, running every message and delayed
     * runnable that falls due within it.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger from (x1, y1) to (x2, y2) and up; equal points make a tap. */
    static void swipe(View v, float x1, float y1, float x2, float y2) {
        idle(2000); // the page ignores a tap within 1.5 s of the last one
        // Both events share this down time, so the view sees one gesture; the up comes 50 ms later
        // at the end point, so unequal points make a quick swipe and equal points a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        // Lets the page's reaction, such as a change of day, run before the caller asserts.
        idle(500);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root
     * holds no view with that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checks the four texts that identify a day on the page: the month-year header, the weekday,
     * the lunar day number from LVNCore (index 2 of its result), and the can-chi computed by
     * canChi, independently of the app.
     */
    static void assertPageShows(View page, LocalDate day) {
        assertEquals("Tháng " + day.getMonthValue() + " - " + day.getYear(), text(page, R.id.tv_month_year_information));
        assertEquals(WEEKDAY[day.getDayOfWeek().getValue() - 1], text(page, R.id.tv_weekday));
        assertEquals(String.valueOf(LVNCore.solar2lunar(day.getYear(), day.getMonthValue(), day.getDayOfMonth())[2]),
                text(page, R.id.tv_lunar_day_number));
        assertEquals(canChi(day), text(page, R.id.tv_lunar_day));
    }

    /**
     * Starts the app through AppStartTest on the daily tab, and checks that getCurrentPosition
     * reports 1 before any test uses the page.
     */
    static MainActivity launch() {
        MainActivity main = AppStartTest.launch(R.id.tab_daily);
        assertEquals(1, main.getCurrentPosition());
        return main;
    }

    /**
     * Starts on today, then walks the page with gestures on the quote view. A leftward swipe moves
     * one day on, an upward swipe one month on, and a rightward swipe one day back, so the third
     * check lands on today plus one month. The today button then returns to today.
     */
    @Test
    public void dailyTabShowsADayAQuoteAndMovesBetweenDays() {
        View page = launch().getDailyCalendarFragment().getView();
        LocalDate today = LocalDate.now();
        assertPageShows(page, today);
        // the quote is one of the shipped DataLichViet.sqlite
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File("src/main/assets/databases/DataLichViet.sqlite")
                .getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // The database is opened read-only from the source tree, and exactly one Idiom row
            // must hold both the shown quote and the shown author, so a quote paired with the
            // wrong author fails.
            assertEquals(1, db.rawQuery("SELECT 1 FROM Idiom WHERE contentIdiom = ? AND authorIdiom = ?",
                    new String[]{text(page, R.id.tv_idiom), text(page, R.id.tv_author)}).getCount());
        }

        View quote = page.findViewById(R.id.tv_idiom);
        swipe(quote, 200, 10, 20, 10);
        assertPageShows(page, today.plusDays(1));
        swipe(quote, 100, 100, 100, 10);
        assertPageShows(page, today.plusDays(1).plusMonths(1));
        swipe(quote, 20, 10, 200, 10);
        assertPageShows(page, today.plusMonths(1));
        page.findViewById(R.id.btn_today).performClick();
        assertPageShows(page, today);

        // The more menu's six rows in order; later tests open rows 1 (Chia sẻ) and 4 (Đổi ngày) by
        // position, so this order is what they rely on.
        assertEquals(Arrays.asList("Tạo sự kiện", "Chia sẻ", "Chi tiết ngày", "Chọn ngày tốt", "Đổi ngày", "Ngày này năm xưa"),
                column(more(page), R.id.id_title));
    }

    @Test
    public void picksALunarDateOnTheWheels() {
        View page = launch().getDailyCalendarFragment().getView();
        CharacterPickerView wheels = openPicker(page, R.id.tv_month_year_information);
        drag(wheels.getChildAt(0), -1); // Dương -> Âm
        // The year wheel's item index is the year minus 1900, so item 124 is 2024 and the drag is
        // its distance from the current index.
        drag(wheels.getChildAt(3), 124 - wheels.getCurrentItems(4)[3]); // 2024
        // The month and day wheels are turned back 13 and 31 rows, more months and days than a
        // lunar year or month holds, so they end on their first rows; choosing then gives lunar
        // 1/1 of 2024, which the assertions expect as 10 Feb 2024.
        drag(wheels.getChildAt(2), -13);
        drag(wheels.getChildAt(1), -31);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_chonngay).performClick();
        // the first day of Giáp Thìn
        assertPageShows(page, LocalDate.of(2024, 2, 10));
        assertEquals("1", text(page, R.id.tv_lunar_month_number));
        assertEquals("Giáp Thìn", text(page, R.id.tv_lunar_year));
    }

    @Test
    public void theLunarPickerOpensOnTheMonthOfALeapYear() {
        // as an event's lunar date opens it: 15/3 Quý Mão, a year that repeats month 2
        OptionsWindowHelper.clearOldPicker(); // as a dismissed picker leaves them
        DatePickerViewDialog picker = new DatePickerViewDialog(Robolectric.setupActivity(Activity.class), null,
                new int[]{2023, 3, 15}, 1, 0);
        CharacterPickerView wheels = picker.findViewById(R.id.id_pickertypedate);
        // The wheel's current month index is mapped through OptionsWindowHelper's month list,
        // which for 2023 holds the repeated month too, so the label, not a fixed index, shows
        // whether the picker opened on month 3.
        assertEquals("Tháng 3", OptionsWindowHelper.getOptionsMonthItems().get(wheels.getCurrentItems(4)[2]));
        picker.dismiss();
    }

    /**
     * Moves to 6 Feb 2027 and checks the detail dialog for it, then for the next day, reached by a
     * leftward swipe. The expected hours, ages, direction and events are fixed strings for those
     * two dates.
     */
    @Test
    public void dayDetailShowsTheGoodHoursAgesDirectionsAndEventsOfTheDay() {
        MainActivity main = launch();
        View page = main.getDailyCalendarFragment().getView();
        pickSolar(page, 2027, 2, 6);
        // Tết Đinh Mùi, a Bính Thìn day; the next day Đinh Tỵ
        assertDetail(main, page, "6 Tháng 2, 2027", "Dần Thìn Tỵ Thân Dậu Hợi", "Mậu Tuất, Nhâm Tuất, Nhâm Ngọ, Nhâm Tí", "Tây Nam", "Tết Nguyên Đán, Mùng Một");
        swipe(page.findViewById(R.id.tv_idiom), 200, 10, 20, 10);
        assertDetail(main, page, "7 Tháng 2, 2027", "Sửu Thìn Ngọ Mùi Tuất Hợi", "Kỷ Hợi, Quý Hợi, Quý Sửu, Quý Mùi", "Nam", "");

        // a tool tile opens its tool
        swipe(page.findViewById(R.id.layout_bottom_calendar), 100, 10, 100, 10);
        // Only laid-out rows are children of a RecyclerView, so getChildAt(1) is the second
        // visible tile, which must read "Cung\nhoàng đạo" before it is tapped.
        RecyclerView tiles = main.getmDetailDayDialog().findViewById(R.id.id_recycle_khampha);
        assertEquals("Cung\nhoàng đạo", text(tiles.getChildAt(1), R.id.tv_title));
        tiles.getChildAt(1).performClick();
        assertEquals(HoroscopeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the detail dialog with a tap on the page's bottom area and compares its solar date and
     * the rows of its hour, age and event lists. It also requires at least one item in
     * recycler_sao_tot. The back button must leave the dialog hidden after 500 ms, so the next
     * call opens it afresh for the new day.
     */
    private static void assertDetail(MainActivity main, View page, String date, String goodHours, String tuoiXung, String hyThan, String events) {
        swipe(page.findViewById(R.id.layout_bottom_calendar), 100, 10, 100, 10);
        Dialog detail = main.getmDetailDayDialog();
        View root = detail.getWindow().getDecorView();
        assertEquals(date, text(root, R.id.id_solar_date));
        assertEquals(goodHours, String.join(" ", column(detail.findViewById(R.id.recycler_good_hour_other), R.id.tv_con_giap_name)));
        assertEquals(tuoiXung, String.join(", ", column(detail.findViewById(R.id.recycler_tuoi_xung_other), R.id.tv_con_giap_name)));
        assertEquals(hyThan, text(root, R.id.tv_hy_than_detail));
        // With no event rows, column returns an empty list and String.join gives "", which is what
        // the second day expects.
        assertEquals(events, String.join(", ", column(detail.findViewById(R.id.lv_event_home), R.id.id_title_event)));
        assertTrue(((RecyclerView) detail.findViewById(R.id.recycler_sao_tot)).getAdapter().getItemCount() > 0);
        detail.findViewById(R.id.btn_back).performClick();
        idle(500);
        assertTrue(!detail.isShowing());
    }

    /**
     * On 28 Dec 2026 the tiet-khi view names the current term, Đông chí of 22 December, and the
     * next one, Tiểu hàn. A click on the view opens a list of the year's 24 terms whose first
     * laid-out row is Tiểu hàn.
     */
    @Test
    public void solarTermsOfTheDayAndTheYear() {
        MainActivity main = launch();
        View page = main.getDailyCalendarFragment().getView();
        pickSolar(page, 2026, 12, 28);
        swipe(page.findViewById(R.id.layout_bottom_calendar), 100, 10, 100, 10);
        TietKhiView terms = main.getmDetailDayDialog().findViewById(R.id.view_tiet_khi);
        assertEquals("Đông chí", terms.getTietKhiName1());
        assertEquals("22 tháng 12", terms.getTietKhiTime1());
        assertEquals("Tiểu hàn", terms.getTietKhiName2());

        terms.performClick();
        idle(500);
        // The list lives in a PopupWindow, found through the application shadow's latest popup
        // rather than through ShadowDialog.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view_tietkhi);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("Tiểu hàn", column(list, R.id.tv_tiet_khi_name).get(0));
    }

    /**
     * Works through the three tabs of the Đổi ngày dialog from 20 Feb 2023, lunar 1/2 Quý Mão. In
     * the converter, one month on gives solar 20 March, lunar 29/2; two more days give 22 March,
     * the first day of the repeated month, shown as 1/2+.
     */
    @Test
    public void convertsCountsAndFindsDates() {
        MainActivity main = launch();
        View page = main.getDailyCalendarFragment().getView();
        pickSolar(page, 2023, 2, 20); // 1/2 Quý Mão, a Monday; month 2 is repeated from 22 March
        more(page).getChildAt(4).performClick(); // Đổi ngày
        idle(500);
        // The dialog is a DialogFragment looked up by its tag, and its wheels are searched in its
        // window's decor view.
        View tools = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChangeDayDialog"))
                .getDialog().getWindow().getDecorView();

        // dragPicker turns the tools' three-row wheels; +1 moves the solar month from February to
        // March.
        dragPicker(tools.findViewById(R.id.wheelview_doingay_duonglich_thang), 1);
        assertEquals("29/2/2023", lunarWheels(tools, R.id.wheelview_doingay_amlich_ngay, R.id.wheelview_doingay_amlich_thang, R.id.wheelview_doingay_amlich_nam));
        dragPicker(tools.findViewById(R.id.wheelview_doingay_duonglich_ngay), 2);
        assertEquals("1/2+/2023", lunarWheels(tools, R.id.wheelview_doingay_amlich_ngay, R.id.wheelview_doingay_amlich_thang, R.id.wheelview_doingay_amlich_nam));
        // lunar 30/2, then the 29-day leap month: the day is clamped to 29/2+, that is 19/4/2023
        dragPicker(tools.findViewById(R.id.wheelview_doingay_amlich_thang), -1);
        dragPicker(tools.findViewById(R.id.wheelview_doingay_amlich_ngay), -1);
        assertEquals("30/2/2023", lunarWheels(tools, R.id.wheelview_doingay_amlich_ngay, R.id.wheelview_doingay_amlich_thang, R.id.wheelview_doingay_amlich_nam));
        dragPicker(tools.findViewById(R.id.wheelview_doingay_amlich_thang), 1);
        assertEquals("29/2+/2023", lunarWheels(tools, R.id.wheelview_doingay_amlich_ngay, R.id.wheelview_doingay_amlich_thang, R.id.wheelview_doingay_amlich_nam));
        assertEquals("19 THÁNG 4, 2023", text(tools, R.id.tv_solar_date));
        assertEquals("29 THÁNG 2, Quý Mão", text(tools, R.id.tv_lunar_date));

        // count from 1/2 to 1/3, both lunar, across the leap month
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tools.findViewById(R.id.tab_layout)).getChildAt(0);
        // The tab strip's first child holds the tab views: index 1 is the counting tab and index 2
        // the finding tab.
        tabs.getChildAt(1).performClick();
        idle(500);
        // The counting tab starts on the page's day, 20 Feb 2023, a Monday.
        assertEquals("Thứ hai, 20", val(tools, R.id.wheelview_tungay_thu_ngay));
        // Turning both amduong wheels back one row switches the start and end dates to the lunar
        // calendar.
        dragPicker(tools.findViewById(R.id.wheelview_tungay_amduong), -1);
        dragPicker(tools.findViewById(R.id.wheelview_denngay_amduong), -1);
        dragPicker(tools.findViewById(R.id.wheelview_denngay_thang), 2);
        assertEquals("3", val(tools, R.id.wheelview_denngay_thang));
        // From 1/2 through the 30-day month 2 and the 29-day month 2+ to 1/3 is 59 days; the last
        // day is counted too, as the copied sentence says, giving 60.
        assertEquals("60 ngày", text(tools, R.id.text_songay));
        // The copy button puts the result sentence on the clipboard, read back here through
        // ClipboardManager.
        tools.findViewById(R.id.layout_copy).performClick();
        assertEquals("Khoảng thời gian từ ngày 1/2/2023 Âm lịch  tới ngày 1/3/2023 Âm lịch  là 60 ngày (2 tháng 1 ngày ) [Tính thêm 1 ngày cuối cùng]",
                ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        // find the date 15 days, then 15 weeks, after 20/2/2023
        tabs.getChildAt(2).performClick();
        idle(500);
        // The count wheel starts at 10 days, the default the next test's copied sentence shows, so
        // five rows on gives 15: 20 Feb plus 15 days is 7 March. One row on the unit wheel makes
        // it 15 weeks, or 105 days, which lands on 5 June, again a Monday because 105 is a
        // multiple of 7.
        dragPicker(tools.findViewById(R.id.wheelview_timngay_songay), 5);
        View result = tools.findViewById(R.id.layout_timngay_info);
        assertEquals("7 THÁNG 3, 2023", text(result, R.id.tv_solar_date));
        dragPicker(tools.findViewById(R.id.wheelview_timngay_loai), 1);
        assertEquals("5 THÁNG 6, 2023", text(result, R.id.tv_solar_date));
        assertEquals("THỨ HAI", text(result, R.id.tv_day_of_week));
    }

    /**
     * Starts on 31 Mar 2023, lunar 10/2+. Moving the converter to April, which has no 31st, then
     * pressing the start-day button must bring back 31 March rather than a clamped day.
     */
    @Test
    public void theLeapMonthAndTheStartDayStayPutInTheDateTools() {
        MainActivity main = launch();
        View page = main.getDailyCalendarFragment().getView();
        pickSolar(page, 2023, 3, 31); // 10/2+ Quý Mão, in the repeated month 2
        more(page).getChildAt(4).performClick(); // Đổi ngày
        idle(500);
        View tools = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ChangeDayDialog"))
                .getDialog().getWindow().getDecorView();
        // April has 30 days; the start-day button brings back the 31st of March
        dragPicker(tools.findViewById(R.id.wheelview_doingay_duonglich_thang), 1);
        tools.findViewById(R.id.text_today_doingay).performClick();
        idle(500);
        assertEquals("31 THÁNG 3, 2023", text(tools, R.id.tv_solar_date));

        // counting from it in lunar shows the leap month; the regular month 2 is a month earlier
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tools.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle(500);
        dragPicker(tools.findViewById(R.id.wheelview_tungay_amduong), -1);
        // lunarWheels joins the three wheels' shown values; here the day wheel also carries the
        // weekday, hence "Thứ sáu, 10".
        assertEquals("Thứ sáu, 10/2+/2023", lunarWheels(tools, R.id.wheelview_tungay_thu_ngay, R.id.wheelview_tungay_thang, R.id.wheelview_tungay_nam));
        dragPicker(tools.findViewById(R.id.wheelview_tungay_thang), -1);
        dragPicker(tools.findViewById(R.id.wheelview_tungay_amduong), 1);
        // One month row back is the regular month 2, whose day 10 is nine days after 1/2 (20 Feb),
        // so solar 1 Mar 2023, a Wednesday.
        assertEquals("Thứ tư, 1/3/2023", lunarWheels(tools, R.id.wheelview_tungay_thu_ngay, R.id.wheelview_tungay_thang, R.id.wheelview_tungay_nam));

        // the found date's sentence names the day it counts from
        tabs.getChildAt(2).performClick();
        idle(500);
        tools.findViewById(R.id.layout_copy).performClick();
        // Even though the counting tab's start was moved to 1 March above, the finding tab must
        // still count its default 10 days from 31 March, giving 10 April.
        assertEquals("10 ngày sau ngày 31/3/2023 Dương lịch là ngày 10/4/2023 (tức 20/2/2023 Âm lịch)",
                ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    /**
     * Row 1 of the more menu opens the share dialog, whose cover must be a bitmap as wide as the
     * page, and its more button must offer that picture through a chooser. A tap on the quote then
     * opens a card with the same quote and author. With storage permissions granted, the card's
     * more button shares a picture as wide as its root view.
     */
    @Test
    public void sharesTheDaysPageAndAQuote() {
        MainActivity main = launch();
        View page = main.getDailyCalendarFragment().getView();
        more(page).getChildAt(1).performClick(); // Chia sẻ
        idle(500);
        View share = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDailyCalendar"))
                .getDialog().getWindow().getDecorView();
        ImageView cover = share.findViewById(R.id.img_cover); // a picture of the page
        assertEquals(page.getWidth(), ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
        share.findViewById(R.id.btn_more).performClick();
        assertSharedImage(main, cover.getWidth());

        swipe(page.findViewById(R.id.tv_idiom), 100, 10, 100, 10); // a tap on the quote
        // The card is taken as the first fragment in the page fragment's child fragment manager.
        View card = ((DialogFragment) main.getDailyCalendarFragment().getChildFragmentManager().getFragments().get(0))
                .getDialog().getWindow().getDecorView();
        assertEquals(text(page, R.id.tv_idiom), text(card, R.id.tv_description));
        assertEquals(text(page, R.id.tv_author), text(card, R.id.tv_author));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user has allowed storage
        card.findViewById(R.id.btn_more).performClick();
        assertSharedImage(main, card.findViewById(R.id.root_view).getWidth());
    }

    /** The app offered a chooser to send a picture of the given width. */
    static void assertSharedImage(MainActivity main, int width) {
        // Reads the next activity the main activity started: a chooser wrapping an ACTION_SEND.
        // The stream Uri's last path segment names a file under anh_danh_ngon in external storage,
        // which is decoded for its width, so a missing or unreadable file fails with a
        // NullPointerException.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(Environment.getExternalStorageDirectory(), "anh_danh_ngon/" + image.getLastPathSegment());
        assertEquals(width, BitmapFactory.decodeFile(file.getPath()).getWidth());
    }

    /**
     * Plays the launcher placing the first day widget. The enabled broadcast must enqueue the
     * unique work, the widget is then created and drawn, and the worker's doWork is run directly
     * to redraw it. A tap on the card then goes through PrepareActivity into MainActivity, which
     * must show today's detail dialog.
     */
    @Test
    public void aPlacedDayWidgetShowsTodayAndOpensTheDaysDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName(); // as the OS sets it; WorkManager checks it
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // the OS places the first one: the provider is enabled (and schedules the daily refresh), then updated
        new LVNWidgetDayProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        // get() blocks on the returned future, and index 0 fails if the enabled broadcast enqueued
        // nothing under that name.
        WorkInfo daily = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_daily_update").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, daily.getState());
        int id = shadowOf(manager).createWidget(LVNWidgetDayProvider.class, R.layout.widget_day_layout);
        // After the first draw the date is cleared, so drawn, called again after the worker, waits
        // until the worker has written a date instead of returning at once.
        View widget = drawn(manager, id);
        ((TextView) widget.findViewById(R.id.tv_date)).setText("");
        // the refresh as WorkManager runs it
        new WidgetUpdateWorker(app, new WorkerParameters(daily.getId(), Data.EMPTY, daily.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        // The worker gets the enqueued work's id and tags and Runnable::run as its executor, so
        // doWork runs on this thread.
        widget = drawn(manager, id);
        LocalDate today = LocalDate.now();
        // The expected date is day/month/year with no zero padding, e.g. 5/3/2026.
        assertEquals(today.getDayOfMonth() + "/" + today.getMonthValue() + "/" + today.getYear(), text(widget, R.id.tv_date));
        int[] lunar = LVNCore.solar2lunar(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        String lunarDate = text(widget, R.id.tv_lunar_date);
        assertTrue(lunarDate.startsWith(lunar[2] + " Tháng "));
        // The lunar year's can-chi follows from its number as (year + 6) mod 10 and (year + 8) mod
        // 12, with index 0 of LVNCore's result taken as the year. For 2024, 2030 mod 10 = 0 gives
        // Giáp and 2032 mod 12 = 4 gives Thìn, matching the Giáp Thìn in picksALunarDate.
        assertTrue(lunarDate.endsWith(", " + CAN.get((lunar[0] + 6) % 10) + " " + CHI.get((lunar[0] + 8) % 12)));

        // a tap opens the app (its launcher takes the widget's link) on that day's detail
        widget.findViewById(R.id.card_container).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        // The widget's intent is resolved through the package manager, so its target is whichever
        // activity the manifest maps it to.
        assertEquals(PrepareActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.minotro.lichvietnam.FacebookInitProvider");
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, link).setup().get();
        // Robolectric records started activities without launching them, so the intent
        // PrepareActivity started is handed to a MainActivity built here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
        idle(500);
        assertEquals(today.getDayOfMonth() + " Tháng " + today.getMonthValue() + ", " + today.getYear(),
                text(main.getmDetailDayDialog().getWindow().getDecorView(), R.id.id_solar_date));
    }

    @Test
    public void aPlacedTodayWidgetShowsTodaysLunarDayAndWeekday() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The widget's view is read straight after creation, with no wait, so its texts must
        // already be set when createWidget returns.
        View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(LVNWidgetProvider.class, R.layout.widget));
        LocalDate today = LocalDate.now();
        int[] lunar = LVNCore.solar2lunar(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        // Lunar day then month, taken from indexes 2 and 1 of LVNCore's result: lunar 15/3 shows
        // as "15/3".
        assertEquals(lunar[2] + "/" + lunar[1], text(widget, R.id.tvAL));
        assertEquals(WEEKDAY[today.getDayOfWeek().getValue() - 1].toUpperCase(), text(widget, R.id.tvThu));
    }

    /**
     * Writes today's row into the day database the widget provider reads, pointing both icons at
     * pictures on the stub server. It then waits for the heaven image to be set and checks its
     * first pixel.
     */
    @Test
    public void theDayWidgetShowsTheDaysHeavenIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // today's row in the day database the app keeps under app_flutter: a human and a heaven icon
        File db = new File(app.getFilesDir().getParent(), "app_flutter/" + IconNhanThienHelper.DB_NAME);
        db.getParentFile().mkdirs();
        LocalDate today = LocalDate.now();
        try (SQLiteDatabase days = SQLiteDatabase.openOrCreateDatabase(db, null)) {
            days.execSQL("CREATE TABLE day_info (date TEXT, icon_phan_nhan TEXT, icon_phan_thien TEXT, chi_so_ngay_tot INTEGER)");
            // The date key is day-month-year with no padding, e.g. 5-3-2026; the last column gets
            // the fixed value 80.
            days.execSQL("INSERT INTO day_info VALUES (?, ?, ?, 80)", new Object[]{today.getDayOfMonth() + "-" + today.getMonthValue()
                    + "-" + today.getYear(), Constant.BASE_URL + "covers/cung_hoang_dao.png", Constant.BASE_URL + "covers/nhip_sinh_hoc.png"});
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(LVNWidgetDayProvider.class, R.layout.widget_day_layout);
        // the provider's thread sets the picture last
        ImageView heaven = shadowOf(manager).getViewFor(id).findViewById(R.id.ic_thien_day);
        // Polls at most 100 times, each a 50 ms sleep plus 10 ms of main-looper time, stopping
        // once a drawable is set. The sleep gives the background thread time; the idle runs what
        // it posts to the main thread.
        for (int i = 0; i < 100 && heaven.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle(10);
        }
        // the heaven icon is the teal picture, not the purple human one
        assertEquals(0xff00897b, ((BitmapDrawable) heaven.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void anIconWhoseDownloadBrokeOffIsFetchedAgain() throws Exception {
        // The first connection's response announces the whole PNG but sends half and is then
        // reset; the second sends all of it. The first download must return null and the second a
        // path to a file exactly as long as the PNG, so the broken first try does not count as an
        // existing image.
        byte[] png = Files.readAllBytes(new File("stubs/apiserver/data/covers/nhip_sinh_hoc.png").toPath());
        // Port 0 lets the system pick a free port, read back through getLocalPort; the server
        // listens on loopback only, with a backlog of 2.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                for (int n = 0; n < 2; n++) {
                    try (Socket s = server.accept()) {
                        // Reads up to 4096 bytes of the request once and ignores them, so any path
                        // gets the same response.
                        s.getInputStream().read(new byte[4096]);
                        OutputStream out = s.getOutputStream();
                        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + png.length + "\r\n\r\n").getBytes());
                        out.write(png, 0, n == 0 ? png.length / 2 : png.length);
                        out.flush();
                        if (n == 0) { // the first connection breaks off halfway through the picture
                            Thread.sleep(300);
                            // SO_LINGER with a zero timeout makes the close at the end of the try
                            // send a reset instead of a normal end of stream, so the client fails
                            // partway through the announced length.
                            s.setSoLinger(true, 0);
                        }
                    } catch (IOException | InterruptedException ignored) {
                    }
                }
            }).start();
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/icons/thien.png";
            Application app = RuntimeEnvironment.getApplication();
            // The first call gets half the body and then a reset, and must report null.
            assertNull(IconNhanThienHelper.downloadImageIfNotExist(app, url));
            assertEquals(png.length, new File(IconNhanThienHelper.downloadImageIfNotExist(app, url)).length());
        }
    }

    /**
     * Tapping the convert-day area of the third widget goes through PrepareActivity into
     * MainActivity, which must open on position 1 with a ChangeDayDialog under its class's simple
     * name.
     */
    @Test
    public void theShortcutWidgetsChangeDayButtonOpensTheDateConverter() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(LVWidgetDayThirdProvider.class, R.layout.widget_day_third);
        shadowOf(manager).getViewFor(id).findViewById(R.id.id_bgr_convert_day).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.minotro.lichvietnam.FacebookInitProvider");
        PrepareActivity prepare = Robolectric.buildActivity(PrepareActivity.class, tap).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(prepare).getNextStartedActivity()).setup().get();
        idle(500);
        assertEquals(1, main.getCurrentPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(ChangeDayDialog.class.getSimpleName()) instanceof ChangeDayDialog);
    }

    /** The widget's view once its provider's thread has drawn the date. */
    static View drawn(AppWidgetManager manager, int id) throws InterruptedException {
        // Polls up to 100 times, 50 ms sleep plus 10 ms of looper each, until tv_date is
        // non-empty. It then returns the view as it stands, empty or not, so the caller's
        // assertions fail if the date never came.
        for (int i = 0; i < 100 && text(shadowOf(manager).getViewFor(id), R.id.tv_date).isEmpty(); i++) {
            Thread.sleep(50);
            idle(10);
        }
        return shadowOf(manager).getViewFor(id);
    }

    static String lunarWheels(View root, int day, int month, int year) {
        // Joins the day, month and year wheels' shown values with slashes, e.g. "29/2+/2023".
        return val(root, day) + "/" + val(root, month) + "/" + val(root, year);
    }

    /**
     * Reads the TextView with the given id in each child. For a RecyclerView these are only the
     * rows laid out at the time, not every adapter item.
     */
    static List<String> column(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** The rows of the page's "more" menu. */
    static RecyclerView more(View page) {
        // Each call opens a new menu; its list is taken from the newest dialog after the click has
        // run.
        page.findViewById(R.id.btn_more).performClick();
        idle(500);
        return ShadowDialog.getLatestDialog().findViewById(R.id.id_recyclerview_more);
    }

    /**
     * Clicks the view that opens the date picker and returns the wheel group from the newest
     * dialog.
     */
    static CharacterPickerView openPicker(View page, int id) {
        page.findViewById(id).performClick();
        idle(500);
        return ShadowDialog.getLatestDialog().findViewById(R.id.id_pickertypedate);
    }

    /** Moves the page to a solar date with the picker's wheels. */
    static void pickSolar(View page, int year, int month, int day) {
        CharacterPickerView wheels = openPicker(page, R.id.tv_month_year_information);
        // Wheels 3, 2 and 1 are year, month and day; their item indexes are the year minus 1900
        // and the zero-based month and day. Each drag is the target index minus the current one
        // from getCurrentItems(4). Example: reaching 6 Feb 2027 from 1 Jan 2026 drags the year 127
        // - 126 = 1 row, the month 1 - 0 = 1 and the day 5 - 0 = 5.
        drag(wheels.getChildAt(3), year - 1900 - wheels.getCurrentItems(4)[3]);
        drag(wheels.getChildAt(2), month - 1 - wheels.getCurrentItems(4)[2]);
        drag(wheels.getChildAt(1), day - 1 - wheels.getCurrentItems(4)[1]);
        // The choose button applies the wheels, and the page is then checked against the wanted
        // day.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_chonngay).performClick();
        assertPageShows(page, LocalDate.of(year, month, day));
    }

    /** Turns a wheel by rows of rowHeight (positive: to later items), slowly enough not to fling. */
    static void drag(View wheel, int rows, float rowHeight) {
        // The finger goes down at mid-height. Eleven moves 100 ms apart then run from a start one
        // pixel past the touch slop to the full distance rows × rowHeight; a positive count moves
        // the finger up. Example: rows 2, row height 40, slop 8, mid-height 100 give a start of 91
        // and an end of 11.
        float y = wheel.getHeight() / 2f, dir = Math.signum(rows);
        // the wheel starts to follow the finger once it has moved past the touch slop
        float start = y - dir * (ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * (i + 1), MotionEvent.ACTION_MOVE, 10, start - rows * rowHeight * i / 10, 0));
        }
        // A last move at the same point at 3 s leaves no speed at release, so the wheel settles on
        // the row under the finger instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, 10, start - rows * rowHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, start - rows * rowHeight, 0));
        // Two seconds let the wheel's settling finish and its change listeners run before anything
        // is read.
        idle(2000);
    }

    /** The date pickers' columns show five rows, the calculators' wheels three. */
    static void drag(View column, int rows) {
        drag(column, rows, column.getHeight() / 5f);
    }

    static void dragPicker(View wheel, int rows) {
        drag(wheel, rows, wheel.getHeight() / 3f);
    }

    static String val(View root, int id) {
        NumberPicker p = root.findViewById(id);
        String[] d = p.getDisplayedValues();
        // Displayed labels are indexed from the picker's minimum, hence value minus minValue; a
        // picker without labels shows its number itself.
        return d == null ? String.valueOf(p.getValue()) : d[p.getValue() - p.getMinValue()];
    }
}
