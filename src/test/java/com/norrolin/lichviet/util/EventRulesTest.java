package com.norrolin.lichviet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayComparator;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.ItemEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The rules the event jobs rest on: where repeats fall (lunar and solar), when reminders ring and what a count up/down runs from. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {

    private static EventModel event(String start, int dateType, int allDay, String loop) {
        EventModel event = new EventModel();
        event.setTimezone(TimeZone.getDefault().getID());
        event.setAllDay(allDay);
        event.setDateType(dateType);
        event.setLoopInfo(loop);
        event.setStatus(1);
        event.setStartDate(start);
        event.setEndDate(start);
        return event;
    }

    /** The days ("d/M" and the hour) the event takes in the month of year/month. */
    private static List<String> daysIn(EventModel event, int year, int month) {
        Calendar first = Calendar.getInstance();
        first.set(year, month - 1, 1, 0, 0, 0);
        ArrayList<EventModel> events = new ArrayList<>();
        events.add(event);
        List<String> days = new ArrayList<>();
        for (ItemEventModel row : EventUtil.getAllEventInMonthInBackground(events, first, false, false, false, -1, null, null)) {
            Calendar day = row.getCalendar();
            days.add(day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + " " + day.get(Calendar.HOUR_OF_DAY) + "h");
        }
        return days;
    }

    @Test
    public void lunarRepeatsKeepTheLunarDayFromTheFirstOne() {
        // a death anniversary on lunar 8/11 (16/12/2026): its own day, then 5/12/2027
        EventModel anniversary = event("2026-12-16 00:00:00", 1, 1, "FREQ=YEARLY");
        assertEquals(List.of("16/12 0h"), daysIn(anniversary, 2026, 12));
        assertEquals(List.of("5/12 0h"), daysIn(anniversary, 2027, 12));
        // monthly on lunar day 30 (7/1/2027): the 29-day lunar month 12 takes its last day
        EventModel monthly = event("2027-01-07 00:00:00", 1, 1, "FREQ=MONTHLY");
        assertEquals(List.of("7/1 0h"), daysIn(monthly, 2027, 1));
        assertEquals(List.of("5/2 0h"), daysIn(monthly, 2027, 2));
        assertEquals(List.of("7/3 0h"), daysIn(monthly, 2027, 3));
    }

    @Test
    public void anEventWithoutARepeatRuleEqualsItsUnchangedCopy() {
        // a Google event without recurrence keeps no rule; the edit screen compares its copy with it
        EventModel google = new EventModel();
        google.setStartDate("2026-12-16 09:00:00");
        assertTrue(google.equals(google.clone()));
    }

    @Test
    public void solarWeeklyRuleKeepsTheLocalWeekdaysAndHour() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        try {
            // Monday 14/12/2026 at 06:00 in Hà Nội (Sunday 23:00 UTC), Mondays and Fridays
            EventModel weekly = event("2026-12-14 06:00:00", 0, 0, "FREQ=WEEKLY;BYDAY=MO,FR");
            assertEquals(List.of("14/12 6h", "18/12 6h", "21/12 6h", "25/12 6h", "28/12 6h"), daysIn(weekly, 2026, 12));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void countUpDownRunsFromTheZoneShiftedStart() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        try {
            // 10:00 in Tokyo is 08:00 in Hà Nội, as the event's date line shows it
            EventModel event = new EventModel();
            event.setTimezone("Asia/Tokyo");
            event.setStartDate("2030-01-01 10:00:00");
            assertEquals("2030-01-01 08:00:00", EventUtil.convertEventToDemNgay(event).getOriginalDate());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void remindersRingBeforeTheNextStartAndStopWhenTheEventGoes() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 3);
        EventModel event = event(TimeUtils.convertDateToString(start.getTime(), "yyyy-MM-dd 10:00:00"), 0, 0, "");
        event.setLocalId(7);
        event.setAlertType("PT0S,PT15M,P1D");
        EventUtil.onCreateEvent(context, event);
        // a daily repeat that began two days ago rings before its next start, not its first
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DATE, -2);
        EventModel daily = event(TimeUtils.convertDateToString(past.getTime(), "yyyy-MM-dd HH:mm:00"), 0, 0, "FREQ=DAILY");
        daily.setLocalId(8);
        daily.setAlertType("PT30M");
        EventUtil.onCreateEvent(context, daily);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        long at10 = event.getCalStart().getTimeInMillis();
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        long nextDaily = daily.getCalStart().getTimeInMillis() / 1000 * 1000 + 2 * 86400000L - 30 * 60000L;
        if (nextDaily <= System.currentTimeMillis()) {
            nextDaily += 86400000L;
        }
        assertEquals(List.of(nextDaily, at10 - 86400000L, at10 - 15 * 60000L, at10), times);

        EventUtil.onDeleteEvent(context, event);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /** A count up/down going nguocxuoi way, with its check, day count, seconds and date (1/1 of year). */
    private static DemNgayData countUpDown(int nguocxuoi, int check, int numberDay, long totalSecond, int year) {
        DemNgayData data = new DemNgayData(0, "", DemNgayData.DUONG_LICH, nguocxuoi, "T4 01-01-2020", "10:00 SA", 0, 0, 13, 0, 0);
        data.setNguocxuoi(nguocxuoi);
        data.check = check;
        data.numberDay = numberDay;
        data.totalSecond = totalSecond;
        data.setDateTime(new DateTime(year, 1, 1, 10, 0, 0));
        return data;
    }

    @Test
    public void countUpDownsCompareTheSameWayRound() {
        // two countdowns ending now, one later; count-ups of one day, an earlier one, and two not yet begun
        List<DemNgayData> all = List.of(countUpDown(2, 0, 0, 0, 2030), countUpDown(2, 0, 0, 0, 2030), countUpDown(2, 0, 3, 100, 2031),
                countUpDown(1, 0, 10, 100, 2020), countUpDown(1, 0, 10, 100, 2020), countUpDown(1, 0, 20, 100, 2019),
                countUpDown(1, DemNgayData.CHUA_XAY_RA, 0, 0, 2031), countUpDown(1, DemNgayData.CHUA_XAY_RA, 0, 0, 2032));
        DemNgayComparator order = new DemNgayComparator();
        for (DemNgayData a : all) {
            for (DemNgayData b : all) {
                assertEquals(Integer.signum(order.compare(a, b)), -Integer.signum(order.compare(b, a)));
            }
        }
    }

    @Test
    public void aMonthlySolarCountUpDownFallsOnItsDayInEveryMonth() {
        Calendar today = Calendar.getInstance();
        int[] now = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        // first held on the same day of January (or March) last year, both 31-day months
        int[] first = {now[0] - 1, now[1] == 1 ? 3 : 1, now[2]};
        assertArrayEquals(now, com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Utils.findNextDayInList(first, new int[]{10, 0, 0}, DemNgayData.DUONG_LICH, 3));
    }
}
