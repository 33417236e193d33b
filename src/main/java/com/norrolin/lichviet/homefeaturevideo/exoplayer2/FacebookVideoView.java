/*
 * Wraps ExoVideoView with a MyPlaybackControlView inflated from its own layout. Touch toggles the
 * controller, trackball input shows it, and every key event goes to it. In setPlayer the player
 * and the held FeatureVideoModel are both passed to the controller, so setFeaturevideomodel should
 * be called first.
 */
package com.norrolin.lichviet.homefeaturevideo.exoplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IPlaybackControl;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.playback.MyPlaybackControlView;
import com.minotro.lichvietnam.R;

public class FacebookVideoView extends ExoVideoView {
    private Context mContext;
    MyPlaybackControlView controller;
    FeatureVideoModel featurevideomodel;
    boolean isTouchController = true;

    public FacebookVideoView(Context context) {
        this(context, null);
    }

    public FacebookVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacebookVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        // Inflates the layout into this view itself, so the lookup below finds R.id.controller
        // among its children.
        LayoutInflater.from(context).inflate(R.layout.facebook_video_view, this);

        controller = this.findViewById(R.id.controller);


    }

    public void setDelegatePlayback(IPlaybackControl playbackControl, Context context) {
        if (playbackControl != null && controller != null) {
            // With a null delegate or no controller the call is silently dropped.
            controller.setDelegate(playbackControl, context);
        }
    }

    public void setFeaturevideomodel(FeatureVideoModel featurevideomodel) {
        this.featurevideomodel = featurevideomodel;
    }

    public FeatureVideoModel getFeaturevideomodel() {
        return this.featurevideomodel;
    }

    @Override
    protected void setPlayer(SimpleExoPlayer player) {
        super.setPlayer(player);
        controller.setPlayer(player);
        // Passes whatever model is held now, which is null if setFeaturevideomodel has not run.
        controller.setInfoCurrentVideo(featurevideomodel);

    }

    public boolean isTouchController() {
        return isTouchController;
    }

    public void setTouchController(boolean touchController) {
        isTouchController = touchController;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first down of a gesture toggles, so one tap flips visibility once; with
        // isTouchController false nothing toggles.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && isTouchController) {
            if (controller.isVisible()) {
                controller.hide();
            } else {
               controller.show();
            }
        }
        // Returns true even when toggling is off, so this view consumes every touch event.
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        controller.show();
        return true;
    }

    @Override
    public void preparePlayer(boolean isTopVisible) {
        super.preparePlayer(isTopVisible);
        // Shows the controller only after the base preparation has run.
        if (isTopVisible) {
           getController().show();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events go to the controller instead of the superclass handler, and its result
        // decides whether they count as handled.
        return this.controller.dispatchKeyEvent(event);
    }

    public MyPlaybackControlView getController() {
        return  controller;
    }
}
