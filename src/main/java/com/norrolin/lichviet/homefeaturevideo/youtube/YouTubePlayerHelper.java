/*
 * Ties one YouTube player to one list row. initialize puts a new player fragment in the row's
 * container and starts asynchronous setup. onInitializationSuccess then loads the video from
 * playbackInfo and hands the player to the Callback. release saves the current position into
 * playbackInfo, releases the player and removes the fragment. The released flag covers a release
 * that arrives before setup finishes, so a late player is released at once. If setup fails, the
 * video's watch URL is opened with an ACTION_VIEW intent.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import im.ene.toro.media.PlaybackInfo;

/**
 * One inline player: it loads the video in its row from the saved position and reports to the
 * callback when the player is created, released or goes full screen. Where the YouTube player
 * can't start, the video opens in the YouTube app or the browser.
 */
final class YouTubePlayerHelper implements YouTubePlayer.OnInitializedListener {

    interface Callback {
        void onPlayerCreated(YouTubePlayerHelper helper, YouTubePlayer player);

        void onPlayerDestroyed(YouTubePlayerHelper helper);

        void onFullscreen(YouTubePlayerHelper helper, YouTubePlayer player, boolean fullscreen);
    }

    final String videoId;
    final PlaybackInfo playbackInfo;
    private final YouTubeVideoViewHolder player;
    private final Callback callback;
    private YouTubePlayer youTubePlayer;
    private FragmentManager fragmentManager;
    private YouTubePlayerSupportFragment fragment;
    /**
     * Set by release and never cleared, so a helper is used once.
     */
    private boolean released;

    YouTubePlayerHelper(YouTubeVideoViewHolder player, String videoId, PlaybackInfo playbackInfo, Callback callback) {
        this.player = player;
        this.videoId = videoId;
        this.playbackInfo = playbackInfo;
        this.callback = callback;
    }

    YouTubeVideoViewHolder getPlayer() {
        return player;
    }

    PlaybackInfo getLatestPlaybackInfo() {
        // Copies the live time into the shared playbackInfo, then returns a new object holding
        // only the resume position.
        if (youTubePlayer != null) playbackInfo.setResumePosition(youTubePlayer.getCurrentTimeMillis());
        return new PlaybackInfo(playbackInfo.getResumePosition());
    }

    void initialize(FragmentManager fragmentManager) {
        YouTubePlayerSupportFragment fragment = YouTubePlayerSupportFragment.newInstance();
        fragmentManager.beginTransaction().replace(player.getPlayerContainerId(), fragment).commitNowAllowingStateLoss();
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        fragment.initialize("YOUR_API_KEY", this);
    }

    void release() {
        released = true;
        if (youTubePlayer != null) {
            // Called for its side effect of saving the current time into playbackInfo before the
            // player is gone.
            getLatestPlaybackInfo();
            youTubePlayer.release();
            youTubePlayer = null;
            // Fires only if a player was created; a helper released before setup finished reports
            // nothing.
            callback.onPlayerDestroyed(this);
        }
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragment = null;
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // Setup finished after release, so the new player is dropped instead of playing in a row
        // that was left.
        if (released) {
            player.release();
            return;
        }
        youTubePlayer = player;
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean fullscreen) {
                callback.onFullscreen(YouTubePlayerHelper.this, player, fullscreen);
            }
        });
        player.loadVideo(videoId, (int) playbackInfo.getResumePosition());
        callback.onPlayerCreated(this, player);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        try {
            // Hands the watch URL to whatever app handles it, such as the YouTube app or a
            // browser; if none is installed, the exception is only logged.
            player.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
