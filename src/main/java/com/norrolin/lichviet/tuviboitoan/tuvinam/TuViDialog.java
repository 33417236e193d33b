/*
 * Shows a yearly horoscope for a chosen gender and birth year, with banner, native and full-screen
 * ads around it. onAttach builds the gender and year lists and reads the saved choice.
 * onCreateView inflates and binds the layout once and posts the first load. Each picker change
 * saves the choice, fetches a TuviEntity from TuViDatabaseController and fills the summary, star
 * and section views. onViewCreated starts a per-second counter and places ads, and native ads
 * alternate between a middle and a bottom slot through isAddNativeAds and isLoadedAdBottom.
 * Leaving goes through checkShowInterstitialAds, which may show an ad before the dialog dismisses.
 */
package com.norrolin.lichviet.tuviboitoan.tuvinam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.model.TuViDatabaseController;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import com.norrolin.lichviet.khamphaold.util.Utils;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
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
 * Implements IDismissFullscreenNativeAds so that closing a full-screen native ad also closes this
 * dialog, and IClickNativeFacebook so that clicks on native ads open their links from here.
 */
public class TuViDialog extends BaseDialogFragment implements IDismissFullscreenNativeAds, IClickNativeFacebook {
    /**
     * rootView is set in bindView. mViewGroup holds the inflated layout and is kept across
     * onCreateView calls, so the layout is inflated and bound only once per instance.
     */
    private ViewGroup rootView, mViewGroup;

    private View btnBack;
    /**
     * Gender index shared by the picker's first column, loadData, setDataXemSao and
     * setDataContent. 0 selects the Nam getters and 1 the Nu getters; any other value loads and
     * changes nothing.
     */
    private int DEFAULT_GENDER = 1;
    /**
     * First year in listYearTuVi. A picker year index plus this value gives the year, so index 0
     * is 1950.
     */
    private int FINAL_YEARS = 1950;
    /**
     * A position in listYearTuVi, not a year: 1981 − 1950 = 31, and loadDefaultData adds 1950 back
     * to get 1981.
     */
    private int DEFAULT_YEARS = 1981 - FINAL_YEARS;
    /**
     * Picker columns. onAttach fills each list only while it is empty, so a second attach does not
     * duplicate entries.
     */
    private ArrayList<String> listGenderTuVi = new ArrayList<>();
    private ArrayList<String> listYearTuVi = new ArrayList<>();
    private TextView tvTitle;
    View lineTopBanner;

    private TuViDatabaseController tuViDatabaseController;

    private Handler handler;
    /**
     * Names ordered so that year % 12 picks the entry. For example, 2016 % 12 = 0 gives Thân and
     * 1981 % 12 = 1 gives Dậu.
     */
    public String[] chiTuVi;
    private TimerTask timerTask;

    private FragmentManager fragmentManager;
    //row1
    private RelativeLayout layoutCollapsedScroll, layoutBannerView, bgrBannerView;
    private NestedScrollView scrollViewTuVi;
    private ImageView imageViewCollapsed, imageViewConGiap, imageViewCollapsedConGiap;

    //row2
    private LinearLayout layoutTopbarTuvi, layoutPickerChoiceView,
            layoutTuViXemSao, layoutTuViTongQuat, layoutTuViSuNghiep, layoutTuViTinhCam, layoutTuViVanMang,
            layoutTuViDiemDacBietTrongNam, layoutTuViCungSaoHan,
            layoutNativeAdsMiddle, layoutNativeAdsBottom;

    private CharacterPickerView characterPickerView;
    private TextView titleTuvi;
    /**
     * Types 7 and 2 choose the title text, and type 7 also extends the year list to 2011. Other
     * values keep the layout's title.
     */
    private int type;
    //data xem sao
    private TextView textViewNgaySinh, textViewMang, textViewSao, textViewHan, textViewVanNien, textViewThienCan,
            textViewDiaChi, textViewXuatHanh, textViewMauSac,
            textViewContentTongQuat, textViewContentSuNghiep, textViewContentTinhCam, textViewContentSucKhoe,
            textViewContentDiemKhacBietXuan, textViewContentDiemKhacBietHa,
            textViewContentDiemKhacBietThu, textViewContentDiemKhacBietDong,
            textViewContentCungSaoHan;
    private TextView textViewCollapsedCongiap, textViewCongiap;
    /**
     * Seconds counted while the view is shown, incremented on the main thread by the timer task.
     * It stops growing once it reaches the server's minimum ad-free stay time, which
     * checkShowInterstitialAds compares against.
     */
    private int secondInView = 0;
    private Timer timer = new Timer();
    private View shadow;
    /**
     * isCheck lets only the first back-key event start checkShowInterstitialAds. isExists lets
     * that method act only once per instance, so the back key and the back button together cannot
     * start two ad flows.
     */
    private boolean isCheck, isExists = false;
    /**
     * Set once the saved choice has been read in onAttach, so later attaches keep the defaults
     * already in use.
     */
    private boolean firstOpen = false;
    /**
     * True once the bottom native slot has been filled in the current round. It is reset when
     * showNativeAd wraps isAddNativeAds back to -1, which lets a later scroll fill the slot again.
     */
    private boolean isLoadedAdBottom = false;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Must be called before onAttach, which reads type to build the year list. bindView also reads
     * it for the title.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Notified from onDismiss after the dialog closes, when it has been set.
     */
    private IDismissTuViDialog iDismissTuViDialog;

    public void setDelegate(IDismissTuViDialog iDismissTuViDialog) {
        this.iDismissTuViDialog = iDismissTuViDialog;
    }

    private LinearLayout contentTuVi;
    private int[] currentLunarDate;

    public int getIsAddNativeAds() {
        return isAddNativeAds;
    }

    /**
     * Setting -1 restarts the ad cycle at the middle slot and clears isLoadedAdBottom. Scrolling
     * past layoutTuViSuNghiep then fills the bottom slot again.
     */
    public void setIsAddNativeAds(int isAddNativeAds) {
        this.isAddNativeAds = isAddNativeAds;
        if (isAddNativeAds == -1)
            isLoadedAdBottom = false;
    }

    /**
     * Prepares the picker data that setListenerExpandInfo reads later in onCreateView, so this
     * must run first, as the fragment lifecycle ensures.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (type == 7) {
            FINAL_YEARS = 1950;
        } else if (type == 2) {
            FINAL_YEARS = 1950;
        }


        // Recomputed after FINAL_YEARS is settled, so the default index still points at 1981.
        DEFAULT_YEARS = 1981 - FINAL_YEARS;

        if (listGenderTuVi.size() == 0) {
            listGenderTuVi.add("Nam");
            listGenderTuVi.add("Nữ");
        }
        if (chiTuVi == null) {
            chiTuVi = new String[]{"Thân", "Dậu", "Tuất", "Hợi", "Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi"};
        }

        Calendar c = Calendar.getInstance();
        // Last year in the list: 2008, or 2011 for type 7.
        int years = 2008;

        if (type == 7) {
            years = 2011;
        }
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        int month = c.get(Calendar.MONTH) + 1;
        //check month
        if (month >= 11) {
            // From November on, one more year is listed. For example, type 7 in December lists
            // 1950 to 2012, which is 63 entries.
            years = years + 1;
        }
        // The loop bound is inclusive, so the last year is listed. The list is filled only once
        // per instance.
        if (listYearTuVi.size() == 0)
            //000 Thêm list hidn thi
            for (int i = FINAL_YEARS; i <= years; i++) {
                listYearTuVi.add("" + i);
            }
        // Saved choices are read once per instance. TUVI_YEAR holds a year index counted from 1930,
        // as TuViTronDoi saves it, not a year, so it is moved onto this list's FINAL_YEARS; a year
        // this list lacks gives its nearest listed year. A missing TUVI_GENDER gives 0, which
        // replaces the initial 1.
        if (!firstOpen) {
            DEFAULT_GENDER = Utils.getSharedPreferences(getActivity()).getInt("TUVI_GENDER", 0);
            // Worked numbers: with nothing saved, the default 1981 is passed as 31 + 1950 − 1930 =
            // 51 and read back as 51 + 1930 − 1950 = 31. A saved 60 becomes index 40, which is
            // 1990.
            DEFAULT_YEARS = Utils.getSharedPreferences(getActivity()).getInt("TUVI_YEAR", DEFAULT_YEARS + FINAL_YEARS - 1930) + 1930 - FINAL_YEARS;
            // Clamping keeps the index valid for the picker. A saved 2020 gives 70, which is cut
            // to size − 1, for example 58 for the list 1950 to 2008. A year before 1950 gives 0.
            DEFAULT_YEARS = Math.max(0, Math.min(listYearTuVi.size() - 1, DEFAULT_YEARS));
            firstOpen = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only once. A later onCreateView on the same instance
        // returns the kept view with its current data.
        if (mViewGroup == null) {
            mViewGroup = (ViewGroup) inflater.inflate(R.layout.layout_fragment_tuvi, container, false);
            // The first data load is posted 50 ms later on the main thread, so it runs after
            // bindView and setListener below have found the views it fills.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDefaultData();
                }
            }, 50);

            bindView(mViewGroup);
            setListener();
        }
        // Created here, before onViewCreated's timer task posts through it.
        handler = new Handler();
        currentLunarDate = DateConvert.solar2lunar(Calendar.getInstance());
        return mViewGroup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A java.util.Timer runs on its own thread, so each tick posts back to the main thread
        // through handler before touching secondInView.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        // Once the minimum stay is reached, the timer is cancelled and
                        // secondInView stays at that value.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null)
                                timer.cancel();
                        }
                    }
                });
            }
        };
        // A cancelled Timer cannot be scheduled again, so any earlier one is cancelled and a new
        // one is created. The first tick comes after one second, then one every second.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);

        // The banner is placed first, then the middle native slot is filled, since isAddNativeAds
        // starts at -1.
        addBannerAds();
        //000 Add natiuve ad bottom
        showNativeAd();

        // Reports mission 18 through QuaTangUtils. On success, a toast names the reward and the
        // mission title. The toast is skipped if the reward lookup or either field is missing, or
        // if the activity is gone. Errors are ignored.
        QuaTangUtils.addMission(getActivity(), 18, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int mission) {
                GetListPhanThuongResult.PhanThuongModel phanThuong = QuaTangUtils.getPhanThuongWithId(mission);
                if (phanThuong == null || getActivity() == null || getActivity().isFinishing() ||
                        phanThuong.getReward() == null || phanThuong.getTitle() == null)
                    return;

                Toast.makeText(getActivity(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s"
                        , phanThuong.getReward(), phanThuong.getTitle()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAddMissionError(int mission) {

            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fortune-telling hub this is a pager page, without a dialog of its own
        if (getDialog() == null) return;
        // The layout flags let content draw under the
        // status bar, and bindView pads the status_bar view to make room for it.
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing())
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key events arrive for both press and release, and isCheck lets only the first
                // start the ad check. Returning false leaves the event unconsumed, so the dialog
                // still runs its own back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && !isCheck) {
                    isCheck = true;
                    checkShowInterstitialAds();
                }
                return false;
            }
        });
    }

    /**
     * The banner view is shared through MediationAdHelper. It is first removed from wherever it
     * sits, then placed here once loaded. updateBanner runs from both load callbacks and once
     * directly, which covers a banner that loaded before the listener was set.
     */
    private void addBannerAds() {
        //remove views old
        com.norrolin.lichviet.util.Utils.removeBannerView();
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() == null)
                return;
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

    /**
     * A view can have only one parent, so the shared ad view's old parent is emptied before the
     * view is added here, centred horizontally.
     */
    private void addBanner() {
        final View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup viewGroup = (ViewGroup) currentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            if (null != layoutBannerView) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, layoutParams);
                if (bgrBannerView != null) {
                    bgrBannerView.setVisibility(View.VISIBLE);
                }
                // Width is known only after layout, so a one-shot layout listener removes itself
                // and then stretches the top line to the banner's width. A zero width is skipped.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int wBanner = currentView.getWidth();
                        if (wBanner > 0 && lineTopBanner != null) {
                            RelativeLayout.LayoutParams lineParam = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                            lineParam.width = wBanner;
                            lineTopBanner.setLayoutParams(lineParam);
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only when MainActivity reports a loaded banner. It then places the banner and pads the
     * content by the ad view's height.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            addBottomBannerView(MediationAdHelper.getInstance().getAdView().getHeight());
        }
    }

    /**
     * Looks up every view used later. The sub-binders run before setListener, which relies on the
     * scroll view, collapsed bar, picker and section layouts found here.
     */
    private void bindView(View view) {
        rootView = (ViewGroup) view;
        imageViewCollapsed = view.findViewById(R.id.imageview_collapsed);
        scrollViewTuVi = view.findViewById(R.id.nestedscrollview_tuvi);
        layoutTuViXemSao = view.findViewById(R.id.layout_tuvi_xemsao);
        layoutTuViTongQuat = view.findViewById(R.id.layout_tuvi_tongquat);
        layoutTuViSuNghiep = view.findViewById(R.id.layout_tuvi_sunghiep);
        layoutTuViTinhCam = view.findViewById(R.id.layout_tuvi_tinhcam);
        layoutTuViVanMang = view.findViewById(R.id.layout_tuvi_vanmang);
        layoutTuViDiemDacBietTrongNam = view.findViewById(R.id.layout_tuvi_diemkhacbiet);
        layoutTuViCungSaoHan = view.findViewById(R.id.layout_tuvi_cungsaohan);
        contentTuVi = view.findViewById(R.id.id_content_tuvi);

        //binview collapsed
        bindViewCollapsed(view);

        //binview expand info
        bindViewExpandInfo(view);

        //binview xemsao
        bindViewXemSao(view);

        //binview content tuvi
        bindViewContent(view);

        // The back button and the back key both go through checkShowInterstitialAds, which decides
        // between showing an ad and dismissing.
        btnBack = view.findViewById(R.id.btn_back_tuvi);
        titleTuvi = view.findViewById(R.id.id_title_tuvi);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkShowInterstitialAds();
                }
            });
        }
        if (titleTuvi != null && Global.tfHeader != null) {
            titleTuvi.setTypeface(Global.tfHeader);
        }
        layoutBannerView = view.findViewById(R.id.id_layout_banner_tuvi);
        bgrBannerView = view.findViewById(R.id.id_bgr_banner_tuvi);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
        titleTuvi = view.findViewById(R.id.id_title_tuvi);
        if (titleTuvi != null) {
            // Only types 7 and 2 replace the title. Other types keep the layout's title text.
            if (type == 7) {
                titleTuvi.setText("Tử vi 2022");
            } else if (type == 2) {
                titleTuvi.setText("Tử vi 2021");
            }
        }
        com.norrolin.lichviet.util.Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
    }

    /**
     * Sets the content's bottom padding to bannerHeight pixels and its other three paddings to
     * zero. A null content layout is skipped.
     */
    public void addBottomBannerView(int bannerHeight) {
        if (contentTuVi != null) {
            contentTuVi.setPadding(0, 0, 0, bannerHeight);
        }
    }

    /**
     * The collapsed bar shown when the page scrolls past the star section. It has its own copy of
     * the summary image and text, which setValueTomTatInfo fills together with the expanded ones.
     */
    private void bindViewCollapsed(View view) {
        layoutCollapsedScroll = view.findViewById(R.id.layout_collapsed_scroll);
        imageViewCollapsedConGiap = view.findViewById(R.id.imageview_collapsed_congiap);
        textViewCollapsedCongiap = view.findViewById(R.id.textview_collapsed_congiap);
        shadow = view.findViewById(R.id.id_shadow);
    }

    private void bindViewExpandInfo(View view) {
        layoutTopbarTuvi = view.findViewById(R.id.layout_topbar_tuvi);
        layoutPickerChoiceView = view.findViewById(R.id.layout_pickerchoiceview);
        characterPickerView = view.findViewById(R.id.characterpickerview_gender);
        imageViewConGiap = view.findViewById(R.id.imageview_congiap);
        textViewCongiap = view.findViewById(R.id.textview_congiap);
    }

    private void bindViewXemSao(View view) {
        textViewNgaySinh = view.findViewById(R.id.textview_ngaysinh);
        textViewMang = view.findViewById(R.id.textview_mang);
        textViewSao = view.findViewById(R.id.textview_sao);
        textViewHan = view.findViewById(R.id.textview_han);
        textViewVanNien = view.findViewById(R.id.textview_vannien);
        textViewThienCan = view.findViewById(R.id.textview_thiencan);
        textViewDiaChi = view.findViewById(R.id.textview_diachi);
        textViewXuatHanh = view.findViewById(R.id.textview_xuathanh);
        textViewMauSac = view.findViewById(R.id.textview_mausac);
    }

    /**
     * Section text views, plus the two containers that showNativeAd fills in turn.
     */
    private void bindViewContent(View view) {
        textViewContentTongQuat = view.findViewById(R.id.textview_content_tongquat);
        textViewContentSuNghiep = view.findViewById(R.id.textview_content_sunghiep);
        textViewContentTinhCam = view.findViewById(R.id.textview_content_tinhcam);
        textViewContentSucKhoe = view.findViewById(R.id.textview_content_vanmang);
        textViewContentDiemKhacBietXuan = view.findViewById(R.id.textview_content_xuan);
        textViewContentDiemKhacBietHa = view.findViewById(R.id.textview_content_ha);
        textViewContentDiemKhacBietThu = view.findViewById(R.id.textview_content_thu);
        textViewContentDiemKhacBietDong = view.findViewById(R.id.textview_content_dong);
        textViewContentCungSaoHan = view.findViewById(R.id.textview_content_cungsaohan);
        layoutNativeAdsMiddle = view.findViewById(R.id.layout_ads_middle);
        layoutNativeAdsBottom = view.findViewById(R.id.layout_quangcao_bottom);
    }

    /**
     * Drives the collapsed bar and the bottom ad from scroll position, then wires the picker.
     */
    private void setListener() {
        scrollViewTuVi.setSmoothScrollingEnabled(true);
        scrollViewTuVi.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Thresholds are the current y positions of layoutTuViXemSao and
                    // layoutTuViSuNghiep within the scroll content. They are read on each event,
                    // so they follow layout changes.
                    int topSaoHan = (int) layoutTuViXemSao.getY();
                    if (scrollY > oldScrollY) {
                        int topNoiDung = (int) layoutTuViSuNghiep.getY();
                        // Scrolling down past layoutTuViXemSao shows the bar. The GONE check keeps
                        // the fade-in from replaying on every later scroll event.
                        if (scrollY >= topSaoHan && layoutCollapsedScroll.getVisibility() == View.GONE) {
                            layoutCollapsedScroll.setVisibility(View.VISIBLE);
                            shadow.setVisibility(View.VISIBLE);
                            layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
                        }
                        // Past layoutTuViSuNghiep, the next native slot is filled once.
                        // isLoadedAdBottom blocks repeats until the ad cycle wraps.
                        if (scrollY >= topNoiDung && !isLoadedAdBottom) {
                            showNativeAd();
                            isLoadedAdBottom = true;
                        }
                    } else {
                        // Scrolling up to or above layoutTuViXemSao hides the bar again, again
                        // only if it is currently shown.
                        if (scrollY <= topSaoHan && layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                            layoutCollapsedScroll.setVisibility(View.GONE);
                            shadow.setVisibility(View.GONE);
                            layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));
                        }
                    }
                }
            }
        });
        layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nested scrolling is stopped first, and the jump to the top is posted so it runs
                // on a later pass of the main thread's queue.
                scrollViewTuVi.stopNestedScroll();
                scrollViewTuVi.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollViewTuVi.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
        setListenerExpandInfo();
    }

    /**
     * Shows the saved or default choice. If the database has no row, the views keep their layout
     * text.
     */
    private void loadDefaultData() {
        int defaultGender = DEFAULT_GENDER;
        int defaultYear = DEFAULT_YEARS + FINAL_YEARS;
        String amlich = LunarConvertString.getAmLich(defaultYear);
        TuViDatabaseController.TuviEntity tuviEntity = loadData(defaultGender, defaultYear);
        if (tuviEntity != null) {
            // The age counts the birth year itself: index 31 gives 1981, so 2022 − 1981 + 1 = 42.
            // Both genders use the same age.
            int ageNam = 2022 - defaultYear + 1;
            int ageNu = 2022 - defaultYear + 1;
            setValueTomTatInfo(defaultGender, amlich, defaultYear, ageNam, ageNu);
            setDataXemSao(defaultGender, tuviEntity);
            setDataContent(defaultGender, tuviEntity);
        }
    }

    /**
     * Two columns, gender and year, start at DEFAULT_GENDER and DEFAULT_YEARS. The labels array
     * holds the Nam string and the first year. getActivity must be non-null here.
     */
    private void setListenerExpandInfo() {
        characterPickerView.setPicker(listGenderTuVi, listYearTuVi, DEFAULT_GENDER, DEFAULT_YEARS, new String[]{getActivity().getString(R.string.textNam), "" + FINAL_YEARS});
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        characterPickerView.setLayoutParams(lp);
        characterPickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView characterPickerView, int[] options, int column) {
                // A change saves and shows the new choice, hands touch handling back to the scroll
                // view, and re-selects the same items in the picker.
                setDataChangePickerView(options);
                scrollViewTuVi.requestDisallowInterceptTouchEvent(false);
                TuViDialog.this.characterPickerView.setCurrentItems(options[0], options[1]);

            }

            @Override
            public void onOptionClick(CharacterPickerView characterPickerView, int position) {
                // While the picker is touched, the scroll view is told not to intercept, so
                // dragging a column does not scroll the page.
                scrollViewTuVi.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    /**
     * ngay sinh
     * mang
     * sao
     * han
     * van nien
     * thien can
     * dia chi
     * xuat hanh
     * mau sac
     */
    private void setDataXemSao(int gender, TuViDatabaseController.TuviEntity tuviEntity) {
        // Each row renders a label and a value in two colours through Html.fromHtml. Gender 0 uses
        // the Nam getters and gender 1 the Nu getters; other values change nothing.
        switch (gender) {
            case 0:
                textViewNgaySinh.setText(Html.fromHtml("<font color='#EB3C54'>Ngày sinh: </font><font color='#333333'>" + tuviEntity.getTuoiNam() + "</font>"));
                textViewMang.setText(Html.fromHtml("<font color='#EB3C54'>Mạng: </font><font color='#333333'>" + tuviEntity.getMangNam() + "</font>"));
                textViewSao.setText(Html.fromHtml("<font color='#EB3C54'>Sao: </font><font color='#333333'>" + tuviEntity.getSaoNam() + "</font>"));
                textViewHan.setText(Html.fromHtml("<font color='#EB3C54'>Hạn: </font><font color='#333333'>" + tuviEntity.getHanNam() + "</font>"));
                textViewVanNien.setText(Html.fromHtml("<font color='#EB3C54'>Vạn niên: </font><font color='#333333'>" + tuviEntity.getVanNienNam() + "</font>"));
                textViewThienCan.setText(Html.fromHtml("<font color='#EB3C54'>Thiên can: </font><font color='#333333'>" + tuviEntity.getThienCanNam() + "</font>"));
                textViewDiaChi.setText(Html.fromHtml("<font color='#EB3C54'>Địa chi: </font><font color='#333333'>" + tuviEntity.getDiaChiNam() + "</font>"));
                //xuat hanh
                String xuatHanh = tuviEntity.getXuatHanhNam();
                // Each '-' starts a new line with a dash, so "A-B-C" becomes "A<br/>- B<br/>- C".
                String[] tokensPhuong = xuatHanh.split("-");
                StringBuffer sbPhuong = new StringBuffer();
                for (int i = 0; i < tokensPhuong.length; i++) {
                    if (i == 0)
                        sbPhuong.append(tokensPhuong[i]);
                    else {
                        if (i < tokensPhuong.length)
                            sbPhuong.append("<br/>- " + tokensPhuong[i]);
                    }
                }
                textViewXuatHanh.setText(Html.fromHtml("<font color='#EB3C54'>Xuất hành: </font><font color='#333333'>" + sbPhuong.toString() + "</font>"));
                textViewMauSac.setText(Html.fromHtml("<font color='#EB3C54'>Màu sắc: </font><font color='#333333'>" + tuviEntity.getMauSacNam() + "</font>"));

                break;
            case 1:
                textViewNgaySinh.setText(Html.fromHtml("<font color='#EB3C54'>Ngày sinh: </font><font color='#333333'>" + tuviEntity.getTuoiNu() + "</font>"));
                textViewMang.setText(Html.fromHtml("<font color='#EB3C54'>Mạng: </font><font color='#333333'>" + tuviEntity.getMangNu() + "</font>"));
                textViewSao.setText(Html.fromHtml("<font color='#EB3C54'>Sao: </font><font color='#333333'>" + tuviEntity.getSaoNu() + "</font>"));
                textViewHan.setText(Html.fromHtml("<font color='#EB3C54'>Hạn: </font><font color='#333333'>" + tuviEntity.getHanNu() + "</font>"));
                textViewVanNien.setText(Html.fromHtml("<font color='#EB3C54'>Vạn niên: </font><font color='#333333'>" + tuviEntity.getVanNienNu() + "</font>"));
                textViewThienCan.setText(Html.fromHtml("<font color='#EB3C54'>Thiên can: </font><font color='#333333'>" + tuviEntity.getThienCanNu() + "</font>"));
                textViewDiaChi.setText(Html.fromHtml("<font color='#EB3C54'>Địa chi: </font><font color='#333333'>" + tuviEntity.getDiaChiNu() + "</font>"));
                //xuat hanh
                String xuatHanhNu = tuviEntity.getXuatHanhNu();
                // Same splitting as in the Nam branch, applied to the Nu value.
                String[] tokensNu = xuatHanhNu.split("-");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < tokensNu.length; i++) {
                    if (i == 0)
                        sb.append(tokensNu[i]);
                    else {
                        if (i < tokensNu.length)
                            sb.append("<br/>- " + tokensNu[i]);
                    }
                }
                textViewXuatHanh.setText(Html.fromHtml("<font color='#EB3C54'>Xuất hành: </font><font color='#333333'>" + sb.toString() + "</font>"));
                textViewMauSac.setText(Html.fromHtml("<font color='#EB3C54'>Màu sắc: </font><font color='#333333'>" + tuviEntity.getMauSacNu() + "</font>"));

                break;
            default:
                break;
        }
    }

    private void setDataContent(int gender, TuViDatabaseController.TuviEntity tuviEntity) {
        // Each text section falls back to msg_no_data when its value is null or empty. Carriage
        // returns are stripped, so only \n line breaks remain.
        switch (gender) {
            case 0:
                //tongquat
                if (!TextUtils.isEmpty(tuviEntity.getTongQuatNam()))
                    textViewContentTongQuat.setText(tuviEntity.getTongQuatNam().replace("\r", ""));
                else
                    textViewContentTongQuat.setText(getText(R.string.msg_no_data));
                //sunghiep
                if (!TextUtils.isEmpty(tuviEntity.getSuNghiepNam()))
                    textViewContentSuNghiep.setText(tuviEntity.getSuNghiepNam().replace("\r", ""));
                else
                    textViewContentSuNghiep.setText(getText(R.string.msg_no_data));
                //tinhcam
                if (!TextUtils.isEmpty(tuviEntity.getTinhCamNam()))
                    textViewContentTinhCam.setText(tuviEntity.getTinhCamNam().replace("\r", ""));
                else
                    textViewContentTinhCam.setText(getText(R.string.msg_no_data));
                //suckhoe
                if (!TextUtils.isEmpty(tuviEntity.getSucKhoeNam()))
                    textViewContentSucKhoe.setText(tuviEntity.getSucKhoeNam().replace("\r", ""));
                else
                    textViewContentSucKhoe.setText(getText(R.string.msg_no_data));
                //dacbiet
                String[] tokensDacBietNam = this.dacBietTrongNam(tuviEntity.getDacBietTrongNamNam());
                // dacBietTrongNam returns four parts for the four season rows. A missing marker
                // leaves the later parts empty.
                textViewContentDiemKhacBietXuan.setText(Html.fromHtml("<font color='#818C9E'>Mùa Xuân: </font><font color='#333333'>" + tokensDacBietNam[0] + "</font>"));
                textViewContentDiemKhacBietHa.setText(Html.fromHtml("<font color='#818C9E'>Mùa Hạ: </font><font color='#333333'>" + tokensDacBietNam[1] + "</font>"));
                textViewContentDiemKhacBietThu.setText(Html.fromHtml("<font color='#818C9E'>Mùa Thu: </font><font color='#333333'>" + tokensDacBietNam[2] + "</font>"));
                textViewContentDiemKhacBietDong.setText(Html.fromHtml("<font color='#818C9E'>Mùa Đông: </font><font color='#333333'>" + tokensDacBietNam[3] + "</font>"));
                //cungsaohan
                textViewContentCungSaoHan.setText(tuviEntity.getCungSaoHanNam());
                break;
            case 1:
                //tong quat
                if (!TextUtils.isEmpty(tuviEntity.getTongQuatNu()))
                    textViewContentTongQuat.setText(tuviEntity.getTongQuatNu().replace("\r", ""));
                else
                    textViewContentTongQuat.setText(getText(R.string.msg_no_data));
                //su nghiep
                if (!TextUtils.isEmpty(tuviEntity.getSuNghiepNu()))
                    textViewContentSuNghiep.setText(tuviEntity.getSuNghiepNu().replace("\r", ""));
                else
                    textViewContentSuNghiep.setText(getText(R.string.msg_no_data));
                //tinh cam


                if (!TextUtils.isEmpty(tuviEntity.getTinhCamNu()))
                    textViewContentTinhCam.setText(tuviEntity.getTinhCamNu().replace("\r", ""));
                else
                    textViewContentTinhCam.setText(getText(R.string.msg_no_data));
                //suc khoe

                if (!TextUtils.isEmpty(tuviEntity.getSucKhoeNu()))
                    textViewContentSucKhoe.setText(tuviEntity.getSucKhoeNu().replace("\r", ""));
                else
                    textViewContentSucKhoe.setText(getText(R.string.msg_no_data));

                //dacbiet
                String[] tokensDacBiet = this.dacBietTrongNam(tuviEntity.getDacBietTrongNuNu());
                // Same four season rows, filled from the Nu value.
                textViewContentDiemKhacBietXuan.setText(Html.fromHtml("<font color='#818C9E'>Mùa Xuân: </font><font color='#333333'>" + tokensDacBiet[0] + "</font>"));
                textViewContentDiemKhacBietHa.setText(Html.fromHtml("<font color='#818C9E'>Mùa Hạ: </font><font color='#333333'>" + tokensDacBiet[1] + "</font>"));
                textViewContentDiemKhacBietThu.setText(Html.fromHtml("<font color='#818C9E'>Mùa Thu: </font><font color='#333333'>" + tokensDacBiet[2] + "</font>"));
                textViewContentDiemKhacBietDong.setText(Html.fromHtml("<font color='#818C9E'>Mùa Đông: </font><font color='#333333'>" + tokensDacBiet[3] + "</font>"));
                //cungsao han
                textViewContentCungSaoHan.setText(tuviEntity.getCungSaoHanNu());
                break;
            default:
                break;
        }
    }

    /**
     * MX:
     * MH:
     * MT:
     * MĐ:
     *
     * @param dacbiet
     * @return xuan, ha, thu, dong
     */
    private String[] dacBietTrongNam(String dacbiet) {
        // The markers contain no regex metacharacters, so split matches them literally. First,
        // every MX: marker is dropped by splitting the text and rejoining the pieces.
        String[] tokensStr = dacbiet.split("MX:");
        String result = "";
        for (int i = 0; i < tokensStr.length; i++) {
            result += tokensStr[i];
        }

        // Text before the first MH: is the first part. What follows, with any further MH: markers
        // dropped, is split the same way on MT: and then MĐ:. Example: "MX:a MH:b MT:c MĐ:d" gives
        // "a ", "b ", "c " and "d".
        String[] tokensnr = result.split("MH:");
        String xuan = tokensnr[0];
        result = "";
        for (int i = 1; i < tokensnr.length; i++) {
            result += tokensnr[i];
        }
        // If MT: is absent, the whole remainder becomes the second part, and the third and fourth
        // come out empty, because splitting an empty string yields one empty part.
        String[] tokenslr = result.split("MT:");
        String ha = tokenslr[0];
        result = "";
        for (int i = 1; i < tokenslr.length; i++) {
            result += tokenslr[i];
        }
        String[] tokens = result.split("MĐ:");
        String thu = tokens[0];
        result = ""; //dong
        for (int i = 1; i < tokens.length; i++) {
            result += tokens[i];
        }
        String[] outPut = {xuan, ha, thu, result};
        return outPut;
    }

    /**
     * options[0] is the gender index and options[1] the year index. For example, [1, 40] means Nu
     * and 1950 + 40 = 1990, which is saved as TUVI_YEAR 60.
     */
    private void setDataChangePickerView(int[] options) {
        int defaultGender = options[0];
        int defaultYear = options[1] + FINAL_YEARS;
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The year is saved as its index counted from 1930, as TuViTronDoi saves and onAttach
            // reads it back. commit() writes synchronously before the data reloads.
            Utils.getSharedPreferences(getActivity()).edit().putInt("TUVI_GENDER", options[0]).commit();
            Utils.getSharedPreferences(getActivity()).edit().putInt("TUVI_YEAR", defaultYear - 1930).commit();
        }

        // Same load and display as loadDefaultData. For 1990 the age is 2022 − 1990 + 1 = 33.
        String amlich = LunarConvertString.getAmLich(defaultYear);
        TuViDatabaseController.TuviEntity tuviEntity = loadData(defaultGender, defaultYear);
        if (tuviEntity != null) {
            int ageNam = 2022 - defaultYear + 1;
            int ageNu = 2022 - defaultYear + 1;
            setValueTomTatInfo(defaultGender, amlich, defaultYear, ageNam, ageNu);
            setDataXemSao(defaultGender, tuviEntity);
            setDataContent(defaultGender, tuviEntity);
        }
        // After the first native ad request, every picker change requests another, and
        // showNativeAd picks the slot from isAddNativeAds.
        if (isFirstLoad) {
            //000 Add native ad bottom
            showNativeAd();
        }
    }

    /**
     * Fills the summary text and the image in both the expanded header and the collapsed bar.
     */
    private void setValueTomTatInfo(int defaultGendet, String amlich, int defaultYear, int ageNam, int ageNu) {
        // year % 12 picks both the chiTuVi name and the ÂM/DƯƠNG label. 1981 % 12 = 1 is odd,
        // giving ÂM, and chiTuVi[1] is Dậu, shown with the dau drawable. 1990 % 12 = 10 is even,
        // giving DƯƠNG, with Ngọ.
        int index = defaultYear % 12;
        String amDuong = "DƯƠNG";
        // For gender 0 the text reads: the upper-cased getAmLich string, then " (1981) - 42 TUỔI",
        // a newline, and "ÂM NAM".
        String yearInCanChi = amlich.toUpperCase() + " (" + defaultYear + ")";
        int remain = index % 2;
        if (remain == 1) {
            amDuong = "ÂM";
        }
        // A gender other than 0 or 1 leaves both texts unchanged, but the image below is still
        // set.
        switch (defaultGendet) {
            case 0:
                textViewCongiap.setText(yearInCanChi + " - " + ageNam + " TUỔI" + "\n" + amDuong + " NAM");
                textViewCollapsedCongiap.setText(yearInCanChi + " - " + ageNam + " TUỔI" + "\n" + amDuong + " NAM");
                break;
            case 1:
                textViewCongiap.setText(yearInCanChi + " - " + ageNu + " TUỔI" + "\n" + amDuong + " NỮ");
                textViewCollapsedCongiap.setText(yearInCanChi + " - " + ageNu + " TUỔI" + "\n" + amDuong + " NỮ");
                break;
            default:
                break;
        }
        // Each chiTuVi entry has its own case. A name without one leaves both images as they were.
        String chi = chiTuVi[index];
        switch (chi) {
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
            default:
                break;
        }
    }

    /**
     * Returns the row for the given year from the Nam or Nu query, chosen by gender, or null for
     * any other gender. Callers then skip the display.
     */
    private TuViDatabaseController.TuviEntity loadData(int gender, int years) {
        // The controller is created lazily, once, from the same file for every type (the callers
        // without a type, such as the Discover grid and the hub, included).
        if (tuViDatabaseController == null) {
            if (type == 7) {
                tuViDatabaseController = new TuViDatabaseController(getActivity(), "Tuvi2022.sqlite");
            } else {
                tuViDatabaseController = new TuViDatabaseController(getActivity(), "Tuvi2022.sqlite");
            }
        }
        TuViDatabaseController.TuviEntity result = null;
        if (tuViDatabaseController != null) {
            switch (gender) {
                case 0:
                    // Nam
                    result = tuViDatabaseController.getInfoTuViNam(years);
                    break;
                case 1:
                    //Nu
                    result = tuViDatabaseController.getInfoTuViNu(years);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    // -1: middle ad slot, 0: bottom ad slot
    private int isAddNativeAds = -1;
    /**
     * Set by the first showNativeAd call. From then on, setDataChangePickerView requests a native
     * ad after each picker change.
     */
    private boolean isFirstLoad = false;

    /**
     * Trace: onViewCreated calls this with -1, which fills the middle slot and moves to 0.
     * Scrolling past layoutTuViSuNghiep calls it with 0 while isLoadedAdBottom is false, which
     * fills the bottom slot and moves to 1. The next call sees 1, wraps back to -1, clears
     * isLoadedAdBottom and refills the middle slot.
     */
    public void showNativeAd() {
        if (this.isAddNativeAds >= 1) {
            isAddNativeAds = -1;
            isLoadedAdBottom = false;
        }
        // With isAddNativeAds at 0 and the bottom slot already loaded, nothing happens.
        if (isAddNativeAds == -1 || !isLoadedAdBottom) {
            isFirstLoad = true;
            LinearLayout layoutAdsAdd = null;
            if (isAddNativeAds == 0) {
                layoutAdsAdd = layoutNativeAdsBottom;
            }
            if (isAddNativeAds == -1) {
                layoutAdsAdd = layoutNativeAdsMiddle;
            }
            if (layoutAdsAdd != null) {
                // The chosen slot is cleared and made visible before the new ad views are built.
                layoutAdsAdd.removeAllViews();
                layoutAdsAdd.setVisibility(View.VISIBLE);
                // Without a context the slot stays empty and the counter does not advance, so the
                // next call retries the same slot.
                if (getContext() == null)
                    return;
                // One inflated layout supplies the subviews for the first and the fifth ad view.
                // The other three ad views are given only the slot and nulls.
                View adView = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads, null);
                adView.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);
                LinearLayout layoutAds = layoutAdsAdd;

                FacebookNativeAdView fbView = new FacebookNativeAdView(layoutAds, ((NativeAdLayout) adView.findViewById(R.id.native_ad_layout)),
                        adView, adView.findViewById(R.id.tv_content), adView.findViewById(R.id.tv_install),
                        adView.findViewById(R.id.img_adchoices), adView.findViewById(R.id.img_cover),
                        adView.findViewById(R.id.img_cover_native_ppc), adView.findViewById(R.id.tv_title),
                        adView.findViewById(R.id.tv_author), this, null);
                fbView.setIcon(adView.findViewById(R.id.img_avatar));

                MopubNativeAdView mopubView = new MopubNativeAdView(layoutAds, null, null);

                AdmobNativeAdView admobView = new AdmobNativeAdView(layoutAds, null);

                AdxcorpNativeAdView adxcorpView = new AdxcorpNativeAdView(layoutAds, null);

                NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(layoutAds, adView, adView.findViewById(R.id.tv_content),
                        adView.findViewById(R.id.tv_install),
                        adView.findViewById(R.id.img_adchoices), adView.findViewById(R.id.img_cover),
                        adView.findViewById(R.id.img_cover_native_ppc), adView.findViewById(R.id.tv_title), adView.findViewById(R.id.tv_author), this, null);
                // Without a helper, the method returns before any divider is added and without
                // advancing the counter.
                if (MediationAdHelper.getInstance() == null)
                    return;
                // Dividers are added to the slot before and after the helper call.
                addDivider(layoutAds);
                MediationAdHelper.getInstance().showNativeAd
                        (fbView, mopubView, admobView, adxcorpView, norrolinNativeAdView, false, false);
                addDivider(layoutAds);
                // Moves to the next slot: -1 goes to 0, and 0 goes to 1, which the next call wraps
                // back to -1.
                this.isAddNativeAds++;
            }
        }
    }

    private void addDivider(ViewGroup viewGroup) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = 1;
        layoutParams.bottomMargin = Utils.convertDpToPixel(12, getActivity());
        View divider = new View(getActivity());
        divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.background_layout_today));
        viewGroup.addView(divider, layoutParams);
    }

    /**
     * Opens the ad's AdChoices link with an ACTION_VIEW intent, and only while the activity is
     * alive.
     */
    @Override
    public void onClickNativeFacebook(NativeAd ad) {
        if (ad.getAdChoicesLinkUrl() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdChoicesLinkUrl()));
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().startActivity(intent);
        }
    }

    /**
     * Opens the notification's URL the same way. A null or empty URL does nothing.
     */
    @Override
    public void onClickNativeNorrolin(Notification notification) {
        if (!TextUtils.isEmpty(notification.getURL())) {
            Intent intent = new Intent((Intent.ACTION_VIEW), Uri.parse(notification.getURL()));
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Decides how the screen closes, once per instance. An ad is considered only when the user
     * stayed at least the server's minimum number of seconds.
     */
    private void checkShowInterstitialAds() {
        if (isExists) {
            return;
        }
        isExists = true;
        // A null userInfo counts as not premium. If the stay was too short or the user is premium,
        // the dialog dismisses at once.
        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
            // Type 0 tries an interstitial. Closing it or not showing it dismisses the dialog, and
            // having no ad falls back to a full-screen native ad. Any other type goes straight to
            // the full-screen native ad.
            if (com.norrolin.lichviet.util.Utils.getTypeFulLScreen() == 0) {
                MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                    @Override
                    public void onCloseInterstitialAd() {
                        // dismissAllowingStateLoss does not throw if the activity has already
                        // saved its state.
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

    private void showFullNative() {
        // Type 1 shows one full-screen native ad. Type 2 shows another, only if a NORROLIN
        // notification is available. Any other result, or a missing ad, closes the dialog
        // directly. When an ad is shown, closing happens later through
        // onDismissFullscreenNativeAds.
        int typeNativeFullScreen = com.norrolin.lichviet.util.Utils.showNativeAdFullScreen();
        if (typeNativeFullScreen == 1) {
            // getActivity must be non-null here. The full-screen dialog reports back through this
            // object's onDismissFullscreenNativeAds.
            com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
        } else if (typeNativeFullScreen == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (notification != null) {
                    try {
                        // If showing the ad throws, the error is logged and the dialog still
                        // closes.
                        com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notification, this);
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * Closes this dialog and the full-screen native dialog, then saves an ad-free expiry of the
     * configured interval times 1000, so 30 becomes 30000.
     */
    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        com.norrolin.lichviet.util.Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(1000 * ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval());
    }

    /**
     * Same handling when the close is reported from MainActivity.
     */
    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Tells the delegate, then stops the stay counter. Both the task and the timer are cancelled
     * and set to null, so the tick's own null check skips the timer and a new onViewCreated builds
     * fresh ones. The shared banner view is removed as well.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissTuViDialog != null) {
            iDismissTuViDialog.onDismissTuViDialog();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        com.norrolin.lichviet.util.Utils.removeBannerView();
    }


}
