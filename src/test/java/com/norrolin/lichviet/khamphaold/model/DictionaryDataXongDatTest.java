/*
 * Checks the list of first-footing ages built from an owner's birth year and the coming year, and
 * the helpers that name an element (mệnh) from a stem and branch index or from a year. The list
 * test walks every entry to check the ordering, then picks out one known year to compare its name,
 * element, zodiac animal and point total.
 */
package com.norrolin.lichviet.khamphaold.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;

public class DictionaryDataXongDatTest {

    @Test
    public void listsAgesGoodToFirstFootTheHouseBestFirst() {
        // owner Canh Ngọ (Lộ Bàng Thổ), year Ất Tỵ (Phú Đăng Hỏa)
        ArrayList<DictionaryDataXongDat> ages = DictionaryDataXongDat.getListTuoiXongDatGiaChu(1990, 2025);
        assertFalse(ages.isEmpty());
        // Starting from Integer.MAX_VALUE lets the first entry pass the check; after that each
        // point must be no higher than the one before, so the list is best first, and every entry
        // must score at least 9.
        int previous = Integer.MAX_VALUE;
        DictionaryDataXongDat tanMui = null;
        for (DictionaryDataXongDat age : ages) {
            assertTrue(age.getDetailsPoint() >= 9 && age.getDetailsPoint() <= previous);
            previous = age.getDetailsPoint();
            // 1991 is the year whose fields are checked below; if it were missing, tanMui would
            // stay null and the next assertion would fail.
            if (age.getNamSinh() == 1991) {
                tanMui = age;
            }
        }
        // Tân Mùi: Thổ like the owner and lục hợp with Ngọ (2 + 1 + 3), given birth by the year's Hỏa (2 + 1 + 1)
        assertEquals("Tân Mùi", tanMui.getDetailsNameTuvi());
        assertEquals("Thổ (Lộ Bàng Thổ)", tanMui.getDetailsMenh());
        assertEquals("Mùi", tanMui.getDetails12ConGiap());
        assertEquals(10, tanMui.getDetailsPoint());
    }

    @Test
    public void menhOfCanChiPairs() {
        DictionaryDataXongDat names = DictionaryDataXongDat.sharedInstance();
        // Stem 0 and stem 2 with the same branch 0 give different elements, so the element depends
        // on the pair and not on the branch alone.
        assertEquals(DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_KIM, names.getMenhNguHanhWithThienCan(0, 0));
        assertEquals(DictionaryDataXongDat.MENH_NGUHANH.MENH_NGUHANH_THUY, names.getMenhNguHanhWithThienCan(2, 0));
        // getMenhTVWithYear is static and returns the element followed by its full name in
        // parentheses, the same form getDetailsMenh returns above.
        assertEquals("Mộc (Thạch Lựu Mộc)", DictionaryDataXongDat.getMenhTVWithYear(1981));
        assertEquals("Hỏa (Phú Đăng Hỏa)", DictionaryDataXongDat.getMenhTVWithYear(2024));
    }
}
