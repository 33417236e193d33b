/*
 * Handles two broadcasts around the end of a premium period, sharing three shared-preference keys.
 * After boot, it re-arms the end-of-premium notification through Utils.enablePremiumNotification,
 * using the stored date and code, unless the notice has already been shown. Any other broadcast
 * posts the notice, which opens PrepareActivity when tapped. It then records that the notice was
 * shown and clears the stored date and code, so a later boot does not re-arm it.
 */
package com.norrolin.lichviet.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.Calendar;

public class PremiumReceiver extends BroadcastReceiver {

    public static final String ACTION_END_OF_PREMIUM = "com.norrolin.lichviet.action_end_of_premium";
    public static final String TAG = "PremiumReceiver";
    private static final String CHANNEL_ID = "channel-lichviet-premium";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            boolean is_notify = Utils.getSharedPreferences(context).getBoolean("IS_NOTIFY_END_OF_PREMIUM", false);
            String date_notify = Utils.getSharedPreferences(context).getString("DATE_NOTIFY_END_OF_PREMIUM", "");
            int code = Utils.getSharedPreferences(context).getInt("CODE_NOTIFY_END_OF_PREMIUM", -1);
            // Re-arms only when the notice was not shown yet and both a date and a request code
            // were stored; -1 and the empty string mark them as absent.
            if (!is_notify && !TextUtils.isEmpty(date_notify) && code != -1) {
                Calendar cal = TimeUtils.convertString2Calendar(date_notify, "yyyy-MM-dd HH:mm:ss");
                Utils.enablePremiumNotification(context, code, cal);
            }
            return;
        }

        Intent nIntent = new Intent(context.getApplicationContext(), PrepareActivity.class);
        nIntent.setAction("-3");
        nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent pIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, nIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; creating one again with the same id
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Cao cấp", NotificationManager.IMPORTANCE_DEFAULT));
        }

        builder.setContentTitle("Gia hạn bản Cao cấp Lịch Việt")
                .setContentText("Thời gian sử dụng bản Cao cấp đã kết thúc. Hãy gia hạn ngay để tắt quảng cáo nhé!")
                .setContentIntent(pIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(getNotificationIcon());

        Notification notification = builder.build();
        // The notification is removed once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Fixed id 0, so a later post with the same id replaces this notification.
        notificationManager.notify(0, notification);

        // commit writes synchronously, so the shown flag is saved before the receiver returns.
        Utils.getSharedPreferences(context)
                .edit()
                .putBoolean("IS_NOTIFY_END_OF_PREMIUM", true)
                .putString("DATE_NOTIFY_END_OF_PREMIUM", "")
                .putInt("CODE_NOTIFY_END_OF_PREMIUM", -1)
                .commit();
    }

    private int getNotificationIcon() {
        // From Lollipop on the dedicated notification drawable is used; earlier versions use the
        // launcher icon.
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notification_app : R.mipmap.ic_launcher;
    }

}
