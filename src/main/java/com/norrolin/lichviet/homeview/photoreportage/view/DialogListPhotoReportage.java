/*
 * Shows a full-screen dialog that lists photo reportage albums in a RecyclerView, opens a detail
 * dialog for a tapped album, and places a shared banner ad under the list. A one-second timer
 * counts how long the fragment has existed. When the user leaves by the back key or the back icon,
 * checkShowInterstitialAds weighs that count, premium status and the configured ad type to show an
 * interstitial or full-screen native ad first, or to dismiss at once. The banner is added 300 ms
 * after the view is created, unless a detail opens straight away, and again 300 ms after each
 * detail closes. The adapter is told the banner height so its last row can leave room for it.
 * setData must be called before the view is created, because onCreateView reads the list.
 */
package com.norrolin.lichviet.homeview.photoreportage.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homeview.photoreportage.adapter.AdapterListPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.interfaces.IDismissDialogDetailPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.interfaces.IOnItemClickListPhotoReportage;
import com.norrolin.lichviet.homeview.photoreportage.model.PhotoReportageModel;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.WrapContentLinearLayoutManager;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DialogListPhotoReportage extends DialogFragment implements IDismissFullscreenNativeAds, IOnItemClickListPhotoReportage, IDismissDialogDetailPhotoReportage {

    /**
     * Holds the instance most recently built by newInstance; each call overwrites it.
     */
    private static DialogListPhotoReportage dialogListPhotoReportage;

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private ImageView imgBack;

    RelativeLayout bgrBanner;
    RelativeLayout layoutBannerView;
    View lineTopBanner;
    /**
     * Once set, checkShowInterstitialAds returns without doing anything, so its ad-or-dismiss
     * decision runs at most once per instance even if back is pressed repeatedly.
     */
    private boolean isExists = false;
    /**
     * While true, back key events skip checkShowInterstitialAds. It is set on the first back press
     * and while a detail dialog is open, and cleared 300 ms after the detail closes.
     */
    private boolean isCheck = false;
    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Seconds counted by the timer task; compared with the server's minimum ad-free stay time to
     * decide whether an ad may be shown on exit.
     */
    private int secondInView = 0;

    ArrayList<PhotoReportageModel> photoReportageModels;
    AdapterListPhotoReportage adapterListPhotoReportage;
    /**
     * When true, onCreateView opens the first album's detail immediately and the initial banner is
     * not added.
     */
    private boolean isShowDetailHomeView = false;

    public static DialogListPhotoReportage newInstance() {
        dialogListPhotoReportage = new DialogListPhotoReportage();
        return dialogListPhotoReportage;
    }

    /**
     * Only the reference is stored, so it must be set before onCreateView runs; with showDetail
     * on, the list must also hold at least one item.
     */
    public void setData(ArrayList<PhotoReportageModel> photoReportageModels) {
        this.photoReportageModels = photoReportageModels;
    }

    public void setShowDetail(boolean showDetail) {
        this.isShowDetailHomeView = showDetail;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, which is
        // why it is done here on the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                }
                // Returning false leaves the key event unconsumed, so the dialog's own back
                // handling still runs after the check has been started.
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        if (this.getDialog() != null) {
            this.getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
            // On API 23 and later the light status bar flag gives dark status icons; the window is
            // laid out behind a transparent status bar in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (getActivity() != null && !getActivity().isFinishing()) {
                this.getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own background thread; posting to the handler means
                // secondInView is changed on the handler's thread, where the click and key
                // callbacks also read it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        // Counting stops once the configured minimum is reached. With a minimum of
                        // 10, the first tick fires after 1 s (delay 1000), so the timer is
                        // cancelled on the tenth tick, about 10 seconds in.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // Counting starts in onCreate, so the time measured runs from fragment creation rather
        // than from when the view becomes visible.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list_photo_reportage, container, false);
        initUI(view);
        setData();
        if (isShowDetailHomeView) {
            // Blocks this dialog's back-key check while the detail is in front;
            // onDismissDialogDetailPhotoReportage clears it again.
            isCheck = true;
            DialogDetailPhotoReportage dialogDetailPhotoReportage = DialogDetailPhotoReportage.newInstance();
            // get(0) runs before the emptiness checks below, so a null or empty list fails here
            // rather than being skipped.
            dialogDetailPhotoReportage.setData(photoReportageModels.get(0));
            dialogDetailPhotoReportage.setDelegate(this);
            dialogDetailPhotoReportage.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            dialogDetailPhotoReportage.show(getActivity().getSupportFragmentManager(), "");
            // Logs the same album-view analytics event as onItemClick, with the opened album's id.
            if (getActivity() != null && !getActivity().isFinishing() && !photoReportageModels.isEmpty() && photoReportageModels.size() > 0 && photoReportageModels.get(0) != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", photoReportageModels.get(0).getId());
                Utils.logEvent_v2(getActivity(), "view_ChiTietPhongSuAnh", bundle);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isShowDetailHomeView) {
            // The banner is added after 300 ms; in the show-detail case it waits for the detail to
            // close instead.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addBannerAds();
                }
            }, 300);
        }
    }

    private void initUI(View view) {
        imgBack = (ImageView) view.findViewById(R.id.id_icon_back);
        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkShowInterstitialAds();
                }
            });
        }
        tvTitle = (TextView) view.findViewById(R.id.id_title_photo_reportage);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_photo_reportage);

        if (tvTitle != null && Global.tfHeader != null) {
            tvTitle.setTypeface(Global.tfHeader);
        }
        // recyclerView is not null-checked, so the inflated layout must contain this id.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        layoutBannerView = view.findViewById(R.id.id_layout_banner_photo_reportage);
        bgrBanner = view.findViewById(R.id.id_bgr_banner_photo_reportage);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);

        View statusBar = view.findViewById(R.id.status_bar);
        Utils.setPaddingStatusBarRel(statusBar, getActivity());
    }

    private void setData() {
        // With a null or empty list no adapter is attached and the RecyclerView stays blank.
        if (photoReportageModels != null && photoReportageModels.size() > 0) {
            adapterListPhotoReportage = new AdapterListPhotoReportage();
            adapterListPhotoReportage.setData(photoReportageModels, getActivity());
            adapterListPhotoReportage.setDelegate(this);
            recyclerView.setAdapter(adapterListPhotoReportage);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Only the upper bound is checked; the index comes from the adapter's own rows.
        if(position < photoReportageModels.size()) {
            isCheck = true;
            if (adapterListPhotoReportage != null) {
                // A visible banner is taken down before the detail opens. Height 0 with false
                // tells the adapter to drop the space reserved for it, and only the last row is
                // refreshed, e.g. index 4 when there are 5 rows.
                if (bgrBanner != null && bgrBanner.getVisibility() == View.VISIBLE) {
                    Utils.removeBannerView();
                    adapterListPhotoReportage.updateParameter(0, false);
                    try {
                        adapterListPhotoReportage.notifyItemChanged(adapterListPhotoReportage.getItemCount() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            DialogDetailPhotoReportage dialogDetailPhotoReportage = new DialogDetailPhotoReportage();
            dialogDetailPhotoReportage = DialogDetailPhotoReportage.newInstance();
            dialogDetailPhotoReportage.setData(photoReportageModels.get(position));
            // Makes the detail dialog call back into onDismissDialogDetailPhotoReportage when it
            // closes, which restores the banner and back handling.
            dialogDetailPhotoReportage.setDelegate(this);
            dialogDetailPhotoReportage.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            dialogDetailPhotoReportage.show(getActivity().getSupportFragmentManager(), "");

            if (getActivity() != null && !getActivity().isFinishing()) {
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", photoReportageModels.get(position).getId());
                Utils.logEvent_v2(getActivity(), "view_ChiTietPhongSuAnh", bundle);
            }
        }
    }

    @Override
    public void onDismissDialogDetailPhotoReportage() {
        // After a 300 ms delay the banner is rebuilt and isCheck is cleared, so the back key can
        // trigger the exit check again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
                isCheck = false;
            }
        }, 300);
    }

    /**
     * Clears the container, then asks the mediation helper to prepare a banner whose load callback
     * runs updateBanner. updateBanner is also called directly so a banner that is already loaded
     * appears without waiting for a callback. A failed load does nothing, so the banner area stays
     * as it was.
     */
    public void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailedToLoad() {
                    }
                });
                updateBanner();
            }
        }
    }

    private void addBanner() {
        // The ad view comes from a shared helper and may still sit in another screen's layout. Its
        // old parent is emptied so it can be added here, because a view cannot have two parents.
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, params);
            }
            if (bgrBanner != null) {
                bgrBanner.setVisibility(View.VISIBLE);
                // The banner's width is known only after layout. The listener removes itself on
                // its first call, then copies a nonzero width to the divider line above the banner
                // so both match.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = currentView.getWidth();
                        if (width > 0) {
                            if (getActivity() != null && !getActivity().isFinishing() && lineTopBanner != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                params.width = width;
                                lineTopBanner.setLayoutParams(params);
                            }
                        }
                    }
                });
            }
        }
    }

    private void updateBanner() {
        // Nothing happens unless MainActivity exists and reports a loaded banner.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();

            int height = MediationAdHelper.getInstance().getAdView().getHeight();
            if (adapterListPhotoReportage != null) {
                // Passing the ad view's height with true tells the adapter to reserve that much
                // space on its last row so the banner does not cover it; only that row is
                // refreshed.
                adapterListPhotoReportage.updateParameter(height, true);
                try {
                    adapterListPhotoReportage.notifyItemChanged(adapterListPhotoReportage.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the banner on every dismissal, matching the removal done before a detail opens.
        Utils.removeBannerView();
    }

    /**
     * Decision order: below the minimum stay time, dismiss; premium user, dismiss; full-screen
     * type 0, try an interstitial and dismiss when it closes or is not shown, falling back to a
     * native full-screen ad when none is available; any other type goes straight to the native ad.
     * Example: with a minimum of 10 and back pressed after 6 ticks, the dialog dismisses with no
     * ad.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
                    if (Utils.getTypeFulLScreen() == 0) {
                        MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                            @Override
                            public void onCloseInterstitialAd() {
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onNotShowInterstitialAd() {
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onNoAdsToShowInterstitialAd() {
                                showFullNative();
                            }
                        });
                    } else {
                        showFullNative();
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    private void showFullNative() {
        // Type 1 shows the mediated native full-screen ad with no notification. Type 2 shows the
        // app's own native notification ad if one exists. Every other case, including a finishing
        // activity, simply dismisses. Passing this as listener routes the ad's close back to
        // onDismissFullscreenNativeAds.
        int typeShow = Utils.showNativeAdFullScreen();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (typeShow == 1) {
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
            } else if (typeShow == 2) {
                if (NotificationsHelper.getInstance() != null) {
                    Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (notification != null) {
                        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notification, this);
                    } else {
                        dismissAllowingStateLoss();
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        Utils.dismissDialogNativeFulLScreen();
        // The configured interval is multiplied by 1000 before saving, so a value of 60 is stored
        // as 60000, starting a new ad-free period after the native ad closes.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // A close reported through MainActivity takes the same path: dismiss, close the native
        // dialog, and save the ad-free expiry.
        onDismissFullscreenNativeAds();
    }
}
