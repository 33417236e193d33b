/*
 * Two callbacks: a no-argument show-video click, and delivery of a feature-video list.
 */
package com.norrolin.lichviet.interfaces;

import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;

import java.util.ArrayList;

public interface IHomeFeatureVideoFragment {
    void onClickShowVideo();

    void showFeatureVideo(ArrayList<FeatureVideoModel> listVideo);
}
