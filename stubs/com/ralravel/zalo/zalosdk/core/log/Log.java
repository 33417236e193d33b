// Stand-in for the Zalo SDK's logger: writes to logcat.
package com.ralravel.zalo.zalosdk.core.log;

public class Log {

    public static void v(String message) {
        android.util.Log.v("ZaloSDK", message);
    }
}
