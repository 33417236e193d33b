/*
 * Hosts a sample screen that shows a menu list alongside banner, interstitial, open-app and native
 * ads, and receives callbacks from the mediation, notification and native-ad helper singletons.
 * Start-up runs onCreate, then initParams, then initAds, which restores a saved server config on a
 * background thread and starts notifications. When the config callback reports an update,
 * continueThread refreshes the ad network groups, configures ads through reloadAds and initAllAds,
 * and builds the screen through loadView. An available open-app ad delays that step until its
 * wait, dismiss or failed-to-show callback. mainLayout stays null until loadView runs, and
 * isLoadedAds stops native ads from being requested again until a reconnect clears it.
 */
package com.norrolin.ppclinkads.sample.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.google.gson.Gson;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.NativeAd.NativeAdHelper;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerOpenAppAds;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdvanceAdmobAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdxcorp;
import com.norrolin.ppclinkads.sample.android.layout.MainLayout;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;
import com.norrolin.vdframework_android.data.DebugConfig;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.delegate.INotificationsHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.norrolin.vdframework_android.utils.Utils;

import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONObject;

public class MainActivity extends Activity implements IMain, IMediationAdHelper, INotificationsHelper,
        INativeAd, INativeAdMopub, IListenerBannerAds, INativeAdxcorp, INativeAdvanceAdmobAd, IListenerOpenAppAds {

    private static final String TAG = "MainActivity";

    private MainLayout mainLayout;

    /**
     * Screen size and status bar height copied from ResourceManager in initParams; initUI uses
     * them to size the content area.
     */
    private int width, height, statusBarHeight;

    private ViewFlipper vfContent;

    /**
     * Set by firstLoadNativeAds and cleared only by onNetworkChange; initAllAds loads native ads
     * only while it is false.
     */
    private boolean isLoadedAds = false;

    /**
     * Set to true at the end of initAllAds for non-premium users and never reset here.
     */
    public boolean finishGetConfig = false;

    /* native mopub properties */
    private View viewNativeAds;

    /**
     * Stays null unless loadView picks the "mopub" native network; onResume and onDestroy check
     * for null before using it.
     */
    private MoPubAdAdapter mAdAdapter;

    private ViewBinder viewBinder;

    /**
     * Built with the desired asset set in addNativeMopub, but onResume replaces it with an empty
     * builder result before reloading.
     */
    public RequestParameters myRequestParameters;

    /* native fb properties */
    com.facebook.ads.NativeAd nativeAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set; setContentView happens
        // later, in initUI.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both singletons are initialised on the UI thread here and again on a background thread
        // in initAds, so they are ready before initParams reads the screen size.
        ResourceManager.getInstance().initResource(this);
        AppDataManager.getInstance().init(this, false);
        initParams();
    }

    private void loadView() {
        // Each call builds a new ViewFlipper and MainLayout, replacing whatever content view was
        // there before.
        initUI();

        if (MediationAdHelper.getInstance().currentRunningNativeAd() != null
                && MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")) {
            // With MoPub as the native network, the menu adapter is wrapped so MoPub can insert ad
            // rows at positions chosen by the server.
            addNativeMopub(mainLayout.getMenuAdapter());

        } else {
            mainLayout.getListView().setAdapter(mainLayout.getMenuAdapter());

            // onClickNativeMopubAd only checks the connection and ignores the result, so this
            // branch shows the plain menu.
            onClickNativeMopubAd();
        }
    }

    /**
     * reload ads if not premium.
     */
    private void reloadAds() {
        // Premium users get no ad configuration, so continueThread and onNetworkChange skip
        // initAllAds for them.
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            initAllAds();

        }

    }


    /**
     * load native ads from the current running native ad network,
     * falling back to the next network when it is unknown.
     */
    private void firstLoadNativeAds() {
        if (!AppDataManager.getInstance().getIsPremiumUser() && Utils.checkInternetConnection(this)) {
            // Set before the network dispatch, so the flag stays true even when the current
            // network is null or no request is made.
            isLoadedAds = true;

            if (MediationAdHelper.getInstance().currentRunningNativeAd() != null) {

                if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("mopub")) {

                    if (Utils.checkInternetConnection(this)) {
                        MediationAdHelper.getInstance().getNativeAdMopub(this);
                    }
                } else if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("facebook")) {

                    if (Utils.checkInternetConnection(this)) {
                        MediationAdHelper.getInstance().getNativeAdFacebook(this);
                    }
                } else if (MediationAdHelper.getInstance().currentRunningNativeAd().equals("admob")) {
                    if (Utils.checkInternetConnection(this)) {
                        MediationAdHelper.getInstance().getNativeAdmobAdView(this);
                    }
                } else {
                    // An unrecognised network name moves on to the next network. The recursion
                    // ends when the helper reports index 0, or when a known name or null comes up.
                    MediationAdHelper.getInstance().updateCurrentRunningNativeAd(false);
                    if (MediationAdHelper.getInstance().getCurrentNativeAdNetworkIndex() == 0) {
                        return;
                    }
                    firstLoadNativeAds();
                }
            }
        }

    }

    /* mopub native */

    public void addNativeMopub(final Adapter mAdapter) {

        // The ViewBinder maps the asset slots to view ids in view_native_mopub; each id must exist
        // in that layout.
        viewBinder = new ViewBinder.Builder(R.layout.view_native_mopub)
                .mainImageId(R.id.img_cover)
                .titleId(R.id.tv_title)
                .textId(R.id.tv_description)
                .callToActionId(R.id.tv_share)
                .privacyInformationIconImageId(R.id.img_adchoices)
                .build();

        final MoPubNativeAdPositioning.MoPubServerPositioning adPositioning = MoPubNativeAdPositioning.serverPositioning();

        final MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // The MoPub adapter wraps the caller's adapter and inserts ad items at the server-chosen
        // positions.
        mAdAdapter = new MoPubAdAdapter(this, mAdapter, adPositioning);
        mAdAdapter.registerAdRenderer(adRenderer);



        // The list must show the wrapping adapter, not the original one, or no ad rows appear.
        mainLayout.getListView().setAdapter(mAdAdapter);

        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);


        myRequestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        // The ad unit id comes from the ServerConfig singleton, which initAds fills from the saved
        // "server_config" JSON.
        mAdAdapter.loadAds(ServerConfig.getInstance().getAdid_mopub_native(), myRequestParameters);


        // Both listener methods are empty, so inserting or removing ad rows triggers nothing else
        // here.
        mAdAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
            @Override
            public void onAdLoaded(int i) {

            }

            @Override
            public void onAdRemoved(int i) {

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        MediationAdHelper.getInstance().onPause();

    }


    @Override
    protected void onResume() {
        // This RequestParameters is built without desired assets, so later loads differ from the
        // one made in addNativeMopub.
        myRequestParameters = new RequestParameters.Builder().build();

        if (mAdAdapter != null) {
            // On each resume the wrapped list requests ads again, once addNativeMopub has created
            // the adapter.
            mAdAdapter.loadAds(ServerConfig.getInstance().getAdid_mopub_native(), myRequestParameters);
        }

        super.onResume();
        MediationAdHelper.getInstance().onResume();
        NotificationsHelper.getInstance().onResume();

        if (NativeAdHelper.getInstance() != null) {
            // Sets the native ad helper's error code back to 0 on each resume while a helper
            // instance exists.
            NativeAdHelper.getInstance().setErrorCodeNativead(0);

        }

    }


    @Override
    public void onBackPressed() {
        // The activity's default back handling runs first, then the mediation helper's.
        super.onBackPressed();
        MediationAdHelper.getInstance().onBackPressed();

    }

    @Override
    protected void onDestroy() {
        if (mAdAdapter != null) {
            // The MoPub adapter is destroyed before super.onDestroy, while the activity still
            // exists.
            mAdAdapter.destroy();
        }
        super.onDestroy();

        NotificationsHelper.getInstance().onDestroy();

        MediationAdHelper.getInstance().onDestroy();
        // System.exit(0) ends the whole process after cleanup, so no singleton state is kept for
        // the next launch.
        System.exit(0);

    }

    private void initParams() {
        width = ResourceManager.getInstance().screenWidth;
        height = ResourceManager.getInstance().screenHeight;
        statusBarHeight = ResourceManager.getInstance().statusbarHeight;

        // true marks the call made at app open, which is the only case where initAds may start
        // notifications.
        initAds(true);
    }

    public void initAds(final boolean isCallWhenOpenApp) {
        SharedPreferences preferences = Utils.getSharedPreferences(this);

        // An empty default means no config was saved; doInBackground then skips parsing and keeps
        // the current ServerConfig.
        String serverConfigJson = preferences.getString("server_config", "");

        // The saved JSON is read on the calling thread, and parsing and helper setup run on the
        // thread pool executor.
        new AsyncTask<Void, Void, Void>() {

            boolean isNeedToLoadFirstAds = false;

            // Start time is taken when the task is created, so the log in onPostExecute shows the
            // whole background duration in milliseconds.
            long currentTime = System.currentTimeMillis();

            @Override
            protected Void doInBackground(Void... voids) {

                if (serverConfigJson != null && serverConfigJson.length() > 0) {
                    Gson gson = new Gson();

                    // Gson maps the saved JSON onto ServerConfig; malformed JSON makes fromJson
                    // throw inside doInBackground.
                    ServerConfig serverConfig = gson.fromJson(serverConfigJson, ServerConfig.class);

                    ServerConfig.setServerConfig(serverConfig);

                }

                ResourceManager.getInstance().initResource(MainActivity.this);
                AppDataManager.getInstance().init(MainActivity.this, false);

                NotificationsHelper.getInstance().configure(MainActivity.this, true, getApplication().getPackageName());

                if (AppDataManager.getInstance() != null) {
                    // Notifications start only for non-premium users when opening the app;
                    // onNetworkChange passes false, so a reconnect does not restart them.
                    if (!AppDataManager.getInstance().getIsPremiumUser() && isCallWhenOpenApp) {
                        NotificationsHelper.getInstance().onStart();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);

                Log.e(TAG, "=======> end of init ads: " + (System.currentTimeMillis() - currentTime));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    private void initUI() {

        vfContent = new ViewFlipper(this);
        // The flipper is as tall as the screen minus the status bar; for example, height 1920 and
        // statusBarHeight 63 give 1857 pixels.
        RelativeLayout.LayoutParams vfParams = new RelativeLayout.LayoutParams(width, height - statusBarHeight);
        vfContent.setLayoutParams(vfParams);

        setContentView(vfContent);

        // MainLayout receives this activity as its callback, so menu actions reach the IMain
        // methods below.
        final MainLayout mainLayout = new MainLayout(this, this);
        this.mainLayout = mainLayout;

        vfContent.addView(mainLayout);
    }

    private void initBannerView() {
        // Expects mainLayout to exist, because the banner container is taken from it without a
        // null check.
        MediationAdHelper.getInstance().initBannerView(this);
        View adView = MediationAdHelper.getInstance().getAdView();
        if (
                adView != null) {
            // A View can have only one parent, so the banner is removed from its old container
            // before being added again; addView would throw otherwise.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);

            }

            mainLayout.getLayoutBannerView().addView(adView);
        }

    }

    /**
     * ^^^^^^^^^^^^^^^^ banner adview callback
     **/
    @Override
    public void onClickBannerAd() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onClickBannerAd");

    }

    @Override
    public void onAdLoaded() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onAdLoaded");

    }

    @Override
    public void onAdFailedToLoad() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onAdFailedToLoad");

    }

    @Override
    public void onAdClicked() {
        com.norrolin.ppclinkads.sample.android.utils.Log.i("onClickBannerAd", "onAdClicked");

    }

    /**
     * ^^^^^^^^^^^^^^^^ banner adview callback
     **/

    /**
     * ^^^^^^^^^^^^^^^^ main activity callbacks
     **/
    @Override
    public void onClickForceShowInterstitialAll() {
        // The first argument selects the interstitial kind (0, 1 or 2 across these handlers). The
        // second is true for the three forced handlers and false in
        // onClickShowInterstitialConstaintServer.
        MediationAdHelper.getInstance().showInterstitialAd(0, true, false, null);

    }

    @Override
    public void onClickForceShowInterstitialImageOnly() {
        MediationAdHelper.getInstance().showInterstitialAd(1, true, false, null);

    }

    @Override
    public void onClickForceShowInterstitialVideoOnly() {
        MediationAdHelper.getInstance().showInterstitialAd(2, true, false, null);

    }

    @Override
    public void onClickShowInterstitialConstaintServer() {
        MediationAdHelper.getInstance().showInterstitialAd(0, false, false, null);
    }

    @Override
    public void onClickMopubNativeAd() {

    }

    @Override
    public void onClickNativeMopubAd() {
        // The result is ignored, so this call does nothing visible.
        Utils.checkInternetConnection(this);

    }

    /**
     * ^^^^^^^^^^^^^^^^ end main activity callbacks
     **/

    /**
     * ^^^^^^^^^^^^^^^^ popup listener callback
     **/
    @Override
    public void onClickRemoveAds() {
        // Both flags are false here; what they control is decided inside MediationAdHelper.
        MediationAdHelper.getInstance().showNativeAds(false, false);

    }

    @Override
    public void userJustClickTryNowWithBonusData(JSONObject jData) {

    }

    /**
     * ^^^^^^^^^^^^^^^^ end popup listener callback
     **/


    /**
     * ^^^^^^^^^^^^^^^^ banner callback
     **/
    @Override
    public void onBannerAdLoaded(View view) {

    }

    @Override
    public void onGetBannerError() {
        // Banner callbacks may come from a background thread, so view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Before loadView has run, mainLayout is null and nothing is attached. The banner
                // then first appears through initBannerView.
                if (mainLayout != null && mainLayout.getLayoutBannerView() != null) {
                    mainLayout.getLayoutBannerView().removeAllViews();

                    View adview = MediationAdHelper.getInstance().getAdView();
                    if (adview != null) {
                        // The current ad view is added without first being removed from any
                        // previous parent, unlike initBannerView.
                        mainLayout.getLayoutBannerView().addView(adview);

                    }

                }

            }
        });


    }

    /**
     * ^^^^^^^^^^^^^^^^ end banner callback
     **/
    @Override
    public void onNetworkChange(boolean isConnected) {
        if (isConnected) {

            // The debug toast only shows when connected, since this whole block runs only on
            // reconnect.
            if (DebugConfig.isDebugMode) {
                Toast.makeText(this, "onNetworkChange: " + isConnected, Toast.LENGTH_SHORT).show();
            }

            // On reconnect, the native ad helper is dropped and notifications are stopped.
            // isLoadedAds is cleared so native ads can load again, then ads are re-initialised
            // without restarting notifications and reloaded once the screen has loaded.
            if (NativeAdHelper.getInstance() != null) {
                NativeAdHelper.setInstance(null);

            }

            NotificationsHelper.getInstance().onDestroy();

            if (isLoadedAds) {

                isLoadedAds = false;

            }

            initAds(false);

            if (mainLayout != null) {
                // The guard keeps a reconnect before the screen is built from configuring ads,
                // which continueThread will do later.
                reloadAds();
            }

            onGetBannerError();

        }

    }

    @Override
    public void showInterstitialAds(Notification data, int showFor) {

    }

    @Override
    public void onGetConfigSuccess(boolean isUpdate) {

        if (isUpdate) {

            // Returns whether an open-app ad can be shown, passing this activity as context and
            // listener and 3000 as the third argument. When it returns true, continueThread is
            // left to the open-app callbacks.
            boolean isAvailable = MediationAdHelper.getInstance().isAvailableOpenAppAds(this, this, 3000);

            if (!isAvailable) {
                continueThread(isUpdate);
            }

        }

    }

    private void continueThread(boolean isUpdate) {
        // All four network groups are refreshed before reloadAds, so initAllAds configures
        // networks from the updated config.
        MediationAdHelper.getInstance().updateBannerAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialAdNetworkGroup();
        MediationAdHelper.getInstance().updateInterstitialVideoAdNetworkGroup();
        MediationAdHelper.getInstance().updateNativeAdNetworkGroup();
        // init ads
        reloadAds();

        // At first start mainLayout is still null here, so this call attaches nothing; the banner
        // comes from initBannerView.
        onGetBannerError();

        // loadView touches views, so it is posted to the UI thread because config callbacks may
        // arrive on other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadView();

            }
        });

    }

    /**
     * INativeAdvanceAdmobAd
     **/

    @Override
    public void loadNativeAdAdmob() {

    }

    @Override
    public void setupNativeAdmobAds(boolean useAdmobAsDefault) {

    }

    @Override
    public void onClickNativeAdvanceAdmob() {

    }

    @Override
    public void onNativeAdvanceAdmobFail() {

    }

    @Override
    public void onNativeAdvanceAdmobLoaded() {

    }

    /**
     * INativeAdvanceAdmobAd
     **/


    /**
     * INativeAdxcorp
     **/

    @Override
    public void loadNativeAdxcorp() {

    }

    @Override
    public void setupNativeAdxcorpAds(boolean useAdxcorpAsDefault) {

        // Assumes a NativeAdHelper instance exists. onNetworkChange can set it to null, and this
        // line would then throw.
        final View mCurrentAdView = NativeAdHelper.getInstance().getmCurrentAdViewAdxcorp();


        if (mainLayout != null && mainLayout.getLayoutRlNativeAdView() != null && mCurrentAdView != null) {
            // The container is cleared first so only the current native ad view is shown.
            mainLayout.getLayoutRlNativeAdView().removeAllViews();

            mainLayout.getLayoutRlNativeAdView().addView(mCurrentAdView);

        }

    }

    @Override
    public void onNativeAdxcorpFail() {

    }

    @Override
    public void onNativeAdxcorpLoaded() {

    }

    @Override
    public void onClickNativeAdxcorp() {

    }

    /**
     * INativeAdxcorp
     **/


    /**
     * INativeAd
     **/

    @Override
    public void loadNativeAdFacebook() {

    }

    @Override
    public void setupNativeFBAds(boolean useFBAsDefault) {

    }

    @Override
    public void onLoadedFailNativeFacebook() {

    }

    @Override
    public void onLoadedNativeAdFacebook(com.facebook.ads.NativeAd nativeAd, Ad ad) {

        // Keeps a reference to the latest loaded native ad; this class does not read the field.
        this.nativeAD = nativeAd;

    }

    @Override
    public void onClickFacebookNativeAd() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("nativead", "nativeAd onAdClicked");
        Toast.makeText(this, "nativeAd Popup onAdClicked", Toast.LENGTH_SHORT).show();

    }

    /**
     * INativeAd
     **/

    @Override
    public void setupNativeMopubAds(boolean useMopubAsDefault) {
        // Does nothing until the helper holds a MoPub native ad.
        if (
                NativeAdHelper.getInstance().getCurrentNativeAdMopub() != null) {
            final com.mopub.nativeads.NativeAd mCurrentMopubNativeAd = NativeAdHelper.getInstance().getCurrentNativeAdMopub();

            try {
                if (viewNativeAds != null) {
                    // The previous native ad view is removed from its parent before a new one is
                    // made; the try block keeps a failure here from stopping the rest of the
                    // method.
                    ViewGroup parent = (ViewGroup) viewNativeAds.getParent();

                    if (parent != null) {
                        parent.removeView(viewNativeAds);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mainLayout.getLayoutRlNativeAdView() != null) {
                mainLayout.getLayoutRlNativeAdView().removeAllViews();

                // The ad view is built with the native container as its parent; the lines below
                // then fill it in.
                viewNativeAds = mCurrentMopubNativeAd.createAdView(this, mainLayout.getLayoutRlNativeAdView());

                if (viewNativeAds != null) {
                    if (NativeAdHelper.getInstance().getMoPubNative() == null) {
                        // Returns early when the helper holds no MoPubNative, leaving the new view
                        // empty and undecorated.
                        return;
                    } else {
                        // renderAdView fills the assets into the view, and prepare sets up
                        // impression and click tracking for the same view.
                        mCurrentMopubNativeAd.renderAdView(viewNativeAds);
                        mCurrentMopubNativeAd.prepare(viewNativeAds);

                        RelativeLayout idbgr = (RelativeLayout) viewNativeAds.findViewById(R.id.id_bgr_ads);

                        // Expects the ad layout to contain id_bgr_ads as a RelativeLayout and
                        // btn_close. The cast fails on any other view type, and a missing id
                        // causes a null dereference.
                        idbgr.setBackgroundResource(R.color.white);

                        viewNativeAds.findViewById(R.id.btn_close).setVisibility(View.GONE);
                    }

                }

            }

        }

    }

    @Override
    public void onFinishWaitAds() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("AdMobHelper", "onFinishWaitAds");

        // Waiting for the open-app ad has ended, so start-up continues as though no such ad was
        // available.
        continueThread(true);

    }

    @Override
    public void onCompleteClickFullAds(boolean isAdmob) {

    }

    @Override
    public void onLoadedMopubNativeAd(com.mopub.nativeads.NativeAd mNativeAd) {

    }

    @Override
    public void onLoadFailMopubNativeAd() {

    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("AdMobHelper", "onAdFailedToShowFullScreenContent");

        // The open-app ad failing to show and being dismissed (below) both continue start-up
        // through the same continueThread path.
        continueThread(true);

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        com.norrolin.ppclinkads.sample.android.utils.Log.d("AdMobHelper", "onAdDismissedFullScreenContent");

        continueThread(true);

    }

    private void initAllAds() {

        SharedPreferences preferences = Utils.getSharedPreferences(this);

        // The saved config is read only to learn whether one exists; onPostExecute loads native
        // ads only when it is not empty.
        String serverConfigJson = preferences.getString("server_config", "");

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                if (!AppDataManager.getInstance().getIsPremiumUser()) {
                    // Mediation is configured on a background thread with an empty list, before
                    // any banner or native ad is requested.
                    MediationAdHelper.getInstance().configure(MainActivity.this, new ArrayList<>());

                }

                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);

                // Runs on the UI thread after configuration, for premium users too.
                initBannerView();

                if (!AppDataManager.getInstance().getIsPremiumUser()) {

                    // Native ads load once per connection cycle: isLoadedAds blocks a second call
                    // until onNetworkChange clears it.
                    if (!isLoadedAds && !TextUtils.isEmpty(serverConfigJson)) {
                        firstLoadNativeAds();
                    }

                    finishGetConfig = true;

                }

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

}
