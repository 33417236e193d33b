// Stand-in for OneSignal's OSNotificationPayload: the custom data sent with a notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
