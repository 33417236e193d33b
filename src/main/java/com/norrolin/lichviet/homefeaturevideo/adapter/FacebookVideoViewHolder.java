/*
 * Abstract holder for Facebook video rows built on PlayerAdapter.ViewHolder. Its bind ignores the
 * item, and its click setter forwards to the base, which attaches the listener to the whole row.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FacebookVideoViewHolder extends PlayerAdapter.ViewHolder {



    public FacebookVideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object item) {
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        super.setOnItemClickListener(onClickListener);
    }


}
