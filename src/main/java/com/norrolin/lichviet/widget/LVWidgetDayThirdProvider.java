/*
 * Renders a shortcut widget whose container is filled with four button layouts, each wired to its
 * own PendingIntent for PrepareActivity. drawWidget first fills the arrayExtras field with the
 * four labels and only then asks getPendingSelfIntent for intents, because that method looks each
 * label up in the list. Redraws come from onUpdate, onAppWidgetOptionsChanged and the clock-change
 * broadcast. No date is shown, so a redraw only rebuilds the same buttons.
 */
package com.norrolin.lichviet.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * Widget with four shortcut buttons, each opening PrepareActivity with its label as "customExtras"
 * and as the intent action.
 */
public class LVWidgetDayThirdProvider extends AppWidgetProvider {
    /**
     * Filled by drawWidget and read by getPendingSelfIntent. While the list is empty,
     * arrayExtras.get(idExtra) would throw, so drawWidget must fill it first. Index order is 0 Chi
     * tiết, 1 Tạo sự kiện, 2 Lịch trình, 3 Đổi ngày.
     */
    private ArrayList<String> arrayExtras = new ArrayList<>();

    private void drawWidget(Context context, int widgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_day_third);

        // Cleared before refilling, so repeated draws on the same provider instance keep exactly
        // four entries instead of appending duplicates.
        arrayExtras.clear();
        arrayExtras.add("Chi tiết");
        arrayExtras.add("Tạo sự kiện");
        arrayExtras.add("Lịch trình");
        arrayExtras.add("Đổi ngày");

        RemoteViews detail = new RemoteViews(context.getPackageName(), R.layout.layout_detail_widget);
        RemoteViews addEvent = new RemoteViews(context.getPackageName(), R.layout.layout_add_event_widget);
        RemoteViews event = new RemoteViews(context.getPackageName(), R.layout.layout_event_widget);
        RemoteViews convertDay = new RemoteViews(context.getPackageName(), R.layout.layout_convert_day_widget);

        // Empties the container first, so after the update it holds only the four button layouts
        // added next.
        views.removeAllViews(R.id.layout);
        views.addView(R.id.layout, detail);
        views.addView(R.id.layout, addEvent);
        views.addView(R.id.layout, event);
        views.addView(R.id.layout, convertDay);

        // Each label passed here is in arrayExtras, so its own index is found; e.g. "Lịch trình"
        // resolves to 2.
        detail.setOnClickPendingIntent(R.id.id_bgr_detail, getPendingSelfIntent(context, "Chi tiết"));
        addEvent.setOnClickPendingIntent(R.id.id_bgr_add_event, getPendingSelfIntent(context, "Tạo sự kiện"));
        event.setOnClickPendingIntent(R.id.id_bgr_event, getPendingSelfIntent(context, "Lịch trình"));
        convertDay.setOnClickPendingIntent(R.id.id_bgr_convert_day, getPendingSelfIntent(context, "Đổi ngày"));

        appWidgetManager.updateAppWidget(widgetId, views);
    }

    private PendingIntent getPendingSelfIntent(Context context, String nameExtra) {
        Intent intent = new Intent(context, PrepareActivity.class);

        Bundle bundle = new Bundle();

        // Falls back to the first extra when the name is not in the list
        int idExtra = 0;
        // Linear search by equals that stops at the first match, so a repeated label would always
        // resolve to its earliest index.
        for (int i = 0; i < arrayExtras.size(); i++) {
            if (arrayExtras.get(i).equals(nameExtra)) {
                idExtra = i;
                break;
            }
        }

        bundle.putString("type", "widget_tinh_nang");
        bundle.putString("customExtras", arrayExtras.get(idExtra));
        intent.putExtras(bundle);

        // All four intents share request code 0 and would otherwise differ only in extras. Setting
        // the label as the action makes them distinct under Intent.filterEquals, so each button
        // keeps its own PendingIntent instead of sharing one.
        intent.setAction(arrayExtras.get(idExtra));

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Android 12 (S) requires an explicit mutability flag, so FLAG_IMMUTABLE is used there;
        // older versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Redraws every instance registered to this class; used on a clock change.
     */
    private void redrawWidgets(final Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetDayThirdProvider.class));
        for (int widgetId : appWidgetIds) {
            drawWidget(context, widgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        drawWidget(context, appWidgetId);
    }

    /**
     * super.onReceive keeps the standard widget callbacks working; ACTION_TIME_CHANGED
     * additionally triggers a redraw of all instances.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            redrawWidgets(context);
        }
    }

    /**
     * Rebuilds each requested id in turn; an empty array does nothing.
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
