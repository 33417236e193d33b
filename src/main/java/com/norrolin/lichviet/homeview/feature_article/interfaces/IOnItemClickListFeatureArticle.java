/*
 * Callback through which the article list reports the position of a tapped row.
 */
package com.norrolin.lichviet.homeview.feature_article.interfaces;

public interface IOnItemClickListFeatureArticle {
    void onItemClickFeatureArticle(int position);
}
