/*
 * Plain data holder for one daily reading entry read from JSON. Gson fills the fields by name, and
 * the getters and setters expose each field unchanged.
 */
package com.norrolin.lichviet.tuviboitoan.tuvihangngay.model;

import com.google.gson.annotations.SerializedName;

public class TuViDailyModel {
    /**
     * Unannotated fields take their Java names as JSON keys under Gson's default naming, and a key
     * missing from the JSON leaves its String null.
     */
    String tenGiap;
    String congViec;
    String tinhCam;
    String taiVan;
    String canTrong;
    /**
     * date, dateTitle and dateUpdate are kept as raw strings; nothing here parses them or checks
     * their format.
     */
    String date;
    String dateTitle;

    String mauMayMan;
    String quyNhan;
    String soMayMan;
    String gioTot;
    String dateUpdate;

    /**
     * Primitive ints fall back to 0 when the JSON omits them, so 0 cannot be told apart from an
     * absent value.
     */
    int id;
    int priority;

    /**
     * The JSON key is public, a Java keyword that cannot name a field, so it is mapped onto
     * keyPublic.
     */
    @SerializedName("public")
    int keyPublic;

    /**
     * Snake-case audit keys from the JSON are mapped onto camel-case fields. The getter names
     * follow the field names, so createBy and createAt drop the d that the JSON keys have.
     */
    @SerializedName("created_by")
    String createBy;
    @SerializedName("created_at")
    String createAt;
    @SerializedName("updated_by")
    String updatedBy;

    @SerializedName("updated_at")
    String updatedAt;

    /**
     * setId and the other setters overwrite without checks, so null or empty strings pass through
     * as given.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    public String getTenGiap() {
        return tenGiap;
    }

    public void setTenGiap(String tenGiap) {
        this.tenGiap = tenGiap;
    }

    public String getCongViec() {
        return congViec;
    }

    public void setCongViec(String congViec) {
        this.congViec = congViec;
    }

    public String getTinhCam() {
        return tinhCam;
    }

    public void setTinhCam(String tinhCam) {
        this.tinhCam = tinhCam;
    }

    public String getTaiVan() {
        return taiVan;
    }

    public void setTaiVan(String taiVan) {
        this.taiVan = taiVan;
    }

    public String getCanTrong() {
        return canTrong;
    }

    public void setCanTrong(String canTrong) {
        this.canTrong = canTrong;
    }

    public String getMauMayMan() {
        return mauMayMan;
    }

    public void setMauMayMan(String mauMayMan) {
        this.mauMayMan = mauMayMan;
    }

    public String getQuyNhan() {
        return quyNhan;
    }

    public void setQuyNhan(String quyNhan) {
        this.quyNhan = quyNhan;
    }

    public String getSoMayMan() {
        return soMayMan;
    }

    public void setSoMayMan(String soMayMan) {
        this.soMayMan = soMayMan;
    }

    public String getGioTot() {
        return gioTot;
    }

    public void setGioTot(String gioTot) {
        this.gioTot = gioTot;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getKeyPublic() {
        return keyPublic;
    }

    public void setKeyPublic(int keyPublic) {
        this.keyPublic = keyPublic;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
