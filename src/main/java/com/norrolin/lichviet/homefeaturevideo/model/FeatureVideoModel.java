/*
 * Holds one featured video as parsed from JSON with Gson: text, thumbnail, link, a numeric type
 * and optional Facebook video details. id and first are the only fields with setters, so they are
 * the only ones callers can change after parsing.
 */
package com.norrolin.lichviet.homefeaturevideo.model;

import com.google.gson.annotations.SerializedName;

public class FeatureVideoModel {
    private String description;
    private int id;
    private String imgThumb;
    private InfoVideoFacebook infoVideoFacebook;
    private String title;
    private int type;
    private String videoLink;
    private boolean first;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgThumb() {
        return imgThumb;
    }

    public InfoVideoFacebook getInfoVideoFacebook() {
        return infoVideoFacebook;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * Facebook details of the video; stays null when the JSON has no infoVideoFacebook key.
     */
    public static class InfoVideoFacebook {
        private String picture;
        private String source;
        /**
         * The JSON key here is embed_html; the other fields use their Java names as keys.
         */
        @SerializedName("embed_html")
        private String embedHtml;

        public String getPicture() {
            return picture;
        }

        public String getSource() {
            return source;
        }

        public String getEmbedHtml() {
            return embedHtml;
        }
    }
}
