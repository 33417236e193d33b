package com.norrolin.vdframework_android.notification;

/**
 * One house ad: another app of the maker, as listed in the server config (more-apps list, ad
 * banners). Filled by Gson from the stored config.
 */
public class Notification {
    private String url;
    private String title;
    private String description;
    private String appId;
    private String tryNowText;
    private String adRectangle;
    private String adImage;
    private String adIconMoreApps;
    private String adBanner;
    private int installedRewardPoints;

    /**
     * Store or web link that opens the advertised app.
     */
    public String getURL() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Package name of the advertised app.
     */
    public String getAppId() {
        return appId;
    }

    public String getTryNowText() {
        return tryNowText;
    }

    public String getAdRectangle() {
        return adRectangle;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdIconMoreApps() {
        return adIconMoreApps;
    }

    public String getAdBanner() {
        return adBanner;
    }

    /**
     * Points earned by installing the app through this ad; turned into ad-free hours.
     */
    public int getInstalledRewardPoints() {
        return installedRewardPoints;
    }
}
