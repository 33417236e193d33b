package com.norrolin.vdframework_android.data;

import com.norrolin.vdframework_android.notification.Notification;

import java.util.ArrayList;

/**
 * Remote ad settings. The host reads the "server_config" preference as JSON into this class
 * (Gson, keys = field names) and installs it with setServerConfig; until then, and for every key
 * the JSON lacks, the defaults below apply. Times are in seconds.
 */
public class ServerConfig {
    private static ServerConfig instance;

    private int minAdFreeTimeStayOnView = 30;
    private int fullScreenAdFreeBetweenAdShowMinTimeInterval = 60;
    private int fullScreenAdFreeWhenOpenAppTimeInterval = 30;
    private int numberAdFreeSessionSinceFirstOpen = 1;
    private int frequencyShowNativeAd = 0;
    private int recirculateAdNetworkEnable = 0;
    private int percentVideoInterstitalAd = 30;
    private int percentNorrolinNativeads = 0;
    private int openAppAdLoadingTime = 0;
    private int costOneDayFreeAd = 100;
    private int videoAdRewardAmount = 14;
    private String nativead_rate = "5";
    /** "min:max" opens between two app-open ads; empty turns app-open ads off. */
    private String openAppAdsRate = "";

    /** Networks in priority order, separated by '#', e.g. "admob#facebook"; empty means none. */
    private String NORROLINMediationConfig_AdBanner = "";
    private String NORROLINMediationConfig_Interstitial = "";
    private String NORROLINMediationConfig_VideoInterstitial = "";
    private String NORROLINMediationConfig_NativeAd_android201907 = "";

    private String adid_admob_banner = "";
    private String adid_admob_interstitial_image = "";
    private String adid_admob_interstitial_video = "";
    private String adid_admob_rewardvideo = "";
    private String adid_admob_native = "";
    private String adid_admob_openapp = "";
    private String adid_facebook_banner = "";
    private String adid_facebook_full = "";
    private String adid_facebook_native = "";
    private String adid_mopub_phone_banner = "";
    private String adid_mopub_phone_full = "";
    private String adid_mopub_video = "";
    private String adid_mopub_native = "";
    private String adid_adcolony_appid = "";
    private String adid_adcolony_zoneid = "";

    private ArrayList<Notification> listMoreApp = new ArrayList<>();
    private ArrayList<Notification> listAdbanner = new ArrayList<>();

    public static ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    public static void setServerConfig(ServerConfig serverConfig) {
        instance = serverConfig;
    }

    /** Seconds a user must stay on a screen before leaving it may show a full-screen ad. */
    public int getMinAdFreeTimeStayOnView() {
        return minAdFreeTimeStayOnView;
    }

    /** Seconds without full-screen ads after one was shown. */
    public int getFullScreenAdFreeBetweenAdShowMinTimeInterval() {
        return fullScreenAdFreeBetweenAdShowMinTimeInterval;
    }

    /** Seconds without full-screen ads after the ads are configured at app start. */
    public int getFullScreenAdFreeWhenOpenAppTimeInterval() {
        return fullScreenAdFreeWhenOpenAppTimeInterval;
    }

    /** App opens, counted from the first, that show no full-screen ad. */
    public int getNumberAdFreeSessionSinceFirstOpen() {
        return numberAdFreeSessionSinceFirstOpen;
    }

    /** Native ad slots seen since the last native or full-screen ad (a running counter). */
    public int getFrequencyShowNativeAd() {
        return frequencyShowNativeAd;
    }

    public void setFrequencyShowNativeAd(int frequencyShowNativeAd) {
        this.frequencyShowNativeAd = frequencyShowNativeAd;
    }

    /** 0 keeps the current native network until it fails, 1 rotates on every load. */
    public int getRecirculateAdNetworkEnable() {
        return recirculateAdNetworkEnable;
    }

    public int getPercentVideoInterstitalAd() {
        return percentVideoInterstitalAd;
    }

    /** Share (0-100) of native slots given to the house ads; 0 = only when no network ad is ready. */
    public int getPercentNorrolinNativeads() {
        return percentNorrolinNativeads;
    }

    public int getOpenAppAdLoadingTime() {
        return openAppAdLoadingTime;
    }

    /** Reward points worth one ad-free hour. */
    public int getCostOneDayFreeAd() {
        return costOneDayFreeAd;
    }

    /** Premium days granted for watching a rewarded video. */
    public int getVideoAdRewardAmount() {
        return videoAdRewardAmount;
    }

    /** Every how many native slots an ad is shown, as a number in a string. */
    public String getNativead_rate() {
        return nativead_rate;
    }

    public String getOpenAppAdsRate() {
        return openAppAdsRate;
    }

    public String getNORROLINMediationConfig_AdBanner() {
        return NORROLINMediationConfig_AdBanner;
    }

    public String getNORROLINMediationConfig_Interstitial() {
        return NORROLINMediationConfig_Interstitial;
    }

    public String getNORROLINMediationConfig_VideoInterstitial() {
        return NORROLINMediationConfig_VideoInterstitial;
    }

    public String getNORROLINMediationConfig_NativeAd_android201907() {
        return NORROLINMediationConfig_NativeAd_android201907;
    }

    public String getAdid_admob_banner() {
        return adid_admob_banner;
    }

    public String getAdid_admob_interstitial_image() {
        return adid_admob_interstitial_image;
    }

    public String getAdid_admob_interstitial_video() {
        return adid_admob_interstitial_video;
    }

    public String getAdid_admob_rewardvideo() {
        return adid_admob_rewardvideo;
    }

    public String getAdid_admob_native() {
        return adid_admob_native;
    }

    public String getAdid_admob_openapp() {
        return adid_admob_openapp;
    }

    public String getAdid_facebook_banner() {
        return adid_facebook_banner;
    }

    public String getAdid_facebook_full() {
        return adid_facebook_full;
    }

    public String getAdid_facebook_native() {
        return adid_facebook_native;
    }

    public String getAdid_mopub_phone_banner() {
        return adid_mopub_phone_banner;
    }

    public String getAdid_mopub_phone_full() {
        return adid_mopub_phone_full;
    }

    public String getAdid_mopub_video() {
        return adid_mopub_video;
    }

    public String getAdid_mopub_native() {
        return adid_mopub_native;
    }

    public String getAdid_adcolony_appid() {
        return adid_adcolony_appid;
    }

    public String getAdid_adcolony_zoneid() {
        return adid_adcolony_zoneid;
    }

    /** The maker's other apps, shown in the more-apps lists and as house ads. */
    public ArrayList<Notification> getListMoreApp() {
        return listMoreApp;
    }

    /** House ads for the banner pager of the discover tab. */
    public ArrayList<Notification> getListAdbanner() {
        return listAdbanner;
    }
}
