/*
 * Click callback for RecyclerView items, passing the adapter, view holder, clicked view, position
 * and id.
 */
package com.norrolin.lichviet.homefeaturevideo.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {

    void onItemClick(RecyclerView.Adapter adapter,
                     RecyclerView.ViewHolder holder, View view,
                     int position, long id);
}
