/*
 * Shows a screen, either a full-screen dialog or a pager page, where the user picks a gender and a
 * birth year and reads the star, hạn, age, element and palace texts computed for that pick, with
 * banner and native ads placed around it. onAttach fills the gender and year lists and restores
 * the last pick from shared preferences. onCreateView inflates the layout once and builds the
 * inner view holder, whose constructor binds the views and renders the saved pick straight away.
 * Every picker change then goes through setDataChangePickerView, which saves the pick and
 * refreshes every text block and both zodiac images. A one-second timer counts how long the screen
 * has been visible, and checkShowInterstitialAds uses that count when the user leaves to choose
 * between an interstitial, a full-screen native ad or an immediate dismissal.
 */
package com.norrolin.lichviet.tuviboitoan.xemsao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.khamphaold.util.Utils;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the callback for two things: the full-screen native ad reports its dismissal through
 * IDismissFullscreenNativeAds, and native ad clicks arrive through IClickNativeFacebook. Its
 * fields are shared with the inner view holder, which reads the lists and default indices and also
 * assigns layoutNativeAds and layoutPickerChoiceView.
 */
public class XemSaoDialog extends BaseDialogFragment implements IDismissFullscreenNativeAds, IClickNativeFacebook {

    private FragmentManager fragmentManager;
    /**
     * Root view kept for the life of the fragment. The holder is stored as its tag, so a second
     * onCreateView reuses the same views, picker position and rendered texts instead of inflating
     * again.
     */
    private ViewGroup mViewGroupXemSao;
    private ViewHolderFragmentXemSao mViewHolderFragmentXemSao;
    private View btnBack;
    private TextView titleXemSao;
    private RelativeLayout layoutBannerView;
    /**
     * Container for the bottom native ad. The holder's bindView assigns it, so it stays null until
     * the first onCreateView; showNativeAd checks for null before it touches the container.
     */
    private LinearLayout layoutNativeAds;
    /**
     * Assigned by bindViewExpandInfo. Its bottom padding is set to the banner height so the
     * banner, which sits over the page, does not cover the picker.
     */
    private LinearLayout layoutPickerChoiceView;
    private View viewNativeAds;
    private RelativeLayout bgrBannerView;
    /**
     * Index into listGenderXemSao rather than a label. It starts from the saved "XEMSAO_GENDER"
     * preference and is passed to the picker as the initial gender wheel position.
     */
    private int DEFAULT_GENDER_XS = 0;//0 nam 1 nu
    /**
     * Index into listYearXemSao, not a year. Because the list starts at 1930, index 51 selects
     * 1930 + 51 = 1981. The saved "XEMSAO_YEAR" preference replaces it on first attach.
     */
    private int DEFAULT_YEARS_XS = 51;
    private IDismissXemSaoDialog iDismissXemSaoDialog;
    private ArrayList<String> listGenderXemSao = new ArrayList<>();//gioi tinh,nam sinh xem sao
    private ArrayList<String> listYearXemSao = new ArrayList<>();
    /**
     * Twelve animal names indexed by birthYear % 12. The list begins with Thân so that a year
     * divisible by 12 lands on index 0: 1980 % 12 = 0 gives Thân and 1981 % 12 = 1 gives Dậu.
     * onCreateView fills it before the holder is built, because the holder's first render reads
     * it.
     */
    private String[] chiTuVi;
    /**
     * Keeps the preferences from being read more than once per instance. On a later onAttach the
     * in-memory indices stay as they are, and the saved values match them anyway because
     * setDataChangePickerView writes them on every change.
     */
    private boolean firstOpen = false;
    /**
     * Set to true by showNativeAd once a non-premium user has been given an ad container. The
     * class itself reads it only through the public accessor.
     */
    private boolean isAddNativeAds = false;
    /**
     * Stays false until showNativeAd first runs for a non-premium user. While it is false,
     * loadNativeAd waits one second before showing the ad and picker changes do not reload it.
     * Once it is true, the ad is shown immediately and every picker change reloads it.
     */
    private boolean isFirstLoad = false;
    /**
     * Drives the once-per-second count in secondInView. onViewCreated replaces it, and onDismiss
     * cancels it and sets it to null.
     */
    private Timer timer = new Timer();
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment. Each timer tick posts its count update here instead of changing
     * secondInView on the timer's own thread.
     */
    private Handler handler = new Handler();
    private TimerTask timerTask;
    /**
     * Seconds counted since the view was created, compared against ServerConfig's minimum ad-free
     * stay time. It is not reset when the view is recreated, so counting carries on from the
     * earlier value.
     */
    private int secondInView = 0;
    /**
     * The dialog key listener is called for both the down and the up event of one back press. This
     * flag lets only the first event start the interstitial check.
     */
    private boolean isCheck = false;
    /**
     * Makes checkShowInterstitialAds act only once. Any later back press or back-button tap is
     * ignored while the ad or the dismissal is still in progress.
     */
    private boolean isExists = false;
    /**
     * Line drawn above the banner. Its width is set to the banner's measured width after the
     * banner has been laid out.
     */
    View lineTopBanner;

    public boolean isAddNativeAds() {
        return isAddNativeAds;
    }

    public void setAddNativeAds(boolean addNativeAds) {
        isAddNativeAds = addNativeAds;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The delegate is told in onDismiss; if none was set, dismissal simply goes ahead without it.
     */
    public void setDelegate(IDismissXemSaoDialog iDismissXemSaoDialog) {
        this.iDismissXemSaoDialog = iDismissXemSaoDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //get list gioi tinh
        if(listGenderXemSao.size()==0) {
            listGenderXemSao.add("Nam");
            listGenderXemSao.add("Nữ");
        }

        //get list nam sinh
        final Calendar calendar = Calendar.getInstance();
        // The last selectable birth year is the current solar year minus 9, plus one from November
        // onward. Calendar.MONTH counts from 0, hence the +1 below. For example, in November of
        // solar year Y the list ends at Y - 8, and in any earlier month it ends at Y - 9.
        int selectedYear = calendar.get(Calendar.YEAR);
        selectedYear = selectedYear - 9;
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month >= 11) {
            selectedYear = selectedYear + 1;
        }
        if(listYearXemSao.size()==0) {
            // The 1930 start must match the 1930 offset used in setDataChangePickerView and the
            // "1930" label given to the picker, so that list index i always means year 1930 + i.
            // The list holds selectedYear - 1929 entries.
            int startYear = 1930;
            for (int i = startYear; i <= selectedYear; i++) {
                listYearXemSao.add(i + "");
            }
        }
        // get gia tri hien thi tai day
        if(!firstOpen) {
            DEFAULT_GENDER_XS = Utils.getSharedPreferences(getActivity()).getInt("XEMSAO_GENDER", DEFAULT_GENDER_XS);
            DEFAULT_YEARS_XS = Utils.getSharedPreferences(getActivity()).getInt("XEMSAO_YEAR", DEFAULT_YEARS_XS);
            firstOpen = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the holder is created. The holder's constructor renders the saved pick,
        // and setDataChangePickerView indexes chiTuVi with year % 12, which would fail on a null
        // array.
        if(chiTuVi == null || chiTuVi.length == 0){
            chiTuVi = new String[]{"Thân", "Dậu", "Tuất", "Hợi", "Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi"};
        }
        // Inflates and builds the holder only the first time. A later call takes the existing
        // holder back from the root's tag.
        if(mViewGroupXemSao == null) {
            mViewGroupXemSao = (ViewGroup) inflater.inflate(R.layout.layout_fragment_xem_sao, container, false);
            mViewHolderFragmentXemSao = new ViewHolderFragmentXemSao(mViewGroupXemSao, inflater);
            mViewGroupXemSao.setTag(mViewHolderFragmentXemSao);
        }else{
            mViewHolderFragmentXemSao = (ViewHolderFragmentXemSao) mViewGroupXemSao.getTag();
        }
        btnBack = mViewGroupXemSao.findViewById(R.id.btn_back_xemsao);
        titleXemSao= mViewGroupXemSao.findViewById(R.id.id_title_xemsao);
        if(titleXemSao!=null){
            // The title year comes from the same DictionaryDataXongDat.getYearTitle value that
            // setDataChangePickerView uses to compute the displayed age, so the title and the age
            // line agree.
            int yearCurrent = DictionaryDataXongDat.getYearTitle();
            titleXemSao.setText("Xem sao "+yearCurrent);
        }
        if(btnBack != null){
            // The back button does not dismiss on its own. It goes through the interstitial check,
            // which decides whether an ad comes first.
            btnBack.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    checkShowInterstitialAds();
                }
            });
        }
        if(titleXemSao!=null && Global.tfHeader!=null){
            titleXemSao.setTypeface(Global.tfHeader);
        }
        // These lookups run on every onCreateView, so the fields always point at views in the
        // current root before onViewCreated adds the banner to them.
        layoutBannerView = mViewGroupXemSao.findViewById(R.id.id_layout_banner_xemsao);
        bgrBannerView = mViewGroupXemSao.findViewById(R.id.id_bgr_banner_xemsao);
        lineTopBanner = mViewGroupXemSao.findViewById(R.id.id_line_top_banner);
        // Pads the status-bar placeholder so the content starts below the system status bar. This
        // matters because onActivityCreated lets the dialog's layout extend under that bar.
        com.norrolin.lichviet.util.Utils.setPaddingStatusBarRel(mViewGroupXemSao.findViewById(R.id.status_bar), getActivity());
        return mViewGroupXemSao;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tick hands the increment to the handler's thread. Once the count reaches the
        // configured minimum, the timer is cancelled, because checkShowInterstitialAds only
        // compares against that threshold and needs nothing beyond it.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        if(secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() &&
                                timer != null) {
                            timer.cancel();
                        }
                    }
                });
            }
        };
        // The first tick runs after 1000 ms and then every 1000 ms, so after n full seconds the
        // count is about n.
        if (timer != null) {
            // A Timer cannot be rescheduled after it has been cancelled, and a TimerTask can be
            // scheduled only once. So when the view is recreated, the old timer is stopped and a
            // fresh Timer and TimerTask are used; otherwise two timers would count at the same
            // time.
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
        // The banner goes in first, so its layout can set the picker padding. The native ad
        // follows, and loadNativeAd delays it by one second on the first load.
        addBannerAds();
        loadNativeAd();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // In the fortune-telling hub this is a pager page, without a dialog of its own
        if (getDialog() == null) return;
        // Sets the dialog's open and close animation, then lets the layout extend under the status
        // bar while keeping insets stable. This is the reason onCreateView pads the status-bar
        // placeholder.
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog); //style id
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect, and
        // clearing FLAG_TRANSLUCENT_STATUS stops the system drawing its own dimmed bar. The color
        // is applied only while the activity is alive, since ContextCompat.getColor needs that
        // context.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }

        // The hardware back key follows the same interstitial path as the on-screen back button,
        // guarded by isCheck.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && !isCheck) {
                    isCheck = true;
                    checkShowInterstitialAds();
                }
                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs after the check has started.
                return false;
            }
        });
    }

    /**
     * Clears the banner slot and registers for banner events with the shared MediationAdHelper. If
     * the helper is missing, the slot simply stays empty.
     */
    private void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                // Both success and failure call updateBanner. It attaches the banner only when
                // MainActivity reports one as loaded, so a failed load leaves the slot empty.
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        updateBanner();
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                // Covers a banner that had already loaded before this listener was registered, in
                // which case no load callback would arrive.
                updateBanner();
            }
        }
    }

    /**
     * Moves the single shared banner view into this screen's slot, centered horizontally, and
     * makes the background behind it visible.
     */
    private void addBanner() {
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            // A view can have only one parent, and adding it while it is still attached elsewhere
            // throws. So the old parent is emptied first. Note that this clears every child of
            // that parent, not only the banner.
            ViewGroup vp = (ViewGroup) currentView.getParent();
            if (vp != null) {
                vp.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, mLayoutParams);
                if (bgrBannerView != null) {
                    bgrBannerView.setVisibility(View.VISIBLE);
                }
                // Waits for the first layout pass so the banner has a real width. The listener
                // removes itself at the start, so it runs only once for each addBanner call.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int bannerWidth = currentView.getWidth();
                        // A width of 0 means the banner has not been measured yet, and in that
                        // case the line keeps its XML width.
                        if(bannerWidth > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            param.width = bannerWidth;
                            lineTopBanner.setLayoutParams(param);
                        }
                    }
                });
            }
        }
    }

    private void updateBanner() {
        // Does nothing unless MainActivity exists and reports a loaded banner. The padding uses
        // the ad view's height at the moment of this call.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            int height = MediationAdHelper.getInstance().getAdView().getHeight();
            addBottomBannerView(height);
        }
    }

    /**
     * Reserves space under the picker so the banner does not overlap it. setPadding replaces all
     * four sides, so any left, top or right padding from the XML becomes 0.
     */
    public void addBottomBannerView(int bannerViewHeight) {
        if (layoutPickerChoiceView != null) {
            layoutPickerChoiceView.setPadding(0, 0, 0, bannerViewHeight);
        }
    }

    /**
     * On the first load the ad is shown one second later through a handler on the current thread.
     * After showNativeAd has set isFirstLoad, later calls show it immediately. Premium users never
     * set isFirstLoad, so for them every call takes the delayed path and then does nothing.
     */
    public void loadNativeAd() {
        // load ads
        if (!isFirstLoad) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNativeAd();
                }
            }, 1000);
        } else {
            showNativeAd();
        }
    }

    public void showNativeAd() {
        // Premium users get no native ad, and the container keeps whatever visibility the layout
        // gave it.
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            // These flags are set before the container checks, so even without a container, picker
            // changes will call loadNativeAd from now on.
            isAddNativeAds = true;
            isFirstLoad = true;
            if (layoutNativeAds != null) {
                layoutNativeAds.setVisibility(View.VISIBLE);
                // Clearing first matters because picker changes call this again. Without it the
                // ads and dividers would pile up.
                layoutNativeAds.removeAllViews();
                if (getContext() != null) {
                    // One template is inflated per call. The Facebook view and the Norrolin view
                    // below both receive this same inflated view and the same child views, and
                    // only the Facebook view also gets the avatar icon.
                    final View mViewFacebook = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads, null);
                    mViewFacebook.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);
                    FacebookNativeAdView facebook = new FacebookNativeAdView(layoutNativeAds,
                            (NativeAdLayout) mViewFacebook.findViewById(R.id.native_ad_layout),
                            mViewFacebook,
                            (TextView) mViewFacebook.findViewById(R.id.tv_content),
                            (TextView) mViewFacebook.findViewById(R.id.tv_install),
                            (LinearLayout) mViewFacebook.findViewById(R.id.img_adchoices),
                            (MediaView) mViewFacebook.findViewById(R.id.img_cover),
                            (ImageView) mViewFacebook.findViewById(R.id.img_cover_native_ppc),
                            (TextView) mViewFacebook.findViewById(R.id.tv_title),
                            (TextView) mViewFacebook.findViewById(R.id.tv_author),
                            this, null);
                    facebook.setIcon((MediaView) mViewFacebook.findViewById(R.id.img_avatar));

                    // The Mopub, AdMob and Adxcorp views are given only the container, with no
                    // template or click callback.
                    MopubNativeAdView mopub = new MopubNativeAdView(layoutNativeAds, null, null);

                    AdmobNativeAdView admob = new AdmobNativeAdView(layoutNativeAds, null);

                    AdxcorpNativeAdView adxcorp = new AdxcorpNativeAdView(layoutNativeAds, null);

                    NorrolinNativeAdView mNativeAdNORROLIN = new NorrolinNativeAdView(layoutNativeAds, mViewFacebook,
                            (TextView) mViewFacebook.findViewById(R.id.tv_content),
                            (TextView) mViewFacebook.findViewById(R.id.tv_install),
                            (LinearLayout) mViewFacebook.findViewById(R.id.img_adchoices),
                            (MediaView) mViewFacebook.findViewById(R.id.img_cover),
                            (ImageView) mViewFacebook.findViewById(R.id.img_cover_native_ppc),
                            (TextView) mViewFacebook.findViewById(R.id.tv_title),
                            (TextView) mViewFacebook.findViewById(R.id.tv_author),
                            this, null);

                    // One divider is added before the helper call and one after. If the helper is
                    // null, the container stays visible but empty because it was cleared above.
                    if(MediationAdHelper.getInstance() != null) {
                        addDivider();
                        MediationAdHelper.getInstance().showNativeAd(facebook, mopub, admob, adxcorp, mNativeAdNORROLIN, false, false);
                        addDivider();
                    }
                }
            }
        }
    }

    @Override
    public void onClickNativeFacebook(NativeAd nativeAd) {
        if (nativeAd.getAdChoicesLinkUrl() != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
            if(getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(browserIntent);
            }
        }
    }

    @Override
    public void onClickNativeNorrolin(Notification mValueNorrolin) {
        // TextUtils.isEmpty rejects both null and empty URLs before Uri.parse. The link opens only
        // while the activity is alive.
        if (!TextUtils.isEmpty(mValueNorrolin.getURL())) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mValueNorrolin.getURL()));
            if(getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(browserIntent);
            }
        }
    }

    /**
     * Adds a 1-pixel full-width line with a 12 dp bottom margin to the native ad container. It is
     * called only from showNativeAd, after layoutNativeAds has been checked for null.
     */
    private void addDivider(){
        if(getActivity() != null && !getActivity().isFinishing()) {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.height = 1;
            llp.bottomMargin = com.norrolin.lichviet.util.Utils.convertDpToPixel(12.0F, getActivity());
            View viewLine = new View(getActivity());
            viewLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background_layout_today));
            layoutNativeAds.addView(viewLine, llp);
        }
    }

    /**
     * Decides how the screen closes. If the user stayed at least the configured minimum seconds
     * and is not premium (a null userInfo counts as not premium), an ad is tried; otherwise the
     * screen is dismissed at once. For example, with a minimum of 5 and only 3 ticks counted, it
     * dismisses. With 5 ticks and full-screen type 0, it shows an interstitial, dismisses when
     * that is closed or not shown, and falls back to the full-screen native ad when there is no
     * interstitial. Any other type goes straight to the full-screen native ad.
     */
    private void checkShowInterstitialAds() {
        if(!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() &&
                    (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
                if (com.norrolin.lichviet.util.Utils.getTypeFulLScreen() == 0) {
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

    private void showFullNative() {
        // showNativeAdFullScreen returns 1 for the generic full-screen native ad, which is passed
        // mode 0 and no notification. It returns 2 for the Norrolin ad, which is passed mode 1 and
        // its notification. Any other value, a missing helper, no Norrolin ad or an exception
        // while showing it dismisses this screen instead. When a full-screen ad is shown, this
        // fragment is its listener, so the screen closes later through
        // onDismissFullscreenNativeAds.
        int typeNative = com.norrolin.lichviet.util.Utils.showNativeAdFullScreen();
        if (typeNative == 1) {
            com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
        } else if (typeNative == 2) {// norrolin
            if (NotificationsHelper.getInstance() != null) {
                Notification mNotification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (mNotification != null) {
                    try {
                        com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, mNotification, this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissAllowingStateLoss();
                    }
                } else {
                    dismissAllowingStateLoss();
                }
            } else {
                dismissAllowingStateLoss();
            }
        }else{
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        com.norrolin.lichviet.util.Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance()
                .saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissXemSaoDialog != null)
            iDismissXemSaoDialog.onDismissXemSaoDialog();
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        com.norrolin.lichviet.util.Utils.removeBannerView();

    }

    private void getBackFillNativeAd() {
    }

    /**
     * Inner, non-static holder. It reads the outer gender and year lists, the default indices and
     * chiTuVi, and it assigns the outer layoutNativeAds and layoutPickerChoiceView. Its
     * constructor performs the first render.
     */
    class ViewHolderFragmentXemSao {
        private Context mContext;
        private LayoutInflater inflate;
        private CharacterPickerView characterPickerView;
        private NestedScrollView scrollViewXemSao;
        private RelativeLayout layoutTomTat, layoutConGiap, layoutCollapsedScroll;
        private ImageView imgConGiap, imageViewConGiap;
        private TextView tvDes, tvDescription, textViewXemSaoGioiTinh, textViewXemSaoNamSinh, textViewXemSaoHan, textViewXemSaoSao;
        private TextView textViewTuoiMangTuoi, textViewBatTrachTuoi, textViewXemSaoBinhSao, textViewXemSaoBinhHan;
        private View shadow;
        private int[] currentLunarDate;

        /**
         * Created in onCreateView, after attach, so getActivity() supplies the context used for
         * the resource strings. Views are bound before the listeners are set, because setListener
         * triggers the first setDataChangePickerView call and that call writes into the bound text
         * views.
         */
        private ViewHolderFragmentXemSao(ViewGroup viewGroup, LayoutInflater inflate) {
            this.mContext = getActivity();
            this.inflate = inflate;
            currentLunarDate = DateConvert.solar2lunar(Calendar.getInstance());
            bindView(viewGroup);
            setListener();
        }

        /**
         * Looks up every view the renderers write to. layoutNativeAds is one of them and is
         * assigned here for the outer fragment.
         */
        private void bindView(ViewGroup viewGroup) {
            scrollViewXemSao = viewGroup.findViewById(R.id.nestedscrollview_xemsao);
            layoutTomTat = viewGroup.findViewById(R.id.layout_tom_tat_thongtin);
            layoutConGiap = viewGroup.findViewById(R.id.layout_congiap);
            shadow = viewGroup.findViewById(R.id.id_shadow);
            layoutNativeAds = viewGroup.findViewById(R.id.layout_quangcao_bottom);
            bindViewExpandInfo(viewGroup);
            imgConGiap = viewGroup.findViewById(R.id.imageview_congiap);
            tvDes = viewGroup.findViewById(R.id.textview_congiap);
            textViewTuoiMangTuoi = viewGroup.findViewById(R.id.text_tuoimang);
            textViewBatTrachTuoi = viewGroup.findViewById(R.id.text_cungbattrach);
            textViewXemSaoGioiTinh = viewGroup.findViewById(R.id.textview_gioitinh);
            textViewXemSaoNamSinh = viewGroup.findViewById(R.id.textview_namsinh);
            textViewXemSaoHan = viewGroup.findViewById(R.id.textview_xemhan);
            textViewXemSaoSao = viewGroup.findViewById(R.id.textview_xemsao);
            textViewXemSaoBinhSao = viewGroup.findViewById(R.id.text_binhsao);
            textViewXemSaoBinhHan = viewGroup.findViewById(R.id.text_binhhan);
            layoutCollapsedScroll = viewGroup.findViewById(R.id.layout_collapsed_scroll);
        }

        private void setListener() {
            scrollViewXemSao.setSmoothScrollingEnabled(true);
            setListenerExpandInfo();
            scrollViewXemSao.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The threshold is layoutConGiap's current Y inside the scroll content, read
                    // on every event, so it follows layout changes. Scroll direction is found by
                    // comparing the new and old scrollY.
                    final int point = (int) layoutConGiap.getY();
                    if (scrollY > oldScrollY) {
                        //scroll down
                        if (scrollY >= point && layoutCollapsedScroll.getVisibility() == View.GONE) {
                            layoutCollapsedScroll.setVisibility(View.VISIBLE);
                            shadow.setVisibility(View.VISIBLE);
                            layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
                        }
                    } else {
                        //scroll up
                        if (scrollY <= point && layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                            layoutCollapsedScroll.setVisibility(View.GONE);
                            shadow.setVisibility(View.GONE);
                            layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));
                        }
                    }
                }
            });

            layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops any scroll already under way, then posts the jump to the top so it
                    // runs after the current event. FOCUS_UP with fullScroll scrolls all the way
                    // to the top.
                    scrollViewXemSao.stopNestedScroll();
                    scrollViewXemSao.post(new Runnable() {
                        public void run() {
                            scrollViewXemSao.fullScroll(View.FOCUS_UP);
                        }
                    });
                }
            });
        }

        /**
         * Binds the picker, its container, and the collapsed header's image and text, which
         * setDataChangePickerView updates together with the expanded header.
         */
        private void bindViewExpandInfo(ViewGroup viewGroup) {
            layoutPickerChoiceView = viewGroup.findViewById(R.id.layout_pickerchoiceview);
            characterPickerView = viewGroup.findViewById(R.id.characterpickerview_gender);
            imageViewConGiap = viewGroup.findViewById(R.id.imageview_collapsed_congiap);
            tvDescription = viewGroup.findViewById(R.id.textview_collapsed_congiap);
        }

        private void setListenerExpandInfo() {
            // Starts the wheels at the saved indices, with "1930" passed as a label alongside the
            // gender string. The first render happens only when both indices fit their lists, so a
            // saved index past the end of a list leaves the texts unrendered until the user moves
            // a wheel.
            characterPickerView.setPicker(listGenderXemSao, listYearXemSao, DEFAULT_GENDER_XS, DEFAULT_YEARS_XS, new String[]{mContext.getString(R.string.textNam),"1930"});
            if(DEFAULT_GENDER_XS < listGenderXemSao.size() && DEFAULT_YEARS_XS < listYearXemSao.size()) {
                setDataChangePickerView(new int[]{DEFAULT_GENDER_XS, DEFAULT_YEARS_XS});
            }
            // Centers the picker in its RelativeLayout parent, keeping its own width and the full
            // parent height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            characterPickerView.setLayoutParams(params);
            characterPickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
                @Override
                public void onOptionChanged(CharacterPickerView view, int[] options, int childNo) {
                    setDataChangePickerView(options);
                    scrollViewXemSao.requestDisallowInterceptTouchEvent(false);
                    characterPickerView.setCurrentItems(options[0], options[1]);
                }

                @Override
                public void onOptionClick(CharacterPickerView view, int childNo) {
                    // While a wheel is being touched, the scroll view may not intercept the
                    // gesture, so vertical drags spin the wheel instead of scrolling the page.
                    scrollViewXemSao.requestDisallowInterceptTouchEvent(true);
                }
            });
        }

        private void setDataChangePickerView(int[] options) {
            // options[0] is the gender index (0 for Nam, 1 for Nữ) and options[1] is the year-list
            // index. Because the list starts at 1930, index 51 renders 1981.
            int curGen = options[0];
            int curYear = 1930 + options[1];
            if(getActivity() != null && !getActivity().isFinishing()) {
                // commit writes synchronously, in two separate edits. The stored values are
                // indices, which onAttach reads back as the picker defaults.
                Utils.getSharedPreferences(getActivity()).edit().putInt("XEMSAO_GENDER", options[0]).commit();
                Utils.getSharedPreferences(getActivity()).edit().putInt("XEMSAO_YEAR", options[1]).commit();
            }
            // Each loader fills its own text view, so the order of these three calls does not
            // matter to the others.
            loadTuoiMangWithYear(curYear);
            loadCanchiNguHanhWithYear(curGen, curYear);
            loadXemSaoWithYear(curGen, curYear);
            // The header reads, for example, the uppercased lunar name followed by "(1981)".
            String amlich = LunarConvertString.getAmLich(curYear).toUpperCase();
            amlich = amlich + " (" + curYear + ")";
            // One index serves both the yin/yang parity and the chiTuVi lookup. 1981 % 12 = 1 is
            // odd, so the header shows ÂM and the image is Dậu; 1980 % 12 = 0 is even, so it shows
            // DƯƠNG and Thân.
            int chiIndex = curYear % 12;
            String amDuong;
            if ((chiIndex % 2 == 0)) {
                amDuong = "DƯƠNG";
            } else if ((chiIndex % 2 == 1)) {
                amDuong = "ÂM";
            } else {
                amDuong = "DƯƠNG";
            }
            int yearTitle = DictionaryDataXongDat.getYearTitle();
            // Age counts the birth year as age 1. A title year 40 above the birth year shows age
            // 41. This header age comes from getYearTitle, while loadXemSaoWithYear computes its
            // own age from the current lunar date.
            int age = yearTitle - curYear + 1;
            // A gender index other than 0 or 1 leaves both header texts unchanged.
            switch (curGen) {
                case 0:
                    tvDes.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong.toUpperCase() + " NAM");
                    tvDescription.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong.toUpperCase() + " NAM");
                    break;
                case 1:
                    tvDes.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong.toUpperCase() + " NỮ");
                    tvDescription.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong.toUpperCase() + " NỮ");
                    break;
                default:
            }
            String tuVi = chiTuVi[chiIndex];
            // The expanded and collapsed headers show the same animal, so both images are set from
            // one lookup.
            switch (tuVi) {
                case "Thân":
                    imageViewConGiap.setImageResource(R.drawable.than);
                    imgConGiap.setImageResource(R.drawable.than);
                    break;
                case "Dậu":
                    imageViewConGiap.setImageResource(R.drawable.dau);
                    imgConGiap.setImageResource(R.drawable.dau);
                    break;
                case "Tuất":
                    imageViewConGiap.setImageResource(R.drawable.tuat);
                    imgConGiap.setImageResource(R.drawable.tuat);
                    break;
                case "Hợi":
                    imageViewConGiap.setImageResource(R.drawable.hoi);
                    imgConGiap.setImageResource(R.drawable.hoi);
                    break;
                case "Tí":
                    imageViewConGiap.setImageResource(R.drawable.ty);
                    imgConGiap.setImageResource(R.drawable.ty);
                    break;
                case "Sửu":
                    imageViewConGiap.setImageResource(R.drawable.suu);
                    imgConGiap.setImageResource(R.drawable.suu);
                    break;
                case "Dần":
                    imageViewConGiap.setImageResource(R.drawable.dan);
                    imgConGiap.setImageResource(R.drawable.dan);
                    break;
                case "Mão":
                    imageViewConGiap.setImageResource(R.drawable.mao);
                    imgConGiap.setImageResource(R.drawable.mao);
                    break;
                case "Thìn":
                    imageViewConGiap.setImageResource(R.drawable.thin);
                    imgConGiap.setImageResource(R.drawable.thin);
                    break;
                case "Tỵ":
                    imageViewConGiap.setImageResource(R.drawable.ran);
                    imgConGiap.setImageResource(R.drawable.ran);
                    break;
                case "Ngọ":
                    imageViewConGiap.setImageResource(R.drawable.ngo);
                    imgConGiap.setImageResource(R.drawable.ngo);
                    break;
                case "Mùi":
                    imageViewConGiap.setImageResource(R.drawable.mui);
                    imgConGiap.setImageResource(R.drawable.mui);
                    break;
            }
            // After the first native ad has been shown, every new pick reloads the ad. The first
            // render, which runs from the constructor, does not, because isFirstLoad is still
            // false then.
            if(isFirstLoad){
                loadNativeAd();
            }
        }

        /**
         * Looks up the exact birth year. Most cases pair two years 60 apart, so both share one
         * text; for example, 1921 and 1981 show the Tân Dậu entry. A year with no case leaves the
         * text from the previous pick on screen.
         */
        public void loadTuoiMangWithYear(int mYear) {
            int number = mYear;
            switch (number) {
                case 1942:
                case 2002:
                    setDescriptionTuoiMang("Tuổi: Nhâm Ngọ ", "Mạng: Dương Liễu mộc (cây dương liễu) ", "Xương: con ngựa ", "Tướng tinh: con rắn ", "Khắc: Lộ Bàng Thổ", "Con nhà: Thanh Ðế-trường mạng", "Tuổi xung khắc: Giáp Tý, Canh Tý, Bính Tuất, Bính Thìn");
                    break;
                case 1943:
                case 2003:
                    setDescriptionTuoiMang("Tuổi: Quí Mùi ", "Mạng: Dương Liễu mộc (cây dương liễu) ", "Xương: con dê ", "Tướng tinh: con cọp ", "Khắc: Lộ Bàng Thổ", "Con nhà: Thanh Ðế-trường mạng", "Tuổi xung khắc: Ất Sửu, Tân Sửu, Đinh Hợi, Đinh Tị");
                    break;
                case 1944:
                case 2004:
                    setDescriptionTuoiMang("Tuổi: Giáp Thân ", "Mạng: Tuyền Trung Thuỷ (nước trong giếng) ", "Xương: con khỉ ", "Tướng tinh: con heo ", "Khắc: Thiên Thượng Hoả", "Con nhà: Hắc Ðế-Từ tánh, phú quí", "Tuổi xung khắc: Mậu Dần, Bính Dần, Canh Ngọ, Canh Tý");
                    break;
                case 1945:
                case 2005:
                    setDescriptionTuoiMang("Tuổi: Ất Dậu ", "Mạng: Tuyền Trung Thuỷ (nước trong giếng) ", "Xương:  con gà ", "Tướng tinh: con cua ", "Khắc: Thiên Thượng Hoả", "Con nhà: Hắc Ðế-Từ tánh, phú quí", "Tuổi xung khắc: Kỷ Mão, Đinh Mão, Tân Mùi, Tân Sửu");
                    break;
                case 1946:
                case 2006:
                    setDescriptionTuoiMang("Tuổi: Bính Tuất ", "Mạng: Ốc Thượng Thổ (đất ổ vò vỏ) ", "Xương: con chó ", "Tướng tinh: con trâu ", "Khắc: Thiên Hà Thuỷ", "Con nhà: Huỳnh Ðế-Phú quí", "Tuổi xung khắc: Mậu Thìn, Nhâm Thìn, Nhâm Ngọ, Nhâm Tý");
                    break;
                case 1947:
                case 2007:
                    setDescriptionTuoiMang("Tuổi: Ðinh Hợi ", "Mạng: Ốc Thượng Thổ (đất ổ vò vỏ) ", "Xương: con heo ", "Tướng tinh: con dơi ", "Khắc: Thiên Hà Thuỷ", "Con nhà: Huỳnh Ðế-Phú quí", "Tuổi xung khắc: Kỷ Tị, Quí Tị, Quí Mùi, Quí Sửu");
                    break;
                case 1948:
                case 2008:
                    setDescriptionTuoiMang("Tuổi: Mậu Tý ", "Mạng: Thích Lịch Hoả (lửa sấm sét) ", "Xương: con chuột ", "Tướng tinh: con chó sói ", "Khắc: Thiên Thượng Thuỷ", "Con nhà: Xích Ðế-Phú quí", "Tuổi xung khắc: Bính Ngọ, Giáp Ngọ");
                    break;
                case 1949:
                case 2009:
                    setDescriptionTuoiMang("Tuổi: Kỷ Sửu ", "Mạng: Thích Lịch Hoả (lửa sấm sét) ", "Xương: con trâu ", "Tướng tinh: con heo ", "Khắc: Thiên Thượng Thuỷ", "Con nhà: Xích Ðế-Phú quí", "Tuổi xung khắc: Đinh Mùi, Ất Mùi");
                    break;
                case 1950:
                case 2010:
                    setDescriptionTuoiMang("Tuổi: Canh Dần ", "Mạng: Tòng Bá mộc (cây Tòng và cây Bá) ", "Xương: con cọp ", "Tướng tinh: con heo ", "Khắc: Lộ Bàng thổ", "Con nhà: Thanh Ðế - Trường mạng", "Tuổi xung khắc: Nhâm Thân, Mậu Thân, Giáp Tý, Giáp Ngọ");
                    break;
                case 1951:
                case 2011:
                    setDescriptionTuoiMang("Tuổi: Tân Mão ", "Mạng: Tòng Bá mộc (cây Tòng và cây Bá) ", "Xương: con thỏ ", "Tướng tinh: con rái ", "Khắc: Lộ Bàng thổ", "Con nhà: Thanh Ðế - Trường mạng", "Tuổi xung khắc: Quí Dậu, Kỷ Dậu, Ất Sửu, Ất Mùi");
                    break;
                case 1952:
                case 2012:
                    setDescriptionTuoiMang("Tuổi: Nhâm Thìn ", "Mạng: Trường Lưu Thuỷ (nước chảy dài) ", "Xương: con rồng ", "Tướng tinh: con chó sói ", "Khắc: Thiên Thượng Hoả", "Con nhà: Hắc Ðế - Trương mạng", "Tuổi xung khắc: Bính Tuất, Giáp Tuât, Bính Dần");
                    break;
                case 1953:
                case 2013:
                    setDescriptionTuoiMang("Tuổi: Quí Tỵ ", "Mạng: Trường Lưu Thuỷ (nước chảy dài) ", "Xương: con rắn ", "Tướng tinh: con chó ", "Khắc: Thiên Thượng Hoả", "Con nhà: Hắc Ðế - Trương mạng", "Tuổi xung khắc: Đinh Hợi, Ất Hợi, Đinh Mão");
                    break;
                case 1954:
                case 2014:
                    setDescriptionTuoiMang("Tuổi: Giáp Ngọ ", "Mạng: Sa Trung Kim (vàng trong cát) ", "Xương: con ngựa ", "Tướng tinh: con chim trĩ ", "Khắc: Thạch Lựu mộc", "Con nhà: Bạch Ðế - An mạng phú quí", "Tuổi xung khắc: Mậu Tý, Nhâm Tý, Canh Dần, Nhâm Dần");
                    break;
                case 1955:
                case 2015:
                    setDescriptionTuoiMang("Tuổi: Ất Mùi ", "Mạng: Sa Trung Kim (vàng trong cát) ", "Xương: con dê ", "Tướng tinh: con gà ", "Khắc: Thạch Lựu mộc", "Con nhà: Bạch Ðế - An mạng phú quí", "Tuổi xung khắc: Kỷ Sửu, Quí Sửu, Tân Mão, Tân Dậu");
                    break;
                case 1956:
                case 2016:
                    setDescriptionTuoiMang("Tuổi: Bính Thân ", "Mạng: Sơn Hạ Hoả (lửa dưới núi) ", "Xương: con khỉ ", "Tướng tinh: con quạ ", "Khắc: Thích Lịch Hoả", "Con nhà: Xích Ðế-Cô bần", "Tuổi xung khắc: Giáp Dần, Nhâm Thân, Nhâm Tuất, Nhâm Thìn");
                    break;
                case 1957:
                case 2017:
                    setDescriptionTuoiMang("Tuổi: Ðinh Dậu ", "Mạng: Sơn Hạ Hoả (lửa dưới núi) ", "Xương: con gà ", "Tướng tinh: con khỉ ", "Khắc: Thích Lịch Hoả", "Con nhà: Xích Ðế-Cô bần", "Tuổi xung khắc: Ất Mão, Quí Mão, Quí Tị, Quí Hợi");
                    break;
                case 1958:
                case 2018:
                    setDescriptionTuoiMang("Tuổi: Mậu Tuất ", "Mạng: Bình Ðịa Mộc (cây trên đất bằng) ", "Xương: con chó ", "Tướng tinh: con vượn ", "Khắc: Sa Trung Kim", "Con nhà: Thanh Ðế-Phú quí", "Tuổi xung khắc: Canh Thìn, Bính Thìn");
                    break;
                case 1959:
                case 1899:
                    setDescriptionTuoiMang("Tuổi: Kỷ Hợi ", "Mạng: Bình Ðịa Mộc (cây trên đất bằng) ", "Xương: con heo ", "Tướng tinh: con gấu ", "Khắc: Sa Trung Kim", "Con nhà:  Thanh Ðế-Phú quí", "Tuổi xung khắc: Tân Tị, Đinh Tị");
                    break;
                case 1900:
                case 1960:
                    setDescriptionTuoiMang("Tuổi: Canh Tý ", "Mạng: Bích Thượng Thổ (đất trên vách) ", "Xương: con chuột ", "Tướng tinh: con dê ", "Khắc: Thiên Thượng Thuỷ", "Con nhà:  Huỳnh Ðế - Quan lộc, bần cùng", "Tuổi xung khắc: Nhâm Ngọ, Bính Ngọ, Giáp Thân, Giáp Dần");
                    break;
                case 1901:
                case 1961:
                    setDescriptionTuoiMang("Tuổi: Tân Sửu ", "Mạng: Bích Thượng Thổ (đất trên vách) ", "Xương: con trâu ", "Tướng tinh: con đười ươi ", "Khắc: Thiên Thượng Thuỷ", "Con nhà: Huỳnh Ðế - Quan lộc, bần cùng", "Tuổi xung khắc: Quí Mùi, Đinh Mùi, Ất Dậu, Ất Mão");
                    break;
                case 1902:
                case 1962:
                    setDescriptionTuoiMang("Tuổi: Nhâm Dần ", "Mạng: Kim Bạch Kim (vàng trắng) ", "Xương: con cọp ", "Tướng tinh: con ngựa ", "Khắc: Lư Trung Hoả", "Con nhà: Bạch Ðế - Phú quí", "Tuổi xung khắc: Canh Thân, Bính Thân, Bính Dần");
                    break;
                case 1903:
                case 1963:
                    setDescriptionTuoiMang("Tuổi: Quí Mão ", "Mạng: Kim Bạch Kim (vàng trắng) ", "Xương: con thỏ ", "Tướng tinh: con hưu ", "Khắc: Lư Trung Hoả", "Con nhà: Bạch Ðế-Phú quí", "Tuổi xung khắc: Tân Dậu, Đinh Dậu, Đinh Mão");
                    break;
                case 1904:
                case 1964:
                    setDescriptionTuoiMang("Tuổi: Giáp Thìn ", "Mạng: Phúc Ðăng Hoả (lửa đèn nhỏ) ", "Xương: con rồng ", "Tướng tinh: con rắn ", "Khắc: Xoa Xuyến Kim", "Con nhà: Xích Ðế - tân khổ", "Tuổi xung khắc: Nhâm Tuất, Canh Tuất, Canh Thìn");
                    break;
                case 1905:
                case 1965:
                    setDescriptionTuoiMang("Tuổi: Ất Tỵ ", "Mạng: Phúc Ðăng Hoả (lửa đèn nhỏ) ", "Xương: con rắn ", "Tướng tinh: con trùn ", "Khắc: Xoa Xuyến Kim", "Con nhà: Xích Ðế - tân khổ", "Tuổi xung khắc: Quí Hợi, Tân Hợi, Tân Tị");
                    break;
                case 1906:
                case 1966:
                    setDescriptionTuoiMang("Tuổi: Bính Ngọ ", "Mạng: Thiên Hà Thuỷ (nước sông Thiên Hà) ", "Xương: con ngựa ", "Tướng tinh: con thuồng luồng ", "Khắc: Thiên Thượng Hoả", "Con nhà: Hắc Ðế - tân khổ", "Tuổi xung khắc: Mậu Tý, Canh Tý");
                    break;
                case 1907:
                case 1967:
                    setDescriptionTuoiMang("Tuổi: Ðinh Mùi ", "Mạng: Thiên Hà Thuỷ (nước sông Thiên Hà) ", "Xương: con dê ", "Tướng tinh: con rồng ", "Khắc: Thiên Thượng Hoả", "Con nhà: Hắc Ðế - tân khổ", "Tuổi xung khắc: Kỷ Sửu, Tân Sửu");
                    break;
                case 1908:
                case 1968:
                    setDescriptionTuoiMang("Tuổi: Mậu Thân ", "Mạng: Ðại Trạch Thổ (đất nền nhà) ", "Xương: con khỉ ", "Tướng tinh: con lạc đà ", "Khắc: Thiên Thượng Thuỷ", "Con nhà: Huỳnh Ðế-Quan lộc", "Tuổi xung khắc: Canh Dần, Giáp Dần");
                    break;
                case 1909:
                case 1969:
                    setDescriptionTuoiMang("Tuổi: Kỷ Dậu ", "Mạng: Ðại Trạch Thổ (đất nền nhà) ", "Xương: con gà ", "Tướng tinh: con thỏ ", "Khắc: Thiên Thượng Thuỷ", "Con nhà: Huỳnh Ðế-Quan lộc", "Tuổi xung khắc: Tân Mão, Ất Mão");
                    break;
                case 1910:
                case 1970:
                    setDescriptionTuoiMang("Tuổi: Canh Tuất ", "Mạng: Xoa Kim Xuyến (xuyến bằng vàng) ", "Xương: con chó ", "Tướng tinh: con cáo ", "Khắc: Ðại Lâm Mộc", "Con nhà: Bạch Ðế-Phú quí", "Tuổi xung khắc: Giáp Thìn, Mậu Thìn, Giáp Tuất");
                    break;
                case 1911:
                case 1971:
                    setDescriptionTuoiMang("Tuổi: Tân Hợi ", "Mạng: Xoa Kim Xuyến (xuyến bằng vàng) ", "Xương: con heo ", "Tướng tinh: con cọp ", "Khắc: Ðại Lâm Mộc", "Con nhà: Bạch Ðế-Phú quí", "Tuổi xung khắc: Ất Tị, Kỷ Tị, Ất Hợi");
                    break;
                case 1912:
                case 1972:
                    setDescriptionTuoiMang("Tuổi: Nhâm Tý ", "Mạng: Tang Ðố Mộc (cây dâu) ", "Xương: con chuột ", "Tướng tinh: con heo", "Khắc: Ốc Thượng Thổ", "Con nhà: Thanh Ðế - Quan lộc, tân khổ", "Tuổi xung khắc: Giáp Ngọ, Canh Ngọ, Bính Tuất, Bính Thìn");
                    break;
                case 1913:
                case 1973:
                    setDescriptionTuoiMang("Tuổi: Quí Sửu ", "Mạng: Tang Ðố Mộc (cây dâu) ", "Xương: con trâu ", "Tướng tinh: con cua biển", "Khắc: Ốc Thượng Thổ", "Con nhà: Thanh Ðế - Quan lộc, tân khổ", "Tuổi xung khắc: Ất Mùi, Tân Mùi, Đinh Hợi, Đinh Tỵ");
                    break;
                case 1914:
                case 1974:
                    setDescriptionTuoiMang("Tuổi: Giáp Dần ", "Mạng: Ðại Khê Thuỷ (nước khe lớn) ", "Xương: con cọp ", "Tướng tinh: con trâu", "Khắc: Sơn Hạ Hoả", "Con nhà: Hắc Ðế-Phú quí", "Tuổi xung khắc: Mậu Thân, Bính Thân, Canh Ngọ, Canh Tý");
                    break;
                case 1915:
                case 1975:
                    setDescriptionTuoiMang("Tuổi: Ất Mão ", "Mạng: Ðại Khê Thuỷ (nước khe lớn) ", "Xương: con mèo ", "Tướng tinh: con dơi", "Khắc: Sơn Hạ Hoả", "Con nhà:  Hắc Ðế-Phú quí", "Tuổi xung khắc: Kỷ Dậu, Đinh Dậu, Tân Mùi, Tân Sử");
                    break;
                case 1916:
                case 1976:
                    setDescriptionTuoiMang("Tuổi: Bính Thìn ", "Mạng: Sa Trung Thổ (đất trong cát) ", "Xương: con rồng ", "Tướng tinh: con chuột", "Khắc: Dương Liễu Mộc", "Con nhà: Huỳnh Ðế-Phú quí", "Tuổi xung khắc: Mậu Tuất, Nhâm Tuất, Nhâm Ngọ, Nhâm Tý");
                    break;
                case 1917:
                case 1977:
                    setDescriptionTuoiMang("Tuổi: Ðinh Tỵ ", "Mạng: Sa Trung Thổ (đất trong cát) ", "Xương:  con rắn ", "Tướng tinh: con cú", "Khắc: Dương Liễu Mộc", "Con nhà:  Huỳnh Ðế-Phú quí", "Tuổi xung khắc: Kỷ Hợi, Quí Hợi, Quí Sửu, Quí Mùi");
                    break;
                case 1918:
                case 1978:
                    setDescriptionTuoiMang("Tuổi: Mậu Ngọ ", "Mạng: Thiên Thượng Hoả (lửa trên trời) ", "Xương: con ngựa ", "Tướng tinh: con heo", "Khắc: Sa Trung Kim ", "Con nhà: Xích Ðế-Cô bần", "Tuổi xung khắc: Bính Tý, Giáp Tý");
                    break;
                case 1919:
                case 1979:
                    setDescriptionTuoiMang("Tuổi: Kỷ Mùi ", "Mạng: Thiên Thượng Hoả (lửa trên trời) ", "Xương: con dê ", "Tướng tinh: con rùa", "Khắc: Sa Trung Kim ", "Con nhà: Xích Ðế-Cô bần", "Tuổi xung khắc: Đinh Sửu, Ất Sửu");
                    break;
                case 1920:
                case 1980:
                    setDescriptionTuoiMang("Tuổi: Canh Thân ", "Mạng: Thạch Lựu Mộc (cây lựu đá) ", "Xương: con khỉ ", "Tướng tinh: con chó sói", "Khắc: Bích Thượng Thổ ", "Con nhà: Thanh Ðế-Cô bần", "Tuổi xung khắc: Nhâm Dần, Mậu Dần, Giáp Tý, Giáp Ngọ");
                    break;
                case 1921:
                case 1981:
                    setDescriptionTuoiMang("Tuổi: Tân Dậu ", "Mạng: Thạch Lựu Mộc (cây lựu đá) ", "Xương: con gà ", "Tướng tinh: con chó ", "Khắc: Bích Thượng Thổ ", "Con nhà: Thanh Ðế-Cô bần", "Tuổi xung khắc: Quí Mão, Kỷ Mão, Ất Sửu, Ất Mùi");
                    break;
                case 1922:
                case 1982:
                    setDescriptionTuoiMang("Tuổi: Nhâm Tuất ", "Mạng: Ðại Hải Thuỷ (nước biển lớn) ", "Xương: con chó ", "Tướng tinh: con chim trĩ ", "Khắc: Thiên Thượng hoả ", "Con nhà: Hắc Ðế-Quan lộc, tân khổ", "Tuổi xung khắc: Bính Thìn, Giáp Thìn, Bính Thân, Bính Dần");
                    break;
                case 1923:
                case 1983:
                    setDescriptionTuoiMang("Tuổi: Quí Hợi ", "Mạng: Ðại Hải Thuỷ (nước biển lớn) ", "Xương: con heo ", "Tướng tinh: con gà ", "Khắc: Thiên Thượng hoả ", "Con nhà: Hắc Ðế-Quan lộc, tân khổ", "Tuổi xung khắc: Đinh Tị, Ất Tị, Đinh Mão, Đinh Dậu");
                    break;
                case 1924:
                case 1984:
                    setDescriptionTuoiMang("Tuổi: Giáp Tý ", "Mạng: Hải Trung Kim (vàng dưới biển) ", "Xương:  con chuột ", "Tướng tinh: con chó sói ", "Khắc: Bình Ðịa Mộc ", "Con nhà: Bạch Ðế-Phú quí", "Tuổi xung khắc: Mậu Ngọ, Nhâm Ngọ, Canh Dần, Canh Thân");
                    break;
                case 1925:
                case 1985:
                    setDescriptionTuoiMang("Tuổi: Ất Sửu ", "Mạng: Hải Trung Kim (vàng dưới biển) ", "Xương: con trâu ", "Tướng tinh: con chó ", "Khắc: Bình Ðịa Mộc ", "Con nhà: Bạch Ðế-Phú quí", "Tuổi xung khắc: Kỷ Mùi, Quí Mùi, Tân Mão, Tân Dậu");
                    break;
                case 1926:
                case 1986:
                    setDescriptionTuoiMang("Tuổi: Bính Dần ", "Mạng: Lư Trung Hoả (lửa trong lư) ", "Xương:  con cọp ", "Tướng tinh: con chim trĩ ", "Khắc: Kiếm Phong Kim ", "Con nhà: Xích Ðế-cô bần", "Tuổi xung khắc: Giáp Thân, Nhâm Thân, Nhâm Tuất, Nhâm Thìn");
                    break;
                case 1927:
                case 1987:
                    setDescriptionTuoiMang("Tuổi: Ðinh Mão ", "Mạng: Lư Trung Hoả (lửa trong lư) ", "Xương:  con thỏ ", "Tướng tinh: con gà ", "Khắc: Kiếm Phong Kim ", "Con nhà:  Xích Ðế-cô bần", "Tuổi xung khắc: Ất Dậu, Quí Dậu, Quí Tị, Quí Hợi");
                    break;
                case 1928:
                case 1988:
                    setDescriptionTuoiMang("Tuổi: Mậu Thìn ", "Mạng: Ðại Lâm Mộc (cây lớn trong rừng) ", "Xương: con rồng ", "Tướng tinh: con quạ ", "Khắc: Ðại Trạch Thổ ", "Con nhà: Thanh Ðế- Trường mạng", "Tuổi xung khắc: Canh Tuất, Bính Tuất");
                    break;
                case 1929:
                case 1989:
                    setDescriptionTuoiMang("Tuổi: Kỷ Tỵ ", "Mạng: Ðại Lâm Mộc (cây lớn trong rừng) ", "Xương: con rắn ", "Tướng tinh: con khỉ ", "Khắc: Ðại Trạch Thổ ", "Con nhà: Thanh Ðế- Trường mạng", "Tuổi xung khắc: Tân Hợi, Đinh Hợi");
                    break;
                case 1930:
                case 1990:
                    setDescriptionTuoiMang("Tuổi: Canh Ngọ ", "Mạng: Lộ Bàng Thổ (đất đường đi) ", "Xương: con ngựa ", "Tướng tinh: con vượn ", "Khắc: Tuyền Trung Thuỷ ", "Con nhà: Huỳnh Ðế-Bần cùng", "Tuổi xung khắc: Nhâm Tý, Bính Tý, Giáp Thân, Giáp Dần");
                    break;
                case 1931:
                case 1991:
                    setDescriptionTuoiMang("Tuổi: Tân Mùi ", "Mạng: Lộ Bàng Thổ (đất đường đi) ", "Xương: con dê ", "Tướng tinh: con gấu ", "Khắc: Tuyền Trung Thuỷ ", "Con nhà: Huỳnh Ðế-Bần cùng", "Tuổi xung khắc: Quí Sửu, Đinh Sửu, Ất Dậu, Ất Mão");
                    break;
                case 1932:
                case 1992:
                    setDescriptionTuoiMang("Tuổi: Nhâm Thân ", "Mạng: Kiếm Phong Kim (kiếm bằng vàng) ", "Xương: con khỉ ", "Tướng tinh: con dê ", "Khắc: Phúc Ðăng Hoả ", "Con nhà: Bạch Ðế- Phú quí", "Tuổi xung khắc: Bính Dần, Canh Dần, Bính Thân");
                    break;
                case 1933:
                case 1993:
                    setDescriptionTuoiMang("Tuổi: Quí Dậu ", "Mạng: Kiếm Phong Kim (kiếm bằng vàng) ", "Xương: con gà ", "Tướng tinh: con đười ươi ", "Khắc: Phúc Ðăng Hoả ", "Con nhà: Bạch Ðế- Phú quí", "Tuổi xung khắc: Đinh Mão, Tân Mão, Đinh Dậu");
                    break;
                case 1934:
                case 1994:
                    setDescriptionTuoiMang("Tuổi: Giáp Tuất ", "Mạng: Sơn Ðầu Hoả (lửa trên núi) ", "Xương: con chó ", "Tướng tinh: con ngựa ", "Khắc: Sa Trung Kim ", "Con nhà: Xích Ðế - Cô bần", "Tuổi xung khắc: Nhâm Thìn, Canh Thìn, Canh Tuất");
                    break;
                case 1935:
                case 1995:
                    setDescriptionTuoiMang("Tuổi: Ất Hợi ", "Mạng: Sơn Ðầu Hoả (lửa trên núi) ", "Xương: con heo ", "Tướng tinh: con hưu ", "Khắc: Sa Trung Kim ", "Con nhà: Xích Ðế - Cô bần", "Tuổi xung khắc: Quí Tị, Tân Tị, Tân Hợi");
                    break;
                case 1936:
                case 1996:
                case 2056:
                    setDescriptionTuoiMang("Tuổi: Bính Tý ", "Mạng: Giáng Hạ Thuỷ (nước mù sương) ", "Xương: con chuột ", "Tướng tinh: con rắn ", "Khắc: Thiên Thượng Hoả ", "Con nhà: Hắc Ðế - Cô bần", "Tuổi xung khắc: Canh Ngọ, Mậu Ngọ");
                    break;
                case 1937:
                case 1997:
                    setDescriptionTuoiMang("Tuổi: Ðinh Sửu ", "Mạng: Giáng Hạ Thuỷ (nước mù sương) ", "Xương: con trâu ", "Tướng tinh: con trùn ", "Khắc: Thiên Thượng Hoả ", "Con nhà: Hắc Ðế - Cô bần", "Tuổi xung khắc: Tân Mùi, Kỷ Mùi");
                    break;
                case 1938:
                case 1998:
                    setDescriptionTuoiMang("Tuổi: Mậu Dần ", "Mạng: Thành Ðầu Thổ (đất trên thành) ", "Xương: con cọp ", "Tướng tinh: con thuồng luồng ", "Khắc: Thiên Thượng Thuỷ ", "Con nhà: Huỳnh Ðế-Phú quí", "Tuổi xung khắc: Canh Thân, Giáp Thân");
                    break;
                case 1939:
                case 1999:
                    setDescriptionTuoiMang("Tuổi: Kỷ Mão ", "Mạng: Thành Ðầu Thổ (đất trên thành) ", "Xương: con thỏ ", "Tướng tinh: con rồng ", "Khắc: Thiên Thượng Thuỷ ", "Con nhà: Huỳnh Ðế-Phú quí", "Tuổi xung khắc: Tân Dậu, Ất Dậu");
                    break;
                case 1940:
                case 2000:
                case 2060:
                    setDescriptionTuoiMang("Tuổi: Canh Thìn ", "Mạng: Bạch Lạp Kim (chân đèn bằng vàng) ", "Xương: con rồng ", "Tướng tinh: con quạ ", "Khắc: Phúc Ðăng Hoả ", "Con nhà: Bạch Ðế - Trường mạng", "Tuổi xung khắc: Giáp Tuất, Mậu Tuất, Giáp Thìn");
                    break;
                case 1941:
                case 2001:
                case 2061:
                    setDescriptionTuoiMang("Tuổi: Tân Tỵ ", "Mạng: Bạch Lạp Kim (chân đèn bằng vàng) ", "Xương: con cọp ", "Tướng tinh: con thuồng luồng ", "Khắc: Phúc Ðăng Hoả", "Con nhà: Bạch Ðế - Trường mạng", "Tuổi xung khắc: Ất Hợi, Kỷ Hợi, Ất Tị");
                    break;
                default:
            }
        }

        /**
         * Writes six lines into textViewTuoiMangTuoi, from moc through xk, in argument order.
         */
        private void setDescriptionTuoiMang(String tuoi, String moc, String xuong, String giong, String louc, String conhna, String xk) {
            textViewTuoiMangTuoi.setText(moc + "\n" + xuong + "\n" + giong + "\n" + louc + "\n" + conhna + "\n" + xk);
        }

        /**
         * Builds the palace text. canIndex = (year + 6) % 10 and chiIndex = (year + 8) % 12 pick
         * entries from GlobalData's stem and branch name lists. For 1981 that gives 1987 % 10 = 7
         * and 1989 % 12 = 9, and these two indices also drive the element and sign below.
         */
        private void loadCanchiNguHanhWithYear(int cur_gen, int cur_year) {
            int canIndex = (cur_year + 6) % 10;
            int chiIndex = (cur_year + 8) % 12;
            String canchi =
                    GlobalData.getListCanName().get(canIndex)
                            + " "
                            + GlobalData.getListChiName().get(chiIndex);
            String cung = "";
            int ngu_tu_menh = 0;
            int dong_tay = 0;
            // The palace depends on year % 9 and gender, using separate tables for men and women.
            // For example, 1981 % 9 = 1 gives Khảm with Đông tứ mệnh for a man and Cấn with Tây tứ
            // mệnh for a woman.
            int i = cur_year % 9;
            if (cur_gen == 0) {
                if (i == 1) {
                    cung = "Khảm";
                    dong_tay = 1;
                } else if (i == 2) {
                    cung = "Ly";
                    dong_tay = 1;
                } else if (i == 3) {
                    cung = "Cấn";
                    dong_tay = 0;
                } else if (i == 4) {
                    cung = "Đoài";
                    dong_tay = 0;
                } else if (i == 5) {
                    cung = "Càn";
                    dong_tay = 0;
                } else if (i == 6) {
                    cung = "Khôn";
                    dong_tay = 0;
                } else if (i == 7) {
                    cung = "Tốn";
                    dong_tay = 1;
                } else if (i == 8) {
                    cung = "Chấn";
                    dong_tay = 1;
                } else if (i == 0) {
                    cung = "Khôn";
                    dong_tay = 0;
                }
            } else {
                if (i == 1) {
                    cung = "Cấn";
                    dong_tay = 0;
                } else if (i == 2) {
                    cung = "Càn";
                    dong_tay = 0;
                } else if (i == 3) {
                    cung = "Đoài";
                    dong_tay = 0;
                } else if (i == 4) {
                    cung = "Cấn";
                    dong_tay = 0;
                } else if (i == 5) {
                    cung = "Ly";
                    dong_tay = 1;
                } else if (i == 6) {
                    cung = "Khảm";
                    dong_tay = 1;
                } else if (i == 7) {
                    cung = "Khôn";
                    dong_tay = 0;
                } else if (i == 8) {
                    cung = "Chấn";
                    dong_tay = 1;
                } else if (i == 0) {
                    cung = "Tốn";
                    dong_tay = 1;
                }
            }
            // dong_tay set to 1 marks the east group and 0 the west group. The suffix is appended
            // once, after the table lookup.
            cung = (dong_tay != 0) ? cung + " (Đông tứ mệnh)" : cung + " (Tây tứ mệnh)";
            // ngu hanh nap am theo cap can va cap chi
            switch (canIndex) {
                case 0:
                case 1:
                    switch (chiIndex) {
                        case 0:
                        case 1:
                        case 6:
                        case 7:
                            ngu_tu_menh = 2;
                            break;
                        case 2:
                        case 3:
                        case 8:
                        case 9:
                            ngu_tu_menh = 4;
                            break;
                        case 4:
                        case 5:
                        case 10:
                        case 11:
                            ngu_tu_menh = 3;
                            break;
                    }
                    break;
                case 2:
                case 3:
                    switch (chiIndex) {
                        case 0:
                        case 1:
                        case 6:
                        case 7:
                            ngu_tu_menh = 4;
                            break;
                        case 2:
                        case 3:
                        case 8:
                        case 9:
                            ngu_tu_menh = 3;
                            break;
                        case 4:
                        case 5:
                        case 10:
                        case 11:
                            ngu_tu_menh = 0;
                            break;
                    }
                    break;
                case 4:
                case 5:
                    switch (chiIndex) {
                        case 0:
                        case 1:
                        case 6:
                        case 7:
                            ngu_tu_menh = 3;
                            break;
                        case 2:
                        case 3:
                        case 8:
                        case 9:
                            ngu_tu_menh = 0;
                            break;
                        case 4:
                        case 5:
                        case 10:
                        case 11:
                            ngu_tu_menh = 1;
                            break;
                    }
                    break;
                case 6:
                case 7:
                    switch (chiIndex) {
                        case 0:
                        case 1:
                        case 6:
                        case 7:
                            ngu_tu_menh = 0;
                            break;
                        case 2:
                        case 3:
                        case 8:
                        case 9:
                            ngu_tu_menh = 1;
                            break;
                        case 4:
                        case 5:
                        case 10:
                        case 11:
                            ngu_tu_menh = 2;
                            break;
                    }
                    break;
                case 8:
                case 9:
                    switch (chiIndex) {
                        case 0:
                        case 1:
                        case 6:
                        case 7:
                            ngu_tu_menh = 1;
                            break;
                        case 2:
                        case 3:
                        case 8:
                        case 9:
                            ngu_tu_menh = 2;
                            break;
                        case 4:
                        case 5:
                        case 10:
                        case 11:
                            ngu_tu_menh = 4;
                            break;
                    }
                    break;
                default:
                    break;
            }
            String am_duong;

            // Even stem indices are marked "+" and odd ones "-". For 1981, canIndex 7 gives "-".
            if (canIndex == 0
                    || canIndex == 2
                    || canIndex == 4
                    || canIndex == 6
                    || canIndex == 8) {
                am_duong = "+";
            } else {
                am_duong = "-";
            }
            // Maps the code to the element name and its color texts: 4 is Thủy, 3 Hỏa, 2 Kim, 1
            // Mộc and 0 Thổ. For 1981, code 1 gives Mộc, so the line reads "Mộc (-)".
            String menh = "";
            String color = "Màu đen";
            String ngu_hanh_tuong_khac_mau = "";
            if (ngu_tu_menh == 4) {
                // hanh thuy
                menh = "Thủy";
                color = "Màu đen";
                ngu_hanh_tuong_khac_mau = "Màu vàng và vàng đất";
            } else if (ngu_tu_menh == 3) {
                // hanh hoa
                menh = "Hỏa";
                color = "Màu xanh,màu đỏ hoặc hồng";
                ngu_hanh_tuong_khac_mau = "Màu đen";
            } else if (ngu_tu_menh == 2) {
                // hanh kim
                menh = "Kim";
                color = "Màu vàng rực rỡ hoặc màu trắng tinh khiết";
                ngu_hanh_tuong_khac_mau = "Màu hồng, màu đỏ";
            } else if (ngu_tu_menh == 1) {
                // hành mộc
                menh = "Mộc";
                color = "Màu xanh,màu đen hoặc xanh đen";
                ngu_hanh_tuong_khac_mau = "Màu trắng";
            } else if (ngu_tu_menh == 0) {
                // hanh tho
                menh = "Thổ";
                color = "Màu đỏ, màu hồng, màu vàng và vàng đất";
                ngu_hanh_tuong_khac_mau = "Màu xanh";
            }
            setDescriptionCungBatTrach(cur_year, canchi, cung, menh + " (" + am_duong + ")", color, ngu_hanh_tuong_khac_mau);
        }

        /**
         * Formats five labelled lines (age name, palace, element with sign, favorable color and
         * conflicting color) into textViewBatTrachTuoi.
         */
        private void setDescriptionCungBatTrach(int cur_year, String tuoi, String cung, String menh, String color, String ngu_hanh_tuong_khac_mau) {
            textViewBatTrachTuoi.setText("Tuổi: " + tuoi + "\nCung: " + cung + "\nHành: " + menh + "\nMàu tương sinh: " + color + "\nMàu tương khắc: " + ngu_hanh_tuong_khac_mau);
        }

        /**
         * Fills the star and hạn texts for the pick. It computes an age from the current lunar
         * year, chooses the star by age % 9 and gender, and chooses the hạn by exact age and
         * gender. Unlike the header, it does not use getYearTitle.
         */
        public void loadXemSaoWithYear(int cur_gen, int cur_year) {
            //Get Number of Star and Number Of bad luck
            String sao = "";
            String binhSao = "";
            String han = "";
            String binhHan = "";
            String gioiTinh = "";

            final Calendar calendar = Calendar.getInstance();
            // The current lunar date is converted twice, once for the year and once for the month.
            // From lunar month 11 onward the next lunar year is used, the same November rule that
            // onAttach applies to the solar year list.
            int year = DateConvert.solar2lunar(calendar)[0];
            int month = DateConvert.solar2lunar(calendar)[1];
            if (month >= 11) {
                year = year + 1;
            }

            // Counts the birth year as age 1. For example, a lunar year 43 above the birth year
            // gives tuoi 44.
            int tuoi = year - cur_year + 1;

            // Both tables cover ages 10 to 99 only. Outside that range, the gender and year are
            // shown, the hạn and star are left blank, and "Không có dữ liệu" fills both
            // explanations.
            if (tuoi > 99 || tuoi < 10) {
                String gTinh;
                if(cur_gen == 0){
                    gTinh = "Nam";
                } else {
                    gTinh = "Nữ";
                }
                setDescriptionXemSao(gTinh, cur_year, "", "", "Không có dữ liệu", "Không có dữ liệu");
                return;
            }

            //SAO
            int starNumber = tuoi % 9;
            switch (starNumber) {
                case 0:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoMocDuc);
                            binhSao = mContext.getString(R.string.textGtSaoMocDuc);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoThuyDieu);
                            binhSao = mContext.getString(R.string.textGtSaoThuyDieuNu);
                            break;
                    }
                    break;
                case 1:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoLaHau);
                            binhSao = mContext.getString(R.string.textGtSaoLaHau);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoKeDo);
                            binhSao = mContext.getString(R.string.textGtSaoKeDoNu);
                            break;
                    }
                    break;
                case 2:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoThoTu);
                            binhSao = mContext.getString(R.string.textGtSaoThoTu);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoVanHan);
                            binhSao = mContext.getString(R.string.textGtSaoVanHanNu);
                            break;
                    }
                    break;
                case 3:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoThuyDieu);
                            binhSao = mContext.getString(R.string.textGtSaoThuyDieu);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoMocDuc);
                            binhSao = mContext.getString(R.string.textGtSaoMocDucNu);
                            break;
                    }
                    break;
                case 4:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoThaiBach);
                            binhSao = mContext.getString(R.string.textGtSaoThaiBach);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoThaiAm);
                            binhSao = mContext.getString(R.string.textGtSaoThaiAmNu);
                            break;
                    }
                    break;
                case 5:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoThaiDuong);
                            binhSao = mContext.getString(R.string.textGtSaoThaiDuong);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoThoTu);
                            binhSao = mContext.getString(R.string.textGtSaoThoTuNu);
                            break;
                    }
                    break;
                case 6:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoVanHan);
                            binhSao = mContext.getString(R.string.textGtSaoVanHan);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoLaHau);
                            binhSao = mContext.getString(R.string.textGtSaoLaHauNu);
                            break;
                    }
                    break;
                case 7:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoKeDo);
                            binhSao = mContext.getString(R.string.textGtSaoKeDo);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoThaiDuong);
                            binhSao = mContext.getString(R.string.textGtSaoThaiDuongNu);
                            break;
                    }
                    break;
                case 8:
                    switch (cur_gen) {
                        case 0:
                            gioiTinh = "Nam";
                            sao = mContext.getString(R.string.textSaoThaiAm);
                            binhSao = mContext.getString(R.string.textGtSaoThaiAm);
                            break;
                        case 1:
                            gioiTinh = "Nữ";
                            sao = mContext.getString(R.string.textSaoThaiBach);
                            binhSao = mContext.getString(R.string.textGtSaoThaiBachNu);
                            break;
                    }
                    break;
            }

            //HAN
            switch (cur_gen) {
                case 0: {
                    switch (tuoi) {
                        case 17:
                        case 26:
                        case 35:
                        case 44:
                        case 53:
                        case 62:
                        case 71:
                        case 80:
                        case 88:
                        case 97:
                        case 79:
                            han = mContext.getString(R.string.textSaoDiemVuong);
                            binhHan = mContext.getString(R.string.textGtSaoDiemVuong);
                            break;
                        case 12:
                        case 21:
                        case 30:
                        case 29:
                        case 38:
                        case 47:
                        case 56:
                        case 65:
                        case 74:
                        case 83:
                        case 92:
                            han = mContext.getString(R.string.textSaoNguHo);
                            binhHan = mContext.getString(R.string.textGtSaoNguHo);
                            break;
                        case 14:
                        case 23:
                        case 41:
                        case 32:
                        case 50:
                        case 49:
                        case 58:
                        case 67:
                        case 76:
                        case 85:
                        case 94:
                            han = mContext.getString(R.string.textSaoToanTan);
                            binhHan = mContext.getString(R.string.textGtSaoToanTan);
                            break;
                        case 19:
                        case 28:
                        case 37:
                        case 46:
                        case 55:
                        case 64:
                        case 73:
                        case 82:
                        case 91:
                        case 20:
                        case 11:
                        case 99:
                            han = mContext.getString(R.string.textSaoTamKheo);
                            binhHan = mContext.getString(R.string.textGtSaoTamKheo);
                            break;
                        case 22:
                        case 13:
                        case 31:
                        case 40:
                        case 39:
                        case 48:
                        case 57:
                        case 66:
                        case 84:
                        case 93:
                        case 75:
                            han = mContext.getString(R.string.textSaoThienTinh);
                            binhHan = mContext.getString(R.string.textGtSaoThienTinh);
                            break;
                        case 51:
                        case 15:
                        case 24:
                        case 42:
                        case 33:
                        case 60:
                        case 59:
                        case 77:
                        case 86:
                        case 95:
                        case 68:
                            han = mContext.getString(R.string.textSaoThienLa);
                            binhHan = mContext.getString(R.string.textGtSaoThienLa);
                            break;
                        case 25:
                        case 34:
                        case 43:
                        case 52:
                        case 70:
                        case 69:
                        case 78:
                        case 87:
                        case 96:
                        case 16:
                        case 61:
                            han = mContext.getString(R.string.textSaoDiaVong);
                            binhHan = mContext.getString(R.string.textGtSaoDiaVong);
                            break;
                        case 10:
                        case 18:
                        case 27:
                        case 36:
                        case 45:
                        case 54:
                        case 63:
                        case 72:
                        case 81:
                        case 89:
                        case 90:
                        case 98:
                            han = mContext.getString(R.string.textSaoHuynhTuyen);
                            binhHan = mContext.getString(R.string.textGtSaoHuynhTuyen);
                            break;
                    }
                    break;
                }
                case 1:
                    switch (tuoi) {
                        case 20:
                        case 11:
                        case 19:
                        case 28:
                        case 37:
                        case 46:
                        case 55:
                        case 64:
                        case 73:
                        case 82:
                        case 91:
                        case 99:
                            han = mContext.getString(R.string.textSaoThienTinh);
                            binhHan = mContext.getString(R.string.textGtSaoThienTinhNu);
                            break;
                        case 38:
                        case 30:
                        case 29:
                        case 12:
                        case 21:
                        case 47:
                        case 56:
                        case 65:
                        case 74:
                        case 83:
                        case 92:
                            han = mContext.getString(R.string.textSaoNguHo);
                            binhHan = mContext.getString(R.string.textGtSaoNguHoNu);
                            break;
                        case 13:
                        case 22:
                        case 31:
                        case 39:
                        case 40:
                        case 48:
                        case 57:
                        case 66:
                        case 75:
                        case 84:
                        case 93:
                            han = mContext.getString(R.string.textSaoTamKheo);
                            binhHan = mContext.getString(R.string.textGtSaoTamKheoNu);
                            break;
                        case 14:
                        case 23:
                        case 32:
                        case 41:
                        case 50:
                        case 49:
                        case 58:
                        case 67:
                        case 76:
                        case 85:
                        case 94:
                            han = mContext.getString(R.string.textSaoHuynhTuyen);
                            binhHan = mContext.getString(R.string.textGtSaoHuynhTuyenNu);
                            break;
                        case 15:
                        case 24:
                        case 33:
                        case 42:
                        case 51:
                        case 60:
                        case 59:
                        case 68:
                        case 77:
                        case 86:
                        case 95:
                            han = mContext.getString(R.string.textSaoDiemVuong);
                            binhHan = mContext.getString(R.string.textGtSaoDiemVuongNu);
                            break;
                        case 34:
                        case 25:
                        case 16:
                        case 43:
                        case 52:
                        case 61:
                        case 70:
                        case 69:
                        case 78:
                        case 87:
                        case 96:
                            han = mContext.getString(R.string.textSaoDiaVong);
                            binhHan = mContext.getString(R.string.textGtSaoDiaVongNu);
                            break;
                        case 35:
                        case 17:
                        case 26:
                        case 44:
                        case 53:
                        case 62:
                        case 80:
                        case 71:
                        case 79:
                        case 88:
                        case 97:
                            han = mContext.getString(R.string.textSaoThienLa);
                            binhHan = mContext.getString(R.string.textGtSaoThienLaNu);
                            break;
                        case 10:
                        case 27:
                        case 36:
                        case 18:
                        case 45:
                        case 54:
                        case 63:
                        case 72:
                        case 81:
                        case 89:
                        case 90:
                        case 98:
                            han = mContext.getString(R.string.textSaoToanTan);
                            binhHan = mContext.getString(R.string.textGtSaoToanTanNu);
                            break;
                    }
                    break;
            }

            // The arguments follow setDescriptionXemSao's order: gender, birth year, hạn, star,
            // star explanation, hạn explanation.
            setDescriptionXemSao(gioiTinh, cur_year, han, sao, binhSao, binhHan);
        }

        /**
         * Writes each value into its own text view. The birth year is converted to text by
         * concatenating it with an empty string.
         */
        public void setDescriptionXemSao(String gioiTinh, int namSinh, String han, String sao, String binhSao, String binhhan) {
            textViewXemSaoGioiTinh.setText(gioiTinh);
            textViewXemSaoNamSinh.setText(namSinh + "");
            textViewXemSaoHan.setText(han);
            textViewXemSaoSao.setText(sao);
            textViewXemSaoBinhSao.setText(binhSao);
            textViewXemSaoBinhHan.setText(binhhan);
        }

    }
}
