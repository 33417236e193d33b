// Stand-in for the OneSignal push SDK: only the opened-notification callback type the app implements.
package com.onesignal;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }
}
