/*
 * Holds the calculation mode shared with the screen, along with static date helpers. They parse a
 * day, month and year into a Date, count days between two Dates through Julian day numbers, and
 * split the span between two Dates into years, months, weeks and days as text. The screen writes
 * the mode before each action. convertDateToMonth stores its ordered dates in static fields that
 * each call overwrites.
 */
package com.norrolin.lichviet.khamphaold.tinhngay.util;

import com.norrolin.lichviet.core.SolarDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Static {
    public final static String LAYOUT_DOINGAY  = "LAYOUT_DOINGAY";
    public final static String LAYOUT_TIMNGAY  = "LAYOUT_TIMNGAY";
    public final static String LAYOUT_DEMNGAY  = "LAYOUT_DEMNGAY";

    /**
     * The screen's getCurrentLayout writes this before each action reads it; it starts as the
     * first page's mode.
     */
    public static String curentLayout = LAYOUT_DOINGAY;
    private static Date fromDate;
    private static Date toDate;

    //// UTILS

    public static Date convertDay(int day, int month, int year) {
        // Fields are joined without padding, e.g. 5/3/2024, which this pattern still parses. The
        // default lenient parsing rolls out-of-range values into later months, and a parse failure
        // is printed and null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String dateString = day + "/" + month + "/" + year;
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * Converts each date to a Julian day number with integer arithmetic on its local calendar
     * fields. For 1 Jan 2024: a = 1, y = 6823, m = 10, (153*10+2)/5 = 306, giving 1 + 306 +
     * 2490395 + 1705 - 68 + 17 - 32045 = 2460311. Numbers below 2299161 are recomputed without the
     * century terms. With isDoNgay the count includes both ends: 1 to 3 Jan gives 3 instead of 2,
     * and reversed dates give -3 instead of -2.
     */
    public static int tongSoNgay(Date fromDate, Date toDate, boolean isDoNgay) {
        int a = (14 - (fromDate.getMonth() + 1)) / 12;
        int y = fromDate.getYear() + 1900 + 4800 - a;
        int m = (fromDate.getMonth() + 1) + 12 * a - 3;
        int jdFromDay = fromDate.getDate() + ((153 * m + 2) / 5) + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
        if (jdFromDay < 2299161) {
            jdFromDay = fromDate.getDate() + ((153 * m + 2) / 5) + 365 * y + y / 4 - 32083;
        }

        int b = (14 - (toDate.getMonth() + 1)) / 12;
        int z = toDate.getYear() + 1900 + 4800 - b;
        int n = (toDate.getMonth() + 1) + 12 * b - 3;
        int jdToDate = toDate.getDate() + ((153 * n + 2) / 5) + 365 * z + z / 4 - z / 100 + z / 400 - 32045;
        if (jdToDate < 2299161) {
            jdToDate = toDate.getDate() + ((153 * n + 2) / 5) + 365 * z + z / 4 - 32083;
        }

        int disTwoYear = jdToDate - jdFromDay;
        if (isDoNgay) {
            if (disTwoYear < 0) {
                return disTwoYear - 1;
            }
            return disTwoYear + 1;
        }

        return disTwoYear;
    }

    public static String convertDateToMonth(Date date1, Date date2, boolean isNumberUp0) {
        int borrow = 0;  //Taking loan
        final int[] monthDays = {31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}; //days of 12 months

        // Orders the dates so the earlier one is always the start, whatever the argument order.
        if (date1.after(date2)) {
            fromDate = date2;
            toDate = date1;
        } else {
            fromDate = date1;
            toDate = date2;
        }

        SolarDate dateStart = new SolarDate(fromDate.getYear() + 1900, fromDate.getMonth() + 1, fromDate.getDate(), 0, 0, 0);
        SolarDate dateTo = new SolarDate(toDate.getYear() + 1900, toDate.getMonth() + 1, toDate.getDate(), 0, 0, 0);

        //If dateStart day > dateTo day, you should borrow from the previous month
        if (dateStart.getDay() > dateTo.getDay()) {
            // monthDays is indexed by the 1-based month minus one, so the borrowed length is that
            // of the start date's own month; the -1 entry marks February and is resolved below by
            // the leap test on the start year.
            if ((dateStart.getMonth() - 1) >= 0) {
                borrow = monthDays[dateStart.getMonth() - 1];
            }
        }

        //Borrowing from February depends on leap year
        if (borrow == -1) {
            if (dateStart.isLeapYear(dateStart.getYear())) {
                borrow = 29;
            } else {
                borrow = 28;
            }
        }

        int day = 0;
        int _borrow = 0; //Borrowed mark
        //There will be borrowed from the monthly calculations
        if (borrow != 0) {
            // Example, 20 Jan to 5 Mar 2024: 20 > 5, so borrow = 31, day = 31 + 5 - 20 = 16 and
            // one month is consumed; that gives 2 weeks and 2 days, months 3 - (1 + 1) = 1 and
            // years 0.
            day = borrow + dateTo.getDay() - dateStart.getDay();
            _borrow = 1;
        } else {
            day = dateTo.getDay() - dateStart.getDay();
        }
        // isNumberUp0 counts both end dates by adding one day before the week split, so the extra
        // day can complete another week.
        if (isNumberUp0) {
            day = day + 1;
        }

        int week = day / 7;  //full weeks
        day = day % 7;

        int year = 0;     //borrowed year mark
        int month = 0;

        // When the start month plus any borrowed month passes the end month, twelve months are
        // borrowed from the year.
        if ((dateStart.getMonth() + _borrow) > dateTo.getMonth()) {
            month = (dateTo.getMonth() + 12) - (dateStart.getMonth() + _borrow);
            year = 1;
        } else {
            month = dateTo.getMonth() - (dateStart.getMonth() + _borrow);
            year = 0;
        }
        year = dateTo.getYear() - (dateStart.getYear() + year);

        String strTime = toString(year, month, week, day);
        strTime = "(" + strTime + " )";
        return strTime;
    }

    /**
     * The year, month and week parts appear only when non-zero; the day part is always present and
     * shows 0 when the day count is zero. Every part except the last ends with a space.
     */
    private static String toString(int year, int month, int week, int day) {
        String strTimes = "";
        if (year == 0)
            strTimes = "";
        else
            strTimes = year + " n\u0103m ";
        if (month != 0) {
            strTimes += month + " th\u00e1ng ";
        }

        if (week != 0) {
            strTimes += week + " tu\u1ea7n ";
        }

        if (day != 0) {
            strTimes += day + " ng\u00e0y";
        } else {
            strTimes += "0 ng\u00e0y";
        }

        return strTimes;
    }

    public static Date currentDate() {
        return new Date();
    }

    public static String toStringDate() {
        // Formats the current moment with the default locale and time zone, using dots between
        // hour, minute and second.
        return new SimpleDateFormat("yyyy-MM-dd HH.mm.ss").format(currentDate());
    }
}
