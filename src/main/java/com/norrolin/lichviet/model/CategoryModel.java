/*
 * Holds a category record with an id, a parent_id, a sort order, a title, a description, an
 * avatar, a status and creator and modifier audit fields. Most fields have setters, but avatar and
 * status can only be read here. parent_id and sorder are plain ints, so an unset value reads as 0.
 */
package com.norrolin.lichviet.model;

public class CategoryModel {
    private String avatar;
    private int create_by;
    /**
     * Audit times stay as strings and are not parsed here.
     */
    private String create_time;
    private String description;
    private int id;
    private int modify_by;
    private String modify_time;
    /**
     * Refers to a parent by a plain int; no lookup or check happens in this class.
     */
    private int parent_id;
    /**
     * An int order value; any sorting by it happens outside this class.
     */
    private int sorder;
    /**
     * A String here, while ArticleModel keeps its status as an int.
     */
    private String status;
    private String title;

    public String getAvatar() {
        return avatar;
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

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getSorder() {
        return sorder;
    }

    public void setSorder(int sorder) {
        this.sorder = sorder;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
