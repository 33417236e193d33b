/*
 * Holds one star of a palace and carries it between Android components as a Parcelable. Its four
 * fields are written and read back in one fixed order, so the parcel constructor and writeToParcel
 * must change together.
 */
package com.norrolin.lichviet.tuvi.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A star placed on the chart: its name, element, whether it is auspicious (cát tinh, loaiSao 0)
 * or not (sát tinh, 1), and its strength in the palace ("Đ" đắc địa, "H" hãm địa, or empty).
 */
public class itemSaoTV implements Parcelable {

    /**
     * ChiTietSaoView puts a star in its left list only when loaiSao equals this value. Any other
     * value goes to the right list, not just LOAI_SAT_TINH.
     */
    public static final int LOAI_CAT_TINH = 0;
    public static final int LOAI_SAT_TINH = 1;

    /**
     * Text fields start as "" so a star made with the no-argument constructor returns "" rather
     * than null for text never set. loaiSao defaults to 0, which is LOAI_CAT_TINH.
     */
    private String tenSao = "";
    private String nguHanh = "";
    private int loaiSao;
    private String tenSaoVongMieuDia = "";

    public itemSaoTV() {
    }

    public itemSaoTV(String tenSao, String nguHanh, int loaiSao) {
        this.tenSao = tenSao;
        this.nguHanh = nguHanh;
        this.loaiSao = loaiSao;
    }

    public String getTenSao() {
        return tenSao;
    }

    public void setTenSao(String tenSao) {
        this.tenSao = tenSao;
    }

    public String getNguHanh() {
        return nguHanh;
    }

    public void setNguHanh(String nguHanh) {
        this.nguHanh = nguHanh;
    }

    public int getLoaiSao() {
        return loaiSao;
    }

    public void setLoaiSao(int loaiSao) {
        this.loaiSao = loaiSao;
    }

    public String getTenSaoVongMieuDia() {
        return tenSaoVongMieuDia;
    }

    public void setTenSaoVongMieuDia(String tenSaoVongMieuDia) {
        this.tenSaoVongMieuDia = tenSaoVongMieuDia;
    }

    /**
     * Reads name, element, kind and strength in the order writeToParcel writes them. A mismatch
     * would shift every later field.
     */
    protected itemSaoTV(Parcel in) {
        tenSao = in.readString();
        nguHanh = in.readString();
        loaiSao = in.readInt();
        tenSaoVongMieuDia = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenSao);
        dest.writeString(nguHanh);
        dest.writeInt(loaiSao);
        dest.writeString(tenSaoVongMieuDia);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<itemSaoTV> CREATOR = new Creator<itemSaoTV>() {
        @Override
        public itemSaoTV createFromParcel(Parcel in) {
            return new itemSaoTV(in);
        }

        @Override
        public itemSaoTV[] newArray(int size) {
            return new itemSaoTV[size];
        }
    };
}
