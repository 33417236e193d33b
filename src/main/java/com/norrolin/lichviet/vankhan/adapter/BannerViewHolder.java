/*
 * Holds the spacer row that both list adapters append after their items; it looks up the inner
 * view by id.
 */
package com.norrolin.lichviet.vankhan.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;

class BannerViewHolder extends RecyclerView.ViewHolder {
    public View view;

    public BannerViewHolder(View itemView) {
        super(itemView);
        view = itemView.findViewById(R.id.view);
    }
}
