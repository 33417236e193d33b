package com.norrolin.lichviet.khamphaold.thuocloban8;

import static org.junit.Assert.assertEquals;

import com.norrolin.lichviet.khamphaold.thuocloban8.constant.Constant;
import com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which segment (khoảng) and cell (cung) of the three Lỗ Ban rulers a length falls in. */
@RunWith(RobolectricTestRunner.class)
public class RulerSegmentsTest {

    @Before
    public void measureTheScreen() {
        Utils.getScreenDisplayInfo(RuntimeEnvironment.getApplication());
    }

    private static float mm(float millimetres) {
        return millimetres * Utils.mmDistance;
    }

    @Test
    public void fiftyTwoCentimetreRulerHasEightSegmentsOfFiveCells() {
        // 522 mm in 8 segments of 65.25 mm, each cut in 5 cells of 13.05 mm
        assertEquals("Quý nhân", Utils.getRullerInfo52(mm(65))[0]);
        assertEquals("Hiểm họa", Utils.getRullerInfo52(mm(66))[0]);
        assertEquals("Tể tướng", Utils.getRullerInfo52(mm(521))[0]);
        // past one full ruler the segments start again
        assertEquals("Quý nhân", Utils.getRullerInfo52(mm(530))[0]);
        // the second cell of a segment, and whether the segment is good (1) or bad (0)
        String[] info = Utils.getRullerInfo52(mm(15));
        assertEquals(Constant.CUNG_52[1], info[2]);
        assertEquals("1", Utils.getRullerInfo52(mm(1))[4]);
        assertEquals("0", Utils.getRullerInfo52(mm(70))[4]);
    }

    @Test
    public void otherRulersSplitTheirOwnLengths() {
        // 429 mm in 8 segments of 53.6 mm; 388 mm in 8 segments of 48.5 mm with 4 cells each
        assertEquals(Constant.KHOANG_429[1], Utils.getRullerInfo42(mm(54))[0]);
        assertEquals(Constant.KHOANG_388[2], Utils.getRullerInfo38(mm(112))[0]);
        assertEquals(Constant.CUNG_388[9], Utils.getRullerInfo38(mm(112))[2]);
    }
}
