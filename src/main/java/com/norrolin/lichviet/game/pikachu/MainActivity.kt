/*
 * Runs the game screen full-screen and decides, once per activity instance, whether to show a
 * fullscreen ad. A Timer ticks once a second, and each tick is posted to the main thread to
 * increase secondInView until the server's minimum ad-free time is reached.
 * checkShowInterstitialAds reads that counter and runs from showInterstitial or onDestroy,
 * whichever comes first, because isExists blocks every later call. Rewarded ads store a flag
 * through SharedPreUtils, keyed by the requested type. Banner loading clears the given container
 * and defers to MediationAdHelper.
 */
package com.norrolin.lichviet.game.pikachu

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.norrolin.lichviet.activity.MainActivity as TDMainActivity
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds
import com.norrolin.lichviet.util.Utils
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper
import com.norrolin.vdframework_android.data.ServerConfig
import com.norrolin.vdframework_android.notification.NotificationsHelper
import com.minotro.lichvietnam.R
import java.util.Timer
import java.util.TimerTask

class MainActivity : AppCompatActivity(), IDismissFullscreenNativeAds {

    var isPause: Boolean = false
    private var bannerView: AdView? = null
    var mInterstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var productSkuDetails2: SkuDetails? = null
    private var productSkuDetails3: SkuDetails? = null
    private var productSkuDetails4: SkuDetails? = null
    var type:Int = 0
    var isFirst = true
    /**
     * Set on the first call to checkShowInterstitialAds, so at most one fullscreen ad decision is
     * made per activity instance.
     */
    private var isExists = false
    private var parrentViewAds: ViewGroup? = null
    private var canShowInterstitial = true
    /**
     * addBannerViewTo skips only when this holds true, so an unset value counts as not premium.
     */
    private val premiumLiveData = MutableLiveData<Boolean>()
    private var timerTask: TimerTask? = null
    private val timer = Timer()
    /**
     * Created without an explicit Looper, so it posts to the thread that builds the activity,
     * which is the main thread.
     */
    private val handler = Handler()
    private var secondInView: Int = 0

    companion object {
        const val KEY_PRODUCT_ID_2 = "com.norrolin.android.picachu.2usd"
        const val KEY_PRODUCT_ID_3 = "com.norrolin.android.picachu.3usd"
        const val KEY_PRODUCT_ID_4 = "com.norrolin.android.picachu.4usd"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The hardware volume keys then adjust the music stream that game audio plays on.
        volumeControlStream = AudioManager.STREAM_MUSIC
        setContentView(R.layout.pikachu_activity_main)
        val shared = Utils.getSharedPreferences(this)
        shared.getString("gameId", "")
        val gameBundle = Bundle()
        gameBundle.putString("game_id", "")
        Utils.logEvent_v2(this,"PlayGame", gameBundle)
        // Counts seconds spent on screen until the ad-free threshold is reached
        timerTask = object : TimerTask() {
            override fun run() {
                // The increment is posted from the Timer's background thread so that secondInView
                // is only changed on the main thread, where checkShowInterstitialAds reads it.
                handler.post {
                    secondInView++
                    if (secondInView >= ServerConfig.getInstance().minAdFreeTimeStayOnView){
                        if (timer != null) {
                            timer.cancel()
                        }
                    }
                }
            }
        }
        // There is a 1000 ms initial delay, then one tick every 1000 ms, so secondInView counts
        // whole seconds since creation.
        timer.schedule(timerTask, 1000, 1000)
    }

    /**
     * Clears the container and remembers it, then asks the mediation helper to load a banner. A
     * successful load calls addBanner.
     */
    fun addBannerViewTo(parrentView: ViewGroup) {
        if (premiumLiveData.value == true) {
            return
        }
        parrentViewAds = parrentView
        parrentView.removeAllViews()
        if(MediationAdHelper.getInstance() != null) {
            MediationAdHelper.getInstance().initBannerView(object : IListenerBannerAds {
                override fun onAdLoaded() {
                    addBanner()
                }

                override fun onAdClicked() {

                }

                override fun onAdFailedToLoad() {

                }
            })
        }
    }

    private fun addBanner(){
    }

    /**
     * Gates, in order: first call only, enough seconds on screen, and not premium, where a null
     * userInfo counts as not premium. Fullscreen type 0 tries an interstitial and falls back to a
     * native ad when none is available. Any other type goes straight to the native ad.
     */
    private fun checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true
            if (ServerConfig.getInstance().minAdFreeTimeStayOnView <= secondInView) {
                if (TDMainActivity.userInfo == null || !TDMainActivity.userInfo.isPremiumUser) {
                    if (Utils.getTypeFulLScreen() == 0) {
                        MediationAdHelper.getInstance().showInterstitialAd(object :
                            ICloseInterstitalAd {
                            override fun onCloseInterstitialAd() {

                            }

                            override fun onNoAdsToShowInterstitialAd() {
                                showFullNative()
                            }

                            override fun onNotShowInterstitialAd() {

                            }
                        })
                    } else {
                        showFullNative()
                    }
                }
            }
        }
    }

    /**
     * Type 1 shows the fullscreen native in mode 0 with no ad object. Type 2 shows it in mode 1
     * with the helper's native ad, and nothing happens if the helper or the ad is null. Other
     * values show nothing.
     */
    private fun showFullNative() {
        val typeFullScreen = Utils.showNativeAdFullScreen()
        when (typeFullScreen) {
            1 -> Utils.displayNativeFullscreen(supportFragmentManager, 0, null, this)
            2 -> NotificationsHelper.getInstance()?.let {
                val notification = it.getNORROLINNativeAd()
                notification?.let { nativeAd ->
                    Utils.displayNativeFullscreen(
                        supportFragmentManager,
                        1,
                        nativeAd,
                        this
                    )
                }
            }
        }
    }

    override fun onDismissFullscreenNativeAdsFromMainActivity() {

    }

    override fun onDestroy() {
        // Runs before super.onDestroy while the activity and its fragment manager are still
        // usable.
        checkShowInterstitialAds()
        super.onDestroy()
    }

    /**
     * When no helper or rewarded ad is available, a toast is shown instead. Otherwise the lambda
     * stores 1 under "savehint" for type 1 and under "key_boom" for any other type.
     */
    fun showRewardedAd(type: Int) {
        if (MediationAdHelper.getInstance() == null || !MediationAdHelper.getInstance().isRewardedAdAvailable()) {
            Toast.makeText(this, getString(R.string.no_reward_ads), Toast.LENGTH_SHORT).show()
        } else {
            MediationAdHelper.getInstance().showRewardedVideo {
                if (type == 1) {
                    SharedPreUtils.getInstance(this@MainActivity).saveInt(
                        "savehint",
                        1
                    )
                } else {
                    SharedPreUtils.getInstance(this@MainActivity).saveInt(
                        "key_boom",
                        1
                    )
                }
            }
        }
    }

    /**
     * Returns true whether or not an ad was actually shown.
     */
    fun showInterstitial(): Boolean {
        checkShowInterstitialAds()
        return true
    }

    /**
     * Returns true unconditionally; showRewardedAd does the real availability check.
     */
    fun canShowRewardedAd(): Boolean {
        return true
    }

    override fun onDismissFullscreenNativeAds() {

    }

}
