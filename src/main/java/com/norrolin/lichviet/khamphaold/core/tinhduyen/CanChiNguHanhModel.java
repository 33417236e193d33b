/*
 * Gathers the text and scores of one reading into three groups, NguHanh, ThienCan and DiaChi, each
 * with a Nam and a Nu field pair, their descriptions, a combined text and an evaluation, plus
 * overall mota, danhgia and diem. With no explicit constructor, instances start with every String
 * null and every float 0.0f and are filled only through the setters. Nothing here computes
 * anything; each getter returns exactly what its setter stored.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

/**
 * Tính Can-Chi-Ngũ-Hành
 */

public class CanChiNguHanhModel {
    /**
     * The NguHanh group has its Nam and Nu values, their descriptions and a combined description,
     * but no score field of its own, unlike the ThienCan and DiaChi groups.
     */
    String nguhanhNam;
    String motaNguhanhNam;
    String nguhanhNu;
    String motaNguhanhNu;
    String motaKetHopNguHanh;
    String mota;
    String danhgia;

    /**
     * Headings for the three groups are held apart from the group contents, so filling a group's
     * values leaves its title null until it is set too.
     */
    String titleThienCan;
    String titleNguHanh;
    String titleDiachi;

    String thiencanNam;
    String motathiencanNam;
    String thiencanNu;
    String motathiencanNu;
    String kethopThienCan;
    String danhgiaThienCan;
    /**
     * Score for the ThienCan group, stored as a float with no range check.
     */
    float diemThienCan;

    String diachiNam;
    /**
     * Spelled motadiaChiNam while its counterpart is motadiachiNu; the accessors copy each
     * spelling, so getMotadiaChiNam and getMotadiachiNu must be written with exactly that case.
     */
    String motadiaChiNam;
    String diachiNu;
    String motadiachiNu;
    String kethopDiaChi;
    String danhgiaDiaChi;
    float diemDiaChi;

    /**
     * Independent of diemThienCan and diemDiaChi: setting part scores of 2.0f and 3.0f leaves diem
     * at 0.0f until setDiem is called, so whoever fills the model must set the total itself.
     */
    float diem;

    public String getNguhanhNam() {
        return nguhanhNam;
    }

    public void setNguhanhNam(String nguhanhNam) {
        this.nguhanhNam = nguhanhNam;
    }

    public String getMotaNguhanhNam() {
        return motaNguhanhNam;
    }

    public void setMotaNguhanhNam(String motaNguhanhNam) {
        this.motaNguhanhNam = motaNguhanhNam;
    }

    public String getNguhanhNu() {
        return nguhanhNu;
    }

    public void setNguhanhNu(String nguhanhNu) {
        this.nguhanhNu = nguhanhNu;
    }

    public String getMotaNguhanhNu() {
        return motaNguhanhNu;
    }

    public void setMotaNguhanhNu(String motaNguhanhNu) {
        this.motaNguhanhNu = motaNguhanhNu;
    }

    public String getMotaKetHopNguHanh() {
        return motaKetHopNguHanh;
    }

    public void setMotaKetHopNguHanh(String motaKetHopNguHanh) {
        this.motaKetHopNguHanh = motaKetHopNguHanh;
    }

    public String getMota() {
        return mota;
    }

    public void setMota(String mota) {
        this.mota = mota;
    }

    public String getDanhgia() {
        return danhgia;
    }

    public void setDanhgia(String danhgia) {
        this.danhgia = danhgia;
    }

    public String getTitleThienCan() {
        return titleThienCan;
    }

    public void setTitleThienCan(String titleThienCan) {
        this.titleThienCan = titleThienCan;
    }

    public String getTitleNguHanh() {
        return titleNguHanh;
    }

    public void setTitleNguHanh(String titleNguHanh) {
        this.titleNguHanh = titleNguHanh;
    }

    public String getTitleDiachi() {
        return titleDiachi;
    }

    public void setTitleDiachi(String titleDiachi) {
        this.titleDiachi = titleDiachi;
    }

    public String getThiencanNam() {
        return thiencanNam;
    }

    public void setThiencanNam(String thiencanNam) {
        this.thiencanNam = thiencanNam;
    }

    public String getMotathiencanNam() {
        return motathiencanNam;
    }

    public void setMotathiencanNam(String motathiencanNam) {
        this.motathiencanNam = motathiencanNam;
    }

    public String getThiencanNu() {
        return thiencanNu;
    }

    public void setThiencanNu(String thiencanNu) {
        this.thiencanNu = thiencanNu;
    }

    public String getMotathiencanNu() {
        return motathiencanNu;
    }

    public void setMotathiencanNu(String motathiencanNu) {
        this.motathiencanNu = motathiencanNu;
    }

    public String getKethopThienCan() {
        return kethopThienCan;
    }

    public void setKethopThienCan(String kethopThienCan) {
        this.kethopThienCan = kethopThienCan;
    }

    public String getDanhgiaThienCan() {
        return danhgiaThienCan;
    }

    public void setDanhgiaThienCan(String danhgiaThienCan) {
        this.danhgiaThienCan = danhgiaThienCan;
    }

    public float getDiemThienCan() {
        return diemThienCan;
    }

    public void setDiemThienCan(float diemThienCan) {
        this.diemThienCan = diemThienCan;
    }

    public String getDiachiNam() {
        return diachiNam;
    }

    public void setDiachiNam(String diachiNam) {
        this.diachiNam = diachiNam;
    }

    public String getMotadiaChiNam() {
        return motadiaChiNam;
    }

    public void setMotadiaChiNam(String motadiaChiNam) {
        this.motadiaChiNam = motadiaChiNam;
    }

    public String getDiachiNu() {
        return diachiNu;
    }

    public void setDiachiNu(String diachiNu) {
        this.diachiNu = diachiNu;
    }

    public String getMotadiachiNu() {
        return motadiachiNu;
    }

    public void setMotadiachiNu(String motadiachiNu) {
        this.motadiachiNu = motadiachiNu;
    }

    public String getKethopDiaChi() {
        return kethopDiaChi;
    }

    public void setKethopDiaChi(String kethopDiaChi) {
        this.kethopDiaChi = kethopDiaChi;
    }

    public String getDanhgiaDiaChi() {
        return danhgiaDiaChi;
    }

    public void setDanhgiaDiaChi(String danhgiaDiaChi) {
        this.danhgiaDiaChi = danhgiaDiaChi;
    }

    public float getDiemDiaChi() {
        return diemDiaChi;
    }

    public void setDiemDiaChi(float diemDiaChi) {
        this.diemDiaChi = diemDiaChi;
    }

    public float getDiem() {
        return diem;
    }

    public void setDiem(float diem) {
        this.diem = diem;
    }
}
