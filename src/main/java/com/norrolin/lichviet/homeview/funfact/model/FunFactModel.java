/*
 * Holds one fun fact as Gson reads it from JSON. The SerializedName annotations map snake_case
 * keys such as create_by and publish_date to camelCase fields, and the rest bind by field name.
 * Any key the JSON lacks stays 0 or null. The accessors move values without checks.
 */
package com.norrolin.lichviet.homeview.funfact.model;

import com.google.gson.annotations.SerializedName;

public class FunFactModel {
    /**
     * Exact-name match on category_id; a different server key leaves 0.
     */
    @SerializedName("category_id")
    private int categoryId;
    private String content;
    @SerializedName("create_by")
    private String createBy;
    /**
     * Raw server text, unparsed; its format is whatever the response carries.
     */
    @SerializedName("create_time")
    private String createTime;
    private String description;
    private int id;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Opaque string passed through untouched.
     */
    private String metadata;
    @SerializedName("modify_by")
    private String modifyBy;
    @SerializedName("modify_time")
    private String modifyTime;
    @SerializedName("publish_date")
    private String publishDate;
    /**
     * Int code whose values are not defined here; 0 when missing.
     */
    private int status;
    private String title;
    /**
     * Unannotated, so it binds to the key like.
     */
    private int like;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLike(int like) {
        this.like = like;
    }
}
