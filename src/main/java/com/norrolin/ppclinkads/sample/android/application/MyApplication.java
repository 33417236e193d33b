/*
 * Application object that starts OneSignal push with a notification-opened handler, points Branch
 * at the configured API address and gives WorkManager a default configuration. It watches the
 * whole process lifecycle, and each time the app comes back to the foreground it asks
 * MediationAdHelper to show an open-app ad. It also keeps one Activity that other code sets and
 * reads.
 */
package com.norrolin.ppclinkads.sample.android.application;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.norrolin.lichviet.onesignal.MyNotificationOpenedHandler;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;

public class MyApplication extends MultiDexApplication implements LifecycleObserver, Configuration.Provider {
    private static final String TAG = "MyApplication";

    boolean isShowDialog;
    Activity mActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Observing ProcessLifecycleOwner means ON_START and ON_STOP fire for the app as a whole,
        // not for each activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        OneSignal.startInit(this).setNotificationOpenedHandler(new MyNotificationOpenedHandler(this)).init();
        // the link service's API address is a setting ("lichviet.branchUrl"), as the app's own API
        // server's is (Constant.BASE_URL); its key is the manifest's
        Branch.setAPIUrl(System.getProperty("lichviet.branchUrl", ""));
        Branch.getAutoInstance(this);
    }


    public boolean wasInBackground = true;
    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("App in background");

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("App in foreground");
        if (MediationAdHelper.getInstance() != null) {
            // Runs only once MediationAdHelper has an instance, and passes null for both
            // arguments.
            MediationAdHelper.getInstance().showOpenAppAd(null, null);
        }


    }

    public MyApplication() {
        isShowDialog = false;
    }


    /**
     * Holds a strong reference to the activity until another one is set.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** WorkManager starts on demand with this (no library manifest brings its start-up provider). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
