package com.norrolin.lichviet.util;

import com.norrolin.lichviet.core.LunarDate;

/**
 * Lunar day text and hoàng đạo value of a solar date, without moving LVNCore's shared date.
 */
public class LunarCalculator {

    public static class LunarDayInfo {
        public final int[] lunarDate;
        public final int niceDay;

        public LunarDayInfo(int year, int month, int day) {
            lunarDate = SimpleLunarCalculator.getLunarDate(year, month, day);
            niceDay = LunarDate.isBadGoodDay(lunarDate[1], SimpleLunarCalculator.getCanChiLunarDate(year, month, day)[1]);
        }

        /**
         * The lunar day, e.g. "15"; on the first day of a month, with labelLunar, "1/8".
         */
        public String getLunarDateString(boolean labelLunar) {
            String text = String.valueOf(lunarDate[2]);
            if (labelLunar && lunarDate[2] == 1) {
                text += "/" + lunarDate[1];
            }
            return text;
        }
    }

    public static String getLunarDateString(int year, int month, int day, boolean labelLunar) {
        return new LunarDayInfo(year, month, day).getLunarDateString(labelLunar);
    }

    /**
     * 1 hoàng đạo, -1 hắc đạo, 0 neither (as LVNCore.getNiceDay).
     */
    public static int getNiceDay(int year, int month, int day) {
        return new LunarDayInfo(year, month, day).niceDay;
    }
}
