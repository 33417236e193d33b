/*
 * Holds an article record with ids, text fields, counters and audit fields, mostly read and
 * written through getters and setters. Gson's SerializedName maps two snake_case keys onto
 * camelCase fields. The other fields match their keys by Java name, which is why several keep
 * snake_case names such as image_url. metadata and shortDescription have getters only, and
 * doUuTien is a public field with no accessor.
 */
package com.norrolin.lichviet.model;

import com.google.gson.annotations.SerializedName;

public class ArticleModel {
    private int category_id;
    private int comment;
    private String content;
    private int create_by;
    /**
     * Create and modify times are kept as plain strings, not parsed dates.
     */
    private String create_time;
    private String description;
    private int id;
    private String image_url;
    /**
     * A separate counter from totalLike; nothing in this class keeps the two in step.
     */
    private int like;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String metadata;
    private int modify_by;
    private String modify_time;
    /**
     * Gson reads and writes this field under the key short_description instead of the Java name.
     */
    @SerializedName("short_description")
    private String shortDescription;
    private int status;
    private String title;
    /**
     * Gson maps the key total_like here.
     */
    @SerializedName("total_like")
    private int totalLike;
    private int view;
    /**
     * Public and outside the getter and setter pattern; as an int it stays 0 unless some code
     * assigns it.
     */
    public int doUuTien;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreate_by() {
        return create_by;
    }

    public void setCreate_by(int create_by) {
        this.create_by = create_by;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getMetadata() {
        return metadata;
    }

    public int getModify_by() {
        return modify_by;
    }

    public void setModify_by(int modify_by) {
        this.modify_by = modify_by;
    }

    public String getModify_time() {
        return modify_time;
    }

    public void setModify_time(String modify_time) {
        this.modify_time = modify_time;
    }

    public String getShortDescription() {
        return shortDescription;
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

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }
}
