/*
 * Holds one result as six values, thoVinh, mota, chu_thich, title, danhgia and a float diem, set
 * through the constructor or setters; nothing is derived or validated.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

/**
 * tính theo Cao Lý đầu hình (Nhân tướng học)
 */

public class CaoLyDauHinhModel {
    String thoVinh;
    String mota;
    String chu_thich;
    String title;
    String danhgia;
    float diem;

    public CaoLyDauHinhModel() {
    }

    /**
     * The five String parameters come in the order thoVinh, mota, chu_thich, title, danhgia, with
     * title fourth rather than first, so arguments passed in another order compile but land in the
     * wrong fields.
     */
    public CaoLyDauHinhModel(String thoVinh, String mota, String chu_thich, String title, String danhgia, float diem) {
        this.thoVinh = thoVinh;
        this.mota = mota;
        this.chu_thich = chu_thich;
        this.title = title;
        this.danhgia = danhgia;
        this.diem = diem;
    }

    public String getThoVinh() {
        return thoVinh;
    }

    public void setThoVinh(String thoVinh) {
        this.thoVinh = thoVinh;
    }

    public String getMota() {
        return mota;
    }

    public void setMota(String mota) {
        this.mota = mota;
    }

    public String getChu_thich() {
        return chu_thich;
    }

    public void setChu_thich(String chu_thich) {
        this.chu_thich = chu_thich;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDanhgia() {
        return danhgia;
    }

    public void setDanhgia(String danhgia) {
        this.danhgia = danhgia;
    }

    public float getDiem() {
        return diem;
    }

    public void setDiem(float diem) {
        this.diem = diem;
    }
}
