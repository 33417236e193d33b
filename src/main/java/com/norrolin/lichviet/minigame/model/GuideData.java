/*
 * Gson model of one guide entry. Snake-case JSON keys are mapped through SerializedName, and the
 * remaining fields match by name. Only content and title have getters, so the other fields are
 * filled during parsing but are never read here.
 */
package com.norrolin.lichviet.minigame.model;

import com.google.gson.annotations.SerializedName;

public class GuideData {
    @SerializedName("category_id")
    int categoryId;

    int id;

    @SerializedName("image_url")
    String imageUrl;

    String title;

    String description;

    String metadata;

    String content;

    int status;

    @SerializedName("modify_time")
    String modifyTime;

    @SerializedName("modify_by")
    String modifyBy;

    @SerializedName("create_time")
    String createTime;

    @SerializedName("create_by")
    String createBy;

    @SerializedName("publish_date")
    String publishDate;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
