package com.norrolin.lichviet.homefeaturevideo.youtube;

import androidx.lifecycle.ViewModel;

/**
 * The video list screen's view model; it lives as long as the screen, across rotations.
 */
public class PlaylistViewModel extends ViewModel {
}
