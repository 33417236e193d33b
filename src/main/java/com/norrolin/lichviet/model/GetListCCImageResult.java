/*
 * Wraps a list of ImageModel; getData hands back the held list itself.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListCCImageResult {
    private ArrayList<ImageModel> data;

    public ArrayList<ImageModel> getData() {
        return data;
    }
}
