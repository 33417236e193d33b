package com.norrolin.lichviet.khamphaold.core.ngaytot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.LunarDate;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class XemNgayDepTest {

    @Test
    public void findsGoodDaysToMoveHouseInAMonth() {
        ArrayList<ItemNgayDepModel> days = XemNgayDep.sharedInstance().timNgayDep(
                XemNgayDepModel.NGAYDEP_LOAIVIEC.NGAYDEP_LOAIVIEC_NHAPTRACH, new LunarDate(1990, 1, 1),
                new int[]{2026, 3, 1}, new int[]{2026, 3, 31});

        assertFalse(days.isEmpty());
        float previous = 10f;
        for (ItemNgayDepModel day : days) {
            assertEquals(2026, day.getSolarDate()[0]);
            assertEquals(3, day.getSolarDate()[1]);
            assertTrue(day.getDiem() >= 2f && day.getDiem() <= previous);
            previous = day.getDiem();
            assertFalse(day.getTrucNhiKienTruObj().getMota().isEmpty());
        }
        // the walk ends one day past the last day of the range
        assertArrayEquals(new int[]{2026, 4, 1}, LVNCore.getCurrentDate());
    }

    @Test
    public void branchesSixApartClashAndEqualOnesDoNot() {
        XungKhacCanChi rules = XungKhacCanChi.sharedInstance();
        assertEquals(XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCXUNG, rules.kiemtraDiaChiNguoiXem(6, 0));
        assertEquals(XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCPHA, rules.kiemtraDiaChiNguoiXem(9, 0));
        assertEquals(XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_TAMHOP, rules.kiemtraDiaChiNguoiXem(8, 0));
        assertEquals(XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_NORMAL, rules.kiemtraDiaChiNguoiXem(1, 1));
    }

    @Test
    public void aThanhLongDayScoresOneLikeTheOtherYellowPathDays() {
        // 20/5/2026: lunar 4/4 (a Tỵ month) of Bính Ngọ, a Giáp Ngọ day, Thanh Long and nothing else
        ChiTietNgayDepLoaiViecModel bachKy = XemNgayDep.sharedInstance().ngayBachKy(20, 5, 4, 4, 0, 6, 2, 6, 5);
        assertEquals("Là ngày: Hoàng Đạo (Thanh Long) -> Tốt!\n", bachKy.getMota());
        assertEquals(1f, bachKy.diem, 0);
    }

    @Test
    public void directionsAgesAndDayLabelsFollowTheirTables() {
        // Tân Mùi is in the Hắc thần group after Đông Nam and Nam: Tây Nam
        assertEquals("Tây Nam", HuongXuatHanh.sharedInstance().thongtinXuatHanhVoiThienCanNgay(7, 7).get(2).getTenHuong());
        // a Giáp Ngọ day clashes with Canh Thân, a Bính Thân day with Nhâm Dần, as their Ất Mùi and Đinh Dậu mirrors say
        assertEquals(List.of("Mậu Tí", "Nhâm Tí", "Canh Dần", "Canh Thân"), names(TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(0, 6)));
        assertEquals(List.of("Giáp Dần", "Nhâm Dần", "Nhâm Tuất", "Nhâm Thìn"), names(TuoiXung.sharedInstance().danhsachTuoiXungVoiThienCan(2, 8)));
        // Thân and Hợi harm each other; they are not a lục phá pair
        assertEquals(XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCHAI, XungKhacCanChi.sharedInstance().kiemtraDiaChiNguoiXem(11, 8));
        // Hợi (Thủy) gives birth to Ất (Mộc); Tân Hợi is the other way round
        assertTrue(NgayTotXau.sharedInstance().isNgayChiSinhCan(1, 11));
        assertFalse(NgayTotXau.sharedInstance().isNgayChiSinhCan(7, 11));
        // Nguyệt hỏa is listed with the bad stars, and Thần cách under its own name
        assertEquals(SaoObject.LOAISAO.HUNGTINH, SaoHungTinhCatTinh.sharedInstance().getNameSaoNguyethoa().getTypeSao());
        assertEquals("Thần cách", SaoHungTinhCatTinh.sharedInstance().getNameSaoThancach().getTenSao());
    }

    private static List<String> names(ArrayList<TuoiXungModel> ages) {
        List<String> names = new ArrayList<>();
        for (TuoiXungModel age : ages) {
            names.add(age.getaNameCanChi());
        }
        return names;
    }
}
