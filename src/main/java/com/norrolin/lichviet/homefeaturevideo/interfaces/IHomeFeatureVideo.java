/*
 * Callback reporting a click on a video by its integer position.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

public interface IHomeFeatureVideo {
    void onClickVideo(int position);
}
