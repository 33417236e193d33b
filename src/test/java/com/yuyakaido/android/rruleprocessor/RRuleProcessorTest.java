/*
 * Expands recurrence rule strings into instance lists through RRuleProcessor, passing a start time
 * and a window, then compares the results as UTC text. The utc helper builds exact times, and days
 * turns each instance into comparable text, so every assertion reads as a list of strings. The
 * tests cover weekly and monthly rules, UNTIL and COUNT, limits set by the window,
 * first-occurrence lookup and a rule the processor cannot read.
 */
package com.yuyakaido.android.rruleprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Repeat rules as the event list expands them (RRuleProcessor over calendarcommon2). */
@RunWith(RobolectricTestRunner.class)
public class RRuleProcessorTest {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private static Calendar utc(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance(UTC);
        // clear zeroes the minutes, seconds and milliseconds, so two times with equal fields have
        // equal millis.
        calendar.clear();
        // Calendar months start at 0, so month 6 is stored as 5.
        calendar.set(year, month - 1, day, hour, 0, 0);
        return calendar;
    }

    /** Each instance as "yyyy-MM-dd HH" in UTC. */
    private static List<String> days(List<Calendar> instances) {
        List<String> days = new ArrayList<>();
        for (Calendar instance : instances) {
            // The instance is read again through its millis in a UTC calendar, so the text does
            // not depend on the zone the processor returned.
            Calendar day = Calendar.getInstance(UTC);
            day.setTimeInMillis(instance.getTimeInMillis());
            days.add(String.format("%04d-%02d-%02d %02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.HOUR_OF_DAY)));
        }
        return days;
    }

    @Test
    public void weeklyRuleWithDaysAndCountStartsWithTheStartAndCountsIt() {
        // Wednesday 5 June 2024, 09:00; every second week on Monday and Friday, five times.
        List<Calendar> instances = RRuleProcessor.getListCalendar("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,FR;COUNT=5", null, null,
                utc(2024, 6, 5, 9), utc(2024, 1, 1, 0), utc(2025, 1, 1, 0));
        // The start counts as the first of the five even though it falls on a Wednesday. Then come
        // that week's Friday, the Monday and Friday two weeks later, and the Monday two weeks
        // after those.
        assertEquals(List.of("2024-06-05 09", "2024-06-07 09", "2024-06-17 09", "2024-06-21 09", "2024-07-01 09"),
                days(instances));
    }

    @Test
    public void monthlyRulesByDayOfMonthAndByNthWeekdayEndOnUntilAndStayInRange() {
        // The 31st skips shorter months; UNTIL is inclusive; the range ends the list too.
        assertEquals(List.of("2024-01-31 08", "2024-03-31 08", "2024-05-31 08"),
                days(RRuleProcessor.getListCalendar("FREQ=MONTHLY;BYMONTHDAY=31;UNTIL=20240531T165959Z", null, null,
                        utc(2024, 1, 31, 8), utc(2024, 1, 1, 0), utc(2025, 1, 1, 0))));
        // Third Friday of each month, as the custom-repeat screen writes it; only the range's months.
        assertEquals(List.of("2024-08-16 07", "2024-09-20 07"),
                days(RRuleProcessor.getListCalendar("FREQ=MONTHLY;BYDAY=FR;BYSETPOS=3", null, null,
                        utc(2024, 6, 21, 7), utc(2024, 8, 1, 0), utc(2024, 10, 1, 0))));
    }

    @Test
    public void firstOccurrenceIsTheFirstInstanceInsideTheRange() {
        // A yearly rule from 2020 has only one instance inside a one-year window from 2025, and it
        // keeps the start's month, day and hour.
        assertEquals(List.of("2025-06-05 09"),
                days(RRuleProcessor.getFirstOccurence("FREQ=YEARLY", null, null,
                        utc(2020, 6, 5, 9), utc(2025, 1, 1, 0), utc(2026, 1, 1, 0))));
    }

    @Test
    public void ruleTheProcessorCannotReadGivesNoInstances() {
        // A rule that cannot be parsed yields an empty list rather than an exception.
        assertTrue(RRuleProcessor.getListCalendar("FREQ=NONE", null, null,
                utc(2024, 6, 5, 9), utc(2024, 1, 1, 0), utc(2025, 1, 1, 0)).isEmpty());
    }
}
