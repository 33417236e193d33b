/*
 * Hosts a grid of feature tiles and two banner entries, and sends each tap to an activity or a
 * full-screen dialog. Grid taps arrive in onItemClick, which lowers a per-feature counter in the
 * shared MainActivity.itemKhamPhaClick object, opens the feature and saves the counters. Several
 * features first pass through checkShowInterstitialWhenOpenView, which may show an interstitial or
 * a native full-screen ad and then calls showView with an int view code once the ad closes or is
 * skipped; typeFullScreen carries that code across a native ad. Most dialogs live in a field that
 * their dismiss callback clears, and the show methods skip creation while that field is set.
 */
package com.norrolin.lichviet.fragment.horoscope;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.activity.CompassActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.inapp.dialog.UpgradeLichVietDialog;
import com.norrolin.lichviet.inapp.interfaces.IUpgradePro;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.thuocloban8.activity.ThuocLoBanActivity;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.tuvi.view.activity.TuViActivity;
import com.norrolin.lichviet.tuviboitoan.giaimong.GiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.giaimong.IDismissGiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IDismissGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.NgayTotDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.interfaces.IDismissTinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.view.TinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.interfaces.IDismissTuViHangNgay;
import com.norrolin.lichviet.tuviboitoan.tuvihangngay.view.TuViHangNgayDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.IDismissTuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.TuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.IDismissTuViTronDoiDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.TuViTronDoi;
import com.norrolin.lichviet.tuviboitoan.xemsao.IDismissXemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xemsao.XemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.IDismissXongDatDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.XongDatDialog;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vankhan.dialog.VanKhanDialog;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;

/**
 * Implements one dismiss interface per dialog it opens so it can clear the matching field, plus
 * the adapter's item click, the upgrade callback and the native full-screen ad callbacks.
 */
public class HoroscopeFragment extends BaseFragment implements HoroscopeRecyclerViewAdapter.OnItemClick, IDismissTuViTronDoiDialog, IDismissTuViDialog, IDismissTinhDuyenDialog, IDismissXemSaoDialog, IDismissXongDatDialog, IDismissGiaiMongDialog, IDismissTuViHangNgay, IUpgradePro, IDismissGooddayDialog, IDismissFullscreenNativeAds {
    /**
     * View codes passed to checkShowInterstitialWhenOpenView and matched in showView; with the
     * private codes below they cover 1 to 7 and must stay distinct because showView switches on
     * them.
     */
    public static final int TUVINAM2021_VIEW = 7;
    public static final int TUVINAM_VIEW = 2;
    /**
     * Grid of feature tiles, bound by ButterKnife in onCreateView and filled in updateListTienIch.
     */
    @BindView(com.jirbo.adcolony.R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Banner containers whose click listeners are set in initView and lead to the premium or ad
     * checks.
     */
    @BindView(R.id.bgr_horoscope)
    LinearLayout bgrHoroscope;
    @BindView(R.id.bgr_goodday)
    LinearLayout bgrGoodday;

    /**
     * Premium badges on the two banners; updateInfoUser toggles them.
     */
    @BindView(R.id.pro_goodday)
    ImageView proGoodday;
    @BindView(R.id.pro_horoscope)
    ImageView proHoroscope;

    /**
     * Private view codes continuing the public numbering; readyShowTuViNam and
     * readyShowTuViNam2021 also pass 2 and 7 as literals to TuViDialog.setType.
     */
    private final int XEMSAO_VIEW = 1;
    private final int TUVITRONDOI_VIEW = 3;
    private final int TUVIHANGNGAY_VIEW = 4;
    private final int TINHDUYEN_VIEW = 5;
    private final int GIAIMONG_VIEW = 6;

    /**
     * Non-null from the moment showNgaytot creates the dialog until onDismissGooddayDialog clears
     * it; the same create-then-clear pattern holds for the dialog fields below except
     * vanKhanDialog.
     */
    private NgayTotDialog ngayTotDialog;

    private TuViTronDoi tuViTronDoi;
    private TuViDialog tuViDialog;
    private TuViHangNgayDialog tuViHangNgay;
    private TinhDuyenDialog tinhDuyenDialog;
    private XemSaoDialog xemSaoDialog;
    private XongDatDialog xongDatDialog;
    private GiaiMongDialog giaiMongDialog;
    /**
     * Built directly with the activity rather than through a fragment manager, and cleared by the
     * OnDismissListener passed to showVanKhan.
     */
    private VanKhanDialog vanKhanDialog;

    /**
     * Root view cached across calls; onCreateView inflates and binds only while it is null and
     * otherwise returns this same view.
     */
    private View viewGlobal;
    /**
     * Exposed only through the getter and setter below; no other method in this class reads it.
     */
    private boolean isupgrade = false;
    /**
     * When true, checkShowHoroscope opens the horoscope at once and skips every premium and ad
     * check.
     */
    private boolean isDebug = false;

    public boolean isIsupgrade() {
        return isupgrade;
    }

    public void setIsupgrade(boolean isupgrade) {
        this.isupgrade = isupgrade;
    }

    /**
     * Creates the fragment with no arguments Bundle.
     */
    public static HoroscopeFragment newInstance() {
        HoroscopeFragment horoscopeFragment = new HoroscopeFragment();
        return horoscopeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once keeps the bound views and adapter alive; ButterKnife must bind
        // before initView because initView uses the bound fields.
        if (viewGlobal == null) {
            View view = inflater.inflate(R.layout.fragment_horoscope, container, false);
            ButterKnife.bind(this, view);
            viewGlobal = view;
            initView();

            // On API 23 and later the status bar placeholder gets padding from Utils so content
            // does not sit under the system status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RelativeLayout statusBar = viewGlobal.findViewById(R.id.status_bar);
                Utils.setPaddingStatusBarLin(statusBar, getActivity());
            }
        }
        return viewGlobal;
    }

    /**
     * Wires the two banners to their gate checks, sets a four-column grid and attaches the
     * adapter.
     */
    private void initView() {

        bgrGoodday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkShowGoodday();
            }
        });

        bgrHoroscope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkShowHoroscope();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        // The grid does not take part in nested scrolling, so an enclosing scrolling parent
        // handles the scroll.
        recyclerView.setNestedScrollingEnabled(false);

        updateListTienIch();

    }

    /**
     * The first call creates the adapter and registers this fragment as its click delegate; later
     * calls only notifyDataSetChanged so the same adapter is reused.
     */
    public void updateListTienIch() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            HoroscopeRecyclerViewAdapter homeRecyclerViewAdapter = new HoroscopeRecyclerViewAdapter();
            homeRecyclerViewAdapter.setDelegate(this);
            recyclerView.setAdapter(homeRecyclerViewAdapter);
        }
    }

    /**
     * A null MainActivity.userInfo counts as not premium, so badges show; the view null checks
     * cover calls made before onCreateView has bound them.
     */
    public void updateInfoUser() {
        if (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) {
            if (proGoodday != null) {
                proGoodday.setVisibility(View.GONE);
            }
            if (proHoroscope != null) {
                proHoroscope.setVisibility(View.GONE);
            }
        } else {
            if (proGoodday != null) {
                proGoodday.setVisibility(View.VISIBLE);
            }
            if (proHoroscope != null) {
                proHoroscope.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decision order: premium user opens the dialog; otherwise the stored flag
     * show_goodday_after_click_ads opens it if true, and if false the upgrade alert appears. A
     * null userInfo follows the non-premium branch. Example: a non-premium user who once finished
     * a rewarded video in either alert has the flag set and opens the dialog directly.
     */
    public void checkShowGoodday() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            boolean checkShowAds = Utils.getSharedPreferences(getActivity()).getBoolean("show_goodday_after_click_ads", false);

            if (MainActivity.userInfo != null) {
                if (MainActivity.userInfo.isPremiumUser()) {
                    showNgaytot();
                } else {
                    if (!checkShowAds) {
                        showAlertUpgradeToShowGoodday();
                    } else {
                        showNgaytot();
                    }
                }
            } else {
                if (!checkShowAds) {
                    showAlertUpgradeToShowGoodday();
                } else {
                    showNgaytot();
                }
            }
        }
    }

    /**
     * Same decision order and the same preference key as checkShowGoodday, so a rewarded video
     * watched from either alert unlocks both banners.
     */
    public void checkShowHoroscope() {
        if (isDebug) {
            showHoroscope();
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            boolean checkShowAds = Utils.getSharedPreferences(getActivity()).getBoolean("show_goodday_after_click_ads", false);

            if (MainActivity.userInfo != null) {
                if (MainActivity.userInfo.isPremiumUser()) {
                    showHoroscope();
                } else {
                    if (!checkShowAds) {
                        showAlertUpgradeToShowHoroscope();
                    } else {
                        showHoroscope();
                    }
                }
            } else {
                if (!checkShowAds) {
                    showAlertUpgradeToShowHoroscope();
                } else {
                    showHoroscope();
                }
            }
        }
    }

    /**
     * The null check blocks a second copy from quick repeated taps; setDelegate runs before show
     * so dismissal reaches onDismissGooddayDialog.
     */
    public void showNgaytot() {
        if (ngayTotDialog == null && getActivity() != null) {
            ngayTotDialog = new NgayTotDialog();
            ngayTotDialog.setDelegate(this);
            ngayTotDialog.setData(getActivity().getSupportFragmentManager(), null);
            ngayTotDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            ngayTotDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Starts TuViActivity rather than a dialog, so there is no field to reset afterwards.
     */
    public void showHoroscope() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().startActivity(new Intent(getActivity(), TuViActivity.class));
        }
    }

    /**
     * Clearing the field lets the next showNgaytot build a fresh dialog.
     */
    @Override
    public void onDismissGooddayDialog() {
        if (ngayTotDialog != null) {
            ngayTotDialog = null;
        }
    }

    /**
     * The alert offers three actions: upgrade goes to onClickUpgradePro, watching an ad plays a
     * rewarded video when one is loaded, and close does nothing.
     */
    public void showAlertUpgradeToShowGoodday() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ModelUpgrade modelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT, "XEM NGÀY TỐT",
                    R.drawable.i_xemngaytot, getActivity().getString(R.string.content_upgrade_goodday));

            new CheckShowGooddayDialog(getContext(), new IActionCheckShowGoodday() {
                @Override
                public void onClickUpgrade() {
                    onClickUpgradePro();
                }

                @Override
                public void onClickShowAds() {
                    // Without a loaded rewarded ad the user only gets a toast and the flag stays
                    // false.
                    if (MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()) {
                        MediationAdHelper.getInstance().showRewardedVideo(new OnWatchedAdsListener() {
                            @Override
                            public void onWatched() {
                                showNgaytot();
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // The flag is written after the dialog opens and only while
                                    // the activity is alive; commit writes synchronously, so the
                                    // next check reads the new value.
                                    Utils.getSharedPreferences(getActivity()).edit().putBoolean("show_goodday_after_click_ads", true).commit();
                                }
                            }
                        });
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.no_reward_ads), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onCLickClose() {
                }
            }, modelUpgrade).show();
        }
    }

    /**
     * Same flow as the good-day alert but opens TuViActivity; it reuses the NGAY_TOT upgrade type
     * and icon and changes only the title and text resource.
     */
    public void showAlertUpgradeToShowHoroscope() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ModelUpgrade modelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT, "XEM TỬ VI",
                    R.drawable.i_xemngaytot, getActivity().getString(R.string.content_upgrade_horoscope));

            new CheckShowGooddayDialog(getContext(), new IActionCheckShowGoodday() {
                @Override
                public void onClickUpgrade() {
                    onClickUpgradePro();
                }

                @Override
                public void onClickShowAds() {
                    if (MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()) {
                        MediationAdHelper.getInstance().showRewardedVideo(new OnWatchedAdsListener() {
                            @Override
                            public void onWatched() {
                                showHoroscope();
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    Utils.getSharedPreferences(getActivity()).edit().putBoolean("show_goodday_after_click_ads", true).commit();
                                }
                            }
                        });
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.no_reward_ads), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onCLickClose() {
                }
            }, modelUpgrade).show();
        }
    }

    /**
     * Shows UpgradeLichVietDialog with this fragment as its IUpgradePro delegate, so its upgrade
     * choice ends up in onClickUpgradePro.
     */
    private void showDialogUpgrade() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            UpgradeLichVietDialog upgradeLichVietDialog = new UpgradeLichVietDialog();
            upgradeLichVietDialog = UpgradeLichVietDialog.newInstance();
            upgradeLichVietDialog.setDelegate(this);
            upgradeLichVietDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            upgradeLichVietDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Launched through the activity with request code 7, so the purchase result goes to the
     * activity's onActivityResult rather than this fragment's.
     */
    @Override
    public void onClickUpgradePro() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), BuyInAppActivity.class);
            getActivity().startActivityForResult(intent, 7);
        }
    }

    /**
     * Dispatches on the item id. Each counter is lowered but floored at zero: a count of 1 becomes
     * 0, a count of 0 stays 0. Ids 5, 12 and 14 touch no counter, and an id not listed opens
     * nothing, yet the counters are still saved.
     */
    @Override
    public void onItemClick(ItemKhamPhaModel itemKhamPhaModel) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The counters object comes from a static field on MainActivity and is changed in
            // place, then saved as a whole after the switch.
            NumberItemKhamPhaClick numberItemKhamPhaClick = MainActivity.itemKhamPhaClick;

            switch (itemKhamPhaModel.getIdItem()) {
                case 6:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        int lanban = numberItemKhamPhaClick.getLabanClick();

                        if (lanban > 0) {
                            numberItemKhamPhaClick.setLabanClick(lanban - 1);
                        }

                        // The compass screen needs both the compass and the accelerometer; if
                        // either is missing only a toast shows, although the counter was already
                        // lowered.
                        if (!Utils.isCompassSensorAvailable(getActivity()) || !Utils.isAcceleraterSensorAvailable(getActivity())) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_compass_not_available), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(getActivity(), CompassActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                    break;

                case 17:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        int thuoclban = numberItemKhamPhaClick.getThuoclobanClick();
                        if (thuoclban > 0) {
                            numberItemKhamPhaClick.setThuoclobanClick(thuoclban - 1);
                        }
                        Intent intent = new Intent(getActivity(), ThuocLoBanActivity.class);
                        getActivity().startActivity(intent);
                    }
                    break;

                case 5:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().startActivity(new Intent(getActivity(), BioRhythmActivity.class));
                    }
                    break;

                case 12:
                    // The listener first calls the dialog's own onDismiss and then clears the
                    // field.
                    showVanKhan(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (vanKhanDialog != null) {
                                vanKhanDialog.onDismiss();
                                vanKhanDialog = null;
                            }
                        }
                    });
                    break;

                case 14:
                    // Not kept in a field, so every tap shows a new ChangeDayDialog tagged with
                    // its class name.
                    ChangeDayDialog changeDayDialog = new ChangeDayDialog();
                    changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
                    changeDayDialog.show(getActivity().getSupportFragmentManager(), ChangeDayDialog.class.getSimpleName());
                    break;

                case 22:
                    // Ids 22 and 34 share the TuViNam counter and differ only in the view code
                    // they pass on.
                    int tuviNamClick = numberItemKhamPhaClick.getTuViNamClick();
                    if (tuviNamClick > 0) {
                        numberItemKhamPhaClick.setTuViNamClick(tuviNamClick - 1);
                    }
                    showTuViNam();
                    break;

                case 34:
                    int tuviNamClick_2021 = numberItemKhamPhaClick.getTuViNamClick();
                    if (tuviNamClick_2021 > 0) {
                        numberItemKhamPhaClick.setTuViNamClick(tuviNamClick_2021 - 1);
                    }
                    showTuViNam2021();
                    break;

                case 27:
                    int tuviTrondoi = numberItemKhamPhaClick.getTuViTronDoiClick();
                    if (tuviTrondoi > 0) {
                        numberItemKhamPhaClick.setTuViTronDoiClick(tuviTrondoi - 1);
                    }
                    showTuViTronDoi();
                    break;

                case 28:
                    int tuviHangngay = numberItemKhamPhaClick.getTuViHangNgayClick();
                    if (tuviHangngay > 0) {
                        numberItemKhamPhaClick.setTuViHangNgayClick(tuviHangngay - 1);
                    }
                    showTuViHangNgay();
                    break;

                case 23:
                    int tinhDuyen = numberItemKhamPhaClick.getTinhDuyenClick();
                    if (tinhDuyen > 0) {
                        numberItemKhamPhaClick.setTinhDuyenClick(tinhDuyen - 1);
                    }
                    showTinhDuyen();
                    break;

                case 2:
                    int chd = numberItemKhamPhaClick.getChdClick();
                    if (chd > 0) {
                        numberItemKhamPhaClick.setChdClick(chd - 1);
                    }
                    // Request code 2 goes to the activity's onActivityResult, as with the upgrade
                    // request.
                    getActivity().startActivityForResult(new Intent(getActivity(), HoroscopeActivity.class), 2);
                    break;

                case 25:
                    int xemSao = numberItemKhamPhaClick.getXemsaoClick();
                    if (xemSao > 0) {
                        numberItemKhamPhaClick.setXemsaoClick(xemSao - 1);
                    }
                    // Calls the ad gate directly; the other gated cases reach it through their
                    // show methods.
                    checkShowInterstitialWhenOpenView(XEMSAO_VIEW);
                    break;

                case 26:
                    int xongDat = numberItemKhamPhaClick.getXongDataClick();
                    if (xongDat > 0) {
                        numberItemKhamPhaClick.setXongDataClick(xongDat - 1);
                    }
                    // Opens without the ad gate, unlike the other dialog features.
                    showXongDat();
                    break;

                case 24:
                    int giaimong = numberItemKhamPhaClick.getGiaiMongClick();
                    if (giaimong > 0) {
                        numberItemKhamPhaClick.setGiaiMongClick(giaimong - 1);
                    }
                    showGiaiMong();
                    break;
            }

            // Runs after every branch, so counter changes are stored even when the feature could
            // not open.
            Utils.updateItemKhamPhaClick(getActivity(), numberItemKhamPhaClick);
        }
    }

    /**
     * The show methods only enter the ad gate; the matching readyShow method does the real work
     * once showView picks it.
     */
    public void showTuViHangNgay() {
        checkShowInterstitialWhenOpenView(TUVIHANGNGAY_VIEW);
    }

    /**
     * Creates the dialog once, sets this fragment as delegate for the dismiss callback, applies a
     * frameless Holo light style and shows it through the activity's fragment manager.
     */
    private void readyShowTuViHangNgay() {
        if (tuViHangNgay == null) {
            tuViHangNgay = new TuViHangNgayDialog();
            tuViHangNgay.setDelegate(this);
            tuViHangNgay.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            tuViHangNgay.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDismissTuViHangNgay() {
        if (tuViHangNgay != null) {
            tuViHangNgay = null;
        }
    }

    public void showTuViTronDoi() {
        checkShowInterstitialWhenOpenView(TUVITRONDOI_VIEW);
    }

    private void readyShowTuViTronDoi() {
        if (tuViTronDoi == null) {
            tuViTronDoi = new TuViTronDoi();
            tuViTronDoi.setDelegate(this);
            tuViTronDoi.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            tuViTronDoi.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDismissTuViTronDoi() {
        if (tuViTronDoi != null) {
            tuViTronDoi = null;
        }
    }

    public void showTuViNam() {
        checkShowInterstitialWhenOpenView(TUVINAM_VIEW);
    }

    public void showTuViNam2021() {
        checkShowInterstitialWhenOpenView(TUVINAM2021_VIEW);
    }

    private void readyShowTuViNam() {
        if (tuViDialog == null) {
            tuViDialog = new TuViDialog();
            // Type 2 here and 7 in readyShowTuViNam2021; both share tuViDialog, so while either is
            // open a tap on the other does nothing.
            tuViDialog.setType(2);
            tuViDialog.setDelegate(this);
            tuViDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            tuViDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    private void readyShowTuViNam2021() {
        if (tuViDialog == null) {
            tuViDialog = new TuViDialog();
            tuViDialog.setType(7);
            tuViDialog.setDelegate(this);
            tuViDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            tuViDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDismissTuViDialog() {
        if (tuViDialog != null) {
            tuViDialog = null;
        }
    }

    public void showTinhDuyen() {
        checkShowInterstitialWhenOpenView(TINHDUYEN_VIEW);
    }

    private void readyShowTinhDuyen() {
        if (tinhDuyenDialog == null) {
            tinhDuyenDialog = new TinhDuyenDialog();
            tinhDuyenDialog.setDelegate(this);
            tinhDuyenDialog.setData(getContext());
            tinhDuyenDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            tinhDuyenDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDismissTinhDuyenDialog() {
        if (tinhDuyenDialog != null) {
            tinhDuyenDialog = null;
        }
    }

    /**
     * Ads show only when MainActivity's instance exists, getShowMoreAds returns 1 and the user is
     * not premium or userInfo is null; every other case opens the view at once.
     * Utils.getTypeFulLScreen of 0 tries the mediation interstitial, any other value goes straight
     * to the native full-screen ad. Example: a non-premium user, showMoreAds 1, type 0 and no
     * mediation ad leads to onNoAdsToShowInterstitialAd, then showFullNative.
     */
    public void checkShowInterstitialWhenOpenView(int typeView) {
        if (MainActivity.getInstance() != null) {

            if (MainActivity.getInstance().getShowMoreAds() == 1 && ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser()) || MainActivity.userInfo == null)) {

                if (Utils.getTypeFulLScreen() == 0) {
                    // show inter mediation
                    MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
                        @Override
                        public void onCloseInterstitialAd() {
                            // Both closing the interstitial and failing to show it open the
                            // requested view, so the user always reaches the feature.
                            showView(typeView);
                        }

                        @Override
                        public void onNotShowInterstitialAd() {
                            showView(typeView);
                        }

                        @Override
                        public void onNoAdsToShowInterstitialAd() {
                            showFullNative(typeView);
                        }
                    });
                } else {
                    // show native
                    showFullNative(typeView);
                }
            } else {
                showView(typeView);
            }
        } else {
            showView(typeView);
        }
    }

    private void showFullNative(int typeView) {
        // Mode 1 shows a native ad with kind 0 and no payload; mode 2 shows kind 1 with the ad
        // from NotificationsHelper if one exists; any other mode, a missing ad or a finishing
        // activity opens the view at once.
        int showNativeAdFullScreen = Utils.showNativeAdFullScreen();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (showNativeAdFullScreen == 1) {
                // Set only right before a native ad is displayed, so the view opens later from
                // onDismissFullscreenNativeAds rather than here.
                typeFullScreen = typeView;
                Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
            } else if (showNativeAdFullScreen == 2) {
                if (NotificationsHelper.getInstance() != null) {
                    Notification norrolinNativeAd = NotificationsHelper.getInstance().getNORROLINNativeAd();
                    if (norrolinNativeAd != null) {
                        typeFullScreen = typeView;
                        Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, norrolinNativeAd, this);
                    } else {
                        showView(typeView);
                    }
                } else {
                    showView(typeView);
                }
            } else {
                showView(typeView);
            }
        } else {
            showView(typeView);
        }
    }

    /**
     * Maps a view code to its readyShow method; an unknown code opens nothing.
     */
    private void showView(int viewType) {
        switch (viewType) {
            case XEMSAO_VIEW:
                readyShowXemSao();
                break;

            case TUVINAM_VIEW:
                readyShowTuViNam();
                break;

            case TUVITRONDOI_VIEW:
                readyShowTuViTronDoi();
                break;

            case TUVIHANGNGAY_VIEW:
                readyShowTuViHangNgay();
                break;

            case TINHDUYEN_VIEW:
                readyShowTinhDuyen();
                break;

            case GIAIMONG_VIEW:
                readyShowGiaiMong();
                break;
            case TUVINAM2021_VIEW:
                readyShowTuViNam2021();
            default:
                break;
        }
    }

    /**
     * Holds the view code waiting behind a native full-screen ad; -1 means nothing is pending.
     */
    private int typeFullScreen = -1;

    @Override
    public void onDismissFullscreenNativeAds() {
        // Reset after use so a second dismiss notice, such as the one from MainActivity, does not
        // open the same view twice.
        if (typeFullScreen != -1) {
            showView(typeFullScreen);
            typeFullScreen = -1;
        }
        Utils.dismissDialogNativeFulLScreen();
        // The server interval is multiplied by 1000 before saving, e.g. an interval of 60 is
        // passed as 60000.
        AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
    }

    @Override
    public void onDismissFullscreenNativeAdsFromMainActivity() {
        // Forwards so dismissal reported through MainActivity behaves the same as a direct
        // dismissal.
        onDismissFullscreenNativeAds();
    }

    private void readyShowXemSao() {
        if (xemSaoDialog == null) {
            xemSaoDialog = new XemSaoDialog();
            xemSaoDialog.setDelegate(this);
            xemSaoDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            xemSaoDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDismissXemSaoDialog() {
        if (xemSaoDialog != null) {
            xemSaoDialog = null;
        }
    }

    /**
     * Guarded by the field like the other dialogs but reached without the ad gate.
     */
    public void showXongDat() {
        if (xongDatDialog == null) {
            xongDatDialog = new XongDatDialog();
            xongDatDialog.setDelegate(this);
            xongDatDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            xongDatDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDismissXongDatDialog() {
        if (xongDatDialog != null) {
            xongDatDialog = null;
        }
    }

    public void showGiaiMong() {
        checkShowInterstitialWhenOpenView(GIAIMONG_VIEW);
    }

    private void readyShowGiaiMong() {
        if (giaiMongDialog == null) {
            giaiMongDialog = new GiaiMongDialog();
            giaiMongDialog.setDelegate(this);
            giaiMongDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
            giaiMongDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDismissGiaiMongDialog() {
        if (giaiMongDialog != null) {
            giaiMongDialog = null;
        }
    }

    /**
     * The old reference is dropped rather than checked, so each call builds a new dialog; the
     * listener is attached right after show and is what clears the field.
     */
    public void showVanKhan(DialogInterface.OnDismissListener onDismissListener) {
        if (vanKhanDialog != null) {
            vanKhanDialog = null;
        }

        if (getActivity() != null && !getActivity().isFinishing()) {
            vanKhanDialog = new VanKhanDialog(getActivity());
            vanKhanDialog.show();
            vanKhanDialog.setOnDismissListener(onDismissListener);
        }
    }
}
