/*
 * Read-only record of one photo entry: its photo and category ids, title and description, status,
 * the image as a URL string and a local file name, metadata, and who created or changed it and
 * when. All twelve values come in through the one constructor and never change, since the class
 * has no setters. The times are kept as Strings with no parsing here.
 */
package com.norrolin.lichviet.model;

public class PhotoDayInfo {
    private int createBy;
    private String createTime;
    private String description;
    private int idCate;
    private int idPhoto;
    private String imageUrl;
    private String localName;
    private String metaData;
    private int modifyBy;
    private String modifyTime;
    private int status;
    private String title;

    /**
     * Argument order differs from field order. idPhoto comes before idCate, then title,
     * description, status, imageUrl, createTime, modifyTime, createBy, modifyBy, localName and
     * metaData. Swapping two neighbouring Strings, such as the two times, still compiles.
     */
    public PhotoDayInfo(int idPhoto, int idCate, String title, String description, int status, String imageUrl, String createTime,
                        String modifyTime, int createBy, int modifyBy, String localName, String metaData) {
        this.idPhoto = idPhoto;
        this.idCate = idCate;
        this.title = title;
        this.description = description;
        this.status = status;
        this.imageUrl = imageUrl;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.createBy = createBy;
        this.modifyBy = modifyBy;
        this.localName = localName;
        this.metaData = metaData;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getIdCate() {
        return idCate;
    }

    public int getIdPhoto() {
        return idPhoto;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocalName() {
        return localName;
    }

    public String getMetaData() {
        return metaData;
    }

    public int getModifyBy() {
        return modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
