/*
 * Holds four text fields for one game entry: appid, banner, link and title. They are read through
 * getters only, and nothing in the class sets them.
 */
package com.norrolin.lichviet.model.home;

public class TetGameModel {
    private String appid;
    private String banner;
    private String link;
    private String title;

    public String getAppid() {
        return appid;
    }

    public String getBanner() {
        return banner;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
