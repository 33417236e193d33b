/*
 * Holds one photo as Gson reads it from JSON, and PhotoReportageModel keeps a list of these in its
 * content field. Snake_case keys map to fields through @SerializedName, while the other fields use
 * their own names. The getters and setters only copy values: nothing is checked or converted.
 */
package com.norrolin.lichviet.homeview.photoreportage.model;

import com.google.gson.annotations.SerializedName;

public class ListPhotoModel {
    private String description;
    private int id;
    /**
     * Gson fills this from "id_parent"; a missing key leaves 0, as for every int field here.
     */
    @SerializedName("id_parent")
    private int idParent;
    @SerializedName("image_mode")
    private int imageMode;
    @SerializedName("image_url")
    private String imageUrl;
    private int like;
    @SerializedName("modify_by")
    private String modifyBy;
    /**
     * Kept as the raw text from the JSON; nothing here parses it as a time.
     */
    @SerializedName("modify_time")
    private String modifyTime;
    /**
     * order and status are stored as sent and never checked by this class.
     */
    private int order;
    private int status;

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

    public int getIdParent() {
        return idParent;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
    }

    public int getImageMode() {
        return imageMode;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
