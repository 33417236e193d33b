/*
 * Finds and ranks the days in a solar date range that suit one chosen kind of undertaking, scoring
 * each day with several calendar systems. timNgayDep moves a static day cursor in LVNCore forward
 * one day at a time and scores each day. It calls a folk-belief scorer, the ngayBachKy penalty
 * scorer, a ThapNhiKienTru scorer, a NhiThapBatTu scorer and a SaoHungTinhCatTinh star-list
 * scorer, then theoCanChiVaNguhanh, which compares the day with the viewer's year. Each scorer
 * returns a ChiTietNgayDepLoaiViecModel with a title, a Vietnamese description and points, and the
 * loop sums those points. Days totalling at least 2 are kept, sorted from highest to lowest score,
 * then capped at 10.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.khamphaold.model.DictionaryDataXongDat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Has no fields, so instances share nothing with each other. The state that carries from one day
 * to the next is the LVNCore day cursor, which timNgayDep sets, reads and advances. Because
 * LVNCore is driven through static calls, two searches running at once on different threads would
 * move the same cursor.
 */
public class XemNgayDep {

    /**
     * Builds a new instance on every call rather than caching one. This is harmless because the
     * class keeps no instance state, and callers may hold or drop the result freely.
     */
    public static XemNgayDep sharedInstance() {

        return new XemNgayDep();
    }

    /**
     * Returns the qualifying days from fromSolarDate through toSolarDate, both inclusive, best
     * score first. Both arrays are read as [year, month, day]. The end date is reached only by
     * stepping forward, so toSolarDate must fall on or after fromSolarDate. inputdate supplies
     * only the viewer's year for the can-chi comparison. If from equals to, the loop body never
     * runs and the list comes back empty.
     */
    public ArrayList<ItemNgayDepModel> timNgayDep(XemNgayDepModel.NGAYDEP_LOAIVIEC type, LunarDate inputdate, int[] fromSolarDate, int[] toSolarDate) {

        // Collects only the days whose total reaches 2. Everything else is dropped after scoring
        // and leaves no trace in the result.
        ArrayList<ItemNgayDepModel> results = new ArrayList<>();

        // Looks up the viewer's year once, before the loop, because it does not change from day to
        // day. Index 0 is read as the year's can and index 1 as its chi. These are the values
        // theoCanChiVaNguhanh compares against each candidate day.
        int[] canchi = DictionaryDataXongDat.sharedInstance().getLunarYear(inputdate.getYear(), 0, 0);

        // Kept as the viewer's can and chi. These differ from yearCan and yearChi inside the loop,
        // which belong to the lunar year of the day being scored.
        int macam      = canchi[0];
        int machi      = canchi[1];

        // Places the shared LVNCore cursor on the start date with time 00:00:00. Every getCurrent…
        // and getCanChi… read in the loop depends on this call coming first, and every later
        // nextDay moves on from here.
        LVNCore.setSolarDate(fromSolarDate[0], fromSolarDate[1], fromSolarDate[2], 0, 0, 0);

        int daySolar;
        int monthSolar;
        int dayLunar;
        int monthLunar;
        int yearLunar;

        // Starts equal to the start date, so the loop condition compares from with to before any
        // day is read. Each pass then replaces it with the cursor's date, so the condition always
        // tests the day just scored. For example, with from 1 March and to 3 March, the days
        // scored are 1, 2 and 3 March, and the loop exits once 3 March has been handled.
        int[] nowSolarDate = fromSolarDate;
        int[] nowLunarDate;

        // Walk day by day up to the end date, scoring each day for the chosen kind of work
        while (nowSolarDate[0] != toSolarDate[0] || nowSolarDate[1] != toSolarDate[1] || nowSolarDate[2] != toSolarDate[2]) {

            // Reads the cursor before any scoring so that the while test on the next pass sees
            // this day. This holds even when the pass ends early through a continue. Taking the
            // date here, not after nextDay, is what makes the end date inclusive.
            nowSolarDate = LVNCore.getCurrentDate();

            // The lunar date for the same cursor position. It is wrapped in a LunarDate below so
            // that its month and year can-chi helpers can be used.
            nowLunarDate = LVNCore.getCurrentLunarDate();

            LunarDate baseLunarDate = new LunarDate();
            // Rebuilt for each day because a reference to it is stored in the result item as
            // lunarDate. Each kept day therefore holds its own LunarDate object.
            baseLunarDate.setDate(nowLunarDate[0], nowLunarDate[1], nowLunarDate[2]);

            daySolar = nowSolarDate[2];
            monthSolar = nowSolarDate[1];
            // The lunar day and month feed ngayBachKy and the star lookup. monthLunar is also the
            // month key for the hac dao, hoang dao and bat tuong tests.
            dayLunar = baseLunarDate.getDay();
            monthLunar = baseLunarDate.getMonth();
            yearLunar  = baseLunarDate.getYear();

            // Filled only on the CUOIHOI path. Every other type leaves it null, and it is copied
            // into the result item only for that type.
            ChiTietNgayDepLoaiViecModel ngayBatTuongObj = null;

            // The day's own can and chi, read from the cursor. Index 0 is used as the can and
            // index 1 as the chi, whatever order the variable name suggests. Both indices drive
            // every scorer below.
            int[] ngaychi_ngaycan = LVNCore.getCanChiLunarDate();

            int ngaycan = ngaychi_ngaycan[0];
            int ngaychi = ngaychi_ngaycan[1];

            // The month's can-chi pair. Only the chi (monthChi) is passed on, and only to the Tam
            // sat test in ngayBachKy.
            int[] lunarMonth = baseLunarDate.getLunarMonth();

            int monthCan = lunarMonth[0];
            int monthChi = lunarMonth[1];

            // Can-chi of the lunar year the candidate day falls in. ngayBachKy uses it for the Kim
            // thần thất sát, Thập ác đại bại and Niên sát tests.
            int[] lunarYear = baseLunarDate.getLunarYear();

            int yearCan = lunarYear[0];
            int yearChi = lunarYear[1];

            // Running score for this day. It restarts at 0 on each pass, so nothing carries over
            // from a skipped or rejected day.
            float totalPoint = 0f;

            // One holder per scoring system, all reset to null each day. A type matching none of
            // the branches skips straight to the can-chi score. In that case these stay null, and
            // the stored item carries nulls for them if the day still reaches 2.
            ChiTietNgayDepLoaiViecModel chitietNgayDepLoaiViecModelNgayBachKy      = null;
            ChiTietNgayDepLoaiViecModel chitietNgayDepLoaiViecModelTruc            = null;
            ChiTietNgayDepLoaiViecModel chitietNgayDepLoaiViecModelNhiThapBatTu    = null;
            ChiTietNgayDepLoaiViecModel chitietNgayDepLoaiViecModelHungTinhCatTinh = null;
            ChiTietNgayDepLoaiViecModel chitietNgayDepLoaiViecModelDanGian         = null;
            ChiTietNgayDepLoaiViecModel chitietNgayDepLoaiViecModelCanChi          = null;

            if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_XUATHANH) {

                // The folk-belief score is the first gate for the day. It is either 5, when the
                // day is Đại Minh Nhật or listed as good for setting out, or exactly 0.
                chitietNgayDepLoaiViecModelDanGian = xuathanhTheoQuanNiemDanGian(ngaycan, ngaychi);

                // A folk score of 0 rejects the day outright, whatever the other systems would
                // give. nextDay must come before continue, or the cursor would not move and the
                // loop would score the same date forever.
                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    // Adds 5 here, which is enough by itself to pass the final threshold of 2
                    // unless later penalties pull the total down.
                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                // Penalties and hac dao or hoang dao marks for the day. The result ranges from +1
                // down to about −50, depending on how many bad-day tests match.
                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                // Second gate: the folk 5 plus the ngayBachKy score must stay above 0. Any single
                // −5 penalty brings the pair to 0, so such a day is skipped. For example, 5 + (−1)
                // = 4 passes, and 5 + (−5) = 0 is rejected.
                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    // Only a zero or negative ngayBachKy score reaches the total. A +1 from a
                    // hoang dao day helps the day pass the gate above but is not added. With folk
                    // 5 and ngayBachKy −1 the total is 4, and with folk 5 and +1 it stays 5.
                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                // The truc is looked up from the solar date, not the lunar one. ThapNhiKienTru
                // receives the same array the loop compares against toSolarDate.
                ThapNhiKienTruModel.TYPE_TRUC type_thapnhikientru = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // Adds −1, 0 or +1 according to how the truc is grouped for setting out.
                chitietNgayDepLoaiViecModelTruc = xuathanhTheoThapnhikientru(type_thapnhikientru);

                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                // The day's NhiThapBatTu star, also looked up by solar date. It is mapped below to
                // −1, 0 or +1 for setting out.
                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = xuathanhTheoNhiThapBatTu(type_sao);

                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                // The list of good and bad stars for the lunar month and day can-chi. It is shared
                // by all branches, but each branch sums a different per-activity point field from
                // it.
                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = xuathanhTheoHungTinhCatTinh(saosHungTinh);

                // The star total has no cap of its own, so a day with several good stars can push
                // the sum well past 10. The cap at the end only changes what is shown.
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;

            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_KHAITRUONG) {

                // The KHAITRUONG branch runs the same gates and additions as the branch above,
                // using the khai truong scorers and the diemKhaiTruong star field.
                chitietNgayDepLoaiViecModelDanGian = khaitruongTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same rule as above: a folk score of 0 rejects the day, and the cursor must
                    // be advanced before continuing.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                // The ngayBachKy score does not depend on the chosen type, so this call and its
                // gate give the same result on every branch for a given day.
                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        // As in the first branch, only a non-positive ngayBachKy score is added to
                        // the total.
                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // Groups the truc differently from setting out: PHA and KIEN give −1 here, while
                // KIEN gives +1 when setting out.
                chitietNgayDepLoaiViecModelTruc = khaitruongTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = khaitruongTheoNhiThapBatTu(type_sao);
                // For khai truong the NhiThapBatTu scorer has a default branch, so every star gets
                // −1, 0 or +1.
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = khaitruongTheoHungTinhCatTinh(saosHungTinh);
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;
            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_KHOICONGXAYDUNG) {

                // The KHOICONGXAYDUNG branch follows the same pipeline, using the khoi cong
                // scorers and the diemKhoiCong star field.
                chitietNgayDepLoaiViecModelDanGian = khoiCongTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same folk-score gate: the day is skipped without touching the other systems.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        // Same partial addition: only a zero or negative ngayBachKy score reaches
                        // the total.
                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // PHA, KIEN and THU give −1, DINH, KHAI, THANH and TRU give +1, and any other truc
                // gives 0.
                chitietNgayDepLoaiViecModelTruc = khoiCongTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = khoiCongTheoNhiThapBatTu(type_sao);
                // For this type the NhiThapBatTu score is only +1 or −1. There is no neutral
                // result.
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = khoiCongTheoHungTinhCatTinh(saosHungTinh);
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;
            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_DONGTHOLAMMONG) {

                // The DONGTHOLAMMONG branch follows the same pipeline, using the dong tho scorers
                // and the diemDongTho star field.
                chitietNgayDepLoaiViecModelDanGian = dongThoTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same folk-score gate with the cursor advanced first.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // BINH counts as bad for this type, while khai truong counts it as good. Otherwise
                // the grouping is close to khoi cong, with CHAP added to the good group.
                chitietNgayDepLoaiViecModelTruc = dongThoTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = dongThoTheoNhiThapBatTu(type_sao);
                // Uses the same good-star group as khoi cong apart from MAO, which here falls to
                // −1.
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = dongThoTheoHungTinhCatTinh(saosHungTinh);
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;
            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_DOTRAN) {

                // The DOTRAN branch follows the same pipeline, using the do tran scorers and the
                // diemDoTran star field.
                chitietNgayDepLoaiViecModelDanGian = doTranTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same folk-score gate.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // For this type every truc outside four bad values scores +1, so the truc step
                // never adds 0.
                chitietNgayDepLoaiViecModelTruc = doTranTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = doTranTheoNhiThapBatTu(type_sao);
                // Either +1 or −1, using the same good group as dong tho.
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = doTranTheoHungTinhCatTinh(saosHungTinh);
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;
            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_NHAPTRACH) {

                // The NHAPTRACH branch follows the same pipeline, using the nhap trach scorers and
                // the diemNhapTrach star field.
                chitietNgayDepLoaiViecModelDanGian = nhapTrachTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same folk-score gate.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // Six truc values give −1 and all the rest give +1, so there is no neutral outcome
                // here either.
                chitietNgayDepLoaiViecModelTruc = nhapTrachTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = nhapTrachTheoNhiThapBatTu(type_sao);
                // The NhiThapBatTu result for this type is +1 unless the star is in the listed bad
                // group.
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = nhapTrachTheoHungTinhCatTinh(saosHungTinh);
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;
            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_MUANHA) {

                // The MUANHA branch follows the same pipeline, using the mua nha scorers and the
                // diemMuaNha star field. Its folk test is the buying-and-selling list, which it
                // shares with MUAXE.
                chitietNgayDepLoaiViecModelDanGian = muaNhaTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same folk-score gate.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // Three truc values give −1, three give 0 and the rest give +1.
                chitietNgayDepLoaiViecModelTruc = muaNhaTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = muaNhaTheoNhiThapBatTu(type_sao);
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = muaNhaTheoHungTinhCatTinh(saosHungTinh);
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;

            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_MUAXE) {

                // The MUAXE branch follows the same pipeline. Its folk score comes from the same
                // buying-and-selling test as MUANHA, so the two types always agree on this gate.
                chitietNgayDepLoaiViecModelDanGian = muaXeTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same folk-score gate.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // Only PHA gives −1 here, which makes this the least restrictive truc grouping of
                // the eight types.
                chitietNgayDepLoaiViecModelTruc = muaXeTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = muaXeTheoNhiThapBatTu(type_sao);
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = muaXeTheoHungTinhCatTinh(saosHungTinh);
                // Sums diemMuaOtoXemay from the star list, so star weights for cars are kept apart
                // from those for houses.
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;

            } else if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_CUOIHOI) {

                // The CUOIHOI branch is the only one with an extra bat tuong step between the folk
                // gate and ngayBachKy.
                chitietNgayDepLoaiViecModelDanGian = cuoiHoiTheoQuanNiemDanGian(ngaycan, ngaychi);

                if (chitietNgayDepLoaiViecModelDanGian.diem == 0f) {

                    // Same folk-score gate, applied before the bat tuong check, so a day with folk
                    // 0 is never tested for bat tuong.
                    LVNCore.nextDay();
                    continue;

                } else {

                    totalPoint += chitietNgayDepLoaiViecModelDanGian.diem;
                }

                // Built on every day that passes the folk gate, but kept only if the day later
                // reaches the threshold. Its mota records either outcome.
                ngayBatTuongObj = new ChiTietNgayDepLoaiViecModel();

                ngayBatTuongObj.title = "NGÀY BẤT TƯƠNG";

                if (NgayTotXau.sharedInstance().isNgayBatTuong(monthLunar, ngaycan, ngaychi)) {

                    ngayBatTuongObj.mota = "Ngày này theo quan niệm dân gian là: Ngày Bất Tương";

                    // Bat tuong adds a flat +2 to the total. The ngayBachKy gate below does not
                    // count it, so folk 5 plus bat tuong 2 plus ngayBachKy −5 gives a gate sum of
                    // 0 and the day is skipped anyway.
                    totalPoint += 2f;

                } else {

                    ngayBatTuongObj.mota = "Ngày này theo quan niệm dân gian không phải là: Ngày Bất Tương";
                }

                // Same ngayBachKy call and gate as the other branches, run after the bat tuong
                // step.
                chitietNgayDepLoaiViecModelNgayBachKy = ngayBachKy(daySolar, monthSolar, dayLunar, monthLunar, ngaycan, ngaychi, yearCan, yearChi, monthChi);

                if ((chitietNgayDepLoaiViecModelDanGian.diem +chitietNgayDepLoaiViecModelNgayBachKy.diem)<=0) {

                    LVNCore.nextDay();
                    continue;

                } else {

                    if (chitietNgayDepLoaiViecModelNgayBachKy.diem<=0) {

                        totalPoint += chitietNgayDepLoaiViecModelNgayBachKy.diem;
                    }
                }

                ThapNhiKienTruModel.TYPE_TRUC type_truc = ThapNhiKienTru.sharedInstance().getThapNhiKienTru(nowSolarDate);

                // PHA and KIEN give −1, DINH, THANH, KHAI and TRU give +1, and any other truc
                // gives 0.
                chitietNgayDepLoaiViecModelTruc = cuoiHoiTheoThapnhikientru(type_truc);
                totalPoint += chitietNgayDepLoaiViecModelTruc.diem;

                NhiThapBatTuModel.TYPE_SAONHITHAPBATTU type_sao = NhiThapBatTu.sharedInstance().getSaoNhiThapBatTu(nowSolarDate);

                chitietNgayDepLoaiViecModelNhiThapBatTu = cuoiHoiTheoNhiThapBatTu(type_sao);
                // Only NGUY and TINHR give the 'normal' wording. They score +1, the same as the
                // default, so only the listed bad group lowers the total.
                totalPoint += chitietNgayDepLoaiViecModelNhiThapBatTu.diem;

                ArrayList<SaoObject> saosHungTinh = SaoHungTinhCatTinh.sharedInstance().getSaoTotXau(monthLunar, ngaycan, ngaychi);

                chitietNgayDepLoaiViecModelHungTinhCatTinh = cuoiHoiTheoHungTinhCatTinh(saosHungTinh);
                totalPoint += chitietNgayDepLoaiViecModelHungTinhCatTinh.diem;
            }

            // Runs for every type, including one that matched no branch. It compares the viewer's
            // year can-chi with the day's can-chi and adds between −3 and +3. For example, a clash
            // of can, a Lục Hợp of chi and a tương sinh element give −1 + 1 + 1 = +1.
            chitietNgayDepLoaiViecModelCanChi = theoCanChiVaNguhanh(inputdate.getYear(), macam, machi, ngaycan, ngaychi);

            totalPoint += chitietNgayDepLoaiViecModelCanChi.diem;

            // Keep threshold. Since a day that got this far already has the folk 5, it is dropped
            // only when the other systems together total −4 or less. For example, 5 + 0 + (−1) +
            // (−1) + 0 + (−1) = 2 is kept.
            if (totalPoint >= 2) {

                ItemNgayDepModel itemObj = new ItemNgayDepModel();

                itemObj.chitietDanGianObj            = chitietNgayDepLoaiViecModelDanGian;
                // Only wedding searches expose the bat tuong detail. For other types the item's
                // field keeps whatever the model sets by default.
                if (type == XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_CUOIHOI) {

                    itemObj.ngayBatTuongObj          = ngayBatTuongObj;
                }
                itemObj.chitietNgayBachKy            = chitietNgayDepLoaiViecModelNgayBachKy;
                itemObj.trucNhiKienTruObj            = chitietNgayDepLoaiViecModelTruc;
                itemObj.nhiThapBatTuObj              = chitietNgayDepLoaiViecModelNhiThapBatTu;
                itemObj.saoHungCatTinhObj            = chitietNgayDepLoaiViecModelHungTinhCatTinh;
                itemObj.canChiNguHanhObj             = chitietNgayDepLoaiViecModelCanChi;
                // The raw total, possibly above 10, is stored first because the sort must see the
                // uncapped value.
                itemObj.diem                         = totalPoint;
                // Stores the array returned by the cursor read for this day, and the LunarDate
                // built for this pass just below, so the item keeps the day it was scored on.
                itemObj.solarDate                    = nowSolarDate;
                itemObj.lunarDate                    = baseLunarDate;

                results.add(itemObj);
            }

            // Advances the shared cursor for the next pass. This is the normal-path counterpart of
            // the nextDay calls before each continue.
            LVNCore.nextDay();
        }

        if(results.size()>0) {

            PointComparator pointComparator = new PointComparator();
            // Highest score first. Collections.sort is stable, so days with equal scores stay in
            // date order.
            Collections.sort(results, pointComparator);
        }

        for (ItemNgayDepModel itemObj : results) {

            // Caps each displayed score at 10 only after sorting. A day scored 12 therefore still
            // ranks above one scored 11 even though both show 10.
            itemObj.diem = (itemObj.diem>10f)?(10f):(itemObj.diem);
        }

        return results;
    }

    /**
     * Builds the one-line warning used by ngayBachKy. A flag of 0 gives the wording 'is the day of
     * X', and any other value gives 'falls on the day of X'. Both end with the same 'not good'
     * verdict.
     */
    public String getTextMotaHan(String nameOfSao, int isSaoTigia) {

        if (isSaoTigia == 0) {

            return String.format("Ngày này là ngày %s --> Không tốt.", nameOfSao);
        }

        return String.format("Ngày này phạm ngày %s --> Không tốt.", nameOfSao);
    }

    /**
     * Scores the hac dao and hoang dao marks and a fixed set of bad-day tests, without regard to
     * the type of undertaking. The hac dao and hoang dao chains each add at most one mark of ±1.
     * Nine tests take 5 points each and four take 1 point each, so the score ranges from +1 down
     * to −1 − 45 − 4 = −50. daySolar and monthSolar are accepted but not read.
     */
    public ChiTietNgayDepLoaiViecModel ngayBachKy(

            int daySolar, int monthSolar,
            int dayLunar, int monthLunar,
            int ngaycan,    int ngaychi,
            int yearCan,    int yearChi,
            int monthChi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        String output = "";

        obj.title = "NGÀY BÁCH KỴ (TRĂM ĐIỀU KỴ)";
        // Starts at 0 so that a day matching nothing is neutral. timNgayDep's gate then sees 5 +
        // 0, and nothing is added to the total.
        obj.diem = 0f;

        // The hac dao tests are an else-if chain, so even if several matched, only the first is
        // counted and the penalty is at most −1.
        if (NgayTotXau.sharedInstance().isNgayBachHo(monthLunar, ngaychi)) {

            obj.diem -= 1f;
            output += ""+"Là ngày: Hắc Đạo (Bạch Hổ) -> Xấu!";

        } else if (NgayTotXau.sharedInstance().isNgayChutuoc(monthLunar, ngaychi)) {

            obj.diem -= 1f;
            output += ""+"Là ngày: Hắc Đạo (Chu Tước) -> Xấu!";

        } else if (NgayTotXau.sharedInstance().isNgayHuyenVu(monthLunar, ngaychi)) {

            obj.diem -= 1f;
            output += ""+"Là ngày: Hắc Đạo (Huyền Vũ) -> Xấu!";

        } else if (NgayTotXau.sharedInstance().isNgayThienLao(monthLunar, ngaychi)) {

            obj.diem -= 1f;
            output += ""+"Là ngày: Hắc Đạo (Thiên Lao) -> Xấu!";

        } else if (NgayTotXau.sharedInstance().isNgayCautran(monthLunar, ngaychi)) {

            obj.diem -= 1f;
            output += ""+"Là ngày: Hắc Đạo (Câu Trận) -> Xấu!";

        } else if (NgayTotXau.sharedInstance().isNgayThienHinh(monthLunar, ngaychi)) {

            obj.diem -= 1f;
            output += ""+"Là ngày: Hắc Đạo (Thiên Hình) -> Xấu!";
        }

        // The hoang dao chain is separate from the hac dao chain. A day flagged in both ends with
        // 0 from these two steps and both lines in the text.
        if (NgayTotXau.sharedInstance().isNgayThanhlong(monthLunar, ngaychi)) {

            obj.diem += 1f;
            output += "Là ngày: Hoàng Đạo (Thanh Long) -> Tốt!";

        } else if (NgayTotXau.sharedInstance().isNgayMinhduong(monthLunar, ngaychi)) {

            obj.diem += 1f;
            output += "Là ngày: Hoàng Đạo (Minh Đường) -> Tốt!";

        } else if (NgayTotXau.sharedInstance().isNgayKimquy(monthLunar, ngaychi)) {

            obj.diem += 1f;
            output += "Là ngày: Hoàng Đạo (Kim Quỹ) -> Tốt!";

        } else if (NgayTotXau.sharedInstance().isNgayBaoquang(monthLunar, ngaychi)) {

            obj.diem += 1f;
            output += "Là ngày: Hoàng Đạo (Bảo Quang) -> Tốt!";

        } else if (NgayTotXau.sharedInstance().isNgayNgocduong(monthLunar, ngaychi)) {

            obj.diem += 1f;
            output += "Là ngày: Hoàng Đạo (Ngọc Đường) -> Tốt!";

        } else if (NgayTotXau.sharedInstance().isNgayTumenh(monthLunar, ngaychi)) {

            obj.diem += 1f;
            output += "Là ngày: Hoàng Đạo (Tư Mệnh) -> Tốt!";
        }

        // Ends the hac dao or hoang dao line only if one was written, so the heavy-penalty lines
        // below each start on their own line.
        if (output.length() > 0) {

            output += "\n";
        }

        // First of the nine heavy penalties of 5 each. They are independent ifs, so they stack.
        // Two matches give −10 before any light penalty.
        if (NgayTotXau.sharedInstance().isNgaySatchu(monthLunar, ngaychi)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Sát chủ", 0);

            output += "\n";
        }

        // Uses the can of the lunar year the day falls in, passed as yearCan, not the viewer's
        // year.
        if (NgayTotXau.sharedInstance().isNgayKimThanThatSat(yearCan, ngaychi)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Kim thần thất sát", 0);

            output += "\n";
        }

        // Needs the year can, the lunar month and both parts of the day's can-chi, so the same
        // can-chi day can pass in one month and fail in another.
        if (NgayTotXau.sharedInstance().isNgayThapAcDaiBai(yearCan, monthLunar, ngaycan, ngaychi)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Thập ác đại bại", 0);

            output += "\n";
        }

        // Keyed on the lunar day and month, not on can-chi, so the same lunar dates match every
        // year.
        if (NgayTotXau.sharedInstance().isNgayDuongCongkyNhat(dayLunar, monthLunar)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Dương công kỵ nhật", 1);

            output += "\n";
        }

        // The only test that uses the month's chi rather than the numeric lunar month.
        if (NgayTotXau.sharedInstance().isNgayTamsat(monthChi, ngaychi)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Tam sát", 1);

            output += "\n";
        }

        // Compares the lunar year's chi with the day's chi.
        if (NgayTotXau.sharedInstance().isNgayNiensat(yearChi, ngaychi)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Niên sát", 1);

            output += "\n";
        }

        // Depends on the lunar day of the month alone, so it repeats in every lunar month.
        if (NgayTotXau.sharedInstance().isNgayNguyetky(dayLunar)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Nguyệt kỵ", 1);

            output += "\n";
        }

        // Also keyed on the lunar day number alone, like Nguyệt kỵ above.
        if (NgayTotXau.sharedInstance().isNgayTamnuong(dayLunar)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Tam nương sát", 1);

            output += "\n";
        }

        // Needs the lunar month and the full day can-chi.
        if (NgayTotXau.sharedInstance().isNgayThotu(monthLunar, ngaycan, ngaychi)) {

            obj.diem -= 5f;

            output += getTextMotaHan("Thọ tử", 1);

            output += "\n";
        }

        // First of the four light penalties of 1 each. A day with only light marks keeps the pair
        // with the folk 5 above 0 and survives the gate in timNgayDep.
        if (NgayTotXau.sharedInstance().isNgayVangvong(monthLunar, ngaychi)) {

            obj.diem -= 1f;

            output += getTextMotaHan("Vãng vong", 1);

            output += "\n";
        }

        if (NgayTotXau.sharedInstance().isNgayKhongPhong(monthLunar, ngaychi)) {

            obj.diem -= 1f;

            output += getTextMotaHan("Không phòng", 1);

            output += "\n";
        }

        if (NgayTotXau.sharedInstance().isNgayHoangVuTuQuy(monthLunar, ngaychi)) {

            obj.diem -= 1f;

            output += getTextMotaHan("Hoang vu tứ quý", 1);

            output += "\n";
        }

        if (NgayTotXau.sharedInstance().isNgayThienTaiDiaHoa(monthLunar, ngaychi)) {

            obj.diem -= 1f;

            output += getTextMotaHan("Thiên tai địa họa", 1);

            output += "\n";
        }

        // The text lists one line per matched test in the order checked. It is empty when nothing
        // matched.
        obj.mota = String.format("%s", output);

        return obj;
    }

    /**
     * Compares the viewer's year with the candidate day in three independent parts: can, chi and
     * element. Each part adds −1, 0 or +1, giving a range of −3 to +3, which matches diemMax.
     * yearNumber is not read. The mota joins all three verdict lines in order.
     */
    public ChiTietNgayDepLoaiViecModel theoCanChiVaNguhanh(

        int yearNumber,
        int yearCan,
        int yearChi,

        int dayCan,
        int dayChi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "CAN CHI VÀ NGŨ HÀNH";

        obj.diemMax = 3f;
        obj.diem = 0f;

        int sodatang_ngaychi;
        int sodatang_macam;

        // Marks an even can index as 1 and an odd one as 0. The same-element checks for MOC, THUY
        // and HOA use these flags to tell a matching parity from a mixed one.
        if (dayCan==0 || dayCan==2 || dayCan==4 || dayCan==6 || dayCan==8) {

            sodatang_ngaychi = 1;

        } else {

            sodatang_ngaychi = 0;
        }

        if (yearCan==0 || yearCan==2 || yearCan==4 || yearCan==6 || yearCan==8) {

            sodatang_macam = 1;

        } else {

            sodatang_macam = 0;
        }

        // The viewer's can name appears in both the clash and harmony messages below.
        String canNameView = DictionaryDataXongDat.sharedInstance().getNameThienCan(yearCan);

        // XungKhacCanChi classifies the viewer's year can against the day can. PHA gives −1, HOP
        // gives +1 and any other result gives 0 with a neutral line.
        XungKhacCanChiModel.TYPE_THIENCAN rsType_thiencan =  XungKhacCanChi.sharedInstance().kiemtraThienCanNguoiXem(yearCan, dayCan);

        String outputThienCan= "";

        if (rsType_thiencan == XungKhacCanChiModel.TYPE_THIENCAN.TYPE_THIENCAN_PHA) {

            outputThienCan += ""+String.format("Ngày này xung khắc với can %s của bạn.", canNameView);
            outputThienCan += "\n";

            obj.diem -= 1f;

        } else if (rsType_thiencan == XungKhacCanChiModel.TYPE_THIENCAN.TYPE_THIENCAN_HOP) {

            outputThienCan += ""+String.format("Ngày này hợp với can %s của bạn.", canNameView);
            outputThienCan += "\n";

            obj.diem += 1f;

        } else {

            outputThienCan += "Ngày này không xung khắc với can của bạn"+"\n";
        }

        // Classifies the chi pair. TAMHOP and LUCHOP add 1, LUCHAI, LUCXUNG and LUCPHA subtract 1,
        // and anything else adds 0.
        XungKhacCanChiModel.TYPE_DIACHI rsType_diachi =  XungKhacCanChi.sharedInstance().kiemtraDiaChiNguoiXem(yearChi, dayChi);

        // Starts from the can text, so each stage builds on the previous one and the final mota
        // holds the can, chi and element lines in that order.
        String outputDiaChi = outputThienCan;

        if (rsType_diachi == XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_TAMHOP) {

            obj.diem += 1f;

            outputDiaChi += ""+"Địa chi của ngày và địa chi tuổi bạn đạt Tam Hợp --> Tốt.";

            outputDiaChi += "\n";

        } else if (rsType_diachi == XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCHOP) {

            obj.diem += 1f;

            outputDiaChi += ""+"Địa chi của ngày Lục Hợp với địa chi tuổi bạn --> Tốt.";

            outputDiaChi += "\n";

        } else if (rsType_diachi == XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCHAI) {

            obj.diem -= 1f;

            outputDiaChi += ""+"Địa chi của ngày Lục Hại  địa chi tuổi bạn --> Xấu.";

            outputDiaChi += "\n";

        } else if (rsType_diachi == XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCXUNG) {

            obj.diem -= 1f;

            outputDiaChi += ""+"Địa chi của ngày Lục Xung địa chi tuổi bạn --> Xấu.";

            outputDiaChi += "\n";

        } else if (rsType_diachi == XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCPHA) {

            obj.diem -= 1f;

            outputDiaChi += ""+"Địa chi của ngày Lục Phá địa chi tuổi bạn --> Xấu.";

            outputDiaChi += "\n";

        } else {

            outputDiaChi += "" + "Địa chi của ngày và địa chi tuổi bạn không xung không hợp nhau";

            outputDiaChi += "\n";
        }

        DictionaryDataXongDat dataDictionary = DictionaryDataXongDat.sharedInstance();

        // Derives an element for each side from its can-chi pair: mn1 for the viewer's year and
        // mn2 for the day. Their getValue numbers are compared by difference below.
        DictionaryDataXongDat.MENH_NGUHANH mn1 = dataDictionary.getMenhNguHanhGiaChuWithThienCan(yearCan, yearChi);
        DictionaryDataXongDat.MENH_NGUHANH mn2 = dataDictionary.getMenhNguHanhGiaChuWithThienCan(dayCan, dayChi);

        String outputNgHanh = outputDiaChi;

        // Day value minus viewer value. The sign does not matter to the tests that follow, because
        // each tests a difference and its negative together.
        int hieu = mn2.getValue()-mn1.getValue();

        if (hieu==-1 || hieu==4 || hieu==1 || hieu==-4) {

            // A difference of ±1 or ±4 counts as tương sinh and adds 1. For example, values 2 and
            // 3 give hieu 1, and values 0 and 4 give hieu 4.
            obj.diem += 1f;

            outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tương sanh -->Rất tốt.";
            outputNgHanh += "\n";

        } else if (hieu==-2 || hieu==3 || hieu==2 || hieu==-3) {

            // A difference of ±2 or ±3 counts as tương khắc and subtracts 1. For example, values 1
            // and 3 give hieu 2.
            obj.diem -= 1f;

            outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tương khắc --> Rất xấu.";
            outputNgHanh += "\n";

        } else if (mn2==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO && mn1==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THO) {

            // The remaining branches handle equal elements. Two THO elements always add 1,
            // whatever the can parity.
            obj.diem += 1f;

            outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tỷ hòa --> Tốt.";
            outputNgHanh += "\n";

        } else if (mn2==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC && mn1==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_MOC) {

            // For two MOC elements, cans of the same parity (both even or both odd) count as tương
            // tranh and give −1. Mixed parity counts as tỷ hòa and gives +1.
            if ( (sodatang_ngaychi==0 && sodatang_macam==0) ||
                    (sodatang_ngaychi==1 && sodatang_macam==1)) {

                outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tương tranh --> Xấu.";
                outputNgHanh += "\n";

                obj.diem -= 1f;

            } else {

                obj.diem += 1f;

                outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tỷ hòa --> Tốt.";
                outputNgHanh += "\n";
            }

        } else if (mn2==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY && mn1==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY) {

            // Same parity rule as MOC, applied to two THUY elements.
            if ( (sodatang_ngaychi==0 && sodatang_macam==0) ||
                    (sodatang_ngaychi==1 && sodatang_macam==1)) {

                outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tương tranh --> Xấu.";
                outputNgHanh += "\n";

                obj.diem -= 1f;

            } else {

                obj.diem += 1f;

                outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tỷ hòa --> Tốt.";
                outputNgHanh += "\n";
            }

        } else if (mn2==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA && mn1==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_HOA) {

            // Same parity rule again, applied to two HOA elements.
            if ( (sodatang_ngaychi==0 && sodatang_macam==0) ||
                    (sodatang_ngaychi==1 && sodatang_macam==1)) {

                outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tương tranh --> Xấu.";
                outputNgHanh += "\n";

                obj.diem -= 1f;

            } else {

                obj.diem += 1f;

                outputNgHanh += "Ngày và tuổi bạn có mối quan hệ ngũ hành tỷ hòa --> Tốt.";
                outputNgHanh += "\n";
            }

        } else if (mn2==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM && mn1==DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM) {

            // Two KIM elements always give −1. Parity is not checked for this element.
            obj.diem -= 1f;

            outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ ngũ hành tương tranh --> Xấu.";
            outputNgHanh += "\n";

        } else {

            // Any case not matched above adds 0 and gets the 'normal' line. The addition leaves
            // the score unchanged.
            obj.diem += 0f;

            outputNgHanh += ""+"Ngày và tuổi bạn có mối quan hệ bình thường -->Tạm ổn";
            outputNgHanh += "\n";
        }

        obj.mota = outputNgHanh;

        return obj;
    }

    /**
     * Folk-belief score for setting out: 5 if the day can-chi is Đại Minh Nhật or passes the
     * setting-out test, otherwise 0. The 0 is what makes timNgayDep skip the day. Đại Minh Nhật is
     * checked first, so a day matching both tests gets the Đại Minh Nhật wording.
     */
    public ChiTietNgayDepLoaiViecModel xuathanhTheoQuanNiemDanGian(

            int ngaycan,
            int ngaychi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            // The message names the day by its can and chi, looked up from the same indices used
            // for scoring.
            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc xuất hành",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongayxuathanh(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc xuất hành",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A score of exactly 0 is the skip signal. Changing this to any other value would let
            // rejected days continue to the later checks.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Maps the day's truc to a setting-out score of −1, 0 or +1. The title carries the truc name
     * in upper case.
     */
    public ChiTietNgayDepLoaiViecModel xuathanhTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        // Neutral group, scoring 0.
        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_DINH ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THU ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_CHAP ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_BINH ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_BE ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_TRU) {

            // Only a truc in one of the three listed groups gets a description and a score. No
            // branch assigns a value for any other truc.
            obj.mota = "Bình thường đối với việc xuất hành";
            obj.diem = 0f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
                   truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_NGUY) {

            obj.mota = "Rất xấu cho việc xuất hành.";
            obj.diem = -1f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KHAI ||
                   truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN  ||
                   truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THANH  ||
                   truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_MAN) {

            obj.mota = "Rất tốt cho việc xuất hành.";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Maps the NhiThapBatTu star to a setting-out score of 0, +1 or −1. The title carries the star
     * name in upper case.
     */
    public ChiTietNgayDepLoaiViecModel xuathanhTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        // Neutral stars give 0. The good and bad groups follow. A star in none of the three groups
        // gets no branch assignment.
        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_KHUE) {

            obj.mota = "Ngày bình thường đối với việc xuất hành";
            obj.diem = 0f;

        } else if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAT ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TRUONG ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUAN ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_GIAC ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_PHONG ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CO ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DAU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_THAT ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_BICH ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LAU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VIJ ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VI) {

            obj.mota = "Ngày rất tốt cho việc xuất hành";
            obj.diem = 1f;

        } else if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_QUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LIEU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DUC ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CANG ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DE ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAM ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_HU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_MAO) {

            obj.mota = "Ngày rất xấu cho việc xuất hành";
            obj.diem = -1f;
        }

        return obj;
    }

    /**
     * Sums diemXuathanh over the day's stars and writes one 'name: description' line for each. An
     * empty list gives 0 and an empty description. diemMax is set to 10, but the sum itself is not
     * capped here.
     */
    public ChiTietNgayDepLoaiViecModel xuathanhTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);
            out += "\n";

            // Per-activity weights live on SaoObject, so the same star list gives different totals
            // for different undertakings.
            obj.diem += sao.diemXuathanh;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Same folk-belief scheme for opening a business: Đại Minh Nhật or the opening-day test gives
     * 5, otherwise 0. A score of 0 is again the skip signal for timNgayDep.
     */
    public ChiTietNgayDepLoaiViecModel khaitruongTheoQuanNiemDanGian(int ngaycan, int ngaychi) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc khai trương",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongaykhaitruong(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc khai trương",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A score of 0 makes timNgayDep reject the day without consulting the other systems.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for opening a business. PHA and KIEN give −1, the listed good group gives +1, and
     * every other truc falls to the default of 0.
     */
    public ChiTietNgayDepLoaiViecModel khaitruongTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN) {

            obj.mota = "Rất xấu cho việc khai trương.";
            obj.diem = -1f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KHAI ||
               truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_BINH ||
               truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THANH  ||
               truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_MAN) {

            obj.mota = "Rất tốt cho việc khai trương.";
            obj.diem = 1f;

        } else {

            obj.mota = "Bình thường đối với việc khai trương";
            obj.diem = 0f;
        }

        return obj;
    }

    /**
     * Star score for opening a business. A small neutral group gives 0, a listed good group gives
     * +1, and every other star defaults to −1.
     */
    public ChiTietNgayDepLoaiViecModel khaitruongTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM) {

            obj.mota = "Ngày bình thường đối với việc khai trương";
            obj.diem = 0f;

        } else if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_GIAC ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_PHONG ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VI ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CO ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DAU ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_THAT ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_BICH ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LAU ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VIJ ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAT ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TRUONG ||
                saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUAN) {

            obj.mota = "Ngày rất tốt cho việc khai trương";
            obj.diem = 1f;

        } else {

            obj.mota = "Ngày rất xấu cho việc khai trương";
            obj.diem = -1f;
        }

        return obj;
    }

    /**
     * Sums the diemKhaiTruong weight of each star, building the same 'name: description' text as
     * the other star scorers.
     */
    public ChiTietNgayDepLoaiViecModel khaitruongTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemKhaiTruong;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Folk-belief score for starting construction, using the isTotchongaykhoicong test after the
     * Đại Minh Nhật check. It gives 5 or 0, like the other folk scorers.
     */
    public ChiTietNgayDepLoaiViecModel khoiCongTheoQuanNiemDanGian(

            int ngaycan, int ngaychi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc khởi công",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongaykhoicong(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc khởi công",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A 0 here rejects the day in timNgayDep.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for starting construction. Three bad values give −1, four good values give +1,
     * and the rest give 0.
     */
    public ChiTietNgayDepLoaiViecModel khoiCongTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THU) {

            obj.mota = "Rất xấu cho việc khởi công.";
            obj.diem = -1f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_DINH ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KHAI ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THANH  ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_TRU) {

            obj.mota = "Rất tốt cho việc khởi công.";
            obj.diem = 1f;

        } else {

            obj.mota = "Bình thường đối với việc khởi công";
            obj.diem = 0f;
        }

        return obj;
    }

    /**
     * Star score for starting construction. The listed stars give +1 and every other star gives
     * −1, so there is no neutral result for this type.
     */
    public ChiTietNgayDepLoaiViecModel khoiCongTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_PHONG ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VI ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CO ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DAU ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_THAT ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_BICH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VIJ ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_MAO ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAT ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR  ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TRUONG ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUAN) {

            obj.mota = "Ngày rất tốt cho việc khởi công";
            obj.diem = 1f;

        } else {

            obj.mota = "Ngày rất xấu cho việc khởi công";
            obj.diem = -1f;
        }

        return obj;
    }

    /**
     * Sums diemKhoiCong over the day's stars. An empty list adds 0.
     */
    public ChiTietNgayDepLoaiViecModel khoiCongTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemKhoiCong;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Folk-belief score for breaking ground, using the isTotchongaydongtho test after the Đại Minh
     * Nhật check.
     */
    public ChiTietNgayDepLoaiViecModel dongThoTheoQuanNiemDanGian(

            int ngaycan, int ngaychi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc động thổ",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongaydongtho(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc động thổ",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A 0 here rejects the day in timNgayDep.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for breaking ground. The bad group includes BINH, the good group includes CHAP,
     * and any other truc gives 0.
     */
    public ChiTietNgayDepLoaiViecModel dongThoTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_BINH  ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THU) {

            obj.mota = "Rất xấu cho việc động thổ.";
            obj.diem = -1f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_DINH ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KHAI ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THANH  ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_TRU ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_CHAP) {

            obj.mota = "Rất tốt cho việc động thổ.";
            obj.diem = 1f;

        } else {

            obj.mota = "Bình thường đối với việc động thổ";
            obj.diem = 0f;
        }

        return obj;
    }

    /**
     * Star score used by the DONGTHOLAMMONG branch: +1 for the listed stars and −1 for all others.
     */
    public ChiTietNgayDepLoaiViecModel dongThoTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_PHONG ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VI ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CO ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DAU ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_THAT ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_BICH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VIJ ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAT ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM  ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR  ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TRUONG ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUAN) {

            obj.mota = "Ngày rất tốt cho việc khởi công";
            obj.diem = 1f;

        } else {

            obj.mota = "Ngày rất xấu cho việc khởi công";
            obj.diem = -1f;
        }

        return obj;
    }

    /**
     * Sums diemDongTho over the day's stars and lists each star on its own line.
     */
    public ChiTietNgayDepLoaiViecModel dongThoTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemDongTho;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Folk-belief score used by the DOTRAN branch, with isTotchongayDotran as the second test
     * after Đại Minh Nhật. It gives 5 or 0.
     */
    public ChiTietNgayDepLoaiViecModel doTranTheoQuanNiemDanGian(
            int ngaycan, int ngaychi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc khởi công",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongayDotran(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc khởi công",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A 0 here rejects the day in timNgayDep.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for the DOTRAN branch. Four values give −1 and every other truc gives +1, so this
     * step adds either −1 or +1.
     */
    public ChiTietNgayDepLoaiViecModel doTranTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_NGUY ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THU) {

            obj.mota = "Rất xấu cho việc đổ trần.";
            obj.diem = -1f;

        } else {

            obj.mota = "Rất tốt cho việc đổ trần.";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Star score for the DOTRAN branch. The listed stars give +1 and all others give −1.
     */
    public ChiTietNgayDepLoaiViecModel doTranTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_PHONG ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VI ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CO ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DAU ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_THAT ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_BICH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_VIJ ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAT ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM  ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TRUONG ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUAN) {

            obj.mota = "Ngày rất tốt cho việc đổ trần";
            obj.diem = 1f;

        } else {

            obj.mota = "Ngày rất xấu cho việc đổ trần";
            obj.diem = -1f;
        }

        return obj;
    }

    /**
     * Sums diemDoTran over the day's stars. The text lists every star even when its weight is 0.
     */
    public ChiTietNgayDepLoaiViecModel doTranTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemDoTran;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Folk-belief score for moving into a new home, using isTotchongayNhapTrach after the Đại Minh
     * Nhật check.
     */
    public ChiTietNgayDepLoaiViecModel nhapTrachTheoQuanNiemDanGian(
            int ngaycan, int ngaychi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc nhập trạch",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongayNhapTrach(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc nhập trạch",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A 0 here rejects the day in timNgayDep.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for moving in. Six truc values give −1 and the other values give +1.
     */
    public ChiTietNgayDepLoaiViecModel nhapTrachTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_CHAP ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THU ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_BE ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_NGUY) {

            obj.mota = "Rất xấu cho việc nhập trạch.";
            obj.diem = -1f;

        } else {

            obj.mota = "Rất tốt cho việc nhập trạch.";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Star score for moving in. The first group is worded as 'normal' but scores +1, the same as
     * the default, so only the listed bad group lowers the total.
     */
    public ChiTietNgayDepLoaiViecModel nhapTrachTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_KHUE ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR) {

            obj.mota = "Bình thường đối với việc nhập trạch";
            obj.diem = 1f;

        } else if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CANG ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DE ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAM ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_HU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_MAO ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_QUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LIEU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DUC) {

            obj.mota = "Ngày rất xấu cho việc nhập trạch";
            obj.diem = -1f;

        } else {

            obj.mota = "Ngày rất tốt cho việc nhập trạch";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Sums diemNhapTrach over the day's stars and writes one line per star.
     */
    public ChiTietNgayDepLoaiViecModel nhapTrachTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemNhapTrach;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Folk-belief score for buying a house. Its second test is isTotchongayMuahangBanhang, the
     * same test the car scorer uses.
     */
    public ChiTietNgayDepLoaiViecModel muaNhaTheoQuanNiemDanGian(
            int ngaycan, int ngaychi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc mua nhà",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongayMuahangBanhang(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc mua nhà",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A 0 here rejects the day in timNgayDep.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for buying a house. PHA, NGUY and BE give −1, KIEN, TRU and MAN give 0, and every
     * other truc gives +1.
     */
    public ChiTietNgayDepLoaiViecModel muaNhaTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_NGUY ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_BE) {

            obj.mota = "Rất xấu cho việc mua nhà.";
            obj.diem = -1f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN ||
                   truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_TRU ||
                   truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_MAN) {

            obj.mota = "Bình thường đối với việc mua nhà";
            obj.diem = 0f;

        } else {

            obj.mota = "Rất tốt cho việc mua nhà.";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Star score for buying a house. The 'normal' group and the default both give +1, and only the
     * listed bad group gives −1.
     */
    public ChiTietNgayDepLoaiViecModel muaNhaTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_KHUE ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR  ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH) {

            obj.mota = "Bình thường đối với việc mua nhà";
            obj.diem = 1f;

        } else if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CANG ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DE ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAM ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_HU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_MAO ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_QUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LIEU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DUC) {

            obj.mota = "Ngày rất xấu cho việc mua nhà";
            obj.diem = -1f;

        } else {

            obj.mota = "Ngày rất tốt cho việc mua nhà";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Sums diemMuaNha over the day's stars, with the same text format as the other star scorers.
     */
    public ChiTietNgayDepLoaiViecModel muaNhaTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemMuaNha;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Folk-belief score for buying a car or motorbike. It uses the same two tests as the house
     * scorer and differs only in its wording.
     */
    public ChiTietNgayDepLoaiViecModel muaXeTheoQuanNiemDanGian(
            int ngaycan, int ngaychi
    ) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc mua ôtô, xe máy",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongayMuahangBanhang(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc mua ôtô, xe máy",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A 0 here rejects the day in timNgayDep.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for buying a vehicle. Only PHA gives −1, DINH, THANH and KHAI give +1, and the
     * rest give 0.
     */
    public ChiTietNgayDepLoaiViecModel muaXeTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA) {

            obj.mota = "Rất xấu cho việc mua ôtô, xe máy.";
            obj.diem = -1f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_DINH ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THANH ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KHAI) {

            obj.mota = "Rất tốt cho việc mua ôtô, xe máy";
            obj.diem = 1f;

        } else {

            obj.mota = "Bình thường đối với việc mua ôtô, xe máy";
            obj.diem = 0f;
        }

        return obj;
    }

    /**
     * Star score for buying a vehicle. The groups match the house scorer, so the 'normal' group
     * and the default both give +1 and only the bad group gives −1.
     */
    public ChiTietNgayDepLoaiViecModel muaXeTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_KHUE ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH) {

            obj.mota = "Bình thường đối với việc ôtô, xe máy";
            obj.diem = 1f;

        } else if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CANG ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DE ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAM ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_HU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_MAO ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_QUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LIEU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DUC) {

            obj.mota = "Ngày rất xấu cho việc ôtô, xe máy";
            obj.diem = -1f;

        } else {

            obj.mota = "Ngày rất tốt cho việc ôtô, xe máy";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Sums diemMuaOtoXemay over the day's stars.
     */
    public ChiTietNgayDepLoaiViecModel muaXeTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemMuaOtoXemay;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Folk-belief score for weddings and engagements, using isTotchongayCuoiHoi after the Đại Minh
     * Nhật check. timNgayDep adds the separate bat tuong bonus after this.
     */
    public ChiTietNgayDepLoaiViecModel cuoiHoiTheoQuanNiemDanGian(int ngaycan, int ngaychi) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = "THEO KINH NGHIỆM DÂN GIAN";

        obj.diemMax = 5f;

        if (NgayTotXau.sharedInstance().isDaiMinhNhat(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày Đại Minh Nhật: Tốt trong việc cưới hỏi",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );


        } else if (NgayTotXau.sharedInstance().isTotchongayCuoiHoi(ngaycan, ngaychi) == true) {

            obj.diem = 5f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Tốt trong việc cưới hỏi",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );

        } else {

            // A 0 here rejects the day before the bat tuong check is made.
            obj.diem = 0f;

            obj.mota = String.format(
                    "Ngày %s %s theo quan niệm dân gian là ngày: Không tốt",
                    DictionaryDataXongDat.sharedInstance().getNameThienCan(ngaycan),
                    DictionaryDataXongDat.sharedInstance().getNameDiachi(ngaychi)
            );
        }

        return obj;
    }

    /**
     * Truc score for weddings. PHA and KIEN give −1, four good values give +1, and the rest give
     * 0.
     */
    public ChiTietNgayDepLoaiViecModel cuoiHoiTheoThapnhikientru(ThapNhiKienTruModel.TYPE_TRUC truc) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("THẬP NHỊ KIẾN TRỪ: %s", ThapNhiKienTru.sharedInstance().getNameThapNhiKienTruUpcase(truc));
        obj.diemMax = 1f;

        if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_PHA ||
            truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KIEN) {

            obj.mota = "Rất xấu cho việc làm lễ ăn hỏi, lễ cưới.";
            obj.diem = -1f;

        } else if (truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_DINH ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_THANH ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_KHAI ||
                truc == ThapNhiKienTruModel.TYPE_TRUC.TYPE_TRUC_TRU) {

            obj.mota = "Rất tốt cho việc làm lễ ăn hỏi, lễ cưới";
            obj.diem = 1f;

        } else {

            obj.mota = "Bình thường đối với việc làm lễ ăn hỏi, lễ cưới";
            obj.diem = 0f;
        }

        return obj;
    }

    /**
     * Star score for weddings. The bad group is the largest of all the types. NGUY and TINHR are
     * worded as 'normal' but score +1, like the default.
     */
    public ChiTietNgayDepLoaiViecModel cuoiHoiTheoNhiThapBatTu(NhiThapBatTuModel.TYPE_SAONHITHAPBATTU saonhithapbattu) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title = String.format("NHỊ THẬP BÁT TÚ: %s", NhiThapBatTu.sharedInstance().getNameNhiThapBatTuUpcase(saonhithapbattu));
        obj.diemMax = 1;

        if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUY ||
            saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINHR) {

            obj.mota = "Bình thường đối với việc làm lễ ăn hỏi, lễ cưới";
            obj.diem = 1f;

        } else if (saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_GIAC ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CANG ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DE ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TAM ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DAU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NGUU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_NU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_HU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_KHUE ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LAU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_MAO ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_SAM ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_QUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_LIEU ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_CHUY ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_TINH ||
                   saonhithapbattu == NhiThapBatTuModel.TYPE_SAONHITHAPBATTU.TYPE_SAONHITHAPBATTU_DUC) {

            obj.mota = "Ngày rất xấu cho việc làm lễ ăn hỏi, lễ cưới";
            obj.diem = -1f;

        } else {

            obj.mota = "Ngày rất tốt cho việc làm lễ ăn hỏi, lễ cưới";
            obj.diem = 1f;
        }

        return obj;
    }

    /**
     * Sums diemCuoiHoi over the day's stars.
     */
    public ChiTietNgayDepLoaiViecModel cuoiHoiTheoHungTinhCatTinh(ArrayList<SaoObject> saos) {

        ChiTietNgayDepLoaiViecModel obj = new ChiTietNgayDepLoaiViecModel();

        obj.title =  String.format("THEO NGỌC HẠP THÔNG THƯ");
        obj.diemMax = 10;

        obj.diem = 0;

        String out = "";

        for (int i=0; i<saos.size(); i++) {

            SaoObject sao = saos.get(i);

            out += String.format("%s: %s", sao.tenSao, sao.mota);

            out += "\n";

            obj.diem += sao.diemCuoiHoi;
        }

        obj.mota = String.format("%s", out);

        return obj;
    }

    /**
     * Orders result items by descending diem. It is used only by the sort in timNgayDep, which
     * runs before the cap at 10.
     */
    public class PointComparator implements Comparator<ItemNgayDepModel> {

        @Override
        public int compare(ItemNgayDepModel obj1, ItemNgayDepModel obj2) {

            // Returning 1 when obj1 is smaller places the larger score first. For example,
            // comparing 7 with 9 gives 1, so the 9 goes ahead.
            if (obj1.diem<obj2.diem) {

                return 1;

            } else if (obj1.diem>obj2.diem) {

                return -1;
            }

            // Equal scores compare as 0, which lets the stable sort keep days with the same score
            // in date order.
            return 0;
        }
    }
}
