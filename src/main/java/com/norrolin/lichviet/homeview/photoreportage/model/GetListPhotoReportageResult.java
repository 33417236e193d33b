/*
 * Gson response wrapper whose JSON data array becomes photo reportages; null when absent.
 */
package com.norrolin.lichviet.homeview.photoreportage.model;

import java.util.ArrayList;

public class GetListPhotoReportageResult {
    private ArrayList<PhotoReportageModel> data;

    public ArrayList<PhotoReportageModel> getData() {
        return data;
    }
}
