/*
 * Refreshes every home-screen widget type of the app in one call. For each provider class it asks
 * AppWidgetManager for the IDs of the placed widgets. It then either sends that provider an
 * explicit broadcast with action "ACTION_RESET_MONTH", for the three month providers, or calls
 * onUpdate directly on a new provider instance, for the five day and week providers.
 * WidgetUpdateWorker is the caller shown.
 */
package com.norrolin.lichviet.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WidgetUpdateUtils {

    // Hàm lõi để gửi Broadcast cho một Provider cụ thể
    private static void sendUpdateBroadcast(Context context, Class<?> providerClass, int[] ids, String action) {
        // Naming the class makes this an explicit broadcast that only providerClass receives, and
        // the ids extra tells it which placed widgets to redraw. An empty array is still sent when
        // no widget of that type is placed.
        Intent intent = new Intent(context, providerClass);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    // Hàm tổng quát để update toàn bộ widget
    public static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Update LVWidgetMonthLightProvider
        int[] monthLightIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetMonthLightProvider.class));
        sendUpdateBroadcast(context, LVWidgetMonthLightProvider.class, monthLightIds, "ACTION_RESET_MONTH");

        // Update LVWidgetMonth2Provider
        int[] month2Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetMonth2Provider.class));
        sendUpdateBroadcast(context, LVWidgetMonth2Provider.class, month2Ids, "ACTION_RESET_MONTH");

        // Update LVWidgetMonthDarkProvider
        int[] monthDarkIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetMonthDarkProvider.class));
        sendUpdateBroadcast(context, LVWidgetMonthDarkProvider.class, monthDarkIds, "ACTION_RESET_MONTH");

        // Update LVWidgetDayFirstProvider
        int[] dayIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetDayFirstProvider.class));
        // Here onUpdate runs synchronously on the calling thread, on a newly built provider
        // object, instead of going through the broadcast path used for the month widgets above.
        new LVWidgetDayFirstProvider().onUpdate(context, appWidgetManager, dayIds);

        // Update LVNWidgetDayProvider
        int[] nDayIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVNWidgetDayProvider.class));
        new LVNWidgetDayProvider().onUpdate(context, appWidgetManager, nDayIds);

        // Update LVWidgetDetailWeekProvider
        int[] nDetailDayIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetDetailWeekProvider.class));
        new LVWidgetDetailWeekProvider().onUpdate(context, appWidgetManager, nDetailDayIds);

        // Update LVWidgetWeek2Provider
        int[] week2Ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetWeek2Provider.class));
        new LVWidgetWeek2Provider().onUpdate(context, appWidgetManager, week2Ids);

        // Update LVWidgetDetailWeek2Provider
        int[] nDetailWeekIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetDetailWeek2Provider.class));
        new LVWidgetDetailWeek2Provider().onUpdate(context, appWidgetManager, nDetailWeekIds);
    }
}
