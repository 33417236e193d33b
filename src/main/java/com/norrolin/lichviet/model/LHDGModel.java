/*
 * Holds one record with integer ids, status and counters, string text, date and place fields, an
 * image URL and a raw metadata string, mostly set one by one through setters. convertMetadata
 * parses the JSON string passed to it, not the stored metadata field, so the caller must supply
 * getMetadata() or some other string. It only fills blanks, so it has to run after the setters; if
 * it runs earlier, a later setter overwrites what it filled.
 */
package com.norrolin.lichviet.model;

import android.text.TextUtils;
import org.json.JSONObject;

public class LHDGModel {
    private String areaLHDG;
    private String contentLHDG;
    private String dateLHDG;
    private int idCate;
    private int idLHDG;
    private String imageUrl;
    private String locationLHDG;
    private String metadata;
    private int modifyBy;
    private String modifyTime;
    private String monthLHDG;
    private int statusLHDG;
    private String titleLHDG;
    private int commentLHDG;
    private int createBy;
    private String createTime;
    private String descLHDG;
    private int likeLHDG;
    private int totalLike;
    private int viewLHDG;
    /**
     * This is the only public field. It has no accessors, is read and written directly, and
     * defaults to 0.
     */
    public int doUuTien;

    public String getAreaLHDG() {
        return areaLHDG;
    }

    public void setAreaLHDG(String areaLHDG) {
        this.areaLHDG = areaLHDG;
    }

    public String getContentLHDG() {
        return contentLHDG;
    }

    public void setContentLHDG(String contentLHDG) {
        this.contentLHDG = contentLHDG;
    }

    public String getDateLHDG() {
        return dateLHDG;
    }

    public void setDateLHDG(String dateLHDG) {
        this.dateLHDG = dateLHDG;
    }

    public int getIdCate() {
        return idCate;
    }

    public void setIdCate(int idCate) {
        this.idCate = idCate;
    }

    public int getIdLHDG() {
        return idLHDG;
    }

    public void setIdLHDG(int idLHDG) {
        this.idLHDG = idLHDG;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocationLHDG() {
        return locationLHDG;
    }

    public void setLocationLHDG(String locationLHDG) {
        this.locationLHDG = locationLHDG;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public int getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getMonthLHDG() {
        return monthLHDG;
    }

    public void setMonthLHDG(String monthLHDG) {
        this.monthLHDG = monthLHDG;
    }

    public int getStatusLHDG() {
        return statusLHDG;
    }

    public void setStatusLHDG(int statusLHDG) {
        this.statusLHDG = statusLHDG;
    }

    public String getTitleLHDG() {
        return titleLHDG;
    }

    public void setTitleLHDG(String titleLHDG) {
        this.titleLHDG = titleLHDG;
    }

    public void setCommentLHDG(int commentLHDG) {
        this.commentLHDG = commentLHDG;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescLHDG(String descLHDG) {
        this.descLHDG = descLHDG;
    }

    public void setLikeLHDG(int likeLHDG) {
        this.likeLHDG = likeLHDG;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public void setViewLHDG(int viewLHDG) {
        this.viewLHDG = viewLHDG;
    }

    /**
     * The metadata JSON may carry the area, date, location and month of the festival; each fills
     * its field only when the column left it empty.
     */
    public void convertMetadata(String metadata) {
        try {
            // A null string or one that is not a JSON object throws here, before any field is
            // touched. The catch takes every Exception, so the record is left exactly as it was.
            JSONObject object = new JSONObject(metadata);
            // A key missing from the JSON still replaces a null field with optString's empty
            // default, so the field ends up non-null even when nothing was found.
            // TextUtils.isEmpty counts that value as empty, so a later call can still fill it. For
            // example, with dateLHDG already "x" and metadata {"date":"y","area":"z"}, dateLHDG
            // stays "x" and a null areaLHDG becomes "z".
            if (TextUtils.isEmpty(areaLHDG)) areaLHDG = object.optString("area");
            if (TextUtils.isEmpty(dateLHDG)) dateLHDG = object.optString("date");
            if (TextUtils.isEmpty(locationLHDG)) locationLHDG = object.optString("location");
            if (TextUtils.isEmpty(monthLHDG)) monthLHDG = object.optString("month");
        } catch (Exception e) {
            // not a JSON object: nothing to add
        }
    }
}
