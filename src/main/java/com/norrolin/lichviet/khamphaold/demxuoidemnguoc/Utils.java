/*
 * Static helpers for counting days to events. They convert between solar and lunar dates through
 * LVNCore, parse and format date and time text, do day arithmetic, find the next or current
 * occurrence of a repeating event, and map codes to Vietnamese labels and icons. LVNCore holds one
 * current day that its getters read. Most methods therefore save that day with getCurrentDate,
 * move LVNCore, read the result and then set the saved solar day back. getCurrentSolarDate and
 * getCurrentLunarDate do not do this, so LVNCore must be positioned before calling them. Dates
 * travel as [year, month, day] arrays and times as [hour, minute, third field], and several
 * methods write into the arrays they are given.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.model.Event;
import com.minotro.lichvietnam.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Moves LVNCore to today to read the solar date, then restores the previously set day. It
     * formats today through getStringFromDay with type 1, which moves and restores LVNCore again.
     * The result is a weekday label followed by day-month-year without zero padding, e.g.
     * "5-2-2024" for 5 February 2024.
     */
    public static String getCurrentNowSolar() {
        int[] e = LVNCore.getCurrentDate();
        LVNCore.setCurrentDateSolar();
        int[] d =LVNCore.getCurrentDate();
        LVNCore.setSolarDate(e[0],e[1],e[2],0,0,0);
        return getStringFromDay(d,1);
    }

    /**
     * Same sequence as getCurrentNowSolar, but it reads today's lunar date and formats it with
     * type 0, so the text ends in " ÂL".
     */
    public static String getCurrentNowLunar() {
        int[] e = LVNCore.getCurrentDate();
        LVNCore.setCurrentDateSolar();
        int[] d =LVNCore.getCurrentLunarDate();
        LVNCore.setSolarDate(e[0],e[1],e[2],0,0,0);
        return getStringFromDay(d,0);
    }

    /**
     * Reads whatever day LVNCore is set to, without saving or moving it. The fields are printed
     * day-month-year from the [year, month, day] array.
     */
    public static String getCurrentSolarDate() {

        int[] d =LVNCore.getCurrentDate();
        return getDayInWeek(LVNCore.getDayInWeek())+" "+d[2]+"-"+d[1]+"-"+d[0];
    }
    /**
     * Same as getCurrentSolarDate but with the lunar fields and a " ÂL" suffix. The weekday label
     * is the same because it comes from the one day LVNCore is set to.
     */
    public static String getCurrentLunarDate() {
        int[] d =LVNCore.getCurrentLunarDate();
        return getDayInWeek(LVNCore.getDayInWeek())+" "+d[2]+"-"+d[1]+"-"+d[0]+ " ÂL";
    }

    // format: <weekday> dd-MM-yyyy
    public static int[] getDayFromString(String date) {
        // Empty or null input gives [0,0,0], since TextUtils.isEmpty accepts null.
        if (TextUtils.isEmpty(date))
            return new int[]{0,0,0};
        // The text after the first space holds "d-m-y". The " ÂL" suffix of lunar strings lands in
        // t[2] and is ignored, so lunar and solar strings parse the same way.
        String[] t = date.split(" ");
        String[] t2 = t[1].split("-");
        int[] day = new int[3];
        // Fields are reversed into [year, month, day], e.g. "T.Ba 7-3-2023" gives [2023, 3, 7]. If
        // a number fails to parse, that field and those after it in the array stay 0, because the
        // exception is swallowed.
        try {
            day[0] = Integer.parseInt(t2[2]);
            day[1] = Integer.parseInt(t2[1]);
            day[2] = Integer.parseInt(t2[0]);
        }catch (Exception e){
            // do nah
        }
        return day;
    }


    /**
     * Parses a solar string and moves LVNCore to that day to format its lunar form. It then
     * returns LVNCore to the day it held before.
     */
    public static String convertSola2Lunar(String date) {
        int[] d = getDayFromString(date);
        int[] e = LVNCore.getCurrentDate();
        LVNCore.setSolarDate(d[0],d[1],d[2],0,0,0);
        String s = getCurrentLunarDate();
        LVNCore.setSolarDate(e[0], e[1], e[2], 0, 0, 0);
        return s;
    }

    /**
     * Array form: takes a solar [y,m,d] and returns the lunar [y,m,d], with LVNCore set back to
     * the saved day afterwards.
     */
    public static int[] convertSola2Lunar(int[] d) {
        int[] e = LVNCore.getCurrentDate();
        LVNCore.setSolarDate(d[0], d[1], d[2], 0, 0, 0);
        int[] date =  LVNCore.getCurrentLunarDate();
        LVNCore.setSolarDate(e[0], e[1], e[2], 0, 0, 0);
        return date;
    }

    // format: <weekday> dd-MM-yyyy
    public static String convertLunar2Solar(String date) {
        // Reads the string's fields as a lunar date, formats the matching solar day, then restores
        // LVNCore.
        int[] d = getDayFromString(date);
        int[] e = LVNCore.getCurrentDate();
        LVNCore.setLunarDate(d[0], d[1], d[2]);
        String s = getCurrentSolarDate();
        LVNCore.setSolarDate(e[0], e[1], e[2], 0, 0, 0);
        return s;
    }

    /**
     * Rebinds d to LVNCore's solar date, so the caller's lunar array is not written to.
     */
    public static int[] convertLunar2Solar(int[] d) {
        int[] e = LVNCore.getCurrentDate();
        LVNCore.setLunarDate(d[0], d[1], d[2]);
        d =LVNCore.getCurrentDate();
        LVNCore.setSolarDate(e[0], e[1], e[2], 0, 0, 0);
        return d;
    }

    // 1: Duong, 0: Am
    public static String getStringFromDay(int[] d, int type) {
        // a holds the day to put back at the end. The branch must set LVNCore before formatting,
        // because the formatters read its current day.
        int[] a = LVNCore.getCurrentDate();
        String s;
        if(type == DemNgayData.AM_LICH){
            LVNCore.setLunarDate(d[0], d[1], d[2]);
            s = getCurrentLunarDate();
        }
        else {
            LVNCore.setSolarDate(d[0], d[1], d[2], 0, 0, 0);
            s = getCurrentSolarDate();
        }
        LVNCore.setSolarDate(a[0], a[1], a[2], 0, 0, 0);
        return s;
    }


    /**
     * time is [hour, minute, flag]. The hour is printed as stored, and minutes are padded to two
     * digits by printing tens then units. Flag 0 gives SA and any other value CH; for example {9,
     * 5, 1} gives "9:05 CH".
     */
    public static String convertHourToString(int[] time) {
        return time[0]+":"+time[1]/10+time[1]%10+" "+(time[2] == 0 ? "SA" : "CH");
    }

    /**
     * Turns a 24-hour [hour, minute] into 12-hour text. Hour 0 prints as 12 SA, 12 as 12 CH and 13
     * as 1 CH; for example {0, 7} gives "12:07 SA".
     */
    public static String getStringFromHour(int[] time) {
        int h = time[0]%12;
        String s = (h == 0 ? 12 : h)+":"+time[1]/10+time[1]%10;
        if(time[0] < 12) s+= " SA";
        else s+= " CH";
        return s;
    }

    /**
     * Reverse of getStringFromHour. The hour is taken mod 12 so that "12:xx SA" becomes 0, then 12
     * is added unless the suffix contains "SA". So "12:00 CH" gives 12 and "1:30 CH" gives 13. The
     * third field is always 0.
     */
    public static int[] getHourFromString(String time) {
        if (TextUtils.isEmpty(time))
            return new int[]{0,0,0};
        String[] t = time.split(" ");
        String[] t2 = t[0].split(":");
        int[] x = new int[3];
        x[0] = Integer.parseInt(t2[0]);
        x[0] = x[0]%12;
        x[1] = Integer.parseInt(t2[1]);
        if(!t[1].contains("SA"))
            x[0]+= 12;
        x[2] = 0;
        return x;
    }

    /**
     * Keeps the hour as written and stores the period in the third field, 0 for SA and 1 for
     * anything else, in the layout convertHourToString reads. Unlike getHourFromString there is no
     * empty-text check.
     */
    public static int[] getHour12FromString(String time) {
        String[] t = time.split(" ");
        int[] x = new int[3];
        String[] t2 = t[0].split(":");
        x[0] = Integer.parseInt(t2[0]);
        x[1] = Integer.parseInt(t2[1]);
        if (t[1].contains("SA")) {
            x[2] = 0;
        } else
            x[2] = 1;
        return x;
    }

    /**
     * The last second of a day as [hour, minute, second].
     */
    public static int[] getLastHour(){
        return new int[]{23,59,59};
    }

    /**
     * Returns a new empty list on every call; no events are loaded here.
     */
    public static ArrayList<Event> getListEventUser() {
        return new ArrayList<>();
    }

    /**
     * True only when d1 at h1 is strictly later than d2 at h2. Fields are compared from year down
     * to minute, and equal moments give false. Only h[0] and h[1] are read, so a third time field
     * has no effect.
     */
    public static boolean checkDayBehindDay(int[] d1 , int[] h1,int[] d2, int[] h2){
        //d1[0] y, d1[1] m, d1[2] d : lunar or solar
        if (d1[0] < d2[0]) return false;
        if (d1[0] > d2[0]) return true;
        if (d1[1] < d2[1]) return false;
        if (d1[1] > d2[1]) return true;
        if (d1[2] < d2[2]) return false;
        if (d1[2] > d2[2]) return true;
        if (h1[0] < h2[0]) return false;
        if (h1[0] > h2[0]) return true;
        return (h1[1] > h2[1]);
    }

    /**
     * Strictly-later test that compares the three fields in order; equal times give false.
     * findNextDay uses it to decide whether the event's time of day is still ahead of now.
     */
    public static boolean checkHourBehindHour(int[] h1, int[] h2){
        if (h1[0] > h2[0]) return true;
        if (h1[0] < h2[0]) return false;
        if (h1[1] > h2[1]) return true;
        if (h1[1] < h2[1]) return false;
        return (h1[2] > h2[2]);
    }

    /**
     * Finds the next solar date, today included, on which a repeating event falls. amduong 0 means
     * date is a lunar [year, month, day]; any other value means solar. typeNgayLap 1 repeats
     * daily, 2 weekly, 3 monthly and 4 yearly. For types 3 and 4 the caller's array is changed in
     * place. With any other type the input array comes back as given.
     */
    public static int[] findNextDay(int[] date, int[] hour,int amduong,int typeNgayLap) {
        // e0 is the day LVNCore held on entry. Every exit sets it back, including the two early
        // returns.
        int[] e0 = LVNCore.getCurrentDate();
        // Points LVNCore at the present moment, so the reads that follow give today's lunar and
        // solar dates, the time of day and the weekday. These snapshots must be taken before the
        // event date is loaded below.
        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        int[] currentLunarDate = LVNCore.getCurrentLunarDate();
        int[] currentDate = LVNCore.getCurrentDate();
        int[] currentHour = LVNCore.getCurrentTimeHour();
        int dayInWeek = LVNCore.getDayInWeek();

        // Loading the event's own date here only matters for its weekday, which the weekly case
        // uses.
        if(amduong == DemNgayData.AM_LICH) {
            LVNCore.setLunarDate(date[0], date[1], date[2]);
            int eventDayInWeek = LVNCore.getDayInWeek();
            // Daily: the result is today if the event's time of day is still ahead, otherwise
            // tomorrow.
            if (typeNgayLap == DemNgayData.HANG_NGAY) {
                if (checkHourBehindHour(hour, currentHour)) {
                    date = currentDate;
                } else {
                    date = plusDay(currentDate, 1, 1);
                }
            } else if(typeNgayLap == DemNgayData.HANG_TUAN) {
                if (eventDayInWeek >= dayInWeek) {
                    if (eventDayInWeek != dayInWeek || checkHourBehindHour(hour, currentHour)) {
                        date = plusDay(currentDate, eventDayInWeek - dayInWeek, 1);
                    } else {
                        date = plusDay(currentDate, eventDayInWeek - dayInWeek + 7, 1);
                    }
                } else {
                    date = plusDay(currentDate, eventDayInWeek - dayInWeek + 7, 1);
                }

            } else if(typeNgayLap == DemNgayData.HANG_THANG) {
                // If the day is still to come this lunar month, the event is put in the current
                // lunar month. The loop then steps forward month by month, with December wrapping
                // to January of the next year, until the month has that many days. For example,
                // day 30 skips 29-day months.
                if(date[2] >= currentLunarDate[2] && (date[2] != currentLunarDate[2] || checkHourBehindHour(hour, currentHour))) {
                    date[1] = currentLunarDate[1];
                    date[0] = currentLunarDate[0];
                    while(true) {
                        if(!checkExistDay(date, 0)) {
                            if(date[1] == 12) {
                                date[1] = 1;
                                date[0]++;
                            } else
                                date[1]++;
                        }
                        else break;
                    }
                } else {
                    // Here the day has passed. t1 is the lunar date reached by adding the length
                    // of the event's stored lunar month to today. If t1 keeps today's lunar day
                    // and month number, the event's solar date in the current lunar year, plus
                    // that same count of days, is returned at once. LVNCore is restored first
                    // because the shared restore at the end is skipped.
                    int[] t1 = convertSola2Lunar(plusDay(currentDate, getDayInMonth(date[0], date[1], 0), 1));
                    if (t1[2] == currentLunarDate[2] && t1[1] == currentLunarDate[1]) {
                        date[0] = currentLunarDate[0];
                        LVNCore.setSolarDate(e0[0],e0[1],e0[2],0,0,0);
                        return plusDay(convertLunar2Solar(date), getDayInMonth(date[0], date[1], 0), 1);
                    }
                    // Otherwise the search starts from the next lunar month and skips months too
                    // short for the day.
                    if(currentLunarDate[1] == 12) {
                        date[1] = 1;
                        date[0] = currentLunarDate[0]+1;
                    } else {
                        date[1] = currentLunarDate[1]+1;
                        date[0] = currentLunarDate[0];
                    }
                    while(true) {
                        if(!checkExistDay(date, 0)) {
                            if(date[1] == 12) {
                                date[1] = 1;
                                date[0]++;
                            } else
                                date[1]++;
                        }
                        else break;
                    }
                }
                // The lunar result is converted to a solar array.
                date = convertLunar2Solar(date);
            } else if(typeNgayLap == DemNgayData.HANG_NAM) {
                // Yearly lunar, day of month still ahead (or the same day with the time ahead): an
                // event in an earlier month goes to next lunar year and any other to this one. The
                // loop then moves year by year until that month has the day.
                if(date[2] >= currentLunarDate[2] && (date[2] != currentLunarDate[2] || checkHourBehindHour(hour, currentHour))) {
                    if(date[1] < currentLunarDate[1]) {
                        date[0] = currentLunarDate[0] + 1;
                        while(true) {
                            if(!checkExistDay(date, 0))
                                date[0]++;
                            else break;
                        }
                    } else {
                        date[0] = currentLunarDate[0];
                        while(true) {
                            if(!checkExistDay(date, 0))
                                date[0]++;
                            else break;
                        }
                    }
                } else {
                    // Day of month passed: an earlier month goes to next year and a later month to
                    // this year. The same month runs the month-length probe used in the monthly
                    // case.
                    if(date[1] < currentLunarDate[1]) {
                        date[0] = currentLunarDate[0] + 1;
                        while(true) {
                            if(!checkExistDay(date, 0))
                                date[0]++;
                            else break;
                        }
                    } else {
                        if(date[1] == currentLunarDate[1]) {
                            // If today plus the event's month length keeps today's lunar day and
                            // month number, the shifted solar date is returned directly, after
                            // LVNCore is restored.
                            int[] t1 = convertSola2Lunar(plusDay(currentDate, getDayInMonth(date[0], date[1], 0), 1));
                            if (t1[2] == currentLunarDate[2] && t1[1] == currentLunarDate[1]) {
                                date[0] = currentLunarDate[0];
                                LVNCore.setSolarDate(e0[0],e0[1],e0[2],0,0,0);
                                return plusDay(convertLunar2Solar(date), getDayInMonth(date[0], date[1], 0), 1);
                            } else {
                                date[0] = currentLunarDate[0] + 1;
                                while(true) {
                                    if(!checkExistDay(date, 0))
                                        date[0]++;
                                    else break;
                                }
                            }
                        } else {
                            date[0] = currentLunarDate[0];
                            while(true) {
                                if(!checkExistDay(date, 0))
                                    date[0]++;
                                else break;
                            }
                        }
                    }
                }
                date = convertLunar2Solar(date);
            }
        }
        else {
            // Solar branch: the same daily and weekly rules as the lunar branch, using the event's
            // solar weekday.
            LVNCore.setSolarDate(date[0], date[1], date[2], 0, 0, 0);
            int eventDayInWeek = LVNCore.getDayInWeek();
            if (typeNgayLap == DemNgayData.HANG_NGAY) {
                if (checkHourBehindHour(hour, currentHour)) {
                    date = currentDate;
                } else {
                    date = plusDay(currentDate, 1, 1);
                }
            } else if(typeNgayLap == DemNgayData.HANG_TUAN) {
                if (eventDayInWeek >= dayInWeek) {
                    if (eventDayInWeek != dayInWeek || checkHourBehindHour(hour, currentHour)) {
                        date = plusDay(currentDate, eventDayInWeek - dayInWeek, 1);
                    } else {
                        date = plusDay(currentDate, eventDayInWeek - dayInWeek + 7, 1);
                    }
                } else {
                    date = plusDay(currentDate, eventDayInWeek - dayInWeek + 7, 1);
                }

            } else if(typeNgayLap == DemNgayData.HANG_THANG) {
                // Monthly solar: the event stays in this month if its day is ahead, otherwise it
                // moves to next month. Months without that day are then skipped. Example: day 31
                // on 20 April tries April, fails because April has 30 days, and moves to May.
                if (date[2] >= currentDate[2] && (date[2] != currentDate[2] || checkHourBehindHour(hour, currentHour))) {
                    date[1] = currentDate[1];
                    date[0] = currentDate[0];
                    while (true) {
                        if (!checkExistDay(date, 1)) {
                            if (date[1] == 12) {
                                date[1] = 1;
                                date[0]++;
                            } else
                                date[1]++;
                        }
                        else break;
                    }
                } else {
                    if(currentDate[1] == 12) {
                        date[1] = 1;
                        date[0] = currentDate[0]+1;
                    } else {
                        date[1] = currentDate[1]+1;
                        date[0] = currentDate[0];
                    }
                    while(true) {
                        if(!checkExistDay(date, 1)) {
                            if (date[1] == 12) {
                                date[1] = 1;
                                date[0]++;
                            } else
                                date[1]++;
                        }
                        else break;
                    }
                }

            } else if(typeNgayLap == DemNgayData.HANG_NAM) {
                // Yearly solar: the loop advances the year until the month has the day, which only
                // changes the result for 29 February. Starting from 2025 it tries 2025, 2026 and
                // 2027 and stops at 2028.
                if (date[2] >= currentDate[2] && (date[2] != currentDate[2] || checkHourBehindHour(hour, currentHour))) {
                    if (date[1] < currentDate[1]) {
                        date[0] = currentDate[0]+1;
                        while(true) {
                            if(!checkExistDay(date, 1))
                                date[0]++;
                            else break;
                        }
                    } else {
                        date[0] = currentDate[0];
                        while(true) {
                            if(!checkExistDay(date, 1))
                                date[0]++;
                            else break;
                        }
                    }
                } else {
                    // Unlike the lunar yearly branch, a passed day in the same month goes straight
                    // to next year, with no month-length probe.
                    if (date[1] <= currentDate[1]) {
                        date[0] = currentDate[0] + 1;
                        while(true) {
                            if(!checkExistDay(date, 1))
                                date[0]++;
                            else break;
                        }
                    } else {
                        date[0] = currentDate[0];
                        while(true) {
                            if(!checkExistDay(date, 1))
                                date[0]++;
                            else break;
                        }
                    }
                }
            }
        }
        LVNCore.setSolarDate(e0[0],e0[1],e0[2],0,0,0);
        return date;
    }

    /**
     * Returns today's solar date when the repeating event falls today, otherwise null. type uses
     * the same repeat codes as findNextDay, and any other type gives null. LVNCore is saved and
     * restored the same way as in findNextDay.
     */
    public static int[] findNextDayInList(int[] date, int[] hour, int amduong, int type) {
        int[] e0 = LVNCore.getCurrentDate();
        LVNCore.setCurrentHourDate();
        LVNCore.setCurrentDateSolar();
        int[] currentLunarDate = LVNCore.getCurrentLunarDate();
        int[] currentDate = LVNCore.getCurrentDate();
        int[] currentHour = LVNCore.getCurrentTimeHour();
        int dayInWeek = LVNCore.getDayInWeek();

        if(amduong == DemNgayData.AM_LICH) {
            LVNCore.setLunarDate(date[0], date[1], date[2]);
            int eventDayInWeek = LVNCore.getDayInWeek();
            // Lunar daily counts today only while the event's time of day is still ahead.
            if (type == DemNgayData.HANG_NGAY) {
                if (!checkHourBehindHour(hour, currentHour)) {
                    currentDate = null;
                }
            } else if(type == DemNgayData.HANG_TUAN) {
                if(eventDayInWeek != dayInWeek) {
                    currentDate = null;
                }

            } else if(type == DemNgayData.HANG_THANG) {
                // A lunar monthly or yearly match overwrites the caller's year, and for monthly
                // also the month, with today's lunar values before converting. The caller's array
                // is therefore changed.
                if(date[2] != currentLunarDate[2]) {
                    currentDate = null;
                } else {
                    date[0] = currentLunarDate[0];
                    date[1] = currentLunarDate[1];
                    currentDate = convertLunar2Solar(date);
                }
            } else if(type == DemNgayData.HANG_NAM) {
                if (date[2] == currentLunarDate[2] && date[1] == currentLunarDate[1]) {
                    date[0] = currentLunarDate[0];
                    currentDate = convertLunar2Solar(date);
                }
                else currentDate = null;
            } else {
                currentDate = null;
            }
        }
        else {
            LVNCore.setSolarDate(date[0], date[1], date[2], 0, 0, 0);
            int eventDayInWeek = LVNCore.getDayInWeek();
            // Solar daily leaves currentDate set, so it matches today whatever the hour.
            if (type == DemNgayData.HANG_NGAY) {

            } else if(type == DemNgayData.HANG_TUAN) {
                if(eventDayInWeek != dayInWeek) {
                    currentDate = null;
                }

            } else if(type == DemNgayData.HANG_THANG) {
                if (date[2] != currentDate[2]) {
                    currentDate = null;
                }
            } else if(type == DemNgayData.HANG_NAM) {
                // A yearly match returns the caller's own array, with its year replaced by the
                // current one.
                if (date[2] == currentDate[2] && date[1] == currentDate[1]) {
                    date[0] = currentDate[0];
                    currentDate = date;
                }
                else currentDate = null;
            } else {
                currentDate = null;
            }
        }
        LVNCore.setSolarDate(e0[0],e0[1],e0[2],0,0,0);
        return currentDate;
    }

    /**
     * Returns a new empty list on every call.
     */
    public static ArrayList<Event> getListNgayLe() {
        return new ArrayList<>();
    }

    /**
     * US grouping with commas: 1234567 gives "1,234,567".
     */
    public static String int2String(int i) {
        return NumberFormat.getInstance(Locale.US).format(i);
    }

    /**
     * German grouping with dots: 1234567 gives "1.234.567".
     */
    public static String long2StringDot(long i) {
        return NumberFormat.getInstance(Locale.GERMAN).format(i);
    }

    /**
     * Builds the last three decimal digits with leading zeros, lowest digit first. For example, 7
     * gives "007" and 1234 gives "234".
     */
    public static String convertInt2String(int i) {
        String s = "";
        for(int j = 0; j < 3; j++) {
            s = (i % 10) + s;
            i/=10;
        }
        return s;
    }

    /**
     * Only exact strings match, so text with extra parts such as "FREQ=WEEKLY;INTERVAL=2" falls to
     * the "Không lặp" default.
     */
    public static String getTextLap(String lap) {
        if(lap.compareTo("FREQ=NONE") == 0)
            return "Không lặp";
        else if(lap.compareTo("FREQ=YEARLY") == 0)
            return "Hằng năm";
        else if(lap.compareTo("FREQ=MONTHLY") == 0)
            return "Hằng tháng";
        else if(lap.compareTo("FREQ=WEEKLY") == 0)
            return "Hằng tuần";
        else if(lap.compareTo("FREQ=DAILY") == 0)
            return "Hằng ngày";
        return "Không lặp";
    }

    /**
     * Clears the window flags that keep the dialog from taking focus or from working with the
     * input method. It then asks for the soft keyboard to be visible.
     */
    public static void showKeyboard(Dialog dialog) {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Hides the soft keyboard of the window that holds the given field.
     */
    public static void hideKeyboard(Context context, EditText text) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * For solar dates, month lengths are fixed and every year divisible by 4 counts as leap; month
     * 0 is read as December. For lunar dates, LVNCore's lunar date is saved, moved to day 1 of the
     * requested month to read its length, then put back.
     */
    public static int getDayInMonth(int year, int month, int type){
        if(type == DemNgayData.DUONG_LICH) {
            if (month == 0) month = 12;
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12)
                return 31;
            else if (month == 4 || month == 6 || month == 9 || month == 11)
                return 30;
            else if (year % 4 == 0)
                return 29;
            return 28;
        }
        int[] e = LVNCore.getCurrentLunarDate();
        LVNCore.setLunarDate(year,month,1);
        int d = LVNCore.getNumDayMonthLunar();
        LVNCore.setLunarDate(e[0],e[1],e[2]);
        return d;
    }

    // check if (day,month) exist in year
    public static boolean checkExistDay(int year, int month, int day, int type) {
        // True when the day fits within that month for the given calendar type, as reported by
        // getDayInMonth. Days below 1 are not rejected.
        return day <= getDayInMonth(year, month, type);
    }

    /**
     * Same test on a [year, month, day] array.
     */
    public static boolean checkExistDay(int[] d, int type) {
        int numDay = getDayInMonth(d[0], d[1], type);
        return d[2] <= numDay;
    }

    //Type: 1: duong, 0: am
    public static int[] plusDay(int[] date, int numDayPlus, int type) {
        // convert to duong
        if (type == DemNgayData.AM_LICH) {
            // Lunar input is first turned into solar, so the result is always solar. A solar input
            // array is changed in place and returned.
            date = convertLunar2Solar(date);
        }
        int[] currentDate = date;
        // Walks month by month. If the days left in the month cover the rest, they are added.
        // Otherwise the remaining days plus one are used up to reach day 1 of the next month.
        // Example: [2024,1,30] + 5 leaves 3 at [2024,2,1] and ends at [2024,2,4]. Adding 0 returns
        // the date unchanged.
        do {
            int numDay = getDayInMonth(currentDate[0], currentDate[1], 1);
            int currentSurplusDay = numDay - currentDate[2];

            if (currentSurplusDay >= numDayPlus) {
                currentDate[2] += numDayPlus;
                numDayPlus = 0;

            } else {
                numDayPlus = numDayPlus - (currentSurplusDay + 1);
                currentDate[2] = 1;
                if (currentDate[1] == 12) {
                    currentDate[1] = 1;
                    currentDate[0] += 1;
                } else {
                    currentDate[1] += 1;
                }

            }
        } while (numDayPlus > 0);
        return currentDate;
    }

    /**
     * Lunar input is converted to solar first. Within the month, the day field is lowered in
     * place. Crossing a month goes through java.util.Calendar, whose months are 0-based (hence the
     * -1 and +1), and a new array is returned. Example: [2024,3,2] - 5 gives [2024,2,26].
     */
    public static int[] minusDay(int[] date, int numDayMinus, int type) {

        if (type == DemNgayData.AM_LICH) {
            date = convertLunar2Solar(date);
        }
        int[] currentDate = date;
        if (currentDate[2] - numDayMinus >= 1) {
            currentDate[2] -= numDayMinus;
        } else {
            Calendar currentCalendar = Calendar.getInstance();
            int currenYear = currentDate[0];
            int currentMonth = currentDate[1] - 1;
            int currentDay = currentDate[2];
            currentCalendar.set(Calendar.YEAR, currenYear);
            currentCalendar.set(Calendar.MONTH, currentMonth);
            currentCalendar.set(Calendar.DAY_OF_MONTH, currentDay);
            currentCalendar.add(Calendar.DAY_OF_MONTH, -numDayMinus);
            currentDate = new int[]{currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH) + 1, currentCalendar.get(Calendar.DAY_OF_MONTH)};
        }
        return currentDate;
    }

    // get currentDate in Solar or Lunar Type:1 duong, 0: Am
    public static int[] getCurrentDate(int type){
        // Moves LVNCore to today to read the date, then restores the saved day. DUONG_LICH gives
        // solar and any other type lunar.
        int[] e = LVNCore.getCurrentDate();
        LVNCore.setCurrentDateSolar();
        int[] date;
        if (type == DemNgayData.DUONG_LICH) date = LVNCore.getCurrentDate();
        else date = LVNCore.getCurrentLunarDate();
        LVNCore.setSolarDate(e[0],e[1],e[2],0,0,0);
        return date;
    }

    /**
     * Maps 1 to "T.Hai" through 7 to "CN"; any other value gives an empty string.
     */
    public static String getDayInWeek(int day){
        switch (day-1){
            case 0:
                return "T.Hai" ;
            case 1:
                return "T.Ba" ;
            case 2:
                return "T.Tư" ;
            case 3:
                return "T.Năm" ;
            case 4:
                return "T.Sáu" ;
            case 5:
                return "T.Bảy" ;
            case 6:
                return "CN" ;
        }
        return "";
    }

    /**
     * Picks the drawable for an icon code; unknown codes get icon_demngay_sukiendatao.
     */
    public static int getIdIconDemNgay(int subtype){
        switch (subtype){
            case DemNgayData.ICON_DATING:
                return R.drawable.sukien_henho;
            case DemNgayData.ICON_SINHNHAT:
                return R.drawable.icon_demngay_sinhnhat;
            case DemNgayData.ICON_CUOCDOI:
                return R.drawable.icon_demngay_cuocdoi;
            case DemNgayData.ICON_KYNIEM:
                return R.drawable.icon_demngay_kyniem;
            case DemNgayData.ICON_KYUC:
                return R.drawable.icon_demngay_kyuc;
            case DemNgayData.ICON_NGAYLE:
                return R.drawable.icon_demngay_ngayle;
            case DemNgayData.ICON_CANHAN:
                return R.drawable.icon_demngay_canhan;
            case DemNgayData.ICON_GIADINH:
                return R.drawable.icon_demngay_giadinh;
            case DemNgayData.ICON_NGAYGIO:
                return R.drawable.icon_demngay_ngaygio;
            case DemNgayData.ICON_VIECHY:
                return R.drawable.icon_demngay_viechy;
            case DemNgayData.ICON_CONGVIEC:
                return R.drawable.icon_demngay_congviec;
            case DemNgayData.ICON_FACEBOOK:
                return R.drawable.i_facebook;
            case DemNgayData.ICON_GOOGLE:
                return R.drawable.i_skgoogle;
        }
        return R.drawable.icon_demngay_sukiendatao ;
    }

    /**
     * Same labels as the FREQ form, keyed by repeat constant; unknown values give "Không lặp".
     */
    public static String getTextLap(int lapNhac) {
        if(lapNhac == DemNgayData.KHONG_LAP) return "Không lặp";
        if(lapNhac == DemNgayData.HANG_NAM) return "Hằng năm";
        if(lapNhac == DemNgayData.HANG_THANG) return "Hằng tháng";
        if(lapNhac == DemNgayData.HANG_TUAN) return "Hằng tuần";
        if(lapNhac == DemNgayData.HANG_NGAY) return "Hằng ngày";
        return "Không lặp";
    }

    /**
     * Any type that matches none of the constants is labelled "Tùy chỉnh".
     */
    public static String getTypeDemNgay(int type) {
        if (type == DemNgayData.TYPE_SINHNHAT)
            return "Sinh nhật";
        else if (type == DemNgayData.TYPE_NGAYLE)
            return "Ngày lễ";
        else if (type == DemNgayData.TYPE_KYNIEM)
            return "Kỷ niệm";
        else if (type == DemNgayData.TYPE_CUOCDOI)
            return "Cuộc đời";
        else if (type == DemNgayData.TYPE_KYUC)
            return "Ký ức";
        else if (type == DemNgayData.TYPE_SUKIEN)
            return "Sự kiện đã chọn";
        else return "Tùy chỉnh";
    }

    /**
     * Orders events by start date, earliest first; equal start dates compare as 0.
     */
    static class ComparatorEvent implements Comparator<Event> {
        @Override
        public int compare(Event e1, Event e2) {
            Date date1 = e1.getStartDate();
            Date date2 = e2.getStartDate();

            if (date1.after(date2)) return 1;
            else if (date1.before(date2)) return -1;
            else return 0;
        }
    }

}
