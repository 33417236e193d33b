/*
 * Refreshes a home-screen widget that shows today's weekday, solar date, lunar date, an optional
 * index, one event title and an optional icon. onEnabled schedules daily refreshes through
 * WidgetScheduler. For each widget ID, onUpdate starts a worker thread that loads today's DayLite
 * record and event list, chooses a title, and downloads remote icons. drawWidget then builds the
 * RemoteViews and hands them to AppWidgetManager. The shared DayLite object carries the downloaded
 * icon file paths from downloadEventIconsIfNeeded to drawWidget, so that call order matters.
 */
package com.norrolin.lichviet.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.util.SimpleLunarCalculator;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

public class LVNWidgetDayProvider extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        // Called when the first widget is created
        super.onEnabled(context);

        // The framework calls onEnabled only when the first instance of this provider is placed,
        // so scheduling happens once and is not repeated for each added widget.
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        PreferenceManager.getDefaultSharedPreferences(context);

        // The day is captured once, before any threads start, so all widgets query the same date.
        // Calendar.MONTH is zero-based, which is why 1 + m is passed; for example, December gives
        // m = 11 and queries month 12.
        Calendar currentCal = Calendar.getInstance();
        int d = currentCal.get(Calendar.DATE);
        int m = currentCal.get(Calendar.MONTH);
        int y = currentCal.get(Calendar.YEAR);

        for (int appWidgetId : appWidgetIds) {
            // Starting one thread per widget keeps database reads and downloads off the caller's
            // thread. Rendering happens on that same worker thread.
            new Thread(() -> {
                String preferredEvent = null;
                DayLite dayLite = null;
                Integer chiSoNgayTot = null;

                // An exception skips the remaining fetch steps but not drawing. Whatever was
                // assigned before the failure is kept, and the remaining null values hide their
                // optional views.
                try {
                    IconNhanThienHelper dbHelper = new IconNhanThienHelper(context);
                    dayLite = dbHelper.fetchDayLiteByDay(d, (1 + m), y);

                    if (dayLite != null) {
                        chiSoNgayTot = dayLite.getChiSoNgayTot(); // Retrieve the ChiSoNgayTot value
                    }

                    EventDatabaseHelper eventDb = new EventDatabaseHelper(context);
                    List<EventWidgetModel> textBottomList = eventDb.getEventTextBottom(d, (1 + m), y);
                    preferredEvent = getPreferredEventTitle(textBottomList);

                    // This must complete before drawWidget, since drawWidget decodes the file path
                    // this step stores on dayLite.
                    downloadEventIconsIfNeeded(context, dayLite);

                } catch (Exception e) {
                    Log.e("LVNWidgetDayProvider", "Error fetching data: " + e.getMessage());
                }

                // Pass the event title and chiSoNgayTot into drawWidget
                drawWidget(context, appWidgetManager, appWidgetId, preferredEvent, chiSoNgayTot, dayLite);
            }).start();
        }
    }

    /**
     * Picks the first title whose type ID is neither 6 nor 14, and falls back to the first event
     * if every event has one of those types. For example, types [14, 2] pick the second event, and
     * [6, 6] pick the first. A null or empty list yields null, which hides tv_bad_event.
     */
    private String getPreferredEventTitle(List<EventWidgetModel> events) {
        if (events == null || events.isEmpty()) {
            return null;
        }

        for (EventWidgetModel e : events) {
            if (e.getTypeId() != 6 && e.getTypeId() != 14) {
                return e.getTitle();
            }
        }

        return events.get(0).getTitle();
    }

    /**
     * Produces a zero-padded year-month-day string from a 1-based month; for example, (987, 3, 9)
     * gives "0987-03-09".
     */
    private String convertDateToString(int y, int m, int d) {
        return String.format("%04d-%02d-%02d", y, m, d);
    }


    /**
     * Downloads happen only for icon values beginning with "http". The resulting local path is
     * stored on the same DayLite. A null dayLite does nothing. drawWidget reads only the Thien
     * path.
     */
    private void downloadEventIconsIfNeeded(Context context, DayLite dayLite) {
        if (dayLite != null) {
            // Phan Nhan icon
            if (dayLite.getIconPhanNhan() != null && dayLite.getIconPhanNhan().startsWith("http")) {
                String path = IconNhanThienHelper.downloadImageIfNotExist(context, dayLite.getIconPhanNhan());
                dayLite.setIconPhanNhanFile(path);
            }

            // Phan Thien icon
            if (dayLite.getIconPhanThien() != null && dayLite.getIconPhanThien().startsWith("http")) {
                String path = IconNhanThienHelper.downloadImageIfNotExist(context, dayLite.getIconPhanThien());
                dayLite.setIconPhanThienFile(path);
            }
        }
    }

    private void drawWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, String badEvent, Integer chiSoNgayTot, DayLite dayLite) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_day_layout);

        // This is a fresh clock reading, separate from the one onUpdate used for its queries. All
        // displayed dates and the click target come from it.
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        String[] daysOfWeek = {"Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy"};
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, matching this Sunday-first array
        // after subtracting 1; for example, Saturday is 7, which gives index 6.
        String dayName = daysOfWeek[dayOfWeek - 1].toUpperCase();

        views.setTextViewText(R.id.tv_day_of_week, dayName);
        String dateText = day + "/" + month + "/" + year;
        views.setTextViewText(R.id.tv_date, dateText);


        // The code treats index 1 as the lunar month and index 2 as the lunar day. Any month
        // outside 1 to 12 leaves only the prefix text.
        int[] lunarDate = DateConvert.solar2lunar(calendar);
        String monthLunar;
        switch (lunarDate[1]) {
            case 1: {
                monthLunar = "Tháng Giêng";
                break;
            }
            case 2: {
                monthLunar = "Tháng Hai";
                break;
            }
            case 3: {
                monthLunar = "Tháng Ba";
                break;
            }
            case 4: {
                monthLunar = "Tháng Tư";
                break;
            }
            case 5: {
                monthLunar = "Tháng Năm";
                break;
            }
            case 6: {
                monthLunar = "Tháng Sáu";
                break;
            }
            case 7: {
                monthLunar = "Tháng Bảy";
                break;
            }
            case 8: {
                monthLunar = "Tháng Tám";
                break;
            }
            case 9: {
                monthLunar = "Tháng Chín";
                break;
            }
            case 10: {
                monthLunar = "Tháng Mười";
                break;
            }
            case 11: {
                monthLunar = "Tháng Mười Một";
                break;
            }
            case 12: {
                monthLunar = "Tháng Chạp";
                break;
            }
            default:
                monthLunar = "Tháng ";
        }

        // Joins the lunar day, the month name and a can-chi string. That string is computed by
        // SimpleLunarCalculator from the solar day with a 1-based month and then formatted by
        // TimeUtils.
        views.setTextViewText(R.id.tv_lunar_date, lunarDate[2] + " " + monthLunar + ", " + TimeUtils.getCanChi(SimpleLunarCalculator.getCanChi(year, month, day, 3)));

        // Display the good-day index, if applicable
        if (chiSoNgayTot != null && chiSoNgayTot > 0) {
            // The index view appears only for positive values; for example, 40 is rendered with a
            // trailing "%", while null, zero or negative values hide the view.
            String indexText = "Chỉ số ngày tốt: " + chiSoNgayTot + "%";
            views.setViewVisibility(R.id.tv_lucky_index, View.VISIBLE);
            views.setTextViewText(R.id.tv_lucky_index, indexText);
        } else {
            views.setViewVisibility(R.id.tv_lucky_index, View.GONE);
        }

        // Display the bad event text if applicable
        if (badEvent != null) {
            views.setViewVisibility(R.id.tv_bad_event, View.VISIBLE);
            views.setTextViewText(R.id.tv_bad_event, badEvent);
        } else {
            views.setViewVisibility(R.id.tv_bad_event, View.GONE); // Hide TextView when no bad events
        }


        // Hide the padding view only when both the bad event and the lucky index are shown
        boolean showOnlyBottomSectionItems = (badEvent != null && (chiSoNgayTot != null && chiSoNgayTot > 0));
        // The padding view stays visible unless both the event text and the index are showing.
        if (showOnlyBottomSectionItems) {
            views.setViewVisibility(R.id.idPaddingIfOnlyBottomData, View.GONE);
        } else {
            views.setViewVisibility(R.id.idPaddingIfOnlyBottomData, View.VISIBLE);
        }


        // The path is set only by downloadEventIconsIfNeeded. A null dayLite or an empty path
        // hides the icon view.
        String thienFile = dayLite != null ? dayLite.getIconPhanThienFile() : null;
        if (thienFile != null && !thienFile.isEmpty()) {
            Bitmap iconThien = BitmapFactory.decodeFile(thienFile);
            if (iconThien != null) {
                views.setViewVisibility(R.id.ic_thien_day, View.VISIBLE);
                views.setImageViewBitmap(R.id.ic_thien_day, iconThien);

            }
        } else {
            // Hide view if there is no icon file
            views.setViewVisibility(R.id.ic_thien_day, View.GONE);
        }

        // Open the day detail screen for today via deep link
        views.setOnClickPendingIntent(R.id.card_container, buildDayDetailPendingIntent(context, convertDateToString(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))));

        // Update the widget
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Creates an ACTION_VIEW intent whose custom-scheme URI carries the URL-encoded screen ID and
     * the date. For example, ':' in the screen ID becomes "%3A". UTF-8 is always available, so the
     * catch only wraps the checked exception.
     */
    protected PendingIntent buildDayDetailPendingIntent(Context context, String selectedDate) {
        // Build the deep link with the encoded screen and selectedDate
        String encodedScreen;
        try {
            encodedScreen = URLEncoder.encode("lich_ngay:chi_tiet_ngay", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        String deepLinkUrl = "com.minotro.lichvietnam://widget?screen=" + encodedScreen + "&date=" + selectedDate;
        Intent openAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));

        // A widget starts the activity from a non-activity context, which requires NEW_TASK.
        // CLEAR_TOP removes activities above an existing instance of the target.
        openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The date in the data URI makes each day's PendingIntent distinct even though request
        // code 0 is shared. Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE
        // is used there. Older versions use FLAG_UPDATE_CURRENT.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(context, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Mirrors the version-based flag choice made inline in buildDayDetailPendingIntent.
     */
    private int getPendingIntentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }
}
