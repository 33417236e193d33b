/*
 * Base adapter that binds each holder by passing it the item from getItem and then calling
 * onViewHolderBound, using stable ids that equal positions.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class PlayerAdapter<VH extends PlayerAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected abstract Object getItem(int position);

    /**
     * Stable ids are enabled in the constructor, before any observer registers, because
     * RecyclerView rejects changing that setting once observers exist.
     */
    public PlayerAdapter() {
        setHasStableIds(true);
    }

    /**
     * Every bind, including a payload-only update, runs the full bind followed by
     * onViewHolderBound; overrides must call super to keep that sequence.
     */
    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        holder.bind(this, getItem(position));
        holder.onViewHolderBound();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item that moves gets a new id.
        return position;
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

        }


        public void setOnItemClickListener(View.OnClickListener onClickListener) {
            itemView.setOnClickListener(onClickListener);
        }

        public abstract void bind(RecyclerView.Adapter adapter, Object item);

        protected void onViewHolderBound() {
        }
    }
}
