/*
 * Shows one video from a list inside a dialog fragment, playing it with a MediaPlayer drawn onto a
 * SurfaceView and driven by a VideoControllerView overlay. The caller creates the dialog with
 * newInstance, then calls the public setData(...) with the list and starting index before the view
 * is built, because onCreateView sizes the surface and loads the thumbnail from currentVideo.
 * Playback starts only once the surface exists: surfaceCreated builds and prepares the player, and
 * onPrepared fades out the thumbnail, seeks and starts. When a video finishes, the completion
 * listener advances order and reuses the same player for the next item, or dismisses the dialog at
 * the end. Rotation resizes the surface, and dismissal releases the player, locks the activity to
 * portrait and tells the callback.
 */
package com.norrolin.lichviet.homefeaturevideo.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.homefeaturevideo.interfaces.IDialogVideoDetail;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.playback.VideoControllerView;
import com.norrolin.lichviet.homefeaturevideo.youtube.FunnyVideosActivity;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own surface callback, prepare listener, controller media-player bridge and
 * controller button listener, so all playback state lives in the fields below.
 */
public class DialogVideoDetail extends DialogFragment
        implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, VideoControllerView.MediaPlayerControl, VideoControllerView.OnClickButtonFunctionListener {

    private RelativeLayout mainView;
    private SurfaceView surfaceView;
    private ImageView thumbnail;
    private IDialogVideoDetail iDialogVideoDetail;
    /**
     * True from a completion until 400 ms after the next video starts; while set, seekTo is
     * ignored and onPrepared skips the thumbnail fade.
     */
    private boolean autoNext = false;
    /**
     * Index into featureVideoModelArrayList of the video now shown; the completion listener
     * increments it.
     */
    private int order;
    private ArrayList<FeatureVideoModel> featureVideoModelArrayList = new ArrayList<>();
    private FeatureVideoModel currentVideo;
    private long duration;
    /**
     * Start offset in milliseconds from setData, used only while currentPosition is still 0.
     */
    private long position;
    /**
     * Holds the instance made by the latest newInstance call; onDestroy clears it only if it still
     * points at this dialog.
     */
    private static DialogVideoDetail dialogVideoDetail;
    MediaPlayer player;
    VideoControllerView controller;
    /**
     * Position saved when the surface is destroyed, so a recreated surface resumes there instead
     * of at the start offset.
     */
    long currentPosition = 0;
    long currentPositionBeforeDismiss = 0;
    /**
     * Last configuration seen by onConfigurationChanged; stays null until the first rotation, and
     * resetSize does nothing while it is null.
     */
    private Configuration currentConfiguration;

    /**
     * Stores the new dialog in the static field as well as returning it.
     */
    public static DialogVideoDetail newInstance() {
        return dialogVideoDetail = new DialogVideoDetail();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Lets the activity rotate freely while the dialog is open; onDismiss locks it back to
        // portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog's content is set, which is why it runs here
        // and not in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_view_detail, container, false);
        // initUI must run first because the private setData reads surfaceView, thumbnail and
        // mainView.
        initUI(view);
        setData();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must be called before the dialog's view is created, since onCreateView reads currentVideo;
     * duration and position are only stored here.
     */
    public void setData(IDialogVideoDetail iDialogVideoDetail, ArrayList<FeatureVideoModel> featureVideoModelArrayList, int order, long duration, long position) {
        this.iDialogVideoDetail = iDialogVideoDetail;
        this.featureVideoModelArrayList = featureVideoModelArrayList;
        this.order = order;

        this.duration = duration;
        this.position = position;

        // An out-of-range order leaves currentVideo null, so no surface callback is added and
        // nothing plays.
        if (order < featureVideoModelArrayList.size()) {
            this.currentVideo = this.featureVideoModelArrayList.get(order);
        }
    }

    private void initUI(View view) {
        mainView = (RelativeLayout) view.findViewById(R.id.id_main_view);
        surfaceView = (SurfaceView) view.findViewById(R.id.id_videoview);
        thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
    }

    /**
     * Skips all setup when the layout has no video surface; otherwise sizes the surface, shows the
     * thumbnail and builds the controller that a tap on the main view toggles.
     */
    private void setData() {
        if (surfaceView != null) {
            setSizeSurfaceView();
            setThumbnail();
            controller = new VideoControllerView(getActivity());
            controller.setOnClickButtonFunctionListener(this);
            mainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (controller.isShowing()) {
                        controller.hide();
                    } else {
                        controller.show();
                    }
                }
            });
        }
    }

    /**
     * Paints the surface black so nothing shows through until playback starts, then sizes both the
     * surface buffer and the thumbnail to the full screen width.
     */
    private void setSizeSurfaceView() {
        SurfaceHolder holder = surfaceView.getHolder();

        surfaceView.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        if (holder != null && currentVideo != null) {
            if (currentVideo.getType() == 1) {
                if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getEmbedHtml() != null) {
                    // Read width/height attributes from the embed HTML to keep the video's aspect ratio
                    String[] array = currentVideo.getInfoVideoFacebook().getEmbedHtml().split(" ");
                    int width = 0;
                    int height = 0;
                    for (String value : array) {
                        if (value.startsWith("width=")) {
                            // "width=" is six characters, so index 7 skips the opening quote and
                            // length-1 drops the closing one; for width="560" this parses 560.
                            width = Integer.parseInt(value.substring(7, value.length() - 1));
                        } else if (value.startsWith("height=")) {
                            height = Integer.parseInt(value.substring(8, value.length() - 1));
                            // The loop stops at the first height attribute, so a width attribute
                            // written after it is never read.
                            break;
                        }
                    }
                    // With width 560, height 315 and a screen width of 1080, the height is
                    // 315*1080/560 = 607 after integer division, giving a 1080x607 buffer.
                    holder.setFixedSize(Global.screenWidth, (height * Global.screenWidth) / width);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
                    params.width = Global.screenWidth;
                    params.height = (height * Global.screenWidth) / width;
                    thumbnail.setLayoutParams(params);
                }
            } else if (currentVideo.getType() == 2) {
                // Type 2 uses a fixed 16:9 ratio; a 1080 px wide screen gives 1080*9/16 = 607.
                holder.setFixedSize(Global.screenWidth, Global.screenWidth * 9 / 16);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
                params.width = Global.screenWidth;
                params.height = (Global.screenWidth * 9) / 16;
                thumbnail.setLayoutParams(params);
            }

            // The callback is added only when a current video exists, and surfaceCreated is what
            // starts playback.
            holder.addCallback(this);
        }
    }

    /**
     * Chooses the thumbnail source and hands it to the image loader; a null currentVideo or no
     * usable source passes an empty link.
     */
    private void setThumbnail() {
        if (currentVideo != null) {
            String imgLink = "";
            String imgThumb = currentVideo.getImgThumb();
            if (!TextUtils.isEmpty(imgThumb)) {
                // A non-empty thumbnail path is appended to a fixed prefix; only without one does
                // type 1 fall back to its embed picture.
                imgLink = "http://cdn.videoapp.example/thumb/300" + imgThumb;
            } else {
                if (currentVideo.getType() == 1) {
                    if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getPicture() != null) {
                        imgLink = currentVideo.getInfoVideoFacebook().getPicture();
                    }
                } else if (currentVideo.getType() == 2) {

                }
            }
            // Loader failures are caught and printed so a thumbnail problem cannot stop the dialog
            // from opening.
            try {
                if (com.nostra13.universalimageloader.core.ImageLoader.getInstance() != null) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgLink, thumbnail, Utils.optionsCoverFeatureVideoHome);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (com.nostra13.universalimageloader.core.ImageLoader.getInstance() != null) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("", thumbnail, Utils.optionsCoverFeatureVideoHome);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Only a type-1 video with a source gives a non-empty path; otherwise no player is created
        // and the thumbnail stays in place.
        String path = "";
        if (currentVideo.getType() == 1) {
            if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getSource() != null) {
                path = currentVideo.getInfoVideoFacebook().getSource();
            }
        } else if (currentVideo.getType() == 2) {

        }
        if (!TextUtils.isEmpty(path)) {
            player = new MediaPlayer(); // initialize it here
            try {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                player.setDataSource(getActivity(), Uri.parse(path));
                player.setOnPreparedListener(this);
                // Moves to the next list item on completion, reusing the same player object rather
                // than building a new one.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Guards against a second completion before the previous auto-advance has
                        // finished starting the next video.
                        if (!autoNext) {
                            autoNext = true;
                            if (player != null) {
                                player.stop();
                            }
                            // Advancing past the last index dismisses the dialog instead of
                            // wrapping around.
                            order++;
                            if (order < featureVideoModelArrayList.size()) {
                                currentVideo = featureVideoModelArrayList.get(order);
                                setSizeSurfaceView();
                                if (player != null) {
                                    // Both offsets are reset so onPrepared starts the next video
                                    // from the beginning.
                                    position = 0;
                                    currentPosition = 0;
                                    String path = "";
                                    if (currentVideo != null) {
                                        if (currentVideo.getType() == 1) {
                                            if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getSource() != null) {
                                                path = currentVideo.getInfoVideoFacebook().getSource();
                                            }
                                        } else if (currentVideo.getType() == 2) {

                                        }
                                    }
                                    if (!TextUtils.isEmpty(path)) {
                                        // An item with no playable source ends the dialog instead
                                        // of being skipped.
                                        resetPlayer(path);
                                    } else {
                                        dismiss();
                                    }
                                }
                            } else {
                                dismiss();
                            }
                        }
                    }
                });
                // prepareAsync returns at once and onPrepared does the seeking and starting when
                // the media is ready.
                player.setDisplay(surfaceHolder);
                player.prepareAsync();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs even when a setup call above threw, so the listener is always set on a player
            // that was created.
            player.setOnPreparedListener(this);
        }
    }

    /**
     * reset returns the player to its idle state, which setDataSource requires before loading the
     * new path.
     */
    private void resetPlayer(String path) {
        try {
            if (player != null) {
                player.reset();
                player.setDataSource(getActivity(), Uri.parse(path));
                // Resizes for the new video's ratio before preparing, using the last recorded
                // orientation.
                resetSize();
                player.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the sizing from onConfigurationChanged for the video now current, so a rotated
     * screen keeps the right shape after auto-advance.
     */
    private void resetSize() {
        if (currentConfiguration != null) {
            if (currentConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (surfaceView != null) {
                    SurfaceHolder holder = surfaceView.getHolder();
                    if (holder != null) {
                        if (currentVideo.getType() == 1) {
                            if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getEmbedHtml() != null) {
                                String[] array = currentVideo.getInfoVideoFacebook().getEmbedHtml().split(" ");
                                int width = 0;
                                int height = 0;
                                for (String value : array) {
                                    if (value.startsWith("width=")) {
                                        width = Integer.parseInt(value.substring(7, value.length() - 1));
                                    } else if (value.startsWith("height=")) {
                                        height = Integer.parseInt(value.substring(8, value.length() - 1));
                                        break;
                                    }
                                }
                                // In landscape the screen width sets the height; for a 560x315
                                // video on a 1080 px width this gives 560*1080/315 = 1920, so a
                                // 1920x1080 buffer.
                                holder.setFixedSize((width * Global.screenWidth) / height, Global.screenWidth);
                            }
                        } else if (currentVideo.getType() == 2) {
                            // Type 2 in landscape fills the screen height as width at 16:9, for
                            // example 1920 by 1080.
                            holder.setFixedSize(Global.screenHeight, Global.screenHeight * 9 / 16);
                        }
                    }
                }
            } else if (currentConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (surfaceView != null) {
                    SurfaceHolder holder = surfaceView.getHolder();
                    if (holder != null) {
                        if (currentVideo.getType() == 1) {
                            if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getEmbedHtml() != null) {
                                String[] array = currentVideo.getInfoVideoFacebook().getEmbedHtml().split(" ");
                                int width = 0;
                                int height = 0;
                                for (String value : array) {
                                    if (value.startsWith("width=")) {
                                        width = Integer.parseInt(value.substring(7, value.length() - 1));
                                    } else if (value.startsWith("height=")) {
                                        height = Integer.parseInt(value.substring(8, value.length() - 1));
                                        break;
                                    }
                                }
                                holder.setFixedSize(Global.screenWidth, (height * Global.screenWidth) / width);
                            }
                        } else if (currentVideo.getType() == 2) {
                            holder.setFixedSize(Global.screenWidth, Global.screenWidth * 9 / 16);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    /**
     * Saves the position before releasing, so the next surfaceCreated builds a fresh player that
     * resumes at currentPosition.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (player != null) {
            currentPosition = player.getCurrentPosition();
            player.reset();
            player.release();
            player = null;
        }
    }

    /**
     * Attaches the controller and starts playback; the first video waits for a 500 ms thumbnail
     * fade, while an auto-advanced one starts at once.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (player != null && controller != null) {
            controller.setMediaPlayer(this);
            if (!autoNext) {
                thumbnail.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (player != null && controller != null) {
                            if (currentVideo != null && surfaceView != null) {
                                controller.setData(currentVideo, surfaceView);
                            }
                            if (mainView != null) {
                                controller.setAnchorView(mainView);
                            }
                            // A saved surface position wins over the start offset: with position
                            // 30000 and currentPosition 0 it seeks to 30000, but after the surface
                            // is destroyed at 45000 it seeks to 45000.
                            if (currentPosition == 0) {
                                if (position != 0) {
                                    player.seekTo((int) position);
                                }
                            } else {
                                player.seekTo((int) currentPosition);
                            }
                            player.start();

                            // The surface turns transparent only 400 ms after start, and only if
                            // the activity is still alive.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (surfaceView != null && getActivity() != null && !getActivity().isFinishing()) {
                                        surfaceView.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                                    }
                                }
                            }, 400);
                        }
                    }
                }).start();
            } else {
                if (currentVideo != null && surfaceView != null) {
                    controller.setData(currentVideo, surfaceView);
                }
                if (mainView != null) {
                    controller.setAnchorView(mainView);
                }
                if (currentPosition == 0) {
                    if (position != 0) {
                        player.seekTo((int) position);
                    }
                } else {
                    player.seekTo((int) currentPosition);
                }
                player.start();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (surfaceView != null && getActivity() != null && !getActivity().isFinishing()) {
                            surfaceView.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                            // autoNext is cleared only inside this delayed check, so seeking stays
                            // blocked until then.
                            autoNext = false;
                        }
                    }
                }, 400);
            }
        }
    }

    /**
     * The controller calls the methods below; each forwards to the player when one exists and
     * otherwise does nothing or returns 0 or false.
     */
    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Ignored during auto-advance so the controller cannot seek a player that is being reset.
     */
    @Override
    public void seekTo(int pos) {
        if (player != null && !autoNext) {
            player.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Always 0, so the controller sees no buffered progress; pause and both seek directions are
     * always reported as allowed.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void toggleFullScreen() {

    }

    /**
     * Releases a player that is still held here; onDismiss normally releases it first and sets it
     * to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
        // Clears the static field only if no newer dialog has replaced it.
        if (dialogVideoDetail == this) {
            dialogVideoDetail = null;
        }
    }

    /**
     * Shows the video's link and opens it with an ACTION_VIEW intent when the user confirms.
     */
    @Override
    public void onClickInfo(FeatureVideoModel featureVideoModel) {
        if (featureVideoModel != null) {
            final Uri uri = Uri.parse(featureVideoModel.getVideoLink());
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder
                    .setTitle("Open source")
                    .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The Open button does nothing for an empty link, and the link is
                            // shown as the message only when non-empty.
                            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }
                        }
                    });
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                builder.setMessage(uri.toString());
            }
            builder.create().show();
        }
    }

    /**
     * Records the playing position, or 0 when paused, then closes the dialog.
     */
    @Override
    public void onClickZoomIn() {
        if (player != null) {
            currentPositionBeforeDismiss = player.isPlaying() ? player.getCurrentPosition() : 0;
        }
        dismiss();
    }

    /**
     * Remembers the new configuration for resetSize and resizes the surface the same way
     * setSizeSurfaceView and resetSize do, picking the ratio for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        currentConfiguration = newConfig;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (surfaceView != null) {
                SurfaceHolder holder = surfaceView.getHolder();
                if (holder != null) {
                    if (currentVideo != null) {
                        if (currentVideo.getType() == 1) {
                            if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getEmbedHtml() != null) {
                                String[] array = currentVideo.getInfoVideoFacebook().getEmbedHtml().split(" ");
                                int width = 0;
                                int height = 0;
                                for (String value : array) {
                                    if (value.startsWith("width=")) {
                                        width = Integer.parseInt(value.substring(7, value.length() - 1));
                                    } else if (value.startsWith("height=")) {
                                        height = Integer.parseInt(value.substring(8, value.length() - 1));
                                        break;
                                    }
                                }
                                // For a 560x315 video on a 1080 px width this gives a 1920x1080
                                // buffer, as in resetSize.
                                holder.setFixedSize((width * Global.screenWidth) / height, Global.screenWidth);
                            }
                        } else if (currentVideo.getType() == 2) {
                            holder.setFixedSize(Global.screenHeight, Global.screenHeight * 9 / 16);
                        }
                    }
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (surfaceView != null) {
                SurfaceHolder holder = surfaceView.getHolder();
                if (holder != null) {
                    if (currentVideo != null && currentVideo.getType() == 1) {
                        if (currentVideo.getInfoVideoFacebook() != null && currentVideo.getInfoVideoFacebook().getEmbedHtml() != null) {
                            String[] array = currentVideo.getInfoVideoFacebook().getEmbedHtml().split(" ");
                            int width = 0;
                            int height = 0;
                            for (String value : array) {
                                if (value.startsWith("width=")) {
                                    width = Integer.parseInt(value.substring(7, value.length() - 1));
                                } else if (value.startsWith("height=")) {
                                    height = Integer.parseInt(value.substring(8, value.length() - 1));
                                    break;
                                }
                            }
                            holder.setFixedSize(Global.screenWidth, (height * Global.screenWidth) / width);
                        }
                    } else if (currentVideo != null && currentVideo.getType() == 2) {
                        holder.setFixedSize(Global.screenWidth, Global.screenWidth * 9 / 16);
                    }
                }
            }
        }
    }

    /**
     * Releases the player and views and sets them to null, so later callbacks that check for null
     * do nothing.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }

        if (mainView != null) {
            mainView.removeAllViews();
            mainView = null;
        }
        if (controller != null) {
            controller.removeAllViews();
            controller = null;
        }
        if (getActivity() != null) {
            // Restores portrait, undoing the unspecified orientation set in onCreateDialog.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The dismiss callback fires only when the host is FunnyVideosActivity and a callback
            // was given to setData.
            if (getActivity() instanceof FunnyVideosActivity) {
                if(iDialogVideoDetail != null) {
                    iDialogVideoDetail.onDismissDialog();
                }
            }
        }
    }
}
