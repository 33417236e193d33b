package com.norrolin.lichviet.tuvi.utils;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.model.ItemZodiacModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Indices and state of the tử vi chart. The twelve palaces (CUNGTUVI) are indexed by earthly
 * branch from Tý (0) to Hợi (11); the suffix is the branch's place counted from 1. The chart last
 * built is kept here for the detail screens.
 */
public class TuViDefine {

    public enum CUNGTUVI {
        CUNGTUVI_TY_A1(0), CUNGTUVI_SUU_A2(1), CUNGTUVI_DAN_A3(2), CUNGTUVI_MAO_A4(3),
        CUNGTUVI_THIN_A5(4), CUNGTUVI_RAN_A6(5), CUNGTUVI_NGO_A7(6), CUNGTUVI_MUI_A8(7),
        CUNGTUVI_THAN_A9(8), CUNGTUVI_DAU_A10(9), CUNGTUVI_TUAT_A11(10), CUNGTUVI_HOI_A12(11),
        CUNGTUVI_UNKNOW(-1);

        private final int value;

        CUNGTUVI(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The palace of branch index value, taken modulo 12. */
        public static CUNGTUVI getEnum(int value) {
            return values()[((value % 12) + 12) % 12];
        }
    }

    /** Heavenly stems from Giáp (0) to Quý (9). */
    public enum THIENCAN {
        THIENCAN_GIAP, THIENCAN_AT, THIENCAN_BINH, THIENCAN_DINH, THIENCAN_MAU,
        THIENCAN_KY, THIENCAN_CANH, THIENCAN_TAN, THIENCAN_NHAM, THIENCAN_QUY;

        public static THIENCAN getEnum(int value) {
            return values()[((value % 10) + 10) % 10];
        }
    }

    /** Earthly branches from Tý (0) to Hợi (11). */
    public enum DIACHI {
        DIACHI_TY, DIACHI_SUU, DIACHI_DAN, DIACHI_MAO, DIACHI_THIN, DIACHI_RAN,
        DIACHI_NGO, DIACHI_MUI, DIACHI_THAN, DIACHI_DAU, DIACHI_TUAT, DIACHI_HOI;

        public static DIACHI getEnum(int value) {
            return values()[((value % 12) + 12) % 12];
        }
    }

    /** The five elements in generating order: each one gives birth to the next. */
    public enum NGUHANH {
        NGUHANH_MOC, NGUHANH_HOA, NGUHANH_THO, NGUHANH_KIM, NGUHANH_THUY
    }

    /** The chart's "cục", numbered by the age its first decade starts at. */
    public enum CUC_TV {
        CUC_THUY_NHI(2, NGUHANH.NGUHANH_THUY), CUC_MOC_TAM(3, NGUHANH.NGUHANH_MOC),
        CUC_KIM_TU(4, NGUHANH.NGUHANH_KIM), CUC_THO_NGU(5, NGUHANH.NGUHANH_THO),
        CUC_HOA_LUC(6, NGUHANH.NGUHANH_HOA);

        private final int number;
        private final NGUHANH nguHanh;

        CUC_TV(int number, NGUHANH nguHanh) {
            this.number = number;
            this.nguHanh = nguHanh;
        }

        public int getNumber() {
            return number;
        }

        public NGUHANH getNguHanh() {
            return nguHanh;
        }
    }

    public static int g_iDiaChi;
    public static THIENCAN g_iThienCan;
    public static NGUHANH g_NguHanhBanMenh;
    /** The palaces of the chart last built, by branch index. */
    public static itemLasoTV[] g_arrLasoTV;
    /** The twelve branches' pictures and names, by branch index. */
    public static List<ItemZodiacModel> itemZodiacModels = new ArrayList<>();
}
