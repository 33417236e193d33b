/*
 * A full-screen dialog that searches for good days for a chosen kind of task, using the user's
 * birth year over a chosen span of days, and lists the matches. onAttach builds the task and year
 * lists and picks the default selections. onCreateView then runs initUI, setListenerExpandInfo and
 * initData in that order, because each step uses the views or lists the one before it prepared.
 * Every search moves the static LVNCore date cursor through a fixed sequence, then runs off the
 * main thread in AsynTaskGetNgayDep, which fills the list. Leaving the screen goes through a
 * seconds-on-screen timer and an ad check before the dialog is dismissed.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.catviet.lichviet.core.LVNCore;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayDepModel;
import com.norrolin.lichviet.khamphaold.core.ngaytot.XemNgayDep;
import com.norrolin.lichviet.khamphaold.core.ngaytot.XemNgayDepModel;
import com.norrolin.lichviet.khamphaold.delegate.IItemNgayTot;
import com.norrolin.lichviet.khamphaold.dialog.DialogDetailNgayTot;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.model.TypeDateNgayTotModel;
import com.norrolin.lichviet.khamphaold.util.Utils;
import com.norrolin.lichviet.tuviboitoan.ngaytot.adapter.AdapterNgayTot;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IDismissGooddayDialog;
import com.norrolin.lichviet.util.TimeUtils;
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
 * Handles its own clicks, receives item taps from the results adapter, and is the callback that
 * closes the dialog when a full-screen native ad is dismissed.
 */
public class NgayTotDialog extends BaseDialogFragment implements View.OnClickListener, IItemNgayTot,
        IDismissFullscreenNativeAds {
    private View btnBack;
    private TextView tvSolarFromDate, tvLunarFromDate, tvSolarToDate, tvLunarToDate, tvNamSinh;
    private ImageView iconLoaiViecScroll, imageIcon, imageNoData;
    private TextView tvResult, titleGoodday, tvResultScroll;
    private ImageView iconResult;
    private RecyclerView recyclerView;
    private RelativeLayout bgrChooseDate;
    private RelativeLayout layoutBackground;
    private ImageView iconChooseDate;
    private ImageView btnDoneChooseDate;
    private NestedScrollView nestedScrollView;
    /**
     * listNeedDo holds one label per task kind, in enum order. listYearTuVi holds the years from
     * beginYears to currentYears as strings. Both are filled only while empty, so attaching again
     * does not duplicate entries.
     */
    private ArrayList<String> listNeedDo = new ArrayList<>(), listYearTuVi = new ArrayList<>();
    private CharacterPickerView characterPickerView, characterPickerViewCD;
    private LinearLayout bgrContent;
    private LinearLayout bgrResult;
    private AdapterNgayTot adapterNgayTot;
    /**
     * The year at position i of listYearTuVi is beginYears + i; initData rebuilds the selected
     * birth year with that sum.
     */
    private int beginYears;
    /**
     * indexCurrentLoaiNgayDep is a task index (0–8), indexCurrentYears a position in listYearTuVi,
     * and indexCurrentDate a position in listDate. indexPreviousDate is the last range applied,
     * restored when the range panel is dismissed without Done.
     */
    private int indexCurrentLoaiNgayDep,
            indexCurrentYears,
            indexCurrentDate,
            indexPreviousDate;
    /**
     * height holds the status bar height measured in onCreateView and is added into the target
     * position of the range panel's slide-up.
     */
    private int totalYears = 100, height;
    /**
     * Start selections for the two picker columns, computed in onAttach.
     */
    private int DEFAULT_NEEDDO,
            DEFAULT_YEARS;
    /**
     * False until the first onAttach; only that first attach reads the saved defaults.
     */
    private boolean firstOpen = false;
    /**
     * Results of the last finished search; item taps pass this whole list and a position to the
     * detail dialog.
     */
    private ArrayList<ItemNgayDepModel> xemNgayDepModels = new ArrayList<>();
    private IDismissGooddayDialog iDismissGooddayDialog;
    private Context context;
    private int numberNgayDep = 0;
    /**
     * Measured height of the range panel, kept at its first value above zero; it stays 0 until the
     * panel has been laid out.
     */
    private int heightBgrChooseDate;
    /**
     * Banner height, subtracted from the panel's slide-up target and used as the content's bottom
     * padding.
     */
    private int heightBanner;
    /**
     * timer ticks once a second to raise secondInView. checkShowInterstitialAds compares that
     * count against the server's minimum stay before it shows an ad.
     */
    private Timer timer = new Timer();
    private TimerTask timerTask;
    private Handler handler = new Handler();
    private int secondInView = 0;
    /**
     * Makes the back key start the ad check once; the key listener sees both its down and up
     * events.
     */
    private boolean isCheck = false;
    private RelativeLayout layoutBannerView;
    /**
     * Makes the body of checkShowInterstitialAds run once, whether it is reached from the back key
     * or the back button.
     */
    private boolean isExists = false;
    /**
     * currentDate is {year, month 1–12, day}; null means today. fromDate and toDate hold the
     * search bounds in the same layout, as read back from LVNCore.
     */
    private int[] currentDate, fromDate, toDate;
    /**
     * Set each time onCreateView runs, so getInstance returns the latest instance that built its
     * view.
     */
    private static NgayTotDialog ngayTotDialog;
    private KProgressHUD hud;
    /**
     * Root view, inflated once and returned again when the view is rebuilt.
     */
    private ViewGroup mViewGroupNgayTot;
    private RelativeLayout layoutCollapsedScroll;
    private FragmentManager fragmentManager;
    /**
     * The search in progress; initData cancels it before starting a new one.
     */
    private AsynTaskGetNgayDep asynTaskGetNgayDep;

    /**
     * Range choices with fixed ids 0–5. Id 2 is sometimes left out, so a list position does not
     * always equal the id; getFromDate and getToDate switch on the id for that reason.
     */
    private ArrayList<TypeDateNgayTotModel> listDate = new ArrayList<>();

    /**
     * Call before the dialog is attached, because onAttach and the date setup read currentDate.
     */
    public void setData(FragmentManager fragmentManager, int[] currentDate) {
        this.fragmentManager = fragmentManager;
        this.currentDate = currentDate;
    }

    /**
     * Null until an instance has built its view.
     */
    public static NgayTotDialog getInstance() {
        return ngayTotDialog;
    }

    /**
     * The delegate is notified from onDismiss.
     */
    public void setDelegate(IDismissGooddayDialog iDismissGooddayDialog) {
        this.iDismissGooddayDialog = iDismissGooddayDialog;
    }

    /**
     * Builds the picker lists and the default selections. Example: for a birth year 35 years
     * before currentYears, DEFAULT_YEARS = 100 − 35 = 65, and listYearTuVi[65] = beginYears + 65,
     * which is that birth year.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (listNeedDo.size() == 0) {
            for (int i = 0; i < XemNgayDepModel.NGAYDEP_LOAIVIEC.values().length; i++) {
                listNeedDo.add(getStringLoaiViec(XemNgayDepModel.NGAYDEP_LOAIVIEC.values()[i].getValue()));
            }
        }

        // Uses the supplied date if there is one, otherwise today.
        Calendar mCalendar = Calendar.getInstance();
        if (currentDate != null) {
            mCalendar.set(Calendar.DATE, currentDate[2]);
            mCalendar.set(Calendar.MONTH, currentDate[1] - 1);
            mCalendar.set(Calendar.YEAR, currentDate[0]);
        }
        int currentYears = mCalendar.get(Calendar.YEAR);
        // Only December meets this test; in December the year list runs to the next year.
        if (mCalendar.get(Calendar.MONTH) >= Calendar.DECEMBER) {
            currentYears++;
        }
        beginYears = currentYears - totalYears;

        if (listYearTuVi.size() == 0 && mCalendar != null) {
            for (int i = beginYears; i <= currentYears; i++) {
                listYearTuVi.add("" + i);
            }
        }

        // Used as the birth year when neither source yields a date.
        int birthYears = 1981;
        Calendar birthDay = null;
        // The user config's d/M/yyyy birthday comes first. Otherwise the account birthday, in
        // "yyyy-MM-dd HH:mm:ss" form, is converted to d/M/yyyy and then parsed.
        String birthdayConfig = MainActivity.userConfig.getBirthDay();
        if (!TextUtils.isEmpty(birthdayConfig)) {
            birthDay = TimeUtils.convertStringToCalendar(birthdayConfig, "d/M/yyyy");
        } else {
            String birthday = "";
            if (TextUtils.isEmpty(birthdayConfig) && MainActivity.userInfo != null) {
                birthday = MainActivity.userInfo.getBirthday();
            }
            if (!TextUtils.isEmpty(birthday)) {
                birthday = TimeUtils.convertDateToDate(birthday, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy");
            }

            if (!TextUtils.isEmpty(birthday)) {
                birthDay = TimeUtils.convertStringToCalendar(birthday, "d/M/yyyy");
            }
        }

        if (birthDay != null) {
            birthYears = birthDay.get(Calendar.YEAR);
        }
        // The first attach takes the saved "NGAYTOT_NEEDDO" and "NGAYTOT_YEARS" values, falling
        // back to task 3 and the birth year's index. Later attaches ignore the saved values.
        if (!firstOpen) {
            DEFAULT_NEEDDO = Utils.getSharedPreferences(getActivity()).getInt("NGAYTOT_NEEDDO", 3);
            DEFAULT_YEARS = Utils.getSharedPreferences(getActivity()).getInt("NGAYTOT_YEARS", totalYears - (currentYears - birthYears));
            firstOpen = true;
        } else {
            DEFAULT_NEEDDO = 3;
            DEFAULT_YEARS = totalYears - (currentYears - birthYears);
        }

        // Both pickers and the first search start from these selections.
        indexCurrentLoaiNgayDep = DEFAULT_NEEDDO;
        indexCurrentYears = DEFAULT_YEARS;
    }

    /**
     * The layout is inflated and set up only once. A rebuilt view gets the cached root, with its
     * listeners and last results still in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mViewGroupNgayTot == null) {
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.layout_fragment_ngaytot, container, false);

            this.mViewGroupNgayTot = viewGroup;

            // initUI must come first: the next two steps use the views it finds, and initData
            // needs the listDate that setListenerExpandInfo builds.
            initUI(viewGroup);

            setListenerExpandInfo();

            initData();

            // The window draws under the status bar (see onActivityCreated), so this spacer view
            // is resized to the real status bar height once layout reports it.
            View statusbar = mViewGroupNgayTot.findViewById(R.id.status_bar);
            if (statusbar != null && getActivity() != null && !getActivity().isFinishing()) {
                statusbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            int heightStatusBar = com.norrolin.lichviet.util.Utils.getStatusBarHeight(getActivity());
                            if (heightStatusBar > 0) {
                                height = heightStatusBar;
                            }

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusbar.getLayoutParams();
                            // Only a new height re-lays out; setting it on every pass would lay out without end
                            if (params.height == heightStatusBar) return;
                            params.height = heightStatusBar;
                            statusbar.setLayoutParams(params);
                        }
                    }
                });
            }
        }

        // The static reference is updated even when the cached view is reused.
        ngayTotDialog = this;

        return mViewGroupNgayTot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counts the seconds spent on this screen, used to decide whether to show an interstitial
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Posting to the handler moves the count onto the main thread, the same thread
                // where checkShowInterstitialAds reads secondInView.
                handler.post(new Runnable() {
                    public void run() {
                        secondInView++;
                        // Once the minimum is reached the outcome cannot change, so the timer
                        // stops.
                        if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    }
                });
            }
        };
        // First tick after 1000 ms, then one every 1000 ms.
        if (timer != null) {
            // A cancelled java.util.Timer refuses new tasks, so a rebuilt view cancels the old one
            // and always schedules on a new Timer.
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
        addBannerAds();
    }

    /**
     * Sets the window to lay out under a transparent status bar and routes the back key to the ad
     * check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.FullScreenDialog);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (getActivity() != null && !getActivity().isFinishing()) {
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            }

            // The back key goes through the interstitial check before the dialog closes
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves the key to the dialog's default back handling as
                    // well.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && !isCheck) {
                        isCheck = true;
                        checkShowInterstitialAds();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Clears any banner placed elsewhere and this container, then asks the ad helper for a banner.
     * updateBanner runs right away, in case one is already loaded, and again when loading succeeds
     * or fails.
     */
    private void addBannerAds() {
        com.norrolin.lichviet.util.Utils.removeBannerView();
        if(layoutBannerView != null) {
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
     * The ad view is one shared view. It is detached by clearing its current parent, because a
     * view that still has a parent cannot be added to another. That call removes every child of
     * the old parent.
     */
    private void addBanner() {
        View adView = MediationAdHelper.getInstance().getAdView();
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if(parent != null) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            if (layoutBannerView != null) {
                // The banner is centred horizontally in its container.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                layoutBannerView.addView(adView, params);
            }
        }
    }

    /**
     * Acts only when the main activity reports a loaded banner. It then places the banner and pads
     * the content by the banner's height.
     */
    private void updateBanner() {
        if (MainActivity.getInstance()!= null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
            heightBanner = MediationAdHelper.getInstance().getAdView().getHeight();
            addBottomBannerView(heightBanner);
        }
    }

    /**
     * Finds the views and wires the click listener. nestedScrollView, recyclerView,
     * layoutBackground, btnDoneChooseDate, characterPickerViewCD and iconChooseDate are used
     * without null checks, so the layout must contain them.
     */
    private void initUI(ViewGroup viewGroup) {
        nestedScrollView = (NestedScrollView) viewGroup.findViewById(R.id.nestedscrollview_ngaydep);
        nestedScrollView.setSmoothScrollingEnabled(true);
        btnBack = viewGroup.findViewById(R.id.btn_back_goodday);
        titleGoodday = (TextView) viewGroup.findViewById(R.id.id_title_good_day);

        if (btnBack != null)
            btnBack.setOnClickListener(this);

        if (titleGoodday != null && Global.tfHeader != null)
            titleGoodday.setTypeface(Global.tfHeader);

        layoutBannerView = (RelativeLayout) viewGroup.findViewById(R.id.id_layout_banner);
        bgrContent = (LinearLayout) viewGroup.findViewById(R.id.id_bgr_cardview);
        characterPickerView = (CharacterPickerView) viewGroup.findViewById(R.id.characterpickerview);
        viewGroup.findViewById(R.id.id_bgr_date_from).setOnClickListener(this);
        viewGroup.findViewById(R.id.id_bgr_date_to).setOnClickListener(this);
        iconResult = (ImageView) viewGroup.findViewById(R.id.id_icon_result);
        tvResult = (TextView) viewGroup.findViewById(R.id.id_txt_result);
        recyclerView = (RecyclerView) viewGroup.findViewById(R.id.id_recyclerview);
        // With nested scrolling off, the results scroll with the page's NestedScrollView instead
        // of inside their own area.
        recyclerView.setNestedScrollingEnabled(false);
        bgrChooseDate = (RelativeLayout) viewGroup.findViewById(R.id.id_bgr_choose_date);
        layoutBackground = (RelativeLayout) viewGroup.findViewById(R.id.id_layout_background);
        layoutBackground.setOnClickListener(this);
        btnDoneChooseDate = (ImageView) viewGroup.findViewById(R.id.id_btn_done);
        btnDoneChooseDate.setOnClickListener(this);
        characterPickerViewCD = (CharacterPickerView) viewGroup.findViewById(R.id.characterpickerview_choose_date);
        iconChooseDate = (ImageView) viewGroup.findViewById(R.id.id_img_choose_date);
        iconChooseDate.setOnClickListener(this);
        tvSolarFromDate = (TextView) viewGroup.findViewById(R.id.id_solar_date_from);
        tvLunarFromDate = (TextView) viewGroup.findViewById(R.id.id_lunar_date_from);
        tvSolarToDate = (TextView) viewGroup.findViewById(R.id.id_solar_date_to);
        tvLunarToDate = (TextView) viewGroup.findViewById(R.id.id_lunar_date_to);
        // Uses the same id as iconResult, so both fields refer to one view.
        imageIcon = (ImageView) viewGroup.findViewById(R.id.id_icon_result);
        imageNoData = (ImageView) viewGroup.findViewById(R.id.id_image_nodata);
        tvNamSinh = (TextView) viewGroup.findViewById(R.id.id_txt_namsinh);
        iconLoaiViecScroll = (ImageView) viewGroup.findViewById(R.id.id_icon_result_scroll);
        tvResultScroll = (TextView) viewGroup.findViewById(R.id.id_txt_result_scroll);
        layoutCollapsedScroll = (RelativeLayout) viewGroup.findViewById(R.id.layout_collapsed_scroll);
        bgrResult = (LinearLayout) viewGroup.findViewById(R.id.id_bgr_result);

        // The progress HUD exists only if the activity was alive here; the search task checks it
        // for null.
        if (getActivity() != null && !getActivity().isFinishing()) {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setMaxProgress(100);
        }
    }

    /**
     * The bottom padding lets the last results scroll clear of the banner; the height is also kept
     * for the panel's slide-up.
     */
    public void addBottomBannerView(int height) {
        if(bgrContent != null) {
            this.heightBanner = height;
            bgrContent.setPadding(0, 0, 0, height);
        }
    }

    /**
     * Sets up the two-column picker (task kind, birth year) and the single-column range picker,
     * builds listDate, and wires the scroll header.
     */
    private void setListenerExpandInfo() {
        characterPickerView.setPicker(listNeedDo, listYearTuVi, DEFAULT_NEEDDO, DEFAULT_YEARS, new String[]{".........Động thổ........", "......1900......"});
        characterPickerView.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView characterPickerView, int[] options, int optionChanged) {
                // Any change in either column reruns the search at once.
                setDataChangePickerView(options);

                // Touch interception is blocked when an option is clicked and allowed again after
                // a change, so the scroll view does not take over a drag on the picker.
                if (NgayTotDialog.this.characterPickerView != null) {
                    NgayTotDialog.this.characterPickerView.requestDisallowInterceptTouchEvent(false);
                }
            }

            @Override
            public void onOptionClick(CharacterPickerView view, int optionClick) {
                if (NgayTotDialog.this.characterPickerView != null) {
                    NgayTotDialog.this.characterPickerView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        // Range choices in display order; the ids are what getFromDate and getToDate switch on.
        TypeDateNgayTotModel item = new TypeDateNgayTotModel(0, "7 ngày tới");
        listDate.add(item);

        item = new TypeDateNgayTotModel(1, "30 ngày tới");
        listDate.add(item);

        Calendar mCalendar = Calendar.getInstance();
        if (currentDate != null) {
            mCalendar.set(Calendar.DATE, currentDate[2]);
            mCalendar.set(Calendar.MONTH, currentDate[1] - 1);
            mCalendar.set(Calendar.YEAR, currentDate[0]);
        }

        // The current-month entry is added only when the day is before the month's day count from
        // LVNCore. When it is left out, positions 2–4 hold ids 3–5.
        int numberDayMonthSolarCurrent = LVNCore.getNumDayMonthSolar();
        if (mCalendar.get(Calendar.DAY_OF_MONTH) < numberDayMonthSolarCurrent) {
            item = new TypeDateNgayTotModel(2, "Tháng này");
            listDate.add(item);
        }

        int month, year;
        // MONTH is 0-based, so + 2 gives next month as 1–12. Example: December is 11, 11 + 2 = 13
        // > 12, so the next month is 1 of the following year.
        if (mCalendar.get(Calendar.MONTH) + 2 > 12) {
            year = mCalendar.get(Calendar.YEAR) + 1;
            month = 1;
        } else {
            month = mCalendar.get(Calendar.MONTH) + 2;
            year = mCalendar.get(Calendar.YEAR);
        }

        item = new TypeDateNgayTotModel(3, "Tháng " + month + ", " + year);
        listDate.add(item);

        item = new TypeDateNgayTotModel(4, "3 tháng tới");
        listDate.add(item);

        item = new TypeDateNgayTotModel(5, "6 tháng tới");
        listDate.add(item);

        // Position 1 is always id 1, because the first two entries are always added.
        indexCurrentDate = 1;
        indexPreviousDate = 1;
        ArrayList<String> listDateForView = new ArrayList<>();
        for (TypeDateNgayTotModel model : listDate) {
            listDateForView.add(model.getLabel());
        }

        characterPickerViewCD.setPicker(listDateForView, indexCurrentDate, new String[]{".........7 ngày tới........"});
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        characterPickerViewCD.setLayoutParams(params);
        characterPickerViewCD.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView characterPickerView, int[] options, int optionChanged) {
                // Only records the pending choice; the Done button applies it and the backdrop
                // discards it.
                indexCurrentDate = options[0];
            }

            @Override
            public void onOptionClick(CharacterPickerView view, int optionClick) {
            }
        });


        if (bgrChooseDate != null) {
            // After 100 ms the panel is moved off screen, and a layout listener records its height
            // once it is above zero. The listener stays registered, but the heightBgrChooseDate
            // check makes later passes do nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationPushUpChangeInfoViewTheFirst();

                    if (bgrChooseDate != null) {
                        bgrChooseDate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (heightBgrChooseDate <= 0) {
                                    int height = bgrChooseDate.getHeight();
                                    if (height > 0) {
                                        heightBgrChooseDate = height;
                                    }
                                }
                            }
                        });
                    }
                }
            }, 100);
        }

        // Scrolling down past the top of the results block shows the collapsed summary bar, and
        // scrolling back above it hides the bar. The visibility checks stop the fade from
        // restarting on every scroll event.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    int scrollTo = (int) bgrResult.getY();
                    if (scrollY > oldScrollY) {
                        if (scrollY >= scrollTo) {
                            if (layoutCollapsedScroll.getVisibility() == View.GONE) {
                                layoutCollapsedScroll.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
                                layoutCollapsedScroll.startAnimation(animation);
                            }
                        }
                    } else {
                        if (scrollY <= scrollTo) {
                            if (layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                                layoutCollapsedScroll.setVisibility(View.GONE);
                                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
                                layoutCollapsedScroll.startAnimation(animation);
                            }
                        }
                    }
                }
            }
        });

        // Tapping the collapsed bar stops any scroll in progress, then scrolls to the top on a
        // posted runnable, after the current scroll handling is done.
        layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollView.stopNestedScroll();
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        });
    }

    /**
     * LVNCore keeps one shared date cursor, so the order here matters. The cursor is set to the
     * base date; getFromDate moves it to the start and its lunar date is read; getToDate moves it
     * to the end and its lunar date is read. It is then set to the birth year to build the
     * LunarDate, and finally reset before the search starts.
     */
    private void initData() {
        if (currentDate == null) {
            LVNCore.setCurrentDateSolar();
        } else {
            LVNCore.setSolarDate(currentDate[0], currentDate[1], currentDate[2], 0, 0, 0);
        }
        LVNCore.setCurrentHourDate();

        // fromDate is left as the cursor position that getToDate starts from; calling getToDate
        // first would measure from the base date instead.
        int[] fromDate = getFromDate();
        if (tvSolarFromDate != null)
            tvSolarFromDate.setText(fromDate[2] + " THÁNG " + fromDate[1] + ", " + fromDate[0]);
        int[] lunarDateOfCurrentDate = LVNCore.getCurrentLunarDate();
        if (tvLunarFromDate != null)
            tvLunarFromDate.setText(lunarDateOfCurrentDate[2] + "/" + lunarDateOfCurrentDate[1] + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));

        int[] toDate = getToDate();
        if (tvSolarToDate != null)
            tvSolarToDate.setText(toDate[2] + " THÁNG " + toDate[1] + ", " + toDate[0]);
        lunarDateOfCurrentDate = LVNCore.getCurrentLunarDate();
        if (tvLunarToDate != null)
            tvLunarToDate.setText(lunarDateOfCurrentDate[2] + "/" + lunarDateOfCurrentDate[1] + ", " + TimeUtils.getCanChi(LVNCore.getCanChi(3)));

        // A date in early May is always past the lunar new year, so the lunar year read here has
        // the same number as the selected solar year beginYears + indexCurrentYears.
        LVNCore.setSolarDate(beginYears + indexCurrentYears, 5, 5, 0, 0, 0);
        lunarDateOfCurrentDate = LVNCore.getCurrentLunarDate();
        // Converts the lunar triple to solar and back to get a LunarDate object for the search.
        LunarDate lunarDateFromUser = DateConvert.solar2lunar(DateConvert.lunar2solar(lunarDateOfCurrentDate[0],
                lunarDateOfCurrentDate[1], lunarDateOfCurrentDate[2]));

        LVNCore.setCurrentDateSolar();

        this.fromDate = fromDate;
        this.toDate = toDate;

        getImageResource(imageIcon, indexCurrentLoaiNgayDep);
        getImageResource(iconLoaiViecScroll, indexCurrentLoaiNgayDep);
        // With cancel(false) a running doInBackground finishes, but AsyncTask then skips its
        // onPostExecute, so an older search cannot overwrite newer results.
        if (asynTaskGetNgayDep != null) {
            asynTaskGetNgayDep.cancel(false);
        }
        asynTaskGetNgayDep = new AsynTaskGetNgayDep(lunarDateFromUser, fromDate, toDate);
        // The thread pool executor keeps this search from queuing behind other AsyncTasks on the
        // default serial executor.
        asynTaskGetNgayDep.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Takes a snapshot of its inputs when created, so picker changes made during the search do not
     * alter it.
     */
    class AsynTaskGetNgayDep extends AsyncTask {
        private LunarDate lunarDate;
        private int[] fromDateTemp;
        private int[] toDateTemp;
        private int loaiNgayDep;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the search, so the progress HUD can be shown here.
            super.onPreExecute();
            if (hud != null) {
                hud.show();
            }
        }

        public AsynTaskGetNgayDep(LunarDate lunarDate, int[] fromDateTemp, int[] toDateTemp) {
            this.lunarDate = lunarDate;
            this.fromDateTemp = fromDateTemp;
            this.toDateTemp = toDateTemp;
            // The task kind is copied here, on the main thread, instead of being read in
            // doInBackground.
            this.loaiNgayDep = indexCurrentLoaiNgayDep;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread and only returns the result. The field and views are set
            // in onPostExecute.
            return XemNgayDep.sharedInstance().timNgayDep(getNgayDepLoaiViec(loaiNgayDep), lunarDate, fromDateTemp, toDateTemp);
        }

        /**
         * Runs on the main thread: stores the results, hides the HUD, writes the summary in both
         * the header and the collapsed bar, and puts a new adapter on the list.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            xemNgayDepModels = (ArrayList<ItemNgayDepModel>) o;

            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }

            // The result count decides both the summary wording and whether the no-data image
            // shows.
            numberNgayDep = xemNgayDepModels.size();
            if (tvResult != null && tvResultScroll != null) {
                if (numberNgayDep > 0) {
                    String textAll = ("Tìm thấy " + numberNgayDep + " ngày tốt để " + getStringLoaiViec(indexCurrentLoaiNgayDep).toLowerCase() + " từ " + fromDate[2] +
                            "/" + fromDate[1] + "/" + fromDate[0] + " đến " + toDate[2] +
                            "/" + toDate[1] + "/" + toDate[0]);
                    tvResult.setText(textAll);
                    tvResultScroll.setText(textAll);
                } else {
                    String textAll = "Không tìm thấy ngày tốt để " + getStringLoaiViec(indexCurrentLoaiNgayDep).toLowerCase() +
                            " từ " + fromDate[2] +
                            "/" + fromDate[1] + "/" + fromDate[0] + " đến " + toDate[2] +
                            "/" + toDate[1] + "/" + toDate[0];
                    tvResult.setText(textAll);
                    tvResultScroll.setText(textAll);
                }
            }

            if (recyclerView != null) {
                adapterNgayTot = new AdapterNgayTot();
                adapterNgayTot.setData(xemNgayDepModels, NgayTotDialog.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapterNgayTot);
            }

            if (imageNoData != null) {
                if (numberNgayDep == 0) {
                    imageNoData.setVisibility(View.VISIBLE);
                } else {
                    imageNoData.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Expects LVNCore to be at the base date. For every id except 3 it moves the cursor one day
     * ahead when the current hour is 9 or later; fromCalendar keeps the present time of day
     * because only its date fields were set. Example: at 10:00 the search starts tomorrow. For id
     * 3 it jumps to day 1 of next month. The cursor is left on the start date.
     */
    private int[] getFromDate() {
        Calendar fromCalendar = Calendar.getInstance();
        if (currentDate != null) {
            fromCalendar.set(Calendar.DATE, currentDate[2]);
            fromCalendar.set(Calendar.MONTH, currentDate[1] - 1);
            fromCalendar.set(Calendar.YEAR, currentDate[0]);
        }

        // An index past the list leaves the cursor unchanged.
        if (indexCurrentDate < listDate.size()) {
            TypeDateNgayTotModel item = listDate.get(indexCurrentDate);
            switch (item.getId()) {
                case 0:// 7 ngày tới
                    if (fromCalendar.get(Calendar.HOUR_OF_DAY) >= 9)
                        LVNCore.nextDay();
                    break;
                case 1:// 30 ngày tới
                    if (fromCalendar.get(Calendar.HOUR_OF_DAY) >= 9)
                        LVNCore.nextDay();
                    break;
                case 2:// Tháng này
                    if (fromCalendar.get(Calendar.HOUR_OF_DAY) >= 9)
                        LVNCore.nextDay();
                    break;
                case 3:// Tháng  + 1
                    int month, year;
                    if (fromCalendar.get(Calendar.MONTH) + 2 > 12) {
                        year = fromCalendar.get(Calendar.YEAR) + 1;
                        month = 1;
                    } else {
                        month = fromCalendar.get(Calendar.MONTH) + 2;
                        year = fromCalendar.get(Calendar.YEAR);
                    }
                    LVNCore.setSolarDate(year, month, 1, 0, 0, 0);
                    break;
                case 4:
                    if (fromCalendar.get(Calendar.HOUR_OF_DAY) >= 9)
                        LVNCore.nextDay();
                    break;
                case 5:
                    if (fromCalendar.get(Calendar.HOUR_OF_DAY) >= 9)
                        LVNCore.nextDay();
                    break;
            }
        }

        return LVNCore.getCurrentDate();
    }

    /**
     * Must run straight after getFromDate, because it moves the cursor forward from the start
     * date. Id 0 adds 6 days, so the span covers 7 days with both ends included. Ids 2 and 3 end
     * on the last day of the cursor's month. Ids 4 and 5 add 90 or 180 days, then round up to the
     * end of that month. Example: starting on day 10, id 0 ends on day 16.
     */
    private int[] getToDate() {
        if (indexCurrentDate < listDate.size()) {
            TypeDateNgayTotModel item = listDate.get(indexCurrentDate);
            switch (item.getId()) {
                case 0:// 7 ngày tới
                    LVNCore.addNDaySolar(6);
                    break;
                case 1:// 30 ngày tới
                    LVNCore.addNDaySolar(30);
                    break;
                case 2:// Tháng này
                    int numberDayMonthSolar = LVNCore.getNumDayMonthSolar();
                    int[] currentDateTemp = LVNCore.getCurrentDate();
                    LVNCore.setSolarDate(currentDateTemp[0], currentDateTemp[1], numberDayMonthSolar, 0, 0, 0);
                    break;
                case 3:
                    // For id 3 the cursor is already on day 1 of next month, so this ends the
                    // range on that month's last day.
                    numberDayMonthSolar = LVNCore.getNumDayMonthSolar();
                    currentDateTemp = LVNCore.getCurrentDate();
                    LVNCore.setSolarDate(currentDateTemp[0], currentDateTemp[1], numberDayMonthSolar, 0, 0, 0);
                    break;
                case 4:
                    LVNCore.addNDaySolar(90);
                    numberDayMonthSolar = LVNCore.getNumDayMonthSolar();
                    currentDateTemp = LVNCore.getCurrentDate();
                    LVNCore.setSolarDate(currentDateTemp[0], currentDateTemp[1], numberDayMonthSolar, 0, 0, 0);
                    break;
                case 5:
                    LVNCore.addNDaySolar(180);
                    numberDayMonthSolar = LVNCore.getNumDayMonthSolar();
                    currentDateTemp = LVNCore.getCurrentDate();
                    LVNCore.setSolarDate(currentDateTemp[0], currentDateTemp[1], numberDayMonthSolar, 0, 0, 0);
                    break;
            }
        }

        return LVNCore.getCurrentDate();
    }


    /**
     * Column 0 is the task index and column 1 the year index. Index 6 is the wedding task in
     * getStringLoaiViec, so the year label changes for it. The search reruns at once.
     */
    private void setDataChangePickerView(int[] options) {
        indexCurrentLoaiNgayDep = options[0];
        indexCurrentYears = options[1];

        if (indexCurrentLoaiNgayDep == 6) {
            if (tvNamSinh != null)
                tvNamSinh.setText("NĂM SINH NỮ (AL)");
        } else {
            if (tvNamSinh != null)
                tvNamSinh.setText("NĂM SINH (AL)");
        }

        initData();
    }


    /**
     * Moves the panel to 50 dp below the screen bottom in 5 ms, so it stays hidden until a range
     * view is tapped.
     */
    private void animationPushUpChangeInfoViewTheFirst() {
        if (bgrContent != null && bgrChooseDate != null && nestedScrollView != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bgrChooseDate,
                    "y",
                    (float) (Global.screenHeight + Utils.convertDpToPixel(50.0F, getActivity())));
            objectAnimator.setDuration(5);
            objectAnimator.start();
        }
    }

    /**
     * Target top = scroll view height − panel height − banner height + 50 dp + status bar height.
     * Example: 1800 − 600 − 150 + 150 (50 dp at 3x density) + 72 = 1272 px.
     */
    private void animationPushUpChooseDateView() {
        if (bgrContent != null && getActivity() != null && !getActivity().isFinishing()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bgrChooseDate,
                    "y",
                    (float) (nestedScrollView.getHeight() - heightBgrChooseDate - heightBanner + Utils.convertDpToPixel(50.0F, getActivity()) + height));
            objectAnimator.setDuration(500);
            objectAnimator.start();
            objectAnimator.addListener(new Animator.AnimatorListener() {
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

    /**
     * Slides the panel below the screen. Only when the slide ends does it hide the dimmed backdrop
     * and then either apply the picked range and search again or restore the previous range on the
     * wheel.
     */
    private void animationPushDownChooseDateView(final boolean isChangeData) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (bgrChooseDate != null) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bgrChooseDate,
                        "y",
                        (float) (Global.screenHeight + Utils.convertDpToPixel(50.0F, getActivity())));
                objectAnimator.setDuration(500);
                objectAnimator.start();
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (layoutBackground != null) {
                            layoutBackground.setVisibility(View.GONE);
                        }

                        if (isChangeData) {
                            // Saving the applied index first means a later cancel returns to this
                            // range.
                            indexPreviousDate = indexCurrentDate;
                            initData();
                        } else {
                            indexCurrentDate = indexPreviousDate;
                            if (characterPickerViewCD != null) {
                                characterPickerViewCD.setCurrentItems(indexCurrentDate);
                            }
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
    }

    @Override
    public void onClick(View view) {
        // The three date views open the range panel. Done slides it away and applies the choice,
        // while a tap on the backdrop slides it away and discards the choice.
        switch (view.getId()) {
            case R.id.btn_back_goodday:
                checkShowInterstitialAds();
                break;

            case R.id.id_bgr_date_from:
            case R.id.id_bgr_date_to:
            case R.id.id_img_choose_date:
                if (layoutBackground != null) {
                    layoutBackground.setVisibility(View.VISIBLE);
                }

                if (bgrChooseDate != null) {
                    bgrChooseDate.setVisibility(View.VISIBLE);
                }

                if (bgrChooseDate != null) {
                    animationPushUpChooseDateView();
                }


                if (getActivity() != null && !getActivity().isFinishing())
                    com.norrolin.lichviet.util.Utils.logEvent(getActivity(), "Tapped", "Ngày tốt", "Chọn thời gian");

                break;

            case R.id.id_btn_done:
                if (bgrChooseDate != null)
                    animationPushDownChooseDateView(true);
                break;
            case R.id.id_layout_background:
                if (bgrChooseDate != null)
                    animationPushDownChooseDateView(false);
                break;
        }
    }

    @Override
    public void onClickItemNgayTot(int position) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogDetailNgayTot layoutDetailNgayTot = DialogDetailNgayTot.newInstance();
            layoutDetailNgayTot.setData(getChildFragmentManager(), xemNgayDepModels, indexCurrentLoaiNgayDep, position);
            layoutDetailNgayTot.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            layoutDetailNgayTot.show(getActivity().getSupportFragmentManager(), "");
        }

        if (getActivity() != null && !getActivity().isFinishing())
            com.norrolin.lichviet.util.Utils.logEvent(getActivity(), "Tapped", "Ngày tốt", "Chi tiết ngày");
    }

    /**
     * The position order must match getStringLoaiViec, getImageResource and the index checks
     * elsewhere; a position outside 0–8 yields null.
     */
    private XemNgayDepModel.NGAYDEP_LOAIVIEC getNgayDepLoaiViec(int pos) {
        XemNgayDepModel.NGAYDEP_LOAIVIEC TypeDate = null;
        switch (pos) {
            case 0:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_XUATHANH;
                break;
            case 1:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_KHOICONGXAYDUNG;
                break;
            case 2:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_DONGTHOLAMMONG;
                break;
            case 3:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_DOTRAN;
                break;
            case 4:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_KHAITRUONG;
                break;
            case 5:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_NHAPTRACH;
                break;
            case 6:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_CUOIHOI;
                break;
            case 7:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_MUANHA;
                break;
            case 8:
                TypeDate = XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_MUAXE;
                break;
        }
        return TypeDate;
    }

    /**
     * Labels in the same order as getNgayDepLoaiViec. onAttach builds the picker column from the
     * enum's getValue through this method, and the result summary uses it.
     */
    private String getStringLoaiViec(int pos) {
        String result = "";
        switch (pos) {
            case 0:
                result = "Xuất hành";
                break;
            case 1:
                result = "Khởi công";
                break;
            case 2:
                result = "Động thổ";
                break;
            case 3:
                result = "Đổ trần";
                break;
            case 4:
                result = "Khai trương";
                break;
            case 5:
                result = "Nhập trạch";
                break;
            case 6:
                result = "Cưới hỏi";
                break;
            case 7:
                result = "Mua nhà";
                break;
            case 8:
                result = "Mua xe";
                break;
        }
        return result;
    }

    /**
     * A position outside 0–8 leaves resource at 0, so the view keeps its current image.
     */
    private void getImageResource(ImageView view, int pos) {
        int resource = 0;
        switch (pos) {
            case 0:
                resource = R.drawable.i_xuathanh_share;
                break;
            case 1:
                resource = R.drawable.i_khoicong_share;
                break;
            case 2:
                resource = R.drawable.i_dongtho_share;
                break;
            case 3:
                resource = R.drawable.i_dotran_share;
                break;
            case 4:
                resource = R.drawable.i_khaitruong_share;
                break;
            case 5:
                resource = R.drawable.i_nhaptrach_share;
                break;
            case 6:
                resource = R.drawable.i_cuoiga_share;
                break;
            case 7:
                resource = R.drawable.i_muanha_share;
                break;
            case 8:
                resource = R.drawable.i_muaxe_share;
                break;
        }

        if (resource != 0)
            view.setImageResource(resource);
    }

    /**
     * Shows nothing and dismisses when the stay is shorter than the server minimum or the user is
     * premium. Otherwise fullscreen type 0 tries an interstitial, which dismisses when it closes
     * or is not shown and falls back to the native screen when no ad is available. Any other type
     * goes straight to the native screen.
     */
    private void checkShowInterstitialAds() {
        if (!isExists) {
            isExists = true;
            if (secondInView >= ServerConfig.getInstance().getMinAdFreeTimeStayOnView()) {
                if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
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
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Mode 1 shows a native ad with type 0. Mode 2 shows the notification helper's own ad with
     * type 1 and dismisses if that ad is missing or showing it throws. Any other mode dismisses.
     * Passing this makes onDismissFullscreenNativeAds close the dialog afterwards.
     */
    private void showFullNative() {
        int showNativeFull = com.norrolin.lichviet.util.Utils.showNativeAdFullScreen();
        if (showNativeFull == 1) {
            com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
        } else if (showNativeFull == 2) {
            if (NotificationsHelper.getInstance() != null) {
                Notification norrolinNativeAd = NotificationsHelper.getInstance().getNORROLINNativeAd();
                if (norrolinNativeAd != null) {
                    try {
                        com.norrolin.lichviet.util.Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, norrolinNativeAd, this);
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

    /**
     * Closes the dialog and the native ad screen, then saves an ad-free period equal to the server
     * interval times 1000; an interval of 60 gives 60000.
     */
    @Override
    public void onDismissFullscreenNativeAds() {
        dismissAllowingStateLoss();
        com.norrolin.lichviet.util.Utils.dismissDialogNativeFulLScreen();
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        onDismissFullscreenNativeAds();
    }

    /**
     * Notifies the delegate, stops the timer and removes the banner. Setting timer to null means a
     * later onViewCreated builds a new one.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissGooddayDialog != null) {
            iDismissGooddayDialog.onDismissGooddayDialog();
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
     * Shows the notice only when context is set; it cannot be cancelled by tapping outside. The
     * "alert_goodday" preference is written with commit, which saves it synchronously before the
     * method returns.
     */
    private void showAlertNgayTot() {
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle("Thông báo")
                    .setMessage("Ngày tốt là tính năng miễn phí tạm thời cho tất cả người dùng trong thời gian thử nghiệm. Chúng tôi có thể yêu cầu tài khoản Lich Viet Pro trong các phiên bản tới.")
                    .setPositiveButton("Tôi đã hiểu", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
            com.norrolin.lichviet.util.Utils.getSharedPreferences(context).edit().putBoolean("alert_goodday", true).commit();
        }
    }
}
