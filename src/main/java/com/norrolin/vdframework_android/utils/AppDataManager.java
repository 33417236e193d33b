package com.norrolin.vdframework_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/**
 * Ad-related state of the user, kept in the framework's preferences: premium flag, the end of
 * the pause between full-screen ads, the app-open count and the house-ad rotation index.
 * init must run (with any context) before the save and set methods.
 */
public class AppDataManager {
    private static final String KEY_PREMIUM = "is_premium_user";
    private static final String KEY_INTERSTITIAL_FREE_UNTIL = "interstitial_ad_free_expired_date";
    private static final String KEY_OPEN_COUNT = "number_open_app";
    private static final String KEY_INDEX_NOTIFICATION = "current_index_notification";

    private static AppDataManager instance;

    /** Fonts for ad titles and buttons; null keeps the layouts' own. */
    public static Typeface tfMedium;
    public static Typeface tfHeader;

    public boolean isPremiumUser;
    /** Time (ms) until which no full-screen ad is shown. */
    public long interstitialAdFreeExpiredDate;
    /** App opens so far, this one included. */
    public int numberOpenAppNotClear;
    /** 2 for the paid Pro build, which shows no full-screen ads. */
    public int productType;
    public int screenWidth;

    private int currentIndexNotification;
    private SharedPreferences preferences;

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**
     * Loads the stored state. The first call of a process counts one app open.
     */
    public void init(Context context, boolean isProVersion) {
        if (preferences == null) {
            preferences = Utils.getSharedPreferences(context);
            numberOpenAppNotClear = preferences.getInt(KEY_OPEN_COUNT, 0) + 1;
            preferences.edit().putInt(KEY_OPEN_COUNT, numberOpenAppNotClear).apply();
        }
        isPremiumUser = preferences.getBoolean(KEY_PREMIUM, false);
        interstitialAdFreeExpiredDate = preferences.getLong(KEY_INTERSTITIAL_FREE_UNTIL, 0);
        currentIndexNotification = preferences.getInt(KEY_INDEX_NOTIFICATION, 0);
        productType = isProVersion ? 2 : 1;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public boolean getIsPremiumUser() {
        return isPremiumUser;
    }

    public void setIsPremiumUser(boolean isPremiumUser) {
        this.isPremiumUser = isPremiumUser;
        preferences.edit().putBoolean(KEY_PREMIUM, isPremiumUser).apply();
    }

    /**
     * Starts a pause of the given length (ms) in which no full-screen ad is shown; a negative
     * length ends the pause now.
     */
    public void saveInterstitialAdFreeExpiredDate(long duration) {
        interstitialAdFreeExpiredDate = System.currentTimeMillis() + duration;
        preferences.edit().putLong(KEY_INTERSTITIAL_FREE_UNTIL, interstitialAdFreeExpiredDate).apply();
    }

    public int getCurrentIndexNotification() {
        return currentIndexNotification;
    }

    public void saveCurrentIndexNotification(int index) {
        currentIndexNotification = index;
        preferences.edit().putInt(KEY_INDEX_NOTIFICATION, index).apply();
    }
}
