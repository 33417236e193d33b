package com.catviet.lichviet.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrolin.lichviet.khamphaold.core.ngaytot.NhiThapBatTu;
import com.norrolin.lichviet.khamphaold.core.ngaytot.NhiThapBatTuModel;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTru;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ThapNhiKienTruModel;

import org.junit.Test;

import java.util.TimeZone;

/**
 * Values checked against published almanacs: Tết Giáp Thìn fell on 10 Feb 2024 and Tết Bính Ngọ
 * on 17 Feb 2026; 2023 repeats month 2 from 22 March; 21 Jan 2026 is 3/12 Ất Tỵ, an Ất Mùi day of
 * the Kỷ Sửu month, hắc đạo, trực Phá; 28 Dec 2026 is 20/11 Bính Ngọ, a Bính Tý day of the Canh Tý
 * month, trực Kiến, in Đông chí.
 */
public class LVNCoreTest {

    @Test
    public void convertsSolarAndLunarBothWays() {
        LVNCore.setSolarDate(2024, 2, 10, 10, 0, 0);
        assertArrayEquals(new int[]{2024, 1, 1}, LVNCore.getCurrentLunarDate());
        assertArrayEquals(new int[]{2024, 1, 1}, LVNCore.solar2lunar(2024, 2, 10));
        LVNCore.prevDay();
        assertArrayEquals(new int[]{2023, 12, 30}, LVNCore.getCurrentLunarDate());

        LVNCore.setLunarDate(2026, 1, 1);
        assertArrayEquals(new int[]{2026, 2, 17}, LVNCore.getCurrentDate());
    }

    @Test
    public void aBackgroundTaskMovesOnlyItsOwnDate() throws Exception {
        LVNCore.setSolarDate(2026, 12, 16, 15, 0, 0);
        Thread task = new Thread(() -> LVNCore.setSolarDate(2027, 9, 15, 0, 0, 0));
        task.start();
        task.join();
        assertArrayEquals(new int[]{2026, 12, 16}, LVNCore.getCurrentDate());
    }

    @Test
    public void leapMonthRepeatsItsNumber() {
        LVNCore.setSolarDate(2023, 3, 21, 0, 0, 0);
        assertArrayEquals(new int[]{2023, 2, 30}, LVNCore.getCurrentLunarDate());
        assertEquals(30, LVNCore.getNumDayMonthLunar());
        LVNCore.nextDay();
        assertArrayEquals(new int[]{2023, 2, 1}, LVNCore.getCurrentLunarDate());
        assertEquals(29, LVNCore.getNumDayMonthLunar());
        assertEquals(2, LVNCore.getMonthLeap());

        // month 12 of Ất Tỵ: the leap month is that of 2025 (6), not of the coming year
        LVNCore.setSolarDate(2026, 1, 21, 0, 0, 0);
        assertEquals(6, LVNCore.getMonthLeap());
        LVNCore.setSolarDate(2024, 6, 1, 0, 0, 0);
        assertEquals(-1, LVNCore.getMonthLeap());
    }

    @Test
    public void canChiOfHourDayMonthYear() {
        LVNCore.setSolarDate(2026, 12, 28, 10, 0, 0);
        assertArrayEquals(new int[]{2, 0}, LVNCore.getCanChiLunarDate());
        assertArrayEquals(new int[]{2, 0}, LVNCore.getCanChi(1));
        assertArrayEquals(new int[]{6, 0}, LVNCore.getCanChi(2));
        assertArrayEquals(new int[]{2, 6}, LVNCore.getCanChi(3));
        // Tỵ hour of a Bính day is Quý Tỵ
        assertArrayEquals(new int[]{9, 5}, LVNCore.getCanChi(0));

        LVNCore.setSolarDate(2026, 1, 21, 0, 0, 0);
        assertArrayEquals(new int[]{1, 7}, LVNCore.getCanChiLunarDate());
        assertArrayEquals(new int[]{5, 1}, LVNCore.getCanChi(2));
        assertArrayEquals(new int[]{1, 5}, LVNCore.getCanChi(3));
    }

    @Test
    public void canChiOfAnHourWhereTheClockOffsetHasChanged() {
        // Saigon's clocks ran at UTC+8 from 1960 to 1975: 1 Jun 1960 is a Canh Thân day
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        try {
            LVNCore.setSolarDate(1960, 6, 1, 10, 0, 0);
            assertArrayEquals(new int[]{6, 8}, LVNCore.getCanChiLunarDate());
            // Tỵ hour of a Canh day is Tân Tỵ
            assertArrayEquals(new int[]{7, 5}, LVNCore.getCanChi(0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void monthLengthsAndWeekdays() {
        LVNCore.setSolarDate(2024, 1, 31, 0, 0, 0);
        LVNCore.nextMonth();
        assertArrayEquals(new int[]{2024, 2, 29}, LVNCore.getCurrentDate());
        assertEquals(29, LVNCore.getNumDayMonthSolar());
        assertEquals(4, LVNCore.getDayInWeek());
        // lunar month 12 of Ất Tỵ runs from 19 Jan to 16 Feb 2026
        LVNCore.setSolarDate(2026, 1, 21, 0, 0, 0);
        assertEquals(29, LVNCore.getNumDayMonthLunar());
        assertEquals(3, LVNCore.getDayInWeek());
    }

    @Test
    public void aLeapDayFallsBetweenItsNeighboursInTheWeek() {
        // 28 Feb, 29 Feb and 1 Mar 2024: Wednesday, Thursday, Friday
        assertEquals(3, new com.norrolin.lichviet.core.SolarDate(2024, 2, 28, 0, 0, 0).getDayInWeek());
        assertEquals(4, new com.norrolin.lichviet.core.SolarDate(2024, 2, 29, 0, 0, 0).getDayInWeek());
        assertEquals(5, new com.norrolin.lichviet.core.SolarDate(2024, 3, 1, 0, 0, 0).getDayInWeek());
    }

    @Test
    public void hoangDaoTrucAndMansionOfADay() {
        LVNCore.setSolarDate(2026, 1, 21, 0, 0, 0);
        assertEquals(-1, LVNCore.getNiceDay(LVNCore.getCanChiLunarDate()[1]));
        assertEquals(ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA,
                ThapNhiKienTru.sharedInstance().getThapNhiKienTru(new int[]{2026, 1, 21}));
        assertEquals(ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN,
                ThapNhiKienTru.sharedInstance().getThapNhiKienTru(new int[]{2026, 12, 28}));
        // month 1, Tý day: hoàng đạo
        LVNCore.setLunarDate(2024, 1, 9);
        assertEquals(0, LVNCore.getCanChiLunarDate()[1]);
        assertEquals(1, LVNCore.getNiceDay(0));

        assertEquals(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_PHONG,
                NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(new int[]{1998, 3, 15}));
        // one mansion a day, so Giác (0) always falls on a Thursday
        LVNCore.setSolarDate(2025, 1, 1, 0, 0, 0);
        for (int i = 0; i < 28; i++, LVNCore.nextDay()) {
            if (LVNCore.getIndexSaoNhiThapBatTu() == 0) {
                assertEquals(4, LVNCore.getDayInWeek());
            }
        }
    }

    @Test
    public void solarTermOfAnyDay() {
        LVNCore.setSolarDate(2026, 12, 28, 0, 0, 0);
        assertEquals(19, LVNCore.getSpecDay());
        assertEquals(22, LVNCore.getConstNormal(LVNCore.getSpecDay()));
        LVNCore.setSolarDate(2024, 2, 4, 0, 0, 0);
        assertEquals(1, LVNCore.getConstNormal(LVNCore.getSpecDay()));
        LVNCore.setSolarDate(2024, 2, 3, 0, 0, 0);
        assertEquals(24, LVNCore.getConstNormal(LVNCore.getSpecDay()));
    }

    @Test
    public void redDaysAreSundaysAndHolidays() {
        LVNCore.setSolarDate(2024, 2, 10, 0, 0, 0);
        assertTrue(LVNCore.isDaySpec());
        LVNCore.setSolarDate(2025, 9, 2, 0, 0, 0);
        assertTrue(LVNCore.isDaySpec());
        LVNCore.setSolarDate(2026, 12, 27, 0, 0, 0);
        assertTrue(LVNCore.isDaySpec());
        LVNCore.nextDay();
        assertFalse(LVNCore.isDaySpec());
    }
}
