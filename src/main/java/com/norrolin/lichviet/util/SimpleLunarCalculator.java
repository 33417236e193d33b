package com.norrolin.lichviet.util;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;

import java.util.Calendar;

/**
 * Lunar values of a given solar date for the widgets, without moving LVNCore's shared date.
 * Arrays are ordered as LVNCore's.
 */
public class SimpleLunarCalculator {

    /**
     * @return {lunar year, month, day}
     */
    public static int[] getLunarDate(int year, int month, int day) {
        return LVNCore.solar2lunar(year, month, day);
    }

    /**
     * @param which 0 hour (now), 1 day, 2 lunar month, 3 lunar year
     * @return {can, chi}
     */
    public static int[] getCanChi(int year, int month, int day, int which) {
        LunarDate lunar = DateConvert.solar2lunar(new SolarDate(year, month, day, 12, 0, 0));
        switch (which) {
            case 0:
                return LunarDate.getLunarHour(new int[]{year, month, day}, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            case 1:
                return lunar.getLunarDay();
            case 2:
                return lunar.getLunarMonth();
            default:
                return lunar.getLunarYear();
        }
    }

    public static int[] getCanChiLunarDate(int year, int month, int day) {
        return getCanChi(year, month, day, 1);
    }

    /**
     * @return today as {year, month, day}
     */
    public static int[] getCurrentDate() {
        Calendar now = Calendar.getInstance();
        return new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }
}
