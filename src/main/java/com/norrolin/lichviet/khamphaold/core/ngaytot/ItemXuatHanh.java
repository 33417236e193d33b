/*
 * Holds one direction entry: the direction text and which of the three TYPE_HUONGXUATHANH kinds it
 * is. HuongXuatHanh fills it through the no-argument constructor and the two setters.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class ItemXuatHanh {
    public enum TYPE_HUONGXUATHANH{
        /**
         * The numbers 0, 1 and 2 match the order in which HuongXuatHanh adds the entries to its
         * list.
         */
        HUONGXUATHANH_HYTHAN(0),
        HUONGXUATHANH_TAITHAN(1),
        HUONGXUATHANH_HACTHAN(2);

        private final int value;

        TYPE_HUONGXUATHANH(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    String tenHuong;
    TYPE_HUONGXUATHANH typeHuong;

    public ItemXuatHanh(String tenHuong,TYPE_HUONGXUATHANH typeHuong){
        this.tenHuong = tenHuong;
        this.typeHuong = typeHuong;
    }
    public ItemXuatHanh(){

    }

    public String getTenHuong() {
        return tenHuong;
    }

    public void setTenHuong(String tenHuong) {
        this.tenHuong = tenHuong;
    }

    public TYPE_HUONGXUATHANH getTypeHuong() {
        return typeHuong;
    }

    public void setTypeHuong(TYPE_HUONGXUATHANH typeHuong) {
        this.typeHuong = typeHuong;
    }
}
