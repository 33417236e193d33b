/*
 * Holds a contact's name, phone number, status, avatar and email. Built empty, the status starts
 * at -1; the five-argument constructor sets every field. clone gives an independent copy.
 */
package com.norrolin.lichviet.fragment.event.model;

public class ContactModel implements Cloneable {
    private String name;
    private String phoneNumber;
    /**
     * Default used by the no-argument constructor.
     */
    private int status = -1;
    private String avatar;
    private String email;

    public ContactModel() {
    }

    public ContactModel(String name, String phoneNumber, int status, String avatar, String email) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.avatar = avatar;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public ContactModel clone() {
        try {
            return (ContactModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this exception cannot be thrown; it is wrapped so
            // callers need no checked exception.
            throw new AssertionError(e);
        }
    }
}
