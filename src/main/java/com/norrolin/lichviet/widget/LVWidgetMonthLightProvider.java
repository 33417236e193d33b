/*
 * Renders a home-screen month calendar widget with a Monday-first grid, lunar day numbers, per-day
 * icons, event bookmarks and a footer, and lets the user page between months. The displayed month
 * (zero-based) and year are kept in the default SharedPreferences, which is the only state shared
 * between broadcasts. Navigation and reset broadcasts rewrite those values and then call onUpdate
 * for every instance of this provider. onUpdate starts one background thread per widget that loads
 * day data, today's good-day index, today's footer events and the event map, and downloads remote
 * icons. It calls drawWidget only if the stored month and year still match what it loaded, and
 * drawWidget builds the title, footer, header, week rows and click handlers into one RemoteViews.
 */
package com.norrolin.lichviet.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.util.SimpleLunarCalculator;
import com.minotro.lichvietnam.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: the system may create a fresh receiver object for each broadcast, so
 * the selected month is kept in preferences and every draw rereads it.
 */
public class LVWidgetMonthLightProvider extends AppWidgetProvider {
    private static final String EXTRA_DATE = "selected_date";
    public static final String ACTION_RESET_MONTH  = "ACTION_RESET_MONTH";

    /**
     * Builds the zero-padded year-month-day form used as the date parameter of deep links; the
     * month must already be 1-based, so month 3, day 5 gives a string ending in -03-05.
     */
    private String convertDateToString(int year, int month, int date) {
        return String.format("%04d-%02d-%02d", year, month, date);
    }
    /**
     * Builds the unpadded day-month-year key that createCalendarCell uses to look up both data
     * maps, so day 5 of month 3 gives a key starting 5-3-; keys in those maps must use the same
     * unpadded form or lookups miss.
     */
    private String convertDateToStringDMY(int year, int month, int date) {
        return date + "-" + month + "-" + year;
    }

    private void createHeaderRow(Context context, RemoteViews base) {
        RemoteViews headerRow = new RemoteViews(context.getPackageName(), R.layout.row_header);
        // Index 0 is a placeholder so labels line up with columns 1 to 7, Monday first and Sunday
        // last, matching the grid start chosen in drawWidget.
        String[] weekdays = new String[]{"", "HAI", "BA", "TƯ", "NĂM", "SÁU", "BẢY", "CN"};

        for (int col = 1; col <= 7; col++) {
            RemoteViews cell;
            // Chủ Nhật dùng layout riêng và màu chữ riêng
            if (weekdays[col].equals("CN")) {
                cell = new RemoteViews(context.getPackageName(), R.layout.cell_header_v2);
                cell.setTextViewText(android.R.id.text1, weekdays[col]);
                cell.setTextColor(android.R.id.text1, ContextCompat.getColor(context, R.color.text_month_light_sunday));
            } else {
                cell = new RemoteViews(context.getPackageName(), R.layout.cell_header);
                cell.setTextViewText(android.R.id.text1, weekdays[col]);
            }
            headerRow.addView(R.id.row_container, cell);
        }

        base.addView(R.id.calendar, headerRow);

        // The divider goes after the header row and before any week row, since children of the
        // calendar container appear in the order they are added.
        RemoteViews divider = new RemoteViews(context.getPackageName(), R.layout.divider_widget);
        base.addView(R.id.calendar, divider);
    }

    /**
     * Adds weekCount rows of seven cells each, advancing the caller's Calendar one day per cell,
     * so it ends weekCount*7 days past the grid's first Monday rather than at its start.
     */
    private void createCalendarWeeks(
            Context context,
            RemoteViews base,
            java.util.Calendar calendarCursor,
            int month,
            int year,
            int todayDay,
            int weekCount,
            HashMap<String, DayLite> mapDayLite,
            HashMap<String, List<EventWidgetModel>> mapEvents
    ) {
        for (int row = 0; row < weekCount; row++) {
            RemoteViews weekRow = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for (int col = 0; col < 7; col++) {
                createCalendarCell(context, weekRow, calendarCursor, month, year, todayDay, mapDayLite, mapEvents);
                // The cursor moves only after the cell is built, because createCalendarCell reads
                // the cell's date from it.
                calendarCursor.add(java.util.Calendar.DATE, 1);
            }
            base.addView(R.id.calendar, weekRow);
        }
    }

    /**
     * Runs on a worker thread started by onUpdate and rebuilds the whole widget view from scratch;
     * the maps may be empty when fetching failed, and cells then show only solar and lunar
     * numbers.
     */
    private void drawWidget(Context context, int widgetId, HashMap<String, DayLite> mapFetchDay, HashMap<String, List<EventWidgetModel>> mapEvent,String textEventOnFooter, Integer chiSoNgayTot) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        awm.getAppWidgetOptions(widgetId);
        RemoteViews base = new RemoteViews(context.getPackageName(), R.layout.widget_month_light_layout);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        java.util.Calendar comparisonCalendar = java.util.Calendar.getInstance();
        // Falls back to the current month and year when nothing is stored yet, that is, before the
        // first navigation or reset.
        final int currentMonth = prefs.getInt(PREF_MONTH, comparisonCalendar.get(java.util.Calendar.MONTH));
        final int currentYear = prefs.getInt(PREF_YEAR, comparisonCalendar.get(java.util.Calendar.YEAR));

        java.util.Calendar tempCal = java.util.Calendar.getInstance();
        tempCal.set(java.util.Calendar.YEAR, currentYear);
        tempCal.set(java.util.Calendar.MONTH, currentMonth);
        tempCal.set(java.util.Calendar.DAY_OF_MONTH, 1);

        int firstDayOfWeek = tempCal.get(java.util.Calendar.DAY_OF_WEEK); // Thứ 2 = 2
        int daysInMonth = tempCal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

        // Converts Calendar's Sunday=1..Saturday=7 into the count of blank Monday-first slots
        // before day 1: Monday (2) gives 0, Wednesday (4) gives 2, Sunday (1) gives 6.
        int weekStartOffset = (firstDayOfWeek + 5) % 7; // Nếu bắt đầu từ Thứ 2
        int totalSlots = weekStartOffset + daysInMonth;
        // Example: a 31-day month starting on Sunday needs 6+31=37 slots, so ceil(37/7)=6 rows; a
        // 28-day month starting on Monday needs exactly 28 slots and 4 rows.
        int rows = (int) Math.ceil(totalSlots / 7.0);


        int weekCount = Math.max(4, Math.min(6, rows)); // Giới hạn từ 4 đến 6 tuần


        // A second Calendar serves as the moving grid cursor; today's day of year and year are
        // read from it before it is moved, for the today highlight.
        java.util.Calendar calendarWrapper = java.util.Calendar.getInstance();
        int todayDayOfYear = calendarWrapper.get(java.util.Calendar.DAY_OF_YEAR);
        int todayYear = calendarWrapper.get(java.util.Calendar.YEAR);
        int displayMonth = prefs.getInt(PREF_MONTH, calendarWrapper.get(java.util.Calendar.MONTH));
        int displayYear = prefs.getInt(PREF_YEAR, calendarWrapper.get(java.util.Calendar.YEAR));
        // Day 1 is set so the grid start computed below is measured from the first of the
        // displayed month.
        calendarWrapper.set(java.util.Calendar.DATE, 1);
        calendarWrapper.set(java.util.Calendar.MONTH, displayMonth);
        calendarWrapper.set(java.util.Calendar.YEAR, displayYear);

        // Empties the calendar container so only the rows added below appear in it.
        base.removeAllViews(R.id.calendar);
        /*Show on the top */
        String monthString = "Tháng " + (calendarWrapper.get(java.util.Calendar.MONTH) + 1) + " - " + calendarWrapper.get(java.util.Calendar.YEAR);
        base.setTextViewText(R.id.month_title, monthString);
        // The bottom padding starts hidden and is shown only in the branch with no footer content
        // at all.
        base.setViewVisibility(R.id.paddingIfEmptyBottom, View.GONE);
        // Footer: nếu có chỉ số, cẩn hiển thị cả 2 text, chỉ hiện chỉ số không hiển thị textEventOnFooter
        if (chiSoNgayTot != null && chiSoNgayTot > 0) {
            base.setViewVisibility(R.id.footer_text, View.GONE); // không hiện text cũ
            base.setViewVisibility(R.id.chiso_layout, View.VISIBLE);
            // Chỉ hiển thị số lên UI, không ảnh hưởng textEventOnFooter
            // Gán tạm giá trị chiso vào 2 phần
            base.setTextViewText(R.id.footer_prefix, "Chỉ số ngày tốt hôm nay: ");
            // Example: an index of 82 shows as 82%; null or 0 falls through to the event text
            // branch.
            base.setTextViewText(R.id.footer_value, chiSoNgayTot + "%");
            base.setViewVisibility(R.id.footer_prefix, View.VISIBLE);
            base.setViewVisibility(R.id.footer_value, View.VISIBLE);

        } else if (textEventOnFooter != null && !textEventOnFooter.isEmpty()) {
            // The event text comes from getPreferredEventTitle, so an event whose type is neither
            // 6 nor 14 wins over others.
            base.setViewVisibility(R.id.chiso_layout, View.GONE);
            base.setTextViewText(R.id.footer_text, textEventOnFooter);
            base.setViewVisibility(R.id.footer_text, View.VISIBLE);
        } else {
            base.setViewVisibility(R.id.chiso_layout, View.GONE);
            base.setViewVisibility(R.id.paddingIfEmptyBottom, View.VISIBLE);
            base.setViewVisibility(R.id.footer_text, View.GONE);
        }

        //Set to start row
        calendarWrapper.set(java.util.Calendar.DATE, 1);
        // Moves the cursor back to the Monday of the week containing day 1: Calendar.MONDAY is 2,
        // so Wednesday (4) moves 2-4=-2 days; Sunday (1) would give +1, so it instead goes back 6
        // days.
        int dayOfWeek = calendarWrapper.get(java.util.Calendar.DAY_OF_WEEK);
        if(dayOfWeek == java.util.Calendar.SUNDAY) {
            calendarWrapper.add(java.util.Calendar.DATE, - 6);
        } else {
            calendarWrapper.add(java.util.Calendar.DATE, 2 - dayOfWeek);
        }
        String todayDateStr = convertDateToString(calendarWrapper.get(java.util.Calendar.YEAR), calendarWrapper.get(java.util.Calendar.MONTH) + 1, calendarWrapper.get(java.util.Calendar.DATE));
        java.util.List<String> eventBottomList = new java.util.ArrayList<>();
        if (!eventBottomList.isEmpty()) {
            base.setTextViewText(R.id.footer_text, eventBottomList.get(0));
        }

        // header days of week
        createHeaderRow(context, base);

        // create calendar days
        createCalendarWeeks(
                context, base, calendarWrapper, displayMonth, todayYear, todayDayOfYear, weekCount,
                mapFetchDay, mapEvent
        );

        // Set click listeners for navigation buttons
        setupNavigationHandlers(context, base);

        // The view is pushed once, after every row and handler is set; changes made to base after
        // this call would not reach the widget.
        awm.updateAppWidget(widgetId, base);
    }

    /**
     * Builds one day cell from the cursor's current date without moving it, looking up day data
     * and events by the day-month-year key, and appends the cell to the row.
     */
    private void createCalendarCell(
            Context context,
            RemoteViews weekRow,
            java.util.Calendar calendar,
            int displayMonth,
            int todayYear,
            int todayDay,
            HashMap<String, DayLite> mapDayLite,
            HashMap<String, List<EventWidgetModel>> mapEvents
    ) {
        // Only the month field is compared, so leading and trailing days from adjacent months are
        // dimmed and can never be highlighted as today.
        boolean isCurrentMonth = calendar.get(java.util.Calendar.MONTH) == displayMonth;
        boolean isToday = calendar.get(java.util.Calendar.YEAR) == todayYear && isCurrentMonth &&
                calendar.get(java.util.Calendar.DAY_OF_YEAR) == todayDay;
        int dayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK);
        int dayOfMonth = calendar.get(java.util.Calendar.DATE);

        String iconNhan = null, iconThien = null;
        List<EventWidgetModel> eventList;
        boolean showRedBookmark = false;
        boolean showGreenBookmark = false;

        String key = convertDateToStringDMY(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DATE));
        DayLite dayLite = (mapDayLite != null) ? mapDayLite.get(key) : null;
        eventList = (mapEvents != null) ? mapEvents.get(key) : null;
        // Any event whose type is neither 6 nor 14 makes the bookmark red; if every event is type
        // 6 or 14 it is green; with no events no bookmark is set.
        if (eventList != null && !eventList.isEmpty()) {
            for (EventWidgetModel event : eventList) {
                if (event.getTypeId() != 6 && event.getTypeId() != 14) {
                    showRedBookmark = true;
                    break;
                }
            }
            if (!showRedBookmark) {
                showGreenBookmark = true;
            }
        }
        if (dayLite != null) {
            iconNhan = dayLite.getIconPhanNhan();
            iconThien = dayLite.getIconPhanThien();
        }
        RemoteViews cell = new RemoteViews(context.getPackageName(), R.layout.cell_day_widget_v2);
        // A non-empty icon value implies dayLite was found, so its file path is read only on a
        // non-null object; the icon keeps its layout default when the path is null or the file
        // does not decode.
        if (iconNhan != null && !iconNhan.isEmpty()) {
            String fileNhan = dayLite.getIconPhanNhanFile();
            if (fileNhan != null) {
                Bitmap bmp = BitmapFactory.decodeFile(fileNhan);
                if (bmp != null) {
                    cell.setViewVisibility(R.id.ic_nhan, View.VISIBLE);
                    cell.setImageViewBitmap(R.id.ic_nhan, bmp);
                }
            }
        }
        if (iconThien != null && !iconThien.isEmpty()) {
            String fileThien = dayLite.getIconPhanThienFile();
            if (fileThien != null) {
                Bitmap bmp = BitmapFactory.decodeFile(fileThien);
                if (bmp != null) {
                    cell.setViewVisibility(R.id.ic_thien, View.VISIBLE);
                    cell.setImageViewBitmap(R.id.ic_thien, bmp);
                }
            }
        }
        cell.setTextViewText(R.id.solar_day, Integer.toString(calendar.get(java.util.Calendar.DATE)));
        // Dim colours are set before setLunarDate, which overrides the lunar colour only for days
        // of the displayed month, so out-of-month cells stay dimmed.
        if (!isCurrentMonth) {
            // Dim day if not in current month
            cell.setTextColor(R.id.solar_day, ContextCompat.getColor(context, R.color.colorTextDayOutWidget));
            cell.setTextColor(R.id.lunar_day, ContextCompat.getColor(context, R.color.colorTextDayOutWidget));
        }
        setLunarDate(cell, R.id.lunar_day, calendar, isCurrentMonth, context);
        if (isToday) {
            int background = R.drawable.border_cell_is_day;
            cell.setInt(R.id.bgr_content_cell_day, "setBackgroundResource", background);
        }
        // The two flags never both hold, so at most one bookmark image is set.
        if (showGreenBookmark) {
            cell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cell.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_green);
        } else if (showRedBookmark) {
            cell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cell.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_red);
        }
        // set Click for each day on calendar
        cell.setOnClickPendingIntent(R.id.bgr_content_cell_day, getDateClickPendingIntent(context, convertDateToString(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DATE))));
        weekRow.addView(R.id.row_container, cell);
    }

    /**
     * Get the flags for PendingIntent based on Android version.
     * @return The appropriate PendingIntent flags
     */
    private int getPendingIntentFlags() {
        // From Android S on a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used; older versions use FLAG_UPDATE_CURRENT so a reused PendingIntent takes the latest
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }

    /**
     * Setup navigation button click handlers.
     */
    private void setupNavigationHandlers(Context context, RemoteViews base) {
        // Both buttons use request code 0 but different actions, so the system keeps them as
        // distinct PendingIntents; each broadcast returns to this provider's onReceive.
        base.setOnClickPendingIntent(R.id.prev_month_button,
                PendingIntent.getBroadcast(context, 0,
                        new Intent(context, LVWidgetMonthLightProvider.class).setAction(ACTION_PREVIOUS_MONTH),
                        getPendingIntentFlags()));

        base.setOnClickPendingIntent(R.id.next_month_button,
                PendingIntent.getBroadcast(context, 0,
                        new Intent(context, LVWidgetMonthLightProvider.class).setAction(ACTION_NEXT_MONTH),
                        getPendingIntentFlags()));

        // Clicking the widget root opens today's day detail
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Today's date is computed at draw time, so the link points to the day of the last redraw
        // until the widget is redrawn.
        base.setOnClickPendingIntent(com.applovin.mediation.R.id.layout,
                getDateClickPendingIntent(context, convertDateToString(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DATE))));

    }

    private void updateMonthTitle(Context context, java.util.Calendar calendar) {
    }

    /**
     * Returns the title of the first event whose type is neither 6 nor 14, else the first event's
     * title; a null or empty list gives null, and the footer then skips event text.
     */
    private String getPreferredEventTitle(List<EventWidgetModel> list) {
        if (list == null || list.isEmpty()) return null;

        for (EventWidgetModel e : list) {
            if (e.getTypeId() != 6 && e.getTypeId() != 14)
                return e.getTitle();
        }
        return list.get(0).getTitle();
    }

    // Tải ảnh cho mỗi item trong mapFetchDay
    private void downloadEventIconsIfNeeded(Context context, HashMap<String, DayLite> mapFetchDay) {
        if (mapFetchDay == null) return;

        // Mutates the DayLite objects in the map in place, so it must run before drawWidget reads
        // their file paths; icon values not starting with http get no path from this method.
        for (DayLite fetchDay : mapFetchDay.values()) {
            if (fetchDay.getIconPhanNhan() != null && fetchDay.getIconPhanNhan().startsWith("http")) {
                fetchDay.setIconPhanNhanFile(IconNhanThienHelper.downloadImageIfNotExist(context, fetchDay.getIconPhanNhan()));
            }

            if (fetchDay.getIconPhanThien() != null && fetchDay.getIconPhanThien().startsWith("http")) {
                fetchDay.setIconPhanThienFile(IconNhanThienHelper.downloadImageIfNotExist(context, fetchDay.getIconPhanThien()));
            }
        }
    }



    /**
     * These actions tie the Intents built in setupNavigationHandlers to the switch in onReceive.
     */
    private static final String ACTION_PREVIOUS_MONTH = "ACTION_PREVIOUS_MONTH";
    private static final String ACTION_NEXT_MONTH = "ACTION_NEXT_MONTH";
    private static final String ACTION_DATE_CLICKED = "ACTION_DATE_CLICKED";

    /**
     * Shared by every instance of this provider, so paging one widget changes the month shown on
     * all; PREF_MONTH holds a zero-based month as Calendar does.
     */
    private static final String PREF_MONTH = "selected_month";
    private static final String PREF_YEAR = "selected_year";


    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to onUpdate, onEnabled and the
        // other callbacks, so the switch below only adds the custom actions.
        super.onReceive(context, intent);

        String action = intent.getAction();
        if (action == null) return;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        // Any other action, including the standard widget ones, matches no case and leaves
        // preferences untouched.
        switch (action) {
            case ACTION_PREVIOUS_MONTH -> navigateMonth(context, pref, editor, -1);
            case ACTION_NEXT_MONTH -> navigateMonth(context, pref, editor, +1);
            case ACTION_RESET_MONTH -> resetToCurrentMonth(context, editor);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * Shifts the stored month by direction with year wrap: month 0 with -1 becomes 11 of the
     * previous year, month 11 with +1 becomes 0 of the next year.
     */
    private void navigateMonth(Context context, SharedPreferences pref, SharedPreferences.Editor editor, int direction) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int month = pref.getInt(PREF_MONTH, cal.get(java.util.Calendar.MONTH));
        int year = pref.getInt(PREF_YEAR, cal.get(java.util.Calendar.YEAR));

        int newMonth = month + direction;
        if (newMonth < 0) {
            newMonth = 11;
            year--;
        } else if (newMonth > 11) {
            newMonth = 0;
            year++;
        }

        editor.putInt(PREF_MONTH, newMonth);
        editor.putInt(PREF_YEAR, year);
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // onUpdate reached through updateAllWidgets already reads the new values.
        editor.apply();

        updateAllWidgets(context);
    }

    private void resetToCurrentMonth(Context context, SharedPreferences.Editor editor) {
        // Stores the current month and year, then redraws just as navigation does.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        editor.putInt(PREF_MONTH, cal.get(java.util.Calendar.MONTH));
        editor.putInt(PREF_YEAR, cal.get(java.util.Calendar.YEAR));
        editor.apply();

        updateAllWidgets(context);
    }

    private void updateAllWidgets(Context context) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, LVWidgetMonthLightProvider.class);
        // Redraws every placed instance of this provider, not only the clicked one, because all of
        // them share the stored month.
        int[] widgetIds = awm.getAppWidgetIds(provider);
        onUpdate(context, awm, widgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Month and year are read once here and captured by every thread of this call, so all of
        // them load the same month.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // currentDay and cal stay on today's date, so the footer index and event text always
        // describe today even while another month is shown.
        int currentDay = cal.get(java.util.Calendar.DAY_OF_MONTH);
        int month = pref.getInt(PREF_MONTH, cal.get(java.util.Calendar.MONTH));
        int year = pref.getInt(PREF_YEAR, cal.get(java.util.Calendar.YEAR));

        for (int widgetId : appWidgetIds) {
            final int finalWidgetId = widgetId;
            // One unjoined thread per widget keeps the slow lookups off the broadcast thread;
            // threads from separate calls can therefore finish in any order.
            new Thread(() -> {
                HashMap<String, DayLite> mapFetchDay = new HashMap<>();
                HashMap<String, List<EventWidgetModel>> mapEvent = new HashMap<>();
                String textEventOnFooter = null;
                // Chỉ số ngày tốt
                Integer chiSoNgayTot = null;
                // If a step throws, the remaining steps are skipped and drawing continues with
                // whatever was loaded: empty maps and null footer values when the first call
                // fails.
                try {
                    com.norrolin.lichviet.widget.IconNhanThienHelper helper = new com.norrolin.lichviet.widget.IconNhanThienHelper(context);
                    // The stored month is zero-based, so month + 1 passes it as 1 to 12.
                    mapFetchDay = helper.fetchDayLiteInMonth(context, month + 1, year);
                    // Chỉ số ngày tốt
                    chiSoNgayTot = helper.getChiSoNgayTot(currentDay, cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.YEAR));
                    // Sự kiện footer
                    EventDatabaseHelper eventDB = new EventDatabaseHelper(context);
                    List<EventWidgetModel> listEventBottom = eventDB.getEventTextBottom(currentDay, cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.YEAR));
                    textEventOnFooter = getPreferredEventTitle(listEventBottom);
                    mapEvent = eventDB.getEventTitlesByDay();

                    downloadEventIconsIfNeeded(context, mapFetchDay);
                } catch (Exception e) {
                    Log.e("LVWidgetMonthLightProvider", "Error fetching data: " + e.getMessage(), e);
                }
                // Skips drawing when the user navigated during loading; the newer onUpdate started
                // by navigateMonth draws that month, so an older month cannot overwrite it.
                if (pref.getInt(PREF_MONTH, month) == month && pref.getInt(PREF_YEAR, year) == year) {
                    drawWidget(context, finalWidgetId, mapFetchDay, mapEvent, textEventOnFooter, chiSoNgayTot);
                }
            }).start();
        }
    }

    /**
     * Builds a view intent for a custom-scheme deep link to the day detail screen; date is the
     * year-month-day form from convertDateToString.
     */
    protected PendingIntent getDateClickPendingIntent(Context context, String date) {
        String deepLinkScreen = null;
        try {
            // URLEncoder escapes the colon so the screen name stays one query value; Java always
            // supports UTF-8, so the catch does not run in practice.
            deepLinkScreen = URLEncoder.encode("lich_ngay:chi_tiet_ngay", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        Uri uri = Uri.parse("com.minotro.lichvietnam://widget?screen=" + deepLinkScreen + "&date=" + date);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the activity starts from outside an activity context;
        // CLEAR_TOP clears activities above an existing instance in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // All cells share request code 0 and differ only in the data URI, which is part of
            // PendingIntent identity, so each day keeps its own target.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Writes the lunar day under the solar one, taking element 1 of the calculator's result as
     * lunar month and element 2 as lunar day; lunar day 1 shows as day/month, and days 1 and 15
     * get a highlight colour within the displayed month.
     */
    private void setLunarDate(RemoteViews cell, int lunarDateId, java.util.Calendar calendar, boolean isCurrentMonth, Context context) {
        try {
            int[] lunarDate = SimpleLunarCalculator.getLunarDate(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));

            if (lunarDate != null && lunarDate.length >= 3) {
                int day = lunarDate[2];
                int month = lunarDate[1];

                String lunarText = day + "";
                if (day == 1) {
                    if (lunarDate.length >= 2) {
                        lunarText += "/" + month;

                        if (isCurrentMonth) {
                            cell.setTextColor(lunarDateId, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
                        }
                    }
                } else if (day == 15) {
                    if (isCurrentMonth) {
                        cell.setTextColor(lunarDateId, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
                    }
                }

                cell.setTextViewText(lunarDateId, lunarText);
            } else {
                cell.setTextViewText(lunarDateId, "");
            }
        } catch (Exception ignored) {
            // A failure in the calculator leaves the lunar text empty instead of aborting the
            // whole widget draw.
            cell.setTextViewText(lunarDateId, "");
        }
    }
}
