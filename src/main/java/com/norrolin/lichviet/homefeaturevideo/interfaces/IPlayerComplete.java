/*
 * Callback reporting playback completion for the item at an integer position.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

public interface IPlayerComplete {
    public void onComplete(int position);
}
