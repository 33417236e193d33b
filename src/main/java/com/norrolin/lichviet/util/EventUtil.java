/*
 * Keeps a static cache of events loaded by init, minus those the two display settings hide, and
 * answers calendar queries on it. getOccurrences expands one event into the starts inside a
 * window, walking lunar months for lunar monthly or yearly rules and handing other rules to
 * RRuleProcessor; getItemsInRange turns those starts into per-day rows for the day, two-week and
 * month queries. findNextTimeEvent and findNextStart search forward in one-year windows, feeding
 * the next-events list and the reminder alarms. onCreateEvent and onDeleteEvent derive the same
 * request codes through alarmIntent, so an event's alarms can be cancelled without storing them.
 */
package com.norrolin.lichviet.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.CreateEventActivity;
import com.norrolin.lichviet.activity.EventDetailActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.SuatChieuDetailActivity;
import com.norrolin.lichviet.alarm.AlarmReciever;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.UpgradeProDialog;
import com.norrolin.lichviet.film.activity.FilmFollowActivity;
import com.norrolin.lichviet.film.dialog.DetailFilmDialog;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayComparator;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.GoogleCalendarMetadata;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.model.ItemEventModel;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.yuyakaido.android.rruleprocessor.RRuleProcessor;
import com.minotro.lichvietnam.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * The app's event engine: a cache of the active events (filled by init from DataEvent.sqlite,
 * honouring the full-moon and holiday settings), their occurrences by repeat rule (RRULE, or the
 * lunar date for lunar monthly/yearly events), reminder alarms, and the texts, conversions and
 * screens around events.
 */
public class EventUtil {
    /**
     * Pattern of the solar timestamps this class parses and writes, such as the count up/down
     * original date and the UTC time of an old-style count up/down.
     */
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    /** Alarms of one event use request codes localId * ALARM_SLOTS + index of the alert. */
    private static final int ALARM_SLOTS = 20;
    /** Reminder choices before the custom ones: none, at start, 5/15/30 min, 1/2 h, 1/2 days, 1 week. */
    private static final String[] NOTIFY_TYPES = {"", "PT0S", "PT5M", "PT15M", "PT30M", "PT1H", "PT2H", "P1D", "P2D", "P1W"};
    /** The same for all-day events; Google Calendar allows no reminder on the day itself. */
    private static final String[] NOTIFY_TYPES_ALL_DAY = {"", "PT0S", "P1D", "P2D", "P1W"};
    /**
     * Row list used when the all-day picker is for Google (isGoogle in getTypeNotificationAllDay,
     * or type 17 in getListEventNotification); it lacks "PT0S", so the same row index names a
     * different code here, e.g. index 1 is "P1D" instead of "PT0S".
     */
    private static final String[] NOTIFY_TYPES_ALL_DAY_GOOGLE = {"", "P1D", "P2D", "P1W"};
    /**
     * Repeat rows in picker order; getListChoose matches the first five exactly and treats
     * anything else as the last, custom "FREQ=" row, while loopOf looks for indexes 1 to 4 as
     * substrings.
     */
    private static final String[] LOOP_TYPES = {"FREQ=NONE", "FREQ=DAILY", "FREQ=WEEKLY", "FREQ=MONTHLY", "FREQ=YEARLY", "FREQ="};

    /**
     * Read by the day, two-week and next-event queries; null until init and again after clearData,
     * and replaced as a whole rather than edited in place.
     */
    private static ArrayList<EventModel> listEvent;

    /**
     * The two settings are read once here, so changing one takes effect only on the next init.
     */
    public static void init(Context context) {
        DatabaseEventHelper.init(context);
        boolean showFullMoon = Utils.getSharedPreferences(context).getBoolean("IS_SHOWING_FULL_MOON_EVENTS", true);
        boolean showSpecial = Utils.getSharedPreferences(context).getBoolean("IS_SHOW_SPECIAL_EVENT", true);
        ArrayList<EventModel> list = new ArrayList<>();
        for (EventModel event : DatabaseEventHelper.getAllEvent()) {
            // Type 14 is dropped when IS_SHOWING_FULL_MOON_EVENTS is off and type 6 when
            // IS_SHOW_SPECIAL_EVENT is off; both settings default to showing.
            if ((event.getTypeId() == 14 && !showFullMoon) || (event.getTypeId() == 6 && !showSpecial)) {
                continue;
            }
            list.add(event);
        }
        // The filtered list is built locally and assigned in one step, so a reader never sees the
        // cache half filled.
        listEvent = list;
    }

    public static void clearData() {
        listEvent = null;
    }

    /**
     * Gives a fresh empty list while the cache is null, so queries before init return nothing
     * instead of failing; adding to that list does not fill the cache.
     */
    private static ArrayList<EventModel> cachedEvents() {
        return listEvent != null ? listEvent : new ArrayList<EventModel>();
    }

    // ------------------------------------------------------------------ dates

    public static String convertDateToString(Date date, String pattern) {
        return TimeUtils.convertDateToString(date, pattern);
    }

    /** The calendar of text in pattern, or null when it does not parse. */
    public static Calendar convertStringToCalendar(String text, String pattern) {
        // Empty or null text gives null without calling the parser.
        return TextUtils.isEmpty(text) ? null : TimeUtils.convertString2Calendar(text, pattern);
    }

    /** Whole calendar days from the date of from to the date of to (negative when to is earlier). */
    public static int getDayBetWeen2Cal(Calendar from, Calendar to) {
        // A missing calendar counts as zero days.
        if (from == null || to == null) {
            return 0;
        }
        Calendar a = startOfDay(from);
        Calendar b = startOfDay(to);
        // Adding each midnight's zone offset puts both days on a UTC scale, so a day shortened or
        // lengthened by daylight saving still counts as one after rounding; e.g. 5 March 22:00 to
        // 7 March 01:00 gives 2, since the times of day are dropped first.
        long utcA = a.getTimeInMillis() + a.getTimeZone().getOffset(a.getTimeInMillis());
        long utcB = b.getTimeInMillis() + b.getTimeZone().getOffset(b.getTimeInMillis());
        return (int) Math.round((utcB - utcA) / 86400000d);
    }

    public static int getDayBetWeen2Calendar(Calendar from, Calendar to) {
        return getDayBetWeen2Cal(from, to);
    }

    /**
     * Works on a clone, so the caller's calendar keeps its time of day.
     */
    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** {lunar year, month, day} of a solar day. */
    public static int[] convertSonarToLunar(Calendar calendar) {
        return DateConvert.solar2lunar(calendar);
    }

    /**
     * Sunday has its own name; other days use the weekday table, e.g. Wednesday gives "Thứ Tư".
     */
    public static String getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "Chủ nhật" : "Thứ " + numberOfWeekday(calendar);
    }

    public static String getDayOfWeekCompact(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "CN" : "T" + numberOfWeekday(calendar);
    }

    private static String numberOfWeekday(Calendar calendar) {
        String[] names = {"", "", "Hai", "Ba", "Tư", "Năm", "Sáu", "Bảy"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 2 is Monday; indexes 0 and 1
        // are never reached because both callers handle Sunday first.
        return names[calendar.get(Calendar.DAY_OF_WEEK)];
    }

    // ------------------------------------------------------------------ occurrences

    private static boolean isNoRepeat(String loopInfo) {
        // A missing rule, an explicit FREQ=NONE or a string without any FREQ= part means a single
        // occurrence; the bare custom value "FREQ=" counts as repeating.
        return TextUtils.isEmpty(loopInfo) || loopInfo.contains("FREQ=NONE") || !loopInfo.contains("FREQ=");
    }

    /**
     * Zero when either end is missing, and never negative, so an end before the start is handled
     * as a point event.
     */
    private static long durationMillis(EventModel event) {
        if (event.getCalStart() == null || event.getCalEnd() == null) {
            return 0;
        }
        return Math.max(0, event.getCalEnd().getTimeInMillis() - event.getCalStart().getTimeInMillis());
    }

    /**
     * Starts of the occurrences of event in [from, to), in order. Lunar events repeating monthly or
     * yearly keep their lunar day (the month's last day when it is shorter); the other repeats
     * follow the event's RRULE.
     */
    static List<Calendar> getOccurrences(EventModel event, Calendar from, Calendar to) {
        List<Calendar> result = new ArrayList<>();
        Calendar start = event.getCalStart();
        // An event starting at or after the window end has no occurrence inside it, whatever its
        // rule.
        if (start == null || !start.before(to)) {
            return result;
        }
        String loopInfo = event.getLoopInfo();
        if (isNoRepeat(loopInfo)) {
            // A one-off event is returned only when its start lies in [from, to).
            if (!start.before(from)) {
                result.add((Calendar) start.clone());
            }
            return result;
        }
        boolean monthly = loopInfo.contains("FREQ=MONTHLY");
        // Date type 1 with a monthly or yearly rule is expanded on the lunar calendar; all other
        // cases, including lunar daily or weekly rules, fall through to the RRULE expansion.
        if (event.getDateType() == 1 && (monthly || loopInfo.contains("FREQ=YEARLY"))) {
            int[] lunarStart = DateConvert.solar2lunar(start);
            // The walk begins at the lunar date of the later of the window start and the event
            // start, since nothing earlier can be returned.
            int[] lunar = DateConvert.solar2lunar(from.before(start) ? start : from);
            // Monthly rules begin in that lunar month; yearly ones begin one lunar year early in
            // the event's own month, an extra step that the from check below drops when its date
            // is past.
            int year = monthly ? lunar[0] : lunar[0] - 1;
            int month = monthly ? lunar[1] : lunarStart[1];
            // Caps the walk at 15 lunar months or 4 lunar years, enough for the one-year windows
            // the callers pass; the to check usually stops it sooner.
            for (int i = 0; i < (monthly ? 15 : 4); i++) {
                // Clamps the event's lunar day to the month's length: a day-30 event falls on day
                // 29 in a 29-day month.
                int day = Math.min(lunarStart[2], DateConvert.getNumDayLunarMonth(year, month));
                Calendar solar = DateConvert.lunarToSolar(year, month, day);
                // The solar date takes the event start's time of day, so a repeat at 19:30 stays
                // at 19:30.
                solar.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY));
                solar.set(Calendar.MINUTE, start.get(Calendar.MINUTE));
                solar.set(Calendar.SECOND, start.get(Calendar.SECOND));
                solar.set(Calendar.MILLISECOND, start.get(Calendar.MILLISECOND));
                if (!solar.before(to)) {
                    break;
                }
                // Skips dates before the window and before the event's first start, as the first
                // month or year walked may precede either.
                if (!solar.before(from) && !solar.before(start)) {
                    result.add(solar);
                }
                // Monthly walks roll from month 12 to month 1 of the next lunar year; yearly walks
                // keep the month and add a year.
                if (monthly && month < 12) {
                    month++;
                } else {
                    year++;
                    month = monthly ? 1 : month;
                }
            }
            return result;
        }
        // Other rules go to RRuleProcessor with the event start as anchor and the same window.
        return RRuleProcessor.getListCalendar(loopInfo, null, null, start, from, to);
    }

    /** The first occurrence of event that has not ended at from, or null when there is none. */
    public static Calendar findNextTimeEvent(EventModel event, Calendar from) {
        // A null event or one without a start has no next time.
        if (event == null || event.getCalStart() == null) {
            return null;
        }
        long duration = durationMillis(event);
        Calendar windowStart = (Calendar) from.clone();
        // The window begins one event length before from, so an occurrence that started earlier
        // but is still running is found; Calendar.add takes an int, hence the cap at
        // Integer.MAX_VALUE milliseconds.
        windowStart.add(Calendar.MILLISECOND, (int) -Math.min(duration, Integer.MAX_VALUE));
        // Searches three consecutive one-year windows and gives up with null after that.
        for (int year = 0; year < 3; year++) {
            Calendar windowEnd = (Calendar) windowStart.clone();
            windowEnd.add(Calendar.YEAR, 1);
            for (Calendar occurrence : getOccurrences(event, windowStart, windowEnd)) {
                // Takes the first occurrence whose end is not before from: for a 9:00 to 11:00
                // event and from 10:00, the window starts at 8:00 and 9:00 + 2 h = 11:00 ≥ 10:00,
                // so the 9:00 occurrence is returned.
                if (occurrence.getTimeInMillis() + duration >= from.getTimeInMillis()) {
                    return occurrence;
                }
            }
            windowStart = windowEnd;
        }
        return null;
    }

    /**
     * Type ids 27, 98 and 99 are the ones the film filter in getAllEventInMonthInBackground
     * applies to.
     */
    private static boolean isFilm(EventModel event) {
        return event.getTypeId() == 27 || event.getTypeId() == 98 || event.getTypeId() == 99;
    }

    /**
     * The day rows of the events of list in the month of month: one row per day an occurrence
     * covers, sorted by time. With checkFilm, film events show only for followed films; with
     * checkUser, events of an account show only while it is logged in.
     */
    public static ArrayList<ItemEventModel> getAllEventInMonth(ArrayList<EventModel> list, Calendar month, boolean checkFilm, boolean checkUser) {
        // Reads MainActivity's login and followed-film state on the calling thread and passes it
        // on; a missing activity makes every film event fail the film check, and a missing user
        // makes other accounts' events fail the user check.
        HashMap filmMap = MainActivity.getInstance() != null ? MainActivity.getInstance().hashMapFilmFollowing : null;
        return getAllEventInMonthInBackground(list, month, checkFilm, checkUser, MainActivity.userInfo != null,
                MainActivity.userInfo != null ? MainActivity.userInfo.getId() : -1, filmMap,
                MainActivity.getInstance() != null ? MainActivity.getInstance().listFilmFollowing : null);
    }

    /** getAllEventInMonth on copies of the login and film state taken on the UI thread. */
    public static ArrayList<ItemEventModel> getAllEventInMonthInBackground(ArrayList<EventModel> list, Calendar month, boolean checkFilm,
                                                                         boolean checkUser, boolean isLogin, int userId,
                                                                         HashMap filmMap, ArrayList filmFollowing) {
        // The window runs from midnight of day 1 to midnight of day 1 of the next month, e.g. any
        // day in February gives [1 Feb, 1 Mar).
        Calendar from = startOfDay(month);
        from.set(Calendar.DAY_OF_MONTH, 1);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 1);
        ArrayList<EventModel> events = new ArrayList<>();
        for (EventModel event : list) {
            // With checkFilm, a film event is dropped unless its film id is a key of filmMap; a
            // null map drops every film event.
            if (checkFilm && isFilm(event) && (filmMap == null || !filmMap.containsKey(event.getFilmId()))) {
                continue;
            }
            // With checkUser, an event made by an account id above 1 is dropped unless that
            // account is the logged-in user or the event carries an owner name.
            if (checkUser && event.getCreateBy() > 1 && (!isLogin || event.getCreateBy() != userId) && TextUtils.isEmpty(event.getOwnerName())) {
                continue;
            }
            events.add(event);
        }
        return getItemsInRange(events, from, to);
    }

    /**
     * Expands each event into one row per calendar day that each of its occurrences touches
     * between from and to, then sorts all rows by time.
     */
    private static ArrayList<ItemEventModel> getItemsInRange(List<EventModel> events, Calendar from, Calendar to) {
        ArrayList<ItemEventModel> items = new ArrayList<>();
        for (EventModel event : events) {
            long duration = durationMillis(event);
            Calendar searchFrom = (Calendar) from.clone();
            // Looking back one event length keeps occurrences that began before from but reach
            // into the range, so a multi-day event started last month still shows on this month's
            // days.
            searchFrom.add(Calendar.MILLISECOND, (int) -Math.min(duration, Integer.MAX_VALUE));
            for (Calendar occurrence : getOccurrences(event, searchFrom, to)) {
                // Each occurrence gets its own clone carrying that occurrence's start, so rows of
                // one event do not share a start date.
                EventModel copy = event.clone();
                copy.setCurrentStartDate(occurrence);
                // The span counts calendar days between the first start and end, so an event from
                // 20:00 to 08:00 the next day gives two day rows.
                int days = event.getCalEnd() == null ? 0 : Math.max(0, getDayBetWeen2Cal(event.getCalStart(), event.getCalEnd()));
                for (int i = 0; i <= days; i++) {
                    Calendar day = (Calendar) occurrence.clone();
                    // The first row keeps the occurrence's time; later rows sit at midnight of
                    // each following day. E.g. 30 Jan 20:00 to 2 Feb 08:00 searched for February
                    // gives days 0 to 3, of which only 1 Feb 00:00 and 2 Feb 00:00 are kept.
                    if (i > 0) {
                        day = startOfDay(day);
                        day.add(Calendar.DATE, i);
                    }
                    if (!day.before(to)) {
                        break;
                    }
                    if (!startOfDay(day).before(startOfDay(from))) {
                        items.add(new ItemEventModel(copy, day));
                    }
                }
            }
        }
        // Collections.sort is stable, so rows at the same moment keep the order of the event list.
        Collections.sort(items, new Comparator<ItemEventModel>() {
            @Override
            public int compare(ItemEventModel o1, ItemEventModel o2) {
                return o1.getCalendar().compareTo(o2.getCalendar());
            }
        });
        return items;
    }

    private static Calendar dayOf(int[] date) {
        Calendar day = Calendar.getInstance();
        // The array holds a 1-based month, hence the minus one; the time is set to midnight.
        day.set(date[0], date[1] - 1, date[2], 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** Rows of the cached events on the day {year, month, day}. */
    public static ArrayList<ItemEventModel> getAllEventInOneDay(int[] date) {
        // A one-day window from midnight to the next midnight over the cache.
        Calendar from = dayOf(date);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, 1);
        return getItemsInRange(cachedEvents(), from, to);
    }

    /** The cached events that take place on the day {year, month, day}. */
    public static ArrayList<EventModel> getAllEventInDay(int[] date) {
        ArrayList<EventModel> events = new ArrayList<>();
        // One entry per row, so an event appears once for each of its occurrences or covered days
        // that fall on this date.
        for (ItemEventModel item : getAllEventInOneDay(date)) {
            events.add(item.getEventModel());
        }
        return events;
    }

    /** Rows of the cached events of the two weeks from day. */
    public static ArrayList<ItemEventModel> getAllEventInTwoWeek(Calendar day) {
        Calendar from = startOfDay(day);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, 14);
        return getItemsInRange(cachedEvents(), from, to);
    }

    /** The cached events that still have an occurrence after from, each at that occurrence, soonest first. */
    public static ArrayList<EventModel> findNextEvents(Calendar from) {
        // Each event with a next time becomes a clone whose current start and next time are that
        // occurrence; events with none within three years are left out.
        ArrayList<EventModel> events = new ArrayList<>();
        for (EventModel event : cachedEvents()) {
            Calendar next = findNextTimeEvent(event, from);
            if (next != null) {
                EventModel copy = event.clone();
                copy.setCurrentStartDate(next);
                copy.setCalNextTime(next);
                events.add(copy);
            }
        }
        Collections.sort(events, new EventComparator());
        return events;
    }

    /** Soonest next occurrence first; events with none last. */
    public static class EventComparator implements Comparator<EventModel> {
        @Override
        public int compare(EventModel o1, EventModel o2) {
            Calendar c1 = o1.getCalNextTime();
            Calendar c2 = o2.getCalNextTime();
            // Null next times sort after any set one and equal to each other.
            if (c1 == null || c2 == null) {
                return c1 == null ? (c2 == null ? 0 : 1) : -1;
            }
            return c1.compareTo(c2);
        }
    }

    // ------------------------------------------------------------------ reminders

    /** Minutes before the start of each alert code of event ("-PT9H" is 9 hours after). */
    private static List<Integer> alertOffsets(EventModel event) {
        // Empty or null alert text gives no offsets, so such an event sets no alarms.
        List<Integer> offsets = new ArrayList<>();
        if (TextUtils.isEmpty(event.getAlertType())) {
            return offsets;
        }
        // Codes are split on EventModel.LOCAL_SHARE_SEPARATOR, trimmed, and blank pieces skipped.
        for (String code : event.getAlertType().split(EventModel.LOCAL_SHARE_SEPARATOR)) {
            code = code.trim();
            if (!code.isEmpty()) {
                // A leading minus marks a reminder after the start: it is stripped before parsing
                // and the minutes negated, so "-PT9H" gives the negative of what "PT9H" parses to.
                boolean after = code.startsWith("-");
                int minutes = new AlertTypeModel(after ? code.substring(1) : code).getTotalMinute();
                offsets.add(after ? -minutes : minutes);
            }
        }
        return offsets;
    }

    private static PendingIntent alarmIntent(Context context, int localId, int index) {
        Intent intent = new Intent(context, AlarmReciever.class);
        intent.putExtra("eventId", localId);
        // FLAG_UPDATE_CURRENT refreshes the extra of a matching pending intent; FLAG_IMMUTABLE
        // exists from API 23, and newer Android versions require a mutability flag on every
        // PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Separates the alarms of one event: local id 7 with alert index 2 gives 7 * 20 + 2 = 142;
        // onDeleteEvent rebuilds the same codes to cancel them.
        return PendingIntent.getBroadcast(context, localId * ALARM_SLOTS + index, intent, flags);
    }

    /** Sets one alarm per reminder of event, at its next reminder time after now. */
    public static void onCreateEvent(Context context, EventModel event) {
        // Events not yet stored (local id not positive) or not enabled get no alarm.
        if (context == null || event == null || event.getLocalId() <= 0 || event.getStatus() != EventConstant.EVENT_STATUS_ENABLE) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<Integer> offsets = alertOffsets(event);
        long now = System.currentTimeMillis();
        // At most ALARM_SLOTS alerts get an alarm, matching the slots onDeleteEvent cancels.
        for (int i = 0; i < offsets.size() && i < ALARM_SLOTS; i++) {
            Calendar from = Calendar.getInstance();
            // Searches for an occurrence whose reminder time is after now: with offset 15 at 9:00
            // the search starts at 9:15:01, so a 9:10 start, whose reminder was 8:55, is passed
            // over for the next one. A negative offset searches into the past, so a start up to
            // that long ago still gets its after-start alarm.
            from.setTimeInMillis(now + offsets.get(i) * 60000L + 1000);
            Calendar next = findNextStart(event, from);
            if (next != null) {
                // The alarm is set offset minutes before that start; only the next reminder of
                // each alert is scheduled, and AlarmManager.set is inexact from API 19, so the
                // system may deliver it late.
                alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis() - offsets.get(i) * 60000L, alarmIntent(context, event.getLocalId(), i));
            }
        }
    }

    /** The first occurrence starting at or after from. */
    private static Calendar findNextStart(EventModel event, Calendar from) {
        // Same three one-year windows as findNextTimeEvent but without the look-back, so only
        // occurrences starting at or after from count.
        Calendar windowStart = (Calendar) from.clone();
        for (int year = 0; year < 3; year++) {
            Calendar windowEnd = (Calendar) windowStart.clone();
            windowEnd.add(Calendar.YEAR, 1);
            List<Calendar> occurrences = getOccurrences(event, windowStart, windowEnd);
            if (!occurrences.isEmpty()) {
                return occurrences.get(0);
            }
            windowStart = windowEnd;
        }
        return null;
    }

    /** Cancels the reminder alarms of event. */
    public static void onDeleteEvent(Context context, EventModel event) {
        if (context == null || event == null || event.getLocalId() <= 0) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels every slot, including ones whose alert no longer exists; cancel matches by the
        // same receiver intent and request code.
        for (int i = 0; i < ALARM_SLOTS; i++) {
            alarmManager.cancel(alarmIntent(context, event.getLocalId(), i));
        }
    }

    /** "Đúng giờ", "Trước 15 phút", ... for a timed event; "Trước 1 ngày lúc 09:00" for an all-day one. */
    public static String getStringEventNotify(AlertTypeModel alert, boolean isAllDay) {
        int total = alert.getTotalMinute();
        if (isAllDay) {
            // For all-day events total counts minutes before the midnight that opens the event
            // day: days rounds it up to whole days and atMinute is the time on that day. 900 gives
            // days 1 and atMinute 540, "Trước 1 ngày lúc 09:00"; −540 gives days 0 and "Vào ngày
            // diễn ra lúc 09:00".
            int days = (total + 1439) / 1440;
            int atMinute = days * 1440 - total;
            String time = String.format("%02d:%02d", atMinute / 60, atMinute % 60);
            return days == 0 ? "Vào ngày diễn ra lúc " + time : "Trước " + days + " ngày lúc " + time;
        }
        if (total == 0) {
            return "Đúng giờ";
        }
        // The largest whole unit wins: 10080 gives one week, 2880 two days, 120 two hours, and 90
        // stays "Trước 90 phút".
        if (total % 10080 == 0) {
            return "Trước " + total / 10080 + " tuần";
        }
        if (total % 1440 == 0) {
            return "Trước " + total / 1440 + " ngày";
        }
        if (total % 60 == 0) {
            return "Trước " + total / 60 + " giờ";
        }
        return "Trước " + total + " phút";
    }

    /** One line per reminder, or "Không nhắc". */
    public static String getStringFromNotify(List<AlertTypeModel> alerts, boolean isAllDay) {
        if (alerts == null || alerts.isEmpty()) {
            return "Không nhắc";
        }
        StringBuilder text = new StringBuilder();
        for (AlertTypeModel alert : alerts) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(getStringEventNotify(alert, isAllDay));
        }
        return text.toString();
    }

    /**
     * Indexes past the list are custom rows.
     */
    private static String typeAt(String[] types, int index) {
        return index < types.length ? types[index] : "OTHER";
    }

    /** The alert code of row index of the timed-event reminder list ("OTHER" for a custom row). */
    public static String getTypeNotification(int index) {
        return typeAt(NOTIFY_TYPES, index);
    }

    /**
     * isGoogle picks the list without "PT0S", so the same index maps to different codes in the two
     * lists.
     */
    public static String getTypeNotificationAllDay(int index, boolean isGoogle) {
        return typeAt(isGoogle ? NOTIFY_TYPES_ALL_DAY_GOOGLE : NOTIFY_TYPES_ALL_DAY, index);
    }

    /** The alert code of a reminder of total minutes before the start. */
    private static String codeOf(int total) {
        // Writes minutes in the same duration form as the preset codes: 1530 is one day plus 90
        // minutes, "P1DT1H30M"; 90 gives "PT1H30M", 2880 gives "P2D" and −540 gives "-PT9H".
        if (total == 0) {
            return "PT0S";
        }
        String sign = total < 0 ? "-" : "";
        total = Math.abs(total);
        String code = sign + "P" + (total >= 1440 ? total / 1440 + "D" : "");
        if (total % 1440 != 0) {
            code += "T" + (total % 1440 >= 60 ? (total % 1440) / 60 + "H" : "") + (total % 60 != 0 ? total % 60 + "M" : "");
        }
        return code;
    }

    /**
     * The reminder rows: "no reminder", the preset offsets, the event's own other offsets, then
     * "OTHER" (add a custom one); rows matching alerts are chosen, or "no reminder" when none.
     */
    public static ArrayList<ItemChooseEventModel> getListEventNotification(ArrayList<AlertTypeModel> alerts, boolean isAllDay, int typeId) {
        // Timed events use the full list; all-day events use the list without "PT0S" when typeId
        // is 17, and the other all-day list otherwise.
        String[] types = !isAllDay ? NOTIFY_TYPES : (typeId == 17 ? NOTIFY_TYPES_ALL_DAY_GOOGLE : NOTIFY_TYPES_ALL_DAY);
        ArrayList<ItemChooseEventModel> list = new ArrayList<>();
        ArrayList<Integer> chosen = new ArrayList<>();
        if (alerts != null) {
            for (AlertTypeModel alert : alerts) {
                chosen.add(alert.getTotalMinute());
            }
        }
        // The no-reminder row is chosen only when no alert was given.
        list.add(new ItemChooseEventModel("", chosen.isEmpty()));
        for (int i = 1; i < types.length; i++) {
            int total = new AlertTypeModel(types[i]).getTotalMinute();
            // remove(Integer) deletes one matching minute value and reports whether it found one,
            // so each alert ticks at most one preset; remove(int) would take the value as a list
            // index. Two 15-minute alerts tick the 15-minute row once and leave one 15.
            list.add(new ItemChooseEventModel(types[i], chosen.remove(Integer.valueOf(total))));
        }
        // Alert minutes no preset matched, including such repeats, become extra chosen rows in
        // code form, e.g. 90 becomes "PT1H30M".
        for (Integer total : chosen) {
            list.add(new ItemChooseEventModel(codeOf(total), true));
        }
        // The trailing unchosen row opens the custom reminder entry.
        list.add(new ItemChooseEventModel("OTHER", false));
        return list;
    }

    /** Seconds before an all-day event's midnight of a reminder period days before, at hour:minute. */
    public static long LVNDurationForPeriod(String period, int hour, int minute) {
        // With "P1D" as 1440 minutes, 9:00 gives 86400 − 32400 = 54000 seconds, 15 hours before
        // the event day's midnight, i.e. 9:00 the day before.
        return new AlertTypeModel(period).getTotalMinute() * 60L - (hour * 3600L + minute * 60L);
    }

    /** The alert code of seconds before the start, negative for after; withSeconds adds "0S". */
    public static String iCalStringTriggerForTimeDuration(long seconds, boolean withSeconds) {
        // Seconds are cut to whole minutes toward zero: 54000 gives 900 minutes and "PT15H", while
        // 59 seconds gives "PT0S".
        String code = codeOf((int) (seconds / 60));
        if (withSeconds && !code.equals("PT0S")) {
            // The seconds part needs a T only when the code has no time part: "PT15H" becomes
            // "PT15H0S", "P1D" becomes "P1DT0S"; "PT0S" is left as is.
            code += code.contains("T") ? "0S" : "T0S";
        }
        return code;
    }

    // ------------------------------------------------------------------ repeat rules

    public static String getStringLoopType(Context context, String loopInfo) {
        // Checks run in this order and by substring, so "FREQ=DAILY;INTERVAL=2" is labelled daily;
        // only the exact bare "FREQ=" and unknown frequencies are custom.
        if (TextUtils.isEmpty(loopInfo) || loopInfo.contains("FREQ=NONE")) {
            return "Không lặp lại";
        }
        if (loopInfo.equals("FREQ=")) {
            return "Tùy chỉnh";
        }
        if (loopInfo.contains("FREQ=DAILY")) {
            return "Hàng ngày";
        }
        if (loopInfo.contains("FREQ=WEEKLY")) {
            return "Hàng tuần";
        }
        if (loopInfo.contains("FREQ=MONTHLY")) {
            return "Hàng tháng";
        }
        if (loopInfo.contains("FREQ=YEARLY")) {
            return "Hàng năm";
        }
        return "Tùy chỉnh";
    }

    /**
     * Value of key in a ;-separated rule, or an empty string when no part starts with key=.
     */
    private static String ruleValue(String loopInfo, String key) {
        for (String part : loopInfo.split(";")) {
            if (part.startsWith(key + "=")) {
                return part.substring(key.length() + 1);
            }
        }
        return "";
    }

    /** The repeat rule in words, e.g. "Mỗi 2 tuần vào T2, T4, 5 lần". */
    public static String getStringLoopInfo(Context context, String loopInfo) {
        if (isNoRepeat(loopInfo)) {
            return getStringLoopType(context, "FREQ=NONE");
        }
        String interval = ruleValue(loopInfo, "INTERVAL");
        String byDay = ruleValue(loopInfo, "BYDAY");
        String count = ruleValue(loopInfo, "COUNT");
        String until = ruleValue(loopInfo, "UNTIL");
        // A rule with nothing beyond its frequency (interval missing or 1) keeps the short label
        // from getStringLoopType.
        if (TextUtils.isEmpty(byDay) && TextUtils.isEmpty(count) && TextUtils.isEmpty(until)
                && (TextUtils.isEmpty(interval) || interval.equals("1"))) {
            return getStringLoopType(context, loopInfo);
        }
        String freq = ruleValue(loopInfo, "FREQ");
        // Any frequency other than daily, weekly or monthly is worded in years.
        String unit = freq.equals("DAILY") ? "ngày" : freq.equals("WEEKLY") ? "tuần" : freq.equals("MONTHLY") ? "tháng" : "năm";
        StringBuilder text = new StringBuilder("Mỗi " + (TextUtils.isEmpty(interval) ? "1" : interval) + " " + unit);
        if (!TextUtils.isEmpty(byDay)) {
            List<String> days = Arrays.asList("MO", "TU", "WE", "TH", "FR", "SA", "SU");
            String[] names = {"T2", "T3", "T4", "T5", "T6", "T7", "CN"};
            StringBuilder list = new StringBuilder();
            for (String day : byDay.split(",")) {
                // Non-letters are stripped, so positional entries such as "2MO" or "-1FR" read as
                // plain weekdays; unknown codes are skipped.
                int index = days.indexOf(day.replaceAll("[^A-Z]", ""));
                if (index >= 0) {
                    list.append(list.length() > 0 ? ", " : "").append(names[index]);
                }
            }
            text.append(" vào ").append(list);
        }
        // COUNT takes precedence over UNTIL; an UNTIL starting yyyyMMdd, e.g.
        // "FREQ=MONTHLY;UNTIL=20241231T000000Z", gives "Mỗi 1 tháng, đến 31/12/2024", and one
        // shorter than eight characters is left out.
        if (!TextUtils.isEmpty(count)) {
            text.append(", ").append(count).append(" lần");
        } else if (until.length() >= 8) {
            text.append(", đến ").append(until.substring(6, 8)).append("/").append(until.substring(4, 6)).append("/").append(until, 0, 4);
        }
        return text.toString();
    }

    /** The repeat rows (none, daily, weekly, monthly, yearly, custom), the event's one chosen. */
    public static ArrayList<ItemChooseEventModel> getListChoose(EventModel event) {
        // Without an event the no-repeat row is chosen.
        String loopInfo = event != null ? event.getLoopInfo() : "FREQ=NONE";
        int chosen = LOOP_TYPES.length - 1;
        // Only an exact match with one of the first five rules picks its row; any rule with more
        // parts, or a null rule, leaves the custom row chosen.
        for (int i = 0; i < LOOP_TYPES.length - 1; i++) {
            if (LOOP_TYPES[i].equals(loopInfo)) {
                chosen = i;
            }
        }
        ArrayList<ItemChooseEventModel> list = new ArrayList<>();
        for (int i = 0; i < LOOP_TYPES.length; i++) {
            list.add(new ItemChooseEventModel(LOOP_TYPES[i], LOOP_TYPES[i], i == chosen));
        }
        return list;
    }

    // ------------------------------------------------------------------ count up / count down

    private static int loopOf(String loopInfo) {
        // Gives the index 1 to 4 of the first frequency found in the rule as the count up/down
        // loop value, and KHONG_LAP when none is found.
        for (int i = 1; i < 5; i++) {
            if (!TextUtils.isEmpty(loopInfo) && loopInfo.contains(LOOP_TYPES[i])) {
                return i;
            }
        }
        return DemNgayData.KHONG_LAP;
    }

    /** {date, hour} in the count up/down form ("T.Hai 5-3-2024", "9:05 SA") of a solar "yyyy-MM-dd HH:mm:ss". */
    public static String[] convertDateToDemngay(String originalDate, int amduong) {
        // When parsing yields null, the current moment is used.
        Calendar calendar = TimeUtils.convertString2Calendar(originalDate, dateFormat);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Maps Calendar's Sunday-first 1 to 7 onto 1 for Monday through 7 for Sunday: Monday (2)
        // gives (2 + 5) % 7 + 1 = 1, Sunday (1) gives 7.
        int weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        String date = com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Utils.getDayInWeek(weekday) + " "
                + calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);
        String hour = com.norrolin.lichviet.khamphaold.demxuoidemnguoc.Utils.getStringFromHour(
                new int[]{calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)});
        return new String[]{date, hour};
    }

    /** The count up/down of an event; its look (icon, background, mode, direction) comes from the metadata. */
    public static DemNgayData convertEventToDemNgay(EventModel event) {
        DemNgayData data = new DemNgayData();
        data.setID(event.getLocalId());
        data.setTitle(event.getTitle());
        data.setAmduong(event.getDateType() == 1 ? DemNgayData.AM_LICH : DemNgayData.DUONG_LICH);
        data.setLoop(loopOf(event.getLoopInfo()));
        data.setTypeId(event.getTypeId());
        // Count-down is the default direction until the metadata's Type says otherwise.
        data.setNguocxuoi(DemNgayData.DEM_NGUOC);
        try {
            // Every metadata field is read with a default, so only building the JSONObject can
            // throw, and then all the defaults set above stay.
            JSONObject metadata = new JSONObject(event.getMetadata());
            data.setIconName(metadata.optString("Icon", null));
            data.setBackgroundUrl(metadata.optString("Background", null));
            data.setTypeMode(metadata.optInt("DisplayTimeMode", DemNgayData.MODE_FULL));
            data.setTypeItem(metadata.optInt("SubKind", 0));
            data.setCanCountUp(metadata.optInt("countup", 0));
            data.setNguocxuoi(metadata.optInt("Type", DemNgayData.DEM_NGUOC));
            data.setIconLink(metadata.optString("LinkIconCC", null));
        } catch (JSONException | NullPointerException e) {
            // events without count up/down settings take the defaults
        }
        // Only events without an owner name and outside the listed types can be edited as a count
        // up/down.
        data.setEditable(TextUtils.isEmpty(event.getOwnerName()) && !Arrays.asList(6, 14, 17, 24, 27, 90, 98, 99).contains(event.getTypeId()));
        Calendar start = event.getCalStart();
        data.setOriginalDate(start != null ? TimeUtils.convertDateToString(start.getTime(), "yyyy-MM-dd HH:mm:ss") : null);
        data.setUpDateTime();
        return data;
    }

    /** An event (type 15) holding an old-style count up/down. */
    public static EventModel convertDemXuoiNguocToEvent(DemNgayData data) {
        EventModel event = new EventModel();
        event.setLocalId(data.getID());
        event.setTitle(data.getTitle());
        event.setTypeId(15);
        event.setCategoryId(1);
        event.setStatus(EventConstant.EVENT_STATUS_ENABLE);
        event.setDateType(data.getAmduong() == DemNgayData.AM_LICH ? 1 : 0);
        event.setLoop(data.getLoop());
        event.setLoopInfo(data.getICALLoopInfo());
        event.setTimezone(TimeZone.getDefault().getID());
        // The offset is the zone's raw offset, without any daylight-saving shift.
        event.setTimezoneoffset(TimeZone.getDefault().getRawOffset());
        JSONObject metadata = new JSONObject();
        try {
            metadata.put("Icon", data.getIconName());
            metadata.put("Background", data.getBackgroundUrl());
            metadata.put("DisplayTimeMode", data.getTypeMode());
            metadata.put("SubKind", data.getTypeItem());
            metadata.put("countup", data.getCanCountUp());
            metadata.put("Type", data.getNguocxuoi());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        event.setMetadata(metadata.toString());
        // Start and end both come from the record's single UTC time, so the event has zero length
        // and durationMillis gives 0.
        String time = data.getUTCTime();
        event.setCalStart(TimeUtils.convertString2Calendar(time, dateFormat));
        event.setCalEnd(TimeUtils.convertString2Calendar(time, dateFormat));
        event.setStartDate(time);
        event.setEndDate(time);
        return event;
    }

    /** All count ups/downs: old-style ones and events added to the list, in display order. */
    public static ArrayList<DemNgayData> getAllDemNgay() {
        ArrayList<DemNgayData> list = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // Old-style records come first, so when a local id is in both lists the old-style one is
        // kept and later duplicates are skipped.
        ArrayList<EventModel> events = DatabaseEventHelper.getListEventDemXuoiNguoc(0);
        events.addAll(DatabaseEventHelper.getAllCountUpDownData(EventConstant.EVENT_STATUS_ENABLE));
        for (EventModel event : events) {
            if (!ids.contains(event.getLocalId())) {
                ids.add(event.getLocalId());
                list.add(convertEventToDemNgay(event));
            }
        }
        Collections.sort(list, new DemNgayComparator());
        return list;
    }

    /** Stores an old-style count up/down sent by the server, keeping it in the list when enabled. */
    public static void updateOldCountUpDownEvent(Context context, EventModel model, EventModel localEvent, boolean isFromServer) {
        // A new record is inserted and takes the database row id, cast to int, as its local id.
        if (localEvent == null) {
            model.setLocalId((int) DatabaseEventHelper.insertEvent(model));
        } else {
            model.setLocalId(localEvent.getLocalId());
            // A server copy gets change type 0 before the update.
            if (isFromServer) {
                model.setChangeType(0);
            }
            DatabaseEventHelper.updateEvent(model);
            // The old alarms are cancelled before onCreateEvent sets new ones below, so a changed
            // reminder list leaves no stale alarm.
            onDeleteEvent(context, localEvent);
        }
        // Any status other than enabled is stored as disabled in the favourite row, which is
        // updated if it exists and inserted otherwise.
        int status = model.getStatus() == EventConstant.EVENT_STATUS_ENABLE ? EventConstant.EVENT_STATUS_ENABLE : EventConstant.EVENT_STATUS_DISABLE;
        if (DatabaseEventHelper.isEventFavouriteExist(model.getLocalId())) {
            DatabaseEventHelper.updateEventFavourite(model.getLocalId(), model.getId(), status, 0);
        } else {
            DatabaseEventHelper.insertEventFavourite(model.getLocalId(), model.getId(), status, 0);
        }
        // onCreateEvent checks the status, so alarms are set only when the stored record is
        // enabled.
        onCreateEvent(context, model);
    }

    /** The default background of a count up/down of an event type. */
    public static int getDefaultCoverCC(int typeId) {
        // Type ids without a cover of their own fall back to the default background.
        switch (typeId) {
            case 0:
                return R.drawable.cover_sk_viechy;
            case 1:
                return R.drawable.cover_sk_ngaygio;
            case 2:
                return R.drawable.cover_sk_canhan;
            case 3:
                return R.drawable.cover_sk_giadinh;
            case 4:
            case 17:
                return R.drawable.cover_sk_congviec;
            case 5:
                return R.drawable.cover_sk_sinhnhat;
            case 543:
                return R.drawable.cover_sk_henho;
            case 568:
                return R.drawable.cover_sk_kyniem;
            case 7:
                return R.drawable.cover_sk_khac;
            default:
                return R.drawable.cc_default_background;
        }
    }

    // ------------------------------------------------------------------ Google Calendar

    private static EventDateTime googleTime(Calendar calendar, boolean allDay, int dayOffset) {
        Calendar time = (Calendar) calendar.clone();
        time.add(Calendar.DATE, dayOffset);
        if (allDay) {
            // All-day values are date-only, taken at midnight of the shifted day with a zero zone
            // shift.
            return new EventDateTime().setDate(new DateTime(true, startOfDay(time).getTimeInMillis(), 0));
        }
        // Timed values carry the instant and the device's default zone id.
        return new EventDateTime().setDateTime(new DateTime(time.getTime())).setTimeZone(TimeZone.getDefault().getID());
    }

    /** A new Google event with the fields of event. */
    public static Event createGoogleEvent(EventModel event) {
        return updateGoogleEvent(event, new Event());
    }

    /** googleEvent with title, note, place, times, repeat and popup reminders taken from event. */
    public static Event updateGoogleEvent(EventModel event, Event googleEvent) {
        boolean allDay = event.getAllDay() == 1;
        googleEvent.setSummary(event.getTitle());
        googleEvent.setDescription(event.getContent());
        googleEvent.setLocation(event.getLocation());
        if (event.getCalStart() != null) {
            googleEvent.setStart(googleTime(event.getCalStart(), allDay, 0));
            // The all-day end moves one day later because Google Calendar treats an all-day end
            // date as exclusive: a one-day event on 5 March is sent as 5 to 6 March. A missing end
            // uses the start.
            googleEvent.setEnd(googleTime(event.getCalEnd() != null ? event.getCalEnd() : event.getCalStart(), allDay, allDay ? 1 : 0));
        }
        // A non-repeating event gets a null recurrence; others send their rule prefixed with
        // "RRULE:".
        googleEvent.setRecurrence(isNoRepeat(event.getLoopInfo()) ? null : Collections.singletonList("RRULE:" + event.getLoopInfo()));
        List<EventReminder> reminders = new ArrayList<>();
        if (event.getListReminder() != null) {
            for (GoogleCalendarMetadata.EventReminder reminder : event.getListReminder()) {
                reminders.add(new EventReminder().setMethod(reminder.getMethod()).setMinutes(reminder.getMinutes()));
            }
        }
        // useDefault false with the override list means only the event's own reminders apply; an
        // event without reminders sends an empty list.
        googleEvent.setReminders(new Event.Reminders().setUseDefault(false).setOverrides(reminders));
        return googleEvent;
    }

    // ------------------------------------------------------------------ screens

    public static void startActivityEventDetail(Activity activity, EventModel event, boolean isShowComment) {
        // A null activity or event opens nothing.
        if (activity == null || event == null) {
            return;
        }
        Intent intent = new Intent(activity, EventDetailActivity.class);
        // The event is passed as Gson JSON; request code 2 is sent both as an extra and as the
        // code the calling activity gets back with the result.
        intent.putExtra("data", new Gson().toJson(event));
        intent.putExtra(EventConstant.EXTRA_COMMENT, isShowComment);
        intent.putExtra("REQUEST_CODE", 2);
        activity.startActivityForResult(intent, 2);
    }

    public static void startActivityEditEvent(Activity activity, EventModel event) {
        Intent intent = new Intent(activity, CreateEventActivity.class);
        // Only the local id and type are passed, with editEvent set; the result comes back under
        // request code 3.
        intent.putExtra("id", event.getLocalId());
        intent.putExtra("eventType", event.getTypeId());
        intent.putExtra("editEvent", true);
        activity.startActivityForResult(intent, 3);
    }

    public static void startSuatChieuDetailActivity(Activity activity, EventModel event) {
        // Both showtime variants send the event as JSON under request code 12; the map variant
        // only adds show_map.
        Intent intent = new Intent(activity, SuatChieuDetailActivity.class);
        intent.putExtra("data_event_model", new Gson().toJson(event));
        activity.startActivityForResult(intent, 12);
    }

    public static void startSuatChieuDetailActivityAndShowMap(Activity activity, EventModel event) {
        Intent intent = new Intent(activity, SuatChieuDetailActivity.class);
        intent.putExtra("data_event_model", new Gson().toJson(event));
        intent.putExtra("show_map", true);
        activity.startActivityForResult(intent, 12);
    }

    /** The followed films' showtimes on date. */
    public static void startFilmFollowActivity(Activity activity, String date) {
        // The result comes back under request code 11.
        Intent intent = new Intent(activity, FilmFollowActivity.class);
        intent.putExtra("current_date", date);
        activity.startActivityForResult(intent, 11);
    }

    /** The detail dialog of filmModel, or of the followed film of a film event. */
    public static void showUpCommingFilmDialog(Activity activity, FilmModel filmModel, EventModel event, IDetailFilm delegate, int height) {
        FilmModel film = filmModel;
        // Without a film model the followed films are searched for the event's film id; the loop
        // has no break, so the last match wins.
        if (film == null && event != null && MainActivity.getInstance() != null && MainActivity.getInstance().listFilmFollowing != null) {
            for (FilmModel followed : MainActivity.getInstance().listFilmFollowing) {
                if (TextUtils.equals(followed.getId(), event.getFilmId())) {
                    film = followed;
                }
            }
        }
        // Nothing is shown without a film or when activity is not a FragmentActivity, as the
        // dialog needs its support fragment manager.
        if (film == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        DetailFilmDialog dialog = new DetailFilmDialog();
        dialog.newInstance();
        dialog.setData(film, 0, delegate, -1, null, false, activity);
        dialog.setParentHeight(height);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), DetailFilmDialog.class.getSimpleName());
        ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
        // executePendingTransactions on the line before makes the show take effect at once;
        // beginLoadShowtimes is then posted to the dialog view's queue so it runs on a later turn
        // of the main thread.
        dialog.getView().post(dialog::beginLoadShowtimes);
    }

    /** Offers the upgrade, or a rewarded video whose end calls onWatchedAdsListener. */
    public static void showUpgradeProDialog(Activity activity, OnWatchedAdsListener onWatchedAdsListener) {
        new UpgradeProDialog(activity, onWatchedAdsListener).show();
    }

    /** The value stored for a response picked by its label (Google attendee statuses). */
    public static String getResponseStatus(Context context, String label) {
        // Labels are compared with the app's string resources; any other label, including null,
        // maps to needsAction.
        if (context.getString(R.string.status_confirmed).equals(label)) {
            return "accepted";
        }
        if (context.getString(R.string.status_tentative).equals(label)) {
            return "tentative";
        }
        if (context.getString(R.string.status_declined).equals(label)) {
            return "declined";
        }
        return "needsAction";
    }

    /** The deep-link parameters of a screen showing event. */
    public static HashMap<String, String> getParametersEvent(String screen, EventModel event) {
        // Numeric fields become text by concatenation; null strings are put as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("screen", screen);
        params.put("title", event.getTitle());
        params.put("start_date", event.getStartDate());
        params.put("end_date", event.getEndDate());
        params.put("date_type", "" + event.getDateType());
        params.put("loop_info", event.getLoopInfo());
        params.put("type_id", "" + event.getTypeId());
        return params;
    }
}
