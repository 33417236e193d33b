/*
 * Builds the content of a home-screen day widget: today's solar day drawn as one or two digit
 * images, the weekday and month labels, and lunar day, month and year labels, each joined from an
 * arrCan entry and an arrChi entry. UpdateService.initData loads those lists and the two
 * digit-image maps, and buildUpdate reads them, so initData has to run first. onCreate does this
 * when the system starts the service, and onUpdate calls it by hand on an instance it creates
 * itself. The finished RemoteViews goes to AppWidgetManager, either for the ids passed in or for
 * every instance of LVNWidgetProvider.
 */
package com.norrolin.lichviet.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.login.activity.PrepareActivity;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home-screen widget drawn by UpdateService's buildUpdate. Every update pushes one shared
 * RemoteViews to all the instances it is given.
 */
public class LVNWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The views are built here rather than by starting UpdateService: from Android 8 a receiver
        // in the background may not start a service.
        UpdateService updater = new UpdateService();
        // The service is made with new rather than started by the system, so onCreate never runs
        // on it and initData must be called here. Without it the lists stay null, and
        // buildUpdate's catch returns views that hold only the click intent.
        updater.initData(context);
        appWidgetManager.updateAppWidget(appWidgetIds, updater.buildUpdate(context));
    }

    /**
     * Holds the label lists and digit-image maps that buildUpdate reads. As a started service it
     * loads them in onCreate and redraws every instance on each start command.
     */
    public static class UpdateService extends Service {

        /**
         * Created while the service is constructed, so it posts to the Looper of the thread that
         * built the service.
         */
        private Handler mHandler = new Handler();
        /**
         * In milliseconds; 60000 is one minute.
         */
        public static final long NOTIFY_INTERVAL = 60000;
        private Timer mTimer = null;
        private ArrayList<String> arrThu;
        private ArrayList<String> arrCan,arrChi;
        /**
         * Looked up by a single digit as a string, "0" to "9", each yielding a drawable resource
         * id. numberNgayLe is used on holidays and numberThuong otherwise. A missing key unboxes
         * null and throws, and buildUpdate's catch absorbs that.
         */
        private HashMap<String,Integer> numberNgayLe, numberThuong;

        /**
         * Timer callback that moves onto mHandler's thread before it redraws every instance.
         * service must be set before run, because run dereferences it.
         */
        class TimeDisplayTimerTask extends TimerTask {
            UpdateService service;
            @Override
            public void run() {
                service.mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        RemoteViews updateViews = service.buildUpdate(service);
                        ComponentName thisWidget = new ComponentName(service, LVNWidgetProvider.class);
                        AppWidgetManager manager = AppWidgetManager.getInstance(service);
                        manager.updateAppWidget(thisWidget, updateViews);
                    }
                });
            }
        }

        /**
         * Fills a fresh RemoteViews for today's date. Every step after the click intent sits
         * inside one try, so any failure returns the views filled only up to that point.
         */
        public RemoteViews buildUpdate(Context c) {
            // A tap anywhere on the widget root opens PrepareActivity. API 31 and up get
            // FLAG_IMMUTABLE, and older versions get FLAG_CANCEL_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getActivity(c, 0,
                    new Intent(c, PrepareActivity.class), Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);

            RemoteViews updateViews = new RemoteViews(c.getPackageName(),
                    R.layout.widget);
            updateViews.setOnClickPendingIntent(R.id.lvnwidget, pendingIntent);
            try {
                SolarDate solar = new SolarDate();
                int solarday = solar.getDay();
                int solarmonth = solar.getMonth();
                int solaryear = solar.getYear();
                LunarDate luna = DateConvert.solar2lunar(solar);
                int nday = luna.getDay();
                int nmonth = luna.getMonth();
                luna.getYear();
                int[] lunaday = luna.getLunarDay();
                int lunadaycan = lunaday[0];
                int lunadaychi = lunaday[1];
                boolean isHoliday=false;
                // Holiday means a day-in-week value of 7 (the last arrThu entry), solar January 1,
                // or lunar days 1 to 3 of lunar month 1. The flag turns the month and weekday text
                // red and picks the holiday digit images.
                if(solar.getDayInWeek()==7 || (solarday==1&&solarmonth==1) || ((nday==1 || nday==2 || nday==3)&&nmonth==1)){
                    isHoliday=true;
                }
                updateViews.setTextViewText(R.id.tvAL, nday+"/"+nmonth);
                updateViews.setImageViewResource(R.id.ivHD, -1);
                // Index 0 of each lunar pair selects from the ten-entry arrCan, and index 1
                // selects from the twelve-entry arrChi.
                updateViews.setTextViewText(R.id.tvNgayAL, "Ngày: " + arrCan.get(luna.getLunarDay()[0])+ " " + arrChi.get(luna.getLunarDay()[1]));
                updateViews.setTextViewText(R.id.tvThangAL, "Tháng: " + arrCan.get(luna.getLunarMonth()[0])+ " " + arrChi.get(luna.getLunarMonth()[1]));
                updateViews.setTextViewText(R.id.tvNamAL,("NĂM "+arrCan.get(luna.getLunarYear()[0])+ " " + arrChi.get(luna.getLunarYear()[1])).toUpperCase());
                String namAm = arrCan.get(luna.getLunarYear()[0])+ " " + arrChi.get(luna.getLunarYear()[1]);
                Log.d("wgd", "Set nam am: " + namAm);
                updateViews.setTextViewText(R.id.tvThang, c.getResources().getString(R.string.textThang)+" " + solarmonth+"-"+solaryear );
                String thangNam = c.getResources().getString(R.string.textThang)+" "+ solarmonth +" "+
                        c.getResources().getString(R.string.textYear) +" "+solaryear;
                Log.d("wgd", "Set thang nam: " + thangNam);
                if (isHoliday)
                    updateViews.setTextColor(R.id.tvThang, Color.parseColor("#ff0000"));
                else
                    updateViews.setTextColor(R.id.tvThang, Color.parseColor("#000000"));
                int chuc = solarday / 10;// 23 / 10 =2=> ngay 23
                int donvi = solarday % 10;// 23 % 10 = 3=>ngay 23
                // kien tra ngay le
                int idChuc, idDonvi;

                // Day 7 gives chuc 0, so ivChuc is hidden and ivDonvi alone shows 7. Day 10 gives
                // chuc 1 and donvi 0, so both images are shown.
                if (chuc == 0) {//dơn vi
                    updateViews.setViewVisibility(R.id.ivChuc, View.GONE);
                    if (isHoliday){
                        idDonvi = numberNgayLe.get(String.valueOf(donvi));
                    }
                    else{
                        idDonvi= numberThuong.get(String.valueOf(donvi));
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(),idDonvi );
                    updateViews.setImageViewBitmap(R.id.ivDonvi, bitmap);
                } else {
                    updateViews.setViewVisibility(R.id.ivChuc, View.VISIBLE);
                    if(isHoliday){
                        idChuc= numberNgayLe.get(String.valueOf(chuc));
                        idDonvi= numberNgayLe.get(String.valueOf(donvi));
                    }
                    else{
                        idChuc= numberThuong.get(String.valueOf(chuc));
                        idDonvi= numberThuong.get(String.valueOf(donvi));
                    }
                    Bitmap bitmapChuc = BitmapFactory.decodeResource(c.getResources(), idChuc);
                    Bitmap bitmapDonvi= BitmapFactory.decodeResource(c.getResources(), idDonvi);
                    updateViews.setImageViewBitmap(R.id.ivDonvi, bitmapDonvi);
                    updateViews.setImageViewBitmap(R.id.ivChuc, bitmapChuc);
                }
                // kiem tra thu
                updateViews.setTextViewText(R.id.tvThu,arrThu.get(solar.getDayInWeek()-1).toUpperCase());
                Log.d("wgd", "Set thu: " + arrThu.get(solar.getDayInWeek()-1).toUpperCase());
                if (isHoliday)
                    updateViews.setTextColor(R.id.tvThu, Color.parseColor("#ff0000"));
                else
                    updateViews.setTextColor(R.id.tvThu, Color.parseColor("#000000"));

            }catch (Exception e){
                e.printStackTrace();
            }
            return updateViews;
        }

        /**
         * Fills the lists in index order: arrThu gets seven entries, arrCan ten and arrChi twelve,
         * which covers the index ranges buildUpdate uses. Calling it again replaces all the lists
         * and maps.
         */
        public void initData(Context context) {
            numberThuong = Global.getNumberThuong();
            numberNgayLe = Global.getNumberNgayLe();
            arrThu = new ArrayList<String>();
            arrThu.add(context.getString(R.string.textThuHai));
            arrThu.add(context.getString(R.string.textThuBa));
            arrThu.add(context.getString(R.string.textThuTu));
            arrThu.add(context.getString(R.string.textThuNam));
            arrThu.add(context.getString(R.string.textThuSau));
            arrThu.add(context.getString(R.string.textThuBay));
            arrThu.add(context.getString(R.string.textChuNhat));
            arrCan = new ArrayList<String>();
            arrCan.add(context.getString(R.string.textGiap));
            arrCan.add(context.getString(R.string.textAt));
            arrCan.add(context.getString(R.string.textBinh));
            arrCan.add(context.getString(R.string.textDinh));
            arrCan.add(context.getString(R.string.textMau));
            arrCan.add(context.getString(R.string.textKy));
            arrCan.add(context.getString(R.string.textCanh));
            arrCan.add(context.getString(R.string.textTan));
            arrCan.add(context.getString(R.string.textNham));
            arrCan.add(context.getString(R.string.textQuy));

            arrChi = new ArrayList<String>();
            arrChi.add(context.getString(R.string.textTi));
            arrChi.add(context.getString(R.string.textSuu));
            arrChi.add(context.getString(R.string.textDan));
            arrChi.add(context.getString(R.string.textMao));
            arrChi.add(context.getString(R.string.textThin));
            arrChi.add(context.getString(R.string.textTy));
            arrChi.add(context.getString(R.string.textNgo));
            arrChi.add(context.getString(R.string.textMui));
            arrChi.add(context.getString(R.string.textThan));
            arrChi.add(context.getString(R.string.textDau));
            arrChi.add(context.getString(R.string.textTuat));
            arrChi.add(context.getString(R.string.textHoi));
        }

        @Override
        public IBinder onBind(Intent arg0) {
            // Not bindable; the service is only used through start commands.
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Runs before any onStartCommand, so buildUpdate finds its data loaded.
            initData(this);
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Build the widget update for today
            RemoteViews updateViews = buildUpdate(this);

            // Push update for this widget to the home screen
            ComponentName thisWidget = new ComponentName(this,
                    LVNWidgetProvider.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            manager.updateAppWidget(thisWidget, updateViews);
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
