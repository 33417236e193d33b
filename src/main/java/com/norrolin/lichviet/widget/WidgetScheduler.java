package com.norrolin.lichviet.widget;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Schedules WidgetUpdateWorker, which refreshes every placed widget: once a day just after
 * midnight for the day and month widgets, every hour for the detail-week widgets. Each schedule
 * is enqueued once; later calls keep the one already there.
 */
public class WidgetScheduler {
    private static final String DAILY_WORK = "widget_daily_update";
    private static final String HOURLY_WORK = "widget_hourly_update";

    public static void scheduleDailyWidgetUpdate(Context context) {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 1);
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WidgetUpdateWorker.class, 1, TimeUnit.DAYS)
                .setInitialDelay(midnight.getTimeInMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(DAILY_WORK, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static void scheduleHourlyWidgetUpdate(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(WidgetUpdateWorker.class, 1, TimeUnit.HOURS).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(HOURLY_WORK, ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
