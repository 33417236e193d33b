/*
 * Holds one image record that Gson fills from JSON. The snake_case keys reach the camelCase fields
 * through @SerializedName, while unannotated fields such as id, title and status must match their
 * JSON keys exactly.
 */
package com.norrolin.lichviet.model;

import com.google.gson.annotations.SerializedName;

public class ImageModel {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("create_by")
    private String createBy;
    @SerializedName("create_time")
    private String createTime;
    private String description;
    /**
     * This is the only integer field, so a JSON value here that is not a number makes Gson fail
     * the whole parse instead of keeping it as text.
     */
    private int id;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Kept as the raw string; unlike LHDGModel, this class never parses it.
     */
    private String metadata;
    @SerializedName("modify_by")
    private String modifyBy;
    @SerializedName("modify_time")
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
