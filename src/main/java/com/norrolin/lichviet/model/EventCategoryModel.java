/*
 * Holds an event category: an idCate, an idParent, a title and a description, an int alertInfo, a
 * free-form data string and creator and modifier audit fields. Every field has both a getter and a
 * setter, and no value is checked when set.
 */
package com.norrolin.lichviet.model;

public class EventCategoryModel {
    /**
     * Stored as a plain int; this class does not interpret its values.
     */
    private int alertInfo;
    private int createBy;
    /**
     * Times stay as unparsed strings; createBy and modifyBy are int ids.
     */
    private String createTime;
    /**
     * Held as an opaque string that this class neither parses nor validates.
     */
    private String data;
    private String descCate;
    private int idCate;
    /**
     * A parent reference as a plain int, 0 when unset; no lookup is kept.
     */
    private int idParent;
    private int modifyBy;
    private String modifyTime;
    private String titleCate;

    public int getAlertInfo() {
        return alertInfo;
    }

    public void setAlertInfo(int alertInfo) {
        this.alertInfo = alertInfo;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescCate() {
        return descCate;
    }

    public void setDescCate(String descCate) {
        this.descCate = descCate;
    }

    public int getIdCate() {
        return idCate;
    }

    public void setIdCate(int idCate) {
        this.idCate = idCate;
    }

    public int getIdParent() {
        return idParent;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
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

    public String getTitleCate() {
        return titleCate;
    }

    public void setTitleCate(String titleCate) {
        this.titleCate = titleCate;
    }
}
