/*
 * Answers lunar-date questions for widgets by asking LunarPreCalculationService's cache first. On
 * a miss, it computes the answer with LunarCalculator. The batch method walks consecutive days
 * from a cloned start date and keys each result "year-month-day", with a 1-based month.
 */
package com.norrolin.lichviet.util;

import com.norrolin.lichviet.service.LunarPreCalculationService;

import java.util.Calendar;
import java.util.HashMap;

public class FastWidgetHelper {
    
    /**
     * Get lunar date string, from the pre-calculation cache when available
     */
    public static String getLunarDateStringInstant(int year, int month, int day, boolean labelLunar) {
        LunarCalculator.LunarDayInfo cached = LunarPreCalculationService.getCachedDayInfo(year, month, day);
        if (cached != null) {
            return cached.getLunarDateString(labelLunar);
        }
        // Reached on a cache miss; the computed value is not stored back into the pre-calculation
        // cache here.
        return LunarCalculator.getLunarDateString(year, month, day, labelLunar);
    }
    
    /**
     * Get nice day, from the pre-calculation cache when available
     */
    public static int getNiceDayInstant(int year, int month, int day) {
        LunarCalculator.LunarDayInfo cached = LunarPreCalculationService.getCachedDayInfo(year, month, day);
        if (cached != null) {
            return cached.niceDay;
        }
        return LunarCalculator.getNiceDay(year, month, day);
    }
    
    /**
     * Batch get lunar strings keyed by "year-month-day"
     */
    public static HashMap<String, String> getBatchLunarStrings(Calendar startDate, int count, boolean labelLunar) {
        HashMap<String, String> result = new HashMap<>();
        // A clone keeps the caller's Calendar where it was.
        Calendar cal = (Calendar) startDate.clone();
        
        for (int i = 0; i < count; i++) {
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String key = year + "-" + month + "-" + day;
            String lunarStr = getLunarDateStringInstant(year, month, day, labelLunar);
            // Unlike CalendarUtils.getDayInfoBatch, every day gets an entry, whatever string the
            // lookup returned.
            result.put(key, lunarStr);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        
        return result;
    }
    
    /**
     * Check if it's first day of lunar month
     */
    public static boolean isFirstLunarDay(String lunarDateString) {
        // Any string containing a slash counts as a first-day label; null gives false.
        return lunarDateString != null && lunarDateString.contains("/");
    }
    

    public static String getCacheStats() {
        return "Pre-calc cache size: " + LunarPreCalculationService.getCacheSize();
    }
}
