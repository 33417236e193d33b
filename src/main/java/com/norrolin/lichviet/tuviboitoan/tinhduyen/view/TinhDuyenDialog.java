/*
 * Shows a compatibility screen for one woman and one man: a form for each person's name and
 * birthday, and a result page of six scored rows built from four calculation classes. At view
 * creation the four saved values are read from shared preferences. If all four are empty the form
 * is shown; otherwise initData fills the result page. showResult saves the form and reruns
 * initData once the form has slid away, and the birthday fields open DatePickerViewDialog, whose
 * pick comes back through onClickSelectDay. A one-second timer counts time on screen, and leaving
 * checks that count before an interstitial or full-screen native ad and the dismiss; a bottom
 * banner sets the bottom padding of whichever page is visible.
 */
package com.norrolin.lichviet.tuviboitoan.tinhduyen.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.BatTrachNhanDuyen;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.BatTrachNhanDuyenModel;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.BoiHoTen;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.BoiHoTenModel;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.CanChiNguHanh;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.CanChiNguHanhModel;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.CaoLyDauHinh;
import com.norrolin.lichviet.khamphaold.core.tinhduyen.CaoLyDauHinhModel;
import com.norrolin.lichviet.khamphaold.dialog.DialogShareTinhDuyen;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.interfaces.IDismissTinhDuyenDialog;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click listener, date-picker callback and full-screen native ad dismiss
 * callback, so onClick, onClickSelectDay, onCloseDialog and onDismissFullscreenNativeAds all
 * arrive on this one instance.
 */
public class TinhDuyenDialog extends BaseDialogFragment implements View.OnClickListener, DatePickerViewDialog.ISelectDayPopup, IDismissFullscreenNativeAds {

    private ViewGroup mainView, mViewGroupTinhDuyen;
    private RelativeLayout bgrInfoUser;
    private RelativeLayout layoutBgrChangeInfo, bgrEditInfo, bgrShare;
    private LinearLayout bgrEditAndShare, layoutStarNguHanh, layoutStarThienCan, layoutStarDiaChi, layoutStarCungMenh,
            layoutStarCaoLyDauHinh, layoutStarHoTen;
    private LinearLayout contentTinhDuyen;
    private ImageView femaleImageTop, femaleImageBottom, maleImageTop, maleImageBottom;
    private TextView femaleName, femaleBirthday, femaleNameCS, femaleBirthdayCS;
    private TextView maleName, maleBirthday, maleNameCS, maleBirthdayCS;
    private EditText edtFemaleNameInfo, edtFemaleBirthdayInfo;
    private ImageView imgFemaleInfo, imgClearFemale;
    private EditText edtMaleNameInfo, edtMaleBirthdayInfo;
    private ImageView imgMaleInfo, imgClearMale;
    private RelativeLayout bgrChangeInfo;
    private TextView tvNguHanh, tvThienCan, tvDiaChi, tvCungMenh, tvCaoLyDauHinh, tvHoTen;
    private TextView tvResult, tvReason;
    private TextView tvFemaleNameResult, tvMaleNameResult;
    private TextView txtResult, txtGuide;
    private TextView tvBaiVinhHoTen;
    private View btnBack;
    private TextView titleTinhDuyen;
    private View shadowCollapedScroll, shadowBgrEditAndShare;
    private RelativeLayout layoutBannerView;

    private Context context;
    private NestedScrollView scrollView;

    /**
     * LVNCore's date saved by showSelectDay before the picker opens, and written back to LVNCore
     * in onClickSelectDay after the picked date has been read.
     */
    private int[] currentDate;
    /**
     * Records which birthday field opened the picker, so onClickSelectDay writes only to that
     * field. onClick sets at most one of them per tap, and both are cleared when the picker
     * reports a pick or a close.
     */
    private boolean femaleBirthdayFocus = false;
    private boolean maleBirthdayFocus = false;

    /**
     * Birthdays are held as day/month/year joined by '/', the same form kept in preferences; the
     * form's edit fields show that date as 'd THÁNG m, yyyy'.
     */
    private String femaleNameValue, femaleBirthdayValue, maleNameValue, maleBirthdayValue;
    /**
     * Drawable ids of each person's branch image, passed to the share dialog; they stay 0 until
     * initData finds a birthday.
     */
    private int resImageFemale, resImageMale;
    /**
     * Verdict text and 'n/10' score from the last complete calculation, also handed to the share
     * dialog; they stay null until all four models have been computed together once.
     */
    private String resultValue, percentValue;
    /**
     * Pixel heights. The banner height sets bottom padding, and the status bar height offsets both
     * slide animations of the form.
     */
    private int heightBanner, heightStatusBar;
    /**
     * Becomes true once a banner height arrives. After that, every switch between form and results
     * reapplies the banner padding.
     */
    private boolean isShowBanner = false;

    private TimerTask timerTask;
    private Timer timer = new Timer();
    private Handler handler = new Handler();
    /**
     * Whole seconds the view has been shown. checkShowInterstitialAds allows an ad only once this
     * reaches the server's minimum.
     */
    private int secondInView = 0;

    private LinearLayout layoutCollapsedScroll;
    /**
     * The key listener is called for both the press and the release of back, so this flag keeps
     * the ad check to one call.
     */
    private boolean isCheck = false;
    /**
     * Branch names indexed by year % 12; set in onAttach and read by initData and
     * onClickSelectDay.
     */
    private String[] chiTuVi;
    private IDismissTinhDuyenDialog iDismissTinhDuyenDialog;
    /**
     * Set by the first checkShowInterstitialAds call, so the ad-or-dismiss sequence runs at most
     * once per instance whether it starts from the back key or the back button.
     */
    private boolean isExists = false;

    /**
     * Returns the instance whose onCreateView ran last, or null before any has run.
     */
    public static TinhDuyenDialog getInstance() {
        return tinhDuyenDialog;
    }

    private static TinhDuyenDialog tinhDuyenDialog;

    public void setData(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Index 0 is for years divisible by 12; for 1990, 1990 % 12 = 10 selects 'Ngọ'. onAttach
        // runs before onCreateView, so the array is set when setData reaches initData.
        if (chiTuVi == null) {
            chiTuVi = new String[]{"Thân", "Dậu", "Tuất", "Hợi", "Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi"};
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only once per instance. A later call returns the same
        // tree with its current state and does not re-read preferences.
        if (mViewGroupTinhDuyen == null) {
            mViewGroupTinhDuyen = (ViewGroup) inflater.inflate(R.layout.layout_fragment_tinhduyen, container, false);
            initUI(mViewGroupTinhDuyen);
            setData();
            setListener();
        }
        // Refreshed on every call so that getInstance reflects the latest instance.
        tinhDuyenDialog = this;
        return mViewGroupTinhDuyen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tick posts to the Handler, so secondInView changes on the Handler's thread rather
        // than the timer thread. The timer is cancelled once the count reaches the server minimum,
        // because the ad check only compares against that minimum.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        secondInView++;
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // First tick runs after 1000 ms, then one per 1000 ms. The count is therefore whole
        // seconds, rounded down.
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer cannot be scheduled again, so a new one is created after any earlier
        // timer is stopped; only one timer counts at a time.
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
        // The banner is requested on every view creation; addBannerAds first empties the slot.
        addBannerAds();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In the fortune-telling hub this is a pager page, without a dialog of its own
        if (getDialog() == null) return;
        getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs
        // after checkShowInterstitialAds is started.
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
     * The delegate set here gets onDismissTinhDuyenDialog from onDismiss.
     */
    public void setDelegate(IDismissTinhDuyenDialog iDismissTinhDuyenDialog) {
        this.iDismissTinhDuyenDialog = iDismissTinhDuyenDialog;
    }

    /**
     * Empties the banner slot and registers with the ad helper. A load and a failure both call
     * updateBanner, which acts only if MainActivity reports a loaded banner, and the direct call
     * after registering places a banner that is already loaded.
     */
    private void addBannerAds() {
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
     * A view can have only one parent, so the shared ad view is detached before being added here,
     * centred. removeAllViews clears every child of that old parent, not only the ad.
     */
    private void addBanner() {
        View adView = MediationAdHelper.getInstance().getAdView();
        if (adView != null) {
            ViewGroup v = (ViewGroup) adView.getParent();
            if (v != null) v.removeAllViews();
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(adView, params);
            }
        }
    }

    /**
     * getHeight returns the ad view's size from its last layout, or 0 if it has never been laid
     * out. That value becomes the bottom padding through addBottomBannerView.
     */
    private void updateBanner() {
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            heightBanner = MediationAdHelper.getInstance().getAdView().getHeight();
            addBottomBannerView(heightBanner);
        }
    }

    /**
     * Binds every view and sets most listeners. It must run before setData and setListener, which
     * use these fields directly.
     */
    private void initUI(ViewGroup mainView) {
        this.mainView = mainView;

        bgrChangeInfo = mainView.findViewById(R.id.id_bgr_change_info);
        layoutBgrChangeInfo = mainView.findViewById(R.id.id_bgrchangeinfo);
        imgFemaleInfo = mainView.findViewById(R.id.id_icon_female_info);
        edtFemaleNameInfo = mainView.findViewById(R.id.edt_female_name);
        // Keeps the clear button visible only while the name field holds text.
        edtFemaleNameInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (imgClearFemale != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        imgClearFemale.setVisibility(View.GONE);
                    } else {
                        imgClearFemale.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        edtFemaleBirthdayInfo = mainView.findViewById(R.id.edt_female_birthday);
        edtFemaleBirthdayInfo.setOnClickListener(this);
        imgClearFemale = mainView.findViewById(R.id.btn_clear_female_name);
        imgClearFemale.setOnClickListener(this);
        // A view keeps one click listener, so this replaces the one set on the line above;
        // clearing is handled here and never reaches onClick(View).
        imgClearFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtFemaleNameInfo != null) {
                    edtFemaleNameInfo.setText("");
                }
                if (imgClearFemale != null) {
                    imgClearFemale.setVisibility(View.GONE);
                }
            }
        });

        imgMaleInfo = mainView.findViewById(R.id.id_icon_male_info);
        edtMaleNameInfo = mainView.findViewById(R.id.edt_male_name);
        edtMaleNameInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (imgClearMale != null) {
                    if (TextUtils.isEmpty(s.toString())) {
                        imgClearMale.setVisibility(View.GONE);
                    } else {
                        imgClearMale.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        edtMaleBirthdayInfo = mainView.findViewById(R.id.edt_male_birthday);
        edtMaleBirthdayInfo.setOnClickListener(this);
        imgClearMale = mainView.findViewById(R.id.btn_clear_male_name);
        // Emptying the text also fires the watcher above, which hides the button too.
        imgClearMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtMaleNameInfo != null) {
                    edtMaleNameInfo.setText("");
                }
                if (imgClearMale != null) {
                    imgClearMale.setVisibility(View.GONE);
                }
            }
        });
        txtResult = mainView.findViewById(R.id.id_txt_result_info);
        txtResult.setOnClickListener(this);
        txtGuide = mainView.findViewById(R.id.id_txt_guide);
        if (txtGuide != null) {
            txtGuide.setText(Html.fromHtml("<b>Xem tuổi nam và nữ có hợp nhau không dựa trên 6 tiêu chí:</b><br>" +
                    "<b>1. Thiên can (Giáp, Ất...):</b> Sinh, Hợp, Khắc, Xung<br>" +
                    "<b>2. Địa chi (Tý, Sửu,...):</b> Tam hợp, Nhị hợp, Lục xung, Lục hại và Tứ tuyệt.<br>" +
                    "<b>3. Bản mệnh ngũ hành (Kim, Thuỷ,...):</b> Tương xung và Tương khắc.<br>" +
                    "<b>4. Cung mệnh (Càn, Khảm...):</b> dùng Cung Phi của nam và nữ để xem xung khắc.<br>" +
                    "<b>5. Cao ly đầu hình.</b><br>" +
                    "<b>6. Họ và tên.</b>"));
        }
        scrollView = mainView.findViewById(R.id.nestedscrollview_tinhduyen);

        bgrInfoUser = mainView.findViewById(R.id.id_bgr_left_user);
        femaleImageTop = mainView.findViewById(R.id.id_icon_female_top);
        femaleImageBottom = mainView.findViewById(R.id.id_icon_female_bottom);
        femaleName = mainView.findViewById(R.id.id_name_left_user);
        femaleBirthday = mainView.findViewById(R.id.id_birthday_left_user);

        maleImageTop = mainView.findViewById(R.id.id_icon_male_top);
        maleImageBottom = mainView.findViewById(R.id.id_icon_male_bottom);
        maleName = mainView.findViewById(R.id.id_name_right_user);
        maleBirthday = mainView.findViewById(R.id.id_birthday_right_user);

        tvNguHanh = mainView.findViewById(R.id.tv_nguhanh);
        layoutStarNguHanh = mainView.findViewById(R.id.layout_star_ngu_hanh);
        tvThienCan = mainView.findViewById(R.id.tv_thiencan);
        layoutStarThienCan = mainView.findViewById(R.id.layout_star_thiencan);
        tvDiaChi = mainView.findViewById(R.id.tv_diachi);
        layoutStarDiaChi = mainView.findViewById(R.id.layout_star_diachi);
        tvCungMenh = mainView.findViewById(R.id.tv_cungmenh);
        layoutStarCungMenh = mainView.findViewById(R.id.layout_star_cungmenh);
        tvCaoLyDauHinh = mainView.findViewById(R.id.tv_caolydauhinh);
        layoutStarCaoLyDauHinh = mainView.findViewById(R.id.layout_star_caolydauhinh);
        tvHoTen = mainView.findViewById(R.id.tv_hoten);
        layoutStarHoTen = mainView.findViewById(R.id.layout_star_hoten);

        tvResult = mainView.findViewById(R.id.id_percent_reason);
        tvReason = mainView.findViewById(R.id.id_str_result);
        tvFemaleNameResult = mainView.findViewById(R.id.id_name_female);
        tvMaleNameResult = mainView.findViewById(R.id.id_name_male);

        tvBaiVinhHoTen = mainView.findViewById(R.id.tv_baivinh);

        layoutCollapsedScroll = mainView.findViewById(R.id.layout_collapsed_scroll);
        shadowCollapedScroll = mainView.findViewById(R.id.id_shadow_layout_collapsed);
        femaleNameCS = mainView.findViewById(R.id.id_name_left_user_collapsed);
        femaleBirthdayCS = mainView.findViewById(R.id.id_birthday_left_user_collapsed);
        maleNameCS = mainView.findViewById(R.id.id_name_right_user_collapsed);
        maleBirthdayCS = mainView.findViewById(R.id.id_birthday_right_user_collapsed);

        bgrEditAndShare = mainView.findViewById(R.id.id_bgr_editandshare);
        shadowBgrEditAndShare = mainView.findViewById(R.id.id_shadow_bottom);
        bgrEditInfo = mainView.findViewById(R.id.id_bgr_item_change_info);
        bgrEditInfo.setOnClickListener(this);
        bgrShare = mainView.findViewById(R.id.id_bgr_item_share);
        bgrShare.setOnClickListener(this);

        contentTinhDuyen = mainView.findViewById(R.id.id_content_tinhduyen);
        btnBack = mainView.findViewById(R.id.btn_back_tinhduyen);
        titleTinhDuyen = mainView.findViewById(R.id.id_title_tinhduyen);
        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }
        if (titleTinhDuyen != null && Global.tfHeader != null) {
            titleTinhDuyen.setTypeface(Global.tfHeader);
        }

        // Receives the shared banner ad view in addBanner.
        layoutBannerView = mainView.findViewById(R.id.id_layout_banner);
        // The listener is never removed and runs on every global layout pass; the placeholder is
        // resized when its height changes. heightStatusBar is also an offset of both slide animations.
        final View statusbar = mainView.findViewById(R.id.status_bar);
        if (statusbar != null && getActivity() != null && !getActivity().isFinishing()) {
            statusbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        int statusBarHeight = Utils.getStatusBarHeight(getActivity());
                        heightStatusBar = statusBarHeight;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusbar.getLayoutParams();
                        // Only a new height re-lays out; setting it on every pass would lay out without end
                        if (layoutParams.height == statusBarHeight) return;
                        layoutParams.height = statusBarHeight;
                        statusbar.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Chooses where the banner padding goes by which page is showing. With the form gone, the
     * result content gets bottom padding equal to the banner height. With the form visible, the
     * guide text gets 14 dp sides, a 20 dp top and one and a half banner heights below.
     */
    public void addBottomBannerView(int height) {
        isShowBanner = true;
        heightBanner = height;
        if (layoutBgrChangeInfo != null) {
            if (layoutBgrChangeInfo.getVisibility() == View.GONE) {
                if (contentTinhDuyen != null) {
                    contentTinhDuyen.setPadding(0, 0, 0, height);
                }
            } else {
                if (txtGuide != null) {
                    // Integer division: a 50 px banner gives 75 px and a 51 px banner gives 153 /
                    // 2 = 76 px.
                    txtGuide.setPadding(Utils.convertDpToPixel(14, getContext()), Utils.convertDpToPixel(20, getContext()),
                            Utils.convertDpToPixel(14, getContext()), (height * 3) / 2);
                }
            }
        }
    }

    /**
     * Reads the four saved values and picks the starting page; it runs only while the activity is
     * alive, and otherwise the fields stay null.
     */
    private void setData() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            femaleNameValue = com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).getString("female_name", "");
            maleNameValue = com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).getString("male_name", "");
            femaleBirthdayValue = com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).getString("female_birthday", "");
            maleBirthdayValue = com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).getString("male_birthday", "");
            // The form appears only when all four values are empty. Any one saved value sends the
            // screen to initData, which leaves the views for missing values as they are.
            if (TextUtils.isEmpty(femaleNameValue) && TextUtils.isEmpty(maleNameValue) && TextUtils.isEmpty(femaleBirthdayValue) && TextUtils.isEmpty(maleBirthdayValue)) {
                if (layoutBgrChangeInfo != null) {
                    layoutBgrChangeInfo.setVisibility(View.VISIBLE);
                    // Fades the form's alpha to 1 over 500 ms, bringing it back from the 0 left by
                    // animationPushUpChangeInfoView.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(layoutBgrChangeInfo, "alpha", 1f);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    // Reapplies the form-page padding if a banner height arrived earlier.
                    if (isShowBanner) {
                        if (txtGuide != null) {
                            txtGuide.setPadding(Utils.convertDpToPixel(14, getContext()), Utils.convertDpToPixel(20, getContext()),
                                    Utils.convertDpToPixel(14, getContext()), (heightBanner * 3) / 2);
                        }
                    }
                }
                if (shadowBgrEditAndShare != null) {
                    shadowBgrEditAndShare.setVisibility(View.GONE);
                }
                if (bgrEditAndShare != null) {
                    bgrEditAndShare.setVisibility(View.GONE);
                }
                if (scrollView != null) {
                    scrollView.setVisibility(View.GONE);
                }
            } else {
                initData();
            }
        }
    }

    /**
     * Uses scrollView, bgrInfoUser and the collapsed bar directly, so initUI must have found them.
     */
    private void setListener() {
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The threshold is the user header's height, or 0 if layoutStarNguHanh was not
                    // found. With a 300 px header, scrolling down to 300 shows the bar, and
                    // scrolling up to 300 or less hides it.
                    int layoutBannerHeight = 0;
                    if (layoutStarNguHanh != null) {
                        layoutBannerHeight = bgrInfoUser.getHeight();
                    }
                    if (scrollY > oldScrollY) {
                        // The visibility checks keep the fade from restarting on every scroll
                        // event in the same direction.
                        if (scrollY >= layoutBannerHeight && layoutCollapsedScroll.getVisibility() == View.GONE) {
                            layoutCollapsedScroll.setVisibility(View.VISIBLE);
                            shadowCollapedScroll.setVisibility(View.VISIBLE);
                            layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in));
                        }
                    } else {
                        if (scrollY <= layoutBannerHeight && layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                            layoutCollapsedScroll.setVisibility(View.GONE);
                            shadowCollapedScroll.setVisibility(View.GONE);
                            layoutCollapsedScroll.startAnimation(AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_out));
                        }
                    }
                }
            }
        });
        layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopNestedScroll ends any fling in progress, and the jump to the top is posted
                // so it runs after the current click has been handled.
                scrollView.stopNestedScroll();
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
        });
    }

    /**
     * Fills every result row from the four current values and switches the screen to the result
     * page. One try wraps the whole body, so an exception skips every later step: rows above it
     * keep their new text and rows after it keep the old text.
     */
    private void initData() {
        try {
            hideSoftInput();

            if (layoutBgrChangeInfo != null) {
                layoutBgrChangeInfo.setVisibility(View.GONE);
            }
            if (bgrEditAndShare != null) {
                bgrEditAndShare.setVisibility(View.VISIBLE);
            }
            if (shadowBgrEditAndShare != null) {
                shadowBgrEditAndShare.setVisibility(View.VISIBLE);
            }
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
            // Each non-empty value goes to the header, the collapsed bar and the form field.
            if (!TextUtils.isEmpty(femaleNameValue)) {
                if (femaleName != null) {
                    femaleName.setText(femaleNameValue);
                }
                if (femaleNameCS != null) {
                    femaleNameCS.setText(femaleNameValue);
                }
                if (edtFemaleNameInfo != null) {
                    edtFemaleNameInfo.setText(femaleNameValue);
                }
            }
            if (!TextUtils.isEmpty(maleNameValue)) {
                if (maleName != null) {
                    maleName.setText(maleNameValue);
                }
                if (maleNameCS != null) {
                    maleNameCS.setText(maleNameValue);
                }
                if (edtMaleNameInfo != null) {
                    edtMaleNameInfo.setText(maleNameValue);
                }
            }
            if (!TextUtils.isEmpty(femaleBirthdayValue)) {
                if (femaleBirthday != null) {
                    femaleBirthday.setText(femaleBirthdayValue);
                }
                if (femaleBirthdayCS != null) {
                    femaleBirthdayCS.setText(femaleBirthdayValue);
                }
                if (edtFemaleBirthdayInfo != null) {
                    // '05/03/1990' splits into three parts and shows as '05 THÁNG 03, 1990'; any
                    // other part count leaves the field unchanged.
                    String[] birthdays = femaleBirthdayValue.split("/");
                    if (birthdays.length == 3) {
                        edtFemaleBirthdayInfo.setText(birthdays[0] + " THÁNG " + birthdays[1] + ", " + birthdays[2]);
                    }
                }
            }
            if (!TextUtils.isEmpty(maleBirthdayValue)) {
                if (maleBirthday != null) {
                    maleBirthday.setText(maleBirthdayValue);
                }
                if (maleBirthdayCS != null) {
                    maleBirthdayCS.setText(maleBirthdayValue);
                }
                if (edtMaleBirthdayInfo != null) {
                    String[] birthdays = maleBirthdayValue.split("/");
                    if (birthdays.length == 3) {
                        edtMaleBirthdayInfo.setText(birthdays[0] + " THÁNG " + birthdays[1] + ", " + birthdays[2]);
                    }
                }
            }
            // Both strings are parsed with the same dd/MM/yyyy pattern used for saving; a null
            // calendar skips that person's images.
            Calendar femaleCal = TimeUtils.convertString2Calendar(femaleBirthdayValue, "dd/MM/yyyy");
            Calendar maleCal = TimeUtils.convertString2Calendar(maleBirthdayValue, "dd/MM/yyyy");
            if (femaleCal != null) {
                // The image comes from the solar year: 1990 % 12 = 10 selects 'Ngọ', and the same
                // name goes to three image views.
                int femaleTuvi = (femaleCal.get(Calendar.YEAR)) % 12;
                if (chiTuVi != null) {
                    if (femaleImageTop != null) {
                        setDataImageView(chiTuVi[femaleTuvi], femaleImageTop);
                    }
                    if (femaleImageBottom != null) {
                        setDataImageView(chiTuVi[femaleTuvi], femaleImageBottom);
                    }
                    if (imgFemaleInfo != null) {
                        setDataImageView(chiTuVi[femaleTuvi], imgFemaleInfo);
                    }
                    // Kept for the share dialog; getDataImageView returns -1 for a name it does
                    // not know.
                    resImageFemale = getDataImageView(chiTuVi[femaleTuvi]);
                }
            }
            if (maleCal != null) {
                int maleTuvi = (maleCal.get(Calendar.YEAR)) % 12;
                if (chiTuVi != null) {
                    if (maleImageTop != null) {
                        setDataImageView(chiTuVi[maleTuvi], maleImageTop);
                    }
                    if (maleImageBottom != null) {
                        setDataImageView(chiTuVi[maleTuvi], maleImageBottom);
                    }
                    if (imgMaleInfo != null) {
                        setDataImageView(chiTuVi[maleTuvi], imgMaleInfo);
                    }
                    resImageMale = getDataImageView(chiTuVi[maleTuvi]);
                }
            }

            // Element 0 of each solar2lunar result is the input to every calculation below.
            int[] femaleLunars = DateConvert.solar2lunar(femaleCal);
            int[] maleLunars = DateConvert.solar2lunar(maleCal);
            CanChiNguHanhModel canChiNguHanhModel = null;
            CanChiNguHanh canChiNguHanh = CanChiNguHanh.sharedInstance();
            // This block also needs both birthday strings. The Thiên can and Địa chi rows below
            // reuse its model, so they are skipped whenever it is.
            if (canChiNguHanh != null && !TextUtils.isEmpty(femaleBirthdayValue) && !TextUtils.isEmpty(maleBirthdayValue)) {
                // Argument order is man first, then woman.
                canChiNguHanhModel = canChiNguHanh.tinhthongtinNguHanh(maleLunars[0], femaleLunars[0]);
                if (canChiNguHanhModel != null) {
                    String content = String.format("%s. %s. Như vậy:\n%s\n%s\n\n%s",
                            canChiNguHanhModel.getMotaNguhanhNam(),
                            canChiNguHanhModel.getMotaNguhanhNu(),
                            canChiNguHanhModel.getMota(),
                            canChiNguHanhModel.getMotaKetHopNguHanh(),
                            canChiNguHanhModel.getDanhgia());
                    if (!TextUtils.isEmpty(content)) {
                        tvNguHanh.setText(content);
                    }
                    // Each score is drawn as a row of five hearts by addStatusView.
                    addStatusView(layoutStarNguHanh, canChiNguHanhModel.getDiem());
                }
            }
            if (canChiNguHanhModel != null) {
                String content = String.format("%s. %s. Như vậy:\n%s\n\n%s",
                        canChiNguHanhModel.getMotathiencanNam(),
                        canChiNguHanhModel.getMotathiencanNu(),
                        canChiNguHanhModel.getKethopThienCan(),
                        canChiNguHanhModel.getDanhgiaThienCan());
                if (!TextUtils.isEmpty(content)) {
                    tvThienCan.setText(content);
                }
                addStatusView(layoutStarThienCan, canChiNguHanhModel.getDiemThienCan());
            }
            if (canChiNguHanhModel != null) {
                String content = String.format("%s. %s. Như vậy:\n%s\n\n%s",
                        canChiNguHanhModel.getMotadiaChiNam(),
                        canChiNguHanhModel.getMotadiachiNu(),
                        canChiNguHanhModel.getKethopDiaChi(),
                        canChiNguHanhModel.getDanhgiaDiaChi());
                if (!TextUtils.isEmpty(content)) {
                    tvDiaChi.setText(content);
                }
                addStatusView(layoutStarDiaChi, canChiNguHanhModel.getDiemDiaChi());
            }
            BatTrachNhanDuyenModel batTrachNhanDuyenModel = null;
            BatTrachNhanDuyen batTrachNhanDuyen = BatTrachNhanDuyen.sharedInstance();
            if (batTrachNhanDuyen != null) {
                // Also man first, then woman.
                batTrachNhanDuyenModel = batTrachNhanDuyen.getThongtinBatTrachNhanDuyen(maleLunars[0], femaleLunars[0]);
                if (batTrachNhanDuyenModel != null) {
                    String content = String.format("%s - %s\n%s - %s\n%s",
                            batTrachNhanDuyenModel.getChitietCungphiBatTrachChong(),
                            batTrachNhanDuyenModel.getChitietCungphiBatTrachVo(),
                            batTrachNhanDuyenModel.getChitietCungphiBatTuChong(),
                            batTrachNhanDuyenModel.getChitietCungphiBatTuVo(),
                            batTrachNhanDuyenModel.getChu_thich());
                    if (!TextUtils.isEmpty(content)) {
                        tvCungMenh.setText(content);
                    }
                    addStatusView(layoutStarCungMenh, batTrachNhanDuyenModel.getDiem());
                }
            }
            // getLunarYear turns element 0 into a stem index 0–9 and a branch index 0–11. Cao ly
            // then takes the man's stem and the woman's branch.
            int[] nam = getLunarYear(maleLunars[0], 0, 0);
            int namCan = nam[0];
            int namChi = nam[1];
            int[] nu = getLunarYear(femaleLunars[0], 0, 0);
            int nuCan = nu[0];
            int nuChi = nu[1];
            CaoLyDauHinhModel caoLyDauHinhModel = null;
            CaoLyDauHinh caoLyDauHinh = CaoLyDauHinh.sharedInstance();
            if (caoLyDauHinh != null) {
                caoLyDauHinhModel = caoLyDauHinh.tinhthongtinvoiCanChong(namCan, nuChi);
                if (caoLyDauHinhModel != null) {
                    String content = String.format("%s\n\n%s", caoLyDauHinhModel.getMota(), caoLyDauHinhModel.getThoVinh());
                    if (!TextUtils.isEmpty(content)) {
                        tvCaoLyDauHinh.setText(content);
                    }
                    addStatusView(layoutStarCaoLyDauHinh, caoLyDauHinhModel.getDiem());
                }
            }

            BoiHoTenModel boiHoTenModel = null;
            BoiHoTen boiHoTen = BoiHoTen.sharedInstance();
            if (boiHoTen != null) {
                // A failure in the name reading is caught here, so the name rows below are still
                // set; boiHoTenModel stays null and the total is then not shown.
                try {
                    // Here the woman's name comes first, unlike the man-first order above.
                    boiHoTenModel = boiHoTen.getInfoNameWithFemaleName(femaleNameValue, maleNameValue);
                    if (boiHoTenModel != null) {
                        // toUpperCase() without a Locale uses the device's default locale.
                        String content = String.format("Người nam tên là: %s, người nữ tên là: %s. Quy đổi được thành số %d, tương ứng có bài vịnh:",
                                maleNameValue.toUpperCase(), femaleNameValue.toUpperCase(), boiHoTenModel.getSodiem());
                        // With a number of 0, the shorter format is used and the text ends at the
                        // number.
                        if (boiHoTenModel.getSodiem() == 0) {
                            content = String.format("Người nam tên là: %s, người nữ tên là: %s. Quy đổi được thành số %d",
                                    maleNameValue.toUpperCase(), femaleNameValue.toUpperCase(), boiHoTenModel.getSodiem());
                        }
                        if (!TextUtils.isEmpty(content)) {
                            tvHoTen.setText(content);
                        }
                        if (!TextUtils.isEmpty(boiHoTenModel.getBaivinh())) {
                            tvBaiVinhHoTen.setText(boiHoTenModel.getBaivinh());
                        }
                        addStatusView(layoutStarHoTen, boiHoTenModel.getDiem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The total needs all four models. It adds the cao ly, Thiên can, Địa chi, name and
            // bát trạch scores; ngũ hành's own getDiem is drawn in its row but not added. A sum of
            // 7.8 shows '7/10' and the verdict for 7.
            if (caoLyDauHinhModel != null && canChiNguHanhModel != null && boiHoTenModel != null && batTrachNhanDuyenModel != null) {
                float diem = caoLyDauHinhModel.getDiem() + canChiNguHanhModel.getDiemThienCan() + canChiNguHanhModel.getDiemDiaChi() + boiHoTenModel.getDiem() + batTrachNhanDuyenModel.getDiem();
                percentValue = ((int) diem) + "/10";
                tvResult.setText(percentValue);
                resultValue = getResultLoveDinvine(diem);
                tvReason.setText(resultValue);
            }

            // The names are written even when the total could not be computed.
            if (tvFemaleNameResult != null) {
                tvFemaleNameResult.setText(femaleNameValue);
            }
            if (tvMaleNameResult != null) {
                tvMaleNameResult.setText(maleNameValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any string outside the twelve cases falls through the switch and leaves the image as it was.
     */
    private void setDataImageView(String canChi, ImageView imgDrawable) {
        switch (canChi) {
            case "Tí":
                imgDrawable.setImageResource(R.drawable.ty);
                break;
            case "Sửu":
                imgDrawable.setImageResource(R.drawable.suu);
                break;
            case "Dần":
                imgDrawable.setImageResource(R.drawable.dan);
                break;
            case "Mão":
                imgDrawable.setImageResource(R.drawable.mao);
                break;
            case "Thìn":
                imgDrawable.setImageResource(R.drawable.thin);
                break;
            case "Tỵ":
                imgDrawable.setImageResource(R.drawable.ran);
                break;
            case "Ngọ":
                imgDrawable.setImageResource(R.drawable.ngo);
                break;
            case "Mùi":
                imgDrawable.setImageResource(R.drawable.mui);
                break;
            case "Thân":
                imgDrawable.setImageResource(R.drawable.than);
                break;
            case "Dậu":
                imgDrawable.setImageResource(R.drawable.dau);
                break;
            case "Tuất":
                imgDrawable.setImageResource(R.drawable.tuat);
                break;
            case "Hợi":
                imgDrawable.setImageResource(R.drawable.hoi);
                break;
        }
    }

    /**
     * Same mapping as setDataImageView, returned as an id instead of being applied.
     */
    private int getDataImageView(String canChi) {
        int res = -1;
        switch (canChi) {
            case "Tí":
                res = R.drawable.ty;
                break;
            case "Sửu":
                res = R.drawable.suu;
                break;
            case "Dần":
                res = R.drawable.dan;
                break;
            case "Mão":
                res = R.drawable.mao;
                break;
            case "Thìn":
                res = R.drawable.thin;
                break;
            case "Tỵ":
                res = R.drawable.ran;
                break;
            case "Ngọ":
                res = R.drawable.ngo;
                break;
            case "Mùi":
                res = R.drawable.mui;
                break;
            case "Thân":
                res = R.drawable.than;
                break;
            case "Dậu":
                res = R.drawable.dau;
                break;
            case "Tuất":
                res = R.drawable.tuat;
                break;
            case "Hợi":
                res = R.drawable.hoi;
                break;
        }
        return res;
    }

    /**
     * Hides the keyboard for the window of each name field; it is called first in initData, before
     * the result page replaces the form.
     */
    private void hideSoftInput() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (edtFemaleNameInfo != null) {
                inputMethodManager.hideSoftInputFromWindow(edtFemaleNameInfo.getWindowToken(), 0);
            }
            if (edtMaleNameInfo != null) {
                inputMethodManager.hideSoftInputFromWindow(edtMaleNameInfo.getWindowToken(), 0);
            }
        }
    }

    //lấy Can, Chi thông qua năm
    public int[] getLunarYear(int lunarDay, int lunarMonth, int lunarYear) {
        // Example: 1990 gives stem (1990 + 6) % 10 = 6 and branch (1990 + 8) % 12 = 6.
        int[] can_chi = new int[2];
        can_chi[0] = (lunarDay + 6) % 10;
        can_chi[1] = (lunarDay + 8) % 12;
        return can_chi;
    }

    ///Set icon đánh giá
    private void addStatusView(LinearLayout linearLayout, float value) {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            // Hearts are filled from index 4 - 2 × value upward. A value of 1.5 gives a threshold
            // of 1, so four hearts are filled; a value of 0 still fills the last one, and 2.5 or
            // more fills all five.
            final float sodiem = value * 2.0f;
            for (int i = 0; i < 5; i++) {
                // Hearts are added only while the activity is alive, so a finishing activity
                // leaves the row empty after removeAllViews.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    View line = new View(getActivity().getApplicationContext());
                    int padding = Utils.convertDpToPixel(4, getActivity().getApplicationContext());
                    line.setPadding(padding, padding, padding, padding);
                    line.setLayoutParams(new LinearLayout.LayoutParams(Utils.convertDpToPixel(23, getActivity().getApplicationContext()),
                            Utils.convertDpToPixel(23, getActivity().getApplicationContext())));
                    if (i >= (5.0f - sodiem - 1.0f)) {
                        line.setBackgroundResource(R.drawable.heart_tinhduyen_visible);
                    } else {
                        line.setBackgroundResource(R.drawable.heart_tinhduyen_invisible);
                    }
                    linearLayout.addView(line);
                }
            }
        }
    }

    /**
     * The picked date is read from LVNCore's current date as year, 1-based month and day. It must
     * be read before the saved date is written back below.
     */
    @Override
    public void onClickSelectDay() {
        int[] i = LVNCore.getCurrentDate();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so i[1] - 1 turns a 1-based month into the Calendar field.
        calendar.set(i[0], i[1] - 1, i[2]);
        if (femaleBirthdayFocus) {
            edtFemaleBirthdayInfo.setText(calendar.get(Calendar.DAY_OF_MONTH) + " THÁNG " + (calendar.get(Calendar.MONTH) + 1) + ", " + calendar.get(Calendar.YEAR));
            // Only the form's icon changes here; the header images change when initData runs after
            // showResult.
            int femaleTuvi = (calendar.get(Calendar.YEAR)) % 12;
            if (chiTuVi != null) {
                if (imgFemaleInfo != null) {
                    setDataImageView(chiTuVi[femaleTuvi], imgFemaleInfo);
                }
            }
        }
        if (maleBirthdayFocus) {
            edtMaleBirthdayInfo.setText(calendar.get(Calendar.DAY_OF_MONTH) + " THÁNG " + (calendar.get(Calendar.MONTH) + 1) + ", " + calendar.get(Calendar.YEAR));
            int maleTuvi = (calendar.get(Calendar.YEAR)) % 12;
            if (chiTuVi != null) {
                if (imgMaleInfo != null) {
                    setDataImageView(chiTuVi[maleTuvi], imgMaleInfo);
                }
            }
        }
        // Writes back the LVNCore date saved in showSelectDay.
        if (currentDate != null) {
            LVNCore.setSolarDate(currentDate[0], currentDate[1], currentDate[2], 0, 0, 0);
        }
        // Both flags are cleared so the next pick goes only to the field tapped next.
        femaleBirthdayFocus = false;
        maleBirthdayFocus = false;
    }

    /**
     * A closed picker writes nothing, but the flags are cleared just as after a pick.
     */
    @Override
    public void onCloseDialog() {
        femaleBirthdayFocus = false;
        maleBirthdayFocus = false;
    }

    /**
     * Handles the change-info and share items, the result button, both birthday fields and the
     * back button; the clear buttons have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bgr_item_change_info:
                // Returns to the form: the form is shown, the result page, the edit/share bar and
                // the collapsed header are hidden, and then the form slides down.
                if (layoutBgrChangeInfo != null) {
                    layoutBgrChangeInfo.setVisibility(View.VISIBLE);
                    if (isShowBanner) {
                        if (txtGuide != null) {
                            // The form-page padding with 20 dp more at the bottom; a 50 px banner
                            // at 3 px per dp gives 75 + 60 = 135 px.
                            txtGuide.setPadding(Utils.convertDpToPixel(14, getContext()), Utils.convertDpToPixel(20, getContext()),
                                    Utils.convertDpToPixel(14, getContext()), (heightBanner * 3) / 2 + Utils.convertDpToPixel(20, getContext()));
                        }
                    }
                }
                if (shadowBgrEditAndShare != null) {
                    shadowBgrEditAndShare.setVisibility(View.GONE);
                }
                if (bgrEditAndShare != null) {
                    bgrEditAndShare.setVisibility(View.GONE);
                }
                if (scrollView != null) {
                    scrollView.setVisibility(View.GONE);
                }
                if (layoutCollapsedScroll != null) {
                    layoutCollapsedScroll.setVisibility(View.GONE);
                }
                if (shadowCollapedScroll != null) {
                    shadowCollapedScroll.setVisibility(View.GONE);
                }
                animationPushdownChangeInfoView();
                break;
            case R.id.id_bgr_item_share:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Shares the values cached by the last initData; they are null or 0 if no
                    // total has been computed yet.
                    DialogShareTinhDuyen dialogShareTinhDuyen = new DialogShareTinhDuyen(getActivity(), femaleNameValue,
                            maleNameValue, resultValue, percentValue, resImageFemale, resImageMale);
                    dialogShareTinhDuyen.show();
                }
                break;
            case R.id.id_txt_result_info:
                showResult();
                break;
            case R.id.edt_female_birthday:
                if (edtFemaleBirthdayInfo != null) {
                    // The flag is set before the picker opens so onClickSelectDay knows which
                    // field to write.
                    femaleBirthdayFocus = true;
                    onClickEditTextBirthday(edtFemaleBirthdayInfo);
                }
                break;
            case R.id.edt_male_birthday:
                if (edtMaleBirthdayInfo != null) {
                    maleBirthdayFocus = true;
                    onClickEditTextBirthday(edtMaleBirthdayInfo);
                }
                break;
            case R.id.btn_back_tinhduyen:
                // Leaving through the button goes through the same one-time ad check as the back
                // key.
                checkShowInterstitialAds();
                break;
        }
    }

    /**
     * Requires all four form fields to be non-empty. It converts the shown dates back to the '/'
     * form, saves all four values and slides the form up; initData runs when that animation ends.
     */
    private void showResult() {
        String fName = edtFemaleNameInfo.getText().toString();
        String fBirthday = edtFemaleBirthdayInfo.getText().toString();
        String mName = edtMaleNameInfo.getText().toString();
        String mBirthday = edtMaleBirthdayInfo.getText().toString();
        if (!TextUtils.isEmpty(fName) && !TextUtils.isEmpty(fBirthday) && !TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mBirthday)) {
            femaleNameValue = fName;
            // '5 THÁNG 3, 1990' becomes '5/3/1990'. Text without both markers keeps the previous
            // birthday value, which is what gets saved.
            if (fBirthday.contains(" THÁNG ") && fBirthday.contains(", ")) {
                femaleBirthdayValue = fBirthday.replace(" THÁNG ", "/").replace(", ", "/");
            }
            maleNameValue = mName;
            if (mBirthday.contains(" THÁNG ") && mBirthday.contains(", ")) {
                maleBirthdayValue = mBirthday.replace(" THÁNG ", "/").replace(", ", "/");
            }
            // Each value is written in its own edit with commit, which writes to disk before
            // returning.
            com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).edit()
                    .putString("female_name", femaleNameValue).commit();
            com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).edit()
                    .putString("male_name", maleNameValue).commit();
            com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).edit()
                    .putString("female_birthday", femaleBirthdayValue).commit();
            com.norrolin.lichviet.khamphaold.util.Utils.getSharedPreferences(getActivity().getApplicationContext()).edit()
                    .putString("male_birthday", maleBirthdayValue).commit();
            animationPushUpChangeInfoView();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity().getApplicationContext(), getActivity().getApplicationContext().getString(R.string.not_enough_info), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the picker at the date in the field, or at today if the field is empty. Text without
     * both markers gives no calendar, so no picker opens.
     */
    private void onClickEditTextBirthday(EditText editText) {
        Calendar calendar = null;
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            try {
                String inputVal = editText.getText().toString();
                if (inputVal.contains(" THÁNG ") && inputVal.contains(", ")) {
                    String outputVal = inputVal.replace(" THÁNG ", "/").replace(", ", "/");
                    calendar = TimeUtils.convertStringToCalendar(outputVal, "dd/MM/yyyy");
                }
            } catch (Exception e) {
                // A parse exception shows a message, and the picker is not opened.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.msg_birthday_not_valid), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            calendar = Calendar.getInstance();
        }
        if (calendar != null) {
            showSelectDay(calendar);
        }
    }

    /**
     * Saves LVNCore's current date for onClickSelectDay to write back, then opens the picker with
     * this instance as its callback.
     */
    public void showSelectDay(Calendar calendar) {
        currentDate = LVNCore.getCurrentDate();
        // The picker takes the date as year, 1-based month and day.
        int[] date = new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
        DatePickerViewDialog datePickerView = new DatePickerViewDialog(getActivity(), this, date, 0, -1);
        datePickerView.show();
    }

    /**
     * Fades the form to 0 and moves it above the top edge over 500 ms, then builds the result
     * page.
     */
    private void animationPushUpChangeInfoView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(layoutBgrChangeInfo, "alpha", 0f);
            objectAnimator.setDuration(500);

            // The target y is the form's height plus 50 dp and the status bar, negated: 800 + 150
            // + 72 px gives -1022.
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(layoutBgrChangeInfo, "y", -layoutBgrChangeInfo.getHeight() -
                    com.norrolin.lichviet.khamphaold.util.Utils.convertDpToPixel(50, getActivity()) - heightStatusBar);
            objectAnimatorY.setDuration(500);

            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playTogether(objectAnimator, objectAnimatorY);
            animationSet.start();
            // The listener is added after start but before any frame runs, so it still receives
            // the end.
            animationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // initData sets the form to GONE, which is the state addBottomBannerView
                    // checks to choose the result-page padding.
                    initData();
                    if (scrollView != null) {
                        scrollView.stopNestedScroll();
                        // The 50 ms delay lets the newly shown scroll view lay out before it is
                        // moved to the top.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
                            }
                        }, 50);
                    }
                    // Reapplies the result-page banner padding if a banner height arrived earlier.
                    if (contentTinhDuyen != null && isShowBanner) {
                        contentTinhDuyen.setPadding(0, 0, 0, heightBanner);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Brings the form back by restoring alpha 1 and moving it to just below the status bar,
     * undoing animationPushUpChangeInfoView.
     */
    private void animationPushdownChangeInfoView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (layoutBgrChangeInfo != null) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(layoutBgrChangeInfo, "alpha", 1f);
                objectAnimator.setDuration(500);

                // The target y is 50 dp plus the status bar height, for example 150 + 72 = 222 px.
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(layoutBgrChangeInfo, "y",
                        Utils.convertDpToPixel(50, getActivity().getApplicationContext()) + heightStatusBar);
                objectAnimatorY.setDuration(500);

                AnimatorSet animationSet = new AnimatorSet();
                animationSet.playTogether(objectAnimator, objectAnimatorY);
                animationSet.start();
                animationSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }
    }

    /**
     * Runs once per instance. Too little time on screen or a premium user leads straight to
     * dismiss; otherwise an ad is shown first.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            // Premium is tested only when MainActivity.userInfo exists; a null userInfo counts as
            // non-premium.
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView() && (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser())) {
                // Type 0 tries an interstitial first; any other type goes straight to the
                // full-screen native ad.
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

                        // With no interstitial available, the full-screen native ad is tried
                        // instead, and the dismiss comes from its callback.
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
     * Mode 1 shows the full-screen native ad with type 0 and no notification. Mode 2 uses the
     * helper's own notification ad, falling back to dismiss if that ad is missing or display
     * throws, and any other mode dismisses at once.
     */
    private void showFullNative() {
        int show = Utils.showNativeAdFullScreen();
        if (show == 1) {
            Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
        } else if (show == 2) {
            Notification norrolinNativeAd = NotificationsHelper.getInstance() != null ? NotificationsHelper.getInstance().getNORROLINNativeAd() : null;
            if (norrolinNativeAd != null) {
                try {
                    Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, norrolinNativeAd, this);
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
    }

    /**
     * Called when the full-screen native ad closes. It dismisses this dialog, closes the native ad
     * dialog and saves the next ad-free expiry.
     */
    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        Utils.dismissDialogNativeFulLScreen();
        // The server interval is scaled by 1000 before saving, so 60 is stored as 60000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    /**
     * The same handling runs when the native ad is closed from MainActivity.
     */
    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Notifies the delegate, then stops the timer and its task and removes the banner. The null
     * fields are the reason onViewCreated checks timer before cancelling it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissTinhDuyenDialog != null) {
            iDismissTinhDuyenDialog.onDismissTinhDuyenDialog();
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
     * The score is cut to an int first, so 7.9 selects case 7. Values outside 1–10, including 0
     * and negatives, fall to the final return.
     */
    private String getResultLoveDinvine(float action) {
        switch ((int) action) {
            case 1:
                return "Hai bạn không hợp nhau lắm.\nCố gắng chia sẻ để hiểu đối phương hơn nhé.";
            case 2:
                return "Nhớ đừng giấu giếm đối phương điều gì\nChia sẻ tất cả để được chấp nhận nhé.";
            case 3:
                return "Khác biệt là không thể tránh khỏi.\nHãy thông cảm cho người ấy nhé.";
            case 4:
                return "Chỉ số tương hợp ở mức trung bình.\nDành nhiều thời gian cho nhau hơn nhé.";
            case 5:
                return "Hãy kiên trì và cố gắng.\nMối quan hệ của bạn rất có tiềm năng đấy.";
            case 6:
                return "Tính cách hai bạn khá hợp nhau.\nDành thời gian cho nhau nhiều hơn nhé.";
            case 7:
                return "Hai bạn tương đối hòa hợp.\nHãy để ý đến người ấy nhiều nhé.";
            case 8:
                return "Hai bạn khá hợp nhau đấy nhé.\nTiếp tục xây dựng mối quan hệ phát triển hơn.";
            case 9:
                return "Hai bạn là sự kết hợp tuyệt vời.\nHãy nhớ trân trọng và yêu thương cơ duyên này.";
            case 10:
                return "Hai bạn là một cặp trời sinh.\nDành trọn cuộc đời để chăm sóc người ấy nhé.";
        }
        return "Hai bạn rất là hợp nhau.\nMột đôi thật hoàn hảo.";
    }

}
