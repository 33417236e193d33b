package com.norrolin.lichviet.model;

public class ImageModel {
    private String categoryId;
    private String createBy;
    private String createTime;
    private String description;
    private int id;
    private String imageUrl;
    private String metadata;
    private String modifyBy;
    private String modifyTime;
    private String status;
    private String title;

    public String getCategoryId() {
        return categoryId;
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

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
