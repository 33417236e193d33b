/*
 * Routes ad requests for one Activity across several ad networks. A lazily created singleton
 * splits '#'-separated network lists from ServerConfig, keeps a rotating cursor for each list, and
 * hands each request to the per-network helper singletons. The update*Group methods fill the lists
 * and should run before configure or configureReward. Those two bind the Activity as delegate,
 * configure the current full-screen network and start a grace countdown. Full-screen requests pass
 * a chain of gates before networks are tried in list order, and a shown ad opens an ad-free
 * window. Native ads move through showNativeAds, loadNewAds and the reCirculate methods, which
 * step the native cursor and ask the delegate to load or render.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.nativeads.MoPubNative;
import com.norrolin.ppclinkads.sample.android.AdColony.AdColonyHelper;
import com.norrolin.ppclinkads.sample.android.AdMob.AdMobHelper;
import com.norrolin.ppclinkads.sample.android.MoPub.MoPubHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerOpenAppAds;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdvanceAdmobAd;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.facebook.FacebookHelper;
import com.norrolin.vdframework_android.data.DebugConfig;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Holds all mediation state in one instance: the four network lists, a cursor into each, the bound
 * Activity in its two delegate roles, and the flags that gate full-screen and native ads. Fields
 * are plain, unsynchronized members. Several methods build and show AlertDialogs on the
 * controller, so any call that can reach a dialog needs the UI thread.
 */
public class MediationAdHelper {

    /**
     * Shared instance returned by getInstance(), created on the first call.
     */
    private static MediationAdHelper instance;
    /**
     * Receives banner results, network changes, native load/setup requests and the result of
     * full-screen clicks. configure always sets it from the Activity, while configureReward sets
     * it only when it is still null. The cast throws if the Activity does not implement
     * IMediationAdHelper.
     */
    private IMediationAdHelper delegate;
    /**
     * Keys passed into configure. Each configure call appends to this list, so repeated calls keep
     * the earlier keys and can hold duplicates.
     */
    private ArrayList<String> listKeyDefault = new ArrayList<>();
    private NativeExpressAdView nativeExpressAdView;
    /**
     * Activity used as the Context for dialogs, SharedPreferences, helper configuration and Glide.
     * configure replaces it, while configureReward and isAvailableOpenAppAds only fill it when it
     * is still null.
     */
    private Activity controller;
    /**
     * Second view of the same Activity, used only to forward banner clicks in onClickBanner.
     */
    private IMain delegateIMain;
    private NativeAdsManager nativeAdList;
    /**
     * Last Facebook native view produced by getNativeAdFacebook; getNativeAdView returns it
     * without configuring anything again.
     */
    private View nativeAdView;

    private final String LOG = MediationAdHelper.class.getSimpleName();

    /**
     * Cursor into bannerAdNetworkGroup. onGetBannerError and initBannerView advance it, the latter
     * for names it cannot serve, and both wrap it to 0 at the list size.
     */
    private int currentBannerAdNetworkIndex = 0;
    /**
     * Cursor into interstitialAdNetworkGroup. It can equal the list size after an increment;
     * currentRunningInterstitialAd() folds any value at or past the size back to 0 the next time
     * it is read.
     */
    private int currentInterstitialAdNetworkIndex;
    /**
     * Cursor into interstitialVideoAdNetworkGroup, shared by the video-interstitial, rewarded and
     * mode 2 paths. currentRunningInterstitialVideoAd() folds it back to 0 in the same way.
     */
    private int currentInterstitialVideoAdNetworkIndex;
    /**
     * Cursor into nativeAdNetworkGroup, moved by updateCurrentRunningNativeAd. Unlike the
     * interstitial cursors it is not folded on read, so currentRunningNativeAd() returns null
     * while it is out of range, for example after the list is replaced by a shorter one.
     */
    private int currentNativeAdNetworkIndex;

    /**
     * One-shot latch for reloadNativeWhenAllNetworkFail. Once it is true, further all-fail reloads
     * are skipped until setAllNativeFail(false) is called, which setCurrentNativeAds also does.
     */
    private boolean isAllNativeFail = false;

    /**
     * Whether the user earned the bonus for the full-screen ad just shown. Each show request
     * clears it, saveQualifiedBonus sets it, and checkQualifiedBunus reads it.
     */
    private boolean bIsQualifiedBonus = false;
    /**
     * Notification whose reward depends on the current forced interstitial. Only
     * showInterstitialAd(int, Notification) sets it and the other show methods clear it.
     * checkQualifiedBunus treats null as a plain ad and non-null as a bonus ad.
     */
    private Notification tmpObjNotification = null;

    /**
     * Grace-period timer started by configure and configureReward. It is non-null only while
     * counting, because its onFinish sets this field back to null.
     */
    private CountDownTimerFullScreenAdFreeWhenOpenApp countDownTimerFullScreenAdFreeWhenOpenApp;

    /**
     * Banner view built by the current banner network's helper. checkBanner toggles its
     * visibility, and getAdView returns null instead of it for premium users.
     */
    private View adView = null;

    /**
     * False from configure until the grace countdown finishes. While it is false, non-forced
     * interstitials, open-app ads and checkShowInterstitial all refuse.
     */
    private boolean bAllowShowInterstitial = false;

    /**
     * Records whether the last showNativeAds call ran in remove mode, so that returning to normal
     * mode restarts the native cursor at 0.
     */
    private boolean isEnableRemoveNativeAd = false;

    public ArrayList<String> getListKeyDefault() {
        return listKeyDefault;
    }

    /**
     * setTestDevicesAdmob replaces the whole list, and null is accepted. addTestDevice appends to
     * it and first recreates the list if null was set.
     */
    private ArrayList<String> testDevicesAdmob = new ArrayList<>(); // add test device

    public void setController(Activity controller) {
        this.controller = controller;
    }

    public boolean isAllNativeFail() {
        return isAllNativeFail;
    }

    public void setAllNativeFail(boolean allNativeFail) {
        isAllNativeFail = allNativeFail;
    }

    public ArrayList<String> getTestDevicesAdmob() {
        return testDevicesAdmob;
    }

    public void setTestDevicesAdmob(ArrayList<String> testDevicesAdmob) {
        this.testDevicesAdmob = testDevicesAdmob;
    }

    public Activity getController() {
        return controller;
    }

    /**
     * Grace-period countdown in which only onFinish does anything; the ticks are ignored. As an
     * inner class it writes the outer instance's flag and timer field directly.
     */
    private class CountDownTimerFullScreenAdFreeWhenOpenApp extends CountDownTimer {

        public CountDownTimerFullScreenAdFreeWhenOpenApp(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Opens the gate for non-forced full-screen ads once the configured opening interval
            // has elapsed.
            bAllowShowInterstitial = true;

            // Clears the reference so that later restarts see no running timer; calling cancel on
            // a CountDownTimer that has already finished has no effect.
            if (countDownTimerFullScreenAdFreeWhenOpenApp != null) {
                countDownTimerFullScreenAdFreeWhenOpenApp.cancel();
                countDownTimerFullScreenAdFreeWhenOpenApp = null;
            }
        }
    }

    /**
     * Rebuilds the banner list from the server string, keeping its order, so "admob#mopub" gives
     * [admob, mopub]. A null or empty string leaves the previous list untouched instead of
     * clearing it. The banner cursor is not reset and may point past a shorter new list.
     */
    public void updateBannerAdNetworkGroup() {
        if ((ServerConfig.getInstance().getNORROLINMediationConfig_AdBanner() != null) && (ServerConfig.getInstance().getNORROLINMediationConfig_AdBanner().length() > 0)) {
            bannerAdNetworkGroup.clear();
            // String.split drops trailing empty strings, so "admob#" gives one entry, while
            // "admob##mopub" keeps an empty entry in the middle.
            String[] list = ServerConfig.getInstance().getNORROLINMediationConfig_AdBanner().split("#");
            int len = list.length;
            // A string made only of separators, such as "##", splits to an empty array, so the
            // list stays empty after the clear above.
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    bannerAdNetworkGroup.add(list[i]);
                }

            }
        }
    }

    /**
     * Reports whether "adxcorp" appears in any of the four network lists. The match is exact and
     * case-sensitive, unlike the equalsIgnoreCase checks used when networks are picked.
     */
    public boolean checkExistAdxcorp() {
        for (String nativeAdName : bannerAdNetworkGroup) {
            if (nativeAdName.equals("adxcorp"))
                return true;
        }
        for (String nativeAdName : interstitialAdNetworkGroup) {
            if (nativeAdName.equals("adxcorp"))
                return true;
        }
        for (String nativeAdName : interstitialVideoAdNetworkGroup) {
            if (nativeAdName.equals("adxcorp"))
                return true;
        }
        for (String nativeAdName : nativeAdNetworkGroup) {
            if (nativeAdName.equals("adxcorp"))
                return true;
        }
        return false;
    }

    /**
     * Same rebuild as the banner list, fed by the native-ad server string. The native cursor is
     * left as it is, so after the list shrinks currentRunningNativeAd() can return null until the
     * cursor moves.
     */
    public void updateNativeAdNetworkGroup() {
        if ((ServerConfig.getInstance().getNORROLINMediationConfig_NativeAd_android201907() != null) && (ServerConfig.getInstance().getNORROLINMediationConfig_NativeAd_android201907().length() > 0)) {
            nativeAdNetworkGroup.clear();
            String[] list = ServerConfig.getInstance().getNORROLINMediationConfig_NativeAd_android201907().split("#");
            int len = list.length;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    nativeAdNetworkGroup.add(list[i]);
                }

            }
        }
    }

    /**
     * Same rebuild for interstitial networks. A cursor left out of range does no harm here,
     * because currentRunningInterstitialAd() folds it back to 0.
     */
    public void updateInterstitialAdNetworkGroup() {
        if ((ServerConfig.getInstance().getNORROLINMediationConfig_Interstitial() != null) && (ServerConfig.getInstance().getNORROLINMediationConfig_Interstitial().length() > 0)) {
            interstitialAdNetworkGroup.clear();
            String[] list = ServerConfig.getInstance().getNORROLINMediationConfig_Interstitial().split("#");

            int len = list.length;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    interstitialAdNetworkGroup.add(list[i]);
                }
            }
        }
    }

    /**
     * Same rebuild for video and rewarded networks, with the same fold-back of its cursor in
     * currentRunningInterstitialVideoAd().
     */
    public void updateInterstitialVideoAdNetworkGroup() {
        if ((ServerConfig.getInstance().getNORROLINMediationConfig_VideoInterstitial() != null) && (ServerConfig.getInstance().getNORROLINMediationConfig_VideoInterstitial().length() > 0)) {
            interstitialVideoAdNetworkGroup.clear();
            String[] list = ServerConfig.getInstance().getNORROLINMediationConfig_VideoInterstitial().split("#");

            int len = list.length;
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    interstitialVideoAdNetworkGroup.add(list[i]);
                }
            }
        }
    }

    /**
     * Network names for each ad kind, in priority order as delivered by the server. They start
     * empty, so each selection method finds nothing until the matching update method has filled
     * its list.
     */
    private ArrayList<String> bannerAdNetworkGroup = new ArrayList<>();
    private ArrayList<String> interstitialAdNetworkGroup = new ArrayList<>();
    private ArrayList<String> interstitialVideoAdNetworkGroup = new ArrayList<>();
    private ArrayList<String> nativeAdNetworkGroup = new ArrayList<>();

    /**
     * Names that updateCurrentRunningNativeAd steps past in remove mode;
     * checkIsRemoveCurrentNativeNetwork tests the current native name against this list.
     */
    private ArrayList<String> removeNativeAdNetworkGroup = new ArrayList<>();

    /**
     * Starts every cursor at the first network. The lists come from the field initializers, which
     * run before this body even though they are declared further down.
     */
    public MediationAdHelper() {
        currentBannerAdNetworkIndex = 0;
        currentInterstitialAdNetworkIndex = 0;
        currentInterstitialVideoAdNetworkIndex = 0;
        currentNativeAdNetworkIndex = 0;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static MediationAdHelper getInstance() {
        if (instance == null) {
            instance = new MediationAdHelper();
        }
        return instance;
    }

    /**
     * Binds an Activity that must implement both IMediationAdHelper and IMain; otherwise the casts
     * throw ClassCastException. A null Activity returns at once and leaves all state unchanged.
     */
    public void configure(Activity controller, ArrayList<String> listKey) {
        if (controller == null) {
            return;
        }
        this.controller = controller;
        delegate = (IMediationAdHelper) controller;
        delegateIMain = (IMain) controller;
        listKeyDefault.addAll(listKey);

        // Collects every network that needs the Activity: all interstitial names, then each banner
        // name not already present, compared case-insensitively. For interstitials [admob,
        // facebook] and banners [Admob, mopub], the result is [admob, facebook, mopub].
        ArrayList<String> adNameList = new ArrayList<>();
        for (String nativeAdName : interstitialAdNetworkGroup) {
            adNameList.add(nativeAdName);
        }

        for (String bannerAdName : bannerAdNetworkGroup) {
            boolean isExist = false;
            for (String nativeAdName : adNameList) {
                if (!TextUtils.isEmpty(nativeAdName) && !TextUtils.isEmpty(bannerAdName)) {
                    if (bannerAdName.equalsIgnoreCase(nativeAdName)) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist)
                adNameList.add(bannerAdName);
        }

        // Hands the Activity to each helper. The switch is case-sensitive, so only lowercase names
        // reach a helper and all other names are ignored.
        for (String nativeAdName : adNameList) {
            switch (nativeAdName) {
                case "admob": {
                    AdMobHelper.getInstance().setController(this.controller);
                }
                break;
                case "facebook": {
                    FacebookHelper.getInstance().setController(this.controller);
                }
                break;
                case "mopub": {
                    MoPubHelper.getInstance().setController(this.controller);
                }
                break;
                default:
                    break;
            }
        }


        // Only the network under the interstitial cursor is configured here. The other networks
        // get configured by startShowInterstitialAd after a call that shows nothing and moves the
        // cursor on.
        if ((interstitialAdNetworkGroup != null) && (interstitialAdNetworkGroup.size() > 0)) {
            switch (currentRunningInterstitialAd()) {
                case "admob":
                    AdMobHelper.getInstance().configure(this.controller);
                    break;
                case "facebook":
                    FacebookHelper.getInstance().configure(this.controller);
                    break;
                case "mopub":
                    MoPubHelper.getInstance().configure(this.controller);
                    break;
                default:
                    break;
            }
        }

        isConfigured = true;

        // The timer is created on the UI thread so that its callbacks run on the main looper. Each
        // configure call restarts it and closes the gate again; an interval of 30 seconds runs the
        // timer for 30000 ms before bAllowShowInterstitial becomes true.
        this.controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bAllowShowInterstitial = false;
                if (countDownTimerFullScreenAdFreeWhenOpenApp != null) {
                    countDownTimerFullScreenAdFreeWhenOpenApp.cancel();
                }
                countDownTimerFullScreenAdFreeWhenOpenApp = new CountDownTimerFullScreenAdFreeWhenOpenApp(ServerConfig.getInstance().getFullScreenAdFreeWhenOpenAppTimeInterval() * 1000, 1000);
                countDownTimerFullScreenAdFreeWhenOpenApp.start();
            }
        });
    }

    /**
     * Prepares video and rewarded ads. Unlike configure, it keeps an Activity and delegates that
     * are already bound and fills them only when they are null, so an earlier configure call takes
     * precedence. The casts still require the Activity to implement both interfaces.
     */
    public void configureReward(Activity controller) {
        if (controller == null) {
            return;
        }
        if (this.controller == null) {
            this.controller = controller;
        }

        if (delegate == null) {
            delegate = (IMediationAdHelper) this.controller;
        }

        if (delegateIMain == null) {
            delegateIMain = (IMain) this.controller;
        }

        // Only the current video network is configured. For "admob" this means the rewarded setup
        // through configureReward; names other than adcolony and admob are left alone.
        if ((interstitialVideoAdNetworkGroup != null) && (interstitialVideoAdNetworkGroup.size() > 0)) {
            switch (currentRunningInterstitialVideoAd()) {
                case "adcolony":
                    AdColonyHelper.getInstance().configure(this.controller);
                    break;
                case "admob":
                    AdMobHelper.getInstance().configureReward(this.controller);
                    break;
                default:
                    break;
            }
        }

        isConfigured = true;
        // Also restarts the grace countdown, so calling this after configure closes the
        // interstitial gate again for the full interval.
        this.controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bAllowShowInterstitial = false;
                if (countDownTimerFullScreenAdFreeWhenOpenApp != null) {
                    countDownTimerFullScreenAdFreeWhenOpenApp.cancel();
                }
                countDownTimerFullScreenAdFreeWhenOpenApp = new CountDownTimerFullScreenAdFreeWhenOpenApp(ServerConfig.getInstance().getFullScreenAdFreeWhenOpenAppTimeInterval() * 1000, 1000);
                countDownTimerFullScreenAdFreeWhenOpenApp.start();
            }
        });
    }

    /**
     * Reports whether some network listed for the given kind has an ad ready, without showing it.
     * adType 1 checks image ads, 2 checks the video list, and any other value checks AdColony
     * video plus image ads in the interstitial list. isAdxcorp rules out AdMob only: with it set
     * and only AdMob ready, adType 1 returns false.
     */
    public boolean isInterstitialAdAvailable(int adType, boolean isAdxcorp) {
        if (adType == 1) {
            if ((!isAdxcorp) && interstitialAdNetworkGroup.contains("admob") && (AdMobHelper.getInstance().isInterstitialImageReady())) {
                return true;
            } else if (interstitialAdNetworkGroup.contains("mopub") && (MoPubHelper.getInstance().isInterstitialImageReady())) {
                return true;
            }
        } else if (adType == 2) {
            if (interstitialVideoAdNetworkGroup.contains("adcolony") && (AdColonyHelper.getInstance().isInterstitialVideoReady())) {
                return true;
            }
            if ((!isAdxcorp) && interstitialVideoAdNetworkGroup.contains("admob") && (AdMobHelper.getInstance().isInterstitialVideoReady())) {
                return true;
            } else if (interstitialVideoAdNetworkGroup.contains("mopub") && (MoPubHelper.getInstance().isInterstitialVideoReady())) {
                return true;
            }
        } else
        {
            if (interstitialAdNetworkGroup.contains("adcolony") && (AdColonyHelper.getInstance().isInterstitialVideoReady())) {
                return true;
            }
            if ((!isAdxcorp) && interstitialAdNetworkGroup.contains("admob") && (AdMobHelper.getInstance().isInterstitialImageReady())) {
                return true;
            } else if (interstitialAdNetworkGroup.contains("mopub") && (MoPubHelper.getInstance().isInterstitialImageReady())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only AdColony video and AdMob rewarded readiness in the video list, the same two
     * networks that startShowRewardedVideo can show.
     */
    public boolean isRewardedAdAvailable() {
            if (interstitialVideoAdNetworkGroup.contains("adcolony") && (AdColonyHelper.getInstance().isInterstitialVideoReady())) {
                return true;
            }
            if (interstitialVideoAdNetworkGroup.contains("admob") && (AdMobHelper.getInstance().isInterstitialRewardedVideoReady())) {
                return true;
            }
        return false;
    }

    /**
     * Decides whether a full-screen ad may be shown. Every refusal calls onNotShowInterstitialAd
     * on a non-null callback so the caller can continue its flow, and in debug mode most refusals
     * also show a dialog. forced skips every gate except the first-sessions check.
     */
    public void showInterstitialAd(int mode, boolean forced, boolean isAdxcorp, ICloseInterstitalAd objICloseInterstitalAd) {
        // Clears any bonus context left by an earlier notification-driven ad, so
        // checkQualifiedBunus after this ad reports through the delegate instead.
        tmpObjNotification = null;
        bIsQualifiedBonus = false;
        // Sessions up to the configured ad-free count get no full-screen ads, even when forced.
        // With a limit of 2, values 0 to 2 of numberOpenAppNotClear are refused and 3 passes.
        if( AppDataManager.getInstance().numberOpenAppNotClear <= ServerConfig.getInstance().getNumberAdFreeSessionSinceFirstOpen())
        {
            if(objICloseInterstitalAd != null)
                objICloseInterstitalAd.onNotShowInterstitialAd();
            return;
        }

        if (!forced) {
            if (!bAllowShowInterstitial) {
                if (DebugConfig.isDebugMode) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                    alertDialog.setTitle("Thông báo");
                    alertDialog.setMessage("Không hiện được vì chưa hết thời gian config!");
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.create().show();
                }
                if(objICloseInterstitalAd != null)
                    objICloseInterstitalAd.onNotShowInterstitialAd();
                return;
            } else {
                // The saved expiry is a wall-clock time in milliseconds. While it lies in the
                // future, the ad-free window opened by the last shown ad is still running.
                if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > System.currentTimeMillis()) {
                    if (DebugConfig.isDebugMode) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                        alertDialog.setTitle("NORROLIN ADS SDK");
                        // The remaining time is printed in whole seconds by integer division, so
                        // an expiry 45900 ms ahead prints 45.
                        alertDialog.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", (AppDataManager.getInstance().interstitialAdFreeExpiredDate - System.currentTimeMillis()) / 1000));
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.create().show();
                    }
                    if(objICloseInterstitalAd != null)
                        objICloseInterstitalAd.onNotShowInterstitialAd();
                    return;
                }

                // Once the window has lapsed, the expiry is reset to -1 before the remaining gates
                // run, so it is cleared even if a later gate refuses the ad.
                AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(-1);

                // productType 2 gets no interstitials on this path, as the log line states.
                if (AppDataManager.getInstance().productType == 2) {
                    Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");

                    if (DebugConfig.isDebugMode) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                        alertDialog.setTitle("NORROLIN ADS SDK");
                        alertDialog.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");

                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                    }
                                });

                        alertDialog.create().show();
                    }
                    if(objICloseInterstitalAd != null)
                        objICloseInterstitalAd.onNotShowInterstitialAd();
                    return;
                }

                // Ad-free time granted through notifications, such as the hours added by
                // checkQualifiedBunus, also blocks non-forced ads.
                if (NotificationsHelper.getInstance().isInAdFreeTime()) {
                    if (DebugConfig.isDebugMode) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                this.controller);
                        alertDialog.setTitle("NORROLIN ADS SDK");
                        alertDialog.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");

                        alertDialog.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                    }
                                });

                        alertDialog.create().show();
                    }
                    if(objICloseInterstitalAd != null)
                        objICloseInterstitalAd.onNotShowInterstitialAd();
                    return;
                }

                startShowInterstitialAd(mode, forced, isAdxcorp, objICloseInterstitalAd);
            }
        } else {
            // A forced request goes straight to the network loop without checking the grace timer
            // or the ad-free expiry.
            startShowInterstitialAd(mode, forced, isAdxcorp, objICloseInterstitalAd);
        }
    }

    /**
     * Shows a cached app-open ad when every gate passes, and returns true only in that case. Each
     * early refusal calls onNotShowInterstitialAd on a non-null callback. The final path, where
     * the counter is still below the threshold or no ad is cached, returns false without that
     * callback.
     */
    public boolean showOpenAppAd(final ICloseInterstitalAd objICloseInterstitalAd, IListenerOpenAppAds iListenerOpenAppAds)
    {
        Log.d("App in foreground showOpenAppAd");

        if( AppDataManager.getInstance().numberOpenAppNotClear <= ServerConfig.getInstance().getNumberAdFreeSessionSinceFirstOpen())
        {
            if(objICloseInterstitalAd != null)
                objICloseInterstitalAd.onNotShowInterstitialAd();
            return false;
        }

        // isAvailableOpenAppAds stores the first-open day as dd/MM/yyyy. With no stored day this
        // method returns false, so app-open ads never show before that method has run once.
        String dateStr = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).getString("date_begin_add_open_app_ads", "");
        if (!TextUtils.isEmpty(dateStr)) {
            String[] mArrDate = dateStr.split("/");
            // A value that does not split into three parts is also refused. A part that is not a
            // number makes parseInt throw NumberFormatException.
            if (mArrDate.length == 3) {
                int date = Integer.parseInt(mArrDate[0]);
                int month = Integer.parseInt(mArrDate[1]);
                int year = Integer.parseInt(mArrDate[2]);

                // Only the date fields are replaced, so startCal keeps the current time of day and
                // the difference counts whole days; a day stored two days back gives about
                // 172800000 ms.
                Calendar startCal = Calendar.getInstance();
                startCal.set(Calendar.DAY_OF_MONTH, date);
                startCal.set(Calendar.MONTH, month - 1);
                startCal.set(Calendar.YEAR, year);

                long timeDiff = Calendar.getInstance().getTimeInMillis() - startCal.getTimeInMillis();

                // Nothing shows within three days of the first open: 1000 × 60 × 60 × 24 × 3 =
                // 259200000 ms.
                long threeDays = 1000L * 60L * 60L * 24L * 3;
                if (timeDiff <= threeDays) {
                    if(objICloseInterstitalAd != null)
                        objICloseInterstitalAd.onNotShowInterstitialAd();
                    return false;
                }
                // After those first days the same gates as showInterstitialAd apply, except that
                // this method never resets the expiry to -1.
                if (!bAllowShowInterstitial) {
                    if (DebugConfig.isDebugMode) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                        alertDialog.setTitle("Thông báo");
                        alertDialog.setMessage("Không hiện được vì chưa hết thời gian config!");
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.create().show();
                    }
                    if(objICloseInterstitalAd != null)
                        objICloseInterstitalAd.onNotShowInterstitialAd();
                    return false;
                } else {
                    if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > System.currentTimeMillis()) {
                        if (DebugConfig.isDebugMode) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                            alertDialog.setTitle("NORROLIN ADS SDK");
                            alertDialog.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", (AppDataManager.getInstance().interstitialAdFreeExpiredDate - System.currentTimeMillis()) / 1000));
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.create().show();
                        }
                        if(objICloseInterstitalAd != null)
                            objICloseInterstitalAd.onNotShowInterstitialAd();
                        return false;
                    }

                    if (AppDataManager.getInstance().productType == 2) {
                        Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");

                        if (DebugConfig.isDebugMode) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                            alertDialog.setTitle("NORROLIN ADS SDK");
                            alertDialog.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");

                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                        }
                                    });

                            alertDialog.create().show();
                        }
                        if(objICloseInterstitalAd != null)
                            objICloseInterstitalAd.onNotShowInterstitialAd();
                        return false;
                    }

                    if (NotificationsHelper.getInstance().isInAdFreeTime()) {
                        if (DebugConfig.isDebugMode) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                    this.controller);
                            alertDialog.setTitle("NORROLIN ADS SDK");
                            alertDialog.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");

                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                        }
                                    });

                            alertDialog.create().show();
                        }
                        if(objICloseInterstitalAd != null)
                            objICloseInterstitalAd.onNotShowInterstitialAd();
                        return false;
                    }

                    // The open counter and the random threshold come from isAvailableOpenAppAds
                    // and randomRate. With threshold 4 the ad can show from the fourth counted
                    // open onward; 0 means no threshold has been drawn yet, and nothing shows.
                    final int countOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).getInt("count_rate_open_app_ads", 0);
                    int rateRandom = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("rate_open_app_ads",0);
                    android.util.Log.d("AdMobHelper", "rateRandom1: " + rateRandom);
                    android.util.Log.d("AdMobHelper", "countOpenApp1: " + countOpenApp);
                    if (rateRandom > 0) {
                        // AdMobHelper must already hold a loaded app-open ad, because this method
                        // never requests one; isAvailableOpenAppAds starts those requests.
                        if ((countOpenApp >= rateRandom) && (AdMobHelper.getInstance() != null) && (AdMobHelper.getInstance().getCurrentAppOpenAd() != null)) {
                            AdMobHelper.getInstance().showOpenAppAds(AdMobHelper.getInstance().getCurrentAppOpenAd() ,iListenerOpenAppAds);
                            return true;
                        }
                    }
                }
            }
            else {
                if(objICloseInterstitalAd != null)
                    objICloseInterstitalAd.onNotShowInterstitialAd();
                return false;
            }
        }
        else {
            if(objICloseInterstitalAd != null)
                objICloseInterstitalAd.onNotShowInterstitialAd();
            return false;
        }
        return false;
    }

    /**
     * Runs the same gates as showOpenAppAd but reports whether an app-open ad may be loaded now.
     * It returns true once the counter has reached the threshold and AdMobHelper is not already
     * loading one. It neither requests nor shows anything itself.
     */
    public boolean checkLoadOpenAppAd(final ICloseInterstitalAd objICloseInterstitalAd, IListenerOpenAppAds iListenerOpenAppAds)
    {
        Log.d("App in foreground checkLoadOpenAppAd");

        if( AppDataManager.getInstance().numberOpenAppNotClear <= ServerConfig.getInstance().getNumberAdFreeSessionSinceFirstOpen())
        {
            if(objICloseInterstitalAd != null)
                objICloseInterstitalAd.onNotShowInterstitialAd();
            return false;
        }

        String dateStr = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).getString("date_begin_add_open_app_ads", "");
        if (!TextUtils.isEmpty(dateStr)) {
            String[] mArrDate = dateStr.split("/");
            if (mArrDate.length == 3) {
                int date = Integer.parseInt(mArrDate[0]);
                int month = Integer.parseInt(mArrDate[1]);
                int year = Integer.parseInt(mArrDate[2]);

                Calendar startCal = Calendar.getInstance();
                startCal.set(Calendar.DAY_OF_MONTH, date);
                startCal.set(Calendar.MONTH, month - 1);
                startCal.set(Calendar.YEAR, year);

                long timeDiff = Calendar.getInstance().getTimeInMillis() - startCal.getTimeInMillis();

                // Same three-day span in milliseconds; the 1000L literal makes the whole product
                // long arithmetic.
                long threeDays = 1000L * 60 * 60 * 24 * 3;
                if (timeDiff <= threeDays) {
                    if(objICloseInterstitalAd != null)
                        objICloseInterstitalAd.onNotShowInterstitialAd();
                    return false;
                }
                if (!bAllowShowInterstitial) {
                    if (DebugConfig.isDebugMode) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                        alertDialog.setTitle("Thông báo");
                        alertDialog.setMessage("Không hiện được vì chưa hết thời gian config!");
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.create().show();
                    }
                    if(objICloseInterstitalAd != null)
                        objICloseInterstitalAd.onNotShowInterstitialAd();
                    return false;
                } else {
                    if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > System.currentTimeMillis()) {
                        if (DebugConfig.isDebugMode) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                            alertDialog.setTitle("NORROLIN ADS SDK");
                            alertDialog.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", (AppDataManager.getInstance().interstitialAdFreeExpiredDate - System.currentTimeMillis()) / 1000));
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.create().show();
                        }
                        if(objICloseInterstitalAd != null)
                            objICloseInterstitalAd.onNotShowInterstitialAd();
                        return false;
                    }

                    if (AppDataManager.getInstance().productType == 2) {
                        Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");

                        if (DebugConfig.isDebugMode) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                            alertDialog.setTitle("NORROLIN ADS SDK");
                            alertDialog.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");

                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                        }
                                    });

                            alertDialog.create().show();
                        }
                        if(objICloseInterstitalAd != null)
                            objICloseInterstitalAd.onNotShowInterstitialAd();
                        return false;
                    }

                    if (NotificationsHelper.getInstance().isInAdFreeTime()) {
                        if (DebugConfig.isDebugMode) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                    this.controller);
                            alertDialog.setTitle("NORROLIN ADS SDK");
                            alertDialog.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");

                            alertDialog.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                        }
                                    });

                            alertDialog.create().show();
                        }

                        if(objICloseInterstitalAd != null)
                            objICloseInterstitalAd.onNotShowInterstitialAd();
                        return false;
                    }

                    final int countOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).getInt("count_rate_open_app_ads", 0);
                    int rateRandom = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).getInt("rate_open_app_ads",0);
                    android.util.Log.d("AdMobHelper", "rateRandom2: " + rateRandom);
                    android.util.Log.d("AdMobHelper", "countOpenApp2: " + countOpenApp);
                    if (rateRandom > 0) {
                        if ((countOpenApp >= rateRandom)
                                && (AdMobHelper.getInstance() != null)
                                && (!AdMobHelper.getInstance().isLoadingOpenAppAds()))
                        {
                            return true;
                        }
                    }
                }
            }
            else {
                if(objICloseInterstitalAd != null)
                    objICloseInterstitalAd.onNotShowInterstitialAd();
                return false;
            }
        }
        else {
            if(objICloseInterstitalAd != null)
                objICloseInterstitalAd.onNotShowInterstitialAd();
            return false;
        }
        return false;
    }

    /**
     * Shows a non-rewarded video after clearing any notification bonus context. None of the
     * interstitial gates apply: not the sessions count, the grace timer or the ad-free expiry.
     */
    public void showVideoInterstitialAd(boolean isAdxcorp, OnWatchedAdsListener objOnWatchedAdsListener) {
        tmpObjNotification = null;
        bIsQualifiedBonus = false;
        startShowVideoInterstitialAd(isAdxcorp, objOnWatchedAdsListener);
    }

    /**
     * Rewarded counterpart of showVideoInterstitialAd, which likewise applies none of the
     * interstitial gates.
     */
    public void showRewardedVideo(OnWatchedAdsListener objOnWatchedAdsListener)
    {
        tmpObjNotification = null;
        bIsQualifiedBonus = false;
        startShowRewardedVideo(objOnWatchedAdsListener);
    }

    /**
     * Convenience overload: image mode, not forced, with AdMob allowed.
     */
    public void showInterstitialAd(ICloseInterstitalAd objICloseInterstitalAd) {
        showInterstitialAd(1, false, false, objICloseInterstitalAd);
    }

    /**
     * Notification-driven ad. It stores the notification for checkQualifiedBunus and calls
     * startShowInterstitialAd directly, forced and with AdMob and Facebook excluded, so every gate
     * is bypassed and no callback is given. A null notification leaves the earlier bonus context
     * and flag as they were.
     */
    public void showInterstitialAd(int mode, Notification tmpObjNotification) {
        if (tmpObjNotification != null) {
            this.tmpObjNotification = tmpObjNotification;
            this.bIsQualifiedBonus = false;
        }
        startShowInterstitialAd( mode,true, true,null);
    }

    /**
     * Without a connection it returns silently, and the listener gets no callback.
     */
    private void startShowVideoInterstitialAd(boolean isAdxcorp, OnWatchedAdsListener objOnWatchedAdsListener) {
        if (!com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(this.controller)) {
            return;
        }

        // Sets the server-config native frequency value to 0, as every full-screen path in this
        // class does before trying networks.
        ServerConfig.getInstance().setFrequencyShowNativeAd(0);

        if (currentRunningInterstitialVideoAd() != null) {
            // Scans forward from the video cursor. A network with no ready ad, or a name no branch
            // handles, advances the cursor and the scan continues; the first ready network is
            // shown and the cursor stays on it. With [adcolony, admob] and only AdMob ready, the
            // cursor moves from 0 to 1 and AdMob shows. If none is ready, the cursor ends at the
            // list size and folds to 0 on the next read. With isAdxcorp true, admob entries fall
            // into the unhandled branch and are skipped.
            while (currentInterstitialVideoAdNetworkIndex < interstitialVideoAdNetworkGroup.size()) {
                String adName = currentRunningInterstitialVideoAd();
                if (adName.equalsIgnoreCase("adcolony")) {
                    if (!AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                        currentInterstitialVideoAdNetworkIndex++;
                        continue;
                    } else {
                        AdColonyHelper.getInstance().setOnWatchedAdsListener(objOnWatchedAdsListener);
                        AdColonyHelper.getInstance().showVideoInterstitial(null);
                    }
                } else if ((!isAdxcorp) && (adName.equalsIgnoreCase("admob"))) {
                    if (!AdMobHelper.getInstance().isInterstitialVideoReady()) {
                        currentInterstitialVideoAdNetworkIndex++;
                        continue;
                    } else {
                        AdMobHelper.getInstance().showVideoInterstitial(null);
                    }
                } else if (adName.equalsIgnoreCase("mopub")) {
                    if (!MoPubHelper.getInstance().isInterstitialVideoReady()) {
                        currentInterstitialVideoAdNetworkIndex++;
                        continue;
                    } else {
                        MoPubHelper.getInstance().setOnWatchedAdsListener(objOnWatchedAdsListener);
                        MoPubHelper.getInstance().showVideoInterstitial(null);
                    }
                } else {
                    currentInterstitialVideoAdNetworkIndex++;
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Same forward scan as startShowVideoInterstitialAd over the video list. AdMob is checked for
     * a rewarded ad and shown through its rewarded method, and mopub entries are skipped as
     * unhandled. isAdxcorp plays no part here.
     */
    private void startShowRewardedVideo(OnWatchedAdsListener objOnWatchedAdsListener)
    {
        if (!com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(this.controller)) {
            return;
        }

        ServerConfig.getInstance().setFrequencyShowNativeAd(0);

        if (currentRunningInterstitialVideoAd() != null) {
            while (currentInterstitialVideoAdNetworkIndex < interstitialVideoAdNetworkGroup.size()) {
                String adName = currentRunningInterstitialVideoAd();
                if (adName.equalsIgnoreCase("adcolony")) {
                    if (!AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                        currentInterstitialVideoAdNetworkIndex++;
                        continue;
                    } else {
                        AdColonyHelper.getInstance().setOnWatchedAdsListener(objOnWatchedAdsListener);
                        AdColonyHelper.getInstance().showVideoInterstitial(null);
                    }
                } else if (adName.equalsIgnoreCase("admob")) {
                    if (!AdMobHelper.getInstance().isInterstitialRewardedVideoReady()) {
                        currentInterstitialVideoAdNetworkIndex++;
                        continue;
                    } else {
                        AdMobHelper.getInstance().setOnWatchedAdsListener(objOnWatchedAdsListener);
                        AdMobHelper.getInstance().showRewardedVideoInterstitial(null);
                    }
                } else {
                    currentInterstitialVideoAdNetworkIndex++;
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Tries networks for one show request and records the outcome. mode 2 walks the video list,
     * mode 1 the image list, and any other value uses the interstitial list in mix form. A known
     * network that is not ready advances its cursor by one and ends the loop, so each call tries
     * at most one known network; only names no branch handles are stepped over within the same
     * call.
     */
    private void startShowInterstitialAd( int mode,boolean forced, boolean isAdxcorp , ICloseInterstitalAd objICloseInterstitalAd) {

        // Without a connection the caller gets onNotShowInterstitialAd rather than
        // onNoAdsToShowInterstitialAd, and both cursors are left alone.
        if (!com.norrolin.vdframework_android.utils.Utils.checkInternetConnection(this.controller)) {
            if(objICloseInterstitalAd != null)
                objICloseInterstitalAd.onNotShowInterstitialAd();
            return;
        }

        ServerConfig.getInstance().setFrequencyShowNativeAd(0);

        // Set only when a helper's show method is called. It decides between opening an ad-free
        // window and the no-ads path at the end.
        boolean shownAds = false;

        if( mode == 2 ) // Full video
        {
            if (currentRunningInterstitialVideoAd() != null) {
                // With isAdxcorp true, an admob entry matches no branch and is stepped over like
                // an unhandled name.
                while (currentInterstitialVideoAdNetworkIndex < interstitialVideoAdNetworkGroup.size()) {
                    String adName = currentRunningInterstitialVideoAd();
                    if (adName.equalsIgnoreCase("adcolony")) {
                        if (!AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                            currentInterstitialVideoAdNetworkIndex++;
                            break;
                        } else {
                            AdColonyHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                            shownAds = true;
                            break;
                        }
                    } else if ((!isAdxcorp) && (adName.equalsIgnoreCase("admob"))) {
                        if (!AdMobHelper.getInstance().isInterstitialVideoReady()) {
                            currentInterstitialVideoAdNetworkIndex++;
                            break;
                        } else {
                            AdMobHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                            shownAds = true;
                            break;
                        }
                    } else if (adName.equalsIgnoreCase("mopub")) {
                        if (!MoPubHelper.getInstance().isInterstitialVideoReady()) {
                            currentInterstitialVideoAdNetworkIndex++;
                            break;
                        } else {
                            MoPubHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                            shownAds = true;
                            break;
                        }
                    }
                    currentInterstitialVideoAdNetworkIndex++;
                }
            }
        }
        else if( mode == 1 ) // Image only
        {
            // Image mode handles admob, facebook and mopub; an adcolony entry here is stepped
            // over.
            while (currentInterstitialAdNetworkIndex < interstitialAdNetworkGroup.size()) {
                String adName = currentRunningInterstitialAd();

                if (adName != null) {
                    if ((!isAdxcorp) && (adName.equalsIgnoreCase("admob"))) {
                        if (!AdMobHelper.getInstance().isInterstitialImageReady()) {
                            currentInterstitialAdNetworkIndex++;
                            break;
                        } else {
                            AdMobHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                            shownAds = true;
                            break;
                        }
                    } else if ((!isAdxcorp) && (adName.equalsIgnoreCase("facebook"))) {
                        if (!FacebookHelper.getInstance().isInterstitialImageReady()) {
                            currentInterstitialAdNetworkIndex++;
                            break;
                        } else {
                            FacebookHelper.getInstance().showInterstitial(objICloseInterstitalAd);
                            shownAds = true;
                            break;
                        }
                    } else if (adName.equalsIgnoreCase("mopub")) {
                        if (!MoPubHelper.getInstance().isInterstitialImageReady()) {
                            currentInterstitialAdNetworkIndex++;
                            break;
                        } else {
                            MoPubHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                            shownAds = true;
                            break;
                        }
                    }
                    currentInterstitialAdNetworkIndex++;
                }
            }
        }
        else // Mix
        {
            while (currentInterstitialAdNetworkIndex < interstitialAdNetworkGroup.size()) {
                String adName = currentRunningInterstitialAd();
                // Mix mode reads the interstitial list, where an adcolony entry stands for a video
                // ad.
                if (adName.equalsIgnoreCase("adcolony")) {
                    if (!AdColonyHelper.getInstance().isInterstitialVideoReady()) {
                        currentInterstitialAdNetworkIndex++;
                        break;
                    } else {
                        AdColonyHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                        shownAds = true;
                        break;
                    }
                }
                else if (adName != null) {
                    if ((!isAdxcorp) && (adName.equalsIgnoreCase("admob"))) {
                        if (!AdMobHelper.getInstance().isInterstitialImageReady()) {
                            currentInterstitialAdNetworkIndex++;
                            break;
                        } else {
                            // In mode 0 a ready network shows video with probability
                            // percentVideoInterstitalAd percent and otherwise shows the image. If
                            // only the other format is ready, that one is shown instead. With 30
                            // percent, draws below 30 try video first. Other mix modes always show
                            // the image.
                            if (mode == 0) {
                                int percentVideoInterstitalAd = ServerConfig.getInstance().getPercentVideoInterstitalAd();
                                int randomPercent = com.norrolin.vdframework_android.utils.Utils.getRandomNumber(0, 100, new Random());
                                if (randomPercent < percentVideoInterstitalAd) {
                                    if (AdMobHelper.getInstance().isInterstitialVideoReady()) {
                                        AdMobHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                                    } else if (AdMobHelper.getInstance().isInterstitialImageReady()) {
                                        AdMobHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                                    }
                                    shownAds = true;
                                    break;
                                } else {
                                    if (AdMobHelper.getInstance().isInterstitialImageReady()) {
                                        AdMobHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                                    } else if (AdMobHelper.getInstance().isInterstitialVideoReady()) {
                                        AdMobHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                                    }
                                    shownAds = true;
                                    break;
                                }
                            } else {
                                AdMobHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                                shownAds = true;
                                break;
                            }
                        }
                    } else if (adName.equalsIgnoreCase("mopub")) {
                        if (!MoPubHelper.getInstance().isInterstitialImageReady()) {
                            currentInterstitialAdNetworkIndex++;
                            break;
                        } else {
                            // MoPub uses the same percentage split as AdMob above.
                            if (mode == 0) {
                                int percentVideoInterstitalAd = ServerConfig.getInstance().getPercentVideoInterstitalAd();
                                int randomPercent = com.norrolin.vdframework_android.utils.Utils.getRandomNumber(0, 100, new Random());
                                if (randomPercent < percentVideoInterstitalAd) {
                                    if (MoPubHelper.getInstance().isInterstitialVideoReady()) {
                                        MoPubHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                                    } else if (MoPubHelper.getInstance().isInterstitialImageReady()) {
                                        MoPubHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                                    }
                                    shownAds = true;
                                    break;
                                } else {
                                    if (MoPubHelper.getInstance().isInterstitialImageReady()) {
                                        MoPubHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                                    } else if (MoPubHelper.getInstance().isInterstitialVideoReady()) {
                                        MoPubHelper.getInstance().showVideoInterstitial(objICloseInterstitalAd);
                                    }
                                    shownAds = true;
                                    break;
                                }
                            } else {
                                MoPubHelper.getInstance().showImageInterstitial(objICloseInterstitalAd);
                                shownAds = true;
                                break;
                            }
                        }
                    } else if ((adName != null) && (!isAdxcorp) && (adName.equalsIgnoreCase("facebook"))) {
                        if (!FacebookHelper.getInstance().isInterstitialImageReady()) {
                            currentInterstitialAdNetworkIndex++;
                            break;
                        } else {
                            FacebookHelper.getInstance().showInterstitial(objICloseInterstitalAd);
                            shownAds = true;
                            break;
                        }
                    }
                    currentInterstitialAdNetworkIndex++;
                }
            }
        }

        // Only a non-forced show opens an ad-free window; the server's minimum gap in seconds is
        // passed on in milliseconds, so 60 becomes 60000. Forced, notification-driven ads leave
        // both the window and the cursors untouched.
        if( (shownAds == true) && (forced == false))
        {
            AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval()*1000);

            // With recirculation on, the next show starts from the following network. With three
            // networks and the cursor at 2, the cursor becomes 3 here and
            // currentRunningInterstitialAd() folds it to 0 on the next read. With recirculation
            // off, the same network is tried first again.
            if(ServerConfig.getInstance().getRecirculateAdNetworkEnable() > 0) {
                if (mode == 2) {
                    if (currentInterstitialVideoAdNetworkIndex >= interstitialVideoAdNetworkGroup.size())
                        currentInterstitialVideoAdNetworkIndex = 0;
                    else
                        currentInterstitialVideoAdNetworkIndex++;
                } else {
                    if (currentInterstitialAdNetworkIndex >= interstitialAdNetworkGroup.size())
                        currentInterstitialAdNetworkIndex = 0;
                    else
                        currentInterstitialAdNetworkIndex++;
                }
            }
        }

        // When nothing was shown, the caller gets onNoAdsToShowInterstitialAd and both cursors are
        // folded into range. The network now under the relevant cursor is then configured ahead of
        // the next attempt.
        if(!shownAds) {
            if (objICloseInterstitalAd != null)
                objICloseInterstitalAd.onNoAdsToShowInterstitialAd();

            if (currentInterstitialVideoAdNetworkIndex >= interstitialVideoAdNetworkGroup.size())
                currentInterstitialVideoAdNetworkIndex = 0;

            if (currentInterstitialAdNetworkIndex >= interstitialAdNetworkGroup.size())
                currentInterstitialAdNetworkIndex = 0;

            if (mode == 2) {

                // Only emptiness needs checking here, because the video cursor was folded into
                // range just above.
                if ((interstitialVideoAdNetworkGroup != null) && (interstitialVideoAdNetworkGroup.size() > 0)) {

                    switch (interstitialVideoAdNetworkGroup.get(currentInterstitialVideoAdNetworkIndex)) {
                        case "adcolony":
                            AdColonyHelper.getInstance().configure(this.controller);
                            break;
                        case "admob":
                            AdMobHelper.getInstance().configureReward(this.controller);
                            break;
                        default:
                            break;
                    }
                }
            }
            else {

                if ((interstitialAdNetworkGroup != null) && (interstitialAdNetworkGroup.size() > currentInterstitialAdNetworkIndex)) {

                    switch (interstitialAdNetworkGroup.get(currentInterstitialAdNetworkIndex)) {
                        case "admob":
                            AdMobHelper.getInstance().configure(this.controller);
                            break;
                        case "facebook":
                            FacebookHelper.getInstance().configure(this.controller);
                            break;
                        case "mopub":
                            MoPubHelper.getInstance().configure(this.controller);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Moves the banner cursor to the next network, wrapping at the end, before notifying the
     * delegate, so a later initBannerView uses the next network. With three networks, index 2
     * wraps to 0. configure must have set the delegate first.
     */
    public void onGetBannerError() {
        int len = bannerAdNetworkGroup.size();
        currentBannerAdNetworkIndex++;
        if (currentBannerAdNetworkIndex >= len) {
            currentBannerAdNetworkIndex = 0;
        }

        delegate.onGetBannerError();
    }

    /**
     * Advances the native cursor one step with wrap-around. In remove mode with more than one
     * network it keeps stepping past names listed in removeNativeAdNetworkGroup: for [facebook,
     * mopub, admob] with mopub listed, index 0 goes to 2. Outside remove mode, or with a single
     * network, it steps once, so a one-entry list stays at 0.
     */
    public void updateCurrentRunningNativeAd(boolean isRemove) {
        int len = nativeAdNetworkGroup.size();
        if(isRemove && len > 1){
            boolean isCheckCurrent = true;
            while (isCheckCurrent){
                isCheckCurrent = false;
                currentNativeAdNetworkIndex++;
                if (currentNativeAdNetworkIndex >= len) {
                    currentNativeAdNetworkIndex = 0;
                }
                for (int i = 0; i < removeNativeAdNetworkGroup.size(); i++){
                    if(nativeAdNetworkGroup.get(currentNativeAdNetworkIndex).equals(removeNativeAdNetworkGroup.get(i))){
                        isCheckCurrent = true;
                        break;
                    }
                }
            }
        }
        else {
            currentNativeAdNetworkIndex++;
            if (currentNativeAdNetworkIndex >= len) {
                currentNativeAdNetworkIndex = 0;
            }
        }
    }

    /**
     * Passes a loaded banner view on to the delegate; adView is not updated here, since
     * initBannerView sets it.
     */
    public void onBannerAdLoaded(View view) {

        delegate.onBannerAdLoaded(view);

    }

    /**
     * Network changes that arrive before configure are dropped, because no delegate is set yet.
     */
    public void onNetworkChange(boolean isNetwork) {
        if (delegate != null) {
            delegate.onNetworkChange(isNetwork);
        }
    }

    public void addTestDevice(ArrayList<String> arrayList) {
        if (testDevicesAdmob == null) {
            testDevicesAdmob = new ArrayList<>();
        }
        testDevicesAdmob.addAll(arrayList);
    }

    /**
     * Builds the banner for the current network unless the user is premium, and stores it in
     * adView. A name no helper serves advances the cursor and the method recurses; reaching the
     * end of the list resets the cursor and returns before checkBanner. With [foo, admob], index 0
     * moves to 1 and AdMob's banner is built.
     */
    public void initBannerView(final IListenerBannerAds iListenerBannerAds) {
        if (!AppDataManager.getInstance().isPremiumUser) {
            final String networkAdName = currentRunningBannerAd();
            if (networkAdName != null) {
                if (networkAdName.equalsIgnoreCase("admob"))
                    adView = AdMobHelper.getInstance().getBannerView(iListenerBannerAds);
                else if (networkAdName.equalsIgnoreCase("mopub"))
                    adView = MoPubHelper.getInstance().getBannerView(iListenerBannerAds);
                else if (networkAdName.equalsIgnoreCase("facebook"))
                    adView = FacebookHelper.getInstance().getBannerView(iListenerBannerAds);
                else {
                    currentBannerAdNetworkIndex++;
                    int len = bannerAdNetworkGroup.size();
                    if (currentBannerAdNetworkIndex >= len) {
                        currentBannerAdNetworkIndex = 0;
                        return;
                    }
                    initBannerView(iListenerBannerAds);
                }
            }

            // Applies the current ad-free state to the view in adView, which may come from an
            // earlier call; it does nothing when no view exists.
            checkBanner();
        }

    }

    /**
     * Counts app opens for app-open pacing and starts a load when one is due, returning true only
     * when a request was started. The first call stores today's date. Once at least three days
     * have passed, each call increments the stored counter and draws a threshold through
     * randomRate if none is stored yet. When counter ≥ threshold it requests an ad, unless one is
     * already loading or the ad-free expiry lies ahead.
     */
    public boolean isAvailableOpenAppAds(Activity controller, final IListenerOpenAppAds iListenerOpenAppAds, final int defaultLoadingTime) {

        if (this.controller == null) {
            this.controller = controller;
        }

        if (this.controller != null) {
            boolean displayFromDate = false;
            String dateStr = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).getString("date_begin_add_open_app_ads", "");
            if (TextUtils.isEmpty(dateStr)) {
                // The day is formatted as dd/MM/yyyy so that this method and the two open-app
                // checks can split it on '/'. commit writes it synchronously.
                String strToday = convertDateToString(Calendar.getInstance().getTime(), "dd/MM/yyyy");
                com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).edit().putString("date_begin_add_open_app_ads", strToday).commit();
            } else {

                String[] mArrDate = dateStr.split("/");
                if (mArrDate.length == 3) {
                    int date = Integer.parseInt(mArrDate[0]);
                    int month = Integer.parseInt(mArrDate[1]);
                    int year = Integer.parseInt(mArrDate[2]);

                    Calendar startCal = Calendar.getInstance();
                    startCal.set(Calendar.DAY_OF_MONTH, date);
                    startCal.set(Calendar.MONTH, month - 1);
                    startCal.set(Calendar.YEAR, year);

                    long timeDiff = Calendar.getInstance().getTimeInMillis() - startCal.getTimeInMillis();
                    // at least three days since the first recorded open
                    displayFromDate = (timeDiff >= 259200000);
                }
            }

            if (displayFromDate) {
                int countOpenApp = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).getInt("count_rate_open_app_ads", 0);
                // The counter grows on every qualifying call, including the call that only draws
                // the threshold, and this class never resets it.
                countOpenApp++;
                com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).edit().putInt("count_rate_open_app_ads", countOpenApp).commit();
                final int rateRandom = com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(this.controller).getInt("rate_open_app_ads",0);
                android.util.Log.d("AdMobHelper", "rateRandom: " + rateRandom);
                android.util.Log.d("AdMobHelper", "countOpenApp: " + countOpenApp);
                if (rateRandom > 0) {
                    if (countOpenApp >= rateRandom) {
                        if (AdMobHelper.getInstance().getController() == null) {
                            AdMobHelper.getInstance().setController(controller);
                        }
                        if (!AdMobHelper.getInstance().isLoadingOpenAppAds()) {
                            // A request starts only after the interstitial ad-free window has
                            // lapsed; the expiry is compared but not reset here.
                            if( AppDataManager.getInstance().interstitialAdFreeExpiredDate <= System.currentTimeMillis() ) {
                                AdMobHelper.getInstance().requestOpenAppAds(iListenerOpenAppAds);
                                // The wait uses the server value in seconds when it is positive
                                // and the caller's defaultLoadingTime otherwise: 4 gives 4000 ms,
                                // and 0 falls back to the default.
                                final int openAppAdLoadingTime = ServerConfig.getInstance().getOpenAppAdLoadingTime();
                                final int finalTime = openAppAdLoadingTime > 0 ? openAppAdLoadingTime * 1000 : defaultLoadingTime;

                                this.controller.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The tick interval equals the duration, so only onFinish
                                        // matters, and the timer is built on the UI thread for the
                                        // main looper. When the wait ends, the helper's show flag
                                        // is cleared; if no app-open ad has been shown by then,
                                        // the caller is told to stop waiting.
                                        new CountDownTimer(finalTime, finalTime) {
                                            @Override
                                            public void onTick(long l) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                AdMobHelper.getInstance().setShowOpenAppAds(false);
                                                if (!AdMobHelper.getInstance().isShowedOpenAppAds()) {
                                                    iListenerOpenAppAds.onFinishWaitAds();
                                                }
                                            }
                                        }.start();

                                        android.util.Log.d("AdMobHelper", "start countdown load...............");
                                    }
                                });
                                return true;
                            }
                        }
                    }
                } else {
                    // A threshold of 0 means none has been drawn yet. One is drawn now, and this
                    // call still returns false.
                    randomRate();
                }
            }
        }
        return false;
    }

    /**
     * Draws a threshold from a server string "min:max" and stores it: "3:6" gives nextInt(4) + 3,
     * that is 3, 4, 5 or 6. A string without ':', or with a bound that is not positive, stores
     * nothing. A part that is not a number makes parseInt throw, and max below min makes nextInt
     * throw IllegalArgumentException.
     */
    public void randomRate() {
        String openAppAdsRate = ServerConfig.getInstance().getOpenAppAdsRate();
        if (!TextUtils.isEmpty(openAppAdsRate)) {
            if (openAppAdsRate.contains(":")) {
                String[] arrListTime = openAppAdsRate.split(":");
                int minRate = Integer.parseInt(arrListTime[0]);
                int maxRate = Integer.parseInt(arrListTime[1]);
                if ((minRate > 0) && (maxRate > 0)) {
                    Random r = new Random();
                    int rate = r.nextInt((maxRate - minRate) + 1) + minRate;
                    com.norrolin.vdframework_android.utils.Utils.getSharedPreferences(controller).edit().putInt("rate_open_app_ads", rate).commit();
                    android.util.Log.d("AdMobHelper", "randomRate: " + rate);
                }
            }
        }
    }

    /**
     * Formats the date in the device's default locale.
     */
    private String convertDateToString(Date inputDate, String expectedFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(expectedFormat, Locale.getDefault());
        return simpleDateFormat.format(inputDate);
    }

    /**
     * Hides the banner during notification ad-free time and shows it otherwise; it does nothing
     * when no banner has been built.
     */
    public void checkBanner() {
        if (adView != null) {
            if (NotificationsHelper.getInstance().isInAdFreeTime()) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Premium users get null even when a banner view exists.
     */
    public View getAdView() {
        if (!AppDataManager.getInstance().isPremiumUser) {
            return adView;
        }
        return null;
    }

    public View getNativeAdFacebook(INativeAd iNativeAd) {
        NativeAdHelper.getInstance().configureNativeFacebook(controller, iNativeAd);
        nativeAdView = NativeAdHelper.getInstance().getNativeAdView();
        return nativeAdView;
    }

    public View getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Returns the MoPubNative object that NativeAdHelper builds for the callback; loadNativeMopub
     * issues the request afterwards.
     */
    public MoPubNative getNativeAdMopub(INativeAdMopub iNativeAdMopub) {
        NativeAdHelper.getInstance().configNativeAdMopub(controller, iNativeAdMopub);
        return NativeAdHelper.getInstance().getMoPubNative();
    }

    public void loadNativeMopub() {
        NativeAdHelper.getInstance().makeRequestMopubNative();
    }

    public void getNativeAdmobAdView(final INativeAdvanceAdmobAd iNativeAdvanceAdmobAd) {
        NativeAdHelper.getInstance().configNativeAdvanceAdmobView(controller, iNativeAdvanceAdmobAd);
    }

    /**
     * Returns the banner name under the cursor, or null for an empty list or a cursor past the
     * end. It never moves the cursor.
     */
    public String currentRunningBannerAd() {
        int len = bannerAdNetworkGroup.size();
        if (len > 0 && currentBannerAdNetworkIndex < len)
            return bannerAdNetworkGroup.get(currentBannerAdNetworkIndex);
        return null;
    }

    public String currentRunningNativeAd() {
        int len = nativeAdNetworkGroup.size();
        if (len > 0 && currentNativeAdNetworkIndex < len)
            return nativeAdNetworkGroup.get(currentNativeAdNetworkIndex);
        return null;
    }

    /**
     * Unlike the banner and native getters, this one folds an out-of-range cursor back to 0 before
     * reading, so with three networks a cursor of 3 returns the first name. It returns null only
     * for an empty list.
     */
    public String currentRunningInterstitialAd() {
        int len = interstitialAdNetworkGroup.size();
        if (currentInterstitialAdNetworkIndex >= len)
            currentInterstitialAdNetworkIndex = 0;

        if (len > 0 && currentInterstitialAdNetworkIndex < len)
            return interstitialAdNetworkGroup.get(currentInterstitialAdNetworkIndex);
        return null;
    }

    /**
     * Same fold-back for the video cursor.
     */
    public String currentRunningInterstitialVideoAd() {
        int len = interstitialVideoAdNetworkGroup.size();
        if (currentInterstitialVideoAdNetworkIndex >= len)
            currentInterstitialVideoAdNetworkIndex = 0;

        if (len > 0 && currentInterstitialVideoAdNetworkIndex < len)
            return interstitialVideoAdNetworkGroup.get(currentInterstitialVideoAdNetworkIndex);
        return null;
    }

    /**
     * Lifecycle forwarding: pause and resume go only to AdMob and AdColony, while onDestroy goes
     * to AdMob, MoPub, the native helper and Facebook.
     */
    public void onPause() {
        if (AdMobHelper.getInstance() != null) {
            AdMobHelper.getInstance().onPause();
        }

        if (AdColonyHelper.getInstance() != null) {
            AdColonyHelper.getInstance().onPause();
        }
    }

    public void onResume() {
        if (AdMobHelper.getInstance() != null) {
            AdMobHelper.getInstance().onResume();
        }

        if (AdColonyHelper.getInstance() != null) {
            AdColonyHelper.getInstance().onResume();
        }
    }

    public void onDestroy() {
        if (AdMobHelper.getInstance() != null) {
            AdMobHelper.getInstance().onDestroy();
        }

        if (MoPubHelper.getInstance() != null) {
            MoPubHelper.getInstance().onDestroy();
        }

        if (NativeAdHelper.getInstance() != null) {
            NativeAdHelper.getInstance().onDestroy();
        }
        if (FacebookHelper.getInstance() != null) {
            FacebookHelper.getInstance().onDestroy();
        }


    }

    public void onBackPressed() {
    }

    private boolean isConfigured = false;

    /**
     * Records whether the user qualified for the bonus on the current full-screen ad.
     */
    public void saveQualifiedBonus(boolean flag) {

        bIsQualifiedBonus = flag;
    }

    /**
     * Settles the outcome of the last full-screen ad. With a stored notification and no
     * qualification, a dialog tells the user that a click was needed. With qualification, ad-free
     * hours are granted and announced. Without a notification, the delegate receives the flag
     * through onCompleteClickFullAds.
     */
    public void checkQualifiedBunus() {

        if (tmpObjNotification != null && (!bIsQualifiedBonus)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(controller);
            alertDialog.setTitle("NORROLIN ADS SDK");
            alertDialog.setMessage("Bạn phai click quang cao moi duoc thuong!");
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                        }
                    });

            alertDialog.create().show();
        } else if (tmpObjNotification != null && bIsQualifiedBonus) {
            // Hours are the reward points divided by the cost of one ad-free day, using integer
            // division: 250 points at a cost of 100 give 2. A cost of 0 makes the division throw
            // ArithmeticException.
            int bonusAdFreeHours = tmpObjNotification.getInstalledRewardPoints()
                    / ServerConfig.getInstance().getCostOneDayFreeAd();

            NotificationsHelper.getInstance().addAdFreeHours(bonusAdFreeHours);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(controller);
            alertDialog.setTitle("Chúc mừng");
            alertDialog.setMessage(String.format("Bạn được tặng %d giờ không phải xem quảng cáo!", bonusAdFreeHours));
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                        }
                    });

            alertDialog.create().show();
        } else if (tmpObjNotification == null) {
            delegate.onCompleteClickFullAds(bIsQualifiedBonus);
        }
    }

    public void onClickBanner() {
        delegateIMain.onClickBannerAd();
    }


    /**
     * True while the Facebook, MoPub or AdMob native loader reports loading; the adxcorp loading
     * flag is not part of this check.
     */
    public boolean getNativeRunning() {
        if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
            return true;
        }
        if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
            return true;
        }
        if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
            return true;
        }

        return false;
    }

    /**
     * Chooses the native path for the network under the cursor. If an ad is cached and isCount is
     * set, the server frequency value becomes 0, or drops by one in remove mode on a listed
     * network; addNativeAd then renders the ad. If nothing is cached, isCount lowers the frequency
     * by one and loadNewAds starts a load.
     */
    public void showNativeAds(boolean isCount, boolean isRemove) {

        // Leaving remove mode restarts the native cursor at the first network, since remove mode
        // may have stepped past several.
        if(isRemove){
            this.isEnableRemoveNativeAd = true;
        } else {
            if(this.isEnableRemoveNativeAd)
                currentNativeAdNetworkIndex = 0;
            this.isEnableRemoveNativeAd = false;
        }

        // currentRunningNativeAd() returns null for an empty list or an out-of-range cursor, so it
        // is checked before the per-network branches. Names other than the four handled here do
        // nothing.
        if (getInstance().currentRunningNativeAd() != null) {
            if (getInstance().currentRunningNativeAd().equals("facebook")) {
                if (NativeAdHelper.getInstance().getCurrentNativeAd() != null) {
                    if (isCount) {
                        if(isRemove && checkIsRemoveCurrentNativeNetwork()) {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                        } else {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                        }
                    }
                    addNativeAd(isRemove);
                } else {
                    if (isCount) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    }
                    loadNewAds(isRemove);
                }
            }
            else if (getInstance().currentRunningNativeAd().equals("mopub")) {
                if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
                    if (isCount) {
                        if(isRemove && checkIsRemoveCurrentNativeNetwork()) {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                        } else {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                        }
                    }

                    addNativeAd(isRemove);
                } else {
                    if (isCount) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    }
                    loadNewAds(isRemove);
                }
            }
            else if (getInstance().currentRunningNativeAd().equals("admob")) {
                if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                    if (isCount)
                    {
                        if(isRemove && checkIsRemoveCurrentNativeNetwork()) {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                        } else {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                        }
                    }
                    addNativeAd(isRemove);
                } else {
                    if (isCount) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    }
                    loadNewAds(isRemove);
                }
            }else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                if (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() != null) {
                    if (isCount) {
                        if(isRemove && checkIsRemoveCurrentNativeNetwork()) {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                        } else {
                            ServerConfig.getInstance().setFrequencyShowNativeAd(0);
                        }
                    }
                    addNativeAd(isRemove);
                } else {
                    if (isCount) {
                        ServerConfig.getInstance().setFrequencyShowNativeAd(ServerConfig.getInstance().getFrequencyShowNativeAd() - 1);
                    }
                    loadNewAds(isRemove);
                }
            }
        }
    }

    /**
     * True when the name under the native cursor is in removeNativeAdNetworkGroup. With an empty
     * remove list it returns false without reading the native list; otherwise the cursor must be
     * in range.
     */
    public boolean checkIsRemoveCurrentNativeNetwork(){
        boolean isRemoveNetworkCurrent = false;
        for (int i = 0; i < removeNativeAdNetworkGroup.size(); i++) {
            if (this.nativeAdNetworkGroup.get(this.currentNativeAdNetworkIndex).equals(removeNativeAdNetworkGroup.get(i))) {
                isRemoveNetworkCurrent = true;
                break;
            }
        }
        return isRemoveNetworkCurrent;
    }

    /**
     * Asks the delegate to render the cached ad for the current network, and only when
     * NativeAdHelper still holds one; other names do nothing.
     */
    private void addNativeAd(boolean isRemove) {
        switch (getInstance().currentRunningNativeAd()) {
            case "facebook":
                if (NativeAdHelper.getInstance().getCurrentNativeAd() != null) {
                    delegate.setupNativeFBAds(isRemove);
                }
                break;
            case "admob":
                if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {
                    delegate.setupNativeAdmobAds(isRemove);
                }
                break;
            case "mopub":
                if (NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
                    delegate.setupNativeMopubAds(isRemove);
                }
                break;
            case "adxcorp":
                if (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() != null) {
                    delegate.setupNativeAdxcorpAds(isRemove);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves the native cursor on after Facebook could not serve. Landing on facebook again, as
     * with a one-network list, counts as every network having failed. For another network, a load
     * in progress makes this return and wait. Otherwise a network without an error is loaded, or
     * rendered if it already holds an ad, and one with an error triggers the all-fail reload.
     */
    private void reCirculateAdNetWorkFB(boolean isRemove) {
        getInstance().updateCurrentRunningNativeAd(isRemove);
        if (getInstance().currentRunningNativeAd().equals("facebook")) {
            reloadNativeWhenAllNetworkFail(isRemove);
        } else {
            if (getInstance().currentRunningNativeAd().equals("mopub")) {
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                        delegate.loadNativeAdMopub();
                    } else {
                        delegate.setupNativeMopubAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                        delegate.loadNativeAdAdmob();
                    } else {
                        delegate.setupNativeAdmobAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                if (NativeAdHelper.getInstance().isLoadingNativeAdxcorp()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                    if (!NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                        delegate.loadNativeAdxcorp();
                    } else {
                        delegate.setupNativeAdxcorpAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else {
                reloadNativeWhenAllNetworkFail(isRemove);
            }
        }
    }

    /**
     * Same stepping as reCirculateAdNetWorkFB, starting from MoPub. Facebook counts as failed when
     * its error flag is set or its error code is 1203.
     */
    private void reCirculateAdNetworkMopub(boolean isRemove) {
        getInstance().updateCurrentRunningNativeAd(isRemove);
        if (getInstance().currentRunningNativeAd().equals("mopub")) {
            reloadNativeWhenAllNetworkFail(isRemove);
        } else {
            if (getInstance().currentRunningNativeAd().equals("facebook")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                    return;
                }
                if (!((NativeAdHelper.getInstance().getErrorCodeNativead() == 1203) || NativeAdHelper.getInstance().getErrorNativead())) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                        delegate.loadNativeAdFacebook();
                    } else {
                        delegate.setupNativeFBAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                        delegate.loadNativeAdAdmob();
                    } else {
                        delegate.setupNativeAdmobAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                if (NativeAdHelper.getInstance().isLoadingNativeAdxcorp()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                    if (!NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                        delegate.loadNativeAdxcorp();
                    } else {
                        delegate.setupNativeAdxcorpAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else {
                reloadNativeWhenAllNetworkFail(isRemove);
            }
        }
    }

    /**
     * Same stepping, starting from AdMob.
     */
    private void reCirculateAdNetworkAdmob(boolean isRemove) {
        getInstance().updateCurrentRunningNativeAd(isRemove);
        if (getInstance().currentRunningNativeAd().equals("admob")) {
            reloadNativeWhenAllNetworkFail(isRemove);
        } else {
            if (getInstance().currentRunningNativeAd().equals("facebook")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                    return;
                }
                if (!((NativeAdHelper.getInstance().getErrorCodeNativead() == 1203) || NativeAdHelper.getInstance().getErrorNativead())) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                        delegate.loadNativeAdFacebook();
                    } else {
                        delegate.setupNativeFBAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("mopub")) {
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                        delegate.loadNativeAdMopub();
                    } else {
                        delegate.setupNativeMopubAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                if (NativeAdHelper.getInstance().isLoadingNativeAdxcorp()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                    if (!NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                        delegate.loadNativeAdxcorp();
                    } else {
                        delegate.setupNativeAdxcorpAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else {
                reloadNativeWhenAllNetworkFail(isRemove);
            }
        }
    }

    /**
     * Same stepping, starting from adxcorp.
     */
    private void reCirculateAdNetworkAdxcorp(boolean isRemove) {
        getInstance().updateCurrentRunningNativeAd(isRemove);
        if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
            reloadNativeWhenAllNetworkFail(isRemove);
        } else {
            if (getInstance().currentRunningNativeAd().equals("facebook")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAd()) {
                    return;
                }
                if (!((NativeAdHelper.getInstance().getErrorCodeNativead() == 1203) || NativeAdHelper.getInstance().getErrorNativead())) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                        delegate.loadNativeAdFacebook();
                    } else {
                        delegate.setupNativeFBAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("mopub")) {
                if (NativeAdHelper.getInstance().getLoadingNativeMopub()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                        delegate.loadNativeAdMopub();
                    } else {
                        delegate.setupNativeMopubAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                if (NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    return;
                }
                if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                    if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                        delegate.loadNativeAdAdmob();
                    } else {
                        delegate.setupNativeAdmobAds(isRemove);
                    }
                } else {
                    reloadNativeWhenAllNetworkFail(isRemove);
                }
            } else {
                reloadNativeWhenAllNetworkFail(isRemove);
            }
        }
    }

    /**
     * Gives every native network one fresh round: the cursor returns to 0, each network's error
     * flag is cleared and loadNewAds starts again. The latch stops loadNewAds, the reCirculate
     * methods and this method from calling one another in a loop until setAllNativeFail(false)
     * rearms it.
     */
    private void reloadNativeWhenAllNetworkFail(boolean isRemove) {
        if (!isAllNativeFail) {
            isAllNativeFail = true;
            currentNativeAdNetworkIndex = 0;
            NativeAdHelper.getInstance().setErrorNativead(false);
            NativeAdHelper.getInstance().setErrorNativeAdmob(false);
            NativeAdHelper.getInstance().setErrorNativeMopub(false);
            NativeAdHelper.getInstance().setErrorNativeAdxcorp(false);
            loadNewAds(isRemove);
        }
    }

    public int getCurrentNativeAdNetworkIndex() {
        return currentNativeAdNetworkIndex;
    }

    /**
     * Picks the next native step from the server recirculation setting. With 0 only the current
     * network is used: one that is loading is left alone, one with an error passes control to its
     * reCirculate method, an unloaded one is loaded and a loaded one is rendered. In remove mode a
     * listed network is skipped through reCirculate instead. With 1, nothing happens while any
     * network is loading, a loaded ad is rendered, and every other case moves on through
     * loadNativeAd. Other values do nothing.
     */
    public void loadNewAds(boolean isRemove) {
        if (ServerConfig.getInstance().getRecirculateAdNetworkEnable() == 0) { // Khong re circulate
            if (getInstance().currentRunningNativeAd().equals("facebook")) {
                if (!NativeAdHelper.getInstance().getLoadingNativeAd()) {
                    // Facebook counts as failed when its error flag is set or its last error code
                    // is 1203.
                    if ((NativeAdHelper.getInstance().getErrorCodeNativead() == 1203) || NativeAdHelper.getInstance().getErrorNativead()) {
                        reCirculateAdNetWorkFB(isRemove);
                    } else {
                        if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetWorkFB(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.loadNativeAdFacebook();
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.loadNativeAdFacebook();
                                }
                            }
                        } else {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetWorkFB(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeFBAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeFBAds(isRemove);
                                }
                            }
                        }
                    }
                }
            } else if (getInstance().currentRunningNativeAd().equals("mopub")) {
                if (!NativeAdHelper.getInstance().getLoadingNativeMopub()) {
                    if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                        if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetworkMopub(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.loadNativeAdMopub();
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.loadNativeAdMopub();
                                }
                            }
                        } else {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetworkMopub(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeMopubAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeMopubAds(isRemove);
                                }
                            }
                        }
                    } else {
                        // A MoPub network with its error flag set passes control to
                        // reCirculateAdNetworkMopub, which steps the cursor; AdMob and adxcorp
                        // below do the same through their own methods.
                        reCirculateAdNetworkMopub(isRemove);
                    }
                }
            } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                if (!NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetworkAdmob(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.loadNativeAdAdmob();
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.loadNativeAdAdmob();
                                }
                            }
                        } else {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetworkAdmob(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeAdmobAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeAdmobAds(isRemove);
                                }
                            }
                        }
                    } else {
                        reCirculateAdNetworkAdmob(isRemove);
                    }
                }
            } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                if (!NativeAdHelper.getInstance().isLoadingNativeAdxcorp()) {
                    if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                        if (!NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetworkAdxcorp(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.loadNativeAdxcorp();
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.loadNativeAdxcorp();
                                }
                            }
                        } else {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    reCirculateAdNetworkAdxcorp(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeAdxcorpAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeAdxcorpAds(isRemove);
                                }
                            }
                        }
                    } else {
                        reCirculateAdNetworkAdxcorp(isRemove);
                    }
                }
            }
        } else if (ServerConfig.getInstance().getRecirculateAdNetworkEnable() == 1) { // re-circulate
            if (getInstance().currentRunningNativeAd().equals("mopub")) {
                // Recirculation waits until no native network at all is loading, so that only one
                // request is in flight at a time.
                if (!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                        !NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                        if (NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    loadNativeAd(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeMopubAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeMopubAds(isRemove);
                                }
                            }
                        } else {
                            loadNativeAd(isRemove);
                        }
                    } else {
                        loadNativeAd(isRemove);
                    }
                }
            } else if (getInstance().currentRunningNativeAd().equals("facebook")) {
                if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                        !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    if (!((NativeAdHelper.getInstance().getErrorNativead()) || (NativeAdHelper.getInstance().getErrorCodeNativead() == 1203))) {
                        if (NativeAdHelper.getInstance().getLoadedNativeAd()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    loadNativeAd(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeFBAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeFBAds(isRemove);
                                }
                            }
                        } else {
                            loadNativeAd(isRemove);
                        }
                    } else {
                        loadNativeAd(isRemove);
                    }
                }
            } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                        !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                        if (NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    loadNativeAd(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeAdmobAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeAdmobAds(isRemove);
                                }
                            }
                        } else {
                            loadNativeAd(isRemove);
                        }
                    } else {
                        loadNativeAd(isRemove);
                    }
                }
            } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                        !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                    if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                        if (NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                            if(isRemove){
                                if(checkIsRemoveCurrentNativeNetwork()){
                                    loadNativeAd(isRemove);
                                } else {
                                    if (delegate != null) {
                                        delegate.setupNativeAdxcorpAds(isRemove);
                                    }
                                }
                            } else {
                                if (delegate != null) {
                                    delegate.setupNativeAdxcorpAds(isRemove);
                                }
                            }
                        } else {
                            loadNativeAd(isRemove);
                        }
                    } else {
                        loadNativeAd(isRemove);
                    }
                }
            }
        }
    }

    /**
     * Steps the cursor and loads the network it lands on, without checking loading or loaded state
     * when that network has no error. If it has an error, the cursor steps once more, and the
     * network there is loaded only when nothing is loading and it has neither an error nor a
     * loaded ad. At most two steps are made per call: for [mopub, facebook, admob] starting on
     * mopub with Facebook failed, the cursor goes to 1, then 2, and AdMob loads.
     */
    public void loadNativeAd(boolean isRemove) {
        getInstance().updateCurrentRunningNativeAd(isRemove);
        if (getInstance().currentRunningNativeAd().equals("mopub")) {
            if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                delegate.loadNativeAdMopub();
            } else {
                getInstance().updateCurrentRunningNativeAd(isRemove);
                if (getInstance().currentRunningNativeAd().equals("facebook")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getErrorNativead() && (NativeAdHelper.getInstance().getErrorCodeNativead() != 1203)) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                                delegate.loadNativeAdFacebook();
                            }
                        }
                    }
                } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                                delegate.loadNativeAdAdmob();
                            }
                        }
                    }
                }else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                            if (!NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                                delegate.loadNativeAdxcorp();
                            }
                        }
                    }
                }
            }
        } else if (getInstance().currentRunningNativeAd().equals("facebook")) {
            // Facebook is skipped when its error flag or error code 1203 is set.
            if ((NativeAdHelper.getInstance().getErrorNativead()) || (NativeAdHelper.getInstance().getErrorCodeNativead() == 1203)) {
                getInstance().updateCurrentRunningNativeAd(isRemove);
                if (getInstance().currentRunningNativeAd().equals("mopub")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                                delegate.loadNativeAdMopub();
                            }
                        }
                    }
                } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                                delegate.loadNativeAdAdmob();
                            }
                        }
                    }
                } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                            if (!NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                                delegate.loadNativeAdxcorp();
                            }
                        }
                    }
                }
            } else {
                delegate.loadNativeAdFacebook();
            }
        } else if (getInstance().currentRunningNativeAd().equals("admob")) {
            if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                delegate.loadNativeAdAdmob();
            } else {
                getInstance().updateCurrentRunningNativeAd(isRemove);
                if (getInstance().currentRunningNativeAd().equals("mopub")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                                delegate.loadNativeAdMopub();
                            }
                        }
                    }
                } else if (getInstance().currentRunningNativeAd().equals("facebook")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!((NativeAdHelper.getInstance().getErrorNativead()) || (NativeAdHelper.getInstance().getErrorCodeNativead() == 1203))) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                                delegate.loadNativeAdFacebook();
                            }
                        }
                    }
                } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                            if (!NativeAdHelper.getInstance().isLoadedNativeAdxcorp()) {
                                delegate.loadNativeAdxcorp();
                            }
                        }
                    }
                }
            }
        } else if (getInstance().currentRunningNativeAd().equals("adxcorp")) {
            if (!NativeAdHelper.getInstance().isErrorNativeAdxcorp()) {
                delegate.loadNativeAdxcorp();
            } else {
                getInstance().updateCurrentRunningNativeAd(isRemove);
                if (getInstance().currentRunningNativeAd().equals("mopub")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getErrorNativeAdMopub()) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeMopub()) {
                                delegate.loadNativeAdMopub();
                            }
                        }
                    }
                } else if (getInstance().currentRunningNativeAd().equals("facebook")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!((NativeAdHelper.getInstance().getErrorNativead()) || (NativeAdHelper.getInstance().getErrorCodeNativead() == 1203))) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeAd()) {
                                delegate.loadNativeAdFacebook();
                            }
                        }
                    }
                } else if (getInstance().currentRunningNativeAd().equals("admob")) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp() &&
                            !NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob()) {
                        if (!NativeAdHelper.getInstance().getErrorNativeAdmob()) {
                            if (!NativeAdHelper.getInstance().getLoadedNativeAdmob()) {
                                delegate.loadNativeAdAdmob();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the non-forced interstitial gates without showing anything and returns whether an ad
     * may be shown now. It does not apply the first-sessions check. Like showInterstitialAd, it
     * resets a lapsed ad-free expiry to -1 as a side effect.
     */
    public boolean checkShowInterstitial()
    {
        if (!bAllowShowInterstitial) {
            if (DebugConfig.isDebugMode) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                alertDialog.setTitle("Thông báo");
                alertDialog.setMessage("Không hiện được vì chưa hết thời gian config!");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.create().show();
            }
            return false;
        } else {
            if (AppDataManager.getInstance().interstitialAdFreeExpiredDate > System.currentTimeMillis()) {
                if (DebugConfig.isDebugMode) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                    alertDialog.setTitle("NORROLIN ADS SDK");
                    alertDialog.setMessage(String.format("showInterstitialAd:In %ds remaining of interstitial ad free time interval.", (AppDataManager.getInstance().interstitialAdFreeExpiredDate - System.currentTimeMillis()) / 1000));
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.create().show();
                }
                return false;
            }

            AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(-1);

            if (AppDataManager.getInstance().productType == 2) {
                Log.d(LOG, "showInterstitialAd:NOT SHOW because this is Pro Version");

                if (DebugConfig.isDebugMode) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.controller);
                    alertDialog.setTitle("NORROLIN ADS SDK");
                    alertDialog.setMessage("showInterstitialAd:NOT SHOW because this is Pro Version.");

                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                }
                            });

                    alertDialog.create().show();
                }

                return false;
            }

            if (NotificationsHelper.getInstance().isInAdFreeTime()) {
                if (DebugConfig.isDebugMode) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            this.controller);
                    alertDialog.setTitle("NORROLIN ADS SDK");
                    alertDialog.setMessage("showInterstitialAd: NOT SHOW because In Ad-Free time!");

                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                }
                            });

                    alertDialog.create().show();
                }
                return false;
            }
        }
        return true;
    }
    
    /**
     * Chooses between the house native ad from NotificationsHelper and a network ad, for
     * non-premium users only. With percentage 0, the house ad fills in only when no network ad is
     * cached and none is loading; otherwise a network ad is used. With a positive percentage,
     * nextInt(100) gives 0 to 99, so 30 picks the house ad on draws 0 to 29, about 30 percent of
     * calls, and still only while nothing is loading.
     */
    public void showNativeAd(FacebookNativeAdView facebookNativeAdView, MopubNativeAdView mopubView, AdmobNativeAdView admobView, AdxcorpNativeAdView adxcorpNativeAdView, NorrolinNativeAdView norrolinNativeAdView, boolean isWrap, boolean isNewHome) {
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            int percentNorrolinNativeads = ServerConfig.getInstance().getPercentNorrolinNativeads();
            if (percentNorrolinNativeads == 0) {
                NativeAd currentNativeAd = NativeAdHelper.getInstance().getCurrentNativeAd();
                com.mopub.nativeads.NativeAd currentNativeAdMopub = NativeAdHelper.getInstance().getCurrentNativeAdMopub();
                if ((currentNativeAd == null) && (currentNativeAdMopub == null) && (NativeAdHelper.getInstance().getCurrentNativeAdmob() == null) && (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() == null)) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob() && !NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp()) {
                        if (NotificationsHelper.getInstance() != null) {
                            Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                            if (notification != null) {
                                norrolinNativeAdView.setNotification(notification);
                                setupNORROLINNativeAd(norrolinNativeAdView);
                            }
                        }
                    }
                } else {
                    getBackFillNativeAd(facebookNativeAdView, mopubView, admobView, adxcorpNativeAdView, isWrap, isNewHome);
                }
            } else {
                int randomNumber = new Random().nextInt(100);
                if (randomNumber < percentNorrolinNativeads) {
                    if (!NativeAdHelper.getInstance().getLoadingNativeMopub() && !NativeAdHelper.getInstance().getLoadingNativeAdmob() && !NativeAdHelper.getInstance().getLoadingNativeAd() && !NativeAdHelper.getInstance().isLoadingNativeAdxcorp()) {
                        if (NotificationsHelper.getInstance() != null) {
                            Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                            if (notification != null) {
                                norrolinNativeAdView.setNotification(notification);
                                setupNORROLINNativeAd(norrolinNativeAdView);
                            }
                        }
                    }
                } else
                    getBackFillNativeAd(facebookNativeAdView, mopubView, admobView, adxcorpNativeAdView, isWrap, isNewHome);
            }
        }


    }

    /**
     * Renders the house native ad directly, skipping the percentage and loading checks; nothing
     * happens when no notification is available.
     */
    public void showNativeNorrolin(NorrolinNativeAdView norrolinNativeAdView) {
        if (NotificationsHelper.getInstance() != null) {
            Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
            if (notification != null) {
                norrolinNativeAdView.setNotification(notification);
                setupNORROLINNativeAd(norrolinNativeAdView);
            }
        }
    }

    /**
     * Renders the cached ad of the network last reported through setCurrentNativeAds, then clears
     * that network's loaded flag and asks loadNewAds for the next ad. The codes are 0 Facebook, 1
     * MoPub, 2 AdMob and 3 adxcorp. The initial -1 means none has been reported yet and falls back
     * to showNativeAds without counting.
     */
    private void getBackFillNativeAd(FacebookNativeAdView facebookNativeAdView, MopubNativeAdView mopubView, AdmobNativeAdView admobView, AdxcorpNativeAdView adxcorpNativeAdView, boolean isWrap, boolean isNewHome) {
        int indexNetworkNative = getIndexCurrentNetworkNative();
        if (indexNetworkNative != -1) {
            switch (indexNetworkNative) {
                case 0:
                    setUpFBNativeAd(facebookNativeAdView, isNewHome);
                    loadNewNativeFacebook(false);
                    break;
                case 1:
                    setUpMopubNativeAds(mopubView);
                    loadNewNativeMopub(false);
                    break;
                case 2:
                    setupAdmobNativeAds(admobView, isNewHome);
                    loadNewNativeAdmob(false);
                    break;
                case 3:
                    setupAdxcorpNativeAds(adxcorpNativeAdView, isWrap);
                    loadNewNativeAdxcorp(false);
                    break;
                default:
                    break;
            }
        } else {
            showNativeAds(false, false);
        }
    }

    /**
     * Records which network's native ad is ready, using the codes listed in getBackFillNativeAd,
     * and rearms the all-fail reload.
     */
    public void setCurrentNativeAds(int network)
    {
        this.indexCurrentNetworkNative = network;
        setAllNativeFail(false);
        if (!firstShowNative) {
            firstShowNative = true;
        }
    }

    /**
     * Stays -1 until setCurrentNativeAds is first called.
     */
    private int indexCurrentNetworkNative = -1;
    private boolean firstShowNative = false;

    private boolean isHasNewNativeAds = false;

    public boolean isHasNewNativeAds() {
        return isHasNewNativeAds;
    }

    public void setHasNewNativeAds(boolean hasNewNativeAds) {
        isHasNewNativeAds = hasNewNativeAds;
    }

    public int getIndexCurrentNetworkNative() {
        return indexCurrentNetworkNative;
    }

    /**
     * Clearing the loaded flag makes loadNewAds treat AdMob as holding no ad. It then requests a
     * new one from the same network, or with recirculation on moves to the next network. The three
     * methods below do the same for their own networks.
     */
    public void loadNewNativeAdmob(boolean isRemove) {
        NativeAdHelper.getInstance().setLoadedNativeAbmod(false);
        loadNewAds(isRemove);
    }

    public void loadNewNativeFacebook(boolean isRemove) {
        NativeAdHelper.getInstance().setLoadedNativeAd(false);
        loadNewAds(isRemove);
    }

    public void loadNewNativeMopub(boolean isRemove) {
        NativeAdHelper.getInstance().setLoadedNativeMopub(false);
        loadNewAds(isRemove);
    }

    public void loadNewNativeAdxcorp(boolean isRemove) {
        NativeAdHelper.getInstance().setLoadedNativeAdxcorp(false);
        loadNewAds(isRemove);
    }

    /**
     * Fills a Facebook native layout from the cached NativeAd and registers it for interaction. It
     * returns early when there is no ad, no Activity or no view.
     */
    public void setUpFBNativeAd(FacebookNativeAdView facebookNativeAdView, boolean isNewHome) {
        final NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAd();

        if ((nativeAd == null) || (controller == null) || (facebookNativeAdView == null)) {
            return;
        }

        // The ad layout is detached from any old parent before it is added, because a View can
        // have only one parent and addView would throw otherwise. The Facebook background drawable
        // is applied only outside the new home screen.
        if ((facebookNativeAdView.getLayoutNativeAds() != null) && facebookNativeAdView.getLayout() != null) {
            if(!isNewHome)
                facebookNativeAdView.getLayout().setBackgroundResource(R.drawable.bgr_native_fb);

            facebookNativeAdView.getLayoutNativeAds().removeAllViews();
            if (facebookNativeAdView.getLayoutNativeAds().getVisibility() != View.VISIBLE) {
                facebookNativeAdView.getLayoutNativeAds().setVisibility(View.VISIBLE);
            }
            try {
                ViewGroup nativeAdContainerParent = (ViewGroup) facebookNativeAdView.getLayout().getParent();
                if (nativeAdContainerParent != null) {
                    nativeAdContainerParent.removeView(facebookNativeAdView.getLayout());
                }
                facebookNativeAdView.getLayoutNativeAds().addView(facebookNativeAdView.getLayout());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if(facebookNativeAdView.getCardViewNativeAds() != null) {
            facebookNativeAdView.getCardViewNativeAds().setVisibility(View.VISIBLE);
            facebookNativeAdView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_nativefb_homeview);
        }

        if (facebookNativeAdView.getAdChoicesContainer() != null)
            facebookNativeAdView.getAdChoicesContainer().setVisibility(View.VISIBLE);

        if (facebookNativeAdView.getImgCover() != null)
            facebookNativeAdView.getImgCover().setVisibility(View.VISIBLE);

        if (facebookNativeAdView.getImgCover() != null)
        {
            // The cover image must sit in a LinearLayout, or this cast throws ClassCastException.
            // The 3 dp margins are converted to pixels for the controller's density.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) facebookNativeAdView.getImgCover().getLayoutParams();
            params.leftMargin = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(3, controller);
            params.rightMargin = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(3, controller);
            params.topMargin = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(3, controller);
            facebookNativeAdView.getImgCover().setLayoutParams(params);
        }

        if (facebookNativeAdView.getImgCoverNativePpc() != null)
            facebookNativeAdView.getImgCoverNativePpc().setVisibility(View.GONE);

        if (facebookNativeAdView.getTvTitle() != null) {
            if (AppDataManager.tfMedium != null)
                facebookNativeAdView.getTvTitle().setTypeface(AppDataManager.getInstance().tfMedium);
            if (nativeAd.getAdvertiserName() != null)
                facebookNativeAdView.getTvTitle().setText(nativeAd.getAdvertiserName());
        }

        if (facebookNativeAdView.getTvContent() != null) {
            // A null body becomes empty text, and the literal template text
            // {{product.description}} is blanked as well.
            String contentStr = nativeAd.getAdBodyText() != null ? nativeAd.getAdBodyText() : "";
            if( !TextUtils.isEmpty(contentStr) && contentStr.equals("{{product.description}}") )
            {
                contentStr = "";
            }
            facebookNativeAdView.getTvContent().setText(contentStr);
        }

        if (AppDataManager.tfHeader != null) {
            if (facebookNativeAdView.getNativeAdCallToAction() != null)
                facebookNativeAdView.getNativeAdCallToAction().setTypeface(AppDataManager.getInstance().tfHeader);
            if (facebookNativeAdView.getTvQC() != null)
                facebookNativeAdView.getTvQC().setTypeface(AppDataManager.getInstance().tfHeader);
        }

        if (nativeAd.getAdCallToAction() != null) {
            if (facebookNativeAdView.getNativeAdCallToAction() != null)
                facebookNativeAdView.getNativeAdCallToAction().setText(nativeAd.getAdCallToAction());
        }

        // A fresh AdOptionsView replaces any earlier one, so only the current ad's choices view is
        // shown.
        if (facebookNativeAdView.getAdChoicesContainer() != null) {
            AdOptionsView adOptionsView = new AdOptionsView(controller, nativeAd, facebookNativeAdView.getNativeAdLayout());
            facebookNativeAdView.getAdChoicesContainer().removeAllViews();
            facebookNativeAdView.getAdChoicesContainer().addView(adOptionsView, 0);
        }

        if (facebookNativeAdView.getAdChoicesContainer() != null) {
            facebookNativeAdView.getAdChoicesContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((nativeAd.getAdChoicesLinkUrl() != null) && (facebookNativeAdView.getDelegate() != null)) {
                        facebookNativeAdView.getDelegate().onClickNativeFacebook(nativeAd);
                    }
                }
            });
        }

        // Detaches the ad from views registered during an earlier render before it is registered
        // on this layout.
        nativeAd.unregisterView();

        // Registration needs the root layout, the cover image and the call-to-action. The icon is
        // passed as an extra view and click target only when present. Exceptions thrown during
        // registration are printed and not rethrown.
        if (facebookNativeAdView.getLayout() != null && facebookNativeAdView.getImgCover() != null && facebookNativeAdView.getNativeAdCallToAction() != null) {

            try {
                if (facebookNativeAdView.getIcon() != null) {
                    nativeAd.registerViewForInteraction(facebookNativeAdView.getLayout(), facebookNativeAdView.getImgCover(), facebookNativeAdView.getIcon(), Arrays.asList(new View[]{facebookNativeAdView.getNativeAdCallToAction(), facebookNativeAdView.getImgCover(), facebookNativeAdView.getTvTitle(), facebookNativeAdView.getIcon()}));
                } else {
                    nativeAd.registerViewForInteraction(facebookNativeAdView.getLayout(), facebookNativeAdView.getImgCover(), Arrays.asList(new View[]{facebookNativeAdView.getNativeAdCallToAction(), facebookNativeAdView.getImgCover(), facebookNativeAdView.getTvTitle()}));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Renders the cached MoPub native ad into the view's container. It returns early without an ad
     * or a ViewBinder, and again if the new ad view or the MoPubNative is missing.
     */
    public void setUpMopubNativeAds(MopubNativeAdView mopubView) {
        if ((NativeAdHelper.getInstance().getCurrentNativeAdMopub() == null) || (NativeAdHelper.getInstance().getViewBinder() == null)) {
            return;
        }

        final com.mopub.nativeads.NativeAd nativeAd = NativeAdHelper.getInstance().getCurrentNativeAdMopub();

        // The previous ad view is detached from its parent first, so the container can be cleared
        // and reused.
        try {
            if (mopubView.getViewMopubNativeAds() != null) {
                ViewGroup nativeAdContainerParent = (ViewGroup) mopubView.getViewMopubNativeAds().getParent();
                if (nativeAdContainerParent != null) {
                    nativeAdContainerParent.removeView(mopubView.getViewMopubNativeAds());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (mopubView.getLayoutNativeAds() != null) {
            mopubView.getLayoutNativeAds().removeAllViews();
        }

        // createAdView builds a fresh view for this ad; renderAdView and prepare below both work
        // on that same view.
        mopubView.setViewMopubNativeAds(nativeAd.createAdView(controller, mopubView.getLayoutNativeAds()));

        if ((mopubView.getViewMopubNativeAds() == null) || (NativeAdHelper.getInstance().getMoPubNative() == null)) {
            return;
        }

        nativeAd.renderAdView(mopubView.getViewMopubNativeAds());
        nativeAd.prepare(mopubView.getViewMopubNativeAds());

        // The inflated layout must contain btn_close; if findViewById returned null, the next line
        // would throw NullPointerException.
        View btnClose = mopubView.getViewMopubNativeAds().findViewById(R.id.btn_close);
        btnClose.setVisibility(View.GONE);

        if (mopubView.getLayoutNativeAds() != null) {
            mopubView.getLayoutNativeAds().removeAllViews();

            if (mopubView.getLayoutNativeAds() != null) {
                mopubView.getLayoutNativeAds().addView(mopubView.getViewMopubNativeAds());

                // With a card wrapper the card is shown; without one the container itself is made
                // visible.
                if (mopubView.getCardViewNativeAds() != null) {
                    mopubView.getCardViewNativeAds().setVisibility(View.VISIBLE);
                    mopubView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
                } else {
                    if (mopubView.getLayoutNativeAds() != null) {
                        mopubView.getLayoutNativeAds().setVisibility(View.VISIBLE);
                    }

                    if (mopubView.getCardViewNativeAds() != null) {
                        mopubView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
                    }
                }
            }
        }
    }

    /**
     * Moves the cached adxcorp view into the container, detaching it from any earlier parent
     * first, and styles it. isWrap adds padding in 5 dp units: 10 dp on the left and right and 35
     * dp at the bottom.
     */
    public void setupAdxcorpNativeAds(final AdxcorpNativeAdView adxcorpNativeAdView, boolean isWrap) {
        if (NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp() != null) {
            View view = NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp();
            if (adxcorpNativeAdView.getLayoutNativeAds() != null) {
                adxcorpNativeAdView.getLayoutNativeAds().removeAllViews();

                ViewGroup cardViewNativeAdParent = (ViewGroup) view.getParent();
                if (cardViewNativeAdParent != null)
                    cardViewNativeAdParent.removeView(view);

                adxcorpNativeAdView.getLayoutNativeAds().addView(view);
                adxcorpNativeAdView.getLayoutNativeAds().setVisibility(View.VISIBLE);

                if (adxcorpNativeAdView.getCardViewNativeAds() != null) {
                    adxcorpNativeAdView.getCardViewNativeAds().setVisibility(View.VISIBLE);
                    adxcorpNativeAdView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
                }

                if (isWrap) {
                    int paddingUnit = com.norrolin.vdframework_android.utils.Utils.convertDpToPixel(5, controller);
                    adxcorpNativeAdView.getLayoutNativeAds().setPadding(2 * paddingUnit, 0, 2 * paddingUnit, 7 * paddingUnit);
                }

                // The layout must contain id_bgr_ads as a RelativeLayout and a btn_close view. The
                // close button is hidden, so its listener runs only if the button is made visible
                // again.
                RelativeLayout adView = (RelativeLayout) view.findViewById(R.id.id_bgr_ads);
                adView.setBackgroundResource(R.color.white);

                View btnClose = view.findViewById(R.id.btn_close);
                btnClose.setVisibility(View.GONE);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adxcorpNativeAdView.getLayoutNativeAds().setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Renders the cached AdMob native ad into the container, using the new-home layouts when
     * isNewHome is set. App-install and content ads each go through their own Utils helper, and
     * other ad types leave the container empty. Any exception is printed and not rethrown.
     */
    public void setupAdmobNativeAds(AdmobNativeAdView admobView, boolean isNewHome) {
        if (admobView.getLayoutNativeAds() != null) {
                if (admobView.getCardViewNativeAds() != null) {
                    admobView.getCardViewNativeAds().setVisibility(View.VISIBLE);
                    admobView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
                }

            admobView.getLayoutNativeAds().removeAllViews();
            admobView.getLayoutNativeAds().setVisibility(View.VISIBLE);

            try {
                if (NativeAdHelper.getInstance().getCurrentNativeAdmob() != null) {

                    if(isNewHome) {
                        if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof com.google.android.gms.ads.formats.NativeAppInstallAd) {
                            android.util.Log.i(LOG, "NativeAppInstallAd");
                            com.google.android.gms.ads.formats.NativeAppInstallAd ad = (com.google.android.gms.ads.formats.NativeAppInstallAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                            com.google.android.gms.ads.formats.NativeAppInstallAdView adView = Utils.getCurrentNativeAppInstallAdViewForNewHome(controller);

                            // The shared ad view is detached from its previous parent before Utils
                            // renders into the container.
                            if (adView != null) {
                                ViewGroup installAdViewParent = (ViewGroup) adView.getParent();
                                if (installAdViewParent != null)
                                    installAdViewParent.removeView(adView);
                                Utils.showInstallAdForNewHome(controller, ad, admobView.getLayoutNativeAds());
                            }
                        } else if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeContentAd) {
                            android.util.Log.i(LOG, "NativeContentAd");
                            com.google.android.gms.ads.formats.NativeContentAd ad = (com.google.android.gms.ads.formats.NativeContentAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                            NativeContentAdView adView = Utils.getCurrentNativeContentAdViewForNewHome(controller);

                            if (adView != null) {
                                ViewGroup contentAdViewParent = (ViewGroup) adView.getParent();
                                if (contentAdViewParent != null)
                                    contentAdViewParent.removeView(adView);
                                Utils.showContentAdForNewHome(controller, ad, admobView.getLayoutNativeAds());
                            }
                        }
                    } else {
                        if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof com.google.android.gms.ads.formats.NativeAppInstallAd) {
                            com.google.android.gms.ads.formats.NativeAppInstallAd ad = (com.google.android.gms.ads.formats.NativeAppInstallAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                            com.google.android.gms.ads.formats.NativeAppInstallAdView adView = Utils.getCurrentNativeAppInstallAdView(controller);

                            if (adView != null) {
                                ViewGroup installAdViewParent = (ViewGroup) adView.getParent();
                                if (installAdViewParent != null)
                                    installAdViewParent.removeView(adView);
                                Utils.showInstallAd(controller, ad, admobView.getLayoutNativeAds());
                            }
                        } else if (NativeAdHelper.getInstance().getCurrentNativeAdmob() instanceof NativeContentAd) {
                            com.google.android.gms.ads.formats.NativeContentAd ad = (com.google.android.gms.ads.formats.NativeContentAd) NativeAdHelper.getInstance().getCurrentNativeAdmob();
                            NativeContentAdView adView = Utils.getCurrentNativeContentAdView(controller);

                            if (adView != null) {
                                ViewGroup contentAdViewParent = (ViewGroup) adView.getParent();
                                if (contentAdViewParent != null)
                                    contentAdViewParent.removeView(adView);
                                Utils.showContentAd(controller, ad, admobView.getLayoutNativeAds());
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Fills the house native layout from its Notification: it swaps the cover image for the
     * rectangle image, sets the texts, routes clicks to the view's delegate when a URL exists and
     * loads the image with Glide. It returns early without a notification or a layout.
     */
    public void setupNORROLINNativeAd(NorrolinNativeAdView norrolinNativeAdView) {
        if ((norrolinNativeAdView.getNotification() == null) || (norrolinNativeAdView.getLayout() == null)) {
            return;
        }

        if ((norrolinNativeAdView.getLayoutNativeAds() != null)) {
            norrolinNativeAdView.getLayoutNativeAds().removeAllViews();
            try {
                ViewGroup nativeAdContainerParent = (ViewGroup) norrolinNativeAdView.getLayout().getParent();
                if (nativeAdContainerParent != null) {
                    nativeAdContainerParent.removeView(norrolinNativeAdView.getLayout());
                }
                norrolinNativeAdView.getLayoutNativeAds().addView(norrolinNativeAdView.getLayout());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (norrolinNativeAdView.getCardViewNativeAds() != null) {
                norrolinNativeAdView.getCardViewNativeAds().setVisibility(View.VISIBLE);
                norrolinNativeAdView.getCardViewNativeAds().setBackgroundResource(R.drawable.bgr_widget_new_home);
            }
        }

        if (norrolinNativeAdView.getAdChoicesContainer() != null)
            norrolinNativeAdView.getAdChoicesContainer().setVisibility(View.GONE);

        if (norrolinNativeAdView.getImgCover() != null)
            norrolinNativeAdView.getImgCover().setVisibility(View.GONE);

        if (norrolinNativeAdView.getImgCoverNativePpc() != null)
            norrolinNativeAdView.getImgCoverNativePpc().setVisibility(View.VISIBLE);

        if (AppDataManager.tfMedium != null)
            if (norrolinNativeAdView.getTvTitle() != null)
                norrolinNativeAdView.getTvTitle().setTypeface(AppDataManager.getInstance().tfMedium);

        if (AppDataManager.tfHeader != null) {
            if (norrolinNativeAdView.getNativeAdCallToAction() != null)
                norrolinNativeAdView.getNativeAdCallToAction().setTypeface(AppDataManager.getInstance().tfHeader);
            if (norrolinNativeAdView.getTvQC() != null)
                norrolinNativeAdView.getTvQC().setTypeface(AppDataManager.getInstance().tfHeader);
        }

        // The title, content and call-to-action views are used here without null checks, so this
        // layout must provide them.
        if (!TextUtils.isEmpty(norrolinNativeAdView.getNotification().getTitle())) {
            norrolinNativeAdView.getTvTitle().setText(norrolinNativeAdView.getNotification().getTitle());
        }

        String contentStr = !TextUtils.isEmpty(norrolinNativeAdView.getNotification().getDescription()) ?
                norrolinNativeAdView.getNotification().getDescription() : "";
        if( !TextUtils.isEmpty(contentStr) && contentStr.equals("{{product.description}}") )
        {
            contentStr = "";
        }
        norrolinNativeAdView.getTvContent().setText(contentStr);

        if (!TextUtils.isEmpty(norrolinNativeAdView.getNotification().getTryNowText())) {
            norrolinNativeAdView.getNativeAdCallToAction().setText(norrolinNativeAdView.getNotification().getTryNowText());
            norrolinNativeAdView.getNativeAdCallToAction().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks reach the delegate only when the notification has a URL; otherwise
                    // they are ignored.
                    if (!TextUtils.isEmpty(norrolinNativeAdView.getNotification().getURL())) {
                        if (norrolinNativeAdView.getDelegate() != null) {
                            norrolinNativeAdView.getDelegate().onClickNativeNorrolin(norrolinNativeAdView.getNotification());
                        }
                    }
                }
            });

        }

        if (!TextUtils.isEmpty(norrolinNativeAdView.getNotification().getAdRectangle())) {
            // Glide is skipped once the Activity is finishing; the placeholder and error colours
            // fill the image while it loads and when the load fails.
            if ((controller != null) && (!controller.isFinishing())) {
                try {
                    Glide.with(controller).load(norrolinNativeAdView.getNotification().getAdRectangle()).
                            placeholder(R.color.disabled_btn_background)
                            .error(R.color.disabled_btn_background).into(norrolinNativeAdView.getImgCoverNativePpc());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            norrolinNativeAdView.getImgCoverNativePpc().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(norrolinNativeAdView.getNotification().getURL())) {
                        if (norrolinNativeAdView.getDelegate() != null) {
                            norrolinNativeAdView.getDelegate().onClickNativeNorrolin(norrolinNativeAdView.getNotification());
                        }
                    }
                }
            });
        }

        // Each render advances the saved notification index by one, after the view has been
        // filled.
        int currentIndexNotification = AppDataManager.getInstance().getCurrentIndexNotification();
        AppDataManager.getInstance().saveCurrentIndexNotification(currentIndexNotification + 1);
    }
}
