/*
 * Shows the details of one good day chosen for one kind of activity. The caller stores the day
 * model and activity index through setData, then the fragment lifecycle inflates the layout once
 * and calls initData, which fills the header, the star rating and up to seven description
 * sections. LVNCore is used as shared static state: initData points it at the item's solar date,
 * reads the can-chi values, and then resets it to the current date and hour. A scroll listener
 * shows a compact header bar once the full date header scrolls out of view, and tapping that bar
 * scrolls back to the top.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.khamphaold.core.ngaytot.ItemNgayDepModel;
import com.norrolin.lichviet.khamphaold.core.ngaytot.XemNgayDepModel.NGAYDEP_LOAIVIEC;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DetailNgayTotFragment extends Fragment {

    @BindView(R.id.id_title_nbt)
    TextView tvTitleNgayBatTuong;
    @BindView(R.id.id_content_ngaybattuong)
    TextView tvNgayBatTuong;
    @BindView(R.id.id_title_ngaybackky)
    TextView tvTitleNgayBachKy;
    @BindView(R.id.id_content_ngaybackky)
    TextView tvNgayBackKy;
    @BindView(R.id.id_title_thapnhikientru)
    TextView tvTitleThapNhiKienTru;
    @BindView(R.id.id_content_thapnhikientru)
    TextView tvThapNhiKienTru;
    @BindView(R.id.id_title_nhithapbattu)
    TextView tvTitleNhiThapBatTu;
    @BindView(R.id.id_content_nhithapbattu)
    TextView tvNhiThapBatTu;
    @BindView(R.id.id_title_ngochapthongthu)
    TextView tvTitleNgocHapThongTHu;
    @BindView(R.id.id_content_ngochapthongthu)
    TextView tvNgocHapThongThu;
    @BindView(R.id.id_title_canchinguhanh)
    TextView tvTitleCanChiNguHanh;
    @BindView(R.id.id_content_canchinguhanh)
    TextView tvCanChiNguHanh;
    @BindView(R.id.line9)
    View lineNBT;
    @BindView(R.id.line3)
    View lineTNKT;
    @BindView(R.id.line8)
    View lineCCNH;
    @BindView(R.id.line4)
    View lineKNDG;
    @BindView(R.id.line2)
    View lineNBK;
    @BindView(R.id.line7)
    View lineNHTT;
    @BindView(R.id.line6)
    View lineNTBT;
    @BindView(R.id.id_title_tkndg)
    TextView tvTitleKinhNghiemDanGian;
    @BindView(R.id.id_content_tkndg)
    TextView tvTheoKinhNghiemDanGian;
    @BindView(R.id.id_lunarDate)
    TextView tvLunarDate;
    @BindView(R.id.nestedscrollview_detailngaydep)
    NestedScrollView nestedScrollView;
    @BindView(R.id.id_solarDate)
    TextView tvSolarDate;
    @BindView(R.id.id_icon_loaiviec)
    ImageView iconLoaiViec;
    @BindView(R.id.id_title_loaiviec)
    TextView tvLoaiViec;
    @BindView(R.id.id_time)
    TextView tvTime;
    @BindView(R.id.id_icon_congiap)
    ImageView iconCongiap;
    @BindView(R.id.id_bgr_star)
    RelativeLayout bgrStar;
    @BindView(R.id.layout_collapsed_scroll)
    RelativeLayout layoutCollapsedScroll;
    @BindView(R.id.id_solarDate_collapsed)
    TextView tvSolarDateCollapsed;
    @BindView(R.id.id_lunarDate_collapsed)
    TextView tvLunarDateCollapsed;
    @BindView(R.id.id_shadow)
    View shadow;

    /**
     * Model for the day being shown; while it is null, initData leaves every view as inflated.
     */
    private ItemNgayDepModel itemNgayDepObject;
    /**
     * Activity index; 0 to 8 select an icon and a label, and any other value leaves the icon
     * unchanged and the label empty.
     */
    private int indexCurrentLoaiNgayDep;
    /**
     * Cached inflated tree, so later onCreateView calls reuse it instead of inflating and binding
     * ButterKnife again.
     */
    private ViewGroup rootLayout;
    /**
     * Twelve earthly-branch names indexed by canChiLunarDate[1]; each string must match a case in
     * setIcon exactly, or no zodiac icon is set.
     */
    private String[] chiNgayTot = {"Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};

    /**
     * No arguments bundle is filled, so the content reaches the fragment only through setData.
     */
    public static DetailNgayTotFragment newInstance() {
        return new DetailNgayTotFragment();
    }

    /**
     * Call before the view is created: values are only read in initData from onViewCreated, and
     * already shown views are not refreshed here.
     */
    public void setData(ItemNgayDepModel itemNgayDepObject, int indexCurrentLoaiNgayDep) {
        this.itemNgayDepObject = itemNgayDepObject;
        this.indexCurrentLoaiNgayDep = indexCurrentLoaiNgayDep;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only on the first call; a later call returns the same tree with its
        // listeners still attached.
        if (rootLayout == null) {
            rootLayout = (ViewGroup) inflater.inflate(R.layout.layout_fragment_detail_ngaytot, container,
                    false);
            ButterKnife.bind(this, rootLayout);

            nestedScrollView.setSmoothScrollingEnabled(true);
            // Shows or hides the compact header according to scroll direction and position
            // relative to the full solar-date text.
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The animations are loaded through getActivity, so scroll events that arrive
                    // while detached or finishing are ignored.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Threshold is the solar-date text's Y inside its parent. With a Y of 240,
                    // scrolling down to 240 or past shows the bar, and scrolling up to 240 or less
                    // hides it.
                    int maxY = (int) tvSolarDate.getY();
                    // The visibility checks in both branches make each fade animation run only
                    // once per change, not on every scroll event.
                    if (scrollY > oldScrollY) {
                        if (scrollY >= maxY && layoutCollapsedScroll.getVisibility() == View.GONE) {
                            layoutCollapsedScroll.setVisibility(View.VISIBLE);
                            shadow.setVisibility(View.VISIBLE);
                            layoutCollapsedScroll.startAnimation(
                                    AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
                        }
                    } else {
                        if (scrollY <= maxY && layoutCollapsedScroll.getVisibility() == View.VISIBLE) {
                            layoutCollapsedScroll.setVisibility(View.GONE);
                            shadow.setVisibility(View.GONE);
                            layoutCollapsedScroll.startAnimation(
                                    AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));
                        }
                    }
                }
            });

            // Tapping the compact bar returns to the top of the detail page.
            layoutCollapsedScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Halts any scroll still in progress, and the post defers fullScroll to a
                    // later message so it is not overridden by that scroll.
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
        return rootLayout;
    }

    /**
     * Runs after every onCreateView, so the data is bound again whenever the view is recreated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initData();
        } catch (IOException e) {
            // A failure from initData is only logged, leaving the views partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Fills every section from itemNgayDepObject. The order of the LVNCore calls matters: can-chi
     * values must be read while the core holds the item's date, and the current date is read only
     * after it has been reset.
     */
    private void initData() throws IOException {
        if (itemNgayDepObject != null) {
            LunarDate lunarDate = itemNgayDepObject.getLunarDate();
            int[] solarDate = itemNgayDepObject.getSolarDate();
            // solarDate holds year, month and day in that order. The time is set to midnight
            // before reading the day's can-chi.
            LVNCore.setSolarDate(solarDate[0], solarDate[1], solarDate[2],
                    0, 0, 0);
            // Read before the reset below; index 1 selects the branch name used for the zodiac
            // icon.
            int[] canChiLunarDate = LVNCore.getCanChiLunarDate();
            if (lunarDate != null && tvLunarDate != null) {
                // Shown as lunar day slash lunar month, then the can-chi text. For lunar day 5 of
                // month 3 this starts with "5/3 ". The compact header gets the same text.
                tvLunarDate.setText(lunarDate.getDay() + "/" + lunarDate.getMonth() + " "
                        + TimeUtils.getCanChi(LVNCore.getCanChi(3)));
                tvLunarDateCollapsed.setText(lunarDate.getDay() + "/" + lunarDate.getMonth() + " "
                        + TimeUtils.getCanChi(LVNCore.getCanChi(3)));
            }

            // Reset the core back to the current date
            LVNCore.setCurrentDateSolar();
            LVNCore.setCurrentHourDate();

            // Only the upper bound is checked before indexing chiNgayTot.
            if (iconCongiap != null && canChiLunarDate[1] < chiNgayTot.length) {
                setIcon(chiNgayTot[canChiLunarDate[1]], iconCongiap);
            }
            // Written as day, "Tháng", month, comma, year. Day 17 of month 5 gives "17 Tháng 5, "
            // followed by the year.
            if (solarDate != null && tvSolarDate != null) {
                tvSolarDate.setText(solarDate[2] + " Tháng " + solarDate[1] + ", " + solarDate[0]);
                tvSolarDateCollapsed.setText(solarDate[2] + " Tháng " + solarDate[1] + ", " + solarDate[0]);
            }

            // The icon and the label both come from the same index mapping, 0 to 8.
            if (iconLoaiViec != null) {
                getImageResource(iconLoaiViec, indexCurrentLoaiNgayDep);
            }
            if (tvLoaiViec != null) {
                tvLoaiViec.setText(getStringLoaiViec(indexCurrentLoaiNgayDep));
            }

            // Day count between today and the item date. The difference is absolute and truncated
            // to whole days, so 2.5 days of milliseconds shows 2, and a date in the past also
            // shows a positive number.
            Calendar currentCalendar = TimeUtils.convertToCalendar(LVNCore.getCurrentDate());
            Calendar solarCalendar = TimeUtils.convertToCalendar(solarDate);
            long currentTime = currentCalendar.getTimeInMillis();
            long solarTime = solarCalendar.getTimeInMillis();
            long daysBetween = TimeUnit.MILLISECONDS.toDays(Math.abs(solarTime - currentTime));

            if (tvTime != null) {
                tvTime.setText(daysBetween + " ngày nữa");
            }

            // Resets the core again so later users of LVNCore see the current date and hour.
            LVNCore.setCurrentDateSolar();
            LVNCore.setCurrentHourDate();

            // Score to stars: each 2 points is one star, and a remainder of exactly 1 adds one
            // more. A score of 7 gives 3 plus 1, so 4 stars with the last one half. A score of 8
            // gives 4 full stars. A score of 7.5 gives 3 stars, and the last one is drawn as a
            // half star because the remainder is not 0.
            float diem = itemNgayDepObject.getDiem();
            int numberStar = (int) (diem / 2);
            float lastStar = diem % 2;
            if (lastStar == 1) {
                numberStar += 1;
            }
            // Each star is a 20dp square converted to pixels for the layout params.
            int widthStar = Utils.convertDpToPixel(20, getContext());
            int heightStar = Utils.convertDpToPixel(20, getContext());

            if (bgrStar != null) {
                // Clears earlier stars so binding the view again does not add a second row.
                bgrStar.removeAllViews();
                for (int i = 0; i < numberStar; i++) {
                    View viewStar = new View(getContext());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthStar, heightStar);
                    // Every star except the last gets a 6dp right margin.
                    if (i != numberStar - 1) {
                        int marginRight = Utils.convertDpToPixel(6, getContext());
                        params.rightMargin = marginRight;
                    }
                    // With no layout rules the RelativeLayout places each child at the left edge,
                    // so stars are spaced by left margin. Star i sits at i times (6dp + width);
                    // with a 20dp width the third star starts at 52dp.
                    if (i != 0) {
                        int marginLeft = Utils.convertDpToPixel(6, getContext()) + widthStar;
                        params.leftMargin = marginLeft * i;
                    }
                    // Only the last star can be a half star, and only when the score left a
                    // remainder.
                    if (i == numberStar - 1) {
                        if (lastStar == 0) {
                            viewStar.setBackgroundResource(R.drawable.i_star_share);
                        } else {
                            viewStar.setBackgroundResource(R.drawable.i_haft_star_share);
                        }
                    } else {
                        viewStar.setBackgroundResource(R.drawable.i_star_share);
                    }
                    bgrStar.addView(viewStar, params);
                }
            }

            // All seven sections share one pattern. With a non-null object and a non-empty
            // description, the title, the bulleted text and the divider are shown. Otherwise all
            // three are hidden. This section shows the folk-experience description.
            if (tvTheoKinhNghiemDanGian != null && itemNgayDepObject.getChitietDanGianObj() != null) {
                if (!TextUtils.isEmpty(itemNgayDepObject.getChitietDanGianObj().getMota())) {
                    String des = itemNgayDepObject.getChitietDanGianObj().getMota();
                    // Each line becomes a bullet "• " line, and every line except the last ends
                    // with ".\n". "A\nB" gives "• A.\n• B". String.split drops trailing empty
                    // strings, so "A\n" gives just "• A".
                    String[] array = des.split("\n");
                    String content = "";
                    int index = -1;
                    for (String string : array) {
                        index++;
                        content += "• " + string;
                        if (index != array.length - 1) {
                            content += ".\n";
                        }
                    }
                    // A description made only of newlines splits to an empty array, so content
                    // stays empty and the old text is kept while the section is still shown.
                    if (!TextUtils.isEmpty(content)) {
                        tvTheoKinhNghiemDanGian.setText(content);
                    }
                    tvTheoKinhNghiemDanGian.setVisibility(View.VISIBLE);
                    tvTitleKinhNghiemDanGian.setVisibility(View.VISIBLE);
                    lineKNDG.setVisibility(View.VISIBLE);
                } else {
                    tvTheoKinhNghiemDanGian.setVisibility(View.GONE);
                    tvTitleKinhNghiemDanGian.setVisibility(View.GONE);
                    lineKNDG.setVisibility(View.GONE);
                }
            } else {
                tvTheoKinhNghiemDanGian.setVisibility(View.GONE);
                tvTitleKinhNghiemDanGian.setVisibility(View.GONE);
                lineKNDG.setVisibility(View.GONE);
            }

            // Same section pattern, driven by the NgayBatTuong object and its divider lineNBT.
            if (tvNgayBatTuong != null && itemNgayDepObject.getNgayBatTuongObj() != null) {
                if (!TextUtils.isEmpty(itemNgayDepObject.getNgayBatTuongObj().getMota())) {
                    String des = itemNgayDepObject.getNgayBatTuongObj().getMota();
                    String[] array = des.split("\n");
                    String content = "";
                    int index = -1;
                    for (String string : array) {
                        index++;
                        content += "• " + string;
                        if (index != array.length - 1) {
                            content += ".\n";
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tvNgayBatTuong.setText(content);
                    }
                    tvNgayBatTuong.setVisibility(View.VISIBLE);
                    tvTitleNgayBatTuong.setVisibility(View.VISIBLE);
                    lineNBT.setVisibility(View.VISIBLE);
                } else {
                    tvNgayBatTuong.setVisibility(View.GONE);
                    tvTitleNgayBatTuong.setVisibility(View.GONE);
                    lineNBT.setVisibility(View.GONE);
                }
            } else {
                tvNgayBatTuong.setVisibility(View.GONE);
                tvTitleNgayBatTuong.setVisibility(View.GONE);
                lineNBT.setVisibility(View.GONE);
            }

            // Same section pattern for the ChitietNgayBachKy object, using the tvNgayBackKy views
            // and lineNBK.
            if (tvNgayBackKy != null && itemNgayDepObject.getChitietNgayBachKy() != null) {
                if (!TextUtils.isEmpty(itemNgayDepObject.getChitietNgayBachKy().getMota())) {
                    String des = itemNgayDepObject.getChitietNgayBachKy().getMota();
                    String[] array = des.split("\n");
                    String content = "";
                    int index = -1;
                    for (String string : array) {
                        index++;
                        content += "• " + string;
                        if (index != array.length - 1) {
                            content += ".\n";
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tvNgayBackKy.setText(content);
                    }
                    tvNgayBackKy.setVisibility(View.VISIBLE);
                    tvTitleNgayBachKy.setVisibility(View.VISIBLE);
                    lineNBK.setVisibility(View.VISIBLE);
                } else {
                    tvNgayBackKy.setVisibility(View.GONE);
                    tvTitleNgayBachKy.setVisibility(View.GONE);
                    lineNBK.setVisibility(View.GONE);
                }
            } else {
                tvNgayBackKy.setVisibility(View.GONE);
                tvTitleNgayBachKy.setVisibility(View.GONE);
                lineNBK.setVisibility(View.GONE);
            }

            // Same section pattern for the TrucNhiKienTru object, shown in the ThapNhiKienTru
            // views with divider lineTNKT.
            if (tvThapNhiKienTru != null && itemNgayDepObject.getTrucNhiKienTruObj() != null) {
                if (!TextUtils.isEmpty(itemNgayDepObject.getTrucNhiKienTruObj().getMota())) {
                    String des = itemNgayDepObject.getTrucNhiKienTruObj().getMota();
                    String[] array = des.split("\n");
                    String content = "";
                    int index = -1;
                    for (String string : array) {
                        index++;
                        content += "• " + string;
                        if (index != array.length - 1) {
                            content += ".\n";
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tvThapNhiKienTru.setText(content);
                    }
                    tvThapNhiKienTru.setVisibility(View.VISIBLE);
                    tvTitleThapNhiKienTru.setVisibility(View.VISIBLE);
                    lineTNKT.setVisibility(View.VISIBLE);
                } else {
                    tvThapNhiKienTru.setVisibility(View.GONE);
                    tvTitleThapNhiKienTru.setVisibility(View.GONE);
                    lineTNKT.setVisibility(View.GONE);
                }
            } else {
                tvThapNhiKienTru.setVisibility(View.GONE);
                tvTitleThapNhiKienTru.setVisibility(View.GONE);
                lineTNKT.setVisibility(View.GONE);
            }

            // Same section pattern for the NhiThapBatTu object and divider lineNTBT.
            if (tvNhiThapBatTu != null && itemNgayDepObject.getNhiThapBatTuObj() != null) {
                if (!TextUtils.isEmpty(itemNgayDepObject.getNhiThapBatTuObj().getMota())) {
                    String des = itemNgayDepObject.getNhiThapBatTuObj().getMota();
                    String[] array = des.split("\n");
                    String content = "";
                    int index = -1;
                    for (String string : array) {
                        index++;
                        content += "• " + string;
                        if (index != array.length - 1) {
                            content += ".\n";
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tvNhiThapBatTu.setText(content);
                    }
                    tvNhiThapBatTu.setVisibility(View.VISIBLE);
                    tvTitleNhiThapBatTu.setVisibility(View.VISIBLE);
                    lineNTBT.setVisibility(View.VISIBLE);
                } else {
                    tvNhiThapBatTu.setVisibility(View.GONE);
                    tvTitleNhiThapBatTu.setVisibility(View.GONE);
                    lineNTBT.setVisibility(View.GONE);
                }
            } else {
                tvNhiThapBatTu.setVisibility(View.GONE);
                tvTitleNhiThapBatTu.setVisibility(View.GONE);
                lineNTBT.setVisibility(View.GONE);
            }

            // Same section pattern, but the source is the SaoHungCatTinh object, shown in the
            // NgocHapThongThu views with divider lineNHTT.
            if (tvNgocHapThongThu != null && itemNgayDepObject.getSaoHungCatTinhObj() != null) {
                if (!TextUtils.isEmpty(itemNgayDepObject.getSaoHungCatTinhObj().getMota())) {
                    String des = itemNgayDepObject.getSaoHungCatTinhObj().getMota();
                    String[] array = des.split("\n");
                    String content = "";
                    int index = -1;
                    for (String string : array) {
                        index++;
                        content += "• " + string;
                        if (index != array.length - 1) {
                            content += ".\n";
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tvNgocHapThongThu.setText(content);
                    }
                    tvNgocHapThongThu.setVisibility(View.VISIBLE);
                    tvTitleNgocHapThongTHu.setVisibility(View.VISIBLE);
                    lineNHTT.setVisibility(View.VISIBLE);
                } else {
                    tvNgocHapThongThu.setVisibility(View.GONE);
                    tvTitleNgocHapThongTHu.setVisibility(View.GONE);
                    lineNHTT.setVisibility(View.GONE);
                }
            } else {
                tvNgocHapThongThu.setVisibility(View.GONE);
                tvTitleNgocHapThongTHu.setVisibility(View.GONE);
                lineNHTT.setVisibility(View.GONE);
            }

            // Last section, for the CanChiNguHanh object and divider lineCCNH. Its content view is
            // also made visible before the text is built.
            if (tvCanChiNguHanh != null && itemNgayDepObject.getCanChiNguHanhObj() != null) {
                if (!TextUtils.isEmpty(itemNgayDepObject.getCanChiNguHanhObj().getMota())) {
                    tvCanChiNguHanh.setVisibility(View.VISIBLE);
                    String des = itemNgayDepObject.getCanChiNguHanhObj().getMota();
                    String[] array = des.split("\n");
                    String content = "";
                    int index = -1;
                    for (String string : array) {
                        index++;
                        content += "• " + string;
                        if (index != array.length - 1) {
                            content += ".\n";
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        tvCanChiNguHanh.setText(content);
                    }
                    tvCanChiNguHanh.setVisibility(View.VISIBLE);
                    tvTitleCanChiNguHanh.setVisibility(View.VISIBLE);
                    lineCCNH.setVisibility(View.VISIBLE);
                } else {
                    tvCanChiNguHanh.setVisibility(View.GONE);
                    tvTitleCanChiNguHanh.setVisibility(View.GONE);
                    lineCCNH.setVisibility(View.GONE);
                }
            } else {
                tvCanChiNguHanh.setVisibility(View.GONE);
                tvTitleCanChiNguHanh.setVisibility(View.GONE);
                lineCCNH.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Indices 0 to 8 map to one activity drawable each, in the same order as getStringLoaiViec.
     * Any other index leaves the current image.
     */
    private void getImageResource(ImageView imageView, int positionSelectedPager) {
        switch (positionSelectedPager) {
            case 0:
                imageView.setImageResource(R.drawable.i_xuathanh_share);
                break;
            case 1:
                imageView.setImageResource(R.drawable.i_khoicong_share);
                break;
            case 2:
                imageView.setImageResource(R.drawable.i_dongtho_share);
                break;
            case 3:
                imageView.setImageResource(R.drawable.i_dotran_share);
                break;
            case 4:
                imageView.setImageResource(R.drawable.i_khaitruong_share);
                break;
            case 5:
                imageView.setImageResource(R.drawable.i_nhaptrach_share);
                break;
            case 6:
                imageView.setImageResource(R.drawable.i_cuoiga_share);
                break;
            case 7:
                imageView.setImageResource(R.drawable.i_muanha_share);
                break;
            case 8:
                imageView.setImageResource(R.drawable.i_muaxe_share);
                break;
        }
    }

    /**
     * Maps a branch name from chiNgayTot to its zodiac drawable. A string with no matching case
     * leaves the image unchanged.
     */
    private void setIcon(String s, ImageView iconCongiap) {
        switch (s) {
            case "Tí":
                iconCongiap.setImageResource(R.drawable.ty);
                break;
            case "Sửu":
                iconCongiap.setImageResource(R.drawable.suu);
                break;
            case "Dần":
                iconCongiap.setImageResource(R.drawable.dan);
                break;
            case "Mão":
                iconCongiap.setImageResource(R.drawable.mao);
                break;
            case "Thìn":
                iconCongiap.setImageResource(R.drawable.thin);
                break;
            case "Tỵ":
                iconCongiap.setImageResource(R.drawable.ran);
                break;
            case "Ngọ":
                iconCongiap.setImageResource(R.drawable.ngo);
                break;
            case "Mùi":
                iconCongiap.setImageResource(R.drawable.mui);
                break;
            case "Thân":
                iconCongiap.setImageResource(R.drawable.than);
                break;
            case "Dậu":
                iconCongiap.setImageResource(R.drawable.dau);
                break;
            case "Tuất":
                iconCongiap.setImageResource(R.drawable.tuat);
                break;
            case "Hợi":
                iconCongiap.setImageResource(R.drawable.hoi);
                break;
        }
    }

    /**
     * Same 0 to 8 order as the icon and label mappings, returning the matching enum constant. Any
     * other position returns null.
     */
    private NGAYDEP_LOAIVIEC getNgayDepLoaiViec(int position) {
        NGAYDEP_LOAIVIEC ngaydep_loaiviec = null;
        switch (position) {
            case 0:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_XUATHANH;
                break;
            case 1:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_KHOICONGXAYDUNG;
                break;
            case 2:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_DONGTHOLAMMONG;
                break;
            case 3:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_DOTRAN;
                break;
            case 4:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_KHAITRUONG;
                break;
            case 5:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_NHAPTRACH;
                break;
            case 6:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_CUOIHOI;
                break;
            case 7:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_MUANHA;
                break;
            case 8:
                ngaydep_loaiviec = NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_MUAXE;
                break;

        }
        return ngaydep_loaiviec;
    }

    /**
     * Vietnamese label for the activity index, in the same order as getImageResource. Any other
     * index returns the empty string.
     */
    private String getStringLoaiViec(int position) {
        String loaiviec = "";
        switch (position) {
            case 0:
                loaiviec = "Xuất hành";
                break;
            case 1:
                loaiviec = "Khởi công";
                break;
            case 2:
                loaiviec = "Động thổ";
                break;
            case 3:
                loaiviec = "Đổ trần";
                break;
            case 4:
                loaiviec = "Khai trương";
                break;
            case 5:
                loaiviec = "Nhập trạch";
                break;
            case 6:
                loaiviec = "Cưới hỏi";
                break;
            case 7:
                loaiviec = "Mua nhà";
                break;
            case 8:
                loaiviec = "Mua xe";
                break;
        }
        return loaiviec;
    }
}
