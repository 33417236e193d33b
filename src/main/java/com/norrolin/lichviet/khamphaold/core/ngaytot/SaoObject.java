/*
 * Holds one record of two String fields, a LOAISAO tag and nine int fields behind plain getter and
 * setter pairs. Each setter stores its argument with no check, so nulls and any int are accepted
 * and a getter returns exactly what was last set.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class SaoObject {

    String tenSao;
    String mota;
    /**
     * Null until setTypeSao is called, since the class declares no constructor that sets it.
     */
    LOAISAO typeSao;
    /**
     * Each int starts at 0, so an unset field and one set to 0 read the same.
     */
    int diemXuathanh;
    int diemKhoiCong;
    int diemDoTran;
    int diemKhaiTruong;
    int diemDongTho;
    int diemMuaNha;
    int diemMuaOtoXemay;
    int diemNhapTrach;
    int diemCuoiHoi;

    /**
     * Four constants numbered 0 to 3 in declaration order, so getValue() currently equals
     * ordinal(); DAIHUNGTINH, declared last, is 3.
     */
    public enum LOAISAO {
        HUNGTINH(0),
        CATTINH(1),
        DAICATTINH(2),
        DAIHUNGTINH(3);

        private final int value;

        private LOAISAO(int value) {
            this.value = value;
        }

        /**
         * Returns the number fixed in the constructor, which stays the same if constants are
         * reordered, unlike ordinal().
         */
        public int getValue() {
            return this.value;
        }
    }

    public String getTenSao() {
        return tenSao;
    }

    public void setTenSao(String tenSao) {
        this.tenSao = tenSao;
    }

    public String getMota() {
        return mota;
    }

    public void setMota(String mota) {
        this.mota = mota;
    }

    /**
     * May return null when setTypeSao was never called or was given null, so a caller that
     * switches on the result must check first or the switch throws.
     */
    public LOAISAO getTypeSao() {
        return typeSao;
    }

    public void setTypeSao(LOAISAO typeSao) {
        this.typeSao = typeSao;
    }

    public int getDiemXuathanh() {
        return diemXuathanh;
    }

    public void setDiemXuathanh(int diemXuathanh) {
        this.diemXuathanh = diemXuathanh;
    }

    public int getDiemKhoiCong() {
        return diemKhoiCong;
    }

    public void setDiemKhoiCong(int diemKhoiCong) {
        this.diemKhoiCong = diemKhoiCong;
    }

    public int getDiemDoTran() {
        return diemDoTran;
    }

    public void setDiemDoTran(int diemDoTran) {
        this.diemDoTran = diemDoTran;
    }

    public int getDiemKhaiTruong() {
        return diemKhaiTruong;
    }

    public void setDiemKhaiTruong(int diemKhaiTruong) {
        this.diemKhaiTruong = diemKhaiTruong;
    }

    public int getDiemDongTho() {
        return diemDongTho;
    }

    public void setDiemDongTho(int diemDongTho) {
        this.diemDongTho = diemDongTho;
    }

    public int getDiemMuaNha() {
        return diemMuaNha;
    }

    public void setDiemMuaNha(int diemMuaNha) {
        this.diemMuaNha = diemMuaNha;
    }

    public int getDiemMuaOtoXemay() {
        return diemMuaOtoXemay;
    }

    public void setDiemMuaOtoXemay(int diemMuaOtoXemay) {
        this.diemMuaOtoXemay = diemMuaOtoXemay;
    }

    public int getDiemNhapTrach() {
        return diemNhapTrach;
    }

    public void setDiemNhapTrach(int diemNhapTrach) {
        this.diemNhapTrach = diemNhapTrach;
    }

    public int getDiemCuoiHoi() {
        return diemCuoiHoi;
    }

    public void setDiemCuoiHoi(int diemCuoiHoi) {
        this.diemCuoiHoi = diemCuoiHoi;
    }
}
