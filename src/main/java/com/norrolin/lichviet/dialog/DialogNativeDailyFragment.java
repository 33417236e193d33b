/*
 * Shows a full-screen dialog with one native ad, plus three controls: one closes it, one opens a
 * WhyHasAdsInApp dialog, and one starts BuyInAppActivity, asking the user to log in first. Callers
 * build it through newInstance, which stores the ad mode and the dismiss listener in static fields
 * that every instance shares. onCreateView finds the views and wires the clicks, onViewCreated
 * then fills the ad container, and onActivityCreated styles the window and takes over the back
 * key. Each close path hands off to the shared listener when one is set and calls dismiss only
 * when it is null. Ad clicks come back through the IClickNativeFacebook callbacks, which open the
 * ad's link in a browser activity.
 */
package com.norrolin.lichviet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.whyads.dialog.WhyHasAdsInApp;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.notification.Notification;
import com.minotro.lichvietnam.R;

/**
 * Custom Dialog
 */
public class DialogNativeDailyFragment extends DialogFragment implements IClickNativeFacebook {

    CardView cardView;

    TextView tvTitle, tvUpgrade, tvThanks;

    /**
     * Set from getActivity() in onCreateView and read only for the status bar colour, which is
     * skipped while it is null.
     */
    Context context;

    private Notification notification;
    /**
     * Container that initData clears and hands to every ad view; if the layout lacks it, no ad is
     * loaded at all.
     */
    LinearLayout layoutNativeAds;
    /**
     * Static, so every instance shares it. 0 runs mediation across all networks; any other value
     * shows only the Norrolin view.
     */
    static int typeAds;
    ImageView iconWhyAds;

    /**
     * Shared by every instance and replaced by each newInstance call, so the close actions of any
     * live dialog go to the listener of the most recently created one until onDestroy clears it.
     */
    private static IDismissFullscreenNativeAds iDismissFullscreenNativeAds;
    /**
     * The listener this instance was created with; onDestroy clears the shared one only while it
     * is still this one.
     */
    private IDismissFullscreenNativeAds ownDismissListener;

    /**
     * initData reads the value once, in onViewCreated, so changing it later has no effect on a
     * dialog whose view already exists.
     */
    public static int getTypeAds() {
        return typeAds;
    }

    public static void setTypeAds(int typeAds) {
        DialogNativeDailyFragment.typeAds = typeAds;
    }

    /**
     * Instance getter for the static field, so it can return a listener that was passed to a
     * different, later instance.
     */
    public IDismissFullscreenNativeAds getiDismissFullscreenNativeAds() {
        return iDismissFullscreenNativeAds;
    }

    /**
     * Both values go into static state, and ownDismissListener records which listener belongs to
     * this instance. Example: A is built with L1, then B with L2, so the shared field holds L2;
     * when A is destroyed, L2 is not L1 and stays in place for B.
     */
    public static DialogNativeDailyFragment newInstance(int type, IDismissFullscreenNativeAds iDismissFullscreenNativeAds) {
        DialogNativeDailyFragment dialogFragment = new DialogNativeDailyFragment();
        DialogNativeDailyFragment.iDismissFullscreenNativeAds = iDismissFullscreenNativeAds;
        dialogFragment.ownDismissListener = iDismissFullscreenNativeAds;
        typeAds = type;
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_native_full, container, false);
        context = getActivity();
        // The views are looked up and the clicks wired here, before onViewCreated runs initData,
        // so layoutNativeAds and the text views are already set when the ad is loaded.
        initUI(view);

        Utils.setPaddingStatusBarLin(view.findViewById(R.id.status_bar), getActivity());

        setListener(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ad loading waits until the view exists, because initData adds the ad views into
        // layoutNativeAds.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is used without a check, so this fragment must be shown as a dialog rather
        // than embedded as a plain fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // marshmallow, make status bar icons dark
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // lollipop, dark bg
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // setStatusBarColor only takes effect when the translucent status flag is cleared and the
        // window draws the system bar backgrounds, so these two calls must come before it.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (context != null)
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    // The listener receives both the down and the up event of a press; acting only
                    // on ACTION_UP makes one press close the dialog once, while the down event is
                    // still consumed.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // With a listener set, the dialog is not dismissed here; closing it is
                        // left to the listener.
                        if (iDismissFullscreenNativeAds != null){
                            iDismissFullscreenNativeAds.onDismissFullscreenNativeAds();
                        }else {
                            dismiss();
                        }
                    }
                    // Consuming the back key keeps the dialog's own back handling from running.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reference comparison: an older dialog destroyed after a newer one was created leaves the
        // newer listener set.
        if (iDismissFullscreenNativeAds == ownDismissListener) {
            iDismissFullscreenNativeAds = null;
        }
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }


    private void initUI(View view) {
        cardView = view.findViewById(R.id.id_content_ads);

        layoutNativeAds = view.findViewById(R.id.layout_native_ads);

        tvTitle = view.findViewById(R.id.id_text_title);
        // Each font is applied only when both the view and the Global typeface exist; otherwise
        // the layout's own font stays.
        if (tvTitle != null && Global.tfMedium != null) {
            tvTitle.setTypeface(Global.tfMedium);
        }
        tvThanks = view.findViewById(R.id.id_tv_thanks);
        if (tvThanks != null && Global.tfHeader != null) {
            tvThanks.setTypeface(Global.tfHeader);
        }
        tvUpgrade = view.findViewById(R.id.id_tv_upgrade);
        if (tvUpgrade != null && Global.tfHeader != null) {
            tvUpgrade.setTypeface(Global.tfHeader);
        }

        iconWhyAds = view.findViewById(R.id.id_icon_why_show_ads);
    }

    private void initData() {
        // Ends early once the activity is gone, since the inflater and the ad views below need a
        // live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (layoutNativeAds != null) {
            layoutNativeAds.setVisibility(View.VISIBLE);
            // Clearing first means a repeated call shows one ad rather than stacking a second one
            // under the first.
            layoutNativeAds.removeAllViews();

            // One inflated layout is passed to both the Facebook and the Norrolin views, so they
            // fill the same widgets.
            View ad_content_view = LayoutInflater.from(getActivity()).inflate(R.layout.ad_native_fullscreen, null);

            // Passing this as the click delegate routes ad clicks to onClickNativeFacebook and
            // onClickNativeNorrolin.
            FacebookNativeAdView facebookNativeAdView = new FacebookNativeAdView(layoutNativeAds,
                    (NativeAdLayout) ad_content_view.findViewById(R.id.native_ad_layout),
                    ad_content_view,
                    (TextView) ad_content_view.findViewById(R.id.id_tv_content),
                    (TextView) ad_content_view.findViewById(R.id.id_tv_action),
                    (LinearLayout) ad_content_view.findViewById(R.id.id_icon_adchoices),
                    (MediaView) ad_content_view.findViewById(R.id.img_cover),
                    (ImageView) ad_content_view.findViewById(R.id.img_cover_native_ppc),
                    (TextView) ad_content_view.findViewById(R.id.id_tv_title),
                    (TextView) ad_content_view.findViewById(R.id.tv_author),
                    this,
                    null);
            facebookNativeAdView.setIcon((MediaView) ad_content_view.findViewById(R.id.id_icon_app));

            // The Mopub, Admob and Adxcorp views get only the container; their other arguments are
            // null.
            MopubNativeAdView mopubNativeAdView = new MopubNativeAdView(layoutNativeAds, null, null);

            AdmobNativeAdView admobNativeAdView = new AdmobNativeAdView(layoutNativeAds, null);

            AdxcorpNativeAdView adxcorpNativeAdView = new AdxcorpNativeAdView(layoutNativeAds, null);

            NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(layoutNativeAds,
                    ad_content_view,
                    (TextView) ad_content_view.findViewById(R.id.id_tv_content),
                    (TextView) ad_content_view.findViewById(R.id.id_tv_action),
                    (LinearLayout) ad_content_view.findViewById(R.id.id_icon_adchoices),
                    (MediaView) ad_content_view.findViewById(R.id.img_cover),
                    (ImageView) ad_content_view.findViewById(R.id.img_cover_native_ppc),
                    (TextView) ad_content_view.findViewById(R.id.id_tv_title),
                    (TextView) ad_content_view.findViewById(R.id.tv_author),
                    this,
                    null);

            // If there is no helper instance, nothing is loaded and the container is left visible
            // but empty.
            if (MediationAdHelper.getInstance() != null) {
                // Example: newInstance(0, l) offers all five views to showNativeAd together with
                // the two false flags; newInstance(1, l), or any non-zero type, loads only the
                // Norrolin view.
                if (typeAds == 0) {
                    MediationAdHelper.getInstance().showNativeAd(facebookNativeAdView,
                            mopubNativeAdView,
                            admobNativeAdView,
                            adxcorpNativeAdView,
                            norrolinNativeAdView,
                            false, false);
                } else {
                    MediationAdHelper.getInstance().showNativeNorrolin(norrolinNativeAdView);
                }
            }
        }
    }

    @Override
    public void onClickNativeFacebook(NativeAd ad) {
        // The AdChoices link is opened only when it is non-null and the host activity is still
        // alive; otherwise the click does nothing.
        String url_action = ad.getAdChoicesLinkUrl();
        if (url_action != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_action));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(browserIntent);
            }
        }
    }

    @Override
    public void onClickNativeNorrolin(Notification notification) {
        // TextUtils.isEmpty treats null and "" alike, so neither starts a browser intent.
        String url_action = notification.getURL();
        if (!TextUtils.isEmpty(url_action)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_action));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(browserIntent);
            }
        }
    }

    /**
     * Setup listener
     */
    private void setListener(View view) {
        if (iconWhyAds != null) {
            iconWhyAds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // It is shown through the activity's fragment manager rather than this
                    // fragment's child manager, so it is not a child of this dialog.
                    WhyHasAdsInApp whyHasAdsInApp = new WhyHasAdsInApp();
                    whyHasAdsInApp.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                    whyHasAdsInApp.show(getActivity().getSupportFragmentManager(), WhyHasAdsInApp.class.getSimpleName());

                    Utils.logEvent(getActivity(), "Tapped", "NativeAdFull", "WhyAds");
                }
            });
        }

        if (tvThanks != null) {
            tvThanks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iDismissFullscreenNativeAds != null){
                        iDismissFullscreenNativeAds.onDismissFullscreenNativeAds();
                    }else {
                        dismiss();
                    }
                    // The close tap is logged whether it was handed to the listener or dismissed
                    // here.
                    Utils.logEvent(getActivity(), "Tapped", "NativeAdFull", "Close");
                }
            });
        }

        if (tvUpgrade != null) {
            tvUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-null MainActivity.userInfo counts as logged in; this dialog is closed,
                    // or handed off, before the purchase screen starts.
                    if (MainActivity.userInfo != null) {
                        if (iDismissFullscreenNativeAds != null){
                            iDismissFullscreenNativeAds.onDismissFullscreenNativeAds();
                        }else {
                            dismiss();
                        }
                        Intent intent = new Intent(getActivity(), BuyInAppActivity.class);
                        startActivityForResult(intent, 7);
                    } else if (getActivity() != null && !getActivity().isFinishing()) {
                        // The login prompt is built only while the activity is alive, because the
                        // AlertDialog needs a usable context.
                        new AlertDialog.Builder(getContext())
                                .setTitle("Lịch Việt")
                                .setMessage("Để sử dụng tính năng này bạn phải đăng nhập. Bạn có muốn đăng nhập?")
                                .setPositiveButton("Có", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Without a network connection, this dialog stays open and
                                        // only a toast is shown; with one, it is closed before the
                                        // login choice appears.
                                        if (NetworkController.isNetworkConnected(getContext())){
                                            if (iDismissFullscreenNativeAds != null){
                                                iDismissFullscreenNativeAds.onDismissFullscreenNativeAds();
                                            }else {
                                                dismiss();
                                            }
                                            if (MainActivity.getInstance() != null){
                                                // The callback receives the chosen method; the phone
                                                // fields are only used on the PHONE_NUMBER branch.
                                                MainActivity.getInstance().chooseWayLogin(getActivity(), new LoginUtils.IDismissChooseWayLogin() {
                                                    @Override
                                                    public void onDismiss(LoginMethod method, String prefix, String phone, String code) {
                                                        // For Facebook and phone logins,
                                                        // setUpgradeFromNativeFullscreen(true) marks on
                                                        // MainActivity that the login began from this
                                                        // upgrade prompt.
                                                        if (method == LoginMethod.FACEBOOK){
                                                            if (MainActivity.getInstance() != null){
                                                                MainActivity.getInstance().setUpgradeFromNativeFullscreen(true);
                                                            }

                                                            // Clearing a cached token first means loginFacebook
                                                            // starts without a current Facebook session.
                                                            if (AccessToken.getCurrentAccessToken() != null) {
                                                                AccessToken.setCurrentAccessToken(null);
                                                            }
                                                            if (MainActivity.getInstance() != null){
                                                                MainActivity.getInstance().loginFacebook();
                                                            }
                                                        }else if (method == LoginMethod.PHONE_NUMBER){
                                                            if (MainActivity.getInstance() != null){
                                                                if (MainActivity.getInstance() != null){
                                                                    MainActivity.getInstance().setUpgradeFromNativeFullscreen(true);
                                                                }
                                                                MainActivity.getInstance().phoneLogin(prefix, phone, code);
                                                            }
                                                        }else if (method == LoginMethod.GOOGLE){
                                                            // The Google branch sets no upgrade flag, unlike the
                                                            // other two.
                                                            MainActivity.getInstance().loginWithGoogle();
                                                        }
                                                    }
                                                });
                                            }
                                        }else {
                                            // getString and Toast both need the fragment to still
                                            // have a live activity, so the toast is skipped
                                            // otherwise.
                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                return;
                                            }

                                            Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                    // The tap is logged on every path, whether or not the user is logged in.
                    Utils.logEvent(getActivity(), "Tapped", "NativeAdFull", "Remove Ads");
                }
            });
        }
    }
}
