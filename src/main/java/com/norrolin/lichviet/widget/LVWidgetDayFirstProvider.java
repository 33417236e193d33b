/*
 * Draws a home-screen widget showing the current month and year, a Monday-to-Sunday header, and a
 * single row with the seven days of the current week. Each cell shows its solar day, its lunar
 * day, optional icon images and a bookmark mark, and a footer line sits below the row. onUpdate
 * starts one background thread per widget id. Each thread fetches the per-day icon data, today's
 * chiSoNgayTot value, today's events and the event map, resolves http icons to local files, and
 * then calls drawWidget, which builds the header and week row through createHeaderRow,
 * createCalendarWeeks and createCalendarCell. Cell data is looked up by a d-M-yyyy key, while taps
 * open a deep link whose date uses yyyy-MM-dd. A fetch failure is logged, and the widget is still
 * drawn with whatever data was gathered.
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

/**
 * Also handles ACTION_RESET_MONTH broadcasts by redrawing every instance of this provider.
 */
public class LVWidgetDayFirstProvider extends AppWidgetProvider {

    private static final String ACTION_RESET_MONTH = "ACTION_RESET_MONTH";

    /**
     * Format: yyyy-MM-dd
     */
    private String convertDateToString(int year, int month, int day) {
        // Zero-padded, so month 3 and day 5 become 03 and 05. Used for the deep-link date.
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * Format: d-M-yyyy
     */
    private String convertDateToStringDMY(int year, int month, int day) {
        // Unpadded, so month 3 and day 5 stay 3 and 5. This is the key format both data maps are
        // searched with, so a padded key would never match.
        return day + "-" + month + "-" + year;
    }

    /**
     * Creates a single calendar cell for a given day.
     */
    private void createCalendarCell(Context context, RemoteViews calendarRow, Calendar calendar, int currentMonth, int currentYear, int currentDay, HashMap<String, DayLite> iconsMap, HashMap<String, List<EventWidgetModel>> eventTitlesMap) {
        // isCurrentMonth only affects the lunar text colour in setLunarDate. isToday compares
        // year, month and day of year against today's values.
        boolean isCurrentMonth = calendar.get(Calendar.MONTH) == currentMonth;
        boolean isToday = (calendar.get(Calendar.YEAR) == currentYear) &&
                (calendar.get(Calendar.MONTH) == currentMonth) &&
                (calendar.get(Calendar.DAY_OF_YEAR) == currentDay);
        String dateKey = convertDateToStringDMY(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Either map may be null or lack the key; the cell then shows no icons and no bookmark.
        DayLite dayLite = (iconsMap != null) ? iconsMap.get(dateKey) : null;
        List<EventWidgetModel> eventData = (eventTitlesMap != null) ? eventTitlesMap.get(dateKey) : null;

        int hasBookmark = 0; // 0=none, 1=green, 2=red
        if (eventData != null && !eventData.isEmpty()) {
            hasBookmark = 1; // Default to green
            for (EventWidgetModel event : eventData) {
                // Any event whose type is neither 6 nor 14 makes the mark red and ends the scan,
                // while a list holding only types 6 and 14 stays green. For types 6, 14, 3 the
                // loop stops at 3 with value 2.
                if (event.getTypeId() != 6 && event.getTypeId() != 14) {
                    hasBookmark = 2;
                    break;
                }
            }
        }

        String iconUrlPhanNhan = (dayLite != null) ? dayLite.getIconPhanNhan() : null;
        String iconUrlPhanThien = (dayLite != null) ? dayLite.getIconPhanThien() : null;

        RemoteViews calendarCell = new RemoteViews(context.getPackageName(), R.layout.cell_day_widget_v2);
        // --- Icon phan nhan/phan thien ---
        if (iconUrlPhanNhan != null && !iconUrlPhanNhan.isEmpty() && dayLite.getIconPhanNhanFile() != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(dayLite.getIconPhanNhanFile());
            if (bitmap != null) {
                calendarCell.setViewVisibility(R.id.ic_nhan, View.VISIBLE);
                calendarCell.setImageViewBitmap(R.id.ic_nhan, bitmap);
            }
        }
        if (iconUrlPhanThien != null && !iconUrlPhanThien.isEmpty() && dayLite.getIconPhanThienFile() != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(dayLite.getIconPhanThienFile());
            if (bitmap != null) {
                calendarCell.setViewVisibility(R.id.ic_thien, View.VISIBLE);
                calendarCell.setImageViewBitmap(R.id.ic_thien, bitmap);
            }
        }
        calendarCell.setTextViewText(R.id.solar_day, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        setLunarDate(calendarCell, R.id.lunar_day, calendar, isCurrentMonth, context);

        // Highlight today's date
        if (isToday) {
            // Today's cell gets a bordered background; other cells keep the layout default.
            calendarCell.setInt(R.id.bgr_content_cell_day, "setBackgroundResource", R.drawable.border_cell_is_day);
        }

        // Show bookmark icon if needed
        if (hasBookmark == 1) {
            calendarCell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            calendarCell.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_green);
        } else if (hasBookmark == 2) {
            calendarCell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            calendarCell.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_red);
        }

        // Each cell opens the day-detail deep link for its own date. All cells share request code
        // 0, but their Intents differ in data URI, so the system keeps a separate PendingIntent
        // for each cell.
        calendarCell.setOnClickPendingIntent(
                R.id.bgr_content_cell_day,
                buildDayPendingIntent(context, convertDateToString(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)))
        );

        calendarRow.addView(R.id.row_container, calendarCell);
    }

    private void createCalendarWeeks(
            Context context,
            RemoteViews calendarView,
            Calendar calendar,
            int currentMonth,
            int currentYear,
            int currentDay,
            int totalRows,
            HashMap<String, DayLite> iconsMap,
            HashMap<String, List<EventWidgetModel>> eventTitlesMap
    ) {
        // The passed Calendar is moved forward one day per cell and never reset, so afterwards it
        // points 7 × totalRows days past its start. drawWidget passes 1, which gives a single
        // seven-day row.
        for (int iRow = 0; iRow < totalRows; iRow++) {
            RemoteViews calendarRow = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for (int iCol = 0; iCol < 7; iCol++) {
                createCalendarCell(context, calendarRow, calendar, currentMonth, currentYear, currentDay, iconsMap, eventTitlesMap);
                calendar.add(Calendar.DATE, 1);
            }
            calendarView.addView(R.id.calendar, calendarRow);
        }
    }

    private void createHeaderRow(Context context, RemoteViews calendarView) {
        RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.row_header);
        // Index 0 is an empty placeholder so the loop can run from 1 to 7. The order starts on
        // Monday, matching the week start computed in drawWidget.
        String[] headerDays = new String[] { "", "HAI", "BA", "TƯ", "NĂM", "SÁU", "BẢY", "CN" };

        for (int i = 1; i <= 7; i++) {
            RemoteViews cellView;
            // Only the CN entry uses the alternate cell layout with the Sunday text colour.
            if (headerDays[i].equals("CN")) {
                cellView = new RemoteViews(context.getPackageName(), R.layout.cell_header_v2);
                cellView.setTextViewText(android.R.id.text1, headerDays[i]);
                cellView.setTextColor(android.R.id.text1, ContextCompat.getColor(context, R.color.text_month_light_sunday));
            } else {
                cellView = new RemoteViews(context.getPackageName(), R.layout.cell_header);
                cellView.setTextViewText(android.R.id.text1, headerDays[i]);
            }
            rowView.addView(R.id.row_container, cellView);
        }
        calendarView.addView(R.id.calendar, rowView);
        // Added right after the header, so the divider sits between the header and the week row.
        RemoteViews dividerView = new RemoteViews(context.getPackageName(), R.layout.divider_widget);
        calendarView.addView(R.id.calendar, dividerView);
    }

    private void downloadEventIconsIfNeeded(Context context, HashMap<String, DayLite> iconsMap) {
        // Only URLs starting with http are handed to the download helper. The returned path is
        // stored on the same DayLite object, and createCalendarCell checks that path before
        // decoding. It is called only from the worker thread in onUpdate.
        for (com.norrolin.lichviet.widget.DayLite day : iconsMap.values()) {
            if (day.getIconPhanNhan() != null && day.getIconPhanNhan().startsWith("http")) {
                day.setIconPhanNhanFile(com.norrolin.lichviet.widget.IconNhanThienHelper.downloadImageIfNotExist(context, day.getIconPhanNhan()));
            }
            if (day.getIconPhanThien() != null && day.getIconPhanThien().startsWith("http")) {
                day.setIconPhanThienFile(com.norrolin.lichviet.widget.IconNhanThienHelper.downloadImageIfNotExist(context, day.getIconPhanThien()));
            }
        }
    }

    private void drawWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, HashMap<String, DayLite> iconsMap, HashMap<String, List<EventWidgetModel>> eventTitlesMap, String eventTextBottom, Integer chiSoNgayTot) {
        RemoteViews calendarView = new RemoteViews(context.getPackageName(), R.layout.widget_month_light_layout);

        Calendar calDayOfWeek = Calendar.getInstance();
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday; mapping Sunday to 8 makes 2 -
        // notPrev the offset back to Monday. Wednesday (4) moves back 2 days, Monday (2) moves 0,
        // and Sunday (8) moves back 6 to the Monday before it.
        int notPrev = calDayOfWeek.get(Calendar.DAY_OF_WEEK);
        if (notPrev == 1) notPrev = 8;
        calDayOfWeek.add(Calendar.DATE, 2 - notPrev);

        // Clears the container so only the header, divider and week row added below appear in it.
        calendarView.removeAllViews(R.id.calendar);
        // Set tháng/năm duy nhất
        calendarView.setViewVisibility(R.id.month_title_week, View.VISIBLE);
        // The title shows today's month and year even when the week crosses into a neighbouring
        // month.
        calendarView.setTextViewText(R.id.month_title_week,
                "Tháng " + (Calendar.getInstance().get(Calendar.MONTH) + 1) + " - " + Calendar.getInstance().get(Calendar.YEAR));
        calendarView.setViewVisibility(R.id.layout_month_title, View.GONE);
        calendarView.setViewVisibility(R.id.paddingIfEmptyBottom, View.GONE);

        // Hiển thị chỉ số ngày tốt nếu có
        if (chiSoNgayTot != null && chiSoNgayTot > 0) {
            // Footer priority: a positive chiSoNgayTot wins, then a non-empty event title;
            // otherwise the footer is hidden and the bottom padding shown. Null and 0 both count
            // as absent.
            calendarView.setViewVisibility(R.id.footer_text, View.GONE);
            calendarView.setViewVisibility(R.id.chiso_layout, View.VISIBLE);
            calendarView.setTextViewText(R.id.footer_prefix, "Chỉ số ngày tốt hôm nay: ");
            calendarView.setTextViewText(R.id.footer_value, chiSoNgayTot + "%");
            calendarView.setViewVisibility(R.id.footer_prefix, View.VISIBLE);
            calendarView.setViewVisibility(R.id.footer_value, View.VISIBLE);
        } else if (eventTextBottom != null && !eventTextBottom.isEmpty()) {
            calendarView.setViewVisibility(R.id.chiso_layout, View.GONE);
            calendarView.setTextViewText(R.id.footer_text, eventTextBottom);
            calendarView.setViewVisibility(R.id.footer_text, View.VISIBLE);
        } else {
            calendarView.setViewVisibility(R.id.chiso_layout, View.GONE);
            calendarView.setViewVisibility(R.id.paddingIfEmptyBottom, View.VISIBLE);
            calendarView.setViewVisibility(R.id.footer_text, View.GONE);
        }

        createHeaderRow(context, calendarView);

        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        Calendar calWeek = calDayOfWeek;
        // Cells are compared against today's month, so days of the week that fall in a
        // neighbouring month get isCurrentMonth false and keep the default lunar colour.
        createCalendarWeeks(context, calendarView, calWeek, Calendar.getInstance().get(Calendar.MONTH), currentYear, currentDay, 1, iconsMap, eventTitlesMap);

        Calendar calToday = Calendar.getInstance();
        // A tap on the widget outside a cell opens the detail screen for today.
        calendarView.setOnClickPendingIntent(
                com.applovin.mediation.R.id.layout,
                buildDayPendingIntent(context, convertDateToString(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH) + 1, calToday.get(Calendar.DATE)))
        );
        // Replaces the whole layout of this one instance.
        appWidgetManager.updateAppWidget(appWidgetId, calendarView);
    }

    /**
     * Returns the appropriate PendingIntent flags based on Android version.
     */
    private int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Returns the preferred event title for the footer: the first event whose type is neither 6 nor 14, otherwise the first event.
     */
    private String getPreferredEventTitle(List<EventWidgetModel> events) {
        // Null or empty input gives null, which drawWidget treats as no event text.
        if (events == null || events.isEmpty()) return null;
        for (EventWidgetModel event : events) {
            if (event.getTypeId() != 6 && event.getTypeId() != 14) {
                return event.getTitle();
            }
        }
        return events.get(0).getTitle();
    }

    /**
     * Updates all widgets so they show the current month.
     */
    private void resetToCurrentMonth(Context context, SharedPreferences.Editor editor) {
        updateAllWidgets(context);
    }

    /**
     * Sets the lunar date text for a calendar cell.
     */
    private void setLunarDate(RemoteViews calendarCell, int resId, Calendar calendarDate, boolean currentCal, Context context) {
        // The result is read with index 1 as the lunar month and index 2 as the lunar day. A null
        // array, or one of length 2 or less, leaves the text empty.
        int[] lunarDate = SimpleLunarCalculator.getLunarDate(
                calendarDate.get(Calendar.YEAR),
                calendarDate.get(Calendar.MONTH) + 1,
                calendarDate.get(Calendar.DAY_OF_MONTH));

        if (lunarDate != null && lunarDate.length > 2) {
            String text = "" + lunarDate[2];
            // Lunar day 1 shows day/month, for example 1/4, and day 15 shows only the number. Both
            // are coloured only in current-month cells; all other days keep the layout colour.
            if (lunarDate[2] == 1) {
                text += "/" + lunarDate[1];
                if (currentCal) {
                    calendarCell.setTextColor(resId, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
                }
            } else if (lunarDate[2] == 15 && currentCal) {
                calendarCell.setTextColor(resId, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
            }
            calendarCell.setTextViewText(resId, text);
        } else {
            calendarCell.setTextViewText(resId, "");
        }
    }

    /**
     * Triggers an update for all widget instances.
     */
    private void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Calls onUpdate directly with every id of this provider, so each instance is fetched
        // again on its own thread.
        onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetDayFirstProvider.class)));
    }

    protected PendingIntent buildDayPendingIntent(Context context, String date) {
        String screen;
        try {
            // Encodes the colon in the screen name so it survives as a query value.
            screen = URLEncoder.encode("lich_ngay:chi_tiet_ngay", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        String scheme = "com.minotro.lichvietnam://widget?screen=" + screen + "&date=" + date;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        // NEW_TASK lets the activity start from the widget host, which is outside any task of the
        // app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Same choice as getPendingIntentFlags: FLAG_IMMUTABLE from Android 12 (S) on, and
        // FLAG_UPDATE_CURRENT before it.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Đảm bảo bắt đầu alarm update vào đúng 0h00 mỗi ngày mỗi khi widget được enable
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
        android.util.Log.d("LVWidgetMonthDarkProvider", "Widget week enabled, scheduling next midnight update.");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts, including APPWIDGET_UPDATE to onUpdate,
        // before the custom action is checked.
        super.onReceive(context, intent);
        String action = intent.getAction();
        // A broadcast without an action gets only the superclass handling.
        if (action == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (action.equals(ACTION_RESET_MONTH)) {
            resetToCurrentMonth(context, editor);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One thread per id, each doing its own full fetch. The threads run independently, so
        // instances may finish in any order.
        for (int appWidgetId : appWidgetIds) {
            new Thread(() -> {
                HashMap<String, DayLite> iconsMap = new HashMap<>();
                HashMap<String, List<EventWidgetModel>> eventTitlesMap = new HashMap<>();
                String eventTextBottom = null;
                Integer chiSoNgayTot = null;
                // Values assigned before an exception are kept, and the rest stay as initialised
                // (empty maps or null). The widget is drawn either way.
                try {
                    // Fetch dữ liệu trong luồng nền
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Calendar.MONTH is 0-based, hence month + 1 in each call below.
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    IconNhanThienHelper iconNhanThienHelper = new IconNhanThienHelper(context);
                    iconsMap = iconNhanThienHelper.fetchDayLiteInMonth(context, month + 1, year);
                    chiSoNgayTot = iconNhanThienHelper.getChiSoNgayTot(day, month + 1, year);
                    EventDatabaseHelper eventDatabaseHelper = new EventDatabaseHelper(context);
                    List<EventWidgetModel> eventsBottom = eventDatabaseHelper.getEventTextBottom(day, month + 1, year);
                    eventTextBottom = getPreferredEventTitle(eventsBottom);
                    eventTitlesMap = eventDatabaseHelper.getEventTitlesByDay();
                    // Must run after iconsMap is fetched and before drawWidget, because drawing
                    // only decodes icons whose local file path this step sets.
                    downloadEventIconsIfNeeded(context, iconsMap);
                } catch (Exception e) {
                    android.util.Log.e("LVWidgetDayFirstProvider", "Error fetching data for widget: " + e.getMessage(), e);
                }
                // Called from the worker thread; drawWidget only builds RemoteViews and hands them
                // to AppWidgetManager.
                drawWidget(context, appWidgetManager, appWidgetId, iconsMap, eventTitlesMap, eventTextBottom, chiSoNgayTot);
            }).start();
        }
    }
}
