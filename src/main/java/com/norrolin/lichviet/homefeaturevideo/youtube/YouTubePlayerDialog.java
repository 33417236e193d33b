/*
 * Shows a full-screen dialog that embeds a YouTube player fragment and starts the video named in
 * its InitData at the saved resume position. The hosting Activity must implement Callback. It is
 * told when the dialog attaches and whenever the player's full-screen state changes. When the
 * dialog's view is torn down, it receives the list position, the video id and the latest position.
 * InitData travels in the fragment arguments, and getLatestData writes the player's current time
 * into it before handing it back.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import im.ene.toro.media.PlaybackInfo;

/**
 * The big (full-screen) player of the video list. It plays the video of InitData from its saved
 * position and gives the position back to the list when it closes.
 */
public class YouTubePlayerDialog extends DialogFragment implements YouTubePlayer.OnInitializedListener {

    /**
     * Implemented by the Activity the dialog attaches to; onAttach casts the context to it, so any
     * other host throws a ClassCastException.
     */
    interface Callback {
        void onBigPlayerCreated();

        void onBigPlayerDestroyed(int order, String id, PlaybackInfo info);

        void onFullscreen();
    }

    /**
     * What the big player plays: the list position and id of the video, where to start and the
     * screen orientation to go back to.
     */
    static final class InitData implements Parcelable {
        /**
         * Position of the video in the list, handed back unchanged in onBigPlayerDestroyed.
         */
        final int adapterOrder;
        final String videoId;
        final PlaybackInfo playbackInfo;
        final int orientation;

        InitData(int adapterOrder, String videoId, PlaybackInfo playbackInfo, int orientation) {
            this.adapterOrder = adapterOrder;
            this.videoId = videoId;
            this.playbackInfo = playbackInfo;
            this.orientation = orientation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same order createFromParcel reads them; changing one side
            // without the other corrupts the data.
            dest.writeInt(adapterOrder);
            dest.writeString(videoId);
            dest.writeParcelable(playbackInfo, flags);
            dest.writeInt(orientation);
        }

        public static final Creator<InitData> CREATOR = new Creator<InitData>() {
            @Override
            public InitData createFromParcel(Parcel in) {
                // Java evaluates these arguments left to right, which matches the write order
                // above.
                return new InitData(in.readInt(), in.readString(), in.readParcelable(PlaybackInfo.class.getClassLoader()), in.readInt());
            }

            @Override
            public InitData[] newArray(int size) {
                return new InitData[size];
            }
        };
    }

    private static final String ARG_INIT_DATA = "toro:yt:big_player:init_data";
    private Callback callback;
    private YouTubePlayer player;

    static YouTubePlayerDialog newInstance(InitData initData) {
        YouTubePlayerDialog dialog = new YouTubePlayerDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INIT_DATA, initData);
        dialog.setArguments(args);
        // No frame plus a full-screen black theme make the dialog cover the whole screen.
        dialog.setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        return dialog;
    }

    InitData getDataFromArgs() {
        // Throws a NullPointerException if the dialog was not built by newInstance, because there
        // are then no arguments.
        return getArguments().getParcelable(ARG_INIT_DATA);
    }

    /**
     * The init data with the position the video has reached.
     */
    InitData getLatestData() {
        InitData data = getDataFromArgs();
        // Before the player is ready, or after it is released, the resume position stays as it
        // came in.
        if (player != null) data.playbackInfo.setResumePosition(player.getCurrentTimeMillis());
        return data;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (Callback) context;
        // The callback is told at attach time, before the view or the player exists.
        callback.onBigPlayerCreated();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The child fragment is placed into this container by id, so it needs an id unique in the
        // view hierarchy.
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YouTubePlayerSupportFragment fragment = YouTubePlayerSupportFragment.newInstance();
        // Committed now so the fragment is attached before initialize is called on it; the
        // state-loss variant lets this run even after state was saved.
        getChildFragmentManager().beginTransaction().replace(view.getId(), fragment).commitNowAllowingStateLoss();
        fragment.initialize("YOUR_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        InitData data = getDataFromArgs();
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean fullscreen) {
                // Leaving full screen closes the dialog; the callback is told of changes in both
                // directions.
                if (!fullscreen) dismissAllowingStateLoss();
                callback.onFullscreen();
            }
        });
        // PlaybackInfo keeps the resume position as a long, but loadVideo takes int milliseconds.
        player.loadVideo(data.videoId, (int) data.playbackInfo.getResumePosition());
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A player that fails to start just closes the dialog, which still reports back through
        // onDestroyView.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // The latest position is read before release, since a released player can no longer report
        // it.
        InitData data = getLatestData();
        if (player != null) {
            player.release();
            player = null;
        }
        // Reports even when setup failed, and then carries the position that came in.
        callback.onBigPlayerDestroyed(data.adapterOrder, data.videoId, data.playbackInfo);
        super.onDestroyView();
    }
}
