/*
 * Launches MainActivity with a JSON server config stored in shared preferences, then drives
 * MediationAdHelper and the network helpers. Each test checks the outcome through the listener's
 * recorded answer, stored preferences, the latest dialog or the banner view. setUp must run first:
 * it clears the ad singletons through reflection and makes async tasks run inline, so every launch
 * reads the config afresh. Time-based rules are checked by advancing the main looper's clock
 * rather than by waiting.
 */
package com.norrolin.ppclinkads.sample.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.gson.Gson;
import com.norrolin.ppclinkads.sample.android.AdColony.AdColonyHelper;
import com.norrolin.ppclinkads.sample.android.AdMob.AdMobHelper;
import com.norrolin.ppclinkads.sample.android.MoPub.MoPubHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.facebook.FacebookHelper;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The ad layer started as its host activity starts it: settings from the stored server config,
 * ad-free hours earned from a house ad, no ads for premium users.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    /**
     * Several tests swap key-value pairs with String.replace, so those pairs must keep this exact
     * text. The open-app ad-free interval is 1, which the 2 s idle in launch outlasts.
     */
    private static final String CONFIG = "{\"numberAdFreeSessionSinceFirstOpen\":0,"
            + "\"fullScreenAdFreeWhenOpenAppTimeInterval\":1,\"costOneDayFreeAd\":100,"
            + "\"NORROLINMediationConfig_AdBanner\":\"admob\",\"NORROLINMediationConfig_Interstitial\":\"admob\","
            + "\"listMoreApp\":[{\"appId\":\"com.example.other\",\"title\":\"Ứng dụng khác\","
            + "\"url\":\"https://apps.example/other\",\"installedRewardPoints\":300}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Stays null until a listener callback runs; the destroyed-ads test relies on that.
     */
    private String lastAnswer;

    /**
     * Turns each of the three callbacks into a distinct string, so one assertion can tell the
     * outcomes apart.
     */
    private final ICloseInterstitalAd listener = new ICloseInterstitalAd() {
        @Override
        public void onCloseInterstitialAd() {
            lastAnswer = "closed";
        }

        @Override
        public void onNotShowInterstitialAd() {
            lastAnswer = "not shown";
        }

        @Override
        public void onNoAdsToShowInterstitialAd() {
            lastAnswer = "no ads";
        }
    };

    @Before
    public void setUp() throws Exception {
        // The ad layer keeps its state in singletons; every test starts a fresh "process".
        for (Class<?> c : new Class<?>[]{MediationAdHelper.class, AdMobHelper.class, FacebookHelper.class,
                MoPubHelper.class, AdColonyHelper.class, NotificationsHelper.class, AppDataManager.class, ServerConfig.class}) {
            // Every listed class needs a static field named exactly "instance"; otherwise
            // getDeclaredField throws and setup fails.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // Static field, so the receiver is null; the next getInstance call builds a new
            // object.
            f.set(null, null);
        }
        // This helper is cleared through its own setter rather than by reflection.
        NativeAdHelper.setInstance(null);
        // Async tasks run on the calling thread, so their work is done before the call that
        // started them returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MainActivity launch(String storedConfig) {
        // commit writes synchronously, so the config is already stored when the activity is
        // created on the next line.
        Utils.getSharedPreferences(context).edit().putString("server_config", storedConfig).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ad loads answer, and the ad-free start of the session ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void settingsComeFromTheStoredServerConfig() {
        launch(CONFIG);

        assertEquals(0, ServerConfig.getInstance().getNumberAdFreeSessionSinceFirstOpen());
        // A key missing from the JSON leaves this setting at its default of 30.
        assertEquals(30, ServerConfig.getInstance().getMinAdFreeTimeStayOnView());   // not in the JSON
        assertEquals("admob", MediationAdHelper.getInstance().currentRunningBannerAd());
        // The house ad is built from the first entry of listMoreApp.
        assertEquals("Ứng dụng khác", NotificationsHelper.getInstance().getNORROLINNativeAd().getTitle());
    }

    @Test
    public void clickedHouseAdGivesAdFreeHoursThatStopFullScreenAdsAndBanner() {
        launch(CONFIG);
        MediationAdHelper ads = MediationAdHelper.getInstance();
        ads.showInterstitialAd(0, false, false, listener);
        // With the opening ad-free time over, the request reaches the networks, and with no fill
        // the answer is "no ads".
        assertEquals("no ads", lastAnswer);

        Notification houseAd = NotificationsHelper.getInstance().getNORROLINNativeAd();
        ads.showInterstitialAd(0, houseAd);
        // No bonus has been saved yet, so this check grants nothing.
        ads.checkQualifiedBunus();   // closed without a click: no reward
        assertFalse(NotificationsHelper.getInstance().isInAdFreeTime());

        // before and after bracket the grant, so the stored end must fall between before +
        // 10,800,000 ms and after + 10,800,000 ms, which is three hours.
        long before = System.currentTimeMillis();
        ads.saveQualifiedBonus(true);
        ads.checkQualifiedBunus();
        long after = System.currentTimeMillis();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("3 giờ"));
        assertTrue(NotificationsHelper.getInstance().isInAdFreeTime());
        long end = Utils.getSharedPreferences(context).getLong("ad_free_expired_time", 0);
        assertTrue(end >= before + 3 * 3600_000L && end <= after + 3 * 3600_000L);

        ads.showInterstitialAd(0, false, false, listener);
        // Inside ad-free time the answer is "not shown", unlike the "no ads" given before the
        // reward.
        assertEquals("not shown", lastAnswer);
        ads.initBannerView(null);
        assertEquals(View.GONE, ads.getAdView().getVisibility());
    }

    @Test
    public void premiumUserGetsNoBannerAndNoHouseAd() {
        MainActivity activity = launch(CONFIG);
        MediationAdHelper ads = MediationAdHelper.getInstance();
        NorrolinNativeAdView slot = houseAdSlot(activity);
        // Only the slot is passed; for a free user it is filled from the house ad.
        ads.showNativeAd(null, null, null, null, slot, false, false);
        assertEquals("Ứng dụng khác", slot.getTvTitle().getText().toString());
        assertTrue(ads.getAdView() != null);

        AppDataManager.getInstance().setIsPremiumUser(true);
        // A fresh slot, so an empty title proves nothing was written to it.
        slot = houseAdSlot(activity);
        ads.showNativeAd(null, null, null, null, slot, false, false);
        assertEquals("", slot.getTvTitle().getText().toString());
        assertNull(ads.getAdView());

        // A separate AppDataManager reads the stored flag, showing that premium status persists
        // beyond the instance that set it.
        AppDataManager nextLaunch = new AppDataManager();
        nextLaunch.init(context, false);
        assertTrue(nextLaunch.getIsPremiumUser());
    }

    @Test
    public void configureAfterTheInterstitialListShrankKeepsRunning() {
        MainActivity activity = launch(CONFIG.replace("\"NORROLINMediationConfig_Interstitial\":\"admob\"",
                "\"NORROLINMediationConfig_Interstitial\":\"admob#facebook\""));
        MediationAdHelper ads = MediationAdHelper.getInstance();
        // With "admob#facebook" the rotation holds two networks and has moved to the second.
        ads.showInterstitialAd(1, true, false, listener);   // admob has no fill: the rotation moves to facebook
        assertEquals("no ads", lastAnswer);

        // The next config lists admob alone, and the ads are configured again with it.
        ServerConfig.setServerConfig(new Gson().fromJson(CONFIG, ServerConfig.class));
        ads.updateInterstitialAdNetworkGroup();
        ads.configure(activity, new ArrayList<>());
        // Reconfiguring must cope with that position and settle on the only network left.
        assertEquals("admob", ads.currentRunningInterstitialAd());
    }

    @Test
    public void configuringAgainStartsTheAdFreeTimeAfresh() {
        MainActivity activity = launch(CONFIG.replace("\"fullScreenAdFreeWhenOpenAppTimeInterval\":1",
                "\"fullScreenAdFreeWhenOpenAppTimeInterval\":10"));
        MediationAdHelper ads = MediationAdHelper.getInstance();
        // The launch already idled 2 s, so 9 more would make 11 s and end a 10 s window counted
        // from launch; "not shown" proves configure restarted it.
        ads.configure(activity, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));   // the first 10 s are over
        ads.showInterstitialAd(0, false, false, listener);
        assertEquals("not shown", lastAnswer);

        // 11 s after configure the 10 s window is over, and the request gets through to a "no ads"
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ads.showInterstitialAd(0, false, false, listener);
        assertEquals("no ads", lastAnswer);
    }

    @Test
    public void interstitialsAskedForAfterTheAdsAreDestroyedShowNothing() {
        MainActivity activity = launch(CONFIG);
        MoPubHelper.getInstance().configure(activity);
        MediationAdHelper.getInstance().onDestroy();

        MoPubHelper.getInstance().showImageInterstitial(listener);
        AdMobHelper.getInstance().showVideoInterstitial(listener);
        // Neither show call reached any listener callback after onDestroy.
        assertNull(lastAnswer);
    }

    @Test
    public void rewardedVideoSetUpAfterTheInterstitialsRewardsTheWatcher() {
        MainActivity activity = launch(CONFIG.replace("\"NORROLINMediationConfig_Interstitial\":\"admob\"",
                "\"NORROLINMediationConfig_Interstitial\":\"admob\",\"NORROLINMediationConfig_VideoInterstitial\":\"admob\","
                        + "\"adid_admob_rewardvideo\":\"ca-app-pub-3940256099942544/5224354917\""));
        // The fill flag is static and shared by every test, so the finally block always resets it.
        RewardedVideoAd.setFilledForTest(true);
        try {
            MediationAdHelper ads = MediationAdHelper.getInstance();
            ads.updateInterstitialVideoAdNetworkGroup();
            // Reward setup runs after the interstitials, which launch already configured.
            ads.configureReward(activity);   // the interstitials were configured first, at launch
            shadowOf(Looper.getMainLooper()).idle();
            // A one-element array lets the lambda record the reward, because a captured local must
            // be effectively final.
            boolean[] watched = {false};
            ads.showRewardedVideo(() -> watched[0] = true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(watched[0]);
        } finally {
            RewardedVideoAd.setFilledForTest(false);
        }
    }

    @Test
    public void openAppAdAskedForAsTheScreenClosesLeavesTheNextRequestFree() {
        MainActivity activity = launch(CONFIG);
        // Stores an open-app-ad start date and a rate of 1 before the screen closes.
        Utils.getSharedPreferences(context).edit().putString("date_begin_add_open_app_ads", "01/01/2020")
                .putInt("rate_open_app_ads", 1).commit();
        activity.finish();
        MediationAdHelper.getInstance().isAvailableOpenAppAds(activity, activity, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        // The request made on a finished activity must not leave the open-app loader stuck in its
        // loading state.
        assertFalse(AdMobHelper.getInstance().isLoadingOpenAppAds());
    }

    private NorrolinNativeAdView houseAdSlot(Context c) {
        // Only some child views are supplied, and the rest are null; the title is the fourth
        // argument, which getTvTitle returns.
        return new NorrolinNativeAdView(new LinearLayout(c), new LinearLayout(c), new TextView(c), new TextView(c),
                null, null, null, new TextView(c), null, null, null);
    }
}
