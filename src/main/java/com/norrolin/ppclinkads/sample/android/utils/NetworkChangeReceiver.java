/*
 * Broadcast receiver that, when the app's own process appears among the running processes, reports
 * current internet availability as a boolean to the MediationAdHelper singleton; otherwise the
 * broadcast is ignored.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(final Context context, final Intent intent) {
    if (context == null) {
      return;
    }
    //app is running
    if (isRunning(context)) {
      if (com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(context)) {
        MediationAdHelper.getInstance().onNetworkChange(true);
      } else {
        MediationAdHelper.getInstance().onNetworkChange(false);
      }
    }
  }


  /**
   * Returns true only when a running process name equals the package name, ignoring case. A null
   * process list or no match gives false, and an exception from one entry is printed and the loop
   * continues.
   */
  public boolean isRunning(Context ctx) {
    ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
    if (procInfos != null) {
      for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
        try {
          if (ctx.getPackageName().equalsIgnoreCase(processInfo.processName)) {
            return true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    return false;
  }
}
