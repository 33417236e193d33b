/*
 * Carries greeting card photos with one url string. Each photo has read-only id, name and photoExt
 * strings, and nothing here joins them with url.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListPhotoGreetingCard {
    private ArrayList<GreatingCardPhoToModel> photos;
    private String url;

    public ArrayList<GreatingCardPhoToModel> getPhotos() {
        return photos;
    }

    public String getUrl() {
        return url;
    }

    public static class GreatingCardPhoToModel {
        private String photoExt;
        private String photoId;
        private String photoName;

        public String getPhotoExt() {
            return photoExt;
        }

        public String getPhotoId() {
            return photoId;
        }

        public String getPhotoName() {
            return photoName;
        }
    }
}
