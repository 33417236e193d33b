package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class XungKhacCanChiModel {

    /**
     * 1 LỤC HỢP
     * <p>
     * Tý-Sửu, Dần-Hợi, Mão-Tuất, Thìn-Dậu, Tỵ-Thân, Ngọ-Mùi
     * 1 LỤC XUNG
     * <p>
     * Tý- Ngọ, Mão-Dậu, Sửu-Mùi, Dần-Thân, Thìn-Tuất, Tỵ-Hợi
     * 1 LỤC HẠI
     * <p>
     * Dần-Tỵ, Mào-Thìn, Sửu-Ngọ, Thân-Hợi, Mùi-Tý, Tuất-Dậu
     * TAM HỢP
     * <p>
     * Thân-Tý-Thìn, Dần-Ngọ-Tuất, Tỵ-Dậu-Sửu, Hợi-Mão-Mùi
     * TAM HÌNH
     * <p>
     * Tí-Mão Vô Lễ, Tỵ-Thân-Dần BẤt Ân, SửuTuất-Mùi THế Phụ, Dậu-Ngọ-Mão
     * <p>
     * -> thìn thìn, ngọ ngọ, dậu dậu, hợi hợi, tí mão
     * LỤC HỢP-LỤC PHÁ: Dần-Hợi, Thân-Tỵ
     * <p>
     * LỤC HỢP THIÊN CAN
     * <p>
     * Quý-Mậu hỏa; Bính-Tân thủy; Ất-Canh kim; Đinh-Nhâm Mộc; Giáp-Kỷ thổ
     */
    public enum TYPE_THIENCAN {
        /**
         * Codes are explicit, not ordinal(): PHA is 0 and NORMAL is 2. Reordering constants keeps
         * getValue() stable, but editing a number changes what callers receive.
         */
        TYPE_THIENCAN_PHA(0),
        TYPE_THIENCAN_HOP(1),
        TYPE_THIENCAN_NORMAL(2);

        private final int value;

        TYPE_THIENCAN(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TYPE_DIACHI {
        /**
         * Codes run 0..7 with NORMAL last at 7. TAMHINH and LUCHOP_LUCPHA have their own codes, 5
         * and 6, rather than reusing LUCHOP or LUCPHA.
         */
        TYPE_DIACHI_LUCHOP(0),
        TYPE_DIACHI_LUCXUNG(1),
        TYPE_DIACHI_LUCHAI(2),
        TYPE_DIACHI_TAMHOP(3),
        TYPE_DIACHI_LUCPHA(4),
        TYPE_DIACHI_TAMHINH(5),
        TYPE_DIACHI_LUCHOP_LUCPHA(6),
        TYPE_DIACHI_NORMAL(7);

        private final int value;

        TYPE_DIACHI(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


}
