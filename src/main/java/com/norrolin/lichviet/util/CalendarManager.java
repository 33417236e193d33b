/*
 * Builds calendar grid cells (ItemDayModel) that pair each solar day with its lunar date, and
 * keeps whole month grids in the static DATE_CACHE. The cache key is year * 100 + month.
 * loadDaysInMonth starts from the Monday on or before the 1st and covers full weeks. It converts
 * to lunar once, then just increments the lunar day until that lunar month runs out.
 * convertFromCalendar turns each day into a cell. obtainDaysInMonth and loadDaysInWeek read
 * through the cache and create it on first use; init empties it.
 */
package com.norrolin.lichviet.util;

import android.util.Log;

import androidx.collection.SparseArrayCompat;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemDayModel;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarManager {

    private static final String TAG = CalendarManager.class.getSimpleName();

    public enum SlideMode {
        HOR, VER
    }

    // Calendar Days cache, keyed by year * 100 + month
    public static SparseArrayCompat<ArrayList<ItemDayModel>> DATE_CACHE;

    /**
     * Load 1 week
     *
     * @param year
     * @param month
     * @param week
     * @return
     */
    public static ArrayList<ItemDayModel> loadDaysInWeek(int year, int month, int week) {
        // Delegates with both event loading and lunar detail turned on.
        return loadDaysInWeek(year, month, week, true, true);
    }

    /**
     * Obtain all days in the month
     *
     * @param year
     * @param monthOfYear 1-based month
     */
    public static ArrayList<ItemDayModel> obtainDaysInMonth(int year, int monthOfYear) {
        return obtainDaysInMonth(year, monthOfYear, true, true);
    }

    /**
     * Load 1 week
     *
     * @param year
     * @param month
     * @param week
     * @param loadEvent
     * @param loadLunarDetail
     * @return
     */
    public static ArrayList<ItemDayModel> loadDaysInWeek(int year, int month, int week,
                                                         boolean loadEvent, boolean loadLunarDetail) {
        ArrayList<ItemDayModel> threeDays = new ArrayList<ItemDayModel>();
        // The month fills the two lowest decimal digits, so months 1–12 of one year never share a
        // key. The key ignores loadEvent and loadLunarDetail, so whichever call fills an entry
        // decides the flags used for it.
        int mRange = year * 100 + month;
        ArrayList<ItemDayModel> listItemDayModels;
        if (DATE_CACHE == null) {
            DATE_CACHE = new SparseArrayCompat<ArrayList<ItemDayModel>>();
        }
        if (DATE_CACHE.get(mRange) != null) {
            listItemDayModels = DATE_CACHE.get(mRange);
        } else {
            // On a miss the whole month grid is built and cached, even though only one week is
            // returned.
            listItemDayModels = loadDaysInMonth(year, month, loadEvent, loadLunarDetail);
            if (DATE_CACHE == null) {
                DATE_CACHE = new SparseArrayCompat<ArrayList<ItemDayModel>>();
            }
            DATE_CACHE.put(mRange, listItemDayModels);
        }
        // week is 1-based: week 2 gives subList(7, 14), which means cells 7 to 13.
        int startDay = (week - 1) * 7;
        int endDay = (week - 1) * 7 + 7;
        // A week past the grid fails here; for example week 6 of a 35-cell grid asks for
        // subList(35, 42). The error is logged and an empty list is returned.
        try {
            threeDays.addAll(listItemDayModels.subList(startDay, endDay));
        } catch (Exception e) {
            Log.e(TAG, "==========> Index out of bound");
        }
        return threeDays;
    }

    /**
     * Obtain all days of the month, using the cache when possible
     *
     * @param year
     * @param monthOfYear  1-based month
     * @param isLoadEvent
     * @param isLunarCache
     * @return The month days
     */
    public static ArrayList<ItemDayModel> obtainDaysInMonth(int year, int monthOfYear,
                                                            boolean isLoadEvent, boolean isLunarCache) {
        ArrayList<ItemDayModel> listItemDayModel = null;
        int mRange = year * 100 + monthOfYear;
        if (DATE_CACHE == null) {
            DATE_CACHE = new SparseArrayCompat<ArrayList<ItemDayModel>>();
        }
        // The cached list itself is returned, not a copy, so a caller that changes it also changes
        // what later calls see.
        if (DATE_CACHE.get(mRange) != null) {
            listItemDayModel = DATE_CACHE.get(mRange);
        } else {
            listItemDayModel = loadDaysInMonth(year, monthOfYear, isLoadEvent, isLunarCache);

            if (DATE_CACHE == null) {
                DATE_CACHE = new SparseArrayCompat<ArrayList<ItemDayModel>>();
            }
            DATE_CACHE.put(mRange, listItemDayModel);
        }
        return listItemDayModel;
    }

    /**
     * Drops every cached month grid and starts with an empty cache.
     */
    public static void init() {
        if (DATE_CACHE != null) {
            DATE_CACHE.clear();
        }
        DATE_CACHE = new SparseArrayCompat<ArrayList<ItemDayModel>>();
    }

    public static boolean isLeapYearLunar(int yearLunar) {
        // A lunar year counts as leap when year mod 19 is 0, 3, 6, 9, 11, 14 or 17, which is seven
        // of the 19 positions. For example, 38 gives 0, so true; 20 gives 1, so false.
        return yearLunar % 19 == 0 || yearLunar % 19 == 3 || yearLunar % 19 == 6 || yearLunar % 19 == 9 || yearLunar % 19 == 11 || yearLunar % 19 == 14 || yearLunar % 19 == 17;
    }

    /**
     * Load local and lunar day from the start to the end
     *
     * @param start
     * @param end
     * @return The days array from the start to end day
     */
    public static ArrayList<ItemDayModel> loadDays(Calendar start, Calendar end) {
        // Caps the loop at 32 days, even when end lies further away.
        final int ONE_MONTH_DAYS = 32;
        ArrayList<ItemDayModel> items = new ArrayList<ItemDayModel>();
        for (int index = 0; index < ONE_MONTH_DAYS; index++) {
            // The range is half-open: the end day itself is never added. start is the caller's own
            // Calendar and is moved forward in place.
            if (start.before(end) == false) {
                break;
            }
            // Every day gets a full solar-to-lunar conversion here, unlike the incremental walk in
            // loadDaysInMonth.
            int[] lunarDate = DateConvert.solar2lunar(start);

            // The current-month flag compares both the month and the year of today.
            ItemDayModel itemDayModel = convertFromCalendar(start, lunarDate,
                    start.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)
                            && start.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR),
                    false, false);
            items.add(itemDayModel);
            start.add(Calendar.DATE, 1);
        }
        return items;
    }

    /**
     * Load all days of the weeks that cover the month, starting on monday
     *
     * @param year
     * @param monthOfYear  1-based month
     * @param isLoadEvent
     * @param isLunarCache
     * @return
     */
    public static ArrayList<ItemDayModel> loadDaysInMonth(int year, int monthOfYear,
                                                          boolean isLoadEvent, boolean isLunarCache) {
        ArrayList<ItemDayModel> arrListItemDayModel = new ArrayList<ItemDayModel>();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence monthOfYear - 1. The time of day keeps the current
        // time.
        calendar.set(year, monthOfYear - 1, 1);
        // set monday start day
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // get number weeks existing in months
        int cntWeek = calendar.getActualMaximum((Calendar.WEEK_OF_MONTH));
        // set position start in Calendar at monday in week of month
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so day is the distance back to Monday.
        // If the 1st is a Wednesday (4), we go back 2 days. If it is a Sunday, day is -1, which
        // maps to 6 days back.
        calendar.add(Calendar.DATE, -(day == -1 ? 6 : day));
        // The array form gives year, month and day at indexes 0, 1 and 2. The LunarDate form
        // supplies the leap flag needed for the month length.
        int[] lunarDate = DateConvert.solar2lunar(calendar);
        LunarDate lunar = DateConvert.solar2lunar(new SolarDate(calendar));
        boolean isLeapYear = isLeapYearLunar(lunarDate[0]);
        if (isLeapYear) {
            DateConvert.solar2lunar(new SolarDate(year, 5, 5, 0, 0, 0)).getMonthLeap();
        }

        // This is the length of the lunar month that holds the starting Monday. It decides when
        // incrementing must give way to a fresh conversion.
        int numdayOfLunarMonth = DateConvert.getNumDayLunarMonth(lunarDate[0], lunarDate[1], lunar.getLeap());

        // Produces cntWeek * 7 cells; for example, 5 weeks give 35.
        for (int index = 1; index <= cntWeek * 7; index++) {
            // Only days inside the requested solar month are flagged as current. Leading and
            // trailing days from the months next to it are not.
            ItemDayModel itemDayModel = convertFromCalendar(calendar, lunarDate,
                    calendar.get(Calendar.MONTH) == monthOfYear - 1, isLoadEvent,
                    isLunarCache);
            arrListItemDayModel.add(itemDayModel);
            // The solar day moves first, so a fresh conversion below uses the next day.
            calendar.add(Calendar.DATE, 1);
            //check to get new lunar date info
            if (lunarDate[2] < numdayOfLunarMonth) {
                lunarDate[2] ++;
            } else {
                lunarDate = DateConvert.solar2lunar(calendar);
                lunar = DateConvert.solar2lunar(new SolarDate(calendar));
                numdayOfLunarMonth = DateConvert.getNumDayLunarMonth(lunarDate[0], lunarDate[1], lunar.getLeap());
            }
        }
        return arrListItemDayModel;
    }

    /**
     * Solar fields come from the calendar, with the month shifted to 1-based. Lunar fields come
     * from lunarDate at indexes 0 (year), 1 (month) and 2 (day).
     */
    public static ItemDayModel convertFromCalendar(Calendar calendar, int[] lunarDate,
                                                   boolean currentMonth, boolean isLoadEvent, boolean isLunarCache) {
        ItemDayModel itemDayModel = new ItemDayModel();
        itemDayModel.setSolarDate(calendar.get(Calendar.DAY_OF_MONTH));
        itemDayModel.setSolarMonth(calendar.get(Calendar.MONTH) + 1);
        itemDayModel.setSolarYear(calendar.get(Calendar.YEAR));
        itemDayModel.setLunarDate(lunarDate[2]);
        itemDayModel.setLunarMonth(lunarDate[1]);
        itemDayModel.setLunarYear(lunarDate[0]);
        itemDayModel.setInCurrentMonth(currentMonth);

        itemDayModel.setHoangDao(LunarDate.isBadGoodDay(lunarDate[1], calendar));
        itemDayModel.setIsCurrentDay(TimeUtils.isToDay(itemDayModel.getDateTime()));

        // Only Sundays are flagged as special here; every other day keeps the model's default.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            itemDayModel.setISpecialDay(true);
        }
        ArrayList<EventModel> listEventModels = new ArrayList<>();
        if (listEventModels.size() > 0) {
            itemDayModel.setEventExisting(true);
            for (int index = 0; index < listEventModels.size(); index++) {
                if (listEventModels.get(index) != null) {
                    if (listEventModels.get(index).getTypeId() == 6) {
                        itemDayModel.setSystemEventExisting(true);
                        itemDayModel.setSpecialEvents(itemDayModel.getSpecialEvents() + 1);
                    } else if (listEventModels.get(index).getTypeId() == 14) {
                        itemDayModel.setRamEventExisting(true);
                        itemDayModel.setFullMoonEvents(itemDayModel.getFullMoonEvents() + 1);
                    } else {
                        itemDayModel.setPersionalEventExisting(true);
                    }
                    itemDayModel.setTotalEvents(itemDayModel.getTotalEvents() + 1);
                }
            }
        } else {
            itemDayModel.setEventExisting(false);
        }
        return itemDayModel;
    }
}
