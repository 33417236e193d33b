package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class XungKhacCanChi {

    /**
     * Returns a new instance on every call, not a shared one; the class has no fields, so
     * instances are interchangeable.
     */
    public static XungKhacCanChi sharedInstance() {
        return new XungKhacCanChi();
    }

    // 0: giáp, 1: ất, 2: Bính, 3: Đinh, 4: mậu, 5: Kỷ, 6: Canh, 7: Tân, 8:  Nhâm, 9: Quý
    // Ngũ hợp thiên can
    // Ất Với Canh hóa Kim
    // Giáp với Kỷ hóa Thổ;
    // Bính với Tân hóa Thủy
    // Đinh với Nhâm hóa Mộc
    // Mậu với Quý hóa  Hỏa


    /**
     * @param thienCanKhac     thiên can cần so sánh
     * @param thienCanNguoiXem thiên can của người xem
     * @return kiểu quan hệ giữa hai thiên can
     */
    public XungKhacCanChiModel.TYPE_THIENCAN kiemtraThienCanNguoiXem(int thienCanKhac, int thienCanNguoiXem) {
        XungKhacCanChiModel.TYPE_THIENCAN result = XungKhacCanChiModel.TYPE_THIENCAN.TYPE_THIENCAN_NORMAL;
        // Can indices run 0..9 as listed above. Hop pairs sit five apart, e.g. 0+5=5 and 1+5=6,
        // and the test gives the same answer with the arguments swapped.
        if ((thienCanNguoiXem + 5) % 10 == thienCanKhac) {
            result = XungKhacCanChiModel.TYPE_THIENCAN.TYPE_THIENCAN_HOP;
        } else if ((thienCanNguoiXem + 4) % 10 == thienCanKhac) {
            result = XungKhacCanChiModel.TYPE_THIENCAN.TYPE_THIENCAN_PHA;
        }

        return result;
    }


    /**
     * @param diaChiKhac     địa chi cần so sánh
     * @param diaChiNguoiXem địa chi của người xem
     * @return kiểu quan hệ giữa hai địa chi
     */
    public XungKhacCanChiModel.TYPE_DIACHI kiemtraDiaChiNguoiXem(int diaChiKhac, int diaChiNguoiXem) {
        // Checks run in priority order and the first match wins. For example, viewer 5 with other
        // 8 is TAMHINH, while viewer 8 with other 5 falls through to LUCHOP_LUCPHA. Pairs that
        // match no rule stay NORMAL.
        XungKhacCanChiModel.TYPE_DIACHI result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_NORMAL;

        // TAM HÌNH
        if ((diaChiKhac == 0 && diaChiNguoiXem == 3) || (diaChiKhac == 3 && diaChiNguoiXem == 0)
                || (diaChiKhac == 6 && diaChiNguoiXem == 6) || (diaChiKhac == 4 && diaChiNguoiXem == 4)
                || (diaChiKhac == 9 && diaChiNguoiXem == 9) || (diaChiKhac == 11 && diaChiNguoiXem == 11)
                || (diaChiNguoiXem == 5 && diaChiKhac == 8) || (diaChiNguoiXem == 8 && diaChiKhac == 2)
                || (diaChiNguoiXem == 2 && diaChiKhac == 5) || (diaChiNguoiXem == 1 && diaChiKhac == 10)
                || (diaChiNguoiXem == 10 && diaChiKhac == 7) || (diaChiNguoiXem == 7 && diaChiKhac == 1)) {
            // Within 0..11, only this rule depends on argument order. The cross pairs are one-way
            // cycles (viewer 5→8, 8→2, 2→5; 1→10, 10→7, 7→1), alongside 0/3 both ways and the self
            // pairs 4, 6, 9, 11.
            result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_TAMHINH;
        } else {
            // LỤC HỢP - LỤC PHÁ
            if ((diaChiKhac == 2 && diaChiNguoiXem == 11) || (diaChiKhac == 11 && diaChiNguoiXem == 2)
                    || (diaChiKhac == 8 && diaChiNguoiXem == 5) || (diaChiKhac == 5 && diaChiNguoiXem == 8)) {
                result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCHOP_LUCPHA;
            } else {
                // LỤC PHÁ
                if (Math.abs(diaChiKhac - diaChiNguoiXem) % 6 == 3 && (diaChiKhac + diaChiNguoiXem) % 4 == 1) {
                    // Differences of 3 or 9 whose sum is 1 mod 4 land here, e.g. 1 and 4. Equal branches and those 6
                    // apart (lục xung) go on below.
                    result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCPHA;
                } else {

                    // LỤC HỢP
                    if ((diaChiKhac + diaChiNguoiXem) % 12 == 1) {
                        // Sum is 1 mod 12, e.g. 3+10=13.
                        result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCHOP;
                    } else if ((diaChiKhac + diaChiNguoiXem) % 12 == 7) {// LỤC HẠI
                        // Sum is 7 mod 12, e.g. 3+4.
                        result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCHAI;
                    } else if ((diaChiNguoiXem + 6) % 12 == diaChiKhac){ // LỤC XUNG
                        result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_LUCXUNG;
                    } else if (diaChiKhac != diaChiNguoiXem && Math.abs(diaChiKhac - diaChiNguoiXem) % 4 == 0)   { // Tam Hợp Chi
                        // Only differences of 4 or 8 reach this, e.g. 0 and 4, or 1 and 9.
                        result = XungKhacCanChiModel.TYPE_DIACHI.TYPE_DIACHI_TAMHOP;
                    }
                }
            }
        }

        return result;
    }
}
