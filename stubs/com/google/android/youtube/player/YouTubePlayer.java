// Stand-in for the YouTube Android Player API's YouTubePlayer. The code in the tree only holds a
// reference to the active player; this stand-in has nothing to play.
package com.google.android.youtube.player;

public interface YouTubePlayer {
}
