/*
 * Holds one conflicting pair built by TuoiXung: its stem and branch indices and the two display
 * strings derived from them.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class TuoiXungModel {
    /**
     * The fields are package-private, so classes in this package can bypass the setters; TuoiXung
     * sets all four through them.
     */
    String aNameNguHanh;
    String aNameCanChi;
    int iThienCan;
    int iDiachi;

    public String getaNameCanChi() {
        return aNameCanChi;
    }

    public void setaNameCanChi(String aNameCanChi) {
        this.aNameCanChi = aNameCanChi;
    }

    public String getaNameNguHanh() {
        return aNameNguHanh;
    }

    public void setaNameNguHanh(String aNameNguHanh) {
        this.aNameNguHanh = aNameNguHanh;
    }

    public int getiThienCan() {
        return iThienCan;
    }

    public void setiThienCan(int iThienCan) {
        this.iThienCan = iThienCan;
    }

    public int getiDiachi() {
        return iDiachi;
    }

    public void setiDiachi(int iDiachi) {
        this.iDiachi = iDiachi;
    }
}
