/*
 * Keeps a controller bar in step with a MediaPlayerControl. The host sets the player, listener and
 * data, then calls setAnchorView, which inflates a fresh bar and adds it to the anchor, and show()
 * and hide() toggle it. While the bar is shown, the updateProgress runnable reposts itself on this
 * view once a second to refresh the times and the seek bar. The seek bar maps positions onto a
 * fixed 0 to 1000 scale. The showing and dragging flags are shared by all these paths: a drag
 * stops the refresh loop, user seeks go straight to the player, and the loop restarts when the
 * touch ends. setData must come before setAnchorView for the bar to line up with the surface.
 */
package com.norrolin.lichviet.homefeaturevideo.playback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;

import java.util.Locale;

/**
 * The controller bar of the feature-video player (DialogVideoDetail): play/pause, the elapsed and total time
 * with a seek bar, and the buttons for the video's source (info) and for leaving the player (zoom in). It is
 * laid over the bottom of the video inside the anchor, hidden until show(), and drives the player through
 * MediaPlayerControl.
 */
public class VideoControllerView extends FrameLayout {

    /** The player the controller drives. */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        boolean isFullScreen();

        void toggleFullScreen();
    }

    /** The buttons the host handles itself. */
    public interface OnClickButtonFunctionListener {
        void onClickInfo(FeatureVideoModel featureVideoModel);

        void onClickZoomIn();
    }

    /**
     * Resolution of the seek bar: progress is kept in thousandths of the duration, so on a 200000
     * ms video each step is 200 ms, and buffer percentages are scaled by 10.
     */
    private static final int PROGRESS_MAX = 1000;
    /**
     * Delay in milliseconds between refreshes of the time labels and seek bar while the bar is
     * showing.
     */
    private static final long UPDATE_INTERVAL = 1000;

    private MediaPlayerControl player;
    private OnClickButtonFunctionListener onClickButtonFunctionListener;
    private FeatureVideoModel featureVideoModel;
    private SurfaceView surfaceView;
    /**
     * True between show() and hide(); it decides whether setAnchorView adds the bar visible and
     * whether the refresh loop keeps reposting.
     */
    private boolean showing;
    /**
     * True while the user's finger is on the seek bar, so setProgress leaves the thumb where the
     * user put it.
     */
    private boolean dragging;
    private Button playButton;
    private TextView currentTime;
    private TextView endTime;
    private SeekBar progress;

    /**
     * Refresh loop on the view's message queue; it stops itself once the bar is hidden or a drag
     * begins, and show() and onStopTrackingTouch start it again.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            if (showing && !dragging) {
                postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public VideoControllerView(Context context) {
        super(context);
    }

    public void setOnClickButtonFunctionListener(OnClickButtonFunctionListener onClickButtonFunctionListener) {
        this.onClickButtonFunctionListener = onClickButtonFunctionListener;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        // Has effect only if a bar was already inflated, because before setAnchorView playButton
        // is still null.
        updatePausePlay();
    }

    /** The video now playing (handed to onClickInfo) and the surface it plays on (the bar sits at its bottom). */
    public void setData(FeatureVideoModel featureVideoModel, SurfaceView surfaceView) {
        this.featureVideoModel = featureVideoModel;
        this.surfaceView = surfaceView;
    }

    /** Puts the controller into the anchor (again, for each video), hidden until show(). */
    public void setAnchorView(ViewGroup view) {
        // A view can have only one parent, so the controller leaves any earlier anchor before it
        // is added to the new one.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Each call inflates a fresh bar and rebinds the child-view fields and listeners to it.
        removeAllViews();
        View bar = LayoutInflater.from(getContext()).inflate(R.layout.video_controller, this, false);
        initControllerView(bar);
        addView(bar);
        ViewGroup.LayoutParams params;
        if (view instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Aligning to the surface's bottom needs the surface to be a child of this same
            // RelativeLayout and to have an id; otherwise the bar sits at the parent's bottom.
            if (surfaceView != null && surfaceView.getParent() == view && surfaceView.getId() != View.NO_ID) {
                relativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, surfaceView.getId());
            } else {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            params = relativeParams;
        } else {
            // Other anchors get plain full-width params, so where the bar lands depends on the
            // anchor's own layout.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setVisibility(showing ? View.VISIBLE : View.GONE);
        view.addView(this, params);
        // Syncs the new bar with the player's state; with no player set yet both calls return
        // early.
        updatePausePlay();
        setProgress();
    }

    private void initControllerView(View bar) {
        playButton = (Button) bar.findViewById(R.id.video_controller_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                doPauseResume();
            }
        });
        currentTime = (TextView) bar.findViewById(R.id.video_controller_time_current);
        endTime = (TextView) bar.findViewById(R.id.video_controller_time);
        progress = (SeekBar) bar.findViewById(R.id.video_controller_progress);
        progress.setMax(PROGRESS_MAX);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // setProgress also fires this listener, so only user changes seek; otherwise a
                // refresh would feed back into seekTo.
                if (!fromUser || player == null) {
                    return;
                }
                // Maps the thumb value back to milliseconds, and the long cast keeps duration
                // times value from overflowing int; for example, value 250 on a 240000 ms video
                // gives 60000 ms.
                int position = (int) ((long) player.getDuration() * value / PROGRESS_MAX);
                int current = player.getCurrentPosition();
                // Seeks only in a direction the player allows; a refused seek calls setProgress,
                // which returns at once while dragging is set, so the thumb stays where it was
                // dropped.
                if (position < current ? player.canSeekBackward() : player.canSeekForward()) {
                    player.seekTo(position);
                    // Only the elapsed label is updated here, because the refresh loop is stopped
                    // during the drag.
                    currentTime.setText(stringForTime(position));
                } else {
                    setProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                // Stops the refresh loop so it cannot move the thumb under the finger.
                removeCallbacks(updateProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                setProgress();
                updatePausePlay();
                // The loop restarts only if the bar is still shown; a hide() during the drag
                // leaves it stopped.
                if (showing) {
                    post(updateProgress);
                }
            }
        });
        bar.findViewById(R.id.video_controller_info).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickButtonFunctionListener != null) {
                    // Passes whatever setData last stored, which is null if setData was never
                    // called.
                    onClickButtonFunctionListener.onClickInfo(featureVideoModel);
                }
            }
        });
        bar.findViewById(R.id.video_controller_zoom_in).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickButtonFunctionListener != null) {
                    onClickButtonFunctionListener.onClickZoomIn();
                }
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the bar and keeps its time and seek bar up to date while it shows. */
    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        updatePausePlay();
        // Removing first keeps repeated show() calls from running two refresh loops at once.
        removeCallbacks(updateProgress);
        post(updateProgress);
    }

    public void hide() {
        showing = false;
        setVisibility(View.GONE);
        removeCallbacks(updateProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the refresh loop so no callback runs on a view that has left the window.
        removeCallbacks(updateProgress);
        super.onDetachedFromWindow();
    }

    private void doPauseResume() {
        if (player == null) {
            return;
        }
        // A playing video that cannot pause is left playing; updatePausePlay disables the button
        // in that state.
        if (player.isPlaying()) {
            if (player.canPause()) {
                player.pause();
            }
        } else {
            player.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        if (playButton == null) {
            return;
        }
        boolean playing = player != null && player.isPlaying();
        playButton.setText(playing ? R.string.video_controller_pause : R.string.video_controller_play);
        // Disabled with no player, and while playing if the player cannot pause.
        playButton.setEnabled(player != null && (!playing || player.canPause()));
    }

    private void setProgress() {
        // Skipped before a bar exists, with no player, or mid-drag so the user's thumb position
        // wins.
        if (progress == null || player == null || dragging) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // Position as thousandths of the duration, using long arithmetic: 90000 ms of 360000 ms
        // gives 250. A duration of zero or less shows 0 rather than dividing by it.
        progress.setProgress(duration > 0 ? (int) ((long) PROGRESS_MAX * position / duration) : 0);
        // Buffer percentage scaled to the 0 to 1000 range, so 40 becomes 400.
        progress.setSecondaryProgress(player.getBufferPercentage() * PROGRESS_MAX / 100);
        // The seek bar accepts drags only if the player can seek in at least one direction.
        progress.setEnabled(player.canSeekBackward() || player.canSeekForward());
        currentTime.setText(stringForTime(position));
        endTime.setText(stringForTime(duration));
        updatePausePlay();
    }

    private static String stringForTime(int timeMs) {
        // Negative times show as 00:00, and the leftover milliseconds are dropped.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Hours appear only when needed: 3725000 ms gives 1:02:05, while 125000 ms gives 02:05.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
