/*
 * Loads native ads from the Facebook Audience Network, MoPub and Google AdMob SDKs, and keeps for
 * each network a loading, error and loaded flag plus the last ad it delivered, so that screens can
 * either poll the getters or react to delegate callbacks. Each configure method first resets its
 * network's flags and then resolves an ad unit ID: the server config value, else an entry of the
 * MediationAdHelper default key list, else a PrivateKey constant. It then builds that SDK's loader
 * with an anonymous listener and starts a request. The listener updates the flags and the stored
 * ad, then forwards the outcome to the delegate that was passed in. The status flags are static,
 * so every reference obtained from getInstance sees the same values. onDestroy only releases the
 * ad held through setmNativeAdxcorp.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.norrolin.ppclinkads.sample.android.R;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdvanceAdmobAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdxcorp;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.privatekey.PrivateKey;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Used as a process-wide singleton through getInstance, although the constructor is not private
 * and setInstance can swap the shared reference.
 */
public class NativeAdHelper {
    // facebook native
    private static NativeAdHelper instance;
    /**
     * Holds the error code from the most recent Facebook AdError; configureNativeFacebook resets
     * it to 0 before a new request starts.
     */
    private static int errorCodeNativead;
    private com.facebook.ads.NativeAd nativeAd;
    private LinearLayout adView;
    private static AdOptionsView adOptionsView;
    /**
     * The network status flags below are static, so instance-style accessors such as
     * setLoadedNativeAd still write shared state that survives a setInstance swap.
     */
    private static boolean loadedNativeAd;
    private static boolean loadingNativead;
    private static boolean errorNativead;
    /**
     * Holds the last Facebook ad that passed the identity check in onAdLoaded; it differs from
     * nativeAd while a newer request is still pending.
     */
    private com.facebook.ads.NativeAd currentNativeAd = null;
    private NativeAdListener nativeAdListener;
    /**
     * Facebook callbacks read this field when they fire, so a later configureNativeFacebook call
     * redirects pending callbacks of an earlier request to the new delegate.
     */
    private INativeAd delegate;

    private Activity controller;
    private String LOG = "LichViet";

    //moppub native
    private NativeAd currentNativeAdMopub = null;
    /**
     * Created anew on each configNativeAdMopub call; makeRequestMopubNative reuses the latest one.
     */
    private MoPubNative moPubNative;
    private ViewBinder viewBinder;
    private static boolean loadingNativeMopub;
    private static boolean errorNativeMopub;
    private static boolean loadedNativeMopub;
    /**
     * Assigned only in configNativeAdMopub, right after moPubNative, so a non-null value here
     * means moPubNative is also set.
     */
    private RequestParameters requestParametersMopubNative;

    // admob native
    private static boolean loadingNativeAdmob;
    /**
     * The AdMob flags are set by configNativeAdvanceAdmobView and by its loader callbacks; the
     * setters let callers clear them by hand.
     */
    private static boolean errorNativeAdmob;
    private static boolean loadedNativeAdmob;
    /**
     * Holds either a NativeAppInstallAd or a NativeContentAd, whichever format AdMob returned
     * last; the delegate is not handed the ad and must read it from getCurrentNativeAdmob.
     */
    private com.google.android.gms.ads.formats.NativeAd currentNativeAdmob = null;

    // nativead xcorp
    private static boolean loadingNativeAdxcorp;
    private static boolean errorNativeAdxcorp;
    private static boolean loadedNativeAdxcorp;
    private View mCurrentAdViewAdxcorp;
    /**
     * Filled only through setmNativeAdxcorp; onDestroy destroys it and sets it back to null.
     */
    private NativeAd mNativeAdxcorp;
    private static INativeAdxcorp iNativeAdxcorp;


    public com.facebook.ads.NativeAd getNativeAd() {
        return nativeAd;
    }

    public NativeAd getCurrentNativeAdMopub() {
        return currentNativeAdMopub;
    }





    /**
     * Creates the instance lazily and clears every status flag and the Facebook error code, but
     * only on that first creation; later calls return the existing object with its flags
     * untouched.
     */
    public static NativeAdHelper getInstance() {
        if (instance == null) {
            instance = new NativeAdHelper();
            loadingNativead = false;
            errorNativead = false;
            errorCodeNativead = 0;
            loadedNativeAd = false;
            loadingNativeMopub = false;
            errorNativeMopub = false;
            loadedNativeMopub = false;
            loadingNativeAdmob = false;
            errorNativeAdmob = false;
            loadedNativeAdmob = false;
            loadingNativeAdxcorp = false;
            errorNativeAdxcorp = false;
            loadedNativeAdxcorp = false;
        }

        return instance;
    }

    /**
     * Replaces the shared reference without resetting the static flags, so a new instance inherits
     * the current network states.
     */
    public static void setInstance(NativeAdHelper instances) {
        instance = instances;
    }

    public boolean getLoadedNativeAd() {
        return loadedNativeAd;
    }

    /**
     * Writes the static flag even though it goes through this, so the change is seen by every
     * reference.
     */
    public void setLoadedNativeAd(boolean loadedNativeAd) {
        this.loadedNativeAd = loadedNativeAd;
    }

    public static boolean isLoadedNativeMopub() {
        return loadedNativeMopub;
    }

    public static void setLoadedNativeMopub(boolean loadedNativeMopub) {
        NativeAdHelper.loadedNativeMopub = loadedNativeMopub;
    }

    public boolean getLoadedNativeMopub() {
        return loadedNativeMopub;
    }

    public boolean getLoadedNativeAdmob() {
        return loadedNativeAdmob;
    }

    public void setLoadedNativeAbmod(boolean loadedNativeAdmob) {
        this.loadedNativeAdmob = loadedNativeAdmob;
    }

    public static AdOptionsView getAdOptionsView() {
        return adOptionsView;
    }

    public static void setAdOptionsView(AdOptionsView adOptionsView) {
        NativeAdHelper.adOptionsView = adOptionsView;
    }

    /**
     * Returns without touching any state when controller is null; otherwise it must run before
     * loadNativeAd, because it creates both nativeAd and nativeAdListener.
     */
    public void configureNativeFacebook(Activity controller, INativeAd delegate) {
        if (controller == null) {
            return;
        }
        this.controller = controller;
        this.delegate = delegate;
        // Marks the request as in flight before anything else, so a caller that polls the getters
        // sees loading=true until onError or onAdLoaded fires.
        loadedNativeAd = false;
        loadingNativead = true;
        errorNativead = false;
        errorCodeNativead = 0;
        LayoutInflater inflater = (LayoutInflater) controller.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh ad layout with no parent on every configure call; getNativeAdView
        // returns this view, and the caller is the one who attaches it.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_popup, null);


        String adid_facebook_native = ServerConfig.getInstance().getAdid_facebook_native();
        // Treats an empty ID and the literal "0" alike as "not configured" and falls back to
        // defaults.
        if (TextUtils.isEmpty(adid_facebook_native) || (!TextUtils.isEmpty(adid_facebook_native) && adid_facebook_native.equals("0"))) {
            // Index 13 is read only when the list holds at least 14 entries; for example, with 13
            // entries, or with an empty string at index 13, the PrivateKey constant is used
            // instead.
            if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 13) {
                if(!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(13))){
                    adid_facebook_native = MediationAdHelper.getInstance().getListKeyDefault().get(13);
                }else{
                    adid_facebook_native = PrivateKey.privatekey_nativeAdFacebook;
                }
            } else {
                adid_facebook_native = PrivateKey.privatekey_nativeAdFacebook;
            }
        }

        // Builds a new ad object on each call, and onAdLoaded compares against this reference to
        // recognise its own result.
        nativeAd = new com.facebook.ads.NativeAd(this.controller, adid_facebook_native);

        nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Clears loading and loaded and records the SDK error code before notifying, so a
                // delegate that queries the helper during the callback already sees the failure.
                loadingNativead = false;
                errorNativead = true;
                loadedNativeAd = false;
                errorCodeNativead = adError.getErrorCode();
                if (NativeAdHelper.this.delegate != null) {
                    NativeAdHelper.this.delegate.onLoadedFailNativeFacebook();
                }
                Log.i("onAderror facebook: " + errorCodeNativead);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Both flags change before the identity check, so even a result from a superseded
                // request reports loaded=true.
                loadingNativead = false;
                loadedNativeAd = true;
                // Ignores callbacks for an ad that is no longer the current nativeAd, for example
                // when configureNativeFacebook ran again before this load finished;
                // currentNativeAd and the delegate stay untouched.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                Log.i("onAdLoaded facebook: " + nativeAd.getAdvertiserName());
                // Detaches any views registered earlier with this ad before it is published as
                // currentNativeAd for fresh rendering.
                nativeAd.unregisterView();
                currentNativeAd = nativeAd;
                if (NativeAdHelper.this.delegate != null) {
                    NativeAdHelper.this.delegate.onLoadedNativeAdFacebook(nativeAd, ad);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (NativeAdHelper.this.delegate != null) {
                    NativeAdHelper.this.delegate.onClickFacebookNativeAd();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        // Registers a fixed list of test device IDs with the Facebook AdSettings before each load.
        List<String> testDevices = new ArrayList<>();
        testDevices.add("BEFA5E4728C50DC7B9EEC0755DD32E63");
        testDevices.add("B1F2C6ADE3B1B582751E9182571CD743");
        testDevices.add("D908C97122C386D97ABEF79CD037D66E");
        AdSettings.addTestDevices(testDevices);
        loadNativeAd();
    }

    /**
     * Starts a Facebook load with the listener built in configureNativeFacebook; calling it again
     * re-requests on the same nativeAd object.
     */
    public void loadNativeAd() {
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }


    public com.facebook.ads.NativeAd getCurrentNativeAd() {
        return currentNativeAd;
    }

    public void setCurrentNativeAd(com.facebook.ads.NativeAd currentNativeAd) {
        this.currentNativeAd = currentNativeAd;
    }

    public void setCurrentNativeAdMopub(NativeAd currentNativeAdMopub) {
        this.currentNativeAdMopub = currentNativeAdMopub;
    }

    public boolean getLoadingNativeAd() {
        return loadingNativead;
    }

    public boolean getErrorNativead() {
        return errorNativead;
    }

    public void setErrorNativead(boolean errorNativead) {
        NativeAdHelper.errorNativead = errorNativead;
    }

    public void setErrorCodeNativead(int errorCodeNativead) {
        this.errorCodeNativead = errorCodeNativead;
    }

    public int getErrorCodeNativead() {
        return errorCodeNativead;
    }


    public ViewBinder getViewBinder(){
        return viewBinder;
    }

    /**
     * Unlike the Facebook path, there is no null check on controller; the delegate is captured by
     * the listeners of this call instead of being stored in a field.
     */
    public void configNativeAdMopub(Activity controller, INativeAdMopub delegate) {
        this.controller = controller;
        loadingNativeMopub = true;
        errorNativeMopub = false;
        loadedNativeMopub = false;
        // Builds the ViewBinder once and reuses it for every later call; it maps the
        // view_native_mopub layout IDs onto the MoPub asset slots for the static renderer.
        if (viewBinder == null){
            viewBinder = new ViewBinder.Builder(R.layout.view_native_mopub)
                    .mainImageId(R.id.img_cover)
                    .titleId(R.id.tv_title)
                    .textId(R.id.tv_description)
                    .callToActionId(R.id.tv_share)
                    .privacyInformationIconImageId(R.id.img_adchoices)
                    .build();
        }


        MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.i("onNativeFail: " + errorCode.toString());
                loadingNativeMopub = false;
                errorNativeMopub = true;
                loadedNativeMopub = false;
                if (delegate != null){
                    delegate.onLoadFailMopubNativeAd();
                }
            }

            // Stores the ad before notifying, and attaches a click listener that forwards clicks
            // to this call's delegate; impressions are not forwarded.
            @Override
            public void onNativeLoad(final NativeAd nativeAd) {
                Log.i("onNativeMopubLoad");
                loadingNativeMopub = false;
                errorNativeMopub = false;
                loadedNativeMopub = true;
                currentNativeAdMopub = nativeAd;
                currentNativeAdMopub.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                    }

                    @Override
                    public void onClick(View view) {
                        if (delegate != null) {
                            delegate.onClickMopubNativeAd();
                        }
                    }
                });
                if (delegate != null){
                    delegate.onLoadedMopubNativeAd(nativeAd);
                }
            }

        };

        // nativead moppub
        String adid_mopub_native = ServerConfig.getInstance().getAdid_mopub_native();
        // Uses the same fallback as the Facebook path, with index 12 of the default key list,
        // which is read only when the list has 13 or more entries.
        if (TextUtils.isEmpty(adid_mopub_native) || (!TextUtils.isEmpty(adid_mopub_native) && adid_mopub_native.equals("0"))) {
            if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 12) {
                if(!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(12))){
                    adid_mopub_native = MediationAdHelper.getInstance().getListKeyDefault().get(12);
                }else{
                    adid_mopub_native = PrivateKey.privatekey_kMopubNative;
                }
            } else {
                adid_mopub_native = PrivateKey.privatekey_kMopubNative;
            }
        }

        // The renderer must be registered before makeRequest so that the loaded ad can be rendered
        // with viewBinder.
        moPubNative = new MoPubNative(this.controller, adid_mopub_native, moPubNativeNetworkListener);
        MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(renderer);
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets =
                EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        // Asks for title, text, icon, main image and call-to-action assets; these parameters are
        // kept so makeRequestMopubNative can repeat the request.
        requestParametersMopubNative = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();
        makeRequestMopubNative();
    }

    /**
     * Does nothing until configNativeAdMopub has run at least once; after that it re-requests with
     * the latest MoPubNative and the same asset set.
     */
    public void makeRequestMopubNative(){
        if (requestParametersMopubNative != null) {
            moPubNative.makeRequest(requestParametersMopubNative);
        }
    }


    public boolean getLoadingNativeMopub() {
        return loadingNativeMopub;
    }

    public boolean getErrorNativeAdMopub() {
        return errorNativeMopub;
    }

    public static void setErrorNativeMopub(boolean errorNativeMopub) {
        NativeAdHelper.errorNativeMopub = errorNativeMopub;
    }

    public View getNativeAdView() {
        return adView;
    }

    public MoPubNative getMoPubNative() {
        return moPubNative;
    }

    public static boolean isLoadingNativeAdxcorp() {
        return loadingNativeAdxcorp;
    }

    public static boolean isErrorNativeAdxcorp() {
        return errorNativeAdxcorp;
    }

    public static void setErrorNativeAdxcorp(boolean errorNativeAdxcorp) {
        NativeAdHelper.errorNativeAdxcorp = errorNativeAdxcorp;
    }

    public static boolean isLoadedNativeAdxcorp() {
        return loadedNativeAdxcorp;
    }

    public static void setLoadedNativeAdxcorp(boolean loadedNativeAdxcorp) {
        NativeAdHelper.loadedNativeAdxcorp = loadedNativeAdxcorp;
    }

    public NativeAd getmNativeAdxcorp() {
        return mNativeAdxcorp;
    }

    public void setmNativeAdxcorp(NativeAd mNativeAdxcorp) {
        this.mNativeAdxcorp = mNativeAdxcorp;
    }

    public View getmCurrentAdViewAdxcorp() {
        return mCurrentAdViewAdxcorp;
    }


    public void setErrorNativeAdmob(boolean errorAdmob) {
        this.errorNativeAdmob = errorAdmob;
    }

    public boolean getErrorNativeAdmob() {
        return errorNativeAdmob;
    }

    public void setLoadingNativeAdmob(boolean loadingAdmob) {
        this.loadingNativeAdmob = loadingAdmob;
    }

    public boolean getLoadingNativeAdmob() {
        return loadingNativeAdmob;
    }

    public com.google.android.gms.ads.formats.NativeAd getCurrentNativeAdmob() {
        return currentNativeAdmob;
    }

    public void setCurrentNativeAdmob(com.google.android.gms.ads.formats.NativeAd currentNativeAdmob) {
        this.currentNativeAdmob = currentNativeAdmob;
    }

    /**
     * Resets the AdMob flags and starts one AdLoader request; unlike the other networks, the
     * loader is a local and is not kept for reuse.
     */
    public void configNativeAdvanceAdmobView(Activity context, INativeAdvanceAdmobAd delegate) {
        this.controller = context;
        loadingNativeAdmob = true;
        errorNativeAdmob = false;
        loadedNativeAdmob = false;
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        // Starts video unmuted and passes 3 as the AdChoices placement to the SDK.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(3)
                .build();

        String adid_admob_native = ServerConfig.getInstance().getAdid_admob_native();
        if (TextUtils.isEmpty(adid_admob_native) || (!TextUtils.isEmpty(adid_admob_native) && adid_admob_native.equals("0"))) {
            // Index 6 of the default key list is read only when the list holds at least 7 entries;
            // otherwise the PrivateKey constant applies.
            if (MediationAdHelper.getInstance().getListKeyDefault() != null && MediationAdHelper.getInstance().getListKeyDefault().size() > 6) {
                if(!TextUtils.isEmpty(MediationAdHelper.getInstance().getListKeyDefault().get(6))){
                    adid_admob_native = MediationAdHelper.getInstance().getListKeyDefault().get(6);
                }else{
                    adid_admob_native = PrivateKey.privatekey_kAdmobNativeMediationID;
                }
            } else {
                adid_admob_native = PrivateKey.privatekey_kAdmobNativeMediationID;
            }
        }
        // Registers handlers for both the app-install and the content formats, and both of them
        // update the same flags and stored ad.
        AdLoader adLoader = new AdLoader.Builder(context, adid_admob_native)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        Log.i("onAppInstallAdLoaded");
                        errorNativeAdmob = false;
                        loadingNativeAdmob = false;
                        loadedNativeAdmob = true;
                        if (currentNativeAdmob != null){
                            currentNativeAdmob = null;
                        }
                        // Replaces the previous ad reference without destroying it, and then
                        // signals success with no argument.
                        currentNativeAdmob = nativeAppInstallAd;
                        if(delegate != null){
                            delegate.onNativeAdvanceAdmobLoaded();
                        }
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                        errorNativeAdmob = false;
                        loadingNativeAdmob = false;
                        loadedNativeAdmob = true;
                        if (currentNativeAdmob != null){
                            currentNativeAdmob = null;
                        }
                        currentNativeAdmob = nativeContentAd;
                        if(delegate != null){
                            delegate.onNativeAdvanceAdmobLoaded();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    // The error code argument is neither stored nor forwarded; only the flags and
                    // the delegate's fail callback record the failure.
                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.i("onAdFailedToLoad native admob" );
                        errorNativeAdmob = true;
                        loadingNativeAdmob = false;
                        loadedNativeAdmob = false;
                        // handle error
                        if(delegate != null){
                            delegate.onNativeAdvanceAdmobFail();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdClicked() {
                        if(delegate != null){
                            delegate.onClickNativeAdvanceAdmob();
                        }
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
        // Sends a default AdRequest with no targeting or test-device settings.
        adLoader.loadAd(new AdRequest.Builder().build());
    }



    /**
     * Releases only the ad set through setmNativeAdxcorp; the Facebook, MoPub and AdMob objects
     * are left as they are.
     */
    public void onDestroy() {
        if (getmNativeAdxcorp() != null){
            getmNativeAdxcorp().destroy();
            setmNativeAdxcorp(null);
        }
    }


}
