// Stand-in for OneSignal's OSNotification: the notification's payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
