package com.norrolin.lichviet.khamphaold.core.tinhduyen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The scores the marriage compatibility adds up, each on its 0 to 2 scale. */
public class TinhDuyenRulesTest {
    private final CanChiNguHanh canChi = CanChiNguHanh.sharedInstance();

    @Test
    public void stemsOfTwoBirthYearsMatchClashOrStayNeutral() {
        // Giáp (1984) with Kỷ (1989) is a match, with Canh (1990) an overcoming, with Ất (1985) neutral
        assertEquals(2f, canChi.tinhthongtinNguHanh(1984, 1989).getDiemThienCan(), 0);
        assertEquals(0f, canChi.tinhthongtinNguHanh(1984, 1990).getDiemThienCan(), 0);
        assertEquals(1f, canChi.tinhthongtinNguHanh(1984, 1985).getDiemThienCan(), 0);
    }

    @Test
    public void branchesInATriadScoreAboveOpposedOnes() {
        // Thân (1992) and Tý (1984) are one triad; Tý and Ngọ (1990) clash
        assertEquals(1.5f, canChi.tinhthongtinNguHanh(1992, 1984).getDiemDiaChi(), 0);
        assertEquals(0f, canChi.tinhthongtinNguHanh(1984, 1990).getDiemDiaChi(), 0);
    }

    @Test
    public void elementsOfTheYearsScoreByWhoGeneratesOrOvercomesWhom() {
        // 1984 Hải Trung Kim, 1987 Lư Trung Hỏa, 1992 Kiếm Phong Kim, 1986 Lư Trung Hỏa
        assertEquals(0f, canChi.tinhthongtinNguHanh(1984, 1987).getDiem(), 0);
        assertEquals(0.5f, canChi.tinhthongtinNguHanh(1987, 1984).getDiem(), 0);
        assertEquals(1f, canChi.tinhthongtinNguHanh(1984, 1992).getDiem(), 0);
    }

    @Test
    public void husbandsStemAgainstWifesBranch() {
        CaoLyDauHinh caoLy = CaoLyDauHinh.sharedInstance();
        // Giáp (Mộc) with Ngọ (Hỏa): the husband generates; with Tý (Thủy): the wife generates
        assertEquals(2f, caoLy.tinhthongtinvoiCanChong(0, 6).getDiem(), 0);
        assertEquals(2f, caoLy.tinhthongtinvoiCanChong(0, 0).getDiem(), 0);
        // Giáp with Dần (Mộc) is the same element; Canh (Kim) overcomes Dần; Thân (Kim) overcomes Giáp
        assertEquals(1.5f, caoLy.tinhthongtinvoiCanChong(0, 2).getDiem(), 0);
        assertEquals(1f, caoLy.tinhthongtinvoiCanChong(6, 2).getDiem(), 0);
        assertEquals(0.5f, caoLy.tinhthongtinvoiCanChong(0, 8).getDiem(), 0);
    }

    @Test
    public void namesCountTheirLettersWithoutAccentsOrSpaces() {
        // "Thị Lan" 6 letters and "Trần Minh" 8: 14, number 4
        BoiHoTenModel couple = BoiHoTen.sharedInstance().getInfoNameWithFemaleName("Thị Lan", "Trần Minh");
        assertEquals(4, couple.getSodiem());
        assertEquals(2f, couple.getDiem(), 0);
        // a count ending in 0 has no verse
        assertEquals("", BoiHoTen.sharedInstance().getInfoNameWithFemaleName("An", "Bình Minh").getBaivinh());
    }

    @Test
    public void branchScoresAreTheSameWhicheverOfThePairIsTheMan() {
        // Sửu-Mùi and Tý-Ngọ clash (0); Thân-Thìn are in one triad (1.5)
        assertEquals(0f, canChi.tinhtoanDiaChi(1, 7).getDiemDiaChi(), 0);
        assertEquals(0f, canChi.tinhtoanDiaChi(7, 1).getDiemDiaChi(), 0);
        assertEquals(0f, canChi.tinhtoanDiaChi(6, 0).getDiemDiaChi(), 0);
        assertEquals(0f, canChi.tinhtoanDiaChi(0, 6).getDiemDiaChi(), 0);
        assertEquals(1.5f, canChi.tinhtoanDiaChi(8, 4).getDiemDiaChi(), 0);
        assertEquals(1.5f, canChi.tinhtoanDiaChi(4, 8).getDiemDiaChi(), 0);
    }

    @Test
    public void aHusbandOfTheKhonPalaceGetsHisStars() {
        BatTrachNhanDuyen batTrach = BatTrachNhanDuyen.sharedInstance();
        // 1986: Khôn in bát trạch; 1983: Khôn in bát tự. The wife of 1990 is Cấn in both.
        BatTrachNhanDuyenModel khonTrach = batTrach.getThongtinBatTrachNhanDuyen(1986, 1990);
        assertEquals(batTrach.getMotaSinhkhi(), khonTrach.getMotaBatTrach());
        assertEquals(batTrach.getMotaPhucVi(), khonTrach.getMotaBatTu());
        BatTrachNhanDuyenModel khonTu = batTrach.getThongtinBatTrachNhanDuyen(1983, 1990);
        assertEquals(batTrach.getMotaPhucVi(), khonTu.getMotaBatTrach());
        assertEquals(batTrach.getMotaSinhkhi(), khonTu.getMotaBatTu());
    }

    @Test
    public void eachOfTheSixtyFourHexagramsHasSixLinesOfItsOwn() throws Exception {
        QueDichHoTen que = new QueDichHoTen();
        Set<String> symbols = new HashSet<>();
        for (int n = 1; n <= 64; n++) {
            String symbol = (String) QueDichHoTen.class.getMethod("getKyHieuQue" + n).invoke(que);
            assertTrue(n + ": " + symbol, symbol.matches("[|:]{6}"));
            symbols.add(symbol);
        }
        assertEquals(64, symbols.size());
    }

    @Test
    public void eachHexagramsNameGivesTheTrigramsOfItsLines() throws Exception {
        QueDichHoTen que = new QueDichHoTen();
        // "Thủy Lôi Truân" is Thủy above Lôi; the lines run from the bottom, so Lôi's three come first
        List<String> trigrams = Arrays.asList("Thiên", "Địa", "Thủy", "Hỏa", "Lôi", "Sơn", "Phong", "Trạch");
        String[] lines = {"|||", ":::", ":|:", "|:|", "|::", "::|", ":||", "||:"};
        for (int n = 1; n <= 64; n++) {
            String[] name = ((String) QueDichHoTen.class.getMethod("getNameQueDich" + n).invoke(que)).split(" ");
            if (name[0].equals("Thuần")) continue;
            String symbol = (String) QueDichHoTen.class.getMethod("getKyHieuQue" + n).invoke(que);
            assertEquals(n + " " + name[0] + " " + name[1], lines[trigrams.indexOf(name[1])] + lines[trigrams.indexOf(name[0])], symbol);
        }
    }
}
