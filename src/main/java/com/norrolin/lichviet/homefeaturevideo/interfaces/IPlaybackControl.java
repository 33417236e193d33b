/*
 * Delegate that FacebookVideoView hands to its controller, receiving zoom clicks with the video
 * model and boxed, possibly null, positions.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;

public interface IPlaybackControl {
    void onClickZoom(FeatureVideoModel featurevideomodel);
    void saveCurrentPosition(Long currentPosition);
}
