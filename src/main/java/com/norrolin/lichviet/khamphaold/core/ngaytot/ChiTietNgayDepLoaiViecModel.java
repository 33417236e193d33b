package com.norrolin.lichviet.khamphaold.core.ngaytot;

/**
 * One part of a good-day check for an activity (folk rule, Bách kỵ, trực, 28 mansions, stars,
 * can chi): its heading, the text shown, the points it gives and the most it could give.
 */
public class ChiTietNgayDepLoaiViecModel {
    String title;
    String mota;
    float diem;
    float diemMax;

    public String getMota() {
        return mota;
    }
}
