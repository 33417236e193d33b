/*
 * Binds a FeatureVideoModel to a list row. A tap on the thumbnail asks the YouTubePlayerManager to
 * play the video in this row's player container. When the row sits in a toro Container, the resume
 * position comes from that Container by adapter position; otherwise playback starts from a new
 * PlaybackInfo.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/**
 * A video of the list: thumbnail, title and description; a tap plays it in place from where it
 * last stopped.
 */
final class YouTubeVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final YouTubePlayerManager manager;
    private final View playerContainer;
    private final ImageView thumbnail;
    private final TextView title;
    private final TextView description;
    private FeatureVideoModel item;

    YouTubeVideoViewHolder(YouTubePlayerManager manager, View itemView) {
        super(itemView);
        this.manager = manager;
        playerContainer = itemView.findViewById(R.id.youtube_player_container);
        // Every row inflates the same container id, so each gets a fresh generated one and the
        // player fragment can be placed into this row's container alone.
        playerContainer.setId(View.generateViewId());
        thumbnail = itemView.findViewById(R.id.youtube_thumbnail);
        title = itemView.findViewById(R.id.youtube_title);
        description = itemView.findViewById(R.id.youtube_description);
        thumbnail.setOnClickListener(this);
    }

    void bind(FeatureVideoModel item, Context context) {
        this.item = item;
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        ImageLoader.getInstance().displayImage(item.getImgThumb(), thumbnail);
    }

    int getPlayerOrder() {
        // Adapter position, which is RecyclerView.NO_POSITION while the row is not bound to a
        // position.
        return getAdapterPosition();
    }

    int getPlayerContainerId() {
        return playerContainer.getId();
    }

    @Override
    public void onClick(View view) {
        PlaybackInfo playbackInfo = itemView.getParent() instanceof Container
                ? ((Container) itemView.getParent()).getPlaybackInfo(getPlayerOrder()) : new PlaybackInfo();
        // The video id is extracted from the item's link by Utils; a tap before bind has set item
        // throws a NullPointerException here.
        manager.play(this, Utils.getYoutubeVideoId(item.getVideoLink()), playbackInfo);
    }
}
