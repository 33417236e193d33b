/*
 * Shows a full-screen dialog with a lifetime horoscope for a chosen gender and birth year. A
 * picker choice becomes a database lookup, and the returned record fills a summary header, a
 * details block and long text sections. onAttach builds the picker lists and restores the last
 * saved choice, and onCreateView inflates and binds the views once and posts the first data load.
 * Each later picker change saves the choice to shared preferences and refills the same views.
 * Native ads go into three slots chosen by the shared counter isAddNativeAds, and a banner is
 * attached at the bottom. A one-second timer counts time on screen, and leaving through the back
 * key or back button uses that count and the user's premium state to decide whether an ad is shown
 * before the dialog closes.
 */
package com.norrolin.lichviet.tuviboitoan.tuvitrondoi;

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

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.database.TuViTronDoiDatabaseController;
import com.norrolin.lichviet.database.TuViTronDoiDatabaseController.TuvitrondoiEntity;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.global.Global;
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
 * Dialog fragment that also serves as the delegate for the full-screen native ad dialog
 * (onDismissFullscreenNativeAds) and for native ad clicks; callers set the dismiss delegate and
 * may set the ad slot counter before showing it.
 */
public class TuViTronDoi extends BaseDialogFragment implements IDismissFullscreenNativeAds, IClickNativeFacebook {
    /**
     * Created by loadData on the first lookup and reused for every later query.
     */
    private TuViTronDoiDatabaseController tuViTronDoiDatabaseController;
    private ImageView imageViewCollapsed;  // imageview cộng lại
    private RelativeLayout layoutCollapsedScroll;
    private ImageView imageViewConGiap;
    private View btnBack; // img back
    private NestedScrollView scrollViewTuVi;
    private TextView titleTuvi;
    // cac textview cung, xuong, tuong tinh, ...
    private TextView textViewCung;
    private TextView textViewXuong;
    private TextView textViewTuongTinh;
    private TextView textViewMang;
    private TextView textViewConNha;
    private TextView textViewDoMang;
    private ImageView imageViewCollapsedConGiap; // imageview phần thu gọn
    private TextView textViewCollapsedCongiap; //textview phần thu gọn
    private TextView textViewCongiap;
    private LinearLayout layoutTuViXemSao;
    private LinearLayout layoutTuViTongQuat;
    private LinearLayout layoutTuViSuNghiep;
    private LinearLayout layoutTuViTinhCam;
    private LinearLayout layoutTuViVanMang;
    private LinearLayout layoutTuViDiemDacBietTrongNam;
    private LinearLayout layoutTuViCungSaoHan;
    private TextView tvTitle;
    private LinearLayout layoutTopbarTuvi;
    private LinearLayout layoutPickerChoiceView;
    private CharacterPickerView characterPickerView;
    // cac texview content
    private TextView textViewContentTongQuat;
    private TextView textViewContentSuNghiep;
    private TextView textViewContentTinhCam;
    private TextView textViewContentTuoiHopLamAn;
    private TextView textViewContentNamKhoKhanNhat;
    private TextView textViewContentNgayGioXuatHanhHopNhat;
    private TextView textViewContentDienBienTungNam;
    private TextView textViewContentTuoiDaiKy;
    private TextView textViewNgaySinh;
    private ViewGroup mViewGroup;
    private ViewGroup rootView;
    private LinearLayout contentTuVi;
    // danh sach gioi tinh va nam sinh
    private ArrayList<String> listGenderTuVi = new ArrayList<>();
    /**
     * Birth years shown in the year column, from 1930 up to a limit set in onAttach; a picker
     * index i stands for the year 1930 + i everywhere in this class.
     */
    private ArrayList<String> listYearTuVi = new ArrayList<>();
    /**
     * Picker index into listGenderTuVi, 0 for "Nam" and 1 for "Nữ"; onAttach replaces this start
     * value with the saved one, which defaults to 0 when nothing was saved.
     */
    private int DEFAULT_GENDER = 1; // bien xem gioi tinh NAM hay NU
    /**
     * Picker index into listYearTuVi, not a year: 51 means 1930 + 51 = 1981; onAttach replaces it
     * with the saved index and keeps 51 only when none was saved.
     */
    private int DEFAULT_YEARS = 51; // bien xem mac dinh nam sinh
    /**
     * Makes onAttach read the saved choice once per instance, so reattaching keeps the values
     * already held in memory.
     */
    private boolean firstOpen = false;
    private FragmentManager fragmentManager;
    /**
     * Slot the next loadNativeAd fills: -1 top, 0 middle, 1 bottom; each call that reaches the
     * mediation helper adds one, and a value of 2 or more is reset to -1 at the start of the next
     * load.
     */
    private int isAddNativeAds = -1;
    private LinearLayout layoutNativeAdsTop;
    private LinearLayout layoutNativeAdsMiddle;
    private LinearLayout layoutNativeAdsBottom;
    /**
     * Set once loadNativeAd has run for a non-premium user; until then picker changes do not
     * request another ad.
     */
    private boolean isFirstLoad = false;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Whole seconds the dialog has been on screen, counted by the timer until it reaches the
     * server's minimum ad-free stay; checkShowInterstitialAds compares it against the same
     * threshold.
     */
    private int secondInView = 0;
    // danh sach dia chi
    public String[] chiTuVi;
 
    private View viewNativeAds;
    private IDismissTuViTronDoiDialog iDismissTuViTronDoiDialog;
    /**
     * Guards the back-key listener so only the first back event starts the exit flow, since onKey
     * receives both the key-down and the key-up event.
     */
    private boolean isCheck = false;
    private int[] currentLunarDate;
    /**
     * Lets checkShowInterstitialAds run its body once, whether it is reached by the back key or by
     * the back button.
     */
    private boolean isExists = false;
    /**
     * Whether the scroll listener has already asked for the bottom ad; loadNativeAd clears both
     * flags when it wraps the slot counter, and setIsAddNativeAds clears this one when the counter
     * is set to -1.
     */
    private boolean isLoadedAdBottom = false;
    private boolean isLoadedAdMiddle = false;
    private RelativeLayout layoutBannerView;
    private TimerTask timerTask;
    private RelativeLayout bgrBannerView;
    View lineTopBanner;
    private View shadow;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Delegate told from onDismiss each time the dialog closes.
     */
    public void setDelegate(IDismissTuViTronDoiDialog delegate) {
        iDismissTuViTronDoiDialog = delegate;
    }

    public int getIsAddNativeAds() {
        return isAddNativeAds;
    }

    /**
     * Setting -1 restarts slot selection at the top ad and clears the bottom flag, so scrolling
     * can fill the bottom slot again.
     */
    public void setIsAddNativeAds(int isAddNativeAds) {
        this.isAddNativeAds = isAddNativeAds;
        if (isAddNativeAds == -1){
            isLoadedAdBottom = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Runs before onCreateView, so the lists and saved defaults are ready when setListener
        // builds the picker; the size and null checks stop a reattached instance from adding
        // entries twice.
        super.onAttach(context);
        if (listGenderTuVi.size() == 0) {
            listGenderTuVi.add("Nam");
            listGenderTuVi.add("Nữ");
        }

        // Earthly branches are ordered so that year % 12 indexes them directly: 1980 % 12 = 0
        // gives "Thân" and 1984 % 12 = 4 gives "Tí", as setValueTomTatInfo uses them.
        if (chiTuVi == null)
            chiTuVi = new String[]{"Thân", "Dậu", "Tuất", "Hợi", "Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ",
                    "Mùi"};

        {
            Calendar calendar = Calendar.getInstance();
            // The latest year offered is 16 years before the current one, or 15 in November and
            // December; Calendar.MONTH is zero-based, so it is shifted by one to give 11 for
            // November.
            int yearLimit = calendar.get(Calendar.YEAR) - 16;
            int month = calendar.get(Calendar.MONTH) + 1;
            if (month >= 11)
                yearLimit = yearLimit + 1;

            // Filled only when empty, so the limit is fixed on first attach and not updated
            // afterwards for this instance.
            if (listYearTuVi.size() == 0) {
                for (int i = 1930; i <= yearLimit; i++) {
                    listYearTuVi.add(i + "");
                }
            }
        }
        // The year key holds a picker index, not a year, matching what setDataChangePickerView
        // writes.
        if (!firstOpen) {
            DEFAULT_GENDER = (Utils.getSharedPreferences(getActivity()).getInt("TUVI_GENDER",0));
            DEFAULT_YEARS = (Utils.getSharedPreferences(getActivity()).getInt("TUVI_YEAR", DEFAULT_YEARS));
            firstOpen = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in mViewGroup, so a repeated onCreateView on the same instance
        // returns it as is, without rebinding, adding listeners again or reloading the default
        // data.
        if (mViewGroup == null) {
            mViewGroup = (ViewGroup) inflater.inflate(R.layout.layout_fragment_tuvi_trondoi, container, false);
            // The default load runs 50 ms later on the main thread, after bindView and setListener
            // below have finished, so the views it fills are already bound.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDefaultData();
                }
            }, 50);

            bindView(mViewGroup);
            setListener();

        }

        // Recomputed from today's solar date on every call, unlike the cached view.
        currentLunarDate = DateConvert.solar2lunar(Calendar.getInstance());

        return mViewGroup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The task runs on the Timer's own thread and posts each tick to handler, so secondInView
        // is changed on the handler's looper thread rather than the Timer's thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        secondInView++;
                        // Once the threshold is reached the timer stops, so secondInView stays at
                        // that value.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null)
                                timer.cancel();
                        }

                    }
                });
            }
        };
        // A cancelled java.util.Timer cannot schedule again, so any earlier timer is cancelled and
        // a new one is made each time the view is created; the first tick comes after one second
        // and then one every second.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
        // The banner and the first native ad are requested once the view exists; with
        // isAddNativeAds at -1 the native ad goes to the top slot.
        addBannerAds();
        loadNativeAd();
        // Reports mission 18 to the reward system each time the view is created; the toast appears
        // only when the reward record, its reward and its title are present and the activity is
        // still alive.
        QuaTangUtils.addMission(getActivity(), 18, new OnAddMissionSuccess() {
            @Override
            public void onAddMissionSuccess(int missionId) {
                GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(missionId);
                if (phanThuongModel != null && getActivity() != null && !getActivity().isFinishing()&&phanThuongModel.getReward()!=null&&phanThuongModel.getTitle()!=null) {
                    Toast.makeText(getActivity(),
                            String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", phanThuongModel.getReward(),
                                    phanThuongModel.getTitle()), Toast.LENGTH_SHORT)
                            .show();

                }
            }

            @Override
            public void onAddMissionError(int missionId) {

            }
        });




    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full-screen styling: the layout flags let the content draw under the status bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS with translucent status cleared is what lets
        // setStatusBarColor take effect.
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the down and the up back event reach here, and isCheck keeps the exit flow
                // to one run.
                if (keyCode == KeyEvent.KEYCODE_BACK && !isCheck) {
                    isCheck = true;
                    checkShowInterstitialAds();
                }


                // Returning false leaves the event unconsumed, so the dialog's own key handling
                // still receives it.
                return false;
            }
        });
    }

    /**
     * Removes any banner shown elsewhere, then asks the ad helper for a banner; updateBanner runs
     * on load, on failure and once right away, so a banner that is already loaded appears without
     * waiting for a callback.
     */
    private void addBannerAds() {
        com.norrolin.lichviet.util.Utils.removeBannerView();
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

    /**
     * Moves the shared ad view into this dialog's banner layout, centred horizontally, and shows
     * the banner background.
     */
    private void addBanner() {
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {

            // A view can have only one parent, so the ad view is detached from wherever it was
            // shown before by clearing that parent.
            ViewGroup parentViewGroup = (ViewGroup) currentView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
            if (layoutBannerView != null) {
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, params);
                if (bgrBannerView != null) {
                    bgrBannerView.setVisibility(View.VISIBLE);
                }

                // Once the banner is laid out its width is known, and the line above it is resized
                // to match; the listener removes itself first, so this runs for one layout pass
                // only.
                currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int w = currentView.getWidth();
                        if (w > 0) {
                            if (lineTopBanner != null) {
                                RelativeLayout.LayoutParams paramsTop = (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                paramsTop.width = w;
                                lineTopBanner.setLayoutParams(paramsTop);
                            }
                        }

                    }
                });
            }
        }
    }


    /**
     * Acts only when the main activity reports a loaded banner; the banner is then attached and
     * the content gets bottom padding equal to the ad view's current height.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null) {
            if (MainActivity.getInstance().isBannerLoaded()) {
                addBanner();
                addBottomBannerView(MediationAdHelper.getInstance().getAdView().getHeight());
            }
        }
    }

    /**
     * Scrolling down past the details block reveals the collapsed header and scrolling back up to
     * it hides it. Scrolling down past the career section requests the middle and bottom ads once
     * each.
     */
    private void setListener() {
        scrollViewTuVi.setSmoothScrollingEnabled(true);
        scrollViewTuVi.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    int yXemSao = (int) layoutTuViXemSao.getY();
                    // Direction comes from comparing scrollY with oldScrollY; section positions
                    // are read on every event, so they follow layout changes such as text loaded
                    // after the first pass.
                    if (scrollY > oldScrollY) {
                        int ySuNghiep = (int) layoutTuViSuNghiep.getY();
                        int yTinhCam = (int) layoutTuViTinhCam.getY();
                        if (scrollY >= yXemSao) {
                            if (layoutCollapsedScroll.getVisibility() == View.GONE) {
                                layoutCollapsedScroll.setVisibility(View.VISIBLE);
                                shadow.setVisibility(View.VISIBLE);
                                layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
                            }
                        }
                        // Two calls in a row: with the counter at 0 the first fills the middle
                        // slot and moves it to 1, and the second then fills the bottom slot and
                        // moves it to 2.
                        if (scrollY >= ySuNghiep && !isLoadedAdMiddle) {
                            loadNativeAd();
                            isLoadedAdMiddle = true;
                        }
                        if (scrollY >= ySuNghiep && !isLoadedAdBottom) {
                            loadNativeAd();
                            isLoadedAdBottom = true;
                        }
                    } else {
                        // Scrolling up, or an event with no change, at or above the details block
                        // hides the collapsed header; the visibility checks stop each fade from
                        // restarting on every scroll event.
                        if (scrollY <= yXemSao) {
                            if (layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                                layoutCollapsedScroll.setVisibility(View.GONE);
                                shadow.setVisibility(View.GONE);
                                layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));
                            }
                        }
                    }
                }

            }
        });

        layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollViewTuVi.stopNestedScroll();
                // The jump to the top is posted, so it runs on a later main-thread turn after the
                // stop request; reaching the top then hides the collapsed header through the
                // scroll listener.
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

    // tinh toan noi dung ban dau
    private void loadDefaultData() {

        // Shows the saved or default choice: DEFAULT_YEARS 51 gives yearDefault 1981. The summary
        // header is always filled, while the details and sections are filled only when the
        // database returns a record.
        int genderDefault = DEFAULT_GENDER;
        int yearDefault = DEFAULT_YEARS + 1930;
        String name = LunarConvertString.getAmLich(yearDefault);
        TuvitrondoiEntity entity = loadData(genderDefault, yearDefault);
        setValueTomTatInfo(genderDefault, name, yearDefault);
        if (entity != null) {
            setDataXemSao(genderDefault, entity, yearDefault);
            setDataContent(genderDefault, entity);
        }



    }


    // cac phuong thuc liet ke nam sinh
    private void setListenerExpandInfo() {
        // The picker starts on the saved gender and year indices and reports index pairs, which
        // setDataChangePickerView turns into gender and year.
        characterPickerView.setPicker(listGenderTuVi, listYearTuVi, DEFAULT_GENDER, DEFAULT_YEARS, new String[]{getActivity().getString(R.string.textNam), "1930"});
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        characterPickerView.setLayoutParams(params);
        characterPickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView picker, int[] options, int option) {
                setDataChangePickerView(options);
                // While an option is being picked the scroll view is told not to intercept
                // touches, and that is undone once a choice is made; the picker is then set to the
                // chosen pair.
                scrollViewTuVi.requestDisallowInterceptTouchEvent(false);
                characterPickerView.setCurrentItems(options[0], options[1]);
            }


            @Override
            public void onOptionClick(CharacterPickerView picker, int optionCount) {
                scrollViewTuVi.requestDisallowInterceptTouchEvent(true);
            }
        });

    }

    // Load di liẹu vao cac textview trong phan xem sao
    private void setDataXemSao(int gender, TuvitrondoiEntity entity, int yearSelected) {
        // Each detail line is built as HTML with a coloured label and a dark value; the birth
        // range comes from getNamSinh and every other value straight from the record.
        textViewNgaySinh.setText(Html.fromHtml("<font color='#3B998C'>Ngày sinh: </font><font color='#333333'>" + getNamSinh(yearSelected) + "</font>"));
        textViewCung.setText(Html.fromHtml("<font color='#3B998C'>Cung: </font><font color='#333333'>" + entity.getKhon() + "</font>"));
        textViewXuong.setText(Html.fromHtml("<font color='#3B998C'>Xương: </font><font color='#333333'>" + entity.getXuong() + "</font>"));
        textViewTuongTinh.setText(Html.fromHtml("<font color='#3B998C'>Tướng tinh: </font><font color='#333333'>" + entity.getTuongtinh()+ "</font>"));
        textViewMang.setText(Html.fromHtml("<font color='#3B998C'>Mạng: </font><font color='#333333'>" + entity.getMang()+ "</font>"));
        textViewConNha.setText(Html.fromHtml("<font color='#3B998C'>Con nhà: </font><font color='#333333'>" + entity.getConnha() + "</font>"));
        textViewDoMang.setText(Html.fromHtml("<font color='#3B998C'>Độ mạng: </font><font color='#333333'>" + entity.getChuy()+ "</font>"));
    }

    /**
     * Marks years whose remainder modulo 19 is 0, 3, 6, 9, 11, 14 or 17 (seven of nineteen) as
     * lunar leap years: 1995 % 19 = 0 gives true, 1996 % 19 = 1 gives false.
     */
    public static boolean isLeapYearLunar(int yearIntValue){
        if (   yearIntValue % 19 == 0
                || yearIntValue % 19 == 3
                || yearIntValue % 19 == 6
                || yearIntValue % 19 == 9
                || yearIntValue % 19 == 11
                || yearIntValue % 19 == 14
                || yearIntValue % 19 == 17
                ){
            return  true;
        }else {
            return false;
        }
    }

    /**
     * Gives the solar span of the lunar year, from the solar date of its first lunar day to the
     * day before the next lunar year's first day, written as day-month-year; adding -1 day rolls
     * back correctly across month and year ends.
     */
    private String getNamSinh(int yearSelected) {
        SolarDate dateSolar = getFromDate(yearSelected);
        SolarDate nextNewYear = getFromDate(yearSelected+1);
        Calendar lastDay = Calendar.getInstance();
        lastDay.set(Calendar.DAY_OF_MONTH, nextNewYear.getDay());
        lastDay.set(Calendar.MONTH,nextNewYear.getMonth()-1);
        lastDay.set(Calendar.YEAR, nextNewYear.getYear());
        lastDay.add(Calendar.DAY_OF_MONTH,-1);
        return dateSolar.getDay()+"-"+dateSolar.getMonth()+"-"+dateSolar.getYear()+" đến "+lastDay.get(Calendar.DAY_OF_MONTH)+"-"+(lastDay.get(Calendar.MONTH)+1)+"-"+lastDay.get(Calendar.YEAR);
    }

    /**
     * Converts lunar day 1 of month 1 of yearSelected to a solar date. In a leap year, per
     * isLeapYearLunar, the leap month is read by converting a solar date in that year (built with
     * 5, 5 and zero time) to lunar, and the first day is marked as leap only when that leap month
     * is 1.
     */
    private SolarDate getFromDate(int yearSelected) {
        LunarDate fromLunarDate;
        boolean isLeapYear = isLeapYearLunar(yearSelected);
        int leapThangNamNay = -1;
        if (isLeapYear){
            leapThangNamNay =  DateConvert.solar2lunar(new SolarDate(yearSelected,5,5,0,0,0)).getMonthLeap();
        }
        // Check ngay dau thang gieng
        fromLunarDate = new LunarDate(yearSelected,1,1);

        if (isLeapYear && 1 == leapThangNamNay && leapThangNamNay != -1) {
            fromLunarDate.setLeap(1);
        }

        return DateConvert.lunar2solar(fromLunarDate);
    }

    // Load dữ liệu vào các TextView phần nội dung
    private void setDataContent(int gender, TuvitrondoiEntity entity) {
        // Each section is written only when its text is non-empty, so an empty field leaves the
        // previous choice's text in place; each carriage return becomes a blank line.
        if (!TextUtils.isEmpty(entity.getTongquan()))
            textViewContentTongQuat.setText(entity.getTongquan().replace("\r", "\n\n"));
        if (!TextUtils.isEmpty(entity.getCongdanh()))
            textViewContentSuNghiep.setText(entity.getCongdanh().replace("\r", "\n\n"));
        if (!TextUtils.isEmpty(entity.getTinhduyen()))
            textViewContentTinhCam.setText(entity.getTinhduyen().replace("\r", "\n\n"));
        if (!TextUtils.isEmpty(entity.getTuoihoplaman()))
            textViewContentTuoiHopLamAn.setText(entity.getTuoihoplaman().replace("\r", "\n\n"));
        if (!TextUtils.isEmpty(entity.getNamkhokhan()))
            textViewContentNamKhoKhanNhat.setText(entity.getNamkhokhan().replace("\r", "\n\n"));
        if (!TextUtils.isEmpty(entity.getGioxuathanh()))
            textViewContentNgayGioXuatHanhHopNhat.setText(entity.getGioxuathanh().replace("\r", "\n\n"));
        if (!TextUtils.isEmpty(entity.getDienbientungnam()))
            textViewContentDienBienTungNam.setText(entity.getDienbientungnam().replace("\r", "\n\n"));
        if (!TextUtils.isEmpty(entity.getTuoidaiky()))
            textViewContentTuoiDaiKy.setText(entity.getTuoidaiky().replace("\r", "\n\n"));
    }

    // khi chon gioi tinh va nam sinh bat ky, o day se dc goi
    private void setDataChangePickerView(int[] number) {
        // number[0] is the gender index and number[1] the year index, so index 51 gives 1981; the
        // indices, not the year, are saved, and commit writes them synchronously.
        int genderSelected = number[0];
        int yearSelected = number[1] + 1930;

        if (getActivity()!=null && !getActivity().isFinishing()) {
            Utils.getSharedPreferences(getActivity()).edit().putInt("TUVI_GENDER", number[0]).commit();
            Utils.getSharedPreferences(getActivity()).edit().putInt("TUVI_YEAR", number[1]).commit();
        }
        setValueTomTatInfo(genderSelected, LunarConvertString.getAmLich(yearSelected), yearSelected);
        TuvitrondoiEntity entity = loadData(genderSelected, yearSelected);

        if (entity != null) {
            setDataXemSao(genderSelected, entity, yearSelected);
            setDataContent(genderSelected, entity);
        }
        // After the first native ad has loaded, each change asks for another. If the counter has
        // reached 2 it wraps to the top slot and both scroll flags clear, so scrolling fills the
        // middle and bottom slots again.
        if(isFirstLoad) {
            loadNativeAd();
        }
    }

    // tom tat lai thong tin tuoi, gioi tinh, con giap
    private void setValueTomTatInfo(int gender, String amlich, int yearSelected) {

        // yearSelected % 12 sets both the yin/yang label and the branch image: 1981 % 12 = 1 gives
        // "ÂM" and chiTuVi[1] "Dậu".
        int vongDaiHanValue = yearSelected % 12; // tuoi
        String vongDaiHan = amlich.toUpperCase();
        amlich = amlich.toUpperCase();
        amlich = amlich + " (" + yearSelected + ")";
        String amDuong = vongDaiHanValue % 2 == 0 ? "DƯƠNG" : (vongDaiHanValue % 2 == 1 ? "ÂM" : "");
        Calendar currentCalendar = Calendar.getInstance();
        // Age counts the birth year as year one: current year minus birth year plus 1.
        int age = currentCalendar.get(Calendar.YEAR) - yearSelected + 1;

        // The expanded header and the collapsed bar get the same two lines: the uppercased lunar
        // name with the year in brackets and the age, then the yin/yang label with NAM or NỮ. A
        // gender other than 0 or 1 leaves both unchanged.
        switch (gender) {
            case 0:

                textViewCongiap.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong + " NAM");
                textViewCollapsedCongiap.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong + " NAM");
                break;
            case 1:
                textViewCongiap.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong + " NỮ");
                textViewCollapsedCongiap.setText(amlich + " - " + age + " TUỔI" + "\n" + amDuong + " NỮ");
                break;
        }

        String arraydiachi = chiTuVi[vongDaiHanValue];

        // Picks the same zodiac image for the expanded header and the collapsed bar; every string
        // in chiTuVi has a case, so each index from 0 to 11 sets an image.
        switch (arraydiachi) {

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
        }
    }

    // lay du lieu tu database
    private TuvitrondoiEntity loadData(int gender, int year) {
        // The lookup uses the birth year itself, not the picker index, plus the gender index; a
        // null result makes the callers skip the details and sections.
        if (tuViTronDoiDatabaseController == null)
            tuViTronDoiDatabaseController = new TuViTronDoiDatabaseController(getActivity());
        TuvitrondoiEntity response = tuViTronDoiDatabaseController.getInfoTuVi(year, gender);
        return response;
    }

    /**
     * Fills one ad slot per call for non-premium users: the slot comes from isAddNativeAds, its
     * old content is removed, and one inflated ad view is wired into each network wrapper before
     * the mediation helper picks which one shows.
     */
    public void loadNativeAd() {
        // First call at -1 fills the top slot and moves to 0; scrolling then fills the middle (to
        // 1) and the bottom (to 2); the next call resets to -1, clears both flags and fills the
        // top slot again.
        if (isAddNativeAds >= 2) {
            isAddNativeAds = -1;
            isLoadedAdBottom = false;
            isLoadedAdMiddle = false;
        }
        if (isAddNativeAds == -1 || !isLoadedAdBottom || !isLoadedAdMiddle) {
            if (!AppDataManager.getInstance().getIsPremiumUser()) {
                isFirstLoad = true;
                // A counter value outside -1, 0 and 1 gives no layout, so nothing is added and the
                // counter does not move.
                final LinearLayout ldLayout = isAddNativeAds == 0 ? layoutNativeAdsMiddle : (isAddNativeAds == 1 ? layoutNativeAdsBottom : (isAddNativeAds == -1 ? layoutNativeAdsTop : null));
                if (ldLayout != null && getContext() != null) {
                    ldLayout.removeAllViews();
                    ldLayout.setVisibility(View.VISIBLE);
                    final View viewNativeAds = LayoutInflater.from(getContext()).inflate(R.layout.view_native_ads, null);
                    // The layout's "why ads" part is hidden here; the same inflated view is given
                    // to two wrappers, both with this fragment as their click delegate.
                    viewNativeAds.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);
                    FacebookNativeAdView facebookNativeAdView = new FacebookNativeAdView(ldLayout,
                            (NativeAdLayout) viewNativeAds.findViewById(R.id.native_ad_layout),
                            viewNativeAds,
                            (TextView) viewNativeAds.findViewById(R.id.tv_content),
                            (TextView) viewNativeAds.findViewById(R.id.tv_install),
                            (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices),
                            (MediaView) viewNativeAds.findViewById(R.id.img_cover),
                            (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                            (TextView) viewNativeAds.findViewById(R.id.tv_title),
                            (TextView) viewNativeAds.findViewById(R.id.tv_author),
                            this,
                            null
                    );
                    facebookNativeAdView.setIcon((MediaView) viewNativeAds.findViewById(R.id.img_avatar));

                    MopubNativeAdView mopubNativeAdView = new MopubNativeAdView(ldLayout, null, null);
                    AdmobNativeAdView admobNativeAdView = new AdmobNativeAdView(ldLayout, null);
                    AdxcorpNativeAdView adxcorpNativeAdView = new AdxcorpNativeAdView(ldLayout, null);
                    NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(ldLayout,
                            viewNativeAds,
                            (TextView) viewNativeAds.findViewById(R.id.tv_content),
                            (TextView) viewNativeAds.findViewById(R.id.tv_install),
                            (LinearLayout) viewNativeAds.findViewById(R.id.img_adchoices),
                            (MediaView) viewNativeAds.findViewById(R.id.img_cover),
                            (ImageView) viewNativeAds.findViewById(R.id.img_cover_native_ppc),
                            (TextView) viewNativeAds.findViewById(R.id.tv_title),
                            (TextView) viewNativeAds.findViewById(R.id.tv_author),
                            this,
                            null
                    );
                    // Each ad is framed by a divider above and below; the counter advances only
                    // when the helper exists, so without it the same slot is used again on the
                    // next call.
                    if (MediationAdHelper.getInstance() != null) {
                        addDivider(ldLayout);
                        MediationAdHelper.getInstance().showNativeAd(facebookNativeAdView, mopubNativeAdView, admobNativeAdView, adxcorpNativeAdView, norrolinNativeAdView, false, false);
                        addDivider(ldLayout);
                        isAddNativeAds++;
                    }
                }
            }

        }
    }

    /**
     * Adds a one-pixel line across the layout with a bottom margin of 12 dp converted to pixels;
     * it is skipped when the activity is gone, since it needs an activity context.
     */
    private void addDivider(ViewGroup ldLayout) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height =1;
            params.bottomMargin = Utils.convertDpToPixel(12.0f,getActivity());
            View v = new View(getActivity());
            v.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.background_layout_today));
            ldLayout.addView(v, params);
        }
    }

    /**
     * Opens the ad's AdChoices link in a viewer activity when the ad gives one and the activity is
     * still alive.
     */
    @Override
    public void onClickNativeFacebook(NativeAd ad) {
        if (ad.getAdChoicesLinkUrl() != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAdChoicesLinkUrl()));
            if (getActivity() != null && !getActivity().isFinishing()){
                getActivity().startActivity(i);
            }

        }
    }

    @Override
    public void onClickNativeNorrolin(Notification ppintelNativeAd) {
        // Opens the house ad's URL when it is non-empty and the activity is still alive.
        if (!TextUtils.isEmpty(ppintelNativeAd.getURL())) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ppintelNativeAd.getURL()));
            if (getActivity() != null && !getActivity().isFinishing()){
                getActivity().startActivity(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Exit path for both the back key and the back button. Users who stayed long enough and are
     * not premium see an ad first, and everyone else is dismissed at once; full-screen type 0
     * chooses the interstitial, and any other type the full-screen native ad.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            // A null MainActivity.userInfo counts as not premium, so those users also reach the ad
            // branch.
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() &&(MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
                if(com.norrolin.lichviet.util.Utils.getTypeFulLScreen() == 0) {
                    MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                        @Override
                        public void onCloseInterstitialAd() {
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onNotShowInterstitialAd() {
                            // Closing the interstitial or failing to show it dismisses the dialog;
                            // having no interstitial falls back to the full-screen native ad.
                            dismissAllowingStateLoss();
                        }

                        @Override
                        public void onNoAdsToShowInterstitialAd() {
                            showFullNative();
                        }
                    });
                }else{
                    showFullNative();
                }

            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Type 1 shows the full-screen native ad in mode 0, and type 2 shows the house native ad in
     * mode 1 when one is available. Every other case, including an exception while showing,
     * dismisses the dialog directly; when an ad is shown, this fragment is the delegate that
     * dismisses later.
     */
    private void showFullNative() {
        int typeAds = com.norrolin.lichviet.util.Utils.showNativeAdFullScreen();
        if (typeAds == 1) {
            com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, TuViTronDoi.this);
        } else if (typeAds == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification notification = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (notification != null) {
                    try {
                        com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, notification, TuViTronDoi.this);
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

    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        com.norrolin.lichviet.util.Utils.dismissDialogNativeFulLScreen();
        // Dismisses both this dialog and the full-screen ad dialog, then stores the ad-free expiry
        // from the server's minimum interval multiplied by 1000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval()*1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Reserves bottom padding on the content equal to the given banner height; does nothing before
     * the content view is bound.
     */
    public void addBottomBannerView(int mAdviewHeight) {
        if (contentTuVi != null) {
            contentTuVi.setPadding(0, 0, 0, mAdviewHeight);
        }
    }

    /**
     * Tells the delegate first, then stops the on-screen timer and drops it so a later
     * onViewCreated builds a fresh one, and removes the banner view.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissTuViTronDoiDialog != null) {
            iDismissTuViTronDoiDialog.onDismissTuViTronDoi();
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

    /**
     * Binds views by id into the fields; it must run before setListener and loadDefaultData, which
     * use them without null checks. The back button goes through the same exit flow as the back
     * key.
     */
    private void bindView(View view) {
        rootView = (ViewGroup) view;
        imageViewCollapsed = (ImageView) view.findViewById(R.id.imageview_collapsed);
        scrollViewTuVi = (NestedScrollView) view.findViewById(R.id.nestedscrollview_tuvi);
        layoutTuViXemSao = (LinearLayout) view.findViewById(R.id.layout_tuvi_xemsao);
        layoutTuViTongQuat = (LinearLayout) view.findViewById(R.id.layout_tuvi_tongquat);
        layoutTuViSuNghiep = (LinearLayout) view.findViewById(R.id.layout_tuvi_sunghiep);
        layoutTuViTinhCam = (LinearLayout) view.findViewById(R.id.layout_tuvi_tinhcam);
        layoutTuViVanMang = (LinearLayout) view.findViewById(R.id.layout_tuvi_vanmang);
        layoutTuViDiemDacBietTrongNam = (LinearLayout) view.findViewById(R.id.layout_tuvi_diemkhacbiet);
        layoutTuViCungSaoHan = (LinearLayout) view.findViewById(R.id.layout_tuvi_cungsaohan);
        contentTuVi = (LinearLayout) view.findViewById(R.id.id_content_tuvi);
        bindViewCollapsed(view);
        bindViewExpandInfo(view);
        bindViewXemSao(view);
        bindViewContent(view);

        btnBack = (view.findViewById(R.id.btn_back_tuvi));
        titleTuvi = (TextView) (view.findViewById(R.id.id_title_tuvi));
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkShowInterstitialAds();
                }
            });
        }
        if (titleTuvi != null && Global.tfHeader != null) {
            titleTuvi.setTypeface(Global.tfHeader);
        }
        layoutBannerView = (RelativeLayout) view.findViewById(R.id.id_layout_banner_tuvi);
        bgrBannerView = (RelativeLayout) view.findViewById(R.id.id_bgr_banner_tuvi);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);

        com.norrolin.lichviet.util.Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
    }

    private void bindViewCollapsed(View view) {
        layoutCollapsedScroll = (RelativeLayout) view.findViewById(R.id.layout_collapsed_scroll);
        imageViewCollapsedConGiap = (ImageView) view.findViewById(R.id.imageview_collapsed_congiap);
        textViewCollapsedCongiap = (TextView) view.findViewById(R.id.textview_collapsed_congiap);
        shadow = view.findViewById(R.id.id_shadow);
    }

    private void bindViewExpandInfo(View view) {
        layoutTopbarTuvi = (LinearLayout) view.findViewById(R.id.layout_topbar_tuvi);
        layoutPickerChoiceView = (LinearLayout) view.findViewById(R.id.layout_pickerchoiceview);
        characterPickerView = (CharacterPickerView) view.findViewById(R.id.characterpickerview_gender);
        imageViewConGiap = (ImageView) view.findViewById(R.id.imageview_congiap);
        textViewCongiap = (TextView) view.findViewById(R.id.textview_congiap);
    }

    private void bindViewXemSao(View view) {
        textViewNgaySinh = (TextView) view.findViewById(R.id.textview_ngaysinh);
        textViewCung = (TextView) view.findViewById(R.id.textview_cung);
        textViewXuong = (TextView) view.findViewById(R.id.textview_xuong);
        textViewTuongTinh = (TextView) view.findViewById(R.id.textview_tuongtinh);
        textViewMang = (TextView) view.findViewById(R.id.textview_mang);
        textViewConNha = (TextView) view.findViewById(R.id.textview_connha);
        textViewDoMang = (TextView) view.findViewById(R.id.textview_domang);
    }

    private void bindViewContent(View view) {
        textViewContentTongQuat = (TextView) view.findViewById(R.id.textview_content_tongquat);
        textViewContentSuNghiep = (TextView) view.findViewById(R.id.textview_content_sunghiep);
        textViewContentTinhCam = (TextView) view.findViewById(R.id.textview_content_tinhcam);
        textViewContentTuoiHopLamAn = (TextView) view.findViewById(R.id.textview_content_tuoihoplaman);
        textViewContentNamKhoKhanNhat = (TextView) view.findViewById(R.id.textview_content_namkhokhannhat);
        textViewContentNgayGioXuatHanhHopNhat = (TextView) view.findViewById(R.id.textview_content_ngaygioxuathanhhopnhat);
        textViewContentDienBienTungNam = (TextView) view.findViewById(R.id.textview_content_dienbientungnam);
        textViewContentTuoiDaiKy = (TextView) view.findViewById(R.id.textview_content_tuoidaiky);
        // The three native ad slots that loadNativeAd fills for counter values -1, 0 and 1.
        layoutNativeAdsTop = (LinearLayout) view.findViewById(R.id.layout_ads_top);
        layoutNativeAdsMiddle = (LinearLayout) view.findViewById(R.id.layout_quangcao_middle);
        layoutNativeAdsBottom = (LinearLayout) view.findViewById(R.id.layout_quangcao_bottom);
    }
}
