/*
 * Receives player state changes, typed by State, and player errors, answering each error with a
 * boolean.
 */
package com.norrolin.lichviet.homefeaturevideo.exoplayer2;

public interface PlayerCallback {
    void onPlayerStateChanged(boolean playWhenReady, @State int state);

    boolean onPlayerError(Exception error);
}
