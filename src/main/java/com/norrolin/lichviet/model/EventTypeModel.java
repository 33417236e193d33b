/*
 * Holds an event type: an idType, a nameType and a descType, an image URL string, a columnType
 * string, an int alertInfo and creator and modifier audit fields. Every field has a getter and a
 * setter and is stored as given, with no checks.
 */
package com.norrolin.lichviet.model;

public class EventTypeModel {
    /**
     * A plain int with the same name as in EventCategoryModel; this class does not interpret its
     * values.
     */
    private int alertInfo;
    /**
     * A free string; this class gives it no fixed set of values.
     */
    private String columnType;
    private int createBy;
    /**
     * Audit times are unparsed strings; createBy and modifyBy are int ids.
     */
    private String createTime;
    private String descType;
    private int idType;
    /**
     * Kept as a string; it is neither validated nor loaded here.
     */
    private String imageUrl;
    private int modifyBy;
    private String modifyTime;
    private String nameType;

    public int getAlertInfo() {
        return alertInfo;
    }

    public void setAlertInfo(int alertInfo) {
        this.alertInfo = alertInfo;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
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

    public String getDescType() {
        return descType;
    }

    public void setDescType(String descType) {
        this.descType = descType;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getNameType() {
        return nameType;
    }

    public void setNameType(String nameType) {
        this.nameType = nameType;
    }
}
