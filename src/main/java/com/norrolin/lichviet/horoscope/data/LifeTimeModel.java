/*
 * Holds one row of the lifetime table: an integer id and status, plus eight text sections and a
 * modify time, with plain getters and setters and no checks. HoroscopeDatabaseHelper builds
 * instances from query rows and reads them back for updates and inserts. Those writes trim every
 * text field, so each string must be set before an instance is written.
 */
package com.norrolin.lichviet.horoscope.data;

public class LifeTimeModel {

    private int id, status;
    private String horo, mota, dactrung, phamchat, sunghiep, giadinh, tinhcach, tinhyeu, modifytime;

    /**
     * Leaves every string null and both ints 0, so each string must be set before the instance is
     * passed to the helper's update or create.
     */
    public LifeTimeModel() {
    }

    /**
     * status comes before modifytime here, unlike the field order. Their types differ, so swapping
     * those two would not compile, but the eight String parameters are positional, and swapping
     * any of them would silently store text in the wrong column.
     */
    public LifeTimeModel(int id, String horo, String mota, String dactrung, String phamchat, String sunghiep,
                         String giadinh, String tinhcach, String tinhyeu, int status, String modifytime) {
        this.id = id;
        this.horo = horo;
        this.mota = mota;
        this.dactrung = dactrung;
        this.phamchat = phamchat;
        this.sunghiep = sunghiep;
        this.giadinh = giadinh;
        this.tinhcach = tinhcach;
        this.tinhyeu = tinhyeu;
        this.modifytime = modifytime;
        this.status = status;
    }

    /**
     * The helper uses this id as the row key in update WHERE clauses and as the inserted id
     * column.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHoro() {
        return horo;
    }

    public void setHoro(String horo) {
        this.horo = horo;
    }

    public String getMota() {
        return mota;
    }

    public void setMota(String mota) {
        this.mota = mota;
    }

    public String getDactrung() {
        return dactrung;
    }

    public void setDactrung(String dactrung) {
        this.dactrung = dactrung;
    }

    public String getPhamchat() {
        return phamchat;
    }

    public void setPhamchat(String phamchat) {
        this.phamchat = phamchat;
    }

    public String getSunghiep() {
        return sunghiep;
    }

    public void setSunghiep(String sunghiep) {
        this.sunghiep = sunghiep;
    }

    public String getGiadinh() {
        return giadinh;
    }

    public void setGiadinh(String giadinh) {
        this.giadinh = giadinh;
    }

    public String getTinhcach() {
        return tinhcach;
    }

    public void setTinhcach(String tinhcach) {
        this.tinhcach = tinhcach;
    }

    public String getTinhyeu() {
        return tinhyeu;
    }

    public void setTinhyeu(String tinhyeu) {
        this.tinhyeu = tinhyeu;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
