package com.norrolin.lichviet.khamphaold.model;

public class GiaiMongModel {
    private int categoryId;
    private String content;
    private String createBy;
    private String createTime;
    private String description;
    private int id;
    private String imageUrl;
    private String metadata;
    private String modifyBy;
    private String modifyTime;
    private int status;
    private String title;

    public int getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getModifyBy() {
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
