// Stand-in for the YouTube Android Player API's YouTubePlayer. There is no YouTube player service
// here, so no player is ever handed out (see YouTubePlayerSupportFragment); these are the members
// the app calls on one.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId, int timeMillis);

    int getCurrentTimeMillis();

    void setOnFullscreenListener(OnFullscreenListener listener);

    void release();

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
