// Stand-in for AOSP calendarcommon2's RecurrenceProcessor: expands a repeat rule into its instances,
// in the time zone of the start time, following RFC 5545 for the parts EventRecurrence reads. The
// start time is always the first instance; every instance, in range or not, counts toward COUNT;
// UNTIL is inclusive.
package com.android.calendarcommon2;

import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RecurrenceProcessor {

    /**
     * The start times (UTC millis) of the instances from rangeStartMillis up to, not including,
     * rangeEndMillis; with firstOnly, just the first of them.
     */
    public long[] expand(Time dtStart, RecurrenceSet recurrence, long rangeStartMillis, long rangeEndMillis,
                         boolean firstOnly) throws DateException {
        EventRecurrence rule = recurrence.rrule;
        TimeZone zone = TimeZone.getTimeZone(dtStart.timezone);
        long start = dtStart.toMillis(false);
        long until = rule.until == null ? Long.MAX_VALUE : parseUntil(rule.until, zone);
        Calendar first = Calendar.getInstance(zone);
        first.setTimeInMillis(start);

        List<Long> instances = new ArrayList<>();
        List<Long> candidates = new ArrayList<>();
        int count = 0;
        long time = start;
        Calendar period = startOfPeriod(first, rule);
        while (time <= until && (rule.count == 0 || count < rule.count) && time < rangeEndMillis) {
            if (time >= rangeStartMillis) {
                instances.add(time);
                if (firstOnly) {
                    break;
                }
            }
            count++;
            // The next instance after this one: from the candidates of this period, or of the next ones.
            while (!candidates.isEmpty() && candidates.get(0) <= time) {
                candidates.remove(0);
            }
            while (candidates.isEmpty() && period.getTimeInMillis() < rangeEndMillis && period.getTimeInMillis() <= until) {
                candidates.addAll(instancesOfPeriod(period, first, rule));
                while (!candidates.isEmpty() && candidates.get(0) <= time) {
                    candidates.remove(0);
                }
                period.add(rule.freq, rule.interval);
            }
            if (candidates.isEmpty()) {
                break;
            }
            time = candidates.remove(0);
        }

        long[] result = new long[instances.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = instances.get(i);
        }
        return result;
    }

    /** Midnight on the first day of the period holding the start time. */
    private static Calendar startOfPeriod(Calendar first, EventRecurrence rule) {
        Calendar period = (Calendar) first.clone();
        period.set(Calendar.HOUR_OF_DAY, 0);
        period.set(Calendar.MINUTE, 0);
        period.set(Calendar.SECOND, 0);
        period.set(Calendar.MILLISECOND, 0);
        if (rule.freq == Calendar.WEEK_OF_YEAR) {
            while (period.get(Calendar.DAY_OF_WEEK) != rule.wkst) {
                period.add(Calendar.DATE, -1);
            }
        } else if (rule.freq == Calendar.MONTH) {
            period.set(Calendar.DAY_OF_MONTH, 1);
        } else if (rule.freq == Calendar.YEAR) {
            period.set(Calendar.DAY_OF_YEAR, 1);
        }
        return period;
    }

    /** The instances (UTC millis, in order) the rule gives in the period starting at periodStart. */
    private static List<Long> instancesOfPeriod(Calendar periodStart, Calendar first, EventRecurrence rule) {
        int days = rule.freq == Calendar.DATE ? 1
                : rule.freq == Calendar.WEEK_OF_YEAR ? 7
                : periodStart.getActualMaximum(rule.freq == Calendar.MONTH ? Calendar.DAY_OF_MONTH : Calendar.DAY_OF_YEAR);
        List<Long> times = new ArrayList<>();
        Calendar day = (Calendar) periodStart.clone();
        for (int i = 0; i < days; i++, day.add(Calendar.DATE, 1)) {
            if (matches(day, first, rule)) {
                Calendar instance = (Calendar) day.clone();
                instance.set(Calendar.HOUR_OF_DAY, first.get(Calendar.HOUR_OF_DAY));
                instance.set(Calendar.MINUTE, first.get(Calendar.MINUTE));
                instance.set(Calendar.SECOND, first.get(Calendar.SECOND));
                times.add(instance.getTimeInMillis());
            }
        }
        if (rule.bySetPos == null) {
            return times;
        }
        List<Long> chosen = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            for (int pos : rule.bySetPos) {
                if (pos == i + 1 || pos == i - times.size()) {
                    chosen.add(times.get(i));
                    break;
                }
            }
        }
        return chosen;
    }

    private static boolean matches(Calendar day, Calendar first, EventRecurrence rule) {
        int month = day.get(Calendar.MONTH) + 1;
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        int monthLength = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (rule.byMonth != null && !contains(rule.byMonth, month, 0)) {
            return false;
        }
        if (rule.byMonthDay != null && !contains(rule.byMonthDay, dayOfMonth, monthLength)) {
            return false;
        }
        if (rule.byDay != null) {
            // An ordinal counts within the month, or within the year for a yearly rule without BYMONTH.
            boolean inYear = rule.freq == Calendar.YEAR && rule.byMonth == null;
            int index = inYear ? day.get(Calendar.DAY_OF_YEAR) : dayOfMonth;
            int length = inYear ? day.getActualMaximum(Calendar.DAY_OF_YEAR) : monthLength;
            boolean found = false;
            for (int i = 0; i < rule.byDay.length && !found; i++) {
                int n = rule.byDayNum[i];
                found = day.get(Calendar.DAY_OF_WEEK) == rule.byDay[i]
                        && (n == 0 || rule.freq == Calendar.DATE || rule.freq == Calendar.WEEK_OF_YEAR
                        || (n > 0 ? (index - 1) / 7 + 1 == n : (length - index) / 7 + 1 == -n));
            }
            return found;
        }
        if (rule.byMonthDay != null) {
            return true;
        }
        // Without BYDAY or BYMONTHDAY the start time's weekday, day of month and month repeat.
        if (rule.freq == Calendar.WEEK_OF_YEAR) {
            return day.get(Calendar.DAY_OF_WEEK) == first.get(Calendar.DAY_OF_WEEK);
        }
        if (rule.freq == Calendar.MONTH) {
            return dayOfMonth == first.get(Calendar.DAY_OF_MONTH);
        }
        if (rule.freq == Calendar.YEAR) {
            return dayOfMonth == first.get(Calendar.DAY_OF_MONTH)
                    && (rule.byMonth != null || month == first.get(Calendar.MONTH) + 1);
        }
        return true;
    }

    /** Whether value is in the list; with length, a negative entry counts back from length (-1 is the last). */
    private static boolean contains(int[] list, int value, int length) {
        for (int item : list) {
            if (item == value || (item < 0 && length + 1 + item == value)) {
                return true;
            }
        }
        return false;
    }

    /** UNTIL as a date (the whole day counts), a local date-time, or a UTC date-time ending in Z. */
    private static long parseUntil(String until, TimeZone zone) throws DateException {
        String pattern = until.length() == 8 ? "yyyyMMdd" : "yyyyMMdd'T'HHmmss";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        format.setTimeZone(until.endsWith("Z") ? TimeZone.getTimeZone("UTC") : zone);
        try {
            long millis = format.parse(until.endsWith("Z") ? until.substring(0, until.length() - 1) : until).getTime();
            return until.length() == 8 ? millis + 24 * 60 * 60 * 1000L - 1 : millis;
        } catch (ParseException e) {
            throw new DateException("bad UNTIL " + until);
        }
    }
}
