package com.norrolin.vdframework_android.notification;

import android.app.Activity;
import android.content.Context;

import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.delegate.INotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import java.util.ArrayList;

/**
 * House ads (the maker's other apps from the server config) and the ad-free hours earned from
 * them. configure must run before addAdFreeHours; the ad-free end is kept in the preferences.
 */
public class NotificationsHelper {
    private static final String KEY_AD_FREE_UNTIL = "ad_free_expired_time";
    private static final long HOUR = 60 * 60 * 1000L;

    private static NotificationsHelper instance;

    private Activity delegate;
    private Context context;
    private boolean isUpdate;
    private String packageName;
    private long adFreeExpiredTime;

    public static NotificationsHelper getInstance() {
        if (instance == null) {
            instance = new NotificationsHelper();
        }
        return instance;
    }

    /**
     * delegate gets the INotificationsHelper callbacks if it implements them; isUpdate is passed
     * on to onGetConfigSuccess; packageName is this app, never advertised to itself.
     */
    public void configure(Activity delegate, boolean isUpdate, String packageName) {
        this.delegate = delegate;
        this.context = delegate.getApplicationContext();
        this.isUpdate = isUpdate;
        this.packageName = packageName;
        adFreeExpiredTime = Utils.getSharedPreferences(context).getLong(KEY_AD_FREE_UNTIL, 0);
    }

    /**
     * The config in use is the stored one the host installed in ServerConfig: it is reported to
     * the delegate, on its UI thread, as ready.
     */
    public void onStart() {
        final Activity activity = delegate;
        if (activity instanceof INotificationsHelper) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((INotificationsHelper) activity).onGetConfigSuccess(isUpdate);
                }
            });
        }
    }

    /**
     * Nothing to refresh: house ads are picked from the current config when asked for.
     */
    public void onResume() {
    }

    /**
     * Lets go of the activity; configure binds a new one.
     */
    public void onDestroy() {
        delegate = null;
    }

    /**
     * The next house ad in rotation (the rotation index moves on as ads are shown), skipping this
     * app and apps already installed; null when none is left.
     */
    public Notification getNORROLINNativeAd() {
        ArrayList<Notification> list = ServerConfig.getInstance().getListMoreApp();
        int start = AppDataManager.getInstance().getCurrentIndexNotification();
        for (int i = 0; i < list.size(); i++) {
            Notification notification = list.get((start + i) % list.size());
            String appId = notification.getAppId();
            if (appId != null && appId.equals(packageName)) {
                continue;
            }
            if (context == null || !Utils.appInstalledOrNot(context, appId)) {
                return notification;
            }
        }
        return null;
    }

    public boolean isInAdFreeTime() {
        return adFreeExpiredTime > System.currentTimeMillis();
    }

    /**
     * Extends the ad-free time by the given hours, counted from now or from the end of the
     * current ad-free time if that is later.
     */
    public void addAdFreeHours(int hours) {
        adFreeExpiredTime = Math.max(adFreeExpiredTime, System.currentTimeMillis()) + hours * HOUR;
        Utils.getSharedPreferences(context).edit().putLong(KEY_AD_FREE_UNTIL, adFreeExpiredTime).apply();
    }
}
