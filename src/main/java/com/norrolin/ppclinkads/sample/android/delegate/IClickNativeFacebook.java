package com.norrolin.ppclinkads.sample.android.delegate;

import com.facebook.ads.NativeAd;
import com.norrolin.vdframework_android.notification.Notification;

/**
 * Clicks on a native ad slot: the Facebook ad's AdChoices, or a house ad.
 */
public interface IClickNativeFacebook {
    void onClickNativeFacebook(NativeAd nativeAd);
    void onClickNativeNorrolin(Notification notification);
}
