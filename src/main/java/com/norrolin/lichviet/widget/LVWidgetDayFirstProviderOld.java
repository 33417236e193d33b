/*
 * Renders a home-screen widget that shows today's solar date and lunar date, lunar hour, day and
 * month labels from LVNCore, a "Giờ hoàng đạo" hour list and a "Tuổi xung" list, and makes the
 * whole layout open PrepareActivity. drawWidget does all the work for one widget id. It reads the
 * clock once into a Calendar, loads that moment into LVNCore, converts it to a lunar date, builds
 * the strings and pushes one RemoteViews through AppWidgetManager. onUpdate,
 * onAppWidgetOptionsChanged and, on a clock-change broadcast, redrawWidgets each lead to
 * drawWidget, and onEnabled hands periodic refresh to WidgetScheduler. LVNCore is used through
 * static calls, so the date-less reads in drawWidget depend on the setSolarDate call made first.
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
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.model.HoangDaoHour;
import com.norrolin.lichviet.model.TuoiXung;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;

public class LVWidgetDayFirstProviderOld extends AppWidgetProvider {
    private Context context;
    private Handler mHandler = new Handler();

    /**
     * Builds the full RemoteViews from scratch on every call, so each update replaces everything
     * previously shown for widgetId rather than patching it.
     */
    private void drawWidget(Context context, int widgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_day_first);

        // Single clock read: the solar fields, the LVNCore date and the lunar conversion that
        // follow all come from this same instant.
        Calendar cal = Calendar.getInstance();

        String dayWeek = TimeUtils.getWeekday(cal.get(Calendar.DAY_OF_WEEK));
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so January (0) becomes 1 here.
        int monthSolar = cal.get(Calendar.MONTH) + 1;
        int yearSolar = cal.get(Calendar.YEAR);
        int hourSolar = cal.get(Calendar.HOUR_OF_DAY);
        int mimuteSolar = cal.get(Calendar.MINUTE);

        // Loads the moment into LVNCore with seconds fixed at 0. getCurrentTimeHour, getCanChi and
        // getCanChiLunarDate below take no date and are called only after this.
        LVNCore.setSolarDate(yearSolar, monthSolar, dayOfMonth, hourSolar, mimuteSolar, 0);

        // Index 1 of the result is used as the lunar month, and index 2 is printed as the day
        // number in id_info_lunar.
        int[] lunarDate = DateConvert.solar2lunar(cal);

        String nameMonthLunar = "";
        // Months 1 and 12 have their own names. For 2 to 11 the switch supplies the number word,
        // e.g. 5 gives "Tháng Năm". Any other value matches no case and leaves the name as just
        // "Tháng ".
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

        // Element 0 of the current hour pair is turned into the name that selects the hour list
        // below.
        int[] chiCurentHour = LVNCore.getCurrentTimeHour();

        String chiGioHoangDao = TimeUtils.convertHoursToChi(chiCurentHour[0]);

        ArrayList<HoangDaoHour> arr = Utils.getHoangdaoHourList(chiGioHoangDao);

        // Joins the names with ", ": three hours A, B, C give "A, B, C". The last item gets no
        // separator, and an empty list leaves the text empty.
        String strGio = "";
        for (int i = 0; i < arr.size(); i++) {
            strGio += arr.get(i).getChi();
            if (i < arr.size() - 1)
                strGio += ", ";
        }

        // The pair returned by getCanChi(1) is passed as can and chi to getInfoTuoiXung.
        int monthCan_Chi = 1;
        int[] getcanchi = LVNCore.getCanChi(monthCan_Chi);
        int canMounth = getcanchi[0];
        int chiMonth = getcanchi[1];

        ArrayList<TuoiXung> listTuoiXung = Utils.getInfoTuoiXung(canMounth, chiMonth);
        String strTuoiXung = "";
        // A null or empty list leaves strTuoiXung empty, so the label shows only "Tuổi xung: ".
        // Otherwise each entry is written as can, a space and chi, with entries joined by ", ".
        if (listTuoiXung != null && listTuoiXung.size() > 0) {
            for (int i = 0; i < listTuoiXung.size(); i++) {
                strTuoiXung += listTuoiXung.get(i).getCan() + " " + listTuoiXung.get(i).getChi();
                if (i < listTuoiXung.size() - 1)
                    strTuoiXung += ", ";
            }
        }

        views.setTextViewText(R.id.id_day, dayWeek.toUpperCase());
        views.setTextViewText(R.id.id_number_solar, dayOfMonth + " Tháng " + monthSolar);
        views.setTextViewText(R.id.id_info_lunar, lunarDate[2] + " " + nameMonthLunar + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));
        views.setTextViewText(R.id.id_info_nice_hours, "Giờ hoàng đạo: " + strGio);
        views.setTextViewText(R.id.id_info_tuoixung, "Tuổi xung: " + strTuoiXung);

        int[] canChiLunarDate = LVNCore.getCanChiLunarDate();
        int chiDay = canChiLunarDate[1];

        // The day icon is hidden unconditionally on every draw.
        views.setViewVisibility(R.id.id_icon_hoangdao_day, View.GONE);

        // setCurrentHourDate runs before getCurrentDate, so the hour label is computed from the
        // date it sets. The hour itself comes from a second, fresh Calendar read.
        LVNCore.setCurrentHourDate();
        views.setTextViewText(R.id.id_lunar_hour, "Giờ " + TimeUtils.getCanChi(LunarDate.getLunarHour(LVNCore.getCurrentDate(), Calendar.getInstance().get(Calendar.HOUR_OF_DAY))));
        views.setTextViewText(R.id.id_lunar_day, "Ngày " + TimeUtils.getCanChi(canChiLunarDate));
        views.setTextViewText(R.id.id_lunar_month, "Tháng " + TimeUtils.getCanChi(LVNCore.getCanChi(2)));

        // Tapping anywhere on the root layout opens PrepareActivity with type and customExtras
        // both set to "lich_ngay".
        views.setOnClickPendingIntent(R.id.layout, getPendingSelfIntent(context));

        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Every instance gets an intent with the same component, request code 0 and extras, so all of
     * them open PrepareActivity the same way.
     */
    private PendingIntent getPendingSelfIntent(Context context) {
        Intent intent = new Intent(context, PrepareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "lich_ngay");
        bundle.putString("customExtras", "lich_ngay");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used there. Older versions use FLAG_UPDATE_CURRENT, which refreshes the extras of an
        // existing matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Redraws every placed instance of this widget; used when the system clock is changed.
     */
    private void redrawWidgets(final Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Looks up instances registered under this class, so only those ids are redrawn.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, LVWidgetDayFirstProviderOld.class));
        for (int widgetId : appWidgetIds) {
            drawWidget(context, widgetId);
        }
    }

    /**
     * A resize or other option change triggers a full redraw of that single widget.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        drawWidget(context, appWidgetId);
    }

    /**
     * Called when the first instance of this widget is placed; later refreshes are left to
     * WidgetScheduler.
     */
    @Override
    public void onEnabled(Context context) {
        WidgetScheduler.scheduleDailyWidgetUpdate(context);
    }

    /**
     * super.onReceive still routes the standard widget broadcasts to onUpdate and the other
     * callbacks. A manual clock change additionally redraws every instance so the dates match the
     * new time.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);

        if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            redrawWidgets(context);
        }
    }

    /**
     * Draws each id the host asks for, one at a time; an empty array draws nothing.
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
