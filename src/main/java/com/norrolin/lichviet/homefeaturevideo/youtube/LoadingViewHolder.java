/*
 * Supplies the row shown at the end of the list while more items load, reported as view type 3.
 * The constructor hides the load-more text so only the rest of the inflated layout shows. The row
 * has no data to bind and does no attach or detach work.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.homefeaturevideo.toro.ToroAdapter;
import com.minotro.lichvietnam.R;

public class LoadingViewHolder extends ToroAdapter.ViewHolder {

    public static LoadingViewHolder createViewHolder(Context context,
                                                     ViewGroup parent) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_listview_loading, parent, false);
        return new LoadingViewHolder(itemView);
    }

    public LoadingViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.findViewById(R.id.tv_load_more).setVisibility(View.GONE);
    }

    @Override
    protected int getViewType() {
        return 3;
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void bind(RecyclerView.Adapter adapter, Object item) {

    }
}
