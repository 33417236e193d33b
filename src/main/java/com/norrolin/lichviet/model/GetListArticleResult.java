/*
 * Wraps a list of ArticleModel; getData returns the held list itself, not a copy.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

public class GetListArticleResult {
    private ArrayList<ArticleModel> data;

    public ArrayList<ArticleModel> getData() {
        return data;
    }
}
