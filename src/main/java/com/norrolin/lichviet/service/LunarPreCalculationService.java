package com.norrolin.lichviet.service;

import com.norrolin.lichviet.util.LunarCalculator;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of lunar day info for the widgets. A date not held yet brings in its whole solar month
 * at once, so the other days of a month grid are read from the cache.
 */
public class LunarPreCalculationService {

    private static final ConcurrentHashMap<String, LunarCalculator.LunarDayInfo> cache = new ConcurrentHashMap<>();

    public static LunarCalculator.LunarDayInfo getCachedDayInfo(int year, int month, int day) {
        String key = year + "-" + month + "-" + day;
        if (!cache.containsKey(key)) {
            int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                cache.put(year + "-" + month + "-" + d, new LunarCalculator.LunarDayInfo(year, month, d));
            }
        }
        return cache.get(key);
    }

    public static int getCacheSize() {
        return cache.size();
    }
}
