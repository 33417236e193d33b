/*
 * Defines the kinds of task a good day can be picked for, both as display labels and as a numbered
 * enum, plus a set of string keys held per instance.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class XemNgayDepModel {
    // Loại việc
    public static final String LOAIVIEC_XUATHANH = "Xuất hành" ;
    public static final String LOAIVIEC_KHOICONGXAYDUNG = "Khởi công";
    public static final String LOAIVIEC_DONGTHOLAMMONG = "Động thổ";
    public static final String LOAIVIEC_DOTRAN  = "Đổ trần" ;
    public static final String LOAIVIEC_KHAITRUONG  = "Khai trương" ;
    public static final String LOAIVIEC_NHAPTRACH = "Nhập trạch";
    public static final String LOAIVIEC_CUOIHOI = "Cưới hỏi";
    public static final String LOAIVIEC_MUANHA = "Mua nhà";
    public static final String LOAIVIEC_MUAXE = "Mua xe";
    /**
     * Values run 0 to 8 in the same order as the labels above, so getValue equals the constant's
     * position. Inserting a constant in the middle would shift every later value.
     */
    public enum NGAYDEP_LOAIVIEC {
        NGAYDEP_LOAIVIEC_XUATHANH(0),
        NGAYDEP_LOAIVIEC_KHOICONGXAYDUNG(1),
        NGAYDEP_LOAIVIEC_DONGTHOLAMMONG(2),
        NGAYDEP_LOAIVIEC_DOTRAN(3),
        NGAYDEP_LOAIVIEC_KHAITRUONG(4),
        NGAYDEP_LOAIVIEC_NHAPTRACH(5),
        NGAYDEP_LOAIVIEC_CUOIHOI(6),
        NGAYDEP_LOAIVIEC_MUANHA(7),
        NGAYDEP_LOAIVIEC_MUAXE(8);
        private final int value;

        private NGAYDEP_LOAIVIEC(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }
    /**
     * Each key is assigned only in the constructor, to a string equal to its own field name.
     * Because the keys are not static, they can only be read through an instance.
     */
    final String KEY_NGAYTOT_THEGIAN;
    final String KEY_NGAYBACHKY;
    final String KEY_NGAYKIENTRUCNHI;
    final String KEY_NGAYNHITHAPBATTU;
    final String KEY_SAOHUNGCATTINH;
    final String KEY_CANCHINGUHANH;
    final String KEY_DIEM;
    final String KEY_SOLARDATE;
    final String KEY_LUNARDATE;
    public XemNgayDepModel(){
        KEY_NGAYTOT_THEGIAN = "KEY_NGAYTOT_THEGIAN";
        KEY_NGAYBACHKY = "KEY_NGAYBACHKY";
        KEY_NGAYKIENTRUCNHI = "KEY_NGAYKIENTRUCNHI";
        KEY_NGAYNHITHAPBATTU = "KEY_NGAYNHITHAPBATTU";
        KEY_SAOHUNGCATTINH = "KEY_SAOHUNGCATTINH";
        KEY_CANCHINGUHANH = "KEY_CANCHINGUHANH";
        KEY_DIEM = "KEY_DIEM";
        KEY_SOLARDATE = "KEY_SOLARDATE";
        KEY_LUNARDATE = "KEY_LUNARDATE";

    }

}
