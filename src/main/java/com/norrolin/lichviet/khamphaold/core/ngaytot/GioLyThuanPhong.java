/*
 * Holds one hour entry built by GioXHLyThuanPhong: a title, a description and the pair of time
 * ranges it covers. The builder sets the public typeGio field to 1 or -1 after construction.
 */
package com.norrolin.lichviet.khamphaold.core.ngaytot;

public class GioLyThuanPhong {
    public String titleTime;
    public String descriptionTime;
    public String[] listAboutTime = new String[2];

    //1:tốt
    //-1:xấu
    public int typeGio;

    /**
     * Stores the caller's array reference as given, replacing the two-slot default. typeGio is not
     * set here and stays 0 until the caller assigns it.
     */
    public GioLyThuanPhong(String titleTime,String descriptionTime,String[] listAboutTime){
        this.titleTime = titleTime;
        this.descriptionTime = descriptionTime;
        this.listAboutTime  = listAboutTime;
    }

    public String getTitleTime() {
        return titleTime;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }

    public String getDescriptionTime() {
        return descriptionTime;
    }

    public void setDescriptionTime(String descriptionTime) {
        this.descriptionTime = descriptionTime;
    }

    public String[] getListAboutTime() {
        return listAboutTime;
    }

    public void setListAboutTime(String[] listAboutTime) {
        this.listAboutTime = listAboutTime;
    }
}
