/*
 * When a push notification is opened, any extra JSON data it carries is passed as the string extra
 * BRANCH_PARAMS to PrepareActivity, which is started from the application; a notification with no
 * extra data opens nothing here.
 */
package com.norrolin.lichviet.onesignal;

import android.app.Application;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.norrolin.lichviet.login.activity.PrepareActivity;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private Application app;

    public MyNotificationOpenedHandler(Application application) {
        app = application;
    }
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        // Get custom datas from notification
        JSONObject data = result.notification.payload.additionalData;
        if (data != null) {
            try {
                Intent intent = new Intent(app, PrepareActivity.class);
                intent.putExtra("BRANCH_PARAMS", data.toString());
                // NEW_TASK is required because an Application context, not an Activity, starts the
                // activity; REORDER_TO_FRONT brings an existing PrepareActivity forward instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                app.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
