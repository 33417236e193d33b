/*
 * Holds the data gathered for one day: its lunar and solar dates, seven
 * ChiTietNgayDepLoaiViecModel detail objects and a float score, diem. Fields are package-private
 * and reached through plain getters and setters. Nothing here computes a value, and nothing links
 * the score to the detail objects, so callers must keep them consistent.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

import com.norrolin.lichviet.core.LunarDate;

public class ItemNgayDepModel  {

    //info must get
    LunarDate lunarDate;
    /**
     * The setter and getter pass the same array reference, so a caller that changes the array it
     * passed in or got back also changes this model.
     */
    int[] solarDate;

    //info tinh so luong tot xau
    ChiTietNgayDepLoaiViecModel chitietDanGianObj;       //luu thong tin ngay trong sach ngay dep
    ChiTietNgayDepLoaiViecModel chitietNgayBachKy;      //luu chi tiet thong tin ngay kị
    ChiTietNgayDepLoaiViecModel trucNhiKienTruObj;      //lua chi tiet ve truc ngay
    ChiTietNgayDepLoaiViecModel saoHungCatTinhObj;      //luu thong tin ve sao
    ChiTietNgayDepLoaiViecModel canChiNguHanhObj;       //luu tru thong tin ve than sat
    ChiTietNgayDepLoaiViecModel nhiThapBatTuObj;        //Obj nhi thap bat tu
    ChiTietNgayDepLoaiViecModel ngayBatTuongObj;        //Object ngay bat tuong

    /**
     * Stays 0 until setDiem is called; no method in this class computes it.
     */
    float diem;

    /**
     * Like every getter here for a reference field, this returns null if the setter was never
     * called.
     */
    public ChiTietNgayDepLoaiViecModel getChitietDanGianObj() {
        return chitietDanGianObj;
    }

    public void setChitietDanGianObj(ChiTietNgayDepLoaiViecModel chitietDanGianObj) {
        this.chitietDanGianObj = chitietDanGianObj;
    }

    public ChiTietNgayDepLoaiViecModel getChitietNgayBachKy() {
        return chitietNgayBachKy;
    }

    public void setChitietNgayBachKy(ChiTietNgayDepLoaiViecModel chitietNgayBachKy) {
        this.chitietNgayBachKy = chitietNgayBachKy;
    }

    public ChiTietNgayDepLoaiViecModel getTrucNhiKienTruObj() {
        return trucNhiKienTruObj;
    }

    public void setTrucNhiKienTruObj(ChiTietNgayDepLoaiViecModel trucNhiKienTruObj) {
        this.trucNhiKienTruObj = trucNhiKienTruObj;
    }

    public ChiTietNgayDepLoaiViecModel getSaoHungCatTinhObj() {
        return saoHungCatTinhObj;
    }

    public void setSaoHungCatTinhObj(ChiTietNgayDepLoaiViecModel saoHungCatTinhObj) {
        this.saoHungCatTinhObj = saoHungCatTinhObj;
    }

    public ChiTietNgayDepLoaiViecModel getCanChiNguHanhObj() {
        return canChiNguHanhObj;
    }

    public void setCanChiNguHanhObj(ChiTietNgayDepLoaiViecModel canChiNguHanhObj) {
        this.canChiNguHanhObj = canChiNguHanhObj;
    }

    public ChiTietNgayDepLoaiViecModel getNhiThapBatTuObj() {
        return nhiThapBatTuObj;
    }

    public void setNhiThapBatTuObj(ChiTietNgayDepLoaiViecModel nhiThapBatTuObj) {
        this.nhiThapBatTuObj = nhiThapBatTuObj;
    }

    public ChiTietNgayDepLoaiViecModel getNgayBatTuongObj() {
        return ngayBatTuongObj;
    }

    public void setNgayBatTuongObj(ChiTietNgayDepLoaiViecModel ngayBatTuongObj) {
        this.ngayBatTuongObj = ngayBatTuongObj;
    }

    public float getDiem() {
        return diem;
    }

    public void setDiem(float diem) {
        this.diem = diem;
    }

    public int[] getSolarDate() {
        return solarDate;
    }

    public void setSolarDate(int[] solarDate) {
        this.solarDate = solarDate;
    }

    public LunarDate getLunarDate() {
        return lunarDate;
    }

    public void setLunarDate(LunarDate lunarDate) {
        this.lunarDate = lunarDate;
    }
}
