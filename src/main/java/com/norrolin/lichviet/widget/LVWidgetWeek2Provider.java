/*
 * Draws a home-screen widget showing the current Monday-to-Sunday week as one row of day cells,
 * with solar and lunar dates, per-day icons, event bookmarks and a footer line. onUpdate starts
 * one background thread per widget id; each thread loads the month's day data, today's good-day
 * index and events, downloads http icons to local files, and then calls drawWidget. drawWidget
 * builds the title, footer, weekday header and week row, and hands the result to AppWidgetManager.
 * If loading throws, the error is logged and drawing still runs with whatever was fetched before
 * the failure. Tapping a cell opens that day through a deep link, and tapping the widget opens
 * today.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LVWidgetWeek2Provider extends AppWidgetProvider {

    /**
     * Custom broadcast action. When onReceive sees it, every instance of this widget is redrawn
     * through resetToCurrentMonth.
     */
    private static final String ACTION_RESET_MONTH = "ACTION_RESET_MONTH";

    /**
     * Builds one day cell and appends it to the row's container. isInMonth compares only the month
     * field with the current month, while isToday also requires the same year and day of year.
     */
    private void createCalendarCell(Context context, RemoteViews row, Calendar day, int month, int year, int dayOfYear, HashMap<String, DayLite> loichNhans, HashMap<String, List<EventWidgetModel>> eventsMap) {
        boolean isInMonth = day.get(Calendar.MONTH) == month;
        boolean isToday = day.get(Calendar.YEAR) == year && isInMonth && day.get(Calendar.DAY_OF_YEAR) == dayOfYear;

        // Map key in d-M-yyyy form without zero padding, e.g. 5-3-2024, used to look up the day
        // data and the event list.
        String dayDMY = convertDateToStringDMY(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));

        DayLite loichNhan = loichNhans != null ? loichNhans.get(dayDMY) : null;
        List<EventWidgetModel> eventList = eventsMap != null ? eventsMap.get(dayDMY) : null;

        int bookmarkType = 0; // 0: none, 1: only type 6/14 events, 2: at least one other event
        if (eventList != null && !eventList.isEmpty()) {
            bookmarkType = 1;
            for (EventWidgetModel event : eventList) {
                // Types 6 and 14 keep the green level. Any other type raises it to red and ends
                // the scan, since nothing can rank higher.
                if (event.getTypeId() != 6 && event.getTypeId() != 14) {
                    bookmarkType = 2;
                    break;
                }
            }
        }

        String daySolarText = String.valueOf(day.get(Calendar.DAY_OF_MONTH));

        String iconPhanNhan = loichNhan != null ? loichNhan.getIconPhanNhan() : null;
        String iconPhanThien = loichNhan != null ? loichNhan.getIconPhanThien() : null;


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cell_day_widget_2);

        // The icon is shown only when the icon string is non-empty, a local file path was set by
        // downloadEventIconsIfNeeded, and that file decodes to a bitmap. In every other case the
        // view keeps the layout's default visibility.
        if (iconPhanNhan != null && !iconPhanNhan.isEmpty()) {
            String iconPhanNhanFile = loichNhan.getIconPhanNhanFile();
            if (iconPhanNhanFile != null) {
                Bitmap iconPhanNhanBitmap = BitmapFactory.decodeFile(iconPhanNhanFile);
                if (iconPhanNhanBitmap != null) {
                    remoteViews.setViewVisibility(R.id.ic_nhan, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.ic_nhan, iconPhanNhanBitmap);
                }
            }
        }
        if (iconPhanThien != null && !iconPhanThien.isEmpty()) {
            String iconPhanThienFile = loichNhan.getIconPhanThienFile();
            if (iconPhanThienFile != null) {
                Bitmap iconPhanThienBitmap = BitmapFactory.decodeFile(iconPhanThienFile);
                if (iconPhanThienBitmap != null) {
                    remoteViews.setViewVisibility(R.id.ic_thien, View.VISIBLE);
                    remoteViews.setImageViewBitmap(R.id.ic_thien, iconPhanThienBitmap);
                }
            }
        }

        remoteViews.setTextViewText(R.id.solar_day, daySolarText);
        setLunarDate(remoteViews, R.id.lunar_day, day, isInMonth, context);

        // Only today's cell gets the bordered background. Other cells keep the layout default.
        if (isToday) {
            remoteViews.setInt(R.id.bgr_content_cell_day, "setBackgroundResource", R.drawable.border_cell_is_day);
        }

        if (bookmarkType == 1) { // Green
            remoteViews.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_green);
        } else if (bookmarkType == 2) { // Red
            remoteViews.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_red);
        }

        // Each cell opens its own date, zero-padded as yyyy-MM-dd (e.g. 2024-03-05). This differs
        // from the d-M-yyyy lookup key.
        remoteViews.setOnClickPendingIntent(
                R.id.bgr_content_cell_day,
                buildDatePendingIntent(context, convertDateToString(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)))
        );

        row.addView(R.id.row_container, remoteViews);
    }



    /**
     * Appends weekCount rows of seven cells each. It advances the caller's Calendar in place by
     * one day per cell, so afterwards cal points weekCount*7 days past its starting day.
     */
    private void createCalendarWeeks(Context context, RemoteViews mainCalendar, Calendar cal, int month, int year, int dayOfYear, int weekCount, HashMap<String, DayLite> loichNhans, HashMap<String, List<EventWidgetModel>> eventsMap) {
        for (int i = 0; i < weekCount; i++) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.row_week);
            int j = 0;
            while (j < 7) {
                createCalendarCell(context, row, cal, month, year, dayOfYear, loichNhans, eventsMap);
                cal.add(Calendar.DATE, 1);
                j++;
            }
            mainCalendar.addView(R.id.calendar, row);
        }
    }

    private void drawWidget(Context ctx, AppWidgetManager appWidgetManager, int widget, HashMap<String, DayLite> loichNhans, HashMap<String, List<EventWidgetModel>> eventsMap, String eventTextBottom, Integer chiSoNgayTot) {

        RemoteViews mainCalendar = new RemoteViews(ctx.getPackageName(), R.layout.widget_month_light2_layout);

        Calendar cal = Calendar.getInstance();

        // Today's weekday, taken before the Calendar is moved back to Monday.
        int dowFirstDay = cal.get(Calendar.DAY_OF_WEEK);

        // Calendar numbers Sunday as 1, so it is remapped to 8 to make the week start on Monday.
        // For Sunday the offset is 2 - 8 = -6, which steps back six days to Monday. For Wednesday
        // (4) it is 2 - 4 = -2.
        if (dowFirstDay == Calendar.SUNDAY) {
            dowFirstDay = 8;
        }

        int offsetToFirstDayOfWeek = Calendar.MONDAY - dowFirstDay;

        cal.add(Calendar.DATE, offsetToFirstDayOfWeek);

        // Only one week row is drawn, which makes this a week view.
        int totalCalendarRowWidget = 1; // static value

        // RemoteViews.addView appends to the container, so it is cleared before the header and
        // rows are added.
        mainCalendar.removeAllViews(R.id.calendar);

        // The title always uses today's month and year, even when the displayed week reaches into
        // another month.
        String tittleWeekMonth = "Tháng " + (Calendar.getInstance().get(Calendar.MONTH) + 1);
        tittleWeekMonth += " - " + Calendar.getInstance().get(Calendar.YEAR);

        mainCalendar.setViewVisibility(R.id.month_title_week, View.VISIBLE);
        mainCalendar.setTextViewText(R.id.month_title_week, tittleWeekMonth);

        mainCalendar.setViewVisibility(R.id.layout_month_title, View.GONE);
        mainCalendar.setViewVisibility(R.id.paddingIfEmptyBottom, View.GONE);


        // Footer priority: a positive good-day index wins, then the preferred event title, and
        // otherwise the footer is hidden and bottom padding is shown. A zero index falls through
        // to the event branch.
        if (chiSoNgayTot != null && chiSoNgayTot > 0) {
            mainCalendar.setViewVisibility(R.id.footer_text, View.GONE);
            mainCalendar.setViewVisibility(R.id.chiso_layout, View.VISIBLE);
            String prefix = "Chỉ số ngày tốt hôm nay: ";
            String value =  chiSoNgayTot+"%";
            mainCalendar.setTextViewText(R.id.footer_prefix, prefix);
            mainCalendar.setTextViewText(R.id.footer_value, value);
            mainCalendar.setViewVisibility(R.id.footer_prefix, View.VISIBLE);
            mainCalendar.setViewVisibility(R.id.footer_value, View.VISIBLE);
        }else if (eventTextBottom != null && !eventTextBottom.isEmpty()) {
            mainCalendar.setViewVisibility(R.id.chiso_layout, View.GONE);
            mainCalendar.setTextViewText(R.id.footer_text, eventTextBottom);
            mainCalendar.setViewVisibility(R.id.footer_text, View.VISIBLE);
        } else {
            mainCalendar.setViewVisibility(R.id.chiso_layout, View.GONE);
            mainCalendar.setViewVisibility(R.id.paddingIfEmptyBottom, View.VISIBLE);
            mainCalendar.setViewVisibility(R.id.footer_text, View.GONE);
        }

        createHeaderRow(ctx, mainCalendar);

        // Today's values drive both the today highlight and the in-month test. Cells of the week
        // that fall in the neighbouring month are treated as out of month, so they skip the lunar
        // highlight colour.
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // cal must already point at Monday here. It is moved seven days forward by this call,
        // which is why a fresh instance is taken for the click date below.
        createCalendarWeeks(ctx, mainCalendar, cal, month, year, dayOfYear, totalCalendarRowWidget, loichNhans,eventsMap);

        cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int monthClick = cal.get(Calendar.MONTH) + 1;
        int yearClick = cal.get(Calendar.YEAR);

        // A tap on the widget background opens today's date.
        PendingIntent clickPendingIntent = buildDatePendingIntent(ctx, convertDateToString(yearClick, monthClick, day));
        mainCalendar.setOnClickPendingIntent(R.id.layout, clickPendingIntent);

        appWidgetManager.updateAppWidget(widget, mainCalendar);
    }

    /**
     * Builds a VIEW intent for the app's widget deep link with the screen name and date as query
     * parameters. Only the screen name is URL-encoded, so its colon becomes %3A, while the date
     * key is appended as is. UTF-8 is a charset every Java runtime must support, so the catch does
     * not fire in practice.
     */
    protected PendingIntent buildDatePendingIntent(Context ctx, String key) {
        String screen = "";
        try {
            screen = URLEncoder.encode("lich_ngay:chi_tiet_ngay", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        final String uriString = "com.minotro.lichvietnam://widget?" + "screen=" + screen + "&date=" + key;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TOP brings
        // an existing instance of the target to the front instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Every cell uses request code 0. The intents still differ by their data URI, so each date
        // gets its own PendingIntent.
        return PendingIntent.getActivity(ctx, 0, intent, getPendingIntentFlags());
    }

    /**
     * Builds the unpadded day-month-year key used to look up loichNhans and eventsMap.
     */
    private String convertDateToStringDMY(int year, int month, int day) {
        return day + "-" + month + "-" + year;
    }

    private String convertDateToString(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }




    /**
     * Adds the weekday header row and then a divider to the calendar container. Index 0 of values
     * is a blank placeholder, so i runs from 1 to 7 and maps to Monday through Sunday. Only CN,
     * the Sunday column, uses the separate layout and the Sunday text colour.
     */
    private void createHeaderRow(Context context, RemoteViews calendar) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.row_header);

        String[] values = {"", "HAI", "BA", "TƯ", "NĂM", "SÁU", "BẢY", "CN"};

        int i = 1;
        while (i <= 7) {
            String day_of_week = values[i];
            RemoteViews background_cell = null;
            if (day_of_week.equals("CN")) {
                background_cell = new RemoteViews(context.getPackageName(), R.layout.cell_header_v2);
                background_cell.setTextViewText(android.R.id.text1, day_of_week);

                background_cell.setTextColor(android.R.id.text1, ContextCompat.getColor(context, R.color.text_month_light_sunday));

            } else {
                background_cell = new RemoteViews(context.getPackageName(), R.layout.cell_header_2);
                background_cell.setTextViewText(android.R.id.text1, day_of_week);
            }
            remoteViews.addView(R.id.row_container, background_cell);
            i++;
        }
        calendar.addView(R.id.calendar, remoteViews);
        calendar.addView(R.id.calendar, new RemoteViews(context.getPackageName(), R.layout.divider_widget));
    }

    /**
     * From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
     * there. Older releases use FLAG_UPDATE_CURRENT.
     */
    private int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Returns the title of the first event whose type is neither 6 nor 14, falling back to the
     * first event's title. Returns null for a null or empty list, which sends drawWidget to the
     * next footer option.
     */
    private String getPreferredEventTitle(List<EventWidgetModel> events) {
        if (events == null || events.isEmpty()) {
            return null;
        }
        for (EventWidgetModel event : events) {
            if (event.getTypeId() != 6 && event.getTypeId() != 14) {
                return event.getTitle();
            }
        }
        // If all are of type 6 or 14, show the first one.
        return events.get(0).getTitle();
    }
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance of this provider is added, and schedules the daily redraw
        // through WidgetScheduler.
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
        Log.d("LVWidgetMonthDarkProvider", "Widget week enabled, scheduling next midnight update.");
    }


    /**
     * Redraws every instance of this widget with freshly loaded data.
     */
    private void resetToCurrentMonth(Context ctx, SharedPreferences.Editor editor) {
        updateAllWidgets(ctx);
    }

    /**
     * Writes the lunar day into the given text view. lunarD[2] is read as the lunar day and
     * lunarD[1] as the lunar month. Lunar day 1 is shown as day/month, e.g. 1/3, and days 1 and 15
     * get the highlight colour only when the cell is in the current month. A null or too-short
     * result leaves the text empty.
     */
    private void setLunarDate(RemoteViews remote,  int cell, Calendar day, boolean isInMonth, Context mContext) {
        int[] lunarD = SimpleLunarCalculator.getLunarDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));

        if (lunarD != null && lunarD.length > 2) {
            int lunarDay = lunarD[2];
            String stringBuilder = lunarDay + "";
            if (lunarDay == 1) {
                stringBuilder = stringBuilder + "/" + lunarD[1];
                if (isInMonth) {
                    remote.setTextColor(cell, ContextCompat.getColor(mContext, R.color.cell_lunar_in_first_day));
                }
            } else if (lunarDay == 15) {
                if (isInMonth) {
                    remote.setTextColor(cell, ContextCompat.getColor(mContext, R.color.cell_lunar_in_first_day));
                }
            }

            remote.setTextViewText(cell, stringBuilder);
        } else {
            remote.setTextViewText(cell, "");
        }
    }

    /**
     * Collects the ids of every placed instance of this provider and routes them through onUpdate,
     * so each one is reloaded and redrawn.
     */
    private void updateAllWidgets(Context mContext){
        AppWidgetManager wm = AppWidgetManager.getInstance(mContext);
        ComponentName thisWidget = new ComponentName(mContext, LVWidgetWeek2Provider.class);
        int[] widgetIds = wm.getAppWidgetIds(thisWidget);
        onUpdate(mContext, wm, widgetIds);
    }

    // -------------------- Lifecycle --------------------
    @Override
    public void onReceive(Context ctx, Intent intent) {
        // super dispatches the standard widget broadcasts, such as update and enable, before the
        // custom action is checked here.
        super.onReceive(ctx, intent);
        String action = intent.getAction();
        if (action == null) return;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (action.equals(ACTION_RESET_MONTH)) {
            resetToCurrentMonth(ctx, editor);
        }
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] widgetIds) {
        // Each widget gets its own thread, which loads the same data independently and then draws.
        // This keeps database and network work off the broadcast's main thread.
        for (int widget : widgetIds) {
            new Thread(() -> {

                // These defaults survive a failure in the try block. Values assigned before an
                // exception are kept, so drawing can still proceed with partial data.
                HashMap<String, DayLite> loichNhans = new HashMap<>();
                HashMap<String, List<EventWidgetModel>> eventsMap = new HashMap<>();
                String eventTextBottom = null;
                Integer chiSoNgayTot = null;

                try {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Months are converted to 1-based here because both helpers are called with
                    // them.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);


                    IconNhanThienHelper client = new IconNhanThienHelper(ctx);
                    loichNhans = client.fetchDayLiteInMonth(ctx, month, year);
                    chiSoNgayTot = client.getChiSoNgayTot(day, month, year);
                    EventDatabaseHelper eventDatabaseHelper = new EventDatabaseHelper(ctx);
                    List<EventWidgetModel> events = eventDatabaseHelper.getEventTextBottom(day, month, year);
                    eventTextBottom = getPreferredEventTitle(events);
                    eventsMap = eventDatabaseHelper.getEventTitlesByDay();
                    // Tải ảnh về trước
                    downloadEventIconsIfNeeded(ctx, loichNhans);

                } catch (Exception e) {
                    Log.e("LVWidgetDayFirstProvider", "Error fetching data for widget: " + e.getMessage(), e);
                }
                drawWidget(ctx, appWidgetManager, widget, loichNhans, eventsMap, eventTextBottom, chiSoNgayTot);
            }).start();
        }
    }

    /**
     * Downloads each icon whose value starts with http and stores the returned local path on the
     * same DayLite object held in the map. Icons with any other value get no file path set here.
     */
    private void downloadEventIconsIfNeeded(Context ctx, HashMap<String, DayLite> loichNhans) {
        for (DayLite day : loichNhans.values()) {
            if (day.getIconPhanNhan() != null && day.getIconPhanNhan().startsWith("http")) {
                day.setIconPhanNhanFile(IconNhanThienHelper.downloadImageIfNotExist(ctx, day.getIconPhanNhan()));
            }
            if (day.getIconPhanThien() != null && day.getIconPhanThien().startsWith("http")) {
                day.setIconPhanThienFile(IconNhanThienHelper.downloadImageIfNotExist(ctx, day.getIconPhanThien()));
            }
        }
    }
}
