package com.norrolin.lichviet.khamphaold.model;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.khamphaold.core.ngaytot.XungKhacCanChi;
import com.norrolin.lichviet.khamphaold.core.ngaytot.XungKhacCanChiModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Names of can, chi and mệnh (ngũ hành nạp âm) of can chi pairs, and the ages good to first-foot
 * a house at Tết (xông đất). Can run 0 Giáp .. 9 Quý, chi 0 Tí .. 11 Hợi. An instance also holds
 * one age of the xông đất list.
 */
public class DictionaryDataXongDat {

    /**
     * Values follow the cycle in which each element gives birth to the next (Kim, Thủy, Mộc, Hỏa,
     * Thổ), so values 1 or 4 apart are tương sinh and 2 or 3 apart tương khắc.
     */
    public enum MENH_NGUHANH {
        MENH_NGUHANH_KIM(0),
        MENH_NGUHANH_THUY(1),
        MENH_NGUHANH_MOC(2),
        MENH_NGUHANH_HOA(3),
        MENH_NGUHANH_THO(4);

        private final int value;

        MENH_NGUHANH(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static final String[] THIEN_CAN = {"Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh", "Tân", "Nhâm", "Quý"};
    private static final String[] DIA_CHI = {"Tí", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
    private static final String[] MENH = {"Kim", "Thủy", "Mộc", "Hỏa", "Thổ"};
    /**
     * Nạp âm of the 30 pairs of the 60-year cycle, Giáp Tí and Ất Sửu first; its last word is the
     * element.
     */
    private static final String[] NAP_AM = {
            "Hải Trung Kim", "Lư Trung Hỏa", "Đại Lâm Mộc", "Lộ Bàng Thổ", "Kiếm Phong Kim",
            "Sơn Đầu Hỏa", "Giản Hạ Thủy", "Thành Đầu Thổ", "Bạch Lạp Kim", "Dương Liễu Mộc",
            "Tuyền Trung Thủy", "Ốc Thượng Thổ", "Tích Lịch Hỏa", "Tùng Bách Mộc", "Trường Lưu Thủy",
            "Sa Trung Kim", "Sơn Hạ Hỏa", "Bình Địa Mộc", "Bích Thượng Thổ", "Kim Bạch Kim",
            "Phú Đăng Hỏa", "Thiên Hà Thủy", "Đại Trạch Thổ", "Thoa Xuyến Kim", "Tang Đố Mộc",
            "Đại Khê Thủy", "Sa Trung Thổ", "Thiên Thượng Hỏa", "Thạch Lựu Mộc", "Đại Hải Thủy"};

    private static final DictionaryDataXongDat instance = new DictionaryDataXongDat();

    private int namSinh;
    private String detailsNameTuvi;
    private String detailsMenh;
    private String details12ConGiap;
    private int detailsPoint;
    private String detailsTuoiXongNha;

    public static DictionaryDataXongDat sharedInstance() {
        return instance;
    }

    /**
     * @return {can, chi} of the lunar year
     */
    public int[] getLunarYear(int year, int month, int day) {
        return new LunarDate(year, month, day).getLunarYear();
    }

    public String getNameThienCan(int can) {
        return THIEN_CAN[can];
    }

    public String getNameDiachi(int chi) {
        return DIA_CHI[chi];
    }

    public static String getNameMenh(int menh) {
        return MENH[menh];
    }

    private static String getNapAm(int can, int chi) {
        // place of the pair in the 60-year cycle, 0 for Giáp Tí
        return NAP_AM[((6 * can - 5 * chi) % 60 + 60) % 60 / 2];
    }

    public static int getMenhNguHanhGiaChuWithThienCanDiaChi(int can, int chi) {
        String napAm = getNapAm(can, chi);
        String hanh = napAm.substring(napAm.lastIndexOf(' ') + 1);
        for (int i = 0; i < MENH.length; i++) {
            if (MENH[i].equals(hanh)) {
                return i;
            }
        }
        return -1;
    }

    public MENH_NGUHANH getMenhNguHanhGiaChuWithThienCan(int can, int chi) {
        return MENH_NGUHANH.values()[getMenhNguHanhGiaChuWithThienCanDiaChi(can, chi)];
    }

    public MENH_NGUHANH getMenhNguHanhWithThienCan(int can, int chi) {
        return getMenhNguHanhGiaChuWithThienCan(can, chi);
    }

    /**
     * The lunar year now in force; from lunar month 11 on, the coming one.
     */
    public static int getYear() {
        int[] lunar = DateConvert.solar2lunar(Calendar.getInstance());
        return lunar[1] >= 11 ? lunar[0] + 1 : lunar[0];
    }

    /**
     * The year the xông đất and xem sao screens are titled with, the one getYear gives.
     */
    public static int getYearTitle() {
        return getYear();
    }

    /**
     * The mệnh of a birth year, e.g. "Mộc (Thạch Lựu Mộc)" for 1981.
     */
    public static String getMenhTVWithYear(int year) {
        int[] canChi = instance.getLunarYear(year, 1, 1);
        return getNameMenh(getMenhNguHanhGiaChuWithThienCanDiaChi(canChi[0], canChi[1])) + " (" + getNapAm(canChi[0], canChi[1]) + ")";
    }

    /**
     * Ages 18 to 60 in the year namXongDat that are good to first-foot the house of someone born
     * in namSinhGiaChu, best first. Each age is scored against the house owner and against the
     * year: mệnh giving birth 3, same or given birth 2, overcoming or overcome 0; can in hợp 2,
     * neutral 1, xung 0; chi in tam hợp or lục hợp 3, neutral 1, xung, hại, phá or hình 0. Ages
     * under 9 of the 16 points are left out.
     */
    public static ArrayList<DictionaryDataXongDat> getListTuoiXongDatGiaChu(int namSinhGiaChu, int namXongDat) {
        int[] giaChu = instance.getLunarYear(namSinhGiaChu, 1, 1);
        int[] nam = instance.getLunarYear(namXongDat, 1, 1);
        ArrayList<DictionaryDataXongDat> list = new ArrayList<>();
        for (int namSinh = namXongDat - 17; namSinh >= namXongDat - 59; namSinh--) {
            int[] tuoi = instance.getLunarYear(namSinh, 1, 1);
            StringBuilder text = new StringBuilder();
            int point = danhGia(tuoi, giaChu, "gia chủ", text) + danhGia(tuoi, nam, "năm " + namXongDat, text);
            if (point < 9) {
                continue;
            }
            DictionaryDataXongDat item = new DictionaryDataXongDat();
            item.namSinh = namSinh;
            item.detailsNameTuvi = THIEN_CAN[tuoi[0]] + " " + DIA_CHI[tuoi[1]];
            item.detailsMenh = getMenhTVWithYear(namSinh);
            item.details12ConGiap = DIA_CHI[tuoi[1]];
            item.detailsPoint = point;
            item.detailsTuoiXongNha = text.toString();
            int i = 0;
            while (i < list.size() && list.get(i).detailsPoint >= point) {
                i++;
            }
            list.add(i, item);
        }
        return list;
    }

    /**
     * Scores the age tuoi against other and appends the reasons as HTML lines.
     */
    private static int danhGia(int[] tuoi, int[] other, String label, StringBuilder text) {
        int menh = getMenhNguHanhGiaChuWithThienCanDiaChi(tuoi[0], tuoi[1]);
        int menhOther = getMenhNguHanhGiaChuWithThienCanDiaChi(other[0], other[1]);
        text.append("<b>Với ").append(label).append(" (").append(THIEN_CAN[other[0]]).append(" ")
                .append(DIA_CHI[other[1]]).append("):</b><br>");

        int point;
        String mn = MENH[menh];
        String mnOther = MENH[menhOther];
        switch ((menhOther - menh + 5) % 5) {
            case 1:
                point = 3;
                text.append("- Ngũ hành: ").append(mn).append(" sinh ").append(mnOther).append(", tốt<br>");
                break;
            case 4:
                point = 2;
                text.append("- Ngũ hành: ").append(mnOther).append(" sinh ").append(mn).append(", tốt<br>");
                break;
            case 0:
                point = 2;
                text.append("- Ngũ hành: cùng hành ").append(mn).append(", tốt<br>");
                break;
            case 2:
                point = 0;
                text.append("- Ngũ hành: ").append(mn).append(" khắc ").append(mnOther).append(", xấu<br>");
                break;
            default:
                point = 0;
                text.append("- Ngũ hành: ").append(mnOther).append(" khắc ").append(mn).append(", xấu<br>");
                break;
        }

        String cans = THIEN_CAN[tuoi[0]] + " - " + THIEN_CAN[other[0]];
        XungKhacCanChiModel.TYPE_THIENCAN can = XungKhacCanChi.sharedInstance().kiemtraThienCanNguoiXem(tuoi[0], other[0]);
        if (can == XungKhacCanChiModel.TYPE_THIENCAN.TYPE_THIENCAN_HOP) {
            point += 2;
            text.append("- Thiên can: ").append(cans).append(" tương hợp, tốt<br>");
        } else if (can == XungKhacCanChiModel.TYPE_THIENCAN.TYPE_THIENCAN_PHA) {
            text.append("- Thiên can: ").append(cans).append(" tương phá, xấu<br>");
        } else {
            point += 1;
            text.append("- Thiên can: ").append(cans).append(" bình hòa<br>");
        }

        String chis = DIA_CHI[tuoi[1]] + " - " + DIA_CHI[other[1]];
        switch (XungKhacCanChi.sharedInstance().kiemtraDiaChiNguoiXem(tuoi[1], other[1])) {
            case TYPE_DIACHI_TAMHOP:
                point += 3;
                text.append("- Địa chi: ").append(chis).append(" tam hợp, tốt<br>");
                break;
            case TYPE_DIACHI_LUCHOP:
                point += 3;
                text.append("- Địa chi: ").append(chis).append(" lục hợp, tốt<br>");
                break;
            case TYPE_DIACHI_NORMAL:
            case TYPE_DIACHI_LUCHOP_LUCPHA:
                point += 1;
                text.append("- Địa chi: ").append(chis).append(" bình hòa<br>");
                break;
            default:
                text.append("- Địa chi: ").append(chis).append(" xung khắc, xấu<br>");
                break;
        }
        return point;
    }

    public int getNamSinh() {
        return namSinh;
    }

    public String getDetailsNameTuvi() {
        return detailsNameTuvi;
    }

    public String getDetailsMenh() {
        return detailsMenh;
    }

    public String getDetails12ConGiap() {
        return details12ConGiap;
    }

    public int getDetailsPoint() {
        return detailsPoint;
    }

    public String getDetailsTuoiXongNha() {
        return detailsTuoiXongNha;
    }
}
