package com.norrolin.lichviet.homefeaturevideo.youtube;

import androidx.fragment.app.FragmentManager;

import im.ene.toro.media.PlaybackInfo;

/**
 * Plays one video of the list at a time, in the row that asked for it.
 */
final class YouTubePlayerManager {
    private final FragmentManager fragmentManager;
    private final YouTubePlayerHelper.Callback callback;
    private YouTubePlayerHelper current;

    YouTubePlayerManager(FragmentManager fragmentManager, YouTubePlayerHelper.Callback callback) {
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    void play(YouTubeVideoViewHolder holder, String videoId, PlaybackInfo playbackInfo) {
        if (current != null) current.release();
        current = new YouTubePlayerHelper(holder, videoId, playbackInfo, callback);
        current.initialize(fragmentManager);
    }
}
