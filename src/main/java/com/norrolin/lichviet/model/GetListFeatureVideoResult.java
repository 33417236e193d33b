/*
 * Carries a list of FeatureVideoModel together with a list of error strings. Either list is null
 * when it was never assigned, so check both before use.
 */
package com.norrolin.lichviet.model;

import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import java.util.ArrayList;

public class GetListFeatureVideoResult {
    private ArrayList<FeatureVideoModel> data;
    private ArrayList<String> error;

    public ArrayList<FeatureVideoModel> getData() {
        return data;
    }

    public ArrayList<String> getError() {
        return error;
    }
}
