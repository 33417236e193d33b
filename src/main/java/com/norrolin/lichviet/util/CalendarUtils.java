/*
 * Caches LVNCoreHelper day information per solar date in a static ConcurrentHashMap keyed by
 * "year-month-day" strings, with the month 1-based and no zero padding. Every accessor goes
 * through getDayInfo. getDayInfo first empties the whole cache if more than 24 hours have passed
 * since the last clear, then computes any missing entry with getDayInfoSafe. The accessors return
 * null, 0 or an empty string when no info is available.
 */
package com.norrolin.lichviet.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class CalendarUtils {
    
    private static final ConcurrentHashMap<String, LVNCoreHelper.DayInfo> dayInfoCache = new ConcurrentHashMap<>();
    /**
     * Starting at 0 means the first getDayInfo call always "expires" the still-empty cache and
     * records the current time.
     */
    private static long lastCacheCleared = 0;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. That fits in int arithmetic before it widens to long.
     */
    private static final long CACHE_VALIDITY_MS = 24 * 60 * 60 * 1000; 
    public static String getDateKey(Calendar calendar) {
        // Adds 1 to Calendar's 0-based month so the key matches the (year, month, day) overload.
        return calendar.get(Calendar.YEAR) + "-" + 
               (calendar.get(Calendar.MONTH) + 1) + "-" + 
               calendar.get(Calendar.DAY_OF_MONTH);
    }
    
    public static String getDateKey(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }
    
    public static void clearCache() {
        dayInfoCache.clear();
        lastCacheCleared = System.currentTimeMillis();
    }
    private static void clearCacheIfNeeded() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCacheCleared > CACHE_VALIDITY_MS) {
            dayInfoCache.clear();
            lastCacheCleared = currentTime;
        }
    }
    
    public static int getCacheSize() {
        return dayInfoCache.size();
    }
    
    public static int[] getCanChi(int year, int month, int day) {
        LVNCoreHelper.DayInfo info = getDayInfo(year, month, day);
        return info != null ? info.canChi : null;
    }
    
    public static LVNCoreHelper.DayInfo getDayInfo(int year, int month, int day) {
        clearCacheIfNeeded();
        String key = getDateKey(year, month, day);
        // ConcurrentHashMap stores no entry when the function returns null, so a date with no info
        // is computed again on every call.
        return dayInfoCache.computeIfAbsent(key, k -> 
            LVNCoreHelper.getDayInfoSafe(year, month, day)
        );
    }
    
    /**
     * @param count Number of days
     * @return Map of date keys to DayInfo objects
     */
    public static HashMap<String, LVNCoreHelper.DayInfo> getDayInfoBatch(Calendar startDate, int count) {
        HashMap<String, LVNCoreHelper.DayInfo> result = new HashMap<>();
        // Works on a clone, so the caller's start date is not moved forward.
        Calendar cal = (Calendar) startDate.clone();
        for (int i = 0; i < count; i++) {
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String key = getDateKey(year, month, day);
            LVNCoreHelper.DayInfo info = getDayInfo(year, month, day);
            // Days without info are left out of the map rather than stored as null.
            if (info != null) {
                result.put(key, info);
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return result;
    }
    
    /**
     * @return Lunar date array or null
     */
    public static int[] getLunarDate(int year, int month, int day) {
        LVNCoreHelper.DayInfo info = getDayInfo(year, month, day);
        return info != null ? info.lunarDate : null;
    }
    
    /**
     * @param includeMonthOnFirstDay If true, shows "1/month" on first day
     * @return Lunar date string or empty string
     */
    public static String getLunarDateString(int year, int month, int day, boolean includeMonthOnFirstDay) {
        LVNCoreHelper.DayInfo info = getDayInfo(year, month, day);
        if (info != null && info.lunarDate != null && info.lunarDate.length >= 3) {
            int lunarDay = info.getLunarDay();
            String result = String.valueOf(lunarDay);
            // Lunar day 1 of month 8 gives "1/8" when the flag is set; lunar day 15 always gives
            // "15".
            if (lunarDay == 1 && includeMonthOnFirstDay) {
                result += "/" + info.getLunarMonth();
            }
            return result;
        }
        return "";
    }
    
    /**
     * @return Nice day value, or 0 if no day info
     */
    public static int getNiceDay(int year, int month, int day) {
        LVNCoreHelper.DayInfo info = getDayInfo(year, month, day);
        return info != null ? info.niceDay : 0;
    }
}
