package com.norrolin.lichviet.tuvi.model;

/**
 * A star shown in a palace's star list: name, element, kind (cát tinh / sát tinh) and strength.
 */
public class StarModel {
    private String name;
    private String nguHanh;
    private String tinhChat;
    private String mieuDia;

    public StarModel(String name, String nguHanh, String tinhChat, String mieuDia) {
        this.name = name;
        this.nguHanh = nguHanh;
        this.tinhChat = tinhChat;
        this.mieuDia = mieuDia;
    }

    public String getName() {
        return name;
    }

    public String getNguHanh() {
        return nguHanh;
    }

    public String getTinhChat() {
        return tinhChat;
    }

    public String getMieuDia() {
        return mieuDia;
    }
}
