/*
 * Carries one result as a text field and two scores, an int sodiem and a float diem, set through
 * the constructor or setters and returned unchanged; the class keeps no link between the two
 * scores.
 */
package com.norrolin.lichviet.khamphaold.core.tinhduyen;

/**
 * Bói theo họ tên
 */

public class BoiHoTenModel {
    String baivinh;
    int sodiem;
    float diem;

    public BoiHoTenModel() {
    }

    public BoiHoTenModel(String baivinh, int sodiem, float diem) {
        this.baivinh = baivinh;
        this.sodiem = sodiem;
        this.diem = diem;
    }

    public String getBaivinh() {
        return baivinh;
    }

    public void setBaivinh(String baivinh) {
        this.baivinh = baivinh;
    }

    public int getSodiem() {
        return sodiem;
    }

    public void setSodiem(int sodiem) {
        this.sodiem = sodiem;
    }

    public float getDiem() {
        return diem;
    }

    public void setDiem(float diem) {
        this.diem = diem;
    }
}
