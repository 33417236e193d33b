package com.norrolin.lichviet.khamphaold.core.ngaytot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.LunarDate;

import org.junit.Test;

import java.util.ArrayList;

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
}
