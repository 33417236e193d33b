/*
 * Contract for managing one ToroPlayer: set or get it, start, pause or stop playback, react to
 * registration changes, and save or restore a playback position keyed by a video post id string.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

import androidx.annotation.NonNull;

import com.norrolin.lichviet.homefeaturevideo.toro.ToroPlayer;

public interface MediaPlayerManager {
    ToroPlayer getPlayer();

    Long getSavedPosition(@NonNull String fbVideoPostId);

    void onRegistered();
    void onUnregistered();
    void restoreVideoState(@NonNull String fbVideoPostId);
    void saveVideoState(String fbVideoPostId, Long currentPosittion, long duration);
    void setPlayer(ToroPlayer player);
    void startPlayback();
    void stopPlayback();
    void pausePlayback();

}
