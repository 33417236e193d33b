/*
 * Hosts a YouTube player fragment in a container built in code and plays the video whose id
 * arrives in the "url_trailer" extra. onCreate attaches the fragment and starts player set-up with
 * this activity as listener. On success the player is kept and loads the video from its start. On
 * failure a watch URL built from the same id is handed to another app and the activity closes.
 * onDestroy releases the kept player.
 */
package com.norrolin.lichviet.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

/**
 * Plays one YouTube video (a film trailer, a gift's video) full screen; the "url_trailer" extra is
 * the video id. Where the YouTube player can't start, the video opens in the YouTube app or the
 * browser instead.
 */
public class YouTubePlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Set only when initialization succeeds, so it stays null on the failure path and onDestroy
     * checks for that.
     */
    private YouTubePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        // A fragment transaction needs a container id, and a view made in code has none until one
        // is generated.
        layout.setId(View.generateViewId());
        setContentView(layout);
        YouTubePlayerSupportFragment fragment = YouTubePlayerSupportFragment.newInstance();
        // commitNow runs the transaction synchronously, so the fragment is already attached when
        // initialize is called on the next line.
        getSupportFragmentManager().beginTransaction().replace(layout.getId(), fragment).commitNow();
        fragment.initialize("YOUR_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // The second argument is the start time in milliseconds; 0 plays from the beginning.
        player.loadVideo(getIntent().getStringExtra("url_trailer"), 0);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        try {
            // The extra's id is appended as the watch URL's v parameter, and ACTION_VIEW lets the
            // system choose an app that handles the URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + getIntent().getStringExtra("url_trailer"))));
        } catch (ActivityNotFoundException e) {
            // If no app can open the URL, the error is only logged and the activity still closes
            // below.
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources; player is null when initialization failed or never
        // finished.
        if (player != null) player.release();
        super.onDestroy();
    }
}
