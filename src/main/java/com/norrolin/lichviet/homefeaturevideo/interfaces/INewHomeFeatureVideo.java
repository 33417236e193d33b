/*
 * Callback reporting an item click by its integer position only.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

public interface INewHomeFeatureVideo {
    public void onItemHomeFeatureVideoClick(int position);
}
