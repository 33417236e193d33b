/*
 * Fills DetailNgayTotFragment's view fields from a given root view and nulls them on unbind. The
 * views are iconCongiap, the solar and lunar dates with separate collapsed copies, iconLoaiViec,
 * tvLoaiViec and tvTime, then seven sections that each have a divider, title and content, then the
 * star container, collapsed layout, scroll view and shadow. Every lookup is required, so a layout
 * missing any of the 33 ids fails at bind time rather than leaving a null field.
 */
package com.norrolin.lichviet.tuviboitoan.ngaytot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minotro.lichvietnam.R;

public class DetailNgayTotFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; becomes null on unbind, which is how a repeated unbind is detected.
     */
    private DetailNgayTotFragment target;

    /**
     * Only this two-argument form exists, so the fragment must pass the root view that holds these
     * ids.
     */
    @UiThread
    public DetailNgayTotFragment_ViewBinding(DetailNgayTotFragment target, View source) {
        this.target = target;

        // Typed lookups cast the found view, so a layout declaring a different view class for an
        // id fails here.
        target.iconCongiap = Utils.findRequiredViewAsType(source, R.id.id_icon_congiap, "field 'iconCongiap'", ImageView.class);
        target.tvSolarDate = Utils.findRequiredViewAsType(source, R.id.id_solarDate, "field 'tvSolarDate'", TextView.class);
        target.tvLunarDate = Utils.findRequiredViewAsType(source, R.id.id_lunarDate, "field 'tvLunarDate'", TextView.class);
        // The collapsed date views are separate from the ones above, so each set needs its own
        // text.
        target.tvSolarDateCollapsed = Utils.findRequiredViewAsType(source, R.id.id_solarDate_collapsed, "field 'tvSolarDateCollapsed'", TextView.class);
        target.tvLunarDateCollapsed = Utils.findRequiredViewAsType(source, R.id.id_lunarDate_collapsed, "field 'tvLunarDateCollapsed'", TextView.class);
        target.iconLoaiViec = Utils.findRequiredViewAsType(source, R.id.id_icon_loaiviec, "field 'iconLoaiViec'", ImageView.class);
        target.tvLoaiViec = Utils.findRequiredViewAsType(source, R.id.id_title_loaiviec, "field 'tvLoaiViec'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'tvTime'", TextView.class);
        // Dividers are fetched as plain Views; their id suffixes don't follow the section order,
        // so pair them with sections by field name.
        target.lineKNDG = Utils.findRequiredView(source, R.id.line4, "field 'lineKNDG'");
        target.tvTitleKinhNghiemDanGian = Utils.findRequiredViewAsType(source, R.id.id_title_tkndg, "field 'tvTitleKinhNghiemDanGian'", TextView.class);
        target.tvTheoKinhNghiemDanGian = Utils.findRequiredViewAsType(source, R.id.id_content_tkndg, "field 'tvTheoKinhNghiemDanGian'", TextView.class);
        target.lineNBK = Utils.findRequiredView(source, R.id.line2, "field 'lineNBK'");
        target.tvTitleNgayBachKy = Utils.findRequiredViewAsType(source, R.id.id_title_ngaybackky, "field 'tvTitleNgayBachKy'", TextView.class);
        target.tvNgayBackKy = Utils.findRequiredViewAsType(source, R.id.id_content_ngaybackky, "field 'tvNgayBackKy'", TextView.class);
        target.lineTNKT = Utils.findRequiredView(source, R.id.line3, "field 'lineTNKT'");
        target.tvTitleThapNhiKienTru = Utils.findRequiredViewAsType(source, R.id.id_title_thapnhikientru, "field 'tvTitleThapNhiKienTru'", TextView.class);
        target.tvThapNhiKienTru = Utils.findRequiredViewAsType(source, R.id.id_content_thapnhikientru, "field 'tvThapNhiKienTru'", TextView.class);
        target.lineNTBT = Utils.findRequiredView(source, R.id.line6, "field 'lineNTBT'");
        target.tvTitleNhiThapBatTu = Utils.findRequiredViewAsType(source, R.id.id_title_nhithapbattu, "field 'tvTitleNhiThapBatTu'", TextView.class);
        target.tvNhiThapBatTu = Utils.findRequiredViewAsType(source, R.id.id_content_nhithapbattu, "field 'tvNhiThapBatTu'", TextView.class);
        target.lineNHTT = Utils.findRequiredView(source, R.id.line7, "field 'lineNHTT'");
        target.tvTitleNgocHapThongTHu = Utils.findRequiredViewAsType(source, R.id.id_title_ngochapthongthu, "field 'tvTitleNgocHapThongTHu'", TextView.class);
        target.tvNgocHapThongThu = Utils.findRequiredViewAsType(source, R.id.id_content_ngochapthongthu, "field 'tvNgocHapThongThu'", TextView.class);
        target.lineCCNH = Utils.findRequiredView(source, R.id.line8, "field 'lineCCNH'");
        target.tvTitleCanChiNguHanh = Utils.findRequiredViewAsType(source, R.id.id_title_canchinguhanh, "field 'tvTitleCanChiNguHanh'", TextView.class);
        target.tvCanChiNguHanh = Utils.findRequiredViewAsType(source, R.id.id_content_canchinguhanh, "field 'tvCanChiNguHanh'", TextView.class);
        target.lineNBT = Utils.findRequiredView(source, R.id.line9, "field 'lineNBT'");
        target.tvTitleNgayBatTuong = Utils.findRequiredViewAsType(source, R.id.id_title_nbt, "field 'tvTitleNgayBatTuong'", TextView.class);
        target.tvNgayBatTuong = Utils.findRequiredViewAsType(source, R.id.id_content_ngaybattuong, "field 'tvNgayBatTuong'", TextView.class);
        // Star container, collapsed layout and scroll view must be declared with these exact
        // classes in the layout for the casts to succeed.
        target.bgrStar = Utils.findRequiredViewAsType(source, R.id.id_bgr_star, "field 'bgrStar'", RelativeLayout.class);
        target.layoutCollapsedScroll = Utils.findRequiredViewAsType(source, R.id.layout_collapsed_scroll, "field 'layoutCollapsedScroll'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview_detailngaydep, "field 'nestedScrollView'", NestedScrollView.class);
        target.shadow = Utils.findRequiredView(source, R.id.id_shadow, "field 'shadow'");
    }

    /**
     * Nulls all 33 fields the constructor set, so the fragment keeps no view references after
     * unbind.
     */
    @Override
    public void unbind() {
        DetailNgayTotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconCongiap = null;
        target.tvSolarDate = null;
        target.tvLunarDate = null;
        target.tvSolarDateCollapsed = null;
        target.tvLunarDateCollapsed = null;
        target.iconLoaiViec = null;
        target.tvLoaiViec = null;
        target.tvTime = null;
        target.lineKNDG = null;
        target.tvTitleKinhNghiemDanGian = null;
        target.tvTheoKinhNghiemDanGian = null;
        target.lineNBK = null;
        target.tvTitleNgayBachKy = null;
        target.tvNgayBackKy = null;
        target.lineTNKT = null;
        target.tvTitleThapNhiKienTru = null;
        target.tvThapNhiKienTru = null;
        target.lineNTBT = null;
        target.tvTitleNhiThapBatTu = null;
        target.tvNhiThapBatTu = null;
        target.lineNHTT = null;
        target.tvTitleNgocHapThongTHu = null;
        target.tvNgocHapThongThu = null;
        target.lineCCNH = null;
        target.tvTitleCanChiNguHanh = null;
        target.tvCanChiNguHanh = null;
        target.lineNBT = null;
        target.tvTitleNgayBatTuong = null;
        target.tvNgayBatTuong = null;
        target.bgrStar = null;
        target.layoutCollapsedScroll = null;
        target.nestedScrollView = null;
        target.shadow = null;
    }
}
