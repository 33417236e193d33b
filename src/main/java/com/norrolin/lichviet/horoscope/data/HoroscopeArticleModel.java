/*
 * Plain model of one horoscope article as read from JSON, with its fields exposed only through
 * getters.
 */
package com.norrolin.lichviet.horoscope.data;

import com.google.gson.annotations.SerializedName;

public class HoroscopeArticleModel {
    private String content;
    private int id;
    /**
     * Gson maps the JSON key modify_time to this field, while the other fields use their own names
     * as keys.
     */
    @SerializedName("modify_time")
    private String modifyTime;
    private int status;
    private String title;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
