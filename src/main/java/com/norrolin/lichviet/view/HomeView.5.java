package com.norrolin.lichviet.view;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

/**
 * This is the home screen container. It switches between today's summary and the detail sections
 * for another chosen day, inflating those sections lazily from ViewStubs.
 */
public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
        IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog,

        OnDateSelectedListener, IHomeFeatureVideo,
        IHomeFeatureVideoFragment,
        IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog,
        DatePickerViewDialog.ISelectDayPopup {

    private static final String TAG;
    /**
     * This is static, so the selected day is shared by every HomeView instance rather than held
     * per view.
     */
    private static int[] currentSelectedDay;
    LinearLayout layoutTodayDetail, layoutOtherDayDetail;
    /**
     * This tracks whether the other-day detail sections have been inflated and prepared. It is
     * separate from whether they are currently visible.
     */
    boolean showLayoutOtherDayDetail = false;

    View viewHomeInfoDay, viewOtherDayInformation, viewHomeTuoiXung, viewHomeNhiThapBatTu,  viewHomeGoodHour, viewHomeSaoTotXau,
            viewHomeXuatHanh, viewHomeTietKhi, viewNgayBachKy, viewThapNhiKienTru, viewGioLyThuanPhong, viewHomeTuoiXungTheoThang;
    TextView tvTitleInfoDay, tvTuoiXungDes, tvRecommend, tvUnRecommend,
            tvNhiThapBatTuInformation, tvNhiThapBatTuDescription, tvPoem,
            tvTitleTuoiXung, tvTitleTuoiXungTheoThang,
            tvHourCanChiOther, tvDayCanChiOther, tvMonthCanChiOther,
            tvTitleGoodHour, tvTitleGoodBadStar, titleHyThan, hyThanHuong, titleTaiThan, taiThanHuong, titleHacThan, hacThanHuong,
            tvTitleNtbt, tvTitleXuatHanh, tvTitleTietKhi, tvTitleEvent, tvTitleNgayBachKy
            , tvTitleThapNhiKienTru, tvTitleGioLyThuanPhong;

    RecyclerView recyclerTuoiXungOther, recyclerGoodHourOther, recyclerTuoiXungTheoThangOther, recyclerNhiThapBatTuOther;

    TextView tvWeekOfDayOther, tvDateOfMonthOther, tvDateLunarOther;
    LinearLayout layoutHyThan, layoutTaiThan, layoutHacThan;
    ImageView imgHoangDaoOther;
    TietKhiView viewTietkhi;
    View layoutCHD;
    View layoutQuotation;
    /**
     * This may be null, in which case the section titles keep their default typeface.
     */
    Typeface typefaceMedium;

    Activity mActivity;


    // Shows today's summary or the details of another day, inflating the needed stubs on first use.
    private void updateView(boolean isUpdateLayout) {
        Log.i(TAG, "updateView");
        updateTopbar();
        setupDataEvent();
        updateDataWeather();
        if (TimeUtils.isToDay(currentSelectedDay)) {
            if (viewHomeInfoDay == null) {
                // Making a ViewStub visible inflates its layout and swaps the stub out of the
                // hierarchy, so a stub can be inflated only once. The null field is the
                // inflate-once guard, and it keeps the stub object, not the inflated root.
                viewHomeInfoDay = (ViewStub) findViewById(R.id.view_home_info_day);
                // The child lookups below only find their views after this inflation. Moving them
                // above it would return null.
                viewHomeInfoDay.setVisibility(View.VISIBLE);
                tvTitleInfoDay = (TextView) findViewById(R.id.tv_title_day_info);
                if (typefaceMedium != null) {
                    tvTitleInfoDay.setTypeface(typefaceMedium);
                }
                tvTuoiXungDes = (TextView) findViewById(R.id.tv_tuoi_xung_description);
                tvRecommend = (TextView) findViewById(R.id.tv_recommend);
                tvUnRecommend = (TextView) findViewById(R.id.tv_not_recommend);
                // The content view is looked up twice and gets a click listener only when it is
                // present in the inflated layout.
                if (findViewById(R.id.id_content_info_day_home) != null) {
                    findViewById(R.id.id_content_info_day_home).setOnClickListener(this);
                }
            }
            // On a stub that is already inflated, setVisibility is forwarded to the inflated
            // layout. That lets the same field hide and show the section on later calls.
            if (viewHomeInfoDay != null) viewHomeInfoDay.setVisibility(VISIBLE);
            // The other-day layout is hidden only if it was ever inflated. Before that, its stub
            // field is still null.
            if (viewOtherDayInformation != null) viewOtherDayInformation.setVisibility(GONE);
            layoutTodayDetail.setVisibility(VISIBLE);
            layoutOtherDayDetail.setVisibility(GONE);
            layoutQuotation.setVisibility(VISIBLE);
            updateTodayInformation();

        } else {
            // When false, the visible layout is left as it is and only the other-day data and the
            // send-card layout are refreshed below.
            if (isUpdateLayout) {
                if (viewHomeInfoDay != null) viewHomeInfoDay.setVisibility(GONE);
                if (viewOtherDayInformation == null) {
                    viewOtherDayInformation = (ViewStub) findViewById(R.id.layout_home_info_day_other);
                    viewOtherDayInformation.setVisibility(View.VISIBLE);
                    tvWeekOfDayOther = (TextView) findViewById(R.id.tv_week_of_day_other);
                    imgHoangDaoOther = (ImageView) findViewById(R.id.img_hoang_dao_other);
                    tvDateOfMonthOther = (TextView) findViewById(R.id.tv_date_month_other);
                    tvDateLunarOther = (TextView) findViewById(R.id.tv_date_lunar_other);
                    tvHourCanChiOther = (TextView) findViewById(R.id.tv_hour_can_chi_other);
                    tvDayCanChiOther = (TextView) findViewById(R.id.tv_day_can_chi_other);
                    tvMonthCanChiOther = (TextView) findViewById(R.id.tv_month_can_chi_other);
                }

                viewOtherDayInformation.setVisibility(View.VISIBLE);
                if (layoutTodayDetail != null) layoutTodayDetail.setVisibility(View.GONE);

                // This flag is set once every detail stub below has been inflated and the toplines
                // shown, and nothing here resets it. Later switches to another day skip the whole
                // block and only toggle layoutOtherDayDetail.
                if (!showLayoutOtherDayDetail) {
                    if (viewHomeGoodHour == null) {
                        // Each section below follows the same steps: inflate the stub once, look
                        // up its children, set up any RecyclerView, then apply the medium typeface
                        // to its title.
                        viewHomeGoodHour = (ViewStub) findViewById(R.id.stup_view_home_good_hour_import);
                        viewHomeGoodHour.setVisibility(View.VISIBLE);

                        recyclerGoodHourOther = (RecyclerView) findViewById(R.id.recycler_good_hour_other);
                        // Good hours are laid out in a two-column grid. The two "tuoi xung" lists
                        // below use the same two-column grid.
                        recyclerGoodHourOther.setLayoutManager(new GridLayoutManager(mActivity, 2));

                        tvTitleGoodHour = (TextView) findViewById(R.id.tv_title_good_hour);
                        if (typefaceMedium != null) {
                            tvTitleGoodHour.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewHomeTuoiXung == null) {
                        viewHomeTuoiXung = (ViewStub) findViewById(R.id.stup_view_home_tuoi_xung_import);
                        viewHomeTuoiXung.setVisibility(View.VISIBLE);

                        recyclerTuoiXungOther = (RecyclerView) findViewById(R.id.recycler_tuoi_xung_other);
                        recyclerTuoiXungOther.setLayoutManager(new GridLayoutManager(mActivity, 2));

                        tvTitleTuoiXung = (TextView) findViewById(R.id.tv_title_tuoi_xung);
                        if (typefaceMedium != null) {
                            tvTitleTuoiXung.setTypeface(typefaceMedium);
                        }
                    }
                    if (viewHomeTuoiXungTheoThang == null) {
                        viewHomeTuoiXungTheoThang = (ViewStub) findViewById(R.id.stup_view_home_tuoi_xung_theo_thang_import);
                        viewHomeTuoiXungTheoThang.setVisibility(View.VISIBLE);

                        recyclerTuoiXungTheoThangOther = (RecyclerView) findViewById(R.id.recycler_tuoi_xung_theo_thang);
                        recyclerTuoiXungTheoThangOther.setLayoutManager(new GridLayoutManager(mActivity, 2));

                        tvTitleTuoiXungTheoThang = (TextView) findViewById(R.id.tv_title_tuoi_xung_theo_thang);
                        if (typefaceMedium != null) {
                            tvTitleTuoiXungTheoThang.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewHomeSaoTotXau == null) {
                        viewHomeSaoTotXau = (ViewStub) findViewById(R.id.stup_view_home_sao_tot_xau_import);
                        viewHomeSaoTotXau.setVisibility(View.VISIBLE);

                        tvTitleGoodBadStar = (TextView) findViewById(R.id.tv_title_good_bad_star);
                        if (typefaceMedium != null) {
                            tvTitleGoodBadStar.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewHomeNhiThapBatTu == null) {

                        viewHomeNhiThapBatTu = (ViewStub) findViewById(R.id.stup_view_home_nhi_thap_bat_tu_import);
                        viewHomeNhiThapBatTu.setVisibility(View.VISIBLE);

                        recyclerNhiThapBatTuOther = (RecyclerView) findViewById(R.id.recycler_thap_nhi_bat_tu);
                        // This list uses a single vertical column, unlike the two-column grids
                        // above.
                        recyclerNhiThapBatTuOther.setLayoutManager(new LinearLayoutManager(mActivity));

                        tvTitleNtbt = (TextView) findViewById(R.id.tv_title_ntbt);
                        if (typefaceMedium != null) {
                            tvTitleNtbt.setTypeface(typefaceMedium);
                        }
                        tvNhiThapBatTuInformation = (TextView) findViewById(R.id.tv_ntbt_information);
                        tvNhiThapBatTuDescription = (TextView) findViewById(R.id.tv_ntbt_description);

                        tvPoem = (TextView) findViewById(R.id.tv_poem);
                    }

                    if (viewHomeXuatHanh == null) {
                        viewHomeXuatHanh = (ViewStub) findViewById(R.id.stup_view_home_xuat_hanh_import);
                        viewHomeXuatHanh.setVisibility(VISIBLE);

                        tvTitleXuatHanh = (TextView) findViewById(R.id.tv_title_xuat_hanh);
                        if (typefaceMedium != null) {
                            tvTitleXuatHanh.setTypeface(typefaceMedium);
                        }

                        layoutHyThan = (LinearLayout) findViewById(R.id.id_layout_hythan);
                        hyThanHuong = (TextView) findViewById(R.id.tv_hy_than_detail);
                        titleHyThan = (TextView) findViewById(R.id.tv_hy_than);

                        layoutTaiThan = (LinearLayout) findViewById(R.id.id_layout_taithan);
                        taiThanHuong = (TextView) findViewById(R.id.tv_tai_than_detail);
                        titleTaiThan = (TextView) findViewById(R.id.tv_tai_than);

                        layoutHacThan = (LinearLayout) findViewById(R.id.id_layout_hacthan);
                        hacThanHuong = (TextView) findViewById(R.id.tv_hac_than_detail);
                        titleHacThan = (TextView) findViewById(R.id.tv_hac_than);
                    }

                    if (viewHomeTietKhi == null) {
                        viewHomeTietKhi = (ViewStub) findViewById(R.id.stup_view_tiet_khi_import);
                        viewHomeTietKhi.setVisibility(VISIBLE);

                        tvTitleTietKhi = (TextView) findViewById(R.id.tv_title_tiet_khi);
                        if (typefaceMedium != null) {
                            tvTitleTietKhi.setTypeface(typefaceMedium);
                        }
                        viewTietkhi = (TietKhiView) findViewById(R.id.view_tiet_khi);

                    }
                    if (viewNgayBachKy == null) {
                        viewNgayBachKy = (ViewStub) findViewById(R.id.stup_view_ngay_bach_ky_import);
                        viewNgayBachKy.setVisibility(VISIBLE);

                        tvTitleNgayBachKy = (TextView) findViewById(R.id.tv_title_ngay_bach_ky);
                        if (typefaceMedium != null) {
                            tvTitleNgayBachKy.setTypeface(typefaceMedium);
                        }
                    }

                    if (viewThapNhiKienTru == null) {
                        viewThapNhiKienTru = (ViewStub) findViewById(R.id.stup_view_thap_nhi_kien_tru_import);
                        viewThapNhiKienTru.setVisibility(VISIBLE);

                        tvTitleThapNhiKienTru = (TextView) findViewById(R.id.tv_title_thap_nhi_kien_tru);
                        if (typefaceMedium != null) {
                            tvTitleThapNhiKienTru.setTypeface(typefaceMedium);
                        }
                    }
                    if (viewGioLyThuanPhong == null) {
                        viewGioLyThuanPhong = (ViewStub) findViewById(R.id.stup_view_home_gio_ly_thuan_phong_import);
                        viewGioLyThuanPhong.setVisibility(VISIBLE);

                        tvTitleGioLyThuanPhong = (TextView) findViewById(R.id.tv_title_gio_ly_thuan_phong);
                        if (typefaceMedium != null) {
                            tvTitleGioLyThuanPhong.setTypeface(typefaceMedium);
                        }
                    }

                    // This lookup runs only inside the once-only block, so the field is assigned
                    // on the first switch to another day and kept after that.
                    tvTitleEvent = (TextView) findViewById(R.id.tv_title_event);

                    // These toplines are made visible once, together with the sections. They keep
                    // that state because the block never runs again.
                    findViewById(R.id.topline_tuoi_xung_theo_ngay).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_tuoi_xung_theo_thang).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_xuat_hanh).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_ngaybachky).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_thapnhikientru).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_saototsaoxau).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_giolythuanphong).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_giohoangdao).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_tietkhi).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_event).setVisibility(VISIBLE);
                    findViewById(R.id.id_topline_nhithapbattu).setVisibility(VISIBLE);

                    showLayoutOtherDayDetail = true;
                }
                // This runs on every layout update for another day, whether or not the detail
                // stubs were just inflated.
                layoutOtherDayDetail.setVisibility(VISIBLE);
                layoutQuotation.setVisibility(GONE);
                // layoutCHD may not exist yet, so it is hidden only when set.
                if (layoutCHD != null) layoutCHD.setVisibility(View.GONE);

            }
            // This runs even when isUpdateLayout is false, so the other-day views must already be
            // inflated from an earlier call with true.
            updateOtherDayInformation();
            setUpLayoutSendCard();
        }
    }

    /**
     * This refreshes today-only content: biorhythm, ad position, send card and horoscope.
     * setUpLayoutSendCard also runs in the other-day path of updateView.
     */
    private void updateTodayInformation() {
        setUpBiorhythm();
        setupPositionViewAdsToday();
        setUpLayoutSendCard();
        updateHoroscope();
    }

}
