/*
 * JSONObject subclass holding a list of ThumbnailsVideoFacebook in a plain field, separate from
 * its JSON key-value contents and null until set.
 */
package com.norrolin.lichviet.homefeaturevideo.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class DataThumbnails extends JSONObject {
    ArrayList<ThumbnailsVideoFacebook> data;

    public ArrayList<ThumbnailsVideoFacebook> getData() {
        return data;
    }

    public void setData(ArrayList<ThumbnailsVideoFacebook> data) {
        this.data = data;
    }
}
