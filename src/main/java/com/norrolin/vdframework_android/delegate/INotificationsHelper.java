package com.norrolin.vdframework_android.delegate;

import com.norrolin.vdframework_android.notification.Notification;

import org.json.JSONObject;

/**
 * Callbacks from NotificationsHelper to the activity passed to configure.
 */
public interface INotificationsHelper {
    void userJustClickTryNowWithBonusData(JSONObject jData);

    void showInterstitialAds(Notification data, int showFor);

    void onGetConfigSuccess(boolean isUpdate);
}
