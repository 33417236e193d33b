/*
 * Schedules or cancels a single wake-up alarm that sends a broadcast to TimeAlarm after a given
 * number of days.
 */
package com.norrolin.lichviet.game.pikachu.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmUtils {

    public static final String IS_REPEAT = "isRepeat";

    public static void setAlarm(Context context, int time) {
        Intent intent = new Intent(context, TimeAlarm.class);
        // Only a 3-day delay marks the alarm as repeating, and TimeAlarm reads this flag to decide
        // whether to schedule a follow-up.
        intent.putExtra(IS_REPEAT, time == 3 ? true : false);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // time is in days and the product uses int arithmetic: 7 days gives 604,800,000 ms, and
        // values above 24 overflow int.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time * 24 * 60 * 60 * 1000, pendingIntent);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, TimeAlarm.class);
        // This uses the same target class and request code 0 as setAlarm, so it matches the
        // PendingIntent that setAlarm registered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        pendingIntent.cancel();
        alarmManager.cancel(pendingIntent);
    }
}
