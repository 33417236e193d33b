/*
 * Draws a home-screen widget with the current Monday-to-Sunday week and a detail panel for today.
 * The week cells show solar and lunar day numbers, icons and event bookmarks, and the panel shows
 * the weekday, lunar date, can-chi text and a good-day percentage arc. onUpdate starts one worker
 * thread per widget id. Each thread loads the month's DayLite map, the good-day index, today's
 * preferred event title and the per-day event lists, downloads remote icons to local files, then
 * calls drawWidget. drawWidget builds a RemoteViews tree and hands it to AppWidgetManager. Both
 * maps are keyed by unpadded "d-m-yyyy" strings from convertDateToStringDMY, while tap targets
 * carry a padded "yyyy-MM-dd" date.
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
import android.graphics.Canvas;
import android.net.Uri;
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


/**
 * Stateless AppWidgetProvider; the only member that is not a method is the action constant, so
 * every call rebuilds its data from the current clock and the helpers it creates.
 */
@SuppressWarnings("ALL")
public class LVWidgetDetailWeek2Provider extends AppWidgetProvider {

    /**
     * Matched exactly in onReceive; a broadcast with this action redraws every placed instance of
     * this widget.
     */
    private static final String ACTION_RESET_MONTH = "ACTION_RESET_MONTH";

    /**
     * Public no-argument constructor, which the system needs to instantiate a broadcast receiver.
     */
    public LVWidgetDetailWeek2Provider() {
    }

    /**
     * The system calls this when the first instance of this provider is placed; the hourly refresh
     * is requested from WidgetScheduler here rather than in onUpdate.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetScheduler.scheduleHourlyWidgetUpdate(context);
        Log.d("LVWidgetDetailWeekProvider", "Widget week enabled, scheduling next hourly update.");
    }


    /**
     * Loads data off the main thread because it includes database reads and icon downloads. The
     * locals are assigned one after another, so an exception partway keeps the earlier results and
     * leaves later ones at their empty-map or null defaults. drawWidget runs in every case.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            int finalWidgetId = widgetId;
            new Thread(() -> {
                HashMap<String, DayLite> dayLiteMap = new HashMap<>();
                HashMap<String, List<EventWidgetModel>> listHashMapEvent = new HashMap<>();
                // A null index reaches drawWidget, which then draws the arc at 50 and shows the
                // shimmer instead of a percentage.
                Integer chiSoNgayTot = null;
                String previewTitle = null;

                try {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Calendar.MONTH is zero-based, so every helper call below receives month + 1.
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    IconNhanThienHelper helper = new IconNhanThienHelper(context);
                    dayLiteMap = helper.fetchDayLiteInMonth(context, month + 1, year);
                    chiSoNgayTot = helper.getChiSoNgayTot(day, month + 1, year);
                    EventDatabaseHelper eventDatabaseHelper = new EventDatabaseHelper(context);
                    // Of today's events, the first with a type id other than 6 or 14 wins; if
                    // there are none, the first event wins. The result becomes the footer line.
                    previewTitle = getPreferredEventTitle(eventDatabaseHelper.getEventTextBottom(day, month + 1, year));
                    listHashMapEvent = eventDatabaseHelper.getEventTitlesByDay();

                    // Must run before drawWidget, because it fills in the local file paths that
                    // the icon-drawing code checks.
                    downloadEventIconsIfNeeded(context, dayLiteMap);
                } catch (Exception e) {
                    Log.d("LVWidgetDetailWeekProvider", "Error fetching data: " + e.getMessage());
                }

                // Sau khi tải xong mới gọi vẽ widget
                drawWidget(context, appWidgetManager, finalWidgetId, dayLiteMap, listHashMapEvent, previewTitle, chiSoNgayTot);
            }).start();
        }
    }

    /**
     * Builds the whole widget on the worker thread: the arc bitmap, the titles, a header row plus
     * one week row, today's detail fields and icon, and a tap target. Everything is then pushed at
     * once with updateAppWidget.
     */
    private void drawWidget(Context context, AppWidgetManager appWidgetManager, int widgetId,
                            HashMap<String, DayLite> dayLiteMap,
                            HashMap<String, List<EventWidgetModel>> listHashMapEvent,
                            String ppEventText, Integer chiSoNgayTot) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_month_light2_layout);
        // The arc is drawn even with no index; a null value falls back to 50 percent.
        views.setImageViewBitmap(R.id.arcBitmapImageView,
                renderPercentageArcView(context, chiSoNgayTot != null ? chiSoNgayTot : 50));

            Calendar cal = Calendar.getInstance();
            int currentDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

            // Moves Sunday from 1 to 8 so that the week runs Monday to Sunday. On Sunday the
            // offset is 2 - 8 = -6, back to the previous Monday; on Wednesday (4) it is 2 - 4 =
            // -2.
            if (currentDayOfWeek == Calendar.SUNDAY) {
                currentDayOfWeek = 8;
            }
            cal.add(Calendar.DAY_OF_MONTH, (Calendar.MONDAY) - currentDayOfWeek);

            // Queued before the header, divider and week row are appended, so they become the
            // container's only children.
            views.removeAllViews(R.id.calendar);

            // Hiển thị tháng dương kèm theo năm
            views.setViewVisibility(R.id.month_title_week, View.VISIBLE);
            // Lấy tháng dương (lưu ý Calendar.MONTH bắt đầu từ 0, cần cộng 1) và năm
            int solarMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            // The year comes from today's date, matching the month shown.
            int year = Calendar.getInstance().get(Calendar.YEAR);
    
            // The title uses today's month, not the Monday's. A week that starts in the previous
            // month is still labelled with the current month.
            views.setTextViewText(R.id.month_title_week, "Tháng " + solarMonth + " - " + year);
    
            views.setViewVisibility(R.id.layout_month_title, View.GONE);
            views.setViewVisibility(R.id.info_detail_day, View.VISIBLE);
            views.setViewVisibility(R.id.chiso_layout, View.GONE);


            if(ppEventText != null && !ppEventText.isEmpty()) {
                views.setTextViewText(R.id.footer_text, ppEventText);
                views.setViewVisibility(R.id.footer_text, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.chiso_layout, View.GONE);
                views.setTextViewText(R.id.footer_text, "© 2025 Lịch Việt");
                views.setViewVisibility(R.id.footer_text, View.GONE);
            }

            // Added before createCalendarWeeks so the weekday header and divider sit above the
            // week row.
            createHeaderRow(context, views);

            int todayDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int todayYear = Calendar.getInstance().get(Calendar.YEAR);

            // maxRows of 1 gives a single row of seven days starting at the Monday in cal. The
            // zero-based month passed here is compared with each cell's own month, so days that
            // fall in the previous or next month get no lunar highlight.
            createCalendarWeeks(context, views, cal, Calendar.getInstance().get(Calendar.MONTH),
                    todayYear, todayDayOfYear, 1, dayLiteMap, listHashMapEvent);

            Calendar today = Calendar.getInstance();
            int day = today.get(Calendar.DAY_OF_MONTH);
            int currentMonth = today.get(Calendar.MONTH) + 1;
            int currentYear = today.get(Calendar.YEAR);
            String  thu = TimeUtils.getWeekday(today.get(Calendar.DAY_OF_WEEK)).toUpperCase();
            // luna[1] là tháng âm, luna[2] là ngày âm
            int[] luna = DateConvert.solar2lunar(today);
            int ngayAm = luna[2];
            int thangAm = luna[1];
            String thangAmTiengViet;
            // Months 1 and 12 have their own names, and 2 to 11 come from the switch. Any other
            // value leaves thangs empty and produces just "Tháng ".
            if (thangAm == 1) {
                thangAmTiengViet = "Tháng Giêng";
            } else if (thangAm == 12) {
                thangAmTiengViet = "Tháng Chạp";
            } else {
                String thangs = "";
                switch (thangAm) {
                    case 2:
                        thangs = "Hai";
                        break;
                    case 3:
                        thangs = "Ba";
                        break;
                    case 4:
                        thangs = "Tư";
                        break;
                    case 5:
                        thangs = "Năm";
                        break;
                    case 6:
                        thangs = "Sáu";
                        break;
                    case 7:
                        thangs = "Bảy";
                        break;
                    case 8:
                        thangs = "Tám";
                        break;
                    case 9:
                        thangs = "Chín";
                        break;
                    case 10:
                        thangs = "Mười";
                        break;
                    case 11:
                        thangs = "Mười Một";
                        break;
                }
                thangAmTiengViet = "Tháng " + thangs;
            }
            // Holds the can-chi of today's day, shown in ngayAmLunar; the getCanChi calls below
            // use selector 3 for the lunar-date line and 2 for the month field.
            int[] iniLunar = SimpleLunarCalculator.getCanChiLunarDate(currentYear, currentMonth, day);
            views.setTextViewText(R.id.tvThu, thu);
            views.setTextViewText(R.id.tvNgay, String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
            views.setTextViewText(R.id.tvThangNam, "Tháng " + currentMonth + ", " + currentYear);
            // The percentage text appears only for a positive index. Null or zero hides it and
            // shows the shimmer, even though the arc was drawn at 50 for null.
            if (chiSoNgayTot != null && chiSoNgayTot > 0) {
                views.setTextViewText(R.id.percentText, String.valueOf(chiSoNgayTot) + "%");
                views.setViewVisibility(R.id.percentText, View.VISIBLE);
                views.setViewVisibility(R.id.idShimmerChiso, View.GONE);
            } else {
                views.setViewVisibility(R.id.percentText, View.GONE);
                views.setViewVisibility(R.id.idShimmerChiso, View.VISIBLE);
            }
            // Can-chi of the current hour, taken from the hour of day at render time.
            views.setTextViewText(R.id.tvCanChi, TimeUtils.getCanChi(LunarDate.getLunarHour(SimpleLunarCalculator.getCurrentDate(), Calendar.getInstance().get(Calendar.HOUR_OF_DAY))));
            views.setTextViewText(R.id.tvNgayAm, ngayAm + " " + thangAmTiengViet + ", " + TimeUtils.getCanChi(SimpleLunarCalculator.getCanChi(currentYear, currentMonth, day, 3)));
            views.setTextViewText(R.id.ngayAmLunar, TimeUtils.getCanChi(iniLunar));
            views.setTextViewText(R.id.thangAmLunar, TimeUtils.getCanChi(SimpleLunarCalculator.getCanChi(currentYear, currentMonth, day, 2)));
    
        // The clock is read again here for today's icon and tap target; the key has no zero
        // padding, so day 5 of month 3 in year Y becomes "5-3-Y".
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        String key = convertDateToStringDMY(nowYear, nowMonth, nowDay);
        DayLite dayData = dayLiteMap != null ? dayLiteMap.get(key) : null;
        Log.d("LVWidgetDetailWeekProvider", "Data for date " + key + ": " + dayData);

        String iconNhan = dayData != null ? dayData.getIconPhanNhan() : null;
        String iconThien = dayData != null ? dayData.getIconPhanThien() : null;

        // 🔹 Set icon nhân
        if (iconNhan != null && !iconNhan.isEmpty() && dayData.getIconPhanNhanFile() != null) {
            android.graphics.Bitmap bmpNhan = android.graphics.BitmapFactory.decodeFile(dayData.getIconPhanNhanFile());
            Log.d("TestWidget", "Icon Phan Nhan: " + dayData);
            if (bmpNhan != null) {
                views.setViewVisibility(R.id.imgIcon, View.VISIBLE);
                views.setImageViewBitmap(R.id.imgIcon, bmpNhan);
            } else {
                views.setViewVisibility(R.id.imgIcon, View.GONE);
            }
        } else {
            views.setViewVisibility(R.id.imgIcon, View.GONE);
        }

        // Tapping the widget outside the day cells opens the detail screen for today.
        views.setOnClickPendingIntent(com.applovin.mediation.R.id.layout,
                getDayDetailPendingIntent(context,
                        convertDateToString(nowYear, nowMonth, nowDay)));
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Skips events with type id 6 or 14. For types [6, 3, 14] it returns the type-3 title; for
     * [14, 6] nothing qualifies and it falls back to the first event. Returns null for a null or
     * empty list.
     */
    private String getPreferredEventTitle(List<EventWidgetModel> events) {
        if (events == null || events.isEmpty()) return null;

        for (EventWidgetModel event : events) {
            if (event.getTypeId() == 6 || event.getTypeId() == 14) continue;
            return event.getTitle();
        }

        // fallback nếu tất cả đều là typeId 6 hoặc 14
        return events.get(0).getTitle();
    }
    private int getPendingIntentFlags() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                ? PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }


    /**
     * super.onReceive first dispatches the standard widget broadcasts, such as update and enabled,
     * to their callbacks; only the reset action is handled here in addition.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String widgetAction = intent.getAction();
        if (widgetAction != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();

            if (widgetAction.equals(ACTION_RESET_MONTH)) {
                resetToCurrentMonth(context, editor);
            }
        }
    }


    /**
     * Collects every placed instance of this provider and runs onUpdate on them, which starts one
     * worker thread per id.
     */
    private void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, LVWidgetDetailWeek2Provider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        onUpdate(context, appWidgetManager, appWidgetIds);
    }


    /**
     * Simply redraws; the widget always shows the week containing today, so no stored month state
     * needs resetting.
     */
    private void resetToCurrentMonth(Context context, SharedPreferences.Editor editor) {
        updateAllWidgets(context);
    }

    /**
     * Writes the lunar day number into the cell. On the first lunar day it appends the month, so
     * day 1 of lunar month 4 shows "1/4". Days 1 and 15 get the highlight colour only when
     * isCurrentMonth is true. A null or too-short result leaves the text empty.
     */
    private void setLunarDate(RemoteViews remoteViews, int lunarFldId, Calendar cal, boolean isCurrentMonth, Context context) {
        int[] luna = SimpleLunarCalculator.getLunarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
        if (luna != null && luna.length > 2) {
            StringBuilder sb = new StringBuilder("");
            sb.append(luna[2]);
            if (luna[2] == 1) {
                sb.append("/").append(luna[1]);
                if (isCurrentMonth) {
                    int color = ContextCompat.getColor(context, R.color.cell_lunar_in_first_day);
                    remoteViews.setTextColor(lunarFldId, color);
                }
            } else if (luna[2] == 15 && isCurrentMonth) {
                int color = ContextCompat.getColor(context, R.color.cell_lunar_in_first_day);
                remoteViews.setTextColor(lunarFldId, color);
            }
            remoteViews.setTextViewText(lunarFldId, sb.toString());
        } else {
            remoteViews.setTextViewText(lunarFldId, "");
        }
    }

    /**
     * Builds the key format shared by the DayLite and event maps, with no padding: day 7, month 9,
     * year Y gives "7-9-Y".
     */
    private String convertDateToStringDMY(int year, int month, int day) {
        return day + "-" + month + "-" + year;
    }

    /**
     * Builds one day cell from cal's date without moving cal: icons, solar and lunar numbers, a
     * today border, a bookmark and a tap target. The cell is then appended to the row.
     */
    private void createCalendarCell(Context context, RemoteViews rv, Calendar cal,
                                    int currentCalMonth, int currentYearInt, int currentDayOfYearInt,
                                    HashMap<String, DayLite> dayLiteMap,
                                    HashMap<String, List<EventWidgetModel>> hashMapEventType) {

        // Kiểm tra có phải hôm nay hay không
        boolean isCurrentMonth = cal.get(Calendar.MONTH) == currentCalMonth;
        // Today needs a matching year, month and day of year. The month check is redundant with
        // day of year, but it keeps cells from other months from matching.
        boolean isCurrentDay = cal.get(Calendar.YEAR) == currentYearInt &&
                isCurrentMonth &&
                cal.get(Calendar.DAY_OF_YEAR) == currentDayOfYearInt;

        // Lấy key để truy vấn dữ liệu sự kiện
        String key = convertDateToStringDMY(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)
        );

        // Lấy dữ liệu sự kiện
        DayLite dayData = dayLiteMap != null ? dayLiteMap.get(key) : null;
        List<EventWidgetModel> listEventType = hashMapEventType != null ? hashMapEventType.get(key) : null;

        // Xác định trạng thái bookmark
        int bookmarkStatus = 0;
        if (listEventType != null && !listEventType.isEmpty()) {
            bookmarkStatus = 1;
            for (EventWidgetModel eventWidgetModel : listEventType) {
                if (eventWidgetModel.getTypeId() != 6 && eventWidgetModel.getTypeId() != 14) {
                    bookmarkStatus = 2;
                    break;
                }
            }
        }

        String iconNhan = null;
        String iconThien = null;
        if (dayData != null) {
            iconNhan = dayData.getIconPhanNhan();
            iconThien = dayData.getIconPhanThien();
        }

        RemoteViews cellDay = new RemoteViews(context.getPackageName(), R.layout.cell_day_widget_2);

        // 🔹 Set icon nhân
        if (iconNhan != null && !iconNhan.isEmpty() && dayData.getIconPhanNhanFile() != null) {
            android.graphics.Bitmap bmpNhan =
                    android.graphics.BitmapFactory.decodeFile(dayData.getIconPhanNhanFile());
            if (bmpNhan != null) {
                cellDay.setViewVisibility(R.id.ic_nhan, View.VISIBLE);
                cellDay.setImageViewBitmap(R.id.ic_nhan, bmpNhan);
            }
        }

        // 🔹 Set icon thiện
        if (iconThien != null && !iconThien.isEmpty() && dayData.getIconPhanThienFile() != null) {
            android.graphics.Bitmap bmpThien =
                    android.graphics.BitmapFactory.decodeFile(dayData.getIconPhanThienFile());
            if (bmpThien != null) {
                cellDay.setViewVisibility(R.id.ic_thien, View.VISIBLE);
                cellDay.setImageViewBitmap(R.id.ic_thien, bmpThien);
            }
        }

        // Set số ngày / ngày âm
        cellDay.setTextViewText(R.id.solar_day, String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        setLunarDate(cellDay, R.id.lunar_day, cal, isCurrentMonth, context);

        // Đánh dấu hôm nay
        if (isCurrentDay) {
            // Only today's cell gets the bordered background.
            cellDay.setInt(R.id.bgr_content_cell_day, "setBackgroundResource", R.drawable.border_cell_is_day);
        }

        // Bookmark
        if (bookmarkStatus == 1) {
            cellDay.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cellDay.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_green);
        } else if (bookmarkStatus == 2) {
            cellDay.setViewVisibility(R.id.icon_bookmark, View.VISIBLE);
            cellDay.setImageViewResource(R.id.icon_bookmark, R.drawable.bookmark_red);
        }

        // Đính kèm PendingIntent mở chi tiết ngày
        cellDay.setOnClickPendingIntent(R.id.bgr_content_cell_day,
                getDayDetailPendingIntent(context,
                        convertDateToString(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))));

        rv.addView(R.id.row_container, cellDay);
    }

    /**
     * Advances the shared cal by one day per cell, so when it returns cal points to the day after
     * the last cell drawn. With maxRows 1 that is the following Monday.
     */
    private void createCalendarWeeks(Context context, RemoteViews views, Calendar cal, int currentCalMonth,
                                     int currentYearInt, int currentDayOfYearInt, int maxRows,
                                     HashMap<String, DayLite> dayLiteHashMap,
                                     HashMap<String, List<EventWidgetModel>> listHashMapEvent) {
        for (int i = 0; i < maxRows; i++) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for (int j = 0; j < 7; j++) {
                createCalendarCell(context, rv, cal, currentCalMonth, currentYearInt, currentDayOfYearInt,
                        dayLiteHashMap, listHashMapEvent);
                // Calendar.add handles month and year rollover, so a week that crosses into a new
                // month or year keeps counting correctly.
                cal.add(Calendar.DATE, 1);
            }
            views.addView(R.id.calendar, rv);
        }
    }

    /**
     * Zero-padded date for the deep link: year Y, month 3, day 5 gives "Y-03-05".
     */
    private String convertDateToString(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * Index 0 is an empty placeholder so the labels run 1 to 7, Monday to Sunday. Only the Sunday
     * label uses the alternate layout and the Sunday colour. A divider follows the header row.
     */
    private void createHeaderRow(Context context, RemoteViews views) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.row_header);
        String[] weekDays = {"", "HAI", "BA", "TƯ", "NĂM", "SÁU", "BẢY", "CN"};
        for (int i = 1; i <= 7; i++) {
            RemoteViews cell = null;
            if (weekDays[i].equals("CN")) {
                cell = new RemoteViews(context.getPackageName(), R.layout.cell_header_v2);
                cell.setTextViewText(android.R.id.text1, weekDays[i]);
                int color = ContextCompat.getColor(context, R.color.text_month_light_sunday);
                cell.setTextColor(android.R.id.text1, color);
            } else {
                cell = new RemoteViews(context.getPackageName(), R.layout.cell_header_2);
                cell.setTextViewText(android.R.id.text1, weekDays[i]);
            }
            rv.addView(R.id.row_container, cell);
        }
        views.addView(R.id.calendar, rv);
        RemoteViews divider = new RemoteViews(context.getPackageName(), R.layout.divider_widget);
        views.addView(R.id.calendar, divider);
    }

    /**
     * RemoteViews cannot host this custom view, so it is measured and laid out at exactly 110 by
     * 110 pixels offscreen, drawn onto an ARGB_8888 bitmap, and the bitmap is sent instead.
     */
    private Bitmap renderPercentageArcView(Context context, int percentage) {
        PercentageArcView arcView = new PercentageArcView(context);
        arcView.setProgress(percentage);
        int size = 110;
        arcView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        arcView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        arcView.layout(0, 0, size, size);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        arcView.draw(canvas);
        return bitmap;
    }

    /**
     * The screen link is URL-encoded so its colon becomes %3A inside the query string. UTF-8 is a
     * charset every Java platform must support, so the RuntimeException branch is not expected to
     * run.
     */
    protected PendingIntent getDayDetailPendingIntent(Context context, String date) {
        String link = "lich_ngay:chi_tiet_ngay";
        try {
            link = URLEncoder.encode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        String uriScheme = "com.minotro.lichvietnam://widget?screen=" + link + "&date=" + date;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriScheme));
        // NEW_TASK is needed when starting an activity from outside an activity context; CLEAR_TOP
        // clears any activities above the target if it is already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Uses FLAG_IMMUTABLE from Android 12 onward, where a mutability flag is required, and
        // FLAG_UPDATE_CURRENT on older versions.
        return PendingIntent.getActivity(
                context,
                0,
                intent,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Changes the DayLite objects in the map in place, so drawWidget and createCalendarCell later
     * see the file paths. Only references starting with "http" (https included) are fetched; other
     * references get no file path, so their icons are not drawn.
     */
    private void downloadEventIconsIfNeeded(Context context, HashMap<String, DayLite> dayLiteMap) {
        for (DayLite event : dayLiteMap.values()) {
            // Icon nhân
            if (event.getIconPhanNhan() != null && !event.getIconPhanNhan().isEmpty()) {
                if (event.getIconPhanNhan().startsWith("http")) {
                    event.setIconPhanNhanFile(
                            IconNhanThienHelper.downloadImageIfNotExist(context, event.getIconPhanNhan())
                    );
                }

            }
            // Icon thiện
            if (event.getIconPhanThien() != null && !event.getIconPhanThien().isEmpty()) {
                if (event.getIconPhanThien().startsWith("http")) {
                    event.setIconPhanThienFile(
                            IconNhanThienHelper.downloadImageIfNotExist(context, event.getIconPhanThien())
                    );
                }
            }
        }
    }



}
