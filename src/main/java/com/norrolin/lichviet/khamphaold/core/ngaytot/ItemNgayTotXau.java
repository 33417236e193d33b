/*
 * Holds a day's name, its description text and a LOAINGAY level. The no-argument constructor
 * leaves all three null for the setters to fill.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class ItemNgayTotXau {
    String tenNgay;
    String mota;
    LOAINGAY type;

    enum LOAINGAY {
        /**
         * Each constant's number equals its position in the declaration, 0 to 3. Reordering the
         * constants breaks that match unless the numbers change too.
         */
        LOAINGAY_TOT(0),
        LOAINGAY_RATTOT(1),
        LOAINGAY_XAU(2),
        LOAINGAY_RATXAU(3);

        private final int value;

        LOAINGAY(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ItemNgayTotXau(String tenNgay,String mota,LOAINGAY type){
        this.tenNgay = tenNgay;
        this.mota = mota;
        this.type = type;
    }
    public ItemNgayTotXau(){

    }

    public String getTenNgay() {
        return tenNgay;
    }

    public void setTenNgay(String tenNgay) {
        this.tenNgay = tenNgay;
    }

    public String getMota() {
        return mota;
    }

    public void setMota(String mota) {
        this.mota = mota;
    }

    public LOAINGAY getType() {
        return type;
    }

    public void setType(LOAINGAY type) {
        this.type = type;
    }
}
