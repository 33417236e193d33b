/*
 * Stores one result as the kyhieuQue and ynghiaQue strings plus a float diem, filled by the
 * three-argument constructor or the setters; the no-arg constructor leaves both strings null and
 * diem at 0.0f.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

/**
 * bói que dịch theo tên
 */

public class QueDichHoTenModel {
    String kyhieuQue;
    String ynghiaQue;
    float diem;

    public QueDichHoTenModel() {
    }

    public QueDichHoTenModel(String kyhieuQue, String ynghiaQue, float diem) {
        this.kyhieuQue = kyhieuQue;
        this.ynghiaQue = ynghiaQue;
        this.diem = diem;
    }

    public String getKyhieuQue() {
        return kyhieuQue;
    }

    public void setKyhieuQue(String kyhieuQue) {
        this.kyhieuQue = kyhieuQue;
    }

    public String getYnghiaQue() {
        return ynghiaQue;
    }

    public void setYnghiaQue(String ynghiaQue) {
        this.ynghiaQue = ynghiaQue;
    }

    public float getDiem() {
        return diem;
    }

    public void setDiem(float diem) {
        this.diem = diem;
    }
}
