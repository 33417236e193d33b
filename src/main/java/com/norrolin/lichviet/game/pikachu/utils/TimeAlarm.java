/*
 * Receives the alarm broadcast, posts a reminder notification that opens the game's MainActivity,
 * and may schedule another alarm. A 3-day alarm carries the repeat flag, so after posting it
 * schedules a 7-day alarm. That alarm has no flag (7 is not 3), so once it fires nothing further
 * is scheduled.
 */
package com.norrolin.lichviet.game.pikachu.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norrolin.lichviet.game.pikachu.MainActivity;
import com.minotro.lichvietnam.R;

public class TimeAlarm extends BroadcastReceiver {
    private static final String CHANNEL_ID = "pikachu_reminder";
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as repeating.
        boolean isRepeat = intent.getBooleanExtra(AlarmUtils.IS_REPEAT, true);
        showNotification(context, isRepeat);
    }

    public void showNotification(Context context, boolean isRepeat) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setSmallIcon(R.mipmap.ic_notification);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        mBuilder.setContentTitle("Picachu");
        mBuilder.setContentText(context.getString(R.string.notification_title));
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, MainActivity.class);
        // Adds the game activity's parent stack so that Back from the opened screen stays inside
        // the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and refreshes its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPendingIntent);
        // A fixed id means each new reminder replaces the previous one instead of stacking.
        int mNotificationId = 1;
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and later a notification needs an existing channel, and creating a
        // channel with an existing id again is allowed, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifyMgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Picachu", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Tapping the notification dismisses it.
        mBuilder.setAutoCancel(true);
        mNotifyMgr.notify(mNotificationId, mBuilder.build());
        if (isRepeat) {
            AlarmUtils.setAlarm(context, 7);
        }
    }
}
