/*
 * Holds one dream-reading entry as it arrives in JSON, read through getters. Gson maps the
 * snake_case keys (category_id, create_by, create_time, image_url, modify_by, modify_time) onto
 * camel-case fields through @SerializedName. Fields without the annotation take the key of their
 * own name.
 */
package com.norrolin.lichviet.khamphaold.model;

import com.google.gson.annotations.SerializedName;

public class GiaiMongModel {
    /**
     * Renaming a field keeps working only while the annotation keeps the JSON key; removing it
     * would leave the value at its default.
     */
    @SerializedName("category_id")
    private int categoryId;
    private String content;
    @SerializedName("create_by")
    private String createBy;
    @SerializedName("create_time")
    private String createTime;
    private String description;
    private int id;
    @SerializedName("image_url")
    private String imageUrl;
    private String metadata;
    @SerializedName("modify_by")
    private String modifyBy;
    @SerializedName("modify_time")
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
