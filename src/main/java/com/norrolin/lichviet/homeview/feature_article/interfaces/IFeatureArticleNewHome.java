/*
 * Callback through which the home article cards report the position of a tapped card.
 */
package com.norrolin.lichviet.homeview.feature_article.interfaces;

public interface IFeatureArticleNewHome {
    void onItemFeatureArticleClick(int position);
}
