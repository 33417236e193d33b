package com.norrolin.vdframework_android.privatekey;

/**
 * Fallback ad unit ids, used when neither the server config nor the default key list names one.
 * No keys are shipped: every id is empty.
 */
public class PrivateKey {
    public static String privatekey_kAppID = "";
    public static String privatekey_kZoneID = "";
    public static String privatekey_nativeAdFacebook = "";
    public static String privatekey_kMopubNative = "";
    public static String privatekey_kAdmobNativeMediationID = "";
    public static String privatekey_kFacebookImageInterstitialMediationID = "";
    public static String privatekey_kFacebookBannerMediationID = "";
    public static String privatekey_kMopubFullPhone = "";
    public static String privatekey_kMopubVideo = "";
    public static String privatekey_kMopubBannerPhone = "";
    public static String privatekey_kAdmobImageInterstitialMediationID = "";
    public static String privatekey_kAdmobVideoInterstitialMediationID = "";
    public static String privatekey_kAdmobRewardedVideoInterstitialMediationID = "";
    public static String privatekey_kAdmobBannerMediationID = "";
}
