/*
 * Holds seventeen int tap counters, one per feature, each read with a getter and written back with
 * a setter. Nothing here adds to a count. A caller reads the value, adds one and stores the sum
 * through the matching setter. A new instance starts every counter at 0, and since int has no
 * null, a count never recorded and a count of zero look the same.
 */
package com.norrolin.lichviet.model;

public class NumberItemKhamPhaClick {
    /**
     * Starts at 0 like every counter here. Each counter has exactly one getter and one setter, and
     * no counter depends on another.
     */
    private int chdClick;
    private int demXuoiNguocClick;
    private int giaiMongClick;
    private int idiomClick;
    private int labanClick;
    private int ngayTotClick;
    private int ngaynaynamxuaClick;
    private int nhipSinhHocClick;
    private int thiepClick;
    private int thuoclobanClick;
    private int tinhDuyenClick;
    private int tuViClick;
    private int tuViHangNgayClick;
    private int tuViNamClick;
    private int tuViTronDoiClick;
    private int xemsaoClick;
    /**
     * Last of the seventeen counters. A further counter needs its own field, getter and setter
     * added in the same pattern.
     */
    private int xongDataClick;

    public int getChdClick() {
        return chdClick;
    }

    /**
     * Overwrites the stored count rather than adding to it. Any int is kept as given, since there
     * is no range check. For example, setChdClick(getChdClick() + 1) takes 4 to 5, while
     * setChdClick(1) would drop the 4.
     */
    public void setChdClick(int chdClick) {
        this.chdClick = chdClick;
    }

    public int getDemXuoiNguocClick() {
        return demXuoiNguocClick;
    }

    public void setDemXuoiNguocClick(int demXuoiNguocClick) {
        this.demXuoiNguocClick = demXuoiNguocClick;
    }

    public int getGiaiMongClick() {
        return giaiMongClick;
    }

    public void setGiaiMongClick(int giaiMongClick) {
        this.giaiMongClick = giaiMongClick;
    }

    public int getIdiomClick() {
        return idiomClick;
    }

    public void setIdiomClick(int idiomClick) {
        this.idiomClick = idiomClick;
    }

    public int getLabanClick() {
        return labanClick;
    }

    public void setLabanClick(int labanClick) {
        this.labanClick = labanClick;
    }

    public int getNgayTotClick() {
        return ngayTotClick;
    }

    public void setNgayTotClick(int ngayTotClick) {
        this.ngayTotClick = ngayTotClick;
    }

    public int getNgaynaynamxuaClick() {
        return ngaynaynamxuaClick;
    }

    public void setNgaynaynamxuaClick(int ngaynaynamxuaClick) {
        this.ngaynaynamxuaClick = ngaynaynamxuaClick;
    }

    public int getNhipSinhHocClick() {
        return nhipSinhHocClick;
    }

    public void setNhipSinhHocClick(int nhipSinhHocClick) {
        this.nhipSinhHocClick = nhipSinhHocClick;
    }

    public int getThiepClick() {
        return thiepClick;
    }

    public void setThiepClick(int thiepClick) {
        this.thiepClick = thiepClick;
    }

    public int getThuoclobanClick() {
        return thuoclobanClick;
    }

    public void setThuoclobanClick(int thuoclobanClick) {
        this.thuoclobanClick = thuoclobanClick;
    }

    public int getTinhDuyenClick() {
        return tinhDuyenClick;
    }

    public void setTinhDuyenClick(int tinhDuyenClick) {
        this.tinhDuyenClick = tinhDuyenClick;
    }

    public int getTuViClick() {
        return tuViClick;
    }

    public void setTuViClick(int tuViClick) {
        this.tuViClick = tuViClick;
    }

    public int getTuViHangNgayClick() {
        return tuViHangNgayClick;
    }

    public void setTuViHangNgayClick(int tuViHangNgayClick) {
        this.tuViHangNgayClick = tuViHangNgayClick;
    }

    public int getTuViNamClick() {
        return tuViNamClick;
    }

    public void setTuViNamClick(int tuViNamClick) {
        this.tuViNamClick = tuViNamClick;
    }

    public int getTuViTronDoiClick() {
        return tuViTronDoiClick;
    }

    public void setTuViTronDoiClick(int tuViTronDoiClick) {
        this.tuViTronDoiClick = tuViTronDoiClick;
    }

    public int getXemsaoClick() {
        return xemsaoClick;
    }

    public void setXemsaoClick(int xemsaoClick) {
        this.xemsaoClick = xemsaoClick;
    }

    public int getXongDataClick() {
        return xongDataClick;
    }

    public void setXongDataClick(int xongDataClick) {
        this.xongDataClick = xongDataClick;
    }
}
