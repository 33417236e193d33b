/*
 * Each broadcast first readies the event database, then takes one of three paths. After boot it
 * passes every stored event to EventUtil.onCreateEvent. For eventId -6 or -4 it posts a fixed
 * daily notification. For a positive eventId it loads that event, posts its reminder and arms the
 * next one. notify is the shared step: it makes the channel, builds a PendingIntent for
 * NotificationService carrying the code and the JSON data, and posts under that code as the
 * notification id.
 */
package com.norrolin.lichviet.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.service.NotificationService;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Fires the reminders: an event's reminder (extra "eventId" = its local id) shows a notification
 * whose tap opens the event through NotificationService, then arms the event's next reminder;
 * eventId -6 is the daily horoscope reminder and -4 the daily lucky-money reminder. After a reboot
 * it arms again the reminders of every active event.
 */
public class AlarmReciever extends BroadcastReceiver {
    private static final String CHANNEL_ID = "channel-lichviet-reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The database must be ready before either read below, whether on boot or on a reminder.
        DatabaseEventHelper.init(context);
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            for (EventModel event : DatabaseEventHelper.getAllEvent()) {
                EventUtil.onCreateEvent(context, event);
            }
            return;
        }
        // A missing extra reads as 0, and 0 or any negative id other than -6 and -4 matches no
        // branch, so nothing is shown.
        int eventId = intent.getIntExtra("eventId", 0);
        if (eventId == -6) {
            notify(context, 1400, "Cung hoàng đạo hôm nay", "Xem vận may của bạn trong ngày hôm nay", "ACTION_OPEN_DISCOVERY", new JSONObject());
        } else if (eventId == -4) {
            notify(context, 1401, "Lì xì mỗi ngày", "Đã đến lúc nhận lì xì hôm nay", "ACTION_OPEN_DISCOVERY", new JSONObject());
        } else if (eventId > 0) {
            EventModel event = DatabaseEventHelper.getEventModelLocalId(eventId);
            if (event == null) {
                return;
            }
            // The shown time is the next occurrence EventUtil finds from now. When there is none,
            // the text holds only the location part, if any.
            Calendar next = EventUtil.findNextTimeEvent(event, Calendar.getInstance());
            String text = next == null ? "" : "Bắt đầu lúc " + TimeUtils.convertDateToString(next.getTime(), "HH:mm dd/MM/yyyy");
            if (!TextUtils.isEmpty(event.getLocation())) {
                text += " - " + event.getLocation();
            }
            JSONObject data = new JSONObject();
            try {
                data.put("EVENT_LOCAL_ID", eventId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notify(context, eventId, event.getTitle(), text, NotificationService.ACTION_OPEN_DETAIL_EVENT, data);
            // Arms the event again after posting, the same call the boot path makes.
            EventUtil.onCreateEvent(context, event);
        }
    }

    private void notify(Context context, int code, String title, String text, String action, JSONObject data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Nhắc nhở", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, NotificationService.class);
        // Putting the code in the action and using it as the request code gives each notification
        // its own PendingIntent. FLAG_UPDATE_CURRENT then refreshes the extras when the same code
        // fires again.
        open.setAction(action + code);
        open.putExtra("code", code);
        open.putExtra("NOTIFICATION_DATA_PARAMS", data.toString());
        // Android 12 and later require a mutability flag on every PendingIntent; FLAG_IMMUTABLE
        // exists from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getService(context, code, open, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(Utils.getNotificationIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(code, builder.build());
    }
}
