// Stand-in for AOSP calendarcommon2's EventRecurrence: one RFC 5545 RRULE value, parsed. The parts
// read are FREQ (DAILY, WEEKLY, MONTHLY, YEARLY), INTERVAL, COUNT, UNTIL, BYDAY (with an optional
// ordinal such as 2MO or -1FR), BYMONTHDAY, BYMONTH, BYSETPOS and WKST; any other part or value
// makes the rule invalid.
package com.android.calendarcommon2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Parses an RRULE value into fields, but AOSP's EventRecurrence keeps freq as its own constants
 * (SECONDLY 1 up to YEARLY 7) and days as its own day flags, where this stub stores Calendar
 * fields and Calendar.SUNDAY to SATURDAY. AOSP also accepts SECONDLY, MINUTELY and HOURLY and the
 * BYSECOND, BYMINUTE, BYHOUR, BYYEARDAY and BYWEEKNO parts, which this stub rejects.
 */
public class EventRecurrence {
    private static final List<String> DAYS = Arrays.asList("SU", "MO", "TU", "WE", "TH", "FR", "SA");

    public static class InvalidFormatException extends RuntimeException {

        InvalidFormatException(String message) {
            super(message);
        }
    }

    /** The period the rule repeats in, as a Calendar field: DATE, WEEK_OF_YEAR, MONTH or YEAR. */
    int freq;
    int interval = 1;
    int count;
    String until;
    /** Calendar.SUNDAY..SATURDAY, each with its ordinal in byDayNum (0: every such day). */
    int[] byDay;
    int[] byDayNum;
    int[] byMonthDay;
    int[] byMonth;
    int[] bySetPos;
    int wkst = Calendar.MONDAY;

    void parse(String rule) {
        freq = 0;
        for (String part : rule.toUpperCase(Locale.ROOT).split(";")) {
            int equals = part.indexOf('=');
            if (equals < 0) {
                throw new InvalidFormatException("missing '=' in " + part);
            }
            String value = part.substring(equals + 1);
            try {
                // A part given twice here silently replaces its earlier value, while AOSP's parse
                // throws InvalidFormatException for a repeated part.
                switch (part.substring(0, equals)) {
                    case "FREQ":
                        freq = parseFreq(value);
                        break;
                    case "INTERVAL":
                        interval = Integer.parseInt(value);
                        if (interval < 1) {
                            throw new InvalidFormatException("INTERVAL " + value);
                        }
                        break;
                    case "COUNT":
                        count = Integer.parseInt(value);
                        break;
                    case "UNTIL":
                        until = value;
                        break;
                    case "BYDAY":
                        String[] days = value.split(",");
                        byDay = new int[days.length];
                        byDayNum = new int[days.length];
                        for (int i = 0; i < days.length; i++) {
                            String day = days[i];
                            byDay[i] = parseDay(day.substring(Math.max(day.length() - 2, 0)));
                            String ordinal = day.substring(0, day.length() - 2);
                            byDayNum[i] = ordinal.isEmpty() ? 0 : Integer.parseInt(ordinal.replace("+", ""));
                        }
                        break;
                    case "BYMONTHDAY":
                        byMonthDay = parseList(value);
                        break;
                    case "BYMONTH":
                        byMonth = parseList(value);
                        break;
                    case "BYSETPOS":
                        bySetPos = parseList(value);
                        break;
                    case "WKST":
                        wkst = parseDay(value);
                        break;
                    default:
                        throw new InvalidFormatException("unsupported part " + part);
                }
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                throw new InvalidFormatException("bad value in " + part);
            }
        }
        if (freq == 0) {
            throw new InvalidFormatException("no FREQ in " + rule);
        }
    }

    private static int parseFreq(String value) {
        switch (value) {
            case "DAILY":
                return Calendar.DATE;
            case "WEEKLY":
                return Calendar.WEEK_OF_YEAR;
            case "MONTHLY":
                return Calendar.MONTH;
            case "YEARLY":
                return Calendar.YEAR;
            default:
                throw new InvalidFormatException("unsupported FREQ " + value);
        }
    }

    private static int parseDay(String value) {
        int index = DAYS.indexOf(value);
        if (index < 0) {
            throw new InvalidFormatException("bad day " + value);
        }
        return Calendar.SUNDAY + index;
    }

    private static int[] parseList(String value) {
        String[] items = value.split(",");
        int[] numbers = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            numbers[i] = Integer.parseInt(items[i].replace("+", ""));
        }
        return numbers;
    }
}
