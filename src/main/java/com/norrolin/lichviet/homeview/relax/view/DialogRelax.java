/*
 * Shows relax items full screen in a dialog, with a banner ad under the list and a share dialog
 * for each item, and decides what to show when the user leaves. A caller creates it with
 * newInstance, passes the list with setData and then shows it; onCreateView builds the adapter
 * from that list. A timer counts the seconds on screen. The back key or the back icon runs
 * checkShowInterstitialAds once, which either dismisses at once or first shows an interstitial or
 * a full-screen native ad. The banner height is passed to the adapter so its last row matches, and
 * dismissing stops the timer and removes the banner.
 */
package com.norrolin.lichviet.homeview.relax.view;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homeview.funfact.model.RelaxModel;
import com.norrolin.lichviet.homeview.relax.adapter.AdapterDetailRelax;
import com.norrolin.lichviet.homeview.relax.interfaces.IShareRelax;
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

public class DialogRelax extends DialogFragment implements IDismissFullscreenNativeAds {
    /**
     * Holds the instance most recently created by newInstance.
     */
    private static DialogRelax dialogRelax;
    private RecyclerView recyclerView;
    AdapterDetailRelax adapterDetailRelax;
    ArrayList<RelaxModel> relaxModels;
    /**
     * Set on the first run of checkShowInterstitialAds, so later back presses or icon taps do
     * nothing.
     */
    private boolean isExists = false;

    RelativeLayout layoutBannerView, bgrBanner;
    View lineTopBanner;

    private ImageView imgBack;
    private TextView tvTitle;

    /**
     * Stops the back key listener from starting the ad check more than once, since the listener
     * receives both the press and the release.
     */
    private boolean isCheck = false;

    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Seconds counted by the timer on the main thread, compared with the server's minimum stay
     * before an ad may show.
     */
    private int secondInView = 0;

    public static DialogRelax newInstance() {
        dialogRelax = new DialogRelax();
        return dialogRelax;
    }

    /**
     * Only a list of exactly 21 items loses its last element, and the passed list itself is
     * changed; other sizes pass through unchanged. This must run before the view is created,
     * because onCreateView reads relaxModels.
     */
    public void setData(ArrayList<RelaxModel> data) {
        if (data != null) {
            if (data.size() == 21) data.remove((data.size() - 1));
        }
        this.relaxModels = data;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the dialog content draw under a transparent status bar; on API 23 and later the
        // light status bar flag makes the status bar icons dark.
        if (getDialog() != null) {
            //check version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves the back key unconsumed, so the dialog's normal back
                // handling still runs alongside the ad check.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                    return false;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first run starts at delay 1000 and then repeats every 1000 ms. For example, with a
        // minimum of 10, secondInView reaches 10 after about 10 seconds and the timer stops.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the count is posted to the thread
                // that created this Handler, where checkShowInterstitialAds also reads it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;

                        // Once the minimum is reached the timer is cancelled and the count stops
                        // growing, because the count is only ever compared with that minimum.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) timer.cancel();
                        }
                    }
                });
            }
        };

        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_relax_detail, container, false);
        // initUI must come first, because setData attaches the adapter to the recycler view that
        // initUI finds.
        initUI(view);

        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());

        setData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addBannerAds();
            }
        }, 300);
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

        tvTitle = (TextView) view.findViewById(R.id.id_title_relax);
        if (tvTitle != null) {
            if (Global.tfHeader != null)
                tvTitle.setTypeface(Global.tfHeader);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_relax);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));

        layoutBannerView = (RelativeLayout) view.findViewById(R.id.id_layout_banner_relax);

        bgrBanner = (RelativeLayout) view.findViewById(R.id.id_bgr_banner_relax);
        lineTopBanner = (View) view.findViewById(R.id.id_line_top_banner);
    }

    /**
     * The adapter is built only for a non-empty list; otherwise the recycler view gets no adapter.
     * Each share or cover tap opens a frameless DialogShareRelax for that item.
     */
    private void setData() {
        if (relaxModels != null && relaxModels.size() > 0) {
            adapterDetailRelax = new AdapterDetailRelax();
            adapterDetailRelax.setData(relaxModels, getActivity(), new IShareRelax() {
                @Override
                public void onClickShareRelax(RelaxModel relaxModel) {
                    DialogShareRelax dialogShareRelax = new DialogShareRelax();
                    dialogShareRelax.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                    dialogShareRelax.setData(getActivity(), relaxModel);
                    dialogShareRelax.show(getActivity().getSupportFragmentManager(), "");
                }
            });
            recyclerView.setAdapter(adapterDetailRelax);
        }
    }

    public void addBannerAds() {
        if (layoutBannerView != null) {
            // Clears the container first, then registers a listener and also calls updateBanner
            // directly, so a banner that is already loaded shows without waiting for onAdLoaded.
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
        View currentView = MediationAdHelper.getInstance().getAdView();

        if (currentView == null) return;

        // A view can have only one parent, so the shared ad view is detached by clearing its old
        // parent before it is added here; addView would throw otherwise.
        ViewGroup parent1 = (ViewGroup) currentView.getParent();
        if (parent1 != null) parent1.removeAllViews();

        if (layoutBannerView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutBannerView.addView(currentView, params);
        }

        if (bgrBanner != null) {
            bgrBanner.setVisibility(View.VISIBLE);

            // Width is only known after layout, so the divider above the banner is sized to the
            // ad's width on the first layout pass, and the listener then removes itself. A zero
            // width, a missing or finishing activity, or no divider leaves the divider as it was.
            currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = currentView.getWidth();
                    if (width <= 0 || getActivity() == null || getActivity().isFinishing() || lineTopBanner == null)
                        return;

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                    layoutParams.width = width;
                    lineTopBanner.setLayoutParams(layoutParams);
                }
            });
        }
    }

    private void updateBanner() {
        // Nothing happens until MainActivity reports a loaded banner. The ad view's current height
        // is then what the adapter's last row receives.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();

            View currentView = MediationAdHelper.getInstance().getAdView();
            int heightBanner = currentView.getHeight();

            if (adapterDetailRelax != null) {
                adapterDetailRelax.updateParameter(heightBanner, true);
                try {
                    // After updateParameter with true, the count includes the extra row, so count
                    // minus one is that row, and binding it again applies the new height.
                    adapterDetailRelax.notifyItemChanged(adapterDetailRelax.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Both the task and the timer are cancelled and set to null, so counting stops when the
        // dialog closes.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        Utils.removeBannerView();
    }

    private void checkShowInterstitialAds() {
        if (isExists) return;
        isExists = true;

        // No ad is shown when the user stayed less than the minimum or is premium. With a minimum
        // of 10 and secondInView at 4, the dialog simply dismisses.
        if (secondInView < ServerConfig.getInstance().getMinAdFreeTimeStayOnView() || (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser())) {
            dismissAllowingStateLoss();
            return;
        }

        // Type 0 tries an interstitial first and falls back to a full-screen native ad when none
        // is available; closing the interstitial, or failing to show it, dismisses. Any other type
        // goes straight to the native ad.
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
        } else showFullNative();
    }

    private void showFullNative() {
        // Type 1 shows a native ad in mode 0 with no notification; type 2 needs a native
        // notification from NotificationsHelper and uses mode 1. Any other type, a missing
        // notification or a missing or finishing activity only dismisses. This dialog is passed as
        // the listener that receives the close callback.
        int typeFullNative = Utils.showNativeAdFullScreen();

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (typeFullNative == 1) {
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
            } else if (typeFullNative == 2) {
                if (NotificationsHelper.getInstance() != null) {
                    Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (notification != null)
                        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notification, this);
                    else dismissAllowingStateLoss();
                } else dismissAllowingStateLoss();
            } else dismissAllowingStateLoss();
        } else dismissAllowingStateLoss();
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        Utils.dismissDialogNativeFulLScreen();

        // The config value is multiplied by 1000 before saving, so a configured 60 is stored as
        // 60000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate((ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000));
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }
}
