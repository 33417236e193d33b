// Stand-in for OneSignal's OSNotificationOpenResult: the tapped notification and its payload.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
