/*
 * Gson target for a response whose data array holds articles; null when absent.
 */
package com.norrolin.lichviet.homeview.feature_article.model;

import java.util.ArrayList;

public class GetListFeatureArticleResult {
    private ArrayList<FeatureArticleModel> data;

    public ArrayList<FeatureArticleModel> getData() {
        return data;
    }
}
