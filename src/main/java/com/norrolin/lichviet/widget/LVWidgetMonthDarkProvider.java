/*
 * Draws a Monday-first month calendar into each home-screen instance of this widget, with solar
 * and lunar day numbers, per-day icons, event bookmarks and a footer about today. The month on
 * display is kept as a 0-based month and a year in the default SharedPreferences. The previous,
 * next and reset broadcasts rewrite those two values and then run onUpdate for every instance.
 * onUpdate fetches the month's day data, the events and today's footer data on one background
 * thread per instance, and downloads remote icons to files. It then calls drawWidget, which builds
 * the title, footer, header row and 4 to 6 week rows, with a date-detail deep link on each day
 * cell.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LVWidgetMonthDarkProvider extends AppWidgetProvider {
    /**
     * Broadcast actions that setupNavigationHandlers attaches to the arrow buttons and that
     * onReceive dispatches back to this provider.
     */
    private static final String ACTION_PREVIOUS_MONTH = "ACTION_PREVIOUS_MONTH";
    private static final String ACTION_NEXT_MONTH = "ACTION_NEXT_MONTH";
    private static final String ACTION_DATE_CLICKED = "ACTION_DATE_CLICKED";
    /**
     * Keys for the displayed month (0-based, as in Calendar.MONTH) and year; drawWidget reads them
     * by literal strings, so those literals must stay equal to these values.
     */
    private static final String PREF_MONTH = "selected_month";
    private static final String PREF_YEAR = "selected_year";
    private static final String EXTRA_DATE = "selected_date";
    public static final String ACTION_RESET_MONTH = "ACTION_RESET_MONTH";
    /**
     * Builds the complete RemoteViews for one instance from the fetched data and pushes it with
     * updateAppWidget; it runs on the background thread started in onUpdate. The month comes from
     * preferences, not from the maps, so the maps must hold that same month, keyed as "d-M-yyyy".
     */
    private void drawWidget(Context context, int appWidgetId, HashMap<String, DayLite> dayLiteHashMap, HashMap<String, List<EventWidgetModel>> events, String textBottom, Integer chiSoNgayTot) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.getAppWidgetOptions(appWidgetId);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar today = Calendar.getInstance();
        int month = prefs.getInt("selected_month", today.get(Calendar.MONTH));
        int year = prefs.getInt("selected_year", today.get(Calendar.YEAR));

        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, 1);

        int startOfMonth = c.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Counts the leading cells in a Monday-first grid: DAY_OF_WEEK runs from Sunday=1 to
        // Saturday=7, so (d+5)%7 gives Monday 0, Tuesday 1 and Sunday 6. For example, a 31-day
        // month starting on Saturday has 5 leading cells and 36 cells in all, so it needs
        // ceil(36/7)=6 weeks.
        int calendarCells = (startOfMonth + 5) % 7 + daysInMonth;
        int requiredWeeks = (int) Math.ceil(calendarCells / 7.0);

        int maxVisibleWeeks = 6;
        int minVisibleWeeks = 4;
        // Clamped to 4..6 rows. For example, a 28-day February starting on Monday fills exactly 4
        // rows.
        int visibleWeeks = Math.max(minVisibleWeeks, Math.min(maxVisibleWeeks, requiredWeeks));
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_month_light_layout);
        Calendar calendar = Calendar.getInstance();
        // Holds today's day of the year, not of the month; createCalendarCell compares it with
        // DAY_OF_YEAR together with the year.
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        month = prefs.getInt("selected_month", calendar.get(Calendar.MONTH));
        year = prefs.getInt("selected_year", calendar.get(Calendar.YEAR));
        // Day 1 is set so that changing the month cannot roll over: on the 31st, switching to a
        // 30-day month would otherwise resolve to the 1st of the following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        views.removeAllViews(R.id.calendar);
        views.setTextViewText(R.id.month_title, "Tháng " + (calendar.get(Calendar.MONTH) + 1) + " - " + calendar.get(Calendar.YEAR));

        views.setViewVisibility(R.id.paddingIfEmptyBottom, View.GONE);
        // Footer priority: a positive good-day index wins (75 shows "75%"), then a non-empty event
        // title. With neither, only the bottom padding view is shown. A null or zero index falls
        // through to the next case.
        if (chiSoNgayTot != null && chiSoNgayTot > 0) {
            views.setViewVisibility(R.id.footer_text, View.GONE);
            views.setViewVisibility(R.id.chiso_layout, View.VISIBLE);
            views.setTextViewText(R.id.footer_prefix, "Chỉ số ngày tốt hôm nay: ");
            views.setTextViewText(R.id.footer_value, chiSoNgayTot + "%");
            views.setViewVisibility(R.id.footer_prefix, View.VISIBLE);
            views.setViewVisibility(R.id.footer_value, View.VISIBLE);
        } else if(textBottom != null && !textBottom.isEmpty()){
            views.setViewVisibility(R.id.chiso_layout, View.GONE);
            views.setTextViewText(R.id.footer_text, textBottom);
            views.setViewVisibility(R.id.footer_text, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.chiso_layout, View.GONE);
            views.setViewVisibility(R.id.paddingIfEmptyBottom, View.VISIBLE);
            views.setViewVisibility(R.id.footer_text, View.GONE);
        }
        // Set the calendar to the first day of the month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Find the first day of the week for the month
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Moves back to the Monday on or before the 1st: Sunday (1) gives 2-8=-6, Monday (2) gives
        // 0, Thursday (5) gives -3. This offset equals the leading-cell count used for
        // calendarCells, so the row count and the drawn dates agree.
        int daysToSubtract = 2 - (firstDayOfWeek != 1 ? firstDayOfWeek : 8); // Monday is 2, Sunday is 1
        calendar.add(Calendar.DATE, daysToSubtract);

        String firstCellDate = convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        List<String> textBottoms = new ArrayList<>();
        if (!textBottoms.isEmpty()) {
            views.setTextViewText(R.id.footer_text, textBottoms.get(0));
        }
        createHeaderRow(context, views);
        // calendar is passed by reference and advanced one day per cell, so the grid starts at the
        // Monday computed above and runs for visibleWeeks*7 consecutive days.
        createCalendarWeeks(context, views, calendar, month, currentYear, currentDayOfMonth, visibleWeeks, dayLiteHashMap, events);
        setupNavigationHandlers(context, views);

        // Sends a full RemoteViews, so the previous content of this instance is replaced rather
        // than merged.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Appends visibleWeeks rows of seven cells each. The cell must be created before calendar is
     * advanced, because each cell reads the date calendar holds at that moment.
     */
    private void createCalendarWeeks(Context context, RemoteViews views, Calendar calendar, int month, int currentYear, int currentDayOfMonth, int visibleWeeks, HashMap<String, DayLite> dayLiteHashMap, HashMap<String, List<EventWidgetModel>> events) {
        for (int i = 0; i < visibleWeeks; i++) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for (int j = 0; j < 7; j++) {
                createCalendarCell(context, row, calendar, month, currentYear, currentDayOfMonth, dayLiteHashMap, events);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            views.addView(R.id.calendar, row);
        }
    }

    private void createCalendarCell(Context context, RemoteViews row, Calendar calendar, int month, int currentYear, int currentDayOfMonth, HashMap<String, DayLite> dayLiteHashMap, HashMap<String, List<EventWidgetModel>> events) {
        // Comparing only the month index is enough here, because the leading and trailing cells
        // always fall in an adjacent month with a different index.
        boolean isCurrentMonth = calendar.get(Calendar.MONTH) == month;
        // Today is pinned by year plus day of year, and only within the displayed month.
        boolean isToday = isCurrentMonth && calendar.get(Calendar.YEAR) == currentYear && calendar.get(Calendar.DAY_OF_YEAR) == currentDayOfMonth;

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = calendar.get(Calendar.DATE);

        int typeEvent = 0;
        // The map key is unpadded day-month-year, so 5 March 2024 gives "5-3-2024"; both maps must
        // use exactly this form.
        String currentDate = convertDateToStringDMY(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        DayLite dayLite = null;
        if (dayLiteHashMap != null)
            dayLite = dayLiteHashMap.get(currentDate);
        String iconNhan = null, iconThien = null;

        List<EventWidgetModel> eventList = null;
        if (events != null) {
            eventList = events.get(currentDate);
        }
        // typeEvent 0 means the day has no events, and 1 means every event has type id 6 or 14
        // (green bookmark). 2 means at least one event of another type (red bookmark). For
        // example, types [6, 14] give 1 and [6, 3] give 2.
        if(eventList != null && !eventList.isEmpty()) {
            typeEvent = 1;
            boolean hasImportantEvent = false;
            for (EventWidgetModel event : eventList) {
                if (event.getTypeId() != 6 && event.getTypeId() != 14) {
                    hasImportantEvent = true;
                    break;
                }
            }
            if (hasImportantEvent) typeEvent = 2;
        }

        if (dayLite != null) {
            iconNhan = dayLite.getIconPhanNhan();
            iconThien = dayLite.getIconPhanThien();
        }
        RemoteViews cellView = new RemoteViews(context.getPackageName(), R.layout.cell_day_widget_v2);
        // An icon appears only when its string is non-empty, a local file path is set and that
        // file decodes; otherwise the view keeps its layout visibility. dayLite is non-null here,
        // because iconNhan is only assigned from it.
        if (iconNhan != null && !iconNhan.isEmpty()) {
            if (dayLite.getIconPhanNhanFile() != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(dayLite.getIconPhanNhanFile());
                if (bitmap != null) {
                    cellView.setViewVisibility(R.id.ic_nhan, View.VISIBLE);
                    cellView.setImageViewBitmap(R.id.ic_nhan, bitmap);
                }
            }
        }
        if (iconThien != null && !iconThien.isEmpty()) {
            if (dayLite.getIconPhanThienFile() != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(dayLite.getIconPhanThienFile());
                if (bitmap != null) {
                    cellView.setViewVisibility(R.id.ic_thien, View.VISIBLE);
                    cellView.setImageViewBitmap(R.id.ic_thien, bitmap);
                }
            }
        }
        cellView.setTextViewText(R.id.solar_day, Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));

        // Out-of-month days get the dimmed colour before setLunarDate runs. setLunarDate recolours
        // only in-month days, so the dimming is kept.
        if (!isCurrentMonth) {
            cellView.setTextColor(R.id.solar_day, ContextCompat.getColor(context, R.color.colorTextDayOutWidget));
            cellView.setTextColor(R.id.lunar_day, ContextCompat.getColor(context, R.color.colorTextDayOutWidget));
        }
        setLunarDate(cellView, R.id.lunar_day, calendar, isCurrentMonth, context);
        if (isToday) {
            cellView.setInt(R.id.bgr_content_cell_day, "setBackgroundResource", R.drawable.border_cell_is_day);
        }
        if (typeEvent == 1) {
            cellView.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cellView.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_green);
        } else if (typeEvent == 2) {
            cellView.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cellView.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_red);
        }
        // The click date is zero-padded year-month-day, such as "2024-03-05", unlike the map key
        // above.
        String deepLinkDate = convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        cellView.setOnClickPendingIntent(R.id.bgr_content_cell_day, buildDateDetailIntent(context, deepLinkDate));
        row.addView(R.id.row_container, cellView);
    }

    /**
     * Android 12 (S) and later require a mutability flag on every PendingIntent, so IMMUTABLE is
     * used there; older versions get UPDATE_CURRENT.
     */
    private int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }
    private String convertDateToString(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }
    private String convertDateToStringDMY(int year, int month, int day) {
        return day + "-" + month + "-" + year;
    }
    private void createHeaderRow(Context context, RemoteViews views) {
        RemoteViews headerRow = new RemoteViews(context.getPackageName(), R.layout.row_header);
        // Index 0 is a placeholder so the loop can run 1..7 in the Monday-first order of the grid,
        // with "CN" last.
        String[] dayOfWeek = {"", "HAI", "BA", "TƯ", "NĂM", "SÁU", "BẢY", "CN"};

        for (int i = 1; i <= 7; i++) {
            RemoteViews cellView;
            // Only the "CN" column uses the alternate header layout and the Sunday text colour.
            if (dayOfWeek[i].equals("CN")) {
                cellView = new RemoteViews(context.getPackageName(), R.layout.cell_header_v2);
                cellView.setTextViewText(android.R.id.text1, dayOfWeek[i]);
                cellView.setTextColor(android.R.id.text1, ContextCompat.getColor(context, R.color.text_month_light_sunday));
            } else {
                cellView = new RemoteViews(context.getPackageName(), R.layout.cell_header);
                cellView.setTextViewText(android.R.id.text1, dayOfWeek[i]);
            }
            headerRow.addView(R.id.row_container, cellView);
        }

        views.addView(R.id.calendar, headerRow);
        // The divider goes in right after the header, so the week rows that createCalendarWeeks
        // appends to R.id.calendar come below it.
        views.addView(R.id.calendar, new RemoteViews(context.getPackageName(), R.layout.divider_widget));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled runs when the first instance of this provider is placed, so the daily update
        // is requested once for all instances.
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
        Log.d("LVWidgetMonthDarkProvider", "Widget enabled, scheduling next midnight update.");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts, such as updates to onUpdate.
        // Only the custom actions below get extra handling, and other actions are ignored.
        super.onReceive(context, intent);
        String action = intent.getAction();

        if (action != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();

            switch (action) {
                case ACTION_PREVIOUS_MONTH:
                    navigateMonth(context, prefs, editor, -1);
                    return;
                case ACTION_NEXT_MONTH:
                    navigateMonth(context, prefs, editor, 1);
                    return;
                case ACTION_RESET_MONTH:
                    resetToCurrentMonth(context, editor);
                    break;
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
        int year = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

        for (int appWidgetId : appWidgetIds) {
            // Each instance gets its own thread and its own fetch, and drawing happens off the
            // main thread.
            new Thread(() -> {
                HashMap<String, DayLite> dayLiteHashMap = new HashMap<>();
                HashMap<String, List<EventWidgetModel>> events = new HashMap<>();
                String textBottom = null;
                Integer chiSoNgayTot = null;
                
                try {
                    IconNhanThienHelper iconNhanThienHelper = new IconNhanThienHelper(context);
                    // The helper takes a 1-based month, hence month + 1.
                    dayLiteHashMap = iconNhanThienHelper.fetchDayLiteInMonth(context, month + 1, year);
                    chiSoNgayTot = iconNhanThienHelper.getChiSoNgayTot(day, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
                    EventDatabaseHelper eventDatabaseHelper = new EventDatabaseHelper(context);
                    List<EventWidgetModel> textBottoms = eventDatabaseHelper.getEventTextBottom(day, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
                    
                    textBottom = getPreferredEventTitle(textBottoms);
                    events = eventDatabaseHelper.getEventTitlesByDay();

                    downloadEventIconsIfNeeded(context, dayLiteHashMap);
                    
                } catch (Exception e) {
                    // On failure, anything assigned before the exception is kept, and the widget
                    // is still drawn with that partial or empty data, for example icons without
                    // event bookmarks.
                    Log.e("LVWidgetMonthDarkProvider", "Error fetching data: " + e.getMessage(), e);
                }

                // A later navigation may have changed the month while this fetch ran. Its own
                // thread draws that month, so data for an older month is not drawn.
                if (prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH)) == month
                        && prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR)) == year) {
                    drawWidget(context, appWidgetId, dayLiteHashMap, events, textBottom, chiSoNgayTot);
                }
            }).start();
        }
    }

    /**
     * Download day icons if needed
     */
    private void downloadEventIconsIfNeeded(Context context, HashMap<String, DayLite> dayLiteHashMap) {
        // Mutates the DayLite objects in place, setting the local file paths that
        // createCalendarCell decodes. Only values starting with "http" are downloaded; a null map
        // does nothing.
        if (dayLiteHashMap != null) {
            for (DayLite dayLite : dayLiteHashMap.values()) {
                // Download the "nhan" icon if it is a remote URL
                if (dayLite.getIconPhanNhan() != null && dayLite.getIconPhanNhan().startsWith("http")) {
                    String iconFile = IconNhanThienHelper.downloadImageIfNotExist(context, dayLite.getIconPhanNhan());
                    dayLite.setIconPhanNhanFile(iconFile);
                }
                
                // Download the "thien" icon if it is a remote URL
                if (dayLite.getIconPhanThien() != null && dayLite.getIconPhanThien().startsWith("http")) {
                    String iconFile = IconNhanThienHelper.downloadImageIfNotExist(context, dayLite.getIconPhanThien());
                    dayLite.setIconPhanThienFile(iconFile);
                }
            }
        }
    }
    /**
     * Navigate to previous or next month
     */
    private void navigateMonth(Context context, SharedPreferences sharedPreferences, SharedPreferences.Editor editor, int monthChange) {
        Calendar calendar = Calendar.getInstance();
        int month = sharedPreferences.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
        int year = sharedPreferences.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

        // Steps one month with wrap-around: January (0) of 2024 with -1 becomes December (11) of
        // 2023, and December with +1 becomes January of the next year.
        int newMonth = month + monthChange;

        if (newMonth < 0) {
            newMonth = 11;
            year--;
        } else if (newMonth > 11) {
            newMonth = 0;
            year++;
        }

        editor.putInt(PREF_MONTH, newMonth);
        editor.putInt(PREF_YEAR, year);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the onUpdate triggered by updateAllWidgets already reads the new month.
        editor.apply();

        updateAllWidgets(context);
    }

    /**
     * Reset the calendar to the current month
     */
    private void resetToCurrentMonth(Context context, SharedPreferences.Editor editor) {
        Calendar calendar = Calendar.getInstance();
        // Stores today's month and year, so the next draw of every instance shows the current
        // month again.
        editor.putInt(PREF_MONTH, calendar.get(Calendar.MONTH));
        editor.putInt(PREF_YEAR, calendar.get(Calendar.YEAR));
        editor.apply();

        updateAllWidgets(context);
    }

    private void updateMonthTitle(Context context, Calendar calendar) {
    }

    /**
     * Set the lunar date for a cell
     */
    private void setLunarDate(RemoteViews cellView, int id, Calendar calendar, boolean isCurrentMonth, Context context) {
        try {
            // The result is read by index: index 2 is the lunar day and index 1 the lunar month. A
            // null or shorter array leaves the text blank.
            int[] lunar = SimpleLunarCalculator.getLunarDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
            );

            if (lunar != null && lunar.length > 2) {
                int day = lunar[2];
                String lunarText = String.valueOf("" + day);

                // Add month number for first day of lunar month
                if (day == 1 && lunar.length > 1) {
                    lunarText += "/" + lunar[1];
                    if (isCurrentMonth) {
                        cellView.setTextColor(id, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
                    }
                } else if (day == 15 && isCurrentMonth) {
                    cellView.setTextColor(id, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
                }

                cellView.setTextViewText(id, lunarText);
            } else {
                cellView.setTextViewText(id, "");
            }
        } catch (Exception e) {
            // Any exception from the calculation blanks the lunar text instead of aborting the
            // whole widget build.
            cellView.setTextViewText(id, "");
        }
    }

    /**
     * Setup click handlers for navigation buttons and cells
     */
    private void setupNavigationHandlers(Context context, RemoteViews views) {
        // Setup navigation buttons
        views.setOnClickPendingIntent(R.id.prev_month_button,
                PendingIntent.getBroadcast(context, 0,
                        new Intent(context, LVWidgetMonthDarkProvider.class).setAction(ACTION_PREVIOUS_MONTH),
                        getPendingIntentFlags()));

        // Both arrow broadcasts use request code 0, but their intents differ by action, so the
        // system keeps two separate PendingIntents.
        views.setOnClickPendingIntent(R.id.next_month_button,
                PendingIntent.getBroadcast(context, 0,
                        new Intent(context, LVWidgetMonthDarkProvider.class).setAction(ACTION_NEXT_MONTH),
                        getPendingIntentFlags()));

        // A tap on the layout itself opens today's details, whatever month is displayed.
        Calendar calendar = Calendar.getInstance();
        String date = convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Open today's details when the widget layout is tapped
        views.setOnClickPendingIntent(com.applovin.mediation.R.id.layout,
                buildDateDetailIntent(context, date));
    }

    /**
     * Update all widget instances
     */
    private void updateAllWidgets(Context context) {
        // Looks up every instance of this provider and reruns onUpdate on all of them, so each
        // redraws with the stored month.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetName = new ComponentName(context, LVWidgetMonthDarkProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widgetName);

        // Trigger an update for all widgets
        onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Every cell uses request code 0. The PendingIntents stay distinct per date because the date
     * sits in the intent's data URI, which is part of intent matching.
     */
    protected PendingIntent buildDateDetailIntent(Context context, String date) {
        String encodedScreen = null;
        try {
            // The screen value is percent-encoded, so its ':' becomes "%3A" inside the query.
            // UTF-8 is a required charset, so the catch is not expected to run.
            encodedScreen = URLEncoder.encode("lich_ngay:chi_tiet_ngay", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        String deepLinkUrl = "com.minotro.lichvietnam://widget?screen=" + encodedScreen + "&date=" + date;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));

        // Flags cần thiết cho Widget
        // NEW_TASK: yêu cầu khi gọi từ ngoài Activity/Widget
        // CLEAR_TOP: đảm bảo xoá các Activity phía trên
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Flag cho PendingIntent (BẮT BUỘC cho Android 12+)
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Trả về PendingIntent để Widget có thể sử dụng
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    /**
     * Returns the title of the first event whose type id is neither 6 nor 14, the same rule that
     * gives a red bookmark. If every event is type 6 or 14, it returns the first event's title.
     * For a null or empty list it returns null, and drawWidget then skips the text footer.
     */
    private String getPreferredEventTitle(List<EventWidgetModel> events) {
        if (events == null || events.isEmpty()) {
            return null;
        }

        // Ưu tiên event có typeId != 6 && typeId != 14
        for (EventWidgetModel event : events) {
            if (event.getTypeId() != 6 && event.getTypeId() != 14) {
                return event.getTitle();
            }
        }

        // fallback lấy cái đầu tiên
        return events.get(0).getTitle();
    }}
