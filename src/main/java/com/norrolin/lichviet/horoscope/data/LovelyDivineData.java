/*
 * Holds one record of eight values, an int id, six strings and an int status, with a getter and
 * setter for each. None of them checks or derives anything, so any string (null included) and any
 * int are stored exactly as passed.
 */
package com.norrolin.lichviet.horoscope.data;

public class LovelyDivineData {
    private int id;
    private String horoFrom;
    private String horoEnd;
    private String tongQuan;
    private String chiemTinhHoc;
    private String chuy;
    private String modifytime;
    private int status;

    /**
     * Leaves every string field null and both id and status at 0 until the setters are called.
     */
    public LovelyDivineData() {
    }

    /**
     * Assigns all eight arguments in the order given. Five parameters in a row are strings, so
     * swapping two of them at a call site still compiles and silently stores the values in the
     * wrong fields.
     */
    public LovelyDivineData(int id, String horoFrom, String horoEnd, String tongQuan, String chiemTinhHoc,
                            String chuy, String modifytime, int status) {
        this.id = id;
        this.horoFrom = horoFrom;
        this.horoEnd = horoEnd;
        this.tongQuan = tongQuan;
        this.chiemTinhHoc = chiemTinhHoc;
        this.chuy = chuy;
        this.modifytime = modifytime;
        this.status = status;
    }

    public String getHoroFrom() {
        return horoFrom;
    }

    public void setHoroFrom(String horoFrom) {
        this.horoFrom = horoFrom;
    }

    public String getHoroEnd() {
        return horoEnd;
    }

    public void setHoroEnd(String horoEnd) {
        this.horoEnd = horoEnd;
    }

    public String getTongQuan() {
        return tongQuan;
    }

    public void setTongQuan(String tongQuan) {
        this.tongQuan = tongQuan;
    }

    public String getChiemTinhHoc() {
        return chiemTinhHoc;
    }

    public void setChiemTinhHoc(String chiemTinhHoc) {
        this.chiemTinhHoc = chiemTinhHoc;
    }

    public String getChuy() {
        return chuy;
    }

    public void setChuy(String chuy) {
        this.chuy = chuy;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
