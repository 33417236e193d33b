/*
 * Renders a simpler day widget showing today's weekday and solar date, the lunar day and month
 * name, and lunar hour, day and month labels from LVNCore, with the layout opening PrepareActivity
 * when tapped. onUpdate, onAppWidgetOptionsChanged and a clock-change broadcast all lead to
 * drawWidget. drawWidget reads the clock once, loads it into LVNCore with setSolarDate, converts
 * it to lunar and sends a new RemoteViews for one id. onEnabled hands periodic refreshes to
 * WidgetScheduler.
 */
package com.norrolin.lichviet.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.minotro.lichvietnam.R;

import java.util.Calendar;

public class LVWidgetDaySecondProvider extends AppWidgetProvider {
    /**
     * Builds the whole RemoteViews anew on each call, so an update replaces all text and the click
     * target of widgetId.
     */
    private void drawWidget(Context context, int widgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_day_second);

        Calendar cal = Calendar.getInstance();

        String dayWeek = TimeUtils.getWeekday(cal.get(Calendar.DAY_OF_WEEK));
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // Shifts the zero-based Calendar month to the range 1 to 12.
        int monthSolar = cal.get(Calendar.MONTH) + 1;
        int yearSolar = cal.get(Calendar.YEAR);
        int hourSolar = cal.get(Calendar.HOUR_OF_DAY);
        int mimuteSolar = cal.get(Calendar.MINUTE);

        // Must come before the getCanChi and getCanChiLunarDate reads below, which take no date
        // and use what this sets. Seconds are passed as 0.
        LVNCore.setSolarDate(yearSolar, monthSolar, dayOfMonth, hourSolar, mimuteSolar, 0);

        // Index 1 is treated as the lunar month, and index 2 as the day printed in id_info_lunar.
        int[] lunarDate = DateConvert.solar2lunar(cal);

        String nameMonthLunar = "";
        // Example: month 1 shows "Tháng Giêng", 12 shows "Tháng Chạp" and 9 shows "Tháng Chín". A
        // value outside 1 to 12 matches no case and leaves "Tháng ".
        if (lunarDate[1] == 1) {
            nameMonthLunar = "Tháng Giêng";
        } else if (lunarDate[1] == 12) {
            nameMonthLunar = "Tháng Chạp";
        } else {
            String month_lunar = "";
            switch (lunarDate[1]) {
                case 2:
                    month_lunar = "Hai";
                    break;
                case 3:
                    month_lunar = "Ba";
                    break;
                case 4:
                    month_lunar = "Tư";
                    break;
                case 5:
                    month_lunar = "Năm";
                    break;
                case 6:
                    month_lunar = "Sáu";
                    break;
                case 7:
                    month_lunar = "Bảy";
                    break;
                case 8:
                    month_lunar = "Tám";
                    break;
                case 9:
                    month_lunar = "Chín";
                    break;
                case 10:
                    month_lunar = "Mười";
                    break;
                case 11:
                    month_lunar = "Mười Một";
                    break;
            }

            nameMonthLunar = "Tháng " + month_lunar;
        }

        views.setTextViewText(R.id.id_day, dayWeek.toUpperCase());
        views.setTextViewText(R.id.id_number_solar, dayOfMonth + " Tháng " + monthSolar);
        views.setTextViewText(R.id.id_info_lunar, lunarDate[2] + " " + nameMonthLunar + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));

        int[] canChiLunarDate = LVNCore.getCanChiLunarDate();
        int chiDay = canChiLunarDate[1];

        // The day icon is hidden unconditionally.
        views.setViewVisibility(R.id.id_icon_hoangdao_day, View.GONE);

        // Sets LVNCore's current date before getCurrentDate is read for the hour label. The hour
        // itself comes from a second Calendar read.
        LVNCore.setCurrentHourDate();
        views.setTextViewText(R.id.id_lunar_hour, "Giờ " + TimeUtils.getCanChi(LunarDate.getLunarHour(LVNCore.getCurrentDate(), Calendar.getInstance().get(Calendar.HOUR_OF_DAY))));
        views.setTextViewText(R.id.id_lunar_day, "Ngày " + TimeUtils.getCanChi(canChiLunarDate));
        views.setTextViewText(R.id.id_lunar_month, "Tháng " + TimeUtils.getCanChi(LVNCore.getCanChi(2)));

        views.setOnClickPendingIntent(R.id.layout, getPendingSelfIntent(context));

        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Redraws only instances registered to this provider class; called on a clock change.
     */
    private void redrawWidgets(final Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetDaySecondProvider.class));
        for (int widgetId : appWidgetIds) {
            drawWidget(context, widgetId);
        }
    }

    /**
     * The intent carries no extras, only SINGLE_TOP, so the activity opens without a type. From
     * Android 12 (S) a mutability flag is required, hence FLAG_IMMUTABLE there and
     * FLAG_UPDATE_CURRENT on older versions.
     */
    protected PendingIntent getPendingSelfIntent(Context context) {
        Intent intent = new Intent(context, PrepareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Any size or option change redraws that one widget.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        drawWidget(context, appWidgetId);
    }

    /**
     * Runs when the first instance is added and delegates periodic refresh to WidgetScheduler.
     */
    @Override
    public void onEnabled(Context context) {
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
    }

    /**
     * Standard widget broadcasts still reach onUpdate through super; a manual time change also
     * redraws all instances.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            redrawWidgets(context);
        }
    }

    /**
     * Redraws each requested id in turn; an empty array draws nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            drawWidget(context, appWidgetId);
        }
    }
}
