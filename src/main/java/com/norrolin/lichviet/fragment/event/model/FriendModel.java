/*
 * Holds a person linked to an event: their own details, the sender's details, a status, a share
 * setting, a modify time, local and event ids, and a choose flag. The full constructor sets every
 * field except choose, which starts false and changes only through setChoose. modifyTime, rule and
 * userId have getters only, so they keep the values the constructor gave them. clone gives a copy
 * whose setters, including setChoose, leave the original unchanged, since each field is an
 * immutable string or a boolean.
 */
package com.norrolin.lichviet.fragment.event.model;

public class FriendModel implements Cloneable {
    private String avatar;
    private String email;
    private String modifyTime;
    private String name;
    private String phone;
    private String rule;
    private String senderAvatar;
    private String senderEmail;
    private String senderName;
    private String senderPhone;
    private String shareWith;
    private String status;
    private String userId;
    /**
     * Not part of the constructor; false until setChoose is called.
     */
    private boolean choose;

    private String localId;
    private String eventId;

    public FriendModel() {
    }

    /**
     * Parameters come in a different order from the fields (localId, name, avatar, status, userId,
     * shareWith, modifyTime, eventId, phone, email, rule, then the sender's name, avatar, phone
     * and email); all are Strings, so swapped arguments still compile.
     */
    public FriendModel(String localId, String name, String avatar, String status, String userId, String shareWith, String modifyTime,
                       String eventId, String phone, String email, String rule, String senderName, String senderAvatar,
                       String senderPhone, String senderEmail) {
        this.localId = localId;
        this.name = name;
        this.avatar = avatar;
        this.status = status;
        this.userId = userId;
        this.shareWith = shareWith;
        this.modifyTime = modifyTime;
        this.eventId = eventId;
        this.phone = phone;
        this.email = email;
        this.rule = rule;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.senderPhone = senderPhone;
        this.senderEmail = senderEmail;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getModifyTime() {
        return modifyTime;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRule() {
        return rule;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getShareWith() {
        return shareWith;
    }

    public void setShareWith(String shareWith) {
        this.shareWith = shareWith;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public FriendModel clone() {
        try {
            // Copies all fields, including choose, so a copy keeps the original's choose value
            // until set again.
            return (FriendModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be thrown because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
