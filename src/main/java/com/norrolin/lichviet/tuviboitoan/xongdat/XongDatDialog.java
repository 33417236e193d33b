/*
 * Lets the user pick a gender and a birth year from 1930 onward, and for that year shows a
 * zodiac-branch image, a year label with its parity, a text from DictionaryDataXongDat and a list
 * from DictionaryDataXongDat.getListTuoiXongDatGiaChu, alongside banner and native ads. The dialog
 * fragment owns the lifecycle and the ads, while its inner view holder owns the views, the picker
 * and data loading, reading the fragment's lists, branch table and default indices. onAttach fills
 * those lists and defaults, onCreateView builds or reuses the holder, and onViewCreated starts a
 * one-second counter and loads ads. Closing goes through checkShowInterstitialAds, which uses that
 * counter to choose between an interstitial, a full-screen native ad or a plain dismiss.
 */
package com.norrolin.lichviet.tuviboitoan.xongdat;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.adapter.AdapterListViewXongDat;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.util.Utils;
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
 * Also receives callbacks from full-screen native ads and from clicks on native ads shown inside
 * it.
 */
public class XongDatDialog extends BaseDialogFragment implements IDismissFullscreenNativeAds, IClickNativeFacebook {

    private View btnBack;
    private TextView titleXongDat;

    /**
     * The inflated root is kept across onCreateView calls, so picker state and the loaded list
     * survive view recreation; the holder travels in the root's tag.
     */
    private ViewGroup mViewGroupXongDat;
    private ViewHolderFragmentXongDat mViewHolderFragmentXongDat;

    private FragmentManager fragmentManager;

    /**
     * Branch names indexed by year % 12, with index 0 being "Thân": 1980 % 12 = 0 gives "Thân" and
     * 1990 % 12 = 10 gives "Ngọ".
     */
    public String[] chi;

    private RelativeLayout layoutBannerView;
    private RelativeLayout bgrBannerView;
    private LinearLayout layoutNativeAds;
    private LinearLayout layoutPickerChoiceView;

    private View viewNativeAds;

    private IDismissXongDatDialog iDismissXongDatDialog;
    /**
     * These are picker positions, not values: gender 0 is "Nam" and 1 is "Nữ", and the year
     * position counts from 1930, so 51 means 1981. onAttach overwrites both from shared
     * preferences on first attach.
     */
    private int DEFAULT_GENDER_XD = 1;
    private int DEFAULT_YEARS_XD = 51;

    /**
     * Limits the preference read in onAttach to once per instance, so a later attach keeps the
     * current defaults.
     */
    private boolean firstOpen = false;
    private boolean isAddNativeAds = false;
    /**
     * Set by showNativeAd for non-premium users; once set, every picker change reloads the native
     * ad.
     */
    private boolean isFirstLoad = false;

    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Seconds counted on the handler's thread since the view was created; checkShowInterstitialAds
     * compares it with the server's minimum stay time.
     */
    private int secondInView = 0;

    /**
     * Line above the banner; addBanner matches its width to the banner.
     */
    View lineTopBanner;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public boolean isAddNativeAds() {
        return isAddNativeAds;
    }

    public void setAddNativeAds(boolean addNativeAds) {
        isAddNativeAds = addNativeAds;
    }

    /**
     * The delegate is notified in onDismiss, after the base dismissal.
     */
    public void setDelegate(IDismissXongDatDialog tockyEventDelegate) {
        this.iDismissXongDatDialog = tockyEventDelegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (listGenderXongDat.size() == 0) {
            listGenderXongDat.add("Nam");
            listGenderXongDat.add("Nữ");
        }

        if (chi == null) {
            chi = new String[]{"Thân", "Dậu", "Tuất", "Hợi", "Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi"};
        }


        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        if (listYearXongDat.size() == 0) {
            for (int i = 1930; i <= year; i++) {
                listYearXongDat.add(i + "");
            }
        }


        if (!firstOpen) {

            // Missing preferences give gender position 0 and leave the year position at 51.
            DEFAULT_GENDER_XD = Utils.getSharedPreferences(getActivity()).getInt("XONGDAT_GENDER", 0);
            DEFAULT_YEARS_XD = Utils.getSharedPreferences(getActivity()).getInt("XONGDAT_YEAR", DEFAULT_YEARS_XD);
            firstOpen = true;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout and creates the holder; later calls reuse both, so
        // bindView and setListener run once per instance.
        if (mViewGroupXongDat == null) {
            mViewGroupXongDat = (ViewGroup) inflater.inflate(R.layout.layout_fragment_xongdat, container, false);
            mViewHolderFragmentXongDat = new ViewHolderFragmentXongDat(mViewGroupXongDat, inflater);

            // On first inflation only, the defaults load 50 ms later on the main thread, after
            // this method has returned the view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewHolderFragmentXongDat.loadDefaultValue();
                }
            }, 50l);

            mViewGroupXongDat.setTag(mViewHolderFragmentXongDat);

        } else {
            mViewHolderFragmentXongDat = (ViewHolderFragmentXongDat) mViewGroupXongDat.getTag();
        }

        btnBack = mViewGroupXongDat.findViewById(R.id.btn_back_xongdat);
        titleXongDat = mViewGroupXongDat.findViewById(R.id.id_title_xongdat);

        if (titleXongDat != null) {
            // The title year comes from DictionaryDataXongDat, not from the device clock read in
            // onAttach.
            int yearXongDat = DictionaryDataXongDat.getYearTitle();

            titleXongDat.setText("Xông đất " + yearXongDat);
        }

        if (btnBack != null) {

            // Back goes through the ad check instead of dismissing directly; the check dismisses
            // by itself when no ad applies.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkShowInterstitialAds();
                }
            });
        }

        if (titleXongDat != null && Global.tfHeader != null) {
            titleXongDat.setTypeface(Global.tfHeader);
        }

        // These must be set before onViewCreated, whose addBannerAds and updateBanner read them.
        layoutBannerView = mViewGroupXongDat.findViewById(R.id.id_layout_banner_xongdat);
        bgrBannerView = mViewGroupXongDat.findViewById(R.id.id_bgr_banner_xongdat);
        lineTopBanner = mViewGroupXongDat.findViewById(R.id.id_line_top_banner);
        Utils.setPaddingStatusBarRel(mViewGroupXongDat.findViewById(R.id.status_bar), getActivity());

        return mViewGroupXongDat;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A cancelled java.util.Timer cannot take new tasks, so any earlier task and timer are
        // cancelled and a fresh Timer is built each time the view is created. The counter itself
        // is not reset here, so it carries over between views of the same instance.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread; posting through handler moves the
                // increment onto the handler's looper, so the counter is written only there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        // Once the count reaches the server minimum the timer stops, leaving the
                        // count at that value; with a minimum of 10 it stops at 10 after about ten
                        // seconds.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // The first tick runs after 1 s, so the count is 0 on open and reaches N after about N
        // seconds.
        timer.schedule(timerTask, 1000, 1000);

        // Both ad loaders rely on views found in onCreateView and bindView, which ran before this.
        addBannerAds();
        showNativeAd();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fortune-telling hub this is a pager page, without a dialog of its own
        if (getDialog() == null) return;
        // Reached only when shown as a real dialog: the window draws edge to edge behind a
        // transparent status bar.
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (getActivity() != null && !getActivity().isFinishing())
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Android passes both key down and key up to this listener, so isCheck limits the ad check
        // to the first back event; returning false leaves the event to the dialog's default
        // handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if ((i == KeyEvent.KEYCODE_BACK)) {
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
     * Utils.removeBannerView runs first so the shared banner is not left in another screen. The
     * listener refreshes on both load and failure, and updateBanner is also called at once in case
     * a banner is already available.
     */
    private void addBannerAds() {
        Utils.removeBannerView();

        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();

            if (MediationAdHelper.getInstance() != null) {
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

                updateBanner();
            }
        }
    }


    private void addBanner() {
        // The mediation helper hands out a single ad view. A view that still has a parent cannot
        // be added again, so its old parent is emptied first; removeAllViews drops every child of
        // that parent, not just the banner.
        final View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {

            ViewGroup viewGroup = (ViewGroup) currentView.getParent();
            if (viewGroup != null)
                viewGroup.removeAllViews();

            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                layoutBannerView.addView(currentView, layoutParams);

                if (bgrBannerView != null) {
                    bgrBannerView.setVisibility(View.VISIBLE);
                }

                // match the top line's width to the banner once it is laid out
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener on its first call makes the width copy happen once
                        // per attach.
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = currentView.getWidth();
                        // A width of 0 means the banner has not been measured yet; the line then
                        // keeps its layout width.
                        if (width > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            params.width = width;
                            lineTopBanner.setLayoutParams(params);
                        }
                    }
                });
            }
        }
    }

    private void updateBanner() {
        // Acts only when MainActivity reports a loaded banner; otherwise the container stays empty
        // until a later callback. The banner's current height becomes bottom padding of the picker
        // area so content is not hidden under it.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            addBottomBannerView(MediationAdHelper.getInstance().getAdView().getHeight());
        }
    }

    /**
     * Replaces all padding, so left, top and right become 0.
     */
    public void addBottomBannerView(int height) {
        if (layoutPickerChoiceView != null)
            layoutPickerChoiceView.setPadding(0, 0, 0, height);
    }

    /**
     * Does nothing for premium users. The container is cleared first, so repeated calls from
     * picker changes replace the ad rather than stack it. One inflated layout supplies the child
     * views for both the Facebook view and the notification-based view, the other network views
     * get only the container, and all five go to MediationAdHelper.showNativeAd.
     */
    public void showNativeAd() {
        if (!AppDataManager.getInstance().getIsPremiumUser()) {
            isAddNativeAds = true;
            isFirstLoad = true;

            if (layoutNativeAds != null && getContext() != null) {
                layoutNativeAds.setVisibility(View.VISIBLE);
                layoutNativeAds.removeAllViews();

                View viewNativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads, null);
                View layout = viewNativeAds.findViewById(R.id.layout_why_ads);
                // The layout_why_ads block is hidden on this screen.
                layout.setVisibility(View.GONE);

                FacebookNativeAdView facebookNativeAdView = new FacebookNativeAdView(layoutNativeAds, (NativeAdLayout) viewNativeAds.findViewById(R.id.native_ad_layout), viewNativeAds, (TextView) viewNativeAds.findViewById(R.id.tv_content), (TextView) viewNativeAds.findViewById(R.id.tv_install), (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices), (MediaView) viewNativeAds.findViewById(R.id.img_cover), (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc), (TextView) viewNativeAds.findViewById(R.id.tv_title), (TextView) viewNativeAds.findViewById(R.id.tv_author), XongDatDialog.this, null);
                facebookNativeAdView.setIcon((MediaView) viewNativeAds.findViewById(R.id.img_avatar));

                MopubNativeAdView mopubNativeAdView = new MopubNativeAdView(layoutNativeAds, null, null);
                AdmobNativeAdView adMobNativeAdView = new AdmobNativeAdView(layoutNativeAds, null);
                AdxcorpNativeAdView adxcorpNativeAdView = new AdxcorpNativeAdView(layoutNativeAds, null);

                NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(layoutNativeAds, viewNativeAds, (TextView) viewNativeAds.findViewById(R.id.tv_content), (TextView) viewNativeAds.findViewById(R.id.tv_install), (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices), (MediaView) viewNativeAds.findViewById(R.id.img_cover), (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc), (TextView) viewNativeAds.findViewById(R.id.tv_title), (TextView) viewNativeAds.findViewById(R.id.tv_author), XongDatDialog.this, null);

                if (MediationAdHelper.getInstance() != null) {
                    MediationAdHelper.getInstance().showNativeAd(facebookNativeAdView, mopubNativeAdView, adMobNativeAdView, adxcorpNativeAdView, norrolinNativeAdView, false, false);
                }
            }
        }
    }

    @Override
    public void onClickNativeFacebook(NativeAd nativeAd) {
        // Opens the AdChoices link in an external viewer, only when the ad has one and the
        // activity is still alive.
        if (nativeAd.getAdChoicesLinkUrl() != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesLinkUrl()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(i);
            }
        }
    }

    @Override
    public void onClickNativeNorrolin(Notification notification) {
        // An empty or null URL is ignored; otherwise it opens the same way as the AdChoices link.
        if (!TextUtils.isEmpty(notification.getURL())) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getURL()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(i);
            }
        }
    }

    /**
     * One-shot guards: isCheck covers the back key and isExists covers the whole close flow.
     * Nothing shown resets them, so the close flow runs at most once per instance.
     */
    private boolean isCheck = false;
    private boolean isExists = false;

    /**
     * Chooses how to close. If the user stayed at least the server minimum and is not premium (a
     * null userInfo counts as not premium), full-screen type 0 shows an interstitial and any other
     * type goes to showFullNative; otherwise it dismisses at once. Example: minimum 10 and count 4
     * gives a plain dismiss; count 10 and type 0 shows the interstitial, where closing it or not
     * showing it dismisses, and having no ad falls back to showFullNative.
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
     * Type 1 shows the full-screen native ad in mode 0 with no notification. Type 2 shows the
     * notification ad in mode 1 when NotificationsHelper has one. A missing helper, a missing ad,
     * a thrown exception or any other type dismisses directly. In both shown cases this fragment
     * is the listener, so closing the ad comes back through onDismissFullscreenNativeAds.
     */
    private void showFullNative() {
        int typeFullNative = Utils.showNativeAdFullScreen();
        if (typeFullNative == 1) {
            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
        } else if (typeFullNative == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification notiNativeAd = NotificationsHelper.getInstance().getNORROLINNativeAd();

                if (notiNativeAd != null) {
                    try {
                        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notiNativeAd, this);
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
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();

        Utils.dismissDialogNativeFulLScreen();

        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    private void getBackFillNativeAd() {
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Picker columns: gender labels and year strings, filled in onAttach before the holder hands
     * them to the picker.
     */
    private ArrayList<String> listGenderXongDat = new ArrayList<>();
    private ArrayList<String> listYearXongDat = new ArrayList<>();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissXongDatDialog != null) {
            iDismissXongDatDialog.onDismissXongDatDialog();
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
     * As an inner class it reads and writes fragment state directly: chi, the two lists, the
     * default positions, layoutNativeAds and layoutPickerChoiceView. It is created only from
     * onCreateView, after onAttach.
     */
    class ViewHolderFragmentXongDat {
        private Context mContext;
        private LayoutInflater inflate;
        private ImageView imageViewConGiap, imageViewCollapsedConGiap;
        private TextView textViewNienMenh, textViewMenh, textViewCollapsedCongiap;
        private CharacterPickerView characterPickerViewTuoiGiaChu;
        private RelativeLayout layoutCollapsedScroll, layoutTomTatThongTin;
        private LinearLayout layoutTopbarXongDat, layoutXongDatTuoiHop;
        private NestedScrollView scrollViewXongDat;
        private RecyclerView listViewTuoiHopXongNha;
        private AdapterListViewXongDat adapterListViewXongDat;
        private ArrayList<DictionaryDataXongDat> listDictionaryDataXongDat;
        private View shadow;
        private int currentYear;

        /**
         * mContext comes from getActivity, so the fragment must be attached here; bindView must
         * run before setListener, which uses the bound views.
         */
        public ViewHolderFragmentXongDat(ViewGroup viewGroup, LayoutInflater inflate) {
            listDictionaryDataXongDat = new ArrayList<>();
            this.mContext = getActivity();
            this.inflate = inflate;
            bindView(viewGroup);
            setListener();
        }

        /**
         * Also fills the fragment's layoutNativeAds, which showNativeAd needs before it can show
         * anything.
         */
        private void bindView(ViewGroup viewGroup) {
            scrollViewXongDat = (NestedScrollView) viewGroup.findViewById(R.id.nestedscrollview_xongdat);
            layoutTopbarXongDat = (LinearLayout) viewGroup.findViewById(R.id.layout_topbar_xongdat);
            layoutXongDatTuoiHop = (LinearLayout) viewGroup.findViewById(R.id.layout_xongdat_tuoihop);
            layoutTomTatThongTin = (RelativeLayout) viewGroup.findViewById(R.id.layout_tom_tat_thongtin);
            shadow = viewGroup.findViewById(R.id.id_shadow);
            layoutNativeAds = (LinearLayout) viewGroup.findViewById(R.id.layout_quangcao_bottom);

            bindViewCollapsed(viewGroup);
            bindViewExpandInfo(viewGroup);
        }

        private void bindViewCollapsed(ViewGroup viewGroup) {
            layoutCollapsedScroll = (RelativeLayout) viewGroup.findViewById(R.id.layout_collapsed_scroll);
            imageViewCollapsedConGiap = (ImageView) viewGroup.findViewById(R.id.imageview_collapsed_congiap);
            textViewCollapsedCongiap = (TextView) viewGroup.findViewById(R.id.textview_collapsed_congiap);

            // When Global.tfMedium is null, the layout's own typeface stays.
            if (Global.tfMedium != null) {
                textViewCollapsedCongiap.setTypeface(Global.tfMedium);
            }
        }

        private void bindViewExpandInfo(ViewGroup viewGroup) {
            characterPickerViewTuoiGiaChu = (CharacterPickerView) viewGroup.findViewById(R.id.characterpickerview_choice_age);
            textViewMenh = (TextView) viewGroup.findViewById(R.id.textview_content_menh);
            textViewNienMenh = (TextView) viewGroup.findViewById(R.id.textview_content_nienmenh);
            listViewTuoiHopXongNha = (RecyclerView) viewGroup.findViewById(R.id.listview_tuoihop);
            imageViewConGiap = (ImageView) viewGroup.findViewById(R.id.imageview_congiap);

            // A fragment field; addBottomBannerView pads it below the banner.
            layoutPickerChoiceView = viewGroup.findViewById(R.id.layout_pickerchoiceview);
        }

        private void setListener() {
            scrollViewXongDat.setSmoothScrollingEnabled(true);

            // show the collapsed summary bar once the summary block scrolls past the top
            scrollViewXongDat.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int topLayoutCollapsed = (int) layoutTomTatThongTin.getY();
                    if (scrollY > oldScrollY) {
                        if (scrollY >= topLayoutCollapsed) {
                            if (layoutCollapsedScroll.getVisibility() == View.GONE) {
                                layoutCollapsedScroll.setVisibility(View.VISIBLE);
                                shadow.setVisibility(View.VISIBLE);
                                layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                            }
                        }
                    } else {
                        if (scrollY <= topLayoutCollapsed) {
                            if (layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                                layoutCollapsedScroll.setVisibility(View.GONE);
                                shadow.setVisibility(View.GONE);
                                layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
                            }
                        }
                    }
                }
            });

            // Tapping the bar stops any fling and jumps to the top bar's y offset.
            layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scrollViewXongDat.stopNestedScroll();
                    int mHeightCollapsed = (int) layoutTopbarXongDat.getY();
                    scrollViewXongDat.scrollTo(0, mHeightCollapsed);
                }
            });


            // The adapter starts on the empty list; loaded lists are handed over later with
            // setListTuoiHopXongDat, because the field is replaced rather than filled.
            adapterListViewXongDat = new AdapterListViewXongDat(mContext, 0, listDictionaryDataXongDat);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            listViewTuoiHopXongNha.setLayoutManager(linearLayoutManager);
            listViewTuoiHopXongNha.setAdapter(adapterListViewXongDat);

            String[] prefecMarkText = new String[2];
            prefecMarkText[0] = mContext.getString(R.string.textNam);
            prefecMarkText[1] = "1930";
            // Both columns start at the stored positions; the two ints are indices, not a year
            // value.
            characterPickerViewTuoiGiaChu.setPicker(listGenderXongDat, listYearXongDat, DEFAULT_GENDER_XD, DEFAULT_YEARS_XD, prefecMarkText);
            characterPickerViewTuoiGiaChu.setCurrentItems(DEFAULT_GENDER_XD, DEFAULT_YEARS_XD);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            characterPickerViewTuoiGiaChu.setLayoutParams(params);
            // onOptionClick stops the scroll view from taking the touch while the wheels turn;
            // onOptionChanged releases it, saves and reloads the selection, and sets the wheels to
            // the chosen positions again.
            characterPickerViewTuoiGiaChu.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
                @Override
                public void onOptionChanged(CharacterPickerView picker, int[] data, int isReloaded) {
                    setDataChangePickerView(data);
                    scrollViewXongDat.requestDisallowInterceptTouchEvent(false);

                    characterPickerViewTuoiGiaChu.setCurrentItems(data[0], data[1]);
                }

                @Override
                public void onOptionClick(CharacterPickerView picker, int isTouch) {
                    scrollViewXongDat.requestDisallowInterceptTouchEvent(true);
                }
            });


        }

        /**
         * Reads the reference year from DictionaryDataXongDat and turns the default year position
         * into a year, so 51 gives 1981. The list is computed on the calling thread, while every
         * view update is posted to textViewNienMenh so it runs on the UI thread once that view is
         * attached.
         */
        private void loadDefaultValue() {
            currentYear = DictionaryDataXongDat.getYear();
            String menhTemp1 = DictionaryDataXongDat.getMenhTVWithYear(currentYear);
            menhTemp1.split("\\(");

            final int year = DEFAULT_YEARS_XD + 1930;
            final int gender = DEFAULT_GENDER_XD;
            final String menh = DictionaryDataXongDat.getMenhTVWithYear(year);
            String[] menhTemp = menh.split("\\(");

            listDictionaryDataXongDat = DictionaryDataXongDat.getListTuoiXongDatGiaChu(year, currentYear);

            textViewNienMenh.post(new Runnable() {
                @Override
                public void run() {
                    String amLich = LunarConvertString.getAmLich(year);

                    setValueTomTatInfo(gender, amLich, year);

                    // 1981 % 12 = 1, which is odd, so the label reads "ÂM"; 1980 % 12 = 0 gives
                    // "DƯƠNG".
                    int chi_index = year % 12;
                    String amLich_temp = amLich.toUpperCase();
                    String nien = amLich_temp + " " + "(";
                    nien += year;
                    nien += ")";
                    String duongAm = (chi_index % 2 == 0) ? "DƯƠNG" : ((chi_index % 2 == 1) ? "ÂM" : "");
                    switch (gender) {
                        case 0:
                            textViewNienMenh.setText(nien + " - " + duongAm + " " + "NAM");
                            break;
                        case 1:
                            textViewNienMenh.setText(nien + " - " + duongAm + " " + "NỮ");
                            break;
                    }

                    // The text is split at "(" and rebuilt from its first two pieces, so it must
                    // hold at least one "("; anything after a second "(" is dropped.
                    textViewMenh.setText(menhTemp[0] + "(" + menhTemp[1]);

                    adapterListViewXongDat.setListTuoiHopXongDat(listDictionaryDataXongDat);
                    // The whole list was replaced, so every row is redrawn.
                    adapterListViewXongDat.notifyDataSetChanged();
                }
            });
        }

        /**
         * Stores the raw picker positions, not the year, with commit, which writes synchronously.
         * It then updates the summary bar at once and queues the rest through loadData. Example:
         * data {1, 60} is saved as 1 and 60 and shown as year 1990, female.
         */
        private void setDataChangePickerView(int[] data) {
            final int gender = data[0];
            final int year = 1930 + data[1];

            Utils.getSharedPreferences(getActivity()).edit().putInt("XONGDAT_GENDER", data[0]).commit();
            Utils.getSharedPreferences(getActivity()).edit().putInt("XONGDAT_YEAR", data[1]).commit();

            String lunar = LunarConvertString.getAmLich(year);
            setValueTomTatInfo(gender, lunar, year);
            loadData(year, gender);

            if (isFirstLoad) {
                showNativeAd();
            }
        }

        /**
         * Builds the same label as the main view from title-case parity words upper-cased, but
         * sets only the collapsed bar here; a gender other than 0 or 1 leaves its text as it was.
         * It then picks the branch image for both image views from chi, so 1990 gives chi[10],
         * "Ngọ", and both show R.drawable.ngo.
         */
        private void setValueTomTatInfo(final int gender, String lunar, final int year) {
            int chiIndex = year % 12;
            String amLich_temp = lunar.toUpperCase();
            String nien = amLich_temp + " " + "(";
            nien += year;
            nien += ")";
            String duongAm = (chiIndex % 2 == 0) ? "Dương" : ((chiIndex % 2 == 1) ? "Âm" : "");
            switch (gender) {
                case 0:
                    textViewCollapsedCongiap.setText(nien + " - " + duongAm.toUpperCase() + " " + "NAM");
                    break;
                case 1:
                    textViewCollapsedCongiap.setText(nien + " - " + duongAm.toUpperCase() + " " + "NỮ");
                    break;
            }

            // There is no default case, so a name outside the twelve leaves both images unchanged.
            switch (chi[chiIndex]) {
                case "Tí":
                    imageViewConGiap.setImageResource(R.drawable.ty);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.ty);
                    break;
                case "Sửu":
                    imageViewConGiap.setImageResource(R.drawable.suu);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.suu);
                    break;
                case "Dần":
                    imageViewConGiap.setImageResource(R.drawable.dan);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.dan);
                    break;
                case "Mão":
                    imageViewConGiap.setImageResource(R.drawable.mao);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.mao);
                    break;
                case "Thìn":
                    imageViewConGiap.setImageResource(R.drawable.thin);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.thin);
                    break;
                case "Tỵ":
                    imageViewConGiap.setImageResource(R.drawable.ran);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.ran);
                    break;
                case "Ngọ":
                    imageViewConGiap.setImageResource(R.drawable.ngo);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.ngo);
                    break;
                case "Mùi":
                    imageViewConGiap.setImageResource(R.drawable.mui);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.mui);
                    break;
                case "Thân":
                    imageViewConGiap.setImageResource(R.drawable.than);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.than);
                    break;
                case "Dậu":
                    imageViewConGiap.setImageResource(R.drawable.dau);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.dau);
                    break;
                case "Tuất":
                    imageViewConGiap.setImageResource(R.drawable.tuat);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.tuat);
                    break;
                case "Hợi":
                    imageViewConGiap.setImageResource(R.drawable.hoi);
                    imageViewCollapsedConGiap.setImageResource(R.drawable.hoi);
                    break;
            }
        }

        /**
         * Both steps go through the main-thread queue: the outer post computes the text and the
         * list, and the inner one updates the views. currentYear is the value loadDefaultValue
         * set.
         */
        private void loadData(final int year, final int gender) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    final String menh = DictionaryDataXongDat.getMenhTVWithYear(year);
                    String[] menhTemp = menh.split("\\(");

                    // Replaces the holder's list reference; the adapter sees it only after the
                    // inner runnable hands it over.
                    listDictionaryDataXongDat = DictionaryDataXongDat.getListTuoiXongDatGiaChu(year, currentYear);

                    textViewNienMenh.post(new Runnable() {
                        @Override
                        public void run() {
                            int chi_index = year % 12;

                            String amLich = LunarConvertString.getAmLich(year);
                            String amLich_temp = amLich.toUpperCase();
                            String nien = amLich_temp + " " + "(";
                            nien += year;
                            nien += ")";
                            String duongAm = (chi_index % 2 == 0) ? "DƯƠNG" : ((chi_index % 2 == 1) ? "ÂM" : "");
                            switch (gender) {
                                case 0:
                                    textViewNienMenh.setText(nien + " - " + duongAm + " " + "NAM");
                                    break;
                                case 1:
                                    textViewNienMenh.setText(nien + " - " + duongAm + " " + "NỮ");
                                    break;
                            }

                            textViewMenh.setText(menhTemp[0] + "(" + menhTemp[1]);

                            adapterListViewXongDat.setListTuoiHopXongDat(listDictionaryDataXongDat);
                            adapterListViewXongDat.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

}
