/*
 * Shows the current Monday-to-Sunday week as one row of day cells, each with a solar day, a lunar
 * day, optional day icons and an event bookmark, above a detail panel for today with the weekday,
 * lunar date, can-chi texts and a percentage arc. onUpdate starts one background thread per widget
 * id. Each thread loads this month's DayLite map, today's score and event data, stores local icon
 * files, and then calls drawWidget. drawWidget builds the RemoteViews and pushes them through
 * AppWidgetManager. onEnabled schedules hourly updates, and the ACTION_RESET_MONTH broadcast
 * redraws every instance.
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
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.util.SimpleLunarCalculator;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LVWidgetDetailWeekProvider extends AppWidgetProvider {

    /**
     * Custom broadcast action checked in onReceive; receiving it reruns onUpdate for every
     * instance of this widget.
     */
    private static final String ACTION_RESET_MONTH = "ACTION_RESET_MONTH";

    /**
     * Zero-padded date used as the deep-link date parameter, e.g. 2024, 3, 7 gives "2024-03-07".
     */
    private String convertDateToString(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * Unpadded key used to look up both the DayLite map and the event map, e.g. 2024, 3, 7 gives
     * "7-3-2024"; lookups only hit if the maps were filled with keys in this same form.
     */
    private String convertDateToStringDMY(int year, int month, int day) {
        return day + "-" + month + "-" + year;
    }

    /**
     * Builds the cell for the date the calendar points at and appends it to row; the calendar is
     * only read, so the caller must advance it. month is zero-based as Calendar uses it, and
     * currentYearDay is today's DAY_OF_YEAR.
     */
    private void createCalendarCell(Context context, RemoteViews row, Calendar calendar, int month, int year,
                                    int currentYearDay, HashMap<String, DayLite> chiso, HashMap<String, List<EventWidgetModel>> data) {
        boolean isDayOfMonth = calendar.get(Calendar.MONTH) == month;
        // Today needs the same year and day of year as well as the displayed month.
        boolean isCurrentDay = calendar.get(Calendar.YEAR) == year && isDayOfMonth
                && calendar.get(Calendar.DAY_OF_YEAR) == currentYearDay;

        // Null when no event map was given or the date has no entry.
        List<EventWidgetModel> events = data != null
                ? data.get(convertDateToStringDMY(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)))
                : null;

        // 0: no events, 1: only events of type 6 or 14, 2: at least one event of another type
        int eventStatus = 0;
        // The loop stops at the first event whose type is neither 6 nor 14 and sets 2; if every
        // event is type 6 or 14 the status stays 0 and becomes 1, e.g. types [6, 14] give 1 and
        // [6, 3] give 2.
        if (events != null && !events.isEmpty()) {
            for (EventWidgetModel ev : events) {
                if (ev.getTypeId() == 6 || ev.getTypeId() == 14) {
                    continue;
                }
                eventStatus = 2;
                break;
            }
            if (eventStatus == 0) eventStatus = 1;
        }
        // The DayLite for the same date key supplies the two icon URLs and their local file paths.
        DayLite cs = chiso != null ? chiso
                .get(convertDateToStringDMY(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))) : null;
        String icon1 = cs != null ? cs.getIconPhanNhan() : null;
        String icon2 = cs != null ? cs.getIconPhanThien() : null;
        RemoteViews cell = new RemoteViews(context.getPackageName(), R.layout.cell_day_widget_v2);

        // An icon is shown only when its string is non-empty, a local file path was stored by
        // downloadEventIconsIfNeeded and the file decodes; otherwise the view keeps the visibility
        // set in the layout.
        if (icon1 != null && !icon1.isEmpty() && cs.getIconPhanNhanFile() != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(cs.getIconPhanNhanFile());
            if (bitmap != null) {
                cell.setViewVisibility(R.id.ic_nhan, View.VISIBLE);
                cell.setImageViewBitmap(R.id.ic_nhan, bitmap);
            }
        }
        if (icon2 != null && !icon2.isEmpty() && cs.getIconPhanThienFile() != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(cs.getIconPhanThienFile());
            if (bitmap != null) {
                cell.setViewVisibility(R.id.ic_thien, View.VISIBLE);
                cell.setImageViewBitmap(R.id.ic_thien, bitmap);
            }
        }

        cell.setTextViewText(R.id.solar_day, String.valueOf(calendar.get(Calendar.DATE)));
        // Lunar text is highlighted only for days inside the displayed month.
        setLunarDate(cell, R.id.lunar_day, calendar, isDayOfMonth, context);

        if (isCurrentDay) {
            // Today's cell gets the bordered background.
            cell.setInt(R.id.bgr_content_cell_day, "setBackgroundResource", R.drawable.border_cell_is_day);
        }
        // Green bookmark for status 1, red for status 2; status 0 leaves the bookmark as the
        // layout defines it.
        if (eventStatus == 1) {
            cell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cell.setImageViewResource(R.id.icon_bookmark, com.minotro.lichvietnam.R.drawable.bookmark_green);
        } else if (eventStatus == 2) {
            cell.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cell.setImageViewResource(R.id.icon_bookmark, com.minotro.lichvietnam.R.drawable.bookmark_red);
        }
        cell.setOnClickPendingIntent(R.id.bgr_content_cell_day, createDayPendingIntent(
                context, convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE))));
        row.addView(R.id.row_container, cell);
    }

    /**
     * Adds numberOfWeeks rows of seven cells, moving the shared calendar one day after each cell,
     * so on return it is numberOfWeeks × 7 days past the start; the start must be a Monday for the
     * columns to match the header.
     */
    private void createCalendarWeeks(Context context, RemoteViews views, Calendar calendar, int month, int year,
                                     int currentYearDay, int numberOfWeeks, HashMap<String, DayLite> spannedChiso, HashMap<String, List<EventWidgetModel>> dataEvent) {
        for (int weekNumber = 0; weekNumber < numberOfWeeks; weekNumber++) {
            RemoteViews weekRow = new RemoteViews(context.getPackageName(),
                    com.minotro.lichvietnam.R.layout.row_week);
            for (int col = 0; col < 7; col++) {
                createCalendarCell(context, weekRow, calendar, month, year, currentYearDay, spannedChiso, dataEvent);
                calendar.add(Calendar.DATE, 1);
            }
            views.addView(R.id.calendar, weekRow);
        }
    }

    private void createHeaderRow(Context context, RemoteViews views) {
        RemoteViews header = new RemoteViews(context.getPackageName(), com.minotro.lichvietnam.R.layout.row_header);
        // Index 0 is a placeholder, so indexes 1 to 7 run Monday to Sunday, the same order as the
        // week built in drawWidget.
        String[] weekdays = {"", "HAI", "BA", "TƯ", "NĂM", "SÁU", "BẢY", "CN"};
        for (int i = 1; i <= 7; i++) {
            RemoteViews cell;
            // Sunday uses its own layout and the Sunday text colour.
            if (weekdays[i].equals("CN")) {
                cell = new RemoteViews(context.getPackageName(), com.minotro.lichvietnam.R.layout.cell_header_v2);
                cell.setTextViewText(android.R.id.text1, weekdays[i]);
                cell.setTextColor(android.R.id.text1,
                        ContextCompat.getColor(context, com.minotro.lichvietnam.R.color.text_month_light_sunday));
            } else {
                cell = new RemoteViews(context.getPackageName(), com.minotro.lichvietnam.R.layout.cell_header);
                cell.setTextViewText(android.R.id.text1, weekdays[i]);
            }
            header.addView(R.id.row_container, cell);
        }
        views.addView(R.id.calendar, header);
        // The divider goes after the header and before the week rows, which createCalendarWeeks
        // appends later.
        RemoteViews divider = new RemoteViews(context.getPackageName(), com.minotro.lichvietnam.R.layout.divider_widget);
        views.addView(R.id.calendar, divider);
    }

    /**
     * For each DayLite whose icon string starts with "http", passes that string to
     * IconNhanThienHelper and stores the returned path in the matching file field, which
     * createCalendarCell and drawWidget decode. Other values leave the file field as it was. It is
     * called from the worker thread in onUpdate, before drawing.
     */
    private void downloadEventIconsIfNeeded(Context context, HashMap<String, DayLite> map) {
        for (DayLite item : map.values()) {
            if (item.getIconPhanNhan() != null && item.getIconPhanNhan().startsWith("http")) {
                item.setIconPhanNhanFile(IconNhanThienHelper.downloadImageIfNotExist(context, item.getIconPhanNhan()));
            }
            if (item.getIconPhanThien() != null && item.getIconPhanThien().startsWith("http")) {
                item.setIconPhanThienFile(IconNhanThienHelper.downloadImageIfNotExist(context, item.getIconPhanThien()));
            }
        }
    }

    /**
     * Builds the whole layout for one widget id and pushes it. Null or empty maps just leave cells
     * and the header without icons or bookmarks.
     */
    private void drawWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, HashMap<String, DayLite> icon_chiso_map, HashMap<String, List<EventWidgetModel>> dataEvent, String bottomLabel, Integer chiso_num) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_month_light_layout);

        // Without a score, the arc is drawn at 50.
        if (chiso_num != null) {
            Bitmap bitmap = renderPercentageArcView(context, chiso_num);
            views.setImageViewBitmap(R.id.arcBitmapImageView, bitmap);
        } else {
            Bitmap bitmap = renderPercentageArcView(context, 50);
            views.setImageViewBitmap(R.id.arcBitmapImageView, bitmap);
        }

        // Move back to the Monday of the current week
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and Sunday is treated as 8 so it
        // steps back six days. For example, Wednesday (4) gives 2 - 4 = -2, and Sunday gives 2 - 8
        // = -6.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int offset = 2 - (dayOfWeek == Calendar.SUNDAY ? 8 : dayOfWeek);
        calendar.add(Calendar.DATE, offset);

        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Only one week row is drawn.
        int weeks = 1;
        // addView appends, so earlier rows are cleared before the header and week are added.
        views.removeAllViews(R.id.calendar);

        views.setViewVisibility(R.id.month_title_week, View.VISIBLE);

        views.setTextViewText(R.id.month_title_week, "Tháng " + (Calendar.getInstance().get(Calendar.MONTH) + 1) + " - " + Calendar.getInstance().get(Calendar.YEAR));
        views.setViewVisibility(R.id.layout_month_title, View.GONE);
        views.setViewVisibility(R.id.info_detail_day, View.VISIBLE);
        views.setViewVisibility(R.id.chiso_layout, View.GONE);
        // The footer shows the event title when one was found and is hidden otherwise.
        if (bottomLabel != null && !bottomLabel.isEmpty()) {
            views.setTextViewText(R.id.footer_text, bottomLabel);
            views.setViewVisibility(R.id.footer_text, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.chiso_layout, View.GONE);
            views.setTextViewText(R.id.footer_text, "© 2025 Lịch Việt");
            views.setViewVisibility(R.id.footer_text, View.GONE);
        }


        createHeaderRow(context, views);
        // Today's month and year are passed, so days of this week that fall in a neighbouring
        // month count as outside it and get no lunar highlight.
        createCalendarWeeks(context, views, calendar, Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.YEAR), currentDay, weeks, icon_chiso_map, dataEvent);

        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String weekdayName = TimeUtils.getWeekday(now.get(Calendar.DAY_OF_WEEK));
        int monthIndex = now.get(Calendar.MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        // As used below, index 1 holds the lunar month and index 2 the lunar day.
        int[] lunarDateToday = DateConvert.solar2lunar(now);
        String lunarMonth;
        // Lunar month number to its Vietnamese name; any value outside 1 to 12 gives just "Tháng
        // ".
        switch (lunarDateToday[1]) {
            case 1:
                lunarMonth = "Tháng Giêng";
                break;
            case 2:
                lunarMonth = "Tháng Hai";
                break;
            case 3:
                lunarMonth = "Tháng Ba";
                break;
            case 4:
                lunarMonth = "Tháng Tư";
                break;
            case 5:
                lunarMonth = "Tháng Năm";
                break;
            case 6:
                lunarMonth = "Tháng Sáu";
                break;
            case 7:
                lunarMonth = "Tháng Bảy";
                break;
            case 8:
                lunarMonth = "Tháng Tám";
                break;
            case 9:
                lunarMonth = "Tháng Chín";
                break;
            case 10:
                lunarMonth = "Tháng Mười";
                break;
            case 11:
                lunarMonth = "Tháng Mười Một";
                break;
            case 12:
                lunarMonth = "Tháng Chạp";
                break;
            default:
                lunarMonth = "Tháng ";
                break;
        }

        // This result is shown in ngayAmLunar below.
        int[] canMonth = SimpleLunarCalculator.getCanChiLunarDate(year, monthIndex + 1, day);

        views.setTextViewText(R.id.tvThu, weekdayName.toUpperCase());
        views.setTextViewText(R.id.tvNgay, String.valueOf(now.get(Calendar.DAY_OF_MONTH)));
        views.setTextViewText(R.id.tvThangNam, "Tháng " + (monthIndex + 1) + ", " + year);

        // The percentage text appears only for a positive score; zero or null shows the shimmer
        // placeholder instead, while the arc was already drawn above.
        if (chiso_num != null && chiso_num > 0) {
            views.setTextViewText(R.id.percentText, chiso_num + "%");
            views.setViewVisibility(R.id.percentText, View.VISIBLE);
            views.setViewVisibility(R.id.idShimmerChiso, View.GONE);
        } else {
            views.setViewVisibility(R.id.percentText, View.GONE);
            views.setViewVisibility(R.id.idShimmerChiso, View.VISIBLE);
        }


        // The can-chi of the current lunar hour, derived from the hour of day.
        views.setTextViewText(R.id.tvCanChi, TimeUtils.getCanChi(LunarDate.getLunarHour(
                SimpleLunarCalculator.getCurrentDate(), Calendar.getInstance().get(Calendar.HOUR_OF_DAY))));
        // The last argument (3 here, 2 for thangAmLunar) selects which can-chi value
        // SimpleLunarCalculator returns for today.
        String ngay_am = lunarDateToday[2] + " " + lunarMonth + ", " + TimeUtils.getCanChi(SimpleLunarCalculator.getCanChi(year, monthIndex + 1, day, 3));
        views.setTextViewText(R.id.tvNgayAm, ngay_am);

        views.setTextViewText(R.id.ngayAmLunar, TimeUtils.getCanChi(canMonth));
        views.setTextViewText(R.id.thangAmLunar, TimeUtils.getCanChi(SimpleLunarCalculator.getCanChi(year, monthIndex + 1, day, 2)));

        // Builds today's key in the same format the cells use, so the header icon comes from the
        // same DayLite as today's cell.
        Calendar currentCal = Calendar.getInstance();
        String dateKey = convertDateToStringDMY(currentCal.get(Calendar.YEAR),
                currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.DATE));
        DayLite dayData = icon_chiso_map != null ? icon_chiso_map.get(dateKey) : null;
        Log.d("LVWidgetDetailWeekProvider", "Data for date " + dateKey + ": " + dayData);
        String iconNhanThien = null;
        String iconPhanThien = null;
        if (dayData != null) {
            iconNhanThien = dayData.getIconPhanNhan();
            iconPhanThien = dayData.getIconPhanThien();
        }
        // Unlike the cells, the header icon is hidden explicitly when the string, the file path or
        // the decoding is missing.
        if (iconNhanThien != null && !iconNhanThien.isEmpty() && dayData.getIconPhanNhanFile() != null) {

            Bitmap bitmap = BitmapFactory.decodeFile(dayData.getIconPhanNhanFile());
            Log.d("TestWidget", "Icon Phan Nhan: " + dayData);
            if (bitmap != null) {
                views.setViewVisibility(R.id.imgIcon, View.VISIBLE);
                views.setImageViewBitmap(R.id.imgIcon, bitmap);
            } else {
                views.setViewVisibility(R.id.imgIcon, View.GONE);
            }
        } else {
            views.setViewVisibility(R.id.imgIcon, View.GONE);
        }
        // Tapping the widget body opens the day screen for today.
        views.setOnClickPendingIntent(com.applovin.mediation.R.id.layout, createDayPendingIntent(
                context, convertDateToString(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH) + 1, currentCal.get(Calendar.DATE))));
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * FLAG_IMMUTABLE on Android 12 (S) and later, where a PendingIntent must declare its
     * mutability; FLAG_UPDATE_CURRENT on older versions.
     */
    private int getPendingIntentFlags() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }

    /**
     * Returns the title of the first event whose type is neither 6 nor 14; if all are, the first
     * event's title; null for a null or empty list. For example, types [14, 2] give the second
     * title.
     */
    private String getPreferredEventTitle(List<EventWidgetModel> events) {
        if (events == null || events.isEmpty()) return null;
        for (EventWidgetModel ev : events) {
            if (ev.getTypeId() == 6 || ev.getTypeId() == 14) {
                continue;
            }
            return ev.getTitle();
        }
        return events.get(0).getTitle();
    }

    /**
     * RemoteViews cannot host a custom view, so the arc view is measured and laid out off screen
     * at 110 × 110 pixels and drawn into a bitmap. measure and layout must come before draw, or
     * the view has no size.
     */
    private Bitmap renderPercentageArcView(Context context, int percentage) {
        PercentageArcView arcView = new PercentageArcView(context);
        arcView.setProgress(percentage);
        int width = 110;
        int height = 110;
        arcView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        arcView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        arcView.layout(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        arcView.draw(canvas);

        return bitmap;
    }

    /**
     * The editor is not used here; this only redraws all instances.
     */
    private void resetToCurrentMonth(Context context, SharedPreferences.Editor editor) {
        updateAllWidgets(context);
    }

    /**
     * Writes the lunar day into the view. On the first lunar day the month is appended, e.g. day 1
     * of month 3 shows "1/3". Days 1 and 15 get the highlight colour only inside the displayed
     * month, and a missing or short result gives empty text.
     */
    private void setLunarDate(RemoteViews view, int id, Calendar calendar, boolean isDayOfMonth, Context context) {
        int[] lunarDate = SimpleLunarCalculator.getLunarDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

        // Index 2 is read, so at least three entries are required.
        if (lunarDate != null && lunarDate.length > 2) {
            int lunarDay = lunarDate[2];
            String lunarDayText = lunarDay + "";

            if (lunarDay == 1) {
                lunarDayText += "/" + lunarDate[1];

                if (isDayOfMonth) {
                    view.setTextColor(id,
                            ContextCompat.getColor(context, com.minotro.lichvietnam.R.color.cell_lunar_in_first_day));
                }
            } else if (lunarDay == 15 && isDayOfMonth) {
                view.setTextColor(id, ContextCompat.getColor(context, com.minotro.lichvietnam.R.color.cell_lunar_in_first_day));
            }

            view.setTextViewText(id, lunarDayText);
        } else {
            view.setTextViewText(id, "");
        }
    }

    /**
     * Finds every placed instance of this provider and runs onUpdate for all of them.
     */
    private void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, LVWidgetDetailWeekProvider.class);
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        onUpdate(context, appWidgetManager, allWidgetIds);
    }

    /**
     * Builds a deep link that opens the app's day screen for dateStr. The screen name is
     * URL-encoded, so its colon is sent as %3A. The request code is always 0, but PendingIntents
     * whose intents differ in their data URI are distinct, so each date keeps its own intent.
     */
    protected PendingIntent createDayPendingIntent(Context context, String dateStr) {
        String screen = "lich_ngay:chi_tiet_ngay";
        String url;
        try {
            screen = URLEncoder.encode(screen, "UTF-8");

            url = "com.minotro.lichvietnam://widget?screen=" + screen + "&date=" + dateStr;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset, so this branch is not expected to run.
            throw new RuntimeException(e);
        }

        Intent showDay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required when starting an activity from outside an activity context, as from
        // a widget.
        showDay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pintent = PendingIntent.getActivity(context, 0, showDay, flags);

        return pintent;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetScheduler.scheduleHourlyWidgetUpdate(context);
        Log.d("LVWidgetDetailWeekProvider", "Widget week enabled, scheduling next hourly update.");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action != null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();

            if (action.equals(ACTION_RESET_MONTH)) {
                resetToCurrentMonth(context, editor);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            new Thread(() -> {
                HashMap<String, DayLite> icon_phan_map = new HashMap<>();
                HashMap<String, List<EventWidgetModel>> dataEventsMonth = new HashMap<>();
                String eventTextBottom = null;
                Integer chiSoHome = null;
                try {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DATE);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    IconNhanThienHelper iconNhanThienHelper = new IconNhanThienHelper(context);
                    // The helper is given the month 1-based.
                    icon_phan_map = iconNhanThienHelper.fetchDayLiteInMonth(context, month + 1, year);
                    chiSoHome = iconNhanThienHelper.getChiSoNgayTot(day, month + 1, year);

                    EventDatabaseHelper databaseHelper = new EventDatabaseHelper(context);
                    List<EventWidgetModel> eventTxt = databaseHelper.getEventTextBottom(day, month + 1, year);
                    eventTextBottom = getPreferredEventTitle(eventTxt);

                    dataEventsMonth = databaseHelper.getEventTitlesByDay();
                    // Runs after the map is fetched and before drawWidget, so the file paths exist
                    // when cells decode them.
                    downloadEventIconsIfNeeded(context, icon_phan_map);
                } catch (Exception e) {
                    Log.d("LVWidgetDetailWeekProvider", "Error fetching data: " + e.getMessage());
                }

                drawWidget(context, appWidgetManager, widgetId, icon_phan_map, dataEventsMonth, eventTextBottom, chiSoHome);
            }).start();

        }
    }
}
