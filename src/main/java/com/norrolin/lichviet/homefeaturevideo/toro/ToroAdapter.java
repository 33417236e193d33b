package com.norrolin.lichviet.homefeaturevideo.toro;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a video list whose rows are ToroAdapter.ViewHolders.
 */
public abstract class ToroAdapter<VH extends ToroAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A row of a video list: its view type, what it does when it enters or leaves the screen and
     * how it shows an item.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract int getViewType();

        public abstract void onAttachedToWindow();

        public abstract void onDetachedFromWindow();

        public abstract void bind(RecyclerView.Adapter adapter, Object item);
    }
}
