/*
 * Abstract ToroAdapter holder for video rows, with empty window attach and detach hooks and a
 * factory that builds the concrete row holder. createViewHolder inflates the Facebook feature
 * video layout and returns a VideoFacebookHolder wired to the given context, playback control and
 * scroll listener.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrolin.lichviet.homefeaturevideo.interfaces.IPlaybackControl;
import com.norrolin.lichviet.homefeaturevideo.toro.ToroAdapter;
import com.norrolin.lichviet.homefeaturevideo.toro.ToroScrollListener;
import com.minotro.lichvietnam.R;

public abstract class VideoViewHolder extends ToroAdapter.ViewHolder {

    static ToroAdapter.ViewHolder createViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int resId, IPlaybackControl iPlaybackControl,
                                       ToroScrollListener toroScrollListener) {
        // The inflater is obtained from the current parent's context on every call.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view is inflated without attaching it to the parent, so RecyclerView can attach it
        // itself.
        View view = inflater.inflate(R.layout.item_facebook_feature_video, parent,
                false);
        return new VideoFacebookHolder(context, view, iPlaybackControl, toroScrollListener);
    }

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }


}
