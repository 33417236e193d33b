/*
 * Holds one comment with its author's id, name, email, phone and avatar, all as strings. Email and
 * phone have getters but no setters, so through these methods they stay null.
 */
package com.norrolin.lichviet.fragment.event.model;

public class CommentModel {
    private String email;
    private String id;
    private String name;
    private String phone;
    private String avatar;
    private String comment;

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
