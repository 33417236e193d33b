/*
 * Holds one read-only record with an integer id, a date string and nine more string fields. There
 * are no setters or constructor, so every value stays null or 0 unless it is filled from outside
 * the class's methods. soMayMan is a string as well, so any numeric use needs parsing first.
 */
package com.norrolin.lichviet.model;

public class HoroscopModel {
    private String damPhanThanhCong;
    private String date;
    private int id;
    private String mauMayMan;
    private String saoHopCa;
    private String soMayMan;
    private String suNghiep;
    private String tamTrang;
    private String tenCung;
    private String theChat;
    private String tinhCam;

    public String getDamPhanThanhCong() {
        return damPhanThanhCong;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getMauMayMan() {
        return mauMayMan;
    }

    public String getSaoHopCa() {
        return saoHopCa;
    }

    public String getSoMayMan() {
        return soMayMan;
    }

    public String getSuNghiep() {
        return suNghiep;
    }

    public String getTamTrang() {
        return tamTrang;
    }

    public String getTenCung() {
        return tenCung;
    }

    public String getTheChat() {
        return theChat;
    }

    public String getTinhCam() {
        return tinhCam;
    }
}
