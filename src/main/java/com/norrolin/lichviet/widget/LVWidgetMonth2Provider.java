/*
 * Draws a Monday-first month calendar into home-screen widgets and lets the user page between
 * months. The shown month and year are kept in default shared preferences. The previous, next and
 * reset broadcasts rewrite them and then re-run onUpdate for every instance. onUpdate starts one
 * background thread per widget that loads per-day info, icon files, event titles and today's score
 * or event text. drawWidget then builds the RemoteViews tree: title, footer, weekday header, then
 * week rows of day cells with lunar dates, icons and bookmarks, each cell opening a deep link to
 * its date.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.util.SimpleLunarCalculator;
import com.minotro.lichvietnam.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LVWidgetMonth2Provider extends AppWidgetProvider {
    /**
     * Month is stored as a zero-based Calendar value (0 = January) and year as a full year;
     * readers fall back to the current date when either is absent.
     */
    private static final String PREF_MONTH = "selected_month";
    private static final String PREF_YEAR = "selected_year";
    private static final String EXTRA_DATE        = "selected_date";
    private static final String ACTION_PREVIOUS_MONTH = "ACTION_PREVIOUS_MONTH";
    private static final String ACTION_NEXT_MONTH = "ACTION_NEXT_MONTH";
    private static final String ACTION_DATE_CLICKED = "ACTION_DATE_CLICKED";
    /**
     * Public so other code can broadcast it to send every instance back to the present month.
     */
    public static final String ACTION_RESET_MONTH = "ACTION_RESET_MONTH";
    /**
     * Zero-padded form used in deep links, e.g. (2024, 3, 5) gives "2024-03-05"; callers pass an
     * already one-based month.
     */
    @NonNull private String convertDateToString(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * Unpadded day-month-year form matching the keys of the per-day info and event maps, e.g.
     * (2024, 3, 5) gives "5-3-2024".
     */
    @NonNull private String convertDateToStringDMY(int year, int month, int day) {
        return day + "-" + month + "-" + year;
    }


    private void updateMonthTitle(Context context, Calendar calendar) {
    }

    /**
     * Both buttons send explicit broadcasts back to this provider; they share request code 0 but
     * differ in action, so the system keeps them as separate PendingIntents.
     */
    private void setupNavigationHandlers(Context context, RemoteViews views) {
        // Navigation buttons
        views.setOnClickPendingIntent(R.id.prev_month_button,
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(context, LVWidgetMonth2Provider.class).setAction(ACTION_PREVIOUS_MONTH),
                        getPendingIntentFlags()
                )
        );

        views.setOnClickPendingIntent(R.id.next_month_button,
                PendingIntent.getBroadcast(
                        context,
                        0,
                        new Intent(context, LVWidgetMonth2Provider.class).setAction(ACTION_NEXT_MONTH),
                        getPendingIntentFlags()
                )
        );

        // The root layout always opens the real today, not the month being shown.
        Calendar calendar = Calendar.getInstance();
        views.setOnClickPendingIntent(R.id.layout, createDateDeepLinkPendingIntent(context, convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))));
    }

    /**
     * direction is -1 or +1 and the month wraps across years, e.g. going back from January (0) of
     * 2024 gives December (11) of 2023. apply updates the in-memory preferences at once, so the
     * following redraw already reads the new month.
     */
    private void navigateMonth(Context context, SharedPreferences prefs, SharedPreferences.Editor editor, int direction) {
        Calendar currentCal = Calendar.getInstance();
        int currentMonth = prefs.getInt(PREF_MONTH, currentCal.get(Calendar.MONTH));
        int currentYear = prefs.getInt(PREF_YEAR, currentCal.get(Calendar.YEAR));

        int newMonth = currentMonth + direction;
        int newYear = currentYear;

        if (newMonth < Calendar.JANUARY) {
            newMonth = Calendar.DECEMBER;
            newYear--;
        } else if (newMonth > Calendar.DECEMBER) {
            newMonth = Calendar.JANUARY;
            newYear++;
        }

        editor.putInt(PREF_MONTH, newMonth);
        editor.putInt(PREF_YEAR, newYear);
        editor.apply();

        updateAllWidgets(context);
    }

    private void resetToCurrentMonth(Context context, SharedPreferences.Editor editor) {
        Calendar currentCal = Calendar.getInstance();
        editor.putInt(PREF_MONTH, currentCal.get(Calendar.MONTH));
        editor.putInt(PREF_YEAR, currentCal.get(Calendar.YEAR));
        editor.apply();

        updateAllWidgets(context);
    }

    /**
     * Calls onUpdate directly with every instance ID of this provider, so all placed widgets show
     * the same stored month.
     */
    private void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, LVWidgetMonth2Provider.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        onUpdate(context, appWidgetManager, allWidgetIds);
    }

    /**
     * From Android 12 a mutability flag is required, so immutable is chosen there; older versions
     * use update-current, which replaces the extras of an existing matching PendingIntent.
     */
    private int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns the standard widget broadcasts into onUpdate, onEnabled and
        // onDisabled calls; only the custom actions are handled below, and any other action passes
        // through the switch untouched.
        super.onReceive(context, intent);

        String action = intent.getAction();
        if (action == null) return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        switch (action) {
            case ACTION_PREVIOUS_MONTH:
                navigateMonth(context, prefs, editor, -1);
                break;

            case ACTION_NEXT_MONTH:
                navigateMonth(context, prefs, editor, 1);
                break;

            case ACTION_RESET_MONTH:
                resetToCurrentMonth(context, editor);
                break;
        }
    }
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance is placed; the context is handed to
        // WidgetScheduler.scheduleDailyWidgetUpdate.
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar currentCal = Calendar.getInstance();
        // The day, and with it the score and footer event, always come from the real date, while
        // month and year from preferences pick the grid. They are read once before the threads
        // start, so every thread fetches the same month.
        final int day = currentCal.get(Calendar.DAY_OF_MONTH);
        final int month = prefs.getInt(PREF_MONTH, currentCal.get(Calendar.MONTH));
        final int year = prefs.getInt(PREF_YEAR, currentCal.get(Calendar.YEAR));

        for (int widgetId : appWidgetIds) {
            // Each instance gets its own thread, keeping database and network work off the
            // broadcast thread. A failure in the try block is logged and the widget is still drawn
            // with whatever was filled in before it, e.g. empty maps and no footer data.
            new Thread(() -> {
                HashMap<String, DayLite> dayInfoMap = new HashMap<>();
                String eventText = null;
                Integer chiso = null;
                HashMap<String, List<EventWidgetModel>> titleByDate = new HashMap<>();
                try {
                    IconNhanThienHelper iconNhanThienHelper = new IconNhanThienHelper(context);
                    // The helper takes a one-based month, hence month + 1.
                    dayInfoMap = iconNhanThienHelper.fetchDayLiteInMonth(context,
                            month + 1, year);

                    chiso = iconNhanThienHelper.getChiSoNgayTot(day, currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.YEAR));

                    EventDatabaseHelper dbEvent = new EventDatabaseHelper(context);
                    List<EventWidgetModel> allEvents = dbEvent.getEventTextBottom(day, currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.YEAR));
                    eventText = getPreferredEventTitle(allEvents);

                    titleByDate = dbEvent.getEventTitlesByDay();
                    // Runs last because it rewrites the file fields of the DayLite objects in
                    // dayInfoMap in place, which the cell drawing later reads.
                    downloadEventIconsIfNeeded(context, dayInfoMap);
                } catch (Exception e) {
                    Log.e("LVWidgetMonthLightProvider", "Error fetching data: " + e.getMessage(), e);
                }
                // Only draws when the stored month is still the one fetched; a newer update draws otherwise.
                if (prefs.getInt(PREF_MONTH, month) == month && prefs.getInt(PREF_YEAR, year) == year) {
                    drawWidget(context, widgetId, dayInfoMap, titleByDate, eventText, chiso);
                }
            }).start();
        }
    }

    /**
     * Returns the title of the first event whose type is neither 6 nor 14; if every event is one
     * of those types, the first event's title is used. Null or empty input gives null.
     */
    @Nullable private String getPreferredEventTitle(List<EventWidgetModel> events) {
        if (events == null || events.isEmpty()) return null;

        for (EventWidgetModel model : events) {
            if (model.getTypeId() != 6 && model.getTypeId() != 14) {
                return model.getTitle();
            }
        }
        return events.get(0).getTitle(); // fallback nếu toàn bộ là type 6 hoặc 14
    }

    /**
     * Only values starting with "http" are fetched; other values leave the file field as it was.
     * The returned path is stored on the same DayLite so createCalendarCell can decode it.
     */
    private void downloadEventIconsIfNeeded(Context context, HashMap<String, DayLite> dayInfoMap) {
        if (dayInfoMap == null) return;

        for (DayLite info : dayInfoMap.values()) {
            String iconNhanUrl = info.getIconPhanNhan();
            if (iconNhanUrl != null && iconNhanUrl.startsWith("http")) {
                String result = IconNhanThienHelper.downloadImageIfNotExist(context, iconNhanUrl);
                info.setIconPhanNhanFile(result);
            }

            String iconThienUrl = info.getIconPhanThien();
            if (iconThienUrl != null && iconThienUrl.startsWith("http")) {
                String result = IconNhanThienHelper.downloadImageIfNotExist(context, iconThienUrl);
                info.setIconPhanThienFile(result);
            }
        }
    }

    private void drawWidget(Context context, int widgetId, HashMap<String, DayLite> dayInfoMap, HashMap<String, List<EventWidgetModel>> titleByDate, String textBottom, Integer chiso) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.getAppWidgetOptions(widgetId);

        RemoteViews views = new RemoteViews(
                context.getPackageName(),
                R.layout.widget_month_light2_layout
        );

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar currentCal = Calendar.getInstance();
        // Month and year are read again here rather than passed in; the check in onUpdate just
        // before the call makes them match the fetched data.
        int month = prefs.getInt(PREF_MONTH, currentCal.get(Calendar.MONTH));
        int year = prefs.getInt(PREF_YEAR, currentCal.get(Calendar.YEAR));

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Converts Calendar's Sunday=1..Saturday=7 into blank cells before the 1st of a
        // Monday-first grid: Monday gives 0, Sunday gives 6. Example: a 31-day month starting on
        // Sunday needs 6 + 31 = 37 cells, so ceil(37 / 7) = 6 weeks; a 28-day February starting on
        // Monday needs exactly 4.
        int offset = (firstDayOfWeek + 5) % 7;
        int totalDays = daysInMonth + offset;
        int numWeeks = (int) Math.ceil(totalDays / 7.0);
        numWeeks = Math.max(4, Math.min(6, numWeeks)); // đảm bảo không dưới 4 tuần hoặc trên 6 tuần


        Calendar calToday = Calendar.getInstance();
        int today = calToday.get(Calendar.DAY_OF_YEAR);
        int todayYear = calToday.get(Calendar.YEAR);

        int calMonth = prefs.getInt(PREF_MONTH, calToday.get(Calendar.MONTH));
        int calYear = prefs.getInt(PREF_YEAR, calToday.get(Calendar.YEAR));

        // Points at the first of the shown month; this calendar supplies the title and is then
        // moved back to the grid start.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, calMonth);
        calendar.set(Calendar.YEAR, calYear);

        // Xóa toàn bộ view cũ
        views.removeAllViews(R.id.calendar);

        // Đặt tiêu đề tháng
        views.setTextViewText(R.id.month_title, "Tháng " + (calendar.get(Calendar.MONTH) + 1) + " - " + calendar.get(Calendar.YEAR));

        // Xử lý layout khi không có dữ liệu text bottom
        views.setViewVisibility(R.id.paddingIfEmptyBottom, View.GONE);

        // Cập nhật text ở cuối widget
        if (chiso != null && chiso > 0) {
            // A positive score takes precedence over the event text; with neither, the padding
            // view is shown in place of the footer.
            views.setViewVisibility(R.id.footer_text, View.GONE);
            views.setViewVisibility(R.id.chiso_layout, View.VISIBLE);
            views.setTextViewText(R.id.footer_prefix, "Chỉ số ngày tốt hôm nay: ");
            views.setTextViewText(R.id.footer_value, chiso + "%");
            views.setViewVisibility(R.id.footer_prefix, View.VISIBLE);
            views.setViewVisibility(R.id.footer_value, View.VISIBLE);
        } else if (textBottom != null && !textBottom.isEmpty()) {
            views.setViewVisibility(R.id.chiso_layout, View.GONE);
            views.setTextViewText(R.id.footer_text, textBottom);
            views.setViewVisibility(R.id.footer_text, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.chiso_layout, View.GONE);
            views.setViewVisibility(R.id.paddingIfEmptyBottom, View.VISIBLE);
            views.setViewVisibility(R.id.footer_text, View.GONE);
        }


        // Bắt đầu từ Thứ Hai gần nhất
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Steps back to the Monday on or before the 1st: Monday (2) moves 0 days, Wednesday (4)
        // moves back 2, and Sunday is treated as 8 and moves back 6. The grid may therefore begin
        // in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, 2 - (dayOfWeek == Calendar.SUNDAY ? 8 : dayOfWeek));

        String key = convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        List<String> footerTexts = new ArrayList<>();
        if (!footerTexts.isEmpty()) {
            views.setTextViewText(R.id.footer_text, footerTexts.get(0));
        }

        // Header and divider must be appended before the week rows, since addView keeps insertion
        // order in the calendar container cleared by removeAllViews.
        createHeaderRow(context, views);
        // Passes today's year and day of year for the highlight and the stored month for the
        // in-month test; the calendar is advanced inside and not reused here afterwards.
        createCalendarWeeks(context, views, calendar, calMonth, todayYear, today, numWeeks, dayInfoMap, titleByDate);
        setupNavigationHandlers(context, views);

        // Replaces the whole view tree of this instance.
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    private void createHeaderRow(Context context, RemoteViews views) {
        RemoteViews header = new RemoteViews(context.getPackageName(), R.layout.row_header);
        // Index 0 is blank so the loop runs 1..7, Monday through Sunday; Sunday alone gets a
        // separate layout and color.
        String[] days = new String[]{"", "HAI", "BA", "TƯ", "NĂM", "SÁU", "BẢY", "CN"};

        for (int i = 1; i <= 7; i++) {
            RemoteViews cellHeader;
            if (days[i].equals("CN")) {
                cellHeader = new RemoteViews(context.getPackageName(), R.layout.cell_header_v2);
                cellHeader.setTextViewText(android.R.id.text1, days[i]);
                cellHeader.setTextColor(android.R.id.text1, ContextCompat.getColor(context, R.color.text_month_light_sunday));

            } else {
                cellHeader = new RemoteViews(context.getPackageName(), R.layout.cell_header_2);
                cellHeader.setTextViewText(android.R.id.text1, days[i]);
            }
            header.addView(R.id.row_container, cellHeader);
        }

        views.addView(R.id.calendar, header);
        RemoteViews separator = new RemoteViews(context.getPackageName(), R.layout.divider_widget);
        views.addView(R.id.calendar, separator);
    }

    /**
     * Moves the passed calendar forward one day per cell, so it ends numWeeks * 7 days after the
     * grid start; e.g. 5 weeks advance it 35 days.
     */
    private void createCalendarWeeks(Context context, RemoteViews views, Calendar calendar, int currentMonth, int year, int currentDayOfYear, int numWeeks, HashMap<String, DayLite> infoNgays, HashMap<String, List<EventWidgetModel>> titleByDate) {
        for (int w = 0; w < numWeeks; w++) {
            RemoteViews week = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for (int d = 0; d < 7; d++) {
                createCalendarCell(context, week, calendar, currentMonth, year, currentDayOfYear, infoNgays, titleByDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            views.addView(R.id.calendar, week);
        }
    }

    private void createCalendarCell(Context context, RemoteViews week, Calendar calendar, int currentMonth, int year, int currentDayOfYear, HashMap<String, DayLite> infoNgays, HashMap<String, List<EventWidgetModel>> titleByDate) {
        boolean isInMonth = (calendar.get(Calendar.MONTH) == currentMonth);
        // Today is highlighted only inside the shown month; a today date falling in a spillover
        // cell of a neighboring month is not marked.
        boolean isToday = (calendar.get(Calendar.YEAR) == year &&
                calendar.get(Calendar.MONTH) == currentMonth &&
                calendar.get(Calendar.DAY_OF_YEAR) == currentDayOfYear);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        int dayle = calendar.get(Calendar.DAY_OF_MONTH);
        // Lookups use the unpadded day-month-year key, the same form as the keys of both maps,
        // e.g. "5-3-2024".
        String time = convertDateToStringDMY(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        DayLite day = infoNgays != null ? infoNgays.get(time) : null;
        List<EventWidgetModel> eventModels = titleByDate != null ? titleByDate.get(time) : null;
        // 0: no events
        // 1: only events of type 6 or 14 (green bookmark)
        // 2: has events of other types (red bookmark)
        int eventType = 0;

        if (eventModels != null && !eventModels.isEmpty()) {
            eventType = 1;
            for (EventWidgetModel model : eventModels) {
                // Kiểm tra nếu có loại sự kiện khác ngoài 6 và 14
                if (model.getTypeId() != 6 && model.getTypeId() != 14) {
                    eventType = 2;
                    break;
                }
            }
        }

        String iconNhan = null;
        String iconThien = null;

        if (day != null) {
            iconNhan = day.getIconPhanNhan();
            iconThien = day.getIconPhanThien();
        }

        RemoteViews cell = new RemoteViews(context.getPackageName(), R.layout.cell_day_widget_2);
        // Phân nhân
        if (iconNhan != null && !iconNhan.isEmpty() && day.getIconPhanNhanFile() != null) {
            String iconNhanPath = day.getIconPhanNhanFile();
            Bitmap bitmap = BitmapFactory.decodeFile(iconNhanPath);
            if (bitmap != null) {
                cell.setViewVisibility(R.id.ic_nhan, View.VISIBLE);
                cell.setImageViewBitmap(R.id.ic_nhan, bitmap);
            }
        }
        // Phân thiện
        if (iconThien != null && !iconThien.isEmpty() && day.getIconPhanThienFile() != null) {
            String iconThienPath = day.getIconPhanThienFile();
            Bitmap bitmap = BitmapFactory.decodeFile(iconThienPath);
            if (bitmap != null) {
                cell.setViewVisibility(R.id.ic_thien, View.VISIBLE);
                cell.setImageViewBitmap(R.id.ic_thien, bitmap);
            }
        }

        cell.setTextViewText(R.id.solar_day, Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));

        // Days from neighboring months get the muted color first; setLunarDate may recolor the
        // lunar text, but only for in-month days.
        if (!isInMonth) {
            cell.setTextColor(R.id.solar_day, ContextCompat.getColor(context, R.color.colorTextDayOutWidget));
            cell.setTextColor(R.id.lunar_day, ContextCompat.getColor(context, R.color.colorTextDayOutWidget));
        }

        setLunarDate(cell, R.id.lunar_day, calendar, isInMonth, context);

        if (isToday) {
            cell.setInt(R.id.bgr_content_cell_day, "setBackgroundResource", R.drawable.border_cell_is_day);
        }

        if (eventType == 1) {
            cell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cell.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_green);
        } else if (eventType == 2) {
            cell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cell.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_red);
        }

        // Each cell opens the detail screen for its own date, including cells outside the shown
        // month.
        cell.setOnClickPendingIntent(R.id.bgr_content_cell_day, createDateDeepLinkPendingIntent(context, convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))));
        week.addView(R.id.row_container, cell);
    }

    /**
     * The screen name is URL-encoded so its colon becomes %3A in the query; Java always supports
     * UTF-8, so the RuntimeException branch is not expected to run. All dates share request code
     * 0, but their data URIs differ, so each cell keeps its own PendingIntent.
     */
    protected PendingIntent createDateDeepLinkPendingIntent(Context context, String date) {
        String widgetAction = null;
        try {
            widgetAction = URLEncoder.encode("lich_ngay:chi_tiet_ngay", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        String deepUrl = "com.minotro.lichvietnam://widget?screen=" + widgetAction + "&date=" + date;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(deepUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
        final PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

    private void setLunarDate(RemoteViews views, int viewId, Calendar calendar, boolean isInMonth, Context context) {
        try {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);

            // Index 2 of the result is read as the lunar day and index 1 as the lunar month.
            int[] lunarDate = SimpleLunarCalculator.getLunarDate(year, month, day);
            if (lunarDate != null && lunarDate.length >= 3) {
                int lunarDay = lunarDate[2];
                String lunarDayStr = String.valueOf(lunarDay);

                // The first lunar day also shows its month, e.g. day 1 of month 8 reads "1/8";
                // days 1 and 15 get the highlight color only inside the shown month.
                if (lunarDay == 1 && lunarDate.length >= 2) {
                    // Khi là ngày 1 âm, hiển thị thêm số tháng
                    lunarDayStr += "/" + lunarDate[1];

                    if (isInMonth) {
                        views.setTextColor(viewId, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
                    }
                } else if (lunarDay == 15 && isInMonth) {
                    views.setTextColor(viewId, ContextCompat.getColor(context, R.color.cell_lunar_in_first_day));
                }

                views.setTextViewText(viewId, lunarDayStr);
            } else {
                views.setTextViewText(viewId, "");
            }
        } catch (Exception e) {
            views.setTextViewText(viewId, "");
        }
    }
}
