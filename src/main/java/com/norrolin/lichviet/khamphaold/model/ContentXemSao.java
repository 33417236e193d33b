package com.norrolin.lichviet.khamphaold.model;

/**
 * A section of the old star reading: its title and text; type 1 also carries the person's sex,
 * birthday, star (sao) and misfortune (hạn).
 */
public class ContentXemSao {
    private final int type;
    private final String title;
    private final String description;
    private final String sex;
    private final String birthday;
    private final String sao;
    private final String han;

    public ContentXemSao(int type, String title, String description, String sex, String birthday, String sao, String han) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.sex = sex;
        this.birthday = birthday;
        this.sao = sao;
        this.han = han;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSao() {
        return sao;
    }

    public String getHan() {
        return han;
    }
}
