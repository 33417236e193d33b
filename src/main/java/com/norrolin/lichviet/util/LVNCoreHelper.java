package com.norrolin.lichviet.util;

/**
 * Day info of a solar date for CalendarUtils' cache, computed without moving LVNCore's shared
 * date, so it may run on any thread.
 */
public class LVNCoreHelper {

    public static class DayInfo {
        /** {can, chi} of the day */
        public int[] canChi;
        /** {lunar year, month, day} */
        public int[] lunarDate;
        /** 1 hoàng đạo, -1 hắc đạo, 0 neither */
        public int niceDay;

        public int getLunarDay() {
            return lunarDate[2];
        }

        public int getLunarMonth() {
            return lunarDate[1];
        }
    }

    /**
     * @return the day's info, or null when it cannot be computed
     */
    public static DayInfo getDayInfoSafe(int year, int month, int day) {
        try {
            LunarCalculator.LunarDayInfo lunar = new LunarCalculator.LunarDayInfo(year, month, day);
            DayInfo info = new DayInfo();
            info.lunarDate = lunar.lunarDate;
            info.niceDay = lunar.niceDay;
            info.canChi = SimpleLunarCalculator.getCanChiLunarDate(year, month, day);
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
