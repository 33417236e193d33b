// Stand-in for the Zalo SDK's AppInfo: no Zalo application id is configured for this app.
package com.ralravel.zalo.zalosdk.core.helper;

import android.content.Context;

public class AppInfo {

    public static String getAppId(Context context) {
        return null;
    }
}
