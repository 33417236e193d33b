package com.norrolin.lichviet.dailycalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.catviet.lichviet.core.LVNCore;
import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.AppStartTest;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import cn.jeesoft.widget.pickerview.CharacterPickerView;
import com.norrolin.lichviet.view.TietKhiView;

/**
 * The calendar jobs as a user reaches them from the daily-calendar tab. Expected can-chi come from
 * day counts to 28 Dec 2026, a Bính Tý day, not from the app's engine.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {
    static final List<String> CAN = Arrays.asList("Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý");
    static final List<String> CHI = Arrays.asList("Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi");
    static final String[] WEEKDAY = {"Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy", "Chủ nhật"};

    @Before
    public void startOnTheDailyTab() {
        Constant.BASE_URL = ApiServer.start();
        Utils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("home_view_setting_key", "{\"defaultTab\":1}").commit();
        LVNCore.setCurrentDateSolar(); // as in a new process: the page opens on today
    }

    static int branch(LocalDate day) {
        return Math.floorMod(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 28), day), 12);
    }

    static String canChi(LocalDate day) {
        long n = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 28), day);
        return CAN.get(Math.floorMod(n + 2, 10)) + " " + CHI.get(branch(day));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger from (x1, y1) to (x2, y2) and up; equal points make a tap. */
    static void swipe(View v, float x1, float y1, float x2, float y2) {
        idle(2000); // the page ignores a tap within 1.5 s of the last one
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        idle(500);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void assertPageShows(View page, LocalDate day) {
        assertEquals("Tháng " + day.getMonthValue() + " - " + day.getYear(), text(page, R.id.tv_month_year_information));
        assertEquals(WEEKDAY[day.getDayOfWeek().getValue() - 1], text(page, R.id.tv_weekday));
        assertEquals(String.valueOf(LVNCore.solar2lunar(day.getYear(), day.getMonthValue(), day.getDayOfMonth())[2]),
                text(page, R.id.tv_lunar_day_number));
        assertEquals(canChi(day), text(page, R.id.tv_lunar_day));
    }

    static MainActivity launch() {
        MainActivity main = AppStartTest.launch();
        assertEquals(1, main.getCurrentPosition());
        return main;
    }

    @Test
    public void dailyTabShowsADayAQuoteAndMovesBetweenDays() {
        View page = launch().getDailyCalendarFragment().getView();
        LocalDate today = LocalDate.now();
        assertPageShows(page, today);
        // the quote is one of the shipped DataLichViet.sqlite
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File("src/main/assets/databases/DataLichViet.sqlite")
                .getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY)) {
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

        page.findViewById(R.id.btn_more).performClick();
        idle(500);
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.id_recyclerview_more);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            items.add(text(menu.getChildAt(i), R.id.id_title));
        }
        assertEquals(Arrays.asList("Tạo sự kiện", "Chia sẻ", "Chi tiết ngày", "Chọn ngày tốt", "Đổi ngày", "Ngày này năm xưa"), items);
    }

    @Test
    public void picksALunarDateOnTheWheels() {
        View page = launch().getDailyCalendarFragment().getView();
        CharacterPickerView wheels = openPicker(page, R.id.tv_month_year_information);
        drag(wheels.getChildAt(0), -1); // Dương -> Âm
        drag(wheels.getChildAt(3), 124 - wheels.getCurrentItems(4)[3]); // 2024
        drag(wheels.getChildAt(2), -13);
        drag(wheels.getChildAt(1), -31);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_chonngay).performClick();
        // the first day of Giáp Thìn
        assertPageShows(page, LocalDate.of(2024, 2, 10));
        assertEquals("1", text(page, R.id.tv_lunar_month_number));
        assertEquals("Giáp Thìn", text(page, R.id.tv_lunar_year));
    }

    @Test
    public void dayDetailShowsTheGoodHoursStarsAndDirectionsOfTheDay() {
        MainActivity main = launch();
        View page = main.getDailyCalendarFragment().getView();
        pickSolar(page, 2026, 12, 28);
        // Bính Tý; the next day Đinh Sửu
        assertDetail(main, page, "28 Tháng 12, 2026", "Tí Sửu Mão Ngọ Thân Dậu", "Canh Ngọ, Mậu Ngọ", "Tây Nam");
        swipe(page.findViewById(R.id.tv_idiom), 200, 10, 20, 10);
        assertDetail(main, page, "29 Tháng 12, 2026", "Dần Mão Tỵ Thân Tuất Hợi", "Tân Mùi, Kỷ Mùi", "Nam");
    }

    private static void assertDetail(MainActivity main, View page, String date, String goodHours, String tuoiXung, String hyThan) {
        swipe(page.findViewById(R.id.layout_bottom_calendar), 100, 10, 100, 10);
        Dialog detail = main.getmDetailDayDialog();
        assertTrue(detail.isShowing());
        assertEquals(date, text(detail.getWindow().getDecorView(), R.id.id_solar_date));
        assertEquals(goodHours, String.join(" ", column(detail.findViewById(R.id.recycler_good_hour_other), R.id.tv_con_giap_name)));
        assertEquals(hyThan, text(detail.getWindow().getDecorView(), R.id.tv_hy_than_detail));
        assertEquals(tuoiXung, String.join(", ", column(detail.findViewById(R.id.recycler_tuoi_xung_other), R.id.tv_con_giap_name)));
        assertTrue(((RecyclerView) detail.findViewById(R.id.recycler_sao_tot)).getAdapter().getItemCount() > 0);
        detail.findViewById(R.id.btn_back).performClick();
        idle(500);
        assertTrue(!detail.isShowing());
    }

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
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view_tietkhi);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("Tiểu hàn", column(list, R.id.tv_tiet_khi_name).get(0));
    }

    static List<String> column(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    static CharacterPickerView openPicker(View page, int id) {
        page.findViewById(id).performClick();
        idle(500);
        return ShadowDialog.getLatestDialog().findViewById(R.id.id_pickertypedate);
    }

    /** Moves the page to a solar date with the picker's wheels. */
    static void pickSolar(View page, int year, int month, int day) {
        CharacterPickerView wheels = openPicker(page, R.id.tv_month_year_information);
        drag(wheels.getChildAt(3), year - 1900 - wheels.getCurrentItems(4)[3]);
        drag(wheels.getChildAt(2), month - 1 - wheels.getCurrentItems(4)[2]);
        drag(wheels.getChildAt(1), day - 1 - wheels.getCurrentItems(4)[1]);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_chonngay).performClick();
        assertPageShows(page, LocalDate.of(year, month, day));
    }

    /** Turns a wheel column by rows (positive: to later items), slowly enough not to fling. */
    static void drag(View column, int rows) {
        float row = column.getHeight() / 5f, y = column.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        column.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            column.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 10, y - rows * row * i / 10, 0));
        }
        column.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        column.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
        idle(2000);
    }
}
