/*
 * Static date and time helpers: they turn text into dates and back with SimpleDateFormat or
 * Joda-Time, move device-default Calendar instances to Mondays, first days of months and day or
 * week offsets, compare dates, and map numbers to Vietnamese weekday, month and name strings. Most
 * day-based methods pass dates as int arrays of year, 1-based month and day, converting to
 * Calendar's 0-based month on entry and back on exit; a few take raw Calendar.MONTH values
 * instead. Several Calendar overloads change the calendar they are given, so callers that need the
 * original should pass a clone. The cached today array in GlobalData, filled by isToDay, is the
 * shared state used here.
 */
package com.norrolin.lichviet.util;

import android.text.TextUtils;

import com.norrolin.lichviet.constant.GlobalData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class TimeUtils {

    private static final String TAG = "TimeUtils";

    /**
     * Patterns for SimpleDateFormat or Joda-Time, except DATE_FORMAT_15, 16, 18, 23 and 24, which
     * are String.format templates with %d fields and cannot be used as date patterns.
     * DATE_FORMAT_10 and 14 hold the same text, as do 26 and 30, and 18 and 24.
     */
    public static final String DATE_FORMAT_1 = "MM";
    public static final String DATE_FORMAT_2 = "yyyy";
    public static final String DATE_FORMAT_3 = "MM/yyyy";
    public static final String DATE_FORMAT_4 = "MM/dd/yyyy HH:mm:ss aa";
    public static final String DATE_FORMAT_5 = "dd/MM/yyyy";
    public static final String DATE_FORMAT_6 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_7 = "d-M-yyyy";
    public static final String DATE_FORMAT_8 = "dd";
    public static final String DATE_FORMAT_9 = "dd/MM/yyyy HH:mm:ss";
    public static final String DATE_FORMAT_10 = "HH:mm";
    public static final String DATE_FORMAT_11 = "M - yyyy";
    public static final String DATE_FORMAT_12 = "d/M/yyyy";
    public static final String DATE_FORMAT_13 = "d/M/yyyy H:mm";
    public static final String DATE_FORMAT_14 = "HH:mm";
    public static final String DATE_FORMAT_15 = "%d/%02d";
    public static final String DATE_FORMAT_16 = "%d:%02d";
    public static final String DATE_FORMAT_17 = "dd-MM";
    public static final String DATE_FORMAT_18 = "%02d-%02d";
    public static final String DATE_FORMAT_19 = "dd-MM-yyyy";
    public static final String DATE_FORMAT_20 = "dd/MM";
    public static final String DATE_FORMAT_23 = "%02d-%02d-%4d";
    public static final String DATE_FORMAT_24 = "%02d-%02d";
    public static final String DATE_FORMAT_25 = "MM/dd/yyyy";
    public static final String DATE_FORMAT_26 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_27 = "dd-MM-yyyy H:mm";
    public static final String DATE_FORMAT_28 = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String DATE_FORMAT_29 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_30 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_31 = "HH:mm:ss dd/MM/yyyy";
    public static final String DATE_FORMAT_32 = "HH:mm, dd/MM/yyyy";

    /**
     * Parses date with fromFormat and re-emits it with toFormat, both in the default locale;
     * converting from DATE_FORMAT_5 to DATE_FORMAT_26 reorders day/month/year text into
     * year-month-day with dashes. A ParseException returns the input unchanged, so a failed
     * conversion looks like success to the caller, and null input returns the empty string.
     * SimpleDateFormat.parse needs only a leading match, so text after the date is ignored.
     */
    public static String convertDateToDate(String date, String fromFormat, String toFormat) {
        if (date == null) return "";
        SimpleDateFormat fromDateFormat = new SimpleDateFormat(fromFormat);
        SimpleDateFormat toDateFormat = new SimpleDateFormat(toFormat);
        String ConvertDate;
        try {
            ConvertDate = toDateFormat.format(fromDateFormat.parse(date));
        } catch (ParseException e) {
            ConvertDate = date;
        }
        return ConvertDate;
    }


    /**
     * Differs from the three-argument form in two ways: locale applies only to the output pattern,
     * so month or weekday names come out in that language while parsing still uses the default
     * locale, and a parse failure yields the empty string rather than the input.
     */
    public static String convertDateToDate(String date, String fromFormat, String toFormat, Locale locale) {
        if (date == null) return "";
        SimpleDateFormat fromDateFormat = new SimpleDateFormat(fromFormat);
        SimpleDateFormat toDateFormat = new SimpleDateFormat(toFormat, locale);
        String ConvertDate;
        try {
            ConvertDate = toDateFormat.format(fromDateFormat.parse(date));
        } catch (ParseException e) {
            ConvertDate = "";
        }
        return ConvertDate;
    }

    /**
     * Formats the current moment with the given pattern in the default locale and time zone.
     */
    public static String getCurrentDate(String outPutPattern) {
        String result = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(outPutPattern, Locale.getDefault());
        Date date = new Date();

        result = simpleDateFormat.format(date);
        return result;
    }

    /**
     * Reads an MM/dd/yyyy birthday through convertString2Calendar and re-emits it as yyyy-MM-dd
     * HH:mm:ss with the time set to midnight, e.g. month 12, day 25, year Y gives "Y-12-25
     * 00:00:00". Null, empty or unparseable input returns the empty string.
     */
    public static String getFacebookBirthday(String facebookBirthday) {
        String convertedDate = "";
        if (!TextUtils.isEmpty(facebookBirthday)) {
            Calendar calendar = convertString2Calendar(facebookBirthday, TimeUtils.DATE_FORMAT_25);
            if (calendar == null) return convertedDate;
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            convertedDate = simpledateformat.format(calendar.getTime());

        }
        return convertedDate;
    }

    /**
     * Uses the default locale, so text pattern letters such as MMMM or EEEE follow the device
     * language.
     */
    public static String convertDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Return first day of week
     * @param date: 0: YEAR, 1:MONTH, 2:DATE
     */
    public static Calendar getFirstDayInWeek(int[] date) {
        // Starts from the current instant, so the returned Monday keeps the present time of day;
        // only year, month (converted from 1-based) and day are replaced.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, date[0]);
        cal.set(Calendar.MONTH, date[1] - 1);
        cal.set(Calendar.DAY_OF_MONTH, date[2]);

        // Steps back one day at a time until DAY_OF_WEEK is MONDAY, at most six steps: a Thursday
        // moves back 3 days, a Sunday back 6, a Monday not at all, so weeks run Monday to Sunday.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }

        return cal;
    }

    /**
     * Moves the given calendar back to the Monday of its week and returns it
     * @param cal: cal that contains date info
     */
    public static Calendar getFirstDayInWeek(Calendar cal) {
        // Moves and returns the very instance the caller passed, so the caller's calendar is left
        // on the Monday.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }

        return cal;
    }

    /**
     * Return solar first day of week
     * @param date: 0: YEAR, 1:MONTH, 2:DATE
     */
    public static int[] getFirstDayLVNInWeek(int[] date) {
        int[] result = new int[3];
        Calendar cal = getFirstDayInWeek(date);
        result[0] = cal.get(Calendar.YEAR);
        // Month is converted back to 1-based so the result has the same layout as the input.
        result[1] = cal.get(Calendar.MONTH) + 1;
        result[2] = cal.get(Calendar.DAY_OF_MONTH);

        return result;
    }

    /**
     * Return solar first day of week
     * @param cal: cal that contains date info
     */
    public static int[] getFirstDayLVNInWeek(Calendar cal) {
        // Same walk as getFirstDayInWeek(Calendar), and like it moves the caller's calendar; only
        // the returned array is new.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }

        return new int[] {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Months here go straight into Calendar.MONTH and so count from 0, unlike the int-array
     * methods. Both calendars start from now and keep its time of day, and the quotient by one day
     * in milliseconds is truncated toward zero.
     */
    public static int getDateDifferenceBetweenTwoDate(int fromDay, int fromMonth, int toDay, int toMonth, int year) {
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.YEAR, year);
        cal1.set(Calendar.DAY_OF_MONTH, fromDay);
        cal1.set(Calendar.MONTH, fromMonth);

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.YEAR, year);
        cal2.set(Calendar.MONTH, toMonth);
        cal2.set(Calendar.DAY_OF_MONTH, toDay);
        // When toMonth is earlier than fromMonth the end date is pushed into the next year, so a
        // span across year end stays positive: fromMonth 11 to toMonth 0 counts forward into the
        // next January. An earlier day within the same month is not moved and gives a negative
        // count.
        if (toMonth < fromMonth) {
            cal2.add(Calendar.YEAR, 1);
        }

        return (int)((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000l * 24 * 60 * 60));
    }

    /**
     * Result: 0:solar year, 1: solar month, 2: solar date, 3: weekday (java standard)
     */
    public static int[] getToday() {
        int[] curr = new int[4];
        Calendar cal = Calendar.getInstance();
        curr[0] = cal.get(Calendar.YEAR);
        curr[1] = cal.get(Calendar.MONTH) + 1;
        curr[2] = cal.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the same index getWeekday,
        // getWeekdayStandFor and getWeekdayCompact accept.
        curr[3] = cal.get(Calendar.DAY_OF_WEEK);

        return curr;
    }


    public static boolean isToDay(int[] date) {
        // The cache is filled from the clock only while GlobalData.today is null; any non-null
        // value is reused as it stands. Only the first three elements of date are read, so a
        // four-element array from getToday also works.
        if (GlobalData.today == null) {
            Calendar cal = Calendar.getInstance();
            GlobalData.today = new int[3];
            GlobalData.today[0] = cal.get(Calendar.YEAR);
            GlobalData.today[1] = cal.get(Calendar.MONTH) + 1;
            GlobalData.today[2] = cal.get(Calendar.DAY_OF_MONTH);
        }
        return (GlobalData.today[0] == date[0] && GlobalData.today[1] == date[1] && GlobalData.today[2] == date[2]);
    }


    /**
     * Return solar first day of the week containing the first day of the month
     * @param cal: cal that contains date info
     */
    public static int[] getFirstDayLVNInMonth(Calendar cal) {
        // Moves the caller's calendar to day 1 of its month, then back to the Monday on or before
        // it, so the result can fall in the previous month: if day 1 is a Wednesday, the result is
        // the Monday two days earlier.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }

        return new int[] {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)};
    }

    public static int getWeekDistanceFromNow(int day, int month, int year) {
        // Both the current week and the given date's week are aligned to their Mondays before
        // subtracting, so the result counts calendar weeks rather than seven-day spans; month is
        // 1-based. The gap is divided by one week as a float and rounded up by Math.ceil, and is
        // positive when the given week lies after the current one, e.g. a date in next week gives
        // 1.
        Calendar cal2 = getFirstDayInWeek(Calendar.getInstance());
        Calendar cal1 = getFirstDayInWeek(new int[] {year, month, day});
        return (int) Math.ceil((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (1000f * 24 * 60 * 60 * 7));
    }

    public static int getWeekDistanceBetweenTwoDate(int[] day1, int[] day2) {
        // Aligns both dates to their Mondays and returns day1's week minus day2's, rounded up;
        // positive when day1 falls in a later week.
        Calendar cal1 = getFirstDayInWeek(day1);

        Calendar cal2 = getFirstDayInWeek(day2);
        return (int) Math.ceil((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (1000f * 24 * 60 * 60 * 7));
    }

    public static int getWeekDistanceBetweenTwoDate(Calendar day1, Calendar day2) {
        // No Monday alignment here: the raw instants, times of day included, are compared and any
        // partial week is rounded up, so eight days apart gives 2.
        return (int) Math.ceil((day1.getTimeInMillis() - day2.getTimeInMillis()) / (1000f * 24 * 60 * 60 * 7));
    }

    public static int getWeekDistanceBetweenTwoDate(Calendar day1, int[] day2) {
        // Unlike the other overloads, this moves day1 itself to its Monday and rounds to the
        // nearest week with Math.round instead of rounding up.
        Calendar cal1 = getFirstDayInWeek(day1);

        Calendar cal2 = getFirstDayInWeek(day2);
        return Math.round((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (1000f * 24 * 60 * 60 * 7));
    }

    public static int getMonthDistanceBetweenTwoDate(int m1, int y1, int m2, int y2) {
        // Signed count of months from (m2, y2) to (m1, y1); month numbering only has to match on
        // both sides. Example: m1 2 of the year after m2 11 gives 12 + (2 − 11) = 3.
        return (y1 - y2) * 12 + (m1 - m2);
    }

    public static int[] getPrevMonth(int month, int year) {
        // Returns {year, month} in that order with month 1-based; month 1 wraps to month 12 of the
        // previous year.
        if (month - 1 > 0) {
            return new int[]{year, month - 1};
        } else {
            return new int[]{year - 1, 12};
        }
    }

    public static int[] getNextMonth(int month, int year) {
        // Returns {year, month}; month 12 wraps to month 1 of the next year.
        if (month + 1 <= 12) {
            return new int[]{year, month + 1};
        } else {
            return new int[]{year + 1, 1};
        }
    }

    public static int getMonthDistanceFromNow(int month, int year) {
        Calendar cal = Calendar.getInstance();
        // The current month comes from Calendar.MONTH, which counts from 0, and is subtracted from
        // month as given; e.g. with the current month index 3, month 5 of the same year gives 2.
        int currMonth = cal.get(Calendar.MONTH);

        return (year - cal.get(Calendar.YEAR)) * 12 + (month - currMonth);
    }

    /**
     * month is 1-based. Maps the weekday of day 1 to a Monday-first index 0..6, e.g. a month
     * starting on Sunday gives 6; Calendar's seven weekday constants are all matched, so -1 is not
     * reached for them.
     */
    public static int getFirstDateWeekDayInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.DAY_OF_MONTH, 1);

        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY: return 0;
            case Calendar.TUESDAY: return 1;
            case Calendar.WEDNESDAY: return 2;
            case Calendar.THURSDAY: return 3;
            case Calendar.FRIDAY: return 4;
            case Calendar.SATURDAY: return 5;
            case Calendar.SUNDAY: return 6;
            default: return -1;
        }
    }

    /**
     * int[3]: 0 -> Year, 1 -> month, 2 -> day
     */
    public static boolean isAfter(int[] date1, int[] date2) {
        // Both calendars take the current time of day, and cal2 is read no earlier than cal1, so
        // equal dates give a difference of zero or less and return false: the test is strictly
        // later.
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DAY_OF_MONTH, date1[2]);
        cal1.set(Calendar.MONTH, date1[1] - 1);
        cal1.set(Calendar.YEAR, date1[0]);

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DAY_OF_MONTH, date2[2]);
        cal2.set(Calendar.MONTH, date2[1] - 1);
        cal2.set(Calendar.YEAR, date2[0]);

        long difference = (cal1.getTimeInMillis() - cal2.getTimeInMillis());

        if (difference > 0) {
            return true;
        }

        return false;
    }
    /**
     * Both calendars are reset to the start of their day before comparing.
     * @return true if cal2 is before or on the same day as cal1
     */
    public static boolean isBeforeOrEqual(Calendar cal1, Calendar cal2) {
        // Zeroing every field below the day changes the caller's calendars in place and makes the
        // test depend on the date alone.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        long difference = cal2.getTimeInMillis() - cal1.getTimeInMillis();

        if (difference <= 0) {
            return true;
        }

        return false;
    }

    public static boolean isGreaterOrEqual(Calendar cal1, Calendar cal2) {
        // Same day-level reset as isBeforeOrEqual, again mutating both arguments, but the test is
        // reversed: true when cal2 falls on or after cal1's day.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        long difference = cal2.getTimeInMillis() - cal1.getTimeInMillis();

        if (difference >= 0) {
            return true;
        }

        return false;
    }

    public static boolean isBefore(int[] date1, int[] date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DAY_OF_MONTH, date1[2]);
        cal1.set(Calendar.MONTH, date1[1] - 1);
        cal1.set(Calendar.YEAR, date1[0]);

        // cal2 is cloned from cal1, so both share one time of day and equal dates give exactly
        // zero; only a strictly earlier date1 returns true.
        Calendar cal2 = (Calendar) cal1.clone();
        cal2.set(Calendar.DAY_OF_MONTH, date2[2]);
        cal2.set(Calendar.MONTH, date2[1] - 1);
        cal2.set(Calendar.YEAR, date2[0]);

        long difference = (cal1.getTimeInMillis() - cal2.getTimeInMillis());

        if (difference < 0) {
            return true;
        }

        return false;
    }

    public static boolean isSameDay(int[] date1, int[] date2) {
        // Null, or any length other than three, returns false, so getToday's four-element arrays
        // never match here.
        if (date1 == null || date2 == null || date1.length!=3 || date2.length!=3){
            return false;
        }

        if (date1[0] == date2[0] && date1[1] == date2[1] && date1[2] == date2[2]) {
            return true;
        }
        return false;
    }

    public static boolean isInRange(int[] date, int[] from, int[] to) {
        // Both bounds are inclusive: a date equal to from or to counts as inside.
        boolean isAfter = true;
        boolean isBefore = true;
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DAY_OF_MONTH, date[2]);
        cal1.set(Calendar.MONTH, date[1] - 1);
        cal1.set(Calendar.YEAR, date[0]);

        // Cloned from cal1 so the comparison with from shares one time of day; a date equal to
        // from gives zero, not a negative difference.
        Calendar cal2 = (Calendar) cal1.clone();
        cal2.set(Calendar.DAY_OF_MONTH, from[2]);
        cal2.set(Calendar.MONTH, from[1] - 1);
        cal2.set(Calendar.YEAR, from[0]);

        long difference = (cal1.getTimeInMillis() - cal2.getTimeInMillis());

        if (difference < 0) {
            isAfter = false;
        }

        // cal3 is a fresh instance made after cal1, so its time of day is equal or later, and a
        // date equal to to gives a difference of zero or less and stays in range.
        Calendar cal3 = Calendar.getInstance();
        cal3.set(Calendar.DAY_OF_MONTH, to[2]);
        cal3.set(Calendar.MONTH, to[1] - 1);
        cal3.set(Calendar.YEAR, to[0]);

        long difference2 = (cal1.getTimeInMillis() - cal3.getTimeInMillis());

        if (difference2 > 0) {
            isBefore = false;
        }

        return isAfter && isBefore;
    }

    /**
     * Like isInRange, but compares whole-day differences
     */
    public static boolean isInView(int[] date, int[] from, int[] to) {
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DAY_OF_MONTH, date[2]);
        cal1.set(Calendar.MONTH, date[1] - 1);
        cal1.set(Calendar.YEAR, date[0]);

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DAY_OF_MONTH, from[2]);
        cal2.set(Calendar.MONTH, from[1] - 1);
        cal2.set(Calendar.YEAR, from[0]);

        Calendar cal3 = Calendar.getInstance();
        cal3.set(Calendar.DAY_OF_MONTH, to[2]);
        cal3.set(Calendar.MONTH, to[1] - 1);
        cal3.set(Calendar.YEAR, to[0]);

        // The three calendars keep the times of day at which each was created, one after another;
        // casting to int truncates toward zero, so those sub-day offsets become 0 and a date equal
        // to either bound counts as inside.
        int daysFromStart = (int) ((cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (1000l * 24 * 60 * 60));
        int daysFromEnd = (int) ((cal1.getTimeInMillis() - cal3.getTimeInMillis()) / (1000l * 24 * 60 * 60));

        return daysFromStart >= 0 && daysFromEnd <= 0;
    }

    public static boolean isSameDay(int[] day1, Calendar day2) {
        // Only the length of day1 is checked, not null.
        if (day1.length != 3) {
            return false;
        }

        // Calendar's month is converted to 1-based before comparing.
        if (day1[0] == day2.get(Calendar.YEAR) && day1[1] == day2.get(Calendar.MONTH) + 1
                && day1[2] == day2.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }

    public static boolean isSameGrub(Calendar day1, Calendar day2) {
        // Only AM_PM is compared: true when both fall in the same half of the day, before noon or
        // from noon on, whatever their dates.
        if (day1.get(Calendar.AM_PM) == day2.get(Calendar.AM_PM)) {
            return true;
        }
        return false;
    }

    public static boolean isSameDay(Calendar day1, Calendar day2) {
        // Fields are compared as each calendar reports them in its own time zone; times of day are
        // ignored.
        if (day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH)
                && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH)
                && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Return how many days from date1 to date2
     */
    public static int getDateDifferenceBetweenTwoDate(int[] date1, int[] date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.YEAR, date1[0]);
        cal1.set(Calendar.MONTH, date1[1] - 1);
        cal1.set(Calendar.DAY_OF_MONTH, date1[2]);

        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.YEAR, date2[0]);
        cal2.set(Calendar.MONTH, date2[1] - 1);
        cal2.set(Calendar.DAY_OF_MONTH, date2[2]);

        // Both calendars keep the current time of day and cal2 is built after cal1, so for a later
        // date2 the gap is whole days plus a small non-negative remainder that the division drops;
        // e.g. day 1 to day 3 of a month gives 2.
        return (int) ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000l * 24 * 60 * 60));
    }

    public static int getDateDifferenceBetweenTwoDate(Calendar cal1, Calendar cal2) {
        // Resets both caller calendars to midnight before subtracting, so the times they held are
        // lost; the result is cal2's day minus cal1's, truncated toward zero.
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        return (int) ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000l * 24 * 60 * 60));
    }

    public static int[] addDay(int[] date, int dayExta) {
        int[] newDay = new int[3];

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, date[0]);
        cal.set(Calendar.MONTH, date[1] - 1);
        cal.set(Calendar.DAY_OF_MONTH, date[2]);

        // Calendar.add carries over month and year ends: day 31 of month 1 plus 1 gives day 1 of
        // month 2, and a negative dayExta moves back. The input array is not changed; a new one is
        // returned.
        cal.add(Calendar.DAY_OF_MONTH, dayExta);

        newDay[0] = cal.get(Calendar.YEAR);
        newDay[1] = cal.get(Calendar.MONTH) + 1;
        newDay[2] = cal.get(Calendar.DAY_OF_MONTH);

        return newDay;
    }

    /**
     * Same layout as getToday, with the shifted day's weekday in the fourth element.
     */
    public static int[] addDayFromToday(int dateExta) {
        int[] newDay = new int[4];

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DAY_OF_MONTH, dateExta);

        newDay[0] = cal.get(Calendar.YEAR);
        newDay[1] = cal.get(Calendar.MONTH) + 1;
        newDay[2] = cal.get(Calendar.DAY_OF_MONTH);
        newDay[3] = cal.get(Calendar.DAY_OF_WEEK);

        return newDay;
    }

    public static String convertHoursToChi(int hour) {

        // Maps an hour 0..23 to one of twelve names, each covering an odd hour and the even one
        // after it, with 23 and 0 sharing the first; e.g. 13 gives "Mùi". Any other value returns
        // null, so callers must handle null.
        switch (hour) {
            case 23:
            case 0:
                return "Tí"; // TY
            case 1:
            case 2:
                return "Sửu"; // SUU
            case 3:
            case 4:
                return "Dần"; // DAN
            case 5:
            case 6:
                return "Mão"; // MAO
            case 7:
            case 8:
                return "Thìn"; // THIN
            case 9:
            case 10:
                return "Tỵ"; // TI
            case 11:
            case 12:
                return "Ngọ"; // NGO
            case 13:
            case 14:
                return "Mùi"; // MUI
            case 15:
            case 16:
                return "Thân"; // THAN
            case 17:
            case 18:
                return "Dậu"; // DAU
            case 19:
            case 20:
                return "Tuất"; // TUAT
            case 21:
            case 22:
                return "Hợi"; // HOI
        }

        return null;
    }

    public static  String getWeekdayStandFor(int index) {

        // index follows Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; other values
        // give the empty string.
        switch (index) {
            case 1:
                return "CN";
            case 2:
                return "T.Hai";
            case 3:
                return "T.Ba";
            case 4:
                return "T.Tư";
            case 5:
                return "T.Năm";
            case 6:
                return "T.Sáu";
            case 7:
                return "T.Bảy";
            default:
                return "";
        }
    }

    public static  String getWeekdayCompact(int index) {

        // Same index as getWeekdayStandFor but with numbered labels; Sunday keeps its two-letter
        // form.
        switch (index) {
            case 1:
                return "CN";
            case 2:
                return "Thứ 2";
            case 3:
                return "Thứ 3";
            case 4:
                return "Thứ 4";
            case 5:
                return "Thứ 5";
            case 6:
                return "Thứ 6";
            case 7:
                return "Thứ 7";
            default:
                return "";
        }
    }

    public static String getLunarMonth(int month) {
        // Accepts months 1..12; any other value gives the empty string.
        switch (month) {
            case 1: return "Tháng Giêng";
            case 2: return "Tháng Hai";
            case 3: return "Tháng Ba";
            case 4: return "Tháng Tư";
            case 5: return "Tháng Năm";
            case 6: return "Tháng Sáu";
            case 7: return "Tháng Bảy";
            case 8: return "Tháng Tám";
            case 9: return "Tháng Chín";
            case 10: return "Tháng Mười";
            case 11: return "Tháng Mười Một";
            case 12: return "Tháng Chạp";

        }
        return "";
    }

    /**
     * Generate simple date time
     *
     * @param calendarObj calendar object
     * @return formated date time
     */
    public static String getStringHours(Calendar calendarObj) {
        // Calendar.HOUR runs 0..11, so 0 is shown as 12 for both midnight and noon.
        int hours = calendarObj.get(Calendar.HOUR);
        String res = (hours == 0 ? 12 : hours) + ":";
        int minute = calendarObj.get(Calendar.MINUTE);
        // Minutes are padded to two digits by writing tens and units separately: 5 gives "05".
        res += minute / 10;
        res += minute % 10;

        int amPm = calendarObj.get(Calendar.AM_PM);
        // The suffix is appended without a space: 14:05 gives "2:05CH", 00:30 gives "12:30SA".
        String as = amPm == Calendar.AM ? "SA" : "CH";
        res += as;

        return res;
    }

    public static String getStringHourMinute(Calendar calendarObj) {
        // Same 12-hour text as getStringHours without the suffix, so morning and afternoon look
        // alike: 14:05 and 02:05 both give "2:05".
        int hours = calendarObj.get(Calendar.HOUR);
        String res = (hours == 0 ? 12 : hours) + ":";
        int minute = calendarObj.get(Calendar.MINUTE);
        res += minute / 10;
        res += minute % 10;

        return res;
    }


    public static String getStringHoursMinute(Calendar calendarObj) {
        // 24-hour clock; minutes are padded but the hour is not: 09:05 gives "9:05", 21:05 gives
        // "21:05".
        int hours = calendarObj.get(Calendar.HOUR_OF_DAY);
        String res = hours + ":";
        int minute = calendarObj.get(Calendar.MINUTE);
        res += minute / 10;
        res += minute % 10;

        return res;
    }

    public static ArrayList<String> getArrayListHour() {
        ArrayList<String> list = new ArrayList<>();

        // "1" to "12", unpadded, the same hour range getStringHours prints.
        for(int i=1; i<=12; i++) {
            list.add(i + "");
        }

        return list;
    }

    public static ArrayList<String> getArrayListMinute() {
        ArrayList<String> list = new ArrayList<>();

        // Sixty entries "00" to "59"; String.format uses the default locale.
        for(int i=0; i<60; i++) {
            list.add(String.format("%02d", i));
        }

        return list;
    }


    public static ArrayList<String> getArrayListFiveMinute() {
        ArrayList<String> list = new ArrayList<>();

        // Twelve entries in steps of five: "00", "05" up to "55".
        for(int i=0; i<12; i++) {
            list.add(String.format("%02d", i*5));
        }

        return list;
    }

    /**
     * @param format: a SimpleDateFormat pattern, e.g. one of the DATE_FORMAT_ constants
     */
    public static String getStringFromCalendar(Calendar cal, String format) {
        Date date = cal.getTime();
        // Without a locale argument SimpleDateFormat uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    public static DateTimeFormatter getJodaFormat(String format) {
        // Builds a Joda-Time formatter for the pattern on each call.
        return DateTimeFormat.forPattern(format);
    }

    /**
     * param dateStr is date
     */
    public static Calendar convertString2Calendar(String dateStr, String formatOfDate) {
        try {
            // Joda parsing must consume the whole string; any exception here, including one from a
            // null string or unusable pattern, falls through to the SimpleDateFormat attempt
            // below.
            DateTimeFormatter dateStringFormat = getJodaFormat(formatOfDate);
            DateTime dateTime = dateStringFormat.parseDateTime(dateStr);
            return convertJodaDateTimeToCalendar(dateTime);
        } catch (Exception ex) {

            try {
                // The fallback is lenient: it accepts a leading match followed by other text and
                // rolls out-of-range fields over, e.g. day 32 of month 1 becomes day 1 of month 2.
                SimpleDateFormat fromDateFormat = new SimpleDateFormat(formatOfDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(fromDateFormat.parse(dateStr));
                return cal;
            } catch (Exception e) {
                // When both parsers fail, the Joda exception's trace is printed rather than the
                // fallback's, and null is returned.
                ex.printStackTrace();
            }

        }

        return null;
    }

    public static Calendar convertStringToCalendar(String dateStr, String formatOfDate) {
        // Extracts year, month and day as separate strings by converting dateStr three times, then
        // sets them on a calendar that keeps the current time of day. On a parse failure
        // convertDateToDate hands back dateStr itself, and null becomes "", so Integer.parseInt
        // then throws NumberFormatException unless that text is all digits.
        Calendar cal = Calendar.getInstance();
        String year = convertDateToDate(dateStr, formatOfDate, DATE_FORMAT_2);
        String month = convertDateToDate(dateStr, formatOfDate, DATE_FORMAT_1);
        String day = convertDateToDate(dateStr, formatOfDate, DATE_FORMAT_8);
        cal.set(Calendar.YEAR, Integer.parseInt(year));
        cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));

        return cal;
    }

    /**
     * @param date: 0: YEAR, 1:MONTH, 2:DATE
     */
    public static Calendar convertToCalendar(int[] date) {
        // Month is converted from 1-based; the time of day stays at the current time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, date[0]);
        cal.set(Calendar.MONTH, date[1] - 1);
        cal.set(Calendar.DAY_OF_MONTH, date[2]);

        return cal;
    }

    public static Calendar convertJodaDateTimeToCalendar(DateTime dateTime) {
        if ( dateTime == null ) return null;

        // Copies fields one by one into a default-zone calendar, so the wall-clock reading is kept
        // but the DateTime's own zone is dropped; MILLISECOND is not set and keeps the value from
        // the current time.
        Calendar cal = Calendar.getInstance();
        cal.set(dateTime.getYear(),dateTime.getMonthOfYear()-1,dateTime.getDayOfMonth(),
                dateTime.getHourOfDay(), dateTime.getMinuteOfHour(),dateTime.getSecondOfMinute());

        return cal;
    }

    public static String convertDateToString(int[] date) {
        // null gives "today"; otherwise year, month and day are joined by '-' without padding,
        // e.g. {Y, 3, 5} gives "Y-3-5". getDateFromString reverses both forms.
        if (date==null){
            return "today";
        }else {
            return date[0]+"-"+date[1]+"-"+date[2];
        }
    }

    public static String getTitleHoroscope(){
        Calendar cal = Calendar.getInstance();
        // Weekday name from getWeekday, then ", ", then today's date as dd/MM/yyyy.
        return   getWeekday(cal.get(Calendar.DAY_OF_WEEK))+", "+ TimeUtils.convertDateToString(cal.getTime(),DATE_FORMAT_5);
    }



    public static String getWeekday(int index) {

        // index follows Calendar.DAY_OF_WEEK 1..7; 0 also maps to Saturday's name, and other
        // values give the empty string.
        switch (index) {
            case 0:
                return "Thứ bảy";
            case 1:
                return "Chủ nhật";
            case 2:
                return "Thứ hai";
            case 3:
                return "Thứ ba";
            case 4:
                return "Thứ tư";
            case 5:
                return "Thứ năm";
            case 6:
                return "Thứ sáu";
            case 7:
                return "Thứ bảy";
            default:
                return "";
        }
    }

    public static int[] getDateFromString(String date) {

        // "today" returns getToday's four-element array. Other text is split on '-' and needs
        // exactly three parts, otherwise {0, 0, 0} is returned; a null date throws
        // NullPointerException at equals and a non-numeric part throws NumberFormatException.
        if (date.equals("today")){
            return TimeUtils.getToday();
        }else {
            int[] result = new int[3];
            String[] dateArray = date.split("-");
            if (dateArray !=null && dateArray.length ==3){
                result[0] = Integer.parseInt(dateArray[0]);
                result[1] = Integer.parseInt(dateArray[1]);
                result[2] = Integer.parseInt(dateArray[2]);
            }
            return result;
        }
    }

    public static String getCanChi(int[] date) {
        // date[0] picks one of ten names (0..9) and date[1] one of twelve (0..11); an index
        // outside its range appends nothing for that part, but the separating space is always
        // added, e.g. {0, 0} gives "Giáp Tí".
        StringBuffer result = new StringBuffer();
        int can = date[0];
        switch (can) {
            case 0:
                result.append("Giáp");
                break;
            case 1:
                result.append("Ất");
                break;
            case 2:
                result.append("Bính");
                break;
            case 3:
                result.append("Đinh");
                break;
            case 4:
                result.append("Mậu");
                break;
            case 5:
                result.append("Kỷ");
                break;
            case 6:
                result.append("Canh");
                break;
            case 7:
                result.append("Tân");
                break;
            case 8:
                result.append("Nhâm");
                break;
            case 9:
                result.append("Quý");
                break;
        }

        result.append(" ");
        int chi =  date[1];
        switch (chi) {
            case 0:
                result.append("Tí");
                break;
            case 1:
                result.append("Sửu");
                break;
            case 2:
                result.append("Dần");
                break;
            case 3:
                result.append("Mão");
                break;
            case 4:
                result.append("Thìn");
                break;
            case 5:
                result.append("Tỵ");
                break;
            case 6:
                result.append("Ngọ");
                break;
            case 7:
                result.append("Mùi");
                break;
            case 8:
                result.append("Thân");
                break;
            case 9:
                result.append("Dậu");
                break;
            case 10:
                result.append("Tuất");
                break;
            case 11:
                result.append("Hợi");
                break;
        }

        // Logs every result through Timber at error level.
        Timber.e("dev debug: "+result.toString());
        return result.toString();
    }
}
