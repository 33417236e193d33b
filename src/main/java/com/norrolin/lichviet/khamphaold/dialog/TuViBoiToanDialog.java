/*
 * Hosts a full-screen dialog of tabbed pages in a ViewPager, with a bottom banner ad, an exit flow
 * that may show an interstitial or full-screen native ad, and a refresh of locally stored GiaiMong
 * records from the server at most once a day. setData must be called before the dialog is shown.
 * It stores the context and date and starts a one-second timer that counts seconds in view.
 * onCreateView inflates the layout once, and the nested view holder binds views, builds the
 * adapter and page listener, and adds the banner. The back button and back key both go through
 * checkShowInterstitialAds, which uses that seconds count and the user's premium status to choose
 * between an ad and a plain dismiss. onDismiss stops the timer and notifies the delegate.
 */
package com.norrolin.lichviet.khamphaold.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.adapter.TuViBoiToanAdapter;
import com.norrolin.lichviet.khamphaold.model.GetListGiaiMongResult;
import com.norrolin.lichviet.khamphaold.model.GiaiMongModel;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IDismissFullscreenNativeAds so it can pass itself to Utils.displayNativeFullscreen;
 * closing that full-screen ad then calls back here to dismiss this dialog.
 */
public class TuViBoiToanDialog extends BaseDialogFragment implements IDismissFullscreenNativeAds{
    /**
     * Cached root view. onCreateView inflates only while this is null; otherwise it reuses the
     * view and takes the holder from its tag, so the pager and adapter are not rebuilt.
     */
    private ViewGroup mViewGroup;

    private ViewPager mViewPagerTuViBoiToan;
    /**
     * Exposes the pager built by the view holder; it is null until onCreateView has run once.
     */
    public ViewPager getmViewPagerTuViBoiToan(){
        return mViewPagerTuViBoiToan;
    }
    /**
     * Created in the holder's setListener. The page listener, the delayed native-ad call and
     * updateBanner each null-check it before use, because banner callbacks can arrive first.
     */
    private TuViBoiToanAdapter adapterTuViBoiToan;



    private ViewHolderDialogFragmentTuViBoiToan mViewHolderDialogFragmentTuViBoiToan;

    private Context context;

    private RelativeLayout bgrTopbar;

    private SmartTabLayout smartTabLayout;

    /**
     * Optional; onDismiss notifies it only when it is set.
     */
    private ITuViBoiToanDialog delegate;

    RelativeLayout layoutBannerView;

    /**
     * Passed to the adapter's setFirstItem, so setData must run before onCreateView builds the
     * holder.
     */
    private int[] currentDate;

    public void setDelegate(ITuViBoiToanDialog delegate){
        this.delegate = delegate;
    }

    /**
     * Set to null by onDismiss. A second setData after dismissal would therefore find no timer to
     * schedule on.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private Handler handler = new Handler();
    /**
     * Whole seconds counted by the timer since setData. It stops growing once it reaches the
     * server's minimum ad-free stay, because the timer is then cancelled. checkShowInterstitialAds
     * compares it with that same threshold.
     */
    private int secondInView = 0;

    /**
     * Stores the caller's context, which is later used for preferences and the alert dialog, and
     * the date array. Then it starts the per-second counter.
     */
    public void setData(Context context, int[] currentDate) {
        this.context = context;
        this.currentDate = currentDate;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread. Posting to the handler, which is bound
                // to the looper of the thread that built the fragment, keeps every change to
                // secondInView on that thread.
                handler.post(new Runnable() {
                    public void run() {
                        secondInView++;
                        // With a threshold of 30, for example, the 30th tick (about 30 s after
                        // setData) makes secondInView 30 and cancels the timer, so the count stays
                        // at 30.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }

                });
            }
        };

        // Starts after 1000 ms and repeats every 1000 ms. onDismiss cancels the task and the timer.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Runs on each view creation. Inflation, the holder and the database check happen only the
     * first time, while the screen tracking, the mission and the alert check run every time.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (mViewGroup == null) {
            mViewGroup = (ViewGroup) layoutInflater.inflate(R.layout.tuvi_boitoan_layout,
                    container, false);
            mViewHolderDialogFragmentTuViBoiToan = new ViewHolderDialogFragmentTuViBoiToan(mViewGroup);
            mViewGroup.setTag(mViewHolderDialogFragmentTuViBoiToan);
            if (getActivity() != null) {
                // The value is empty when no sync has been stored, and updateDatabase then fetches
                // at once.
                String currentTimeTrigerDatabase = Utils.getSharedPreferences(getActivity()).getString("TVBT_GIAI_MONG_MODIFY_TIME", "");
                updateDatabase(currentTimeTrigerDatabase);
            }
        } else {
            mViewHolderDialogFragmentTuViBoiToan = (ViewHolderDialogFragmentTuViBoiToan)mViewGroup.getTag();
        }

        Utils.trackFirebaseScreen(getActivity().getApplicationContext(), "view_TuVi");

        // Registers mission 18 with QuaTangUtils. On success it looks up the reward model for the
        // returned id and shows a toast only while the activity is alive and both reward and title
        // are non-null. Errors are ignored.
        QuaTangUtils.addMission(getActivity() , 18, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int mMissionId) {
                GetListPhanThuongResult.PhanThuongModel model = QuaTangUtils.getPhanThuongWithId(mMissionId);
                if (model != null && getActivity() != null && !getActivity().isFinishing()
                        && model.getReward() != null && model.getTitle() != null) {
                    String text = String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s",
                            model.getReward(), model.getTitle());
                    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAddMissionError(int mMissionId) {

            }
        });

        // The one-second delay runs showAlertNgayTot after creation. The alert_goodday flag is
        // written only inside that method, and only when context is non-null, so if context is
        // null the alert is tried again on the next creation.
        if(!Utils.getSharedPreferences(context).getBoolean("alert_goodday",false)){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAlertNgayTot();
                }
            },1000);
        }
        return mViewGroup;
    }


    /**
     * Adds the window animation and the back-key hook once the dialog exists.
     */
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);

        // A key listener fires for both ACTION_DOWN and ACTION_UP of one back press. isCheck makes
        // checkShowInterstitialAds run only on the first event. Returning false leaves the key
        // unconsumed, so the dialog's default back handling still runs.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                }
                return false;
            }
        });
    }

    /**
     * bind va set listener
     */
    class ViewHolderDialogFragmentTuViBoiToan {
        /**
         * Back button view; its click runs the same exit check as the back key.
         */
        private View imageViewBackTuViBoiToan;
        /**
         * Order matters. bindView fills the outer fields that setListener and addBannerAds use,
         * and setListener creates the adapter before addBannerAds can pass the banner height to
         * it.
         */
        public ViewHolderDialogFragmentTuViBoiToan(ViewGroup viewSource) {
            bindView(viewSource);
            setListener();

            addBannerAds();
        }

        public TuViBoiToanAdapter getTuViBoiToanAdapter(){
            return adapterTuViBoiToan;
        }
        /**
         * bind ViewHolderDialogFragmentTuViBoiToan
         */
        private void bindView(ViewGroup viewSource) {
            // These findViewById calls assign fields of the enclosing dialog, not of the holder.
            bgrTopbar = viewSource.findViewById(R.id.bgr_topbar);
            smartTabLayout = viewSource.findViewById(R.id.viewpagertab);
            mViewPagerTuViBoiToan = viewSource.findViewById(R.id.viewpager);
            imageViewBackTuViBoiToan = viewSource.findViewById(R.id.tuvi_boitoan_layout_btnback);
            layoutBannerView = viewSource.findViewById(R.id.id_layout_banner);

        }

        /**
         * When true, the adapter has an extra page at index 1, and every later page moves up one
         * index. The page listener reads this flag to map positions to pages.
         */
        boolean xongdatIsShow =  false;
        /**
         *  Set adapter, viewpage...
         */
        private void setListener(){
            Calendar cal = Calendar.getInstance();
            // solar2lunar is called twice on the same Calendar. Index 1 of the result is read as
            // the lunar month and index 2 as the lunar day.
            int month = DateConvert.solar2lunar(cal)[1];
            int day = DateConvert.solar2lunar(cal)[2];
            if(month == 1 || month == 12 || (month == 2 && day == 1) ){ //Tháng Chạp, tháng Giêng và mùng 1 tháng 2 âm thì có trang xông đất
                xongdatIsShow = true;
            }
            // The initial colors match page 0, since onPageSelected is not called for the first
            // page.
            smartTabLayout.setBackgroundResource(R.color.color_ngaytot);
            bgrTopbar.setBackgroundResource(R.color.color_ngaytot);

            // Uses the child fragment manager, so the page fragments belong to this dialog rather
            // than to the activity.
            adapterTuViBoiToan = new TuViBoiToanAdapter(getChildFragmentManager());
            adapterTuViBoiToan.setFirstItem(xongdatIsShow, currentDate);
            mViewPagerTuViBoiToan.setAdapter(adapterTuViBoiToan);
            smartTabLayout.setViewPager(mViewPagerTuViBoiToan);

            mViewPagerTuViBoiToan.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position mapping with the extra page: 0 ngaytot, 1 xongdat, 2 tuvi, 3
                    // tinhduyen, 4 giaimong, 5 xemsao. Without it: 0 ngaytot, 1 tuvi, 2 tinhduyen,
                    // 3 giaimong, 4 xemsao. Case 5 is therefore reached only with the extra page,
                    // and the order of the cases does not matter.
                    switch (position) {
                        case 0:
                            smartTabLayout.setBackgroundResource(R.color.color_ngaytot);
                            bgrTopbar.setBackgroundResource(R.color.color_ngaytot);
                            if(adapterTuViBoiToan != null && adapterTuViBoiToan.getNgayTotDialog() != null){
                                // heightBanner is 0 until updateBanner has read a laid-out banner,
                                // so a page selected early gets a zero height.
                                adapterTuViBoiToan.getNgayTotDialog().addBottomBannerView(heightBanner);
                            }
                            break;
                        case 1:
                            if(xongdatIsShow){
                                smartTabLayout.setBackgroundResource(R.color.color_xongdat);
                                bgrTopbar.setBackgroundResource(R.color.color_xongdat);

                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentXongDat() != null){
                                    adapterTuViBoiToan.getFragmentXongDat().showNativeAd();
                                }
                            }else // Không có trang xông đất thì trang này là tử vi
                            {
                                smartTabLayout.setBackgroundResource(R.color.color_tuvi);
                                bgrTopbar.setBackgroundResource(R.color.color_tuvi);

                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentTuVi() != null){
                                    // Calls setIsAddNativeAds(-1) before showNativeAd each time
                                    // the tuvi page is selected. The same pair runs at index 2
                                    // when the extra page exists.
                                    adapterTuViBoiToan.getFragmentTuVi().setIsAddNativeAds(-1);
                                    adapterTuViBoiToan.getFragmentTuVi().showNativeAd();
                                }
                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentTuVi() != null){
                                    adapterTuViBoiToan.getFragmentTuVi().addBottomBannerView(heightBanner);
                                }

                            }
                            break;
                        case 2:
                            if(xongdatIsShow){
                                smartTabLayout.setBackgroundResource(R.color.color_tuvi);
                                bgrTopbar.setBackgroundResource(R.color.color_tuvi);

                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentTuVi() != null){
                                    adapterTuViBoiToan.getFragmentTuVi().setIsAddNativeAds(-1);
                                    adapterTuViBoiToan.getFragmentTuVi().showNativeAd();
                                }
                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentTuVi() != null){
                                    adapterTuViBoiToan.getFragmentTuVi().addBottomBannerView(heightBanner);
                                }
                            }else{
                                smartTabLayout.setBackgroundResource(R.color.color_tinhduyen);
                                bgrTopbar.setBackgroundResource(R.color.color_tinhduyen);

                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getTinhDuyenDialog() != null){
                                    adapterTuViBoiToan.getTinhDuyenDialog().addBottomBannerView(heightBanner);
                                }
                            }
                            break;
                        case 4:
                            if(xongdatIsShow){
                                smartTabLayout.setBackgroundResource(R.color.color_giaimong);
                                bgrTopbar.setBackgroundResource(R.color.color_giaimong);

                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getGiaiMongDialog() != null){
                                    adapterTuViBoiToan.getGiaiMongDialog().addBottomBannerView(heightBanner);
                                }
                            }else{
                                smartTabLayout.setBackgroundResource(R.color.color_xemsao);
                                bgrTopbar.setBackgroundResource(R.color.color_xemsao);

                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentXemSao() != null){
                                    // The xemsao page uses loadNativeAd rather than showNativeAd,
                                    // and then receives the banner height like the other pages.
                                    adapterTuViBoiToan.getFragmentXemSao().loadNativeAd();
                                }
                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentXemSao() != null){
                                    adapterTuViBoiToan.getFragmentXemSao().addBottomBannerView(heightBanner);
                                }
                            }
                            break;
                        case 3:
                            if(xongdatIsShow){
                                smartTabLayout.setBackgroundResource(R.color.color_tinhduyen);
                                bgrTopbar.setBackgroundResource(R.color.color_tinhduyen);

                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getTinhDuyenDialog() != null){
                                    adapterTuViBoiToan.getTinhDuyenDialog().addBottomBannerView(heightBanner);
                                }
                            }else{
                                smartTabLayout.setBackgroundResource(R.color.color_giaimong);
                                bgrTopbar.setBackgroundResource(R.color.color_giaimong);
                                if(adapterTuViBoiToan != null && adapterTuViBoiToan.getGiaiMongDialog() != null){
                                    adapterTuViBoiToan.getGiaiMongDialog().addBottomBannerView(heightBanner);
                                }
                            }
                            break;
                        case 5:
                            smartTabLayout.setBackgroundResource(R.color.color_xemsao);
                            bgrTopbar.setBackgroundResource(R.color.color_xemsao);

                            if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentXemSao() != null){
                                adapterTuViBoiToan.getFragmentXemSao().loadNativeAd();
                            }
                            if(adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentXemSao() != null){
                                adapterTuViBoiToan.getFragmentXemSao().addBottomBannerView(heightBanner);
                            }

                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The on-screen back button takes the same exit path as the hardware back key.
            // isExists inside checkShowInterstitialAds stops a second run.
            imageViewBackTuViBoiToan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkShowInterstitialAds();
                }
            });

            // After 1500 ms it asks the tuvi fragment to show its native ad. The null check covers
            // a pager that has not created that fragment yet.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapterTuViBoiToan != null && adapterTuViBoiToan.getFragmentTuVi() != null) {
                        adapterTuViBoiToan.getFragmentTuVi().showNativeAd();
                    }
                }
            }, 1500);
        }

    }

    /**
     * Runs for every dismissal, whether from the ad callbacks or from the default back handling.
     * The timer task and the timer are cancelled and set to null, so no further ticks reach the
     * handler.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (delegate != null) {
            delegate.onBackPressTuViBoiToan();
        }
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

    /**
     * Clears the banner container and registers a listener whose onAdLoaded calls updateBanner
     * again. It also calls updateBanner immediately, in case a banner was already loaded before
     * this dialog opened.
     */
    private void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }
                });
                updateBanner();
            }
        }
    }

    /**
     * The ad view comes from a shared helper, so it may still be attached to another screen. A
     * view can have only one parent, and addView throws IllegalStateException if it has one, so it
     * is first removed from that parent. This removes every child of that parent.
     */
    private void addBanner() {
        View adView = MediationAdHelper.getInstance().getAdView();

        if (adView != null) {
            ViewGroup adViewParent = (ViewGroup) adView.getParent();
            if (adViewParent != null) {
                adViewParent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(adView, layoutParams);
            }
            // Set whenever an ad view exists, even if the container is null and nothing was added.
            isShowBanner = true;
        }
    }
    private boolean isShowBanner = false;
    private int heightBanner;
    /**
     * Acts only when MainActivity reports a loaded banner. It then attaches the banner, reads its
     * height and pushes that height to every page through the adapter. getHeight returns 0 before
     * layout, so the first call may pass 0 until onAdLoaded calls again.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            heightBanner = MediationAdHelper.getInstance().getAdView().getHeight();
            if (adapterTuViBoiToan != null) {
                adapterTuViBoiToan.updateBannerView(heightBanner);
            }
        }
    }
    /**
     * isExists makes the exit flow run once per dialog instance. isCheck does the same for the
     * back-key listener.
     */
    private boolean isExists = false;
    private boolean isCheck = false;
    /**
     * A premium user, or a stay shorter than the threshold, gets a direct dismiss. For example,
     * with a threshold of 20 and secondInView at 12, the dialog closes at once. Otherwise type 0
     * shows an interstitial: closing it or failing to show it dismisses the dialog, and having no
     * ad falls through to showFullNative. Any other type goes straight to showFullNative.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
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
        }
    }

    /**
     * Mode 1 shows the full-screen native ad of type 0 with no notification. Mode 2 shows type 1
     * with the notification helper's ad, if one exists. Any other mode, a missing helper or ad, or
     * an exception dismisses at once. In the ad cases the dialog stays open until
     * onDismissFullscreenNativeAds runs.
     */
    private void showFullNative() {
        int displayNativeAdLevel3 = Utils.showNativeAdFullScreen();
        switch (displayNativeAdLevel3) {
            case 1:
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
                break;
            case 2:
                if(NotificationsHelper.getInstance() != null) {
                    Notification ppclinknotification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (ppclinknotification != null) {
                        try {
                            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, ppclinknotification, this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissAllowingStateLoss();
                        }
                    } else{
                        dismissAllowingStateLoss();
                    }
                }else{
                    dismissAllowingStateLoss();
                }
                break;
            default:
                dismissAllowingStateLoss();
                break;
        }
    }
    /**
     * Closes this dialog and the full-screen native ad, then records an ad-free interval. The
     * server value is in seconds and is multiplied by 1000, so 60 becomes 60000 ms.
     */
    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        Utils.dismissDialogNativeFulLScreen();

        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    /**
     * The same handling applies when MainActivity reports that the full-screen native ad closed.
     */
    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Upserts each record by id, updating it when isArticleExist finds the id and inserting it
     * otherwise. The activity is read once; if it is already gone, nothing is written.
     */
    class UpdateDatabaseGiaiMongAsyncTask extends AsyncTask<ArrayList<GiaiMongModel>, Void, Void> {

        @Override
        protected Void doInBackground(ArrayList<GiaiMongModel>... arrayLists) {
            ArrayList<GiaiMongModel> arrGiaiMong = arrayLists[0];
            FragmentActivity activity = getActivity();
            if (activity == null) return null;

            for (GiaiMongModel temp : arrGiaiMong) {
                if (activity != null) {
                    if (DatabaseOpenHelper.isArticleExist(activity, temp.getId())) {
                        DatabaseOpenHelper.updateTitleGiaiMong(activity, temp);
                    } else {
                        DatabaseOpenHelper.createTitleGiaiMong(activity, temp);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Fetches when no sync time is stored. Otherwise it parses the stored time with the same
     * pattern used when saving it, and fetches only if more than 86,400,000 ms have passed. For
     * example, 25 hours is 90,000,000 ms and triggers a fetch; exactly 24 hours does not.
     */
    private void updateDatabase(String currentTimeTrigerDatabase) {
        if(!TextUtils.isEmpty(currentTimeTrigerDatabase)){
            Calendar calcurrent = Calendar.getInstance();
            Calendar calstored = TimeUtils.convertString2Calendar(currentTimeTrigerDatabase,"yyyy-MM-dd HH:mm:ss");

            if (calcurrent.getTimeInMillis() - calstored.getTimeInMillis() > 24*60*60*1000) {// 1 ngày
                getDataGiaiMongFromServer();
            }

        }else{
            getDataGiaiMongFromServer();
        }
    }

    private void getDataGiaiMongFromServer() {
        String sAuth = "YOUR_API_KEY";
        // Returns without a request when the auth string is empty.
        if(TextUtils.isEmpty(sAuth))return;

        UserController.getListGiaiMong(new Callback<GetListGiaiMongResult>() {
            @Override
            public void onResponse (Call < GetListGiaiMongResult > call, Response < GetListGiaiMongResult > response){
                GetListGiaiMongResult responseData = response.body();
                if (responseData != null) {
                    // Only status 1 with a non-empty list triggers the database write. Any other
                    // status logs just the first error string. Network failures are ignored, so
                    // the stored time stays unchanged and the next open retries.
                    if (responseData.getStatus() == 1) {
                        try {
                            ArrayList<GiaiMongModel> arrResult = responseData.getData();
                            if (arrResult != null && arrResult.size() > 0) {
                                UpdateDatabaseGiaiMongAsyncTask updateDatabaseGiaiMongAsyncTask = new UpdateDatabaseGiaiMongAsyncTask();
                                // THREAD_POOL_EXECUTOR lets the upserts run in parallel with other
                                // AsyncTasks instead of waiting on the serial executor.
                                updateDatabaseGiaiMongAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arrResult);

                                // The sync time is saved as soon as the task starts, not when it
                                // finishes, so a write that fails later still blocks a refetch for
                                // a day. commit writes the preference synchronously.
                                Utils.getSharedPreferences(context).edit().putString("TVBT_GIAI_MONG_MODIFY_TIME",TimeUtils.convertDateToString(new Date(),"yyyy-MM-dd HH:mm:ss")).commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (responseData.getError() != null && responseData.getError().size() != 0) {
                        Log.d(responseData.getError().get(0));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetListGiaiMongResult> call, Throwable t) {

            }

        }, sAuth, "", 8);
    }

    /**
     * Shows a non-cancelable notice that only its button closes. It then sets alert_goodday, so
     * onCreateView does not schedule the notice again.
     */
    private void showAlertNgayTot(){
        if(context!=null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Thông báo").setMessage("Ngày tốt là tính năng miễn phí tạm thời cho tất cả người dùng trong thời gian thử nghiệm. Chúng tôi có thể yêu cầu tài khoản Lich Viet Pro trong các phiên bản tới.").setPositiveButton("Tôi đã hiểu", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false)
                    .show();
            Utils.getSharedPreferences(context).edit().putBoolean("alert_goodday",true).commit();
        }
    }
}
